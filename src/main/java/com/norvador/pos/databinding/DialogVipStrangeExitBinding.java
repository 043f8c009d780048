/*
 * Binds the views of the dialog_vip_strange_exit layout to typed fields, so callers can reach each
 * child without looking it up themselves. Both inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind finds each child by resource id, casts it, and passes
 * all of them to the private constructor. bind either returns a binding whose every field is
 * non-null or throws before any instance exists, so no caller ever sees a partly filled binding.
 * An instance only holds references to views in the inflated tree and keeps no other state.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Holds one final reference for each of the 25 required children plus the root. They are assigned
 * once in the constructor and never change, so a binding stays tied to the one tree it was built
 * from.
 */
public final class DialogVipStrangeExitBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the view it is given to RelativeLayout,
   * so a layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentOrderBottomPrint;

  @NonNull
  public final TextView fragmentOrderBottomReturnGoods;

  /**
   * One of the two RecyclerViews in the layout. The binding only finds it and sets neither an
   * adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView fragmentOrderExitLeftRecycle;

  @NonNull
  public final EditText fragmentOrderLeftSearchEt;

  @NonNull
  public final RelativeLayout fragmentStrangeExitCenterLay;

  @NonNull
  public final LinearLayout fragmentStrangeExitLeftLay;

  /**
   * Declared as a plain View, so bind does no cast for it and accepts any view class under that
   * id.
   */
  @NonNull
  public final View viewTransparent;

  @NonNull
  public final TextView vipStrangeExitCardNum;

  /**
   * Fields ending in 1 map to ids ending in an underscore; for example, vipStrangeExitCardNum1
   * comes from R.id.vip_strange_exit_card_num_. The 1 appears only in the Java name and in bind's
   * error text.
   */
  @NonNull
  public final TextView vipStrangeExitCardNum1;

  @NonNull
  public final TextView vipStrangeExitCardType;

  @NonNull
  public final TextView vipStrangeExitCardType1;

  @NonNull
  public final TextView vipStrangeExitCouponNum;

  @NonNull
  public final TextView vipStrangeExitCouponNum1;

  @NonNull
  public final RecyclerView vipStrangeExitCouponType;

  @NonNull
  public final TextView vipStrangeExitPaintNum;

  @NonNull
  public final TextView vipStrangeExitPaintNum1;

  @NonNull
  public final TextView vipStrangeExitPayNum;

  @NonNull
  public final TextView vipStrangeExitPayNum1;

  @NonNull
  public final TextView vipStrangeExitPayType;

  @NonNull
  public final TextView vipStrangeExitPayType1;

  @NonNull
  public final TextView vipStrangeExitPhoneNum;

  @NonNull
  public final TextView vipStrangeExitPhoneNum1;

  @NonNull
  public final TextView vipStrangeExitStrangeNum;

  @NonNull
  public final TextView vipStrangeExitStrangeNum1;

  @NonNull
  public final TextView vipStrangeExitTitleTv;

  /**
   * Private, so instances come only from bind after every view has been found. It stores each
   * argument unchanged and does no checking of its own, so anything else in this class that calls
   * it must keep that non-null guarantee.
   */
  private DialogVipStrangeExitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentOrderBottomPrint, @NonNull TextView fragmentOrderBottomReturnGoods,
      @NonNull RecyclerView fragmentOrderExitLeftRecycle,
      @NonNull EditText fragmentOrderLeftSearchEt,
      @NonNull RelativeLayout fragmentStrangeExitCenterLay,
      @NonNull LinearLayout fragmentStrangeExitLeftLay, @NonNull View viewTransparent,
      @NonNull TextView vipStrangeExitCardNum, @NonNull TextView vipStrangeExitCardNum1,
      @NonNull TextView vipStrangeExitCardType, @NonNull TextView vipStrangeExitCardType1,
      @NonNull TextView vipStrangeExitCouponNum, @NonNull TextView vipStrangeExitCouponNum1,
      @NonNull RecyclerView vipStrangeExitCouponType, @NonNull TextView vipStrangeExitPaintNum,
      @NonNull TextView vipStrangeExitPaintNum1, @NonNull TextView vipStrangeExitPayNum,
      @NonNull TextView vipStrangeExitPayNum1, @NonNull TextView vipStrangeExitPayType,
      @NonNull TextView vipStrangeExitPayType1, @NonNull TextView vipStrangeExitPhoneNum,
      @NonNull TextView vipStrangeExitPhoneNum1, @NonNull TextView vipStrangeExitStrangeNum,
      @NonNull TextView vipStrangeExitStrangeNum1, @NonNull TextView vipStrangeExitTitleTv) {
    this.rootView = rootView;
    this.fragmentOrderBottomPrint = fragmentOrderBottomPrint;
    this.fragmentOrderBottomReturnGoods = fragmentOrderBottomReturnGoods;
    this.fragmentOrderExitLeftRecycle = fragmentOrderExitLeftRecycle;
    this.fragmentOrderLeftSearchEt = fragmentOrderLeftSearchEt;
    this.fragmentStrangeExitCenterLay = fragmentStrangeExitCenterLay;
    this.fragmentStrangeExitLeftLay = fragmentStrangeExitLeftLay;
    this.viewTransparent = viewTransparent;
    this.vipStrangeExitCardNum = vipStrangeExitCardNum;
    this.vipStrangeExitCardNum1 = vipStrangeExitCardNum1;
    this.vipStrangeExitCardType = vipStrangeExitCardType;
    this.vipStrangeExitCardType1 = vipStrangeExitCardType1;
    this.vipStrangeExitCouponNum = vipStrangeExitCouponNum;
    this.vipStrangeExitCouponNum1 = vipStrangeExitCouponNum1;
    this.vipStrangeExitCouponType = vipStrangeExitCouponType;
    this.vipStrangeExitPaintNum = vipStrangeExitPaintNum;
    this.vipStrangeExitPaintNum1 = vipStrangeExitPaintNum1;
    this.vipStrangeExitPayNum = vipStrangeExitPayNum;
    this.vipStrangeExitPayNum1 = vipStrangeExitPayNum1;
    this.vipStrangeExitPayType = vipStrangeExitPayType;
    this.vipStrangeExitPayType1 = vipStrangeExitPayType1;
    this.vipStrangeExitPhoneNum = vipStrangeExitPhoneNum;
    this.vipStrangeExitPhoneNum1 = vipStrangeExitPhoneNum1;
    this.vipStrangeExitStrangeNum = vipStrangeExitStrangeNum;
    this.vipStrangeExitStrangeNum1 = vipStrangeExitStrangeNum1;
    this.vipStrangeExitTitleTv = vipStrangeExitTitleTv;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to RelativeLayout through the
   * covariant return type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The root therefore gets no layout params
   * from a parent and is added to no view.
   */
  @NonNull
  public static DialogVipStrangeExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipStrangeExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent. A
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_vip_strange_exit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    // Either way, bind receives the inflated root and never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipStrangeExitBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is named in the exception.
    int id;
    String name;
    // The labeled block lets each failed lookup jump straight to the throw below while name still
    // holds that view's field name. The return at the end is the only other way out.
    missingId: {
      // Lookups run in field order and stop at the first null, so once one view is missing the
      // later ones are not searched. findViewById searches rootView itself and all its
      // descendants.
      id = R.id.fragment_order_bottom_print;
      name = "fragmentOrderBottomPrint";
      // The cast is only checked at run time. An id that exists but names a different view class
      // throws ClassCastException here instead of the NullPointerException below.
      TextView fragmentOrderBottomPrint = (TextView) rootView.findViewById(id);
      if (fragmentOrderBottomPrint == null) {
        break missingId;
      }

      id = R.id.fragment_order_bottom_return_goods;
      name = "fragmentOrderBottomReturnGoods";
      TextView fragmentOrderBottomReturnGoods = (TextView) rootView.findViewById(id);
      if (fragmentOrderBottomReturnGoods == null) {
        break missingId;
      }

      id = R.id.fragment_order_exit_left_recycle;
      name = "fragmentOrderExitLeftRecycle";
      RecyclerView fragmentOrderExitLeftRecycle = (RecyclerView) rootView.findViewById(id);
      if (fragmentOrderExitLeftRecycle == null) {
        break missingId;
      }

      id = R.id.fragment_order_left_search_et;
      name = "fragmentOrderLeftSearchEt";
      EditText fragmentOrderLeftSearchEt = (EditText) rootView.findViewById(id);
      if (fragmentOrderLeftSearchEt == null) {
        break missingId;
      }

      id = R.id.fragment_strange_exit_center_lay;
      name = "fragmentStrangeExitCenterLay";
      RelativeLayout fragmentStrangeExitCenterLay = (RelativeLayout) rootView.findViewById(id);
      if (fragmentStrangeExitCenterLay == null) {
        break missingId;
      }

      id = R.id.fragment_strange_exit_left_lay;
      name = "fragmentStrangeExitLeftLay";
      LinearLayout fragmentStrangeExitLeftLay = (LinearLayout) rootView.findViewById(id);
      if (fragmentStrangeExitLeftLay == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      name = "viewTransparent";
      View viewTransparent = rootView.findViewById(id);
      if (viewTransparent == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_card_num;
      name = "vipStrangeExitCardNum";
      TextView vipStrangeExitCardNum = (TextView) rootView.findViewById(id);
      if (vipStrangeExitCardNum == null) {
        break missingId;
      }

      // The resource name ends in an underscore, while the name recorded for the error message
      // uses the field's 1 suffix.
      id = R.id.vip_strange_exit_card_num_;
      name = "vipStrangeExitCardNum1";
      TextView vipStrangeExitCardNum1 = (TextView) rootView.findViewById(id);
      if (vipStrangeExitCardNum1 == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_card_type;
      name = "vipStrangeExitCardType";
      TextView vipStrangeExitCardType = (TextView) rootView.findViewById(id);
      if (vipStrangeExitCardType == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_card_type_;
      name = "vipStrangeExitCardType1";
      TextView vipStrangeExitCardType1 = (TextView) rootView.findViewById(id);
      if (vipStrangeExitCardType1 == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_coupon_num;
      name = "vipStrangeExitCouponNum";
      TextView vipStrangeExitCouponNum = (TextView) rootView.findViewById(id);
      if (vipStrangeExitCouponNum == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_coupon_num_;
      name = "vipStrangeExitCouponNum1";
      TextView vipStrangeExitCouponNum1 = (TextView) rootView.findViewById(id);
      if (vipStrangeExitCouponNum1 == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_coupon_type;
      name = "vipStrangeExitCouponType";
      // The second RecyclerView. Like the first, it must be a RecyclerView or a subclass for this
      // cast to pass.
      RecyclerView vipStrangeExitCouponType = (RecyclerView) rootView.findViewById(id);
      if (vipStrangeExitCouponType == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_paint_num;
      name = "vipStrangeExitPaintNum";
      TextView vipStrangeExitPaintNum = (TextView) rootView.findViewById(id);
      if (vipStrangeExitPaintNum == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_paint_num_;
      name = "vipStrangeExitPaintNum1";
      TextView vipStrangeExitPaintNum1 = (TextView) rootView.findViewById(id);
      if (vipStrangeExitPaintNum1 == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_pay_num;
      name = "vipStrangeExitPayNum";
      TextView vipStrangeExitPayNum = (TextView) rootView.findViewById(id);
      if (vipStrangeExitPayNum == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_pay_num_;
      name = "vipStrangeExitPayNum1";
      TextView vipStrangeExitPayNum1 = (TextView) rootView.findViewById(id);
      if (vipStrangeExitPayNum1 == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_pay_type;
      name = "vipStrangeExitPayType";
      TextView vipStrangeExitPayType = (TextView) rootView.findViewById(id);
      if (vipStrangeExitPayType == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_pay_type_;
      name = "vipStrangeExitPayType1";
      TextView vipStrangeExitPayType1 = (TextView) rootView.findViewById(id);
      if (vipStrangeExitPayType1 == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_phone_num;
      name = "vipStrangeExitPhoneNum";
      TextView vipStrangeExitPhoneNum = (TextView) rootView.findViewById(id);
      if (vipStrangeExitPhoneNum == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_phone_num_;
      name = "vipStrangeExitPhoneNum1";
      TextView vipStrangeExitPhoneNum1 = (TextView) rootView.findViewById(id);
      if (vipStrangeExitPhoneNum1 == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_strange_num;
      name = "vipStrangeExitStrangeNum";
      TextView vipStrangeExitStrangeNum = (TextView) rootView.findViewById(id);
      if (vipStrangeExitStrangeNum == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_strange_num_;
      name = "vipStrangeExitStrangeNum1";
      TextView vipStrangeExitStrangeNum1 = (TextView) rootView.findViewById(id);
      if (vipStrangeExitStrangeNum1 == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_title_tv;
      name = "vipStrangeExitTitleTv";
      TextView vipStrangeExitTitleTv = (TextView) rootView.findViewById(id);
      if (vipStrangeExitTitleTv == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The cast of rootView to RelativeLayout
      // is the last check before the instance is built.
      return new DialogVipStrangeExitBinding((RelativeLayout) rootView, fragmentOrderBottomPrint,
          fragmentOrderBottomReturnGoods, fragmentOrderExitLeftRecycle,
          fragmentOrderLeftSearchEt, fragmentStrangeExitCenterLay, fragmentStrangeExitLeftLay,
          viewTransparent, vipStrangeExitCardNum, vipStrangeExitCardNum1, vipStrangeExitCardType,
          vipStrangeExitCardType1, vipStrangeExitCouponNum, vipStrangeExitCouponNum1,
          vipStrangeExitCouponType, vipStrangeExitPaintNum, vipStrangeExitPaintNum1,
          vipStrangeExitPayNum, vipStrangeExitPayNum1, vipStrangeExitPayType, vipStrangeExitPayType1,
          vipStrangeExitPhoneNum, vipStrangeExitPhoneNum1, vipStrangeExitStrangeNum,
          vipStrangeExitStrangeNum1, vipStrangeExitTitleTv);
    }
    // Reached only through a break. Example: if the layout lacks vip_strange_exit_coupon_type, the
    // first 13 lookups succeed, name becomes "vipStrangeExitCouponType", and the message reads
    // Missing required view with ID: vipStrangeExitCouponType, which gives the Java field name
    // rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
