/*
 * Binds the item_define_cash_mid_button layout, giving typed access to its ivSelect image and
 * tvDesc text view beneath a LinearLayout root. The single-argument inflate delegates to the
 * three-argument form with no parent, and both end in bind. bind resolves the two views and throws
 * NullPointerException naming the first one that is absent.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemDefineCashMidButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only bind calls this, after confirming that neither child view is null.
   */
  private ItemDefineCashMidButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefineCashMidButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefineCashMidButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_define_cash_mid_button, parent, false);
    // addView keeps the layout params the inflater created from the parent, so the row takes its
    // XML size inside that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefineCashMidButtonBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception.
    String missingName;
    missingId: {
      // Lookups run in field order, so when both views are absent the exception names ivSelect,
      // not tvDesc.
      missingName = "ivSelect";
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      missingName = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemDefineCashMidButtonBinding((LinearLayout) rootView, ivSelect, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
