/*
 * Settlement dialog restricted to stored-value card payments. It builds on BaseSettlementDialog
 * and overrides its hooks for loading payment styles and for setting the input mode.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.utils.NumberUtil;

/**
 * 储值卡结算页面
 */

public class SettlementByCardDialog extends BaseSettlementDialog {

    /**
     * Use this factory rather than the constructor so the order is stored under "pos_order" and
     * settle_type is set to 2 in the arguments.
     */
    public static SettlementByCardDialog newInstance(PosOrder posOrder) {
        Bundle args = new Bundle();
        SettlementByCardDialog fragment = new SettlementByCardDialog();
        args.putSerializable("pos_order", posOrder);
        args.putInt("settle_type", SETTLE_TYPE_CARD);
        fragment.setArguments(args);
        return fragment;
    }

    //获取支付方式
    @Override
    void getPosPayStyle() {
        //只获取储值卡相关的支付方式
        posSaleParam = RetailPosManager.getInstance().getEnablePayment("储值卡");
        // A null or empty result leaves the recycler without an adapter. Otherwise the payment
        // styles are shown in a grid of three columns.
        if (posSaleParam != null && posSaleParam.size() > 0) {
            mRcvLocalPayStyle.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mLocalPayAdapter = new LocalPayStyleAdapter(getContext(), posSaleParam, this);
            mRcvLocalPayStyle.setAdapter(mLocalPayAdapter);
            final PosScaleStyleTypeBean styleTypeBean = RetailPosManager.getInstance().containCardPayment(posSaleParam);
            if (styleTypeBean != null) {
                // The preselection is posted to rootView so it runs after the current layout work.
                // It calls selectPayStyle with false, marks the bean current and refreshes the
                // adapter.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        selectPayStyle(styleTypeBean, false);
                        styleTypeBean.setCurrent(true);
                        mLocalPayAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    void setPayMode() {
        // Mode 2 disables both coupon entries and shows the order balance as read-only text in
        // place of the input field. Mode 1 does the same but leaves the coupons enabled. Any other
        // mode keeps the base layout.
        if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 2) {
            mTvCoupons.setEnabled(false);
            mTvElectronicCoupons.setEnabled(false);
            mTvReturnModeShow.setVisibility(View.VISIBLE);
            mTvReturnModeShow.setText(NumberUtil.getNewFloatString(settlePosOrder.getOrderBalance()));
            mEtInputMoney.setVisibility(View.GONE);
        } else if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 1) {
            mTvReturnModeShow.setVisibility(View.VISIBLE);
            mTvReturnModeShow.setText(NumberUtil.getNewFloatString(settlePosOrder.getOrderBalance()));
            mEtInputMoney.setVisibility(View.GONE);
        }
    }
}
