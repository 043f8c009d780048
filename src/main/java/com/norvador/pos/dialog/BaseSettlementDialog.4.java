/*
 * Handles the settlement screen of a checkout dialog. It spreads the selected coupons over the
 * order lines and sorts them into paper, Mercury and electronic lists. It also limits payment
 * types to what the coupons allow, refreshes the totals shown, and records client-sign payments.
 * onSelectCouponsOk rebuilds the coupon split on settlePosOrder, recalculates the order through
 * selectPayStyle or PosOrderCalcUtil, then ends with showDetailPaymentView and resetPayBalance.
 * The manager-discount callback reruns the same recalculation and drops coupons that no longer
 * qualify. Everything reads and writes the shared settlePosOrder, posSaleParam and coupon lists,
 * so these must be set before any of these methods run.
 */
package com.norvador.pos.dialog;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.norvador.pos.adapter.CouponsUseAdapter;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.adapter.PayStyleAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.vip.VipMessageCheckDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base for settlement dialogs that also listens to the on-screen keyboard, the local
 * payment-type adapter and the coupon and presmsend views.
 */
public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, LocalPayStyleAdapter.SelectPosPayListener, AutoKeyboardView.onStartInputClick, PresmsendView, CouponsView {
    AutoKeyboardView autoKeyboardView;
    /**
     * Payment type selected right now; while it is null, showOrderDetailBalance leaves the change
     * labels untouched.
     */
    PosScaleStyleTypeBean mCurrentStyleBean = null;
    /**
     * Payments already recorded for the order; dealClientPay appends to it.
     */
    private List<Payment> mCurrentPayList;
    /**
     * Payment being filled in; dealClientPay writes every amount into it before adding it to
     * mCurrentPayList.
     */
    private Payment mCurrentPayment;
    /**
     * Payment types offered on screen; onSelectCouponsOk switches their available and use flags to
     * match the chosen coupons.
     */
    protected List<PosScaleStyleTypeBean> posSaleParam;
    /**
     * Set back to true after a client-sign payment has been recorded.
     */
    private boolean isStart = true;

    EditText mEtInputMoney;
    TextView mTvBalanceType;
    TextView mTvBalanceShow;
    TextView mTvOrderTotalMoney;
    TextView mTvOrderDetailDisCount;
    TextView mTvOrderPaymentMoney;
    private PayStyleAdapter mAdapter;
    /**
     * Order being settled; every amount shown or recalculated here is read from or written to it.
     */
    protected PosOrder settlePosOrder;
    protected LocalPayStyleAdapter mLocalPayAdapter;
    TextView mTvOrderMgrDiscount;
    TextView mTvOrderQuickZero;
    TextView mTvOrderDetailRound;
    private CouponsUseAdapter mCouponsUseAdapter;
    /**
     * Applied coupons that are neither electronic nor accepted by
     * CouponsCheckUtil.isMercuryCoupon; it is refilled only with coupons that actually deduct
     * something.
     */
    private List<CouponsBean> mCouponsBeanList;
    TextView mTvCoupons;
    TextView mTvOrderCouponsPaymentMoney;
    TextView mTvElectronicCoupons;
    /**
     * Applied coupons accepted by CouponsCheckUtil.isMercuryCoupon.
     */
    private List<CouponsBean> mMercuryCouponsBeanList = new ArrayList<>();
    /**
     * Applied electronic coupons, kept apart so the two selection paths can replace one group
     * while keeping the other.
     */
    private List<CouponsBean> electronicCouponsBeanList = new ArrayList<>();


    private int availableCouponCount = 0; //可使消费券的数量
    /**
     * Sum of the face values of the coupons that deducted something; it is stored on the order as
     * the coupon payment money.
     */
    private float couponsTotalMoney = 0;
    /**
     * Sum of what those coupons actually deducted; it is stored on the order as the coupon total
     * money.
     */
    private float couponsUseMoney = 0;
    /**
     * Coupons that deducted nothing in the last distribution; their type names are listed in a
     * warning.
     */
    private List<CouponsBean> noUseCouponsList = new ArrayList<>();

    /**
     * Applies a new coupon selection. A type of 1 merges the list passed in with the current paper
     * and Mercury coupons and drops the electronic ones. Any other type merges it with the current
     * electronic coupons and drops the paper and Mercury ones. The merged list is then spread over
     * the order lines, and the field lists are refilled from the coupons that deducted something.
     */
    private void onSelectCouponsOk(List<CouponsBean> mCouponsBeanList, List<String> couponPaymentTypeName, int type) {
        // A null selection becomes an empty list, so the method runs as "no coupons" and restores
        // the payment types through getPosPayStyle.
        if (mCouponsBeanList == null)
            mCouponsBeanList = new ArrayList<>();
        // The method writes to TextViews below, so it stops when the dialog is not attached or has
        // no view.
        if (isDetached() || !isAdded() || getView() == null) {
            return;
        }
        // Totals and the unused list restart on every call, so repeated selections do not add up.
        couponsTotalMoney = 0;
        couponsUseMoney = 0;
        noUseCouponsList = new ArrayList<>();
        if (type == 1) {  //选择的是电子券 则重置纸质券
            electronicCouponsBeanList = new ArrayList<>();
            mCouponsBeanList.addAll(this.mCouponsBeanList);
            mCouponsBeanList.addAll(mMercuryCouponsBeanList);
            // The field lists are cleared only after copying, because the distribution below
            // refills them with just the coupons that deduct.
            this.mCouponsBeanList.clear();
            mMercuryCouponsBeanList.clear();
        } else {
            mMercuryCouponsBeanList = new ArrayList<>();
            // A new list is assigned instead of clearing the old one, so a caller that passed the
            // previous field list (as the discount callback does) keeps its elements.
            this.mCouponsBeanList = new ArrayList<>();
            mCouponsBeanList.addAll(electronicCouponsBeanList);
            electronicCouponsBeanList.clear();
        }
        for (CouponsBean bean : mCouponsBeanList) {
            // Remaining money starts at the face value, and the line-by-line distribution counts
            // it down.
            bean.setResidueMoney(bean.getTicket_send_detail_value());
        }
        //选中的消费券支持的付款方式  初始化可用的付款方式
        if (mCouponsBeanList.size() == 0) {
            getPosPayStyle();
        } else if (couponPaymentTypeName != null && couponPaymentTypeName.size() > 0) {
            //去掉其他不支持的支付方式
            for (PosScaleStyleTypeBean bean : posSaleParam) {
                // A type with an alias is enabled when the coupons list its alias and its name. If
                // the alias is not listed, the type is still enabled when the name is listed and
                // card-pay discount is off. A type without an alias is enabled only when its name
                // is listed.
                if (!TextUtils.isEmpty(bean.getPaymentTypeNameAlias())) {
                    if (!couponPaymentTypeName.contains(bean.getPaymentTypeNameAlias())) {
                        if (!LibConfig.vipCardConfig.isEnableCardPayDiscount() && couponPaymentTypeName.contains(bean.getPaymentTypeName())) {
                            bean.setAvailable(true);
                            bean.setUse(true);
                        } else {
                            bean.setAvailable(false);
                            bean.setUse(false);
                        }
                    } else {
                        if (couponPaymentTypeName.contains(bean.getPaymentTypeName())) {
                            bean.setAvailable(true);
                            bean.setUse(true);
                        } else {
                            bean.setAvailable(false);
                            bean.setUse(false);
                        }
                    }
                } else {
                    if (couponPaymentTypeName.contains(bean.getPaymentTypeName())) {
                        bean.setAvailable(true);
                        bean.setUse(true);
                    } else {
                        bean.setAvailable(false);
                        bean.setUse(false);
                    }
                }

                // Overrides the result above: when the coupons allow "第三方在线支付", the type named
                // "在线支付" is always enabled.
                if (couponPaymentTypeName.contains("第三方在线支付") && bean.getPaymentTypeName().equals("在线支付")) {
                    bean.setAvailable(true);
                    bean.setUse(true);
                }
            }
            refreshLocalPayAdapter2();
        }
        List<PosOrderDetail> posOrderDetailList = settlePosOrder.getPosOrderDetails();
        // Numbers the lines from 1 in their current order before sorting, so each line keeps its
        // original position number.
        for (int i = 1; i <= posOrderDetailList.size(); i++) {
            PosOrderDetail posOrderDetail = posOrderDetailList.get(i - 1);
            posOrderDetail.setOrderDetailNum(i);
        }
        //使用卡券优惠分摊价格
        RetailPosManager.getInstance().sortPosOrderDetail(posOrderDetailList);
        // The sorted order decides which coupon consumes a line first.
        OrderOperationImpl.getInstance().sortCoupons(mCouponsBeanList);

        for (PosOrderDetail orderDetail : posOrderDetailList) {
            // Each line's remaining money and quantity start from its payment money and amount,
            // and the coupons count them down.
            orderDetail.setResidueMoney(orderDetail.getOrderDetailPaymentMoney());
            orderDetail.setResidueAmount(orderDetail.getOrderDetailAmount());
        }

        for (CouponsBean couponsBean : mCouponsBeanList) {
            // A goods coupon (category "商品券") consumes quantity up to its deduct amount; its
            // deduction total restarts at zero.
            couponsBean.setResidueAmount(couponsBean.getDeductAmount());
            couponsBean.setTotalDeductionMoney(0);
        }
        for (PosOrderDetail orderDetail : posOrderDetailList) {
            // Only lines whose state name is "销售" absorb coupons.
            if (!orderDetail.getOrderDetailStateName().equals("销售")) {
                continue;
            }
            float useMoney = 0;//每单使用多少钱，判断本次应使用数量
            for (CouponsBean couponsBean : mCouponsBeanList) {
                // Goods coupons are measured in quantity and others in money. An exhausted coupon
                // is skipped, and an exhausted line ends the inner loop.
                if ("商品券".equals(couponsBean.getTicket_category())) {
                    if (couponsBean.getResidueAmount() == 0)
                        continue;
                    if (orderDetail.getResidueAmount() == 0)
                        break;
                } else {
                    if (couponsBean.getResidueMoney() == 0) {
                        continue;
                    }
                    if (orderDetail.getResidueMoney() == 0) {
                        break;
                    }
                }
                // Coupons that RetailPosManager.enjoyCoupon rejects for this line are passed over
                // and keep their remainder.
                if (!RetailPosManager.getInstance().enjoyCoupon(couponsBean, null, orderDetail))
                    continue;
                if ("商品券".equals(couponsBean.getTicket_category())) {
                    // When the line has more units left than the coupon, the coupon spends all its
                    // units at the floored price. For example, a line of 5 units at 3.00 with a
                    // 2-unit coupon leaves 3 units on the line and deducts 6.00, and the next
                    // coupon is tried.
                    if (orderDetail.getResidueAmount() > couponsBean.getResidueAmount()) {
                        orderDetail.setResidueAmount(NumberUtil.sub(orderDetail.getResidueAmount(), couponsBean.getResidueAmount()));
                        couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(), NumberUtil.mulFloor(couponsBean.getResidueAmount(), orderDetail.getOrderDetailPrice())));
                        useMoney = NumberUtil.add(useMoney, NumberUtil.mulFloor(couponsBean.getResidueAmount(), orderDetail.getOrderDetailPrice()));
                        couponsBean.setResidueAmount(0);
                        continue;
                    } else {
                        // The coupon covers the rest of the line, so it keeps its unused units and
                        // the line drops to zero units.
                        couponsBean.setResidueAmount(NumberUtil.sub(couponsBean.getResidueAmount(), orderDetail.getResidueAmount()));
                        couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(), NumberUtil.mulFloor(orderDetail.getResidueAmount(), orderDetail.getOrderDetailPrice())));
                        useMoney = NumberUtil.add(useMoney, NumberUtil.mulFloor(orderDetail.getResidueAmount(), orderDetail.getOrderDetailPrice()));
                        orderDetail.setResidueAmount(0);
                        //特殊处理 尾差
                        if (useMoney != orderDetail.getOrderDetailPaymentMoney()) {
                            // Adds the rounding gap so the deductions on this line sum to its
                            // payment money. For example, 3 units at 3.33 give 9.99 against a
                            // payment of 10.00, so 0.01 is added.
                            couponsBean.setTotalDeductionMoney(NumberUtil.sub(NumberUtil.add(couponsBean.getTotalDeductionMoney(), orderDetail.getOrderDetailPaymentMoney()), useMoney));
                        }
                        break;
                    }
                } else {
                    // A money coupon smaller than the line's remainder is used up: a line of 30
                    // with a coupon of 20 leaves 10 on the line. Otherwise the line is cleared and
                    // the coupon keeps the rest: a coupon of 50 on that 10 keeps 40.
                    if (orderDetail.getResidueMoney() > couponsBean.getResidueMoney()) {
                        orderDetail.setResidueMoney(NumberUtil.sub(orderDetail.getResidueMoney(), couponsBean.getResidueMoney()));
                        couponsBean.setResidueMoney(0);
                    } else {
                        couponsBean.setResidueMoney(NumberUtil.sub(couponsBean.getResidueMoney(), orderDetail.getResidueMoney()));
                        orderDetail.setResidueMoney(0);
                        break;
                    }
                }
            }
        }
        //拿出优惠券允许的真正使用面值，如果没有抵扣，就放入未使用列表
        for (CouponsBean couponsBean : mCouponsBeanList) {
            if ("商品券".equals(couponsBean.getTicket_category())) {
                // A goods coupon whose units are all still left deducted nothing.
                if (couponsBean.getResidueAmount() >= couponsBean.getDeductAmount()) {
                    noUseCouponsList.add(couponsBean);
                    continue;
                }
                couponsTotalMoney = NumberUtil.add(couponsTotalMoney, couponsBean.getTicket_send_detail_value());
                couponsUseMoney = NumberUtil.add(couponsUseMoney, couponsBean.getTotalDeductionMoney());
                // The face value is overwritten with the real deduction, so later reads see the
                // deducted amount, not the printed one.
                couponsBean.setTicket_send_detail_value(couponsBean.getTotalDeductionMoney());
                couponsBean.setResidueMoney(0f);
                String couponNum = couponsBean.getTicket_send_detail_print_num();
                // The electronic check comes first; a coupon that is neither electronic nor
                // Mercury goes back to the paper field list.
                if (CouponsCheckUtil.isElectronicCoupon(couponsBean.getElectronicType())) {
                    electronicCouponsBeanList.add(couponsBean);
                } else if (CouponsCheckUtil.isMercuryCoupon(couponNum)) {
                    mMercuryCouponsBeanList.add(couponsBean);
                } else {
                    this.mCouponsBeanList.add(couponsBean);
                }
            } else {
                // A money coupon still holding its full face value deducted nothing. Otherwise its
                // use is the face value minus what is left: a 50 coupon that kept 40 adds 10 used
                // and 50 total.
                if (couponsBean.getResidueMoney() >= couponsBean.getTicket_send_detail_value()) {
                    noUseCouponsList.add(couponsBean);
                    continue;
                }
                couponsTotalMoney = NumberUtil.add(couponsTotalMoney, couponsBean.getTicket_send_detail_value());
                couponsUseMoney = NumberUtil.add(couponsUseMoney, NumberUtil.sub(couponsBean.getTicket_send_detail_value(), couponsBean.getResidueMoney()));

                String couponNum = couponsBean.getTicket_send_detail_print_num();
                if (CouponsCheckUtil.isElectronicCoupon(couponsBean.getElectronicType())) {
                    electronicCouponsBeanList.add(couponsBean);
                } else if (CouponsCheckUtil.isMercuryCoupon(couponNum)) {
                    mMercuryCouponsBeanList.add(couponsBean);
                } else {
                    this.mCouponsBeanList.add(couponsBean);
                }
            }
        }
        // Both totals are written before the recalculation below, so that recalculation sees them.
        settlePosOrder.setOrderCouponTotalMoney(couponsUseMoney);
        settlePosOrder.setOrderCouponPaymentMoney(couponsTotalMoney);  //支付金额
        //切换到现金
        PosScaleStyleTypeBean mPayBean = null;
        // Looks for the current payment type named "现金" to switch to.
        for (PosScaleStyleTypeBean bean : posSaleParam) {
            if (bean.isCurrent() && "现金".equals(bean.getPaymentTypeName())) {
                mPayBean = bean;
                break;
            }
        }
        if (mPayBean != null) { //如果没有现金 就只重新计算一次金额
            selectPayStyle(mPayBean, false);
        } else {
            PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
        }
        //已经使用的优惠券
        settlePosOrder.setUseConponsList(this.mCouponsBeanList);
        settlePosOrder.setMercuryConponsList(mMercuryCouponsBeanList);
        settlePosOrder.setElectronicCouponsList(electronicCouponsBeanList);

        // The coupon label counts paper and Mercury coupons together; a single coupon shows its
        // own type name, and electronic coupons get their own label.
        if (this.mCouponsBeanList.size() + mMercuryCouponsBeanList.size() == 0) {
            mTvCoupons.setText("可用消费券[" + availableCouponCount + "]张");//未选择消费券  返回总的可用消费券数量
        } else if (this.mCouponsBeanList.size() + mMercuryCouponsBeanList.size() == 1) {
            if (this.mCouponsBeanList.size() != 0) {
                mTvCoupons.setText(this.mCouponsBeanList.get(0).getTicket_send_detail_type());
            } else {
                mTvCoupons.setText(mMercuryCouponsBeanList.get(0).getTicket_send_detail_type());
            }
        } else {
            mTvCoupons.setText("已选用[" + (this.mCouponsBeanList.size() + mMercuryCouponsBeanList.size()) + "]张消费券");
        }
        if (electronicCouponsBeanList.size() == 1) {
            mTvElectronicCoupons.setText(electronicCouponsBeanList.get(0).getTicket_send_detail_type());
        } else if (electronicCouponsBeanList.size() > 1) {
            mTvElectronicCoupons.setText("已选用[" + electronicCouponsBeanList.size() + "]张电子券");
        } else {
            mTvElectronicCoupons.setText("");
        }
        showDetailPaymentView(settlePosOrder);
        resetPayBalance("");
        if (noUseCouponsList.size() > 0) {
            StringBuilder sup = new StringBuilder();
            for (int i = 0; i < noUseCouponsList.size(); i++) {
                // Names are joined with "、", and the last one gets no separator.
                if (i == noUseCouponsList.size() - 1) {
                    sup.append(noUseCouponsList.get(i).getTicket_send_detail_type());
                } else {
                    sup.append(noUseCouponsList.get(i).getTicket_send_detail_type() + "、");
                }
            }
            WornDialog warm = new WornDialog(getContext(), sup.toString(), "该券无抵扣，已取消应用。", true);
            warm.show();
        }
        //刷新消费券列表
        List<CouponsBean> useCouponsBeenAll = new ArrayList<>();
        // The adapter shows every applied coupon in the order Mercury, paper, electronic.
        useCouponsBeenAll.addAll(mMercuryCouponsBeanList);
        useCouponsBeenAll.addAll(this.mCouponsBeanList);
        useCouponsBeenAll.addAll(electronicCouponsBeanList);
        mCouponsUseAdapter.updateData(useCouponsBeenAll);
    }

    /**
     * Opens the manager-discount dialog behind the "经理折扣" privilege check. The quick-zero amount
     * is cleared and re-enabled before the dialog receives the order. The callback recalculates
     * the order, takes out applied coupons the new amounts no longer allow, and redistributes
     * coupons when the balance is covered.
     */
    @CheckPrivilage(name = "经理折扣", toastText = "经理折扣")
    private void showDiscountDialog(final AppUser appUser) {
        LogToFileUtils.getInstance().write("显示经理折扣弹窗");
        settlePosOrder.setQuickZeroMoney(0);
        quickZeroEnable(true);
        resetQuickStatus();
        DiscountDialog discountDialog=new DiscountDialog((BaseActivity)getContext(), settlePosOrder, appUser, new DiscountDialog.CallBackListener() {
            @Override
            public void update() {
                // A balance of zero or less means the discount already covers the order.
                if (settlePosOrder.getOrderBalance() <= 0) { //切换到现金
                    PosScaleStyleTypeBean mPayBean = null;
                    for (PosScaleStyleTypeBean bean : posSaleParam) {
                        if (bean.isCurrent() && "现金".equals(bean.getPaymentTypeName())) {
                            mPayBean = bean;
                            break;
                        }
                    }
                    if (mPayBean != null) { //如果没有现金 就只重新计算一次金额
                        selectPayStyle(mPayBean, false);
                    } else {
                        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
                    }
                } else {  //价格发生变化
                    // The price changed but money is still owed, so quick-zero is allowed again
                    // before recalculating.
                    quickZeroEnable(true);
                    PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
                }
                //移除掉不支持的消费券
                List<CouponsBean> couponsList = settlePosOrder.getUseConponsList();
                List<CouponsBean> needRemoveCoupons = new ArrayList<>();  //记录不支持使用的消费券
                for (CouponsBean bean : couponsList) {

                    // A coupon whose limit money exceeds the new payment money is removed. For
                    // example, a limit of 100 against 90 after the discount.
                    if (bean.getLimitMoney() > settlePosOrder.getOrderPaymentMoney()) {  //未达到使用门槛
                        needRemoveCoupons.add(bean);
                        continue;
                    }
                    // The sort is built with zero discount and no coupons; a null result from
                    // notContainSpecialCouponsMark means the order cannot use this special coupon.
                    CouponSort sort = CouponSort.getCouponSort(bean);
                    sort.DiscountMoney = 0;
                    sort.type = bean;
                    sort.coupons = new ArrayList<>();
                    CouponSort tempSort = CouponsOperation.notContainSpecialCouponsMark(sort, settlePosOrder);
                    if (tempSort == null) {  //传null表示特殊消费券不支持订单使用
                        needRemoveCoupons.add(bean);
                    }
                }
                for (CouponsBean bean : needRemoveCoupons) {
                    new WornDialog(getContext(), bean.getTicket_send_detail_type(), "不支持使用, 已移出!", false).show();
                    // Each removed coupon raises its own warning and is taken out of the Mercury
                    // or paper list by id; only the first match is removed.
                    if (CouponsCheckUtil.isMercuryCoupon(bean.getTicket_send_detail_print_num())) {
                        Iterator<CouponsBean> it = mMercuryCouponsBeanList.iterator();
                        while (it.hasNext()) {
                            if (bean.getId().equals(it.next().getId())) {
                                it.remove();
                                break;
                            }
                        }
                    } else {
                        Iterator<CouponsBean> it = mCouponsBeanList.iterator();
                        while (it.hasNext()) {
                            if (bean.getId().equals(it.next().getId())) {
                                it.remove();
                                break;
                            }
                        }
                    }
                }
                //根据折扣算一次结算
                if (settlePosOrder.getOrderBalance() <= 0 && PosOrderCalcUtil.needRecalcCoupon(couponsList, settlePosOrder)) {
                    // Type 0 keeps the electronic coupons and treats the remaining list as the new
                    // paper and Mercury selection.
                    onSelectCouponsOk(couponsList, null, 0);
                }
                selected();
                showDetailPaymentView(settlePosOrder);
            }
        });
        discountDialog.setCancelable(false);
        discountDialog.show();
        //修改价格后 不允许选择付款方式
        autoKeyboardView.setOkBtEnableStatus(false);
        mLocalPayAdapter.setClickEnable(false);
        discountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                autoKeyboardView.setOkBtEnableStatus(true);
                mLocalPayAdapter.setClickEnable(true);
            }
        });

    }

    /**
     * Refreshes the amount labels from posOrder. The total shown adds the discount back to the
     * order total. The payable amount subtracts the manager discount and quick-zero from the
     * payment money: 100 minus 5 minus 0.5 shows 94.5. The result is also pushed to the customer
     * display with layout 2.
     */
    public void showDetailPaymentView(PosOrder posOrder) {
        mTvOrderTotalMoney.setText("¥" + NumberUtil.getDotTwoString(NumberUtil.add(posOrder.getOrderTotalMoney(), posOrder.getOrderDiscountMoney())));
        mTvOrderDetailDisCount.setText("¥" + NumberUtil.getDotTwoString(posOrder.getOrderDiscountMoney()));
        mTvOrderMgrDiscount.setText("¥" + NumberUtil.getDotTwoString(posOrder.getOrderMgrDiscountMoney()));
        String posOrderPayMoney = NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - settlePosOrder.getOrderMgrDiscountMoney() - settlePosOrder.getQuickZeroMoney());
        mTvOrderPaymentMoney.setText("¥" + posOrderPayMoney);
        mTvOrderCouponsPaymentMoney.setText("¥" + NumberUtil.getDotTwoString(posOrder.getOrderCouponTotalMoney()));
        mTvOrderDetailRound.setText("¥" + NumberUtil.getDotTwoString(posOrder.getOrderRound()));
        mTvOrderQuickZero.setText("¥ -" + NumberUtil.getDotTwoString(posOrder.getQuickZeroMoney()));
        showOrderDetailBalance(posOrder.getOrderBalance());
        // Passes the order balance to resetPayBalance as a string.
        resetPayBalance(settlePosOrder.getOrderBalance() + "");
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);
    }


    /**
     * A positive balance is shown as money owed. Zero or less is shown as change, but only for
     * cash: a balance of -3.5 shows 3.50 when paying cash and 0.00 for any other type. The input
     * field is limited to 10 characters on every call.
     */
    private void showOrderDetailBalance(float posOrder) {
        mEtInputMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        if (posOrder > 0) {
            mTvBalanceType.setText("尚欠");
            mTvBalanceShow.setText("¥" + NumberUtil.getDotTwoString(posOrder));
        } else if (posOrder <= 0) {
            if (mCurrentStyleBean == null) {
                return;
            }
            mTvBalanceType.setText("找零");
            if (mCurrentStyleBean.getPaymentTypeName().equals("现金")) {
                mTvBalanceShow.setText("¥" + NumberUtil.getDotTwoString(posOrder * -1));
            } else {
                mTvBalanceShow.setText("¥0.00");
            }

        }
    }

    /**
     * 客户签单 检查是否需要校验签单密码
     *
     * @param balance
     */
    private void checkClientPay(float balance, ClientUserBean user, int flag) {
        // A password prompt appears only when sign checking is on and the client has a non-empty
        // password; otherwise the payment is recorded at once.
        if (user.isClient_check_sign() && !TextUtils.isEmpty(user.getClient_password())) {
            showInputClientPassword(user, user.getClient_password(), balance, flag);
        } else {
            dealClientPay(balance, user);
        }
    }

    /**
     * 显示签单验证码输入框
     *
     * @param clientPsw
     * @param balance
     * @param type
     */
    private void showInputClientPassword(ClientUserBean user, final String clientPsw, final float balance, final int type) {
        // A flag of 1 titles the prompt for the signing-setting password. On success it calls
        // checkClientPay again with flag 2, which asks for the client's signing password when
        // required. Success with flag 2 goes straight to dealClientPay.
        final VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(getContext(), type == 1 ? "签单设置密码" : "客户签单密码");
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                vipMessageCheckDialog.dismiss();
            }

            @Override
            public void onCommit(String mCode) {
                // The code must match exactly; a wrong code only shows a toast and leaves the
                // prompt open.
                if (clientPsw.equals(mCode)) {
                    CustomToast.toastShort("验证成功");
                    vipMessageCheckDialog.dismiss();
                    if (type == 2) {
                        dealClientPay(balance, user);
                    } else {
                        checkClientPay(balance, user, 2);
                    }
                } else {
                    CustomToast.toastShort("验证失败");
                }
            }
        });
        vipMessageCheckDialog.show();
    }

    /**
     * Records a client-sign payment and disables the current type so it cannot be picked again.
     * Receive and balance keep the entered amount, while the payment money is capped at the order
     * balance: entering 120 against 100 stores 100 as money and 120 as receive. Paid and change
     * are zero. The order is then recalculated, the selection and input are reset, and
     * payLastOperation runs.
     */
    private void dealClientPay(float balance, ClientUserBean user) {
        mCurrentStyleBean.setAvailable(false);
        mCurrentPayment.setPaymentReceive(balance);
        mCurrentPayment.setPaymentMoney(balance > settlePosOrder.getOrderBalance() ? settlePosOrder.getOrderBalance() : balance);
        mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
        mCurrentPayment.setPaymentPaid(0);
        mCurrentPayment.setPaymentChange(0);
        mCurrentPayment.setPaymentBalance(balance);
        mCurrentPayment.setClientFid(user.getClient_fid());
        // Shows the client name, or the client fid when the name is blank.
        mCurrentPayment.setCardShowInfo(TextUtils.isEmpty(user.getClient_name()) ? user.getClient_fid():user.getClient_name());
        mCurrentPayList.add(mCurrentPayment);
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
        clearSelect();
        mAdapter.notifyDataSetChanged();
        resetPayBalance("");
        isStart = true;
        payLastOperation();
    }


}
