/*
 * Binds the item_inventory layout, which shows one inventory record with a btnInventory button and
 * text views for order number, storehouse, goods category, inventory range, count, memo and time.
 * Callers either inflate the row here or pass an existing row to bind. In both cases bind walks
 * the eight IDs in a fixed order, records the field name before each lookup, and constructs the
 * binding only once all eight are present. getRoot then hands back the LinearLayout that was
 * searched.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInventory;

  @NonNull
  public final TextView tvGoodsCategory;

  @NonNull
  public final TextView tvInventoryRange;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvStorehouse;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and reached only from bind, so every argument is known to be non-null and matched to
   * its ID.
   */
  private ItemInventoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnInventory,
      @NonNull TextView tvGoodsCategory, @NonNull TextView tvInventoryRange,
      @NonNull TextView tvMemo, @NonNull TextView tvNum, @NonNull TextView tvOrderNum,
      @NonNull TextView tvStorehouse, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnInventory = btnInventory;
    this.tvGoodsCategory = tvGoodsCategory;
    this.tvInventoryRange = tvInventoryRange;
    this.tvMemo = tvMemo;
    this.tvNum = tvNum;
    this.tvOrderNum = tvOrderNum;
    this.tvStorehouse = tvStorehouse;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater builds matching layout params. The addView that
    // follows attaches the row when asked, and in that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception.
    String missingName;
    missingId: {
      missingName = "btnInventory";
      // findViewById's generic result is cast to the declared type, so a view with this ID that is
      // not a Button throws ClassCastException instead of reaching the null check.
      Button btnInventory = rootView.findViewById(R.id.btn_inventory);
      if (btnInventory == null) {
        break missingId;
      }

      missingName = "tvGoodsCategory";
      TextView tvGoodsCategory = rootView.findViewById(R.id.tv_goods_category);
      if (tvGoodsCategory == null) {
        break missingId;
      }

      missingName = "tvInventoryRange";
      TextView tvInventoryRange = rootView.findViewById(R.id.tv_inventory_range);
      if (tvInventoryRange == null) {
        break missingId;
      }

      missingName = "tvMemo";
      TextView tvMemo = rootView.findViewById(R.id.tv_memo);
      if (tvMemo == null) {
        break missingId;
      }

      missingName = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingName = "tvOrderNum";
      TextView tvOrderNum = rootView.findViewById(R.id.tv_order_num);
      if (tvOrderNum == null) {
        break missingId;
      }

      missingName = "tvStorehouse";
      TextView tvStorehouse = rootView.findViewById(R.id.tv_storehouse);
      if (tvStorehouse == null) {
        break missingId;
      }

      missingName = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root must be a LinearLayout for
      // the cast to succeed.
      return new ItemInventoryBinding((LinearLayout) rootView, btnInventory, tvGoodsCategory,
          tvInventoryRange, tvMemo, tvNum, tvOrderNum, tvStorehouse, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
