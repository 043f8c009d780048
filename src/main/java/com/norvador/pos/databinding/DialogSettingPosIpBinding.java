/*
 * Holds typed references to the views of the dialog_setting_pos_ip layout: an AutoKeyboardView, an
 * EditText and three TextViews. The inflate overloads create the layout from
 * R.layout.dialog_setting_pos_ip and pass the root to bind, and bind can also be used on its own
 * for a view that already exists. bind resolves every view by ID in a fixed order and fails on the
 * first one absent, so a constructed instance always has all fields set.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogSettingPosIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final TextView dialogAddVipTitle;

  @NonNull
  public final EditText etInputSimplePrice;

  @NonNull
  public final TextView tvEnquipment;

  @NonNull
  public final TextView tvWarning;

  private DialogSettingPosIpBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull TextView dialogAddVipTitle,
      @NonNull EditText etInputSimplePrice, @NonNull TextView tvEnquipment,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.dialogAddVipTitle = dialogAddVipTitle;
    this.etInputSimplePrice = etInputSimplePrice;
    this.tvEnquipment = tvEnquipment;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingPosIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingPosIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent is left false here so the
    // inflater returns this layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_setting_pos_ip, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingPosIpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with that field's name.
    String missingId;
    // Lookups run in field order; if the EditText is missing, missingId is "etInputSimplePrice"
    // when the block is left.
    missingId: {
      missingId = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = (AutoKeyboardView) rootView.findViewById(R.id.auto_keyboard_view);
      if (autoKeyboardView == null) {
        break missingId;
      }

      missingId = "dialogAddVipTitle";
      TextView dialogAddVipTitle = (TextView) rootView.findViewById(R.id.dialog_add_vip_title);
      if (dialogAddVipTitle == null) {
        break missingId;
      }

      missingId = "etInputSimplePrice";
      EditText etInputSimplePrice = (EditText) rootView.findViewById(R.id.et_input_simple_price);
      if (etInputSimplePrice == null) {
        break missingId;
      }

      missingId = "tvEnquipment";
      TextView tvEnquipment = (TextView) rootView.findViewById(R.id.tv_enquipment);
      if (tvEnquipment == null) {
        break missingId;
      }

      missingId = "tvWarning";
      TextView tvWarning = (TextView) rootView.findViewById(R.id.tv_warning);
      if (tvWarning == null) {
        break missingId;
      }

      return new DialogSettingPosIpBinding((LinearLayout) rootView, autoKeyboardView,
          dialogAddVipTitle, etInputSimplePrice, tvEnquipment, tvWarning);
    }
    // Reached only after a break, so missingId is the field name of the view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
