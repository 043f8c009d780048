/*
 * Binds the dialog_inventory_add layout, whose root is a LinearLayout, and exposes its four
 * buttons, a check box, an image view and two text views as typed final fields. Both inflate
 * overloads build the tree and pass its root to bind, which resolves every required view in field
 * order and throws on the first one missing. The private constructor runs only after every lookup
 * succeeds, so no binding exists with a null view.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class DialogInventoryAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllInventory;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCategoryInventory;

  @NonNull
  public final Button btnConfirm;

  /**
   * Bound as CheckBox, so its checked state is read from this field. The binding sets no listener.
   */
  @NonNull
  public final CheckBox cbSnapshot;

  /**
   * ivSelectCategory and tvCategory are two separate views. The binding links neither to the
   * other, so any click or text handling is wired by the caller.
   */
  @NonNull
  public final ImageView ivSelectCategory;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvStorehouseName;

  private DialogInventoryAddBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllInventory, @NonNull Button btnCancel,
      @NonNull Button btnCategoryInventory, @NonNull Button btnConfirm,
      @NonNull CheckBox cbSnapshot, @NonNull ImageView ivSelectCategory,
      @NonNull TextView tvCategory, @NonNull TextView tvStorehouseName) {
    this.rootView = rootView;
    this.btnAllInventory = btnAllInventory;
    this.btnCancel = btnCancel;
    this.btnCategoryInventory = btnCategoryInventory;
    this.btnConfirm = btnConfirm;
    this.cbSnapshot = cbSnapshot;
    this.ivSelectCategory = ivSelectCategory;
    this.tvCategory = tvCategory;
    this.tvStorehouseName = tvStorehouseName;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a dialog or container
   * should show.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInventoryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInventoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root, and a non-null parent
    // only supplies its layout parameters.
    View root = inflater.inflate(R.layout.dialog_inventory_add, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps the value handed to bind unchanged. A true flag with a null
      // parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose id exists but has another type fails with ClassCastException at its assignment,
   * not with the missing-view message.
   */
  @NonNull
  public static DialogInventoryAddBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "btnAllInventory";
      Button btnAllInventory = rootView.findViewById(R.id.btn_all_inventory);
      if (btnAllInventory == null) {
        break missingId;
      }

      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnCategoryInventory";
      Button btnCategoryInventory = rootView.findViewById(R.id.btn_category_inventory);
      if (btnCategoryInventory == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "cbSnapshot";
      CheckBox cbSnapshot = rootView.findViewById(R.id.cb_snapshot);
      if (cbSnapshot == null) {
        break missingId;
      }

      missingId = "ivSelectCategory";
      ImageView ivSelectCategory = rootView.findViewById(R.id.iv_select_category);
      if (ivSelectCategory == null) {
        break missingId;
      }

      missingId = "tvCategory";
      TextView tvCategory = rootView.findViewById(R.id.tv_category);
      if (tvCategory == null) {
        break missingId;
      }

      missingId = "tvStorehouseName";
      TextView tvStorehouseName = rootView.findViewById(R.id.tv_storehouse_name);
      if (tvStorehouseName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast requires rootView to be a
      // LinearLayout.
      return new DialogInventoryAddBinding((LinearLayout) rootView, btnAllInventory, btnCancel,
          btnCategoryInventory, btnConfirm, cbSnapshot, ivSelectCategory, tvCategory,
          tvStorehouseName);
    }
    // Reached only through a break. With btn_confirm absent the message is "Missing required view
    // with ID: btnConfirm", and later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
