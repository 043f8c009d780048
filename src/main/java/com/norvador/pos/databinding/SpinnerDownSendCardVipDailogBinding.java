/*
 * Wraps a one-TextView layout with no named children, so the binding is just its root. inflate
 * creates the view and hands it to bind. bind rejects null and casts before wrapping.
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

public final class SpinnerDownSendCardVipDailogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerDownSendCardVipDailogBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDownSendCardVipDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDownSendCardVipDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView comes back rather than the parent; it is attached only
    // by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_down_send_card_vip_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDownSendCardVipDailogBinding bind(@NonNull View rootView) {
    // The only check, because no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    return new SpinnerDownSendCardVipDailogBinding((TextView) rootView);
  }
}
