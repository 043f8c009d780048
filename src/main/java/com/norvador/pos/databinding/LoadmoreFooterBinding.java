/*
 * Binds the loadmore_footer layout, a LinearLayout root holding a ProgressBar pb and a TextView
 * tv_load_more. Both inflate overloads inflate the layout unattached, add it to the parent only on
 * request, and pass the root to bind, which builds the binding only after both children are found.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvador.pos.R;

public final class LoadmoreFooterBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ProgressBar pb;

  public final TextView tvLoadMore;

  private LoadmoreFooterBinding(LinearLayout rootView, ProgressBar pb,
      TextView tvLoadMore) {
    this.rootView = rootView;
    this.pb = pb;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadmoreFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadmoreFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loadmore_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadmoreFooterBinding bind(View rootView) {
    String missingId;
    // pb is searched first, so when both views are missing the message names pb; when only
    // tv_load_more is missing it reads "Missing required view with ID: tvLoadMore".
    missingId: {
      missingId = "pb";
      ProgressBar pb = (ProgressBar) rootView.findViewById(R.id.pb);
      if (pb == null) {
        break missingId;
      }

      missingId = "tvLoadMore";
      TextView tvLoadMore = (TextView) rootView.findViewById(R.id.tv_load_more);
      if (tvLoadMore == null) {
        break missingId;
      }

      return new LoadmoreFooterBinding((LinearLayout) rootView, pb, tvLoadMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
