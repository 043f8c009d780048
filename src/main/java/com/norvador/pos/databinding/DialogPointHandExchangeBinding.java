/*
 * Holds typed references to the views of the dialog_point_hand_exchange layout, which has a
 * LinearLayout root with two EditText inputs and four TextViews. Both inflate overloads inflate
 * that layout and hand the result to bind. bind looks up the six children by ID in order and
 * throws a NullPointerException naming the first one not found. The private constructor only
 * stores references, so every instance has all six fields non-null.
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

public final class DialogPointHandExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMemo;

  @NonNull
  public final EditText etUsePoint;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentPoint;

  @NonNull
  public final TextView tvPhone;

  private DialogPointHandExchangeBinding(@NonNull LinearLayout rootView, @NonNull EditText etMemo,
      @NonNull EditText etUsePoint, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrentPoint, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etMemo = etMemo;
    this.etUsePoint = etUsePoint;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrentPoint = tvCurrentPoint;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointHandExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointHandExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, which bind
    // needs because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_point_hand_exchange, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointHandExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, used in the error message
    String missingName;
    // If et_memo is missing, the block exits at the first check with missingName set to etMemo,
    // and the remaining five IDs are never looked up.
    missingId: {
      id = R.id.et_memo;
      missingName = "etMemo";
      EditText etMemo = rootView.findViewById(id);
      if (etMemo == null) {
        break missingId;
      }

      id = R.id.et_use_point;
      missingName = "etUsePoint";
      EditText etUsePoint = rootView.findViewById(id);
      if (etUsePoint == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingName = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      missingName = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_point;
      missingName = "tvCurrentPoint";
      TextView tvCurrentPoint = rootView.findViewById(id);
      if (tvCurrentPoint == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      missingName = "tvPhone";
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root class
      // throws ClassCastException here.
      return new DialogPointHandExchangeBinding((LinearLayout) rootView, etMemo, etUsePoint,
          tvCancel, tvConfirm, tvCurrentPoint, tvPhone);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
