/*
 * Binds the authorization_dialog layout: a FrameLayout root with an AutoKeyboardView, two EditText
 * fields and a TextView. inflate creates the tree and hands it to bind, which looks each child up
 * and throws naming the first absent one. Otherwise bind builds an object whose five references
 * are final and non-null.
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

public final class AuthorizationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the AutoKeyboardView type, so the view with this id must be that class or a subclass for
   * the lookup assignment to succeed.
   */
  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final EditText etAccountCode;

  @NonNull
  public final EditText etAccountPsw;

  @NonNull
  public final TextView tvPermission;

  private AuthorizationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull EditText etAccountCode,
      @NonNull EditText etAccountPsw, @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.etAccountCode = etAccountCode;
    this.etAccountPsw = etAccountPsw;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the layout's own root comes back to be bound. When
    // attachToParent is true the next step adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.authorization_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationDialogBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // Each step records the id and field name before its lookup, so missingName already holds the
    // right name when the throw is reached. For example, a missing et_account_psw gives "Missing
    // required view with ID: etAccountPsw".
    missingId: {
      id = R.id.auto_keyboard_view;
      missingName = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
      if (autoKeyboardView == null) {
        break missingId;
      }

      id = R.id.et_account_code;
      missingName = "etAccountCode";
      EditText etAccountCode = rootView.findViewById(id);
      if (etAccountCode == null) {
        break missingId;
      }

      id = R.id.et_account_psw;
      missingName = "etAccountPsw";
      EditText etAccountPsw = rootView.findViewById(id);
      if (etAccountPsw == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      missingName = "tvPermission";
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked until here; any other root type raises
      // ClassCastException.
      return new AuthorizationDialogBinding((FrameLayout) rootView, autoKeyboardView, etAccountCode,
          etAccountPsw, tvPermission);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
