/*
 * Maps ReplaceCard objects to and from the SQLite table REPLACE_CARD through greenDAO's
 * AbstractDao, which drives the methods below during inserts, updates, loads and deletes.
 * createTable and dropTable manage the schema, and Properties gives each column an ordinal and a
 * column name for query building. On a write, bindValues copies entity fields into statement
 * parameters numbered one above each ordinal. On a read, readKey and both readEntity methods pull
 * cursor columns at offset plus ordinal. All of these must agree on one fixed order of 27 columns;
 * after an insert, updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ReplaceCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REPLACE_CARD".
*/
public class ReplaceCardDao extends AbstractDao<ReplaceCard, Long> {

    /**
     * Table name as a constant; createTable and dropTable repeat the same literal in their SQL, so
     * renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "REPLACE_CARD";

    /**
     * Properties of entity ReplaceCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; readKey, getKey, hasKey and
         * updateKeyAfterInsert all work through this id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Each ordinal equals the cursor offset used in readEntity and is one less than the
         * parameter index used in bindValues, so this one is read at offset plus 1 and bound at
         * index 2.
         */
        public final static Property Replace_card_fid = new Property(1, String.class, "replace_card_fid", false, "REPLACE_CARD_FID");
        public final static Property System_book_code = new Property(2, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        /**
         * Integer-typed columns are boxed so they can be null; on write they are widened and bound
         * with bindLong, and on read they come back through getInt.
         */
        public final static Property Branch_num = new Property(3, Integer.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Replace_card_cust_num = new Property(4, Integer.class, "replace_card_cust_num", false, "REPLACE_CARD_CUST_NUM");
        public final static Property Replace_card_old_printed_num = new Property(5, String.class, "replace_card_old_printed_num", false, "REPLACE_CARD_OLD_PRINTED_NUM");
        public final static Property Replace_card_old_physical_num = new Property(6, String.class, "replace_card_old_physical_num", false, "REPLACE_CARD_OLD_PHYSICAL_NUM");
        public final static Property Replace_card_old_deadline = new Property(7, String.class, "replace_card_old_deadline", false, "REPLACE_CARD_OLD_DEADLINE");
        public final static Property Replace_card_new_printed_num = new Property(8, String.class, "replace_card_new_printed_num", false, "REPLACE_CARD_NEW_PRINTED_NUM");
        public final static Property Replace_card_new_physical_num = new Property(9, String.class, "replace_card_new_physical_num", false, "REPLACE_CARD_NEW_PHYSICAL_NUM");
        public final static Property Replace_card_new_deadline = new Property(10, String.class, "replace_card_new_deadline", false, "REPLACE_CARD_NEW_DEADLINE");
        public final static Property Replace_card_operator = new Property(11, String.class, "replace_card_operator", false, "REPLACE_CARD_OPERATOR");
        public final static Property Replace_card_payment_type = new Property(12, Integer.class, "replace_card_payment_type", false, "REPLACE_CARD_PAYMENT_TYPE");
        public final static Property Replace_card_payment_type_name = new Property(13, String.class, "replace_card_payment_type_name", false, "REPLACE_CARD_PAYMENT_TYPE_NAME");
        public final static Property Replace_card_billref = new Property(14, String.class, "replace_card_billref", false, "REPLACE_CARD_BILLREF");
        /**
         * The column name is spelled exactly as createTable declares it, and queries built from
         * this Property refer to the column by that name, so the two spellings must stay
         * identical.
         */
        public final static Property Repalce_card_bank_name = new Property(15, String.class, "repalce_card_bank_name", false, "REPALCE_CARD_BANK_NAME");
        /**
         * The only property with a primitive type; it matches the single NOT NULL column in the
         * schema and is the one field bound and read without a null check.
         */
        public final static Property Replace_card_money = new Property(16, double.class, "replace_card_money", false, "REPLACE_CARD_MONEY");
        public final static Property Replace_card_memo = new Property(17, String.class, "replace_card_memo", false, "REPLACE_CARD_MEMO");
        public final static Property Replace_card_operate_time = new Property(18, String.class, "replace_card_operate_time", false, "REPLACE_CARD_OPERATE_TIME");
        public final static Property Replace_card_card_type = new Property(19, Integer.class, "replace_card_card_type", false, "REPLACE_CARD_CARD_TYPE");
        public final static Property Replace_card_branch_name = new Property(20, String.class, "replace_card_branch_name", false, "REPLACE_CARD_BRANCH_NAME");
        public final static Property Repalce_card_cust_name = new Property(21, String.class, "repalce_card_cust_name", false, "REPALCE_CARD_CUST_NAME");
        public final static Property Account_bank_num = new Property(22, Integer.class, "account_bank_num", false, "ACCOUNT_BANK_NUM");
        public final static Property Shift_table_bizday = new Property(23, String.class, "shift_table_bizday", false, "SHIFT_TABLE_BIZDAY");
        public final static Property Shift_table_num = new Property(24, Integer.class, "shift_table_num", false, "SHIFT_TABLE_NUM");
        public final static Property Replace_card_machine = new Property(25, String.class, "replace_card_machine", false, "REPLACE_CARD_MACHINE");
        /**
         * Highest ordinal is 26, so the table has 27 columns and statement parameters run from 1
         * to 27.
         */
        public final static Property Replace_card_pay_no = new Property(26, String.class, "replace_card_pay_no", false, "REPLACE_CARD_PAY_NO");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public ReplaceCardDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to AbstractDao.
     */
    public ReplaceCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS and is a no-op
        // when the table is already there. With false, SQLite raises an error when the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, matching Properties, bindValues and readEntity.
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when NULL is inserted.
        // Only REPLACE_CARD_MONEY is NOT NULL; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REPLACE_CARD\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REPLACE_CARD_FID\" TEXT," + // 1: replace_card_fid
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 2: system_book_code
                "\"BRANCH_NUM\" INTEGER," + // 3: branch_num
                "\"REPLACE_CARD_CUST_NUM\" INTEGER," + // 4: replace_card_cust_num
                "\"REPLACE_CARD_OLD_PRINTED_NUM\" TEXT," + // 5: replace_card_old_printed_num
                "\"REPLACE_CARD_OLD_PHYSICAL_NUM\" TEXT," + // 6: replace_card_old_physical_num
                "\"REPLACE_CARD_OLD_DEADLINE\" TEXT," + // 7: replace_card_old_deadline
                "\"REPLACE_CARD_NEW_PRINTED_NUM\" TEXT," + // 8: replace_card_new_printed_num
                "\"REPLACE_CARD_NEW_PHYSICAL_NUM\" TEXT," + // 9: replace_card_new_physical_num
                "\"REPLACE_CARD_NEW_DEADLINE\" TEXT," + // 10: replace_card_new_deadline
                "\"REPLACE_CARD_OPERATOR\" TEXT," + // 11: replace_card_operator
                "\"REPLACE_CARD_PAYMENT_TYPE\" INTEGER," + // 12: replace_card_payment_type
                "\"REPLACE_CARD_PAYMENT_TYPE_NAME\" TEXT," + // 13: replace_card_payment_type_name
                "\"REPLACE_CARD_BILLREF\" TEXT," + // 14: replace_card_billref
                "\"REPALCE_CARD_BANK_NAME\" TEXT," + // 15: repalce_card_bank_name
                "\"REPLACE_CARD_MONEY\" REAL NOT NULL ," + // 16: replace_card_money
                "\"REPLACE_CARD_MEMO\" TEXT," + // 17: replace_card_memo
                "\"REPLACE_CARD_OPERATE_TIME\" TEXT," + // 18: replace_card_operate_time
                "\"REPLACE_CARD_CARD_TYPE\" INTEGER," + // 19: replace_card_card_type
                "\"REPLACE_CARD_BRANCH_NAME\" TEXT," + // 20: replace_card_branch_name
                "\"REPALCE_CARD_CUST_NAME\" TEXT," + // 21: repalce_card_cust_name
                "\"ACCOUNT_BANK_NUM\" INTEGER," + // 22: account_bank_num
                "\"SHIFT_TABLE_BIZDAY\" TEXT," + // 23: shift_table_bizday
                "\"SHIFT_TABLE_NUM\" INTEGER," + // 24: shift_table_num
                "\"REPLACE_CARD_MACHINE\" TEXT," + // 25: replace_card_machine
                "\"REPLACE_CARD_PAY_NO\" TEXT);"); // 26: replace_card_pay_no
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the SQL is DROP TABLE IF EXISTS "REPLACE_CARD", which succeeds even
        // when the table is missing. Without it, SQLite raises an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLACE_CARD\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, using the greenDAO Database statement
     * wrapper; the SQLiteStatement overload below must keep the same indices and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReplaceCard entity) {
        // Bindings persist on a statement until cleared. Clearing first makes every field skipped
        // below for being null go in as SQL NULL, instead of keeping a value left from an earlier
        // entity bound to the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so NULL reaches the INTEGER PRIMARY KEY
        // AUTOINCREMENT column and SQLite generates the key. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable field follows one pattern: read the getter once and bind it at ordinal
        // plus one only when non-null. For example, replace_card_fid has ordinal 1 and binds at
        // index 2.
        String replace_card_fid = entity.getReplace_card_fid();
        if (replace_card_fid != null) {
            stmt.bindString(2, replace_card_fid);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(3, system_book_code);
        }
 
        // The Integer is unboxed and widened to long for bindLong; the column's INTEGER type
        // stores it unchanged.
        Integer branch_num = entity.getBranch_num();
        if (branch_num != null) {
            stmt.bindLong(4, branch_num);
        }
 
        Integer replace_card_cust_num = entity.getReplace_card_cust_num();
        if (replace_card_cust_num != null) {
            stmt.bindLong(5, replace_card_cust_num);
        }
 
        String replace_card_old_printed_num = entity.getReplace_card_old_printed_num();
        if (replace_card_old_printed_num != null) {
            stmt.bindString(6, replace_card_old_printed_num);
        }
 
        String replace_card_old_physical_num = entity.getReplace_card_old_physical_num();
        if (replace_card_old_physical_num != null) {
            stmt.bindString(7, replace_card_old_physical_num);
        }
 
        String replace_card_old_deadline = entity.getReplace_card_old_deadline();
        if (replace_card_old_deadline != null) {
            stmt.bindString(8, replace_card_old_deadline);
        }
 
        String replace_card_new_printed_num = entity.getReplace_card_new_printed_num();
        if (replace_card_new_printed_num != null) {
            stmt.bindString(9, replace_card_new_printed_num);
        }
 
        String replace_card_new_physical_num = entity.getReplace_card_new_physical_num();
        if (replace_card_new_physical_num != null) {
            stmt.bindString(10, replace_card_new_physical_num);
        }
 
        String replace_card_new_deadline = entity.getReplace_card_new_deadline();
        if (replace_card_new_deadline != null) {
            stmt.bindString(11, replace_card_new_deadline);
        }
 
        String replace_card_operator = entity.getReplace_card_operator();
        if (replace_card_operator != null) {
            stmt.bindString(12, replace_card_operator);
        }
 
        Integer replace_card_payment_type = entity.getReplace_card_payment_type();
        if (replace_card_payment_type != null) {
            stmt.bindLong(13, replace_card_payment_type);
        }
 
        String replace_card_payment_type_name = entity.getReplace_card_payment_type_name();
        if (replace_card_payment_type_name != null) {
            stmt.bindString(14, replace_card_payment_type_name);
        }
 
        String replace_card_billref = entity.getReplace_card_billref();
        if (replace_card_billref != null) {
            stmt.bindString(15, replace_card_billref);
        }
 
        String repalce_card_bank_name = entity.getRepalce_card_bank_name();
        if (repalce_card_bank_name != null) {
            stmt.bindString(16, repalce_card_bank_name);
        }
        // Bound with no null check, because the getter returns a primitive double and the column
        // is NOT NULL; this keeps every insert satisfying that constraint.
        stmt.bindDouble(17, entity.getReplace_card_money());
 
        String replace_card_memo = entity.getReplace_card_memo();
        if (replace_card_memo != null) {
            stmt.bindString(18, replace_card_memo);
        }
 
        String replace_card_operate_time = entity.getReplace_card_operate_time();
        if (replace_card_operate_time != null) {
            stmt.bindString(19, replace_card_operate_time);
        }
 
        Integer replace_card_card_type = entity.getReplace_card_card_type();
        if (replace_card_card_type != null) {
            stmt.bindLong(20, replace_card_card_type);
        }
 
        String replace_card_branch_name = entity.getReplace_card_branch_name();
        if (replace_card_branch_name != null) {
            stmt.bindString(21, replace_card_branch_name);
        }
 
        String repalce_card_cust_name = entity.getRepalce_card_cust_name();
        if (repalce_card_cust_name != null) {
            stmt.bindString(22, repalce_card_cust_name);
        }
 
        Integer account_bank_num = entity.getAccount_bank_num();
        if (account_bank_num != null) {
            stmt.bindLong(23, account_bank_num);
        }
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(24, shift_table_bizday);
        }
 
