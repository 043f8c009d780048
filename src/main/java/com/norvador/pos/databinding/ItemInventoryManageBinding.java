/*
 * Binds the item_inventory_manage layout, whose root must be a SwipeItemLayout, to typed fields
 * for its eight required children: two layouts, a nested SwipeItemLayout, three TextViews and two
 * plain Views. Both inflate overloads lead into bind, which looks each child up by id. bind builds
 * the binding only when all eight are present; otherwise it throws a NullPointerException with the
 * first missing field name.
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
import com.norvador.pos.widget.SwipeItemLayout;

public final class ItemInventoryManageBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final RelativeLayout flCancelGoods;

  @NonNull
  public final LinearLayout llGoodsRoot;

  /**
   * findViewById also matches the view it is called on, so if the root carries
   * root_swipe_item_layout, this field and getRoot() are the same object.
   */
  @NonNull
  public final SwipeItemLayout rootSwipeItemLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsOrder;

  /**
   * Typed as View despite its tv prefix, so no cast is made and any view class with this id is
   * accepted.
   */
  @NonNull
  public final View tvTotalLine;

  @NonNull
  public final View viewSelect;

  private ItemInventoryManageBinding(@NonNull SwipeItemLayout rootView,
      @NonNull RelativeLayout flCancelGoods, @NonNull LinearLayout llGoodsRoot,
      @NonNull SwipeItemLayout rootSwipeItemLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsOrder, @NonNull View tvTotalLine,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.flCancelGoods = flCancelGoods;
    this.llGoodsRoot = llGoodsRoot;
    this.rootSwipeItemLayout = rootSwipeItemLayout;
    this.tvAmount = tvAmount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsOrder = tvGoodsOrder;
    this.tvTotalLine = tvTotalLine;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned view is the SwipeItemLayout root that
    // bind casts to. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_inventory_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryManageBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing
    String missingId;
    missingId: {
      missingId = "flCancelGoods";
      // Example: a layout missing fl_cancel_goods fails here at once with Missing required view
      // with ID: flCancelGoods, before any other lookup runs.
      RelativeLayout flCancelGoods = (RelativeLayout) rootView.findViewById(R.id.fl_cancel_goods);
      if (flCancelGoods == null) {
        break missingId;
      }

      missingId = "llGoodsRoot";
      LinearLayout llGoodsRoot = (LinearLayout) rootView.findViewById(R.id.ll_goods_root);
      if (llGoodsRoot == null) {
        break missingId;
      }

      missingId = "rootSwipeItemLayout";
      SwipeItemLayout rootSwipeItemLayout = (SwipeItemLayout) rootView.findViewById(R.id.root_swipe_item_layout);
      if (rootSwipeItemLayout == null) {
        break missingId;
      }

      missingId = "tvAmount";
      TextView tvAmount = (TextView) rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvGoodsName";
      TextView tvGoodsName = (TextView) rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      missingId = "tvGoodsOrder";
      TextView tvGoodsOrder = (TextView) rootView.findViewById(R.id.tv_goods_order);
      if (tvGoodsOrder == null) {
        break missingId;
      }

      missingId = "tvTotalLine";
      // No cast here, unlike the earlier lookups, so an absent id is the only way this step fails.
      View tvTotalLine = rootView.findViewById(R.id.tv_total_line);
      if (tvTotalLine == null) {
        break missingId;
      }

      missingId = "viewSelect";
      View viewSelect = rootView.findViewById(R.id.view_select);
      if (viewSelect == null) {
        break missingId;
      }

      // The root cast to SwipeItemLayout happens only after all eight lookups succeed; a root of
      // another type throws ClassCastException here.
      return new ItemInventoryManageBinding((SwipeItemLayout) rootView, flCancelGoods, llGoodsRoot,
          rootSwipeItemLayout, tvAmount, tvGoodsName, tvGoodsOrder, tvTotalLine, viewSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
