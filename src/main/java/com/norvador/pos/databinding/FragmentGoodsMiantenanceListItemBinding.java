/*
 * Binds the views of one row in the goods maintenance list. inflate builds the row from
 * R.layout.fragment_goods_miantenance_list_item and always calls bind, which finds six views by id
 * and passes them to the private constructor. Every field of a returned instance is non-null; a
 * missing id stops binding with a NullPointerException naming the first absent field.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * 商品维护列表项
 */
public final class FragmentGoodsMiantenanceListItemBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to RelativeLayout; getRoot returns it, and all six views
   * below were found in its tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 条码
   */
  @NonNull
  public final TextView fragmentGoodsMaintenanceListItemCode;

  @NonNull
  public final RelativeLayout fragmentGoodsMaintenanceListItemLay;

  /**
   * 商品名称
   */
  @NonNull
  public final TextView fragmentGoodsMaintenanceListItemName;

  /**
   * Found by id and stored; this class sets no text on it or on the other text views, so the
   * caller fills each row.
   */
  @NonNull
  public final TextView fragmentGoodsMaintenanceListItemSellPrice;

  @NonNull
  public final TextView fragmentGoodsMaintenanceListItemSpecifications;

  @NonNull
  public final TextView fragmentGoodsMaintenanceListItemWeight;

  /**
   * Private, so instances come only from bind. The parameters follow the same order as the
   * arguments at the call in bind; swapping two TextView parameters would still compile but would
   * mix up the fields.
   */
  private FragmentGoodsMiantenanceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentGoodsMaintenanceListItemCode,
      @NonNull RelativeLayout fragmentGoodsMaintenanceListItemLay,
      @NonNull TextView fragmentGoodsMaintenanceListItemName,
      @NonNull TextView fragmentGoodsMaintenanceListItemSellPrice,
      @NonNull TextView fragmentGoodsMaintenanceListItemSpecifications,
      @NonNull TextView fragmentGoodsMaintenanceListItemWeight) {
    this.rootView = rootView;
    this.fragmentGoodsMaintenanceListItemCode = fragmentGoodsMaintenanceListItemCode;
    this.fragmentGoodsMaintenanceListItemLay = fragmentGoodsMaintenanceListItemLay;
    this.fragmentGoodsMaintenanceListItemName = fragmentGoodsMaintenanceListItemName;
    this.fragmentGoodsMaintenanceListItemSellPrice = fragmentGoodsMaintenanceListItemSellPrice;
    this.fragmentGoodsMaintenanceListItemSpecifications = fragmentGoodsMaintenanceListItemSpecifications;
    this.fragmentGoodsMaintenanceListItemWeight = fragmentGoodsMaintenanceListItemWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsMiantenanceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does no attaching, so the row root's layout_ attributes are not applied.
    // For rows placed in a list, the three-argument form with the list as parent and false keeps
    // those attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsMiantenanceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so the returned view is the row itself, and parent only supplies
    // layout params. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_goods_miantenance_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsMiantenanceListItemBinding bind(@NonNull View rootView) {
    String id;
    // Each lookup sets id first, so a break from its null check leaves id naming that view; the
    // success path returns inside the block and never reaches the throw.
    missingId: {
      id = "fragmentGoodsMaintenanceListItemCode";
      TextView fragmentGoodsMaintenanceListItemCode = rootView.findViewById(R.id.fragment_goods_maintenance_list_item_code);
      if (fragmentGoodsMaintenanceListItemCode == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceListItemLay";
      RelativeLayout fragmentGoodsMaintenanceListItemLay = rootView.findViewById(R.id.fragment_goods_maintenance_list_item_lay);
      if (fragmentGoodsMaintenanceListItemLay == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceListItemName";
      TextView fragmentGoodsMaintenanceListItemName = rootView.findViewById(R.id.fragment_goods_maintenance_list_item_name);
      if (fragmentGoodsMaintenanceListItemName == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceListItemSellPrice";
      TextView fragmentGoodsMaintenanceListItemSellPrice = rootView.findViewById(R.id.fragment_goods_maintenance_list_item_sell_price);
      if (fragmentGoodsMaintenanceListItemSellPrice == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceListItemSpecifications";
      TextView fragmentGoodsMaintenanceListItemSpecifications = rootView.findViewById(R.id.fragment_goods_maintenance_list_item_specifications);
      if (fragmentGoodsMaintenanceListItemSpecifications == null) {
        break missingId;
      }

      id = "fragmentGoodsMaintenanceListItemWeight";
      TextView fragmentGoodsMaintenanceListItemWeight = rootView.findViewById(R.id.fragment_goods_maintenance_list_item_weight);
      if (fragmentGoodsMaintenanceListItemWeight == null) {
        break missingId;
      }

      // All six views were found; the cast requires the root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new FragmentGoodsMiantenanceListItemBinding((RelativeLayout) rootView,
          fragmentGoodsMaintenanceListItemCode, fragmentGoodsMaintenanceListItemLay,
          fragmentGoodsMaintenanceListItemName, fragmentGoodsMaintenanceListItemSellPrice,
          fragmentGoodsMaintenanceListItemSpecifications, fragmentGoodsMaintenanceListItemWeight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
