/*
 * Binds the views of the fragment_order_query layout, rooted in a FrameLayout, to typed public
 * fields. Each inflate overload passes the inflated root to bind. bind looks up twenty child views
 * by id in a fixed order and either builds the holder in one constructor call or throws for the
 * first view it cannot find. The holder keeps references to a single inflated tree and never
 * repeats the lookups, so its fields are valid only for that tree.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * All fields are final and set only by the private constructor, which bind calls after checking
 * each view for null, so no field of a built object is null.
 */
public final class FragmentOrderQueryBinding implements ViewBinding {
  /**
   * The root FrameLayout, reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etOrderSearch;

  @NonNull
  public final ImageView fragmentOrderFiltrateIv;

  @NonNull
  public final TextView fragmentOrderLeftDealNum;

  /**
   * One of two RecyclerViews here; the other is rvOrderPage, and each is bound from its own id.
   */
  @NonNull
  public final RecyclerView fragmentOrderLeftRecycle;

  @NonNull
  public final ImageView fragmentOrderSearchIv;

  /**
   * Typed RelativeLayout despite the Iv ending. All five fragmentOrderSelect fields ending in Iv
   * are RelativeLayouts, and each is declared beside the TextView of the same stem ending in Tv.
   */
  @NonNull
  public final RelativeLayout fragmentOrderSelectAppUserIv;

  @NonNull
  public final TextView fragmentOrderSelectAppUserTv;

  @NonNull
  public final RelativeLayout fragmentOrderSelectDisTypeIv;

  @NonNull
  public final TextView fragmentOrderSelectDisTypeTv;

  /**
   * A LinearLayout found by its own id; bind searches the whole root and does not check whether
   * the select views lie inside it.
   */
  @NonNull
  public final LinearLayout fragmentOrderSelectLay;

  @NonNull
  public final RelativeLayout fragmentOrderSelectOrderTypeIv;

  @NonNull
  public final TextView fragmentOrderSelectOrderTypeTv;

  @NonNull
  public final RelativeLayout fragmentOrderSelectPayTypeIv;

  @NonNull
  public final TextView fragmentOrderSelectPayTypeTv;

  @NonNull
  public final RelativeLayout fragmentOrderSelectTimeIv;

  @NonNull
  public final TextView fragmentOrderSelectTimeTv;

  /**
   * ivPageNext, ivPageUp and ivSearchClear are ImageViews, each bound from its own id.
   */
  @NonNull
  public final ImageView ivPageNext;

  @NonNull
  public final ImageView ivPageUp;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final RecyclerView rvOrderPage;

