/*
 * Abstract scan-fragment base that implements every OMSView callback as an empty method. Cash
 * screens built on it ignore OMS results by default and override only the callbacks they react to.
 */
package com.norvador.pos.ui.cash;

import com.norvador.pos.base.BaseScanFragment;
import com.norvador.pos.ui.oms.OMSView;
import com.norvador.poslib.entity.OmsReturn;

/**
 * No callback here touches any state, so a subclass override loses nothing by replacing the empty
 * body and does not need to call super.
 */
public abstract class BaseCashIgnoreFragment extends BaseScanFragment implements OMSView{
    @Override
    public void onGetOmsFail() {

    }

    @Override
    public void verifyOK(String customer) {

    }

    @Override
    public void moreRefundLessPayOrderOk(OmsReturn omsReturn) {

    }

    @Override
    public void queryMoreRefundLessPayOrderOk(String huan_jine, String ling_jine) {

    }

    @Override
    public void moreRefundLessPayOrderFail() {

    }

    @Override
    public void verifyFail(String barcode_customer) {

    }

    @Override
    public void queryMoreRefundLessPayOrderFail(String number) {

    }

    @Override
    public void receivedGoodsOk(boolean isReceivedGoods) {

    }

    @Override
    public void receivedGoodsFail() {

    }

    @Override
    public void switchStoreOk(String vip_num) {

    }

    @Override
    public void switchStoreFail() {

    }

    @Override
    public void modifyNumOrderOk(String noNumber) {

    }

    @Override
    public void modifyNumOrderFail(String barcode_customer) {

    }
}
