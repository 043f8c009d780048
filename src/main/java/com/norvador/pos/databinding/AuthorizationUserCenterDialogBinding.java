/*
 * Binds the authorization_user_center_dialog layout, rooted at a LinearLayout, to a close
 * ImageView, an OK Button and two EditText fields. inflate creates the tree and optionally adds it
 * to a parent. bind checks that all four children exist before the private constructor stores
 * them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class AuthorizationUserCenterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under id authorization_dialog_close_xx must be an ImageView for the lookup assignment
   * in bind to succeed.
   */
  @NonNull
  public final ImageView authorizationDialogCloseXx;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  /**
   * Not callable from outside; bind is the only path, so a constructed binding always has every
   * view present.
   */
  private AuthorizationUserCenterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authorizationDialogCloseXx, @NonNull Button btnOk,
      @NonNull EditText etPassword, @NonNull EditText etUsername) {
    this.rootView = rootView;
    this.authorizationDialogCloseXx = authorizationDialogCloseXx;
    this.btnOk = btnOk;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationUserCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a free-standing tree that no container holds yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationUserCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authorization_user_center_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationUserCenterDialogBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // Lookups run in this order: close image, OK button, password, username. The first null stops
    // the chain, so if both edit fields are missing the message names etPassword, which is looked
    // up before etUsername.
    missingId: {
      id = R.id.authorization_dialog_close_xx;
      missingName = "authorizationDialogCloseXx";
      ImageView authorizationDialogCloseXx = rootView.findViewById(id);
      if (authorizationDialogCloseXx == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      missingName = "btnOk";
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_password;
      missingName = "etPassword";
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      missingName = "etUsername";
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      // The root cast happens only after all lookups; a root that is not a LinearLayout fails
      // here.
      return new AuthorizationUserCenterDialogBinding((LinearLayout) rootView,
          authorizationDialogCloseXx, btnOk, etPassword, etUsername);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
