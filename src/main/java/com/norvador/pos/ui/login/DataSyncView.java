/*
 * Declares the callbacks a view receives as each kind of reference data finishes syncing. Most
 * data kinds have a success method, and many have a matching failure method, so the implementer
 * can react to each download separately. Only a few callbacks carry a value: a start day, a
 * message, the error text or the downloaded items. The rest only signal the outcome.
 */
package com.norvador.pos.ui.login;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.PosItem;

import java.util.List;

/**
 * Extends BaseUiInterface, so any implementer must also supply that interface's methods alongside
 * these callbacks.
 */
public interface DataSyncView extends BaseUiInterface {
    /**
     * Carries the error text as a String, while getDataFailure reports a failure with no detail at
     * all.
     */
    void onErrorToast(String msg);

    void getDataFailure();

    void getBranchOk();

    void getBranchRegionOk();

    /**
     * The only branch callback with a payload. startDay arrives as a String, so any parsing or
     * checking of it is up to the implementer.
     */
    void getBranchLastDayOk(String startDay);

    void getBranchLastDayFail();

    void getEmployeeOk();

    void getStoreHouseOk();

    void getPosMachineOk();

    void getItemCategoryOk();

    void getBranchGroupOk();

    /**
     * Receives a message on success, whereas its failure counterpart receives nothing.
     */
    void uploadVersionMessageOK(String msg);

    void uploadVersionMessageFail();

    void getAppUserOk();

    void getRoleOk();

    void getPrivilegeOk();

    void getBranchResourceOk();

    void getBranchResourceFailure();

    void getBookResourceOk();

    void getSystemBookOk();

    void getLogoOk();

    void getLogoFailure();

    void AttachedScreenOK();

    void AttachedScreenFailure();

    void AttachedScreenTemplateOK();

    void AttachedScreenTemplateFailure();

    void getVipCrmAmaLevelOk();

    void getVipCrmAmaLevelFail();

    void getVipCrmPointSettingOk();

    void getVipCrmPointSettingFail();

    void PolicyDiscountOK();

    void PolicyDiscountFailure();

    void getDiscountCodeListOk();

    void getDiscountCodeListFail();

    void getPointPolicyOk();

    void getMarketActionOk();

    void PointOrderOk();

    void PointOrderFailure();

    void getPolicyPresentOk();

    void getVipCRMLevelOk();

    void getVipCRMLevelFail();

    void getMeasureUnitOk();

    void getMeasureUnitFailure();

    void getDeskOperatingParametersOk();

    void getDeskOperatingParametersFail();

    void getSupplyRelationListOK();

    void getSupplyRelationListFail();

    void getItemPackageListOK();

    void getItemPackageFail();

    void getAccountBankOk();

    void getPosItemLabelListOK();

    void getPosItemLabelListFailure();

    void getPayKeyOk();

    void getPayKeyFailure();

    void getManageTemplateOk();

    void getPosPersistenceParamOK();

    void getPosPersistenceParamFail();

    void getCardTypeParamListOk();

    void getCardTypeParamListFail();

    void getSystemBookProxyOK();

    void getSystemBookProxyFail();

    void licenseDeactived();

    void getLicenseOK();

    void getLicenseFail();

    void getPolicyQuantityOk();

    void getPolicyMoneyOk();

    void getPolicyPromotionOk();

    /**
     * Hands over the downloaded PosItem list directly, and no failure callback is paired with it.
     */
    void PostItemOk(List<PosItem> data);

    void  getMaxMajorNumOk();
    void getMaxMajorNumFailure();
    void getSaleModeOk();
    void getSaleModeFailure();
    void getPosReasonOK();
    void getPosReasonFailure();

}
