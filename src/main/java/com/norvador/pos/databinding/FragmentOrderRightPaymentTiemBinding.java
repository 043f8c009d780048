/*
 * Binds the two TextViews of the fragment_order_right_payment_tiem layout, rooted in a
 * RelativeLayout, to fields. The inflate overloads pass the inflated root to bind, which finds
 * paymentByDesTv and then paymentByTv by id and throws, naming the first one missing.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentOrderRightPaymentTiemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paymentByDesTv;

  @NonNull
  public final TextView paymentByTv;

  /**
   * Both TextView parameters share a type, so swapping the arguments still compiles but swaps the
   * fields.
   */
  private FragmentOrderRightPaymentTiemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paymentByDesTv, @NonNull TextView paymentByTv) {
    this.rootView = rootView;
    this.paymentByDesTv = paymentByDesTv;
    this.paymentByTv = paymentByTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRightPaymentTiemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for the addView call. Inflating with attach false
   * makes inflate return the layout's root rather than the parent.
   */
  @NonNull
  public static FragmentOrderRightPaymentTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_right_payment_tiem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are absent, the message names only paymentByDesTv, the first lookup. A root that
   * is not a RelativeLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static FragmentOrderRightPaymentTiemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "paymentByDesTv";
      TextView paymentByDesTv = rootView.findViewById(R.id.payment_by_des_tv);
      if (paymentByDesTv == null) {
        break missingId;
      }

      missingId = "paymentByTv";
      TextView paymentByTv = rootView.findViewById(R.id.payment_by_tv);
      if (paymentByTv == null) {
        break missingId;
      }

      return new FragmentOrderRightPaymentTiemBinding((RelativeLayout) rootView, paymentByDesTv,
          paymentByTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
