/*
 * Binds the item_multi_pos_item_select layout, a LinearLayout root, to an inner LinearLayout and
 * five TextViews. Both inflate overloads lead into bind, which finds each child by id in a fixed
 * order. A binding is returned only when all six exist; otherwise bind throws a
 * NullPointerException naming the first absent field.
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

public final class ItemMultiPosItemSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also tests the root itself, so if the root carries ll_root, this field is the
   * same object as getRoot().
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  private ItemMultiPosItemSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvBarcode, @NonNull TextView tvCode,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvBarcode = tvBarcode;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiPosItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiPosItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the LinearLayout root. parent must
    // be non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_multi_pos_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiPosItemSelectBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing
    String missingId;
    missingId: {
      missingId = "llRoot";
      // Example: if ll_root is absent, the block breaks at once with missingId llRoot, and the
      // five TextView lookups are skipped.
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "tvBarcode";
      TextView tvBarcode = (TextView) rootView.findViewById(R.id.tv_barcode);
      if (tvBarcode == null) {
        break missingId;
      }

      missingId = "tvCode";
      TextView tvCode = (TextView) rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // Every argument is non-null here; a root that is not a LinearLayout fails at this cast.
      return new ItemMultiPosItemSelectBinding((LinearLayout) rootView, llRoot, tvBarcode, tvCode,
          tvName, tvNum, tvPrice);
    }
    // The message uses the field name, e.g. Missing required view with ID: tvPrice, not the
    // resource id name tv_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
