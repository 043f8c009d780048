/*
 * Maps PosMachine objects to rows of the SQLite table POS_MACHINE through greenDAO's AbstractDao,
 * with POS_MACHINE_NUM as the Long primary key. createTable and dropTable manage the schema. The
 * two bindValues methods copy an entity's fields into the 19 parameters of an insert or update
 * statement. readKey and the two readEntity methods turn a cursor row back into a key or an
 * entity. All of them share one column order, 0 through 18: the Properties list, the CREATE TABLE
 * text, the bind indexes (shifted by one) and the cursor offsets must agree, and after an insert
 * updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PosMachine;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POS_MACHINE".
*/
public class PosMachineDao extends AbstractDao<PosMachine, Long> {

    /**
     * Must match the quoted table name written out by hand in the createTable and dropTable SQL,
     * since those strings do not use this constant.
     */
    public static final String TABLENAME = "POS_MACHINE";

    /**
     * Properties of entity PosMachine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is the column's ordinal, which must equal its position in
         * createTable and the offset readEntity adds. The fourth argument marks the primary key
         * and is true only for pos_machine_num. Primitive types (int, boolean) pair with NOT NULL
         * columns, while boxed types (Long, Integer, String) may hold null.
         */
        public final static Property Branch_num = new Property(0, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Pos_machine_num = new Property(1, Long.class, "pos_machine_num", true, "POS_MACHINE_NUM");
        public final static Property Storehouse_num = new Property(2, int.class, "storehouse_num", false, "STOREHOUSE_NUM");
        public final static Property Pos_machine_name = new Property(3, String.class, "pos_machine_name", false, "POS_MACHINE_NAME");
        public final static Property Pos_machine_terminal_id = new Property(4, String.class, "pos_machine_terminal_id", false, "POS_MACHINE_TERMINAL_ID");
        public final static Property Pos_machine_memo = new Property(5, String.class, "pos_machine_memo", false, "POS_MACHINE_MEMO");
        public final static Property Pos_machine_enabled = new Property(6, boolean.class, "pos_machine_enabled", false, "POS_MACHINE_ENABLED");
        public final static Property Pos_machine_sequence = new Property(7, int.class, "pos_machine_sequence", false, "POS_MACHINE_SEQUENCE");
        public final static Property Stall_num = new Property(8, Integer.class, "stall_num", false, "STALL_NUM");
        public final static Property Merchant_num = new Property(9, Integer.class, "merchant_num", false, "MERCHANT_NUM");
        public final static Property Merchant_branch_id = new Property(10, String.class, "merchant_branch_id", false, "MERCHANT_BRANCH_ID");
        public final static Property Ai_no = new Property(11, String.class, "ai_no", false, "AI_NO");
        public final static Property Ai_version = new Property(12, String.class, "ai_version", false, "AI_VERSION");
        public final static Property Out_account_id = new Property(13, String.class, "out_account_id", false, "OUT_ACCOUNT_ID");
        public final static Property Pos_machine_token = new Property(14, String.class, "pos_machine_token", false, "POS_MACHINE_TOKEN");
        public final static Property Pos_machine_token_create_time = new Property(15, String.class, "pos_machine_token_create_time", false, "POS_MACHINE_TOKEN_CREATE_TIME");
        public final static Property Pos_machine_last_upload = new Property(16, String.class, "pos_machine_last_upload", false, "POS_MACHINE_LAST_UPLOAD");
        public final static Property Pos_machine_last_start = new Property(17, String.class, "pos_machine_last_start", false, "POS_MACHINE_LAST_START");
        public final static Property Token_request_id = new Property(18, String.class, "token_request_id", false, "TOKEN_REQUEST_ID");
    }


    public PosMachineDao(DaoConfig config) {
        super(config);
    }
    
