/*
 * Observer for streams of any type that hands every emitted item straight to onSuccess, with no
 * response-code check. On both error and completion it calls showLoadingComplete so the view can
 * end its loading state. On error it then maps the exception through handleError, whose messages
 * append the exception's own text.
 */
package com.norvador.pos.base;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * onNext中不检查返回码,直接回调任意类型的数据
 */

public abstract class ObjectObserver<E> implements Observer<E> {
    private final BaseUiInterface mUiInterface;

    public ObjectObserver(BaseUiInterface uiInterface) {
        mUiInterface = uiInterface;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(E e) {
        onSuccess(e);
    }

    @Override
    public void onError(Throwable e) {
        LogToFileUtils.getInstance().write(e);
        // This runs before the error mapping, so the loading state ends even if handleError
        // throws; that exception is caught and logged below.
        mUiInterface.showLoadingComplete();
        try {
            handleError(e, mUiInterface);
        } catch (Exception e1) {
            LogToFileUtils.getInstance().write("BaseObserver:" + e1.getMessage());
        }
    }

    /**
     * A network failure triggers two callbacks: the network display and a data message.
     * NullPointerException shows nothing; any other unmatched Throwable shows the unknown error.
     */
    public static void handleError(Throwable e, BaseUiInterface bui) {
        if (e == null) {
            bui.showUnknownException();
            return;
        }
        if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException) || (e instanceof UnknownHostException)) {//网络异常
            bui.showNetworkException();
            bui.showDataException("网络异常，请联系管理员:"+e.getMessage());
        } else if ((e instanceof JsonSyntaxException) || (e instanceof NumberFormatException) ||  (e instanceof MalformedJsonException)) {
            bui.showDataException("数据解析出错:"+e.getMessage());
        } else if (e instanceof HttpException) {
            bui.showDataException("服务器错误:"+e.getMessage());
        } else if (e instanceof NullPointerException) {
            // 空指针异常不提示
        } else {
            bui.showUnknownException();
        }
    }

    @Override
    public void onComplete() {
        mUiInterface.showLoadingComplete();
    }

    public abstract void onSuccess(E data);
}
