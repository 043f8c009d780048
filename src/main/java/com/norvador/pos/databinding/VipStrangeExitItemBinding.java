/*
 * Holds references to the nine child views of one vip_strange_exit_item layout: a LinearLayout, a
 * RelativeLayout, six TextViews and one plain View. inflate builds the tree from that layout and
 * passes the root to bind. bind looks up each id in a fixed order and either builds the binding or
 * throws, naming the first field it could not find. Callers then set text or visibility through
 * the public fields instead of searching again, and every reference stays fixed for the binding's
 * lifetime.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class VipStrangeExitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVipStrangeExit;

  @NonNull
  public final TextView vipStrangeExitOldOrder;

  @NonNull
  public final RelativeLayout vipStrangeExitOrderLay;

  @NonNull
  public final TextView vipStrangeExitOrderMoney;

  @NonNull
  public final TextView vipStrangeExitOrderName;

  @NonNull
  public final TextView vipStrangeExitOrderNo;

  @NonNull
  public final TextView vipStrangeExitOrderOperator;

  @NonNull
  public final TextView vipStrangeExitOrderTime;

  /**
   * Declared as a plain View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final View vipStrangeExitOrderView;

  private VipStrangeExitItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVipStrangeExit, @NonNull TextView vipStrangeExitOldOrder,
      @NonNull RelativeLayout vipStrangeExitOrderLay, @NonNull TextView vipStrangeExitOrderMoney,
      @NonNull TextView vipStrangeExitOrderName, @NonNull TextView vipStrangeExitOrderNo,
      @NonNull TextView vipStrangeExitOrderOperator, @NonNull TextView vipStrangeExitOrderTime,
      @NonNull View vipStrangeExitOrderView) {
    this.rootView = rootView;
    this.llVipStrangeExit = llVipStrangeExit;
    this.vipStrangeExitOldOrder = vipStrangeExitOldOrder;
    this.vipStrangeExitOrderLay = vipStrangeExitOrderLay;
    this.vipStrangeExitOrderMoney = vipStrangeExitOrderMoney;
    this.vipStrangeExitOrderName = vipStrangeExitOrderName;
    this.vipStrangeExitOrderNo = vipStrangeExitOrderNo;
    this.vipStrangeExitOrderOperator = vipStrangeExitOrderOperator;
    this.vipStrangeExitOrderTime = vipStrangeExitOrderTime;
    this.vipStrangeExitOrderView = vipStrangeExitOrderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipStrangeExitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved, so the root keeps only the layout params it declares itself and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipStrangeExitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root comes back instead of the parent; the
    // parent, if present, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.vip_strange_exit_item, parent, false);
    // Attaching requires a non-null parent; the root is added last, after its own subtree is
    // complete.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipStrangeExitItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of the field it binds to.
    int id;
    String missingId;
    // Each step sets id and missingId before searching, so a break leaves both describing the
    // absent view; only missingId reaches the message.
    missingId: {
      id = R.id.ll_vip_strange_exit;
      missingId = "llVipStrangeExit";
      // The result is cast to the declared type on assignment, so a matching id with the wrong
      // widget class throws ClassCastException instead of breaking out.
      LinearLayout llVipStrangeExit = rootView.findViewById(id);
      if (llVipStrangeExit == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_old_order;
      missingId = "vipStrangeExitOldOrder";
      TextView vipStrangeExitOldOrder = rootView.findViewById(id);
      if (vipStrangeExitOldOrder == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_order_lay;
      missingId = "vipStrangeExitOrderLay";
      RelativeLayout vipStrangeExitOrderLay = rootView.findViewById(id);
      if (vipStrangeExitOrderLay == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_order_money;
      missingId = "vipStrangeExitOrderMoney";
      TextView vipStrangeExitOrderMoney = rootView.findViewById(id);
      if (vipStrangeExitOrderMoney == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_order_name;
      missingId = "vipStrangeExitOrderName";
      TextView vipStrangeExitOrderName = rootView.findViewById(id);
      if (vipStrangeExitOrderName == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_order_no;
      missingId = "vipStrangeExitOrderNo";
      TextView vipStrangeExitOrderNo = rootView.findViewById(id);
      if (vipStrangeExitOrderNo == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_order_operator;
      missingId = "vipStrangeExitOrderOperator";
      TextView vipStrangeExitOrderOperator = rootView.findViewById(id);
      if (vipStrangeExitOrderOperator == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_order_time;
      missingId = "vipStrangeExitOrderTime";
      TextView vipStrangeExitOrderTime = rootView.findViewById(id);
      if (vipStrangeExitOrderTime == null) {
        break missingId;
      }

      id = R.id.vip_strange_exit_order_view;
      missingId = "vipStrangeExitOrderView";
      // Because the type is View, this lookup can fail only by absence, never by cast.
      View vipStrangeExitOrderView = rootView.findViewById(id);
      if (vipStrangeExitOrderView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root itself must still be a LinearLayout
      // or the cast throws.
      return new VipStrangeExitItemBinding((LinearLayout) rootView, llVipStrangeExit,
          vipStrangeExitOldOrder, vipStrangeExitOrderLay, vipStrangeExitOrderMoney,
          vipStrangeExitOrderName, vipStrangeExitOrderNo, vipStrangeExitOrderOperator,
          vipStrangeExitOrderTime, vipStrangeExitOrderView);
    }
    // For example, if both vip_strange_exit_order_money and vip_strange_exit_order_time are
    // absent, the message names vipStrangeExitOrderMoney, because it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
