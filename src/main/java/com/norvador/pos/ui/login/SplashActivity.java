/*
 * Plays a loading GIF once, then checks the overlay permission and either opens LoginActivity or
 * asks the user to grant the permission in system settings. The settings screen returns through
 * onActivityResult with request code 100. There the check runs again, and the prompt comes back
 * until the permission is granted.
 */
package com.norvador.pos.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.WornBigDialog;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.utils.GifUtils;
import com.norvador.poslib.utils.LogToFileUtils;

public class SplashActivity extends BaseActivity{


    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        LogToFileUtils.getInstance().write("SplashActivity onCreate initData");
        ImageView ivGif = (ImageView) findViewById(R.id.iv_load_gif);
        // The permission check starts only after the GIF has finished playing once.
        GifUtils.loadOneTimeGif(this, R.drawable.loading, ivGif, new GifUtils.GifListener() {
            @Override
            public void gifPlayComplete() {

                requestFloatPermission();
            }
        });

    }

    private void requestFloatPermission() {
        // Three cases lead straight to login: the permission is already granted, lacksPermission
        // returns false, or the API level is below 23.
        if(!LoginSecondActivity.checkFloatPermission(this)) {
            if(lacksPermission(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)){
                if (Build.VERSION.SDK_INT >= 23) {
                    // The dialog cannot be cancelled, so its confirm button is the only way
                    // forward. It opens the overlay settings screen for this package.
                    final WornBigDialog wornDialog = new WornBigDialog(this, "乐檬零售须知", "    您没有授权开启辅屏，进入系统设置->应用->乐檬零售->出现在其他应用上 开启（点击关闭之后返回到登录界面即可）", true);
                    wornDialog.setCancelable(false);
                    wornDialog.setWornSelectListener(new WornBigDialog.WornSelectListener() {
                        @Override
                        public void clickConfirm() {
                            //开启悬浮窗权限
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 100);

                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                            wornDialog.dismiss();
                        }
                    });
                    wornDialog.show();
                } else {
                    jumpToLogin();
                }
            }else{
                jumpToLogin();
            }
        }else{
            jumpToLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the permission is still missing, a toast is shown and the dialog appears again,
        // repeating until the permission is granted.
        if(requestCode == 100){
            if(LoginSecondActivity.checkFloatPermission(this)){
                jumpToLogin();
                toastShort("授权成功，请开始使用！");
            }else{
                toastShort("请给APP授权，否则功能无法正常使用！");
                requestFloatPermission();
            }

        }

    }

    private void jumpToLogin(){
        startActivity(new Intent(this,LoginActivity.class));
        // Finishing removes the splash screen from the back stack, so pressing Back on the login
        // screen does not return here.
        finish();
    }
}
