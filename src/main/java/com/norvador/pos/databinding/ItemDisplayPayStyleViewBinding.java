/*
 * Binds the item_display_pay_style_view layout so code can set the payment name and account texts
 * through two typed fields. Construction always runs through bind, whether the tree comes from one
 * of the inflate methods or from an existing row view. bind will not construct the object until
 * both text views are found.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemDisplayPayStyleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentAccount;

  @NonNull
  public final TextView tvPaymentName;

  private ItemDisplayPayStyleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPaymentAccount, @NonNull TextView tvPaymentName) {
    this.rootView = rootView;
    this.tvPaymentAccount = tvPaymentAccount;
    this.tvPaymentName = tvPaymentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayPayStyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayPayStyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching leaves the decision to attachToParent. Passing a null parent
    // together with attachToParent set to true reaches addView on null and throws.
    View root = inflater.inflate(R.layout.item_display_pay_style_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayPayStyleViewBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception.
    String missingName;
    missingId: {
      missingName = "tvPaymentAccount";
      TextView tvPaymentAccount = rootView.findViewById(R.id.tv_payment_account);
      if (tvPaymentAccount == null) {
        break missingId;
      }

      missingName = "tvPaymentName";
      TextView tvPaymentName = rootView.findViewById(R.id.tv_payment_name);
      if (tvPaymentName == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayout, matching the type that
      // getRoot declares.
      return new ItemDisplayPayStyleViewBinding((LinearLayout) rootView, tvPaymentAccount,
          tvPaymentName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
