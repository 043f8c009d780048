/*
 * Exposes the views of the item_goods_show_view layout under a RelativeLayout root: an ivNosaleTag
 * image, an inner rlShowGoodsFirstView layout, and text views for the goods name, a back text and
 * two further content lines. Both inflate overloads finish in bind, which resolves the six IDs in
 * declaration order and throws NullPointerException naming the first one absent. The private
 * constructor is reached only after every lookup succeeds, so each public field is set once and
 * never null.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemGoodsShowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNosaleTag;

  @NonNull
  public final RelativeLayout rlShowGoodsFirstView;

  @NonNull
  public final TextView tvGoodsBack;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvLine2Content;

  @NonNull
  public final TextView tvLine3Content;

  private ItemGoodsShowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNosaleTag, @NonNull RelativeLayout rlShowGoodsFirstView,
      @NonNull TextView tvGoodsBack, @NonNull TextView tvGoodsName,
      @NonNull TextView tvLine2Content, @NonNull TextView tvLine3Content) {
    this.rootView = rootView;
    this.ivNosaleTag = ivNosaleTag;
    this.rlShowGoodsFirstView = rlShowGoodsFirstView;
    this.tvGoodsBack = tvGoodsBack;
    this.tvGoodsName = tvGoodsName;
    this.tvLine2Content = tvLine2Content;
    this.tvLine3Content = tvLine3Content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the row detached and without layout params derived from a
    // parent. Use the three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsShowViewBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception.
    String missingName;
    // A break from this labeled block skips the return and falls through to the throw, with
    // missingName still holding the name set just before the failing lookup. If only
    // tv_line3_content is absent, the message ends with tvLine3Content.
    missingId: {
      missingName = "ivNosaleTag";
      ImageView ivNosaleTag = rootView.findViewById(R.id.iv_nosale_tag);
      if (ivNosaleTag == null) {
        break missingId;
      }

      missingName = "rlShowGoodsFirstView";
      RelativeLayout rlShowGoodsFirstView = rootView.findViewById(R.id.rl_show_goods_first_view);
      if (rlShowGoodsFirstView == null) {
        break missingId;
      }

      missingName = "tvGoodsBack";
      TextView tvGoodsBack = rootView.findViewById(R.id.tv_goods_back);
      if (tvGoodsBack == null) {
        break missingId;
      }

      missingName = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      missingName = "tvLine2Content";
      TextView tvLine2Content = rootView.findViewById(R.id.tv_line2_content);
      if (tvLine2Content == null) {
        break missingId;
      }

      missingName = "tvLine3Content";
      TextView tvLine3Content = rootView.findViewById(R.id.tv_line3_content);
      if (tvLine3Content == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has any other type fails here
      // with ClassCastException.
      return new ItemGoodsShowViewBinding((RelativeLayout) rootView, ivNosaleTag,
          rlShowGoodsFirstView, tvGoodsBack, tvGoodsName, tvLine2Content, tvLine3Content);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
