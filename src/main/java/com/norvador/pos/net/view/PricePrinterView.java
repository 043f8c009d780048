package com.norvador.pos.net.view;

import com.norvador.pos.base.BaseUiInterface;

/**
 * 价签打印：上传打印次数的回调
 */
public interface PricePrinterView extends BaseUiInterface {
    /**
     * 打印次数更新成功
     *
     * @param status 单据类型（0促销特价 1调价单 2调入单 3收货单 4价签申请单）
     * @param fid    单据号
     */
    void updatePrintOK(int status, String fid);
}
