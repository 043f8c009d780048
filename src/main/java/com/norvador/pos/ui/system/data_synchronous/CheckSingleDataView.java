/*
 * Callbacks that tell a screen whether local data checked as consistent and may be uploaded.
 */
package com.norvador.pos.ui.system.data_synchronous;

import com.norvador.pos.base.BaseUiInterface;

public interface CheckSingleDataView extends BaseUiInterface {


    /**
     * 检查一致, 可以上传本地数据
     */
    void onCheckedOK();

    /**
     * 检查不一致, 不允许上传数据
     */
    void noCheck();

}
