/*
 * Builds a full-screen dialog with the DialogStyle theme that cannot be cancelled and shows an
 * animated loading image.
 */
package com.norvador.pos.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

import java.lang.ref.WeakReference;

public class Loading extends AlertDialog {


    private ImageView mIvLoadGif;
    /**
     * The context is held only weakly, and both the view inflation and the image load use whatever
     * it still refers to.
     */
    private WeakReference<Context> weakReference;

    public Loading(Context context) {
        super(context, R.style.DialogStyle);
        weakReference = new WeakReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View loadingView = View.inflate(weakReference.get(), R.layout.loading_dailog, null);
        RelayoutViewTool.relayoutViewWithScale(loadingView, BaseApplication.mScreenWidthScale);
        setContentView(loadingView);
        // MATCH_PARENT width and height are written into the window attributes and applied through
        // onWindowAttributesChanged, with a 0.4 dim behind the dialog.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(getWindow().getAttributes());
        // Neither the back key nor a touch outside the dialog closes it, so the caller must
        // dismiss it in code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.4f);
        initView();
    }

    private void initView() {
        mIvLoadGif = findViewById(R.id.loading_dialog_iv);
        // The image load is skipped if the context has already been cleared.
        if (null != weakReference.get()) {
            Glide.with(weakReference.get()).load(R.mipmap.loading_dialog).into(mIvLoadGif);
        }
    }

}