    public PosMachineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // POS_MACHINE_NUM is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of
        // the row id, so an insert that leaves it NULL lets SQLite pick the next value. The
        // columns backed by primitive fields are NOT NULL and all others accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POS_MACHINE\" (" + //
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 0: branch_num
                "\"POS_MACHINE_NUM\" INTEGER PRIMARY KEY ," + // 1: pos_machine_num
                "\"STOREHOUSE_NUM\" INTEGER NOT NULL ," + // 2: storehouse_num
                "\"POS_MACHINE_NAME\" TEXT," + // 3: pos_machine_name
                "\"POS_MACHINE_TERMINAL_ID\" TEXT," + // 4: pos_machine_terminal_id
                "\"POS_MACHINE_MEMO\" TEXT," + // 5: pos_machine_memo
                "\"POS_MACHINE_ENABLED\" INTEGER NOT NULL ," + // 6: pos_machine_enabled
                "\"POS_MACHINE_SEQUENCE\" INTEGER NOT NULL ," + // 7: pos_machine_sequence
                "\"STALL_NUM\" INTEGER," + // 8: stall_num
                "\"MERCHANT_NUM\" INTEGER," + // 9: merchant_num
                "\"MERCHANT_BRANCH_ID\" TEXT," + // 10: merchant_branch_id
                "\"AI_NO\" TEXT," + // 11: ai_no
                "\"AI_VERSION\" TEXT," + // 12: ai_version
                "\"OUT_ACCOUNT_ID\" TEXT," + // 13: out_account_id
                "\"POS_MACHINE_TOKEN\" TEXT," + // 14: pos_machine_token
                "\"POS_MACHINE_TOKEN_CREATE_TIME\" TEXT," + // 15: pos_machine_token_create_time
                "\"POS_MACHINE_LAST_UPLOAD\" TEXT," + // 16: pos_machine_last_upload
                "\"POS_MACHINE_LAST_START\" TEXT," + // 17: pos_machine_last_start
                "\"TOKEN_REQUEST_ID\" TEXT);"); // 18: token_request_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds quietly rather than
        // failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POS_MACHINE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PosMachine entity) {
        // The same statement object can be bound for many entities, so old bindings are cleared
        // first; otherwise a field that is null, and therefore skipped below, would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Bind indexes are one-based, so column ordinal n binds at n + 1: branch_num (ordinal 0)
        // binds at 1 and token_request_id (ordinal 18) at 19.
        stmt.bindLong(1, entity.getBranch_num());
 
        // A null key is left unbound and goes in as NULL, so SQLite assigns the row id, which
        // updateKeyAfterInsert then copies back; a non-null key is written as given.
        Long pos_machine_num = entity.getPos_machine_num();
        if (pos_machine_num != null) {
            stmt.bindLong(2, pos_machine_num);
        }
        stmt.bindLong(3, entity.getStorehouse_num());
 
        String pos_machine_name = entity.getPos_machine_name();
        if (pos_machine_name != null) {
            stmt.bindString(4, pos_machine_name);
        }
 
        String pos_machine_terminal_id = entity.getPos_machine_terminal_id();
        if (pos_machine_terminal_id != null) {
            stmt.bindString(5, pos_machine_terminal_id);
        }
 
        String pos_machine_memo = entity.getPos_machine_memo();
        if (pos_machine_memo != null) {
            stmt.bindString(6, pos_machine_memo);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(7, entity.getPos_machine_enabled() ? 1L: 0L);
        // pos_machine_sequence is a primitive int, so it is always bound and the NOT NULL column
        // never receives NULL from this method.
        stmt.bindLong(8, entity.getPos_machine_sequence());
 
        // Integer fields are unboxed for bindLong only after the null check, which avoids a
        // NullPointerException and leaves the column NULL.
        Integer stall_num = entity.getStall_num();
        if (stall_num != null) {
            stmt.bindLong(9, stall_num);
        }
 
        Integer merchant_num = entity.getMerchant_num();
        if (merchant_num != null) {
            stmt.bindLong(10, merchant_num);
        }
 
        String merchant_branch_id = entity.getMerchant_branch_id();
        if (merchant_branch_id != null) {
            stmt.bindString(11, merchant_branch_id);
        }
 
        String ai_no = entity.getAi_no();
        if (ai_no != null) {
            stmt.bindString(12, ai_no);
        }
 
        String ai_version = entity.getAi_version();
        if (ai_version != null) {
            stmt.bindString(13, ai_version);
        }
 
        String out_account_id = entity.getOut_account_id();
        if (out_account_id != null) {
            stmt.bindString(14, out_account_id);
        }
 
        String pos_machine_token = entity.getPos_machine_token();
        if (pos_machine_token != null) {
            stmt.bindString(15, pos_machine_token);
        }
 
        String pos_machine_token_create_time = entity.getPos_machine_token_create_time();
        if (pos_machine_token_create_time != null) {
            stmt.bindString(16, pos_machine_token_create_time);
        }
 
        String pos_machine_last_upload = entity.getPos_machine_last_upload();
        if (pos_machine_last_upload != null) {
            stmt.bindString(17, pos_machine_last_upload);
        }
 
        String pos_machine_last_start = entity.getPos_machine_last_start();
        if (pos_machine_last_start != null) {
            stmt.bindString(18, pos_machine_last_start);
        }
 
        String token_request_id = entity.getToken_request_id();
        if (token_request_id != null) {
            stmt.bindString(19, token_request_id);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement version above, but for Android's SQLiteStatement.
     * Both must keep the same indexes and null checks, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PosMachine entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBranch_num());
 
        Long pos_machine_num = entity.getPos_machine_num();
        if (pos_machine_num != null) {
            stmt.bindLong(2, pos_machine_num);
        }
        stmt.bindLong(3, entity.getStorehouse_num());
 
        String pos_machine_name = entity.getPos_machine_name();
        if (pos_machine_name != null) {
            stmt.bindString(4, pos_machine_name);
        }
 
        String pos_machine_terminal_id = entity.getPos_machine_terminal_id();
        if (pos_machine_terminal_id != null) {
            stmt.bindString(5, pos_machine_terminal_id);
        }
 
        String pos_machine_memo = entity.getPos_machine_memo();
        if (pos_machine_memo != null) {
            stmt.bindString(6, pos_machine_memo);
        }
        stmt.bindLong(7, entity.getPos_machine_enabled() ? 1L: 0L);
        stmt.bindLong(8, entity.getPos_machine_sequence());
 
        Integer stall_num = entity.getStall_num();
        if (stall_num != null) {
            stmt.bindLong(9, stall_num);
        }
 
        Integer merchant_num = entity.getMerchant_num();
        if (merchant_num != null) {
            stmt.bindLong(10, merchant_num);
        }
 
        String merchant_branch_id = entity.getMerchant_branch_id();
        if (merchant_branch_id != null) {
            stmt.bindString(11, merchant_branch_id);
        }
 
        String ai_no = entity.getAi_no();
        if (ai_no != null) {
            stmt.bindString(12, ai_no);
        }
 
        String ai_version = entity.getAi_version();
        if (ai_version != null) {
            stmt.bindString(13, ai_version);
        }
 
        String out_account_id = entity.getOut_account_id();
        if (out_account_id != null) {
            stmt.bindString(14, out_account_id);
        }
 
        String pos_machine_token = entity.getPos_machine_token();
        if (pos_machine_token != null) {
            stmt.bindString(15, pos_machine_token);
        }
 
        String pos_machine_token_create_time = entity.getPos_machine_token_create_time();
        if (pos_machine_token_create_time != null) {
            stmt.bindString(16, pos_machine_token_create_time);
        }
 
        String pos_machine_last_upload = entity.getPos_machine_last_upload();
        if (pos_machine_last_upload != null) {
            stmt.bindString(17, pos_machine_last_upload);
        }
 
        String pos_machine_last_start = entity.getPos_machine_last_start();
        if (pos_machine_last_start != null) {
            stmt.bindString(18, pos_machine_last_start);
        }
 
        String token_request_id = entity.getToken_request_id();
        if (token_request_id != null) {
            stmt.bindString(19, token_request_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so it is read at offset + 1. The offset is where this
        // table's columns start in the cursor row: 0 for a plain query, or later when other
        // columns come first, so an offset of 5 puts the key at column 6.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public PosMachine readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row through the all-fields constructor, whose argument
        // order must follow the column ordinals. Nullable columns are checked with isNull so they
        // come back as null, while primitive fields read the value directly.
        PosMachine entity = new PosMachine( //
            cursor.getInt(offset + 0), // branch_num
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pos_machine_num
            cursor.getInt(offset + 2), // storehouse_num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pos_machine_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pos_machine_terminal_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pos_machine_memo
            cursor.getShort(offset + 6) != 0, // pos_machine_enabled
            cursor.getInt(offset + 7), // pos_machine_sequence
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // stall_num
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // merchant_num
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // merchant_branch_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ai_no
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ai_version
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // out_account_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pos_machine_token
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pos_machine_token_create_time
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pos_machine_last_upload
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pos_machine_last_start
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // token_request_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PosMachine entity, int offset) {
        // Refreshes an existing entity in place, using the same offsets and null rules as the
        // readEntity above. Every field is overwritten, including the key.
        entity.setBranch_num(cursor.getInt(offset + 0));
        entity.setPos_machine_num(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStorehouse_num(cursor.getInt(offset + 2));
        entity.setPos_machine_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPos_machine_terminal_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPos_machine_memo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Reads back the 1 or 0 written by bindValues; any nonzero stored value yields true.
        entity.setPos_machine_enabled(cursor.getShort(offset + 6) != 0);
        entity.setPos_machine_sequence(cursor.getInt(offset + 7));
        entity.setStall_num(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMerchant_num(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMerchant_branch_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAi_no(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAi_version(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOut_account_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPos_machine_token(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPos_machine_token_create_time(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPos_machine_last_upload(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPos_machine_last_start(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setToken_request_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PosMachine entity, long rowId) {
        // POS_MACHINE_NUM aliases the SQLite row id, so the row id returned by the insert is the
        // key itself. It is stored on the entity so that later updates and deletes can find the
        // row, and it is also returned as the key.
        entity.setPos_machine_num(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PosMachine entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPos_machine_num();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PosMachine entity) {
        // Unlike getKey, this needs a non-null entity. It returns false exactly when
        // pos_machine_num is null, for example for an entity built without a key and not yet
        // inserted.
        return entity.getPos_machine_num() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates and in-place refreshes for this entity
        // type, whose every column has a setter.
        return true;
    }
    
}
