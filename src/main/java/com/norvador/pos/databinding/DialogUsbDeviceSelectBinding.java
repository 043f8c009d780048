/*
 * Binds the dialog_usb_device_select layout, a LinearLayout root holding one RecyclerView. inflate
 * produces the root and bind checks for rvSelect by id, throwing if it is absent. Otherwise it
 * returns an instance whose getRoot and rvSelect serve the caller.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class DialogUsbDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelect;

  private DialogUsbDeviceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelect) {
    this.rootView = rootView;
    this.rvSelect = rvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; with true the inflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.dialog_usb_device_select, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbDeviceSelectBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view is reported by that name.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_select;
      missingId = "rvSelect";
      // With one required view, either this lookup succeeds or the throw below runs with missingId
      // "rvSelect".
      RecyclerView rvSelect = rootView.findViewById(id);
      if (rvSelect == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogUsbDeviceSelectBinding((LinearLayout) rootView, rvSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
