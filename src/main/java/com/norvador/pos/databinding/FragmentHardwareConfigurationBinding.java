/*
 * Binds the hardware configuration layout, R.layout.fragment_hardware_configuration, whose root is
 * a LinearLayout. inflate always ends in bind, which finds six views by id in a fixed order and
 * builds the instance only when none is missing. Otherwise a NullPointerException names the first
 * absent field, such as ll2.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * 功能:硬件配置页面
 */
public final class FragmentHardwareConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDeviceSn;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llPayMode;

  @NonNull
  public final TextView tvPayMode;

  @NonNull
  public final TextView tvSave;

  /**
   * Private and reached only from bind. ll1, ll2 and llPayMode share a type, so their argument
   * order at the call must match this parameter list.
   */
  private FragmentHardwareConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDeviceSn, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout llPayMode, @NonNull TextView tvPayMode, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etDeviceSn = etDeviceSn;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llPayMode = llPayMode;
    this.tvPayMode = tvPayMode;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHardwareConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHardwareConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the returned view is the inflated LinearLayout, which bind
    // needs; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_hardware_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHardwareConfigurationBinding bind(@NonNull View rootView) {
    String id;
    // id is set before each lookup, and a null result breaks out to the throw with that name. The
    // reported names differ in form from the resource ids; for example, R.id.ll_1 is reported as
    // ll1.
    missingId: {
      id = "etDeviceSn";
      EditText etDeviceSn = rootView.findViewById(R.id.et_device_sn);
      if (etDeviceSn == null) {
        break missingId;
      }

      id = "ll1";
      LinearLayout ll1 = rootView.findViewById(R.id.ll_1);
      if (ll1 == null) {
        break missingId;
      }

      id = "ll2";
      LinearLayout ll2 = rootView.findViewById(R.id.ll_2);
      if (ll2 == null) {
        break missingId;
      }

      id = "llPayMode";
      LinearLayout llPayMode = rootView.findViewById(R.id.ll_pay_mode);
      if (llPayMode == null) {
        break missingId;
      }

      id = "tvPayMode";
      TextView tvPayMode = rootView.findViewById(R.id.tv_pay_mode);
      if (tvPayMode == null) {
        break missingId;
      }

      id = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHardwareConfigurationBinding((LinearLayout) rootView, etDeviceSn, ll1, ll2,
          llPayMode, tvPayMode, tvSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
