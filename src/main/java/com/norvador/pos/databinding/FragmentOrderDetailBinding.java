/*
 * Holds typed references to the views of the fragment_order_detail layout, so callers can reach
 * them without looking them up again. Either inflate overload builds the view tree from
 * R.layout.fragment_order_detail and passes its root to bind. bind can also be called directly on
 * a tree inflated elsewhere. It finds every required child by ID and only then calls the private
 * constructor. The root must be a LinearLayout, and if any of the 27 child IDs is absent, bind
 * throws rather than returning a partial object, so every public field stays non-null for the
 * object's whole life.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root cannot be swapped; it is the same View
   * object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to a view inside the root's tree, not to a copy, so changing a
   * field's text or visibility changes what the inflated layout shows. The fields are final and
   * are set once, in the constructor.
   */
  @NonNull
  public final TextView fragmentOrderBottomChange;

  @NonNull
  public final TextView fragmentOrderBottomExit;

  @NonNull
  public final TextView fragmentOrderBottomPrint;

  @NonNull
  public final TextView fragmentOrderBottomReturnGoods;

  /**
   * fragmentOrderCenterLay and fragmentOrderRight are the only RelativeLayout fields; bind casts
   * their lookups to RelativeLayout, so changing that widget type in the layout means changing
   * these declarations too.
   */
  @NonNull
  public final RelativeLayout fragmentOrderCenterLay;

  @NonNull
  public final TextView fragmentOrderCenterOrderTime;

  @NonNull
  public final TextView fragmentOrderCenterOrderTimeDes;

  @NonNull
  public final TextView fragmentOrderCenterVip;

  @NonNull
  public final TextView fragmentOrderCenterVipDes;

  @NonNull
  public final RelativeLayout fragmentOrderRight;

  @NonNull
  public final TextView fragmentOrderRightCoupons;

  @NonNull
  public final TextView fragmentOrderRightCouponsTv;

  @NonNull
  public final TextView fragmentOrderRightOrderRoundPreferential;

  @NonNull
  public final TextView fragmentOrderRightOrderRoundPreferentialDes;

  /**
   * Only fragmentOrderRightPaymentRecycle and rcvSelectGoods are RecyclerView references; this
   * binding does not attach any adapter or layout manager, so the caller must do that.
   */
  @NonNull
  public final RecyclerView fragmentOrderRightPaymentRecycle;

  @NonNull
  public final TextView fragmentOrderRightProductAmountPrice;

  @NonNull
  public final TextView fragmentOrderRightProductAmountPriceDes;

  @NonNull
  public final TextView fragmentOrderRightProductAmountReceive;

  @NonNull
  public final TextView fragmentOrderRightProductAmountReceiveDes;

  @NonNull
  public final TextView fragmentOrderRightProductOrderPreferential;

  @NonNull
  public final TextView fragmentOrderRightProductOrderPreferentialDes;

  @NonNull
  public final TextView fragmentOrderRightProductPreferential;

  @NonNull
  public final TextView fragmentOrderRightProductPreferentialDes;

  @NonNull
  public final RecyclerView rcvSelectGoods;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneDes;

  @NonNull
  public final TextView tvPrintInvoice;

  /**
   * Stores the arguments exactly as given, in the same order as the field declarations; bind has
   * already checked each one for null before this runs.
   */
  private FragmentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentOrderBottomChange, @NonNull TextView fragmentOrderBottomExit,
      @NonNull TextView fragmentOrderBottomPrint,
      @NonNull TextView fragmentOrderBottomReturnGoods,
      @NonNull RelativeLayout fragmentOrderCenterLay,
      @NonNull TextView fragmentOrderCenterOrderTime,
      @NonNull TextView fragmentOrderCenterOrderTimeDes,
      @NonNull TextView fragmentOrderCenterVip, @NonNull TextView fragmentOrderCenterVipDes,
      @NonNull RelativeLayout fragmentOrderRight, @NonNull TextView fragmentOrderRightCoupons,
      @NonNull TextView fragmentOrderRightCouponsTv,
      @NonNull TextView fragmentOrderRightOrderRoundPreferential,
      @NonNull TextView fragmentOrderRightOrderRoundPreferentialDes,
      @NonNull RecyclerView fragmentOrderRightPaymentRecycle,
      @NonNull TextView fragmentOrderRightProductAmountPrice,
      @NonNull TextView fragmentOrderRightProductAmountPriceDes,
      @NonNull TextView fragmentOrderRightProductAmountReceive,
      @NonNull TextView fragmentOrderRightProductAmountReceiveDes,
      @NonNull TextView fragmentOrderRightProductOrderPreferential,
      @NonNull TextView fragmentOrderRightProductOrderPreferentialDes,
      @NonNull TextView fragmentOrderRightProductPreferential,
      @NonNull TextView fragmentOrderRightProductPreferentialDes,
      @NonNull RecyclerView rcvSelectGoods, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneDes, @NonNull TextView tvPrintInvoice) {
    this.rootView = rootView;
    this.fragmentOrderBottomChange = fragmentOrderBottomChange;
    this.fragmentOrderBottomExit = fragmentOrderBottomExit;
    this.fragmentOrderBottomPrint = fragmentOrderBottomPrint;
    this.fragmentOrderBottomReturnGoods = fragmentOrderBottomReturnGoods;
    this.fragmentOrderCenterLay = fragmentOrderCenterLay;
    this.fragmentOrderCenterOrderTime = fragmentOrderCenterOrderTime;
    this.fragmentOrderCenterOrderTimeDes = fragmentOrderCenterOrderTimeDes;
    this.fragmentOrderCenterVip = fragmentOrderCenterVip;
    this.fragmentOrderCenterVipDes = fragmentOrderCenterVipDes;
    this.fragmentOrderRight = fragmentOrderRight;
    this.fragmentOrderRightCoupons = fragmentOrderRightCoupons;
    this.fragmentOrderRightCouponsTv = fragmentOrderRightCouponsTv;
    this.fragmentOrderRightOrderRoundPreferential = fragmentOrderRightOrderRoundPreferential;
    this.fragmentOrderRightOrderRoundPreferentialDes = fragmentOrderRightOrderRoundPreferentialDes;
    this.fragmentOrderRightPaymentRecycle = fragmentOrderRightPaymentRecycle;
    this.fragmentOrderRightProductAmountPrice = fragmentOrderRightProductAmountPrice;
    this.fragmentOrderRightProductAmountPriceDes = fragmentOrderRightProductAmountPriceDes;
    this.fragmentOrderRightProductAmountReceive = fragmentOrderRightProductAmountReceive;
    this.fragmentOrderRightProductAmountReceiveDes = fragmentOrderRightProductAmountReceiveDes;
    this.fragmentOrderRightProductOrderPreferential = fragmentOrderRightProductOrderPreferential;
    this.fragmentOrderRightProductOrderPreferentialDes = fragmentOrderRightProductOrderPreferentialDes;
    this.fragmentOrderRightProductPreferential = fragmentOrderRightProductPreferential;
    this.fragmentOrderRightProductPreferentialDes = fragmentOrderRightProductPreferentialDes;
    this.rcvSelectGoods = rcvSelectGoods;
    this.tvPhone = tvPhone;
    this.tvPhoneDes = tvPhoneDes;
    this.tvPrintInvoice = tvPrintInvoice;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach; the root view then gets no
   * layout params from a parent and must be added to a container by the caller.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when a parent is given means the parent is used only to build the
    // root's layout params. Attaching is left to the explicit addView below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after any attach, so a layout missing a view can leave the root already
    // added to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by name.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below with a single
    // break, skipping the constructor call. The only way out of the block without throwing is the
    // return at its end.
    missing: {
      // missingId is set before the lookup so that, when the break fires, it already names the
      // view that was not found. Lookups run in field-declaration order, so only the first absent
      // view is ever reported.
      missingId = "fragmentOrderBottomChange";
      // findViewById searches rootView and all of its descendants and casts the result to the
      // declared type. A view that has this ID but a different widget class fails here with a
      // ClassCastException rather than with the missing-view message.
      TextView fragmentOrderBottomChange = rootView.findViewById(R.id.fragment_order_bottom_change);
      if (fragmentOrderBottomChange == null) {
        break missing;
      }

      missingId = "fragmentOrderBottomExit";
      TextView fragmentOrderBottomExit = rootView.findViewById(R.id.fragment_order_bottom_exit);
      if (fragmentOrderBottomExit == null) {
        break missing;
      }

      missingId = "fragmentOrderBottomPrint";
      TextView fragmentOrderBottomPrint = rootView.findViewById(R.id.fragment_order_bottom_print);
      if (fragmentOrderBottomPrint == null) {
        break missing;
      }

      missingId = "fragmentOrderBottomReturnGoods";
      TextView fragmentOrderBottomReturnGoods = rootView.findViewById(R.id.fragment_order_bottom_return_goods);
      if (fragmentOrderBottomReturnGoods == null) {
        break missing;
      }

      missingId = "fragmentOrderCenterLay";
      RelativeLayout fragmentOrderCenterLay = rootView.findViewById(R.id.fragment_order_center_lay);
      if (fragmentOrderCenterLay == null) {
        break missing;
      }

      missingId = "fragmentOrderCenterOrderTime";
      TextView fragmentOrderCenterOrderTime = rootView.findViewById(R.id.fragment_order_center_order_time);
      if (fragmentOrderCenterOrderTime == null) {
        break missing;
      }

      missingId = "fragmentOrderCenterOrderTimeDes";
      TextView fragmentOrderCenterOrderTimeDes = rootView.findViewById(R.id.fragment_order_center_order_time_des);
      if (fragmentOrderCenterOrderTimeDes == null) {
        break missing;
      }

      missingId = "fragmentOrderCenterVip";
      TextView fragmentOrderCenterVip = rootView.findViewById(R.id.fragment_order_center_vip);
      if (fragmentOrderCenterVip == null) {
        break missing;
      }

      missingId = "fragmentOrderCenterVipDes";
      TextView fragmentOrderCenterVipDes = rootView.findViewById(R.id.fragment_order_center_vip_des);
      if (fragmentOrderCenterVipDes == null) {
        break missing;
      }

      missingId = "fragmentOrderRight";
      RelativeLayout fragmentOrderRight = rootView.findViewById(R.id.fragment_order_right);
      if (fragmentOrderRight == null) {
        break missing;
      }

      missingId = "fragmentOrderRightCoupons";
      // The reported name is the field name, not the resource name. For example, if
      // R.id.fragment_order_right_coupons_ is absent, missingId is "fragmentOrderRightCoupons" and
      // the exception message ends with that string.
      TextView fragmentOrderRightCoupons = rootView.findViewById(R.id.fragment_order_right_coupons_);
      if (fragmentOrderRightCoupons == null) {
        break missing;
      }

      missingId = "fragmentOrderRightCouponsTv";
      TextView fragmentOrderRightCouponsTv = rootView.findViewById(R.id.fragment_order_right_coupons_tv);
      if (fragmentOrderRightCouponsTv == null) {
        break missing;
      }

      missingId = "fragmentOrderRightOrderRoundPreferential";
      TextView fragmentOrderRightOrderRoundPreferential = rootView.findViewById(R.id.fragment_order_right_order_round_preferential);
      if (fragmentOrderRightOrderRoundPreferential == null) {
        break missing;
      }

      missingId = "fragmentOrderRightOrderRoundPreferentialDes";
      TextView fragmentOrderRightOrderRoundPreferentialDes = rootView.findViewById(R.id.fragment_order_right_order_round_preferential_des);
      if (fragmentOrderRightOrderRoundPreferentialDes == null) {
        break missing;
      }

      missingId = "fragmentOrderRightPaymentRecycle";
      RecyclerView fragmentOrderRightPaymentRecycle = rootView.findViewById(R.id.fragment_order_right_payment_recycle);
      if (fragmentOrderRightPaymentRecycle == null) {
        break missing;
      }

      missingId = "fragmentOrderRightProductAmountPrice";
      TextView fragmentOrderRightProductAmountPrice = rootView.findViewById(R.id.fragment_order_right_product_amount_price);
      if (fragmentOrderRightProductAmountPrice == null) {
        break missing;
      }

      missingId = "fragmentOrderRightProductAmountPriceDes";
      TextView fragmentOrderRightProductAmountPriceDes = rootView.findViewById(R.id.fragment_order_right_product_amount_price_des);
      if (fragmentOrderRightProductAmountPriceDes == null) {
        break missing;
      }

      missingId = "fragmentOrderRightProductAmountReceive";
      TextView fragmentOrderRightProductAmountReceive = rootView.findViewById(R.id.fragment_order_right_product_amount_receive);
      if (fragmentOrderRightProductAmountReceive == null) {
        break missing;
      }

      missingId = "fragmentOrderRightProductAmountReceiveDes";
      TextView fragmentOrderRightProductAmountReceiveDes = rootView.findViewById(R.id.fragment_order_right_product_amount_receive_des);
      if (fragmentOrderRightProductAmountReceiveDes == null) {
        break missing;
      }

      missingId = "fragmentOrderRightProductOrderPreferential";
      TextView fragmentOrderRightProductOrderPreferential = rootView.findViewById(R.id.fragment_order_right_product_order_preferential);
      if (fragmentOrderRightProductOrderPreferential == null) {
        break missing;
      }

      missingId = "fragmentOrderRightProductOrderPreferentialDes";
      TextView fragmentOrderRightProductOrderPreferentialDes = rootView.findViewById(R.id.fragment_order_right_product_order_preferential_des);
      if (fragmentOrderRightProductOrderPreferentialDes == null) {
        break missing;
      }

      missingId = "fragmentOrderRightProductPreferential";
      TextView fragmentOrderRightProductPreferential = rootView.findViewById(R.id.fragment_order_right_product_preferential);
      if (fragmentOrderRightProductPreferential == null) {
        break missing;
      }

      missingId = "fragmentOrderRightProductPreferentialDes";
      TextView fragmentOrderRightProductPreferentialDes = rootView.findViewById(R.id.fragment_order_right_product_preferential_des);
      if (fragmentOrderRightProductPreferentialDes == null) {
        break missing;
      }

      missingId = "rcvSelectGoods";
      RecyclerView rcvSelectGoods = rootView.findViewById(R.id.rcv_select_goods);
      if (rcvSelectGoods == null) {
        break missing;
      }

      missingId = "tvPhone";
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missing;
      }

      missingId = "tvPhoneDes";
      TextView tvPhoneDes = rootView.findViewById(R.id.tv_phone_des);
      if (tvPhoneDes == null) {
        break missing;
      }

      // Passing this last check means all 27 children were found, so the constructor call below
      // receives no nulls.
      missingId = "tvPrintInvoice";
      TextView tvPrintInvoice = rootView.findViewById(R.id.tv_print_invoice);
      if (tvPrintInvoice == null) {
        break missing;
      }

      // The root cast is done only after every child lookup succeeds; a root that is not a
      // LinearLayout throws ClassCastException here, even though all of its children were found.
      return new FragmentOrderDetailBinding((LinearLayout) rootView, fragmentOrderBottomChange,
          fragmentOrderBottomExit, fragmentOrderBottomPrint, fragmentOrderBottomReturnGoods,
          fragmentOrderCenterLay, fragmentOrderCenterOrderTime, fragmentOrderCenterOrderTimeDes,
          fragmentOrderCenterVip, fragmentOrderCenterVipDes, fragmentOrderRight,
          fragmentOrderRightCoupons, fragmentOrderRightCouponsTv,
          fragmentOrderRightOrderRoundPreferential, fragmentOrderRightOrderRoundPreferentialDes,
          fragmentOrderRightPaymentRecycle, fragmentOrderRightProductAmountPrice,
          fragmentOrderRightProductAmountPriceDes, fragmentOrderRightProductAmountReceive,
          fragmentOrderRightProductAmountReceiveDes, fragmentOrderRightProductOrderPreferential,
          fragmentOrderRightProductOrderPreferentialDes, fragmentOrderRightProductPreferential,
          fragmentOrderRightProductPreferentialDes, rcvSelectGoods, tvPhone, tvPhoneDes,
          tvPrintInvoice);
    }
    // Reached only through a break, so missingId is always set here. The failure is reported as a
    // NullPointerException whose message is the fixed prefix followed by the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
