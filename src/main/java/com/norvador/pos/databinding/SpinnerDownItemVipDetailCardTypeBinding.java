/*
 * Wraps a layout that is a single TextView with no named children; only the root is held. inflate
 * builds the view and passes it to bind, which rejects null, casts, and wraps it so getRoot
 * returns it.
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

public final class SpinnerDownItemVipDetailCardTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerDownItemVipDetailCardTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDownItemVipDetailCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDownItemVipDetailCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always returns the TextView root; when attachToParent is true it is added explicitly, and a
    // null parent then throws from addView.
    View root = inflater.inflate(R.layout.spinner_down_item_vip_detail_card_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDownItemVipDetailCardTypeBinding bind(@NonNull View rootView) {
    // Null is the only input rejected here, because there are no required child views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results when the root is any view other than a TextView.
    return new SpinnerDownItemVipDetailCardTypeBinding((TextView) rootView);
  }
}
