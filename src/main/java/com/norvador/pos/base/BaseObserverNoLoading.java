/*
 * Turns each BaseResponse from an RxJava stream into a success or failure callback, and never
 * touches any loading indicator. onNext routes each response by its code. onError maps the thrown
 * exception to a message on the shared BaseUiInterface. Subclasses supply only onSuccess, and may
 * override onDataFailure to change how server-reported failures are shown.
 */
package com.norvador.pos.base;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * onNext中实现正确数据和错误数据的回调
 */

public abstract class BaseObserverNoLoading<E extends BaseResponse> implements Observer<E> {
    private final BaseUiInterface mUiInterface;

    public BaseObserverNoLoading(BaseUiInterface uiInterface) {
        mUiInterface = uiInterface;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(E e) {
        // Only the exact string "0" counts as success. A null code also fails this check, so a
        // response with code "1" or no code is logged as JSON and then passed to onDataFailure.
        if ("0".equals(e.getCode()))
            onSuccess(e);
        else {
            LogToFileUtils.getInstance().write("BaseObserver onDataFailure:" + GsonUtils.getInstance().toJson(e));
            onDataFailure(e);
        }
    }

    protected void onDataFailure(E object) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the generic
        // unknown-error display.
        if (!TextUtils.isEmpty(object.getMsg()))
            mUiInterface.showDataException(object.getMsg());
        else mUiInterface.showUnknownException();
    }

    @Override
    public void onError(Throwable e) {
        LogToFileUtils.getInstance().write(e);
        // Exceptions thrown inside the UI callbacks are caught and logged, so they do not escape
        // the observer.
        try {
            handleError(e, mUiInterface);
        } catch (Exception e1) {
            LogToFileUtils.getInstance().write("BaseObserver:" + e1.getMessage());
        }
    }

    public static void handleError(Throwable e, BaseUiInterface bui) {
        if (e == null) {
            bui.showUnknownException();
            return;
        }
        if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException) || (e instanceof UnknownHostException)) {//网络异常
            bui.showNetworkException();
            bui.showDataException("网络异常，请联系管理员");
        } else if ((e instanceof JsonSyntaxException) || (e instanceof NumberFormatException) || e instanceof MalformedJsonException) {
            bui.showDataException("数据解析出错");
        } else if (e instanceof HttpException) {
            bui.showDataException("服务器错误");
        } else if (e instanceof NullPointerException) {
            // 空指针异常不提示
        } else {
            bui.showUnknownException();
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(E t);
}
