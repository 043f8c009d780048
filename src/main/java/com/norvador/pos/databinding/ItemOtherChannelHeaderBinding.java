/*
 * Wraps the item_other_channel_header layout, which exposes no child views, so the binding only
 * holds its RelativeLayout root.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_other_channel_header.xml.
 */
public final class ItemOtherChannelHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private ItemOtherChannelHeaderBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemOtherChannelHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOtherChannelHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other_channel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOtherChannelHeaderBinding bind(View rootView) {
    // With no children to look up, nothing would touch rootView before the cast, and casting null
    // succeeds in Java. The explicit check fails with a clear message instead of returning a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemOtherChannelHeaderBinding((RelativeLayout) rootView);
  }
}
