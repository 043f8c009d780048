/*
 * Binds the fragment_order layout to typed, final references to its views, so callers reach each
 * view through a field instead of searching the tree. Callers either inflate the layout with one
 * of the inflate methods, which hand the new root to bind, or pass an already inflated root to
 * bind directly. bind looks up every required view beneath the root and throws at the first one
 * absent. Otherwise it passes all of them to the private constructor, so every instance holds a
 * complete set of non-null views. The root, a LinearLayout, stays private and is reached through
 * getRoot.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Implements ViewBinding, whose contract is getRoot. The class is final and its constructor
 * private, so bind is the only place instances come from, and every instance has passed all of
 * bind's null checks.
 */
public final class FragmentOrderBinding implements ViewBinding {
  /**
   * The outermost view of the layout, cast to LinearLayout in bind. It is private so callers go
   * through getRoot, which returns this same reference for the life of the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are declared in the same alphabetical order as the constructor parameters and the
   * lookups in bind. Each is final, set once by the constructor, and non-null because bind throws
   * before construction if any view is absent. Final fixes only the reference; a view's text,
   * visibility or adapter can still be changed by callers.
   */
  @NonNull
  public final ImageView depositIvPageNext;

  @NonNull
  public final ImageView depositIvPageUp;

  @NonNull
  public final ImageView depositIvSearchClear;

  /**
   * Typed EditText, so the view under deposit_left_search_et must be an EditText or a subclass. A
   * view of another class makes the assignment in bind throw ClassCastException before the null
   * check is reached.
   */
  @NonNull
  public final EditText depositLeftSearchEt;

  @NonNull
  public final ImageView depositLeftSearchIv;

  /**
   * Both deposit RecyclerViews are the support library's android.support.v7.widget class. The
   * layout element under each id must be that class or a subclass for the lookup's cast to
   * succeed.
   */
  @NonNull
  public final RecyclerView depositRecycle;

  @NonNull
  public final RecyclerView depositRvPage;

  @NonNull
  public final TextView depositTvCardType;

  @NonNull
  public final TextView depositTvDepositMoney;

  @NonNull
  public final TextView depositTvPayMoney;

  @NonNull
  public final TextView depositTvPayType;

  @NonNull
  public final TextView depositTvPoint;

  /**
   * These fields refer to the views produced by one inflation or one bind call. Inflating the
   * layout again produces a new binding whose fields point at new, separate views.
   */
  @NonNull
  public final TextView fragmentOrderBottomChange;

  @NonNull
  public final TextView fragmentOrderBottomExit;

  @NonNull
  public final TextView fragmentOrderBottomPrint;

  @NonNull
  public final TextView fragmentOrderBottomReturnGoods;

  /**
   * Declared as RelativeLayout, and the matching lookup in bind assigns into this type. Changing
   * the element in the layout to another ViewGroup class therefore means changing this field, its
   * constructor parameter and the local in bind together.
   */
  @NonNull
  public final RelativeLayout fragmentOrderCenterLay;

  @NonNull
  public final TextView fragmentOrderCenterOrderTime;

  @NonNull
  public final TextView fragmentOrderCenterOrderTimeDes;

  @NonNull
  public final TextView fragmentOrderCenterVip;

  @NonNull
  public final TextView fragmentOrderCenterVipDes;

  @NonNull
  public final ImageView fragmentOrderFiltrateIv;

  @NonNull
  public final TextView fragmentOrderLeftDealNum;

  @NonNull
  public final LinearLayout fragmentOrderLeftLay;

  @NonNull
  public final RecyclerView fragmentOrderLeftRecycle;

  /**
   * A second EditText. It is a different view from depositLeftSearchEt because each is found under
   * its own id, and a view carries exactly one id.
   */
  @NonNull
  public final EditText fragmentOrderLeftSearchEt;

