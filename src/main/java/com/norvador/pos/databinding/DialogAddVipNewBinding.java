/*
 * Holds typed references to the views of the dialog_add_vip_new layout. It looks up the same ten
 * children as DialogAddVipFillBinding, except that the view at dialog_add_vip_spinner must be a
 * Spinner here. inflate builds the tree from the layout and passes its root to bind. bind finds
 * each child by id in a fixed order and builds the binding through the private constructor only if
 * all are present; otherwise it throws. Fields are final, so a binding keeps pointing at the same
 * views for its lifetime.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogAddVipNewBinding implements ViewBinding {
  /**
   * bind casts the root it receives to FrameLayout, so a different top element in the layout fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final ImageView dialogAddVipBackIv;

  @NonNull
  public final EditText dialogAddVipEt;

  @NonNull
  public final TextView dialogAddVipHint;

  @NonNull
  public final ImageView dialogAddVipIvClear;

  @NonNull
  public final RecyclerView dialogAddVipRecycle;

  /**
   * Must be a Spinner or subclass; any other view at this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final Spinner dialogAddVipSpinner;

  @NonNull
  public final TextView dialogAddVipTitle;

  @NonNull
  public final EditText etInputCardPassword;

  @NonNull
  public final LinearLayout llShowInputPswView;

  /**
   * Private, so instances come only from bind, which passes every reference already checked as
   * non-null.
   */
  private DialogAddVipNewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull ImageView dialogAddVipBackIv,
      @NonNull EditText dialogAddVipEt, @NonNull TextView dialogAddVipHint,
      @NonNull ImageView dialogAddVipIvClear, @NonNull RecyclerView dialogAddVipRecycle,
      @NonNull Spinner dialogAddVipSpinner, @NonNull TextView dialogAddVipTitle,
      @NonNull EditText etInputCardPassword, @NonNull LinearLayout llShowInputPswView) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogAddVipBackIv = dialogAddVipBackIv;
    this.dialogAddVipEt = dialogAddVipEt;
    this.dialogAddVipHint = dialogAddVipHint;
    this.dialogAddVipIvClear = dialogAddVipIvClear;
    this.dialogAddVipRecycle = dialogAddVipRecycle;
    this.dialogAddVipSpinner = dialogAddVipSpinner;
    this.dialogAddVipTitle = dialogAddVipTitle;
    this.etInputCardPassword = etInputCardPassword;
    this.llShowInputPswView = llShowInputPswView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return the parent instead of the inflated root, so
    // attaching is done separately below. The parent is still given so the root receives its
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_add_vip_new, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVipNewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // Breaking out of this block bypasses the return and reaches the throw.
    missingId: {
      id = R.id.auto_keyboard_view;
      missingName = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
      if (autoKeyboardView == null) {
        break missingId;
      }

      id = R.id.dialog_add_vip_back_iv;
      missingName = "dialogAddVipBackIv";
      ImageView dialogAddVipBackIv = rootView.findViewById(id);
      if (dialogAddVipBackIv == null) {
        break missingId;
      }

      id = R.id.dialog_add_vip_et;
      missingName = "dialogAddVipEt";
      EditText dialogAddVipEt = rootView.findViewById(id);
      if (dialogAddVipEt == null) {
        break missingId;
      }

      id = R.id.dialog_add_vip_hint;
      missingName = "dialogAddVipHint";
      TextView dialogAddVipHint = rootView.findViewById(id);
      if (dialogAddVipHint == null) {
        break missingId;
      }

      id = R.id.dialog_add_vip_iv_clear;
      missingName = "dialogAddVipIvClear";
      ImageView dialogAddVipIvClear = rootView.findViewById(id);
      if (dialogAddVipIvClear == null) {
        break missingId;
      }

      id = R.id.dialog_add_vip_recycle;
      missingName = "dialogAddVipRecycle";
      RecyclerView dialogAddVipRecycle = rootView.findViewById(id);
      if (dialogAddVipRecycle == null) {
        break missingId;
      }

      id = R.id.dialog_add_vip_spinner;
      missingName = "dialogAddVipSpinner";
      Spinner dialogAddVipSpinner = rootView.findViewById(id);
      if (dialogAddVipSpinner == null) {
        break missingId;
      }

      id = R.id.dialog_add_vip_title;
      missingName = "dialogAddVipTitle";
      TextView dialogAddVipTitle = rootView.findViewById(id);
      if (dialogAddVipTitle == null) {
        break missingId;
      }

      id = R.id.et_input_card_password;
      missingName = "etInputCardPassword";
      EditText etInputCardPassword = rootView.findViewById(id);
      if (etInputCardPassword == null) {
        break missingId;
      }

      id = R.id.ll_show_input_psw_view;
      missingName = "llShowInputPswView";
      LinearLayout llShowInputPswView = rootView.findViewById(id);
      if (llShowInputPswView == null) {
        break missingId;
      }

      // Only reached when none of the ten lookups returned null.
      return new DialogAddVipNewBinding((FrameLayout) rootView, autoKeyboardView, dialogAddVipBackIv,
          dialogAddVipEt, dialogAddVipHint, dialogAddVipIvClear, dialogAddVipRecycle,
          dialogAddVipSpinner, dialogAddVipTitle, etInputCardPassword, llShowInputPswView);
    }
    // For example, if auto_keyboard_view is absent, the very first lookup breaks, the message ends
    // with autoKeyboardView, and no other id is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
