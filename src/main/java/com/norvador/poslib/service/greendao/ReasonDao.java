/*
 * Maps Reason objects to rows of the REASON SQLite table through greenDAO's AbstractDao, with a
 * Long key stored in the "_id" column, three text columns and a nullable ENABLE flag. Every column
 * may hold NULL, so each field is bound only when it is non-null and read back as null when the
 * column is NULL. This keeps the flag three-valued, so a missing setting is never turned into
 * false. Property ordinals, bind indexes and cursor offsets share one order, and
 * updateKeyAfterInsert writes the generated row id back into the entity after an insert.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.Reason;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "REASON".
*/
public class ReasonDao extends AbstractDao<Reason, Long> {

    public static final String TABLENAME = "REASON";

    /**
     * Properties of entity Reason.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named "_id", not "ID", so raw SQL against this table must use that
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Reason_name = new Property(1, String.class, "reason_name", false, "REASON_NAME");
        public final static Property Reason_code = new Property(2, String.class, "reason_code", false, "REASON_CODE");
        /**
         * Enable is the Boolean wrapper rather than a primitive, matching an ENABLE column without
         * NOT NULL, so it can be true, false or null.
         */
        public final static Property Enable = new Property(3, Boolean.class, "enable", false, "ENABLE");
        public final static Property Reason_type = new Property(4, String.class, "reason_type", false, "REASON_TYPE");
    }


    public ReasonDao(DaoConfig config) {
        super(config);
    }
    
    public ReasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ENABLE is declared without NOT NULL so that a null Enable value survives storage as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REASON\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REASON_NAME\" TEXT," + // 1: reason_name
                "\"REASON_CODE\" TEXT," + // 2: reason_code
                "\"ENABLE\" INTEGER," + // 3: enable
                "\"REASON_TYPE\" TEXT);"); // 4: reason_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REASON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Reason entity) {
        // Skipped null fields must end up as NULL rather than keep a value bound for an earlier
        // entity on a reused statement, which is why the bindings are cleared first.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String reason_name = entity.getReason_name();
        if (reason_name != null) {
            stmt.bindString(2, reason_name);
        }
 
        String reason_code = entity.getReason_code();
        if (reason_code != null) {
            stmt.bindString(3, reason_code);
        }
 
        // A null Enable leaves slot 4 unbound and stored as NULL, while true binds 1L and false
        // binds 0L.
        Boolean enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(4, enable ? 1L: 0L);
        }
 
        String reason_type = entity.getReason_type();
        if (reason_type != null) {
            stmt.bindString(5, reason_type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Reason entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String reason_name = entity.getReason_name();
        if (reason_name != null) {
            stmt.bindString(2, reason_name);
        }
 
        String reason_code = entity.getReason_code();
        if (reason_code != null) {
            stmt.bindString(3, reason_code);
        }
 
        Boolean enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(4, enable ? 1L: 0L);
        }
 
        String reason_type = entity.getReason_type();
        if (reason_type != null) {
            stmt.bindString(5, reason_type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Reason readEntity(Cursor cursor, int offset) {
        // The isNull check on column 3 runs before getShort, so a NULL ENABLE comes back as null
        // instead of being turned into a boolean.
        Reason entity = new Reason(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reason_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reason_code
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // enable
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // reason_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Reason entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReason_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReason_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Applies the same null-preserving read as the constructor path, overwriting each field of
        // the existing instance in place.
        entity.setEnable(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setReason_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Reason entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so a Reason inserted with a null id
        // carries its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Reason entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Reason entity) {
        // Needs a non-null entity, because it calls getId without checking; it is true once an id
        // is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
