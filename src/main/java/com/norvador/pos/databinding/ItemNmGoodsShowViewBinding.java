/*
 * Wraps the item_nm_goods_show_view layout, whose LinearLayout root holds a goods image, a
 * RelativeLayout container, a goods name text and a plain View. Both inflate overloads end in
 * bind, which resolves the four children in declaration order and builds the binding only once all
 * of them are found. The result holds no state beyond these final view references.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * A view Binding object that can be used to access the children of item_nm_goods_show_view.xml.
 */
public final class ItemNmGoodsShowViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivGoodsImg;

  public final RelativeLayout rlShowGoodsFirstView;

  public final TextView tvGoodsName;

  /**
   * Declared as a plain View, so callers get only generic View methods on it unless they cast.
   */
  public final View viewSelectPosition;

  private ItemNmGoodsShowViewBinding(LinearLayout rootView,
      ImageView ivGoodsImg, RelativeLayout rlShowGoodsFirstView,
      TextView tvGoodsName, View viewSelectPosition) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.rlShowGoodsFirstView = rlShowGoodsFirstView;
    this.tvGoodsName = tvGoodsName;
    this.viewSelectPosition = viewSelectPosition;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNmGoodsShowViewBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  public static ItemNmGoodsShowViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nm_goods_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNmGoodsShowViewBinding bind(View rootView) {
    // Holds the field name of the first required child that is not found.
    String missingId;
    // The labeled block is a single exit. Any null lookup jumps past the constructor call to the
    // throw, carrying the last assigned field name.
    missingId: {
      missingId = "ivGoodsImg";
      ImageView ivGoodsImg = rootView.findViewById(R.id.iv_goods_img);
      if (ivGoodsImg == null) {
        break missingId;
      }

      missingId = "rlShowGoodsFirstView";
      RelativeLayout rlShowGoodsFirstView = rootView.findViewById(R.id.rl_show_goods_first_view);
      if (rlShowGoodsFirstView == null) {
        break missingId;
      }

      missingId = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      missingId = "viewSelectPosition";
      View viewSelectPosition = rootView.findViewById(R.id.view_select_position);
      if (viewSelectPosition == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ItemNmGoodsShowViewBinding((LinearLayout) rootView, ivGoodsImg,
          rlShowGoodsFirstView, tvGoodsName, viewSelectPosition);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
