/*
 * Wraps fourteen required children of one FrameLayout-rooted layout: a Button, five LinearLayouts
 * and eight TextViews, several paired by name, such as llPoint with tvPoint. inflate builds the
 * tree, optionally attaches it, and passes the root to bind. bind searches for each child in
 * alphabetical field order and either constructs the binding with all of them or throws at the
 * first absent one. Every field is final, so the binding keeps pointing at the same views for as
 * long as it lives, even if they are later removed from the tree.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogCashCompleteBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button btComfirm;

  public final LinearLayout llCashContent;

  /**
   * Each LinearLayout and its like-named TextView, such as llCoupons and tvCouponsCount, is a
   * separate lookup. bind requires both, so a layout that keeps one without the other fails.
   */
  public final LinearLayout llCoupons;

  public final LinearLayout llGiftMoney;

  public final LinearLayout llGrowthValue;

  public final LinearLayout llPoint;

  public final TextView successDialogTitleTv;

  public final TextView tvCouponsCount;

  public final TextView tvGiftMoney;

  public final TextView tvGrowthValue;

  public final TextView tvOrderCardChange;

  public final TextView tvOrderChange;

  public final TextView tvPoint;

  public final TextView tvReciveMoney;

  /**
   * Every parameter except the Button shares its type with another, so bind's return must list
   * them in exactly this order. A swap of two LinearLayouts or two TextViews still compiles.
   */
  private DialogCashCompleteBinding(FrameLayout rootView, Button btComfirm,
      LinearLayout llCashContent, LinearLayout llCoupons,
      LinearLayout llGiftMoney, LinearLayout llGrowthValue,
      LinearLayout llPoint, TextView successDialogTitleTv,
      TextView tvCouponsCount, TextView tvGiftMoney,
      TextView tvGrowthValue, TextView tvOrderCardChange,
      TextView tvOrderChange, TextView tvPoint,
      TextView tvReciveMoney) {
    this.rootView = rootView;
    this.btComfirm = btComfirm;
    this.llCashContent = llCashContent;
    this.llCoupons = llCoupons;
    this.llGiftMoney = llGiftMoney;
    this.llGrowthValue = llGrowthValue;
    this.llPoint = llPoint;
    this.successDialogTitleTv = successDialogTitleTv;
    this.tvCouponsCount = tvCouponsCount;
    this.tvGiftMoney = tvGiftMoney;
    this.tvGrowthValue = tvGrowthValue;
    this.tvOrderCardChange = tvOrderCardChange;
    this.tvOrderChange = tvOrderChange;
    this.tvPoint = tvPoint;
    this.tvReciveMoney = tvReciveMoney;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCashCompleteBinding inflate(LayoutInflater inflater) {
    // Fixes parent to null and attachToParent to false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static DialogCashCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cash_complete, parent, false);
    // The root is added before bind runs, so if bind throws, the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCashCompleteBinding bind(View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "btComfirm";
      // Thirteen more lookups follow this pattern. Each reassigns missingId before searching, so
      // the string always names the view whose search just ran.
      Button btComfirm = rootView.findViewById(R.id.bt_comfirm);
      if (btComfirm == null) {
        break missingId;
      }

      missingId = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(R.id.ll_cash_content);
      if (llCashContent == null) {
        break missingId;
      }

      missingId = "llCoupons";
      LinearLayout llCoupons = rootView.findViewById(R.id.ll_coupons);
      if (llCoupons == null) {
        break missingId;
      }

      missingId = "llGiftMoney";
      LinearLayout llGiftMoney = rootView.findViewById(R.id.ll_gift_money);
      if (llGiftMoney == null) {
        break missingId;
      }

      missingId = "llGrowthValue";
      LinearLayout llGrowthValue = rootView.findViewById(R.id.ll_growth_value);
      if (llGrowthValue == null) {
        break missingId;
      }

      missingId = "llPoint";
      LinearLayout llPoint = rootView.findViewById(R.id.ll_point);
      if (llPoint == null) {
        break missingId;
      }

      missingId = "successDialogTitleTv";
      TextView successDialogTitleTv = rootView.findViewById(R.id.success_dialog_title_tv);
      if (successDialogTitleTv == null) {
        break missingId;
      }

      missingId = "tvCouponsCount";
      TextView tvCouponsCount = rootView.findViewById(R.id.tv_coupons_count);
      if (tvCouponsCount == null) {
        break missingId;
      }

      missingId = "tvGiftMoney";
      TextView tvGiftMoney = rootView.findViewById(R.id.tv_gift_money);
      if (tvGiftMoney == null) {
        break missingId;
      }

      missingId = "tvGrowthValue";
      TextView tvGrowthValue = rootView.findViewById(R.id.tv_growth_value);
      if (tvGrowthValue == null) {
        break missingId;
      }

      missingId = "tvOrderCardChange";
      TextView tvOrderCardChange = rootView.findViewById(R.id.tv_order_card_change);
      if (tvOrderCardChange == null) {
        break missingId;
      }

      missingId = "tvOrderChange";
      TextView tvOrderChange = rootView.findViewById(R.id.tv_order_change);
      if (tvOrderChange == null) {
        break missingId;
      }

      missingId = "tvPoint";
      TextView tvPoint = rootView.findViewById(R.id.tv_point);
      if (tvPoint == null) {
        break missingId;
      }

      missingId = "tvReciveMoney";
      TextView tvReciveMoney = rootView.findViewById(R.id.tv_recive_money);
      if (tvReciveMoney == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The root is cast, not searched, so bind on a view that is
      // not a FrameLayout fails here with ClassCastException even when every child exists.
      return new DialogCashCompleteBinding((FrameLayout) rootView, btComfirm, llCashContent,
          llCoupons, llGiftMoney, llGrowthValue, llPoint, successDialogTitleTv, tvCouponsCount,
          tvGiftMoney, tvGrowthValue, tvOrderCardChange, tvOrderChange, tvPoint, tvReciveMoney);
    }
    // With a tree missing both ll_point and tv_point, the llPoint check breaks first, so the
    // message ends in llPoint and tv_point is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
