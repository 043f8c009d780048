/*
 * Callbacks the receipt presenter uses to deliver the order list, which is null on failure, and
 * one order read back after a save.
 */
package com.norvador.pos.ui.system.receipt;

import com.norvador.pos.base.BaseUiInterface;

import java.util.List;

public interface ReceiptView extends BaseUiInterface {


    void getReceiptOrderOk(List<ReceiptOrderFindBean> data);

    void readReceiptOrderOk(ReceiptOrderFindBean data);
}
