package com.norvador.pos.base;

import android.app.Dialog;

/**
 * Interface - 基本的UI界面与数据相关的回调, 请求错误, 网络错误
 */

public interface BaseUiInterface {
    /**
     * show the UI respresent you are loading date now
     *显示一些视图表示你正在加载数据
     */
    Dialog showLoadingDialog();

    /**
     * dismiss if you have showLoadingDialog()
     * 如果您有showLoadingDialog()，请关闭它
     */
    void dismissLoadingDialog();

    /**
     * show network error
     */
    void showNetworkException();

    /**
     * show data error
     */
    void showDataException(String error);

    /**
     * show unknown error
     */
    void showUnknownException();

    /**
     * show data successfully
     */
    void showLoadingComplete();
}
