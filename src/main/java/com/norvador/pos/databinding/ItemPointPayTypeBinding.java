/*
 * Binds item_point_pay_type, whose root is a single TextView looked up by the platform ID
 * android.R.id.text1 rather than by an app ID.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_point_pay_type.xml.
 */
public final class ItemPointPayTypeBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text1;

  private ItemPointPayTypeBinding(TextView rootView, TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemPointPayTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPointPayTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_point_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPointPayTypeBinding bind(View rootView) {
    // A TextView has no children, so this matches only when the root's own ID is
    // android.R.id.text1. In that case text1 and rootView are the same view.
    TextView text1 = rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }

    // Reached only when the lookup succeeded, so both fields refer to one non-null TextView.
    return new ItemPointPayTypeBinding((TextView) rootView, text1);
  }
}
