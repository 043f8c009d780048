/*
 * Shows a member's paid-membership purchases and refunds the chosen one. initView checks the
 * network and creates two presenters. It then asks RefundVipPre for the member's purchases, which
 * arrive in purchaseReadSuccess(List); that method sorts them newest first, selects the first and
 * fills the right-hand panel. Refund re-reads the selected purchase by uid. The single-bean
 * purchaseReadSuccess confirms the refund. Online payments go through OrderQuitPre, whose
 * refundSuccess then calls refundVip; other payments call refundVip directly. refundVipSuccess
 * records the refund, prints it and reloads the member and the list. The list, the selection and
 * the member object are shared by all these steps.
 */
package com.norvador.pos.dialog.vip.refundvip;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipPurchaseRecordAdapter;
import com.norvador.pos.dialog.BaseDialog2;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.vip.VipCrmUpgradeDialog;
import com.norvador.pos.helper.FindVipInfoCardTypeHelper;
import com.norvador.pos.request.PayQuitRequest;
import com.norvador.pos.ui.order.OrderQuitPre;
import com.norvador.pos.ui.order.OrderQuitView;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.VipCRMLevelDetail;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;

public class VipPurchaseRecordDialog extends BaseDialog2 implements RefundVipView, OrderQuitView {
    /**
     * Filled by VipPurchaseRecordDialog_ViewBinding and set back to null when it unbinds.
     */
    protected RecyclerView rvPurchaseRecords;
    protected TextView tvExpireTime;
    protected TextView tvLevel;
    protected TextView tvPaymentMethod;
    protected TextView tvPaymentMoney;
    protected TextView tvPhone;
    protected TextView tvPurchaseTime;
    protected TextView tvPurchaseType;
    protected TextView tvStartTime;

    /**
     * RefundVipPre loads purchases and refunds the membership; OrderQuitPre refunds online
     * payments, and its results return through the OrderQuitView callbacks below.
     */
    private RefundVipPre returnVipPre;
    private OrderQuitPre orderQuitPre;
    private VipPurchaseRecordAdapter adapter;
    /**
     * The adapter is given this same list object, which is only cleared and refilled, never
     * reassigned.
     */
    private List<PurchaseReadBean> purchaseReadBeans = new ArrayList<>();

    /**
     * The purchase that the refund button and refundVipSuccess act on; it is null when nothing is
     * selected or the list is empty.
     */
    private PurchaseReadBean currentPurchaseReadBean = null;
    private VipUserInfo mVipUserInfo;

