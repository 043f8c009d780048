/*
 * Binds the oms_order_check_item layout: a RelativeLayout root with sixteen required child views,
 * namely an ImageView, five LinearLayouts, nine TextViews and one plain View. inflate creates the
 * hierarchy and hands it to bind. bind resolves each child by resource ID in field order and
 * passes them all to the private constructor, which only stores them. Callers then read the public
 * final fields and use getRoot to place the row. A layout missing any of these IDs cannot be bound
 * at all.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Each instance covers one inflated copy of the layout; binding the same root twice gives two
 * objects that point at the same views.
 */
public final class OmsOrderCheckItemBinding implements ViewBinding {
  /**
   * The same object as the view given to bind, cast to RelativeLayout; it is the outer view of the
   * row, distinct in role from the LinearLayout fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReceived;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout omsItem1LineLay;

  @NonNull
  public final LinearLayout omsItem2LineLay;

  @NonNull
  public final LinearLayout omsItem3LineLay;

  @NonNull
  public final TextView omsItemAccountTv;

  @NonNull
  public final TextView omsItemExtraServiceTv;

  @NonNull
  public final TextView omsItemNameTv;

  @NonNull
  public final TextView omsItemPositionTv;

  @NonNull
  public final TextView omsItemSampleTv;

  @NonNull
  public final TextView omsItemSpecTv;

  @NonNull
  public final TextView omsItemTotlePriceTv;

  @NonNull
  public final TextView omsItemWeightTv;

  @NonNull
  public final TextView tvReceived;

  /**
   * Typed as a plain View, so bind accepts any view class under view_select; only the ID has to
   * exist.
   */
  @NonNull
  public final View viewSelect;

