/*
 * Gives typed, non-null access to ten views in the fragment_model layout: an ImageView, four
 * LinearLayouts and five TextViews. inflate builds the tree and passes it to bind, which finds
 * each child in a fixed order and only then calls the private constructor, so an object exists
 * only when all ten were found. getRoot returns the outer LinearLayout.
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

public final class FragmentModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView here; its lookup is also the first, so a layout lacking iv_weight always
   * reports ivWeight however many other views are missing.
   */
  @NonNull
  public final ImageView ivWeight;

  @NonNull
  public final LinearLayout llCashSearchEditIdentifyQRCode;

  @NonNull
  public final LinearLayout llInventoryCheckModel;

  @NonNull
  public final LinearLayout llPendingPosOrderMode;

  @NonNull
  public final LinearLayout llSystemModel;

  @NonNull
  public final TextView tvCashSearchEditIdentifyQRCode;

  @NonNull
  public final TextView tvInventoryCheckModel;

  @NonNull
  public final TextView tvPendingPosOrderMode;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSystemMode;

  /**
   * Private and called only from bind with views already checked non-null; several arguments share
   * a type, so their order must match bind's call.
   */
  private FragmentModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeight,
      @NonNull LinearLayout llCashSearchEditIdentifyQRCode,
      @NonNull LinearLayout llInventoryCheckModel,
      @NonNull LinearLayout llPendingPosOrderMode, @NonNull LinearLayout llSystemModel,
      @NonNull TextView tvCashSearchEditIdentifyQRCode,
      @NonNull TextView tvInventoryCheckModel,
      @NonNull TextView tvPendingPosOrderMode, @NonNull TextView tvSave,
      @NonNull TextView tvSystemMode) {
    this.rootView = rootView;
    this.ivWeight = ivWeight;
    this.llCashSearchEditIdentifyQRCode = llCashSearchEditIdentifyQRCode;
    this.llInventoryCheckModel = llInventoryCheckModel;
    this.llPendingPosOrderMode = llPendingPosOrderMode;
    this.llSystemModel = llSystemModel;
    this.tvCashSearchEditIdentifyQRCode = tvCashSearchEditIdentifyQRCode;
    this.tvInventoryCheckModel = tvInventoryCheckModel;
    this.tvPendingPosOrderMode = tvPendingPosOrderMode;
    this.tvSave = tvSave;
    this.tvSystemMode = tvSystemMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent for layout parameters nor attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; when attachToParent is
    // true, the next step adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing names the error.
    String missingId;
    // Every break leaves missingId holding the field name set just before the failed lookup, and
    // the return inside the block skips the throw on success. For example, if only tv_save is
    // absent, the first eight lookups pass and the exception names tvSave.
    missing: {
      missingId = "ivWeight";
      ImageView ivWeight = rootView.findViewById(R.id.iv_weight);
      if (ivWeight == null) {
        break missing;
      }

      missingId = "llCashSearchEditIdentifyQRCode";
      // The resource name keeps an uppercase QR while the field and missingId use QRCode, so an
      // error here shows llCashSearchEditIdentifyQRCode, not the XML ID.
      LinearLayout llCashSearchEditIdentifyQRCode = rootView.findViewById(R.id.ll_cash_search_edit_identify_QR_code);
      if (llCashSearchEditIdentifyQRCode == null) {
        break missing;
      }

      missingId = "llInventoryCheckModel";
      LinearLayout llInventoryCheckModel = rootView.findViewById(R.id.ll_inventory_check_model);
      if (llInventoryCheckModel == null) {
        break missing;
      }

      missingId = "llPendingPosOrderMode";
      LinearLayout llPendingPosOrderMode = rootView.findViewById(R.id.ll_pending_pos_order_mode);
      if (llPendingPosOrderMode == null) {
        break missing;
      }

      missingId = "llSystemModel";
      LinearLayout llSystemModel = rootView.findViewById(R.id.ll_system_model);
      if (llSystemModel == null) {
        break missing;
      }

      missingId = "tvCashSearchEditIdentifyQRCode";
      TextView tvCashSearchEditIdentifyQRCode = rootView.findViewById(R.id.tv_cash_search_edit_identify_QR_code);
      if (tvCashSearchEditIdentifyQRCode == null) {
        break missing;
      }

      missingId = "tvInventoryCheckModel";
      TextView tvInventoryCheckModel = rootView.findViewById(R.id.tv_inventory_check_model);
      if (tvInventoryCheckModel == null) {
        break missing;
      }

      missingId = "tvPendingPosOrderMode";
      TextView tvPendingPosOrderMode = rootView.findViewById(R.id.tv_pending_pos_order_mode);
      if (tvPendingPosOrderMode == null) {
        break missing;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missing;
      }

      missingId = "tvSystemMode";
      TextView tvSystemMode = rootView.findViewById(R.id.tv_system_mode);
      if (tvSystemMode == null) {
        break missing;
      }

      // Casts the root to LinearLayout; a different root class throws ClassCastException here
      // after all ten children were found.
      return new FragmentModelBinding((LinearLayout) rootView, ivWeight,
          llCashSearchEditIdentifyQRCode, llInventoryCheckModel, llPendingPosOrderMode,
          llSystemModel, tvCashSearchEditIdentifyQRCode, tvInventoryCheckModel,
          tvPendingPosOrderMode, tvSave, tvSystemMode);
    }
    // Thrown only when a lookup broke out of the block; missingId then names the first absent view
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
