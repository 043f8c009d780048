/*
 * Lists the active shift's abnormal POS orders and failed card deposits, and drives the steps that
 * settle each one with the server. The `type` field switches the screen between order mode and
 * deposit mode; the popup from `switchIv` sets it. Checking an order in order mode runs in this
 * order: an optional card-consume lookup, then an online-pay query, then pre-consume electronic
 * coupon checks, then parallel uploads. Each upload has a success flag, and `updatePosOrder`
 * finishes the order only when all five flags are true. In deposit mode, refunds first look up the
 * member and the original gift tickets, then check the payment and post the deposit through
 * `StrangePre`.
 */
package com.norvador.pos.ui.system.abnormal;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SingleLeftAdapter;
import com.norvador.pos.adapter.SingleSelectGoodsAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.CouponsPre;
import com.norvador.pos.dialog.CouponsView;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.request.GiftCardConsumeRequest;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.ui.vip.strange.StrangePre;
import com.norvador.pos.ui.vip.strange.StrangeView;
import com.norvador.pos.ui.vip.strange_exit.TicketFindPre;
import com.norvador.pos.ui.vip.strange_exit.TicketFindView;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosOrderState;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.TicketTemporary;
import com.norvador.poslib.model.VipStrageCardCampaign;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One fragment acts as view for four presenters (`AbnormalPre`, `StrangePre`, `TicketFindPre`,
 * `CouponsPre`) and as the left list's selection listener, so every asynchronous result lands in
 * one of the callbacks below and shares the same fields.
 */
public class AbnormalFragment extends BaseFragment implements View.OnClickListener, SingleLeftAdapter.OnSelectOrderListener, SingleLeftAdapter.SingleStrangeListener, AbnormalView, StrangeView, TicketFindView, CouponsView {
    /**
     * Minimum gap in milliseconds between check clicks, compared with `mLastClickTime` at the
     * start of the check-pay branch.
     */
    public static final long TIME_INTERVAL = 1000L;

    private RecyclerView recyclerViewLeft;
    private RecyclerView recyclerViewRight;
    private TextView textViewOrderTime;
    private TextView textViewVip;
    private TextView TicketTV;
    private TextView vipTV;
    private TextView pointNumTV;
    private TextView onlineTV;

    private SingleLeftAdapter adapter;
    private SingleSelectGoodsAdapter singleSelectGoodsAdapter;


    private TextView textViewGoodCollect;
    private TextView textViewSingle;
    private TextView textViewAll;
    private TextView textViewShould;
    private TextView textViewInFact;
    private TextView textViewChange;
    private TextView mTvCheckPay;
    private TextView mTvCopyOrder;
    private TextView mTvReturnPreConsumeCoupons;
    private TextView mTvBack;

    private AbnormalPre mPresenter;
    /**
     * Every order-mode callback reads this field. It is replaced only by `initData`, so a result
     * that arrives after the user selects another order applies to the newly selected one.
     */
    private PosOrder mSelectPosOrder;//当前选中单据

    private List<PosOrderDetail> posOrderDetailList;
    private List<PosOrder> posOrderList;

    private LinearLayout centerBottomLay;
    private RelativeLayout relativeLayoutVip;
    private RelativeLayout relativeLayoutTicket;


    /**
     * Rebuilt on each `startCheckPosOrder` from the stored-value and gift-card payments that still
     * carry a nonzero balance. `check()` then uploads one request per entry.
     */
    private List<VipConsumeModel> mVipConsumeList = new ArrayList<>();//多个会员消费支付信息
    private List<GiftCardConsumeRequest> mMercuryVipConsumeList = new ArrayList<>();//多个礼品卡消费支付信息
    /**
     * Both coupon lists are cleared and refilled in `startCheckPosOrder`. Mercury-type coupons go
     * to the first list, and other non-electronic coupons go to the second.
     */
    List<PosOrderDetail> mercuryCouponsList = new ArrayList<>();//mercury优惠券列表
    List<PosOrderDetail> useCouponsList = new ArrayList<>();//优惠券列表
    private long mLastClickTime = 0L;
    /**
     * Each flag is set to false when its request is sent and back to true by its success callback;
     * a failure leaves it false. `updatePosOrder` exits while any flag is false, so whichever
     * callback finishes last completes the order.
     */
    private boolean checkOnlinePaymentOk = true, uploadCouponsOk = true, uploadMercuryCouponsOk = true, uploadCardConsumeOk = true, uploadGiftCardOk = true;//在线支付是否校验成功、优惠券是否上传成功、mercury优惠券是否上传成功、会员消费是否上传成功、礼品卡卡消费是否上传成功
    private VipUserInfo mVipUserInfo;

    private StrangePre strangePre;
    private TicketFindPre ticketFindPre;
    private CouponsPre couponsPre;
    private List<TicketTemporary> ticketSendDetails;//原单赠券列表

    /**
     * Holds the selected record. `initViews` sets it to the first record and `onSingleStrange`
     * replaces it; `onStrangeSuccess` sets it to null once the record is handled.
     */
    private CardDepositFailed cardDepositFailed;//当前异常支付选择的

    private List<CardDepositFailed> cardDepositFailedList = new ArrayList<>();//当前未处理的储值失败记录

    private ImageView switchIv;

    private PopupWindow mPopupWindow;

    /**
     * A one-element list holding the record shown in the right pane, because
     * `SingleSelectGoodsAdapter.setDataCardDeposit` takes a list.
     */
    private List<CardDepositFailed> cardDepositFaileds = new ArrayList<>();//当前选中的储值失败记录
    private int type = 1;//1-订单 2-异常储值

    /**
     * `preConsumeCouponList` is the working list, from which reversed coupons are removed. The
     * copy keeps the full set, so `checkCouponIndex` indexes the copy and its size ends the check
     * chain, while `returnCouponIndex` indexes the working list.
     */
    private List<PosOrderDetail> preConsumeCouponList = new ArrayList<>();// 预消费电子券列表
    private List<PosOrderDetail> preConsumeCouponListCopy = new ArrayList<>();// 预消费电子券列表
    private int checkCouponIndex = 0;// 校验预消费电子券索引
    private int returnCouponIndex = 0;// 反核销预消费电子券索引
    /**
     * Chooses the branch in `checkElectronicCouponsOk`. True means the coupons are only being
     * verified as part of an order check; false means the results feed the reverse-consume prompt.
     */
    boolean onlyCheck = false;//是否只是校验

    @Override
    protected int getLayoutId() {
        return R.layout.system_abusual_fragment;
    }

    @Override
    protected void initViews(View mContentView) {
        // The presenter is created first because `initData`, called below for the first order, may
        // start a member lookup through it.
        mPresenter = new AbnormalPre(this);
        recyclerViewLeft = mContentView.findViewById(R.id.system_abnormal_fragment_recycle_);
        recyclerViewRight = mContentView.findViewById(R.id.system_abnormal_fragment_center_lay);

        textViewOrderTime = mContentView.findViewById(R.id.system_abnormal_fragment_order_center_order_time_des);
        textViewVip = mContentView.findViewById(R.id.system_abnormal_fragment_vip);

        relativeLayoutVip = mContentView.findViewById(R.id.abnormal_fragment_vip_lay);
        relativeLayoutTicket = mContentView.findViewById(R.id.abnormal_fragment_ticket_lay);

        onlineTV = mContentView.findViewById(R.id.abnormal_fragment_online_money);
        vipTV = mContentView.findViewById(R.id.abnormal_fragment_vip_money);
        pointNumTV = mContentView.findViewById(R.id.abnormal_fragment_point_num);
        TicketTV = mContentView.findViewById(R.id.abnormal_fragment_ticket_n);

        switchIv = mContentView.findViewById(R.id.system_abnormal_fragment_right_title_switch_iv);
        switchIv.setOnClickListener(this);

        textViewGoodCollect = mContentView.findViewById(R.id.system_abnormal_fragment_center_bottom_goods_num);
        textViewSingle = mContentView.findViewById(R.id.system_abnormal_fragment_center_bottom_single_dis_num);
        textViewAll = mContentView.findViewById(R.id.system_abnormal_fragment_center_bottom_all_dis_num);
        textViewShould = mContentView.findViewById(R.id.system_abnormal_fragment_center_bottom_should_num);
        textViewInFact = mContentView.findViewById(R.id.system_abnormal_fragment_center_bottom_in_fact_num);
        textViewChange = mContentView.findViewById(R.id.system_abnormal_fragment_center_bottom_change_num);
        mTvCheckPay = mContentView.findViewById(R.id.tv_check_pay);
        mTvCopyOrder = mContentView.findViewById(R.id.system_abnormal_fragment_copy);
        mTvReturnPreConsumeCoupons = mContentView.findViewById(R.id.tv_return_pre_consume_coupons);

        centerBottomLay = mContentView.findViewById(R.id.system_abnormal_fragment_center_bottom_lay);
        mTvBack = mContentView.findViewById(R.id.system_abnormal_fragment_back);

        mTvBack.setOnClickListener(this);
        mTvCheckPay.setOnClickListener(this);
        mTvCopyOrder.setOnClickListener(this);
        mTvReturnPreConsumeCoupons.setOnClickListener(this);
        // Abnormal orders are loaded for the system book and the active shift's branch and shift
        // number. The same query is repeated in `onHiddenChanged` so the list refreshes when the
        // fragment is shown again.
        posOrderList = OrderImpl.getInstance().getAbNormalPosOrderList(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShift_table_num());
        adapter = new SingleLeftAdapter(getContext(), posOrderList, (SingleLeftAdapter.OnSelectOrderListener) this);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewLeft.setAdapter(adapter);

        recyclerViewRight.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first order is selected automatically. The goods adapter has to exist before
        // `initData` runs, because `initData` sets its `type` and its data.
        if (posOrderList != null && posOrderList.size() > 0) {
            posOrderDetailList = OrderImpl.getInstance().getPosOrderDetailList(posOrderList.get(0).getOrderNo());
            singleSelectGoodsAdapter = new SingleSelectGoodsAdapter(getContext(), posOrderDetailList);
            initData(posOrderList.get(0));
        } else {
            singleSelectGoodsAdapter = new SingleSelectGoodsAdapter(getContext(), null);
        }
        recyclerViewRight.setAdapter(singleSelectGoodsAdapter);

        // These presenters are created after `initData`; the first-order path of `initData` uses
        // only `mPresenter`.
        strangePre = new StrangePre(this);
        ticketFindPre = new TicketFindPre(this);
        couponsPre = new CouponsPre(this);

        // The first failed deposit is preselected, so a check in deposit mode has a target even if
        // the user never taps a record.
        cardDepositFailedList = PayStyleImpl.getInstance().getCardDepositFailedList(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableNum());
        if (cardDepositFailedList != null && cardDepositFailedList.size() > 0) {
            cardDepositFailed = cardDepositFailedList.get(0);
        }

    }


