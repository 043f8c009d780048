/*
 * Pairs one inflated layout, rooted in a RelativeLayout, with its four required children: two
 * TextViews, a RecyclerView and an untyped View. Construction goes through inflate and then bind,
 * and bind refuses to build the object unless all four are present.
 */
package com.norvador.pos.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogBluetoothBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView dialogText;

  public final RecyclerView rvBluetooth;

  public final TextView tvCancel;

  /**
   * Plain View type, so any widget class with that id satisfies the lookup.
   */
  public final View view;

  private DialogBluetoothBinding(RelativeLayout rootView, TextView dialogText,
      RecyclerView rvBluetooth, TextView tvCancel, View view) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.rvBluetooth = rvBluetooth;
    this.tvCancel = tvCancel;
    this.view = view;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogBluetoothBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result's root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static DialogBluetoothBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBluetoothBinding bind(View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "dialogText";
      TextView dialogText = rootView.findViewById(R.id.dialog_text);
      if (dialogText == null) {
        break missingId;
      }

      missingId = "rvBluetooth";
      RecyclerView rvBluetooth = rootView.findViewById(R.id.rv_bluetooth);
      if (rvBluetooth == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "view";
      // Last lookup. Reaching it means the three earlier ones succeeded, so a break here always
      // reports "view".
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Nothing in bind's signature restricts the root's class, so a root that is not a
      // RelativeLayout throws ClassCastException.
      return new DialogBluetoothBinding((RelativeLayout) rootView, dialogText, rvBluetooth, tvCancel,
          view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
