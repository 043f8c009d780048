/*
 * Holds typed references to the seven views of one layout with a RelativeLayout root: four
 * TextViews, a LinearLayout and a plain View named line. inflate builds the tree and calls bind.
 * bind searches for each child in a fixed order and throws at the first missing one, so a returned
 * binding always has every field set.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogBigWornBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so the line lookup accepts any widget class carrying that id.
   */
  public final View line;

  public final LinearLayout llCashContent;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvWornContent;

  public final TextView tvWornTitle;

  private DialogBigWornBinding(RelativeLayout rootView, View line,
      LinearLayout llCashContent, TextView tvCancel, TextView tvConfirm,
      TextView tvWornContent, TextView tvWornTitle) {
    this.rootView = rootView;
    this.line = line;
    this.llCashContent = llCashContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvWornContent = tvWornContent;
    this.tvWornTitle = tvWornTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogBigWornBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBigWornBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by inflate, so the view handed to bind is
    // always the layout's own root, even when attaching.
    View root = inflater.inflate(R.layout.dialog_big_worn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBigWornBinding bind(View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "line";
      // findViewById also matches the root itself, so an id on the RelativeLayout would satisfy
      // this check.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(R.id.ll_cash_content);
      if (llCashContent == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvWornContent";
      TextView tvWornContent = rootView.findViewById(R.id.tv_worn_content);
      if (tvWornContent == null) {
        break missingId;
      }

      missingId = "tvWornTitle";
      TextView tvWornTitle = rootView.findViewById(R.id.tv_worn_title);
      if (tvWornTitle == null) {
        break missingId;
      }

      return new DialogBigWornBinding((RelativeLayout) rootView, line, llCashContent, tvCancel,
          tvConfirm, tvWornContent, tvWornTitle);
    }
    // Only the first absent view is reported. After adding it, a rerun may report the next one,
    // such as tvWornTitle after tvWornContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
