/*
 * RxJava observer for API calls that return a BaseResponse. onNext sends a code of "0" to the
 * subclass's onSuccess. Any other code is first logged as the whole response in JSON, then passed
 * to onDataFailure, which shows the server's msg or a generic message. onError logs the throwable,
 * ends the loading state and maps the error type to a message through handleError; onComplete only
 * ends the loading state.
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
 * onNext中实现正确数据和错误数据的回调，出错和结束时通知界面加载完成
 */

public abstract class BaseObserver<E extends BaseResponse> implements Observer<E> {
    private final BaseUiInterface mUiInterface;

    public BaseObserver(BaseUiInterface uiInterface) {
        mUiInterface = uiInterface;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(E e) {
        // The literal is compared first, so a response with no code counts as a failure instead of
        // throwing.
        if ("0".equals(e.getCode()))
            onSuccess(e);
        else {
            LogToFileUtils.getInstance().write("BaseObserver onDataFailure:" + GsonUtils.getInstance().toJson(e));
            onDataFailure(e);
        }
    }

    protected void onDataFailure(E object) {
        if (!TextUtils.isEmpty(object.getMsg()))
            mUiInterface.showDataException(object.getMsg());
        else mUiInterface.showUnknownException();
    }

    @Override
    public void onError(Throwable e) {
        LogToFileUtils.getInstance().write(e);
        // An exception thrown by the UI interface is only logged here, so it does not escape
        // onError.
        try {
            mUiInterface.showLoadingComplete();
            handleError(e, mUiInterface);
        } catch (Exception e1) {
            LogToFileUtils.getInstance().write("BaseObserver:" + e1.getMessage());
        }
    }

    /**
     * Static, so other callers can map a throwable to the same messages; a null throwable gets the
     * generic unknown message.
     */
    public static void handleError(Throwable e, BaseUiInterface bui) {
        if (e == null) {
            bui.showUnknownException();
            return;
        }
        // Timeouts, refused connections and unknown hosts set the network state and also show a
        // data message.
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
        try {
            mUiInterface.showLoadingComplete();
        } catch (Exception e) {
            LogToFileUtils.getInstance().write("BaseObserver:" + e.getMessage());
        }
    }

    public abstract void onSuccess(E t);
}
