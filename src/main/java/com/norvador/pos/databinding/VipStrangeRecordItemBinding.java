/*
 * Binds one vip_strange_record_item layout: an ImageView, thirteen TextViews and an inner
 * LinearLayout, all reached through public final fields. inflate builds the view tree and passes
 * its root to bind. bind resolves each id once, in the order written, and constructs the binding
 * only if every view is present; otherwise it throws, naming the first missing field. The text
 * fields are numbered 1 through 11, plus 17 and 18. Only those ids are looked up, so a layout
 * holding further views is accepted as long as these exist.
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

public final class VipStrangeRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the view under iv_check must be an ImageView or a subclass of it, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView vipStrangeRecordItem1;

  @NonNull
  public final TextView vipStrangeRecordItem10;

  @NonNull
  public final TextView vipStrangeRecordItem11;

  @NonNull
  public final TextView vipStrangeRecordItem17;

  @NonNull
  public final TextView vipStrangeRecordItem18;

  @NonNull
  public final TextView vipStrangeRecordItem2;

  @NonNull
  public final TextView vipStrangeRecordItem3;

  @NonNull
  public final TextView vipStrangeRecordItem4;

  @NonNull
  public final TextView vipStrangeRecordItem5;

  @NonNull
  public final TextView vipStrangeRecordItem6;

  @NonNull
  public final TextView vipStrangeRecordItem7;

  @NonNull
  public final TextView vipStrangeRecordItem8;

  @NonNull
  public final TextView vipStrangeRecordItem9;

  @NonNull
  public final LinearLayout vipStrangeRecordItemLay;

  /**
   * The parameters share a single type across thirteen positions, so swapping two TextView
   * arguments still compiles but binds the wrong views; calls must keep this exact order.
   */
  private VipStrangeRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView vipStrangeRecordItem1, @NonNull TextView vipStrangeRecordItem10,
      @NonNull TextView vipStrangeRecordItem11, @NonNull TextView vipStrangeRecordItem17,
      @NonNull TextView vipStrangeRecordItem18, @NonNull TextView vipStrangeRecordItem2,
      @NonNull TextView vipStrangeRecordItem3, @NonNull TextView vipStrangeRecordItem4,
      @NonNull TextView vipStrangeRecordItem5, @NonNull TextView vipStrangeRecordItem6,
      @NonNull TextView vipStrangeRecordItem7, @NonNull TextView vipStrangeRecordItem8,
      @NonNull TextView vipStrangeRecordItem9, @NonNull LinearLayout vipStrangeRecordItemLay) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.vipStrangeRecordItem1 = vipStrangeRecordItem1;
    this.vipStrangeRecordItem10 = vipStrangeRecordItem10;
    this.vipStrangeRecordItem11 = vipStrangeRecordItem11;
    this.vipStrangeRecordItem17 = vipStrangeRecordItem17;
    this.vipStrangeRecordItem18 = vipStrangeRecordItem18;
    this.vipStrangeRecordItem2 = vipStrangeRecordItem2;
    this.vipStrangeRecordItem3 = vipStrangeRecordItem3;
    this.vipStrangeRecordItem4 = vipStrangeRecordItem4;
    this.vipStrangeRecordItem5 = vipStrangeRecordItem5;
    this.vipStrangeRecordItem6 = vipStrangeRecordItem6;
    this.vipStrangeRecordItem7 = vipStrangeRecordItem7;
    this.vipStrangeRecordItem8 = vipStrangeRecordItem8;
    this.vipStrangeRecordItem9 = vipStrangeRecordItem9;
    this.vipStrangeRecordItemLay = vipStrangeRecordItemLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipStrangeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps only its own declared layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipStrangeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which bind needs, rather than
    // the parent; a supplied parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.vip_strange_record_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipStrangeRecordItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of the field it binds to.
    int id;
    String missingId;
    // The labelled block lets any failed lookup jump straight to the single throw below, skipping
    // construction.
    missingId: {
      id = R.id.iv_check;
      missingId = "ivCheck";
      // The first lookup runs before any TextView, so a layout missing both iv_check and a text
      // view reports ivCheck.
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_1;
      missingId = "vipStrangeRecordItem1";
      TextView vipStrangeRecordItem1 = rootView.findViewById(id);
      if (vipStrangeRecordItem1 == null) {
        break missingId;
      }

      // Lookups follow the string order of the names, so item_10 is searched before item_2; if
      // both are absent, the message names vipStrangeRecordItem10.
      id = R.id.vip_strange_record_item_10;
      missingId = "vipStrangeRecordItem10";
      TextView vipStrangeRecordItem10 = rootView.findViewById(id);
      if (vipStrangeRecordItem10 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_11;
      missingId = "vipStrangeRecordItem11";
      TextView vipStrangeRecordItem11 = rootView.findViewById(id);
      if (vipStrangeRecordItem11 == null) {
        break missingId;
      }

      // Ids 12 through 16 are never requested, so their presence or absence in the layout has no
      // effect on binding.
      id = R.id.vip_strange_record_item_17;
      missingId = "vipStrangeRecordItem17";
      TextView vipStrangeRecordItem17 = rootView.findViewById(id);
      if (vipStrangeRecordItem17 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_18;
      missingId = "vipStrangeRecordItem18";
      TextView vipStrangeRecordItem18 = rootView.findViewById(id);
      if (vipStrangeRecordItem18 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_2;
      missingId = "vipStrangeRecordItem2";
      TextView vipStrangeRecordItem2 = rootView.findViewById(id);
      if (vipStrangeRecordItem2 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_3;
      missingId = "vipStrangeRecordItem3";
      TextView vipStrangeRecordItem3 = rootView.findViewById(id);
      if (vipStrangeRecordItem3 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_4;
      missingId = "vipStrangeRecordItem4";
      TextView vipStrangeRecordItem4 = rootView.findViewById(id);
      if (vipStrangeRecordItem4 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_5;
      missingId = "vipStrangeRecordItem5";
      TextView vipStrangeRecordItem5 = rootView.findViewById(id);
      if (vipStrangeRecordItem5 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_6;
      missingId = "vipStrangeRecordItem6";
      TextView vipStrangeRecordItem6 = rootView.findViewById(id);
      if (vipStrangeRecordItem6 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_7;
      missingId = "vipStrangeRecordItem7";
      TextView vipStrangeRecordItem7 = rootView.findViewById(id);
      if (vipStrangeRecordItem7 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_8;
      missingId = "vipStrangeRecordItem8";
      TextView vipStrangeRecordItem8 = rootView.findViewById(id);
      if (vipStrangeRecordItem8 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_9;
      missingId = "vipStrangeRecordItem9";
      TextView vipStrangeRecordItem9 = rootView.findViewById(id);
      if (vipStrangeRecordItem9 == null) {
        break missingId;
      }

      id = R.id.vip_strange_record_item_lay;
      missingId = "vipStrangeRecordItemLay";
      // The inner layout is searched last, so it is reported only when every text view and the
      // image were found.
      LinearLayout vipStrangeRecordItemLay = rootView.findViewById(id);
      if (vipStrangeRecordItemLay == null) {
        break missingId;
      }

      // The argument order matches the constructor, not the lookup order; the root must be a
      // LinearLayout or the cast throws.
      return new VipStrangeRecordItemBinding((LinearLayout) rootView, ivCheck, vipStrangeRecordItem1,
          vipStrangeRecordItem10, vipStrangeRecordItem11, vipStrangeRecordItem17,
          vipStrangeRecordItem18, vipStrangeRecordItem2, vipStrangeRecordItem3, vipStrangeRecordItem4,
          vipStrangeRecordItem5, vipStrangeRecordItem6, vipStrangeRecordItem7, vipStrangeRecordItem8,
          vipStrangeRecordItem9, vipStrangeRecordItemLay);
    }
    // Reached only by a break; missingId holds the name of the field whose view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
