/*
 * View contract that OMSPre drives from the main thread, with one success and one failure callback
 * per request; getOmsStatistics has only a success callback, and queryMoreRefundLessPayOrderOk
 * also receives the "666" and "888" failure codes.
 */
package com.norvador.pos.ui.oms;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OmsReturn;

import java.util.List;

public interface OMSView extends BaseUiInterface {
    void onGetOmsListOk(List<Oms> omsList, boolean disenableFetch);

    void onGetOmsFail();

    void onGetOmsStatistics(OmsStatistics OmsStatistics);

    void verifyOK(String orderResult);

    void verifyFail(String msg);

    void receivedGoodsOk(boolean isShipped);

    void receivedGoodsFail();

    void switchStoreOk(String orderResult);

    void switchStoreFail();

    void moreRefundLessPayOrderOk(OmsReturn omsReturn);

    void moreRefundLessPayOrderFail();

    void modifyNumOrderOk(String orderResult);

    void modifyNumOrderFail(String msg);

    void queryMoreRefundLessPayOrderOk(String code, String msg);

    void queryMoreRefundLessPayOrderFail(String msg);
}
