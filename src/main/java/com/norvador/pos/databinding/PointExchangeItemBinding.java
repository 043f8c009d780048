/*
 * Binds the point_exchange_item layout to four typed fields: a LinearLayout and three TextViews.
 * inflate creates the view tree and passes it to bind, or callers call bind directly on a tree
 * they already have. bind resolves each child once and fails fast on the first missing one, so a
 * binding object always holds non-null views under a FrameLayout root.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class PointExchangeItemBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a FrameLayout because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout rlShowGoodsFirstView;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvMoneyPrice;

  private PointExchangeItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rlShowGoodsFirstView, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvMoneyPrice) {
    this.rootView = rootView;
    this.rlShowGoodsFirstView = rlShowGoodsFirstView;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvMoneyPrice = tvMoneyPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointExchangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointExchangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while passing false lets the root get the parent's layout params without
    // being attached yet; the manual addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.point_exchange_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointExchangeItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    // Lookups run in field order and stop at the first absence, so with both the name and price
    // TextViews missing only tvGoodsName is reported.
    missingId: {
      id = R.id.rl_show_goods_first_view;
      missingName = "rlShowGoodsFirstView";
      LinearLayout rlShowGoodsFirstView = rootView.findViewById(id);
      if (rlShowGoodsFirstView == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      missingName = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      missingName = "tvGoodsPrice";
      TextView tvGoodsPrice = rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_money_price;
      missingName = "tvMoneyPrice";
      TextView tvMoneyPrice = rootView.findViewById(id);
      if (tvMoneyPrice == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view; the root must be a FrameLayout or the
      // cast throws.
      return new PointExchangeItemBinding((FrameLayout) rootView, rlShowGoodsFirstView, tvGoodsName,
          tvGoodsPrice, tvMoneyPrice);
    }
    // Reached only through a break, so missingName always holds the field name of the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
