/*
 * Builds the payment-method tiles for the settlement dialog and picks one to select first.
 * getPosPayStyle takes the enabled payments and may insert a member-card copy of the "储值卡" entry.
 * Under CashModeUtils.isThirdSaleMode() it trims the list to the sale mode's payments, and it
 * disables "积分消费" when the member has no points. It then binds the list to a three-column grid and
 * chooses a default. setPayMode switches the input area between return mode, which shows the order
 * balance read-only, and normal mode, which takes a typed amount. Both methods work on fields
 * inherited from BaseSettlementDialog, such as posSaleParam, inputVipInfo and settlePosOrder.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.NumberUtil;

import java.util.Iterator;

public class SettlementDialog extends BaseSettlementDialog {

    /**
     * Packs the order, whether coupons are shown, and a settle type that is always 1 here, under
     * the keys "pos_order", "settle_type" and "coupon_shown".
     */
    public static SettlementDialog newInstance(PosOrder posOrder, boolean shown) {
        Bundle args = new Bundle();
        SettlementDialog fragment = new SettlementDialog();
        args.putSerializable("pos_order", posOrder);
        args.putInt("settle_type", SETTLE_TYPE_NORMAL);
        args.putBoolean("coupon_shown", shown);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void getPosPayStyle() {
        posSaleParam = RetailPosManager.getInstance().getEnablePayment("");
        // The member-card copy is added when no member is entered, or when the entered member has
        // a card print number; a member with an empty print number gets no copy.
        if (inputVipInfo == null || !TextUtils.isEmpty(inputVipInfo.getCard_print_num())) {
            for (int i = 0; i < posSaleParam.size(); i++) {
                if ("储值卡".equals(posSaleParam.get(i).getPaymentTypeName())) {
                    PosScaleStyleTypeBean oldVipPayModel = posSaleParam.get(i);
                    // Every field of the stored-value entry is copied into a new bean, so the
                    // copy's use flag and alias can differ from the original's; the alias "会员卡" is
                    // what later code uses to tell the copy apart.
                    PosScaleStyleTypeBean vipPayModel = new PosScaleStyleTypeBean();
                    vipPayModel.setPaymentTypeCode(oldVipPayModel.getPaymentTypeCode());
                    vipPayModel.setPaymentTypeName(oldVipPayModel.getPaymentTypeName());
                    vipPayModel.setPaymentTypeMemo(oldVipPayModel.getPaymentTypeMemo());
                    vipPayModel.setPosPaymentType(oldVipPayModel.getPosPaymentType());
                    vipPayModel.setPaymentNeedCheck(oldVipPayModel.getPaymentNeedCheck());
                    vipPayModel.setPosOrderPaymentType(oldVipPayModel.getPosOrderPaymentType());
                    vipPayModel.setPosCardPaymentType(oldVipPayModel.getPosCardPaymentType());
                    vipPayModel.setPosPaymentEqualSource(oldVipPayModel.getPosPaymentEqualSource());
                    vipPayModel.setPosPayBranchs(oldVipPayModel.getPosPayBranchs());
                    vipPayModel.setAvailable(oldVipPayModel.isAvailable());
                    vipPayModel.setGlobalVip(oldVipPayModel.isGlobalVip());
                    vipPayModel.setEnableEjectCashBox(oldVipPayModel.isEnableEjectCashBox());
                    vipPayModel.setPaymentTypeNameAlias("会员卡");
                    VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();

                    // With CRM on, the copy is disabled when card-pay discount is enabled.
                    // Otherwise it takes the original's use flag, and if it is usable the original
                    // is relabelled "其他卡" so that the two tiles differ.
                    if (RetailPosManager.isOpenCrm()) {
                        final boolean enableCardPayDiscount = vipCardConfig != null && vipCardConfig.isEnableCardPayDiscount();
                        if (vipCardConfig == null || enableCardPayDiscount) {
                            vipPayModel.setUse(false);
                        } else {
                            vipPayModel.setUse(oldVipPayModel.isUse());
                            if (vipPayModel.isUse()) {
                                oldVipPayModel.setPaymentTypeNameAlias("其他卡");
                            }
                        }
                    } else {
                        // Without CRM, the global sale params make the same decision, and a usable
                        // copy is also marked as global VIP.
                        if (!LibConfig.saleParamsBean.isEnableCardPayDiscount()) {// 全局不启用卡支付优惠
                            vipPayModel.setGlobalVip(true);
                            vipPayModel.setUse(oldVipPayModel.isUse());
                            if (vipPayModel.isUse()) {
                                oldVipPayModel.setPaymentTypeNameAlias("其他卡");
                            }
                        } else {
                            vipPayModel.setUse(false);
                        }
                    }

                    // 在原有支付方式的基础上增加一个会员卡支付
                    posSaleParam.add(i, vipPayModel);
                    // Inserting at i puts the copy just before the original. The break is
                    // required: the list has just grown, so continuing would reach the original
                    // again at i+1 and insert a second copy.
                    break;
                }
            }
        }
        // 快速销售要根据收款方式进行过滤
        if (CashModeUtils.isThirdSaleMode()) {
            // 快速销售，只能用指定的支付方式，其他支付方式不能用
            String sale_mode_pay = SaleModeImpl.getInstance().getSaleMode().getSale_mode_pay();
            if (!TextUtils.isEmpty(sale_mode_pay)) {
                // 可用支付方式
                String[] paytypes = sale_mode_pay.split(",");
                // A payment is kept only if its name equals one of the comma-separated names, or
                // if it is "在线支付" and PayStyleImpl treats any listed name as an online pay.
                // Example: with "A,B", entries named A or B stay, and the online entry stays if
                // isOnlinePay("A") or isOnlinePay("B") is true.
                if (paytypes != null && paytypes.length > 0) {
                    Iterator<PosScaleStyleTypeBean> iterator = posSaleParam.iterator();
                    while (iterator.hasNext()) {
                        PosScaleStyleTypeBean payStyle = iterator.next();
                        // 判断是否可用
                        boolean b = false;
                        for (String paytype : paytypes) {
                            // 在线支付要特殊处理一下
                            if (payStyle.getPaymentTypeName().equals(paytype) ||
                                    "在线支付".equals(payStyle.getPaymentTypeName()) && PayStyleImpl.getInstance().isOnlinePay(paytype)) {
                                b = true;
                                break;
                            }
                        }
                        if (!b) {
                            // Removing through the iterator lets the list shrink during the walk
                            // without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }
        }

        if (posSaleParam != null && posSaleParam.size() > 0) {
            for (PosScaleStyleTypeBean model : posSaleParam) {
                // Only the first "积分消费" entry is checked. It is disabled when there is no member,
                // or when the card point balance parses below 0.01; an empty point string counts
                // as 0.
                if (!"积分消费".equals(model.getPaymentTypeName())) {
                    continue;
                }
                if (inputVipInfo == null) {
                    model.setUse(false);
                } else {
                    float usePoint = Float.parseFloat(TextUtils.isEmpty(inputVipInfo.getCard_point()) ? "0" : inputVipInfo.getCard_point());
                    if (usePoint < 0.01F) {
                        model.setUse(false);
                    }
                }
                break;
            }

            // The grid and adapter are built only when at least one payment survived the
            // filtering; an empty list leaves the view without an adapter and with no default.
            mRcvLocalPayStyle.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mLocalPayAdapter = new LocalPayStyleAdapter(getContext(), posSaleParam, this);
            mRcvLocalPayStyle.setAdapter(mLocalPayAdapter);
            PosScaleStyleTypeBean defaultPayStyle = null;
            // The cashier's preferred payment name from UserDao is tried first. The matching entry
            // is marked current and moved to the front, which is valid inside the for-each only
            // because the loop breaks right after.
            if (!TextUtils.isEmpty(UserDao.getCashPayFirst())) {//主收款方式优先
                for (PosScaleStyleTypeBean defaultPay : posSaleParam) {
                    if (defaultPay.getPaymentTypeName().equals(UserDao.getCashPayFirst())) {
                        // 储值卡优先时，跳过不可用的会员卡副本
                        if ("储值卡".equals(UserDao.getCashPayFirst()) && (inputVipInfo == null || isDiscountAvable())
                                && "会员卡".equals(defaultPay.getPaymentTypeNameAlias())) {
                            // The copy and the original share the preferred name "储值卡", and the
                            // copy comes first in the list. The copy is skipped when there is no
                            // member or card-pay discount is on, so the original gets picked.
                            continue;
                        }
                        defaultPay.setCurrent(true);
                        posSaleParam.remove(defaultPay);
                        posSaleParam.add(0, defaultPay);
                        defaultPayStyle = defaultPay;
                        break;
                    }
                }
            }
            // With no preference, or no usable match, the default is whatever containCashPayment
            // finds in the list, if anything.
            if (defaultPayStyle == null) {
                defaultPayStyle = RetailPosManager.getInstance().containCashPayment(posSaleParam);
                if (defaultPayStyle != null) {
                    defaultPayStyle.setCurrent(true);
                }
            }
            if (defaultPayStyle != null) {
                final PosScaleStyleTypeBean finalDefaultPayStyle = defaultPayStyle;
                // The selection is posted to the root view's message queue, so selectPayStyle runs
                // after this method and the adapter setup have finished.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        selectPayStyle(finalDefaultPayStyle, false);
                    }
                });
            }
        }
    }

    @Override
    void setPayMode() {
        // Return mode disables both coupon buttons, shows the order balance in a fixed text view
        // and hides the amount input.
        if (CashModeUtils.isReturnMode()) {
            mTvCoupons.setEnabled(false);
            mTvElectronicCoupons.setEnabled(false);
            mTvReturnModeShow.setVisibility(View.VISIBLE);
            mTvReturnModeShow.setEnabled(true);
            mTvReturnModeShow.setText(NumberUtil.getNewFloatString(settlePosOrder.getOrderBalance()));
            mEtInputMoney.setVisibility(View.GONE);
        } else {
            // Normal mode enables coupons and discount-by-money and attaches mTextWatcher, so
            // typed amounts reach the base dialog's watcher.
            mTvCoupons.setEnabled(true);
            mTvElectronicCoupons.setEnabled(true);
            mTvReturnModeShow.setEnabled(false);
            mTvReturnModeShow.setVisibility(View.GONE);
            mEtInputMoney.setVisibility(View.VISIBLE);
            mTvDiscountByMoney.setEnabled(true);
            mEtInputMoney.addTextChangedListener(mTextWatcher);

        }
    }

    /**
     * 判断折扣是否可用
     */
    private boolean isDiscountAvable() {
        // Reads the card-pay discount flag from the same source used when deciding the copy's use
        // flag: the CRM vip card config when CRM is on, otherwise the global sale params.
        if (RetailPosManager.isOpenCrm()) {
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            return vipCardConfig == null || vipCardConfig.isEnableCardPayDiscount();
        } else {
            return LibConfig.saleParamsBean.isEnableCardPayDiscount();
        }
    }
}