        Integer shift_table_num = entity.getShift_table_num();
        if (shift_table_num != null) {
            stmt.bindLong(25, shift_table_num);
        }
 
        String replace_card_machine = entity.getReplace_card_machine();
        if (replace_card_machine != null) {
            stmt.bindString(26, replace_card_machine);
        }
 
        // Last parameter, index 27, matching ordinal 26; adding a column means extending this
        // sequence, the schema, Properties and both readEntity methods in the same order.
        String replace_card_pay_no = entity.getReplace_card_pay_no();
        if (replace_card_pay_no != null) {
            stmt.bindString(27, replace_card_pay_no);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Both
     * overloads must change together, or rows written through one path will differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReplaceCard entity) {
        // Cleared for the same reason as in the other overload: stale values would otherwise fill
        // the parameters skipped for null fields.
        stmt.clearBindings();
 
        // A null id again leaves parameter 1 as NULL so SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String replace_card_fid = entity.getReplace_card_fid();
        if (replace_card_fid != null) {
            stmt.bindString(2, replace_card_fid);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(3, system_book_code);
        }
 
        Integer branch_num = entity.getBranch_num();
        if (branch_num != null) {
            stmt.bindLong(4, branch_num);
        }
 
        Integer replace_card_cust_num = entity.getReplace_card_cust_num();
        if (replace_card_cust_num != null) {
            stmt.bindLong(5, replace_card_cust_num);
        }
 
        String replace_card_old_printed_num = entity.getReplace_card_old_printed_num();
        if (replace_card_old_printed_num != null) {
            stmt.bindString(6, replace_card_old_printed_num);
        }
 
        String replace_card_old_physical_num = entity.getReplace_card_old_physical_num();
        if (replace_card_old_physical_num != null) {
            stmt.bindString(7, replace_card_old_physical_num);
        }
 
        String replace_card_old_deadline = entity.getReplace_card_old_deadline();
        if (replace_card_old_deadline != null) {
            stmt.bindString(8, replace_card_old_deadline);
        }
 
        String replace_card_new_printed_num = entity.getReplace_card_new_printed_num();
        if (replace_card_new_printed_num != null) {
            stmt.bindString(9, replace_card_new_printed_num);
        }
 
        String replace_card_new_physical_num = entity.getReplace_card_new_physical_num();
        if (replace_card_new_physical_num != null) {
            stmt.bindString(10, replace_card_new_physical_num);
        }
 
        String replace_card_new_deadline = entity.getReplace_card_new_deadline();
        if (replace_card_new_deadline != null) {
            stmt.bindString(11, replace_card_new_deadline);
        }
 
        String replace_card_operator = entity.getReplace_card_operator();
        if (replace_card_operator != null) {
            stmt.bindString(12, replace_card_operator);
        }
 
        Integer replace_card_payment_type = entity.getReplace_card_payment_type();
        if (replace_card_payment_type != null) {
            stmt.bindLong(13, replace_card_payment_type);
        }
 
        String replace_card_payment_type_name = entity.getReplace_card_payment_type_name();
        if (replace_card_payment_type_name != null) {
            stmt.bindString(14, replace_card_payment_type_name);
        }
 
        String replace_card_billref = entity.getReplace_card_billref();
        if (replace_card_billref != null) {
            stmt.bindString(15, replace_card_billref);
        }
 
        String repalce_card_bank_name = entity.getRepalce_card_bank_name();
        if (repalce_card_bank_name != null) {
            stmt.bindString(16, repalce_card_bank_name);
        }
        // The money field is bound unconditionally here too, matching the NOT NULL column.
        stmt.bindDouble(17, entity.getReplace_card_money());
 
        String replace_card_memo = entity.getReplace_card_memo();
        if (replace_card_memo != null) {
            stmt.bindString(18, replace_card_memo);
        }
 
        String replace_card_operate_time = entity.getReplace_card_operate_time();
        if (replace_card_operate_time != null) {
            stmt.bindString(19, replace_card_operate_time);
        }
 
        Integer replace_card_card_type = entity.getReplace_card_card_type();
        if (replace_card_card_type != null) {
            stmt.bindLong(20, replace_card_card_type);
        }
 
        String replace_card_branch_name = entity.getReplace_card_branch_name();
        if (replace_card_branch_name != null) {
            stmt.bindString(21, replace_card_branch_name);
        }
 
        String repalce_card_cust_name = entity.getRepalce_card_cust_name();
        if (repalce_card_cust_name != null) {
            stmt.bindString(22, repalce_card_cust_name);
        }
 
        Integer account_bank_num = entity.getAccount_bank_num();
        if (account_bank_num != null) {
            stmt.bindLong(23, account_bank_num);
        }
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(24, shift_table_bizday);
        }
 
