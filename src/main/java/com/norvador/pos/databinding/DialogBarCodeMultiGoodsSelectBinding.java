/*
 * Wraps one inflated layout whose root is a RadiusCardView and exposes its RecyclerView and a
 * TextView. inflate creates the tree and defers to bind, which checks both children in order
 * before building the object.
 */
package com.norvador.pos.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.RadiusCardView;

public final class DialogBarCodeMultiGoodsSelectBinding implements ViewBinding {
  private final RadiusCardView rootView;

  public final RecyclerView rvGoods;

  public final TextView tvCancel;

  private DialogBarCodeMultiGoodsSelectBinding(RadiusCardView rootView,
      RecyclerView rvGoods, TextView tvCancel) {
    this.rootView = rootView;
    this.rvGoods = rvGoods;
    this.tvCancel = tvCancel;
  }

  @Override
  public RadiusCardView getRoot() {
    return rootView;
  }

  public static DialogBarCodeMultiGoodsSelectBinding inflate(LayoutInflater inflater) {
    // With no parent, the root stays detached and LayoutInflater does not build LayoutParams for
    // the layout's top element. Add the root to a container later, or use the three-argument form.
    return inflate(inflater, null, false);
  }

  public static DialogBarCodeMultiGoodsSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bar_code_multi_goods_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBarCodeMultiGoodsSelectBinding bind(View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      // rvGoods is checked before tvCancel, so if both are absent the exception names rvGoods.
      missingId = "rvGoods";
      RecyclerView rvGoods = rootView.findViewById(R.id.rv_goods);
      if (rvGoods == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so a root that is not a RadiusCardView
      // fails here with ClassCastException.
      return new DialogBarCodeMultiGoodsSelectBinding((RadiusCardView) rootView, rvGoods, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
