/*
 * Binds the fragment_adjust_price layout, a LinearLayout root, to nine typed final fields: two
 * buttons, an input field, a frame container, two images, a RecyclerView and two RelativeLayouts.
 * Callers get an instance from inflate or bind and then use the fields and getRoot. Every path
 * ends in bind, which resolves each child with findViewById in a fixed order. It constructs the
 * binding only when all nine are found, so a live instance never holds a null field.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvador.pos.R;

public final class FragmentAdjustPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBackForword;

  @NonNull
  public final Button btCreateAdjustOrder;

  @NonNull
  public final EditText etInputGoodsInfo;

  @NonNull
  public final FrameLayout flContainGoodsDetail;

  @NonNull
  public final ImageView ivAdjustGoodsEmpty;

  @NonNull
  public final ImageView ivStartSearch;

  @NonNull
  public final RecyclerView rcvAdjustGoods;

  @NonNull
  public final RelativeLayout rlCashModeBg;

  @NonNull
  public final RelativeLayout rlFocusView;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private FragmentAdjustPriceBinding(@NonNull LinearLayout rootView, @NonNull Button btBackForword,
      @NonNull Button btCreateAdjustOrder, @NonNull EditText etInputGoodsInfo,
      @NonNull FrameLayout flContainGoodsDetail, @NonNull ImageView ivAdjustGoodsEmpty,
      @NonNull ImageView ivStartSearch, @NonNull RecyclerView rcvAdjustGoods,
      @NonNull RelativeLayout rlCashModeBg, @NonNull RelativeLayout rlFocusView) {
    this.rootView = rootView;
    this.btBackForword = btBackForword;
    this.btCreateAdjustOrder = btCreateAdjustOrder;
    this.etInputGoodsInfo = etInputGoodsInfo;
    this.flContainGoodsDetail = flContainGoodsDetail;
    this.ivAdjustGoodsEmpty = ivAdjustGoodsEmpty;
    this.ivStartSearch = ivStartSearch;
    this.rcvAdjustGoods = rcvAdjustGoods;
    this.rlCashModeBg = rlCashModeBg;
    this.rlFocusView = rlFocusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdjustPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdjustPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root, not the
    // parent, which bind needs for its cast; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_adjust_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdjustPriceBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups stop at the first absent view, so only one name is ever reported; e.g. if both
    // et_input_goods_info and rl_focus_view are missing the message names etInputGoodsInfo,
    // because it is checked earlier.
    missingId: {
      missingId = "btBackForword";
      Button btBackForword = rootView.findViewById(R.id.bt_back_forword);
      if (btBackForword == null) {
        break missingId;
      }

      missingId = "btCreateAdjustOrder";
      Button btCreateAdjustOrder = rootView.findViewById(R.id.bt_create_adjust_order);
      if (btCreateAdjustOrder == null) {
        break missingId;
      }

      missingId = "etInputGoodsInfo";
      EditText etInputGoodsInfo = rootView.findViewById(R.id.et_input_goods_info);
      if (etInputGoodsInfo == null) {
        break missingId;
      }

      missingId = "flContainGoodsDetail";
      FrameLayout flContainGoodsDetail = rootView.findViewById(R.id.fl_contain_goods_detail);
      if (flContainGoodsDetail == null) {
        break missingId;
      }

      missingId = "ivAdjustGoodsEmpty";
      ImageView ivAdjustGoodsEmpty = rootView.findViewById(R.id.iv_adjust_goods_empty);
      if (ivAdjustGoodsEmpty == null) {
        break missingId;
      }

      missingId = "ivStartSearch";
      ImageView ivStartSearch = rootView.findViewById(R.id.iv_start_search);
      if (ivStartSearch == null) {
        break missingId;
      }

      missingId = "rcvAdjustGoods";
      RecyclerView rcvAdjustGoods = rootView.findViewById(R.id.rcv_adjust_goods);
      if (rcvAdjustGoods == null) {
        break missingId;
      }

      missingId = "rlCashModeBg";
      RelativeLayout rlCashModeBg = rootView.findViewById(R.id.rl_cash_mode_bg);
      if (rlCashModeBg == null) {
        break missingId;
      }

      missingId = "rlFocusView";
      RelativeLayout rlFocusView = rootView.findViewById(R.id.rl_focus_view);
      if (rlFocusView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here, after all children were found.
      return new FragmentAdjustPriceBinding((LinearLayout) rootView, btBackForword,
          btCreateAdjustOrder, etInputGoodsInfo, flContainGoodsDetail, ivAdjustGoodsEmpty,
          ivStartSearch, rcvAdjustGoods, rlCashModeBg, rlFocusView);
    }
    // Reached only through a break; the message joins the fixed prefix with the field name, e.g.
    // "Missing required view with ID: rcvAdjustGoods".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
