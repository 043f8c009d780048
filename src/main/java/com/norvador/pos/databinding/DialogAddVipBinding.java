/*
 * Keeps typed references to the views of the dialog_add_vip layout so callers reach them without
 * searching the tree each time. Either inflate overload builds the tree from that layout and hands
 * its root to bind. bind looks up twelve children by id in a fixed order and passes them, with the
 * FrameLayout root, to the private constructor. An instance exists only when every lookup
 * succeeded; otherwise bind throws and nothing is built. All fields are final, so the references
 * never change after binding.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

public final class DialogAddVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the passed view to FrameLayout, so
   * a layout whose top element is another class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like etInputCardPassword, this is typed as KeyboardEditText, so bind only succeeds when the
   * view at this id is that class or a subclass.
   */
  @NonNull
  public final KeyboardEditText dialogAddVipEt;

  @NonNull
  public final TextView dialogAddVipHint;

  @NonNull
  public final ImageView dialogAddVipIvClear;

  @NonNull
  public final RecyclerView dialogAddVipRecycle;

  @NonNull
  public final ImageView dialogAddVipScan;

  @NonNull
  public final Spinner dialogAddVipSpinner;

  @NonNull
  public final TextView dialogAddVipTitle;

  @NonNull
  public final KeyboardEditText etInputCardPassword;

  @NonNull
  public final KeyBoardNumber keyboard;

  @NonNull
  public final LinearLayout llShowInputPswView;

  @NonNull
  public final RelativeLayout rlEt;

  /**
   * Typed as plain View, so any widget class at this id satisfies bind.
   */
  @NonNull
  public final View viewTitle;

  /**
   * Private, so bind is the only path that creates an instance, and every value it receives has
   * already been checked as non-null.
   */
  private DialogAddVipBinding(@NonNull FrameLayout rootView,
      @NonNull KeyboardEditText dialogAddVipEt, @NonNull TextView dialogAddVipHint,
      @NonNull ImageView dialogAddVipIvClear, @NonNull RecyclerView dialogAddVipRecycle,
      @NonNull ImageView dialogAddVipScan, @NonNull Spinner dialogAddVipSpinner,
      @NonNull TextView dialogAddVipTitle, @NonNull KeyboardEditText etInputCardPassword,
      @NonNull KeyBoardNumber keyboard, @NonNull LinearLayout llShowInputPswView,
      @NonNull RelativeLayout rlEt, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.dialogAddVipEt = dialogAddVipEt;
    this.dialogAddVipHint = dialogAddVipHint;
    this.dialogAddVipIvClear = dialogAddVipIvClear;
    this.dialogAddVipRecycle = dialogAddVipRecycle;
    this.dialogAddVipScan = dialogAddVipScan;
    this.dialogAddVipSpinner = dialogAddVipSpinner;
    this.dialogAddVipTitle = dialogAddVipTitle;
    this.etInputCardPassword = etInputCardPassword;
    this.keyboard = keyboard;
    this.llShowInputPswView = llShowInputPswView;
    this.rlEt = rlEt;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: with true the inflater would return the parent instead of the new
    // root, and bind needs the layout's own root. The parent is still passed so its layout
    // parameters are applied to that root.
    View root = inflater.inflate(R.layout.dialog_add_vip, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVipBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // Any break leaves this block and lands on the throw; only the return at its end skips it.
    missingId: {
      id = R.id.dialog_add_vip_et;
      missingName = "dialogAddVipEt";
      KeyboardEditText dialogAddVipEt = rootView.findViewById(id);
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

      id = R.id.dialog_add_vip_scan;
      missingName = "dialogAddVipScan";
      ImageView dialogAddVipScan = rootView.findViewById(id);
      if (dialogAddVipScan == null) {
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
      KeyboardEditText etInputCardPassword = rootView.findViewById(id);
      if (etInputCardPassword == null) {
        break missingId;
      }

      id = R.id.keyboard;
      missingName = "keyboard";
      KeyBoardNumber keyboard = rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_show_input_psw_view;
      missingName = "llShowInputPswView";
      LinearLayout llShowInputPswView = rootView.findViewById(id);
      if (llShowInputPswView == null) {
        break missingId;
      }

      id = R.id.rl_et;
      missingName = "rlEt";
      RelativeLayout rlEt = rootView.findViewById(id);
      if (rlEt == null) {
        break missingId;
      }

      id = R.id.view_title;
      missingName = "viewTitle";
      View viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new DialogAddVipBinding((FrameLayout) rootView, dialogAddVipEt, dialogAddVipHint,
          dialogAddVipIvClear, dialogAddVipRecycle, dialogAddVipScan, dialogAddVipSpinner,
          dialogAddVipTitle, etInputCardPassword, keyboard, llShowInputPswView, rlEt, viewTitle);
    }
    // Lookups stop at the first miss, so the message names only that view. For example, if
    // dialog_add_vip_scan is absent, the message ends with dialogAddVipScan and the later ids are
    // never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
