/*
 * Holds typed references to the views of the fragment_cash layout, so callers can reach them
 * without repeated lookups. Either inflate builds the layout from R.layout.fragment_cash and
 * passes its top view to bind, or a caller hands an already inflated view straight to bind. bind
 * looks up each child by resource ID in a fixed order. It stops at the first one that is absent
 * and throws a NullPointerException naming its field; otherwise it passes every view to the
 * private constructor. The resulting object never changes its references, and getRoot gives back
 * the top-level FrameLayout.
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
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Implements ViewBinding so generic code can ask for getRoot. The constructor is private, so
 * instances can only be made through bind, directly or via inflate, and every instance has
 * therefore passed bind's null checks.
 */
public final class FragmentCashBinding implements ViewBinding {
  /**
   * The top-level view that the others were found under. It is kept private and exposed only
   * through getRoot, which narrows the ViewBinding return type to FrameLayout. Its type comes from
   * the cast in bind, so a root of any other class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btAiRecognition;

  @NonNull
  public final Button btCancelGoods;

  @NonNull
  public final Button btCancelOrder;

  @NonNull
  public final Button btInputVip;

  @NonNull
  public final Button btMoreFunction;

  @NonNull
  public final Button btMoreOperation;

  @NonNull
  public final Button btOmsOrder;

  @NonNull
  public final Button btOpenDraw;

  @NonNull
  public final Button btOrderOperation;

  @NonNull
  public final Button btPayOnline;

  @NonNull
  public final Button btPresentGoods;

  @NonNull
  public final Button btReprintLastOrder;

  @NonNull
  public final Button btResetDiscount;

  @NonNull
  public final Button btResetNum;

  @NonNull
  public final Button btResetPrice;

  @NonNull
  public final Button btResetSubTotal;

  @NonNull
  public final Button btResetZero;

  @NonNull
  public final Button btStartCloseAccount;

  @NonNull
  public final Button btStartPayByCard;

  @NonNull
  public final Button btnMemberRegister;

  @NonNull
  public final Button btnOrderDiscount;

  @NonNull
  public final Button btnOrderMemo;

  @NonNull
  public final Button btnPointExchange;

  @NonNull
  public final Button btnSaler;

  @NonNull
  public final Button btnSoftKeyboard;

  /**
   * If the layout gave this ID to a view that is not an EditText, the cast in bind fails with
   * ClassCastException rather than with the missing-view NullPointerException.
   */
  @NonNull
  public final EditText etInputGoodsInfo;

  @NonNull
  public final EditText etInventroyMemo;

  @NonNull
  public final FrameLayout flCashRoot;

  @NonNull
  public final FrameLayout flContainGoodsShow;

  @NonNull
  public final FrameLayout flMemberClientOrder;

  @NonNull
  public final ImageView ivBranchSelect;

  @NonNull
  public final ImageView ivSelectGoodsEmpty;

  @NonNull
  public final ImageView ivStartSearch;

  @NonNull
  public final LinearLayout llBottomOrderStatus;

  @NonNull
  public final LinearLayout llBtnInventroy;

  @NonNull
  public final LinearLayout llBtnNormal;

  @NonNull
  public final LinearLayout llClient;

  @NonNull
  public final LinearLayout llInventoryBranchSelect;

  @NonNull
  public final LinearLayout llInventroyLeft;

  @NonNull
  public final LinearLayout llLineAmount;

  @NonNull
  public final LinearLayout llMidBtList;

  @NonNull
  public final LinearLayout llReturnGoodsReason;

  /**
   * RecyclerView here is the support-library class imported above. The view with this ID must be
   * that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final RecyclerView rcvSelectGoods;

  @NonNull
  public final RelativeLayout rlCashModeBg;

  @NonNull
  public final RelativeLayout rlFocusView;

  @NonNull
  public final RecyclerView rvInventory;

  @NonNull
  public final RecyclerView rvPendingPosOrder;

  /**
   * The references are final, but the views they point to stay mutable and are not tracked. If a
   * caller later removes one from the hierarchy, this field still refers to the detached view.
   */
  @NonNull
  public final TextView tvCashBottomFourth;

  @NonNull
  public final TextView tvCashBottomOnce;

  @NonNull
  public final TextView tvCashBottomThird;

  @NonNull
  public final TextView tvCashBottomTwice;

  @NonNull
  public final TextView tvCashTopFourth;

