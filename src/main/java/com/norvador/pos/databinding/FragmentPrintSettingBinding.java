/*
 * Binds the three child views of R.layout.fragment_print_setting to final fields. It works either
 * on a tree that inflate has just created or on one the caller passes to bind. bind searches for
 * the views in order and throws at the first one that is absent; otherwise the private constructor
 * stores them with the LinearLayout root.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentPrintSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOmsPrintType;

  @NonNull
  public final TextView tvOmsPrintType;

  @NonNull
  public final TextView tvSave;

  private FragmentPrintSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOmsPrintType, @NonNull TextView tvOmsPrintType,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llOmsPrintType = llOmsPrintType;
    this.tvOmsPrintType = tvOmsPrintType;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_print_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "llOmsPrintType";
      LinearLayout llOmsPrintType = (LinearLayout) rootView.findViewById(R.id.ll_oms_print_type);
      if (llOmsPrintType == null) {
        break missingId;
      }

      missingId = "tvOmsPrintType";
      TextView tvOmsPrintType = (TextView) rootView.findViewById(R.id.tv_oms_print_type);
      if (tvOmsPrintType == null) {
        break missingId;
      }

      missingId = "tvSave";
      // findViewById searches only this tree, so another layout that also uses the ID name tv_save
      // does not affect this lookup.
      TextView tvSave = (TextView) rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException. A missing view
      // goes to the throw below instead, for example "Missing required view with ID: tvSave".
      return new FragmentPrintSettingBinding((LinearLayout) rootView, llOmsPrintType,
          tvOmsPrintType, tvSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
