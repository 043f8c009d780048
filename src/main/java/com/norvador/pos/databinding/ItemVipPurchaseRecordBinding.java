/*
 * Binds the item_vip_purchase_record layout: a ConstraintLayout root whose descendants are an
 * inner ConstraintLayout (cl_root), four order TextViews for money, number, time and type, and a
 * plain View v_select_tag. The inflate overloads hand the inflated tree to bind, which checks the
 * six IDs in declaration order. It constructs the binding only when all six are found, so no
 * public field of a returned binding is null.
 */
package com.norvador.pos.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemVipPurchaseRecordBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /** 根 */
  public final ConstraintLayout clRoot;

  /** 订单金额 */
  public final TextView tvOrderMoney;

  /** 订单号 */
  public final TextView tvOrderNo;

  /** 订单时间 */
  public final TextView tvOrderTime;

  /** 订单类型 */
  public final TextView tvOrderType;

  /**
   * Held as a plain View, so no widget-specific cast is applied to v_select_tag.
   */
  public final View vSelectTag;

  private ItemVipPurchaseRecordBinding(ConstraintLayout rootView,
      ConstraintLayout clRoot, TextView tvOrderMoney,
      TextView tvOrderNo, TextView tvOrderTime, TextView tvOrderType,
      View vSelectTag) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.vSelectTag = vSelectTag;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemVipPurchaseRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToParent false and added by addView when asked, so the
   * returned binding always wraps the layout root even when attaching.
   */
  public static ItemVipPurchaseRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_purchase_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVipPurchaseRecordBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "clRoot";
      // findViewById also checks the view it is called on, so if the root itself carries the
      // cl_root ID, clRoot is the same object as rootView.
      ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "tvOrderMoney";
      TextView tvOrderMoney = (TextView) rootView.findViewById(R.id.tv_order_money);
      if (tvOrderMoney == null) {
        break missingId;
      }

      missingId = "tvOrderNo";
      TextView tvOrderNo = (TextView) rootView.findViewById(R.id.tv_order_no);
      if (tvOrderNo == null) {
        break missingId;
      }

      missingId = "tvOrderTime";
      TextView tvOrderTime = (TextView) rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        break missingId;
      }

      missingId = "tvOrderType";
      TextView tvOrderType = (TextView) rootView.findViewById(R.id.tv_order_type);
      if (tvOrderType == null) {
        break missingId;
      }

      missingId = "vSelectTag";
      // No cast here, so any view type with this ID is accepted.
      View vSelectTag = rootView.findViewById(R.id.v_select_tag);
      if (vSelectTag == null) {
        break missingId;
      }

      return new ItemVipPurchaseRecordBinding((ConstraintLayout) rootView, clRoot, tvOrderMoney,
          tvOrderNo, tvOrderTime, tvOrderType, vSelectTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
