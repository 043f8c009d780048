/*
 * Wraps the dialog_add_client layout, whose root is a RelativeLayout, in an object with typed
 * fields for its views: a query EditText with a clear icon, a confirm button, two LinearLayout
 * sections, and TextViews for a client's name, phone, limit, an amount and a dismiss control. As
 * in the keyboard binding, inflate optionally attaches the view to a parent and then delegates to
 * bind. bind resolves each id in order and either builds the binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

/**
 * All fields are final, set only through bind; field, parameter and lookup order must stay
 * aligned.
 */
public final class DialogAddClientBinding implements ViewBinding {
  /**
   * The view passed to bind; bind casts it to RelativeLayout only after all children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btConfirmClient;

  /**
   * An ImageView, so it is looked up as ImageView rather than TextView. A layout that gives
   * clear_input another type fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final EditText etInputQueryString;

  @NonNull
  public final LinearLayout llClientConfirmView;

  @NonNull
  public final LinearLayout llInputView;

  @NonNull
  public final TextView tvClientLimit;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvClientPhone;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvNeedPayMoney;

  /**
   * Private and positional. Eight of its parameters are TextViews or LinearLayouts in a row, so
   * reordering arguments compiles silently but mislabels views.
   */
  private DialogAddClientBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfirmClient, @NonNull ImageView clearInput,
      @NonNull EditText etInputQueryString, @NonNull LinearLayout llClientConfirmView,
      @NonNull LinearLayout llInputView, @NonNull TextView tvClientLimit,
      @NonNull TextView tvClientName, @NonNull TextView tvClientPhone, @NonNull TextView tvDismiss,
      @NonNull TextView tvNeedPayMoney) {
    this.rootView = rootView;
    this.btConfirmClient = btConfirmClient;
    this.clearInput = clearInput;
    this.etInputQueryString = etInputQueryString;
    this.llClientConfirmView = llClientConfirmView;
    this.llInputView = llInputView;
    this.tvClientLimit = tvClientLimit;
    this.tvClientName = tvClientName;
    this.tvClientPhone = tvClientPhone;
    this.tvDismiss = tvDismiss;
    this.tvNeedPayMoney = tvNeedPayMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the inflated root comes back. The manual addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddClientBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view being looked up, reported if it is missing
    String missingId;
    // Reaching the end of this block means every view was found. Any break lands on the throw with
    // missingId still naming the view that was null.
    missingId: {
      id = R.id.bt_confirm_client;
      missingId = "btConfirmClient";
      Button btConfirmClient = rootView.findViewById(id);
      if (btConfirmClient == null) {
        break missingId;
      }

      id = R.id.clear_input;
      missingId = "clearInput";
      ImageView clearInput = rootView.findViewById(id);
      if (clearInput == null) {
        break missingId;
      }

      id = R.id.et_input_query_string;
      missingId = "etInputQueryString";
      EditText etInputQueryString = rootView.findViewById(id);
      if (etInputQueryString == null) {
        break missingId;
      }

      id = R.id.ll_client_confirm_view;
      missingId = "llClientConfirmView";
      LinearLayout llClientConfirmView = rootView.findViewById(id);
      if (llClientConfirmView == null) {
        break missingId;
      }

      id = R.id.ll_input_view;
      missingId = "llInputView";
      LinearLayout llInputView = rootView.findViewById(id);
      if (llInputView == null) {
        break missingId;
      }

      id = R.id.tv_client_limit;
      missingId = "tvClientLimit";
      TextView tvClientLimit = rootView.findViewById(id);
      if (tvClientLimit == null) {
        break missingId;
      }

      id = R.id.tv_client_name;
      missingId = "tvClientName";
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_client_phone;
      missingId = "tvClientPhone";
      TextView tvClientPhone = rootView.findViewById(id);
      if (tvClientPhone == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      missingId = "tvDismiss";
      TextView tvDismiss = rootView.findViewById(id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_money;
      missingId = "tvNeedPayMoney";
      TextView tvNeedPayMoney = rootView.findViewById(id);
      if (tvNeedPayMoney == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups
      // succeed.
      return new DialogAddClientBinding((RelativeLayout) rootView, btConfirmClient, clearInput,
          etInputQueryString, llClientConfirmView, llInputView, tvClientLimit, tvClientName,
          tvClientPhone, tvDismiss, tvNeedPayMoney);
    }
    // For example, if the layout lacks tv_dismiss, the message reads "Missing required view with
    // ID: tvDismiss".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
