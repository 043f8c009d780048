/*
 * Binds the fragment_goods_detail_nong_mao layout, a smaller variant with a LinearLayout root, two
 * page arrows and four lists. inflate creates the view tree and forwards its root to bind. bind
 * finds each child by id in turn and throws a NullPointerException naming the first one missing.
 * Every public field is therefore non-null once an instance exists.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvador.pos.R;

public final class FragmentGoodsDetailNongMaoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a tree with a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPageForword;

  @NonNull
  public final ImageView ivPageNext;

  @NonNull
  public final RecyclerView rcvBottomCategory;

  @NonNull
  public final RecyclerView rcvNmGoodsShow;

  @NonNull
  public final RecyclerView rcvPageView;

  @NonNull
  public final RecyclerView rcvTopCategory;

  /**
   * Only bind calls this constructor, and only after all six lookups have succeeded.
   */
  private FragmentGoodsDetailNongMaoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPageForword, @NonNull ImageView ivPageNext,
      @NonNull RecyclerView rcvBottomCategory, @NonNull RecyclerView rcvNmGoodsShow,
      @NonNull RecyclerView rcvPageView, @NonNull RecyclerView rcvTopCategory) {
    this.rootView = rootView;
    this.ivPageForword = ivPageForword;
    this.ivPageNext = ivPageNext;
    this.rcvBottomCategory = rcvBottomCategory;
    this.rcvNmGoodsShow = rcvNmGoodsShow;
    this.rcvPageView = rcvPageView;
    this.rcvTopCategory = rcvTopCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns exactly the view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentGoodsDetailNongMaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsDetailNongMaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself. The parent, when given, only
    // supplies layout parameters. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_goods_detail_nong_mao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the order listed below and stops at the first absent one. A view found
   * under the right id but of the wrong class throws ClassCastException at its cast.
   */
  @NonNull
  public static FragmentGoodsDetailNongMaoBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's field name.
    String missingId;
    missingId: {
      missingId = "ivPageForword";
      ImageView ivPageForword = (ImageView) rootView.findViewById(R.id.iv_page_forword);
      if (ivPageForword == null) {
        break missingId;
      }

      missingId = "ivPageNext";
      ImageView ivPageNext = (ImageView) rootView.findViewById(R.id.iv_page_next);
      if (ivPageNext == null) {
        break missingId;
      }

      missingId = "rcvBottomCategory";
      RecyclerView rcvBottomCategory = (RecyclerView) rootView.findViewById(R.id.rcv_bottom_category);
      if (rcvBottomCategory == null) {
        break missingId;
      }

      missingId = "rcvNmGoodsShow";
      RecyclerView rcvNmGoodsShow = (RecyclerView) rootView.findViewById(R.id.rcv_nm_goods_show);
      if (rcvNmGoodsShow == null) {
        break missingId;
      }

      missingId = "rcvPageView";
      RecyclerView rcvPageView = (RecyclerView) rootView.findViewById(R.id.rcv_page_view);
      if (rcvPageView == null) {
        break missingId;
      }

      missingId = "rcvTopCategory";
      RecyclerView rcvTopCategory = (RecyclerView) rootView.findViewById(R.id.rcv_top_category);
      if (rcvTopCategory == null) {
        break missingId;
      }

      // The root cast happens only after all six children have been found.
      return new FragmentGoodsDetailNongMaoBinding((LinearLayout) rootView, ivPageForword,
          ivPageNext, rcvBottomCategory, rcvNmGoodsShow, rcvPageView, rcvTopCategory);
    }
    // For example, if only rcv_page_view is missing, the message ends with "rcvPageView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
