/*
 * Shows a member's wallet figures: balances, points, accumulated money totals and counts. The
 * member record arrives through the arguments bundle and is read back in initParams. Once
 * initViews has bound every text view, the record is drawn by initViewData. ReFlesh can later
 * reload the member by card number through VipDetailPre, choosing the CRM lookup when
 * RetailPosManager reports CRM is on. A reloaded record takes the add-type and add-source of the
 * original record before it is shown. The presenter is created in initViews, so a ReFlesh with a
 * card number before then sends no request.
 */
package com.norvador.pos.ui.vip.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.ui.vip.vip_detial.VipDetailPre;
import com.norvador.pos.ui.vip.vip_detial.VipDetailView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.model.VipUserInfo;

public class VipWalletFragment extends BaseFragment implements VipDetailView {


    private TextView tvCurrentRemainMoney;//当前金额余额
    private TextView mCurrentInvoice;//当前积分
    private TextView mChangeMoneyRemain;//储值金额余额
    private TextView mCumulativeConsume;//累计消耗
    private TextView mCumulativPay;//累计充值
    private TextView mCardConsumeTime;//成功消费次数
    private TextView mSlotCard;//槽卡次数
    private TextView mTextViewCardType;//累计充值
    private TextView mTextViewCardState;//累计充值次数
    private TextView mTextViewCardDate;//累计消费金额
    private TextView mTextViewCardEffect;//成功消费次数
    private TextView mTextViewCashGift;//累计赠送
    /**
     * Null until initViews creates it, which is why ReFlesh checks it before requesting.
     */
    private VipDetailPre vipDetailPre;
    /**
     * The record the fragment was opened with. It is non-null once initViews has run, and
     * getDetialSuccess never replaces it.
     */
    private VipUserInfo userInfo;

