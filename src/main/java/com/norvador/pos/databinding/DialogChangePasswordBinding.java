/*
 * Binds the change-password dialog layout to typed references for its three password inputs, their
 * labels, the next button, the dismiss text, the title row and a divider. inflate builds the tree
 * from R.layout.dialog_change_password without letting the inflater attach it, optionally adds it
 * to the parent, then passes the root to bind. bind looks up all eleven children, and it calls the
 * private constructor only when every one is found. So every field of a returned instance is
 * non-null.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Instances are created only through bind, and all references are final, so a binding always
 * points at the views it was created with.
 */
public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etRepeatPwd;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvNewPwd;

  @NonNull
  public final TextView tvOldPwd;

  @NonNull
  public final TextView tvRepeatPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget carrying v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private DialogChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etNewPwd, @NonNull EditText etOldPwd, @NonNull EditText etRepeatPwd,
      @NonNull LinearLayout llTitle, @NonNull TextView tvDismiss, @NonNull TextView tvNewPwd,
      @NonNull TextView tvOldPwd, @NonNull TextView tvRepeatPwd, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.etRepeatPwd = etRepeatPwd;
    this.llTitle = llTitle;
    this.tvDismiss = tvDismiss;
    this.tvNewPwd = tvNewPwd;
    this.tvOldPwd = tvOldPwd;
    this.tvRepeatPwd = tvRepeatPwd;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params here; attachment is left to addView so it
    // happens once and only on request.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    @NonNull String missingId;
    missingId: {
      // If a view with this ID exists but is not a Button, the assignment fails with
      // ClassCastException rather than the missing-view message.
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }
      EditText etNewPwd = rootView.findViewById(R.id.et_new_pwd);
      if (etNewPwd == null) {
        missingId = "etNewPwd";
        break missingId;
      }
      EditText etOldPwd = rootView.findViewById(R.id.et_old_pwd);
      if (etOldPwd == null) {
        missingId = "etOldPwd";
        break missingId;
      }
      EditText etRepeatPwd = rootView.findViewById(R.id.et_repeat_pwd);
      if (etRepeatPwd == null) {
        missingId = "etRepeatPwd";
        break missingId;
      }
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        missingId = "llTitle";
        break missingId;
      }
      TextView tvDismiss = rootView.findViewById(R.id.tv_dismiss);
      if (tvDismiss == null) {
        missingId = "tvDismiss";
        break missingId;
      }
      TextView tvNewPwd = rootView.findViewById(R.id.tv_new_pwd);
      if (tvNewPwd == null) {
        missingId = "tvNewPwd";
        break missingId;
      }
      TextView tvOldPwd = rootView.findViewById(R.id.tv_old_pwd);
      if (tvOldPwd == null) {
        missingId = "tvOldPwd";
        break missingId;
      }
      TextView tvRepeatPwd = rootView.findViewById(R.id.tv_repeat_pwd);
      if (tvRepeatPwd == null) {
        missingId = "tvRepeatPwd";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        missingId = "vDivider";
        break missingId;
      }
      // The cast assumes the root is a LinearLayout; any other root passes all lookups and then
      // throws ClassCastException.
      return new DialogChangePasswordBinding((LinearLayout) rootView, btnNext, etNewPwd, etOldPwd,
          etRepeatPwd, llTitle, tvDismiss, tvNewPwd, tvOldPwd, tvRepeatPwd, tvTitle, vDivider);
    }
    // With several IDs absent, only the first in lookup order is named: if btnNext is missing, the
    // message names "btnNext" even when vDivider is also gone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
