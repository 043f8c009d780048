/*
 * Binds the dialog_pay_nongxin_view layout: a FrameLayout root holding the llPayNow container and
 * four text views, one of them tvTip. It reuses the ids ll_pay_now, tv_count_down_time, tv_dismiss
 * and tv_need_pay_money that the pay-bar dialog binding also uses, but each binding searches only
 * its own root, so neither picks up the other's views. bind finds the five children in order and
 * throws, naming the first missing one; inflate creates the tree and delegates to bind.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogPayNongxinViewBinding implements ViewBinding {
    @android.support.annotation.NonNull
  private final FrameLayout rootView;

  @android.support.annotation.NonNull
  public final LinearLayout llPayNow;

  @android.support.annotation.NonNull
  public final TextView tvCountDownTime;

  @android.support.annotation.NonNull
  public final TextView tvDismiss;

  @android.support.annotation.NonNull
  public final TextView tvNeedPayMoney;

  @android.support.annotation.NonNull
  public final TextView tvTip;

  /**
   * Called only from bind, with every view already checked for null; each argument is the view
   * found under the matching id.
   */
  private DialogPayNongxinViewBinding(@android.support.annotation.NonNull FrameLayout rootView,
      @android.support.annotation.NonNull LinearLayout llPayNow,
      @android.support.annotation.NonNull TextView tvCountDownTime,
      @android.support.annotation.NonNull TextView tvDismiss,
      @android.support.annotation.NonNull TextView tvNeedPayMoney, @android.support.annotation.NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llPayNow = llPayNow;
    this.tvCountDownTime = tvCountDownTime;
    this.tvDismiss = tvDismiss;
    this.tvNeedPayMoney = tvNeedPayMoney;
    this.tvTip = tvTip;
  }

  @Override
    @android.support.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @android.support.annotation.NonNull
  public static DialogPayNongxinViewBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Parentless inflation with no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @android.support.annotation.NonNull
  public static DialogPayNongxinViewBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_nongxin_view, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; with attachToParent true and no parent, this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @android.support.annotation.NonNull
  public static DialogPayNongxinViewBinding bind(@android.support.annotation.NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingId;
    missingId: {
      missingId = "llPayNow";
      LinearLayout llPayNow = rootView.findViewById(R.id.ll_pay_now);
      if (llPayNow == null) {
        break missingId;
      }

      missingId = "tvCountDownTime";
      TextView tvCountDownTime = rootView.findViewById(R.id.tv_count_down_time);
      if (tvCountDownTime == null) {
        break missingId;
      }

      missingId = "tvDismiss";
      TextView tvDismiss = rootView.findViewById(R.id.tv_dismiss);
      if (tvDismiss == null) {
        break missingId;
      }

      missingId = "tvNeedPayMoney";
      TextView tvNeedPayMoney = rootView.findViewById(R.id.tv_need_pay_money);
      if (tvNeedPayMoney == null) {
        break missingId;
      }

      missingId = "tvTip";
      // tv_tip is the one id here with no counterpart in the pay-bar binding; if it is missing,
      // the four earlier lookups have succeeded and the message ends in tvTip.
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even with all five
      // children present.
      return new DialogPayNongxinViewBinding((FrameLayout) rootView, llPayNow, tvCountDownTime,
          tvDismiss, tvNeedPayMoney, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
