/*
 * Binds the vip_detail_id_type_spinner_down_new layout, which consists of one TextView root and
 * nothing else, so getRoot returns that TextView and there are no child fields. inflate always
 * passes its result to bind.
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

public final class VipDetailIdTypeSpinnerDownNewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VipDetailIdTypeSpinnerDownNewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailIdTypeSpinnerDownNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDetailIdTypeSpinnerDownNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_detail_id_type_spinner_down_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDetailIdTypeSpinnerDownNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout's root is a TextView, and any other root type throws
    // ClassCastException. Null input was already rejected above with the message "rootView".
    return new VipDetailIdTypeSpinnerDownNewBinding((TextView) rootView);
  }
}
