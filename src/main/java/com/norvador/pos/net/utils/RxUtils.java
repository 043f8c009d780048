/*
 * Gives an Rx transformer that writes every upstream error to the app's log file and leaves the
 * stream otherwise unchanged.
 */
package com.norvador.pos.net.utils;

import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Rx工具
 */
public class RxUtils {

    /**
     * 请求出错时把异常记入日志，再原样交给订阅者（BaseObserver按异常类型提示）
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // doOnError only looks on: the error still reaches the subscriber, and values pass
                // through untouched.
                return upstream.doOnError(throwable ->
                        LogToFileUtils.getInstance().write("RxUtils exception:" + throwable));
            }
        };
    }
}
