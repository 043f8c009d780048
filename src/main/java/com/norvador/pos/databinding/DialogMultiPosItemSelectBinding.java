/*
 * Exposes the dialog_multi_pos_item_select layout's recycler list and cancel label; inflate
 * delegates to bind, which requires both views before building the binding.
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

public final class DialogMultiPosItemSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvSelect;

  public final TextView tvCancel;

  private DialogMultiPosItemSelectBinding(LinearLayout rootView,
      RecyclerView rvSelect, TextView tvCancel) {
    this.rootView = rootView;
    this.rvSelect = rvSelect;
    this.tvCancel = tvCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMultiPosItemSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMultiPosItemSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; attaching to
    // parent happens only below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multi_pos_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMultiPosItemSelectBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_select;
      missingId = "rvSelect";
      RecyclerView rvSelect = rootView.findViewById(id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Both views were found; the root must also be a LinearLayout for this cast.
      return new DialogMultiPosItemSelectBinding((LinearLayout) rootView, rvSelect, tvCancel);
    }
    // Because rv_select is checked first, a root missing both views reports "rvSelect".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
