/*
 * Keeps the cashier screen's online-order (OMS) badge and alerts up to date, auto-prints new
 * online orders, and runs the online aggregated-payment dialog for the order being paid.
 * setOmsMessageCount compares a new count snapshot with the previous one: it relabels the button,
 * calls playOmsVoice for each count that rose, and calls printOmsOrder, which asks omsPre for a
 * list that comes back through onGetOmsListOk to be filtered and printed. showAggregationPayDialog
 * stores payPosOrder in an initial state, opens PayInputBarDialog and, through its callbacks,
 * builds a Payment, copies payPosOrder into currentPosOrder and settles it. The startPay and
 * barcode fields let a scanned code be submitted as soon as the dialog is shown.
 */
package com.norvador.pos.ui.cash.resale;
import android.text.TextUtils;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.model.OMSMessageBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.ui.oms.OMSAddPrintCountBean;
import com.norvador.pos.ui.oms.OMSBean;
import com.norvador.pos.ui.oms.OMSPre;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.OrderPayNoUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view and callback target for inventory, package, package-item selection, print-count
 * input and point-exchange dialogs, on top of the shared cash flow in BaseCashFragment.
 */
public class CashFragment extends BaseCashFragment
        implements InventoryDialogView, PackageView,
        SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {


    /**
     * Only when this is true and barcode is non-empty does showAggregationPayDialog pass the code
     * straight to the new dialog; this field is never reset here.
     */
    private boolean startPay = false;
    /**
     * Set to false when a queued barcode is sent to the dialog through onResult on the isPos path.
     */
    private boolean showCouponsDialog = true;
    /**
     * Cleared each time the payment dialog opens, then filled by the dialog's inputText callback.
     */
    private String inputText;
    private String barcode;
    /**
     * A new instance replaces this on every call to showAggregationPayDialog.
     */
    private PayInputBarDialog inputBarDialog;
    /**
     * Presenter that both fetches OMS order lists and raises print counts; it must be non-null
     * before printOmsOrder or onGetOmsListOk runs.
     */
    private OMSPre omsPre;

    /**
     * Only rises in counts trigger anything; a count that is equal or lower stays silent. Whatever
     * happens, the new bean is saved as JSON at the end, even when both counts are zero.
     */
    public void setOmsMessageCount(OMSMessageBean oldMessageBean,OMSMessageBean messageBean) {
        // The exception and refund counts are never part of the label, and this branch skips every
        // sound and print.
        if (messageBean.getNew_order_count()==0&&messageBean.getSelf_order_count()==0) {
            btOmsOrder.setText("在线订单");
        }else {
            // Shows the sum of the new and self counts, e.g. new 2 and self 1 give "在线订单[3]".
            btOmsOrder.setText("在线订单[" + (messageBean.getNew_order_count()+messageBean.getSelf_order_count()) + "]");
            String isActive = UserDao.getOmsTurn();
            // Sounds and auto-print happen only when the stored OMS switch reads exactly "1".
            // Because this sits inside the else branch, exception and refund prompts also need a
            // non-zero new or self count.
            if (!TextUtils.isEmpty(isActive)&&"1".equals(isActive)){
                // i is the first argument to playOmsVoice and is carried across all four sections.
                // With new-order times "2" and self times "1", playOmsVoice gets 0 and 3000 for
                // new orders and 6000 for the self order.
                int i=0;
                int count=0;
                if (messageBean.getNew_order_count()>oldMessageBean.getNew_order_count()) {
                    String times = UserDao.getOmsNewDeliveryOrderMessageTimes();
                    if (!TextUtils.isEmpty(times) && !"0".equals(times)) {
                        // A non-numeric stored times value makes Integer.parseInt throw
                        // NumberFormatException; an empty value or "0" skips the loop.
                        count=Integer.parseInt(times);
                        i=0;
                        for (int j = 0; j < count; j++) {
                            playOmsVoice(i,R.raw.new_oms_order_mix);
                            i += 3000;
                        }
                    }
                }
                // Starts from the i left by the new-order loop, so its values follow on rather
                // than starting again at 0.
                if (messageBean.getSelf_order_count()>oldMessageBean.getSelf_order_count()) {
                    String times = UserDao.getOmsNewSelfOrderMessageTimes();
                    if (!TextUtils.isEmpty(times) && !"0".equals(times)) {
                        count=Integer.parseInt(times);
                        for (int j = 0; j < count; j++) {
                            playOmsVoice(i,R.raw.new_oms_order_self);
                            i += 3000;
                        }
                    }
                }
                // Runs once whenever either count rose, whether or not any times setting is
                // configured.
                if (messageBean.getNew_order_count()>oldMessageBean.getNew_order_count()||
                        messageBean.getSelf_order_count()>oldMessageBean.getSelf_order_count()){
                    printOmsOrder();
                }
                // Exception prompts move i forward by 6000 each time, and refund prompts below by
                // 7000, instead of 3000.
                if (messageBean.getException_order_count()>oldMessageBean.getException_order_count()){
                    String times = UserDao.getOmsExceptionOrderMessageTimes();
                    if (!TextUtils.isEmpty(times) && !"0".equals(times)) {
                        count=Integer.parseInt(times);
                        for (int j = 0; j < count; j++) {
                            playOmsVoice(i,R.raw.abnormal_order);
                            i += 6000;
                        }
                    }
                }
                if (messageBean.getRefund_order_count()>oldMessageBean.getRefund_order_count()){
                    String times = UserDao.getOmsRefundOrderMessageTimes();
                    if (!TextUtils.isEmpty(times) && !"0".equals(times)) {
                        count=Integer.parseInt(times);
                        for (int j = 0; j < count; j++) {
                            playOmsVoice(i,R.raw.refund_order);
                            i += 7000;
                        }
                    }
                }
            }
        }
        // Saved in every case, including when the switch is off and no sound plays.
        UserDao.setOmsMessageBean(GsonUtils.getInstance().toJson(messageBean));
    }

    /**
     * Requests only page 1 with 50 entries, for platforms 1, 3 and 4 over 72 hours, so orders
     * beyond the first 50 are never looked at for auto-print. The result arrives asynchronously
     * through onGetOmsListOk.
     */
    private void printOmsOrder() {
        OMSBean omsBean = new OMSBean();
        omsBean.setBook_code(LibConfig.SYSTEM_BOOK);
        omsBean.setBranch_num(LibConfig.BRANCH_NUM);
        omsBean.setPage(1L);
        omsBean.setPer_page(50);
        List<Integer> platform = new ArrayList<>();
        platform.add(1);
        platform.add(3);
        platform.add(4);
        omsBean.setPlatform(platform);
        omsBean.setHour(72);
        omsPre.getOmsOrderList(omsBean, false);
    }

    @Override
    public void onGetOmsListOk(List<Oms> omsList, boolean isRefresh) {
        if (omsList.size()>0){
            final List<Oms> list = new ArrayList<>();
            for (Oms oms:omsList) {
                // The setting is read again for each order rather than once per list.
                if ("收到新订单打印".equals(UserDao.getOmsPrintType())){
                    if (oms.getStatus() == 13 || oms.getStatus() == 18 || (oms.getStatus()==23&&TimeUtil.getInstance().timeFromNow(oms.getCreated_at(), "yyyy-MM-dd HH:mm:ss",10)<24)){
                        if (oms.getPrint_count()==0){
                            list.add(oms);
                        }
                    }
                }else if ("收到待发货新订单打印".equals(UserDao.getOmsPrintType())){
                    // This mode leaves out status 18 and otherwise matches the first mode.
                    if (oms.getStatus() == 13 || (oms.getStatus()==23&&TimeUtil.getInstance().timeFromNow(oms.getCreated_at(), "yyyy-MM-dd HH:mm:ss",10)<24)){
                        if (oms.getPrint_count()==0){
                            list.add(oms);
                        }
                    }
                }
            }
            LogToFileUtils.getInstance().write("自动待打印OMS订单数:" + list.size());
            // For each order, the print count is raised through omsPre before printing, and the
            // code then sleeps one second. The sleep blocks whatever thread delivered this
            // callback, and any exception from it is ignored.
            if (list.size()>0){
                for (Oms oms:list) {
                    OMSAddPrintCountBean addPrintCountBean = new OMSAddPrintCountBean();
                    List<String> order_ids = new ArrayList<>();
                    // The order id has the form platform_displayId, e.g. platform 3 with display
                    // id A100 gives "3_A100".
                    order_ids.add(oms.getPlatform() + "_" + oms.getDisplay_order_id());
                    addPrintCountBean.setBook_code(LibConfig.SYSTEM_BOOK);
                    addPrintCountBean.setOrder_ids(order_ids);
                    omsPre.addOmsPrintCount(GsonUtils.getInstance().toJson(addPrintCountBean));
                    LogToFileUtils.getInstance().write("自动打印OMS订单:" + oms.getDisplay_order_id());
                    PrintUtil.printOmsOrder("1", oms);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * isQuickPay only controls whether member lookup is offered. isPos is passed to the dialog and
     * also decides how a queued barcode is submitted. The order is inserted with state 1 and saved
     * before the dialog opens, so that cancel can later delete that initial record by order
     * number.
     */
    private void showAggregationPayDialog(boolean isQuickPay,boolean isPos) {
        // Returns silently when the call comes too soon after the previous one, so a double tap
        // cannot open two dialogs.
        if (CheckClickUtils.isFastClick()) {
            LogToFileUtils.getInstance().write("showAggregationPayDialog 连续显示拦截");
            return;
        }
        if (payPosOrder == null) {
            LogToFileUtils.getInstance().write("showAggregationPayDialog mCurrentPosOrder null");
            return;
        }
        Aggregation aggregation = RetailPosManager.getInstance().getOnlinePaySetting();
        // An app id or secret that is missing or empty stops the flow with a toast before anything
        // is saved.
        if (aggregation == null || TextUtils.isEmpty(aggregation.getApp_id()) || TextUtils.isEmpty(aggregation.getSecret())){
            CustomToast.toastShort("支付未配置，请您在更多页面配置支付");
            return;
        }
        // Only an exact zero balance is rejected here.
        if (payPosOrder.getOrderBalance()==0){
            CustomToast.toastShort("在线支付不允许支付零元账单");
            return;
        }
        // The configured app id and key are copied into global LibConfig fields, where they stay
        // set after this dialog closes.
        LibConfig.APP_PAY_ID = RetailPosManager.getInstance().getOnlinePaySetting().getApp_id();
        LibConfig.APP_PAY_KEY = RetailPosManager.getInstance().getOnlinePaySetting().getSecret();
        inputText = null;
        PosOrderOperationUtil.startInsertOrder(payPosOrder, 1);
        OrderImpl.getInstance().savePosOrder(payPosOrder);
        inputBarDialog = new PayInputBarDialog(getContext(), payPosOrder, true, "POS消费", isPos);
        inputBarDialog.setCancelable(false);
        // Runs on every dismissal, including after a successful payment. It clears the salesman
        // when one is required but the operator is not the default salesman.
        inputBarDialog.setOnDismissListener(dialog -> {
            if (!LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()&&LibConfig.saleParamsBean.isNeedSaleman()){
                if (payPosOrder!=null)
                payPosOrder.setOrderSoldBy("");
            }
        });
        // Member lookup is offered only when quick member payment is on, the order has no client
        // fid, and this is not a quick pay.
        if (RetailPosManager.isMemberQuickPayment()&&TextUtils.isEmpty(payPosOrder.getClientFid())){
            inputBarDialog.setFindMember(!isQuickPay);
        }else {
            inputBarDialog.setFindMember(false);
        }
        inputBarDialog.setFindVipUserInfo(new PayInputBarDialog.FindVipUserInfo() {
            @Override
            public void findVipUserInfo(VipUserInfo vipUserInfo) {
                if (vipUserInfo != null) {
                    getQuickVipSuccess(vipUserInfo);
                }
            }

            @Override
            public void inputText(String inputText) {
                CashFragment.this.inputText = inputText;
            }

            @Override
            public void cancel(boolean isPointDiscount) {
                // 在线支付-取消-删除已存入的初始化订单
                if (currentPosOrder!=null&&payPosOrder != null) {
                    // A point-discount cancel gives currentPosOrder a new pay number, derived from
                    // the cancelled order's pay number, before the initial record is deleted.
                    if (isPointDiscount){
                        currentPosOrder.setOrderPayNo(OrderPayNoUtils.getNewOrderPayNo(payPosOrder.getOrderPayNo()));
                    }
                    LogToFileUtils.getInstance().write("在线支付-取消-删除已存入的初始化订单");
                    OrderImpl.getInstance().deleteInitPosOrderByOrderNo(payPosOrder.getOrderNo());
                }
            }
        });
        inputBarDialog.setOnPayResultListener(new PayInputBarDialog.PayResultListener() {
            @Override
            public void onPayResultSuccess(PayResultBean payResultBean) {
                // On success, payPosOrder becomes currentPosOrder and gets exactly one Payment,
                // which replaces any existing payments. Every amount is first set to the order
                // balance.
                currentPosOrder = payPosOrder;
                currentPosOrder.setTransactionNo(payResultBean.getTransaction_no());
                Payment payment = new Payment();
                // 生成账单支付流水单
                payment.setPaymentNo(KeyGeneratorBizdayImpl.getInstance().createPaymentKG(
                        LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(),
                        LibConfig.activeShiftTable.getShiftTableBizday(), "PAYMENT", LibConfig.activePosMachine.getPos_machine_sequence()).getKeyGBString());
                payment.setPaymentReceive(currentPosOrder.getOrderBalance());
                payment.setPaymentPaid(currentPosOrder.getOrderBalance());
                payment.setPaymentMoney(currentPosOrder.getOrderBalance());
                // The buyer and receipt amounts from the pay result are divided by 100 before they
                // are stored.
                payment.setPaymentBuyerMoney(NumberUtil.div(payResultBean.getBuyerPayAmount(), 100.0F));
                payment.setPaymentReceiptMoney(NumberUtil.div(payResultBean.getReceiptAmount(), 100.0F));
                payment.setPayment_transaction_no(payResultBean.getTransaction_no());
                payment.setPaymentPayBy(StringUtil.getFinalPayName(payResultBean.getPay_type()));
                payment.setPaymentCardBalance(0.0F);
                // Receive and money both equal the balance at this point, so the change is 0.
                payment.setPaymentChange(NumberUtil.sub(payment.getPaymentReceive(), payment.getPaymentMoney()));
                payment.setPaymentAcctNo("POS消费");
                List<Payment> payments = new ArrayList<>();
                payments.add(payment);
                currentPosOrder.setPayments(payments);
                // When the result's receipt amount differs from the payment money and both result
                // amounts are non-zero, the difference is added to the manager discount. Receive,
                // money and paid become balance minus that difference, which equals
                // getReceiptAmount, and the buyer money set above is overwritten with it.
                if (payment.getPaymentMoney()!=payResultBean.getReceiptAmount()&&payResultBean.getBuyerPayAmount()!=0&&payResultBean.getReceiptAmount()!=0){
                    float change = payment.getPaymentMoney() - payResultBean.getReceiptAmount();
                    currentPosOrder.setOrderMgrDiscountMoney(currentPosOrder.getOrderMgrDiscountMoney() + change);
                    payment.setPaymentReceive(currentPosOrder.getOrderBalance()-change);
                    payment.setPaymentMoney(currentPosOrder.getOrderBalance()-change);
                    payment.setPaymentBuyerMoney(payment.getPaymentMoney());
                    payment.setPaymentPaid(currentPosOrder.getOrderBalance()-change);
                }
                // The buyer id is stored as an Alipay user id or a WeChat open id according to the
                // pay name text. The bill number is the order number followed by the pay number
                // when there is one.
                if (!TextUtils.isEmpty(payment.getPaymentPayBy())) {
                    if (payment.getPaymentPayBy().contains("支付宝")){
                        currentPosOrder.setAlipayUserId(payResultBean.getBuyer_user_id());
                    }else if (payment.getPaymentPayBy().contains("微信")){
                        currentPosOrder.setOpenId(payResultBean.getBuyer_user_id());
                    }
                    payment.setPaymentBillNo(currentPosOrder.getOrderNo() + (TextUtils.isEmpty(currentPosOrder.getOrderPayNo()) ? "" : currentPosOrder.getOrderPayNo()));
                    TagUtils.addPaymentMemo(payment);
                }
                // The order is recalculated before it is logged, shown on the customer display and
                // inserted with state 4. settlementResult runs only when that insert reports
                // success; otherwise the cashier sees a toast and the order stays unsettled.
                PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
                LogToFileUtils.getInstance().write("支付成功 PosOrder:" + GsonUtils.getInstance().toJson(currentPosOrder));
                CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, currentPosOrder);
                boolean status = PosOrderOperationUtil.startInsertOrder(currentPosOrder, 4);
                if (status) {
                    settlementResult(4);
                } else {
                    LogToFileUtils.getInstance().write("订单插入失败");
                    toastShort("订单插入失败，请确认订单状态");
                }
            }

            @Override
            public void onPayResultFailure() {
            }

            @Override
            public void onPayUnknown() {
                currentPosOrder = payPosOrder;
                CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
                builder.setImgRes(R.drawable.icon_worn).setContent("当前支付状态未知，请稍后及时处理!").setSingle(true).create().show();
                currentPosOrder.setOrderPayNo(currentPosOrder.getOrderPayNo() == null ? currentPosOrder.getOrderNo() : currentPosOrder.getOrderPayNo());
                currentPosOrder.setOrderNo(currentPosOrder.getOrderNo());
                //支付方式
                Payment payment = new Payment();
                // 生成账单支付流水单
                payment.setPaymentNo(KeyGeneratorBizdayImpl.getInstance().createPaymentKG(
                        LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(),
                        LibConfig.activeShiftTable.getShiftTableBizday(), "PAYMENT", LibConfig.activePosMachine.getPos_machine_sequence()).getKeyGBString());
                payment.setPaymentReceive(currentPosOrder.getOrderBalance());
                payment.setPaymentMoney(currentPosOrder.getOrderBalance());
                payment.setPaymentBuyerMoney(payment.getPaymentMoney());
                payment.setPaymentPaid(currentPosOrder.getOrderBalance());
                payment.setPaymentPayBy("在线支付");
                payment.setPaymentBalance(currentPosOrder.getOrderBalance());
                payment.setPaymentCardBalance(currentPosOrder.getOrderBalance());
                payment.setPaymentChange(NumberUtil.sub(payment.getPaymentReceive(), payment.getPaymentMoney()));
                List<Payment> paymentList = new ArrayList<>();
                // The list is attached before the payment is added; because it is the same list
                // object, the order still ends up holding the payment.
                currentPosOrder.setPayments(paymentList);
                paymentList.add(payment);
                PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
                // State 16 is used here, and settlementResult runs without checking the insert
                // result, unlike the success path.
                PosOrderOperationUtil.startInsertOrder(currentPosOrder, 16);
                settlementResult(16);
            }
        });
        inputBarDialog.show();
        // A queued barcode is only submitted after show(). It goes through onResult when isPos is
        // true and through startPay otherwise, and it is then cleared so that the next dialog does
        // not submit it again.
        if (startPay&&!TextUtils.isEmpty(barcode)){
            if (isPos){
                showCouponsDialog = false;
                inputBarDialog.onResult(this.barcode);
            }else {
                inputBarDialog.startPay(this.barcode);
            }
            this.barcode = null;
        }
    }

}
