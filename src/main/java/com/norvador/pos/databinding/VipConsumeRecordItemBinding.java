/*
 * Wraps one inflated vip_consume_record_item layout and exposes its fourteen TextViews and its
 * nested LinearLayout as final fields, so callers read them without repeated lookups. Control
 * always ends in bind. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout, optionally attaches it, then passes the root to bind. bind resolves every
 * child by ID and builds the instance through the private constructor, or throws if any child is
 * absent. Instances hold no mutable state, and every field refers to a view owned by the inflated
 * hierarchy.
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

public final class VipConsumeRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipConsumeRecordItem1;

  @NonNull
  public final TextView vipConsumeRecordItem10;

  @NonNull
  public final TextView vipConsumeRecordItem11;

  @NonNull
  public final TextView vipConsumeRecordItem12;

  @NonNull
  public final TextView vipConsumeRecordItem2;

  @NonNull
  public final TextView vipConsumeRecordItem21;

  @NonNull
  public final TextView vipConsumeRecordItem22;

  @NonNull
  public final TextView vipConsumeRecordItem3;

  @NonNull
  public final TextView vipConsumeRecordItem4;

  @NonNull
  public final TextView vipConsumeRecordItem5;

  @NonNull
  public final TextView vipConsumeRecordItem6;

  @NonNull
  public final TextView vipConsumeRecordItem7;

  @NonNull
  public final TextView vipConsumeRecordItem8;

  @NonNull
  public final TextView vipConsumeRecordItem9;

  @NonNull
  public final LinearLayout vipConsumeRecordItemLay;

  private VipConsumeRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipConsumeRecordItem1, @NonNull TextView vipConsumeRecordItem10,
      @NonNull TextView vipConsumeRecordItem11, @NonNull TextView vipConsumeRecordItem12,
      @NonNull TextView vipConsumeRecordItem2, @NonNull TextView vipConsumeRecordItem21,
      @NonNull TextView vipConsumeRecordItem22, @NonNull TextView vipConsumeRecordItem3,
      @NonNull TextView vipConsumeRecordItem4, @NonNull TextView vipConsumeRecordItem5,
      @NonNull TextView vipConsumeRecordItem6, @NonNull TextView vipConsumeRecordItem7,
      @NonNull TextView vipConsumeRecordItem8, @NonNull TextView vipConsumeRecordItem9,
      @NonNull LinearLayout vipConsumeRecordItemLay) {
    this.rootView = rootView;
    this.vipConsumeRecordItem1 = vipConsumeRecordItem1;
    this.vipConsumeRecordItem10 = vipConsumeRecordItem10;
    this.vipConsumeRecordItem11 = vipConsumeRecordItem11;
    this.vipConsumeRecordItem12 = vipConsumeRecordItem12;
    this.vipConsumeRecordItem2 = vipConsumeRecordItem2;
    this.vipConsumeRecordItem21 = vipConsumeRecordItem21;
    this.vipConsumeRecordItem22 = vipConsumeRecordItem22;
    this.vipConsumeRecordItem3 = vipConsumeRecordItem3;
    this.vipConsumeRecordItem4 = vipConsumeRecordItem4;
    this.vipConsumeRecordItem5 = vipConsumeRecordItem5;
    this.vipConsumeRecordItem6 = vipConsumeRecordItem6;
    this.vipConsumeRecordItem7 = vipConsumeRecordItem7;
    this.vipConsumeRecordItem8 = vipConsumeRecordItem8;
    this.vipConsumeRecordItem9 = vipConsumeRecordItem9;
    this.vipConsumeRecordItemLay = vipConsumeRecordItemLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes are not turned into
   * LayoutParams, and the caller must add the root to a container.
   */
  @NonNull
  public static VipConsumeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it to build the root's LayoutParams, while
   * attachment is done separately below. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static VipConsumeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.vip_consume_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by ID in the order written below and stops at the first one
   * missing. A null rootView fails with NullPointerException at the first findViewById call.
   */
  @NonNull
  public static VipConsumeRecordItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Labeled block: any break jumps past the return to the throw, so reaching the constructor
    // call proves every lookup returned non-null.
    missingId: {
      // missingId is set before each lookup so that, if that lookup fails, the throw reports the
      // field that was being searched.
      missingId = "vipConsumeRecordItem1";
      TextView vipConsumeRecordItem1 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_1);
      if (vipConsumeRecordItem1 == null) {
        break missingId;
      }

      // Lookups follow string order of the field names, so item10, item11 and item12 are checked
      // before item2. If both item10 and item2 are absent, the message names
      // vipConsumeRecordItem10.
      missingId = "vipConsumeRecordItem10";
      TextView vipConsumeRecordItem10 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_10);
      if (vipConsumeRecordItem10 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem11";
      TextView vipConsumeRecordItem11 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_11);
      if (vipConsumeRecordItem11 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem12";
      TextView vipConsumeRecordItem12 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_12);
      if (vipConsumeRecordItem12 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem2";
      TextView vipConsumeRecordItem2 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_2);
      if (vipConsumeRecordItem2 == null) {
        break missingId;
      }

      // This is the sixth lookup (1, 10, 11, 12, 2, 21). If only vip_consume_record_item_21 is
      // absent, the message ends with vipConsumeRecordItem21.
      missingId = "vipConsumeRecordItem21";
      TextView vipConsumeRecordItem21 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_21);
      if (vipConsumeRecordItem21 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem22";
      TextView vipConsumeRecordItem22 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_22);
      if (vipConsumeRecordItem22 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem3";
      TextView vipConsumeRecordItem3 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_3);
      if (vipConsumeRecordItem3 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem4";
      TextView vipConsumeRecordItem4 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_4);
      if (vipConsumeRecordItem4 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem5";
      TextView vipConsumeRecordItem5 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_5);
      if (vipConsumeRecordItem5 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem6";
      TextView vipConsumeRecordItem6 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_6);
      if (vipConsumeRecordItem6 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem7";
      TextView vipConsumeRecordItem7 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_7);
      if (vipConsumeRecordItem7 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem8";
      TextView vipConsumeRecordItem8 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_8);
      if (vipConsumeRecordItem8 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItem9";
      TextView vipConsumeRecordItem9 = (TextView) rootView.findViewById(R.id.vip_consume_record_item_9);
      if (vipConsumeRecordItem9 == null) {
        break missingId;
      }

      missingId = "vipConsumeRecordItemLay";
      LinearLayout vipConsumeRecordItemLay = (LinearLayout) rootView.findViewById(R.id.vip_consume_record_item_lay);
      if (vipConsumeRecordItemLay == null) {
        break missingId;
      }

      // rootView is cast only after all children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new VipConsumeRecordItemBinding((LinearLayout) rootView, vipConsumeRecordItem1,
          vipConsumeRecordItem10, vipConsumeRecordItem11, vipConsumeRecordItem12,
          vipConsumeRecordItem2, vipConsumeRecordItem21, vipConsumeRecordItem22,
          vipConsumeRecordItem3, vipConsumeRecordItem4, vipConsumeRecordItem5,
          vipConsumeRecordItem6, vipConsumeRecordItem7, vipConsumeRecordItem8,
          vipConsumeRecordItem9, vipConsumeRecordItemLay);
    }
    // Reached only through a break. The message carries the field name, not the XML ID: a missing
    // vip_consume_record_item_5 gives "Missing required view with ID: vipConsumeRecordItem5".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
