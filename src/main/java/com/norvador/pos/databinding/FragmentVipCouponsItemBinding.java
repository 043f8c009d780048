/*
 * Binds the nine views of the fragment_vip_coupons_item layout, eight TextViews and an inner
 * LinearLayout, to final fields under a LinearLayout root. inflate creates the tree and passes its
 * root to bind, which looks up each id in field order. bind returns a binding only when every view
 * is found; otherwise it throws NullPointerException naming the first missing view.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentVipCouponsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and lookups all follow the alphabetical order of the ids, with
   * tv_send_time before the vip_coupon ids. The constructor call in bind is positional, so all
   * three must stay in the same order.
   */
  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView vipCouponItemCardCostOfMoney;

  @NonNull
  public final TextView vipCouponItemCardEffectDate;

  @NonNull
  public final TextView vipCouponItemCardName;

  @NonNull
  public final TextView vipCouponItemCardNum;

  @NonNull
  public final TextView vipCouponItemCardStatus;

  @NonNull
  public final TextView vipCouponItemCardToTime;

  /**
   * A LinearLayout found inside the tree, separate from the root LinearLayout returned by getRoot.
   * findViewById checks the root itself too, so it would match the root if the root carried this
   * id.
   */
  @NonNull
  public final LinearLayout vipCouponItemLay;

  @NonNull
  public final TextView vipCouponNum;

  /**
   * Eight of the nine parameters are TextView, so the compiler cannot catch a reordered argument
   * list. Values are stored as given, without checks.
   */
  private FragmentVipCouponsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSendTime, @NonNull TextView vipCouponItemCardCostOfMoney,
      @NonNull TextView vipCouponItemCardEffectDate, @NonNull TextView vipCouponItemCardName,
      @NonNull TextView vipCouponItemCardNum, @NonNull TextView vipCouponItemCardStatus,
      @NonNull TextView vipCouponItemCardToTime, @NonNull LinearLayout vipCouponItemLay,
      @NonNull TextView vipCouponNum) {
    this.rootView = rootView;
    this.tvSendTime = tvSendTime;
    this.vipCouponItemCardCostOfMoney = vipCouponItemCardCostOfMoney;
    this.vipCouponItemCardEffectDate = vipCouponItemCardEffectDate;
    this.vipCouponItemCardName = vipCouponItemCardName;
    this.vipCouponItemCardNum = vipCouponItemCardNum;
    this.vipCouponItemCardStatus = vipCouponItemCardStatus;
    this.vipCouponItemCardToTime = vipCouponItemCardToTime;
    this.vipCouponItemLay = vipCouponItemLay;
    this.vipCouponNum = vipCouponNum;
  }

  /**
   * Returns the LinearLayout given to bind; when inflate was called without attaching, this is the
   * view to add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipCouponsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipCouponsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params for the root without
    // adding it, so the returned view is the item layout itself. The addView below attaches it
    // only on request and throws NullPointerException if asked to with a null parent.
    View root = inflater.inflate(R.layout.fragment_vip_coupons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipCouponsItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name of the view so a missing one can be reported.
    int id;
    // Holds the field name of the view being looked up, overwritten before each lookup, so after a
    // break it names only the first view that failed.
    String missingName;
    missingId: {
      id = R.id.tv_send_time;
      missingName = "tvSendTime";
      TextView tvSendTime = rootView.findViewById(id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.vip_coupon_item_card_cost_of_money;
      missingName = "vipCouponItemCardCostOfMoney";
      TextView vipCouponItemCardCostOfMoney = rootView.findViewById(id);
      if (vipCouponItemCardCostOfMoney == null) {
        break missingId;
      }

      id = R.id.vip_coupon_item_card_effect_date;
      missingName = "vipCouponItemCardEffectDate";
      TextView vipCouponItemCardEffectDate = rootView.findViewById(id);
      if (vipCouponItemCardEffectDate == null) {
        break missingId;
      }

      id = R.id.vip_coupon_item_card_name;
      missingName = "vipCouponItemCardName";
      TextView vipCouponItemCardName = rootView.findViewById(id);
      if (vipCouponItemCardName == null) {
        break missingId;
      }

      id = R.id.vip_coupon_item_card_num;
      missingName = "vipCouponItemCardNum";
      TextView vipCouponItemCardNum = rootView.findViewById(id);
      if (vipCouponItemCardNum == null) {
        break missingId;
      }

      id = R.id.vip_coupon_item_card_status;
      missingName = "vipCouponItemCardStatus";
      TextView vipCouponItemCardStatus = rootView.findViewById(id);
      if (vipCouponItemCardStatus == null) {
        break missingId;
      }

      id = R.id.vip_coupon_item_card_to_time;
      missingName = "vipCouponItemCardToTime";
      TextView vipCouponItemCardToTime = rootView.findViewById(id);
      if (vipCouponItemCardToTime == null) {
        break missingId;
      }

      id = R.id.vip_coupon_item_lay;
      missingName = "vipCouponItemLay";
      LinearLayout vipCouponItemLay = rootView.findViewById(id);
      if (vipCouponItemLay == null) {
        break missingId;
      }

      // Example: with every id present except vip_coupon_num, all eight earlier lookups pass and
      // execution breaks here. The message then reads Missing required view with ID: vipCouponNum.
      id = R.id.vip_coupon_num;
      missingName = "vipCouponNum";
      TextView vipCouponNum = rootView.findViewById(id);
      if (vipCouponNum == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all nine lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FragmentVipCouponsItemBinding((LinearLayout) rootView, tvSendTime,
          vipCouponItemCardCostOfMoney, vipCouponItemCardEffectDate, vipCouponItemCardName,
          vipCouponItemCardNum, vipCouponItemCardStatus, vipCouponItemCardToTime, vipCouponItemLay,
          vipCouponNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
