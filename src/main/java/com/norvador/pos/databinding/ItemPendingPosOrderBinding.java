/*
 * Binds item_pending_pos_order, a LinearLayout whose tree contains an inner LinearLayout plus
 * title and content text views. bind resolves all three children by ID, and the object keeps them
 * alongside the root. inflate only creates the tree and optionally attaches it.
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
 * A view Binding object that can be used to access the children of item_pending_pos_order.xml.
 */
public final class ItemPendingPosOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llItemRoot;

  public final TextView tvContent;

  public final TextView tvTitle;

  private ItemPendingPosOrderBinding(LinearLayout rootView,
      LinearLayout llItemRoot, TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPendingPosOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPendingPosOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pending_pos_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPendingPosOrderBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    // The block exits with missingId set to the child that failed. For example, with ll_item_root
    // and tv_content present but tv_title absent, the message reads "Missing required view with
    // ID: tvTitle".
    missingId: {
      missingId = "llItemRoot";
      // findViewById checks the root first. So if the outer LinearLayout itself has the
      // ll_item_root ID, this returns the root, and llItemRoot equals rootView.
      LinearLayout llItemRoot = rootView.findViewById(R.id.ll_item_root);
      if (llItemRoot == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children are non-null here. The root must be a LinearLayout or the cast throws.
      return new ItemPendingPosOrderBinding((LinearLayout) rootView, llItemRoot, tvContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