  /**
   * Parameters come in the same order bind finds the views. Several share a type, so swapping two
   * arguments would still compile and silently wire the wrong view to a field.
   */
  private OmsOrderCheckItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivReceived,
      @NonNull LinearLayout llCb, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout omsItem1LineLay, @NonNull LinearLayout omsItem2LineLay,
      @NonNull LinearLayout omsItem3LineLay, @NonNull TextView omsItemAccountTv,
      @NonNull TextView omsItemExtraServiceTv, @NonNull TextView omsItemNameTv,
      @NonNull TextView omsItemPositionTv, @NonNull TextView omsItemSampleTv,
      @NonNull TextView omsItemSpecTv, @NonNull TextView omsItemTotlePriceTv,
      @NonNull TextView omsItemWeightTv, @NonNull TextView tvReceived, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivReceived = ivReceived;
    this.llCb = llCb;
    this.llEnd = llEnd;
    this.omsItem1LineLay = omsItem1LineLay;
    this.omsItem2LineLay = omsItem2LineLay;
    this.omsItem3LineLay = omsItem3LineLay;
    this.omsItemAccountTv = omsItemAccountTv;
    this.omsItemExtraServiceTv = omsItemExtraServiceTv;
    this.omsItemNameTv = omsItemNameTv;
    this.omsItemPositionTv = omsItemPositionTv;
    this.omsItemSampleTv = omsItemSampleTv;
    this.omsItemSpecTv = omsItemSpecTv;
    this.omsItemTotlePriceTv = omsItemTotlePriceTv;
    this.omsItemWeightTv = omsItemWeightTv;
    this.tvReceived = tvReceived;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OmsOrderCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OmsOrderCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the row is attached by addView below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.oms_order_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so when attachToParent is true and bind throws, the row has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static OmsOrderCheckItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and stop at the first null. Example: if ll_end is missing,
    // ivReceived and llCb are found, missingId becomes "llEnd", the thirteen later IDs are never
    // searched, and the exception names llEnd.
    missingId: {
      missingId = "ivReceived";
      id = R.id.iv_received;
      // findViewById checks rootView itself and then its descendants; a view with this ID but of
      // another class fails the assignment with ClassCastException instead of being reported as
      // missing.
      ImageView ivReceived = rootView.findViewById(id);
      if (ivReceived == null) {
        break missingId;
      }

      missingId = "llCb";
      id = R.id.ll_cb;
      LinearLayout llCb = rootView.findViewById(id);
      if (llCb == null) {
        break missingId;
      }

      missingId = "llEnd";
      id = R.id.ll_end;
      LinearLayout llEnd = rootView.findViewById(id);
      if (llEnd == null) {
        break missingId;
      }

      missingId = "omsItem1LineLay";
      id = R.id.oms_item_1_line_lay;
      LinearLayout omsItem1LineLay = rootView.findViewById(id);
      if (omsItem1LineLay == null) {
        break missingId;
      }

      missingId = "omsItem2LineLay";
      id = R.id.oms_item_2_line_lay;
      LinearLayout omsItem2LineLay = rootView.findViewById(id);
      if (omsItem2LineLay == null) {
        break missingId;
      }

      missingId = "omsItem3LineLay";
      id = R.id.oms_item_3_line_lay;
      LinearLayout omsItem3LineLay = rootView.findViewById(id);
      if (omsItem3LineLay == null) {
        break missingId;
      }

      missingId = "omsItemAccountTv";
      id = R.id.oms_item_account_tv;
      TextView omsItemAccountTv = rootView.findViewById(id);
      if (omsItemAccountTv == null) {
        break missingId;
      }

      missingId = "omsItemExtraServiceTv";
      id = R.id.oms_item_extra_service_tv;
      TextView omsItemExtraServiceTv = rootView.findViewById(id);
      if (omsItemExtraServiceTv == null) {
        break missingId;
      }

      missingId = "omsItemNameTv";
      id = R.id.oms_item_name_tv;
      TextView omsItemNameTv = rootView.findViewById(id);
      if (omsItemNameTv == null) {
        break missingId;
      }

      missingId = "omsItemPositionTv";
      id = R.id.oms_item_position_tv;
      TextView omsItemPositionTv = rootView.findViewById(id);
      if (omsItemPositionTv == null) {
        break missingId;
      }

      missingId = "omsItemSampleTv";
      id = R.id.oms_item_sample_tv;
      TextView omsItemSampleTv = rootView.findViewById(id);
      if (omsItemSampleTv == null) {
        break missingId;
      }

      missingId = "omsItemSpecTv";
      id = R.id.oms_item_spec_tv;
      TextView omsItemSpecTv = rootView.findViewById(id);
      if (omsItemSpecTv == null) {
        break missingId;
      }

      missingId = "omsItemTotlePriceTv";
      id = R.id.oms_item_totle_price_tv;
      TextView omsItemTotlePriceTv = rootView.findViewById(id);
      if (omsItemTotlePriceTv == null) {
        break missingId;
      }

      missingId = "omsItemWeightTv";
      id = R.id.oms_item_weight_tv;
      TextView omsItemWeightTv = rootView.findViewById(id);
      if (omsItemWeightTv == null) {
        break missingId;
      }

      missingId = "tvReceived";
      id = R.id.tv_received;
      TextView tvReceived = rootView.findViewById(id);
      if (tvReceived == null) {
        break missingId;
      }

      missingId = "viewSelect";
      id = R.id.view_select;
      // Since the target type is View, this lookup can fail only when the ID is absent, never on
      // the view's class.
      View viewSelect = rootView.findViewById(id);
      if (viewSelect == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the RelativeLayout cast is the
      // final check and throws ClassCastException for any other root type.
      return new OmsOrderCheckItemBinding((RelativeLayout) rootView, ivReceived, llCb, llEnd,
          omsItem1LineLay, omsItem2LineLay, omsItem3LineLay, omsItemAccountTv, omsItemExtraServiceTv,
          omsItemNameTv, omsItemPositionTv, omsItemSampleTv, omsItemSpecTv, omsItemTotlePriceTv,
          omsItemWeightTv, tvReceived, viewSelect);
    }
    // missingId holds the Java field name, so the message names the field rather than the layout
    // ID text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
