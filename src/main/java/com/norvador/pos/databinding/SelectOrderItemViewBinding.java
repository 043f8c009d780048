/*
 * Wraps one inflated order-row layout and hands out typed references to its seven named child
 * views, so callers never look them up by ID themselves. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds every required child, fails fast with the first
 * missing field name, and only then runs the private constructor. The resulting object is
 * read-only: all references are final and set once, and getRoot gives back the same RelativeLayout
 * the tree was built from.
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

public final class SelectOrderItemViewBinding implements ViewBinding {
  /**
   * Held as the concrete RelativeLayout so getRoot can return it without a cast; bind assumes the
   * inflated root really is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID, separately from rootView; it may be the same object as rootView when the root
   * itself carries ll_root_view, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout llRootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvListNumber;

  @NonNull
  public final TextView tvOrderEmployeeName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderPaymentMoney;

  @NonNull
  public final TextView tvOrderTime;

  private SelectOrderItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llRootView, @NonNull TextView textView,
      @NonNull TextView tvListNumber, @NonNull TextView tvOrderEmployeeName,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderPaymentMoney,
      @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.llRootView = llRootView;
    this.textView = textView;
    this.tvListNumber = tvListNumber;
    this.tvOrderEmployeeName = tvOrderEmployeeName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPaymentMoney = tvOrderPaymentMoney;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout attributes against,
    // and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but
    // attachToRoot is always false so the inflater returns the layout root rather than the parent;
    // attaching is done explicitly below, and parent must be non-null when attachToParent is true
    // or addView throws.
    View root = inflater.inflate(R.layout.select_order_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOrderItemViewBinding bind(@NonNull View rootView) {
    // Records the field name of the first required view that is missing.
    String id;
    // Lookups run in field order, and the first null sets id and breaks out of the labeled block
    // straight to the throw, so only one missing view is reported. For example, if both
    // tv_order_no and tv_order_time are absent, the message names tvOrderNo.
    missingId: {
      RelativeLayout llRootView = rootView.findViewById(R.id.ll_root_view);
      if (llRootView == null) {
        id = "llRootView";
        break missingId;
      }

      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        id = "textView";
        break missingId;
      }

      TextView tvListNumber = rootView.findViewById(R.id.tv_list_number);
      if (tvListNumber == null) {
        id = "tvListNumber";
        break missingId;
      }

      TextView tvOrderEmployeeName = rootView.findViewById(R.id.tv_order_employee_name);
      if (tvOrderEmployeeName == null) {
        id = "tvOrderEmployeeName";
        break missingId;
      }

      TextView tvOrderNo = rootView.findViewById(R.id.tv_order_no);
      if (tvOrderNo == null) {
        id = "tvOrderNo";
        break missingId;
      }

      TextView tvOrderPaymentMoney = rootView.findViewById(R.id.tv_order_payment_money);
      if (tvOrderPaymentMoney == null) {
        id = "tvOrderPaymentMoney";
        break missingId;
      }

      TextView tvOrderTime = rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        id = "tvOrderTime";
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new SelectOrderItemViewBinding((RelativeLayout) rootView, llRootView, textView,
          tvListNumber, tvOrderEmployeeName, tvOrderNo, tvOrderPaymentMoney, tvOrderTime);
    }
    // Reachable only through a break, so id is always assigned here; the message carries the field
    // name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
