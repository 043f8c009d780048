/*
 * Exposes a RecyclerView and a cancel text view found under a linear-layout root inflated from
 * dialog_third_sale_mode. Both inflate overloads end in bind, which fails with a
 * NullPointerException naming the first missing field rather than returning a partial binding.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogThirdSaleModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSaleMode;

  @NonNull
  public final TextView tvCancel;

  private DialogThirdSaleModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSaleMode, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvSaleMode = rvSaleMode;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThirdSaleModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThirdSaleModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_third_sale_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThirdSaleModeBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      RecyclerView rvSaleMode = (RecyclerView) rootView.findViewById(R.id.rv_sale_mode);
      if (rvSaleMode == null) {
        missingId = "rvSaleMode";
        break missingId;
      }
      // Looked up by the same tv_cancel ID used by other dialogs; the R.id constant is shared, so
      // only the searched root decides which view is found.
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }
      // Only reached when both lookups succeeded; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new DialogThirdSaleModeBinding((LinearLayout) rootView, rvSaleMode, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
