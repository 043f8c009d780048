/*
 * Return screen used when the discount-share setting (isEnableDiscountShare) is on, opened by
 * Order2Fragment once the server copy of the order is in Constant.sQuitPosOrder2. With sharing,
 * the order's whole-order discount and its coupons are spread over the goods lines
 * (orderDetailShareDiscount, couponSaleShareDiscount), so there is no coupon list to pick from:
 * each goods line is returned at what was really paid for it, its payment money less its shares,
 * in proportion to the quantity returned. The cashier sets return quantities on the quit keyboard;
 * the refund is spread over the original payments from the last one backwards (all of them, at
 * their own amounts, for a whole return) and can be turned into one cash refund. Confirming checks
 * an online payment with the gateway first, then refunds each payment through the
 * BaseOrderReturnFragment chain (online, then stored-value card, then the rest); once all are done
 * the return order is saved and uploaded, member points are taken back and the coupons of a whole
 * return are restored.
 */
package com.norvador.pos.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.OrderQuitAdapter;
import com.norvador.pos.adapter.PayStyleAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.QuitGoodsDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.request.PayQuitRequest;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.widget.QuitKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PaymentImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.model.PosOrderState;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ClientPointUtils;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PointCalUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderDetailStateUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * <p>订单退货界面（分摊）</p>
 */
