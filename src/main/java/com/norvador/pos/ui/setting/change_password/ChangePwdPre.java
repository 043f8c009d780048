/*
 * Presents the password-change flow for a ChangePwdView. It reads the signed-in user from
 * LibConfig.activeAppUser, so that user must be set before either method is called. Requests run
 * on the IO scheduler, results are delivered on the main thread, and errors pass through the
 * shared exception transformer before reaching the BaseObserver callbacks. A password change is
 * reported as successful to the view only after the server accepts it and the local stored
 * password is also updated.
 */
package com.norvador.pos.ui.setting.change_password;

import android.util.Log;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.ChangePwdModel;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.call.impl.AppUserImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePwdPre extends BasePresenter<ChangePwdView> {

    public ChangePwdPre(ChangePwdView uiInterface) {
        super(uiInterface);
    }

    /**
     * Requests an SMS code for the active user's number and phone. The third argument is a fixed
     * type label that the server expects.
     */
    public void getSMSCode() {
        NetManager.getInstance().create(ChangePwdAPI.class).getSMSCode(LibConfig.activeAppUser.getApp_user_num().intValue(),
                LibConfig.activeAppUser.getApp_user_phone(), "乐檬系统")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Log.e("response", GsonUtils.getInstance().toJson(response));
                        // On success the server message is shown only when the response carries a
                        // non-null result. With a null result the call stays silent.
                        if (null != response.getResult()) {
                            getUiInterface().showDataException(response.getMsg());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse response) {
                        super.onDataFailure(response);

                        Log.e("response1", GsonUtils.getInstance().toJson(response));
                        getUiInterface().showDataException(response.getMsg());
                    }
                });

    }

    /**
     * Sends the new password. When checkCode is null, the check code and phone fields are left
     * unset, and only the user number and password are serialized.
     */
    public void changePassword(final String new_password, String checkCode) {
        ChangePwdModel changePwdModel = new ChangePwdModel();
        changePwdModel.setApp_user_num(LibConfig.activeAppUser.getApp_user_num());
        changePwdModel.setNew_password(new_password);
        if (null != checkCode) {
            changePwdModel.setCheck_code(checkCode);
            changePwdModel.setPhone(LibConfig.activeAppUser.getApp_user_phone());
        }
        String json = GsonUtils.getInstance().toJson(changePwdModel);
        // The body is sent as UTF-8 JSON because the endpoint takes a raw @Body rather than form
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(ChangePwdAPI.class)
                .changePassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                      // Writes the new password to the local user store. changePwdOk is called
                      // only if that local update returns true; if it returns false, the view is
                      // told the change failed.
                      if (AppUserImpl.getInstance().updatePassword(LibConfig.activeAppUser.getApp_user_num(), new_password)){
                          getUiInterface().showDataException("修改密码成功");
                          getUiInterface().changePwdOk();
                      } else {
                          getUiInterface().changePwdFailure();
                      }
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        // The superclass handler runs first, and then the view shows the server's
                        // message and is told the change failed.
                        super.onDataFailure(response);
                        getUiInterface().showDataException(response.getMsg());
                        getUiInterface().changePwdFailure();
                    }
                });
    }


}
