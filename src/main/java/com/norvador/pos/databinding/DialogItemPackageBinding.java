/*
 * Exposes the dialog_item_package layout's recycler list and its cancel label as typed fields,
 * resolved once by bind after inflate or on an existing view.
 */
package com.norvador.pos.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogItemPackageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvItemPackage;

  public final TextView tvCancel;

  private DialogItemPackageBinding(LinearLayout rootView,
      RecyclerView rvItemPackage, TextView tvCancel) {
    this.rootView = rootView;
    this.rvItemPackage = rvItemPackage;
    this.tvCancel = tvCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogItemPackageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogItemPackageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.dialog_item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogItemPackageBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_item_package;
      missingId = "rvItemPackage";
      RecyclerView rvItemPackage = rootView.findViewById(id);
      if (rvItemPackage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Both lookups succeeded at this point, and the root must be a LinearLayout for the cast to
      // hold.
      return new DialogItemPackageBinding((LinearLayout) rootView, rvItemPackage, tvCancel);
    }
    // rv_item_package is checked first, so when both views are absent the message names
    // "rvItemPackage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
