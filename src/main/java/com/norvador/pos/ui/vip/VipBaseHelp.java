/*
 * Permission checks for member screens. setVipBaseFragment must be called first to supply the
 * callback and context. checkUserPermission then asks RetailPosManager for a result code and
 * answers through BaseHelpCallBack.checkUserPermissionResult with the caller's requestCode. Code 1
 * passes at once and code 3 fails with a toast. Any other code opens an AccreditDialog, which
 * reports success only when another user authorises the action.
 */
package com.norvador.pos.ui.vip;

import android.content.Context;

import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;

public class VipBaseHelp {
    private VipBaseFragment mVipBaseFragment;
    private BaseHelpCallBack mBaseHelpCallBack;
    private Context mContext;

    public interface BaseHelpCallBack {
        void checkUserPermissionResult(boolean isPass, int requestCode);
    }

    public void setVipBaseFragment(VipBaseFragment vipBaseFragment, BaseHelpCallBack baseHelpCallBack, Context context) {
        this.mVipBaseFragment = vipBaseFragment;
        this.mBaseHelpCallBack = baseHelpCallBack;
        this.mContext = context;
    }

    /**
     * 验证权限
     *
     * @param permissions   权限code
     * @param operationType 操作类型
     */
    public void checkUserPermission(String permissions, String operationType, AppUser reviser, final int requestCode) {
        // With no callback set, the method returns silently: no check, no toast and no dialog.
        if (mBaseHelpCallBack == null)
            return;
        final int checkResult = RetailPosManager.getInstance().checkUserPermission(reviser, permissions
                , operationType);
        if (checkResult == 1) {
            mBaseHelpCallBack.checkUserPermissionResult(true, requestCode);
        } else if (checkResult == 3) {
            CustomToast.toastShort("您没[" + permissions + "]权限!");
            mBaseHelpCallBack.checkUserPermissionResult(false, requestCode);
        } else {
            AccreditDialog.Builder builder = new AccreditDialog.Builder();
            // mContext must be a BaseActivity, or this cast throws ClassCastException.
            builder.setContext(((BaseActivity) mContext));
            builder.setmAppUserList(LibConfig.appUsers);
            builder.setOperationType(operationType);
            builder.setPermissions(permissions);
            builder.setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                // The authorising user and codes from the dialog are not passed on; the caller
                // only learns that the permission passed.
                @Override
                public void onCommit(AppUser accreditUser, String permissionCode, String operationType) {
                    //授权成功
                    mBaseHelpCallBack.checkUserPermissionResult(true, requestCode);
                }

                // Cancelling sends no callback at all, so a caller waiting for a result gets
                // neither true nor false.
                @Override
                public void cancel() {//用户选择取消

                }
            });
            builder.build().show();
        }
    }

    /**
     * Returns an empty string for every card.
     */
    public String checkVipCanStrange(VipUserInfo cardUser) {
        return "";
    }
}
