/*
 * Wraps the item_coupon_type layout, whose FrameLayout root holds the single tvCouponType text
 * view. Inflation routes through bind, which looks up that view once and throws if it is absent,
 * so a built instance always has both references set.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemCouponTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCouponType;

  private ItemCouponTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCouponType) {
    this.rootView = rootView;
    this.tvCouponType = tvCouponType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to create layout params against, so the root's own
    // layout size attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponTypeBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception.
    String missingName;
    missingId: {
      missingName = "tvCouponType";
      TextView tvCouponType = rootView.findViewById(R.id.tv_coupon_type);
      if (tvCouponType == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new ItemCouponTypeBinding((FrameLayout) rootView, tvCouponType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
