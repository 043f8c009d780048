/*
 * Holds direct references to the five text views and the inner LinearLayout of one inflated
 * vip_special_record_item layout, so callers can fill an item without searching the tree again.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves each child
 * id once and calls the private constructor only when all of them are found. Callers may also call
 * bind on a view they inflated themselves, provided its root is a LinearLayout that contains every
 * id.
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

public final class VipSpecialRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipSpecialRecordItem1;

  @NonNull
  public final TextView vipSpecialRecordItem2;

  @NonNull
  public final TextView vipSpecialRecordItem3;

  @NonNull
  public final TextView vipSpecialRecordItem4;

  @NonNull
  public final TextView vipSpecialRecordItem5;

  @NonNull
  public final LinearLayout vipSpecialRecordItemLay;

  private VipSpecialRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipSpecialRecordItem1, @NonNull TextView vipSpecialRecordItem2,
      @NonNull TextView vipSpecialRecordItem3, @NonNull TextView vipSpecialRecordItem4,
      @NonNull TextView vipSpecialRecordItem5, @NonNull LinearLayout vipSpecialRecordItemLay) {
    this.rootView = rootView;
    this.vipSpecialRecordItem1 = vipSpecialRecordItem1;
    this.vipSpecialRecordItem2 = vipSpecialRecordItem2;
    this.vipSpecialRecordItem3 = vipSpecialRecordItem3;
    this.vipSpecialRecordItem4 = vipSpecialRecordItem4;
    this.vipSpecialRecordItem5 = vipSpecialRecordItem5;
    this.vipSpecialRecordItemLay = vipSpecialRecordItemLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that was passed to bind, so adding it to a container places the
    // whole item.
    return rootView;
  }

  @NonNull
  public static VipSpecialRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSpecialRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.vip_special_record_item, parent, false);
    // When true, parent must be non-null, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSpecialRecordItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of the field it binds to.
    int id;
    String missingId;
    missingId: {
      id = R.id.vip_special_record_item_1;
      missingId = "vipSpecialRecordItem1";
      // findViewById searches rootView and all its descendants, and the assignment casts the
      // result, so a different widget type under this id throws ClassCastException here.
      TextView vipSpecialRecordItem1 = rootView.findViewById(id);
      if (vipSpecialRecordItem1 == null) {
        break missingId;
      }

      id = R.id.vip_special_record_item_2;
      missingId = "vipSpecialRecordItem2";
      TextView vipSpecialRecordItem2 = rootView.findViewById(id);
      if (vipSpecialRecordItem2 == null) {
        break missingId;
      }

      id = R.id.vip_special_record_item_3;
      missingId = "vipSpecialRecordItem3";
      TextView vipSpecialRecordItem3 = rootView.findViewById(id);
      if (vipSpecialRecordItem3 == null) {
        break missingId;
      }

      id = R.id.vip_special_record_item_4;
      missingId = "vipSpecialRecordItem4";
      TextView vipSpecialRecordItem4 = rootView.findViewById(id);
      if (vipSpecialRecordItem4 == null) {
        break missingId;
      }

      id = R.id.vip_special_record_item_5;
      missingId = "vipSpecialRecordItem5";
      TextView vipSpecialRecordItem5 = rootView.findViewById(id);
      if (vipSpecialRecordItem5 == null) {
        break missingId;
      }

      id = R.id.vip_special_record_item_lay;
      missingId = "vipSpecialRecordItemLay";
      LinearLayout vipSpecialRecordItemLay = rootView.findViewById(id);
      if (vipSpecialRecordItemLay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails here even
      // after every child was found.
      return new VipSpecialRecordItemBinding((LinearLayout) rootView, vipSpecialRecordItem1,
          vipSpecialRecordItem2, vipSpecialRecordItem3, vipSpecialRecordItem4, vipSpecialRecordItem5,
          vipSpecialRecordItemLay);
    }
    // Only a break reaches this line, so missingId names the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
