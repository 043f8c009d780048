/*
 * Maps ShiftTablePayment objects to and from rows of the SHIFT_TABLE_PAYMENT SQLite table for
 * greenDAO's AbstractDao. Properties fixes each field's column ordinal, and createTable, both
 * bindValues methods and both readEntity methods must all follow that same order. Writes go
 * through bindValues, where each bind position is the column ordinal plus one. Reads go through
 * readEntity, which starts at a cursor offset. The Long id is the key: SQLite assigns it on insert
 * when it is null, and updateKeyAfterInsert then copies it back into the entity.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ShiftTablePayment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHIFT_TABLE_PAYMENT".
 */
public class ShiftTablePaymentDao extends AbstractDao<ShiftTablePayment, Long> {

    /**
     * The table name is also written out literally in createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "SHIFT_TABLE_PAYMENT";

    /**
     * Properties of entity ShiftTablePayment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. Each Property's ordinal is its cursor offset in
         * readEntity and one less than its bind position in bindValues, so Id binds at position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property System_book_code = new Property(1, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        /**
         * Primitive int fields like this one map to NOT NULL INTEGER columns, so they are always
         * bound and read back without a null check.
         */
        public final static Property Branch_num = new Property(2, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Shift_table_num = new Property(3, int.class, "shift_table_num", false, "SHIFT_TABLE_NUM");
        public final static Property Shift_table_bizday = new Property(4, String.class, "shift_table_bizday", false, "SHIFT_TABLE_BIZDAY");
        public final static Property Shift_table_payment_num = new Property(5, int.class, "shift_table_payment_num", false, "SHIFT_TABLE_PAYMENT_NUM");
        public final static Property Shift_table_payment_type = new Property(6, String.class, "shift_table_payment_type", false, "SHIFT_TABLE_PAYMENT_TYPE");
        /**
         * The Java type is float but the column is REAL; values go out as double and come back
         * through getFloat, so stored precision is limited to float.
         */
        public final static Property Shift_table_payment_money = new Property(7, float.class, "shift_table_payment_money", false, "SHIFT_TABLE_PAYMENT_MONEY");
        /**
         * The boolean is stored as an INTEGER holding 1 or 0, as bindValues and readEntity show.
         */
        public final static Property ShiftTablePaymentSyncFlag = new Property(8, boolean.class, "shiftTablePaymentSyncFlag", false, "SHIFT_TABLE_PAYMENT_SYNC_FLAG");
        public final static Property Shift_table_payment_bank_name = new Property(9, String.class, "shift_table_payment_bank_name", false, "SHIFT_TABLE_PAYMENT_BANK_NAME");
        public final static Property Shift_table_payment_time = new Property(10, String.class, "shift_table_payment_time", false, "SHIFT_TABLE_PAYMENT_TIME");
        public final static Property Shift_table_payment_bank_bill_no = new Property(11, String.class, "shift_table_payment_bank_bill_no", false, "SHIFT_TABLE_PAYMENT_BANK_BILL_NO");
        public final static Property Shift_table_payment_ori_money = new Property(12, float.class, "shift_table_payment_ori_money", false, "SHIFT_TABLE_PAYMENT_ORI_MONEY");
    }


    public ShiftTablePaymentDao(DaoConfig config) {
        super(config);
    }
    
