/*
 * Binds the more_operation layout: a LinearLayout root holding three TextViews, tvInputCustomer,
 * tvRetrunGoods and tvThirdSaleMode. Both inflate overloads end in bind. bind finds each TextView
 * by ID in that order and builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first one missing.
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

public final class MoreOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInputCustomer;

  @NonNull
  public final TextView tvRetrunGoods;

  @NonNull
  public final TextView tvThirdSaleMode;

  private MoreOperationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInputCustomer,
      @NonNull TextView tvRetrunGoods, @NonNull TextView tvThirdSaleMode) {
    this.rootView = rootView;
    this.tvInputCustomer = tvInputCustomer;
    this.tvRetrunGoods = tvRetrunGoods;
    this.tvThirdSaleMode = tvThirdSaleMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is done by the addView below and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.more_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOperationBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // If tv_retrun_goods is absent, missingId stays at "tvRetrunGoods", tv_third_sale_mode is
    // never looked up, and the throw below reports tvRetrunGoods.
    missingId: {
      missingId = "tvInputCustomer";
      id = R.id.tv_input_customer;
      TextView tvInputCustomer = rootView.findViewById(id);
      if (tvInputCustomer == null) {
        break missingId;
      }

      missingId = "tvRetrunGoods";
      id = R.id.tv_retrun_goods;
      TextView tvRetrunGoods = rootView.findViewById(id);
      if (tvRetrunGoods == null) {
        break missingId;
      }

      missingId = "tvThirdSaleMode";
      id = R.id.tv_third_sale_mode;
      TextView tvThirdSaleMode = rootView.findViewById(id);
      if (tvThirdSaleMode == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new MoreOperationBinding((LinearLayout) rootView, tvInputCustomer, tvRetrunGoods,
          tvThirdSaleMode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
