/*
 * Binds item_policy_detail_view: a LinearLayout root holding a RelativeLayout container and text
 * views for a goods name and price. inflate creates the tree and bind resolves the three children
 * in order, throwing with the name of the first missing one. The finished binding therefore always
 * carries non-null views.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_policy_detail_view.xml.
 */
public final class ItemPolicyDetailViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlShowPolicyRootView;

  public final TextView tvGoodsName;

  public final TextView tvGoodsPrice;

  private ItemPolicyDetailViewBinding(LinearLayout rootView,
      RelativeLayout rlShowPolicyRootView, TextView tvGoodsName,
      TextView tvGoodsPrice) {
    this.rootView = rootView;
    this.rlShowPolicyRootView = rlShowPolicyRootView;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPolicyDetailViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPolicyDetailViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for its layout parameters. The explicit addView below is
    // the only place where the root joins a parent.
    View root = inflater.inflate(R.layout.item_policy_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPolicyDetailViewBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    missingId: {
      missingId = "rlShowPolicyRootView";
      // If the lookup returns a view of another class, the implicit cast to RelativeLayout fails
      // with ClassCastException rather than the missing-view exception.
      RelativeLayout rlShowPolicyRootView = rootView.findViewById(R.id.rl_show_policy_root_view);
      if (rlShowPolicyRootView == null) {
        break missingId;
      }

      missingId = "tvGoodsName";
      // tv_goods_name is also used in item_nm_goods_show_view. The search is limited to this
      // rootView, so the two layouts do not interfere.
      TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      missingId = "tvGoodsPrice";
      TextView tvGoodsPrice = rootView.findViewById(R.id.tv_goods_price);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      return new ItemPolicyDetailViewBinding((LinearLayout) rootView, rlShowPolicyRootView,
          tvGoodsName, tvGoodsPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
