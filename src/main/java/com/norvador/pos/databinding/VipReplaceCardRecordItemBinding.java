/*
 * Gives typed access to a replace-card record row: a LinearLayout root holding nine numbered
 * TextViews and an inner LinearLayout. The three-argument inflate inflates the row, attaches it to
 * a parent only on request, and passes the root to bind. bind resolves the ten children in name
 * order, then casts the root and builds the holder. If any child is absent it throws, naming the
 * first one missing. Each binding is tied to one inflated row.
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

public final class VipReplaceCardRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each numbered TextView maps to the id ending in the same number, e.g. vipReplaceRecordItem9 to
   * vip_replace_record_item_9.
   */
  @NonNull
  public final TextView vipReplaceRecordItem1;

  @NonNull
  public final TextView vipReplaceRecordItem2;

  @NonNull
  public final TextView vipReplaceRecordItem3;

  @NonNull
  public final TextView vipReplaceRecordItem4;

  @NonNull
  public final TextView vipReplaceRecordItem5;

  @NonNull
  public final TextView vipReplaceRecordItem6;

  @NonNull
  public final TextView vipReplaceRecordItem7;

  @NonNull
  public final TextView vipReplaceRecordItem8;

  @NonNull
  public final TextView vipReplaceRecordItem9;

  /**
   * Found by its own id rather than taken from the root, so it is an inner view distinct from
   * rootView, unless the root itself carries this id.
   */
  @NonNull
  public final LinearLayout vipReplaceRecordItemLay;

  private VipReplaceCardRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipReplaceRecordItem1, @NonNull TextView vipReplaceRecordItem2,
      @NonNull TextView vipReplaceRecordItem3, @NonNull TextView vipReplaceRecordItem4,
      @NonNull TextView vipReplaceRecordItem5, @NonNull TextView vipReplaceRecordItem6,
      @NonNull TextView vipReplaceRecordItem7, @NonNull TextView vipReplaceRecordItem8,
      @NonNull TextView vipReplaceRecordItem9, @NonNull LinearLayout vipReplaceRecordItemLay) {
    this.rootView = rootView;
    this.vipReplaceRecordItem1 = vipReplaceRecordItem1;
    this.vipReplaceRecordItem2 = vipReplaceRecordItem2;
    this.vipReplaceRecordItem3 = vipReplaceRecordItem3;
    this.vipReplaceRecordItem4 = vipReplaceRecordItem4;
    this.vipReplaceRecordItem5 = vipReplaceRecordItem5;
    this.vipReplaceRecordItem6 = vipReplaceRecordItem6;
    this.vipReplaceRecordItem7 = vipReplaceRecordItem7;
    this.vipReplaceRecordItem8 = vipReplaceRecordItem8;
    this.vipReplaceRecordItem9 = vipReplaceRecordItem9;
    this.vipReplaceRecordItemLay = vipReplaceRecordItemLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipReplaceCardRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipReplaceCardRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent only supplies layout parameters, and
    // attachment depends on the flag below.
    View root = inflater.inflate(R.layout.vip_replace_card_record_item, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true flag with a null parent fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipReplaceCardRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    String missingId;
    // The ten lookups share one exit: a break from any null check lands on the throw after the
    // block, carrying the name set just before that lookup.
    missingId: {
      missingId = "vipReplaceRecordItem1";
      // A view under this id of a class other than TextView raises ClassCastException here instead
      // of being reported as missing.
      TextView vipReplaceRecordItem1 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_1);
      if (vipReplaceRecordItem1 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItem2";
      TextView vipReplaceRecordItem2 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_2);
      if (vipReplaceRecordItem2 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItem3";
      TextView vipReplaceRecordItem3 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_3);
      if (vipReplaceRecordItem3 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItem4";
      TextView vipReplaceRecordItem4 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_4);
      if (vipReplaceRecordItem4 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItem5";
      TextView vipReplaceRecordItem5 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_5);
      if (vipReplaceRecordItem5 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItem6";
      TextView vipReplaceRecordItem6 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_6);
      if (vipReplaceRecordItem6 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItem7";
      TextView vipReplaceRecordItem7 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_7);
      if (vipReplaceRecordItem7 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItem8";
      TextView vipReplaceRecordItem8 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_8);
      if (vipReplaceRecordItem8 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItem9";
      TextView vipReplaceRecordItem9 = (TextView) rootView.findViewById(R.id.vip_replace_record_item_9);
      if (vipReplaceRecordItem9 == null) {
        break missingId;
      }

      missingId = "vipReplaceRecordItemLay";
      LinearLayout vipReplaceRecordItemLay = (LinearLayout) rootView.findViewById(R.id.vip_replace_record_item_lay);
      if (vipReplaceRecordItemLay == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root must be a LinearLayout
      // for this cast to succeed.
      return new VipReplaceCardRecordItemBinding((LinearLayout) rootView, vipReplaceRecordItem1,
          vipReplaceRecordItem2, vipReplaceRecordItem3, vipReplaceRecordItem4,
          vipReplaceRecordItem5, vipReplaceRecordItem6, vipReplaceRecordItem7,
          vipReplaceRecordItem8, vipReplaceRecordItem9, vipReplaceRecordItemLay);
    }
    // For example, with items 4 and 8 both absent, the loop stops at item 4 and the message names
    // only "vipReplaceRecordItem4".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
