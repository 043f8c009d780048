/*
 * Binds the dialog_help_center layout, whose root is a LinearLayout, and keeps direct references
 * to eight of its TextViews so callers do not repeat lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds every required view and only then calls the
 * private constructor, and it can also be called alone on a tree inflated elsewhere. A binding
 * exists only when all eight views were found, so every field is non-null for its whole lifetime.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class DialogHelpCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the tree through that accessor
   * or the typed fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCashierName;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvPosMachineName;

  @NonNull
  public final TextView tvVersion;

  private DialogHelpCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCashierName,
      @NonNull TextView tvChangePassword, @NonNull TextView tvDismiss, @NonNull TextView tvLine1,
      @NonNull TextView tvLine2, @NonNull TextView tvMacAddress,
      @NonNull TextView tvPosMachineName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvCashierName = tvCashierName;
    this.tvChangePassword = tvChangePassword;
    this.tvDismiss = tvDismiss;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvMacAddress = tvMacAddress;
    this.tvPosMachineName = tvPosMachineName;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which matches the cast made in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied and nothing is attached, so the
    // caller must add the root to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_help_center, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the view handed to bind. A true flag with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpCenterBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "tvCashierName";
      TextView tvCashierName = rootView.findViewById(R.id.tv_cashier_name);
      if (tvCashierName == null) {
        break missingId;
      }

      missingId = "tvChangePassword";
      TextView tvChangePassword = rootView.findViewById(R.id.tv_change_password);
      if (tvChangePassword == null) {
        break missingId;
      }

      missingId = "tvDismiss";
      TextView tvDismiss = rootView.findViewById(R.id.tv_dismiss);
      if (tvDismiss == null) {
        break missingId;
      }

      missingId = "tvLine1";
      TextView tvLine1 = rootView.findViewById(R.id.tv_line1);
      if (tvLine1 == null) {
        break missingId;
      }

      missingId = "tvLine2";
      TextView tvLine2 = rootView.findViewById(R.id.tv_line2);
      if (tvLine2 == null) {
        break missingId;
      }

      missingId = "tvMacAddress";
      TextView tvMacAddress = rootView.findViewById(R.id.tv_mac_address);
      if (tvMacAddress == null) {
        break missingId;
      }

      missingId = "tvPosMachineName";
      TextView tvPosMachineName = rootView.findViewById(R.id.tv_pos_machine_name);
      if (tvPosMachineName == null) {
        break missingId;
      }

      missingId = "tvVersion";
      TextView tvVersion = rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout, so bind must be
      // given the layout's top-level view.
      return new DialogHelpCenterBinding((LinearLayout) rootView, tvCashierName, tvChangePassword,
          tvDismiss, tvLine1, tvLine2, tvMacAddress, tvPosMachineName, tvVersion);
    }
    // Reached only through a break, because the successful path returns. For example, a missing
    // tv_dismiss gives "Missing required view with ID: tvDismiss".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
