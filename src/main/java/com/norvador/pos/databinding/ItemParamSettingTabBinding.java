/*
 * Binds the item_param_setting_tab layout, a LinearLayout with a content text view and a separate
 * View. inflate builds the tree and passes it to bind, which finds both children and throws on the
 * first one that is absent.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_param_setting_tab.xml.
 */
public final class ItemParamSettingTabBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  public final View viewSelect;

  private ItemParamSettingTabBinding(LinearLayout rootView, TextView tvContent,
      View viewSelect) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.viewSelect = viewSelect;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemParamSettingTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemParamSettingTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_param_setting_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemParamSettingTabBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    missingId: {
      missingId = "tvContent";
      // tv_content and view_select also appear in other bindings in this package. The search
      // covers only this tree, so each instance gets its own views.
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "viewSelect";
      View viewSelect = rootView.findViewById(R.id.view_select);
      if (viewSelect == null) {
        break missingId;
      }

      // Only reached after both lookups returned non-null views, so the constructed binding never
      // holds a null child.
      return new ItemParamSettingTabBinding((LinearLayout) rootView, tvContent, viewSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
