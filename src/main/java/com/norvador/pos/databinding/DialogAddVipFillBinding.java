/*
 * Keeps typed references to the views of the dialog_add_vip_fill layout, a FrameLayout-rooted
 * tree. The tree holds an AutoKeyboardView, two EditTexts, two TextViews, two ImageViews, a
 * RecyclerView, a LinearLayout and one untyped view. The inflate overloads create that tree and
 * pass its root to bind, which looks up ten children by id in a fixed order and builds the binding
 * through the private constructor. If any lookup finds nothing, bind throws instead of returning,
 * so an existing binding always has every field set.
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
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogAddVipFillBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so this layout must have a FrameLayout at its top or
   * binding fails with ClassCastException.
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
   * Declared as plain View, unlike the Spinner in DialogAddVipNewBinding, so bind accepts any
   * widget class at dialog_add_vip_spinner here.
   */
  @NonNull
  public final View dialogAddVipSpinner;

  @NonNull
  public final TextView dialogAddVipTitle;

  @NonNull
  public final EditText etInputCardPassword;

  @NonNull
  public final LinearLayout llShowInputPswView;

  /**
   * Reachable only from bind, after all ten references were checked as non-null.
   */
  private DialogAddVipFillBinding(@NonNull FrameLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull ImageView dialogAddVipBackIv,
      @NonNull EditText dialogAddVipEt, @NonNull TextView dialogAddVipHint,
      @NonNull ImageView dialogAddVipIvClear, @NonNull RecyclerView dialogAddVipRecycle,
      @NonNull View dialogAddVipSpinner, @NonNull TextView dialogAddVipTitle,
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
  public static DialogAddVipFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVipFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns the parent
    // rather than the inflated root that bind requires. The parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.dialog_add_vip_fill, parent, false);
    // Attaching needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVipFillBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // A break skips the return below and falls through to the throw after the block.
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
      View dialogAddVipSpinner = rootView.findViewById(id);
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

      // Reached only when all ten lookups returned a view.
      return new DialogAddVipFillBinding((FrameLayout) rootView, autoKeyboardView,
          dialogAddVipBackIv, dialogAddVipEt, dialogAddVipHint, dialogAddVipIvClear,
          dialogAddVipRecycle, dialogAddVipSpinner, dialogAddVipTitle, etInputCardPassword,
          llShowInputPswView);
    }
    // For example, if ll_show_input_psw_view is missing, the first nine lookups pass, the last one
    // breaks, and the message ends with llShowInputPswView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
