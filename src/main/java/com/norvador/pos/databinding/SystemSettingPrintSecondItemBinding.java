/*
 * Binds the system_setting_print_second_item layout, whose LinearLayout root holds an image view,
 * a nested layout and two text views. inflate creates the tree from the layout resource and passes
 * its root to bind. bind resolves each child by id in turn and builds the binding only when all
 * four exist. The fields are final, so a binding always reflects the tree it was built from, and
 * inflating again yields a new, separate tree and binding.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class SystemSettingPrintSecondItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView systemSettingPrintSecondItemIvDes;

  @NonNull
  public final LinearLayout systemSettingPrintSecondItemLay;

  @NonNull
  public final TextView systemSettingPrintSecondItemName;

  @NonNull
  public final TextView systemSettingPrintSecondItemTvDes;

  private SystemSettingPrintSecondItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView systemSettingPrintSecondItemIvDes,
      @NonNull LinearLayout systemSettingPrintSecondItemLay,
      @NonNull TextView systemSettingPrintSecondItemName,
      @NonNull TextView systemSettingPrintSecondItemTvDes) {
    this.rootView = rootView;
    this.systemSettingPrintSecondItemIvDes = systemSettingPrintSecondItemIvDes;
    this.systemSettingPrintSecondItemLay = systemSettingPrintSecondItemLay;
    this.systemSettingPrintSecondItemName = systemSettingPrintSecondItemName;
    this.systemSettingPrintSecondItemTvDes = systemSettingPrintSecondItemTvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSettingPrintSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the new tree is detached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSettingPrintSecondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater uses parent only to derive layout params and does
    // not add the view. Attaching happens only below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.system_setting_print_second_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSettingPrintSecondItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // Each step sets missingId before its lookup, so a break carries the name of the view that
    // failed. The throw after the block can be reached only through a break.
    missingId: {
      id = R.id.system_setting_print_second_item_iv_des;
      missingId = "systemSettingPrintSecondItemIvDes";
      // findViewById searches rootView and its descendants. A view with this id that is not an
      // ImageView makes this assignment throw ClassCastException before the null check is reached.
      ImageView systemSettingPrintSecondItemIvDes = rootView.findViewById(id);
      if (systemSettingPrintSecondItemIvDes == null) {
        break missingId;
      }

      id = R.id.system_setting_print_second_item_lay;
      missingId = "systemSettingPrintSecondItemLay";
      LinearLayout systemSettingPrintSecondItemLay = rootView.findViewById(id);
      if (systemSettingPrintSecondItemLay == null) {
        break missingId;
      }

      id = R.id.system_setting_print_second_item_name;
      missingId = "systemSettingPrintSecondItemName";
      TextView systemSettingPrintSecondItemName = rootView.findViewById(id);
      if (systemSettingPrintSecondItemName == null) {
        break missingId;
      }

      id = R.id.system_setting_print_second_item_tv_des;
      missingId = "systemSettingPrintSecondItemTvDes";
      TextView systemSettingPrintSecondItemTvDes = rootView.findViewById(id);
      if (systemSettingPrintSecondItemTvDes == null) {
        break missingId;
      }

      return new SystemSettingPrintSecondItemBinding((LinearLayout) rootView,
          systemSettingPrintSecondItemIvDes, systemSettingPrintSecondItemLay,
          systemSettingPrintSecondItemName, systemSettingPrintSecondItemTvDes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