  /**
   * Arguments are positional and many share a type: ten select views that are TextViews or
   * RelativeLayouts, and two RecyclerViews. A reordered call still compiles but stores views in
   * the wrong fields, so the call in bind must keep this parameter order.
   */
  private FragmentOrderQueryBinding(@NonNull FrameLayout rootView, @NonNull EditText etOrderSearch,
      @NonNull ImageView fragmentOrderFiltrateIv, @NonNull TextView fragmentOrderLeftDealNum,
      @NonNull RecyclerView fragmentOrderLeftRecycle, @NonNull ImageView fragmentOrderSearchIv,
      @NonNull RelativeLayout fragmentOrderSelectAppUserIv,
      @NonNull TextView fragmentOrderSelectAppUserTv,
      @NonNull RelativeLayout fragmentOrderSelectDisTypeIv,
      @NonNull TextView fragmentOrderSelectDisTypeTv,
      @NonNull LinearLayout fragmentOrderSelectLay,
      @NonNull RelativeLayout fragmentOrderSelectOrderTypeIv,
      @NonNull TextView fragmentOrderSelectOrderTypeTv,
      @NonNull RelativeLayout fragmentOrderSelectPayTypeIv,
      @NonNull TextView fragmentOrderSelectPayTypeTv,
      @NonNull RelativeLayout fragmentOrderSelectTimeIv,
      @NonNull TextView fragmentOrderSelectTimeTv, @NonNull ImageView ivPageNext,
      @NonNull ImageView ivPageUp, @NonNull ImageView ivSearchClear,
      @NonNull RecyclerView rvOrderPage) {
    this.rootView = rootView;
    this.etOrderSearch = etOrderSearch;
    this.fragmentOrderFiltrateIv = fragmentOrderFiltrateIv;
    this.fragmentOrderLeftDealNum = fragmentOrderLeftDealNum;
    this.fragmentOrderLeftRecycle = fragmentOrderLeftRecycle;
    this.fragmentOrderSearchIv = fragmentOrderSearchIv;
    this.fragmentOrderSelectAppUserIv = fragmentOrderSelectAppUserIv;
    this.fragmentOrderSelectAppUserTv = fragmentOrderSelectAppUserTv;
    this.fragmentOrderSelectDisTypeIv = fragmentOrderSelectDisTypeIv;
    this.fragmentOrderSelectDisTypeTv = fragmentOrderSelectDisTypeTv;
    this.fragmentOrderSelectLay = fragmentOrderSelectLay;
    this.fragmentOrderSelectOrderTypeIv = fragmentOrderSelectOrderTypeIv;
    this.fragmentOrderSelectOrderTypeTv = fragmentOrderSelectOrderTypeTv;
    this.fragmentOrderSelectPayTypeIv = fragmentOrderSelectPayTypeIv;
    this.fragmentOrderSelectPayTypeTv = fragmentOrderSelectPayTypeTv;
    this.fragmentOrderSelectTimeIv = fragmentOrderSelectTimeIv;
    this.fragmentOrderSelectTimeTv = fragmentOrderSelectTimeTv;
    this.ivPageNext = ivPageNext;
    this.ivPageUp = ivPageUp;
    this.ivSearchClear = ivSearchClear;
    this.rvOrderPage = rvOrderPage;
  }

