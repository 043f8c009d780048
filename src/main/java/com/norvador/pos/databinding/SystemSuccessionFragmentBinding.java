/*
 * Turns one inflated layout, system_succession_fragment, into an object with a typed, final
 * reference to each of its identified views, so callers reach them through fields instead of
 * repeated lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up every view by resource ID in a fixed order and passes them all to the private
 * constructor in one call. A binding exists only when every lookup succeeded: the first absent ID
 * stops bind with a NullPointerException naming that field. The root must be a RelativeLayout, and
 * an instance keeps no state beyond the references set at construction.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the RelativeLayout given to
 * bind. The class is final and its constructor private, so bind is the only way an instance is
 * made, and the two inflate methods reach it only through bind.
 */
public final class SystemSuccessionFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * passed to bind and cast to RelativeLayout there, not a copy of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountCodeMoney;

  @NonNull
  public final TextView fragmentSuccessionAllTv;

  /**
   * The five Button fields are found through lookups whose result is cast to Button, so the view
   * carrying each ID must be a Button or a subclass; the binding attaches no listeners, so any
   * click handling belongs to the code that holds the binding.
   */
  @NonNull
  public final Button fragmentSuccessionBottomBack;

  @NonNull
  public final TextView fragmentSuccessionBottomNum;

  @NonNull
  public final Button fragmentSuccessionBottomPrint;

  @NonNull
  public final Button fragmentSuccessionBottomPrintAndSu;

  @NonNull
  public final Button fragmentSuccessionBottomPrintSummary;

  @NonNull
  public final Button fragmentSuccessionBottomPrintTable;

  @NonNull
  public final TextView fragmentSuccessionChangeMoney;

  @NonNull
  public final TextView fragmentSuccessionChangeNum;

  /**
   * LinearLayout and RelativeLayout fields hold container views; the binding keeps only the
   * container reference and does not track the children that callers may later add to or remove
   * from it.
   */
  @NonNull
  public final LinearLayout fragmentSuccessionCouponsLay;

  @NonNull
  public final TextView fragmentSuccessionCouponsTitle;

  /**
   * Fields declared as plain View, like this one, accept any widget class at that ID, because the
   * lookup's result is only cast to View; they offer the common View operations without tying the
   * layout to a specific widget type.
   */
  @NonNull
  public final View fragmentSuccessionCouponsTitleLine;

  @NonNull
  public final TextView fragmentSuccessionCouponsTv;

  @NonNull
  public final TextView fragmentSuccessionCrmRegisterMoney;

  @NonNull
  public final TextView fragmentSuccessionCrmRegisterNum;

  @NonNull
  public final TextView fragmentSuccessionDealTitle;

  @NonNull
  public final TextView fragmentSuccessionDealTitle2;

  @NonNull
  public final View fragmentSuccessionDealTitleLine;

  @NonNull
  public final View fragmentSuccessionDealTitleLine2;

  @NonNull
  public final View fragmentSuccessionDisLine01;

  @NonNull
  public final View fragmentSuccessionDisLine02;

  @NonNull
  public final TextView fragmentSuccessionExitMoney;

  @NonNull
  public final TextView fragmentSuccessionExitNum;

  @NonNull
  public final TextView fragmentSuccessionFeeNum;

  @NonNull
  public final TextView fragmentSuccessionHandChangeMoney;

  /**
   * Field names follow the resource IDs with underscores removed and the next letter capitalised,
   * so fragment_succession_left_lay becomes fragmentSuccessionLeftLay; numeric parts join
   * directly, as fragment_succession_dis_line_01 becomes fragmentSuccessionDisLine01.
   */
  @NonNull
  public final RelativeLayout fragmentSuccessionLeftLay;

  @NonNull
  public final LinearLayout fragmentSuccessionNewLay;

  @NonNull
  public final TextView fragmentSuccessionOthersMoney;

  @NonNull
  public final TextView fragmentSuccessionOthersNum;

  @NonNull
  public final TextView fragmentSuccessionPosChangeCardNum2;

  @NonNull
  public final TextView fragmentSuccessionPosDiscountAmountNum;

  @NonNull
  public final TextView fragmentSuccessionPosDiscountAmountNum2;

  @NonNull
  public final TextView fragmentSuccessionPosDiscountPromotion;

  @NonNull
  public final TextView fragmentSuccessionPosRenewCardNum2;

  @NonNull
  public final TextView fragmentSuccessionPosRenewCardNumMoney2;

  @NonNull
  public final TextView fragmentSuccessionPosSellAllTv;

  @NonNull
  public final TextView fragmentSuccessionPosSellAmount;

  @NonNull
  public final TextView fragmentSuccessionPosSellAmountNum;

  @NonNull
  public final TextView fragmentSuccessionPosSellAmountNum01;

  @NonNull
  public final TextView fragmentSuccessionPosSellAmountNum1;

  @NonNull
  public final TextView fragmentSuccessionPosSellAmountNum2;

  @NonNull
  public final TextView fragmentSuccessionPosShouAllTv;

  @NonNull
  public final TextView fragmentSuccessionPosSingle;

  @NonNull
  public final TextView fragmentSuccessionPosSingle01;

  @NonNull
  public final TextView fragmentSuccessionPosSinglePoint;

  @NonNull
  public final TextView fragmentSuccessionReceiveMoney;

  @NonNull
  public final RelativeLayout fragmentSuccessionReceiveMoneyLay;

  @NonNull
  public final TextView fragmentSuccessionReceiveMoneyTitle1;

  @NonNull
  public final TextView fragmentSuccessionReceiveMoneyTitle2;

  /**
   * Holds the RecyclerView from the android.support.v7 package exactly as found; bind sets no
   * adapter or layout manager on it, so whatever list it shows must be configured by the code
   * using this binding.
   */
  @NonNull
  public final RecyclerView fragmentSuccessionReceivePayRecycle;

  @NonNull
  public final TextView fragmentSuccessionRoundMoney;

  @NonNull
  public final TextView fragmentSuccessionSendFeeMoney;

  @NonNull
  public final TextView fragmentSuccessionSendFeeNum;

  @NonNull
  public final TextView fragmentSuccessionSingleNum;

  @NonNull
  public final TextView fragmentSuccessionSingleNum1;

  @NonNull
  public final TextView fragmentSuccessionSingleNum2;

  @NonNull
  public final TextView fragmentSuccessionStartNum;

  @NonNull
  public final View fragmentSuccessionTitleBottom;

  @NonNull
  public final LinearLayout fragmentSuccessionTitleBottomLeft;

  @NonNull
  public final TextView fragmentSuccessionTitleTv;

  /**
   * ImageView fields are bound like the others with no image set here; bind only reads the tree,
   * so any drawable they show comes from the layout or from callers.
   */
  @NonNull
  public final ImageView fragmentSuccessionUserBirthdayIv;

  @NonNull
  public final TextView fragmentSuccessionUserBizDay;

  @NonNull
  public final View fragmentSuccessionUserCenter;

  @NonNull
  public final TextView fragmentSuccessionUserEndTime;

  @NonNull
  public final RelativeLayout fragmentSuccessionUserMessage;

  @NonNull
  public final RelativeLayout fragmentSuccessionUserMessageLay0;

  @NonNull
  public final TextView fragmentSuccessionUserName;

  @NonNull
  public final ImageView fragmentSuccessionUserSelectIv;

  @NonNull
  public final TextView fragmentSuccessionUserTerminal;

  @NonNull
  public final TextView fragmentSuccessionVipMoney;

  /**
   * Unlike its neighbours this field starts with system rather than fragment because its ID is
   * system_succession_receive_time; the lookup still treats it as required, and it comes after
   * fragmentSuccessionVipMoney in the alphabetical lookup order.
   */
  @NonNull
  public final TextView systemSuccessionReceiveTime;

  /**
   * Last field and last constructor argument; its ID, tv_third_sale_mode_discount, is also the
   * final lookup in bind, so a layout lacking it fails only after every other view has been found.
   */
  @NonNull
  public final TextView tvThirdSaleModeDiscount;

  /**
   * Private so that only bind, after confirming every view exists, can build an instance. The 74
   * parameters are positional and most share the type TextView, so the call in bind must list them
   * in exactly this order; swapping two TextView arguments still compiles but binds each field to
   * the other's view.
   */
  private SystemSuccessionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountCodeMoney, @NonNull TextView fragmentSuccessionAllTv,
      @NonNull Button fragmentSuccessionBottomBack, @NonNull TextView fragmentSuccessionBottomNum,
      @NonNull Button fragmentSuccessionBottomPrint,
      @NonNull Button fragmentSuccessionBottomPrintAndSu,
      @NonNull Button fragmentSuccessionBottomPrintSummary,
      @NonNull Button fragmentSuccessionBottomPrintTable,
      @NonNull TextView fragmentSuccessionChangeMoney, @NonNull TextView fragmentSuccessionChangeNum,
      @NonNull LinearLayout fragmentSuccessionCouponsLay,
      @NonNull TextView fragmentSuccessionCouponsTitle,
      @NonNull View fragmentSuccessionCouponsTitleLine, @NonNull TextView fragmentSuccessionCouponsTv,
      @NonNull TextView fragmentSuccessionCrmRegisterMoney,
      @NonNull TextView fragmentSuccessionCrmRegisterNum,
      @NonNull TextView fragmentSuccessionDealTitle, @NonNull TextView fragmentSuccessionDealTitle2,
      @NonNull View fragmentSuccessionDealTitleLine, @NonNull View fragmentSuccessionDealTitleLine2,
      @NonNull View fragmentSuccessionDisLine01, @NonNull View fragmentSuccessionDisLine02,
      @NonNull TextView fragmentSuccessionExitMoney, @NonNull TextView fragmentSuccessionExitNum,
      @NonNull TextView fragmentSuccessionFeeNum,
      @NonNull TextView fragmentSuccessionHandChangeMoney,
      @NonNull RelativeLayout fragmentSuccessionLeftLay,
      @NonNull LinearLayout fragmentSuccessionNewLay,
      @NonNull TextView fragmentSuccessionOthersMoney, @NonNull TextView fragmentSuccessionOthersNum,
      @NonNull TextView fragmentSuccessionPosChangeCardNum2,
      @NonNull TextView fragmentSuccessionPosDiscountAmountNum,
      @NonNull TextView fragmentSuccessionPosDiscountAmountNum2,
      @NonNull TextView fragmentSuccessionPosDiscountPromotion,
      @NonNull TextView fragmentSuccessionPosRenewCardNum2,
      @NonNull TextView fragmentSuccessionPosRenewCardNumMoney2,
      @NonNull TextView fragmentSuccessionPosSellAllTv,
      @NonNull TextView fragmentSuccessionPosSellAmount,
      @NonNull TextView fragmentSuccessionPosSellAmountNum,
      @NonNull TextView fragmentSuccessionPosSellAmountNum01,
      @NonNull TextView fragmentSuccessionPosSellAmountNum1,
      @NonNull TextView fragmentSuccessionPosSellAmountNum2,
      @NonNull TextView fragmentSuccessionPosShouAllTv,
      @NonNull TextView fragmentSuccessionPosSingle, @NonNull TextView fragmentSuccessionPosSingle01,
      @NonNull TextView fragmentSuccessionPosSinglePoint,
      @NonNull TextView fragmentSuccessionReceiveMoney,
      @NonNull RelativeLayout fragmentSuccessionReceiveMoneyLay,
      @NonNull TextView fragmentSuccessionReceiveMoneyTitle1,
      @NonNull TextView fragmentSuccessionReceiveMoneyTitle2,
      @NonNull RecyclerView fragmentSuccessionReceivePayRecycle,
      @NonNull TextView fragmentSuccessionRoundMoney,
      @NonNull TextView fragmentSuccessionSendFeeMoney,
      @NonNull TextView fragmentSuccessionSendFeeNum,
      @NonNull TextView fragmentSuccessionSingleNum,
      @NonNull TextView fragmentSuccessionSingleNum1,
      @NonNull TextView fragmentSuccessionSingleNum2,
      @NonNull TextView fragmentSuccessionStartNum, @NonNull View fragmentSuccessionTitleBottom,
      @NonNull LinearLayout fragmentSuccessionTitleBottomLeft,
      @NonNull TextView fragmentSuccessionTitleTv,
      @NonNull ImageView fragmentSuccessionUserBirthdayIv,
      @NonNull TextView fragmentSuccessionUserBizDay, @NonNull View fragmentSuccessionUserCenter,
      @NonNull TextView fragmentSuccessionUserEndTime,
      @NonNull RelativeLayout fragmentSuccessionUserMessage,
      @NonNull RelativeLayout fragmentSuccessionUserMessageLay0,
      @NonNull TextView fragmentSuccessionUserName,
      @NonNull ImageView fragmentSuccessionUserSelectIv,
      @NonNull TextView fragmentSuccessionUserTerminal,
      @NonNull TextView fragmentSuccessionVipMoney, @NonNull TextView systemSuccessionReceiveTime,
      @NonNull TextView tvThirdSaleModeDiscount) {
    // The assignments only store references; no view is inspected or altered, so building the
    // binding has no visible effect on the layout.
    this.rootView = rootView;
    this.discountCodeMoney = discountCodeMoney;
    this.fragmentSuccessionAllTv = fragmentSuccessionAllTv;
    this.fragmentSuccessionBottomBack = fragmentSuccessionBottomBack;
    this.fragmentSuccessionBottomNum = fragmentSuccessionBottomNum;
    this.fragmentSuccessionBottomPrint = fragmentSuccessionBottomPrint;
    this.fragmentSuccessionBottomPrintAndSu = fragmentSuccessionBottomPrintAndSu;
    this.fragmentSuccessionBottomPrintSummary = fragmentSuccessionBottomPrintSummary;
    this.fragmentSuccessionBottomPrintTable = fragmentSuccessionBottomPrintTable;
    this.fragmentSuccessionChangeMoney = fragmentSuccessionChangeMoney;
    this.fragmentSuccessionChangeNum = fragmentSuccessionChangeNum;
    this.fragmentSuccessionCouponsLay = fragmentSuccessionCouponsLay;
    this.fragmentSuccessionCouponsTitle = fragmentSuccessionCouponsTitle;
    this.fragmentSuccessionCouponsTitleLine = fragmentSuccessionCouponsTitleLine;
    this.fragmentSuccessionCouponsTv = fragmentSuccessionCouponsTv;
    this.fragmentSuccessionCrmRegisterMoney = fragmentSuccessionCrmRegisterMoney;
    this.fragmentSuccessionCrmRegisterNum = fragmentSuccessionCrmRegisterNum;
    this.fragmentSuccessionDealTitle = fragmentSuccessionDealTitle;
    this.fragmentSuccessionDealTitle2 = fragmentSuccessionDealTitle2;
    this.fragmentSuccessionDealTitleLine = fragmentSuccessionDealTitleLine;
    this.fragmentSuccessionDealTitleLine2 = fragmentSuccessionDealTitleLine2;
    this.fragmentSuccessionDisLine01 = fragmentSuccessionDisLine01;
    this.fragmentSuccessionDisLine02 = fragmentSuccessionDisLine02;
    this.fragmentSuccessionExitMoney = fragmentSuccessionExitMoney;
    this.fragmentSuccessionExitNum = fragmentSuccessionExitNum;
    this.fragmentSuccessionFeeNum = fragmentSuccessionFeeNum;
    this.fragmentSuccessionHandChangeMoney = fragmentSuccessionHandChangeMoney;
    this.fragmentSuccessionLeftLay = fragmentSuccessionLeftLay;
    this.fragmentSuccessionNewLay = fragmentSuccessionNewLay;
    this.fragmentSuccessionOthersMoney = fragmentSuccessionOthersMoney;
    this.fragmentSuccessionOthersNum = fragmentSuccessionOthersNum;
    this.fragmentSuccessionPosChangeCardNum2 = fragmentSuccessionPosChangeCardNum2;
    this.fragmentSuccessionPosDiscountAmountNum = fragmentSuccessionPosDiscountAmountNum;
    this.fragmentSuccessionPosDiscountAmountNum2 = fragmentSuccessionPosDiscountAmountNum2;
    this.fragmentSuccessionPosDiscountPromotion = fragmentSuccessionPosDiscountPromotion;
    this.fragmentSuccessionPosRenewCardNum2 = fragmentSuccessionPosRenewCardNum2;
    this.fragmentSuccessionPosRenewCardNumMoney2 = fragmentSuccessionPosRenewCardNumMoney2;
    this.fragmentSuccessionPosSellAllTv = fragmentSuccessionPosSellAllTv;
    this.fragmentSuccessionPosSellAmount = fragmentSuccessionPosSellAmount;
    this.fragmentSuccessionPosSellAmountNum = fragmentSuccessionPosSellAmountNum;
    this.fragmentSuccessionPosSellAmountNum01 = fragmentSuccessionPosSellAmountNum01;
    this.fragmentSuccessionPosSellAmountNum1 = fragmentSuccessionPosSellAmountNum1;
    this.fragmentSuccessionPosSellAmountNum2 = fragmentSuccessionPosSellAmountNum2;
    this.fragmentSuccessionPosShouAllTv = fragmentSuccessionPosShouAllTv;
    this.fragmentSuccessionPosSingle = fragmentSuccessionPosSingle;
    this.fragmentSuccessionPosSingle01 = fragmentSuccessionPosSingle01;
    this.fragmentSuccessionPosSinglePoint = fragmentSuccessionPosSinglePoint;
    this.fragmentSuccessionReceiveMoney = fragmentSuccessionReceiveMoney;
    this.fragmentSuccessionReceiveMoneyLay = fragmentSuccessionReceiveMoneyLay;
    this.fragmentSuccessionReceiveMoneyTitle1 = fragmentSuccessionReceiveMoneyTitle1;
    this.fragmentSuccessionReceiveMoneyTitle2 = fragmentSuccessionReceiveMoneyTitle2;
    this.fragmentSuccessionReceivePayRecycle = fragmentSuccessionReceivePayRecycle;
    this.fragmentSuccessionRoundMoney = fragmentSuccessionRoundMoney;
    this.fragmentSuccessionSendFeeMoney = fragmentSuccessionSendFeeMoney;
    this.fragmentSuccessionSendFeeNum = fragmentSuccessionSendFeeNum;
    this.fragmentSuccessionSingleNum = fragmentSuccessionSingleNum;
    this.fragmentSuccessionSingleNum1 = fragmentSuccessionSingleNum1;
    this.fragmentSuccessionSingleNum2 = fragmentSuccessionSingleNum2;
    this.fragmentSuccessionStartNum = fragmentSuccessionStartNum;
    this.fragmentSuccessionTitleBottom = fragmentSuccessionTitleBottom;
    this.fragmentSuccessionTitleBottomLeft = fragmentSuccessionTitleBottomLeft;
    this.fragmentSuccessionTitleTv = fragmentSuccessionTitleTv;
    this.fragmentSuccessionUserBirthdayIv = fragmentSuccessionUserBirthdayIv;
    this.fragmentSuccessionUserBizDay = fragmentSuccessionUserBizDay;
    this.fragmentSuccessionUserCenter = fragmentSuccessionUserCenter;
    this.fragmentSuccessionUserEndTime = fragmentSuccessionUserEndTime;
    this.fragmentSuccessionUserMessage = fragmentSuccessionUserMessage;
    this.fragmentSuccessionUserMessageLay0 = fragmentSuccessionUserMessageLay0;
    this.fragmentSuccessionUserName = fragmentSuccessionUserName;
    this.fragmentSuccessionUserSelectIv = fragmentSuccessionUserSelectIv;
    this.fragmentSuccessionUserTerminal = fragmentSuccessionUserTerminal;
    this.fragmentSuccessionVipMoney = fragmentSuccessionVipMoney;
    this.systemSuccessionReceiveTime = systemSuccessionReceiveTime;
    // After this last assignment every final field is set. Java requires each final field to be
    // assigned exactly once in the constructor, so adding a view means adding a field, a
    // parameter, an assignment here and a lookup in bind, all together.
    this.tvThirdSaleModeDiscount = tvThirdSaleModeDiscount;
  }

  /**
   * Returns the stored root, which is the very view passed to bind; for a binding made by inflate
   * this is the freshly inflated layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is at hand: it inflates without a parent and never attaches, so
   * the caller must add getRoot() to a container itself. With a null parent LayoutInflater has no
   * parent type to build layout parameters from, so the layout_width and layout_height written on
   * the root element are dropped.
   */
  @NonNull
  public static SystemSuccessionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, a pair the three-argument overload
    // accepts, since that overload touches parent only when attachToParent is true.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds. parent may be null only when
   * attachToParent is false; with attachToParent true and a null parent, parent.addView throws
   * NullPointerException. Passing a parent even without attaching lets the inflater give the root
   * layout parameters of that parent's type.
   */
  @NonNull
  public static SystemSuccessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment, LayoutInflater.inflate returns
    // the parent rather than the inflated root, and bind needs the layout's own top view so it can
    // cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.system_succession_fragment, parent, false);
    // Attaching happens here by hand, after the root already carries layout parameters from
    // parent; addView appends it as the last child, so a parent already holding two children ends
    // with the new root at index 2.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is missing and bind throws, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Finds every required view under rootView by ID and builds the binding, or throws
   * NullPointerException naming the first missing one. rootView must be a RelativeLayout, or the
   * cast in the return statement throws ClassCastException, but only after all lookups have
   * succeeded. It can be called directly on any already inflated tree, not only on one produced by
   * inflate.
   */
  @NonNull
  public static SystemSuccessionFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is updated together with missingName before each
    // findViewById, so at a break both describe the same view.
    int id;
    // field name of the first view that is not found, used in the error message
    String missingName;
    // The labelled block lets any failed lookup jump past the return to the throw below with a
    // single break. The only normal exit from the block is the return, so reaching the statement
    // after it always means a view was missing.
    missingId: {
      // Each lookup follows the same three steps: record the ID and field name, search, and break
      // if the result is null. Setting the name before the search is what makes the error message
      // correct, since the break leaves no other record of which lookup failed.
      id = R.id.discount_code_money;
      missingName = "discountCodeMoney";
      // findViewById checks rootView itself, then its descendants depth first, and returns the
      // first view with that ID or null. When an ID occurs more than once in the tree, only the
      // first match is bound. The generic result is cast to TextView by the assignment, so a view
      // of another class with this ID throws ClassCastException here.
      TextView discountCodeMoney = rootView.findViewById(id);
      // A null result means the ID is absent from this tree, for example when the tree came from a
      // different layout; the break carries the values set just above to the throw.
      if (discountCodeMoney == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, not in the order the views appear in the
      // layout, so the message names the alphabetically first missing field: if
      // fragment_succession_all_tv and fragment_succession_vip_money were both absent, it would
      // name fragmentSuccessionAllTv.
      id = R.id.fragment_succession_all_tv;
      missingName = "fragmentSuccessionAllTv";
      TextView fragmentSuccessionAllTv = rootView.findViewById(id);
      if (fragmentSuccessionAllTv == null) {
        break missingId;
      }

      // First of five Button lookups; the view at this ID must be a Button or a subclass, and a
      // mismatch surfaces as ClassCastException, not as the missing-view message.
      id = R.id.fragment_succession_bottom_back;
      missingName = "fragmentSuccessionBottomBack";
      Button fragmentSuccessionBottomBack = rootView.findViewById(id);
      if (fragmentSuccessionBottomBack == null) {
        break missingId;
      }

      id = R.id.fragment_succession_bottom_num;
      missingName = "fragmentSuccessionBottomNum";
      TextView fragmentSuccessionBottomNum = rootView.findViewById(id);
      if (fragmentSuccessionBottomNum == null) {
        break missingId;
      }

      id = R.id.fragment_succession_bottom_print;
      missingName = "fragmentSuccessionBottomPrint";
      Button fragmentSuccessionBottomPrint = rootView.findViewById(id);
      if (fragmentSuccessionBottomPrint == null) {
        break missingId;
      }

      // IDs are matched exactly, so fragment_succession_bottom_print_and_su is a distinct resource
      // from fragment_succession_bottom_print; both must exist even though one name extends the
      // other.
      id = R.id.fragment_succession_bottom_print_and_su;
      missingName = "fragmentSuccessionBottomPrintAndSu";
      Button fragmentSuccessionBottomPrintAndSu = rootView.findViewById(id);
      if (fragmentSuccessionBottomPrintAndSu == null) {
        break missingId;
      }

      id = R.id.fragment_succession_bottom_print_summary;
      missingName = "fragmentSuccessionBottomPrintSummary";
      Button fragmentSuccessionBottomPrintSummary = rootView.findViewById(id);
      if (fragmentSuccessionBottomPrintSummary == null) {
        break missingId;
      }

      id = R.id.fragment_succession_bottom_print_table;
      missingName = "fragmentSuccessionBottomPrintTable";
      Button fragmentSuccessionBottomPrintTable = rootView.findViewById(id);
      if (fragmentSuccessionBottomPrintTable == null) {
        break missingId;
      }

      id = R.id.fragment_succession_change_money;
      missingName = "fragmentSuccessionChangeMoney";
      TextView fragmentSuccessionChangeMoney = rootView.findViewById(id);
      if (fragmentSuccessionChangeMoney == null) {
        break missingId;
      }

      id = R.id.fragment_succession_change_num;
      missingName = "fragmentSuccessionChangeNum";
      TextView fragmentSuccessionChangeNum = rootView.findViewById(id);
      if (fragmentSuccessionChangeNum == null) {
        break missingId;
      }

      // Container lookups work like the rest: only the container itself is required here, and its
      // children are reached by the other lookups, which search the whole tree from rootView
      // rather than from the container.
      id = R.id.fragment_succession_coupons_lay;
      missingName = "fragmentSuccessionCouponsLay";
      LinearLayout fragmentSuccessionCouponsLay = rootView.findViewById(id);
      if (fragmentSuccessionCouponsLay == null) {
        break missingId;
      }

      id = R.id.fragment_succession_coupons_title;
      missingName = "fragmentSuccessionCouponsTitle";
      TextView fragmentSuccessionCouponsTitle = rootView.findViewById(id);
      if (fragmentSuccessionCouponsTitle == null) {
        break missingId;
      }

      // Declared as View, so this lookup succeeds for any widget class carrying the ID; only a
      // missing ID can make it fail.
      id = R.id.fragment_succession_coupons_title_line;
      missingName = "fragmentSuccessionCouponsTitleLine";
      View fragmentSuccessionCouponsTitleLine = rootView.findViewById(id);
      if (fragmentSuccessionCouponsTitleLine == null) {
        break missingId;
      }

      id = R.id.fragment_succession_coupons_tv;
      missingName = "fragmentSuccessionCouponsTv";
      TextView fragmentSuccessionCouponsTv = rootView.findViewById(id);
      if (fragmentSuccessionCouponsTv == null) {
        break missingId;
      }

      id = R.id.fragment_succession_crm_register_money;
      missingName = "fragmentSuccessionCrmRegisterMoney";
      TextView fragmentSuccessionCrmRegisterMoney = rootView.findViewById(id);
      if (fragmentSuccessionCrmRegisterMoney == null) {
        break missingId;
      }

      id = R.id.fragment_succession_crm_register_num;
      missingName = "fragmentSuccessionCrmRegisterNum";
      TextView fragmentSuccessionCrmRegisterNum = rootView.findViewById(id);
      if (fragmentSuccessionCrmRegisterNum == null) {
        break missingId;
      }

      id = R.id.fragment_succession_deal_title;
      missingName = "fragmentSuccessionDealTitle";
      TextView fragmentSuccessionDealTitle = rootView.findViewById(id);
      if (fragmentSuccessionDealTitle == null) {
        break missingId;
      }

      // Numbered siblings such as fragment_succession_deal_title and
      // fragment_succession_deal_title_2 are separate required IDs; dropping either from the
      // layout makes bind throw.
      id = R.id.fragment_succession_deal_title_2;
      missingName = "fragmentSuccessionDealTitle2";
      TextView fragmentSuccessionDealTitle2 = rootView.findViewById(id);
      if (fragmentSuccessionDealTitle2 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_deal_title_line;
      missingName = "fragmentSuccessionDealTitleLine";
      View fragmentSuccessionDealTitleLine = rootView.findViewById(id);
      if (fragmentSuccessionDealTitleLine == null) {
        break missingId;
      }

      id = R.id.fragment_succession_deal_title_line_2;
      missingName = "fragmentSuccessionDealTitleLine2";
      View fragmentSuccessionDealTitleLine2 = rootView.findViewById(id);
      if (fragmentSuccessionDealTitleLine2 == null) {
        break missingId;
      }

      // Visibility plays no part in any lookup, so a separator set to gone in the layout is still
      // found and bound like a visible one.
      id = R.id.fragment_succession_dis_line_01;
      missingName = "fragmentSuccessionDisLine01";
      View fragmentSuccessionDisLine01 = rootView.findViewById(id);
      if (fragmentSuccessionDisLine01 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_dis_line_02;
      missingName = "fragmentSuccessionDisLine02";
      View fragmentSuccessionDisLine02 = rootView.findViewById(id);
      if (fragmentSuccessionDisLine02 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_exit_money;
      missingName = "fragmentSuccessionExitMoney";
      TextView fragmentSuccessionExitMoney = rootView.findViewById(id);
      if (fragmentSuccessionExitMoney == null) {
        break missingId;
      }

      id = R.id.fragment_succession_exit_num;
      missingName = "fragmentSuccessionExitNum";
      TextView fragmentSuccessionExitNum = rootView.findViewById(id);
      if (fragmentSuccessionExitNum == null) {
        break missingId;
      }

      id = R.id.fragment_succession_fee_num;
      missingName = "fragmentSuccessionFeeNum";
      TextView fragmentSuccessionFeeNum = rootView.findViewById(id);
      if (fragmentSuccessionFeeNum == null) {
        break missingId;
      }

      id = R.id.fragment_succession_hand_change_money;
      missingName = "fragmentSuccessionHandChangeMoney";
      TextView fragmentSuccessionHandChangeMoney = rootView.findViewById(id);
      if (fragmentSuccessionHandChangeMoney == null) {
        break missingId;
      }

      // A RelativeLayout nested under the root; since every findViewById starts from rootView, a
      // view inside this container is found whether or not the container is looked up first.
      id = R.id.fragment_succession_left_lay;
      missingName = "fragmentSuccessionLeftLay";
      RelativeLayout fragmentSuccessionLeftLay = rootView.findViewById(id);
      if (fragmentSuccessionLeftLay == null) {
        break missingId;
      }

      id = R.id.fragment_succession_new_lay;
      missingName = "fragmentSuccessionNewLay";
      LinearLayout fragmentSuccessionNewLay = rootView.findViewById(id);
      if (fragmentSuccessionNewLay == null) {
        break missingId;
      }

      id = R.id.fragment_succession_others_money;
      missingName = "fragmentSuccessionOthersMoney";
      TextView fragmentSuccessionOthersMoney = rootView.findViewById(id);
      if (fragmentSuccessionOthersMoney == null) {
        break missingId;
      }

      id = R.id.fragment_succession_others_num;
      missingName = "fragmentSuccessionOthersNum";
      TextView fragmentSuccessionOthersNum = rootView.findViewById(id);
      if (fragmentSuccessionOthersNum == null) {
        break missingId;
      }

      // Each found view is held in a local variable until the final return, so a partly successful
      // bind never sets any field; a failure here simply discards the references found so far.
      id = R.id.fragment_succession_pos_change_card_num_2;
      missingName = "fragmentSuccessionPosChangeCardNum2";
      TextView fragmentSuccessionPosChangeCardNum2 = rootView.findViewById(id);
      if (fragmentSuccessionPosChangeCardNum2 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_discount_amount_num;
      missingName = "fragmentSuccessionPosDiscountAmountNum";
      TextView fragmentSuccessionPosDiscountAmountNum = rootView.findViewById(id);
      if (fragmentSuccessionPosDiscountAmountNum == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_discount_amount_num_2;
      missingName = "fragmentSuccessionPosDiscountAmountNum2";
      TextView fragmentSuccessionPosDiscountAmountNum2 = rootView.findViewById(id);
      if (fragmentSuccessionPosDiscountAmountNum2 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_discount_promotion;
      missingName = "fragmentSuccessionPosDiscountPromotion";
      TextView fragmentSuccessionPosDiscountPromotion = rootView.findViewById(id);
      if (fragmentSuccessionPosDiscountPromotion == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_renew_card_num_2;
      missingName = "fragmentSuccessionPosRenewCardNum2";
      TextView fragmentSuccessionPosRenewCardNum2 = rootView.findViewById(id);
      if (fragmentSuccessionPosRenewCardNum2 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_renew_card_num_money_2;
      missingName = "fragmentSuccessionPosRenewCardNumMoney2";
      TextView fragmentSuccessionPosRenewCardNumMoney2 = rootView.findViewById(id);
      if (fragmentSuccessionPosRenewCardNumMoney2 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_sell_all_tv;
      missingName = "fragmentSuccessionPosSellAllTv";
      TextView fragmentSuccessionPosSellAllTv = rootView.findViewById(id);
      if (fragmentSuccessionPosSellAllTv == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_sell_amount;
      missingName = "fragmentSuccessionPosSellAmount";
      TextView fragmentSuccessionPosSellAmount = rootView.findViewById(id);
      if (fragmentSuccessionPosSellAmount == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_sell_amount_num;
      missingName = "fragmentSuccessionPosSellAmountNum";
      TextView fragmentSuccessionPosSellAmountNum = rootView.findViewById(id);
      if (fragmentSuccessionPosSellAmountNum == null) {
        break missingId;
      }

      // fragment_succession_pos_sell_amount_num_01 and fragment_succession_pos_sell_amount_num_1
      // map to different fields, fragmentSuccessionPosSellAmountNum01 and
      // fragmentSuccessionPosSellAmountNum1, because the leading zero is kept when the underscore
      // is dropped.
      id = R.id.fragment_succession_pos_sell_amount_num_01;
      missingName = "fragmentSuccessionPosSellAmountNum01";
      TextView fragmentSuccessionPosSellAmountNum01 = rootView.findViewById(id);
      if (fragmentSuccessionPosSellAmountNum01 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_sell_amount_num_1;
      missingName = "fragmentSuccessionPosSellAmountNum1";
      TextView fragmentSuccessionPosSellAmountNum1 = rootView.findViewById(id);
      if (fragmentSuccessionPosSellAmountNum1 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_sell_amount_num_2;
      missingName = "fragmentSuccessionPosSellAmountNum2";
      TextView fragmentSuccessionPosSellAmountNum2 = rootView.findViewById(id);
      if (fragmentSuccessionPosSellAmountNum2 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_shou_all_tv;
      missingName = "fragmentSuccessionPosShouAllTv";
      TextView fragmentSuccessionPosShouAllTv = rootView.findViewById(id);
      if (fragmentSuccessionPosShouAllTv == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_single;
      missingName = "fragmentSuccessionPosSingle";
      TextView fragmentSuccessionPosSingle = rootView.findViewById(id);
      if (fragmentSuccessionPosSingle == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_single_01;
      missingName = "fragmentSuccessionPosSingle01";
      TextView fragmentSuccessionPosSingle01 = rootView.findViewById(id);
      if (fragmentSuccessionPosSingle01 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_pos_single_point;
      missingName = "fragmentSuccessionPosSinglePoint";
      TextView fragmentSuccessionPosSinglePoint = rootView.findViewById(id);
      if (fragmentSuccessionPosSinglePoint == null) {
        break missingId;
      }

      id = R.id.fragment_succession_receive_money;
      missingName = "fragmentSuccessionReceiveMoney";
      TextView fragmentSuccessionReceiveMoney = rootView.findViewById(id);
      if (fragmentSuccessionReceiveMoney == null) {
        break missingId;
      }

      // A RelativeLayout lookup inside a run of TextView ones; the declared type of each local
      // variable, not the ID, decides the class the found view is cast to.
      id = R.id.fragment_succession_receive_money_lay;
      missingName = "fragmentSuccessionReceiveMoneyLay";
      RelativeLayout fragmentSuccessionReceiveMoneyLay = rootView.findViewById(id);
      if (fragmentSuccessionReceiveMoneyLay == null) {
        break missingId;
      }

      id = R.id.fragment_succession_receive_money_title_1;
      missingName = "fragmentSuccessionReceiveMoneyTitle1";
      TextView fragmentSuccessionReceiveMoneyTitle1 = rootView.findViewById(id);
      if (fragmentSuccessionReceiveMoneyTitle1 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_receive_money_title_2;
      missingName = "fragmentSuccessionReceiveMoneyTitle2";
      TextView fragmentSuccessionReceiveMoneyTitle2 = rootView.findViewById(id);
      if (fragmentSuccessionReceiveMoneyTitle2 == null) {
        break missingId;
      }

      // The cast is to android.support.v7.widget.RecyclerView as imported, so the view at this ID
      // must be an instance of that class; a RecyclerView from another package with the same
      // simple name fails the cast.
      id = R.id.fragment_succession_receive_pay_recycle;
      missingName = "fragmentSuccessionReceivePayRecycle";
      RecyclerView fragmentSuccessionReceivePayRecycle = rootView.findViewById(id);
      if (fragmentSuccessionReceivePayRecycle == null) {
        break missingId;
      }

      id = R.id.fragment_succession_round_money;
      missingName = "fragmentSuccessionRoundMoney";
      TextView fragmentSuccessionRoundMoney = rootView.findViewById(id);
      if (fragmentSuccessionRoundMoney == null) {
        break missingId;
      }

      id = R.id.fragment_succession_send_fee_money;
      missingName = "fragmentSuccessionSendFeeMoney";
      TextView fragmentSuccessionSendFeeMoney = rootView.findViewById(id);
      if (fragmentSuccessionSendFeeMoney == null) {
        break missingId;
      }

      id = R.id.fragment_succession_send_fee_num;
      missingName = "fragmentSuccessionSendFeeNum";
      TextView fragmentSuccessionSendFeeNum = rootView.findViewById(id);
      if (fragmentSuccessionSendFeeNum == null) {
        break missingId;
      }

      // Each lookup is independent of the previous result; the only shared state is id and
      // missingName, which every step overwrites before searching.
      id = R.id.fragment_succession_single_num;
      missingName = "fragmentSuccessionSingleNum";
      TextView fragmentSuccessionSingleNum = rootView.findViewById(id);
      if (fragmentSuccessionSingleNum == null) {
        break missingId;
      }

      id = R.id.fragment_succession_single_num_1;
      missingName = "fragmentSuccessionSingleNum1";
      TextView fragmentSuccessionSingleNum1 = rootView.findViewById(id);
      if (fragmentSuccessionSingleNum1 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_single_num_2;
      missingName = "fragmentSuccessionSingleNum2";
      TextView fragmentSuccessionSingleNum2 = rootView.findViewById(id);
      if (fragmentSuccessionSingleNum2 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_start_num;
      missingName = "fragmentSuccessionStartNum";
      TextView fragmentSuccessionStartNum = rootView.findViewById(id);
      if (fragmentSuccessionStartNum == null) {
        break missingId;
      }

      // bind performs all 73 searches on every call, so calling it again on the same tree repeats
      // the full traversal and returns a new binding rather than reusing an earlier one.
      id = R.id.fragment_succession_title_bottom;
      missingName = "fragmentSuccessionTitleBottom";
      View fragmentSuccessionTitleBottom = rootView.findViewById(id);
      if (fragmentSuccessionTitleBottom == null) {
        break missingId;
      }

      id = R.id.fragment_succession_title_bottom_left;
      missingName = "fragmentSuccessionTitleBottomLeft";
      LinearLayout fragmentSuccessionTitleBottomLeft = rootView.findViewById(id);
      if (fragmentSuccessionTitleBottomLeft == null) {
        break missingId;
      }

      id = R.id.fragment_succession_title_tv;
      missingName = "fragmentSuccessionTitleTv";
      TextView fragmentSuccessionTitleTv = rootView.findViewById(id);
      if (fragmentSuccessionTitleTv == null) {
        break missingId;
      }

      // Like every step, this lookup only reads the tree, so a failed bind leaves all views
      // exactly as they were.
      id = R.id.fragment_succession_user_birthday_iv;
      missingName = "fragmentSuccessionUserBirthdayIv";
      ImageView fragmentSuccessionUserBirthdayIv = rootView.findViewById(id);
      if (fragmentSuccessionUserBirthdayIv == null) {
        break missingId;
      }

      id = R.id.fragment_succession_user_biz_day;
      missingName = "fragmentSuccessionUserBizDay";
      TextView fragmentSuccessionUserBizDay = rootView.findViewById(id);
      if (fragmentSuccessionUserBizDay == null) {
        break missingId;
      }

      id = R.id.fragment_succession_user_center;
      missingName = "fragmentSuccessionUserCenter";
      View fragmentSuccessionUserCenter = rootView.findViewById(id);
      if (fragmentSuccessionUserCenter == null) {
        break missingId;
      }

      id = R.id.fragment_succession_user_end_time;
      missingName = "fragmentSuccessionUserEndTime";
      TextView fragmentSuccessionUserEndTime = rootView.findViewById(id);
      if (fragmentSuccessionUserEndTime == null) {
        break missingId;
      }

      // Two RelativeLayout IDs in a row, fragment_succession_user_message and
      // fragment_succession_user_message_lay_0, are each cast to RelativeLayout, and both must
      // exist.
      id = R.id.fragment_succession_user_message;
      missingName = "fragmentSuccessionUserMessage";
      RelativeLayout fragmentSuccessionUserMessage = rootView.findViewById(id);
      if (fragmentSuccessionUserMessage == null) {
        break missingId;
      }

      id = R.id.fragment_succession_user_message_lay_0;
      missingName = "fragmentSuccessionUserMessageLay0";
      RelativeLayout fragmentSuccessionUserMessageLay0 = rootView.findViewById(id);
      if (fragmentSuccessionUserMessageLay0 == null) {
        break missingId;
      }

      id = R.id.fragment_succession_user_name;
      missingName = "fragmentSuccessionUserName";
      TextView fragmentSuccessionUserName = rootView.findViewById(id);
      if (fragmentSuccessionUserName == null) {
        break missingId;
      }

      id = R.id.fragment_succession_user_select_iv;
      missingName = "fragmentSuccessionUserSelectIv";
      ImageView fragmentSuccessionUserSelectIv = rootView.findViewById(id);
      if (fragmentSuccessionUserSelectIv == null) {
        break missingId;
      }

      id = R.id.fragment_succession_user_terminal;
      missingName = "fragmentSuccessionUserTerminal";
      TextView fragmentSuccessionUserTerminal = rootView.findViewById(id);
      if (fragmentSuccessionUserTerminal == null) {
        break missingId;
      }

      // Last of the fragment_succession IDs in alphabetical order; the two lookups that follow
      // begin with other prefixes and are still checked before the binding is built.
      id = R.id.fragment_succession_vip_money;
      missingName = "fragmentSuccessionVipMoney";
      TextView fragmentSuccessionVipMoney = rootView.findViewById(id);
      if (fragmentSuccessionVipMoney == null) {
        break missingId;
      }

      // Required like every other view; its recorded name is systemSuccessionReceiveTime, matching
      // the field, so the error names the field rather than the resource ID.
      id = R.id.system_succession_receive_time;
      missingName = "systemSuccessionReceiveTime";
      TextView systemSuccessionReceiveTime = rootView.findViewById(id);
      if (systemSuccessionReceiveTime == null) {
        break missingId;
      }

      // Final lookup; passing it means all 73 views were found, and control falls through to the
      // return.
      id = R.id.tv_third_sale_mode_discount;
      missingName = "tvThirdSaleModeDiscount";
      TextView tvThirdSaleModeDiscount = rootView.findViewById(id);
      if (tvThirdSaleModeDiscount == null) {
        break missingId;
      }

      // Builds the binding from the locals in the constructor's parameter order. The cast of
      // rootView to RelativeLayout happens only here, after every lookup, so a tree whose root is
      // another ViewGroup type yet contains all IDs fails with ClassCastException rather than the
      // missing-view NullPointerException.
      return new SystemSuccessionFragmentBinding((RelativeLayout) rootView, discountCodeMoney,
          fragmentSuccessionAllTv, fragmentSuccessionBottomBack, fragmentSuccessionBottomNum,
          fragmentSuccessionBottomPrint, fragmentSuccessionBottomPrintAndSu,
          fragmentSuccessionBottomPrintSummary, fragmentSuccessionBottomPrintTable,
          fragmentSuccessionChangeMoney, fragmentSuccessionChangeNum, fragmentSuccessionCouponsLay,
          fragmentSuccessionCouponsTitle, fragmentSuccessionCouponsTitleLine,
          fragmentSuccessionCouponsTv, fragmentSuccessionCrmRegisterMoney,
          fragmentSuccessionCrmRegisterNum, fragmentSuccessionDealTitle, fragmentSuccessionDealTitle2,
          fragmentSuccessionDealTitleLine, fragmentSuccessionDealTitleLine2,
          fragmentSuccessionDisLine01, fragmentSuccessionDisLine02, fragmentSuccessionExitMoney,
          fragmentSuccessionExitNum, fragmentSuccessionFeeNum, fragmentSuccessionHandChangeMoney,
          fragmentSuccessionLeftLay, fragmentSuccessionNewLay, fragmentSuccessionOthersMoney,
          fragmentSuccessionOthersNum, fragmentSuccessionPosChangeCardNum2,
          fragmentSuccessionPosDiscountAmountNum, fragmentSuccessionPosDiscountAmountNum2,
          fragmentSuccessionPosDiscountPromotion, fragmentSuccessionPosRenewCardNum2,
          fragmentSuccessionPosRenewCardNumMoney2, fragmentSuccessionPosSellAllTv,
          fragmentSuccessionPosSellAmount, fragmentSuccessionPosSellAmountNum,
          fragmentSuccessionPosSellAmountNum01, fragmentSuccessionPosSellAmountNum1,
          fragmentSuccessionPosSellAmountNum2, fragmentSuccessionPosShouAllTv,
          fragmentSuccessionPosSingle, fragmentSuccessionPosSingle01, fragmentSuccessionPosSinglePoint,
          fragmentSuccessionReceiveMoney, fragmentSuccessionReceiveMoneyLay,
          fragmentSuccessionReceiveMoneyTitle1, fragmentSuccessionReceiveMoneyTitle2,
          fragmentSuccessionReceivePayRecycle, fragmentSuccessionRoundMoney,
          fragmentSuccessionSendFeeMoney, fragmentSuccessionSendFeeNum, fragmentSuccessionSingleNum,
          fragmentSuccessionSingleNum1, fragmentSuccessionSingleNum2, fragmentSuccessionStartNum,
          fragmentSuccessionTitleBottom, fragmentSuccessionTitleBottomLeft,
          fragmentSuccessionTitleTv, fragmentSuccessionUserBirthdayIv, fragmentSuccessionUserBizDay,
          fragmentSuccessionUserCenter, fragmentSuccessionUserEndTime, fragmentSuccessionUserMessage,
          fragmentSuccessionUserMessageLay0, fragmentSuccessionUserName,
          fragmentSuccessionUserSelectIv, fragmentSuccessionUserTerminal, fragmentSuccessionVipMoney,
          systemSuccessionReceiveTime, tvThirdSaleModeDiscount);
    }
    // Reached only through a break. The message joins a fixed prefix with the name recorded at the
    // failed lookup, giving "Missing required view with ID: fragmentSuccessionVipMoney" when only
    // fragment_succession_vip_money is absent. It names the field, not the resource ID, and is
    // thrown as NullPointerException although no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
