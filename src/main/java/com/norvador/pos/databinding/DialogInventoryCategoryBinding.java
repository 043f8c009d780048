/*
 * Gives typed access to the dialog_inventory_category layout's two buttons and its list. inflate
 * builds the layout and hands the root to bind, which resolves all three children before
 * constructing the binding.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvador.pos.R;

public final class DialogInventoryCategoryBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnConfirm;

  public final ListView lvInventoryCategory;

  private DialogInventoryCategoryBinding(LinearLayout rootView, Button btnCancel,
      Button btnConfirm, ListView lvInventoryCategory) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.lvInventoryCategory = lvInventoryCategory;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogInventoryCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInventoryCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only borrows its layout params; the actual attach
    // happens in the branch below, and there parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_inventory_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInventoryCategoryBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_cancel;
      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.lv_inventory_category;
      missingId = "lvInventoryCategory";
      ListView lvInventoryCategory = rootView.findViewById(id);
      if (lvInventoryCategory == null) {
        break missingId;
      }

      // Reached only after btnCancel, btnConfirm and lvInventoryCategory are all found. A
      // non-LinearLayout root throws ClassCastException at this cast.
      return new DialogInventoryCategoryBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          lvInventoryCategory);
    }
    // The message names only the first view that is missing; for example, if btn_cancel is absent
    // it ends in "btnCancel" and btn_confirm is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
