/*
 * Gives typed access to the views of one dialog layout. The inflate methods build the tree and
 * hand its root to bind. bind looks up five required children, stops at the first absent one, and
 * otherwise wraps them with the FrameLayout root in one object whose final fields never change
 * after construction.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogBalanceLackBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button btCancel;

  public final Button btComfirm;

  public final LinearLayout llCashContent;

  public final TextView tvWornContent;

  public final TextView tvWornTitle;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private DialogBalanceLackBinding(FrameLayout rootView, Button btCancel,
      Button btComfirm, LinearLayout llCashContent,
      TextView tvWornContent, TextView tvWornTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btComfirm = btComfirm;
    this.llCashContent = llCashContent;
    this.tvWornContent = tvWornContent;
    this.tvWornTitle = tvWornTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogBalanceLackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBalanceLackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, while the parent
    // still supplies LayoutParams. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_balance_lack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBalanceLackBinding bind(View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "btCancel";
      Button btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        break missingId;
      }

      missingId = "btComfirm";
      Button btComfirm = rootView.findViewById(R.id.bt_comfirm);
      if (btComfirm == null) {
        break missingId;
      }

      missingId = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(R.id.ll_cash_content);
      if (llCashContent == null) {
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

      // bind accepts any View, so a root that is not a FrameLayout throws ClassCastException at
      // this cast.
      return new DialogBalanceLackBinding((FrameLayout) rootView, btCancel, btComfirm,
          llCashContent, tvWornContent, tvWornTitle);
    }
    // For example, a tree with no bt_comfirm view yields "Missing required view with ID:
    // btComfirm", because missingId was set just before that lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
