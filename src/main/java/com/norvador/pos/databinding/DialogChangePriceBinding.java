/*
 * Binds the change-price dialog layout, whose root is a FrameLayout, to typed references for the
 * keyboard view, the dialog_add_vip_title text and the price input. inflate builds the tree from
 * R.layout.dialog_change_price and hands the root to bind. bind returns an instance only if all
 * three children are found.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogChangePriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final TextView dialogAddVipTitle;

  @NonNull
  public final EditText etInputSimplePrice;

  private DialogChangePriceBinding(@NonNull FrameLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull TextView dialogAddVipTitle,
      @NonNull EditText etInputSimplePrice) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogAddVipTitle = dialogAddVipTitle;
    this.etInputSimplePrice = etInputSimplePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_price, parent, false);
    // When attachToParent is true, addView is called on parent, so parent must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePriceBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    @NonNull String missingId;
    missingId: {
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        missingId = "autoKeyboardView";
        break missingId;
      }
      TextView dialogAddVipTitle = rootView.findViewById(R.id.dialog_add_vip_title);
      if (dialogAddVipTitle == null) {
        missingId = "dialogAddVipTitle";
        break missingId;
      }
      EditText etInputSimplePrice = rootView.findViewById(R.id.et_input_simple_price);
      if (etInputSimplePrice == null) {
        missingId = "etInputSimplePrice";
        break missingId;
      }
      // The cast happens after the lookups, so a root that is not a FrameLayout fails with
      // ClassCastException even when all three children exist.
      return new DialogChangePriceBinding((FrameLayout) rootView, autoKeyboardView, dialogAddVipTitle,
          etInputSimplePrice);
    }
    // Reports only the first absent ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
