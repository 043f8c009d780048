/*
 * Callbacks a download uses to report its start, integer progress, completion, or failure with an
 * error message.
 */
package com.norvador.pos.ui.login_second_activity;

public interface JsDownloadListener {
    /**
     * 开始下载
     */
    public void onStartDownload();

    /**
     * 更新下载进度
     *
     * @param progress 下载进度
     */
    public void onProgress(int progress);

    /**
     * 下载完成
     */
    public void onFinishDownload();

    /**
     * 下载失败
     */
    public void onFail(String errorInfo);
}
