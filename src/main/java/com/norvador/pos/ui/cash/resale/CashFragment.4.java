/*
 * Drives the cash-register screen: cancelling whole orders, routing a payment request to the
 * settlement, card, online or lookup flow, checking point-exchange lines against the member's
 * points, an on-screen keyboard that edits the goods input field, and editing rows in
 * print-package mode. Shared state includes currentPosOrder and payPosOrder, the grid adapters and
 * the global LibConfig member and user fields. The payment helpers read payPosOrder, which
 * orderPay fills by copying currentPosOrder before it dispatches, so orderPay has to run first.
 * Inventory and print-package modes work on inventroyManageAdapter, while normal cash mode works
 * on selectGoodsAdapter.
 */
package com.norvador.pos.ui.cash.resale;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.adapter.SalesManAdapter;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.InventroyAmountDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.dialog.SelectSalesManDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.helper.PrintPackageHelp;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangePre;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.widget.DefineSoftKeyboard;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * showPackagePosItemDialog registers this fragment as the package item selection listener, so it
 * receives that dialog's choices.
 */
public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {

    /**
     * Reset to false, along with barcode and inputText, at the start of every online payment, so
     * values from an earlier attempt never carry into the next one.
     */
    private boolean startPay=false;
    private String barcode;
    private String inputText;
    /**
     * Holds the rows for inventory and print-package modes. checkGoodsList and
     * printPackageExitClick treat a null adapter the same as an empty list.
     */
    private InventroyManageAdapter inventroyManageAdapter;
    /**
     * Sends the point-exchange request and receives the settlement mode code that was chosen in
     * orderPay.
     */
    private PointExchangePre pointExchangePre;
    /**
     * Cleared and rebuilt on every pointExchangeRequest, so it only ever holds the entries matched
     * for the latest request.
     */
    private List<PointOrderDetial> pointOrderDetailList = new ArrayList<PointOrderDetial>();


    /**
     * Opens the member dialog with empty callbacks, so a cancel, an analysis result or a found
     * member changes nothing in this fragment.
     */
    private void showMemberResisterDialog() {
        AddVipDialog addVipDialog = new AddVipDialog(CashFragment.this, "会员", "20", false) {
            @Override
            public void onCancelT() {

            }

            @Override
            public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfoResp) {

            }

            @Override
            public void onFind(int type, VipUserInfo checkVipMember) {

            }
        };
        addVipDialog.show();
    }

    /**
     * Non-null exactly while the keyboard view is attached to flCashRoot, and this is how
     * defineSoftKeyboard() decides whether to show or hide it.
     */
    private DefineSoftKeyboard defineSoftKeyboard;
    // Toggles the on-screen input keyboard
    private void defineSoftKeyboard() {
        // The first call builds the keyboard and attaches it, and the next call detaches it, so
        // the same method acts as both open and close.
        if (defineSoftKeyboard == null) {
            defineSoftKeyboard = new DefineSoftKeyboard(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DefineSoftKeyboard.startLeft;
            // A startTop of -1 means no top position has been stored, so the keyboard is anchored
            // to the bottom with a scaled margin instead of being placed at a top offset.
            if (DefineSoftKeyboard.startTop == -1) {
                layoutParams.bottomMargin = SizeUtils.getWidthByScale(95);
                layoutParams.gravity = Gravity.BOTTOM;
            } else {
                layoutParams.topMargin = DefineSoftKeyboard.startTop;
            }
            flCashRoot.addView(defineSoftKeyboard, layoutParams);
            defineSoftKeyboard.setOnDefineSoftKeyboardListener(new DefineSoftKeyboard.OnDefineSoftKeyboardListener() {
                @Override
                public void input(String amount) {
                    // Typed characters are always appended at the end of the text, not at the
                    // cursor, and the caret is then moved to the end to match.
                    String text = mEtInputGoodsInfo.getText().append(amount).toString();
                    mEtInputGoodsInfo.setText(text);
                    mEtInputGoodsInfo.setSelection(text.length());
                }

                @Override
                public void close() {
                    flCashRoot.removeView(defineSoftKeyboard);
                    // Clearing the field means the next toggle creates a new keyboard instead of
                    // trying to remove a view that is already detached.
                    defineSoftKeyboard = null;
                }

                @Override
                public void clear() {
                    mEtInputGoodsInfo.setText("");
                }

                @Override
                public void back() {
                    String text = mEtInputGoodsInfo.getText().toString();
                    // The empty check prevents a delete over the range -1 to 0 when backspace is
                    // pressed on an empty field.
                    if (!TextUtils.isEmpty(text))
                        mEtInputGoodsInfo.getText().delete(text.length() - 1, text.length());
                }

                @Override
                public void enter() {
                    // Enter triggers the search button, so keyboard input follows exactly the same
                    // search path as a tap on that button.
                    mIvStartSearch.performClick();
                }
            });
        } else {
            flCashRoot.removeView(defineSoftKeyboard);
            defineSoftKeyboard = null;
        }
    }


    //清除打印包装当前明细
    private void showPrintPackageCancelDialog() {
        new CommonDialog.Builder(getContext())
                .setContent("确定清除当前包装明细吗？")
                .setImgRes(R.drawable.icon_question)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        // Clears every package row at once, then refreshes the empty-state image
                        // for the list that is now empty.
                        inventroyManageAdapter.setNewData(null);
                        isShowEmptyImage(null);
                    }
                }).create().show();
    }


    //包装数量修改
    private void printPackageChangeAmount() {
        // Only the first selected row gets a quantity dialog, because of the break at the end. For
        // example, if rows 1 and 3 are selected, only row 1 is edited.
        for (int position = 0; position < inventroyManageAdapter.getData().size(); position++) {
            if (!inventroyManageAdapter.getData().get(position).isSelect())
                continue;
            // The index is copied into a final variable so the anonymous listener can update the
            // same row after the dialog is confirmed.
            final int finalIndex = position;
            InventroyAmountDialog inventroyAmountDialog = new InventroyAmountDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("inventroy_bean", inventroyManageAdapter.getData().get(finalIndex));
            inventroyAmountDialog.setArguments(bundle);
            inventroyAmountDialog.show(getChildFragmentManager(), "TransferOutAmountDialog");
            inventroyAmountDialog.setTransferOutAmountDialogListener(new InventroyAmountDialog.TransferOutAmountDialogListener() {
                @Override
                public void onConfirmClick(float originalnunit, String amount) {
                    // Writes the float quantity returned by the dialog into the row and redraws
                    // only that row.
                    inventroyManageAdapter.getData().get(finalIndex).setAmount(originalnunit);
                    inventroyManageAdapter.notifyItemChanged(finalIndex);
                    isShowEmptyImage(null);
                }
            });
            break;
        }
    }

    private void showPackagePosItemDialog() {
        SelectPackagePosItemDialog selectKitPosItemDialog = new SelectPackagePosItemDialog();
        selectKitPosItemDialog.show(getChildFragmentManager(), "SelectKitPosItemDialog");
        selectKitPosItemDialog.setOnSelectPosItem(this);
    }



    // 整单删除
    private void cashModeCancelOrder() {
        // With no goods, the stored order is deleted only if it already has an order number, and
        // the member and order state are then reset. The toast appears only when there is no
        // active member either, so with a member but no goods this call just drops the member.
        if (selectGoodsAdapter.getData().size() == 0) {
            if (currentPosOrder != null) {
                if(!TextUtils.isEmpty(currentPosOrder.getOrderNo())){
                    OrderImpl.getInstance().deleteOrder(currentPosOrder);
                }
                currentPosOrder = null;
                selectGoodsAdapter.setNewData(null);
            }
            if (LibConfig.activeVipMember == null) {
                toastShort("当前没有可撤单商品");
            }
            LibConfig.activeVipMember = null;
            resetVipText(LibConfig.INPUT_VIP_TEXT);
            resetOrderState();
        } else {
            // With goods present, the user needs the whole-order-delete privilege. Without it, an
            // enabled authorization setting opens an approval dialog whose commit runs
            // cancelOrder, and otherwise a permission toast is shown.
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "整单删除", "查询", LibConfig.systemRoleList)) {
                if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                    new AccreditDialog.Builder()
                            .setContext(getContext())
                            .setmAppUserList(LibConfig.appUsers)
                            .setOperationType("查询")
                            .setPermissions("整单删除")
                            .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                @Override
                                public void cancel() {
                                }

                                @Override
                                public void onCommit(AppUser appUser, String selectSystemPrivilege, String permissionList) {
                                    cancelOrder();
                                }
                            }).build().show();
                } else {
                    toastShort(getString(R.string.permissions_delete_goods));
                }
            } else {
                cancelOrder();
            }
        }
    }

    /**
     * Returns true when there is nothing to act on. In normal cash mode with 3 rows and selectPos
     * set to 3, the index is out of range, so the result is true. Inventory and print-package
     * modes only check that their own list is non-empty.
     */
    private boolean checkGoodsList() {
        if (!CashModeUtils.isInventoryMode() && !CashModeUtils.isPrintPackageMode() &&
                (selectGoodsAdapter.getData().size() == 0 || selectGoodsAdapter.selectPos >= selectGoodsAdapter.getData().size())) {
            LogToFileUtils.getInstance().write("未选择商品或列表为空");
            return true;
        } else if (CashModeUtils.isInventoryMode() || CashModeUtils.isPrintPackageMode()) {
            if (inventroyManageAdapter == null || inventroyManageAdapter.getData().size() == 0) {
                LogToFileUtils.getInstance().write("未选择商品或列表为空");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true to block the action. A null detail always blocks, and type 1 skips the price
     * checks. Any other type needs the grade's change-price flag when a grade exists, or otherwise
     * the item's own flag, so type 2 on an item whose flag is false shows a toast and returns
     * true.
     */
    private boolean checkClick(PosOrderDetail posOrderDetail, int type) {
        if (posOrderDetail == null) {
            return true;
        }
        if (posOrderDetail.getPosItemGrade() != null) {
            if (!posOrderDetail.getPosItemGrade().getItem_grade_change_price_flag() && type != 1) {
                CustomToast.toastShort("该商品无法修改价格");
                return true;
            }
        } else {
            if (!posOrderDetail.getPosItem().getItem_pos_change_price_flag() && type != 1) {
                CustomToast.toastShort("该商品无法修改价格");
                return true;
            }
        }
        return false;
    }

    /**
     * With no rows, the fragment leaves the mode at once and the saved package beans are cleared.
     * Otherwise "No" exits and clears them, while "Yes" saves the adapter data before exiting so
     * the rows are stored before the UI changes.
     */
    private void printPackageExitClick() {
        if (inventroyManageAdapter == null || inventroyManageAdapter.getData().size() <= 0) {
            exitPrintPackageUI();
            PrintPackageHelp.getInstance().cleanInventoryBeans();
            return;
        }
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_question)
                .setContent("退出包装打印模式,是否保存当前包装明细?")
                .setLeftText("否")
                .setRightText("是")
                .setSingle(false)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                        exitPrintPackageUI();
                        PrintPackageHelp.getInstance().cleanInventoryBeans();
                    }

                    @Override
                    public void rightClick() {
                        PrintPackageHelp.getInstance().setInventoryBeans(inventroyManageAdapter.getData());
                        exitPrintPackageUI();
                    }
                }).create().show();
    }

    /**
     * Type codes are 1 for settlement, 2 for card, 3 for online payment and 4 for the online
     * payment lookup. If any line is a point-exchange line, confirmation leads to
     * pointExchangeRequest instead, the type is passed along, and payPosOrder is not refreshed on
     * that path.
     */
    private void orderPay(int type) {
        if (currentPosOrder == null)
            return;
        List<PosOrderDetail> posOrderDetailListForPoint = new ArrayList<>();
        for (PosOrderDetail posOrderDetail : currentPosOrder.getPosOrderDetailsList()) {
            if (posOrderDetail.getPoint_exchange()) {
                posOrderDetailListForPoint.add(posOrderDetail);
            }
        }
        if (posOrderDetailListForPoint.size() > 0) {
            new CommonDialog.Builder(getContext())
                    .setImgRes(R.drawable.icon_question)
                    .setTitle("提示")
                    .setContent("单据中存在积分兑换商品，\n确定发起兑换吗？")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            pointExchangeRequest(posOrderDetailListForPoint, type);
                        }
                    }).create().show();
        } else {
            // The settlement helpers read payPosOrder, so the copy must exist before the switch
            // runs. Any type outside 1 to 4 only makes the copy.
            payPosOrder = OrderOperationImpl.getInstance().copayPosOrder(currentPosOrder);
            switch (type) {
                case 1:
                    settlementBtnClick();
                    break;
                case 2:
                    cardSettlementButtonClick();
                    break;
                case 3:
                    cashOnlinePayButtonClick();
                    break;
                case 4:
                    searchOnlinePay();
                    break;
            }
        }
    }

    private void settlementBtnClick() {
        //开启选择业务员时，不让业务员为空
        boolean flag = (CashModeUtils.isCashMode() || CashModeUtils.isThirdSaleMode()) && LibConfig.saleParamsBean.isNeedSaleman();
        // The dialog cannot be cancelled, so settlement only continues after an employee has been
        // picked.
        if (flag && payPosOrder != null && TextUtils.isEmpty(payPosOrder.getOrderSoldBy())) {
            SelectSalesManDialog selectSalesManDialog = new SelectSalesManDialog(getContext(), payPosOrder.getOrderSoldBy(), new SalesManAdapter.OnSelectEmployeeClick() {
                @Override
                public void cancelSelect() {
                }

                @Override
                public void selectGoods(Employee employee) {
                    // Once a salesperson is set, this follows the same path as the branches below:
                    // in cash mode, any applicable policies open the policy dialog with mode 1,
                    // and otherwise settlement starts straight away.
                    if (employee != null && payPosOrder != null) {
                        payPosOrder.setOrderSoldBy(employee.getEmployee_name());
                        if (CashModeUtils.isCashMode()) {
                            List<BasePolicyBean> allUsePolicys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
                            if (allUsePolicys.size() > 0) {
                                showTotalPolicyDialog(allUsePolicys, 1);
                            } else {
                                startSettlement();
                            }
                        } else {
                            startSettlement();
                        }
                    }
                }
            });
            selectSalesManDialog.setCancelable(false);
            selectSalesManDialog.show();
        } else if (CashModeUtils.isCashMode()) {
            List<BasePolicyBean> allUsePolicys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
            if (allUsePolicys.size() > 0) {
                showTotalPolicyDialog(allUsePolicys, 1);
            } else {
                startSettlement();
            }
        } else {
            startSettlement();
        }
    }

    private void cardSettlementButtonClick() {
        // A first value of 0 means the member passed the card check. Any other value stops the
        // payment, shows the returned message and logs both values.
        Pair<Integer, String> cardPay = VipUserInfoCheckUtil.cardPayCheck(LibConfig.activeVipMember);
        if (cardPay.first != 0) {
            toastShort(cardPay.second);
            LogToFileUtils.getInstance().write("startSettlementByCard 卡校验未通过:" + cardPay.first + " " + cardPay.second);
            return;
        } else {
            startCardPay(LibConfig.activeVipMember);
        }
    }

    private void cashOnlinePayButtonClick() {
        this.startPay=false;
        this.barcode=null;
        this.inputText=null;

        // Choosing a salesperson takes priority over every other online-payment step.
        if (isShowSelectSalesManDialog()) {
            showSelectSalesManDialog(false);
        } else{
            // Third-party sale mode goes straight to the aggregation dialog, before the
            // zero-balance check below, so that check never applies in this mode.
            if(CashModeUtils.isThirdSaleMode()){
                showAggregationPayDialog(false,false);
                return;
            }
            //在线支付不允许支付零元账单
            if (payPosOrder.getOrderBalance() == 0) {
                CustomToast.toastShort("在线支付不允许支付零元账单");
                return;
            }

            // With a selected or matched member, use the member policy calculation
            if (LibConfig.activeVipMember != null || LibConfig.discountVipMember != null) {
                policyMoneyAndPresentCalForOnline(true);
            } else if (RetailPosManager.isMemberQuickPayment()) {
                onlinePayPolicyNext(false);
            } else {
                policyMoneyAndPresentCalForOnline(false);
            }
        }
    }

    /**
     * Each line adds ceil(amount × per-unit points). For example, 1.5 × 3 = 4.5 rounds up to 5,
     * plus 2 × 10 = 20, gives a total of 25. Each line is matched to the first exchange goods
     * entry with the same item number, and a line with no match still counts toward the total.
     */
    private void pointExchangeRequest(List<PosOrderDetail> posOrderDetailList, final int settlementMode) {
        pointOrderDetailList.clear();
        List<PointOrderDetial> allpointOrderDetailList = GlobalDataHelper.getInstance().getPointExchangeGoodsList();
        int totalPoint = 0;
        for (PosOrderDetail posOrderDetail : posOrderDetailList) {
            totalPoint += (int) Math.ceil(NumberUtil.mul(posOrderDetail.getOrderDetailAmount(), posOrderDetail.getPoint_order_detail_point()));
            for (PointOrderDetial pointOrderDetail : allpointOrderDetailList) {
                if (posOrderDetail.getItemNum() == pointOrderDetail.getItem_num()) {
                    pointOrderDetail.setAmount(posOrderDetail.getOrderDetailAmount());
                    pointOrderDetailList.add(pointOrderDetail);
                    break;
                }
            }
        }
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            // The card point string is parsed as a float and then truncated, so "120.9" becomes
            // 120 before it is compared with the total.
            int point = (int) Float.parseFloat(GlobalDataHelper.getInstance().getVipUserInfo().getCard_point());
            // If the member has too few points, only a warning is shown and no request is sent.
            // The request goes out only when there is an active member with enough points.
            if (point < totalPoint) {
                new CommonDialog.Builder(getContext())
                        .setImgRes(R.drawable.icon_worn)
                        .setTitle("警告")
                        .setContent("当前会员积分不足，\n无法兑换积分兑换商品。")
                        .setSingle(true)
                        .create().show();
            } else {
                pointExchangePre.CrmPointExchangeQuest(createPointExchangeQuest(), settlementMode);
            }
        } else {
            new CommonDialog.Builder(getContext())
                    .setImgRes(R.drawable.icon_worn)
                    .setTitle("警告")
                    .setContent("订单包含积分兑换商品，请录入会员！")
                    .setSingle(true)
                    .create().show();
        }
    }

}
