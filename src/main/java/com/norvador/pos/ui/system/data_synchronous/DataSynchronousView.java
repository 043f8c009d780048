/*
 * Callbacks that a shift upload drives. The check results carry the shift's list index and whether
 * it is the last one, so the receiver can move on to the next shift or stop.
 */
package com.norvador.pos.ui.system.data_synchronous;

import com.norvador.pos.base.BaseUiInterface;

public interface DataSynchronousView extends BaseUiInterface {
    /**
     * 班次上传失败
     */
    void onShiftFailure();

    /**
     * 班次一致
     *
     * @param isLast  是否为最后一张
     * @param bizDate 当前班次的下标
     */
    void onCheckOK(boolean isLast, int bizDate);

    /**
     * 班次中途返回数据为空
     * @param isLast 是否为最后一张
     * @param bizDate 当前班次的下标
     */
    void onCheckFail(boolean isLast, int bizDate);

    /**
     * 获取负库存标志
     * @param isHave 是否存在
     */
    void getNegativeInventoryOk(boolean isHave);

    void onFail();
}
