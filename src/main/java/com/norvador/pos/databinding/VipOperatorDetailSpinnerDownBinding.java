/*
 * Binds the vip_operator_detail_spinner_down layout, which is just a single TextView, so the
 * binding keeps that view as its root and exposes nothing else. inflate always delegates to bind.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class VipOperatorDetailSpinnerDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VipOperatorDetailSpinnerDownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipOperatorDetailSpinnerDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipOperatorDetailSpinnerDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_operator_detail_spinner_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipOperatorDetailSpinnerDownBinding bind(@NonNull View rootView) {
    // The sole validation: null input throws NullPointerException with the message "rootView". A
    // root that is not a TextView then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VipOperatorDetailSpinnerDownBinding((TextView) rootView);
  }
}
