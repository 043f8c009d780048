/*
 * Binds the dialog_oms_order_check layout to typed fields. inflate turns that layout into a view
 * tree and passes its root to bind. bind resolves 42 child views by resource id, one after
 * another, and hands them with the root to the private constructor only when all are present.
 * Callers read the public final fields and get the top view from getRoot. The root must be a
 * LinearLayout because bind casts to it, and any absent id stops the lookups and raises a
 * NullPointerException naming the field whose view was missing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * An instance only comes out of bind after each of the 42 lookups returned non-null, so no field
 * here holds null; the class sets no listeners, adapters or text, leaving all behaviour to its
 * callers.
 */
public final class DialogOmsOrderCheckBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, typed LinearLayout to match the cast in bind; private and
   * reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.dialog_edit_num and typed Button, like dialogOmsCancelBt,
   * dialogOmsOrderMsgOrderSelectOperator, dialogOmsPayBt and dialogOmsPrintBt below.
   */
  @NonNull
  public final Button dialogEditNum;

  @NonNull
  public final Button dialogOmsCancelBt;

  /**
   * The only EditText in the binding; this class neither reads nor changes its text, so callers
   * must read it themselves.
   */
  @NonNull
  public final EditText dialogOmsEt;

  /**
   * One of six ImageView fields; bind only checks that R.id.dialog_oms_order_clear resolves, so
   * any click action has to be set by the caller.
   */
  @NonNull
  public final ImageView dialogOmsOrderClear;

  @NonNull
  public final TextView dialogOmsOrderDetailAllMoneyNum;

  @NonNull
  public final TextView dialogOmsOrderDetailLogisticFee;

  /**
   * One of five RecyclerView fields, with dialogOmsOrderPageRecycle, rvOmsOrder,
   * rvOmsOrderDetailPage and rvOmsOrderPage. None gets an adapter or layout manager here, so a
   * caller must attach both before the list can show any item.
   */
  @NonNull
  public final RecyclerView dialogOmsOrderDetailRecycle;

  @NonNull
  public final TextView dialogOmsOrderMsgAddress;

  @NonNull
  public final TextView dialogOmsOrderMsgClient;

  /**
   * Typed RelativeLayout, so the view carrying R.id.dialog_oms_order_msg_lay must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final RelativeLayout dialogOmsOrderMsgLay;

  @NonNull
  public final TextView dialogOmsOrderMsgLogisticsMode;

  @NonNull
  public final TextView dialogOmsOrderMsgOrderMemo;

  @NonNull
  public final TextView dialogOmsOrderMsgOrderNo;

  @NonNull
  public final TextView dialogOmsOrderMsgOrderOperator;

  @NonNull
  public final TextView dialogOmsOrderMsgOrderOperatorName;

  @NonNull
  public final Button dialogOmsOrderMsgOrderSelectOperator;

  @NonNull
  public final TextView dialogOmsOrderMsgOrderServiceTime;

  @NonNull
  public final TextView dialogOmsOrderMsgOrderState;

  @NonNull
  public final RecyclerView dialogOmsOrderPageRecycle;

  @NonNull
  public final ImageView dialogOmsOrderSearchIv;

  @NonNull
  public final Button dialogOmsPayBt;

  @NonNull
  public final Button dialogOmsPrintBt;

  @NonNull
  public final TextView dialogOmsTitle;

  /**
   * Left and Right images come in pairs, named after ivOmsOrderDetailPage and ivOmsOrderPage; this
   * class links none of them to a RecyclerView, so any effect they have on a list must be wired by
   * callers.
   */
  @NonNull
  public final ImageView ivOmsOrderDetailPageLeft;

  @NonNull
  public final ImageView ivOmsOrderDetailPageRight;

  @NonNull
  public final ImageView ivOmsOrderPageLeft;

  @NonNull
  public final ImageView ivOmsOrderPageRight;

  /**
   * Nine RadioButtons follow, four named OrderType and five named State. bind looks each one up
   * from the root rather than inside rgOrderType or rgOrderState, so it does not check which group
   * holds which button.
   */
  @NonNull
  public final RadioButton rbOrderTypeAll;

  @NonNull
  public final RadioButton rbOrderTypeCollage;

  @NonNull
  public final RadioButton rbOrderTypeOms;

  @NonNull
  public final RadioButton rbOrderTypeShoppingMall;

  @NonNull
  public final RadioButton rbStateAll;

  @NonNull
  public final RadioButton rbStateSelfPicked;

  @NonNull
  public final RadioButton rbStateShipped;

  @NonNull
  public final RadioButton rbStateToBeSelfPick;

  @NonNull
  public final RadioButton rbStateToBeShipped;

  /**
   * A RadioGroup keeps a single button checked only among its direct RadioButton children; this
   * class only keeps the reference, with no listener and no initial check.
   */
  @NonNull
  public final RadioGroup rgOrderState;

  @NonNull
  public final RadioGroup rgOrderType;

  @NonNull
  public final RecyclerView rvOmsOrder;

  @NonNull
  public final RecyclerView rvOmsOrderDetailPage;

  @NonNull
  public final RecyclerView rvOmsOrderPage;

  @NonNull
  public final TextView tvDeliveryInformation;

  /**
   * Private so instances come only from bind; it takes the root plus 42 children in the order of
   * bind's final call. Thirteen parameters are TextViews, nine RadioButtons, six ImageViews, five
   * Buttons and five RecyclerViews, so two same-typed arguments swapped at the call site would
   * compile and quietly bind the wrong view to a field.
   */
  private DialogOmsOrderCheckBinding(@NonNull LinearLayout rootView, @NonNull Button dialogEditNum,
      @NonNull Button dialogOmsCancelBt, @NonNull EditText dialogOmsEt,
      @NonNull ImageView dialogOmsOrderClear, @NonNull TextView dialogOmsOrderDetailAllMoneyNum,
      @NonNull TextView dialogOmsOrderDetailLogisticFee,
      @NonNull RecyclerView dialogOmsOrderDetailRecycle, @NonNull TextView dialogOmsOrderMsgAddress,
      @NonNull TextView dialogOmsOrderMsgClient, @NonNull RelativeLayout dialogOmsOrderMsgLay,
      @NonNull TextView dialogOmsOrderMsgLogisticsMode, @NonNull TextView dialogOmsOrderMsgOrderMemo,
      @NonNull TextView dialogOmsOrderMsgOrderNo, @NonNull TextView dialogOmsOrderMsgOrderOperator,
      @NonNull TextView dialogOmsOrderMsgOrderOperatorName,
      @NonNull Button dialogOmsOrderMsgOrderSelectOperator,
      @NonNull TextView dialogOmsOrderMsgOrderServiceTime,
      @NonNull TextView dialogOmsOrderMsgOrderState,
      @NonNull RecyclerView dialogOmsOrderPageRecycle, @NonNull ImageView dialogOmsOrderSearchIv,
      @NonNull Button dialogOmsPayBt, @NonNull Button dialogOmsPrintBt,
      @NonNull TextView dialogOmsTitle, @NonNull ImageView ivOmsOrderDetailPageLeft,
      @NonNull ImageView ivOmsOrderDetailPageRight, @NonNull ImageView ivOmsOrderPageLeft,
      @NonNull ImageView ivOmsOrderPageRight, @NonNull RadioButton rbOrderTypeAll,
      @NonNull RadioButton rbOrderTypeCollage, @NonNull RadioButton rbOrderTypeOms,
      @NonNull RadioButton rbOrderTypeShoppingMall, @NonNull RadioButton rbStateAll,
      @NonNull RadioButton rbStateSelfPicked, @NonNull RadioButton rbStateShipped,
      @NonNull RadioButton rbStateToBeSelfPick, @NonNull RadioButton rbStateToBeShipped,
      @NonNull RadioGroup rgOrderState, @NonNull RadioGroup rgOrderType,
      @NonNull RecyclerView rvOmsOrder, @NonNull RecyclerView rvOmsOrderDetailPage,
      @NonNull RecyclerView rvOmsOrderPage, @NonNull TextView tvDeliveryInformation) {
    // Plain reference copies in parameter order; no view is inspected or modified while the
    // binding is built.
    this.rootView = rootView;
    this.dialogEditNum = dialogEditNum;
    this.dialogOmsCancelBt = dialogOmsCancelBt;
    this.dialogOmsEt = dialogOmsEt;
    this.dialogOmsOrderClear = dialogOmsOrderClear;
    this.dialogOmsOrderDetailAllMoneyNum = dialogOmsOrderDetailAllMoneyNum;
    this.dialogOmsOrderDetailLogisticFee = dialogOmsOrderDetailLogisticFee;
    this.dialogOmsOrderDetailRecycle = dialogOmsOrderDetailRecycle;
    this.dialogOmsOrderMsgAddress = dialogOmsOrderMsgAddress;
    this.dialogOmsOrderMsgClient = dialogOmsOrderMsgClient;
    this.dialogOmsOrderMsgLay = dialogOmsOrderMsgLay;
    this.dialogOmsOrderMsgLogisticsMode = dialogOmsOrderMsgLogisticsMode;
    this.dialogOmsOrderMsgOrderMemo = dialogOmsOrderMsgOrderMemo;
    this.dialogOmsOrderMsgOrderNo = dialogOmsOrderMsgOrderNo;
    this.dialogOmsOrderMsgOrderOperator = dialogOmsOrderMsgOrderOperator;
    this.dialogOmsOrderMsgOrderOperatorName = dialogOmsOrderMsgOrderOperatorName;
    this.dialogOmsOrderMsgOrderSelectOperator = dialogOmsOrderMsgOrderSelectOperator;
    this.dialogOmsOrderMsgOrderServiceTime = dialogOmsOrderMsgOrderServiceTime;
    this.dialogOmsOrderMsgOrderState = dialogOmsOrderMsgOrderState;
    this.dialogOmsOrderPageRecycle = dialogOmsOrderPageRecycle;
    this.dialogOmsOrderSearchIv = dialogOmsOrderSearchIv;
    this.dialogOmsPayBt = dialogOmsPayBt;
    this.dialogOmsPrintBt = dialogOmsPrintBt;
    this.dialogOmsTitle = dialogOmsTitle;
    this.ivOmsOrderDetailPageLeft = ivOmsOrderDetailPageLeft;
    this.ivOmsOrderDetailPageRight = ivOmsOrderDetailPageRight;
    this.ivOmsOrderPageLeft = ivOmsOrderPageLeft;
    this.ivOmsOrderPageRight = ivOmsOrderPageRight;
    this.rbOrderTypeAll = rbOrderTypeAll;
    this.rbOrderTypeCollage = rbOrderTypeCollage;
    this.rbOrderTypeOms = rbOrderTypeOms;
    this.rbOrderTypeShoppingMall = rbOrderTypeShoppingMall;
    this.rbStateAll = rbStateAll;
    this.rbStateSelfPicked = rbStateSelfPicked;
    this.rbStateShipped = rbStateShipped;
    this.rbStateToBeSelfPick = rbStateToBeSelfPick;
    this.rbStateToBeShipped = rbStateToBeShipped;
    this.rgOrderState = rgOrderState;
    this.rgOrderType = rgOrderType;
    this.rvOmsOrder = rvOmsOrder;
    this.rvOmsOrderDetailPage = rvOmsOrderDetailPage;
    this.rvOmsOrderPage = rvOmsOrderPage;
    this.tvDeliveryInformation = tvDeliveryInformation;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout so callers need no cast; it is the same
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOmsOrderCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root gets no layout params from a parent, and
    // the caller decides later where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOmsOrderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; with true the inflater would
    // return parent, and bind would then search parent and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_oms_order_check, parent, false);
    if (attachToParent) {
      // Attaches only after inflating; reaching this line with a null parent throws
      // NullPointerException, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source. All lookups run before the LinearLayout cast, so a wrong root
   * that lacks dialog_edit_num fails with the message for dialogEditNum before any cast is tried.
   */
  @NonNull
  public static DialogOmsOrderCheckBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String id;
    // All 42 checks share this labeled block: a null result breaks straight to the throw after it,
    // skipping the constructor, and views already found are dropped. Only the first absent id in
    // this order is reported. E.g. if rb_state_shipped and tv_delivery_information are both
    // missing, 33 lookups succeed, id is rbStateShipped, and tvDeliveryInformation shows up only
    // once the first one is present.
    missingId: {
      id = "dialogEditNum";
      // findViewById is generic, so each typed local gets an implicit cast; if the view with an id
      // is of another class, the assignment throws ClassCastException instead of reaching the
      // missing-id message.
      Button dialogEditNum = rootView.findViewById(R.id.dialog_edit_num);
      if (dialogEditNum == null) {
        break missingId;
      }

      id = "dialogOmsCancelBt";
      Button dialogOmsCancelBt = rootView.findViewById(R.id.dialog_oms_cancel_bt);
      if (dialogOmsCancelBt == null) {
        break missingId;
      }

      id = "dialogOmsEt";
      EditText dialogOmsEt = rootView.findViewById(R.id.dialog_oms_et);
      if (dialogOmsEt == null) {
        break missingId;
      }

      id = "dialogOmsOrderClear";
      ImageView dialogOmsOrderClear = rootView.findViewById(R.id.dialog_oms_order_clear);
      if (dialogOmsOrderClear == null) {
        break missingId;
      }

      id = "dialogOmsOrderDetailAllMoneyNum";
      TextView dialogOmsOrderDetailAllMoneyNum = rootView.findViewById(R.id.dialog_oms_order_detail_all_money_num);
      if (dialogOmsOrderDetailAllMoneyNum == null) {
        break missingId;
      }

      id = "dialogOmsOrderDetailLogisticFee";
      TextView dialogOmsOrderDetailLogisticFee = rootView.findViewById(R.id.dialog_oms_order_detail_logistic_fee);
      if (dialogOmsOrderDetailLogisticFee == null) {
        break missingId;
      }

      id = "dialogOmsOrderDetailRecycle";
      RecyclerView dialogOmsOrderDetailRecycle = rootView.findViewById(R.id.dialog_oms_order_detail_recycle);
      if (dialogOmsOrderDetailRecycle == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgAddress";
      TextView dialogOmsOrderMsgAddress = rootView.findViewById(R.id.dialog_oms_order_msg_address);
      if (dialogOmsOrderMsgAddress == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgClient";
      TextView dialogOmsOrderMsgClient = rootView.findViewById(R.id.dialog_oms_order_msg_client);
      if (dialogOmsOrderMsgClient == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgLay";
      RelativeLayout dialogOmsOrderMsgLay = rootView.findViewById(R.id.dialog_oms_order_msg_lay);
      if (dialogOmsOrderMsgLay == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgLogisticsMode";
      TextView dialogOmsOrderMsgLogisticsMode = rootView.findViewById(R.id.dialog_oms_order_msg_logistics_mode);
      if (dialogOmsOrderMsgLogisticsMode == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgOrderMemo";
      TextView dialogOmsOrderMsgOrderMemo = rootView.findViewById(R.id.dialog_oms_order_msg_order_memo);
      if (dialogOmsOrderMsgOrderMemo == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgOrderNo";
      TextView dialogOmsOrderMsgOrderNo = rootView.findViewById(R.id.dialog_oms_order_msg_order_no);
      if (dialogOmsOrderMsgOrderNo == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgOrderOperator";
      TextView dialogOmsOrderMsgOrderOperator = rootView.findViewById(R.id.dialog_oms_order_msg_order_operator);
      if (dialogOmsOrderMsgOrderOperator == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgOrderOperatorName";
      TextView dialogOmsOrderMsgOrderOperatorName = rootView.findViewById(R.id.dialog_oms_order_msg_order_operator_name);
      if (dialogOmsOrderMsgOrderOperatorName == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgOrderSelectOperator";
      Button dialogOmsOrderMsgOrderSelectOperator = rootView.findViewById(R.id.dialog_oms_order_msg_order_select_operator);
      if (dialogOmsOrderMsgOrderSelectOperator == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgOrderServiceTime";
      TextView dialogOmsOrderMsgOrderServiceTime = rootView.findViewById(R.id.dialog_oms_order_msg_order_service_time);
      if (dialogOmsOrderMsgOrderServiceTime == null) {
        break missingId;
      }

      id = "dialogOmsOrderMsgOrderState";
      TextView dialogOmsOrderMsgOrderState = rootView.findViewById(R.id.dialog_oms_order_msg_order_state);
      if (dialogOmsOrderMsgOrderState == null) {
        break missingId;
      }

      id = "dialogOmsOrderPageRecycle";
      RecyclerView dialogOmsOrderPageRecycle = rootView.findViewById(R.id.dialog_oms_order_page_recycle);
      if (dialogOmsOrderPageRecycle == null) {
        break missingId;
      }

      id = "dialogOmsOrderSearchIv";
      ImageView dialogOmsOrderSearchIv = rootView.findViewById(R.id.dialog_oms_order_search_iv);
      if (dialogOmsOrderSearchIv == null) {
        break missingId;
      }

      id = "dialogOmsPayBt";
      Button dialogOmsPayBt = rootView.findViewById(R.id.dialog_oms_pay_bt);
      if (dialogOmsPayBt == null) {
        break missingId;
      }

      id = "dialogOmsPrintBt";
      Button dialogOmsPrintBt = rootView.findViewById(R.id.dialog_oms_print_bt);
      if (dialogOmsPrintBt == null) {
        break missingId;
      }

      id = "dialogOmsTitle";
      TextView dialogOmsTitle = rootView.findViewById(R.id.dialog_oms_title);
      if (dialogOmsTitle == null) {
        break missingId;
      }

      id = "ivOmsOrderDetailPageLeft";
      ImageView ivOmsOrderDetailPageLeft = rootView.findViewById(R.id.iv_oms_order_detail_page_left);
      if (ivOmsOrderDetailPageLeft == null) {
        break missingId;
      }

      id = "ivOmsOrderDetailPageRight";
      ImageView ivOmsOrderDetailPageRight = rootView.findViewById(R.id.iv_oms_order_detail_page_right);
      if (ivOmsOrderDetailPageRight == null) {
        break missingId;
      }

      id = "ivOmsOrderPageLeft";
      ImageView ivOmsOrderPageLeft = rootView.findViewById(R.id.iv_oms_order_page_left);
      if (ivOmsOrderPageLeft == null) {
        break missingId;
      }

      id = "ivOmsOrderPageRight";
      ImageView ivOmsOrderPageRight = rootView.findViewById(R.id.iv_oms_order_page_right);
      if (ivOmsOrderPageRight == null) {
        break missingId;
      }

      id = "rbOrderTypeAll";
      RadioButton rbOrderTypeAll = rootView.findViewById(R.id.rb_order_type_all);
      if (rbOrderTypeAll == null) {
        break missingId;
      }

      id = "rbOrderTypeCollage";
      RadioButton rbOrderTypeCollage = rootView.findViewById(R.id.rb_order_type_collage);
      if (rbOrderTypeCollage == null) {
        break missingId;
      }

      id = "rbOrderTypeOms";
      RadioButton rbOrderTypeOms = rootView.findViewById(R.id.rb_order_type_oms);
      if (rbOrderTypeOms == null) {
        break missingId;
      }

      id = "rbOrderTypeShoppingMall";
      RadioButton rbOrderTypeShoppingMall = rootView.findViewById(R.id.rb_order_type_shopping_mall);
      if (rbOrderTypeShoppingMall == null) {
        break missingId;
      }

      id = "rbStateAll";
      RadioButton rbStateAll = rootView.findViewById(R.id.rb_state_all);
      if (rbStateAll == null) {
        break missingId;
      }

      id = "rbStateSelfPicked";
      RadioButton rbStateSelfPicked = rootView.findViewById(R.id.rb_state_self_picked);
      if (rbStateSelfPicked == null) {
        break missingId;
      }

      id = "rbStateShipped";
      RadioButton rbStateShipped = rootView.findViewById(R.id.rb_state_shipped);
      if (rbStateShipped == null) {
        break missingId;
      }

      id = "rbStateToBeSelfPick";
      RadioButton rbStateToBeSelfPick = rootView.findViewById(R.id.rb_state_to_be_self_pick);
      if (rbStateToBeSelfPick == null) {
        break missingId;
      }

      id = "rbStateToBeShipped";
      RadioButton rbStateToBeShipped = rootView.findViewById(R.id.rb_state_to_be_shipped);
      if (rbStateToBeShipped == null) {
        break missingId;
      }

      // The groups are looked up after all their RadioButtons, but since every lookup starts from
      // the root, this order only decides which missing id is reported first.
      id = "rgOrderState";
      RadioGroup rgOrderState = rootView.findViewById(R.id.rg_order_state);
      if (rgOrderState == null) {
        break missingId;
      }

      id = "rgOrderType";
      RadioGroup rgOrderType = rootView.findViewById(R.id.rg_order_type);
      if (rgOrderType == null) {
        break missingId;
      }

      id = "rvOmsOrder";
      // findViewById returns the first match it finds in the tree, so if rv_oms_order occurred
      // more than once, only that view would be bound.
      RecyclerView rvOmsOrder = rootView.findViewById(R.id.rv_oms_order);
      if (rvOmsOrder == null) {
        break missingId;
      }

      id = "rvOmsOrderDetailPage";
      RecyclerView rvOmsOrderDetailPage = rootView.findViewById(R.id.rv_oms_order_detail_page);
      if (rvOmsOrderDetailPage == null) {
        break missingId;
      }

      id = "rvOmsOrderPage";
      RecyclerView rvOmsOrderPage = rootView.findViewById(R.id.rv_oms_order_page);
      if (rvOmsOrderPage == null) {
        break missingId;
      }

      id = "tvDeliveryInformation";
      TextView tvDeliveryInformation = rootView.findViewById(R.id.tv_delivery_information);
      if (tvDeliveryInformation == null) {
        break missingId;
      }

      // The last step, reached only when every lookup succeeded; a root of another class throws
      // ClassCastException at this cast. The arguments must keep the constructor's parameter
      // order, since neighbouring ones often share a type.
      return new DialogOmsOrderCheckBinding((LinearLayout) rootView, dialogEditNum,
          dialogOmsCancelBt, dialogOmsEt, dialogOmsOrderClear, dialogOmsOrderDetailAllMoneyNum,
          dialogOmsOrderDetailLogisticFee, dialogOmsOrderDetailRecycle, dialogOmsOrderMsgAddress,
          dialogOmsOrderMsgClient, dialogOmsOrderMsgLay, dialogOmsOrderMsgLogisticsMode,
          dialogOmsOrderMsgOrderMemo, dialogOmsOrderMsgOrderNo, dialogOmsOrderMsgOrderOperator,
          dialogOmsOrderMsgOrderOperatorName, dialogOmsOrderMsgOrderSelectOperator,
          dialogOmsOrderMsgOrderServiceTime, dialogOmsOrderMsgOrderState, dialogOmsOrderPageRecycle,
          dialogOmsOrderSearchIv, dialogOmsPayBt, dialogOmsPrintBt, dialogOmsTitle,
          ivOmsOrderDetailPageLeft, ivOmsOrderDetailPageRight, ivOmsOrderPageLeft,
          ivOmsOrderPageRight, rbOrderTypeAll, rbOrderTypeCollage, rbOrderTypeOms,
          rbOrderTypeShoppingMall, rbStateAll, rbStateSelfPicked, rbStateShipped,
          rbStateToBeSelfPick, rbStateToBeShipped, rgOrderState, rgOrderType, rvOmsOrder,
          rvOmsOrderDetailPage, rvOmsOrderPage, tvDeliveryInformation);
    }
    // The message carries the field name held in id, not the resource name: a missing
    // R.id.rv_oms_order_page is reported as Missing required view with ID: rvOmsOrderPage.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
