/*
 * Binds the set-password dialog layout, rooted at a LinearLayout, to its close image, keyboard
 * view, three EditTexts and the inner layout around the old-password field. Callers obtain a
 * binding through inflate, which always funnels into bind. bind resolves all six children before
 * constructing the holder and throws if any is absent. It validates only that the views exist and
 * have the expected classes; nothing here reads or checks the entered text.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class VipSetPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authorizationDialogCloseXx;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final EditText vipInputOldPswdDialogEdit;

  /**
   * A separate handle on the container of the old-password EditText, so the two are resolved
   * independently and either can be missing on its own.
   */
  @NonNull
  public final LinearLayout vipInputOldPswdDialogLay;

  @NonNull
  public final EditText vipInputPswdDialogEdit;

  @NonNull
  public final EditText vipReInputPswdDialogEdit;

  private VipSetPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authorizationDialogCloseXx, @NonNull AutoKeyboardView autoKeyboardView,
      @NonNull EditText vipInputOldPswdDialogEdit, @NonNull LinearLayout vipInputOldPswdDialogLay,
      @NonNull EditText vipInputPswdDialogEdit, @NonNull EditText vipReInputPswdDialogEdit) {
    this.rootView = rootView;
    this.authorizationDialogCloseXx = authorizationDialogCloseXx;
    this.autoKeyboardView = autoKeyboardView;
    this.vipInputOldPswdDialogEdit = vipInputOldPswdDialogEdit;
    this.vipInputOldPswdDialogLay = vipInputOldPswdDialogLay;
    this.vipInputPswdDialogEdit = vipInputPswdDialogEdit;
    this.vipReInputPswdDialogEdit = vipReInputPswdDialogEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached dialog root with no container layout parameters, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is always told not to attach, a supplied parent contributes only layout
    // parameters unless attachToParent is true.
    View root = inflater.inflate(R.layout.vip_set_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSetPasswordDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    String missingId;
    // Lookups run in the order of the fields above, so the reported name is always the earliest
    // absent child in that order.
    missingId: {
      missingId = "authorizationDialogCloseXx";
      ImageView authorizationDialogCloseXx = (ImageView) rootView.findViewById(R.id.authorization_dialog_close_xx);
      if (authorizationDialogCloseXx == null) {
        break missingId;
      }

      missingId = "autoKeyboardView";
      // Shares the auto_keyboard_view id used by the point-to-strange dialog; the cast requires
      // the view under that id to be an AutoKeyboardView.
      AutoKeyboardView autoKeyboardView = (AutoKeyboardView) rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "vipInputOldPswdDialogEdit";
      EditText vipInputOldPswdDialogEdit = (EditText) rootView.findViewById(R.id.vip_input_old_pswd_dialog_edit);
      if (vipInputOldPswdDialogEdit == null) {
        break missingId;
      }

      missingId = "vipInputOldPswdDialogLay";
      LinearLayout vipInputOldPswdDialogLay = (LinearLayout) rootView.findViewById(R.id.vip_input_old_pswd_dialog_lay);
      if (vipInputOldPswdDialogLay == null) {
        break missingId;
      }

      missingId = "vipInputPswdDialogEdit";
      EditText vipInputPswdDialogEdit = (EditText) rootView.findViewById(R.id.vip_input_pswd_dialog_edit);
      if (vipInputPswdDialogEdit == null) {
        break missingId;
      }

      missingId = "vipReInputPswdDialogEdit";
      EditText vipReInputPswdDialogEdit = (EditText) rootView.findViewById(R.id.vip_re_input_pswd_dialog_edit);
      if (vipReInputPswdDialogEdit == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a LinearLayout root, even when all six children
      // are present.
      return new VipSetPasswordDialogBinding((LinearLayout) rootView, authorizationDialogCloseXx,
          autoKeyboardView, vipInputOldPswdDialogEdit, vipInputOldPswdDialogLay,
          vipInputPswdDialogEdit, vipReInputPswdDialogEdit);
    }
    // The message gives the field name rather than the resource id, e.g.
    // "vipReInputPswdDialogEdit" for vip_re_input_pswd_dialog_edit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
