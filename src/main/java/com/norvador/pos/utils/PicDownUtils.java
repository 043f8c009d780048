/*
 * Downloads an image on a new background thread for each call and saves it as name.png in dir,
 * writing a .tmp file first. Failures are only logged, and the caller gets no callback.
 */
package com.norvador.pos.utils;

import android.text.TextUtils;

import com.norvador.poslib.utils.LogToFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印模板中的图片（店铺logo、二维码）下载到本地：保存为 目录/名称.png
 */
public class PicDownUtils {

    /**
     * Created on first use by getClient and shared by every download thread.
     */
    private static OkHttpClient client;

    /**
     * 在后台线程下载
     *
     * @param url  图片地址
     * @param name 文件名（不含扩展名）
     * @param dir  保存目录
     */
    public static void downPic(final String url, final String name, final String dir) {
        // An empty url starts no thread.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, name, dir);
            }
        }).start();
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void download(String url, String name, String dir) {
        File parent = new File(dir);
        // If the directory is missing and cannot be created, the failure is logged and the
        // download ends.
        if (!parent.exists() && !parent.mkdirs()) {
            LogToFileUtils.getInstance().write("PicDownUtils 创建目录失败:" + dir);
            return;
        }
        File target = new File(parent, name + ".png");
        File temp = new File(parent, name + ".png.tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = getClient().newCall(request).execute()) {
            // A failed HTTP status or a missing body leaves any existing picture untouched.
            if (!response.isSuccessful() || response.body() == null) {
                LogToFileUtils.getInstance().write("PicDownUtils 下载失败:" + url + " code:" + response.code());
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // The old file is deleted only after the whole body has reached the temp file, so an
            // interrupted download never replaces it.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                LogToFileUtils.getInstance().write("PicDownUtils 保存失败:" + target);
            }
        } catch (Exception e) {
            // Any exception removes the partial temp file.
            temp.delete();
            LogToFileUtils.getInstance().write("PicDownUtils 下载异常:" + url + " " + e.getMessage());
        }
    }
}