  /**
   * fragmentOrderRight is a RelativeLayout container. Most neighbours with the same prefix are
   * TextViews, and each name ending in Des has a twin without that suffix.
   */
  @NonNull
  public final RelativeLayout fragmentOrderRight;

  @NonNull
  public final TextView fragmentOrderRightCoupons;

  @NonNull
  public final TextView fragmentOrderRightCouponsTv;

  @NonNull
  public final TextView fragmentOrderRightOrderRoundPreferential;

  @NonNull
  public final TextView fragmentOrderRightOrderRoundPreferentialDes;

  /**
   * The binding never sets an adapter or a layout manager on this RecyclerView or any other. Code
   * using the binding must supply them before a list can show items.
   */
  @NonNull
  public final RecyclerView fragmentOrderRightPaymentRecycle;

  @NonNull
  public final TextView fragmentOrderRightProductAmountPrice;

  @NonNull
  public final TextView fragmentOrderRightProductAmountPriceDes;

  @NonNull
  public final TextView fragmentOrderRightProductAmountReceive;

  @NonNull
  public final TextView fragmentOrderRightProductAmountReceiveDes;

  @NonNull
  public final TextView fragmentOrderRightProductOrderPreferential;

  @NonNull
  public final TextView fragmentOrderRightProductOrderPreferentialDes;

  @NonNull
  public final TextView fragmentOrderRightProductPreferential;

  @NonNull
  public final TextView fragmentOrderRightProductPreferentialDes;

  @NonNull
  public final ImageView fragmentOrderSearchIv;

  /**
   * The Select...Iv fields are typed RelativeLayout despite their suffix, and each one sits beside
   * a Select...Tv TextView. The declared type, not the name, is what the lookup in bind casts to.
   */
  @NonNull
  public final RelativeLayout fragmentOrderSelectAppUserIv;

  @NonNull
  public final TextView fragmentOrderSelectAppUserTv;

  @NonNull
  public final RelativeLayout fragmentOrderSelectDisTypeIv;

  @NonNull
  public final TextView fragmentOrderSelectDisTypeTv;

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
   * ivPageNext, ivPageUp and ivSearchClear share the endings of the deposit-prefixed ImageViews
   * above. They are looked up under separate ids, so the two sets are always distinct views.
   */
  @NonNull
  public final ImageView ivPageNext;

  @NonNull
  public final ImageView ivPageUp;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final LinearLayout llDepositLeft;

  @NonNull
  public final LinearLayout llDepositRight;

  /**
   * Holds whatever visibility and children the inflated layout gave it. Nothing in this class
   * changes any view's state after lookup.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rcvSelectGoods;

  @NonNull
  public final RecyclerView rvOrderPage;

  /**
   * The only field of the design-support TabLayout type. The element under tl_order_or_deposit
   * must be that class or a subclass.
   */
  @NonNull
  public final TabLayout tlOrderOrDeposit;

  @NonNull
  public final TextView tvDepositPhone;

  @NonNull
  public final TextView tvDepositPrintNum;

  @NonNull
  public final TextView tvDepositTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneDes;

  /**
   * Last field. Adding a view means adding a field, a constructor parameter, an assignment, a
   * lookup block that sets missingId, and a constructor argument, all in matching positions.
   */
  @NonNull
  public final TextView tvPrintInvoice;

