/*
 * Binds the vip_loss_record_item layout: a LinearLayout root with five TextViews and a nested
 * LinearLayout, exposed as final fields. inflate builds the hierarchy, optionally attaches it, and
 * passes the root to bind. bind resolves every child by ID before calling the private constructor,
 * so a returned binding never has an unresolved field.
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

public final class VipLossRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipLossRecordItem1;

  @NonNull
  public final TextView vipLossRecordItem2;

  @NonNull
  public final TextView vipLossRecordItem3;

  @NonNull
  public final TextView vipLossRecordItem4;

  @NonNull
  public final TextView vipLossRecordItem5;

  @NonNull
  public final LinearLayout vipLossRecordItemLay;

  private VipLossRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipLossRecordItem1, @NonNull TextView vipLossRecordItem2,
      @NonNull TextView vipLossRecordItem3, @NonNull TextView vipLossRecordItem4,
      @NonNull TextView vipLossRecordItem5, @NonNull LinearLayout vipLossRecordItemLay) {
    this.rootView = rootView;
    this.vipLossRecordItem1 = vipLossRecordItem1;
    this.vipLossRecordItem2 = vipLossRecordItem2;
    this.vipLossRecordItem3 = vipLossRecordItem3;
    this.vipLossRecordItem4 = vipLossRecordItem4;
    this.vipLossRecordItem5 = vipLossRecordItem5;
    this.vipLossRecordItemLay = vipLossRecordItemLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLossRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLossRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root itself. The parent only
    // supplies LayoutParams, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.vip_loss_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws NullPointerException at the first findViewById call.
   */
  @NonNull
  public static VipLossRecordItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is overwritten before each lookup, so on a break it names the field whose lookup
    // just returned null. Checks stop at the first absence.
    missingId: {
      missingId = "vipLossRecordItem1";
      TextView vipLossRecordItem1 = (TextView) rootView.findViewById(R.id.vip_loss_record_item_1);
      if (vipLossRecordItem1 == null) {
        break missingId;
      }

      missingId = "vipLossRecordItem2";
      TextView vipLossRecordItem2 = (TextView) rootView.findViewById(R.id.vip_loss_record_item_2);
      if (vipLossRecordItem2 == null) {
        break missingId;
      }

      missingId = "vipLossRecordItem3";
      TextView vipLossRecordItem3 = (TextView) rootView.findViewById(R.id.vip_loss_record_item_3);
      if (vipLossRecordItem3 == null) {
        break missingId;
      }

      missingId = "vipLossRecordItem4";
      TextView vipLossRecordItem4 = (TextView) rootView.findViewById(R.id.vip_loss_record_item_4);
      if (vipLossRecordItem4 == null) {
        break missingId;
      }

      missingId = "vipLossRecordItem5";
      TextView vipLossRecordItem5 = (TextView) rootView.findViewById(R.id.vip_loss_record_item_5);
      if (vipLossRecordItem5 == null) {
        break missingId;
      }

      missingId = "vipLossRecordItemLay";
      // If items 1 to 5 all resolve but vip_loss_record_item_lay does not, this sixth check breaks
      // and the message ends with vipLossRecordItemLay.
      LinearLayout vipLossRecordItemLay = (LinearLayout) rootView.findViewById(R.id.vip_loss_record_item_lay);
      if (vipLossRecordItemLay == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child check has passed. A
      // different root type throws ClassCastException.
      return new VipLossRecordItemBinding((LinearLayout) rootView, vipLossRecordItem1,
          vipLossRecordItem2, vipLossRecordItem3, vipLossRecordItem4, vipLossRecordItem5,
          vipLossRecordItemLay);
    }
    // Only reachable by a break out of the labeled block. The message carries the Java field name
    // rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
