/*
 * Binds a renew-record row layout, rooted at a LinearLayout, to seven numbered TextViews and an
 * inner LinearLayout. Inflation through either inflate overload, or an existing root passed
 * straight to bind, produces the holder. bind fills it only after every child has been found, so
 * no field of a returned binding is null.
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

public final class VipRenewRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The number in each name matches the suffix of its id, e.g. vipRenewCardRecordItem3 comes from
   * vip_renew_card_record_item_3; the code assigns no other meaning to the numbers.
   */
  @NonNull
  public final TextView vipRenewCardRecordItem1;

  @NonNull
  public final TextView vipRenewCardRecordItem2;

  @NonNull
  public final TextView vipRenewCardRecordItem3;

  @NonNull
  public final TextView vipRenewCardRecordItem4;

  @NonNull
  public final TextView vipRenewCardRecordItem5;

  @NonNull
  public final TextView vipRenewCardRecordItem6;

  @NonNull
  public final TextView vipRenewCardRecordItem7;

  /**
   * Resolved by id like the TextViews, separately from rootView, which is simply the view bind
   * received.
   */
  @NonNull
  public final LinearLayout vipRenewCardRecordItemLay;

  private VipRenewRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipRenewCardRecordItem1, @NonNull TextView vipRenewCardRecordItem2,
      @NonNull TextView vipRenewCardRecordItem3, @NonNull TextView vipRenewCardRecordItem4,
      @NonNull TextView vipRenewCardRecordItem5, @NonNull TextView vipRenewCardRecordItem6,
      @NonNull TextView vipRenewCardRecordItem7,
      @NonNull LinearLayout vipRenewCardRecordItemLay) {
    this.rootView = rootView;
    this.vipRenewCardRecordItem1 = vipRenewCardRecordItem1;
    this.vipRenewCardRecordItem2 = vipRenewCardRecordItem2;
    this.vipRenewCardRecordItem3 = vipRenewCardRecordItem3;
    this.vipRenewCardRecordItem4 = vipRenewCardRecordItem4;
    this.vipRenewCardRecordItem5 = vipRenewCardRecordItem5;
    this.vipRenewCardRecordItem6 = vipRenewCardRecordItem6;
    this.vipRenewCardRecordItem7 = vipRenewCardRecordItem7;
    this.vipRenewCardRecordItemLay = vipRenewCardRecordItemLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRenewRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false yields a detached row with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRenewRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps attachment in this method's hands; with
    // attachToParent true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.vip_renew_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRenewRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    String missingId;
    // Lookups run from item 1 through item 7 and then the inner layout; the first id that finds
    // nothing ends the block and skips all later lookups.
    missingId: {
      missingId = "vipRenewCardRecordItem1";
      TextView vipRenewCardRecordItem1 = (TextView) rootView.findViewById(R.id.vip_renew_card_record_item_1);
      if (vipRenewCardRecordItem1 == null) {
        break missingId;
      }

      missingId = "vipRenewCardRecordItem2";
      TextView vipRenewCardRecordItem2 = (TextView) rootView.findViewById(R.id.vip_renew_card_record_item_2);
      if (vipRenewCardRecordItem2 == null) {
        break missingId;
      }

      missingId = "vipRenewCardRecordItem3";
      TextView vipRenewCardRecordItem3 = (TextView) rootView.findViewById(R.id.vip_renew_card_record_item_3);
      if (vipRenewCardRecordItem3 == null) {
        break missingId;
      }

      missingId = "vipRenewCardRecordItem4";
      TextView vipRenewCardRecordItem4 = (TextView) rootView.findViewById(R.id.vip_renew_card_record_item_4);
      if (vipRenewCardRecordItem4 == null) {
        break missingId;
      }

      missingId = "vipRenewCardRecordItem5";
      TextView vipRenewCardRecordItem5 = (TextView) rootView.findViewById(R.id.vip_renew_card_record_item_5);
      if (vipRenewCardRecordItem5 == null) {
        break missingId;
      }

      missingId = "vipRenewCardRecordItem6";
      TextView vipRenewCardRecordItem6 = (TextView) rootView.findViewById(R.id.vip_renew_card_record_item_6);
      if (vipRenewCardRecordItem6 == null) {
        break missingId;
      }

      missingId = "vipRenewCardRecordItem7";
      TextView vipRenewCardRecordItem7 = (TextView) rootView.findViewById(R.id.vip_renew_card_record_item_7);
      if (vipRenewCardRecordItem7 == null) {
        break missingId;
      }

      missingId = "vipRenewCardRecordItemLay";
      LinearLayout vipRenewCardRecordItemLay = (LinearLayout) rootView.findViewById(R.id.vip_renew_card_record_item_lay);
      if (vipRenewCardRecordItemLay == null) {
        break missingId;
      }

      // Casting rootView requires the supplied root to be a LinearLayout; any other root class
      // fails here with ClassCastException even though every child was found.
      return new VipRenewRecordItemBinding((LinearLayout) rootView, vipRenewCardRecordItem1,
          vipRenewCardRecordItem2, vipRenewCardRecordItem3, vipRenewCardRecordItem4,
          vipRenewCardRecordItem5, vipRenewCardRecordItem6, vipRenewCardRecordItem7,
          vipRenewCardRecordItemLay);
    }
    // The message carries the field name, not the resource id, e.g. "Missing required view with
    // ID: vipRenewCardRecordItemLay" when only the inner layout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