  /**
   * Only stores its arguments. It checks nothing itself and relies on bind having rejected every
   * null first. Many parameters share a type, so swapping two of the same type would still compile
   * but wire the wrong view to a field.
   */
  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView depositIvPageNext,
      @NonNull ImageView depositIvPageUp, @NonNull ImageView depositIvSearchClear,
      @NonNull EditText depositLeftSearchEt, @NonNull ImageView depositLeftSearchIv,
      @NonNull RecyclerView depositRecycle, @NonNull RecyclerView depositRvPage,
      @NonNull TextView depositTvCardType, @NonNull TextView depositTvDepositMoney,
      @NonNull TextView depositTvPayMoney, @NonNull TextView depositTvPayType,
      @NonNull TextView depositTvPoint, @NonNull TextView fragmentOrderBottomChange,
      @NonNull TextView fragmentOrderBottomExit, @NonNull TextView fragmentOrderBottomPrint,
      @NonNull TextView fragmentOrderBottomReturnGoods,
      @NonNull RelativeLayout fragmentOrderCenterLay,
      @NonNull TextView fragmentOrderCenterOrderTime,
      @NonNull TextView fragmentOrderCenterOrderTimeDes, @NonNull TextView fragmentOrderCenterVip,
      @NonNull TextView fragmentOrderCenterVipDes, @NonNull ImageView fragmentOrderFiltrateIv,
      @NonNull TextView fragmentOrderLeftDealNum, @NonNull LinearLayout fragmentOrderLeftLay,
      @NonNull RecyclerView fragmentOrderLeftRecycle, @NonNull EditText fragmentOrderLeftSearchEt,
      @NonNull RelativeLayout fragmentOrderRight, @NonNull TextView fragmentOrderRightCoupons,
      @NonNull TextView fragmentOrderRightCouponsTv,
      @NonNull TextView fragmentOrderRightOrderRoundPreferential,
      @NonNull TextView fragmentOrderRightOrderRoundPreferentialDes,
      @NonNull RecyclerView fragmentOrderRightPaymentRecycle,
      @NonNull TextView fragmentOrderRightProductAmountPrice,
      @NonNull TextView fragmentOrderRightProductAmountPriceDes,
      @NonNull TextView fragmentOrderRightProductAmountReceive,
      @NonNull TextView fragmentOrderRightProductAmountReceiveDes,
      @NonNull TextView fragmentOrderRightProductOrderPreferential,
      @NonNull TextView fragmentOrderRightProductOrderPreferentialDes,
      @NonNull TextView fragmentOrderRightProductPreferential,
      @NonNull TextView fragmentOrderRightProductPreferentialDes,
      @NonNull ImageView fragmentOrderSearchIv,
      @NonNull RelativeLayout fragmentOrderSelectAppUserIv,
      @NonNull TextView fragmentOrderSelectAppUserTv,
      @NonNull RelativeLayout fragmentOrderSelectDisTypeIv,
      @NonNull TextView fragmentOrderSelectDisTypeTv, @NonNull LinearLayout fragmentOrderSelectLay,
      @NonNull RelativeLayout fragmentOrderSelectOrderTypeIv,
      @NonNull TextView fragmentOrderSelectOrderTypeTv,
      @NonNull RelativeLayout fragmentOrderSelectPayTypeIv,
      @NonNull TextView fragmentOrderSelectPayTypeTv,
      @NonNull RelativeLayout fragmentOrderSelectTimeIv,
      @NonNull TextView fragmentOrderSelectTimeTv, @NonNull ImageView ivPageNext,
      @NonNull ImageView ivPageUp, @NonNull ImageView ivSearchClear,
      @NonNull LinearLayout llDepositLeft, @NonNull LinearLayout llDepositRight,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rcvSelectGoods,
      @NonNull RecyclerView rvOrderPage, @NonNull TabLayout tlOrderOrDeposit,
      @NonNull TextView tvDepositPhone, @NonNull TextView tvDepositPrintNum,
      @NonNull TextView tvDepositTime, @NonNull TextView tvPhone, @NonNull TextView tvPhoneDes,
      @NonNull TextView tvPrintInvoice) {
    this.rootView = rootView;
    this.depositIvPageNext = depositIvPageNext;
    this.depositIvPageUp = depositIvPageUp;
    this.depositIvSearchClear = depositIvSearchClear;
    this.depositLeftSearchEt = depositLeftSearchEt;
    this.depositLeftSearchIv = depositLeftSearchIv;
    this.depositRecycle = depositRecycle;
    this.depositRvPage = depositRvPage;
    this.depositTvCardType = depositTvCardType;
    this.depositTvDepositMoney = depositTvDepositMoney;
    this.depositTvPayMoney = depositTvPayMoney;
    this.depositTvPayType = depositTvPayType;
    this.depositTvPoint = depositTvPoint;
    this.fragmentOrderBottomChange = fragmentOrderBottomChange;
    this.fragmentOrderBottomExit = fragmentOrderBottomExit;
    this.fragmentOrderBottomPrint = fragmentOrderBottomPrint;
    this.fragmentOrderBottomReturnGoods = fragmentOrderBottomReturnGoods;
    this.fragmentOrderCenterLay = fragmentOrderCenterLay;
    this.fragmentOrderCenterOrderTime = fragmentOrderCenterOrderTime;
    this.fragmentOrderCenterOrderTimeDes = fragmentOrderCenterOrderTimeDes;
    this.fragmentOrderCenterVip = fragmentOrderCenterVip;
    this.fragmentOrderCenterVipDes = fragmentOrderCenterVipDes;
    this.fragmentOrderFiltrateIv = fragmentOrderFiltrateIv;
    this.fragmentOrderLeftDealNum = fragmentOrderLeftDealNum;
    this.fragmentOrderLeftLay = fragmentOrderLeftLay;
    this.fragmentOrderLeftRecycle = fragmentOrderLeftRecycle;
    this.fragmentOrderLeftSearchEt = fragmentOrderLeftSearchEt;
    this.fragmentOrderRight = fragmentOrderRight;
    this.fragmentOrderRightCoupons = fragmentOrderRightCoupons;
    this.fragmentOrderRightCouponsTv = fragmentOrderRightCouponsTv;
    this.fragmentOrderRightOrderRoundPreferential = fragmentOrderRightOrderRoundPreferential;
    this.fragmentOrderRightOrderRoundPreferentialDes = fragmentOrderRightOrderRoundPreferentialDes;
    this.fragmentOrderRightPaymentRecycle = fragmentOrderRightPaymentRecycle;
    this.fragmentOrderRightProductAmountPrice = fragmentOrderRightProductAmountPrice;
    this.fragmentOrderRightProductAmountPriceDes = fragmentOrderRightProductAmountPriceDes;
    this.fragmentOrderRightProductAmountReceive = fragmentOrderRightProductAmountReceive;
    this.fragmentOrderRightProductAmountReceiveDes = fragmentOrderRightProductAmountReceiveDes;
    this.fragmentOrderRightProductOrderPreferential = fragmentOrderRightProductOrderPreferential;
    this.fragmentOrderRightProductOrderPreferentialDes = fragmentOrderRightProductOrderPreferentialDes;
    this.fragmentOrderRightProductPreferential = fragmentOrderRightProductPreferential;
    this.fragmentOrderRightProductPreferentialDes = fragmentOrderRightProductPreferentialDes;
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
    this.llDepositLeft = llDepositLeft;
    this.llDepositRight = llDepositRight;
    this.llEmpty = llEmpty;
    this.rcvSelectGoods = rcvSelectGoods;
    this.rvOrderPage = rvOrderPage;
    this.tlOrderOrDeposit = tlOrderOrDeposit;
    this.tvDepositPhone = tvDepositPhone;
    this.tvDepositPrintNum = tvDepositPrintNum;
    this.tvDepositTime = tvDepositTime;
    this.tvPhone = tvPhone;
    this.tvPhoneDes = tvPhoneDes;
    this.tvPrintInvoice = tvPrintInvoice;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without casting. Every call returns the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which leaves the new root detached. LayoutInflater then also builds
   * no layout params from the root's layout_ attributes. The caller must add the root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, optionally attaching it. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the new layout root, and bind needs the
    // layout's own root. Passing parent still lets the inflater build layout params for the root
    // that suit the parent's type.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflation. With attachToParent true and a null parent, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attachment. When attaching, a missing view is reported by an exception only
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every id below, whether freshly inflated or already on
   * screen. The root itself must be a LinearLayout for the final cast. Each call builds a new
   * binding, even for the same root, and never returns null; every failure ends in an exception.
   */
  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one ends the lookup and its field name
    // is reported.
    String missingId;
    // The label names a block, not a loop. break missingId leaves the block and skips the return
    // inside it, and the only statement after the block is the throw. The label and the String
    // variable may share a name because Java keeps labels in their own namespace.
    missingId: {
      // missingId is set before each lookup, so at a break it already names the view that just
      // came back null. Example: a layout lacking deposit_iv_page_next breaks right here with
      // missingId set to "depositIvPageNext", and no further lookups run.
      missingId = "depositIvPageNext";
      // findViewById checks rootView and then its descendants, and returns null when no view
      // carries the id. The result's type comes from this local, so a view of another class under
      // the same id throws ClassCastException on this line instead of reaching the null check.
      ImageView depositIvPageNext = rootView.findViewById(R.id.deposit_iv_page_next);
      if (depositIvPageNext == null) {
        break missingId;
      }

      missingId = "depositIvPageUp";
      ImageView depositIvPageUp = rootView.findViewById(R.id.deposit_iv_page_up);
      if (depositIvPageUp == null) {
        break missingId;
      }

      missingId = "depositIvSearchClear";
      ImageView depositIvSearchClear = rootView.findViewById(R.id.deposit_iv_search_clear);
      if (depositIvSearchClear == null) {
        break missingId;
      }

      // Same cast rule as the other lookups. An element under deposit_left_search_et that is not
      // an EditText fails here with ClassCastException rather than being reported through
      // missingId.
      missingId = "depositLeftSearchEt";
      EditText depositLeftSearchEt = rootView.findViewById(R.id.deposit_left_search_et);
      if (depositLeftSearchEt == null) {
        break missingId;
      }

      missingId = "depositLeftSearchIv";
      ImageView depositLeftSearchIv = rootView.findViewById(R.id.deposit_left_search_iv);
      if (depositLeftSearchIv == null) {
        break missingId;
      }

      missingId = "depositRecycle";
      RecyclerView depositRecycle = rootView.findViewById(R.id.deposit_recycle);
      if (depositRecycle == null) {
        break missingId;
      }

      missingId = "depositRvPage";
      RecyclerView depositRvPage = rootView.findViewById(R.id.deposit_rv_page);
      if (depositRvPage == null) {
        break missingId;
      }

      // Worked case: if every view up to this point exists but deposit_tv_card_type does not, the
      // seven lookups before it succeed. This one returns null, and the exception message ends in
      // depositTvCardType.
      missingId = "depositTvCardType";
      TextView depositTvCardType = rootView.findViewById(R.id.deposit_tv_card_type);
      if (depositTvCardType == null) {
        break missingId;
      }

      missingId = "depositTvDepositMoney";
      TextView depositTvDepositMoney = rootView.findViewById(R.id.deposit_tv_deposit_money);
      if (depositTvDepositMoney == null) {
        break missingId;
      }

      missingId = "depositTvPayMoney";
      TextView depositTvPayMoney = rootView.findViewById(R.id.deposit_tv_pay_money);
      if (depositTvPayMoney == null) {
        break missingId;
      }

      missingId = "depositTvPayType";
      TextView depositTvPayType = rootView.findViewById(R.id.deposit_tv_pay_type);
      if (depositTvPayType == null) {
        break missingId;
      }

      missingId = "depositTvPoint";
      TextView depositTvPoint = rootView.findViewById(R.id.deposit_tv_point);
      if (depositTvPoint == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order, not layout order. When several views are missing,
      // only the first in this order is named, so restoring it may expose the next one on the
      // following run.
      missingId = "fragmentOrderBottomChange";
      TextView fragmentOrderBottomChange = rootView.findViewById(R.id.fragment_order_bottom_change);
      if (fragmentOrderBottomChange == null) {
        break missingId;
      }

      missingId = "fragmentOrderBottomExit";
      TextView fragmentOrderBottomExit = rootView.findViewById(R.id.fragment_order_bottom_exit);
      if (fragmentOrderBottomExit == null) {
        break missingId;
      }

      missingId = "fragmentOrderBottomPrint";
      TextView fragmentOrderBottomPrint = rootView.findViewById(R.id.fragment_order_bottom_print);
      if (fragmentOrderBottomPrint == null) {
        break missingId;
      }

      missingId = "fragmentOrderBottomReturnGoods";
      TextView fragmentOrderBottomReturnGoods = rootView.findViewById(R.id.fragment_order_bottom_return_goods);
      if (fragmentOrderBottomReturnGoods == null) {
        break missingId;
      }

      // The first container looked up. findViewById finds nested views the same way as top-level
      // ones. If an id occurs twice, it returns whichever match the search meets first, checking a
      // view before its children and children in order.
      missingId = "fragmentOrderCenterLay";
      RelativeLayout fragmentOrderCenterLay = rootView.findViewById(R.id.fragment_order_center_lay);
      if (fragmentOrderCenterLay == null) {
        break missingId;
      }

      missingId = "fragmentOrderCenterOrderTime";
      TextView fragmentOrderCenterOrderTime = rootView.findViewById(R.id.fragment_order_center_order_time);
      if (fragmentOrderCenterOrderTime == null) {
        break missingId;
      }

      missingId = "fragmentOrderCenterOrderTimeDes";
      TextView fragmentOrderCenterOrderTimeDes = rootView.findViewById(R.id.fragment_order_center_order_time_des);
      if (fragmentOrderCenterOrderTimeDes == null) {
        break missingId;
      }

      missingId = "fragmentOrderCenterVip";
      TextView fragmentOrderCenterVip = rootView.findViewById(R.id.fragment_order_center_vip);
      if (fragmentOrderCenterVip == null) {
        break missingId;
      }

      missingId = "fragmentOrderCenterVipDes";
      TextView fragmentOrderCenterVipDes = rootView.findViewById(R.id.fragment_order_center_vip_des);
      if (fragmentOrderCenterVipDes == null) {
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

      missingId = "fragmentOrderLeftLay";
      LinearLayout fragmentOrderLeftLay = rootView.findViewById(R.id.fragment_order_left_lay);
      if (fragmentOrderLeftLay == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftRecycle";
      RecyclerView fragmentOrderLeftRecycle = rootView.findViewById(R.id.fragment_order_left_recycle);
      if (fragmentOrderLeftRecycle == null) {
        break missingId;
      }

      missingId = "fragmentOrderLeftSearchEt";
      EditText fragmentOrderLeftSearchEt = rootView.findViewById(R.id.fragment_order_left_search_et);
      if (fragmentOrderLeftSearchEt == null) {
        break missingId;
      }

      // Views inside this container are still looked up from rootView, not from
      // fragmentOrderRight. Moving one of them elsewhere in the layout therefore does not affect
      // its lookup.
      missingId = "fragmentOrderRight";
      RelativeLayout fragmentOrderRight = rootView.findViewById(R.id.fragment_order_right);
      if (fragmentOrderRight == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightCoupons";
      TextView fragmentOrderRightCoupons = rootView.findViewById(R.id.fragment_order_right_coupons_);
      if (fragmentOrderRightCoupons == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightCouponsTv";
      TextView fragmentOrderRightCouponsTv = rootView.findViewById(R.id.fragment_order_right_coupons_tv);
      if (fragmentOrderRightCouponsTv == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightOrderRoundPreferential";
      TextView fragmentOrderRightOrderRoundPreferential = rootView.findViewById(R.id.fragment_order_right_order_round_preferential);
      if (fragmentOrderRightOrderRoundPreferential == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightOrderRoundPreferentialDes";
      TextView fragmentOrderRightOrderRoundPreferentialDes = rootView.findViewById(R.id.fragment_order_right_order_round_preferential_des);
      if (fragmentOrderRightOrderRoundPreferentialDes == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightPaymentRecycle";
      RecyclerView fragmentOrderRightPaymentRecycle = rootView.findViewById(R.id.fragment_order_right_payment_recycle);
      if (fragmentOrderRightPaymentRecycle == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightProductAmountPrice";
      TextView fragmentOrderRightProductAmountPrice = rootView.findViewById(R.id.fragment_order_right_product_amount_price);
      if (fragmentOrderRightProductAmountPrice == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightProductAmountPriceDes";
      TextView fragmentOrderRightProductAmountPriceDes = rootView.findViewById(R.id.fragment_order_right_product_amount_price_des);
      if (fragmentOrderRightProductAmountPriceDes == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightProductAmountReceive";
      TextView fragmentOrderRightProductAmountReceive = rootView.findViewById(R.id.fragment_order_right_product_amount_receive);
      if (fragmentOrderRightProductAmountReceive == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightProductAmountReceiveDes";
      TextView fragmentOrderRightProductAmountReceiveDes = rootView.findViewById(R.id.fragment_order_right_product_amount_receive_des);
      if (fragmentOrderRightProductAmountReceiveDes == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightProductOrderPreferential";
      TextView fragmentOrderRightProductOrderPreferential = rootView.findViewById(R.id.fragment_order_right_product_order_preferential);
      if (fragmentOrderRightProductOrderPreferential == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightProductOrderPreferentialDes";
      TextView fragmentOrderRightProductOrderPreferentialDes = rootView.findViewById(R.id.fragment_order_right_product_order_preferential_des);
      if (fragmentOrderRightProductOrderPreferentialDes == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightProductPreferential";
      TextView fragmentOrderRightProductPreferential = rootView.findViewById(R.id.fragment_order_right_product_preferential);
      if (fragmentOrderRightProductPreferential == null) {
        break missingId;
      }

      missingId = "fragmentOrderRightProductPreferentialDes";
      TextView fragmentOrderRightProductPreferentialDes = rootView.findViewById(R.id.fragment_order_right_product_preferential_des);
      if (fragmentOrderRightProductPreferentialDes == null) {
        break missingId;
      }

      missingId = "fragmentOrderSearchIv";
      ImageView fragmentOrderSearchIv = rootView.findViewById(R.id.fragment_order_search_iv);
      if (fragmentOrderSearchIv == null) {
        break missingId;
      }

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

      missingId = "llDepositLeft";
      LinearLayout llDepositLeft = rootView.findViewById(R.id.ll_deposit_left);
      if (llDepositLeft == null) {
        break missingId;
      }

      missingId = "llDepositRight";
      LinearLayout llDepositRight = rootView.findViewById(R.id.ll_deposit_right);
      if (llDepositRight == null) {
        break missingId;
      }

      missingId = "llEmpty";
      LinearLayout llEmpty = rootView.findViewById(R.id.ll_empty);
      if (llEmpty == null) {
        break missingId;
      }

      missingId = "rcvSelectGoods";
      RecyclerView rcvSelectGoods = rootView.findViewById(R.id.rcv_select_goods);
      if (rcvSelectGoods == null) {
        break missingId;
      }

      missingId = "rvOrderPage";
      RecyclerView rvOrderPage = rootView.findViewById(R.id.rv_order_page);
      if (rvOrderPage == null) {
        break missingId;
      }

      // Resolved as the design-support TabLayout. The cast fails if the layout declares a tab view
      // of another class under this id.
      missingId = "tlOrderOrDeposit";
      TabLayout tlOrderOrDeposit = rootView.findViewById(R.id.tl_order_or_deposit);
      if (tlOrderOrDeposit == null) {
        break missingId;
      }

      missingId = "tvDepositPhone";
      TextView tvDepositPhone = rootView.findViewById(R.id.tv_deposit_phone);
      if (tvDepositPhone == null) {
        break missingId;
      }

      missingId = "tvDepositPrintNum";
      TextView tvDepositPrintNum = rootView.findViewById(R.id.tv_deposit_print_num);
      if (tvDepositPrintNum == null) {
        break missingId;
      }

      missingId = "tvDepositTime";
      TextView tvDepositTime = rootView.findViewById(R.id.tv_deposit_time);
      if (tvDepositTime == null) {
        break missingId;
      }

      missingId = "tvPhone";
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "tvPhoneDes";
      TextView tvPhoneDes = rootView.findViewById(R.id.tv_phone_des);
      if (tvPhoneDes == null) {
        break missingId;
      }

      // Last check. Getting past it means every view was found, and only then is the binding
      // built.
      missingId = "tvPrintInvoice";
      TextView tvPrintInvoice = rootView.findViewById(R.id.tv_print_invoice);
      if (tvPrintInvoice == null) {
        break missingId;
      }

      // rootView's cast is checked only here, so a root of another class throws ClassCastException
      // even after every lookup succeeded. The arguments follow the constructor's parameter order
      // exactly, which the matching local and field names help keep straight.
      return new FragmentOrderBinding((LinearLayout) rootView, depositIvPageNext, depositIvPageUp,
          depositIvSearchClear, depositLeftSearchEt, depositLeftSearchIv, depositRecycle,
          depositRvPage, depositTvCardType, depositTvDepositMoney, depositTvPayMoney,
          depositTvPayType, depositTvPoint, fragmentOrderBottomChange, fragmentOrderBottomExit,
          fragmentOrderBottomPrint, fragmentOrderBottomReturnGoods, fragmentOrderCenterLay,
          fragmentOrderCenterOrderTime, fragmentOrderCenterOrderTimeDes, fragmentOrderCenterVip,
          fragmentOrderCenterVipDes, fragmentOrderFiltrateIv, fragmentOrderLeftDealNum,
          fragmentOrderLeftLay, fragmentOrderLeftRecycle, fragmentOrderLeftSearchEt,
          fragmentOrderRight, fragmentOrderRightCoupons, fragmentOrderRightCouponsTv,
          fragmentOrderRightOrderRoundPreferential, fragmentOrderRightOrderRoundPreferentialDes,
          fragmentOrderRightPaymentRecycle, fragmentOrderRightProductAmountPrice,
          fragmentOrderRightProductAmountPriceDes, fragmentOrderRightProductAmountReceive,
          fragmentOrderRightProductAmountReceiveDes, fragmentOrderRightProductOrderPreferential,
          fragmentOrderRightProductOrderPreferentialDes, fragmentOrderRightProductPreferential,
          fragmentOrderRightProductPreferentialDes, fragmentOrderSearchIv,
          fragmentOrderSelectAppUserIv, fragmentOrderSelectAppUserTv, fragmentOrderSelectDisTypeIv,
          fragmentOrderSelectDisTypeTv, fragmentOrderSelectLay, fragmentOrderSelectOrderTypeIv,
          fragmentOrderSelectOrderTypeTv, fragmentOrderSelectPayTypeIv, fragmentOrderSelectPayTypeTv,
          fragmentOrderSelectTimeIv, fragmentOrderSelectTimeTv, ivPageNext, ivPageUp, ivSearchClear,
          llDepositLeft, llDepositRight, llEmpty, rcvSelectGoods, rvOrderPage, tlOrderOrDeposit,
          tvDepositPhone, tvDepositPrintNum, tvDepositTime, tvPhone, tvPhoneDes, tvPrintInvoice);
    }
    // Reached only through a break. The message carries missingId, which is the camel-case field
    // name such as depositTvCardType, not the resource name deposit_tv_card_type. Search the
    // lookups above for that string to find the id to restore. Example: a missing tv_phone_des
    // gives "Missing required view with ID: tvPhoneDes".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