public class OrderExit2Fragment extends BaseExitFragment implements View.OnClickListener, QuitKeyboardView.OnOkClick,
        QuitKeyboardView.onCancelClick, QuitKeyboardView.onStartInputClick, CommonView {

    private CommonPre commonPre;
    private TextView mTvOldOrderNo;
    private TextView mTvNewOrderNo;
    private Spinner mSpReason;
    private OrderQuitAdapter orderQuitAdapter;
    private final List<PosOrderDetail> mPosOrderDetails = new ArrayList<>();//退货商品列表
    private final List<Payment> mReturnPaymentList = new LinkedList<>();//退款明细
    private TextView mTvQuitAll, tvAllReturn, mTvCanReturnMoney, mTvDiscountTextMoney;
    private PayStyleAdapter mPayAdapter;
    private EditText mEtCurrentInput;
    private QuitGoodsDialog quitGoodsDialog;
    /**
     * Texts of the reason spinner; index 0 is the placeholder label, and later checks compare
     * mReturnReason with it to tell whether a real reason was picked.
     */
    private ArrayList<String> strings;
    /**
     * Starts as the placeholder and is replaced on each spinner selection; onOKClickNext appends
     * it to the line memos unless it is still the placeholder.
     */
    private String mReturnReason;
    /**
     * Set when a quantity field is bound to the keyboard, so that the first key press clears the
     * selected old value; onStartInput clears the flag again.
     */
    private boolean isStartInput;
    /**
     * True when any goods line came from a promotion policy; when returning such lines is not
     * allowed, the whole-return button skips them.
     */
    private boolean isHavePolicyPromotionFlag;
    /**
     * True when the order holds an electronic coupon line; onOKClickNext then refuses any return
     * that is not a whole return.
     */
    private boolean isHaveElectronicCoupon = false;
    /**
     * Sum of the original payments, the most that can be paid back.
     */
    private float mMaxQuitPaymentMoney = 0;
    /**
     * Each goods line's shares on the original order, {whole-order discount, coupons}, kept apart
     * because the lines' own share fields are rewritten for the quantities returned.
     */
    private final Map<PosOrderDetail, float[]> originalShares = new IdentityHashMap<>();
    /**
     * Each goods line's memo on the original order.
     */
    private final Map<PosOrderDetail, String> originalMemos = new IdentityHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_2_exit;
    }

    /**
     * Builds the return order as a copy of the original with every goods line at return quantity 0
     * and the coupon lines set aside, then draws the lists; LibConfig.weightEvent stays true until
     * onDestroyView.
     */
    @Override
    protected void initViews(final View root) {
        LibConfig.weightEvent = true;
        super.initViews(root);
        commonPre = new CommonPre(this);
        orderQuitPre = new OrderQuitPre(this);
        originalPosOrder = Constant.sQuitPosOrder2;
        // Without a server copy of the order there is nothing to return, so the screen goes back
        // to page 1 before any view is bound.
        if (originalPosOrder == null) {
            ((HomeActivity) getActivity()).intoExitFragment = false;
            ((HomeActivity) getActivity()).showFragments(1);
            return;
        }
        LogToFileUtils.getInstance().write("OrderExit2Fragment orderNo:" + originalPosOrder.getOrderNo());
        // An order without payments gets an empty list, so the sum for mMaxQuitPaymentMoney and
        // the payment loops in updateInfo can run without null checks.
        if (originalPosOrder.getPayments() == null) {
            originalPosOrder.setPayments(new ArrayList<Payment>());
        }
        // The member lookup answers through OnFindOk, which stores mVipUserInfo; card refunds and
        // points read it later.
        findPosOrderVipUserInfo(originalPosOrder.getOrderCardUserNum(), originalPosOrder.getOrderCardPhone());

        mTvOldOrderNo = root.findViewById(R.id.fragment_exit_order_old_id_tv);
        mTvNewOrderNo = root.findViewById(R.id.fragment_exit_order_new_id_tv);
        mSpReason = root.findViewById(R.id.sp_quit_goods_reason);
        mTvCanReturnMoney = root.findViewById(R.id.tv_can_return_money);
        mTvQuitAll = root.findViewById(R.id.tv_all_quit);
        mTvDiscountTextMoney = root.findViewById(R.id.tv_discount_text_money);
        tvAllReturn = root.findViewById(R.id.tv_all_return);
        tvReturnAllCash = root.findViewById(R.id.tv_return_all_cash);
        tvWeightTip = root.findViewById(R.id.tv_weight_tip);
        // The weight label uses the configured unit when the weight ratio is on and a unit is set,
        // and kg otherwise.
        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && !TextUtils.isEmpty(LibConfig.saleParamsBean.getWeightUnit())) {
            tvWeightTip.setText("当前称重(" + StringUtil.isWeightGoods(LibConfig.saleParamsBean.getWeightUnit()) + "):");
        } else {
            tvWeightTip.setText("当前称重(kg):");
        }
        tvAllReturn.setOnClickListener(this);
        tvReturnAllCash.setOnClickListener(this);
        root.findViewById(R.id.fragment_exit_order_cancel_tv).setOnClickListener(this);
        if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
            mTvOldOrderNo.setText("" + originalPosOrder.getOrderExternalNo());
        } else {
            mTvOldOrderNo.setText(originalPosOrder.getOrderNo());
        }

        // A new order number is generated and saved before the copy is made; it becomes the return
        // order's number below, while the original number goes into OrderRefBillno.
        KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "POS_ORDER", LibConfig.activePosMachine.getPos_machine_sequence());
        KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);
        // All edits go to the copy: it is marked not uploaded, drops the external number and
        // starts with no payments, which the refund chain fills.
        exitPosOrder = RetailPosManager.getInstance().copyPosOrder(originalPosOrder);
        exitPosOrder.setOrderUploadState(false);
        exitPosOrder.setOrderExternalNo("");//退单不继承原订单的外部编号
        exitPosOrder.setPayments(new ArrayList<Payment>());
        for (PosOrderDetail posOrderDetail : exitPosOrder.getPosOrderDetails()) {
            // The copied line carries no id of the original line.
            posOrderDetail.setId(null);
            // itemNum为0的明细是优惠券
            if (posOrderDetail.getItemNum() != 0) {
                PosOrderDetailState orderState;
                // Gift lines take detail state 2 and all other goods lines state 4; onOKClickNext
                // also negates the returned quantity of gift lines.
                if (!"赠送".equals(posOrderDetail.getOrderDetailStateName())) {
                    orderState = PosOrderDetailStateUtil.getOrderState(4);
                } else {
                    orderState = PosOrderDetailStateUtil.getOrderState(2);
                }
                posOrderDetail.setOrderDetailStateCode(orderState.POS_ORDER_DETAIL_STATE_CODE);
                posOrderDetail.setOrderDetailStateName(orderState.POS_ORDER_DETAIL_STATE_NAME);
                // The item is taken from the line when present, else loaded by item number; a
                // grade is resolved only when both a grade number and the item exist.
                PosItem posItem = posOrderDetail.getPosItem() != null ? posOrderDetail.getPosItem() : PosItemImpl.getInstance().getPosItemByItemNum(posOrderDetail.getItemNum());
                if (posOrderDetail.getItemGradeNum() != 0 && posItem != null) {
                    PosItemGrade posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(posOrderDetail.getItemGradeNum(), posItem.getItem_num());
                    if (posItemGrade != null) {
                        posOrderDetail.setItemGradeNum(posItemGrade.getItem_grade_num());
                        posOrderDetail.setPosItemGrade(posItemGrade);
                    }
                }
                posOrderDetail.setPosItem(posItem);
                if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                    isHavePolicyPromotionFlag = true;
                }
                // 原单数量、原单分摊；退货数量从0开始
                posOrderDetail.setOrderChangeAmount(NumberUtil.getNewLongFloat(posOrderDetail.getOrderDetailAmount()));
                // Recorded while quantity, shares and memo still hold the original order's values;
                // only after that is the return quantity zeroed and the line recalculated.
                originalShares.put(posOrderDetail, new float[]{value(posOrderDetail.getOrderDetailShareDiscount()), value(posOrderDetail.getCouponSaleShareDiscount())});
                originalMemos.put(posOrderDetail, posOrderDetail.getOrderDetailMemo());
                posOrderDetail.setOrderDetailAmount(0);
                PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                mPosOrderDetails.add(posOrderDetail);
            } else {
                // Coupon lines are not offered for editing; they go into couponList and are
                // checked by startCheckCouponList, and in a whole return onOKClickNext adds
                // canQuitCouponList to the order.
                posOrderDetail.setQuitCoupons(true);
                couponList.add(posOrderDetail);
                if (CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())) {
                    isHaveElectronicCoupon = true;
                }
            }
        }
        if (couponList.size() > 0) {
            startCheckCouponList();
        }
        exitPosOrder.setOrderRefBillno(originalPosOrder.getOrderNo());//记录原始单号
        exitPosOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
        if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
            mTvNewOrderNo.setText(exitPosOrder.getOrderExternalNo());
        } else {
            mTvNewOrderNo.setText(keyGeneratorBizday.getKeyGBString());
        }
        // The return order takes order state 1, the signed-in user as operator and payee, and the
        // current time as its date.
        PosOrderState orderState = PosOrderStateUtil.getOrderState(1);
        exitPosOrder.setOrderStateCode(orderState.ORDER_STATE_CODE);
        exitPosOrder.setOrderStateName(orderState.ORDER_STATE_NAME);
        exitPosOrder.setOrderOperator(LibConfig.activeAppUser.getApp_user_name() + "");
        exitPosOrder.setOrderPayee(LibConfig.activeAppUser.getApp_user_name() + "");
        exitPosOrder.setOrderDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        exitPosOrder.setPosOrderDetails(mPosOrderDetails);

        RecyclerView mRcvListView = root.findViewById(R.id.fragment_order_exit_recycle);
        mRcvListView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderQuitAdapter = new OrderQuitAdapter((BaseActivity) getActivity(), this, exitPosOrder, mPosOrderDetails);
        mRcvListView.setAdapter(orderQuitAdapter);

        RecyclerView mRcvPayStyleView = root.findViewById(R.id.rcv_pay_style);
        mRcvPayStyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Sum of the original payments, e.g. cash 30 and card 50 give 80; updateInfo never plans a
        // refund above it.
        for (Payment payment : originalPosOrder.getPayments()) {
            mMaxQuitPaymentMoney += payment.getPaymentMoney();
        }
        mPayAdapter = new PayStyleAdapter(getContext(), mReturnPaymentList, null);
        mRcvPayStyleView.setAdapter(mPayAdapter);
        mTvCanReturnMoney.setText("¥" + NumberUtil.getNewFloatString(mMaxQuitPaymentMoney));
        // First pass with every return quantity at 0, filling the totals and the refund list for
        // that state.
        updateInfo(exitPosOrder);
        initSpinner();

        tvWeight = root.findViewById(R.id.tv_weight);
        rlWeight = root.findViewById(R.id.rl_weight);
        btnApplyWeght = root.findViewById(R.id.bt_weight_apply);
        btnApplyWeght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The weight is copied into the focused quantity field only when it parses above
                // 0; text that does not parse is dropped by the empty catch.
                try {
                    if (!TextUtils.isEmpty(tvWeight.getText()) && mEtCurrentInput != null) {
                        if (Float.parseFloat(tvWeight.getText().toString()) > 0) {
                            mEtCurrentInput.setText(tvWeight.getText());
                            mEtCurrentInput.setSelection(tvWeight.getText().length());
                        } else {
                            toastShort("称重重量不能小于等于0");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Null share fields count as 0.
     */
    private static float value(Float f) {
        return f == null ? 0f : f;
    }

    @Override
    protected void checkCouponListEnd() {
        // After the coupon check, the coupon money that can be returned is capped at the original
        // coupon total: 15 found against 10 on the order gives 10.
        if (canQuitCouponsMoney > originalPosOrder.getOrderCouponTotalMoney()) {
            canQuitCouponsMoney = originalPosOrder.getOrderCouponTotalMoney();
        }
    }

    /**
     * 查询订单绑定的会员卡
     */
    private void findPosOrderVipUserInfo(int cardUserNum, String cardPhone) {
        // Card user numbers 0 and 1 are looked up by phone, and only when a phone is set; any
        // other number is looked up by that number.
        if (cardUserNum == 0 || cardUserNum == 1) {
            if (!TextUtils.isEmpty(cardPhone)) {
                showLoadingDialog();
                orderQuitPre.findByPhone(cardPhone, RetailPosManager.isOpenCrm(), true);
            }
        } else {
            showLoadingDialog();
            orderQuitPre.findVipByCardUserNum(String.valueOf(cardUserNum), RetailPosManager.isOpenCrm(), true);
        }
    }

    /**
     * 初始化原因选择
     */
    private void initSpinner() {
        strings = new ArrayList<>();
        strings.add("退货原因");
        // Reasons of type 前台退货原因 follow the placeholder in the order the list returns them.
        List<Reason> reasonList = ReasonImpl.getInstance().getReasonList("前台退货原因");
        for (Reason reason : reasonList) {
            strings.add(reason.getReason_name());
        }
        mReturnReason = strings.get(0);
        ArrayAdapter<String> arrAdapter = new ArrayAdapter<>(getContext(), R.layout.vip_operator_detail_spinner_down, strings);
        arrAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        mSpReason.setAdapter(arrAdapter);
        mSpReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection stores the text and counts a statistics event.
                mReturnReason = strings.get(position);
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ORDER_RETURN_REASON_TIMES);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_exit_order_cancel_tv:
                ((HomeActivity) getActivity()).intoExitFragment = false;
                ((HomeActivity) getActivity()).showFragments(1);
                break;
            case R.id.tv_all_return:
                //退货数量重置为原单数量
                for (PosOrderDetail posOrderDetail : mPosOrderDetails) {
                    // With policy lines present and returning them not allowed, such lines keep
                    // whatever quantity they have.
                    if (isHavePolicyPromotionFlag && !LibConfig.saleParamsBean.isCanReturnPolicyItem()
                            && !TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                        continue;
                    }
                    // OrderChangeAmount holds the original quantity set in initViews, so this
                    // makes the line a whole return.
                    posOrderDetail.setOrderDetailAmount(posOrderDetail.getOrderChangeAmount());
                    PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                }
                updateInfo(exitPosOrder);
                orderQuitAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_return_all_cash:
                // A cash refund is offered only once some line has a return quantity above 0.
                if (!hasReturnGoods()) {
                    toastShort("没有需要转的支付明细");
                    return;
                }
                // Without the privilege, another user may authorize the transfer through the
                // dialog when user authorization is enabled; otherwise it is refused.
                if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "转全现金退款", "查询", LibConfig.systemRoleList)) {
                    if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                        new AccreditDialog.Builder().setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("转全现金退款").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            @Override
                            public void onCommit(AppUser appUser, String pwd, String reason) {
                                transferCashRefund();
                            }

                            @Override
                            public void cancel() {
                            }
                        }).build().show();
                    } else {
                        toastShort("当前用户没有转全现金退款权限");
                    }
                } else {
                    transferCashRefund();
                }
                break;
        }
    }

    private boolean hasReturnGoods() {
        for (PosOrderDetail posOrderDetail : mPosOrderDetails) {
            if (posOrderDetail.getOrderDetailAmount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * On confirm, quantity editing and the whole-return button are locked, since updateInfo
     * rebuilds mReturnPaymentList from the quantities and would replace the cash refund; the list
     * is then swapped for one cash payment built from its current entries, or left empty when none
     * is built.
     */
    private void transferCashRefund() {
        new CommonDialog.Builder(getContext()).setImgRes(R.drawable.icon_question).setContent("确定要转为现金退款吗？").setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
            @Override
            public void rightClick() {
                tvReturnAllCash.setText("已转现金退款");
                tvReturnAllCash.setEnabled(false);
                tvAllReturn.setEnabled(false);
                orderQuitAdapter.setEnable(false);
                Payment payment = createCashPayment(mReturnPaymentList);
                mReturnPaymentList.clear();
                if (payment != null) {
                    mReturnPaymentList.add(payment);
                }
                mPayAdapter.updateData(mReturnPaymentList);
            }

            @Override
            public void leftClick() {
            }
        }).create().show();
    }

    /**
     * 根据选择的退货数量计算退单金额和退款明细。Each line gives back its paid money less its shares,
     * scaled by the share of its quantity returned.
     */
    @Override
    public void updateInfo(PosOrder posOrder) {
        // isOriginal ends true only when every goods line is returned at its full original
        // quantity; coupon lines are not in mPosOrderDetails and do not count.
        isOriginal = true;
        float shareDiscount = 0;
        float couponShare = 0;
        for (PosOrderDetail detail : mPosOrderDetails) {
            if (detail.getOrderDetailAmount() != detail.getOrderChangeAmount()) {
                isOriginal = false;
            }
            // Lines with an original quantity of 0 add no share. Returning 1 of 4 with a
            // whole-order share of 2.00 and a coupon share of 0.80 gives ratio 0.25 and adds 0.50
            // and 0.20.
            if (detail.getOrderChangeAmount() != 0) {
                float ratio = Math.abs(detail.getOrderDetailAmount() / detail.getOrderChangeAmount());
                float lineShare = NumberUtil.getNewFloat(NumberUtil.mul(originalShare(detail, 0), ratio));
                float lineCoupon = NumberUtil.getNewFloat(NumberUtil.mul(originalShare(detail, 1), ratio));
                shareDiscount = NumberUtil.add(shareDiscount, lineShare);
                couponShare = NumberUtil.add(couponShare, lineCoupon);
            }
        }
        // Rounding and quick-zero money are cleared for any quantity; onOKClickNext puts the
        // original amounts back, negated, only for a whole return.
        exitPosOrder.setOrderRound(0);
        exitPosOrder.setQuickZeroMoney(0);
        // Shares are stored negated, as amounts given back by the return order.
        exitPosOrder.setOrderMgrDiscountMoney(shareDiscount * -1);
        exitPosOrder.setOrderCouponTotalMoney(couponShare * -1);
        exitPosOrder.setOrderCouponPaymentMoney(couponShare * -1);
        exitPosOrder.setTotalCouponSaleShareDiscount(couponShare * -1);
        exitPosOrder.setPosOrderDetails(mPosOrderDetails);
        exitPosOrder.setPayments(new ArrayList<Payment>());
        PosOrderCalcUtil.calcPosOrderForExit(exitPosOrder);

        // 退款金额（正数），不超过原单实付
        float canBackMoney = NumberUtil.getNewFloat(Math.abs(exitPosOrder.getOrderBalance()));
        // The balance of a return order is expected to be negative; a positive one leaves nothing
        // to give back, so 0. A balance of -42.5 gives 42.5, then capped at mMaxQuitPaymentMoney.
        if (exitPosOrder.getOrderBalance() > 0) {
            canBackMoney = 0;
        }
        if (canBackMoney > mMaxQuitPaymentMoney) {
            canBackMoney = mMaxQuitPaymentMoney;
        }

        mReturnPaymentList.clear();
        List<Payment> old = originalPosOrder.getPayments();
        // A whole return gives each original payment back at its own amount and type, whatever
        // canBackMoney is.
        if (isOriginal) {
            for (Payment payment : old) {
                mReturnPaymentList.add(createQuitPaymentByOld(payment.getPaymentMoney(), payment.getPaymentPayBy(), payment));
            }
        } else {
            // 从最后一笔支付往前退，每笔最多退回其原支付金额
            float remain = canBackMoney;
            // With payments [cash 30, card 50] and 60 to return: i=1 takes min(60, 50)=50 on card,
            // leaving 10; i=0 takes the remaining 10 on cash. The first payment (i=0) takes all
            // that remains without the min, and the loop stops once nothing remains.
            for (int i = old.size() - 1; i >= 0 && remain > 0; i--) {
                Payment payment = old.get(i);
                float money = Math.min(remain, Math.abs(payment.getPaymentMoney()));
                if (i == 0) {
                    money = remain;
                }
                if (money > 0) {
                    mReturnPaymentList.add(createQuitPaymentByOld(money, payment.getPaymentPayBy(), payment));
                }
                remain = NumberUtil.sub(remain, money);
            }
        }
        float returnPaymentTotal = 0;
        for (Payment payment : mReturnPaymentList) {
            returnPaymentTotal = NumberUtil.add(returnPaymentTotal, payment.getPaymentMoney());
        }
        // The total is shown negative, as money going out.
        mTvQuitAll.setText(NumberUtil.getNewFloatString(returnPaymentTotal > 0 ? -returnPaymentTotal : returnPaymentTotal));
        // The discount shown is the returned part of the whole-order share plus the returned
        // coupon share, e.g. 0.50 and 0.20 give 0.70.
        mTvDiscountTextMoney.setText("¥" + NumberUtil.getNewFloatString(NumberUtil.add(shareDiscount, couponShare)));
        // The cash transfer is disabled only when the refund already is a single cash payment.
        tvReturnAllCash.setEnabled(!(mReturnPaymentList.size() == 1 && "现金".equals(mReturnPaymentList.get(0).getPaymentPayBy())));
        mPayAdapter.updateData(mReturnPaymentList);
    }

    /**
     * The line's share on the original order: index 0 the whole-order discount, 1 the coupons.
     */
    private float originalShare(PosOrderDetail detail, int index) {
        float[] shares = originalShares.get(detail);
        return shares == null ? 0f : shares[index];
    }

    @Override
    public void bindFouceEditText(EditText et) {
        // Attaches the quit keyboard to the given field and routes its OK, cancel and start-input
        // keys to this fragment; the text is selected so the next entry replaces it.
        QuitKeyboardView qkv = mRootView.findViewById(R.id.auto_keyboard_view);
        mEtCurrentInput = et;
        qkv.attachTo(et);
        qkv.setOnOkClick(this);
        qkv.setOnCancelClick(this);
        qkv.setOnStartInputClick(this);
        isStartInput = true;
        if (et != null) {
            et.selectAll();
            et.requestFocus();
        }
    }

    @Override
    public void onStartInput() {
        // Clears the field only on the first key after binding, so typing replaces the old
        // quantity instead of appending to it.
        if (isStartInput && mEtCurrentInput != null) {
            mEtCurrentInput.setText("");
            isStartInput = false;
        }
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onOkClick() {
        if (!hasReturnGoods()) {
            toastShort("请选择退货商品数量");
            return;
        }
        // For an online-paid original the gateway is asked first with the paid money in cents,
        // e.g. 12.50 gives 1250; its answer comes back through checkPayResultSuccess, which
        // continues with onOKClickNext, or through one of the failure toasts.
        if (PayStyleImpl.getInstance().isOnlinePay(originalPosOrder)) {//退单根据原订单判断是否是在线支付单
            int orderMoney = (int) NumberUtil.mul(NumberUtil.getDotTwo(originalPosOrder.getOrderPaymentMoney()), 100f);
            checkOrder(exitPosOrder, isOriginal, mReturnPaymentList.size() == 1, Math.abs(orderMoney));
        } else {
            onOKClickNext();
        }
    }

    /**
     * 退款校验，然后按在线支付、储值卡、其他的顺序逐笔退款
     */
    @Override
    public void onOKClickNext() {
        // Checks run in order: some refund planned, a reason when the setting demands one, and no
        // partial return with electronic coupons; any failure stops before anything is changed.
        if (mReturnPaymentList.size() == 0) {
            toastShort("无可退支付方式");
            return;
        }
        if (LibConfig.saleParamsBean.isCancelItemNeedNote() && (TextUtils.isEmpty(mReturnReason) || mReturnReason.equals(strings.get(0)))) {
            toastShort(getString(R.string.please_input_quit_goods_reason));
            return;
        }
        if (!isOriginal && isHaveElectronicCoupon) {
            toastShort("当前含有电子券只能整单退货！");
            return;
        }
        // Lines at quantity 0 are dropped; the rest get their original memo with the reason
        // appended and their share fields set to the returned part.
        List<PosOrderDetail> newPosOrderDetails = new ArrayList<>();
        for (PosOrderDetail posOrderDetail : mPosOrderDetails) {
            if (posOrderDetail.getOrderDetailAmount() == 0) {
                continue;
            }
            String memo = TextUtils.isEmpty(originalMemos.get(posOrderDetail)) ? "" : originalMemos.get(posOrderDetail);
            // With original memo M and reason R the memo becomes M followed by 退货原因:R; while the
            // placeholder is still picked the original memo is kept.
            if (!mReturnReason.equals(strings.get(0))) {
                memo = memo + strings.get(0) + ":" + mReturnReason;
            }
            posOrderDetail.setOrderDetailMemo(memo);
            float ratio = Math.abs(posOrderDetail.getOrderDetailAmount() / posOrderDetail.getOrderChangeAmount());
            // Same scaling as in updateInfo: returning 1 of 4 from a share of 2.00 writes 0.50
            // into the line.
            posOrderDetail.setOrderDetailShareDiscount(NumberUtil.getNewFloat(NumberUtil.mul(originalShare(posOrderDetail, 0), ratio)));
            posOrderDetail.setCouponSaleShareDiscount(NumberUtil.getNewFloat(NumberUtil.mul(originalShare(posOrderDetail, 1), ratio)));
            if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) {//赠送的数量需取反
                posOrderDetail.setOrderDetailAmount(-1 * Math.abs(posOrderDetail.getOrderDetailAmount()));
                PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
            }
            newPosOrderDetails.add(posOrderDetail);
        }
        exitPosOrder.setPosOrderDetails(newPosOrderDetails);
        PosOrderCalcUtil.calcPosOrderForExit(exitPosOrder);
        // Only a whole return carries the coupon lines and the negated rounding and quick-zero
        // money of the original order.
        if (isOriginal) {
            // 整单退：可退的券明细计入退单
            for (PosOrderDetail couponDetail : canQuitCouponList) {
                PosOrderDetailState orderState = PosOrderDetailStateUtil.getOrderState(4);
                couponDetail.setOrderDetailStateCode(orderState.POS_ORDER_DETAIL_STATE_CODE);
                couponDetail.setOrderDetailStateName(orderState.POS_ORDER_DETAIL_STATE_NAME);
                couponDetail.setOrderNo(exitPosOrder.getOrderNo());
                couponDetail.setQuitCoupons(true);
            }
            exitPosOrder.getPosOrderDetails().addAll(canQuitCouponList);
            exitPosOrder.setQuickZeroMoney(originalPosOrder.getQuickZeroMoney() * -1);
            exitPosOrder.setOrderRound(originalPosOrder.getOrderRound() * -1);
        }

        // Builds the refund order: online payments go to the front, card payments right after the
        // first online one (or to the front when none came yet), all others at the end. [cash,
        // card, online] becomes [online, card, cash].
        mFinalReturnPayment.clear();
        boolean hasOnline = false;
        for (Payment payment : mReturnPaymentList) {
            // A payment of this type stops the whole return before any refund is made.
            if ("支付宝扫脸支付".equals(payment.getPaymentPayBy())) {
                toastShort("支付宝刷脸支付单据不支持退货！");
                return;
            }
            Payment temp = OrderOperationImpl.getInstance().copyPayment(payment);//避免对象引用
            switch (getReturnPaymentType(payment)) {
                case ONLINE_PAY:
                    mFinalReturnPayment.add(0, temp);
                    hasOnline = true;
                    break;
                case CARD_PAY:
                    temp.setPaymentCustNum(payment.getPaymentCustNum());
                    mFinalReturnPayment.add(hasOnline ? 1 : 0, temp);
                    break;
                default:
                    mFinalReturnPayment.add(temp);
                    break;
            }
        }
        // The loading dialog shows only with a network connection; checkUploadAll dismisses it
        // when every payment is done.
        if (NetUtil.getInstance().isNetworkConnected(getContext())) {
            showLoadingDialog();
        }
        LogToFileUtils.getInstance().write(isOriginal ? "分摊-整单退" : "分摊-部分退");
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ORDER_RETURN_CONFIRM_TIMES);
        // The chain starts at the first payment of mFinalReturnPayment, and refundSuccess moves
        // returnPaymentPos on.
        returnPaymentPos = 0;
        returnPayment();
    }

    @Override
    protected void returnPayByBarCode(Payment payment) {
        // Without a payment gateway address no online refund can be sent.
        if (TextUtils.isEmpty(Constant.PAY_URL)) {
            toastShort("当前聚合支付路径不正确，请重启再试！");
            return;
        }
        // The stored online payment setting, when present, refreshes the app id and key used for
        // the request and its signature.
        Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
        if (onlinePaySetting != null) {
            LibConfig.APP_PAY_ID = onlinePaySetting.getApp_id();
            LibConfig.APP_PAY_KEY = onlinePaySetting.getSecret();
        }
        PayQuitRequest payQuitRequest = new PayQuitRequest();
        payQuitRequest.setApp_id(LibConfig.APP_PAY_ID);
        payQuitRequest.setOutsubid(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum()));
        // The original pay number is used when it is longer than one character; a one-character
        // one is appended to the order number (order A, pay number 2 gives A2); with none, the
        // order number alone is used.
        payQuitRequest.setOrder_no(TextUtils.isEmpty(originalPosOrder.getOrderPayNo()) ? originalPosOrder.getOrderNo() : (originalPosOrder.getOrderPayNo().length() == 1 ? originalPosOrder.getOrderNo() + originalPosOrder.getOrderPayNo() : originalPosOrder.getOrderPayNo()));
        // The refund number is the return order's number and is kept on the payment; refundFailure
        // generates a new one so a retry does not reuse it.
        payQuitRequest.setRefund_no(exitPosOrder.getOrderNo());
        payment.setPaymentBillNo(payQuitRequest.getRefund_no());//保存退款流水号
        // Money in cents: a payment of 12.30 or -12.30 sends 1230.
        payQuitRequest.setRefund_money((int) (NumberUtil.getNewFloat(Math.abs(payment.getPaymentMoney()) * 100)));//金额单位分
        payQuitRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        payQuitRequest.setRandom(UUIDUtils.getUUID32());
        // The signature is an MD5 hex digest of these fields joined in this fixed order, with the
        // key last.
        String signOrigin = "appId=" + payQuitRequest.getApp_id()
                + "&outSubId=" + payQuitRequest.getOutsubid()
                + "&orderNo=" + payQuitRequest.getOrder_no()
                + "&random=" + payQuitRequest.getRandom()
                + "&date=" + TimeUtil.getInstance().getStringTime(payQuitRequest.getDate())
                + "&key=" + LibConfig.APP_PAY_KEY;
        payQuitRequest.setSign(DigestUtils.md5Hex(signOrigin));
        orderQuitPre.refundGoods(payQuitRequest, payment);
    }

    @Override
    protected void returnPayByCard(Payment payment) {
        // A gift card with a card number is settled by uploading a gift card record instead of a
        // card consume.
        if ("礼品卡".equals(payment.getPaymentPayBy()) && payment.getPaymentCustNum() != 0) {
            orderQuitPre.uploadGiftCardRecord(payment);
            return;
        }
        ShiftTable shiftTable = LibConfig.activeShiftTable;
        VipConsumeModel consumeModel = new VipConsumeModel();
        consumeModel.setCustomerId(exitPosOrder.getCustomerId());
        consumeModel.setConsume_order_no(exitPosOrder.getOrderNo());
        consumeModel.setBranch_num(shiftTable.getBranchNum());
        consumeModel.setShift_table_num(shiftTable.getShiftTableNum() + "");
        consumeModel.setShift_table_bizday(shiftTable.getShiftTableBizday());
        consumeModel.setCard_user_num(String.valueOf(payment.getPaymentCustNum()));
        consumeModel.setConsume_point(0.0);
        consumeModel.setConsume_discount(1.0);
        consumeModel.setConsume_round(payment.getPaymentRound());
        consumeModel.setConsume_merchant_flag(false);
        consumeModel.setConsume_uuid(UUIDUtils.getUUID32());
        if (payment.getMerchantNum() > 0) {
            consumeModel.setMerchant_num(payment.getMerchantNum());
            consumeModel.setStall_num(payment.getStallNum());
        }
        // The consume money is always sent negative, e.g. a payment of 20 is sent as -20.
        consumeModel.setConsume_money(payment.getPaymentMoney() > 0 ? payment.getPaymentMoney() * -1 : payment.getPaymentMoney());
        consumeModel.setConsume_operator(shiftTable.getShiftTableUserName());
        consumeModel.setConsume_bill_num(payment.getPaymentNo());
        consumeModel.setConsume_memo(payment.getPaymentMemo());
        consumeModel.setConsume_machine(shiftTable.getShiftTableTerminalId());
        consumeModel.setConsume_seller(exitPosOrder.getOrderSoldBy());
        if (LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
            consumeModel.setPos_cal_present(false);
        }
        //计算退款后储值卡的余额
        payment.setPaymentBalance(payment.getPaymentMoney());
        // The local balance is updated only when the payment's card is the member loaded for this
        // order: 100 less a consume of -20 gives 120.
        if (mVipUserInfo != null && !TextUtils.isEmpty(mVipUserInfo.getCard_user_num()) && mVipUserInfo.getCard_user_num().equals(String.valueOf(payment.getPaymentCustNum()))) {
            payment.setPaymentCardBalance(!TextUtils.isEmpty(mVipUserInfo.getCard_balance()) ? Float.parseFloat(mVipUserInfo.getCard_balance()) - Float.parseFloat(consumeModel.getConsume_money()) : 0);
            mVipUserInfo.setCard_balance(String.valueOf(payment.getPaymentCardBalance()));
        }
        exitPosOrder.setVipUserInfo(mVipUserInfo);
        orderQuitPre.uploadCardConsume(payment, consumeModel);
    }

    @Override
    protected void returnPayByPoint(Payment payment) {
        // Points given back = returned money × exchange points ÷ exchange money, truncated: 5
        // money at 100 points per 1 gives 500.
        ClientPoint returnPoint = ClientPointUtils.saveClientPoint(LibConfig.activeShiftTable, LibConfig.activeBranch, (int) (Math.abs(payment.getPaymentMoney()) * LibConfig.vipCardConfig.getExchangePoint() / LibConfig.vipCardConfig.getExchangeMoney()), String.valueOf(payment.getPaymentCustNum()), payment.getPaymentCardUserName(), mVipUserInfo == null ? "" : mVipUserInfo.getCustomer_id(), exitPosOrder.getOrderNo(), LibConfig.C_CLIENT_POINT_POS, LibConfig.POINT_TYPE_USE);
        List<ClientPoint> clientPoints = new ArrayList<>();
        clientPoints.add(returnPoint);
        // The points are uploaded only with a network connection, but the payment counts as
        // refunded either way.
        if (NetUtil.getInstance().isNetworkConnected(getContext())) {
            commonPre.uploadPointDetail(clientPoints, LibConfig.activeShiftTable.getBranch_num());
        }
        refundSuccess(payment);
    }

    @Override
    public void refundSuccess(Payment payment) {
        LogToFileUtils.getInstance().write("分摊-退支付方式成功 refundSuccess payment:" + GsonUtils.getInstance().toJson(payment));
        payment.setUploadOk(true);
        payment.setReturnSuccess(true);
        // For online and card payments the next payment in mFinalReturnPayment is started here,
        // and the method returns until the last one is done.
        if (ONLINE_PAY == getReturnPaymentType(payment) || CARD_PAY == getReturnPaymentType(payment)) {
            payment.setPaymentBalance(0);
            PaymentImpl.getInstance().upDateReturnSuccessPayment(payment.getOldOrderNo(), payment.getPaymentPayBy(), payment.getPaymentBillNo());
            returnPaymentPos++;
            if (returnPaymentPos < mFinalReturnPayment.size()) {
                returnPayment();
                return;
            }
        }
        // Once every payment in mFinalReturnPayment is marked uploaded, coupons are returned and
        // the return order is finished.
        if (checkUploadAll()) {
            returnCoupon(isOriginal, originalPosOrder.getOrderNo(), exitPosOrder.getPosOrderDetails());//退券
            returnAllMoneyOk();
        }
    }

    @Override
    public void refundFailure(Payment payment) {
        LogToFileUtils.getInstance().write("分摊-refundFailure:" + GsonUtils.getInstance().toJson(payment));
        // After a failed online refund the return order gets a new number, which also becomes the
        // next refund number.
        if (PayStyleImpl.getInstance().isOnlinePay(payment.getPaymentPayBy())) {//在线支付退款失败,订单号重新生成
            KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "POS_ORDER", LibConfig.activePosMachine.getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);
            exitPosOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
            mTvNewOrderNo.setText(LibConfig.saleParamsBean.isPosPrintExtraOrderNo() ? exitPosOrder.getOrderExternalNo() : keyGeneratorBizday.getKeyGBString());
        }
    }

    /**
     * 校验所有退款方式是否都完成
     */
    private boolean checkUploadAll() {
        // Dismisses the loading dialog only when every payment is marked uploaded.
        for (Payment temp : mFinalReturnPayment) {
            if (!temp.isUploadOk()) {
                return false;
            }
        }
        dismissLoadingDialog();
        return true;
    }

    @Override
    public void saveRefundFailPosOrder() {
        // Saves the return order in its cancelled state, with its points stored as an exception,
        // and leaves the screen.
        PosOrderStateUtil.setPosOrderByCancel(exitPosOrder);
        // returnPoint sets exitPosOrder's payments to mFinalReturnPayment, so the loop below works
        // on that list.
        returnPoint(exitPosOrder, true);
        //未退款成功的支付记录恢复余额和支付方式
        for (Payment payment : exitPosOrder.getPayments()) {
            // The loop stops at the first online payment; as mFinalReturnPayment puts online
            // payments first, card payments are reset only when no online payment precedes them.
            if (ONLINE_PAY == getReturnPaymentType(payment)) {
                payment.setPaymentBalance(payment.getPaymentMoney());
                payment.setPaymentPayBy("在线支付");
                break;
            } else if (CARD_PAY == getReturnPaymentType(payment)) {
                payment.setPaymentBalance(payment.getPaymentMoney());
                payment.setPaymentPayBy("储值卡");
            }
        }
        exitPosOrder.setOrderUploadState(false);
        exitPosOrder.setOrderPayNo(originalPosOrder.getOrderPayNo());
        PosOrderOperationUtil.startInsertOnlineOrder(exitPosOrder, 16);
        RetailPosManager.getInstance().savePosOrder(exitPosOrder);
        toastLong("当前订单退款异常，请您在单边帐模块继续处理！");
        ((HomeActivity) getActivity()).intoExitFragment = false;
        ((HomeActivity) getActivity()).showFragments(1);
    }

    /**
     * 退积分：a whole return takes back the points the order gave; a partial one takes back the
     * points of the money returned.
     */
    private void returnPoint(PosOrder posOrder, boolean isException) {
        // The payments are set before the member check, so they are attached even when the order
        // has no member.
        posOrder.setPayments(mFinalReturnPayment);
        if (originalPosOrder.getOrderCardUserNum() == 0 && TextUtils.isEmpty(originalPosOrder.getOrderCardPhone())) {
            return;
        }
        // Without a looked-up member, the card data stored on the order is used.
        if (mVipUserInfo == null) {//没有会员信息时使用订单上的会员信息
            mVipUserInfo = new VipUserInfo();
            mVipUserInfo.setCard_user_num(String.valueOf(posOrder.getOrderCardUserNum()));
            mVipUserInfo.setCard_user_cust_name(posOrder.getOrderCardUser());
            mVipUserInfo.setCard_user_type_code(posOrder.getOrderCardType() + "");
            mVipUserInfo.setCard_print_num(posOrder.getOrderPrintedNum() + "");
            mVipUserInfo.setCard_user_type_name(posOrder.getOrderCardTypeDesc() + "");
        }
        exitPosOrder.setOrderPrintedNum(mVipUserInfo.getCard_print_num());
        exitPosOrder.setVipUserInfo(mVipUserInfo);
        ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint(exitPosOrder, mVipUserInfo, 0f, LibConfig.C_CLIENT_POINT_POS);
        if (clientPoint == null) {
            return;
        }
        // A whole return takes back exactly the original order's points, negated; a partial one
        // negates the calculated points when they are positive.
        if (isOriginal) {//整单退回原单积分
            clientPoint.setClient_point_balance(originalPosOrder.getOrderPoint() * (-1));
        } else if (clientPoint.getClient_point_balance() > 0) {
            clientPoint.setClient_point_balance(clientPoint.getClient_point_balance() * (-1));//退回的积分取负
        }
        posOrder.setOrderPoint(clientPoint.getClient_point_balance());
        posOrder.setOrderCardUserNum(clientPoint.getCard_user_num());
        posOrder.setOrderCardUser(clientPoint.getClient_point_cust_name());
        posOrder.setClientPoint(clientPoint);
        // The member's local point count moves by the same amount, e.g. 300 and -50 give 250.
        if (!TextUtils.isEmpty(mVipUserInfo.getCard_point())) {
            mVipUserInfo.setCard_point(String.valueOf(Float.parseFloat(mVipUserInfo.getCard_point()) + clientPoint.getClient_point_balance()));
        }
        // In the failure path the points are stored locally with the exception mark; otherwise
        // they are uploaded.
        if (isException) {
            clientPoint.setIsException(true);
            ClientPointUtils.updateClientPoint(clientPoint);
        } else {
            List<ClientPoint> clientPoints = new ArrayList<>();
            clientPoints.add(clientPoint);
            commonPre.uploadPointDetail(clientPoints, LibConfig.activeShiftTable.getBranchNum());
        }
    }

    /**
     * 所有支付方式退款完成：保存并上传退单
     */
    private void returnAllMoneyOk() {
        LogToFileUtils.getInstance().write("分摊-所有支付方式退款完成 returnAllMoneyOk:" + GsonUtils.getInstance().toJson(exitPosOrder));
        returnPoint(exitPosOrder, false);
        // Without a member the return order's balance is set to 0.
        if (originalPosOrder.getOrderCardUserNum() == 0 && TextUtils.isEmpty(originalPosOrder.getOrderCardPhone())) {
            exitPosOrder.setOrderBalance(0);//没有会员卡时退单余额清零
        }
        exitPosOrder.setStallNum(originalPosOrder.getStallNum());
        exitPosOrder.setMerchantNum(originalPosOrder.getMerchantNum());
        // Saved locally, passed to tryQuitOrder and posted, in that order, before any screen work.
        PosOrderOperationUtil.startInsertOnlineOrder(exitPosOrder, 4);
        RetailPosManager.getInstance().savePosOrder(exitPosOrder);
        RetailPosManager.getInstance().tryQuitOrder(exitPosOrder);
        orderQuitPre.postPosOrderInfo(exitPosOrder);
        // The order is already saved; without an activity only the dialog and the page change are
        // skipped.
        if (getActivity() == null) {
            return;
        }
        // The amount shown is the order's payment money less its whole-order discount money.
        quitGoodsDialog = new QuitGoodsDialog(getContext(), "退货成功", "退货金额" + NumberUtil.getNewFloatString(exitPosOrder.getOrderPaymentMoney() - exitPosOrder.getOrderMgrDiscountMoney()), true);
        quitGoodsDialog.show();
        ((HomeActivity) getActivity()).intoExitFragment = false;
        ((HomeActivity) getActivity()).showFragments(1);
    }

    @Override
    public void OnFindOk(int userNum, VipUserInfo vipUserInfo, boolean isCrmFind) {
        showLoadingComplete();
        // A null result keeps any member found earlier.
        if (vipUserInfo != null) {
            this.mVipUserInfo = vipUserInfo;
        }
    }

    @Override
    public void OnFindFailure(String msg) {
        showLoadingComplete();
    }

    @Override
    public void checkPayResultSuccess() {
        // The gateway found the payment in order, so the return continues with the usual checks.
        onOKClickNext();
    }

    @Override
    public void checkPayResultRefund() {
        // The gateway reports an existing refund for this payment, so nothing is refunded.
        CustomToast.toastShort(getContext(), "存在退款记录，请核实后重试");
    }

    @Override
    public void checkPayResultFail() {
        CustomToast.toastShort(getContext(), "退款查询失败");
    }

    @Override
    public void queryConsumedSuccess(TicketJsonResult ticketJsonResult, String electronicNo) {
    }

    @Override
    public void queryConsumedFail(String msg) {
        toastShort(msg);
    }

    @Override
    public void returnEleCouponSuccess() {
    }

    @Override
    public void returnEleCouponFailure() {
    }

    @Override
    public void uploadPointOk(List<ClientPoint> clientPointList, int branchNum) {
    }

    @Override
    public void getCouponsListOk(List<CouponsBean> couponsBeans) {
    }

    @Override
    public void uploadTicketDetailOK() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the weightEvent flag set at the start of initViews.
        LibConfig.weightEvent = false;
    }
}
