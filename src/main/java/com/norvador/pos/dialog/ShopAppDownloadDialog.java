/*
 * A dialog that shows a QR code with the login logo drawn in its centre, on a layout scaled to the
 * screen width, and a close button that dismisses it. showUrl fills the image view that onCreate
 * looks up, so it has to be called after the dialog has been created by show(); before that,
 * mIvZxing is still null.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.ZXingUtils;

import io.reactivex.disposables.Disposable;

public class ShopAppDownloadDialog extends AlertDialog {

    private ImageView mIvZxing;
    private BaseActivity mContext;
    private Disposable mDisposable;

    public ShopAppDownloadDialog(BaseActivity context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_show_app_view, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView() {
        mIvZxing = (ImageView) findViewById(R.id.iv_zxing_view);
        findViewById(R.id.rl_close_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds a 200x200 QR bitmap, decodes the logo resource, merges them with ZXingUtils.addLogo
     * and replaces the current image.
     */
    public void showUrl() {
        //生成二维码图   这里我们用登录界面logo作为二维码中心图案
        Bitmap mBitmap = ZXingUtils.createQRImage("https://download.example/app", 200, 200);
        Bitmap logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.login_logo, null);
        Bitmap bitmap = ZXingUtils.addLogo(mBitmap, logoBitmap);
        mIvZxing.setImageBitmap(bitmap);
    }

}