    /**
     * Shows one order (or clears the pane when `posOrder` is null). It collects the pre-consume
     * coupons, starts a member lookup, reloads details and payments from storage, and marks each
     * payment group as usual or unusual.
     */
    private void initData(PosOrder posOrder) {
        preConsumeCouponList.clear();
        preConsumeCouponListCopy.clear();
        if (posOrder != null) {
            mTvCopyOrder.setVisibility(View.VISIBLE);

            // Any detail whose memo marks a pre-consume electronic coupon is collected, and its
            // presence makes the reverse-consume button visible.
            for (PosOrderDetail detail : posOrder.getPosOrderDetails()) {
                if (CouponsCheckUtil.isPreConsumeElectronicCoupon(detail.getOrderDetailMemo())) {
                    preConsumeCouponList.add(detail);
                    mTvReturnPreConsumeCoupons.setVisibility(View.VISIBLE);
                }
            }
            // The copy keeps the full coupon set that later chains index into, while the working
            // list can shrink.
            if (preConsumeCouponList.size() > 0) {
                preConsumeCouponListCopy.addAll(preConsumeCouponList);
            }
        } else {
            mTvCopyOrder.setVisibility(View.INVISIBLE);
            mTvReturnPreConsumeCoupons.setVisibility(View.INVISIBLE);
        }
        relativeLayoutVip.setVisibility(View.VISIBLE);
        relativeLayoutTicket.setVisibility(View.VISIBLE);
        // Cleared so the previous order's member is not carried over. The lookups below answer in
        // `getVipOk`, and the card user number is preferred over the phone number.
        mVipUserInfo = null;


        if (posOrder != null && posOrder.getOrderCardUserNum() != 0) {
            mPresenter.findVipByPrintNum(posOrder.getOrderCardUserNum() + "", RetailPosManager.isOpenCrm());
        } else if (posOrder != null && !TextUtils.isEmpty(posOrder.getOrderCardPhone())) {
            mPresenter.findByPhone(posOrder.getOrderCardPhone(), RetailPosManager.isOpenCrm());
        }


        // Type 1 tells the goods adapter to render order details; `initDataD` switches it to 2 for
        // deposit records.
        singleSelectGoodsAdapter.type = 1;
        mSelectPosOrder = posOrder;

        posOrderDetailList = new ArrayList<>();
        if (posOrder != null) {
            posOrderDetailList = OrderImpl.getInstance().getPosOrderDetailList(posOrder.getOrderNo());
            textViewOrderTime.setText(posOrder.getOrderTime());
            if (!TextUtils.isEmpty(posOrder.getOrderPrintedNum())) {
                textViewVip.setText("" + posOrder.getOrderPrintedNum());
                textViewVip.setVisibility(View.VISIBLE);
            } else {
                textViewVip.setText("");
            }

            // The payments are attached to the order because the check steps and callbacks iterate
            // `mSelectPosOrder.getPayments()` rather than querying storage again.
            List<Payment> paymentList = OrderImpl.getInstance().getPaymentList(posOrder.getOrderNo());
            List<PosOrderDetail> couponCollection = OrderImpl.getInstance().getCouponsDetailList(mSelectPosOrder.getOrderNo());
            mSelectPosOrder.setPayments(paymentList);

            // Any coupon detail at all marks the coupon row unusual. Only a later upload callback
            // turns it back to usual.
            boolean ticket = couponCollection.size() > 0;

            boolean onlineAbNormal = false, vipAbNormal = false;
            // A payment counts as unsettled while its balance is nonzero. For example, a
            // stored-value card payment with balance 12.5 marks the card row unusual, and an
            // online payment with balance 0 leaves the online row usual.
            for (Payment payment : paymentList) {
                if ("在线支付".equals(payment.getPaymentPayBy()) && payment.getPaymentBalance() != 0) {
                    onlineAbNormal = true;
                } else if (("储值卡".equals(payment.getPaymentPayBy()) || "礼品卡".equals(payment.getPaymentPayBy())) && payment.getPaymentBalance() != 0) {
                    vipAbNormal = true;
                }
            }

            updateRightPayStatus(onlineAbNormal, vipAbNormal, ticket);


            pointNumTV.setText(getResources().getText(R.string.usual));

            textViewGoodCollect.setText("");
            textViewSingle.setText("");
            textViewAll.setText("");
            // "Should pay" is the payment money minus the manager discount, formatted to two
            // decimals. For example, 100 and 5 give "95.00".
            textViewShould.setText(String.format("%1.2f", mSelectPosOrder.getOrderPaymentMoney() - mSelectPosOrder.getOrderMgrDiscountMoney()));
            textViewInFact.setText(String.format("%1.2f", mSelectPosOrder.getOrderPaymentMoney()));
            textViewChange.setText(String.format("%1.2f", mSelectPosOrder.getOrderChange()));
        } else {

            textViewOrderTime.setText("");
            textViewVip.setText("");
            TicketTV.setText(getResources().getText(R.string.usual));
            TicketTV.setTextColor(getResources().getColor(R.color.color_36935D));
            vipTV.setText(getResources().getText(R.string.usual));
            vipTV.setTextColor(getResources().getColor(R.color.color_36935D));
            onlineTV.setText(getResources().getText(R.string.usual));
            onlineTV.setTextColor(getResources().getColor(R.color.color_36935D));
            textViewShould.setText("");
            textViewInFact.setText("");
            textViewChange.setText("");
            posOrderDetailList = new ArrayList<>();
        }
        singleSelectGoodsAdapter.setData(posOrderDetailList);
        singleSelectGoodsAdapter.notifyDataSetChanged();
        centerBottomLay.setVisibility(View.VISIBLE);
    }

    /**
     * The server reports that the consume for `pay` exists. The stored-value payment with the same
     * payment number is zeroed and persisted, and the view is refreshed. `performClick` then
     * re-enters the check branch, whose `jumpToCheckPosOrder` queries the next unsettled card
     * payment or starts the full check; `mLastClickTime` is cleared so the repeat-click guard lets
     * that re-entry through.
     */
    @Override
    public void getCardConsumeByOrderNoOk(Payment pay) {
        if (mSelectPosOrder == null) {
            return;
        }
        for (Payment payment : mSelectPosOrder.getPayments()) {
            if ("储值卡".equals(payment.getPaymentPayBy())) {
                if (pay.getPaymentNo().equals(payment.getPaymentNo())) {
                    payment.setPaymentBalance(0);
                    OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                } else if (payment.getPaymentBalance() != 0) {
                    uploadCardConsumeOk = false;
                }
            }
        }
        initData(mSelectPosOrder);
        mLastClickTime = 0L;
        mTvCheckPay.performClick();
    }

