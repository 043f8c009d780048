/*
 * Holds typed references to the views of the dialog_vip_crm_bind_card layout, whose root is a
 * FrameLayout containing an AutoKeyboardView, a title TextView, two EditTexts and a FrameLayout
 * with ID ll_bind_card_root. inflate builds the tree and passes it to bind, which looks up all
 * five views and only then calls the private constructor. Every public field is therefore non-null
 * and fixed for the life of the instance.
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

public final class DialogVipCrmBindCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final TextView dialogAddVipTitle;

  @NonNull
  public final EditText dialogBindCardPhoneTv;

  @NonNull
  public final EditText dialogVipBindCardPrintNum;

  /**
   * This field is looked up by ID like the others. Because View.findViewById also matches rootView
   * itself, it refers to the root when the root carries ll_bind_card_root, and otherwise to a
   * descendant.
   */
  @NonNull
  public final FrameLayout llBindCardRoot;

  private DialogVipCrmBindCardBinding(@NonNull FrameLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull TextView dialogAddVipTitle,
      @NonNull EditText dialogBindCardPhoneTv, @NonNull EditText dialogVipBindCardPrintNum,
      @NonNull FrameLayout llBindCardRoot) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogAddVipTitle = dialogAddVipTitle;
    this.dialogBindCardPhoneTv = dialogBindCardPhoneTv;
    this.dialogVipBindCardPrintNum = dialogVipBindCardPrintNum;
    this.llBindCardRoot = llBindCardRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCrmBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCrmBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment is done below with addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_crm_bind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to FrameLayout when building the binding, so a tree with any other root type
   * fails with ClassCastException once the five lookups pass.
   */
  @NonNull
  public static DialogVipCrmBindCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    String viewName;
    missingId: {
      viewName = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      viewName = "dialogAddVipTitle";
      TextView dialogAddVipTitle = rootView.findViewById(R.id.dialog_add_vip_title);
      if (dialogAddVipTitle == null) {
        break missingId;
      }

      viewName = "dialogBindCardPhoneTv";
      EditText dialogBindCardPhoneTv = rootView.findViewById(R.id.dialog_bind_card_phone_tv);
      if (dialogBindCardPhoneTv == null) {
        break missingId;
      }

      // For example, a layout missing dialog_vip_bind_card_print_num produces Missing required
      // view with ID: dialogVipBindCardPrintNum, and llBindCardRoot is then never looked up.
      viewName = "dialogVipBindCardPrintNum";
      EditText dialogVipBindCardPrintNum = rootView.findViewById(R.id.dialog_vip_bind_card_print_num);
      if (dialogVipBindCardPrintNum == null) {
        break missingId;
      }

      viewName = "llBindCardRoot";
      FrameLayout llBindCardRoot = rootView.findViewById(R.id.ll_bind_card_root);
      if (llBindCardRoot == null) {
        break missingId;
      }

      return new DialogVipCrmBindCardBinding((FrameLayout) rootView, autoKeyboardView,
          dialogAddVipTitle, dialogBindCardPhoneTv, dialogVipBindCardPrintNum, llBindCardRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
