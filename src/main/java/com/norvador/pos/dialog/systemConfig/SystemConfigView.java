/*
 * Callbacks through which the presenter returns configuration lists and save or delete results.
 */
package com.norvador.pos.dialog.systemConfig;

import com.norvador.pos.base.BaseUiInterface;

import java.util.List;

public interface SystemConfigView extends BaseUiInterface {
    void findPosMachineConfigSuccess(List<SystemConfig> configs);
    void savePosMachineConfigSuccess(int direct);//2 删除成功 -1 请求失败

}
