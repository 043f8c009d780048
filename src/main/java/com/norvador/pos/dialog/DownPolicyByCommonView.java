/*
 * Callbacks through which DownPolicyByCommonPre reports the results of its policy download chain
 * and finish-broadcast request.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseUiInterface;

public interface DownPolicyByCommonView extends BaseUiInterface {
    /**
     * 获取数据成功
     */
    void getDataOk();

    /**
     * 获取数据失败
     */
    void getDataFailure();

    /**
     * 结束广播成功
     */
    void finshBroadcastOk();
}
