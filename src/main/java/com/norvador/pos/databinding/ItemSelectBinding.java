/*
 * Binds the item_select layout, whose root is a FrameLayout that must contain a FrameLayout with
 * id root_fl and a TextView with id tv. inflate creates the tree and defers to bind. bind resolves
 * both ids in that order and constructs the binding, throwing if either is absent.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 *
 * 选择控件的布局
 *
 */
public final class ItemSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final TextView tv;

  private ItemSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFl,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.rootFl = rootFl;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not generated from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the freshly inflated root, so its fields point into this tree and
    // not into any other copy of the layout.
    return bind(root);
  }

  @NonNull
  public static ItemSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.root_fl;
      missingId = "rootFl";
      FrameLayout rootFl = rootView.findViewById(id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.tv;
      missingId = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSelectBinding((FrameLayout) rootView, rootFl, tv);
    }
    // If root_fl is missing, the message names rootFl and the tv lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
