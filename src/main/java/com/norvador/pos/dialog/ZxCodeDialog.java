/*
 * Shows a QR code built from a pay token and polls for a key while it is visible, closing itself
 * once that key arrives. onCreate creates the PayTokenPre presenter, requests a token at once, and
 * starts a 15-minute timer that requests a new token on each tick while the network is connected.
 * Each non-empty token that reaches getPayTokenOk is drawn as a 200×200 QR bitmap and restarts a
 * 1-second timer that calls getAliKey while connected; getAliKeyOk then cancels the dialog. cancel
 * disposes both timers before dismissing.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.grouppay.PayTokenPre;
import com.norvador.pos.ui.grouppay.PayTokenView;
import com.norvador.pos.utils.ZXingUtils;
import com.norvador.poslib.utils.NetUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ZxCodeDialog extends AlertDialog implements View.OnClickListener,PayTokenView {

    private BaseActivity mContext;
    private PayTokenPre payTokenPre;
    /**
     * mDisposable holds the 1-second key poll and mApplyDisposable the 15-minute token renewal;
     * each is set in onSubscribe and disposed in cancel.
     */
    private Disposable mDisposable,mApplyDisposable;
    private ImageView mIvZxing;

    public ZxCodeDialog(BaseActivity context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layoutView = View.inflate(mContext, R.layout.dialog_zxing_view, null);
        RelayoutViewTool.relayoutViewWithScale(layoutView, BaseApplication.mScreenWidthScale);
        setContentView(layoutView);
        payTokenPre = new PayTokenPre(this);
        initView();
        //应用payToken
        payTokenPre.getMechantPayToken();
        //开始申请凭据的循环
        intervalApply();
        // With an empty string this returns at once, so it draws nothing and starts no poll.
        getPayTokenOk("");
    }

    private void initView() {
        mIvZxing = findViewById(R.id.iv_zxing_view);
        findViewById(R.id.rl_close_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    public void getPayTokenOk(String token) {
        // An empty token is ignored, leaving the current QR image and poll unchanged.
        if(TextUtils.isEmpty(token))return;
        // Any running key poll is disposed first, so each new token leaves exactly one 1-second
        // timer running.
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        Bitmap bm = ZXingUtils.createQRImage(token,200,200);

        mIvZxing.setImageBitmap(bm);
        // The first tick comes after 1000 ms and then every 1000 ms, delivered on the main thread.
        interval(1000);
    }

    @Override
    public void getAliKeyOk() {
        // Key received: stop both timers and close.
        cancel();
    }

    @Override
    public void getAliKeyFailure() {

    }

    public void interval(long delay){
        Observable.interval(delay, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //判断是否连接上网络
                        if(NetUtil.getInstance().isNetworkConnected(mContext)){
                            payTokenPre.getAliKey();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void intervalApply(){
        // The first renewal tick comes after 15 minutes, not at once; the immediate request is the
        // one made in onCreate.
        Observable.interval(15, TimeUnit.MINUTES).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mApplyDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //判断是否连接上网络
                        if(NetUtil.getInstance().isNetworkConnected(mContext)){

                            payTokenPre.getMechantPayToken();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void cancel() {
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        if(mApplyDisposable!=null&&!mApplyDisposable.isDisposed()){
            mApplyDisposable.dispose();
        }
        dismiss();
    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }
}
