/*
 * Opens the app's greenDAO database once and hands out the session every data facade works with.
 * init keeps the application context; the first getDaoSession then opens (and, for a new or older
 * file, creates or upgrades) the database through DaoMaster.DevOpenHelper, and later calls return
 * the same DaoSession. closeConnection releases the helper so the next getDaoSession reopens it.
 */
package com.norvador.poslib.db;

import android.content.Context;

import com.norvador.poslib.service.greendao.DaoMaster;
import com.norvador.poslib.service.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DaoManager {
    /** 数据库文件名 */
    public static final String DB_NAME = "norvador_pos.db";

    private static volatile DaoManager sInstance;

    private Context mContext;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (sInstance == null) {
            synchronized (DaoManager.class) {
                if (sInstance == null) {
                    sInstance = new DaoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化，保存应用上下文；数据库在第一次取会话时才打开
     */
    public synchronized void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 获取DaoMaster，第一次调用时打开数据库（新库建表，旧版本库按DaoMaster升级）
     */
    public synchronized DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            if (mContext == null) {
                throw new IllegalStateException("DaoManager.init(Context) must be called before the database is used");
            }
            mHelper = new DaoMaster.DevOpenHelper(mContext, DB_NAME);
            Database db = mHelper.getWritableDb();
            mDaoMaster = new DaoMaster(db);
        }
        return mDaoMaster;
    }

    /**
     * 获取会话，所有表的Dao都从这里取
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = getDaoMaster().newSession();
        }
        return mDaoSession;
    }

    /**
     * 关闭数据库连接，下次取会话时重新打开
     */
    public synchronized void closeConnection() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
        mDaoMaster = null;
    }
}