    /**
     * Told about the refreshed member after a successful refund, when it is set.
     */
    private VipCrmUpgradeDialog.Callback click;


    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(1100);
    }

    @Override
    protected int height() {
        return SizeUtils.getHeightByScale(800);
    }

    @Override
    protected void initView() {
        // Without a network nothing is set up: presenters, member and adapter all stay null and no
        // list is requested.
        if (!NetUtil.getInstance().isNetworkConnected(getContext())) {
            CustomToast.toastShort("网络异常请网络稳定后重试！");
            return;
        }

        returnVipPre = new RefundVipPre(this);
        orderQuitPre = new OrderQuitPre(this);


        if (getArguments() != null) {
            mVipUserInfo = (VipUserInfo) getArguments().getSerializable("mVipUserInfo");
            if (mVipUserInfo != null) {
                // The request is sent before the adapter exists; its result is delivered later
                // through purchaseReadSuccess(List).
                returnVipPre.findPurchase(mVipUserInfo.getCustomer_id());
            }
        }

        // A missing argument or a null member closes the dialog at once.
        if (mVipUserInfo == null) {
            CustomToast.toastShort("无可用会员");
            dismissAllowingStateLoss();
            return;
        }

        adapter = new VipPurchaseRecordAdapter(purchaseReadBeans, getContext());
        adapter.setOnRecordItemClick(new VipPurchaseRecordAdapter.OnRecordItemClick() {
            @Override
            public void onRecordItemClick(PurchaseReadBean bean) {
                // Selection is single: only items whose bill number equals the clicked one stay
                // selected, and all others are cleared.
                for (PurchaseReadBean purchaseReadBean : purchaseReadBeans) {
                    purchaseReadBean.setSelect(bean.getBill_no().equals(purchaseReadBean.getBill_no()));
                }
                adapter.notifyDataSetChanged();
                currentPurchaseReadBean = bean;
                updateRightUi();

            }
        });
        rvPurchaseRecords.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 5-pixel gap under every row.
        rvPurchaseRecords.addItemDecoration(new SpacesItemDecoration(5));
        rvPurchaseRecords.setAdapter(adapter);
    }


    public VipCrmUpgradeDialog.Callback getClick() {
        return click;
    }

    public void setClick(VipCrmUpgradeDialog.Callback click) {
        this.click = click;
    }

    /**
     * Gives every item the same bottom offset and leaves the other sides at zero.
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


    @Override
    protected int setContentViewId() {
        return R.layout.dialog_vip_purchase_record;
    }


    /**
     * Called from the debounced listeners that VipPurchaseRecordDialog_ViewBinding sets on the
     * cancel and refund views.
     */
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_refund:
                // A click that isFastClick reports as too quick is dropped and only logged.
                if (!CheckClickUtils.isFastClick()) {
                    if (!NetUtil.getInstance().isNetworkConnected(getContext())) {
                        CustomToast.toastShort("网络异常请网络稳定后重试！");
                        return;
                    }

                    if (currentPurchaseReadBean == null) {
                        CustomToast.toastShort("未选择订单");
                        return;
                    }

                    // The list's received money is checked first; the amount actually refunded is
                    // checked again after the re-read.
                    if (currentPurchaseReadBean.getReceived_money() == 0) {
                        CustomToast.toastShort("当前退款金额为0，无需退款");
                        return;
                    }

                    // Re-reads this purchase by uid; the result, with its refund money, arrives in
                    // purchaseReadSuccess(PurchaseReadBean).
                    returnVipPre.purchaseRead(currentPurchaseReadBean.getUid());
                } else {
                    LogToFileUtils.getInstance().write("VipPurchaseRecordDialog  退款过滤双击");
                }

                break;
        }
    }


    @Override
    public void purchaseReadSuccess(List<PurchaseReadBean> purchaseReadBeans) {
        this.purchaseReadBeans.clear();

        // Sorts by bill_time compared as strings, with the second argument first, so later times
        // come first whenever the time format sorts lexically.
        Collections.sort(purchaseReadBeans,
                (purchaseReadBean1, purchaseReadBean2) -> purchaseReadBean2.getBill_time().compareTo(purchaseReadBean1.getBill_time()));

        this.purchaseReadBeans.addAll(purchaseReadBeans);
        // The newest purchase is selected automatically. An empty result clears the selection, so
        // the refund button reports that no order is selected.
        if (this.purchaseReadBeans.size() > 0) {
            this.purchaseReadBeans.get(0).setSelect(true);
            currentPurchaseReadBean = this.purchaseReadBeans.get(0);
        } else {
            currentPurchaseReadBean = null;
            CustomToast.toastShort("当前会员无可退的购买记录");
        }
        updateRightUi();
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills or clears the detail panel from currentPurchaseReadBean.
     */
    private void updateRightUi() {
        // Skips all updates when the dialog is not showing, for example when results arrive after
        // it was hidden.
        if (!getDialog().isShowing()) {
            return;
        }
        if (currentPurchaseReadBean == null) {
            tvPhone.setText("");
            tvLevel.setText("");
            tvPurchaseType.setText("");
            tvPurchaseTime.setText("");
            tvPaymentMoney.setText("");
            tvPaymentMethod.setText("");
            tvStartTime.setText("");
            tvExpireTime.setText("");
        } else {
            tvPhone.setText(currentPurchaseReadBean.getPhone());
            // Looks up the level locally by level_id and shows fallback text when it is not found.
            VipCrmAmaLevel vipCrmAmaLevel = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelById(currentPurchaseReadBean.getLevel_id());
            if (vipCrmAmaLevel == null) {
                tvLevel.setText("不支持的会员等级");
            } else {
                tvLevel.setText(vipCrmAmaLevel.getLevel_name());
            }
            // category_id is looked up as a level detail, and its kind is shown as the purchase
            // type.
            VipCRMLevelDetail vipCrmLevelDetail = VipCrmAmaLevelImpl.getInstance().getVipCrmLevelDetailById(currentPurchaseReadBean.getCategory_id());
            if (vipCrmLevelDetail == null) {
                tvPurchaseType.setText("未知卡类型");
            } else {
                tvPurchaseType.setText(vipCrmLevelDetail.getKind());
            }
            tvPurchaseTime.setText(currentPurchaseReadBean.getBill_time());
            // Shows the received money behind a ¥ sign, formatted by %s.
            tvPaymentMoney.setText(String.format("¥%s", currentPurchaseReadBean.getReceived_money()));
            tvPaymentMethod.setText(currentPurchaseReadBean.getPayment_type());
            tvStartTime.setText(currentPurchaseReadBean.getStart_time());
            tvExpireTime.setText(currentPurchaseReadBean.getExpire_time());
        }
    }

    @Override
    public void returnEleCouponSuccess() {

    }

    @Override
    public void refundFailure(Payment payment) {

    }

    @Override
    public void returnEleCouponFailure() {

    }

    @Override
    public void refundSuccess(Payment payment) {
        returnVipPre.refundVip(currentPurchaseReadBean.getUid());
    }

    @Override
    public void saveRefundFailPosOrder() {

    }

    @Override
    public void OnFindOk(int apiCode, VipUserInfo mVipUserInfo, boolean interCepCard) {

    }

    @Override
    public void OnFindFailure(String message) {

    }

    @Override
    public void purchaseReadError(String message) {
        LogToFileUtils.getInstance().write("VipPurchaseRecordDialog 读取付费会员购买记录失败 msg=" + message);
        CustomToast.toastShort(message);
    }

    @Override
    public void refundVipSuccess() {
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.dialog_success)
                .setContent("会员退款成功")
                .setSingle(true)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void rightClick() {
                        // On confirm the member is searched again. Success replaces mVipUserInfo
                        // and notifies click, while failure keeps the old member; both then reload
                        // the purchase list.
                        FindVipInfoCardTypeHelper findVipInfoCardTypeHelper = new FindVipInfoCardTypeHelper(VipPurchaseRecordDialog.this);
                        findVipInfoCardTypeHelper.setOnResultInterface(new FindVipInfoCardTypeHelper.OnResultInterface() {
                            @Override
                            public void onResult(int apiCode, VipUserInfo mVipUserInfo) {
                                VipPurchaseRecordDialog.this.mVipUserInfo = mVipUserInfo;
                                if (click != null) {
                                    click.onCrmRenewOk(mVipUserInfo);
                                }
                                returnVipPre.findPurchase(VipPurchaseRecordDialog.this.mVipUserInfo.getCustomer_id());
                            }

                            @Override
                            public void fail(String message) {
                                returnVipPre.findPurchase(VipPurchaseRecordDialog.this.mVipUserInfo.getCustomer_id());
                            }
                        });
                        findVipInfoCardTypeHelper.search(mVipUserInfo);
                    }

                    @Override
                    public void leftClick() {

                    }
                }).create().show();


        // An unknown level is recorded with an empty level name.
        VipCrmAmaLevel vipCrmAmaLevel = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelById(currentPurchaseReadBean.getLevel_id());
        String levelName = "";
        if (vipCrmAmaLevel != null) {
            levelName = vipCrmAmaLevel.getLevel_name();
        }
        // The register key is built from the system book, branch, shift business day and machine
        // sequence.
        KeyGeneratorBizday keyGBString = KeyGeneratorBizdayImpl.getInstance().
                createSendCardCRM(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(),
                        LibConfig.activeShiftTable.getShiftTableBizday(), "S_SEND_CARD_CRM", LibConfig.activePosMachine.getPos_machine_sequence());
        // Stores a local register entry for the received money, with a refund label, the payment
        // type and the member's phone.
        CustomerRegisterImpl.getInstance().insertBeanByRefund(
                currentPurchaseReadBean.getReceived_money(),
                currentPurchaseReadBean.getCategory_id(), "退款",
                currentPurchaseReadBean.getPayment_type(),
                mVipUserInfo.getPhone(),
                keyGBString.getKeyGBString(), levelName, "");

        PrintUtil.printVIPRefund(mVipUserInfo, currentPurchaseReadBean);
    }


    @Override
    public void queryConsumedFail(String msg) {

    }

    @Override
    public void queryConsumedSuccess(TicketJsonResult jsonResult, String ticket) {

    }

    @Override
    public void checkSingleCouponResult(PosOrderDetail detail, CouponsBean couponsBean) {

    }

    @Override
    public void checkPayResultFail() {

    }

    @Override
    public void checkPayResultRefund() {

    }

    @Override
    public void checkPayResultRefundByOrderNo(String orderNo) {

    }

    @Override
    public void checkPayResultSuccess() {

    }

    @Override
    public void purchaseReadSuccess(PurchaseReadBean purchaseReadBean) {
        if (purchaseReadBean.getRefund_money() == 0) {
            CustomToast.toastShort("当前退款金额为0，无需退款");
            return;
        }
        // The confirmation shows refund_money and the payment type; only the right button
        // continues.
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_worn)
                .setContent("本次退款金额为" + purchaseReadBean.getRefund_money() + "元, 付款方式为" + purchaseReadBean.getPayment_type() + ", 确认要退款吗?")
                .setSingle(false)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void rightClick() {
                        showLoadingDialog();
                        // Online payment types are refunded through the payment service first; all
                        // other types go straight to refundVip.
                        if (PayStyleImpl.getInstance().isOnlinePay(purchaseReadBean.getPayment_type())) {
                            showLoadingDialog();
                            final Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
                            // Online settings, when present, overwrite the global app id and key
                            // in LibConfig; otherwise the values already there are used.
                            if (onlinePaySetting != null) {
                                LibConfig.APP_PAY_ID = onlinePaySetting.getApp_id();
                                LibConfig.APP_PAY_KEY = onlinePaySetting.getSecret();
                            }
                            PayQuitRequest payQuitRequest = new PayQuitRequest();
                            payQuitRequest.setApp_id(LibConfig.APP_PAY_ID);
                            payQuitRequest.setOutsubid(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(),LibConfig.activeShiftTable.getBranchNum()));
                            // The payment order number is the bill number with a "C" in front.
                            payQuitRequest.setOrder_no("C" + purchaseReadBean.getBill_no());
                            KeyGeneratorBizday keyGBString = RetailPosManager.getInstance().
                                    createDepositKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(),
                                            LibConfig.activeShiftTable.getShiftTableBizday(), "CARD_DEPOSIT", LibConfig.activePosMachine.getPos_machine_sequence());
                            // The refund number comes from a key generated from the CARD_DEPOSIT
                            // key name.
                            payQuitRequest.setRefund_no(keyGBString.getKeyGBString());
                            // The received money is multiplied by 100 and truncated to an int, so
                            // 30.5 becomes 3050.
                            payQuitRequest.setRefund_money((int) (purchaseReadBean.getReceived_money() * 100));
                            long date = System.currentTimeMillis();
                            payQuitRequest.setDate(TimeUtil.getInstance().stampToDate(date));
                            String random = UUIDUtils.getUUID32();
                            payQuitRequest.setRandom(random);


                            // The signature covers appId, outSubId, orderNo, random and date in
                            // this fixed order, with the key appended last. Its MD5 hex digest
                            // becomes the sign, so changing the order, a field or the date format
                            // changes the signature.
                            String source = "appId=" + payQuitRequest.getApp_id() + "&outSubId=" + payQuitRequest.getOutsubid()
                                    + "&orderNo=" + payQuitRequest.getOrder_no() + "&random=" + payQuitRequest.getRandom() + "&date="
                                    + TimeUtil.getInstance().getStringTime(payQuitRequest.getDate()) + "&key=" + LibConfig.APP_PAY_KEY;
                            String sign = DigestUtils.md5Hex(source);
                            payQuitRequest.setSign(sign);

                            // The outcome comes back through refundSuccess, which starts the
                            // membership refund, or through refundFailure.
                            orderQuitPre.refundGoods(payQuitRequest, null);
                        } else {
                            // The outcome of refundVip arrives in refundVipSuccess.
                            returnVipPre.refundVip(purchaseReadBean.getUid());
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                }).create().show();

    }
}
