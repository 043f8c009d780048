/*
 * Binds the item_vip_left layout, whose root is a MyRadioButton with no child views to look up, so
 * the binding carries only the root.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvador.pos.R;
import com.norvador.pos.widget.MyRadioButton;

public final class ItemVipLeftBinding implements ViewBinding {

  private final MyRadioButton rootView;

  private ItemVipLeftBinding(MyRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public MyRadioButton getRoot() {
    return rootView;
  }

  public static ItemVipLeftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVipLeftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to search, the only check is an explicit null test on rootView; a non-null
   * view that is not a MyRadioButton fails at the cast instead.
   */
  public static ItemVipLeftBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVipLeftBinding((MyRadioButton) rootView);
  }
}
