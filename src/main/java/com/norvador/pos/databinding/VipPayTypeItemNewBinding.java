/*
 * Wraps a pay-type item layout whose root is a LinearLayout, holding final references to an inner
 * LinearLayout and a TextView. Both inflate overloads end in bind. bind looks up each child by id
 * and either returns the finished holder or throws, naming the first child it could not find.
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

public final class VipPayTypeItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vipPayTypeLay;

  @NonNull
  public final TextView vipPayTypeTextview;

  private VipPayTypeItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vipPayTypeLay, @NonNull TextView vipPayTypeTextview) {
    this.rootView = rootView;
    this.vipPayTypeLay = vipPayTypeLay;
    this.vipPayTypeTextview = vipPayTypeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPayTypeItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPayTypeItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a given parent supply layout parameters, while the
    // addView below alone decides attachment; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.vip_pay_type_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPayTypeItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "vipPayTypeLay";
      LinearLayout vipPayTypeLay = (LinearLayout) rootView.findViewById(R.id.vip_pay_type_lay);
      if (vipPayTypeLay == null) {
        break missingId;
      }

      missingId = "vipPayTypeTextview";
      TextView vipPayTypeTextview = (TextView) rootView.findViewById(R.id.vip_pay_type_textview);
      if (vipPayTypeTextview == null) {
        break missingId;
      }

      return new VipPayTypeItemNewBinding((LinearLayout) rootView, vipPayTypeLay,
          vipPayTypeTextview);
    }
    // Control gets here only through a break, so missingId holds the field that failed, e.g.
    // "Missing required view with ID: vipPayTypeTextview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
