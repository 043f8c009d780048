/*
 * Wraps a one-TextView layout with no named child views, so the binding carries only its root.
 * inflate builds the view and delegates to bind. bind rejects a null root and casts it before
 * wrapping.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SpinnerDownItemFragmentGoodsMaintenanceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerDownItemFragmentGoodsMaintenanceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDownItemFragmentGoodsMaintenanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDownItemFragmentGoodsMaintenanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView root is returned; it joins parent only through the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_down_item_fragment_goods_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDownItemFragmentGoodsMaintenanceBinding bind(@NonNull View rootView) {
    // The sole check, because this binding exposes nothing beyond its root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with ClassCastException rather than the null
    // check above.
    return new SpinnerDownItemFragmentGoodsMaintenanceBinding((TextView) rootView);
  }
}
