/*
 * Wraps a layout made of a single TextView with no named children, so the binding holds only its
 * root. inflate creates the view and passes it to bind, which rejects null and casts. getRoot
 * returns that same TextView for the caller to fill or attach.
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

public final class SpinnerDownAddVipDailogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerDownAddVipDailogBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDownAddVipDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDownAddVipDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the TextView itself is returned; a true attachToParent with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.spinner_down_add_vip_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDownAddVipDailogBinding bind(@NonNull View rootView) {
    // Only a null root is rejected, because the binding exposes no child views to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException rather than
    // NullPointerException.
    return new SpinnerDownAddVipDailogBinding((TextView) rootView);
  }
}
