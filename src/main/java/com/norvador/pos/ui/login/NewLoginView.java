/*
 * Callbacks that NewLoginPre uses to report login, license, group id, book proxy, version,
 * carry-over date and POS config results.
 */
package com.norvador.pos.ui.login;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.dialog.systemConfig.SystemConfig;
import com.norvador.poslib.entity.Login;

/**
 * The license callbacks, licenseDeactived and getGroupIdOK may be called off the main thread.
 */
public interface NewLoginView extends BaseUiInterface {
    void loginOk(Login login);

    /**
     * 获取证书及服务天数成功
     */
    void getLicenseOK();

    void getLicenseFail();

    /**
     * 获取groupId成功
     */
    void getGroupIdOK();

    void getSystemBookProxyOK();

    /**
     * 获取低版本成功
     */
    void getLowVersionOk();

    /**
     * 获取低版本失败
     */
    void getLowVersionFail();

    /**
     * 获取门店上次结转日期成功
     * @param branchLastLeaveHandOverDate 上次结转日期
     */
    void getBranchLastDayOk(String branchLastLeaveHandOverDate);

    /**
     * 获取门店上次结转日期失败
     */
    void getBranchLastDayFail();

    /**
     * 获取数据失败
     */
    void getDataFailure();

    void licenseDeactived();

    void fetchPosMachineConfigSuccess(SystemConfig result);

    void onErrorToast(String msg);
}
