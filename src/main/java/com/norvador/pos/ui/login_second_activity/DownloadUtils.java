/*
 * Downloads a file, in practice an installation package, over HTTP and reports progress to a
 * JsDownloadListener. A DownloadUtils is made for one base address; download fetches a path under
 * it through DownloadService, writes the body to the given file on a background thread and then
 * completes the caller's Observer on the main thread. onStartDownload is called at once, onProgress
 * from the network thread as bytes arrive (as a percentage of the announced length), and onFail on
 * the main thread when the request or the write fails. The static helpers download a package into
 * the cache directory and hand it to the system installer through the app's FileProvider.
 */
package com.norvador.pos.ui.login_second_activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.norvador.poslib.utils.LogToFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadUtils {

    private static final String FILE_PROVIDER = "com.norvador.pos.fileprovider";

    private final JsDownloadListener listener;
    private final Retrofit retrofit;

    public DownloadUtils(String baseUrl, final JsDownloadListener listener) {
        this.listener = listener;
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                    }
                })
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 开始下载
     *
     * @param url      path under the base address (or a full address)
     * @param filePath 保存的文件路径
     * @param observer completed on the main thread once the file is written
     */
    public void download(String url, final String filePath, Observer observer) {
        listener.onStartDownload();
        String path = url.startsWith("/") ? url.substring(1) : url;
        retrofit.create(DownloadService.class)
                .download(path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        writeFile(inputStream, filePath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogToFileUtils.getInstance().write("下载失败:" + throwable.getMessage());
                        listener.onFail(String.valueOf(throwable.getMessage()));
                    }
                })
                .subscribe(observer);
    }

    /**
     * Writes the stream to filePath, making its folder first; an existing file is replaced.
     */
    private void writeFile(InputStream inputStream, String filePath) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            inputStream.close();
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * 下载安装包到缓存目录，完成后回调 onFinishDownload
     *
     * @param fileName the name the package is saved under in getCacheDir
     */
    public static void uploadAPK(Context context, String fileName, String baseUrl, String url, final JsDownloadListener listener) {
        String filePath = new File(getCacheDir(context), fileName).getAbsolutePath();
        new DownloadUtils(baseUrl, listener).download(url, filePath, new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
                // Already reported through onFail.
            }

            @Override
            public void onComplete() {
                listener.onFinishDownload();
            }
        });
    }

    /**
     * 安装缓存目录下的安装包
     */
    public static void installAPK(Context context, String fileName) {
        File file = new File(getCacheDir(context), fileName);
        if (!file.exists()) {
            LogToFileUtils.getInstance().write("安装包不存在:" + file.getAbsolutePath());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 缓存目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public static File getCacheDir(Context context) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * Passes the body through unchanged while counting the bytes read, reporting each new whole
     * percentage to the listener.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final JsDownloadListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, JsDownloadListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;
                int lastProgress = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    long length = responseBody.contentLength();
                    if (listener != null && length > 0) {
                        int progress = (int) (totalBytesRead * 100 / length);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                    }
                    return bytesRead;
                }
            };
        }
    }
}
