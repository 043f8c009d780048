/*
 * Binds the order_quit_coupons_item_view layout: a LinearLayout root containing an ImageView, an
 * inner LinearLayout and three TextViews. A view from inflate, or one the caller already holds,
 * reaches bind. bind looks up the five children by ID in field order and builds the binding once
 * all of them exist. The IDs ll_root_view, tv_goods_detail_name, tv_goods_deteal_account and
 * tv_goods_deteil_price are also looked up by OrderQuitItemViewBinding, but each bind searches
 * only under its own root.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class OrderQuitCouponsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckCoupons;

  /**
   * Found by ID under the root. findViewById also matches the root itself, so if the root carried
   * ll_root_view, this field and getRoot would return the same object.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final TextView tvGoodsDetailName;

  @NonNull
  public final TextView tvGoodsDetealAccount;

  @NonNull
  public final TextView tvGoodsDeteilPrice;

  private OrderQuitCouponsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckCoupons, @NonNull LinearLayout llRootView,
      @NonNull TextView tvGoodsDetailName, @NonNull TextView tvGoodsDetealAccount,
      @NonNull TextView tvGoodsDeteilPrice) {
    this.rootView = rootView;
    this.ivCheckCoupons = ivCheckCoupons;
    this.llRootView = llRootView;
    this.tvGoodsDetailName = tvGoodsDetailName;
    this.tvGoodsDetealAccount = tvGoodsDetealAccount;
    this.tvGoodsDeteilPrice = tvGoodsDeteilPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderQuitCouponsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderQuitCouponsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the addView below attaches the root only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.order_quit_coupons_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderQuitCouponsItemViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing view stops the search. Example: if tv_goods_detail_name is absent, missingId is
    // "tvGoodsDetailName", and the two later TextViews are never looked up.
    missingId: {
      missingId = "ivCheckCoupons";
      id = R.id.iv_check_coupons;
      ImageView ivCheckCoupons = rootView.findViewById(id);
      if (ivCheckCoupons == null) {
        break missingId;
      }

      missingId = "llRootView";
      id = R.id.ll_root_view;
      LinearLayout llRootView = rootView.findViewById(id);
      if (llRootView == null) {
        break missingId;
      }

      missingId = "tvGoodsDetailName";
      id = R.id.tv_goods_detail_name;
      TextView tvGoodsDetailName = rootView.findViewById(id);
      if (tvGoodsDetailName == null) {
        break missingId;
      }

      missingId = "tvGoodsDetealAccount";
      id = R.id.tv_goods_deteal_account;
      TextView tvGoodsDetealAccount = rootView.findViewById(id);
      if (tvGoodsDetealAccount == null) {
        break missingId;
      }

      missingId = "tvGoodsDeteilPrice";
      id = R.id.tv_goods_deteil_price;
      TextView tvGoodsDeteilPrice = rootView.findViewById(id);
      if (tvGoodsDeteilPrice == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed; a root of another type
      // throws ClassCastException here.
      return new OrderQuitCouponsItemViewBinding((LinearLayout) rootView, ivCheckCoupons, llRootView,
          tvGoodsDetailName, tvGoodsDetealAccount, tvGoodsDeteilPrice);
    }
    // The message carries the field name from missingId, never the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
