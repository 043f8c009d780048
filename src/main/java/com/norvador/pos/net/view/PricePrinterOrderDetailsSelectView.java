/*
 * Callbacks through which the price-tag order selection screen gets its results: one list callback
 * per order type, a shared failure callback, and detail callbacks that return the order number
 * along with the details.
 */
package com.norvador.pos.net.view;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.PriceAdjustmentBean;
import com.norvador.pos.model.PriceReceiptBean;
import com.norvador.pos.model.PriceTagApplyBean;
import com.norvador.pos.model.PriceTransferInBean;
import com.norvador.poslib.model.PriceAdjustmentDetailsBean;

import java.util.List;

/**
 * 价签打印选择单据：单据列表和单据明细的回调
 */
public interface PricePrinterOrderDetailsSelectView extends BaseUiInterface {

    void getPriceAdjustmentListOK(List<PriceAdjustmentBean> list);

    void getPriceTransferListOK(List<PriceTransferInBean> list);

    void getPriceReceiptListOK(List<PriceReceiptBean> list);

    void getPriceTagApplyListOK(List<PriceTagApplyBean> list);

    void onDataFail();

    void getPriceAdjustmentDetailsOK(String orderNo, PriceAdjustmentDetailsBean priceAdjustmentDetailsBean);

    /**
     * The order number comes back with the item numbers, so each result is tied to the order it
     * belongs to.
     */
    void getPriceTransferDetailsOK(String orderNo, List<Long> itemNums);

    void getPriceReceiptDetailsOK(String orderNo, List<Long> itemNums);
}