    /**
     * The record is stored in the bundle under "vip_user_info" so initParams can read it back,
     * including when Android recreates the fragment.
     */
    public static VipWalletFragment newInstance(VipUserInfo vipUserInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vip_user_info", vipUserInfo);
        VipWalletFragment fragment = new VipWalletFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Without arguments, userInfo stays null here and initViews substitutes an empty record.
        if (getArguments() != null) {
            userInfo = (VipUserInfo) getArguments().getSerializable("vip_user_info");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_wallet;
    }

    @Override
    protected void initViews(View view) {
        tvCurrentRemainMoney = (TextView) view.findViewById(R.id.fragment_vip_wallet_customer_name_edit);
        mCurrentInvoice = (TextView) view.findViewById(R.id.fragment_vip_wallet_id_type_edit);
        mChangeMoneyRemain = (TextView) view.findViewById(R.id.fragment_vip_wallet_id_num_edit);
        mCumulativeConsume = (TextView) view.findViewById(R.id.fragment_vip_wallet_birthday_edit);
        mCumulativPay = (TextView) view.findViewById(R.id.fragment_vip_wallet_sex_edit);
        mCardConsumeTime = (TextView) view.findViewById(R.id.fragment_vip_wallet_address_edit);
        mSlotCard = (TextView) view.findViewById(R.id.fragment_vip_wallet_card_num_tv);
        mTextViewCardType = (TextView) view.findViewById(R.id.fragment_vip_wallet_card_type_tv);
        mTextViewCardState = (TextView) view.findViewById(R.id.fragment_vip_wallet_card_state_tv);
        mTextViewCardDate = (TextView) view.findViewById(R.id.fragment_vip_wallet_date_tv);
        mTextViewCardEffect = (TextView) view.findViewById(R.id.fragment_vip_wallet_effect_tv);
        mTextViewCashGift = (TextView) view.findViewById(R.id.fragment_vip_wallet_cash_gift_date_tv);
        // The presenter and the fallback record are set up only after every view is bound, because
        // initViewData writes to all of them.
        vipDetailPre = new VipDetailPre(this);
        // An empty record instead of null sends initViewData down its field-by-field branch, where
        // empty strings and zero amounts still show as "0" or "0.00".
        if (null == userInfo) userInfo = new VipUserInfo();
        initViewData(userInfo);
    }

    /**
     * An empty or null card number only redraws the current userInfo, with no request. Otherwise
     * the member is fetched again and the screen is redrawn when getDetialSuccess fires. The
     * non-CRM path always passes true for the deadline-card flag.
     */
    public void ReFlesh(String cardUserNum) {
        if (TextUtils.isEmpty(cardUserNum)) {
            initViewData(this.userInfo);
        } else {
            if (vipDetailPre != null) {
                //开启crm时从crm查找会员信息
                if (RetailPosManager.isOpenCrm())
                    vipDetailPre.getCrmVipDetailMessage(cardUserNum);
                else
                    vipDetailPre.getDetailMessageContainOverLine(cardUserNum, true);
            }
        }
    }

    @Override
    public void getDetialSuccess(VipUserInfo vipUserInfo) {
        // The add-type and add-source are copied from the original record onto the new one.
        // userInfo itself is kept, so a later ReFlesh with an empty card number shows the original
        // figures again.
        vipUserInfo.setAddVipType(userInfo.getAddVipType());
        vipUserInfo.setAddVipFrom(userInfo.getAddVipFrom());
        initViewData(vipUserInfo);
    }

    private void initViewData(VipUserInfo vipUserInfo) {
        // A null record shows zeros in each field's format: money with two decimals, points and
        // counts as plain integers.
        if (null == vipUserInfo) {
            //let user money 显示格式 保留2位小数
            tvCurrentRemainMoney.setText(String.format("%1.2f", 0f));
            mCurrentInvoice.setText("0");
            mCumulativeConsume.setText("0.00");
            mChangeMoneyRemain.setText("0.00");
            mCumulativPay.setText("0.00");
            //用户消费次数
            mCardConsumeTime.setText("0");
            //用户槽卡信息
            mSlotCard.setText("0");
            //用户累计充值金额
            mTextViewCardType.setText("0.00");
            //用户充值次数
            mTextViewCardState.setText("0");
            //用户消费的金额
            mTextViewCardDate.setText("0.00");
            //用户消费的次数
            mTextViewCardEffect.setText("0");
            //获取赠送额
            mTextViewCashGift.setText("0.00");
        } else {
            // The state name is compared to this whole string with equals. On a match, a toast is
            // shown and the method returns before any view is written, so the previous values stay
            // on screen.
            if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                toastShort("挂失状态不能查询详细信息");
                return;
            }
            //let user money 显示格式 保留2位小数
            if (TextUtils.isEmpty(vipUserInfo.getCard_balance())) {
                tvCurrentRemainMoney.setText("0.00");
            } else
                tvCurrentRemainMoney.setText(String.format("%1.2f", Float.parseFloat(vipUserInfo.getCard_balance())));

            if (TextUtils.isEmpty(vipUserInfo.getCard_point())) {
                mCurrentInvoice.setText("0");
            } else {

                // Points are cut at the first dot rather than rounded, so "12.9" shows as "12" and
                // "30" shows unchanged.
                String point = vipUserInfo.getCard_point().contains(".") ? vipUserInfo.getCard_point().substring(0, vipUserInfo.getCard_point().indexOf(".")) : vipUserInfo.getCard_point();
                mCurrentInvoice.setText(point);
            }
            //累计消耗
            if (vipUserInfo.getCard_balance_total_consume() == 0F) {
                mCumulativeConsume.setText("0.00");
            } else
                mCumulativeConsume.setText(String.format("%1.2f", vipUserInfo.getCard_balance_total_consume()));
            //当前储值金额
            if (CardChangeImpl.getInstance().cardBalanceMoney(vipUserInfo) == 0F) {
                mChangeMoneyRemain.setText("0.00");
            } else
                mChangeMoneyRemain.setText(String.format("%1.2f", CardChangeImpl.getInstance().cardBalanceMoney(vipUserInfo)));
            //累计充值
            if (vipUserInfo.getCard_user_total_cash() == 0f) {
                mCumulativPay.setText("0.00");
            } else
                mCumulativPay.setText(String.format("%1.2f", vipUserInfo.getCard_user_total_cash()));
            //用户消费次数
            if (TextUtils.isEmpty(vipUserInfo.getCard_user_consume_count())) {
                mCardConsumeTime.setText("0");
            } else
                mCardConsumeTime.setText(vipUserInfo.getCard_user_consume_count());
            //用户槽卡信息
            if (TextUtils.isEmpty(vipUserInfo.getCard_user_balance_count())) {
                mSlotCard.setText("0");
            } else
                mSlotCard.setText(vipUserInfo.getCard_user_balance_count());
            //用户累计充值金额
            if (vipUserInfo.getCard_balance_total_deposit() == 0F) {
                mTextViewCardType.setText("0.00");
            } else
                mTextViewCardType.setText(String.format("%1.2f", vipUserInfo.getCard_balance_total_deposit()));
            //用户充值次数
            if (TextUtils.isEmpty(vipUserInfo.getCard_user_deposit_count())) {
                mTextViewCardState.setText("0");
            } else
                mTextViewCardState.setText(vipUserInfo.getCard_user_deposit_count());
            //用户消费的金额
            if (vipUserInfo.getCard_user_total_invoice() == 0f) {
                mTextViewCardDate.setText("0.00");
            } else
                mTextViewCardDate.setText(String.format("%1.2f", vipUserInfo.getCard_user_total_invoice()));
            //用户消费的次数
            if (TextUtils.isEmpty(vipUserInfo.getCard_user_invoice_count())) {
                mTextViewCardEffect.setText("0");
            } else
                mTextViewCardEffect.setText(vipUserInfo.getCard_user_invoice_count());
            //获取赠送额
            mTextViewCashGift.setText(String.format("%1.2f", vipUserInfo.getCard_balance_present_money()));
        }
    }

    /**
     * On failure the views keep whatever they last showed and the user is told nothing.
     */
    @Override
    public void getDetialFailure() {

    }
}
