/*
 * Looks up past orders, pages and filters them, and drives the reverse-settlement and return flows
 * built on BaseOrderReturnFragment. A search in etSearch goes through selectBySomething, which
 * either runs a paged local query (resetOrder, then setAllOrderNum, resetPageList, setIntegerList
 * and setCurrentData) or asks orderFindPre to query the server by phone, external number or order
 * number; the server answers come back through onGetOrderOkByPhone, onGetPosOrderOkByExternalNo
 * and onGetPosOrderOKByOrderNo. Picking an order runs initData, which loads its details, coupons
 * and payments into originalPosOrder and the shared Constant.sQuitPosOrder. QueryOrderEvent
 * commands then start reprint, reverse settlement or return, which subclasses carry out. Each
 * refunded payment reports to refundSuccess, which moves to the next payment and, once every
 * payment is uploaded, returns coupons and points and ends in returnAllMoneyOk.
 */
package com.norvador.pos.ui.order;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.OrderPageAdapter;
import com.norvador.pos.adapter.PopFiltrateOperateAdapter;
import com.norvador.pos.adapter.PopFiltrateOrderDiscountAdapter;
import com.norvador.pos.adapter.PopFiltrateOrderPayTypeAdapter;
import com.norvador.pos.adapter.PopFiltrateOrderTimeAdapter;
import com.norvador.pos.adapter.PopFiltrateOrderTypeAdapter;
import com.norvador.pos.adapter.SelectOrderAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.crash.DateUtil;
import com.norvador.pos.event.QueryOrderEvent;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.request.PayQuitRequest;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogPre;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogView;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.CardChangeUtil;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AppUserImpl;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PaymentImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.order.OrderTemporary;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ClientPointUtils;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OrderQueryFragment extends BaseOrderReturnFragment implements PopFiltrateOrderTimeAdapter.onSelectItem,
        OrderFindView, SelectOrderAdapter.OnSelectOrderListener, View.OnClickListener, CommonView,
        AddVipDialogView, PopFiltrateOrderTypeAdapter.onSelectOrderTypeItem, PopFiltrateOrderPayTypeAdapter.onSelectOrderPayTypeItem,
        PopFiltrateOperateAdapter.onSelectOrderTypeItem, PopFiltrateOrderDiscountAdapter.onSelectDiscountTypeItem, CardChangeView {
    /**
     * Bar that holds the active filter chips; getSelectVisible shows or hides it, and that also
     * changes the page size.
     */
    protected LinearLayout linearLayoutSelectLay;

    protected TextView textViewSelectTime;

    protected RecyclerView mRcvSelectOrders;
    protected EditText etSearch;
    protected TextView textViewSelectOrderType;
    protected TextView textViewSelectPayType;
    protected TextView textViewSelectAppUser;
    protected TextView textViewSelectDisType;
    protected OrderFindPre orderFindPre;
    protected CommonPre commonPre;
    protected CardChangePre cardChangePre;
    protected SelectOrderAdapter selectOrderAdapter;
    protected RecyclerView rv_order_page;
    private OrderPageAdapter orderPageAdapter;
    /**
     * Number of page buttons shown as one group in the pager; indexPage picks the group and
     * selectPage the slot inside it.
     */
    protected final int MAX_PAGE_NUM = 4;
    /**
     * Filter values: "全部" or an empty string both mean the filter is off. initSelectData turns a
     * hidden or "全部" filter into "" or null before a query, and onSelectItem replaces the time
     * label with concrete yyyy-MM-dd bounds.
     */
    protected String mStrTime = "全部";
    protected String mStrEndTime = "全部";
    protected String mStrOrderType = "全部";
    protected PosScaleStyleTypeBean mPosScaleStyleTypeBean = null;
    protected AppUser mAppuser = null;
    protected String mStrDiscountType = "全部";
    protected VipUserInfo mVipUserInfo;
    protected AddVipDialogPre vipDialogPre;
    /**
     * Return order being built for the current refund; the refund handlers, returnPoint and
     * saveRefundFailPosOrder all read or change it.
     */
    protected PosOrder exitPosOrder;
    /**
     * Total matches for the current search, used by setAllPage to work out allPage.
     */
    protected int allOrderNum;
    protected int allPage,indexPage;
    /**
     * Non-empty only while the list shows phone-search results. While it has entries, paging
     * slices it in memory instead of querying the local store, and server lookups update rows in
     * place instead of replacing the list.
     */
    protected List<PosOrder> phonePosOrderList = new ArrayList<>();
    /**
     * 0-based slot of the chosen page within the current group of MAX_PAGE_NUM page buttons; -1
     * means no page was chosen, so getOffset returns 0.
     */
    protected int selectPage = -1;
    /**
     * Page numbers (1-based) shown by the pager for the current group.
     */
    protected List<Integer> integerList = new ArrayList<>();
    protected List<PosOrder> currentPosOrderList = new ArrayList<>();
    protected RelativeLayout relativeLayoutTimeLay, relativeLayoutOrderTypeLay, relativeLayoutPayTypeLay, relativeLayoutAppUserLay, relativeLayoutDisTypeLay;
    protected PopupWindow mPopupWindow;
    /**
     * Empty order passed to onSelectOrder to clear the detail panel when a search finds nothing.
     */
    protected PosOrder emptyPosOrder = new PosOrder();
    protected List<PosOrderDetail> posOrderDetailList = new ArrayList<>();
    protected PosOrder onlinePosOrder;
    protected List<PosOrderDetail> unReturnElectronicList = new ArrayList<>();
    protected int returnElectronicNum = 0;
    protected int checkElectronicNum = 0;

    @Override
    protected void returnPayByPoint(Payment payment){
        List<ClientPoint> clientPoints = new ArrayList<>();

        Branch branch = LibConfig.activeBranch;
        ShiftTable shiftTable = LibConfig.activeShiftTable;
        ClientPoint clientPoint = ClientPointUtils.saveClientPoint(
                shiftTable,
                branch,
                (int)((Math.abs(payment.getPaymentMoney()) * LibConfig.vipCardConfig.getExchangePoint()) / LibConfig.vipCardConfig.getExchangeMoney()),
                String.valueOf(payment.getPaymentCustNum()),
                payment.getPaymentCardUserName(),
                mVipUserInfo == null ? "" : mVipUserInfo.getCustomer_id(),
                originalPosOrder.getOrderNo(),
                LibConfig.C_CLIENT_POINT_POS,
                LibConfig.POINT_TYPE_USE);
        if (clientPoint != null) {
            clientPoints.add(clientPoint);
            // Upload happens only when online, but the payment is marked uploaded and successful
            // either way, so refundSuccess can move the flow on.
            if (NetUtil.getInstance().isNetworkConnected(getContext())) {
                commonPre.uploadPointDetail(clientPoints, LibConfig.activeShiftTable.getBranch_num());
            }
            payment.setUploadOk(true);
            payment.setReturnSuccess(true);
            refundSuccess(payment);
        } else {
            toastShort("积分退货异常，请重试");
        }
    }

    @Override
    protected void returnPayByChange(Payment payment){
        if (exitPosOrder == null){
            LogToFileUtils.getInstance().write("订单空");
            return;
        }
        if (mVipUserInfo != null){
            ArrayList<CardChange> cardChanges = new ArrayList<>();
            int num = 0;
            // An empty card user number is stored as 0; a non-numeric one makes Integer.parseInt
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(mVipUserInfo.getCard_user_num())){
                num =  Integer.parseInt(mVipUserInfo.getCard_user_num());
            }
            CardChange  cardChange = CardChangeUtil.getNewCardChange(mVipUserInfo.getCustomer_id(),num,
                    NumberUtil.getNewFloat(payment.getPaymentMoney()),0,exitPosOrder.getOrderNo());
            cardChanges.add(cardChange);
            CardChangeImpl.getInstance().saveCardChangeData(cardChanges);
            if (NetUtil.getInstance().isNetworkConnected(getContext())){
                cardChangePre.uploadCardChangeInfo(cardChanges);
            }
            payment.setUploadOk(true);
            payment.setReturnSuccess(true);
            refundSuccess(payment);
        }else {
            toastShort("无会员信息");
            LogToFileUtils.getInstance().write("会员空");
        }

    }

    @Override
    protected void returnPayByCard(Payment payment){
        if ("礼品卡".equals(payment.getPaymentPayBy()) && payment.getPaymentCustNum() != 0){
            orderQuitPre.uploadGiftCardRecord(payment);
        }else {
            ShiftTable shiftTable = LibConfig.activeShiftTable;
            VipConsumeModel vipConsumeModel = new VipConsumeModel();
            vipConsumeModel.setBranch_num(shiftTable.getBranchNum());
            vipConsumeModel.setShift_table_num("" + shiftTable.getShiftTableNum());
            vipConsumeModel.setShift_table_bizday(shiftTable.getShiftTableBizday());
            vipConsumeModel.setCard_user_num(String.valueOf(payment.getPaymentCustNum()));
            vipConsumeModel.setConsume_point(0);
            vipConsumeModel.setConsume_discount(1d);

            if (exitPosOrder != null){
                vipConsumeModel.setConsume_order_no(exitPosOrder.getOrderNo());
                vipConsumeModel.setCustomerId(exitPosOrder.getCustomerId());
            }
            vipConsumeModel.setConsume_round(payment.getPaymentRound());
            vipConsumeModel.setConsume_merchant_flag(false);
            vipConsumeModel.setConsume_uuid(UUIDUtils.getUUID32());

            if (payment.getMerchantNum() > 0){
                vipConsumeModel.setMerchant_num(payment.getMerchantNum());
                vipConsumeModel.setStall_num(payment.getStallNum());
            }
            // The consume money is always sent as zero or negative for a return: 30 becomes -30,
            // and -30 stays -30.
            if (payment.getPaymentMoney() > 0){
                vipConsumeModel.setConsume_money(payment.getPaymentMoney() * -1);
            }else {
                vipConsumeModel.setConsume_money(payment.getPaymentMoney());
            }
            vipConsumeModel.setConsume_operator(shiftTable.getShiftTableUserName());

            //退货，单据号设置为原支付的单据号
            vipConsumeModel.setConsume_bill_num(payment.getPaymentNo());
            vipConsumeModel.setConsume_memo(payment.getPaymentMemo());
            vipConsumeModel.setConsume_machine(shiftTable.getShiftTableTerminalId());

            vipConsumeModel.setConsume_seller(exitPosOrder.getOrderSoldBy());

            if (LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
                vipConsumeModel.setPos_cal_present(false);
            }

            // The whole payment amount is recorded as the balance still to be returned.
            payment.setPaymentBalance(payment.getPaymentMoney());

            //退货消费若有卡余额更新会员信息中的卡余额
            exitPosOrder.setVipUserInfo(mVipUserInfo);
            // The balance is adjusted only when the payment was made with the same printed card as
            // the loaded member. Subtracting the negative consume money raises the balance: "100"
            // minus -30 gives 130. An empty stored balance gives 0.
            if (mVipUserInfo != null && !TextUtils.isEmpty(mVipUserInfo.getCard_print_num()) && mVipUserInfo.getCard_print_num().equals(payment.getPaymentCardPrintNum())){
                payment.setPaymentCardBalance(TextUtils.isEmpty(mVipUserInfo.getCard_balance()) ? 0 : (Float.parseFloat(mVipUserInfo.getCard_balance()) - Float.parseFloat(vipConsumeModel.getConsume_money())));
                mVipUserInfo.setCard_balance(String.valueOf(payment.getPaymentCardBalance()));
            }
            orderQuitPre.uploadCardConsume(payment, vipConsumeModel);
        }
    }

    @Override
    protected void returnPayByBarCode(final Payment payment){
        if (TextUtils.isEmpty(Constant.PAY_URL)) {
            showLoadingComplete();
            toastShort("当前聚合支付路径不正确，请重启再试！");
            return;
        }

        // When an online pay setting is present, it overwrites the global LibConfig app id and key
        // that every later signature uses.
        Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
        if (onlinePaySetting != null){
            LibConfig.APP_PAY_ID = onlinePaySetting.getApp_id();
            LibConfig.APP_PAY_KEY = onlinePaySetting.getSecret();
        }

        String appId;
        String sign;
        long date;
        appId = LibConfig.APP_PAY_ID;
        PayQuitRequest payQuitRequest = new PayQuitRequest();
        payQuitRequest.setApp_id(appId);
        payQuitRequest.setOutsubid(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum()));

        String orderNo;

        //支付单号只有一位时拼接在订单号后，为空时用订单号
        if (!TextUtils.isEmpty(originalPosOrder.getOrderPayNo())
                && (originalPosOrder.getOrderPayNo().length() == 1)){
            orderNo = originalPosOrder.getOrderNo() + originalPosOrder.getOrderPayNo();
        }else {
            if (TextUtils.isEmpty(originalPosOrder.getOrderPayNo())){
                orderNo = originalPosOrder.getOrderNo();
            }else{
                orderNo = originalPosOrder.getOrderPayNo();
            }
        }
        payQuitRequest.setOrder_no(orderNo);
        payQuitRequest.setRefund_no(exitPosOrder.getOrderNo());
        // The payment keeps the refund number, so refundSuccess can later find this payment by its
        // bill number.
        payment.setPaymentBillNo(payQuitRequest.getRefund_no());

        // Amount converted to cents with the sign removed, so refund_money is never negative
        // whether the stored payment is positive or negative.
        if (payment.getPaymentMoney() < 0 ){
            payQuitRequest.setRefund_money((int)(NumberUtil.getNewFloat(payment.getPaymentMoney()*100)) * -1);
        }else {
            payQuitRequest.setRefund_money((int)(NumberUtil.getNewFloat(payment.getPaymentMoney()*100)));
        }
        date = System.currentTimeMillis();
        payQuitRequest.setDate(TimeUtil.getInstance().stampToDate(date));
        payQuitRequest.setRandom(UUIDUtils.getUUID32());

        // The signature covers appId, outSubId, orderNo, random, date and the key, in this order
        // and spelled this way. Changing the order, the names or the date format changes the MD5
        // hex digest that is sent.
        String signTemp = "appId=" + payQuitRequest.getApp_id() + "&outSubId=" + payQuitRequest.getOutsubid() + "&orderNo=" + payQuitRequest.getOrder_no() + "&random=" + payQuitRequest.getRandom() + "&date=" + TimeUtil.getInstance().getStringTime(payQuitRequest.getDate()) + "&key=" + LibConfig.APP_PAY_KEY;
        String temp1 = DigestUtils.md5Hex(signTemp);

        sign = temp1;
        payQuitRequest.setSign(sign);
        orderQuitPre.refundGoods(payQuitRequest, payment);
    }

    //返结账的基本付款方式成功
    @Override
    public void refundSuccess(Payment payment){
        LogToFileUtils.getInstance().write("退支付方式成功 refundSuccess payment:"+ GsonUtils.getInstance().toJson(payment));
        payment.setUploadOk(true);
        payment.setReturnSuccess(true);
        if (1 == getReturnPaymentType(payment)
                || 2 == getReturnPaymentType(payment)){
            payment.setPaymentBalance(0);
            PaymentImpl.getInstance().upDateReturnSuccessPayment(payment.getOldOrderNo(), payment.getPaymentPayBy(), payment.getPaymentBillNo());
            // Advances the cursor into mFinalReturnPayment; the early return means the coupon and
            // point steps below run only after the last payment in the chain.
            returnPaymentPos++;
            if (returnPaymentPos < mFinalReturnPayment.size()){
                returnPayment();
                return;
            }
        }

        if (checkUploadAll()){
            returnCoupon(true, originalPosOrder.getOrderNo(), posOrderDetailList);
            returnPoint(exitPosOrder, false);
        }
    }
    /**
     * Returns true when every planned refund payment has been uploaded; an empty list counts as
     * all uploaded.
     */
    private boolean checkUploadAll(){
        for (Payment payment : mFinalReturnPayment){
            if (!payment.isUploadOk()){
                return false;
            }
        }
        return true;
    }
    //save refund order failed
    @Override
    public void saveRefundFailPosOrder(){
        PosOrderStateUtil.setPosOrderByCancel(exitPosOrder);
        exitPosOrder.setPayments(mFinalReturnPayment);
        returnPoint(exitPosOrder, true);

        List<Payment> payments = exitPosOrder.getPayments();
        if (payments != null){
            for (Payment payment: payments){
                boolean isOnlinePay = false;
                boolean isCardStore = false;
                if (PayStyleImpl.getInstance().isOnlinePay(payment.getPaymentPayBy())){
                    isOnlinePay = true;
                }else if (payment.getPaymentPayBy().equals("储值卡")){
                    isCardStore = true;
                }
                // Only the first online payment found is renamed and the loop then stops;
                // stored-value card payments met before it keep their name but get their balance
                // set.
                if (isOnlinePay){
                    payment.setPaymentBalance(payment.getPaymentMoney());
                    payment.setPaymentPayBy("在线支付");
                    break;
                }
                if (isCardStore){
                    payment.setPaymentBalance(payment.getPaymentMoney());
                    payment.setPaymentPayBy("储值卡");
                }
            }
        }
        exitPosOrder.setOrderUploadState(false);
        exitPosOrder.setOrderPayNo(originalPosOrder.getOrderPayNo());
        PosOrderOperationUtil.startInsertOrder(exitPosOrder, 16);
        RetailPosManager.getInstance().savePosOrder(exitPosOrder);
        toastLong("当前订单退款异常，请您在单边帐模块继续处理！");
        ((HomeActivity)getActivity()).intoExitFragment = false;
        ((HomeActivity)getActivity()).showFragments(1);
    }

    @Override
    public void checkPayResultFail(){
        CustomToast.toastShort(getContext(), "退款查询失败");
    }

    @Override
    public void checkPayResultRefund(){
        CustomToast.toastShort(getContext(), "存在退款记录，请核实后重试");
    }

    @Override
    public void checkPayResultSuccess(){
        onOKClickNext();
    }

    @Override
    public void uploadPointOk(List<ClientPoint> clientPoints, int type) {
        if (type == 1) {
            returnAllMoneyOk(exitPosOrder);
        }
    }

    @CheckPrivilage(name = "重打帐单", toastText = "重打账单")
    private void replacePrintOrder(){
        if (originalPosOrder == null){
            CustomToast.toastShort(getString(R.string.please_select_posorder_first));
            return;
        }

        originalPosOrder = OrderImpl.getInstance().getCompletePosOrder(originalPosOrder);

        if (mVipUserInfo != null){
            originalPosOrder.setVipUserInfo(mVipUserInfo);
        }

        PrintUtil.printOrder(originalPosOrder, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryEvent(QueryOrderEvent event) {
        int commandType = event.getCommandType();
        if (commandType == 1) {
            replacePrintOrder();
        } else if (commandType == 2) {
            //反结账
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ORDER_REVERSE_SETTLEMENT_TIMES);
            LogToFileUtils.getInstance().write("反结账点击");
            if (originalPosOrder == null || TextUtils.isEmpty(originalPosOrder.getOrderNo())) {
                return;
            }
            // Refuses reverse settlement when a detail line is an electronic coupon that
            // CouponsCheckUtil will not reverse, or a coupon whose memo carries that platform
            // prefix and whose order time is outside the window that canDouYinQuitOrder allows.
            for (PosOrderDetail posOrderDetail : originalPosOrder.getPosOrderDetails()) {
                if (CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())
                        && !CouponsCheckUtil.canElectronicQuitOrder(posOrderDetail.getOrderDetailMemo())) {
                    toastShort("使用电子券不支持反结账！");
                    return;
                }
                if (posOrderDetail.getOrderDetailMemo() != null
                        && CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())
                        && posOrderDetail.getOrderDetailMemo().startsWith("抖音")
                        && !CouponsCheckUtil.canDouYinQuitOrder(originalPosOrder.getOrderTime())) {
                    toastShort("电子券核销已超过1个小时无法反核销，无法进行退货！");
                    return;
                }
            }
            // Orders whose source is one of the online channels in LibConfig.ONLINE_ORDER_NAMES
            // cannot be refunded at the counter.
            if (LibConfig.ONLINE_ORDER_NAMES.contains(originalPosOrder.getOrderSource())) {
                toastShort("线上订单不允许在前台退货，请联系总部处理或让顾客线上申请退款！");
                return;
            }
            // Third-party sale mode blocks reverse settlement both for the whole terminal and for
            // orders created in that mode; the return branch below has no such check.
            if (CashModeUtils.isThirdSaleMode()) {
                showWarnDialog("", "第三方销售模式下不允许反结帐", true);
                return;
            }
            if (CashModeUtils.isThirdSaleModePosOrder(originalPosOrder)) {
                showWarnDialog("", "第三方销售模式的单据不允许反结帐", true);
                return;
            }
            againstPosOrderFirstly();
        } else if (commandType == 3) {
            //退货
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ORDER_RETURN_SETTLEMENT_TIMES);
            // A return needs a visible order list and a selected order; the same coupon and
            // online-source checks as for reverse settlement apply before doQuitOrder.
            if (currentPosOrderList == null || currentPosOrderList.size() == 0) {
                return;
            }
            if (originalPosOrder == null) {
                return;
            }
            for (PosOrderDetail posOrderDetail : originalPosOrder.getPosOrderDetails()) {
                if (CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())
                        && !CouponsCheckUtil.canElectronicQuitOrder(posOrderDetail.getOrderDetailMemo())) {
                    toastShort("使用电子券不支持反结账！");
                    return;
                }
                if (posOrderDetail.getOrderDetailMemo() != null
                        && CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())
                        && posOrderDetail.getOrderDetailMemo().startsWith("抖音")
                        && !CouponsCheckUtil.canDouYinQuitOrder(originalPosOrder.getOrderTime())) {
                    toastShort("电子券核销已超过1个小时无法反核销，无法进行退货！");
                    return;
                }
            }
            if (LibConfig.ONLINE_ORDER_NAMES.contains(originalPosOrder.getOrderSource())) {
                toastShort("线上订单不允许在前台退货，请联系总部处理或让顾客线上申请退款！");
                return;
            }
            doQuitOrder();
        }
    }

    /**
     * 筛选值为“全部”的条件栏隐藏
     */
    private void reInitSelect() {
        if (textViewSelectTime.getText().toString().equals("全部")) {
            relativeLayoutTimeLay.setVisibility(View.GONE);
        }
        if (textViewSelectOrderType.getText().toString().equals("全部")) {
            relativeLayoutOrderTypeLay.setVisibility(View.GONE);
        }

        if (textViewSelectPayType.getText().toString().equals("全部")) {
            relativeLayoutPayTypeLay.setVisibility(View.GONE);
        }

        if (textViewSelectAppUser.getText().toString().equals("全部")) {
            relativeLayoutAppUserLay.setVisibility(View.GONE);
        }

        if (textViewSelectDisType.getText().toString().equals("全部")) {
            relativeLayoutDisTypeLay.setVisibility(View.GONE);
        }
    }

    //打开筛选弹框时重置筛选条件
    private void reSetSelect() {
        textViewSelectTime.setText("全部");
        relativeLayoutTimeLay.setVisibility(View.GONE);
        mStrTime = "全部";
        textViewSelectOrderType.setText("全部");
        relativeLayoutOrderTypeLay.setVisibility(View.GONE);
        mStrEndTime = "全部";
        if (textViewSelectPayType.getText().toString().equals("全部")) {
            relativeLayoutPayTypeLay.setVisibility(View.GONE);
        }
        textViewSelectPayType.setText("全部");
        relativeLayoutPayTypeLay.setVisibility(View.GONE);
        mPosScaleStyleTypeBean = null;
        textViewSelectAppUser.setText("全部");
        relativeLayoutAppUserLay.setVisibility(View.GONE);
        mAppuser = null;
        textViewSelectDisType.setText("全部");
        relativeLayoutDisTypeLay.setVisibility(View.GONE);
        mStrDiscountType = "全部";
    }

    //重置查询筛选条件
    private void resetFilter() {
        relativeLayoutTimeLay.setVisibility(View.GONE);
        textViewSelectTime.setText("全部");
        mStrTime = "";
        relativeLayoutOrderTypeLay.setVisibility(View.GONE);
        textViewSelectOrderType.setText("全部");
        mStrOrderType = "";
        relativeLayoutPayTypeLay.setVisibility(View.GONE);
        textViewSelectPayType.setText("全部");
        mPosScaleStyleTypeBean = null;
        relativeLayoutAppUserLay.setVisibility(View.GONE);
        textViewSelectAppUser.setText("全部");
        mAppuser = null;
        relativeLayoutDisTypeLay.setVisibility(View.GONE);
        textViewSelectDisType.setText("全部");
        mStrDiscountType = "";

        // getSelectVisible runs before the query because it sets Constant.rcyOrderRowNum, which
        // the page count and offsets use.
        getSelectVisible();
        selectBySomething(false);
    }

    //隐藏或为“全部”的筛选条件不参与查询
    private void initSelectData() {
        if (relativeLayoutTimeLay.getVisibility() == View.GONE || textViewSelectTime.getText().toString().equals("全部")) {
            mStrTime = "";
        }
        if (relativeLayoutOrderTypeLay.getVisibility() == View.GONE || textViewSelectOrderType.getText().toString().equals("全部")) {
            mStrOrderType = "";
        }
        if (relativeLayoutPayTypeLay.getVisibility() == View.GONE || textViewSelectPayType.getText().toString().equals("全部")) {
            mPosScaleStyleTypeBean = null;
        }
        if (relativeLayoutAppUserLay.getVisibility() == View.GONE || textViewSelectAppUser.getText().toString().equals("全部")) {
            mAppuser = null;
        }
        if (relativeLayoutDisTypeLay.getVisibility() == View.GONE || textViewSelectDisType.getText().toString().equals("全部")) {
            mStrDiscountType = "";
        }
    }

    /**
     * 条件查询
     *
     * @param showNotFound 是否提示无此订单
     */
    protected void selectBySomething(boolean showNotFound) {
        String num = etSearch.getText().toString().trim();//单据号码过滤字符

        phonePosOrderList.clear();

        String head = "";
        if (!TextUtils.isEmpty(num)) {
            // Upper-cased so that typed order prefixes match; head keeps the first character for
            // the single-character check below.
            num = num.toUpperCase();
            head = num.substring(0, 1);

            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ORDER_QUERY_BY_ACCURATE_TIMES);
        }

        // A fresh list is created so the adapter no longer shares a list or subList view left over
        // from a phone search.
        currentPosOrderList = new ArrayList<>();

        if (!TextUtils.isEmpty(num) && PhoneUtil.isPhone(num)) {
            // A phone search (type 2) of the first page; the answer comes back in
            // onGetOrderOkByPhone or onGetOrderFail.
            orderFindPre.getPosOrderByPhone(2, "", num, "0", 1);
            showLoadingDialog();
        }else{
            // Treated as a payment transaction number when longer than 20 characters and not
            // starting with the system book code, or when ending in "PAY". In that case it is
            // replaced by the order number of the matching local payment, and an empty result
            // stops the search with a toast.
            if ((num.length() > 20 && !num.startsWith(LibConfig.SYSTEM_BOOK)) || num.endsWith("PAY")){//支付流水号转换为订单号
                String hostOrderNo = PaymentImpl.getInstance().getOrderNoByTransactionNo(num);
                etSearch.setText(hostOrderNo);
                num =hostOrderNo;
                if (TextUtils.isEmpty(num)) {
                    toastShort("无该订单，请核实后查询");
                    return;
                }
            }

            // The single text "1" skips initSelectData and is passed on as is; any other text
            // turns on the filter cleanup and is wrapped as "%text%" for a substring match.
            if (num.length() == 1 && head.equals("1") && !TextUtils.isEmpty(num)) {
            } else {
                initSelectData();
                if (!TextUtils.isEmpty(num)) {
                    num = "%" + num + "%";
                }
            }
            // Counts the local matches and rebuilds the pager; currentPosOrderList is still empty
            // afterwards unless the page selection that resetOrder starts has filled it.
            resetOrder(num);

            if (currentPosOrderList.size() == 0) {

                // Text with letters is looked up as an external order number and plain digits as
                // an order number, always with the "%" wildcards removed. Empty text simply clears
                // the list and the detail panel with the blank order emptyPosOrder.
                if (StringUtil.hasLetter(num)) {
                    orderFindPre.getPosOrderByExternalNo(num.contains("%") ? num.replaceAll("%", "") : num);
                    showLoadingDialog();
                } else {
                    if (!TextUtils.isEmpty(num)) {
                        orderFindPre.getPosOrderByOrderNo(num.contains("%") ? num.replaceAll("%", "") : num);
                        showLoadingDialog();
                    } else {
                        if (showNotFound) {
                            toastShort("无该订单，请核实后查询");
                        }
                        selectOrderAdapter.setData(currentPosOrderList);
                        onSelectOrder(emptyPosOrder);
                    }
                    return;
                }
            } else {
                // A local hit selects the first row and clears the search box.
                selectOrderAdapter.mSelectPosition = 0;
                selectOrderAdapter.setData(currentPosOrderList);
                PosOrder order = currentPosOrderList.get(0);
                onSelectOrder(order);
                etSearch.setText("");
            }
        }
    }

    /**
     * 选择了订单后初始化订单详情
     *
     * @param posOrder 订单
     */
    @Override
    public void onSelectOrder(PosOrder posOrder) {
        initData(posOrder);
        EventBus.getDefault().post(posOrder);
    }

    /*通过第三方订单号搜索订单回调*/
    @Override
    public void onGetPosOrderOkByExternalNo(List<PosOrder> posOrders){
        if (phonePosOrderList.size() == 0){
            currentPosOrderList.clear();
        }

        if (posOrders.size() > 0) {
            PosOrder posOrder = posOrders.get(0);
            getPosOrderSuccess(posOrder);
        }else{
            getPosOrderSuccess(null);
        }
    }

    /*通过主订单号码搜索订单回调*/
    @Override
    public void onGetPosOrderOKByOrderNo(OrderTemporary posOrderTemporary){
        if (phonePosOrderList.size() == 0){
            currentPosOrderList.clear();
        }

        PosOrder posOrder = fixOrderTemporary(posOrderTemporary);
        getPosOrderSuccess(posOrder);
    }

    /**
     * Handles one order found on the server. It rejects orders of other branches. When
     * deleteMatchOrder returns true, or outside phone mode, it saves the order locally with
     * payments and details stamped with the order's keys. It then either updates the row in the
     * phone list or shows the order alone as a one-order list.
     */
    private void getPosOrderSuccess(PosOrder posOrder){
        if (posOrder != null && !TextUtils.isEmpty(posOrder.getOrderNo())) {
            if (posOrder.getBranchNum() != LibConfig.BRANCH_NUM) {
                toastShort("不是该门店订单");
                return;
            }

            if (OrderImpl.getInstance().deleteMatchOrder(posOrder) || phonePosOrderList.size() == 0) {
                if (posOrder.getPayments() != null){
                    List<Payment> payments = posOrder.getPayments();
                    for (Payment payment : payments){
                        payment.setOrderNo(posOrder.getOrderNo());
                        payment.setSystemBookCode(posOrder.getSystemBookCode());
                        payment.setBranchNum(posOrder.getBranchNum());
                        payment.setShiftTableBizday(posOrder.getShiftTableBizday());
                        payment.setShiftTableNum(posOrder.getShiftTableNum());
                    }
                }
                if (posOrder.getPosOrderDetails() != null){
                    for (PosOrderDetail posOrderDetail : posOrder.getPosOrderDetails()){
                        posOrderDetail.setSystemBookCode(posOrder.getSystemBookCode());
                        posOrderDetail.setBranchNum(posOrder.getBranchNum());
                        // Line money is recomputed as price × amount, rounded by
                        // NumberUtil.getNewFloat; price 3.5 and amount 2 give 7.0.
                        posOrderDetail.setOrderDetailMoney(NumberUtil.getNewFloat(posOrderDetail.getOrderDetailPrice() * posOrderDetail.getOrderDetailAmount()));
                    }
                }
                RetailPosManager.getInstance().savePosOrder(posOrder);
            }

            //更新数据
            if (phonePosOrderList.size() != 0){
                int pos = -1;
                for (int m = 0; m < phonePosOrderList.size(); m++){
                    if (Objects.equals(phonePosOrderList.get(m).getOrderNo(),posOrder.getOrderNo())){
                        pos = m;
                        break;
                    }
                }
                if (pos != -1) {
                    phonePosOrderList.set(pos, posOrder);
                }

                pos = -1;
                for (int m = 0; m < currentPosOrderList.size(); m++){
                    if (Objects.equals(currentPosOrderList.get(m).getOrderNo(),posOrder.getOrderNo())){
                        pos = m;
                        break;
                    }
                }
                if (pos != -1) {
                    currentPosOrderList.set(pos, posOrder);
                }
                selectOrderAdapter.notifyDataSetChanged();
                initData(posOrder);
            }else{
                // A single server hit becomes a one-item result: allOrderNum is 1 and the pager is
                // reset before the list is shown.
                allOrderNum = 1;
                resetPageList();
                currentPosOrderList.clear();
                currentPosOrderList.add(posOrder);
                selectOrderAdapter.setData(currentPosOrderList);
                onSelectOrder(currentPosOrderList.get(0));
                etSearch.setText("");
            }
        } else {
            toastShort("无该订单，请核实后查询");
            resetEditText();
        }
    }
    /**
     * 订单选择
     *
     * @param originalPosOrder 订单
     */
    protected void initData(PosOrder originalPosOrder) {

        // Phone results can arrive without detail lines; when a local copy with the same number
        // exists, it replaces the entry in the list and is used instead.
        if (phonePosOrderList != null && phonePosOrderList.size() > 0 && originalPosOrder.getPosOrderDetails().size() == 0) {
            PosOrder newPosOrder = OrderImpl.getInstance().getOrderByNum(originalPosOrder.getOrderNo());
            if (newPosOrder != null && !TextUtils.isEmpty(newPosOrder.getOrderNo())) {
                int pos = -1;   //用本地订单替换列表中的同号订单
                for (int m = 0; m < currentPosOrderList.size(); m++){
                    if (currentPosOrderList.get(m).getOrderNo().equals(newPosOrder.getOrderNo())){
                        pos = m;
                        break;
                    }
                }
                if (pos >= 0){
                    currentPosOrderList.set(pos,newPosOrder);
                    selectOrderAdapter.setData(currentPosOrderList);
                }
                originalPosOrder = newPosOrder;
            }
        }

        if (!TextUtils.isEmpty(originalPosOrder.getOrderNo())) {
            posOrderDetailList = OrderImpl.getInstance().getPosOrderDetailList(originalPosOrder.getOrderNo());

            couponList = OrderImpl.getInstance().getPosCouponDetailList(originalPosOrder.getOrderNo());
            if (couponList != null && couponList.size() > 0) {
                for (PosOrderDetail p : couponList) {
                    // Coupon lines are refunded at the amount actually paid and are flagged as
                    // coupon returns tied to this order number.
                    p.setOrderDetailMoney(p.getOrderDetailPaymentMoney());
                    p.setOrderNo(originalPosOrder.getOrderNo());
                    p.setQuitCoupons(true);
                }
            }
        } else {
            posOrderDetailList = null;
            couponList = null;
        }

        canQuitCouponsMoney = 0;
        canQuitCouponList.clear();
        // Member info is dropped on every selection, so each refund flow has to load it again;
        // checkAgainstPosOrder and returnPoint do this.
        this.mVipUserInfo = null;

        // With no local detail lines, the order is fetched from the server, and the answer comes
        // back through onGetPosOrderOKByOrderNo.
        if ((posOrderDetailList == null || posOrderDetailList.size() == 0) && !TextUtils.isEmpty(originalPosOrder.getOrderNo())) {
            orderFindPre.getPosOrderByOrderNo(originalPosOrder.getOrderNo());
        }

        this.originalPosOrder = originalPosOrder;
        // Constant.sQuitPosOrder refers to the same object as originalPosOrder, so the details and
        // payments set next are visible through both.
        Constant.sQuitPosOrder = originalPosOrder;
        Constant.sQuitPosOrder.setPosOrderDetails(posOrderDetailList);

        List<Payment> payments = OrderImpl.getInstance().getPaymentList(this.originalPosOrder.getOrderNo());
        Constant.sQuitPosOrder.setPayments(payments);

        EventBus.getDefault().post(new QueryOrderEvent(0, originalPosOrder, posOrderDetailList));
    }

    //通过手机号码查询订单的回调
    @Override
    public void onGetOrderOkByPhone(List<OrderTemporary> orderTemporaries) {
        currentPosOrderList.clear();
        if (orderTemporaries == null || orderTemporaries.size() == 0) {
            toastShort("无该订单，请核实后查询");
        } else {
            for (OrderTemporary posOrderTemporary : orderTemporaries){
                PosOrder posOrder = fixOrderTemporary(posOrderTemporary);
                if (!TextUtils.isEmpty(posOrder.getOrderNo()) && (posOrder.getBranchNum() == LibConfig.BRANCH_NUM)){
                    currentPosOrderList.add(posOrder);
                }
            }
            phonePosOrderList = new ArrayList<>();
            phonePosOrderList.addAll(currentPosOrderList);


            allOrderNum = currentPosOrderList.size();
            selectOrderAdapter.setData(currentPosOrderList);
            etSearch.setText("");
            showLoadingComplete();
            resetPageList();
            if (currentPosOrderList.size() > 0) {
                PosOrder order = currentPosOrderList.get(0);
                onSelectOrder(order);
            }
        }
    }

    @Override
    public void onGetOrderFail() {
        showLoadingComplete();
        toastShort("无该订单，请核实后查询");
        selectOrderAdapter.setData(currentPosOrderList);
        onSelectOrder(emptyPosOrder);
    }

    /**
     * 初始化弹框控件
     */
    public void initProwView(View anchor) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_exit_order_filrate, null);
        RelayoutViewTool.relayoutViewWithScale((LinearLayout) view, BaseApplication.mScreenWidthScale);

        RecyclerView rcvTime = view.findViewById(R.id.pop_exit_order_filtrate_time);
        RecyclerView rcvType = view.findViewById(R.id.pop_exit_order_filtrate_order_type);
        RecyclerView rcvPayType = view.findViewById(R.id.pop_exit_order_filtrate_pay_type);
        RecyclerView rcvUser = view.findViewById(R.id.pop_exit_order_filtrate_operate);
        RecyclerView rcvDisType = view.findViewById(R.id.pop_exit_order_filtrate_discount_type);
        //select commit
        view.findViewById(R.id.pop_exit_order_filtrate_discount_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ORDER_QUERY_BY_FILTER_CONFIRM_TIMES);

                mPopupWindow.dismiss();
                linearLayoutSelectLay.setVisibility(View.VISIBLE);
                getSelectVisible();
                reInitSelect();

                // The query is posted to the list view's queue so it runs after the chip bar's
                // visibility change has been handled.
                mRcvSelectOrders.post(new Runnable() {
                    @Override
                    public void run() {
                        selectBySomething(false);
                    }
                });
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 5);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 5);
        GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 5);
        GridLayoutManager layoutManager4 = new GridLayoutManager(getContext(), 5);

        List<String> strList = new ArrayList<>();
        strList.add("全部");
        strList.add("今天");
        strList.add("昨天");
        strList.add("本周");
        strList.add("本月");

        List<String> disTypeList = new ArrayList<>();
        disTypeList.add("全部");
        disTypeList.add("会员");
        disTypeList.add("促销");
        disTypeList.add("消费券");
        disTypeList.add("经理折扣");

        List<String> orderTypeList = new ArrayList<>();
        orderTypeList.add("全部");
        orderTypeList.add("销售单");
        orderTypeList.add("退货单");

        // Copied into a new list so that inserting the "全部" entry at position 0 does not change
        // the list held by GlobalDataHelper.
        List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList = new ArrayList<>(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        PosScaleStyleTypeBean posScaleStyleTypeBean = new PosScaleStyleTypeBean();
        posScaleStyleTypeBean.setPaymentTypeName("全部");
        posScaleStyleTypeBeanList.add(0, posScaleStyleTypeBean);

        List<AppUser> userList = AppUserImpl.queryFilterUser();
        AppUser appUser = new AppUser();
        appUser.setApp_user_name("全部");
        userList.add(0, appUser);

        PopFiltrateOrderTimeAdapter adapter = new PopFiltrateOrderTimeAdapter(getContext(), strList, this);
        PopFiltrateOrderTypeAdapter layoutManager1Adapter = new PopFiltrateOrderTypeAdapter(getContext(), orderTypeList, this);
        PopFiltrateOrderPayTypeAdapter layoutManager2Adapter = new PopFiltrateOrderPayTypeAdapter(getContext(), posScaleStyleTypeBeanList, this);
        PopFiltrateOperateAdapter layoutManager3Adapter = new PopFiltrateOperateAdapter(getContext(), userList, this);
        PopFiltrateOrderDiscountAdapter layoutManager4Adapter = new PopFiltrateOrderDiscountAdapter(getContext(), disTypeList, this);

        rcvTime.setLayoutManager(layoutManager);
        rcvTime.setAdapter(adapter);

        rcvType.setLayoutManager(layoutManager1);
        rcvType.setAdapter(layoutManager1Adapter);

        rcvPayType.setLayoutManager(layoutManager2);
        rcvPayType.addItemDecoration(new SpacesItemDecoration(10));
        rcvPayType.setAdapter(layoutManager2Adapter);

        rcvUser.setLayoutManager(layoutManager3);
        rcvUser.setAdapter(layoutManager3Adapter);
        rcvUser.addItemDecoration(new SpacesItemDecoration(10));

        rcvDisType.setLayoutManager(layoutManager4);
        rcvDisType.setAdapter(layoutManager4Adapter);

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        Resources resources = null;
        Drawable drawable = new BitmapDrawable(resources, "");
        mPopupWindow.setBackgroundDrawable(drawable);
        mPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, SizeUtils.getWidthByScale(130), PixelUtil.sp2px(getContext(), 85));
    }

    /**
     * 获取变化筛选栏的隐藏和显示
     */
    private void getSelectVisible() {
        if (relativeLayoutTimeLay.getVisibility() != View.VISIBLE && relativeLayoutOrderTypeLay.getVisibility() != View.VISIBLE
                && relativeLayoutPayTypeLay.getVisibility() != View.VISIBLE && relativeLayoutAppUserLay.getVisibility() != View.VISIBLE &&
                relativeLayoutDisTypeLay.getVisibility() != View.VISIBLE) {
            linearLayoutSelectLay.setVisibility(View.GONE);
            Constant.rcyOrderRowNum = 8;
        } else {
            linearLayoutSelectLay.setVisibility(View.VISIBLE);
            Constant.rcyOrderRowNum = 7;
        }
    }

    //筛选时间的回调
    @Override
    public void onSelectItem(String time) {
        LogToFileUtils.getInstance().write("订单页 onSelectItem:" + time);
        mStrTime = time;
        if (time.equals("今天")) {
            TimeUtil timeUtil = TimeUtil.getInstance();
            mStrTime = timeUtil.getNowDateString("yyyy-MM-dd");
            timeUtil = TimeUtil.getInstance();
            mStrEndTime = timeUtil.getTomorrowString("yyyy-MM-dd");
        } else if (time.equals("昨天")) {
            TimeUtil timeUtil = TimeUtil.getInstance();
            mStrTime = timeUtil.getYesterdayDate("yyyy-MM-dd");
            timeUtil = TimeUtil.getInstance();
            mStrEndTime = timeUtil.getNowDateString("yyyy-MM-dd");
        } else if (time.equals("本周")) {
            TimeUtil timeUtil = TimeUtil.getInstance();
            mStrTime = timeUtil.getWeekStartDate("yyyy-MM-dd");
            mStrEndTime = TimeUtil.getInstance().getWeekEndDate("yyyy-MM-dd");
        } else if (time.equals("本月")) {
            TimeUtil timeUtil = TimeUtil.getInstance();
            mStrTime = timeUtil.getFirstOfMonth("yyyy-MM-dd");
            timeUtil = TimeUtil.getInstance();
            mStrEndTime = timeUtil.getCurrentMonthLastDay("yyyy-MM-dd");
        }
        textViewSelectTime.setText(time);
        if (!"全部".equals(time)){
            relativeLayoutTimeLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void mSelectOrderTypeItem(String type) {
        mStrOrderType = type;
        LogToFileUtils.getInstance().write("mSelectOrderTypeItem:" + type + "  mStrOrderType:=" + mStrOrderType);
        textViewSelectOrderType.setText(type);
        if (!"全部".equals(type)){
            relativeLayoutOrderTypeLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void mSelectOrderPayTypeItem(PosScaleStyleTypeBean type) {
        LogToFileUtils.getInstance().write("mSelectOrderPayTypeItem:" + type.getPaymentTypeName());
        mPosScaleStyleTypeBean = type;
        textViewSelectPayType.setText(type.getPaymentTypeName());
        if (!"全部".equals(type.getPaymentTypeName())){
            relativeLayoutPayTypeLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void mSelectOrderTypeItem(AppUser user) {
        mAppuser = user;
        textViewSelectAppUser.setText(user.getApp_user_name());
        if (!"全部".equals(user.getApp_user_name())){
            relativeLayoutAppUserLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectDiscountTypeItem(String type) {
        mStrDiscountType = type;
        textViewSelectDisType.setText(type);
        if (!"全部".equals(type)){
            relativeLayoutDisTypeLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_order_filtrate_iv:
                initProwView(etSearch);
                reSetSelect();
                break;
            case R.id.fragment_order_search_iv:
                // The search is done first and the box is cleared later by resetEditText.
                selectBySomething(false);
                resetEditText();
                break;
            case R.id.fragment_order_select_app_user_iv:
                relativeLayoutAppUserLay.setVisibility(View.GONE);
                textViewSelectAppUser.setText("全部");
                mAppuser = null;
                getSelectVisible();
                selectBySomething(false);
                break;
            case R.id.fragment_order_select_dis_type_iv:
                relativeLayoutDisTypeLay.setVisibility(View.GONE);
                textViewSelectDisType.setText("全部");
                mStrDiscountType = "";
                getSelectVisible();
                selectBySomething(false);
                break;
            case R.id.fragment_order_select_order_type_iv:
                relativeLayoutOrderTypeLay.setVisibility(View.GONE);
                textViewSelectOrderType.setText("全部");
                mStrOrderType = "";
                getSelectVisible();
                selectBySomething(false);
                break;
            case R.id.fragment_order_select_pay_type_iv:
                relativeLayoutPayTypeLay.setVisibility(View.GONE);
                textViewSelectPayType.setText("全部");
                mPosScaleStyleTypeBean = null;
                getSelectVisible();
                selectBySomething(false);
                break;
            case R.id.fragment_order_select_time_iv:
                relativeLayoutTimeLay.setVisibility(View.GONE);
                textViewSelectTime.setText("全部");
                mStrTime = "";
                getSelectVisible();
                selectBySomething(false);
                break;
            case R.id.iv_page_next:
                //下一组页码
                if (integerList.size() == MAX_PAGE_NUM && allPage > MAX_PAGE_NUM * (indexPage + 1)) {
                    indexPage++;
                    setIntegerList();
                }
                break;
            case R.id.iv_page_up:
                //上一组页码
                if (indexPage > 0) {
                    indexPage--;
                    setIntegerList();
                }
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    //延迟清空搜索框并重新获取焦点
    private void resetEditText() {
        // Clears the box and refocuses it 300 ms later on the main thread, after the search and
        // any setText it did have run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etSearch != null) {
                    etSearch.setText("");
                    etSearch.requestFocus();
                }
            }
        }, 300L);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            etSearch.setText("");
            resetFilter();
            resetOrder("");
        }
    }

    @Override
    public void onResult(String result) {
        super.onResult(result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        doScanResult(result);
    }

    /**
     * Feeds a scanned code into the search box and clicks the search button, so a scan follows
     * exactly the same path as a manual search.
     */
    public void doScanResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            etSearch.setText(result);
        }
        getView().findViewById(R.id.fragment_order_search_iv).performClick();
    }

    //重置查询订单
    protected void resetOrder(String data) {
        setAllOrderNum(data);
        resetPageList();
    }

    //选中当前页的第一个订单
    private void resetSelectPosOrder(){
        if (currentPosOrderList != null && currentPosOrderList.size() > 0) {
            selectOrderAdapter.mSelectPosition = 0;
            initData(currentPosOrderList.get(0));
        }
    }

    /**
     * Uses the same filters as getNewPosOrder in setCurrentData, so that the page count matches
     * the pages actually loaded.
     */
    protected void setAllOrderNum(String data) {
        allOrderNum = OrderImpl.getInstance().getNewPosOrderSize(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(),
                data, mStrTime, mStrEndTime, mStrOrderType, mPosScaleStyleTypeBean == null ? "" : mPosScaleStyleTypeBean.getPaymentTypeName() , mAppuser == null ? "" : mAppuser.getApp_user_name(), mStrDiscountType);
    }

    /**
     * Fills currentPosOrderList with one page. In phone mode it is a subList view of
     * phonePosOrderList: with 8 rows, offset 8 and 13 phone orders, 13 is not more than 16, so
     * rows 8 to 12 are shown. Otherwise the page comes from the local store with the current
     * filters.
     */
    protected void setCurrentData(String data) {
        if (PhoneUtil.isPhone(data) || phonePosOrderList.size() != 0){
            if (phonePosOrderList.size() > 0){
                int offset = getOffset();
                if (phonePosOrderList != null && phonePosOrderList.size() > Constant.rcyOrderRowNum + offset) {
                    currentPosOrderList = phonePosOrderList.subList(offset, Constant.rcyOrderRowNum + offset);
                } else if (phonePosOrderList != null && phonePosOrderList.size() <= Constant.rcyOrderRowNum + offset) {
                    currentPosOrderList = phonePosOrderList.subList(offset, phonePosOrderList.size());
                }
            }
        }else{
            currentPosOrderList = OrderImpl.getInstance().getNewPosOrder(Constant.rcyOrderRowNum, getOffset(), LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(),
                    data, mStrTime, mStrEndTime, mStrOrderType, mPosScaleStyleTypeBean == null ? "" : mPosScaleStyleTypeBean.getPaymentTypeName() , mAppuser == null ? "" : mAppuser.getApp_user_name(), mStrDiscountType);
        }
        selectOrderAdapter.mSelectPosition = 0;
        selectOrderAdapter.setData(currentPosOrderList);
    }

    /**
     * Row offset of the chosen page: (group × MAX_PAGE_NUM + slot) × rows. Group 1, slot 2 and 8
     * rows give (4 + 2) × 8 = 48.
     */
    protected int getOffset() {
        if (selectPage != -1) {
            return ((MAX_PAGE_NUM * indexPage + selectPage) * Constant.rcyOrderRowNum);
        }
        return 0;
    }

    protected void resetPageList() {
        if (allPage > 0) {
            selectPage = 0;
        }
        indexPage = 0;
        setAllPage();
        setIntegerList();
    }

    /**
     * Ceiling division of the match count by the page size: 17 orders at 8 rows give 3 pages, 16
     * give 2, and 0 gives 0.
     */
    private void setAllPage() {
        if (allOrderNum % Constant.rcyOrderRowNum == 0) {
            allPage = allOrderNum / Constant.rcyOrderRowNum;
        } else {
            allPage = allOrderNum / Constant.rcyOrderRowNum + 1;
        }
    }

    private void initOrderPage() {
        orderPageAdapter = new OrderPageAdapter(getContext(), integerList, page -> {
            if (!isDetached() && isAdded() && getView() != null) {
                selectPage = page;
                String search = etSearch.getText().toString().trim();
                setCurrentData(TextUtils.isEmpty(search) ? "" : search);
                resetSelectPosOrder();
            }
        });
        rv_order_page.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_order_page.setAdapter(orderPageAdapter);
    }

    /**
     * Builds the page numbers for the current group: indexPage 2 with allPage 10 gives 9 and 10,
     * and allPage 0 gives none. Before initOrderPage has made the adapter, only the list is
     * filled. With pages present, slot 0 is selected and the first page number becomes the current
     * one.
     */
    private void setIntegerList() {
        integerList.clear();
        int start = MAX_PAGE_NUM * indexPage + 1;
        int end = MAX_PAGE_NUM * (indexPage + 1);
        if (end > allPage) {
            end = allPage;
        }
        for (int i = start; i <= end; i++) {
            integerList.add(i);
        }
        if (orderPageAdapter == null) return;
        if (integerList.size() > 0) {
            orderPageAdapter.onPageSelect(0);
            orderPageAdapter.setCurrentPosition(start);
        }
        orderPageAdapter.resetData(integerList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_query;
    }

    @Override
    public boolean scanEnable() {
        return false;
    }

    @Override
    protected boolean shouldBindEvent() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        orderFindPre = new OrderFindPre(this);
        commonPre = new CommonPre(this);
        cardChangePre =new CardChangePre(this);
        orderQuitPre = new OrderQuitPre(this);

        initOrderPage();

        if (UserDao.isScanServe()){
            // On a scan-serve terminal, the search or send action or the Enter key runs the search
            // with a not-found toast; empty text is ignored, and the event is always consumed.
            etSearch.setOnEditorActionListener((v, actionId, event) -> {
                //输入完毕，按下软键盘上的搜索或发送键，或回车键
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    } else {
                        selectBySomething(true);
                    }
                }
                return true;
            });
        }

        Constant.rcyOrderRowNum = 8;
        mRcvSelectOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        selectOrderAdapter = new SelectOrderAdapter(getContext(), currentPosOrderList, this);
        mRcvSelectOrders.setAdapter(selectOrderAdapter);
        resetFilter();
        resetOrder("");

        etSearch.requestFocus();
    }

    //反结账
    public void againstRightClick(){
        // Online-paid orders are first checked with the payment service, using the paid amount in
        // whole cents without sign (25.6 gives 2560) and a flag for whether it is the only
        // payment. The answer comes back in the checkPayResult callbacks; any other order goes
        // straight to onOKClickNext.
        if (PayStyleImpl.getInstance().isOnlinePay(originalPosOrder)){
            int money = (int)(NumberUtil.mul(NumberUtil.getDotTwo(originalPosOrder.getOrderPaymentMoney()), 100));
            checkOrder(originalPosOrder, true, originalPosOrder.getPayments().size() == 1, Math.abs(money));
        }else{
            onOKClickNext();
        }
    }

    @Override
    public void OnFindOk(int vipPointLeft, VipUserInfo vipUserInfo) {
        OnFindOk(vipPointLeft, vipUserInfo, true);
    }

    @Override
    public void OnFindCrmOk(int vipPointLeft, VipUserInfo vipUserInfo) {
        OnFindOk(vipPointLeft, vipUserInfo, true);
    }

    @Override
    public void OnFindOk(int vipPointLeft, VipUserInfo vipUserInfo, boolean isLocal){
        showLoadingComplete();

        if (vipUserInfo != null){
            mVipUserInfo = vipUserInfo;
        }

        if (couponList.size() > 0){
            startCheckCouponList();
        }else{
           againstPosOrderStart();
        }
    }

    @Override
    public void getVipOk(int code, VipUserInfo vipUserInfo) {

    }

    @Override
    public void onSuffixFindVipUserInfoCRMOK(List<VipUserInfoCrm> vipUserInfoCrmList) {
    }

    @Override
    public void OnFindFailure(String message) {
    }

    @Override
    public void OnFindListOk(List<VipUserInfo> vipUserInfoList) {
    }

    @Override
    public void OnFindVipAnalyseOk(VipAnalyseInfo vipAnalyseInfo) {
    }

    @Override
    public void uploadTicketDetailOK() {
    }

    @Override
    public void onCompleteF() {

    }

    /**
     * 实施反结账，由子类实现
     */
    protected abstract void againstPosOrderFirstly();

    /*实际反结账处理*/
    protected abstract void againstPosOrderStart();

    /*退货处理，由子类实现*/
    protected abstract void doQuitOrder();

    /*退款成功*/
    protected abstract void returnAllMoneyOk(PosOrder posOrder);

    /**
     * 退回订单积分
     *
     * @param posOrder     退货单
     * @param isRefundFail 为true时积分只在本地标记为异常，不上传
     */
    protected void returnPoint(PosOrder posOrder, boolean isRefundFail) {
        // Points earned by the original order are reversed as a negative POINT_TYPE_GET record: 20
        // earned points become -20.
        int orderPoint = (int) originalPosOrder.getOrderPoint();
        // When no member was loaded but the order carries a card number or phone, a minimal member
        // is rebuilt from the order's card fields, so the point record has a holder.
        if ((posOrder.getOrderCardUserNum() != 0 || !TextUtils.isEmpty(posOrder.getOrderCardPhone())) && mVipUserInfo == null) {
            mVipUserInfo = new VipUserInfo();
            mVipUserInfo.setCard_print_num(posOrder.getOrderPrintedNum());
            mVipUserInfo.setCard_user_num(String.valueOf(posOrder.getOrderCardUserNum()));
            mVipUserInfo.setCard_user_cust_name(posOrder.getOrderCardUser());
            mVipUserInfo.setCard_user_type_code("" + posOrder.getOrderCardType());
            mVipUserInfo.setCard_user_type_name("" + posOrder.getOrderCardTypeDesc());
        }
        if (mVipUserInfo != null) {
            posOrder.setOrderPrintedNum(mVipUserInfo.getCard_print_num());
            posOrder.setVipUserInfo(mVipUserInfo);
            posOrder.setCustomerId(mVipUserInfo.getCustomer_id());
        }
        // Orders with neither a card user name nor a customer id have no points to reverse, so the
        // refund completes at once.
        if (TextUtils.isEmpty(posOrder.getOrderCardUser()) && TextUtils.isEmpty(posOrder.getCustomerId())) {
            returnAllMoneyOk(exitPosOrder);
            return;
        }

        ClientPoint clientPoint = ClientPointUtils.saveClientPoint(
                LibConfig.activeShiftTable,
                LibConfig.activeBranch,
                orderPoint * -1,
                String.valueOf(posOrder.getOrderCardUserNum()),
                posOrder.getOrderCardUser(),
                mVipUserInfo == null ? "" : mVipUserInfo.getCustomer_id(),
                posOrder.getOrderNo(),
                LibConfig.C_CLIENT_POINT_POS,
                LibConfig.POINT_TYPE_GET);
        if (clientPoint == null) {
            returnAllMoneyOk(exitPosOrder);
            return;
        }

        List<ClientPoint> clientPoints = new ArrayList<>();
        //退货积分为负数
        if (clientPoint.getClient_point_balance() > 0) {
            clientPoint.setClient_point_balance(clientPoint.getClient_point_balance() * -1);
        }
        clientPoints.add(clientPoint);
        posOrder.setOrderPoint(clientPoint.getClient_point_balance());
        posOrder.setOrderCardUserNum(clientPoint.getCard_user_num());
        posOrder.setOrderCardUser(clientPoint.getClient_point_cust_name());
        posOrder.setClientPoint(clientPoint);
        if (mVipUserInfo != null) {
            float cardPoint = 0;
            if (!TextUtils.isEmpty(mVipUserInfo.getCard_point())) {
                // The member's shown points are lowered by the reversed amount: "150" with -20
                // gives 130. An empty stored value leaves cardPoint at 0, so the text becomes
                // "0.0".
                cardPoint = clientPoint.getClient_point_balance() + Float.parseFloat(mVipUserInfo.getCard_point());
            }
            mVipUserInfo.setCard_point("" + cardPoint);
        }

        // On a normal refund, the upload's type 1 answer in uploadPointOk finishes the flow. After
        // a failed refund, the record is only flagged as an exception locally and the flow
        // finishes at once.
        if (!isRefundFail) {
            commonPre.uploadPointDetail(clientPoints, LibConfig.activeShiftTable.getBranchNum(), 1);
        } else {
            clientPoint.setIsException(true);
            ClientPointUtils.updateClientPoint(clientPoint);
            returnAllMoneyOk(exitPosOrder);
        }
    }

    /**
     * Decides whether the selected order may be reverse-settled; false always means the flow stops
     * here or continues elsewhere. It refuses orders from another shift, orders already returned,
     * orders with payment types that cannot be refunded, and promotion orders unless the sale
     * parameters allow them. With no order selected it returns true.
     */
    protected boolean checkAgainstPosOrder(){
        if (originalPosOrder != null){
            if (originalPosOrder.getShiftTableNum() != LibConfig.activeShiftTable.getShift_table_num()){
                toastShort("该订单不属于本班次，不允许反结账");
                return false;
            }
            if (OrderImpl.getInstance().getIsExitedGood(originalPosOrder) || OrderImpl.getInstance().getIsExitSourceOrder(originalPosOrder)) {
                PosOrder temp = OrderImpl.getInstance().getExitSourceOrder(originalPosOrder);
                if (temp != null) {
                    // When the order was already returned, this state name means the return order
                    // sits in the one-sided account module, which gets its own message.
                    if ("制单|取消".equals(temp.getOrderStateName())) {
                        toastShort("该订单的退货单已存在单边账功能中，无法重复退货！");
                    }else{
                        toastShort("该订单已退货，请勿重复退货");
                    }
                }
                return false;
            }

            List<Payment> payments = originalPosOrder.getPayments();
            for (Payment payment : payments){
                if ("储值卡".equals(payment.getPaymentPayBy()) || "礼品卡".equals(payment.getPaymentPayBy())){
                    if (payment.getPaymentCustNum() == 0){
                        toastShort("当前支付含有礼品卡1.0，不允许退货");
                        return false;
                    }
                }else if ("农信支付".equals(payment.getPaymentPayBy())){
                    toastShort("农信支付方式不支持退款！");
                    return false;
                }else if ("支付宝扫脸支付".equals(payment.getPaymentPayBy())) {
                    toastShort("支付宝刷脸支付单据不支持退款！");
                    return false;
                }else if ("积分消费".equals(payment.getPaymentPayBy())){
                    toastShort("有积分支付单据不支持退货！");
                    return false;
                }
            }

            List<PosOrderDetail> posOrderDetails = originalPosOrder.getPosOrderDetails();
            boolean isExitPolicy = false;
            for (int i = 0; i < posOrderDetails.size(); i++) {
                if (!TextUtils.isEmpty(posOrderDetails.get(i).getOrderDetailPolicyFid())) {
                    isExitPolicy = true;
                    break;
                }
            }
            if (!LibConfig.saleParamsBean.isCanReturnPolicyItem()) {
                if (isExitPolicy) {
                    toastShort("该订单含有促销商品，不允许反结账");
                    return false;
                }
            }

            int vipLeft = originalPosOrder.getOrderCardUserNum();
            // Member orders need network access. The member is loaded asynchronously and the
            // method returns false, so the flow resumes in OnFindOk rather than in the caller.
            if (vipLeft != 0){
                if (!NetUtil.getInstance().isNetworkConnected(getContext())){
                    toastShort("网络异常，请检查网络");
                    return false;
                }
                //会员订单先获取会员信息，结果在OnFindOk中继续处理
                if (vipDialogPre == null){
                    vipDialogPre = new AddVipDialogPre(this);
                }
                showLoadingDialog();
                vipDialogPre.getDetailMessage(String.valueOf(vipLeft), RetailPosManager.isOpenCrm());
                return false;
            }
            return true;
        }
        return true;
    }

    protected void jumpToQuit(){
        // Switches to fragment 4 and sets the return flag, but only when the foreground activity
        // is HomeActivity.
        if (AppManager.getInstance().currentActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).showFragments(4);
            ((HomeActivity) getActivity()).intoExitFragment = true;
        }
    }

    /**
     * Adds a fixed pixel gap below each grid item in the filter popup; the other sides get no
     * spacing.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

}
