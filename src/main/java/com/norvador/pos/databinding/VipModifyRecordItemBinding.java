/*
 * Binds the vip_modify_record_item layout, whose LinearLayout root holds five TextViews and a
 * nested LinearLayout. Both inflate overloads funnel into bind, which finds the six children by ID
 * in a fixed order. It constructs the binding only if all of them exist, and otherwise throws
 * NullPointerException naming the first missing one. The resulting object is immutable and only
 * references views owned by the inflated hierarchy.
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

public final class VipModifyRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipModifyRecordItem1;

  @NonNull
  public final TextView vipModifyRecordItem2;

  @NonNull
  public final TextView vipModifyRecordItem3;

  @NonNull
  public final TextView vipModifyRecordItem4;

  @NonNull
  public final TextView vipModifyRecordItem5;

  @NonNull
  public final LinearLayout vipModifyRecordItemLay;

  private VipModifyRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipModifyRecordItem1, @NonNull TextView vipModifyRecordItem2,
      @NonNull TextView vipModifyRecordItem3, @NonNull TextView vipModifyRecordItem4,
      @NonNull TextView vipModifyRecordItem5, @NonNull LinearLayout vipModifyRecordItemLay) {
    this.rootView = rootView;
    this.vipModifyRecordItem1 = vipModifyRecordItem1;
    this.vipModifyRecordItem2 = vipModifyRecordItem2;
    this.vipModifyRecordItem3 = vipModifyRecordItem3;
    this.vipModifyRecordItem4 = vipModifyRecordItem4;
    this.vipModifyRecordItem5 = vipModifyRecordItem5;
    this.vipModifyRecordItemLay = vipModifyRecordItemLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipModifyRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams are derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipModifyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. With attachToParent
    // true, the root is then appended as the parent's last child.
    View root = inflater.inflate(R.layout.vip_modify_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through findViewById, which searches the given root and all its descendants, so any
   * root containing these IDs with matching view types will bind.
   */
  @NonNull
  public static VipModifyRecordItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Breaking out of this block skips the constructor and reaches the throw, so every child
    // variable is known to be non-null at the return.
    missingId: {
      missingId = "vipModifyRecordItem1";
      TextView vipModifyRecordItem1 = (TextView) rootView.findViewById(R.id.vip_modify_record_item_1);
      if (vipModifyRecordItem1 == null) {
        break missingId;
      }

      // If vip_modify_record_item_2 and _3 are both absent, this check fails first and the message
      // names vipModifyRecordItem2. The later lookup is never made.
      missingId = "vipModifyRecordItem2";
      TextView vipModifyRecordItem2 = (TextView) rootView.findViewById(R.id.vip_modify_record_item_2);
      if (vipModifyRecordItem2 == null) {
        break missingId;
      }

      missingId = "vipModifyRecordItem3";
      TextView vipModifyRecordItem3 = (TextView) rootView.findViewById(R.id.vip_modify_record_item_3);
      if (vipModifyRecordItem3 == null) {
        break missingId;
      }

      missingId = "vipModifyRecordItem4";
      TextView vipModifyRecordItem4 = (TextView) rootView.findViewById(R.id.vip_modify_record_item_4);
      if (vipModifyRecordItem4 == null) {
        break missingId;
      }

      missingId = "vipModifyRecordItem5";
      TextView vipModifyRecordItem5 = (TextView) rootView.findViewById(R.id.vip_modify_record_item_5);
      if (vipModifyRecordItem5 == null) {
        break missingId;
      }

      missingId = "vipModifyRecordItemLay";
      LinearLayout vipModifyRecordItemLay = (LinearLayout) rootView.findViewById(R.id.vip_modify_record_item_lay);
      if (vipModifyRecordItemLay == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a LinearLayout throws ClassCastException,
      // but only once all children have been found.
      return new VipModifyRecordItemBinding((LinearLayout) rootView, vipModifyRecordItem1,
          vipModifyRecordItem2, vipModifyRecordItem3, vipModifyRecordItem4, vipModifyRecordItem5,
          vipModifyRecordItemLay);
    }
    // The message is built from the field name held in missingId, for example "Missing required
    // view with ID: vipModifyRecordItemLay".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
