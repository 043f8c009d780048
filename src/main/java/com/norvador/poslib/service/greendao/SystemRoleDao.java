package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.SystemRole;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SystemRole objects to rows of the SYSTEM_ROLE table, using the nullable Long
 * system_role_num as the primary key.
 */
public class SystemRoleDao extends AbstractDao<SystemRole, Long> {

    public static final String TABLENAME = "SYSTEM_ROLE";

    /**
     * Stays null when the single-argument constructor is used, so attachEntity then hands entities
     * a null session.
     */
    private DaoSession daoSession;


    public SystemRoleDao(DaoConfig config) {
        super(config);
    }
    
    public SystemRoleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the bind indices 1 to 3 in bindValues, the cursor offsets 0
        // to 2 in readEntity and the Property ordinals below.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_ROLE\" (" +
                "\"SYSTEM_ROLE_NUM\" INTEGER PRIMARY KEY ," + // 0: system_role_num
                "\"SYSTEM_ROLE_NAME\" TEXT," + // 1: system_role_name
                "\"SYSTEM_ROLE_CATEGORY\" TEXT);"); // 2: system_role_category
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_ROLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemRole entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Clearing first makes a skipped field go in as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long system_role_num = entity.getSystem_role_num();
        if (system_role_num != null) {
            // When the key is null it stays unbound, so SQLite treats it as NULL and assigns a
            // fresh rowid to the INTEGER PRIMARY KEY column; updateKeyAfterInsert then copies that
            // rowid back.
            stmt.bindLong(1, system_role_num);
        }
 
        String system_role_name = entity.getSystem_role_name();
        if (system_role_name != null) {
            stmt.bindString(2, system_role_name);
        }
 
        String system_role_category = entity.getSystem_role_category();
        if (system_role_category != null) {
            stmt.bindString(3, system_role_category);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemRole entity) {
        // Same binding rules as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long system_role_num = entity.getSystem_role_num();
        if (system_role_num != null) {
            stmt.bindLong(1, system_role_num);
        }
 
        String system_role_name = entity.getSystem_role_name();
        if (system_role_name != null) {
            stmt.bindString(2, system_role_name);
        }
 
        String system_role_category = entity.getSystem_role_category();
        if (system_role_category != null) {
            stmt.bindString(3, system_role_category);
        }
    }

    @Override
    protected final void attachEntity(SystemRole entity) {
        super.attachEntity(entity);
        // Gives every entity this DAO attaches the same session the DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so with offset 3 it reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemRole readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns starting at offset, so offset 3 reads columns 3, 4 and
        // 5; any SQL NULL becomes a Java null.
        SystemRole entity = new SystemRole(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // system_role_num
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // system_role_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // system_role_category
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemRole entity, int offset) {
        // Overwrites all three fields of an existing object in place, setting a field to null
        // where its column is NULL.
        entity.setSystem_role_num(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSystem_role_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSystem_role_category(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SystemRole entity, long rowId) {
        // For example, inserting an entity with a null key that SQLite stores at rowid 7 leaves
        // system_role_num set to 7, and 7 is returned as the key.
        entity.setSystem_role_num(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SystemRole entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getSystem_role_num();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemRole entity) {
        return entity.getSystem_role_num() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update methods write rows of this table.
        return true;
    }
    
    /** Properties of entity SystemRole.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal matches the cursor offset used in readEntity, and true marks this column as
         * the primary key.
         */
        public final static Property System_role_num = new Property(0, Long.class, "system_role_num", true, "SYSTEM_ROLE_NUM");
        public final static Property System_role_name = new Property(1, String.class, "system_role_name", false, "SYSTEM_ROLE_NAME");
        public final static Property System_role_category = new Property(2, String.class, "system_role_category", false, "SYSTEM_ROLE_CATEGORY");
    }

}
