/*
 * Wraps the system_setting_print_item layout so callers use typed fields instead of calling
 * findViewById. inflate builds the view tree and passes its root to bind. bind looks up three
 * child views by id and, only if all three exist, stores them with the LinearLayout root in final
 * fields. Once built, a binding always points at the same tree.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SystemSettingPrintItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout systemSettingPrintItemLay;

  @NonNull
  public final TextView systemSettingPrintItemName;

  @NonNull
  public final View systemSettingPrintItemView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SystemSettingPrintItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout systemSettingPrintItemLay,
      @NonNull TextView systemSettingPrintItemName, @NonNull View systemSettingPrintItemView) {
    this.rootView = rootView;
    this.systemSettingPrintItemLay = systemSettingPrintItemLay;
    this.systemSettingPrintItemName = systemSettingPrintItemName;
    this.systemSettingPrintItemView = systemSettingPrintItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSettingPrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSettingPrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attachment
    // is done by addView below. Because of this, attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.system_setting_print_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSettingPrintItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.system_setting_print_item_lay;
      missingId = "systemSettingPrintItemLay";
      LinearLayout systemSettingPrintItemLay = rootView.findViewById(id);
      if (systemSettingPrintItemLay == null) {
        break missingId;
      }

      id = R.id.system_setting_print_item_name;
      missingId = "systemSettingPrintItemName";
      TextView systemSettingPrintItemName = rootView.findViewById(id);
      if (systemSettingPrintItemName == null) {
        break missingId;
      }

      id = R.id.system_setting_print_item_view;
      missingId = "systemSettingPrintItemView";
      View systemSettingPrintItemView = rootView.findViewById(id);
      if (systemSettingPrintItemView == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new SystemSettingPrintItemBinding((LinearLayout) rootView, systemSettingPrintItemLay,
          systemSettingPrintItemName, systemSettingPrintItemView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
