/*
 * Gives typed access to the item_my layout. inflate builds the tree from R.layout.item_my and
 * passes its root to bind, which looks up the edit image and two text views by ID and keeps them,
 * with the LinearLayout root, in final fields. bind also works on a tree that was inflated
 * elsewhere.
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

/**
 * A view Binding object that can be used to access the children of item_my.xml.
 */
public final class ItemMyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgEdit;

  public final TextView tv;

  public final TextView tvPosition;

  private ItemMyBinding(LinearLayout rootView, ImageView imgEdit,
      TextView tv, TextView tvPosition) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.tv = tv;
    this.tvPosition = tvPosition;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still uses the parent's layout parameters. The view is
    // added below only on request, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMyBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    // Each step records its field name before the lookup, so a break reports the first absent
    // child. For example, when img_edit exists but tv does not, the message ends in "tv".
    missingId: {
      missingId = "imgEdit";
      ImageView imgEdit = rootView.findViewById(R.id.img_edit);
      if (imgEdit == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      missingId = "tvPosition";
      TextView tvPosition = rootView.findViewById(R.id.tv_position);
      if (tvPosition == null) {
        break missingId;
      }

      return new ItemMyBinding((LinearLayout) rootView, imgEdit, tv, tvPosition);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