        Integer shift_table_num = entity.getShift_table_num();
        if (shift_table_num != null) {
            stmt.bindLong(25, shift_table_num);
        }
 
        String replace_card_machine = entity.getReplace_card_machine();
        if (replace_card_machine != null) {
            stmt.bindString(26, replace_card_machine);
        }
 
        // Final parameter 27, kept in step with index 27 in the other overload.
        String replace_card_pay_no = entity.getReplace_card_pay_no();
        if (replace_card_pay_no != null) {
            stmt.bindString(27, replace_card_pay_no);
        }
    }

    /**
     * Returns the key found at the row's offset, or null when the ID column holds SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider row. With offset 0
        // the ID is column 0; with offset 5 the ID is column 5, and the money column read in
        // readEntity would be column 21.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new ReplaceCard from one cursor row, passing all 27 values positionally to the
     * entity's constructor, so argument order must match both that constructor and the column
     * order.
     */
    @Override
    public ReplaceCard readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first, because getInt, getLong and
        // getString cannot report NULL and getInt or getLong would give a number in its place.
        // Only the money column at offset plus 16 skips the check, since it is NOT NULL and its
        // field is a primitive double.
        ReplaceCard entity = new ReplaceCard(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // replace_card_fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // system_book_code
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // branch_num
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // replace_card_cust_num
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // replace_card_old_printed_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // replace_card_old_physical_num
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // replace_card_old_deadline
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // replace_card_new_printed_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // replace_card_new_physical_num
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // replace_card_new_deadline
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // replace_card_operator
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // replace_card_payment_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // replace_card_payment_type_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // replace_card_billref
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // repalce_card_bank_name
            cursor.getDouble(offset + 16), // replace_card_money
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // replace_card_memo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // replace_card_operate_time
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // replace_card_card_type
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // replace_card_branch_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // repalce_card_cust_name
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // account_bank_num
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shift_table_bizday
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // shift_table_num
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // replace_card_machine
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // replace_card_pay_no
        );
        // The returned entity carries the row's id, so hasKey is true for it when the ID column
        // was non-null.
        return entity;
    }
     
    /**
     * Overwrites an existing entity in place from one cursor row, using the same offsets as the
     * constructing readEntity. Every field is set, including to null, so no value from the
     * entity's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, ReplaceCard entity, int offset) {
        // The id is reset too, so reading a row into an object loaded from another row changes its
        // identity to match the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReplace_card_fid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSystem_book_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBranch_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReplace_card_cust_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReplace_card_old_printed_num(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReplace_card_old_physical_num(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReplace_card_old_deadline(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReplace_card_new_printed_num(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReplace_card_new_physical_num(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReplace_card_new_deadline(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReplace_card_operator(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReplace_card_payment_type(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setReplace_card_payment_type_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReplace_card_billref(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRepalce_card_bank_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // No isNull check, for the same reason as in the constructing readEntity: the column is
        // NOT NULL and the setter takes a primitive double.
        entity.setReplace_card_money(cursor.getDouble(offset + 16));
        entity.setReplace_card_memo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReplace_card_operate_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReplace_card_card_type(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setReplace_card_branch_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRepalce_card_cust_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAccount_bank_num(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setShift_table_bizday(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setShift_table_num(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setReplace_card_machine(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Last column at offset plus 26, matching ordinal 26 and bind index 27.
        entity.setReplace_card_pay_no(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Because ID is declared INTEGER
     * PRIMARY KEY, that row id is the value stored in ID, so writing it into the entity lets later
     * updates and deletes find the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReplaceCard entity, long rowId) {
        // Mutates the caller's entity. For example, an entity inserted with a null id that SQLite
        // stores as row 12 leaves here with id 12, and hasKey then returns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Gives the primary key the DAO uses to identify the entity's row; a null entity yields null
     * instead of throwing.
     */
    @Override
    public Long getKey(ReplaceCard entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when the id is set, which tells whether the entity already has a row key. The
     * entity itself is dereferenced without a check, so callers must pass a non-null one.
     */
    @Override
    public boolean hasKey(ReplaceCard entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that ReplaceCard rows may be updated in place as well as
     * inserted and deleted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