  @NonNull
  public final TextView tvCashTopOnce;

  @NonNull
  public final TextView tvCashTopThird;

  @NonNull
  public final TextView tvCashTopTwice;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvClientPhone;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvGenerateInventroy;

  @NonNull
  public final TextView tvGoodsAmount;

  @NonNull
  public final TextView tvGoodsLine;

  @NonNull
  public final TextView tvGoodsSimplePrice;

  @NonNull
  public final TextView tvGoodsTotalMoney;

  @NonNull
  public final TextView tvGoodsWeight;

  @NonNull
  public final TextView tvInventoryBranch;

  @NonNull
  public final TextView tvInventoryCheckModelHint;

  @NonNull
  public final TextView tvInventroyExit;

  @NonNull
  public final TextView tvInventroyWeight;

  @NonNull
  public final TextView tvNoHaveVip;

  @NonNull
  public final TextView tvReturnGoodsReason;

  @NonNull
  public final TextView tvSaleMode;

  @NonNull
  public final TextView tvSelectGoodsAccount;

  @NonNull
  public final TextView tvSelectGoodsAccountDesc;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceDesc;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Only stores references; it performs no lookups or checks of its own, so every argument must
   * already be non-null, which bind ensures. Parameters are positional and many share a type.
   * Swapping two Button or TextView arguments would still compile and would silently bind the
   * wrong views.
   */
  private FragmentCashBinding(@NonNull FrameLayout rootView, @NonNull Button btAiRecognition,
      @NonNull Button btCancelGoods, @NonNull Button btCancelOrder, @NonNull Button btInputVip,
      @NonNull Button btMoreFunction, @NonNull Button btMoreOperation, @NonNull Button btOmsOrder,
      @NonNull Button btOpenDraw, @NonNull Button btOrderOperation, @NonNull Button btPayOnline,
      @NonNull Button btPresentGoods, @NonNull Button btReprintLastOrder,
      @NonNull Button btResetDiscount, @NonNull Button btResetNum, @NonNull Button btResetPrice,
      @NonNull Button btResetSubTotal, @NonNull Button btResetZero,
      @NonNull Button btStartCloseAccount, @NonNull Button btStartPayByCard,
      @NonNull Button btnMemberRegister, @NonNull Button btnOrderDiscount,
      @NonNull Button btnOrderMemo, @NonNull Button btnPointExchange, @NonNull Button btnSaler,
      @NonNull Button btnSoftKeyboard, @NonNull EditText etInputGoodsInfo,
      @NonNull EditText etInventroyMemo, @NonNull FrameLayout flCashRoot,
      @NonNull FrameLayout flContainGoodsShow, @NonNull FrameLayout flMemberClientOrder,
      @NonNull ImageView ivBranchSelect, @NonNull ImageView ivSelectGoodsEmpty,
      @NonNull ImageView ivStartSearch, @NonNull LinearLayout llBottomOrderStatus,
      @NonNull LinearLayout llBtnInventroy, @NonNull LinearLayout llBtnNormal,
      @NonNull LinearLayout llClient, @NonNull LinearLayout llInventoryBranchSelect,
      @NonNull LinearLayout llInventroyLeft, @NonNull LinearLayout llLineAmount,
      @NonNull LinearLayout llMidBtList, @NonNull LinearLayout llReturnGoodsReason,
      @NonNull RecyclerView rcvSelectGoods, @NonNull RelativeLayout rlCashModeBg,
      @NonNull RelativeLayout rlFocusView, @NonNull RecyclerView rvInventory,
      @NonNull RecyclerView rvPendingPosOrder, @NonNull TextView tvCashBottomFourth,
      @NonNull TextView tvCashBottomOnce, @NonNull TextView tvCashBottomThird,
      @NonNull TextView tvCashBottomTwice, @NonNull TextView tvCashTopFourth,
      @NonNull TextView tvCashTopOnce, @NonNull TextView tvCashTopThird,
      @NonNull TextView tvCashTopTwice, @NonNull TextView tvClientName,
      @NonNull TextView tvClientPhone, @NonNull TextView tvCredit,
      @NonNull TextView tvGenerateInventroy, @NonNull TextView tvGoodsAmount,
      @NonNull TextView tvGoodsLine, @NonNull TextView tvGoodsSimplePrice,
      @NonNull TextView tvGoodsTotalMoney, @NonNull TextView tvGoodsWeight,
      @NonNull TextView tvInventoryBranch, @NonNull TextView tvInventoryCheckModelHint,
      @NonNull TextView tvInventroyExit, @NonNull TextView tvInventroyWeight,
      @NonNull TextView tvNoHaveVip, @NonNull TextView tvReturnGoodsReason,
      @NonNull TextView tvSaleMode, @NonNull TextView tvSelectGoodsAccount,
      @NonNull TextView tvSelectGoodsAccountDesc, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceDesc, @NonNull TextView tvWeightUnit) {
    // The root is stored apart from the child fields. It is the same object bind received, only
    // cast.
    this.rootView = rootView;
    this.btAiRecognition = btAiRecognition;
    this.btCancelGoods = btCancelGoods;
    this.btCancelOrder = btCancelOrder;
    this.btInputVip = btInputVip;
    this.btMoreFunction = btMoreFunction;
    this.btMoreOperation = btMoreOperation;
    this.btOmsOrder = btOmsOrder;
    this.btOpenDraw = btOpenDraw;
    this.btOrderOperation = btOrderOperation;
    this.btPayOnline = btPayOnline;
    this.btPresentGoods = btPresentGoods;
    this.btReprintLastOrder = btReprintLastOrder;
    this.btResetDiscount = btResetDiscount;
    this.btResetNum = btResetNum;
    this.btResetPrice = btResetPrice;
    this.btResetSubTotal = btResetSubTotal;
    this.btResetZero = btResetZero;
    this.btStartCloseAccount = btStartCloseAccount;
    this.btStartPayByCard = btStartPayByCard;
    this.btnMemberRegister = btnMemberRegister;
    this.btnOrderDiscount = btnOrderDiscount;
    this.btnOrderMemo = btnOrderMemo;
    this.btnPointExchange = btnPointExchange;
    this.btnSaler = btnSaler;
    this.btnSoftKeyboard = btnSoftKeyboard;
    this.etInputGoodsInfo = etInputGoodsInfo;
    this.etInventroyMemo = etInventroyMemo;
    this.flCashRoot = flCashRoot;
    this.flContainGoodsShow = flContainGoodsShow;
    this.flMemberClientOrder = flMemberClientOrder;
    this.ivBranchSelect = ivBranchSelect;
    this.ivSelectGoodsEmpty = ivSelectGoodsEmpty;
    this.ivStartSearch = ivStartSearch;
    this.llBottomOrderStatus = llBottomOrderStatus;
    this.llBtnInventroy = llBtnInventroy;
    this.llBtnNormal = llBtnNormal;
    this.llClient = llClient;
    this.llInventoryBranchSelect = llInventoryBranchSelect;
    this.llInventroyLeft = llInventroyLeft;
    this.llLineAmount = llLineAmount;
    this.llMidBtList = llMidBtList;
    this.llReturnGoodsReason = llReturnGoodsReason;
    this.rcvSelectGoods = rcvSelectGoods;
    this.rlCashModeBg = rlCashModeBg;
    this.rlFocusView = rlFocusView;
    this.rvInventory = rvInventory;
    this.rvPendingPosOrder = rvPendingPosOrder;
    this.tvCashBottomFourth = tvCashBottomFourth;
    this.tvCashBottomOnce = tvCashBottomOnce;
    this.tvCashBottomThird = tvCashBottomThird;
    this.tvCashBottomTwice = tvCashBottomTwice;
    this.tvCashTopFourth = tvCashTopFourth;
    this.tvCashTopOnce = tvCashTopOnce;
    this.tvCashTopThird = tvCashTopThird;
    this.tvCashTopTwice = tvCashTopTwice;
    this.tvClientName = tvClientName;
    this.tvClientPhone = tvClientPhone;
    this.tvCredit = tvCredit;
    this.tvGenerateInventroy = tvGenerateInventroy;
    this.tvGoodsAmount = tvGoodsAmount;
    this.tvGoodsLine = tvGoodsLine;
    this.tvGoodsSimplePrice = tvGoodsSimplePrice;
    this.tvGoodsTotalMoney = tvGoodsTotalMoney;
    this.tvGoodsWeight = tvGoodsWeight;
    this.tvInventoryBranch = tvInventoryBranch;
    this.tvInventoryCheckModelHint = tvInventoryCheckModelHint;
    this.tvInventroyExit = tvInventroyExit;
    this.tvInventroyWeight = tvInventroyWeight;
    this.tvNoHaveVip = tvNoHaveVip;
    this.tvReturnGoodsReason = tvReturnGoodsReason;
    this.tvSaleMode = tvSaleMode;
    this.tvSelectGoodsAccount = tvSelectGoodsAccount;
    this.tvSelectGoodsAccountDesc = tvSelectGoodsAccountDesc;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceDesc = tvTotalPriceDesc;
    this.tvWeightUnit = tvWeightUnit;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls yield the same instance. The
   * covariant FrameLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's top view are not resolved
    // against any container. Use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent; with parent null, the addView call
   * below throws NullPointerException. With attachToParent false, parent may be null, or non-null
   * and used only for layout parameters.
   */
  @NonNull
  public static FragmentCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attaching, so the returned View is the layout's
    // own top view rather than parent. Passing parent still lets the inflater build layout
    // parameters suited to that container. bind then receives the FrameLayout it expects.
    View root = inflater.inflate(R.layout.fragment_cash, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view. This happens
    // before bind runs, so if bind then throws, the inflated view has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any required ID fails at
    // inflation time rather than when the view is first used.
    return bind(root);
  }

  /**
   * Works on any View whose subtree contains all the required IDs. findViewById tests the view it
   * is called on and then its descendants depth first, so each view may sit at any depth. When an
   * ID occurs more than once, the first match in that traversal is used. Lookups run only here;
   * afterwards the fields are plain references.
   */
  @NonNull
  public static FragmentCashBinding bind(@NonNull View rootView) {
    // On the first missing view, missingField holds its field name and the block is left.
    String missingField;
    // Every lookup that returns null uses break missingId to jump past the return, straight to the
    // throw after the block. Because the block ends in a return, the throw is reached only through
    // a break.
    missingId: {
      // missingField is set before each lookup, so at a break it names the view that was just
      // found missing. The recorded name is the Java field name, not the resource ID.
      missingField = "btAiRecognition";
      // The cast happens before the null check. A null result casts without error, but a view of
      // the wrong class throws ClassCastException here, before the null check is reached.
      Button btAiRecognition = (Button) rootView.findViewById(R.id.bt_ai_recognition);
      // Checks run in field order and stop at the first failure, so when several IDs are missing
      // only the earliest is reported. For example, with both bt_cancel_order and tv_credit
      // absent, the message names btCancelOrder and tv_credit is never looked up.
      if (btAiRecognition == null) {
        break missingId;
      }

      missingField = "btCancelGoods";
      Button btCancelGoods = (Button) rootView.findViewById(R.id.bt_cancel_goods);
      if (btCancelGoods == null) {
        break missingId;
      }

      missingField = "btCancelOrder";
      Button btCancelOrder = (Button) rootView.findViewById(R.id.bt_cancel_order);
      if (btCancelOrder == null) {
        break missingId;
      }

      missingField = "btInputVip";
      Button btInputVip = (Button) rootView.findViewById(R.id.bt_input_vip);
      if (btInputVip == null) {
        break missingId;
      }

      missingField = "btMoreFunction";
      Button btMoreFunction = (Button) rootView.findViewById(R.id.bt_more_function);
      if (btMoreFunction == null) {
        break missingId;
      }

      missingField = "btMoreOperation";
      Button btMoreOperation = (Button) rootView.findViewById(R.id.bt_more_operation);
      if (btMoreOperation == null) {
        break missingId;
      }

      missingField = "btOmsOrder";
      Button btOmsOrder = (Button) rootView.findViewById(R.id.bt_oms_order);
      if (btOmsOrder == null) {
        break missingId;
      }

      missingField = "btOpenDraw";
      Button btOpenDraw = (Button) rootView.findViewById(R.id.bt_open_draw);
      if (btOpenDraw == null) {
        break missingId;
      }

      missingField = "btOrderOperation";
      Button btOrderOperation = (Button) rootView.findViewById(R.id.bt_order_operation);
      if (btOrderOperation == null) {
        break missingId;
      }

      missingField = "btPayOnline";
      Button btPayOnline = (Button) rootView.findViewById(R.id.bt_pay_online);
      if (btPayOnline == null) {
        break missingId;
      }

      missingField = "btPresentGoods";
      Button btPresentGoods = (Button) rootView.findViewById(R.id.bt_present_goods);
      if (btPresentGoods == null) {
        break missingId;
      }

      missingField = "btReprintLastOrder";
      Button btReprintLastOrder = (Button) rootView.findViewById(R.id.bt_reprint_last_order);
      if (btReprintLastOrder == null) {
        break missingId;
      }

      missingField = "btResetDiscount";
      Button btResetDiscount = (Button) rootView.findViewById(R.id.bt_reset_discount);
      if (btResetDiscount == null) {
        break missingId;
      }

      missingField = "btResetNum";
      Button btResetNum = (Button) rootView.findViewById(R.id.bt_reset_num);
      if (btResetNum == null) {
        break missingId;
      }

      missingField = "btResetPrice";
      Button btResetPrice = (Button) rootView.findViewById(R.id.bt_reset_price);
      if (btResetPrice == null) {
        break missingId;
      }

      missingField = "btResetSubTotal";
      Button btResetSubTotal = (Button) rootView.findViewById(R.id.bt_reset_sub_total);
      if (btResetSubTotal == null) {
        break missingId;
      }

      missingField = "btResetZero";
      Button btResetZero = (Button) rootView.findViewById(R.id.bt_reset_zero);
      if (btResetZero == null) {
        break missingId;
      }

      missingField = "btStartCloseAccount";
      Button btStartCloseAccount = (Button) rootView.findViewById(R.id.bt_start_close_account);
      if (btStartCloseAccount == null) {
        break missingId;
      }

      missingField = "btStartPayByCard";
      Button btStartPayByCard = (Button) rootView.findViewById(R.id.bt_start_pay_by_card);
      if (btStartPayByCard == null) {
        break missingId;
      }

      missingField = "btnMemberRegister";
      Button btnMemberRegister = (Button) rootView.findViewById(R.id.btn_member_register);
      if (btnMemberRegister == null) {
        break missingId;
      }

      missingField = "btnOrderDiscount";
      Button btnOrderDiscount = (Button) rootView.findViewById(R.id.btn_order_discount);
      if (btnOrderDiscount == null) {
        break missingId;
      }

      missingField = "btnOrderMemo";
      Button btnOrderMemo = (Button) rootView.findViewById(R.id.btn_order_memo);
      if (btnOrderMemo == null) {
        break missingId;
      }

      missingField = "btnPointExchange";
      Button btnPointExchange = (Button) rootView.findViewById(R.id.btn_point_exchange);
      if (btnPointExchange == null) {
        break missingId;
      }

      missingField = "btnSaler";
      Button btnSaler = (Button) rootView.findViewById(R.id.btn_saler);
      if (btnSaler == null) {
        break missingId;
      }

      missingField = "btnSoftKeyboard";
      Button btnSoftKeyboard = (Button) rootView.findViewById(R.id.btn_soft_keyboard);
      if (btnSoftKeyboard == null) {
        break missingId;
      }

      // The two EditText lookups use the same pattern. Only existence and class are checked; the
      // text, hint and input type the layout gives them are left untouched.
      missingField = "etInputGoodsInfo";
      EditText etInputGoodsInfo = (EditText) rootView.findViewById(R.id.et_input_goods_info);
      if (etInputGoodsInfo == null) {
        break missingId;
      }

      missingField = "etInventroyMemo";
      EditText etInventroyMemo = (EditText) rootView.findViewById(R.id.et_inventroy_memo);
      if (etInventroyMemo == null) {
        break missingId;
      }

      missingField = "flCashRoot";
      // The search starts at rootView and tests rootView first. If the root itself carries
      // fl_cash_root, this returns the root, and flCashRoot and the private rootView then refer to
      // the same FrameLayout.
      FrameLayout flCashRoot = (FrameLayout) rootView.findViewById(R.id.fl_cash_root);
      if (flCashRoot == null) {
        break missingId;
      }

      missingField = "flContainGoodsShow";
      FrameLayout flContainGoodsShow = (FrameLayout) rootView.findViewById(R.id.fl_contain_goods_show);
      if (flContainGoodsShow == null) {
        break missingId;
      }

      missingField = "flMemberClientOrder";
      FrameLayout flMemberClientOrder = (FrameLayout) rootView.findViewById(R.id.fl_member_client_order);
      if (flMemberClientOrder == null) {
        break missingId;
      }

      missingField = "ivBranchSelect";
      ImageView ivBranchSelect = (ImageView) rootView.findViewById(R.id.iv_branch_select);
      if (ivBranchSelect == null) {
        break missingId;
      }

      missingField = "ivSelectGoodsEmpty";
      ImageView ivSelectGoodsEmpty = (ImageView) rootView.findViewById(R.id.iv_select_goods_empty);
      if (ivSelectGoodsEmpty == null) {
        break missingId;
      }

      missingField = "ivStartSearch";
      ImageView ivStartSearch = (ImageView) rootView.findViewById(R.id.iv_start_search);
      if (ivStartSearch == null) {
        break missingId;
      }

      // The nine LinearLayout lookups follow in field order. A missing or mistyped ID in any of
      // them stops binding before the RecyclerView and TextView lookups run.
      missingField = "llBottomOrderStatus";
      LinearLayout llBottomOrderStatus = (LinearLayout) rootView.findViewById(R.id.ll_bottom_order_status);
      if (llBottomOrderStatus == null) {
        break missingId;
      }

      missingField = "llBtnInventroy";
      LinearLayout llBtnInventroy = (LinearLayout) rootView.findViewById(R.id.ll_btn_inventroy);
      if (llBtnInventroy == null) {
        break missingId;
      }

      missingField = "llBtnNormal";
      LinearLayout llBtnNormal = (LinearLayout) rootView.findViewById(R.id.ll_btn_normal);
      if (llBtnNormal == null) {
        break missingId;
      }

      missingField = "llClient";
      LinearLayout llClient = (LinearLayout) rootView.findViewById(R.id.ll_client);
      if (llClient == null) {
        break missingId;
      }

      missingField = "llInventoryBranchSelect";
      LinearLayout llInventoryBranchSelect = (LinearLayout) rootView.findViewById(R.id.ll_inventory_branch_select);
      if (llInventoryBranchSelect == null) {
        break missingId;
      }

      missingField = "llInventroyLeft";
      LinearLayout llInventroyLeft = (LinearLayout) rootView.findViewById(R.id.ll_inventroy_left);
      if (llInventroyLeft == null) {
        break missingId;
      }

      missingField = "llLineAmount";
      LinearLayout llLineAmount = (LinearLayout) rootView.findViewById(R.id.ll_line_amount);
      if (llLineAmount == null) {
        break missingId;
      }

      missingField = "llMidBtList";
      LinearLayout llMidBtList = (LinearLayout) rootView.findViewById(R.id.ll_mid_bt_list);
      if (llMidBtList == null) {
        break missingId;
      }

      missingField = "llReturnGoodsReason";
      LinearLayout llReturnGoodsReason = (LinearLayout) rootView.findViewById(R.id.ll_return_goods_reason);
      if (llReturnGoodsReason == null) {
        break missingId;
      }

      // This and two later RecyclerView lookups only confirm the views exist. No adapter or layout
      // manager is set here, so callers must configure them after binding.
      missingField = "rcvSelectGoods";
      RecyclerView rcvSelectGoods = (RecyclerView) rootView.findViewById(R.id.rcv_select_goods);
      if (rcvSelectGoods == null) {
        break missingId;
      }

      missingField = "rlCashModeBg";
      RelativeLayout rlCashModeBg = (RelativeLayout) rootView.findViewById(R.id.rl_cash_mode_bg);
      if (rlCashModeBg == null) {
        break missingId;
      }

      missingField = "rlFocusView";
      RelativeLayout rlFocusView = (RelativeLayout) rootView.findViewById(R.id.rl_focus_view);
      if (rlFocusView == null) {
        break missingId;
      }

      missingField = "rvInventory";
      RecyclerView rvInventory = (RecyclerView) rootView.findViewById(R.id.rv_inventory);
      if (rvInventory == null) {
        break missingId;
      }

      missingField = "rvPendingPosOrder";
      RecyclerView rvPendingPosOrder = (RecyclerView) rootView.findViewById(R.id.rv_pending_pos_order);
      if (rvPendingPosOrder == null) {
        break missingId;
      }

      // TextView lookups follow. Because Button and EditText both extend TextView, these casts
      // would also accept those classes if the layout used one under a TextView ID. The Button and
      // EditText fields above accept only their own types and subclasses.
      missingField = "tvCashBottomFourth";
      TextView tvCashBottomFourth = (TextView) rootView.findViewById(R.id.tv_cash_bottom_fourth);
      if (tvCashBottomFourth == null) {
        break missingId;
      }

      missingField = "tvCashBottomOnce";
      TextView tvCashBottomOnce = (TextView) rootView.findViewById(R.id.tv_cash_bottom_once);
      if (tvCashBottomOnce == null) {
        break missingId;
      }

      missingField = "tvCashBottomThird";
      TextView tvCashBottomThird = (TextView) rootView.findViewById(R.id.tv_cash_bottom_third);
      if (tvCashBottomThird == null) {
        break missingId;
      }

      missingField = "tvCashBottomTwice";
      TextView tvCashBottomTwice = (TextView) rootView.findViewById(R.id.tv_cash_bottom_twice);
      if (tvCashBottomTwice == null) {
        break missingId;
      }

      missingField = "tvCashTopFourth";
      TextView tvCashTopFourth = (TextView) rootView.findViewById(R.id.tv_cash_top_fourth);
      if (tvCashTopFourth == null) {
        break missingId;
      }

      missingField = "tvCashTopOnce";
      TextView tvCashTopOnce = (TextView) rootView.findViewById(R.id.tv_cash_top_once);
      if (tvCashTopOnce == null) {
        break missingId;
      }

      missingField = "tvCashTopThird";
      TextView tvCashTopThird = (TextView) rootView.findViewById(R.id.tv_cash_top_third);
      if (tvCashTopThird == null) {
        break missingId;
      }

      missingField = "tvCashTopTwice";
      TextView tvCashTopTwice = (TextView) rootView.findViewById(R.id.tv_cash_top_twice);
      if (tvCashTopTwice == null) {
        break missingId;
      }

      // bind only reads views. It sets no text, listeners or visibility, so every view keeps the
      // state the layout gave it until a caller changes it.
      missingField = "tvClientName";
      TextView tvClientName = (TextView) rootView.findViewById(R.id.tv_client_name);
      if (tvClientName == null) {
        break missingId;
      }

      missingField = "tvClientPhone";
      TextView tvClientPhone = (TextView) rootView.findViewById(R.id.tv_client_phone);
      if (tvClientPhone == null) {
        break missingId;
      }

      missingField = "tvCredit";
      TextView tvCredit = (TextView) rootView.findViewById(R.id.tv_credit);
      if (tvCredit == null) {
        break missingId;
      }

      missingField = "tvGenerateInventroy";
      TextView tvGenerateInventroy = (TextView) rootView.findViewById(R.id.tv_generate_inventroy);
      if (tvGenerateInventroy == null) {
        break missingId;
      }

      missingField = "tvGoodsAmount";
      TextView tvGoodsAmount = (TextView) rootView.findViewById(R.id.tv_goods_amount);
      if (tvGoodsAmount == null) {
        break missingId;
      }

      missingField = "tvGoodsLine";
      TextView tvGoodsLine = (TextView) rootView.findViewById(R.id.tv_goods_line);
      if (tvGoodsLine == null) {
        break missingId;
      }

      missingField = "tvGoodsSimplePrice";
      TextView tvGoodsSimplePrice = (TextView) rootView.findViewById(R.id.tv_goods_simple_price);
      if (tvGoodsSimplePrice == null) {
        break missingId;
      }

      missingField = "tvGoodsTotalMoney";
      TextView tvGoodsTotalMoney = (TextView) rootView.findViewById(R.id.tv_goods_total_money);
      if (tvGoodsTotalMoney == null) {
        break missingId;
      }

      missingField = "tvGoodsWeight";
      TextView tvGoodsWeight = (TextView) rootView.findViewById(R.id.tv_goods_weight);
      if (tvGoodsWeight == null) {
        break missingId;
      }

      missingField = "tvInventoryBranch";
      TextView tvInventoryBranch = (TextView) rootView.findViewById(R.id.tv_inventory_branch);
      if (tvInventoryBranch == null) {
        break missingId;
      }

      missingField = "tvInventoryCheckModelHint";
      TextView tvInventoryCheckModelHint = (TextView) rootView.findViewById(R.id.tv_inventory_check_model_hint);
      if (tvInventoryCheckModelHint == null) {
        break missingId;
      }

      missingField = "tvInventroyExit";
      TextView tvInventroyExit = (TextView) rootView.findViewById(R.id.tv_inventroy_exit);
      if (tvInventroyExit == null) {
        break missingId;
      }

      missingField = "tvInventroyWeight";
      TextView tvInventroyWeight = (TextView) rootView.findViewById(R.id.tv_inventroy_weight);
      if (tvInventroyWeight == null) {
        break missingId;
      }

      missingField = "tvNoHaveVip";
      TextView tvNoHaveVip = (TextView) rootView.findViewById(R.id.tv_no_have_vip);
      if (tvNoHaveVip == null) {
        break missingId;
      }

      missingField = "tvReturnGoodsReason";
      TextView tvReturnGoodsReason = (TextView) rootView.findViewById(R.id.tv_return_goods_reason);
      if (tvReturnGoodsReason == null) {
        break missingId;
      }

      missingField = "tvSaleMode";
      TextView tvSaleMode = (TextView) rootView.findViewById(R.id.tv_sale_mode);
      if (tvSaleMode == null) {
        break missingId;
      }

      missingField = "tvSelectGoodsAccount";
      TextView tvSelectGoodsAccount = (TextView) rootView.findViewById(R.id.tv_select_goods_account);
      if (tvSelectGoodsAccount == null) {
        break missingId;
      }

      missingField = "tvSelectGoodsAccountDesc";
      TextView tvSelectGoodsAccountDesc = (TextView) rootView.findViewById(R.id.tv_select_goods_account_desc);
      if (tvSelectGoodsAccountDesc == null) {
        break missingId;
      }

      missingField = "tvTotalPrice";
      TextView tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
      if (tvTotalPrice == null) {
        break missingId;
      }

      missingField = "tvTotalPriceDesc";
      TextView tvTotalPriceDesc = (TextView) rootView.findViewById(R.id.tv_total_price_desc);
      if (tvTotalPriceDesc == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 76 child views were found
      // with the expected classes.
      missingField = "tvWeightUnit";
      TextView tvWeightUnit = (TextView) rootView.findViewById(R.id.tv_weight_unit);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout comes only after all 76 lookups succeed, so a root of
      // another class fails here with ClassCastException, not with the missing-view message.
      // Arguments must follow the constructor's parameter order exactly, since many adjacent
      // parameters share a type.
      return new FragmentCashBinding((FrameLayout) rootView, btAiRecognition, btCancelGoods,
          btCancelOrder, btInputVip, btMoreFunction, btMoreOperation, btOmsOrder, btOpenDraw,
          btOrderOperation, btPayOnline, btPresentGoods, btReprintLastOrder, btResetDiscount,
          btResetNum, btResetPrice, btResetSubTotal, btResetZero, btStartCloseAccount,
          btStartPayByCard, btnMemberRegister, btnOrderDiscount, btnOrderMemo, btnPointExchange,
          btnSaler, btnSoftKeyboard, etInputGoodsInfo, etInventroyMemo, flCashRoot,
          flContainGoodsShow, flMemberClientOrder, ivBranchSelect, ivSelectGoodsEmpty, ivStartSearch,
          llBottomOrderStatus, llBtnInventroy, llBtnNormal, llClient, llInventoryBranchSelect,
          llInventroyLeft, llLineAmount, llMidBtList, llReturnGoodsReason, rcvSelectGoods,
          rlCashModeBg, rlFocusView, rvInventory, rvPendingPosOrder, tvCashBottomFourth,
          tvCashBottomOnce, tvCashBottomThird, tvCashBottomTwice, tvCashTopFourth, tvCashTopOnce,
          tvCashTopThird, tvCashTopTwice, tvClientName, tvClientPhone, tvCredit,
          tvGenerateInventroy, tvGoodsAmount, tvGoodsLine, tvGoodsSimplePrice, tvGoodsTotalMoney,
          tvGoodsWeight, tvInventoryBranch, tvInventoryCheckModelHint, tvInventroyExit,
          tvInventroyWeight, tvNoHaveVip, tvReturnGoodsReason, tvSaleMode, tvSelectGoodsAccount,
          tvSelectGoodsAccountDesc, tvTotalPrice, tvTotalPriceDesc, tvWeightUnit);
    }
    // Example: if tv_weight_unit is absent, missingField still holds tvWeightUnit from its
    // assignment just before the lookup, and the message reads Missing required view with ID:
    // tvWeightUnit. missingField is assigned before every break, so concat never receives null
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
