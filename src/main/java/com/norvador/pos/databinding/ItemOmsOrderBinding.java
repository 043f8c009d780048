/*
 * Binds the item_oms_order row layout, a ConstraintLayout holding text views for money, name,
 * order number, state and time plus a separate View. inflate produces the tree and bind collects
 * the six children in a fixed order, throwing on the first one that is absent. A successful
 * binding therefore always has every field non-null.
 */
package com.norvador.pos.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_oms_order.xml.
 */
public final class ItemOmsOrderBinding implements ViewBinding {
  /**
   * Typed as the support-library ConstraintLayout, so getRoot returns that type without a cast.
   */
  private final ConstraintLayout rootView;

  public final TextView tvMoney;

  public final TextView tvName;

  public final TextView tvOrderNo;

  public final TextView tvState;

  public final TextView tvTime;

  /**
   * A bare View rather than a widget, so only generic View operations are available on it.
   */
  public final View viewSelect;

  private ItemOmsOrderBinding(ConstraintLayout rootView, TextView tvMoney,
      TextView tvName, TextView tvOrderNo, TextView tvState,
      TextView tvTime, View viewSelect) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.viewSelect = viewSelect;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemOmsOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOmsOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. Attachment below is an explicit addView, so
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_oms_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOmsOrderBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    // Six sequential lookups share one failure path. With tv_money, tv_name and tv_order_no
    // present but tv_state absent, the exception names "tvState" and tv_time is never searched.
    missingId: {
      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvOrderNo";
      TextView tvOrderNo = rootView.findViewById(R.id.tv_order_no);
      if (tvOrderNo == null) {
        break missingId;
      }

      missingId = "tvState";
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "viewSelect";
      View viewSelect = rootView.findViewById(R.id.view_select);
      if (viewSelect == null) {
        break missingId;
      }

      return new ItemOmsOrderBinding((ConstraintLayout) rootView, tvMoney, tvName, tvOrderNo,
          tvState, tvTime, viewSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
