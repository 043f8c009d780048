/*
 * Holds direct references to the views of the dialog_vip_purchase_record layout: one RecyclerView
 * and ten TextViews. inflate creates the tree, may attach it to a parent, and passes the root to
 * bind. bind resolves each id once, then either constructs the holder or throws an exception
 * naming the first missing view. Callers then work through the public fields.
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
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Constructed only through bind, so all eleven public fields are non-null and sit under the same
 * LinearLayout root.
 */
public final class DialogVipPurchaseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the support-library RecyclerView. A different RecyclerView class under this id would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView rvPurchaseRecords;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMoney;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvPurchaseType;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Ten parameters share the TextView type, so a swapped argument in bind would compile silently;
   * the order must follow the field list.
   */
  private DialogVipPurchaseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPurchaseRecords, @NonNull TextView tvCancel,
      @NonNull TextView tvExpireTime, @NonNull TextView tvLevel, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentMoney, @NonNull TextView tvPhone, @NonNull TextView tvPurchaseTime,
      @NonNull TextView tvPurchaseType, @NonNull TextView tvRefund, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.rvPurchaseRecords = rvPurchaseRecords;
    this.tvCancel = tvCancel;
    this.tvExpireTime = tvExpireTime;
    this.tvLevel = tvLevel;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMoney = tvPaymentMoney;
    this.tvPhone = tvPhone;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvPurchaseType = tvPurchaseType;
    this.tvRefund = tvRefund;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPurchaseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPurchaseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. A null parent combined
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_vip_purchase_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPurchaseRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can report the missing view.
    String missingId;
    // Each break carries the name of the lookup that returned null out to the throw; success
    // returns from inside the block.
    missingId: {
      missingId = "rvPurchaseRecords";
      RecyclerView rvPurchaseRecords = rootView.findViewById(R.id.rv_purchase_records);
      if (rvPurchaseRecords == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvExpireTime";
      TextView tvExpireTime = rootView.findViewById(R.id.tv_expire_time);
      if (tvExpireTime == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      missingId = "tvPaymentMethod";
      TextView tvPaymentMethod = rootView.findViewById(R.id.tv_payment_method);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      missingId = "tvPaymentMoney";
      TextView tvPaymentMoney = rootView.findViewById(R.id.tv_payment_money);
      if (tvPaymentMoney == null) {
        break missingId;
      }

      missingId = "tvPhone";
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "tvPurchaseTime";
      TextView tvPurchaseTime = rootView.findViewById(R.id.tv_purchase_time);
      if (tvPurchaseTime == null) {
        break missingId;
      }

      missingId = "tvPurchaseType";
      TextView tvPurchaseType = rootView.findViewById(R.id.tv_purchase_type);
      if (tvPurchaseType == null) {
        break missingId;
      }

      missingId = "tvRefund";
      TextView tvRefund = rootView.findViewById(R.id.tv_refund);
      if (tvRefund == null) {
        break missingId;
      }

      missingId = "tvStartTime";
      TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new DialogVipPurchaseRecordBinding((LinearLayout) rootView, rvPurchaseRecords,
          tvCancel, tvExpireTime, tvLevel, tvPaymentMethod, tvPaymentMoney, tvPhone,
          tvPurchaseTime, tvPurchaseType, tvRefund, tvStartTime);
    }
    // For example, a layout lacking tv_refund fails after nine successful lookups with a message
    // ending in "tvRefund", and tv_start_time is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
