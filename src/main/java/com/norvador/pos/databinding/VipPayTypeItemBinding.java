/*
 * Binds the vip_pay_type_item layout: a LinearLayout root holding a CustomCheckBox, a nested
 * LinearLayout and a TextView. inflate optionally attaches the new hierarchy and hands the root to
 * bind. bind finds the three children by ID and builds the immutable binding, or throws
 * NullPointerException naming the first one absent.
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
import com.norvador.pos.widget.CustomCheckBox;

public final class VipPayTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomCheckBox, so bind casts the looked-up view to that class.
   */
  @NonNull
  public final CustomCheckBox vipPayTypeCheckbox;

  @NonNull
  public final LinearLayout vipPayTypeLay;

  @NonNull
  public final TextView vipPayTypeTextview;

  private VipPayTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox vipPayTypeCheckbox, @NonNull LinearLayout vipPayTypeLay,
      @NonNull TextView vipPayTypeTextview) {
    this.rootView = rootView;
    this.vipPayTypeCheckbox = vipPayTypeCheckbox;
    this.vipPayTypeLay = vipPayTypeLay;
    this.vipPayTypeTextview = vipPayTypeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root for bind. Attaching, when
    // requested, happens through addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.vip_pay_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run checkbox, then nested layout, then text. If both vip_pay_type_lay and
   * vip_pay_type_textview are absent, the message names vipPayTypeLay.
   */
  @NonNull
  public static VipPayTypeItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "vipPayTypeCheckbox";
      // A view under this ID that is not a CustomCheckBox throws ClassCastException here instead
      // of taking the null path.
      CustomCheckBox vipPayTypeCheckbox = (CustomCheckBox) rootView.findViewById(R.id.vip_pay_type_checkbox);
      if (vipPayTypeCheckbox == null) {
        break missingId;
      }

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

      // The root cast happens last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all three lookups succeed.
      return new VipPayTypeItemBinding((LinearLayout) rootView, vipPayTypeCheckbox, vipPayTypeLay,
          vipPayTypeTextview);
    }
    // Reached solely through a break, with missingId holding the field name of the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
