/*
 * Binds the item_other layout, a RelativeLayout row with an edit image and one text view. bind
 * resolves both by ID after inflate creates the tree.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_other.xml.
 */
public final class ItemOtherBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgEdit;

  public final TextView tv;

  private ItemOtherBinding(RelativeLayout rootView, ImageView imgEdit,
      TextView tv) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.tv = tv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemOtherBinding inflate(LayoutInflater inflater) {
    // Same as inflating without a parent: nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ItemOtherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOtherBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    missingId: {
      missingId = "imgEdit";
      // Uses the same img_edit ID as the item_my binding. The lookup is limited to this rootView,
      // so IDs repeated in other layouts do not collide.
      ImageView imgEdit = rootView.findViewById(R.id.img_edit);
      if (imgEdit == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here. A tree with a different root class, inflated
      // elsewhere and passed to bind, throws ClassCastException.
      return new ItemOtherBinding((RelativeLayout) rootView, imgEdit, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
