/*
 * Binds one row from adjust_goods_item_view, whose root is a SwipeItemLayout, to fourteen typed
 * child views: layouts, images, text views and a plain View. inflate builds a row and passes it to
 * bind. bind resolves the children one by one in a fixed order and builds the binding only if all
 * are present, so holders of this object need no null checks on its fields. Because bind is public
 * and static, it can also wrap a row inflated elsewhere, provided the root is a SwipeItemLayout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.SwipeItemLayout;

public final class AdjustGoodsItemViewBinding implements ViewBinding {
  /**
   * Typed as SwipeItemLayout, so getRoot hands callers that class without a cast.
   */
  @NonNull
  private final SwipeItemLayout rootView;

  /**
   * Declared as RelativeLayout; the view with id fl_cancel_goods must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout flCancelGoods;

  @NonNull
  public final ImageView ivDelGoods;

  @NonNull
  public final ImageView ivNoSaleGoods;

  @NonNull
  public final LinearLayout llGoodsRoot;

  @NonNull
  public final LinearLayout llShowPrice3;

  @NonNull
  public final LinearLayout llShowPrice4;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsOrder;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvResetPrice1;

  @NonNull
  public final TextView tvResetPrice2;

  @NonNull
  public final TextView tvResetPrice3;

  @NonNull
  public final TextView tvResetPrice4;

  /**
   * Kept as a plain View, so any widget type under view_select satisfies the lookup.
   */
  @NonNull
  public final View viewSelect;

  /**
   * Fifteen parameters in field order, which bind passes positionally. Adding or reordering a view
   * means changing the fields, this signature and the call at the end of bind together.
   */
  private AdjustGoodsItemViewBinding(@NonNull SwipeItemLayout rootView,
      @NonNull RelativeLayout flCancelGoods, @NonNull ImageView ivDelGoods,
      @NonNull ImageView ivNoSaleGoods, @NonNull LinearLayout llGoodsRoot,
      @NonNull LinearLayout llShowPrice3, @NonNull LinearLayout llShowPrice4,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsOrder, @NonNull TextView tvRealPrice,
      @NonNull TextView tvResetPrice1, @NonNull TextView tvResetPrice2,
      @NonNull TextView tvResetPrice3, @NonNull TextView tvResetPrice4, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.flCancelGoods = flCancelGoods;
    this.ivDelGoods = ivDelGoods;
    this.ivNoSaleGoods = ivNoSaleGoods;
    this.llGoodsRoot = llGoodsRoot;
    this.llShowPrice3 = llShowPrice3;
    this.llShowPrice4 = llShowPrice4;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsOrder = tvGoodsOrder;
    this.tvRealPrice = tvRealPrice;
    this.tvResetPrice1 = tvResetPrice1;
    this.tvResetPrice2 = tvResetPrice2;
    this.tvResetPrice3 = tvResetPrice3;
    this.tvResetPrice4 = tvResetPrice4;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjustGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the row's root
    // comes back without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjustGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying a parent with attach false lets the inflater create layout parameters from that
    // parent without adding the row, so the caller can add it later.
    View root = inflater.inflate(R.layout.adjust_goods_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjustGoodsItemViewBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // Fourteen lookups run in field order; the first that returns null sets missingName and exits
    // here. For example, a layout lacking both ll_show_price_4 and view_select throws with
    // "llShowPrice4", because that lookup runs earlier.
    missingId: {
      id = R.id.fl_cancel_goods;
      missingName = "flCancelGoods";
      RelativeLayout flCancelGoods = rootView.findViewById(id);
      if (flCancelGoods == null) {
        break missingId;
      }

      id = R.id.iv_del_goods;
      missingName = "ivDelGoods";
      ImageView ivDelGoods = rootView.findViewById(id);
      if (ivDelGoods == null) {
        break missingId;
      }

      id = R.id.iv_no_sale_goods;
      missingName = "ivNoSaleGoods";
      ImageView ivNoSaleGoods = rootView.findViewById(id);
      if (ivNoSaleGoods == null) {
        break missingId;
      }

      id = R.id.ll_goods_root;
      missingName = "llGoodsRoot";
      LinearLayout llGoodsRoot = rootView.findViewById(id);
      if (llGoodsRoot == null) {
        break missingId;
      }

      id = R.id.ll_show_price_3;
      missingName = "llShowPrice3";
      LinearLayout llShowPrice3 = rootView.findViewById(id);
      if (llShowPrice3 == null) {
        break missingId;
      }

      id = R.id.ll_show_price_4;
      missingName = "llShowPrice4";
      LinearLayout llShowPrice4 = rootView.findViewById(id);
      if (llShowPrice4 == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      missingName = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_order;
      missingName = "tvGoodsOrder";
      TextView tvGoodsOrder = rootView.findViewById(id);
      if (tvGoodsOrder == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      missingName = "tvRealPrice";
      TextView tvRealPrice = rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_reset_price1;
      missingName = "tvResetPrice1";
      TextView tvResetPrice1 = rootView.findViewById(id);
      if (tvResetPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_reset_price2;
      missingName = "tvResetPrice2";
      TextView tvResetPrice2 = rootView.findViewById(id);
      if (tvResetPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_reset_price3;
      missingName = "tvResetPrice3";
      TextView tvResetPrice3 = rootView.findViewById(id);
      if (tvResetPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_reset_price4;
      missingName = "tvResetPrice4";
      TextView tvResetPrice4 = rootView.findViewById(id);
      if (tvResetPrice4 == null) {
        break missingId;
      }

      id = R.id.view_select;
      missingName = "viewSelect";
      View viewSelect = rootView.findViewById(id);
      if (viewSelect == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast of rootView is the last check
      // and fails if the root is not a SwipeItemLayout.
      return new AdjustGoodsItemViewBinding((SwipeItemLayout) rootView, flCancelGoods, ivDelGoods,
          ivNoSaleGoods, llGoodsRoot, llShowPrice3, llShowPrice4, tvGoodsName, tvGoodsOrder,
          tvRealPrice, tvResetPrice1, tvResetPrice2, tvResetPrice3, tvResetPrice4, viewSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
