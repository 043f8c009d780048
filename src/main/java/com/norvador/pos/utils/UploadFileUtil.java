/*
 * Uploads the app's databases and today's log to an FTP server in two steps.
 * uploadFileToFtp(callback) puts the callback on the shared FTPUtils instance and starts
 * connecting; uploadFileToFtp(date), called once connected, gzips every .db file into the cache
 * directory and hands those files, plus the log, to FTPUtils. The host and port come from the
 * ftp_url setting, or else from the API server's host and port 2121. Every file goes to a folder
 * built from the book, branch, MAC and date. uploadLogFileToFtp runs both steps itself and sends
 * only the log.
 */
package com.norvador.pos.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.ui.system.upload_database.FTPUtils;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * 上传数据库和日志到FTP：服务器与接口在同一主机（由VersionUtils的服务器设置得出），
 * 目录为 /ANDROID_POS/账套/门店/MAC/日期
 */
public class UploadFileUtil {

    /**
     * Used when ftp_url names no port, because Uri.getPort then returns -1.
     */
    private static final int FTP_PORT = 2121;
    /**
     * 设置项：FTP服务器地址（ftp://主机:端口），未设置时用接口服务器的主机和FTP_PORT
     */
    public static final String KEY_FTP_URL = "ftp_url";
    private static final String FTP_USER = "anonymous";
    private static final String FTP_PASSWORD = "";
    /**
     * On the server the log is stored under this fixed name, whatever its local daily file name
     * is.
     */
    private static final String LOG_FILE_NAME = "NHLog.txt";

    /**
     * 连接FTP，结果通过callback回调（连接成功后再调用uploadFileToFtp(date)上传）
     */
    public static void uploadFileToFtp(FTPUtils.FtpCallback callback) {
        // The callback is stored on the FTPUtils singleton before connecting, so the connect
        // result and later upload results go to it; a later call replaces it.
        FTPUtils.getInstance().setFtpCallback(callback);
        Uri ftp = Uri.parse(BaseApplication.preferences == null ? "" : BaseApplication.preferences.getString(KEY_FTP_URL, ""));
        FTPUtils.getInstance().initFtpClient(TextUtils.isEmpty(ftp.getHost()) ? getFtpHost() : ftp.getHost(), ftp.getPort() > 0 ? ftp.getPort() : FTP_PORT, FTP_USER, FTP_PASSWORD);
    }

    /**
     * 上传数据库（gzip压缩后上传，上传后删除压缩文件）和当天日志，结果通过已设置的回调返回
     */
    public static void uploadFileToFtp(String date) {
        // The three lists stay index-aligned: entry i of paths, names and files describes one
        // upload, and all entries share this one remote folder.
        String path = getFtpPath(date);
        List<String> paths = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // The folder holding the "pos" database is treated as the database directory. Every file
        // there ending in ".db" is uploaded; names such as "x.db-journal" do not match and are
        // skipped.
        File databaseDir = BaseApplication.getInstance().getDatabasePath("pos").getParentFile();
        File[] databases = databaseDir == null ? null : databaseDir.listFiles();
        if (databases != null) {
            for (File database : databases) {
                if (database.isFile() && database.getName().endsWith(".db")) {
                    // Each database is compressed to <name>.gz in the cache directory. A database
                    // that fails to compress is left out, and the others still upload.
                    File gz = gzip(database);
                    if (gz != null) {
                        paths.add(path);
                        names.add(gz.getName());
                        files.add(gz);
                    }
                }
            }
        }
        // Today's log is added only if it exists. If there are no databases and no log, FTPUtils
        // is still called, with empty lists.
        File log = LogToFileUtils.getInstance().getLogFile(LogToFileUtils.getInstance().getTodayFileName());
        if (log != null && log.exists()) {
            paths.add(path);
            names.add(LOG_FILE_NAME);
            files.add(log);
        }
        FTPUtils.getInstance().uploadFileToFtp(paths, names, files);
    }

    /**
     * 上传当天日志（登录时在后台线程调用，失败只记录日志）
     */
    public static void uploadLogFileToFtp() {
        // The date is fixed when this method is called, not when the connection succeeds.
        final String date = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA).format(new java.util.Date());
        uploadFileToFtp(new FTPUtils.FtpCallback() {
            @Override
            public void connectSuccess() {
                List<String> paths = new ArrayList<>();
                List<String> names = new ArrayList<>();
                List<File> files = new ArrayList<>();
                File log = LogToFileUtils.getInstance().getLogFile(LogToFileUtils.getInstance().getTodayFileName());
                if (log != null && log.exists()) {
                    paths.add(getFtpPath(date));
                    names.add(LOG_FILE_NAME);
                    files.add(log);
                }
                FTPUtils.getInstance().uploadFileToFtp(paths, names, files);
            }

            @Override
            public void connectFail() {
                LogToFileUtils.getInstance().write("上传日志 连接FTP失败");
            }

            @Override
            public void uploadSuccess() {
                LogToFileUtils.getInstance().write("上传日志成功");
            }

            @Override
            public void uploadFail() {
                LogToFileUtils.getInstance().write("上传日志失败");
            }
        });
    }

    private static String getFtpHost() {
        String host = Uri.parse(Constant.BASE_URL).getHost();
        return TextUtils.isEmpty(host) ? "127.0.0.1" : host;
    }

    /**
     * The branch comes from the logged-in user if there is one, else from LibConfig.BRANCH_NUM;
     * the MAC is the active one, else the eth0 one. Book B01, branch 3 and MAC m give
     * /ANDROID_POS/B01/3/m/<date>.
     */
    private static String getFtpPath(String date) {
        String branch = LibConfig.activeLoginBean != null ? String.valueOf(LibConfig.activeLoginBean.getBranch_num())
                : String.valueOf(LibConfig.BRANCH_NUM);
        String mac = !TextUtils.isEmpty(LibConfig.activeLocalMac) ? LibConfig.activeLocalMac : LibConfig.activeLocalMacEth0;
        return "/ANDROID_POS/" + LibConfig.SYSTEM_BOOK + "/" + branch + "/" + mac + "/" + date;
    }

    /**
     * try-with-resources closes the gzip stream, which writes its trailer, before the target is
     * returned. An existing .gz with the same name is overwritten. On any IOException the partial
     * file is deleted and null is returned.
     */
    private static File gzip(File source) {
        File target = new File(BaseApplication.getInstance().getCacheDir(), source.getName() + ".gz");
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new GZIPOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target;
        } catch (IOException e) {
            LogToFileUtils.getInstance().write("压缩数据库失败:" + source.getName() + " " + e.getMessage());
            target.delete();
            return null;
        }
    }
}
