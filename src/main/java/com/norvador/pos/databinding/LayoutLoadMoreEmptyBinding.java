/*
 * Binds the layout_load_more_empty layout, which uses the same three child IDs as layout_load_more
 * (two FrameLayouts and a TextView under a RelativeLayout root) but is inflated from its own
 * resource. Both inflate overloads end in bind, so the public fields are always views found inside
 * that one inflated tree.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class LayoutLoadMoreEmptyBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final FrameLayout loadMoreLoadFailView;

  public final FrameLayout loadMoreLoadingView;

  public final TextView tvLoadEnd;

  private LayoutLoadMoreEmptyBinding(RelativeLayout rootView,
      FrameLayout loadMoreLoadFailView, FrameLayout loadMoreLoadingView,
      TextView tvLoadEnd) {
    this.rootView = rootView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.tvLoadEnd = tvLoadEnd;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutLoadMoreEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLoadMoreEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes root the layout's own root; when attaching is
    // requested, addView follows, and it throws if parent is null.
    View root = inflater.inflate(R.layout.layout_load_more_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLoadMoreEmptyBinding bind(View rootView) {
    String missingId;
    // A null rootView throws at the first findViewById, not with the missing-view message; a
    // missing child ends here with, for example, "Missing required view with ID: tvLoadEnd" when
    // only tv_load_end is absent.
    missingId: {
      missingId = "loadMoreLoadFailView";
      FrameLayout loadMoreLoadFailView = (FrameLayout) rootView.findViewById(R.id.load_more_load_fail_view);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      missingId = "loadMoreLoadingView";
      FrameLayout loadMoreLoadingView = (FrameLayout) rootView.findViewById(R.id.load_more_loading_view);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      missingId = "tvLoadEnd";
      TextView tvLoadEnd = (TextView) rootView.findViewById(R.id.tv_load_end);
      if (tvLoadEnd == null) {
        break missingId;
      }

      return new LayoutLoadMoreEmptyBinding((RelativeLayout) rootView, loadMoreLoadFailView,
          loadMoreLoadingView, tvLoadEnd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
