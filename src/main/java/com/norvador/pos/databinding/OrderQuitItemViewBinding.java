/*
 * Binds the order_quit_item_view layout: a LinearLayout root with an EditText, an inner
 * LinearLayout and four TextViews. Both inflate overloads hand the new view to bind. bind resolves
 * the six children by ID in field order and builds the binding only if none is missing. It shares
 * four child IDs with OrderQuitCouponsItemViewBinding, but it requires et_goods_quit_account and
 * tv_goods_quit_total_account where that class requires iv_check_coupons.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class OrderQuitItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this binding; the binding hands out the reference but attaches no
   * listener, so reading or watching its text is left to the caller.
   */
  @NonNull
  public final EditText etGoodsQuitAccount;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final TextView tvGoodsDetailName;

  @NonNull
  public final TextView tvGoodsDetealAccount;

  @NonNull
  public final TextView tvGoodsDeteilPrice;

  @NonNull
  public final TextView tvGoodsQuitTotalAccount;

  private OrderQuitItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etGoodsQuitAccount, @NonNull LinearLayout llRootView,
      @NonNull TextView tvGoodsDetailName, @NonNull TextView tvGoodsDetealAccount,
      @NonNull TextView tvGoodsDeteilPrice, @NonNull TextView tvGoodsQuitTotalAccount) {
    this.rootView = rootView;
    this.etGoodsQuitAccount = etGoodsQuitAccount;
    this.llRootView = llRootView;
    this.tvGoodsDetailName = tvGoodsDetailName;
    this.tvGoodsDetealAccount = tvGoodsDetealAccount;
    this.tvGoodsDeteilPrice = tvGoodsDeteilPrice;
    this.tvGoodsQuitTotalAccount = tvGoodsQuitTotalAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderQuitItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderQuitItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only decides the root's layout params; the root joins parent through addView below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.order_quit_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows addView, so a failed bind leaves the root attached when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static OrderQuitItemViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // If et_goods_quit_account is missing, the very first lookup breaks out with missingId
    // "etGoodsQuitAccount", and none of the other five IDs is searched.
    missingId: {
      missingId = "etGoodsQuitAccount";
      id = R.id.et_goods_quit_account;
      EditText etGoodsQuitAccount = rootView.findViewById(id);
      if (etGoodsQuitAccount == null) {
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

      missingId = "tvGoodsQuitTotalAccount";
      id = R.id.tv_goods_quit_total_account;
      TextView tvGoodsQuitTotalAccount = rootView.findViewById(id);
      if (tvGoodsQuitTotalAccount == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast then requires the root to be
      // a LinearLayout, or it throws ClassCastException.
      return new OrderQuitItemViewBinding((LinearLayout) rootView, etGoodsQuitAccount, llRootView,
          tvGoodsDetailName, tvGoodsDetealAccount, tvGoodsDeteilPrice, tvGoodsQuitTotalAccount);
    }
    // Only the first missing field name is reported, because the block exits at the first null
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
