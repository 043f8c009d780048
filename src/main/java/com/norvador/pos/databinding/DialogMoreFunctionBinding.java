/*
 * Holds the dialog_more_function layout's recycler list, cancel and title labels, and a plain view
 * as typed fields. Both inflate overloads end in bind, which resolves all four children before the
 * private constructor stores them.
 */
package com.norvador.pos.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogMoreFunctionBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout must have one at its top.
   */
  private final RelativeLayout rootView;

  public final RecyclerView rvContent;

  public final TextView tvCancel;

  public final TextView tvTitle;

  /**
   * Typed as plain View, so the lookup for R.id.view accepts any view class and fails only when
   * the ID is absent.
   */
  public final View view;

  private DialogMoreFunctionBinding(RelativeLayout rootView,
      RecyclerView rvContent, TextView tvCancel, TextView tvTitle,
      View view) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogMoreFunctionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMoreFunctionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the branch below attaches it, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMoreFunctionBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_content;
      missingId = "rvContent";
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last check: the binding is created only if this view is also found after rv_content,
      // tv_cancel and tv_title.
      id = R.id.view;
      missingId = "view";
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException after all lookups
      // succeed.
      return new DialogMoreFunctionBinding((RelativeLayout) rootView, rvContent, tvCancel, tvTitle,
          view);
    }
    // Names the first missing field; if rv_content is absent, the message ends in "rvContent"
    // whatever else is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
