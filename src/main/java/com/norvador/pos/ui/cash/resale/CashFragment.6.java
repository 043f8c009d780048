/*
 * Drives the checkout screen's settlement controls, and reads and writes the shared order
 * payPosOrder and the global LibConfig member and card state. Card settlement runs from
 * cardPayNext to startCardPay. It checks for items the card cannot pay for, then re-prices the
 * order, then may ask for a salesman, and finally either shows the policy dialog or calls
 * startSettlementByCard. A scanned payment code is caught by isPayOnline and sent to orderPay
 * before any product search. resetSettleStatus recomputes which buttons are enabled for the
 * current cash mode. In print-package mode, weighed or counted items are appended to an inventory
 * list.
 */
package com.norvador.pos.ui.cash.resale;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.adapter.SalesManAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.dialog.SelectSalesManDialog;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.MyUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides extending the base cash screen, it receives callbacks from the inventory, package,
 * package-item selection, print-count and point-exchange views.
 */
public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {
    protected Button btnCardSettlement;
    protected Button btnNormalSettlement;
    private boolean startPay = false;

    /**
     * Kept as a field so a repeated card settlement can see that the warning is already showing
     * and not open a second one.
     */
    private CommonDialog exceptionProductionDialog;

    private PayInputBarDialog inputBarDialog;
    /**
     * Holds the scanned payment code so that the payment started by orderPay(4) in isPayOnline can
     * use it afterwards.
     */
    private String barcode;
    private String inputText;

    private InventroyManageAdapter inventroyManageAdapter;
    private TextView mTvNoHaveVip;
    private RecyclerView rvInventory;
    private TextView tvSaleMode;

    @Override
    protected void cardPayNext(VipUserInfo vipUserInfo) {
        // Card settlement only proceeds while its button is visible, so hiding the button (as
        // intoSaleModeUI does) also blocks this entry path.
        if (btnCardSettlement.getVisibility() == View.VISIBLE) {
            startCardPay(vipUserInfo);
        }
    }

    private void startPayOnline() {
        // Does nothing unless the dialog, the entered text and the order are all present.
        if (inputBarDialog != null && inputText != null && payPosOrder != null) {
            inputBarDialog.setTvNeedPayMoney(payPosOrder);
            inputBarDialog.isIotFacePay = false;
            inputBarDialog.startPay(inputText);
        }
    }

    private void startCardPay(VipUserInfo vipUserInfo) {
        // With no member there is nothing to settle by card, so the method hands off to addVipUser
        // and stops; the card flow is not resumed here.
        if (vipUserInfo == null) {
            addVipUser(2, "11", false);
            return;
        }

        if (payPosOrder == null) {
            LogToFileUtils.getInstance().write("卡结算-订单空");
            return;
        }
        // The card type is stored globally so later steps can see it, and the check below reads
        // it; this lookup needs LibConfig.activeShiftTable to be set.
        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
        //判断当前订单是否包含该储值卡不可用的商品
        if (LibConfig.activeVipMember != null && LibConfig.activeVipCardTypeBean != null
                && LibConfig.activeVipCardTypeBean.getExceptionProductBeans() != null && LibConfig.activeVipCardTypeBean.getExceptionProductBeans().size() > 0) {
            if (payPosOrder.getPosOrderDetailsList() != null && payPosOrder.getPosOrderDetailsList().size() > 0) {
                // A non-empty result is the text listing the items this card type cannot pay for.
                // An empty result means every item is allowed.
                String exceptionProductCheckResult = PosItemImpl.getInstance().checkPosOrderDetails(LibConfig.activeVipCardTypeBean, payPosOrder.getPosOrderDetails());
                if (!TextUtils.isEmpty(exceptionProductCheckResult)) {
                    // If the warning is already on screen, settlement is abandoned without showing
                    // it again.
                    if (exceptionProductionDialog != null && exceptionProductionDialog.isShowing()) return;
                    exceptionProductionDialog = new CommonDialog.Builder(getContext())
                            .setTitle("该储值卡(" + StringUtil.getLast4PrintNum(LibConfig.activeVipMember.getCard_print_num()) + ")以下商品不可用，\n请用其他方式支付！")
                            .setContent(exceptionProductCheckResult)
                            .setImgRes(R.drawable.icon_worn)
                            .setSingle(true)
                            .create();
                    exceptionProductionDialog.show();
                    return;
                }
            }
        }

        // Earlier payments are dropped first, so the recalculation below starts from an order with
        // no payments.
        payPosOrder.setPayments(new ArrayList<>());
        try {
            //把当前会员的折扣和价格改变，以计算购物车的金额
            ConversionUtil.refreshGoodsPriceBySettle(vipUserInfo, payPosOrder);
            // Totals are recalculated after the member prices are applied, so that the policy
            // check and card settlement see the member amounts.
            PosOrderCalcUtil.calcPosOrderBySettle(payPosOrder);
            //收银模式下需要营业员且订单未指定时，先选择营业员
            if (CashModeUtils.isCashMode() && LibConfig.saleParamsBean.isNeedSaleman() && payPosOrder != null && TextUtils.isEmpty(payPosOrder.getOrderSoldBy())) {
                // The flow continues only through this callback; cancelSelect is empty, so
                // cancelling ends the card settlement.
                SelectSalesManDialog dialog = new SelectSalesManDialog(getContext(), payPosOrder.getOrderSoldBy(), new SalesManAdapter.OnSelectEmployeeClick() {
                    @Override
                    public void selectGoods(Employee employee) {
                        if (employee != null && payPosOrder != null) {
                            payPosOrder.setOrderSoldBy(employee.getEmployee_name());
                            // Policies are fetched after the salesman is written to the order, so
                            // the check sees the chosen salesman.
                            List<BasePolicyBean> salesPolicys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
                            if (salesPolicys.size() > 0) {
                                showTotalPolicyDialog(salesPolicys, 2);//选营业员之后，检测政策
                            } else {
                                startSettlementByCard(vipUserInfo);
                            }
                        }
                    }

                    @Override
                    public void cancelSelect() {

                    }
                });
                // The dialog cannot be dismissed by tapping outside it, so a salesman must be
                // chosen or the selection cancelled.
                dialog.setCancelable(false);
                dialog.show();

            } else {
                // Third-party sale mode skips the policy check and settles by card at once.
                if (CashModeUtils.isThirdSaleMode()) {
                    startSettlementByCard(vipUserInfo);
                } else {
                    List<BasePolicyBean> salesPolicys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
                    if (salesPolicys.size() > 0) {
                        showTotalPolicyDialog(salesPolicys, 2);//判断有没有政策
                    } else {
                        startSettlementByCard(vipUserInfo);
                    }
                }

            }
        } catch (Exception e) {
            // Any failure during re-pricing or the dialogs is only logged, and settlement silently
            // stops.
            LogToFileUtils.getInstance().write("卡结算-异常:" + e.getMessage());
        }
    }

    /**
     * Returns false outside cash mode. With CRM on, it also returns false when the cart is empty
     * or the active member has no card print number; with no member at all it returns true. With
     * CRM off, it returns true only when pay discount is enabled.
     */
    private boolean checkCardPayEnable() {
        if (!CashModeUtils.isCashMode()) {
            return false;
        }
        if (RetailPosManager.isOpenCrm()) {
            if (selectGoodsAdapter.getData().size() == 0) {
                //购物车没有商品时，不可卡结算
                return false;
            }
            if (LibConfig.activeVipMember != null && TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())) {
                //判断当前会员存在卡号，才可以进入卡结算
                return false;
            }
        } else {
            if (RetailPosManager.getInstance().isEnablePayDiscount()) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when CRM is on, a member is active, and the member's level lists payment
     * types without the third-party online entry. Every other case, including a level that is not
     * found, returns true.
     */
    private boolean isCrmLevelByPayOnline() {
        if (RetailPosManager.isOpenCrm() && LibConfig.activeVipMember != null) {
            VipCrmAmaLevel vipCrmAmaLevel = RetailPosManager.getVipLevel(LibConfig.activeVipMember.getLevel());
            if (vipCrmAmaLevel != null && !TextUtils.isEmpty(vipCrmAmaLevel.getPayment_types())) {
                if (vipCrmAmaLevel.getPayment_types().contains("第三方在线支付"))
                    return true;
                else
                    return false;
            }
        }
        return true;
    }

    /**
     * 扫到的条码如果是付款码，则直接发起在线支付
     */
    @Override
    protected boolean isPayOnline(String barcode) {
        // Both settings are compared with equals on the returned values, so they must be non-null.
        // The code is taken as a payment code only if it matches a known payment pattern, the
        // screen is not in third-party sale mode, and it does not start with the weighed-item
        // prefix. For example, with prefix "28", a code starting "28" is left for the product
        // search.
        if (UserDao.getCashSearchEditIdentifyQRCode().equals("是")
                && !UserDao.getSettingPayType().equals("如意支付")) {
            if ((MyUtils.isAliPayBarcode(barcode) || MyUtils.isWXPayBarcode(barcode)
                    || MyUtils.isCloudPayBarcode(barcode) || MyUtils.isWingPayBarcode(barcode)
                    || MyUtils.isMobileAndPacketPayBarcode(barcode) || MyUtils.isDigitalYuanOrDragonPay(barcode))
                    && (TextUtils.isEmpty(LibConfig.saleParamsBean.getPrefixOfWeightItem()) ||
                    (!TextUtils.isEmpty(LibConfig.saleParamsBean.getPrefixOfWeightItem())
                            && !barcode.startsWith(LibConfig.saleParamsBean.getPrefixOfWeightItem())))
                    && !CashModeUtils.isThirdSaleMode()) {

                // Returning true even here consumes the barcode, so it is not looked up as a
                // product after the shift-time warning.
                if (isTimeForShiftTable()) {
                    CustomToast.toastShort("已到营业时间，请交班后继续收银");
                    return true;
                }
                this.barcode = barcode;
                orderPay(4);
                return true;
            }

        }
        return false;
    }

    /**
     * 搜索框触发的在线支付
     */
    private void searchOnlinePay() {
        // Requires at least one aggregation pay style. After that, a salesman may be chosen first;
        // with no active or discount member the pay dialog opens directly, and otherwise the
        // policy and present amounts are calculated first.
        if (PayStyleImpl.getInstance().containAggregationPay(true, false)) {
            if (!mBtPayOnline.isEnabled()) return;
            startPay = true;
            if (isShowSelectSalesManDialog()) {
                showSelectSalesManDialog(true);
            } else {
                if (LibConfig.activeVipMember == null && LibConfig.discountVipMember == null) {
                    showAggregationPayDialog(false, true);
                } else {
                    policyMoneyAndPresentCalForOnline(true);
                }
            }
        } else {
            showWarnDialog("付款码", "无可用在线支付方式", true);
        }
    }

    @Override
    public void onPrintPackageCheckGoods(PosItem posItem, PosItemGrade grade) {

        InventoryBean inventoryBean;
        // Weighed items must pass several scale checks before they are added; any other item is
        // added with quantity 1.
        if (ConversionUtil.getWeightFlag(posItem, grade)) {
            if (isOverWeight) {//判断当前重量是否过载
                toastShort("当前已过载");
                return;
            }
            // ReadOver marks the current reading as already used, which stops one unchanged weight
            // from being added twice.
            if (ReadOver && mCurrentWeightModel.source != 0) {//判断当前重量数据有没有改变，重复作开单使用
                if (isScanResult) {//扫码
                    showNoScanResultDialog("当前商品重量未改变!");
                } else {
                    toastShort("当前商品重量未改变!");
                }
                return;
            }

            // For an unstable reading, one delayed re-check is scheduled (only when none is
            // pending), and the item is then added later.
            if (unStable || (suttle <= 0)) {//判断当前秤重过程是否稳定
                if (suttle <= 0) {
                    toastShort("当前商品重量为小于等于0");
                    return;
                }
                if (disposable == null) {
                    checkGoodsDelay(posItem, grade);
                }
                return;
            }
            // Any pending delayed re-check is cancelled once a stable positive reading is used
            // here.
            distroyCheckDelay();
            // For example, a suttle of 0.005 opens the low-weight dialog, while 0.25 creates a
            // bean of 0.25 and sets ReadOver.
            if (suttle < 0.01) {
                showLowWeightDialog(posItem, grade, (float) suttle);
                return;
            } else {
                ReadOver = true;
                inventoryBean = new InventoryBean(posItem, grade, (float) suttle);
            }
        } else {
            inventoryBean = new InventoryBean(posItem, grade, 1);
        }
        addPrintPackageGoods(inventoryBean);

    }

    @Override
    protected void addPrintPackageGoods(InventoryBean inventoryBean) {
        // Clears every other selection first, so only the newly added row is selected.
        for (int i = 0; i < inventroyManageAdapter.getData().size(); i++) {
            if (inventroyManageAdapter.getData().get(i).isSelect()) {
                inventroyManageAdapter.getData().get(i).setSelect(false);
                inventroyManageAdapter.notifyItemChanged(i);
            }
        }
        inventoryBean.setSelect(true);
        inventroyManageAdapter.addData(inventoryBean);
        // Scrolls to the last row, which is where addData placed the new item.
        rvInventory.scrollToPosition(inventroyManageAdapter.getData().size() - 1);
        isShowEmptyImage(null);
    }

    @Override
    protected void resetSettleStatus(boolean button) {
        // Per mode: cash mode ties every edit button to the flag. Third-party sale mode always
        // disables price, discount, subtotal and present. Return mode disables only present.
        // Print-package mode sets only cancel order.
        btnNormalSettlement.setEnabled(button);
        btCancelGoods.setEnabled(button);
        btResetNum.setEnabled(button);
        if (CashModeUtils.isCashMode()) {
            mBtCancelOrder.setEnabled(button);
            btResetPrice.setEnabled(button);
            btResetDiscount.setEnabled(button);
            btResetSubTotal.setEnabled(button);
            btPresentGoods.setEnabled(button);
        } else if (CashModeUtils.isThirdSaleMode()) {
            mBtCancelOrder.setEnabled(button);
            btResetPrice.setEnabled(false);
            btResetDiscount.setEnabled(false);
            btResetSubTotal.setEnabled(false);
            btPresentGoods.setEnabled(false);
        } else if (CashModeUtils.isReturnMode()) {
            mBtCancelOrder.setEnabled(button);
            btResetPrice.setEnabled(button);
            btResetDiscount.setEnabled(button);
            btResetSubTotal.setEnabled(button);
            btPresentGoods.setEnabled(false);
        } else if (CashModeUtils.isPrintPackageMode()) {
            mBtCancelOrder.setEnabled(button);
        }
        // Online pay can be enabled only in cash or third-party sale mode, and then only if the
        // member level allows it and an aggregation pay style exists.
        if (!CashModeUtils.isCashMode() && !CashModeUtils.isThirdSaleMode()) {
            mBtPayOnline.setEnabled(false);
        } else {
            if (isCrmLevelByPayOnline() && (PayStyleImpl.getInstance().containAggregationPay(true, false))) {
                mBtPayOnline.setEnabled(button);
            } else {
                mBtPayOnline.setEnabled(false);
            }
        }
        // Card settlement needs the flag set, checkCardPayEnable to pass, and either no active
        // client user or the card-or-client setting turned off.
        if (button && checkCardPayEnable() && (LibConfig.activeClientUser == null || !LibConfig.saleParamsBean.isEnableCardOrPosClient())) {
            btnCardSettlement.setEnabled(true);
        } else {
            btnCardSettlement.setEnabled(false);
        }
        // Point exchange availability is refreshed from the selected cart items on every reset.
        refreshPointExchangeStatus(selectGoodsAdapter.getSelectData());
    }

    @Override
    protected void resetSettleText(String normalText, Drawable buttonImg) {
        btnNormalSettlement.setText(normalText);
        // The card button label stays fixed whatever normal settlement text is passed in.
        btnCardSettlement.setText("卡结算");
        btnNormalSettlement.setBackground(buttonImg);
    }

    @Override
    protected void showCashVipCouponInfo(CharSequence vipCodeInfo) {
        mTvNoHaveVip.setText(vipCodeInfo);
    }

    @Override
    protected void resetOrderOperationText(String text) {
        if (btnCollectOrder != null) {
            btnCollectOrder.setText(text);
        }
    }

    @Override
    protected void resetVipText(String text) {
        // Receiving the cancel-member label means a member is active, so the customer display
        // shows that member; any other text hides the member area.
        if ("取消会员".equals(text)) {
            CustomerEngine.getInstance(BaseApplication.getInstance()).setVisibleMember(View.VISIBLE);
            CustomerEngine.getInstance(BaseApplication.getInstance()).setMemberContent(LibConfig.activeVipMember);
        } else {
            CustomerEngine.getInstance(BaseApplication.getInstance()).setVisibleMember(View.GONE);
        }
        //支付宝IOT模式下，把会员信息和商品信息推送到IOT服务
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            // Pushes the current order's goods and member bundle to the service.
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder), null);
        }
        mBtInputVip.setText(text);
    }

    @Override
    protected void resetOrderOperationStatus(boolean button) {
        btnCollectOrder.setEnabled(button);
    }

    @Override
    protected void resetVipStatus(boolean button) {
        if (mBtInputVip != null) {
            mBtInputVip.setEnabled(button);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order settings are reapplied every time the fragment resumes.
        settingOrder();
    }

    @Override
    protected void intoSaleModeUI() {
        LogToFileUtils.getInstance().write("进入三方销售页面");
        clearDiscountCode();
        mBtInputVip.setVisibility(View.GONE);
        btnCardSettlement.setVisibility(View.GONE);
        tvSaleMode.setVisibility(View.VISIBLE);
        btReprintLastOrder.setEnabled(true);
        btPresentGoods.setVisibility(View.GONE);
        btResetPrice.setVisibility(View.GONE);
        btResetDiscount.setVisibility(View.GONE);
        btResetSubTotal.setVisibility(View.GONE);
        btnCollectOrder.setVisibility(View.GONE);
        // Assumes getSaleMode returns an active sale mode; its name is shown in the label.
        tvSaleMode.setText("销售模式[" + SaleModeImpl.getInstance().getSaleMode().getSale_mode_name() + "]");
        if (!TextUtils.isEmpty(SaleModeImpl.getInstance().getSaleMode().getSale_mode_pay())) {
            // The sale mode's pay list is comma separated. For "A,B", the button is shown as soon
            // as one entry is an online pay and an aggregation pay style exists; otherwise it is
            // hidden.
            String[] payList = SaleModeImpl.getInstance().getSaleMode().getSale_mode_pay().split(",");
            if (payList != null && payList.length > 0) {
                boolean containOnline = false;
                for (String pay : payList) {
                    if (PayStyleImpl.getInstance().isOnlinePay(pay)) {
                        containOnline = true;
                        break;
                    }
                }
                if (containOnline && (PayStyleImpl.getInstance().containAggregationPay(true, false))) {
                    mBtPayOnline.setVisibility(View.VISIBLE);
                    return;
                }
                mBtPayOnline.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void exitSaleModeUI() {
        LogToFileUtils.getInstance().write("退出三方销售页面");
        // The collect-order button comes back only when the pending-order mode is 0.
        if (UserDao.getPendingPosOrderMode() == 0) {
            btnCollectOrder.setVisibility(View.VISIBLE);
        }
        mBtInputVip.setVisibility(View.VISIBLE);
        // Card button visibility is decided by initCardPayBtnVisiblity rather than restored here.
        initCardPayBtnVisiblity();
        tvSaleMode.setVisibility(View.GONE);
        // The online pay button is always made visible on exit; whether it is enabled is left to
        // resetSettleStatus.
        mBtPayOnline.setVisibility(View.VISIBLE);
    }
}