  /**
   * Narrows the return type of the ViewBinding method from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root gets no parent layout params and
   * stays detached.
   */
  @NonNull
  public static FragmentOrderQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach false lets the parent build layout params for the root, while
   * inflate returns the root itself; attaching is then done by hand. With attachToParent true,
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentOrderQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout carrying all twenty ids in itself or its descendants. Lookups
   * follow field order, so when several views are missing only the first is reported. If ivPageUp
   * and rvOrderPage are both absent, ivPageNext is found, the block breaks at ivPageUp, and the
   * message names ivPageUp.
   */
  @NonNull
  public static FragmentOrderQueryBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently looked up, reported if it is missing.
    String missingId;
    // A break from any check below skips the constructor call and falls through to the throw after
    // the block.
    missingId: {
      missingId = "etOrderSearch";
      EditText etOrderSearch = rootView.findViewById(R.id.et_order_search);
      if (etOrderSearch == null) {
        break missingId;
      }

      missingId = "fragmentOrderFiltrateIv";
      ImageView fragmentOrderFiltrateIv = rootView.findViewById(R.id.fragment_order_filtrate_iv);
      if (fragmentOrderFiltrateIv == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftDealNum";
      TextView fragmentOrderLeftDealNum = rootView.findViewById(R.id.fragment_order_left_deal_num);
      if (fragmentOrderLeftDealNum == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftRecycle";
      RecyclerView fragmentOrderLeftRecycle = rootView.findViewById(R.id.fragment_order_left_recycle);
      if (fragmentOrderLeftRecycle == null) {
        break missingId;
      }

      missingId = "fragmentOrderSearchIv";
      ImageView fragmentOrderSearchIv = rootView.findViewById(R.id.fragment_order_search_iv);
      if (fragmentOrderSearchIv == null) {
        break missingId;
      }

      // The five select pairs are looked up from here on, each RelativeLayout before the TextView
      // of the same stem.
      missingId = "fragmentOrderSelectAppUserIv";
      RelativeLayout fragmentOrderSelectAppUserIv = rootView.findViewById(R.id.fragment_order_select_app_user_iv);
      if (fragmentOrderSelectAppUserIv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectAppUserTv";
      TextView fragmentOrderSelectAppUserTv = rootView.findViewById(R.id.fragment_order_select_app_user_tv);
      if (fragmentOrderSelectAppUserTv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectDisTypeIv";
      RelativeLayout fragmentOrderSelectDisTypeIv = rootView.findViewById(R.id.fragment_order_select_dis_type_iv);
      if (fragmentOrderSelectDisTypeIv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectDisTypeTv";
      TextView fragmentOrderSelectDisTypeTv = rootView.findViewById(R.id.fragment_order_select_dis_type_tv);
      if (fragmentOrderSelectDisTypeTv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectLay";
      LinearLayout fragmentOrderSelectLay = rootView.findViewById(R.id.fragment_order_select_lay);
      if (fragmentOrderSelectLay == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectOrderTypeIv";
      RelativeLayout fragmentOrderSelectOrderTypeIv = rootView.findViewById(R.id.fragment_order_select_order_type_iv);
      if (fragmentOrderSelectOrderTypeIv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectOrderTypeTv";
      TextView fragmentOrderSelectOrderTypeTv = rootView.findViewById(R.id.fragment_order_select_order_type_tv);
      if (fragmentOrderSelectOrderTypeTv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectPayTypeIv";
      RelativeLayout fragmentOrderSelectPayTypeIv = rootView.findViewById(R.id.fragment_order_select_pay_type_iv);
      if (fragmentOrderSelectPayTypeIv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectPayTypeTv";
      TextView fragmentOrderSelectPayTypeTv = rootView.findViewById(R.id.fragment_order_select_pay_type_tv);
      if (fragmentOrderSelectPayTypeTv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectTimeIv";
      RelativeLayout fragmentOrderSelectTimeIv = rootView.findViewById(R.id.fragment_order_select_time_iv);
      if (fragmentOrderSelectTimeIv == null) {
        break missingId;
      }

      missingId = "fragmentOrderSelectTimeTv";
      TextView fragmentOrderSelectTimeTv = rootView.findViewById(R.id.fragment_order_select_time_tv);
      if (fragmentOrderSelectTimeTv == null) {
        break missingId;
      }

      missingId = "ivPageNext";
      ImageView ivPageNext = rootView.findViewById(R.id.iv_page_next);
      if (ivPageNext == null) {
        break missingId;
      }

      missingId = "ivPageUp";
      ImageView ivPageUp = rootView.findViewById(R.id.iv_page_up);
      if (ivPageUp == null) {
        break missingId;
      }

      missingId = "ivSearchClear";
      ImageView ivSearchClear = rootView.findViewById(R.id.iv_search_clear);
      if (ivSearchClear == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all twenty views were found.
      missingId = "rvOrderPage";
      RecyclerView rvOrderPage = rootView.findViewById(R.id.rv_order_page);
      if (rvOrderPage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout, even when every child view
      // was found.
      return new FragmentOrderQueryBinding((FrameLayout) rootView, etOrderSearch,
          fragmentOrderFiltrateIv, fragmentOrderLeftDealNum, fragmentOrderLeftRecycle,
          fragmentOrderSearchIv, fragmentOrderSelectAppUserIv, fragmentOrderSelectAppUserTv,
          fragmentOrderSelectDisTypeIv, fragmentOrderSelectDisTypeTv, fragmentOrderSelectLay,
          fragmentOrderSelectOrderTypeIv, fragmentOrderSelectOrderTypeTv,
          fragmentOrderSelectPayTypeIv, fragmentOrderSelectPayTypeTv, fragmentOrderSelectTimeIv,
          fragmentOrderSelectTimeTv, ivPageNext, ivPageUp, ivSearchClear, rvOrderPage);
    }
    // Reached only through a break, so missingId holds the field name of the lookup that returned
    // null. For example, a missing search field gives "Missing required view with ID:
    // etOrderSearch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
