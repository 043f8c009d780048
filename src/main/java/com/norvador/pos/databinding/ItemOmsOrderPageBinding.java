/*
 * Binds the item_oms_order_page layout, whose root is itself a TextView. inflate creates it and
 * bind resolves the single required child.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_oms_order_page.xml.
 */
public final class ItemOmsOrderPageBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvPageNumber;

  private ItemOmsOrderPageBinding(TextView rootView, TextView tvPageNumber) {
    this.rootView = rootView;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemOmsOrderPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOmsOrderPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_oms_order_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOmsOrderPageBinding bind(View rootView) {
    // findViewById on a view with no children matches only the view's own ID. So this succeeds
    // only when the root TextView carries tv_page_number, which makes tvPageNumber and rootView
    // the same object.
    TextView tvPageNumber = rootView.findViewById(R.id.tv_page_number);
    if (tvPageNumber == null) {
      // The field name in the message is fixed because there is only one lookup that can fail.
      throw new NullPointerException("Missing required view with ID: ".concat("tvPageNumber"));
    }

    return new ItemOmsOrderPageBinding((TextView) rootView, tvPageNumber);
  }
}
