/*
 * Binds one layout rooted in a LinearLayout that holds an AutoKeyboardView, a TextView and a
 * DecimalEditText. The inflate methods produce the tree, and bind confirms the three children
 * exist before returning them together.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.DecimalEditText;

public final class DialogChangeAmountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AutoKeyboardView autoKeyboardView;

  public final TextView dialogAddVipTitle;

  /**
   * Declared as DecimalEditText, so the view found for et_input_simple_price must be that class or
   * a subclass. Any other widget type fails with ClassCastException at the assignment in bind.
   */
  public final DecimalEditText etInputSimplePrice;

  private DialogChangeAmountBinding(LinearLayout rootView,
      AutoKeyboardView autoKeyboardView, TextView dialogAddVipTitle,
      DecimalEditText etInputSimplePrice) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogAddVipTitle = dialogAddVipTitle;
    this.etInputSimplePrice = etInputSimplePrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogChangeAmountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogChangeAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so LayoutInflater can build LayoutParams for
    // the root from the layout's width and height.
    View root = inflater.inflate(R.layout.dialog_change_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChangeAmountBinding bind(View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "autoKeyboardView";
      // The keyboard is looked up first, so if several views are absent the message names
      // autoKeyboardView.
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "dialogAddVipTitle";
      TextView dialogAddVipTitle = rootView.findViewById(R.id.dialog_add_vip_title);
      if (dialogAddVipTitle == null) {
        break missingId;
      }

      missingId = "etInputSimplePrice";
      DecimalEditText etInputSimplePrice = rootView.findViewById(R.id.et_input_simple_price);
      if (etInputSimplePrice == null) {
        break missingId;
      }

      return new DialogChangeAmountBinding((LinearLayout) rootView, autoKeyboardView,
          dialogAddVipTitle, etInputSimplePrice);
    }
    // A null result from any of the three lookups lands here, for example ending the message with
    // etInputSimplePrice when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
