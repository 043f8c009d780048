/*
 * Binds the dialog_quit_goods layout, whose root is a FrameLayout, to five child views: two
 * Buttons, a LinearLayout and two TextViews. The inflate overloads inflate the layout and pass its
 * root to bind, which finds each child by ID in a fixed order. It constructs the binding only when
 * all five are present, and otherwise throws with the name of the first field whose view is
 * missing. Because every field is final and checked, callers can use each one without a null
 * check.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogQuitGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btComfirm;

  @NonNull
  public final LinearLayout llCashContent;

  @NonNull
  public final TextView tvWornContent;

  @NonNull
  public final TextView tvWornTitle;

  /**
   * Private and called only from bind, so it never receives a null view; the argument order
   * mirrors the call in bind.
   */
  private DialogQuitGoodsBinding(@NonNull FrameLayout rootView, @NonNull Button btCancel,
      @NonNull Button btComfirm, @NonNull LinearLayout llCashContent,
      @NonNull TextView tvWornContent, @NonNull TextView tvWornTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btComfirm = btComfirm;
    this.llCashContent = llCashContent;
    this.tvWornContent = tvWornContent;
    this.tvWornTitle = tvWornTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is wanted, so the parent only shapes the
    // root's LayoutParams; the explicit addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_quit_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitGoodsBinding bind(@NonNull View rootView) {
    // name holds the field name of the view being looked up, reported if it is missing
    int id;
    String name;
    // Lookups run as btCancel, btComfirm, llCashContent, tvWornContent, tvWornTitle; a missing
    // view breaks out with id and name still set for that view.
    missingId: {
      id = R.id.bt_cancel;
      name = "btCancel";
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_comfirm;
      name = "btComfirm";
      Button btComfirm = rootView.findViewById(id);
      if (btComfirm == null) {
        break missingId;
      }

      id = R.id.ll_cash_content;
      name = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(id);
      if (llCashContent == null) {
        break missingId;
      }

      id = R.id.tv_worn_content;
      name = "tvWornContent";
      TextView tvWornContent = rootView.findViewById(id);
      if (tvWornContent == null) {
        break missingId;
      }

      id = R.id.tv_worn_title;
      name = "tvWornTitle";
      TextView tvWornTitle = rootView.findViewById(id);
      if (tvWornTitle == null) {
        break missingId;
      }

      // The root passed to bind must itself be a FrameLayout, or this cast throws
      // ClassCastException.
      return new DialogQuitGoodsBinding((FrameLayout) rootView, btCancel, btComfirm, llCashContent,
          tvWornContent, tvWornTitle);
    }
    // The message uses the field name as it stands, for example "btComfirm" when bt_comfirm is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
