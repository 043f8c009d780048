/*
 * Holds typed references to the views of the dialog_point_pay layout, whose LinearLayout root
 * contains an AutoKeyboardView, an EditText, an ImageView, a nested LinearLayout and three
 * TextViews. Both inflate overloads inflate the layout without letting the inflater attach it and
 * then call bind. bind looks up the seven children by ID in order and throws a
 * NullPointerException naming the first one absent. An instance therefore always holds seven
 * non-null views.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

public final class DialogPointPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom widget class from com.norvador.pos.widget; the view under this ID must be that class,
   * because the assignment cast in bind fails for any other.
   */
  @NonNull
  public final AutoKeyboardView autoKeyboardView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivPayType;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPayType;

  private DialogPointPayBinding(@NonNull LinearLayout rootView,
      @NonNull AutoKeyboardView autoKeyboardView, @NonNull EditText etNum,
      @NonNull ImageView ivPayType, @NonNull LinearLayout llPayType, @NonNull TextView tvIntegral,
      @NonNull TextView tvMoney, @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.autoKeyboardView = autoKeyboardView;
    this.etNum = etNum;
    this.ivPayType = ivPayType;
    this.llPayType = llPayType;
    this.tvIntegral = tvIntegral;
    this.tvMoney = tvMoney;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_point_pay, parent, false);
    // Adding happens before bind, so if bind then throws, the inflated view stays attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointPayBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first required view that is missing, used in the error message
    String missingName;
    // The check order is fixed, from auto_keyboard_view first to tv_pay_type last. If only
    // tv_money is absent, six lookups run and the message ends with tvMoney.
    missingId: {
      id = R.id.auto_keyboard_view;
      missingName = "autoKeyboardView";
      AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
      if (autoKeyboardView == null) {
        break missingId;
      }

      id = R.id.et_num;
      missingName = "etNum";
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_pay_type;
      missingName = "ivPayType";
      ImageView ivPayType = rootView.findViewById(id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      missingName = "llPayType";
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      missingName = "tvIntegral";
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_money;
      missingName = "tvMoney";
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      missingName = "tvPayType";
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      // The root cast requires the inflated or given view to be a LinearLayout, or
      // ClassCastException is thrown here.
      return new DialogPointPayBinding((LinearLayout) rootView, autoKeyboardView, etNum, ivPayType,
          llPayType, tvIntegral, tvMoney, tvPayType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