    @Override
    public void getCardConsumeByOrderNoFail(int type) {
        String msg = type == 2 ? "当前订单卡未退款成功，是否退款，确定则再次发起退款" : "当前订单卡未扣款成功，是否补扣，补扣则再次发起扣款";
        // No dialog is built once the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_worn)
                .setSingle(false)
                .setContent(msg)
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void rightClick() {
                        startCheckPosOrder();
                    }

                    @Override
                    public void leftClick() {
                    }
                })
                .create()
                .show();
    }

    @Override
    public void getVipOk(int code, VipUserInfo vipUserInfo) {
        if (vipUserInfo != null) {
            mVipUserInfo = vipUserInfo;
            if (mSelectPosOrder != null) {
                // 回填订单的会员打印卡号字段
                mSelectPosOrder.setOrderPrintedNum(vipUserInfo.getCard_print_num());
            }
            if (type == 2) {
                if (cardDepositFailed != null) {
                    if (TextUtils.isEmpty(mVipUserInfo.getCard_balance()) || Double.parseDouble(mVipUserInfo.getCard_balance()) >= Math.abs(cardDepositFailed.getDeposit_money())) {
                        // The answer arrives in `onGetOK`, which decides whether redeemed gift
                        // tickets block the refund.
                        ticketFindPre.getTicketList(cardDepositFailed.getDeposit_old_fid());
                    } else {
                        toastShort("卡内余额不足，无法退款");
                        dismissLoadingDialog();
                        return;
                    }
                }
            }

        }
        // The loading dialog closes even after the ticket request is sent; `onGetOK` reopens it
        // only if the user confirms.
        dismissLoadingDialog();
    }

    @Override
    public void OnFindFailure(String msg) {
        CustomToast.toastShort(msg);
        dismissLoadingDialog();
    }

    /**
     * Each true argument paints its row with the unusual text in red, and each false argument
     * paints it with the usual text in green. Callbacks pass negated flags, so a pending upload
     * shows as unusual.
     */
    private void updateRightPayStatus(boolean onlineAbNormal, boolean vipAbNormal, boolean ticketAbNormal) {
        if (onlineAbNormal) {
            onlineTV.setText(getResources().getText(R.string.unusual));
            onlineTV.setTextColor(getResources().getColor(R.color.color_eb5455));
        } else {
            onlineTV.setText(getResources().getText(R.string.usual));
            onlineTV.setTextColor(getResources().getColor(R.color.color_36935D));
        }
        if (vipAbNormal) {
            vipTV.setText(getResources().getText(R.string.unusual));
            vipTV.setTextColor(getResources().getColor(R.color.color_eb5455));
        } else {
            vipTV.setText(getResources().getText(R.string.usual));
            vipTV.setTextColor(getResources().getColor(R.color.color_36935D));
        }
        if (ticketAbNormal) {
            TicketTV.setText(getResources().getText(R.string.unusual));
            TicketTV.setTextColor(getResources().getColor(R.color.color_eb5455));
        } else {
            TicketTV.setText(getResources().getText(R.string.usual));
            TicketTV.setTextColor(getResources().getColor(R.color.color_36935D));
        }
    }

    /**
     * When the fragment becomes visible, both lists are reloaded but only the current mode's list
     * is bound. The right pane keeps whatever it showed before.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            cardDepositFailedList = PayStyleImpl.getInstance().getCardDepositFailedList(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableNum());
            posOrderList = OrderImpl.getInstance().getAbNormalPosOrderList(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShift_table_num());
            if (type == 1) {
                adapter.setData(posOrderList);
            } else if (type == 2) {
                adapter.setData(cardDepositFailedList, 2, this);
                mTvCopyOrder.setVisibility(View.INVISIBLE);
                mTvReturnPreConsumeCoupons.setVisibility(View.INVISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_abnormal_fragment_right_title_switch_iv:
                initPopMoreModel(switchIv);
                break;
            // Switches back to order mode and selects the first order. `type` is set after
            // `initData`, which does not read it.
            case R.id.pop_system_single_more_model_order:
                adapter.setData(posOrderList);
                adapter.notifyDataSetChanged();
                if (posOrderList != null && posOrderList.size() > 0) {
                    initData(posOrderList.get(0));
                } else {
                    mTvCopyOrder.setVisibility(View.INVISIBLE);
                    mTvReturnPreConsumeCoupons.setVisibility(View.INVISIBLE);
                }
                this.type = 1;
                mPopupWindow.dismiss();
                break;
            case R.id.pop_system_single_more_model_strange:
                // This local shadows the field. The list is bound and its first record is
                // rendered and selected, but `cardDepositFailedList` is not changed here.
                List<CardDepositFailed> cardDepositFailedList = PayStyleImpl.getInstance().getCardDepositFailedList(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableNum());
                adapter.setData(cardDepositFailedList, 2, this);
                adapter.notifyDataSetChanged();
                if (cardDepositFailedList != null && cardDepositFailedList.size() > 0) {
                    this.cardDepositFailed = cardDepositFailedList.get(0);
                    initDataD(cardDepositFailedList.get(0));
                }
                mTvCopyOrder.setVisibility(View.INVISIBLE);
                mTvReturnPreConsumeCoupons.setVisibility(View.INVISIBLE);
                this.type = 2;
                mPopupWindow.dismiss();
                break;
            //触发对订单检查扣款的操作
            case R.id.tv_check_pay:
                // Rejects a click that comes within `TIME_INTERVAL` of `mLastClickTime`, then
                // requires a network connection before any request goes out.
                if ((System.currentTimeMillis() - mLastClickTime) < TIME_INTERVAL) {
                    toastShort("不要重复点击");
                    return;
                }
                mLastClickTime = System.currentTimeMillis();

                if (!NetUtil.getInstance().isNetworkConnected(getContext())) {
                    toastShort("请连接网络");
                    return;
                }
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_CHECK_SINGLE_ORDER_TIMES);
                if (type == 1) {
                    jumpToCheckPosOrder();
                } else if (type == 2) {
                    if (cardDepositFailed == null) {
                        toastShort("请选择要检查的订单");
                        return;
                    }
                    showLoadingDialog();
                    // A record with an old FID is a refund. The member is looked up first, and the
                    // flow resumes in `getVipOk`. Without a card number or a phone number it falls
                    // through to the direct check below.
                    if (cardDepositFailed.getDeposit_old_fid() != null) {
                        mVipUserInfo = null;
                        if (!TextUtils.isEmpty(cardDepositFailed.getCard_user_num())) {
                            mPresenter.findVipByPrintNum(cardDepositFailed.getCard_user_num(), RetailPosManager.isOpenCrm());
                            return;
                        } else if (!TextUtils.isEmpty(cardDepositFailed.getCard_phone())) {
                            mPresenter.findByPhone(cardDepositFailed.getCard_phone(), RetailPosManager.isOpenCrm());
                            return;
                        }
                    }
                    // The text before the first ";" in the deposit memo is the pay type. A memo of
                    // "1;x" gives "1" and queries the online pay result through
                    // `checkDepositOrder`. Any other non-empty prefix, such as "3;x", asks the
                    // presenter to check by deposit FID and payment type name.
                    String payType = cardDepositFailed.getDeposit_memo().substring(0, cardDepositFailed.getDeposit_memo().indexOf(";"));
                    if (!TextUtils.isEmpty(payType) && !payType.equals("1")) {
                        mPresenter.checkDeposit(cardDepositFailed.getDeposit_fid(), cardDepositFailed.getDeposit_payment_type_name(), "", "");
                    } else {
                        checkDepositOrder(cardDepositFailed);
                    }
                }
                break;
            case R.id.system_abnormal_fragment_copy://复制
                // Third-party sale-mode orders and refund-linked orders (those with a ref bill
                // number) are refused. Nothing happens when no cash screen instance is registered.
                if (CashModeUtils.isThirdSaleModePosOrder(mSelectPosOrder)) {
                    toastShort("第三方销售模式单据不支持该操作");
                    return;
                }
                // 拷贝订单
                if (mSelectPosOrder != null) {
                    if (Constant.cashFragmentInstance != null) {
                        if (!TextUtils.isEmpty(mSelectPosOrder.getOrderRefBillno())) {
                            toastShort("退款单边账不可拷贝单据！");
                            return;
                        }
                        // The copy keeps every line except those of type "消费券". Kept lines lose
                        // their member tag and all policy and promotion flags, so the copied lines
                        // carry no promotion state from the original sale.
                        PosOrder result = RetailPosManager.getInstance().copyPosOrder(mSelectPosOrder);

                        List<PosOrderDetail> details = new ArrayList<>();
                        if (result.getPosOrderDetails() != null) {
                            for (PosOrderDetail detail : result.getPosOrderDetails()) {
                                if (!"消费券".equals(detail.getOrderDetailType())) {
                                    TagUtils.removeVipTag(detail);
                                    detail.setOrderDetailPolicyFid("");
                                    detail.setOrderDetailPolicyPromotionFlag(false);
                                    detail.setOrderDetailPolicyPromotionMoneyFlag(false);
                                    detail.setOrderDetailPolicyPromotionQuantityFlag(false);
                                    detail.setOrderDetailPolicyDiscountFlag(false);
                                    detail.setOrderDetailPolicyPresentFlag(false);
                                    // The item and, for a nonzero grade number, its grade are
                                    // reloaded from local storage and attached to the line. A
                                    // grade that is not found leaves the copied grade number in
                                    // place.
                                    PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(detail.getItemNum());
                                    if (detail.getItemGradeNum() != 0) {
                                        PosItemGrade itemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(detail.getItemGradeNum(), posItem.getItem_num());
                                        if (itemGrade != null) {
                                            detail.setItemGradeNum(itemGrade.getItem_grade_num());
                                            detail.setPosItemGrade(itemGrade);
                                        }
                                    }
                                    detail.setPosItem(posItem);
                                    details.add(detail);
                                }
                            }
                        }

                        result.setPosOrderDetails(details);
                        //设置当前支点的单据编号
                        ShiftTable activeShiftTable = LibConfig.activeShiftTable;

                        PosMachine activePosMachine = LibConfig.activePosMachine;
                        // A fresh POS_ORDER key for the current book, branch, business day and
                        // machine sequence becomes the new order number. The key record is saved
                        // before the order takes that number.
                        KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance()
                                .createPosOrderKG(
                                        activeShiftTable.getSystemBookCode(),
                                        activeShiftTable.getBranchNum(),
                                        activeShiftTable.getShiftTableBizday(),
                                        "POS_ORDER",
                                        activePosMachine.getPos_machine_sequence());
                        KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);

                        // The copy is reset as a new sale. State 1 comes from `PosOrderStateUtil`;
                        // the operator and payee are the current user; the salesperson is the
                        // current user only when the sale parameters say so. The date is now, the
                        // pay and external numbers are blank, and the payment list is empty.
                        PosOrderState state = PosOrderStateUtil.getOrderState(1);
                        result.setOrderStateCode(state.ORDER_STATE_CODE);
                        result.setOrderStateName(state.ORDER_STATE_NAME);
                        result.setOrderOperator(LibConfig.activeAppUser.getApp_user_name() + "");
                        if (LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()) {
                            result.setOrderSoldBy(LibConfig.activeAppUser.getApp_user_name() + "");
                        } else {
                            result.setOrderSoldBy("");
                        }
                        result.setOrderPayee(LibConfig.activeAppUser.getApp_user_name() + "");
                        result.setOrderDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
                        result.setOrderPayNo("");
                        result.setOrderExternalNo("");
                        result.setOrderNo(keyGeneratorBizday.getKeyGBString());
                        result.setPayments(new ArrayList<Payment>());

                        // 订单拷贝到下单界面，优惠券相关金额需要清空
                        result.setOrderCouponPaymentMoney(0);
                        result.setOrderCouponTotalMoney(0);
                        result.setOrderMgrDiscountMoney(0);

                        if (!NetUtil.getInstance().isNetworkConnected(getContext())) {//无网络情况下，不能保留原单绑定的会员信息
                            result.setOrderPrintedNum("");
                            result.setOrderCardUser("");
                            result.setCustomerId("");
                            result.setOrderCardUserNum(0);
                            result.setOrderCardTypeDesc("");
                            result.setOrderCardType(0);
                        }
                        // Loads the copy into the cash screen and then switches the host activity
                        // to it, which requires the host to be a `HomeActivity`.
                        Constant.cashFragmentInstance.refreshGoodsListByCollection(result);
                        ((HomeActivity) getActivity()).jumpToCash();
                    }
                } else {
                    toastShort("请选择单据！");
                }
                break;
            case R.id.system_abnormal_fragment_back:
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(1);
                break;
            case R.id.tv_return_pre_consume_coupons:
                if (!Networks.isNetworkConnected(getContext())) {
                    CustomToast.toastShort(getResources().getString(R.string.net_check));
                    return;
                }
                // The coupon lists are rebuilt from the selected order's details. `onlyCheck` is
                // false, so the check results decide which coupons go into the reverse-consume
                // prompt.
                onlyCheck = false;
                preConsumeCouponList.clear();
                preConsumeCouponListCopy.clear();
                for (PosOrderDetail detail : mSelectPosOrder.getPosOrderDetails()) {
                    if (CouponsCheckUtil.isPreConsumeElectronicCoupon(detail.getOrderDetailMemo())) {
                        preConsumeCouponList.add(detail);
                        mTvReturnPreConsumeCoupons.setVisibility(View.VISIBLE);
                    }
                }
                if (preConsumeCouponList.size() > 0) {
                    preConsumeCouponListCopy.addAll(preConsumeCouponList);
                }
                if (preConsumeCouponList != null && preConsumeCouponList.size() > 0) {
                    checkCouponIndex = 0;
                    // Only the first coupon is checked here. `checkElectronicCouponsOk` checks the
                    // rest one by one through `checkCouponIndex`.
                    couponsPre.checkElectronicCoupons(preConsumeCouponList.get(0).getOrderDetailItemSerialNumber(), CouponsCheckUtil.getElectronicCouponType(preConsumeCouponList.get(0).getOrderDetailMemo()), mSelectPosOrder.getOrderNo());
                } else {
                    toastShort("无可反核销的电子券");
                }
                break;
            default:

                break;

        }
    }

    /**
     * The last stored-value payment with a nonzero balance wins. If one exists, the server is
     * first asked whether its consume already happened (`getCardConsumeByOrderNoOk` or
     * `getCardConsumeByOrderNoFail`). Otherwise the full check starts directly.
     */
    private void jumpToCheckPosOrder() {
        if (mSelectPosOrder != null) {
            boolean hasCardPayment = false;
            String cardNum = "";
            Payment pays = null;
            List<Payment> paymentList = OrderImpl.getInstance().getPaymentList(mSelectPosOrder.getOrderNo());
            for (Payment payment : paymentList) {
                if (payment.getPaymentPayBy().equals("储值卡") && payment.getPaymentBalance() != 0) {
                    hasCardPayment = true;
                    cardNum = payment.getPaymentCustNum() + "";
                    pays = payment;
                }
            }
            if (hasCardPayment && !TextUtils.isEmpty(cardNum)) {
                showLoadingDialog();
                mPresenter.getCardConsumeByOrderNo(cardNum, pays);
            } else {
                startCheckPosOrder();
            }
        }
    }

    /**
     * 开始检查
     */
    private void startCheckPosOrder() {
        // Resets all five flags and rebuilds the upload lists. It then runs the first step in
        // sequence: the online-pay query, else pre-consume coupon verification, else the uploads
        // in `check()`.
        if (mSelectPosOrder != null) {
            checkOnlinePaymentOk = true;
            uploadCouponsOk = true;
            uploadMercuryCouponsOk = true;
            uploadCardConsumeOk = true;
            uploadGiftCardOk = true;
            mercuryCouponsList.clear();
            useCouponsList.clear();
            List<PosOrderDetail> couponCollection = OrderImpl.getInstance().getCouponsDetailList(mSelectPosOrder.getOrderNo());
            if (couponCollection.size() > 0) {
                // Mercury coupons and ordinary coupons are queued for upload. Other electronic
                // coupons are not uploaded; only the pre-consume ones are verified later.
                for (PosOrderDetail posOrderDetail : couponCollection) {
                    if (CouponsCheckUtil.isMercuryCoupon(posOrderDetail.getOrderDetailMemo())) {//mercury优惠券
                        mercuryCouponsList.add(posOrderDetail);
                    } else if (!CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())) {//非电子券 上传订单优惠券信息
                        useCouponsList.add(posOrderDetail);
                    }
                }
            }
            List<Payment> paymentList = OrderImpl.getInstance().getPaymentList(mSelectPosOrder.getOrderNo());
            mSelectPosOrder.setPayments(paymentList);
            boolean hasOnlinePayment = false;

            // The current shift supplies the branch, shift, business day, terminal and operator
            // stamped on every consume request built below.
            ShiftTable shiftTable = RetailPosManager.getInstance().getCurrentShiftTableSafely();

            mVipConsumeList.clear();//清空会员消费数据
            mMercuryVipConsumeList.clear();//清空礼品卡消费数据
            for (Payment payment : mSelectPosOrder.getPayments()) {
                // Only card and gift payments whose balance is still nonzero produce a request. An
                // online payment only sets `hasOnlinePayment`, whatever its balance.
                if (("储值卡".equals(payment.getPaymentPayBy()) || "礼品卡".equals(payment.getPaymentPayBy()))
                        && payment.getPaymentBalance() != 0) {//此支付方式扣款失败
                    if ("礼品卡".equals(payment.getPaymentPayBy())) {
                        // The gift-card request carries the payment number and the card print
                        // number. `uploadGiftCardConsumeOk` later matches the print number back to
                        // the payment to zero its balance.
                        GiftCardConsumeRequest consumeRequest = new GiftCardConsumeRequest();
                        consumeRequest.setAma_branch_num(shiftTable.getBranchNum() + "");
                        consumeRequest.setAmount(NumberUtil.getNewFloatString(payment.getPaymentPaid()));
                        consumeRequest.setBook_code(shiftTable.getSystemBookCode());
                        consumeRequest.setOperation_before_balance("10000");
                        consumeRequest.setOperation_equipment(shiftTable.getShiftTableTerminalId());
                        consumeRequest.setOperation_time(TimeUtil.getInstance().getNowDateString());
                        consumeRequest.setOperation_user(shiftTable.getShift_table_userName());
                        consumeRequest.setTrade_no(payment.getOrderNo());
                        consumeRequest.setRelation_payment_no(payment.getPaymentNo());
                        consumeRequest.setUser_card_number(payment.getPaymentCardPrintNum());
                        consumeRequest.setPayCardCode(payment.getPaymentBillNo());
                        consumeRequest.setCardId(payment.getPaymentCustNum());
                        mMercuryVipConsumeList.add(consumeRequest);
                    } else {
                        // `consume_bill_num` is the payment number, which `uploadCardConsumeOk`
                        // compares to find and zero the matching payment. A new 32-character UUID
                        // is generated on every check attempt.
                        VipConsumeModel pay = new VipConsumeModel();
                        pay.setConsume_order_no(mSelectPosOrder.getOrderNo() + "");
                        pay.setBranch_num(shiftTable.getBranchNum());
                        pay.setShift_table_num(shiftTable.getShiftTableNum() + "");
                        pay.setShift_table_bizday(shiftTable.getShiftTableBizday());
                        pay.setCard_user_num(payment.getPaymentCustNum() + "");
                        pay.setConsume_point(0);
                        pay.setCustomerId(mSelectPosOrder.getCustomerId());
                        pay.setConsume_discount(1);
                        pay.setConsume_round(payment.getPaymentRound());
                        pay.setConsume_money(payment.getPaymentMoney());
                        pay.setConsume_operator(shiftTable.getShiftTableUserName());
                        pay.setConsume_bill_num(payment.getPaymentNo() + "");
                        pay.setConsume_memo("");
                        pay.setConsume_category(1);
                        pay.setConsume_machine(shiftTable.getShiftTableTerminalId());
                        pay.setConsume_merchant_flag(false);
                        pay.setConsume_seller(mSelectPosOrder.getOrderSoldBy());
                        pay.setPaycode(payment.getPaycode());
                        pay.setConsume_uuid(UUIDUtils.getUUID32());
                        // The present money is sent, and marked as calculated on the POS, only
                        // when the present-money pay rate is enabled.
                        if (LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
                            pay.setPos_cal_present(true);//pos端计算赠送金额
                            pay.setConsume_present_money(payment.getCardPresentMoney());
                        }
                        // Merchant and stall numbers are attached only when the payment has a
                        // positive merchant number.
                        if (payment.getMerchantNum() > 0) {
                            pay.setMerchant_num(payment.getMerchantNum());
                            pay.setStall_num(payment.getStallNum());
                        }
                        mVipConsumeList.add(pay);
                    }
                } else if ("在线支付".equals(payment.getPaymentPayBy())) {
                    hasOnlinePayment = true;
                }
            }
            //是否检查在线支付结果
            if (hasOnlinePayment) {
                checkOnlinePaymentOk = false;
                checkOnlinePay();
            } else {
                if (preConsumeCouponListCopy != null && preConsumeCouponListCopy.size() > 0) {
                    checkCouponIndex = 0;
                    preConsumeCouponList.clear();
                    preConsumeCouponList.addAll(preConsumeCouponListCopy);
                    onlyCheck = true;
                    couponsPre.checkElectronicCoupons(preConsumeCouponListCopy.get(0).getOrderDetailItemSerialNumber(), CouponsCheckUtil.getElectronicCouponType(preConsumeCouponListCopy.get(0).getOrderDetailMemo()), mSelectPosOrder.getOrderNo());
                } else {
                    onlyCheck = false;
                    check();
                }
            }
        }
    }

    /**
     * Sends all pending uploads at once, clearing each group's flag first. When there is nothing
     * to upload, `updatePosOrder` runs directly and succeeds only if the earlier steps left their
     * flags true.
     */
    private void check() {
        if (mercuryCouponsList.size() > 0 ||
                mMercuryVipConsumeList.size() > 0 ||
                useCouponsList.size() > 0 ||
                mVipConsumeList.size() > 0) {//有需要上传的数据
            // Several card consumes share one flag. Each success callback recomputes it from all
            // stored-value balances, so it becomes true only after every payment is zeroed.
            if (mVipConsumeList.size() > 0) {//有会员消费信息
                uploadCardConsumeOk = false;
                for (VipConsumeModel pay : mVipConsumeList) {
                    mPresenter.uploadCardConsume(pay);
                }
            }
            if (useCouponsList.size() > 0) {//有优惠券消费信息
                uploadCouponsOk = false;
                mPresenter.uploadCouponList(mSelectPosOrder, useCouponsList);
            }
            if (mercuryCouponsList.size() > 0) {
                uploadMercuryCouponsOk = false;
                mPresenter.uploadMercuryCouponList(mercuryCouponsList, mSelectPosOrder);
            }
            if (mMercuryVipConsumeList.size() > 0) {//有礼品卡信息
                uploadGiftCardOk = false;
                for (GiftCardConsumeRequest consumeRequest : mMercuryVipConsumeList) {
                    mPresenter.uploadGiftCardConsume(mSelectPosOrder, consumeRequest);
                }
            }
            showLoadingDialog();
        } else {//无需上传的数据
            updatePosOrder();
        }
    }

    /**
     * Builds a signed pay-result query for a failed deposit and hands it to the presenter with the
     * record. The result comes back through `onCheckDepositOk` or `onCheckDepositFail`.
     */
    private void checkDepositOrder(CardDepositFailed pos) {
        LibConfig.APP_PAY_ID = RetailPosManager.getInstance().getOnlinePaySetting().getApp_id();
        LibConfig.APP_PAY_KEY = RetailPosManager.getInstance().getOnlinePaySetting().getSecret();
        boolean pos_deposit_to_center_account = RetailPosManager.getInstance().getOnlinePaySetting().getPos_deposit_to_center_account();
        PayResultRequest payResultRequest = new PayResultRequest();
        payResultRequest.setApp_id(LibConfig.APP_PAY_ID);

        // When deposits go to the center account, the out-sub ID comes from
        // `getCardDepositPayOutId` with 99. Otherwise it comes from `getPayOutId` with the branch
        // number.
        if (pos_deposit_to_center_account) {
            payResultRequest.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().getCardDepositPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), 99));
        } else {
            payResultRequest.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().
                    getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum()));
        }

        // A refund queries "A" plus the old FID and carries the deposit FID as the refund number.
        // A plain deposit queries "A" plus its own FID; for example, FID "D7" gives "AD7".
        if (pos.getDeposit_old_fid() != null) {
            payResultRequest.setOrder_no("A" + pos.getDeposit_old_fid());
            payResultRequest.setRefund_no(pos.getDeposit_fid());
        } else {
            payResultRequest.setOrder_no("A" + pos.getDeposit_fid());
        }
        payResultRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        // The random value is a UUID with its dashes removed, which leaves 32 hex characters.
        payResultRequest.setRandom(UUID.randomUUID().toString().trim().replaceAll("-", ""));
        // Signature input in fixed order: appId, outSubId, orderNo, random, date, then the key. It
        // is hashed with MD5 into lowercase hex. The refund number is not part of the signed
        // string.
        String s = "appId=" + payResultRequest.getApp_id() + "&" +
                "outSubId=" + payResultRequest.getOut_sub_id() + "&" +
                "orderNo=" + payResultRequest.getOrder_no() + "&" +
                "random=" + payResultRequest.getRandom() + "&" +
                "date=" + TimeUtil.getInstance().getStringTime(payResultRequest.getDate()) + "&" +
                "key=" + LibConfig.APP_PAY_KEY;
        payResultRequest.setSign(DigestUtils.md5Hex(s));
        mPresenter.checkPayResultDeposit(payResultRequest, pos);
    }

    /**
     * Same signing scheme as `checkDepositOrder`, but the out-sub ID comes from the order's own
     * book and branch, and the answer arrives in `checkSuccess`, `checkPayFailure` or
     * `checkPayError`.
     */
    private void checkOnlinePay() {
        LibConfig.APP_PAY_ID = RetailPosManager.getInstance().getOnlinePaySetting().getApp_id();
        LibConfig.APP_PAY_KEY = RetailPosManager.getInstance().getOnlinePaySetting().getSecret();
        PayResultRequest payResultRequest = new PayResultRequest();
        payResultRequest.setApp_id(LibConfig.APP_PAY_ID);
        payResultRequest.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().
                getPayOutId(mSelectPosOrder.getSystemBookCode(), mSelectPosOrder.getBranchNum()));
        // A refund-linked order queries its pay number, or its ref bill number if it has none,
        // with the order number as the refund number. Otherwise, for order "1001": no pay number
        // gives "1001"; a single-character pay number "2" gives "10012"; a longer one, "P88", is
        // used alone.
        if (!TextUtils.isEmpty(mSelectPosOrder.getOrderRefBillno())) {
            payResultRequest.setOrder_no(TextUtils.isEmpty(mSelectPosOrder.getOrderPayNo()) ? mSelectPosOrder.getOrderRefBillno() : mSelectPosOrder.getOrderPayNo());
            payResultRequest.setRefund_no(mSelectPosOrder.getOrderNo());
        } else {
            payResultRequest.setOrder_no(TextUtils.isEmpty(mSelectPosOrder.getOrderPayNo())
                    ? mSelectPosOrder.getOrderNo()
                    : mSelectPosOrder.getOrderPayNo().length() == 1
                    ? mSelectPosOrder.getOrderNo() + mSelectPosOrder.getOrderPayNo()
                    : mSelectPosOrder.getOrderPayNo());
        }

        payResultRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        payResultRequest.setRandom(UUID.randomUUID().toString().trim().replaceAll("-", ""));
        String s = "appId=" + payResultRequest.getApp_id() + "&" +
                "outSubId=" + payResultRequest.getOut_sub_id() + "&" +
                "orderNo=" + payResultRequest.getOrder_no() + "&" +
                "random=" + payResultRequest.getRandom() + "&" +
                "date=" + TimeUtil.getInstance().getStringTime(payResultRequest.getDate()) + "&" +
                "key=" + LibConfig.APP_PAY_KEY;
        payResultRequest.setSign(DigestUtils.md5Hex(s));
        mPresenter.checkPayResult(payResultRequest);
    }

    @Override
    public void checkSuccess(PayResultBean data) {
        checkOnlinePaymentOk = true;
        if (mSelectPosOrder == null) {
            LogToFileUtils.getInstance().write("mSelectPosOrder null");
            return;
        }
        mSelectPosOrder.setTransactionNo(data.getTransaction_no());//设置结算单号
        if ((mSelectPosOrder.getOrderCardUserNum() != 0 || !TextUtils.isEmpty(mSelectPosOrder.getOrderCardPhone()))
                && mVipUserInfo == null) {
            mVipUserInfo = new VipUserInfo();
            mVipUserInfo.setCard_print_num(mSelectPosOrder.getOrderPrintedNum());
            mVipUserInfo.setCard_user_num(mSelectPosOrder.getOrderCardUserNum() + "");
            mVipUserInfo.setCard_user_cust_name(mSelectPosOrder.getOrderCardUser());
            mVipUserInfo.setCard_user_type_code(mSelectPosOrder.getOrderCardType() + "");
            mVipUserInfo.setCard_user_type_name(mSelectPosOrder.getOrderCardTypeDesc() + "");
        }
        // Each online payment's outstanding balance becomes its received, money, buyer and paid
        // amounts before the balance is zeroed. For example, a balance of 30 gives 30 for each
        // amount and 0 remaining. The balance has to be read before the last assignment clears it.
        for (Payment payment : mSelectPosOrder.getPayments()) {
            if ("在线支付".equals(payment.getPaymentPayBy())) {
                payment.setPaymentReceive(payment.getPaymentBalance());
                payment.setPaymentMoney(payment.getPaymentBalance());//实际支付金额
                payment.setPaymentBuyerMoney(payment.getPaymentBalance());//买家应付金额
                payment.setPaymentPaid(payment.getPaymentBalance());//实收金额
                payment.setPaymentCardBalance(0);//会员卡支付，卡内余额变化
                payment.setPaymentChange(0);//设置找零为0
                payment.setPaymentBalance(0);//在线支付扣款成功
                payment.setPaymentAcctNo("POS消费");
                payment.setPayment_transaction_no(data.getTransaction_no());
                // The final pay name comes from the pay log's type when a pay log exists,
                // otherwise from the top-level type. A name containing "支付宝" stores the buyer ID
                // as the Alipay user ID, and one containing "微信" stores it as the open ID.
                if (data.getPay_log() != null) {
                    PayResultBean.PayLogBean payLog = data.getPay_log();
                    payment.setPaymentPayBy(StringUtil.getFinalPayName(payLog.getPay_type()));
                    if (!TextUtils.isEmpty(payment.getPaymentPayBy())) {
                        if (payment.getPaymentPayBy().contains("支付宝")) {
                            mSelectPosOrder.setAlipayUserId(payLog.getBuyer_user_id());
                        } else if (payment.getPaymentPayBy().contains("微信")) {
                            mSelectPosOrder.setOpenId(payLog.getBuyer_user_id());
                        }
                    }
                } else {
                    payment.setPaymentPayBy(StringUtil.getFinalPayName(data.getPay_type()));
                    if (!TextUtils.isEmpty(payment.getPaymentPayBy())) {
                        if (payment.getPaymentPayBy().contains("支付宝")) {
                            mSelectPosOrder.setAlipayUserId(data.getBuyer_user_id());
                        } else if (payment.getPaymentPayBy().contains("微信")) {
                            mSelectPosOrder.setOpenId(data.getBuyer_user_id());
                        }
                    }
                }

                // The bill number is the order number followed by the pay number, if there is one.
                payment.setPaymentBillNo(mSelectPosOrder.getOrderNo() + (TextUtils.isEmpty(mSelectPosOrder.getOrderPayNo()) ? "" : mSelectPosOrder.getOrderPayNo()));
                TagUtils.addPaymentMemo(payment);
                // When a scale payment type with the same name is flagged to make payment equal
                // source, the old source is appended to the memo and the pay name becomes the
                // source. For example, memo "A", source "B" and pay "X" give memo "A;B" and source
                // "X".
                for (PosScaleStyleTypeBean posScaleStyleTypeBean : GlobalDataHelper.getInstance().getAllPosScaleTypeList()) {
                    if (payment.getPaymentPayBy().equals(posScaleStyleTypeBean.getPaymentTypeName())) {
                        if (posScaleStyleTypeBean.getPosPaymentEqualSource()) {
                            if (!TextUtils.isEmpty(mSelectPosOrder.getOrderSource())) {
                                // 将原订单来源 写入订单注记
                                if (!TextUtils.isEmpty(mSelectPosOrder.getOrderMemo())) {
                                    String orderMemo = mSelectPosOrder.getOrderMemo();
                                    String orderSource = mSelectPosOrder.getOrderSource();
                                    mSelectPosOrder.setOrderMemo(orderMemo + ";" + orderSource);
                                } else {
                                    String orderSource = mSelectPosOrder.getOrderSource();
                                    mSelectPosOrder.setOrderMemo(orderSource);
                                }
                            }
                            // 将支付方式 写入订单来源
                            mSelectPosOrder.setOrderSource(payment.getPaymentPayBy());
                        }
                    }
                }
                // Both the payment and the order's pay information are persisted inside the loop,
                // once per online payment.
                OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                OrderImpl.getInstance().updatePosOrderPayInfo(mSelectPosOrder);
            }
        }
        updateRightPayStatus(!checkOnlinePaymentOk,
                !uploadCardConsumeOk || !uploadGiftCardOk,
                !uploadCouponsOk || !uploadMercuryCouponsOk);

        // Continues with coupon verification over the copy, or with the uploads. The only-check
        // path reads the copy alone, so the working list is not refilled here.
        if (preConsumeCouponListCopy != null && preConsumeCouponListCopy.size() > 0) {
            checkCouponIndex = 0;
            onlyCheck = true;
            couponsPre.checkElectronicCoupons(preConsumeCouponListCopy.get(0).getOrderDetailItemSerialNumber(), CouponsCheckUtil.getElectronicCouponType(preConsumeCouponListCopy.get(0).getOrderDetailMemo()), mSelectPosOrder.getOrderNo());
        } else {
            onlyCheck = false;
            check();
        }
    }

    /**
     * Runs after every step and upload, and proceeds only once all five flags are true. It then
     * persists the order status, prints with mode 2, posts the order, removes it from the list and
     * selects the next order, or clears the pane when none is left.
     */
    private void updatePosOrder() {
        if (!uploadCouponsOk || !uploadMercuryCouponsOk || !uploadCardConsumeOk || !uploadGiftCardOk || !checkOnlinePaymentOk) {
            return;
        }
        showLoadingComplete();
        OrderImpl.getInstance().updatePosOrderStatus(mSelectPosOrder);
        PrintUtil.printOrder(mSelectPosOrder, 2);
        mPresenter.postPosOrderInfo(mSelectPosOrder, false);
        toastShort("当前订单检查成功");
        if (posOrderList != null) {
            posOrderList.remove(mSelectPosOrder);
            if (posOrderList.size() > 0) {
                initData(posOrderList.get(0));
            } else {
                initData(null);
            }
            adapter.setData(posOrderList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The online flag stays false, so the chain stops here and nothing is uploaded until the user
     * checks again.
     */
    @Override
    public void checkPayFailure(PayResultRequest checkPayResultRequest) {
        if (checkPayResultRequest != null && !TextUtils.isEmpty(checkPayResultRequest.getCheckMsg())) {
            toastShort(checkPayResultRequest.getCheckMsg());
        } else {
            toastShort("订单状态查询失败，请稍后重试");
        }
        showLoadingComplete();
    }

    @Override
    public void checkPayError(PayResultRequest checkPayResultRequest) {
        toastShort("订单状态查询失败，请稍后重试");
        showLoadingComplete();
    }

    /**
     * Each upload success sets its flag, repaints the status rows and tries to finish the order.
     */
    @Override
    public void uploadMercuryCouponListOK() {
        uploadMercuryCouponsOk = true;
        updateRightPayStatus(!checkOnlinePaymentOk,
                !uploadCardConsumeOk || !uploadGiftCardOk,
                !uploadCouponsOk || !uploadMercuryCouponsOk);
        updatePosOrder();
    }

    /**
     * The message is shown and loading ends; the flag stays false, so `updatePosOrder` will not
     * finish this attempt.
     */
    @Override
    public void uploadMercuryCouponListFail(String msg) {
        toastShort(msg);
        showLoadingComplete();
    }

    @Override
    public void uploadCouponsListOk() {
        uploadCouponsOk = true;
        updateRightPayStatus(!checkOnlinePaymentOk,
                !uploadCardConsumeOk || !uploadGiftCardOk,
                !uploadCouponsOk || !uploadMercuryCouponsOk);

        updatePosOrder();
    }

    @Override
    public void uploadCouponsListFail(String msg) {
        toastShort(msg);
        showLoadingComplete();
    }

    @Override
    public void uploadAnonymousCouponsListFail(String msg) {
        toastShort(msg);
        showLoadingComplete();
    }

    /**
     * Payments are taken from the order the presenter passes back. The gift payment whose card
     * print number matches the request is zeroed and persisted, and any other gift payment still
     * carrying a balance keeps the flag false.
     */
    @Override
    public void uploadGiftCardConsumeOk(PosOrder posOrder, GiftCardConsumeRequest consumeRequest) {
        uploadGiftCardOk = true;
        for (Payment payment : posOrder.getPayments()) {
            if ("礼品卡".equals(payment.getPaymentPayBy())) {
                if (consumeRequest.getUser_card_number().equals(payment.getPaymentCardPrintNum())) {
                    payment.setPaymentBalance(0);
                    OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                } else if (payment.getPaymentBalance() != 0) {
                    uploadGiftCardOk = false;
                }
            }
        }

        updateRightPayStatus(!checkOnlinePaymentOk,
                !uploadCardConsumeOk || !uploadGiftCardOk,
                !uploadCouponsOk || !uploadMercuryCouponsOk);
        updatePosOrder();
    }

    @Override
    public void uploadCardCOnsumeFailure(VipConsumeModel vipConsumePay) {
        toastShort("当前订单检查失败");
        showLoadingComplete();
    }

    /**
     * Works like the gift-card callback but matches payment number against `consume_bill_num`.
     * With stored-value payments P1 and P2, P1's success zeroes P1 and leaves the flag false
     * because P2 is unsettled; P2's success then sets it true.
     */
    @Override
    public void uploadCardConsumeOk(VipConsumeModel consumeModel) {
        uploadCardConsumeOk = true;
        if (mSelectPosOrder == null) {
            LogToFileUtils.getInstance().write("mSelectPosOrder null");
            return;
        }
        for (Payment payment : mSelectPosOrder.getPayments()) {
            if ("储值卡".equals(payment.getPaymentPayBy())) {
                if (consumeModel.getConsume_bill_num().equals(payment.getPaymentNo())) {
                    payment.setPaymentBalance(0);
                    OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                } else if (payment.getPaymentBalance() != 0) {
                    uploadCardConsumeOk = false;
                }
            }
        }
        updateRightPayStatus(!checkOnlinePaymentOk,
                !uploadCardConsumeOk || !uploadGiftCardOk,
                !uploadCouponsOk || !uploadMercuryCouponsOk);
        updatePosOrder();
    }

    @Override
    public void uploadGiftCardConsumeFail(PosOrder posOrder, GiftCardConsumeRequest consumeRequest) {
        toastShort("当前订单检查失败");
        showLoadingComplete();
    }

    /**
     * Both consume-check outcomes end the attempt with a toast. An empty message from a failed
     * check gets a default text.
     */
    @Override
    public void onCheckConsumeUnKnow(String msg) {
        toastShort(msg);
        showLoadingComplete();
    }

    @Override
    public void onCheckConsumeFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            toastShort("暂时扣款未知，请稍后处理");
        } else {
            toastShort(msg);
        }
        showLoadingComplete();
    }

    /**
     * The deposit payment was confirmed. For the five listed online channels, the stored failed
     * record is updated with the channel name before the deposit JSON is posted.
     * `onStrangeSuccess` or `onStrangeFailure` answers.
     */
    @Override
    public void onCheckDepositOk(String payId, String payNo, String channelNo) {
        String s = createStrangeJson(cardDepositFailed, payId, payNo, channelNo);
        if (payId.equals("支付宝") || payId.equals("微信支付") ||
                payId.equals("移动和包支付") || payId.equals("云闪付") || payId.equals("翼支付")) {
            PayStyleImpl.getInstance().getAndUpdateCardDepositFailed(cardDepositFailed.getDeposit_fid(), payId);
        }
        strangePre.strangeCardQuest(s);
    }

    @Override
    public void onCheckDepositFail(String msg) {
        toastShort(msg);
        showLoadingComplete();
    }

    /**
     * Serializes the selected failed deposit as the body of the card-deposit request. With no
     * record it returns the empty result string without building JSON.
     */
    private String createStrangeJson(CardDepositFailed cardDepositFailed, String payDesc, String payNo, String channelNo) {
        String result = "";
        if (cardDepositFailed == null) {
            return result;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", cardDepositFailed.getBranch_num());
            jsonObject.put("shift_table_num", cardDepositFailed.getShift_table_num());
            jsonObject.put("shift_table_bizday", cardDepositFailed.getShift_table_bizday());
            jsonObject.put("card_user_num", cardDepositFailed.getCard_user_num());
            jsonObject.put("deposit_cash", cardDepositFailed.getDeposit_cash());
            jsonObject.put("deposit_money", cardDepositFailed.getDeposit_money());
            jsonObject.put("deposit_point", cardDepositFailed.getDeposit_point());
            jsonObject.put("deposit_machine", LibConfig.activePosMachine.getPos_machine_terminal_id());
            jsonObject.put("deposit_operator", cardDepositFailed.getDeposit_operator());
            jsonObject.put("deposit_payment_type", cardDepositFailed.getDeposit_payment_type());
            jsonObject.put("deposit_payment_type_name", payDesc);
            jsonObject.put("deposit_fid", cardDepositFailed.getDeposit_fid());
            jsonObject.put("deposit_channel_no", channelNo);
            jsonObject.put("deposit_operate_phone", cardDepositFailed.getCard_phone());//上传储值手机号

            String deposit_memo = cardDepositFailed.getDeposit_memo();
            // Only the memo text after the first ";" is sent. For example, "1;note" sends "note";
            // the prefix is the pay type read in `onClick` and `strangeExit`.
            jsonObject.put("deposit_memo", deposit_memo.substring(deposit_memo.indexOf(";") + 1));
            // A refund adds a ticket order number of old FID plus "A" (a suffix, unlike the "A"
            // prefix used in `checkDepositOrder`), the repealed flag, the member's customer ID when
            // a member is known, and the original seller.
            if (cardDepositFailed.getDeposit_old_fid() != null) {
                jsonObject.put("ticket_order_no", cardDepositFailed.getDeposit_old_fid() + "A");
                jsonObject.put("deposit_repealed", true);
                jsonObject.put("customer_id", mVipUserInfo == null ? null : mVipUserInfo.getCustomer_id());

                jsonObject.put("deposit_old_fid", cardDepositFailed.getDeposit_old_fid());
                jsonObject.put("deposit_seller", cardDepositFailed.getDeposit_seller());
            }
            // The deposit FID is passed through `VipUtil.getStringAes`, then encrypted with
            // `AesUtil.encryptStr`, keyed by the system book code joined with the branch number.
            String depositFid = VipUtil.getInstance().getStringAes(cardDepositFailed.getDeposit_fid());
            jsonObject.put("depositCrypt", AesUtil.encryptStr(LibConfig.activeShiftTable.getSystem_book_code() + LibConfig.activeShiftTable.getBranchNum(), depositFid));
            jsonObject.put("deposit_pay_no", payNo);
            jsonObject.put("deposit_category", 1);

            Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
            // Branch 99 is written as the account branch only when the center-account setting is
            // on and the pay description is one of the five online channels.
            boolean isOnlineChannel = payDesc.equals("微信支付") || payDesc.equals("支付宝") || payDesc.equals("云闪付") || payDesc.equals("移动和包支付") || payDesc.equals("翼支付");
            if (onlinePaySetting != null && onlinePaySetting.getPos_deposit_to_center_account() && isOnlineChannel) {
                // 储值入中心账号
                jsonObject.put("account_branch_num", 99);
            }

            // 储值
            jsonObject.put("type", LibConfig.POINT_TYPE_GET);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        result = jsonObject.toString();
        return result;
    }

    @Override
    public void onSelectOrder(PosOrder posOrder) {
        initData(posOrder);
    }

    @Override
    public void onSingleStrange(CardDepositFailed cardDepositFailed) {
        this.cardDepositFailed = cardDepositFailed;
        initDataD(cardDepositFailed);
    }

    /**
     * Renders a failed deposit in the right pane. "Should" shows the deposit money, "in fact"
     * shows the deposit cash, and change is fixed at "0". The online row is always marked unusual,
     * and the member and coupon rows are hidden.
     */
    private void initDataD(CardDepositFailed cardDepositFailed) {
        singleSelectGoodsAdapter.type = 2;
        cardDepositFaileds.clear();
        cardDepositFaileds.add(cardDepositFailed);
        singleSelectGoodsAdapter.setDataCardDeposit(cardDepositFaileds);
        singleSelectGoodsAdapter.notifyDataSetChanged();
        textViewOrderTime.setText(cardDepositFailed.getDeposit_start_date());
        textViewVip.setText(cardDepositFailed.getDeposit_physical_num());
        textViewShould.setText(String.format("%1.2f", cardDepositFailed.getDeposit_money()));
        textViewInFact.setText(String.format("%1.2f", cardDepositFailed.getDeposit_cash()));
        textViewChange.setText("0");
        onlineTV.setText(getResources().getText(R.string.unusual));
        onlineTV.setTextColor(getResources().getColor(R.color.color_eb5455));
        relativeLayoutVip.setVisibility(View.INVISIBLE);
        relativeLayoutTicket.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the mode menu under the switch icon, twice its width and 10 pixels below it. Both
     * menu items route to `onClick`, which dismisses this popup after switching mode.
     */
    private void initPopMoreModel(View view) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pop_system_signlet_model, null);

        View orderTV = linearLayout.findViewById(R.id.pop_system_single_more_model_order);
        View strangeTV = linearLayout.findViewById(R.id.pop_system_single_more_model_strange);

        orderTV.setOnClickListener(this);
        strangeTV.setOnClickListener(this);

        mPopupWindow = new PopupWindow(linearLayout, view.getWidth() * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mPopupWindow.showAsDropDown(view, 0, 10);
    }

    @Override
    public void onGetOptionalDepositSuccess(boolean isHasOptionalUseCode, VipStrangeCardWithGiftInfo strangeCardWithGiftInfo, VipStrageCardCampaign cardCampaign, JsonArray usePolicyArray) {

    }

    @Override
    public void onGetOptionalDepositFailure() {

    }

    /**
     * Applies gift policies stored on the record, then saves the deposit with the record's card
     * type, print number and phone. It marks the record handled, rebinds the list and shows its
     * first remaining record. The record is read here before it is set to null below.
     */
    @Override
    public void onStrangeSuccess(CardDeposit cardDeposit) {
        toastShort("处理成功，已存入平台");
        if (cardDepositFailed != null && !TextUtils.isEmpty(cardDepositFailed.getDeposit_gifted_json())) {
            strangePre.applyOptionalDeposit(cardDepositFailed.getDeposit_gifted_json(), null);
        }

        cardDeposit.setCard_type(cardDepositFailed.getCard_type());
        cardDeposit.setCard_print_num(cardDepositFailed.getCard_print_num());
        cardDeposit.setCard_phone(cardDepositFailed.getCard_phone());
        PayStyleImpl.getInstance().saveCardDeposit(cardDeposit, mVipUserInfo);
        PayStyleImpl.getInstance().changeCardDepositFailed(cardDepositFailed.getDeposit_fid());
        cardDepositFailedList = PayStyleImpl.getInstance().getCardDepositFailedList(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableNum());
        adapter.setData(cardDepositFailedList, 2, this);
        adapter.notifyDataSetChanged();
        cardDepositFaileds.clear();
        if (cardDepositFailedList.size() > 0) {
            cardDepositFaileds.add(cardDepositFailedList.get(0));
        }
        singleSelectGoodsAdapter.setDataCardDeposit(cardDepositFaileds);
        singleSelectGoodsAdapter.notifyDataSetChanged();
        cardDepositFailed = null;

        // The deposit's points are added to the member's card points before printing. For example,
        // card points "120" plus 30 gives "150.0".
        float point = 0.00f;
        float baseCardPoint = 0.00f;
        try {
            point = Float.parseFloat(cardDeposit.getDeposit_point() + "");
            baseCardPoint = Float.parseFloat(TextUtils.isEmpty(mVipUserInfo.getCard_point()) ? "0" : mVipUserInfo.getCard_point());

            mVipUserInfo.setCard_point(String.valueOf(baseCardPoint + point));
        } catch (Exception e) {
            point = 0.00f;
        }
        PrintUtil.printCardStrange(0, (float) cardDeposit.getDeposit_cash(), cardDeposit, mVipUserInfo, 0, String.valueOf(point), "会员卡储值", String.valueOf(cardDeposit.getDeposit_money()), null);

    }


    @Override
    public void onStrangeFailure(CardDeposit cardDeposit) {
        toastShort("处理失败,请重新检查");

    }

    /**
     * Checks the gift tickets from the original deposit. If any ticket has state code 3, the sale
     * parameter either blocks the refund or asks for confirmation. With none, the refund continues
     * straight away.
     */
    @Override
    public void onGetOK(List<TicketTemporary> ticketSendDetails) {
        this.ticketSendDetails = ticketSendDetails;
        boolean isOneCheckCoupon = false;
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            for (int i = 0; i < this.ticketSendDetails.size(); i++) {
                if (this.ticketSendDetails.get(i).getTicket_send_state_code() == 3) {
                    isOneCheckCoupon = true;
                    break;
                }
            }
        }

        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.STORE_RETURN_ORDER_CONFIRM_TIMES);
        if (LibConfig.saleParamsBean.isDisable_cancel_deposit_with_coupon() && isOneCheckCoupon) {
            toastShort("原单赠券已核销，无法退款");
            dismissLoadingDialog();
        } else if (isOneCheckCoupon && !LibConfig.saleParamsBean.isDisable_cancel_deposit_with_coupon()) {
            dismissLoadingDialog();
            AddVipNotFoundDialog dialog = new AddVipNotFoundDialog(getContext(), R.drawable.icon_worn, "原单赠券已核销，是否继续退款", getString(R.string.sure_), getString(R.string.cancel));
            dialog.show();
            dialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                @Override
                public void onNext() {
                    showLoadingDialog();
                    strangeExit();
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        } else {
            strangeExit();
        }
    }

    /**
     * Same pay-type dispatch as the deposit branch of `onClick`, reached after the member and
     * ticket checks pass.
     */
    private void strangeExit() {
        String payType = cardDepositFailed.getDeposit_memo().substring(0, cardDepositFailed.getDeposit_memo().indexOf(";"));
        if (!TextUtils.isEmpty(payType) && !payType.equals("1")) {
            mPresenter.checkDeposit(cardDepositFailed.getDeposit_fid(), cardDepositFailed.getDeposit_payment_type_name(), "", "");
        } else {
            checkDepositOrder(cardDepositFailed);
        }
    }

    @Override
    public void onGetFail() {
        dismissLoadingDialog();
    }

    @Override
    public void getCouponError(String msg) {
        CustomToast.toastShort(msg);
    }

    /**
     * One response per coupon. The index is incremented first and compared with the copy's size,
     * so the last response triggers the final step.
     */
    @Override
    public void checkElectronicCouponsOk(TicketJsonResult bean, String checkCode) {
        checkCouponIndex++;

        if (onlyCheck) {
            // During an order check, any coupon reported with a true ticket status stops the chain
            // with a toast naming the order and coupon type, so `check()` never runs for this
            // attempt.
            if (bean.isTicket_status() && mSelectPosOrder != null) {
                String couponName = "";
                for (PosOrderDetail detail : preConsumeCouponListCopy) {
                    if (Objects.equals(detail.getOrderDetailItemSerialNumber(), checkCode)) {
                        couponName = CouponsCheckUtil.getElectronicCouponType(detail.getOrderDetailMemo());
                        break;
                    }
                }
                CustomToast.toastShort("[" + mSelectPosOrder.getOrderNo() + "][" + couponName + "]券已被反核销，校验失败");
                return;
            }
            if (checkCouponIndex >= preConsumeCouponListCopy.size()) {
                checkCouponIndex = 0;
                check();
                return;
            } else {
                couponsPre.checkElectronicCoupons(preConsumeCouponListCopy.get(checkCouponIndex).getOrderDetailItemSerialNumber(), CouponsCheckUtil.getElectronicCouponType(preConsumeCouponListCopy.get(checkCouponIndex).getOrderDetailMemo()), mSelectPosOrder.getOrderNo());
            }
        } else {
            // In reverse mode, coupons reported with a true ticket status are removed from the
            // working list. If none remain after the last response, only a toast is shown;
            // otherwise the user is asked whether to reverse them.
            if (bean.isTicket_status()) {
                for (Iterator<PosOrderDetail> iterator = preConsumeCouponList.iterator(); iterator.hasNext(); ) {
                    PosOrderDetail detail = iterator.next();
                    if (Objects.equals(detail.getOrderDetailItemSerialNumber(), checkCode)) {
                        iterator.remove(); // 安全地删除元素
                    }
                }
            }
            if (checkCouponIndex >= preConsumeCouponListCopy.size()) {
                checkCouponIndex = 0;

                if (preConsumeCouponList.size() == 0) {
                    toastShort("电子券已反核销");
                    return;
                } else {
                    new CommonDialog.Builder(getContext())
                            .setImgRes(R.drawable.icon_question)
                            .setSingle(false)
                            .setContent("是否需要反核销电子券")
                            .setRightText("是")
                            .setLeftText("否")
                            .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                @Override
                                public void rightClick() {
                                    if (!Networks.isNetworkConnected(getContext())) {
                                        CustomToast.toastShort(getResources().getString(R.string.net_check));
                                        return;
                                    }
                                    // Reversal starts at index 0 of the working list;
                                    // `returnEleCouponSuccess` steps through the rest.
                                    returnCouponIndex = 0;
                                    couponsPre.returnElectronicCoupon(preConsumeCouponList.get(0).getOrderDetailMemo());
                                }

                                @Override
                                public void leftClick() {
                                }
                            })
                            .create()
                            .show();
                }
            } else {
                couponsPre.checkElectronicCoupons(preConsumeCouponListCopy.get(checkCouponIndex).getOrderDetailItemSerialNumber(), CouponsCheckUtil.getElectronicCouponType(preConsumeCouponListCopy.get(checkCouponIndex).getOrderDetailMemo()), mSelectPosOrder.getOrderNo());
            }
        }
    }

    /**
     * Each success moves to the next coupon in the working list and stops with a toast after the
     * last one.
     * A failure stops the chain at the failing coupon.
     */
    @Override
    public void returnEleCouponSuccess(String msg) {
        returnCouponIndex++;
        if (returnCouponIndex >= preConsumeCouponList.size()) {
            toastShort("电子券已反核销");
            return;
        } else {
            couponsPre.returnElectronicCoupon(preConsumeCouponList.get(returnCouponIndex).getOrderDetailMemo());
        }
    }

    @Override
    public void returnEleCouponFailure(String msg) {
        toastShort("券状态异常, 反核销失败");
    }

    /**
     * These `CouponsView` callbacks take no action on this screen.
     */
    @Override
    public void getCouponsOk(CouponsBean result) {

    }

    @Override
    public void getElectronicCouponsOk(TicketJsonResult result, String code) {

    }

    @Override
    public void consumeElectronicCouponsOk(PosOrder posOrder, ConsumeElectronicJsonResult result, PosOrderDetail electrics) {

    }

    @Override
    public void consumeElectronicCouponsFail(PosOrder posOrder, PosOrderDetail electrics) {
    }

    @Override
    public void consumeElectronicCouponsError(PosOrder posOrder, PosOrderDetail electrics, RequestBody requestBody) {
    }

    @Override
    public void getMercuryCouponsOk(MecuryCouponsBean bean) {

    }

    @Override
    public void onCompleteF() {

    }
}
