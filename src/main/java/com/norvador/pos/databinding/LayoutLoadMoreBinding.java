/*
 * Binds the layout_load_more layout: a RelativeLayout root holding two FrameLayouts,
 * load_more_load_fail_view and load_more_loading_view, and a TextView tv_load_end. The inflate
 * overloads and bind share one path, so callers get either a binding with all three children or a
 * NullPointerException naming the first one absent.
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

public final class LayoutLoadMoreBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final FrameLayout loadMoreLoadFailView;

  public final FrameLayout loadMoreLoadingView;

  public final TextView tvLoadEnd;

  private LayoutLoadMoreBinding(RelativeLayout rootView,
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

  /**
   * Without a parent, the root gets no layout parameters from a container at inflate time.
   */
  public static LayoutLoadMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLoadMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLoadMoreBinding bind(View rootView) {
    String missingId;
    // Each step records the field name before searching; if load_more_loading_view is missing, the
    // break leaves missingId as loadMoreLoadingView, the throw reports that name, and tv_load_end
    // is skipped.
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

      // The root cast comes after all children are found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new LayoutLoadMoreBinding((RelativeLayout) rootView, loadMoreLoadFailView,
          loadMoreLoadingView, tvLoadEnd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
