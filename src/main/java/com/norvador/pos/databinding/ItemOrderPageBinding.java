/*
 * Provides the item_order_page binding: a single TextView root, produced by inflate and checked by
 * bind.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_order_page.xml.
 */
public final class ItemOrderPageBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvPageNumber;

  private ItemOrderPageBinding(TextView rootView, TextView tvPageNumber) {
    this.rootView = rootView;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemOrderPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOrderPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderPageBinding bind(View rootView) {
    // Because the root is a TextView, this lookup can return only the root itself, and only if its
    // ID is tv_page_number. Otherwise bind throws before construction.
    TextView tvPageNumber = rootView.findViewById(R.id.tv_page_number);
    if (tvPageNumber == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvPageNumber"));
    }

    // On success both arguments are the same view, so text set through either field changes the
    // same on-screen TextView.
    return new ItemOrderPageBinding((TextView) rootView, tvPageNumber);
  }
}