    public ShiftTablePaymentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement does nothing if the table already exists, so it
        // can run on every database open without raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. TEXT columns without NOT NULL hold
        // the nullable String fields, and the NOT NULL columns hold the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"SHIFT_TABLE_PAYMENT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 1: system_book_code
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 2: branch_num
                "\"SHIFT_TABLE_NUM\" INTEGER NOT NULL ," + // 3: shift_table_num
                "\"SHIFT_TABLE_BIZDAY\" TEXT," + // 4: shift_table_bizday
                "\"SHIFT_TABLE_PAYMENT_NUM\" INTEGER NOT NULL ," + // 5: shift_table_payment_num
                "\"SHIFT_TABLE_PAYMENT_TYPE\" TEXT," + // 6: shift_table_payment_type
                "\"SHIFT_TABLE_PAYMENT_MONEY\" REAL NOT NULL ," + // 7: shift_table_payment_money
                "\"SHIFT_TABLE_PAYMENT_SYNC_FLAG\" INTEGER NOT NULL ," + // 8: shiftTablePaymentSyncFlag
                "\"SHIFT_TABLE_PAYMENT_BANK_NAME\" TEXT," + // 9: shift_table_payment_bank_name
                "\"SHIFT_TABLE_PAYMENT_TIME\" TEXT," + // 10: shift_table_payment_time
                "\"SHIFT_TABLE_PAYMENT_BANK_BILL_NO\" TEXT," + // 11: shift_table_payment_bank_bill_no
                "\"SHIFT_TABLE_PAYMENT_ORI_MONEY\" REAL NOT NULL );"); // 12: shift_table_payment_ori_money
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes every stored payment row; with ifExists false, SQL execution
        // fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHIFT_TABLE_PAYMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShiftTablePayment entity) {
        // The statement is reused across entities, and a null String field skips its bind. Without
        // clearing, the previous entity's value at that position would be written again; after
        // clearing, skipped positions bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL, and the AUTOINCREMENT primary key then has SQLite
        // choose the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
        stmt.bindLong(3, entity.getBranch_num());
        stmt.bindLong(4, entity.getShift_table_num());
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(5, shift_table_bizday);
        }
        stmt.bindLong(6, entity.getShift_table_payment_num());
 
        String shift_table_payment_type = entity.getShift_table_payment_type();
        if (shift_table_payment_type != null) {
            stmt.bindString(7, shift_table_payment_type);
        }
        // The float is widened to double for binding; for example 12.5f binds as 12.5.
        stmt.bindDouble(8, entity.getShift_table_payment_money());
        // true binds 1 and false binds 0, matching the != 0 test used when reading.
        stmt.bindLong(9, entity.getShiftTablePaymentSyncFlag() ? 1L: 0L);
 
        String shift_table_payment_bank_name = entity.getShift_table_payment_bank_name();
        if (shift_table_payment_bank_name != null) {
            stmt.bindString(10, shift_table_payment_bank_name);
        }
 
        String shift_table_payment_time = entity.getShift_table_payment_time();
        if (shift_table_payment_time != null) {
            stmt.bindString(11, shift_table_payment_time);
        }
 
        String shift_table_payment_bank_bill_no = entity.getShift_table_payment_bank_bill_no();
        if (shift_table_payment_bank_bill_no != null) {
            stmt.bindString(12, shift_table_payment_bank_bill_no);
        }
        stmt.bindDouble(13, entity.getShift_table_payment_ori_money());
    }

    /**
     * This is the same binding as the DatabaseStatement overload, for Android's SQLiteStatement; a
     * column change must be made in both methods identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShiftTablePayment entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
        stmt.bindLong(3, entity.getBranch_num());
        stmt.bindLong(4, entity.getShift_table_num());
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(5, shift_table_bizday);
        }
        stmt.bindLong(6, entity.getShift_table_payment_num());
 
        String shift_table_payment_type = entity.getShift_table_payment_type();
        if (shift_table_payment_type != null) {
            stmt.bindString(7, shift_table_payment_type);
        }
        stmt.bindDouble(8, entity.getShift_table_payment_money());
        stmt.bindLong(9, entity.getShiftTablePaymentSyncFlag() ? 1L: 0L);
 
        String shift_table_payment_bank_name = entity.getShift_table_payment_bank_name();
        if (shift_table_payment_bank_name != null) {
            stmt.bindString(10, shift_table_payment_bank_name);
        }
 
        String shift_table_payment_time = entity.getShift_table_payment_time();
        if (shift_table_payment_time != null) {
            stmt.bindString(11, shift_table_payment_time);
        }
 
        String shift_table_payment_bank_bill_no = entity.getShift_table_payment_bank_bill_no();
        if (shift_table_payment_bank_bill_no != null) {
            stmt.bindString(12, shift_table_payment_bank_bill_no);
        }
        stmt.bindDouble(13, entity.getShift_table_payment_ori_money());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at this offset; a NULL column yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShiftTablePayment readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order. The offset lets this row's columns begin
        // after other columns, for example when several tables are selected together.
        ShiftTablePayment entity = new ShiftTablePayment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // system_book_code
            cursor.getInt(offset + 2), // branch_num
            cursor.getInt(offset + 3), // shift_table_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shift_table_bizday
            cursor.getInt(offset + 5), // shift_table_payment_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shift_table_payment_type
            cursor.getFloat(offset + 7), // shift_table_payment_money
            cursor.getShort(offset + 8) != 0, // shiftTablePaymentSyncFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shift_table_payment_bank_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shift_table_payment_time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shift_table_payment_bank_bill_no
            cursor.getFloat(offset + 12) // shift_table_payment_ori_money
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShiftTablePayment entity, int offset) {
        // This fills an existing instance in place instead of allocating one, using the same
        // offsets and null handling as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSystem_book_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBranch_num(cursor.getInt(offset + 2));
        entity.setShift_table_num(cursor.getInt(offset + 3));
        entity.setShift_table_bizday(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShift_table_payment_num(cursor.getInt(offset + 5));
        entity.setShift_table_payment_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShift_table_payment_money(cursor.getFloat(offset + 7));
        entity.setShiftTablePaymentSyncFlag(cursor.getShort(offset + 8) != 0);
        entity.setShift_table_payment_bank_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShift_table_payment_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShift_table_payment_bank_bill_no(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShift_table_payment_ori_money(cursor.getFloat(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ShiftTablePayment entity, long rowId) {
        // The rowId returned by the insert becomes the entity id and the DAO key; for example, an
        // insert returning 42 leaves getId() equal to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShiftTablePayment entity) {
        // A null entity yields a null key instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShiftTablePayment entity) {
        // The result is true when the entity carries an id, whether the caller set it or
        // updateKeyAfterInsert wrote it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated in place by
        // key.
        return true;
    }
    
}
