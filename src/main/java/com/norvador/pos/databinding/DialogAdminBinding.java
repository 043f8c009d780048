/*
 * Holds typed references to the views of the dialog_admin layout, whose root is a RelativeLayout
 * rather than a FrameLayout. The layout holds two Buttons, two EditTexts and a LinearLayout.
 * inflate creates the tree and passes its root to bind, which looks up the five children by id.
 * The binding is built through the private constructor only when all five exist; otherwise bind
 * throws.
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
import android.widget.RelativeLayout;

import com.norvador.pos.R;

public final class DialogAdminBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with any other top element fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llCashContent;

  private DialogAdminBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConfirm, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull LinearLayout llCashContent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.etName = etName;
    this.etPassword = etPassword;
    this.llCashContent = llCashContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make the inflater return the parent instead of the new root, so attaching
    // is done separately while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_admin, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdminBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    missingId: {
      id = R.id.bt_cancel;
      missingName = "btCancel";
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      missingName = "btConfirm";
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      missingName = "etName";
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      missingName = "etPassword";
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_cash_content;
      missingName = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(id);
      if (llCashContent == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new DialogAdminBinding((RelativeLayout) rootView, btCancel, btConfirm, etName,
          etPassword, llCashContent);
    }
    // For example, if bt_cancel is missing, the first lookup breaks, the message ends with
    // btCancel, and no later id is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
