/*
 * Turns the fragment_goods_detail layout into one object that holds typed references to its
 * category area, page-turn arrows, goods lists and a text view. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up each child by id once and throws if any is
 * absent. After that, callers read the public final fields directly instead of searching the tree
 * again. getRoot hands back the same root view that bind received.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentGoodsDetailBinding implements ViewBinding {
  /**
   * The root of the bound layout. bind casts it to ConstraintLayout, so binding a tree whose root
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only builds an instance once every id is found, so none of these public fields is ever
   * null.
   */
  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final ImageView ivOneCategoryPageNext;

  @NonNull
  public final ImageView ivOneCategoryPageUp;

  @NonNull
  public final ImageView ivPageForword;

  @NonNull
  public final ImageView ivPageNext;

  @NonNull
  public final ImageView ivTwoCategoryPageNext;

  @NonNull
  public final ImageView ivTwoCategoryPageUp;

  @NonNull
  public final LinearLayout llGoodsShow;

  @NonNull
  public final RecyclerView rcvAiGoodsShow;

  @NonNull
  public final RecyclerView rcvBottomCategory;

  @NonNull
  public final RecyclerView rcvNormalGoodsShow;

  @NonNull
  public final RecyclerView rcvPageView;

  @NonNull
  public final RecyclerView rcvTopCategory;

  @NonNull
  public final TextView tvAINoDistinguish;

  /**
   * Private, so bind is the only path to an instance, and that path runs the null checks before
   * this constructor.
   */
  private FragmentGoodsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategory, @NonNull ImageView ivOneCategoryPageNext,
      @NonNull ImageView ivOneCategoryPageUp, @NonNull ImageView ivPageForword,
      @NonNull ImageView ivPageNext, @NonNull ImageView ivTwoCategoryPageNext,
      @NonNull ImageView ivTwoCategoryPageUp, @NonNull LinearLayout llGoodsShow,
      @NonNull RecyclerView rcvAiGoodsShow, @NonNull RecyclerView rcvBottomCategory,
      @NonNull RecyclerView rcvNormalGoodsShow, @NonNull RecyclerView rcvPageView,
      @NonNull RecyclerView rcvTopCategory, @NonNull TextView tvAINoDistinguish) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.ivOneCategoryPageNext = ivOneCategoryPageNext;
    this.ivOneCategoryPageUp = ivOneCategoryPageUp;
    this.ivPageForword = ivPageForword;
    this.ivPageNext = ivPageNext;
    this.ivTwoCategoryPageNext = ivTwoCategoryPageNext;
    this.ivTwoCategoryPageUp = ivTwoCategoryPageUp;
    this.llGoodsShow = llGoodsShow;
    this.rcvAiGoodsShow = rcvAiGoodsShow;
    this.rcvBottomCategory = rcvBottomCategory;
    this.rcvNormalGoodsShow = rcvNormalGoodsShow;
    this.rcvPageView = rcvPageView;
    this.rcvTopCategory = rcvTopCategory;
    this.tvAINoDistinguish = tvAINoDistinguish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root view that bind was given. Callers usually hand it to the framework as the
    // fragment's content view.
    return rootView;
  }

  @NonNull
  public static FragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the layout's root element are not resolved against any
    // container. The view returned by getRoot is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the inflater returns the layout's own root instead
    // of the parent. The parent still supplies layout parameters. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks whether the root was attached to a parent or not.
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, from cl_category to tv_AI_no_distinguish, and stops at
   * the first one that is missing. Each cast throws ClassCastException if an id belongs to a view
   * of another class.
   */
  @NonNull
  public static FragmentGoodsDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's field name.
    String missingId;
    missingId: {
      missingId = "clCategory";
      // findViewById searches rootView and its descendants. A null result means no view in that
      // subtree has this id.
      ConstraintLayout clCategory = (ConstraintLayout) rootView.findViewById(R.id.cl_category);
      if (clCategory == null) {
        break missingId;
      }

      missingId = "ivOneCategoryPageNext";
      ImageView ivOneCategoryPageNext = (ImageView) rootView.findViewById(R.id.iv_one_category_page_next);
      if (ivOneCategoryPageNext == null) {
        break missingId;
      }

      missingId = "ivOneCategoryPageUp";
      ImageView ivOneCategoryPageUp = (ImageView) rootView.findViewById(R.id.iv_one_category_page_up);
      if (ivOneCategoryPageUp == null) {
        break missingId;
      }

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

      missingId = "ivTwoCategoryPageNext";
      ImageView ivTwoCategoryPageNext = (ImageView) rootView.findViewById(R.id.iv_two_category_page_next);
      if (ivTwoCategoryPageNext == null) {
        break missingId;
      }

      missingId = "ivTwoCategoryPageUp";
      ImageView ivTwoCategoryPageUp = (ImageView) rootView.findViewById(R.id.iv_two_category_page_up);
      if (ivTwoCategoryPageUp == null) {
        break missingId;
      }

      missingId = "llGoodsShow";
      LinearLayout llGoodsShow = (LinearLayout) rootView.findViewById(R.id.ll_goods_show);
      if (llGoodsShow == null) {
        break missingId;
      }

      missingId = "rcvAiGoodsShow";
      RecyclerView rcvAiGoodsShow = (RecyclerView) rootView.findViewById(R.id.rcv_ai_goods_show);
      if (rcvAiGoodsShow == null) {
        break missingId;
      }

      missingId = "rcvBottomCategory";
      RecyclerView rcvBottomCategory = (RecyclerView) rootView.findViewById(R.id.rcv_bottom_category);
      if (rcvBottomCategory == null) {
        break missingId;
      }

      missingId = "rcvNormalGoodsShow";
      RecyclerView rcvNormalGoodsShow = (RecyclerView) rootView.findViewById(R.id.rcv_normal_goods_show);
      if (rcvNormalGoodsShow == null) {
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

      missingId = "tvAINoDistinguish";
      TextView tvAINoDistinguish = (TextView) rootView.findViewById(R.id.tv_AI_no_distinguish);
      if (tvAINoDistinguish == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. rootView itself is cast here, after
      // the children have been found.
      return new FragmentGoodsDetailBinding((ConstraintLayout) rootView, clCategory,
          ivOneCategoryPageNext, ivOneCategoryPageUp, ivPageForword, ivPageNext,
          ivTwoCategoryPageNext, ivTwoCategoryPageUp, llGoodsShow, rcvAiGoodsShow,
          rcvBottomCategory, rcvNormalGoodsShow, rcvPageView, rcvTopCategory, tvAINoDistinguish);
    }
    // Control arrives here only through a break. For example, if cl_category is found but
    // iv_one_category_page_next is not, the message ends with "ivOneCategoryPageNext".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
