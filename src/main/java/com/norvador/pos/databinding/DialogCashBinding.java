/*
 * Collects seven views of one FrameLayout-rooted layout: a Button, a LinearLayout and five
 * TextViews. Callers get an instance only through inflate or bind. bind looks each view up beneath
 * the root in a fixed order and throws at the first one absent, so every public field is non-null
 * once an instance exists.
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

public final class DialogCashBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button btComfirm;

  public final LinearLayout llCashContent;

  public final TextView successDialogTitleTv;

  public final TextView tvCouponsCount;

  public final TextView tvOrderCardChange;

  public final TextView tvOrderChange;

  public final TextView tvReciveMoney;

  /**
   * Five parameters share the TextView type, so the argument order in bind's return must match
   * this list. Swapping two of them would still compile and fill the wrong fields.
   */
  private DialogCashBinding(FrameLayout rootView, Button btComfirm,
      LinearLayout llCashContent, TextView successDialogTitleTv,
      TextView tvCouponsCount, TextView tvOrderCardChange,
      TextView tvOrderChange, TextView tvReciveMoney) {
    this.rootView = rootView;
    this.btComfirm = btComfirm;
    this.llCashContent = llCashContent;
    this.successDialogTitleTv = successDialogTitleTv;
    this.tvCouponsCount = tvCouponsCount;
    this.tvOrderCardChange = tvOrderCardChange;
    this.tvOrderChange = tvOrderChange;
    this.tvReciveMoney = tvReciveMoney;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCashBinding inflate(LayoutInflater inflater) {
    // Detached root: without a parent, LayoutInflater ignores the LayoutParams declared on the
    // layout's top element.
    return inflate(inflater, null, false);
  }

  public static DialogCashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cash, parent, false);
    // addView keeps the LayoutParams built against parent during inflation, so the root keeps the
    // sizes declared in the layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCashBinding bind(View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "btComfirm";
      Button btComfirm = rootView.findViewById(R.id.bt_comfirm);
      if (btComfirm == null) {
        break missingId;
      }

      missingId = "llCashContent";
      LinearLayout llCashContent = rootView.findViewById(R.id.ll_cash_content);
      if (llCashContent == null) {
        break missingId;
      }

      missingId = "successDialogTitleTv";
      // Lookups run in alphabetical field order, so successDialogTitleTv is checked after
      // llCashContent and before any tv field.
      TextView successDialogTitleTv = rootView.findViewById(R.id.success_dialog_title_tv);
      if (successDialogTitleTv == null) {
        break missingId;
      }

      missingId = "tvCouponsCount";
      TextView tvCouponsCount = rootView.findViewById(R.id.tv_coupons_count);
      if (tvCouponsCount == null) {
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

      missingId = "tvReciveMoney";
      TextView tvReciveMoney = rootView.findViewById(R.id.tv_recive_money);
      if (tvReciveMoney == null) {
        break missingId;
      }

      return new DialogCashBinding((FrameLayout) rootView, btComfirm, llCashContent,
          successDialogTitleTv, tvCouponsCount, tvOrderCardChange, tvOrderChange, tvReciveMoney);
    }
    // Example: a tree with every view except tv_recive_money passes six checks and then throws
    // "Missing required view with ID: tvReciveMoney".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
