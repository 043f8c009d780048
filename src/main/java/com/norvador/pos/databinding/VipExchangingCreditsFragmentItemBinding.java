/*
 * Holds the views of one vip_exchanging_credits_fragment_item layout: an ImageView, six TextViews
 * and a nested LinearLayout, all under a LinearLayout root. inflate creates the hierarchy,
 * optionally adds it to a parent, then hands the root to bind. bind finds each child by ID and
 * either builds the immutable binding through the private constructor or throws
 * NullPointerException naming the first absent child. Callers keep the binding and reach views
 * through its public final fields.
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

public final class VipExchangingCreditsFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Mapped to R.id.iv_check_point_recond. It is the only child not typed as TextView or
   * LinearLayout.
   */
  @NonNull
  public final ImageView ivCheckPointRecond;

  @NonNull
  public final TextView vipExchangeCreditRecordItem1;

  @NonNull
  public final TextView vipExchangeCreditRecordItem2;

  @NonNull
  public final TextView vipExchangeCreditRecordItem3;

  @NonNull
  public final TextView vipExchangeCreditRecordItem4;

  @NonNull
  public final TextView vipExchangeCreditRecordItem5;

  @NonNull
  public final TextView vipExchangeCreditRecordItem6;

  @NonNull
  public final LinearLayout vipExchangeCreditRecordItemLay;

  private VipExchangingCreditsFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckPointRecond, @NonNull TextView vipExchangeCreditRecordItem1,
      @NonNull TextView vipExchangeCreditRecordItem2, @NonNull TextView vipExchangeCreditRecordItem3,
      @NonNull TextView vipExchangeCreditRecordItem4, @NonNull TextView vipExchangeCreditRecordItem5,
      @NonNull TextView vipExchangeCreditRecordItem6,
      @NonNull LinearLayout vipExchangeCreditRecordItemLay) {
    this.rootView = rootView;
    this.ivCheckPointRecond = ivCheckPointRecond;
    this.vipExchangeCreditRecordItem1 = vipExchangeCreditRecordItem1;
    this.vipExchangeCreditRecordItem2 = vipExchangeCreditRecordItem2;
    this.vipExchangeCreditRecordItem3 = vipExchangeCreditRecordItem3;
    this.vipExchangeCreditRecordItem4 = vipExchangeCreditRecordItem4;
    this.vipExchangeCreditRecordItem5 = vipExchangeCreditRecordItem5;
    this.vipExchangeCreditRecordItem6 = vipExchangeCreditRecordItem6;
    this.vipExchangeCreditRecordItemLay = vipExchangeCreditRecordItemLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipExchangingCreditsFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). The root is returned detached and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipExchangingCreditsFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the layout root, which bind requires, not the parent.
    View root = inflater.inflate(R.layout.vip_exchanging_credits_fragment_item, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the order below and throws on the first absent one. The ImageView is
   * checked first, so a layout missing both it and item1 reports ivCheckPointRecond.
   */
  @NonNull
  public static VipExchangingCreditsFragmentItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with missingId still holding that child's field name.
    missingId: {
      missingId = "ivCheckPointRecond";
      ImageView ivCheckPointRecond = (ImageView) rootView.findViewById(R.id.iv_check_point_recond);
      if (ivCheckPointRecond == null) {
        break missingId;
      }

      missingId = "vipExchangeCreditRecordItem1";
      TextView vipExchangeCreditRecordItem1 = (TextView) rootView.findViewById(R.id.vip_exchange_credit_record_item_1);
      if (vipExchangeCreditRecordItem1 == null) {
        break missingId;
      }

      missingId = "vipExchangeCreditRecordItem2";
      TextView vipExchangeCreditRecordItem2 = (TextView) rootView.findViewById(R.id.vip_exchange_credit_record_item_2);
      if (vipExchangeCreditRecordItem2 == null) {
        break missingId;
      }

      missingId = "vipExchangeCreditRecordItem3";
      TextView vipExchangeCreditRecordItem3 = (TextView) rootView.findViewById(R.id.vip_exchange_credit_record_item_3);
      if (vipExchangeCreditRecordItem3 == null) {
        break missingId;
      }

      missingId = "vipExchangeCreditRecordItem4";
      TextView vipExchangeCreditRecordItem4 = (TextView) rootView.findViewById(R.id.vip_exchange_credit_record_item_4);
      if (vipExchangeCreditRecordItem4 == null) {
        break missingId;
      }

      missingId = "vipExchangeCreditRecordItem5";
      TextView vipExchangeCreditRecordItem5 = (TextView) rootView.findViewById(R.id.vip_exchange_credit_record_item_5);
      if (vipExchangeCreditRecordItem5 == null) {
        break missingId;
      }

      missingId = "vipExchangeCreditRecordItem6";
      TextView vipExchangeCreditRecordItem6 = (TextView) rootView.findViewById(R.id.vip_exchange_credit_record_item_6);
      if (vipExchangeCreditRecordItem6 == null) {
        break missingId;
      }

      missingId = "vipExchangeCreditRecordItemLay";
      // Last check. A view found under this ID that is not a LinearLayout throws
      // ClassCastException rather than reaching the null check.
      LinearLayout vipExchangeCreditRecordItemLay = (LinearLayout) rootView.findViewById(R.id.vip_exchange_credit_record_item_lay);
      if (vipExchangeCreditRecordItemLay == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new VipExchangingCreditsFragmentItemBinding((LinearLayout) rootView, ivCheckPointRecond,
          vipExchangeCreditRecordItem1, vipExchangeCreditRecordItem2, vipExchangeCreditRecordItem3,
          vipExchangeCreditRecordItem4, vipExchangeCreditRecordItem5, vipExchangeCreditRecordItem6,
          vipExchangeCreditRecordItemLay);
    }
    // Reached only via break. For example, with vip_exchange_credit_record_item_4 absent the
    // message is "Missing required view with ID: vipExchangeCreditRecordItem4".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
