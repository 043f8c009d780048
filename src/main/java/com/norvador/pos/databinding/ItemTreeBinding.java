/*
 * Binds the item_tree layout, a LinearLayout root holding two ImageViews (iv_expand, iv_select)
 * and a TextView (tv_name), into final public fields. Both inflate overloads funnel into bind,
 * which looks the three children up in a fixed order and builds the binding only when all are
 * present; otherwise it throws.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemTreeBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView ivExpand;

  public final ImageView ivSelect;

  public final TextView tvName;

  private ItemTreeBinding(LinearLayout rootView, ImageView ivExpand,
      ImageView ivSelect, TextView tvName) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTreeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTreeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes root the inflated layout itself rather than the
    // parent, so bind always receives the layout root; attaching, when asked, is a separate
    // addView.
    View root = inflater.inflate(R.layout.item_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTreeBinding bind(View rootView) {
    String missingId;
    // Lookups run iv_expand, then iv_select, then tv_name, and stop at the first miss; if ivSelect
    // is absent the message ends in ivSelect even when tvName would also be missing.
    missingId: {
      missingId = "ivExpand";
      ImageView ivExpand = (ImageView) rootView.findViewById(R.id.iv_expand);
      if (ivExpand == null) {
        break missingId;
      }

      missingId = "ivSelect";
      ImageView ivSelect = (ImageView) rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new ItemTreeBinding((LinearLayout) rootView, ivExpand, ivSelect, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
