/*
 * Writes API failures and short error notes as single lines to the LogToFileUtils log, each
 * starting with "Sentry[...]" and followed by a tag built from LibConfig's current book, branch
 * number and MAC. The tag is rebuilt on every call, so each line shows the values active when it
 * was written.
 */
package com.norvador.pos.utils;

import android.app.Application;

import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;

import okhttp3.Request;

/**
 * 异常上报：接口失败和异常单据写入日志文件（带账套、门店、终端信息），日志随日志上传一起上报
 */
public class SentryUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * 接口调用失败
     *
     * @param request 请求
     * @param code    HTTP状态码或返回的code
     * @param content 返回内容
     * @param msg     接口说明
     */
    public static void sendSentryApi(Request request, String code, String content, String msg) {
        // For msg "login" and code "500" the line reads Sentry[login] book:… branch:… mac:…
        // url:<request url> code:500 response:<content>.
        LogToFileUtils.getInstance().write("Sentry[" + msg + "] " + getTag()
                + " url:" + request.url() + " code:" + code + " response:" + content);
    }

    /**
     * 简短的异常信息
     */
    public static void sendShortSentryApi(String title, String msg) {
        LogToFileUtils.getInstance().write("Sentry[" + title + "] " + getTag() + " " + msg);
    }

    private static String getTag() {
        return "book:" + LibConfig.SYSTEM_BOOK + " branch:" + LibConfig.BRANCH_NUM + " mac:" + LibConfig.activeLocalMac;
    }
}
