/*
 * Wraps the vip_detail_id_type_spinner_down layout, whose whole content is a single TextView, so
 * the binding holds only that root and has no child lookups. Both inflate overloads end in bind.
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

public final class VipDetailIdTypeSpinnerDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VipDetailIdTypeSpinnerDownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailIdTypeSpinnerDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDetailIdTypeSpinnerDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_detail_id_type_spinner_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDetailIdTypeSpinnerDownBinding bind(@NonNull View rootView) {
    // With no children to find, this check is the only guard. Null input throws
    // NullPointerException with the message "rootView", and a root that is not a TextView throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VipDetailIdTypeSpinnerDownBinding((TextView) rootView);
  }
}
