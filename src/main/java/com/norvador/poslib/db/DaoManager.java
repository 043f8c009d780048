/*
 * Opens the app's greenDAO database once and hands out the session every data facade works with.
 * init keeps the application context; the first getDaoSession then opens (and, for a new or older
 * file, creates or upgrades) the database through UpgradeHelper, which keeps the stored rows and
 * adds the tables and columns an older file lacks; later calls return the same DaoSession.
 * closeConnection releases the helper so the next getDaoSession reopens it.
 */
package com.norvador.poslib.db;

import android.content.Context;
import android.database.Cursor;

import com.norvador.poslib.service.greendao.DaoMaster;
import com.norvador.poslib.service.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import java.util.HashSet;
import java.util.Set;

/**
 * Every method that touches the helper, master or session is synchronized on the one instance, so
 * a lazy open and closeConnection in different threads cannot interleave.
 */
public class DaoManager {
    /** 数据库文件名 */
    public static final String DB_NAME = "norvador_pos.db";

    /**
     * volatile lets threads that read the instance outside the lock in getInstance see it fully
     * built.
     */
    private static volatile DaoManager sInstance;

    private Context mContext;
    private UpgradeHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (sInstance == null) {
            synchronized (DaoManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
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
        // Calling init again only swaps the stored context; a helper that is already open keeps
        // its own context until closeConnection.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 获取DaoMaster，第一次调用时打开数据库（新库建表，旧版本库保留数据补齐表和列）
     */
    public synchronized DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            if (mContext == null) {
                // The exception is thrown before the helper is built, so the fields stay null and
                // a call after init can still open the database.
                throw new IllegalStateException("DaoManager.init(Context) must be called before the database is used");
            }
            mHelper = new UpgradeHelper(mContext, DB_NAME);
            // Opening the writable database runs onCreate for a new file and onUpgrade when the
            // stored schema version is lower.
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
            // Clearing drops the session's cached entities, so none of them are handed back after
            // the reopen.
            mDaoSession.clear();
            mDaoSession = null;
        }
        mDaoMaster = null;
    }

    /**
     * 升级时保留已存数据：给已有的表补上缺少的列，再建出旧库没有的表（连同索引）
     */
    static class UpgradeHelper extends DaoMaster.OpenHelper {
        UpgradeHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // A throwaway master over the database being upgraded yields the current schema's
            // DAOs, which supply the table names and properties to compare.
            for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
                Set<String> columns = new HashSet<>();
                Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + dao.getTablename() + "\")", null);
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                cursor.close();
                if (columns.isEmpty()) {
                    continue; // 旧库没有这张表，下面整表新建
                }
                // Columns are only added; extra columns already in the file, and the types of
                // existing columns, stay as they are.
                for (Property property : dao.getProperties()) {
                    if (!columns.contains(property.columnName)) {
                        db.execSQL("ALTER TABLE \"" + dao.getTablename() + "\" ADD COLUMN \"" + property.columnName + "\" " + columnType(property.type));
                    }
                }
            }
            // With ifNotExists set to true, tables already present are skipped and only those the
            // old file lacked are created.
            DaoMaster.createAllTables(db, true);
        }

        /** 列类型与生成的Dao建表一致；基本类型列NOT NULL，已有行取默认值0 */
        private static String columnType(Class<?> type) {
            // Example: String gives TEXT, double gives REAL NOT NULL DEFAULT 0, Long gives plain
            // INTEGER, and boolean falls through to INTEGER NOT NULL DEFAULT 0.
            String sqlType = type == String.class ? "TEXT"
                    : type == float.class || type == double.class || type == Float.class || type == Double.class ? "REAL"
                    : "INTEGER";
            // The default is required because SQLite refuses ADD COLUMN with NOT NULL and no
            // non-null default; a boolean column added this way reads false on old rows.
            return type.isPrimitive() ? sqlType + " NOT NULL DEFAULT 0" : sqlType;
        }
    }
}
