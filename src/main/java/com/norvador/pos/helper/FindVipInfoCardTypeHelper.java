/*
 * Looks up a member through AddVipDialogPre and hands the card type and member back through an
 * OnResultInterface callback. search picks one lookup key and starts the query behind a loading
 * dialog. The AddVipDialogView methods implemented here receive the outcome, close the dialog and
 * pass on success or failure. Dialog display is delegated to the BaseUiInterface given at
 * creation. setOnResultInterface must be called before search, or every result is dropped.
 */
package com.norvador.pos.helper;

import android.app.Dialog;
import android.text.TextUtils;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogPre;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogView;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;

import java.util.List;

public class FindVipInfoCardTypeHelper implements AddVipDialogView {

    private AddVipDialogPre addVipDialogPre;

    private BaseUiInterface uiInterface;

    private OnResultInterface onResultInterface;

    public FindVipInfoCardTypeHelper(BaseUiInterface baseUiInterface){
        this.uiInterface=baseUiInterface;
        addVipDialogPre = new AddVipDialogPre(this);
    }

    private static FindVipInfoCardTypeHelper findVipInfoCardTypeHelper;


    /**
     * Only the first call creates the instance; every call sets the given BaseUiInterface as the
     * one used for dialogs.
     */
    public static FindVipInfoCardTypeHelper getInstance(BaseUiInterface baseUiInterface) {
        if (findVipInfoCardTypeHelper == null) {
            synchronized (FindVipInfoCardTypeHelper.class) {
                if (findVipInfoCardTypeHelper == null) {
                    findVipInfoCardTypeHelper = new FindVipInfoCardTypeHelper(baseUiInterface);
                }
            }
        }
        findVipInfoCardTypeHelper.uiInterface = baseUiInterface;
        return findVipInfoCardTypeHelper;
    }

    /**
     * Tries the keys in a fixed order: phone first, then printed card number, then card user
     * number. For example, a member with both a phone and a printed number is searched by phone
     * only. The CRM flag from BookResourceImpl is passed to each query. With no key at all, the
     * dialog is closed at once and a failure is reported.
     */
    public void search(VipUserInfo vipUserInfo) {
        // A null member fails with a prompt before any dialog is shown.
        if (vipUserInfo==null){
            if (onResultInterface!=null){
                onResultInterface.fail("请输入会员");
            }
            return;
        }
        showLoadingDialog();
        if (!TextUtils.isEmpty(vipUserInfo.getPhone())) {
            addVipDialogPre.findByPhone(vipUserInfo.getPhone(), BookResourceImpl.getInstance().isOpenCrm(), true, false, "");
        } else if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
            addVipDialogPre.findVipByPrintNum(vipUserInfo.getCard_print_num(), BookResourceImpl.getInstance().isOpenCrm());
        } else if (!TextUtils.isEmpty(vipUserInfo.getCard_user_num())) {
            addVipDialogPre.getDetailMessage(vipUserInfo.getCard_user_num(), BookResourceImpl.getInstance().isOpenCrm());
        } else {
            dismissLoadingDialog();
            if (onResultInterface!=null){
                onResultInterface.fail("查询失败");
            }

        }
    }

    /**
     * A list result only closes the dialog; no callback runs.
     */
    @Override
    public void OnFindListOk(List<VipUserInfo> vipUserInfoList) {
        dismissLoadingDialog();

    }

    @Override
    public void OnFindFailure(String unknownError) {
        dismissLoadingDialog();
        if (onResultInterface!=null){
            onResultInterface.fail(unknownError);
        }

    }

    @Override
    public void showLoadingComplete() {
        if (uiInterface!=null){
            uiInterface.showLoadingComplete();

        }
    }

    /**
     * Returns null when no UI interface was given.
     */
    @Override
    public Dialog showLoadingDialog() {
        if (uiInterface!=null){
           return uiInterface.showLoadingDialog();
        }

        return null;
    }

    @Override
    public void dismissLoadingDialog() {
        if (uiInterface!=null){
            uiInterface.dismissLoadingDialog();
        }
    }

    @Override
    public void OnFindVipAnalyseOk(VipAnalyseInfo vipAnalyseInfo) {

    }

    /**
     * This and the CRM success path both close the dialog and pass the card type and member
     * unchanged to the callback.
     */
    @Override
    public void OnFindOk(int cardType, VipUserInfo vipUserInfo) {
        dismissLoadingDialog();
        if (onResultInterface!=null){
            onResultInterface.onResult(cardType, vipUserInfo);
        }

    }

    @Override
    public void onCompleteF() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String error) {
        if (onResultInterface!=null){
            onResultInterface.fail(error);
        }

    }

    @Override
    public void OnFindCrmOk(int cardType, VipUserInfo vipUserInfo) {
        dismissLoadingDialog();
        if (onResultInterface!=null){
            onResultInterface.onResult(cardType, vipUserInfo);
        }
    }

    @Override
    public void onSuffixFindVipUserInfoCRMOK(List<VipUserInfoCrm> vipUserInfoCrms) {

    }

    public void setOnResultInterface(OnResultInterface onResultInterface) {
        this.onResultInterface = onResultInterface;
    }

    /**
     * Receives either one success with a card type and member, or a failure message.
     */
    public interface OnResultInterface {

        void onResult(int cardType, VipUserInfo vipUserInfo);

        void fail(String msg);

    }
}
