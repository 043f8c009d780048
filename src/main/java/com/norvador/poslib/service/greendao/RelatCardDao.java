/*
 * Maps RelatCard objects to and from rows of the SQLite table RELAT_CARD through greenDAO's
 * AbstractDao, keyed by a nullable Long ID. Properties fixes each column's ordinal, Java type and
 * column name, and createTable declares the same 26 columns in that order. Both bindValues
 * overloads write entity fields into statement parameters 1 to 26, and the readEntity methods read
 * cursor columns offset+0 to offset+25. These orderings must stay aligned, so adding, removing or
 * moving a column means changing Properties, createTable, both bindValues methods and both
 * readEntity methods together. After an insert, updateKeyAfterInsert copies the row id SQLite
 * assigned back into the entity, so later updates and deletes can find the row by ID.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.RelatCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* DAO for table "RELAT_CARD".
*/
public class RelatCardDao extends AbstractDao<RelatCard, Long> {

    /**
     * Table name as a constant for code outside this class; it must equal the quoted name that
     * createTable and dropTable write into their SQL, which do not read this constant.
     */
    public static final String TABLENAME = "RELAT_CARD";

    /**
     * Properties of entity RelatCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal: the cursor index relative to
         * offset, and one less than its bind parameter index. For example, Relat_card_money has
         * ordinal 16, so it is read at offset+16 and bound to parameter 17. Only Id passes true as
         * the primary-key flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Relat_card_fid = new Property(1, String.class, "relat_card_fid", false, "RELAT_CARD_FID");
        public final static Property System_book_code = new Property(2, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        /**
         * Integer properties map to INTEGER columns, are bound through bindLong (int widened to
         * long) and are read back with getInt.
         */
        public final static Property Branch_num = new Property(3, Integer.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Shift_table_num = new Property(4, Integer.class, "shift_table_num", false, "SHIFT_TABLE_NUM");
        public final static Property Shift_table_bizday = new Property(5, String.class, "shift_table_bizday", false, "SHIFT_TABLE_BIZDAY");
        public final static Property Relat_card_cust_num = new Property(6, Integer.class, "relat_card_cust_num", false, "RELAT_CARD_CUST_NUM");
        public final static Property Relat_card_printed_num = new Property(7, String.class, "relat_card_printed_num", false, "RELAT_CARD_PRINTED_NUM");
        public final static Property Relat_card_physical_num = new Property(8, String.class, "relat_card_physical_num", false, "RELAT_CARD_PHYSICAL_NUM");
        public final static Property Relat_card_old_deadline = new Property(9, String.class, "relat_card_old_deadline", false, "RELAT_CARD_OLD_DEADLINE");
        public final static Property Relat_card_new_deadline = new Property(10, String.class, "relat_card_new_deadline", false, "RELAT_CARD_NEW_DEADLINE");
        public final static Property Relat_card_operator = new Property(11, String.class, "relat_card_operator", false, "RELAT_CARD_OPERATOR");
        public final static Property Relat_card_payment_type = new Property(12, Integer.class, "relat_card_payment_type", false, "RELAT_CARD_PAYMENT_TYPE");
        public final static Property Relat_card_payment_type_name = new Property(13, String.class, "relat_card_payment_type_name", false, "RELAT_CARD_PAYMENT_TYPE_NAME");
        public final static Property Relat_card_bank_name = new Property(14, String.class, "relat_card_bank_name", false, "RELAT_CARD_BANK_NAME");
        public final static Property Relat_card_billref = new Property(15, String.class, "relat_card_billref", false, "RELAT_CARD_BILLREF");
        /**
         * The only Double property: it maps to the REAL column, is written with bindDouble and
         * read with getDouble.
         */
        public final static Property Relat_card_money = new Property(16, Double.class, "relat_card_money", false, "RELAT_CARD_MONEY");
        public final static Property Relat_card_memo = new Property(17, String.class, "relat_card_memo", false, "RELAT_CARD_MEMO");
        public final static Property Relat_card_operate_time = new Property(18, String.class, "relat_card_operate_time", false, "RELAT_CARD_OPERATE_TIME");
        public final static Property Relat_card_branch_name = new Property(19, String.class, "relat_card_branch_name", false, "RELAT_CARD_BRANCH_NAME");
        public final static Property Relat_card_card_cype = new Property(20, Integer.class, "relat_card_card_cype", false, "RELAT_CARD_CARD_CYPE");
        public final static Property Relat_card_cust_name = new Property(21, String.class, "relat_card_cust_name", false, "RELAT_CARD_CUST_NAME");
        public final static Property Account_bank_num = new Property(22, Integer.class, "account_bank_num", false, "ACCOUNT_BANK_NUM");
        public final static Property Relat_card_machine = new Property(23, String.class, "relat_card_machine", false, "RELAT_CARD_MACHINE");
        public final static Property Relat_card_pay_no = new Property(24, String.class, "relat_card_pay_no", false, "RELAT_CARD_PAY_NO");
        public final static Property Card_user_num = new Property(25, String.class, "card_user_num", false, "CARD_USER_NUM");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public RelatCardDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from a DaoConfig and hands the DaoSession to AbstractDao as well.
     */
    public RelatCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite fails when the table already exists, so callers pass true
        // when the table may already be there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is INTEGER PRIMARY KEY, ID is SQLite's rowid: inserting NULL there makes
        // SQLite choose the next id, and AUTOINCREMENT stops ids of deleted rows from being
        // reused. No other column is NOT NULL, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RELAT_CARD\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELAT_CARD_FID\" TEXT," + // 1: relat_card_fid
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 2: system_book_code
                "\"BRANCH_NUM\" INTEGER," + // 3: branch_num
                "\"SHIFT_TABLE_NUM\" INTEGER," + // 4: shift_table_num
                "\"SHIFT_TABLE_BIZDAY\" TEXT," + // 5: shift_table_bizday
                "\"RELAT_CARD_CUST_NUM\" INTEGER," + // 6: relat_card_cust_num
                "\"RELAT_CARD_PRINTED_NUM\" TEXT," + // 7: relat_card_printed_num
                "\"RELAT_CARD_PHYSICAL_NUM\" TEXT," + // 8: relat_card_physical_num
                "\"RELAT_CARD_OLD_DEADLINE\" TEXT," + // 9: relat_card_old_deadline
                "\"RELAT_CARD_NEW_DEADLINE\" TEXT," + // 10: relat_card_new_deadline
                "\"RELAT_CARD_OPERATOR\" TEXT," + // 11: relat_card_operator
                "\"RELAT_CARD_PAYMENT_TYPE\" INTEGER," + // 12: relat_card_payment_type
                "\"RELAT_CARD_PAYMENT_TYPE_NAME\" TEXT," + // 13: relat_card_payment_type_name
                "\"RELAT_CARD_BANK_NAME\" TEXT," + // 14: relat_card_bank_name
                "\"RELAT_CARD_BILLREF\" TEXT," + // 15: relat_card_billref
                "\"RELAT_CARD_MONEY\" REAL," + // 16: relat_card_money
                "\"RELAT_CARD_MEMO\" TEXT," + // 17: relat_card_memo
                "\"RELAT_CARD_OPERATE_TIME\" TEXT," + // 18: relat_card_operate_time
                "\"RELAT_CARD_BRANCH_NAME\" TEXT," + // 19: relat_card_branch_name
                "\"RELAT_CARD_CARD_CYPE\" INTEGER," + // 20: relat_card_card_cype
                "\"RELAT_CARD_CUST_NAME\" TEXT," + // 21: relat_card_cust_name
                "\"ACCOUNT_BANK_NUM\" INTEGER," + // 22: account_bank_num
                "\"RELAT_CARD_MACHINE\" TEXT," + // 23: relat_card_machine
                "\"RELAT_CARD_PAY_NO\" TEXT," + // 24: relat_card_pay_no
                "\"CARD_USER_NUM\" TEXT);"); // 25: card_user_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes the drop a no-op when the table is missing; without it SQLite raises an
        // error in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELAT_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelatCard entity) {
        // Resetting every parameter to NULL first matters because fields that are null are skipped
        // below rather than bound. Without this, a statement used for a second entity would keep
        // the first entity's value in any parameter the second entity leaves unset.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. On insert SQLite then assigns the id, and
        // updateKeyAfterInsert writes it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows the same pattern: bound with bindString when set and left
        // NULL when null. An empty string is still bound as a value and is not treated as null.
        String relat_card_fid = entity.getRelat_card_fid();
        if (relat_card_fid != null) {
            stmt.bindString(2, relat_card_fid);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(3, system_book_code);
        }
 
        // An Integer field is unboxed and widened to long for bindLong. For example, a branch_num
        // of 3 is stored in the INTEGER column as 3.
        Integer branch_num = entity.getBranch_num();
        if (branch_num != null) {
            stmt.bindLong(4, branch_num);
        }
 
        Integer shift_table_num = entity.getShift_table_num();
        if (shift_table_num != null) {
            stmt.bindLong(5, shift_table_num);
        }
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(6, shift_table_bizday);
        }
 
        Integer relat_card_cust_num = entity.getRelat_card_cust_num();
        if (relat_card_cust_num != null) {
            stmt.bindLong(7, relat_card_cust_num);
        }
 
        String relat_card_printed_num = entity.getRelat_card_printed_num();
        if (relat_card_printed_num != null) {
            stmt.bindString(8, relat_card_printed_num);
        }
 
        String relat_card_physical_num = entity.getRelat_card_physical_num();
        if (relat_card_physical_num != null) {
            stmt.bindString(9, relat_card_physical_num);
        }
 
        String relat_card_old_deadline = entity.getRelat_card_old_deadline();
        if (relat_card_old_deadline != null) {
            stmt.bindString(10, relat_card_old_deadline);
        }
 
        String relat_card_new_deadline = entity.getRelat_card_new_deadline();
        if (relat_card_new_deadline != null) {
            stmt.bindString(11, relat_card_new_deadline);
        }
 
        String relat_card_operator = entity.getRelat_card_operator();
        if (relat_card_operator != null) {
            stmt.bindString(12, relat_card_operator);
        }
 
        Integer relat_card_payment_type = entity.getRelat_card_payment_type();
        if (relat_card_payment_type != null) {
            stmt.bindLong(13, relat_card_payment_type);
        }
 
        String relat_card_payment_type_name = entity.getRelat_card_payment_type_name();
        if (relat_card_payment_type_name != null) {
            stmt.bindString(14, relat_card_payment_type_name);
        }
 
        String relat_card_bank_name = entity.getRelat_card_bank_name();
        if (relat_card_bank_name != null) {
            stmt.bindString(15, relat_card_bank_name);
        }
 
        String relat_card_billref = entity.getRelat_card_billref();
        if (relat_card_billref != null) {
            stmt.bindString(16, relat_card_billref);
        }
 
        // The money value is bound as a double. A null Double stays NULL rather than becoming 0.0,
        // so "no amount" remains distinct from zero.
        Double relat_card_money = entity.getRelat_card_money();
        if (relat_card_money != null) {
            stmt.bindDouble(17, relat_card_money);
        }
 
        String relat_card_memo = entity.getRelat_card_memo();
        if (relat_card_memo != null) {
            stmt.bindString(18, relat_card_memo);
        }
 
        String relat_card_operate_time = entity.getRelat_card_operate_time();
        if (relat_card_operate_time != null) {
            stmt.bindString(19, relat_card_operate_time);
        }
 
        String relat_card_branch_name = entity.getRelat_card_branch_name();
        if (relat_card_branch_name != null) {
            stmt.bindString(20, relat_card_branch_name);
        }
 
        Integer relat_card_card_cype = entity.getRelat_card_card_cype();
        if (relat_card_card_cype != null) {
            stmt.bindLong(21, relat_card_card_cype);
        }
 
        String relat_card_cust_name = entity.getRelat_card_cust_name();
        if (relat_card_cust_name != null) {
            stmt.bindString(22, relat_card_cust_name);
        }
 
        Integer account_bank_num = entity.getAccount_bank_num();
        if (account_bank_num != null) {
            stmt.bindLong(23, account_bank_num);
        }
 
        String relat_card_machine = entity.getRelat_card_machine();
        if (relat_card_machine != null) {
            stmt.bindString(24, relat_card_machine);
        }
 
        String relat_card_pay_no = entity.getRelat_card_pay_no();
        if (relat_card_pay_no != null) {
            stmt.bindString(25, relat_card_pay_no);
        }
 
        // Parameter 26 is the last one and matches the 26th column, CARD_USER_NUM. A new column
        // would take parameter 27 here, in the other bindValues, and at offset+26 in both readers.
        String card_user_num = entity.getCard_user_num();
        if (card_user_num != null) {
            stmt.bindString(26, card_user_num);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelatCard entity) {
        // Same mapping as the DatabaseStatement overload, applied to an Android SQLiteStatement
        // directly. Both bodies must bind the same fields to the same indexes, or rows will differ
        // depending on which path writes them.
        stmt.clearBindings();
 
        // The id is bound only when present, as in the other overload, so an unset id lets SQLite
        // pick the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String relat_card_fid = entity.getRelat_card_fid();
        if (relat_card_fid != null) {
            stmt.bindString(2, relat_card_fid);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(3, system_book_code);
        }
 
        Integer branch_num = entity.getBranch_num();
        if (branch_num != null) {
            stmt.bindLong(4, branch_num);
        }
 
        Integer shift_table_num = entity.getShift_table_num();
        if (shift_table_num != null) {
            stmt.bindLong(5, shift_table_num);
        }
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(6, shift_table_bizday);
        }
 
        Integer relat_card_cust_num = entity.getRelat_card_cust_num();
        if (relat_card_cust_num != null) {
            stmt.bindLong(7, relat_card_cust_num);
        }
 
        String relat_card_printed_num = entity.getRelat_card_printed_num();
        if (relat_card_printed_num != null) {
            stmt.bindString(8, relat_card_printed_num);
        }
 
        String relat_card_physical_num = entity.getRelat_card_physical_num();
        if (relat_card_physical_num != null) {
            stmt.bindString(9, relat_card_physical_num);
        }
 
        String relat_card_old_deadline = entity.getRelat_card_old_deadline();
        if (relat_card_old_deadline != null) {
            stmt.bindString(10, relat_card_old_deadline);
        }
 
        String relat_card_new_deadline = entity.getRelat_card_new_deadline();
        if (relat_card_new_deadline != null) {
            stmt.bindString(11, relat_card_new_deadline);
        }
 
        String relat_card_operator = entity.getRelat_card_operator();
        if (relat_card_operator != null) {
            stmt.bindString(12, relat_card_operator);
        }
 
        Integer relat_card_payment_type = entity.getRelat_card_payment_type();
        if (relat_card_payment_type != null) {
            stmt.bindLong(13, relat_card_payment_type);
        }
 
        String relat_card_payment_type_name = entity.getRelat_card_payment_type_name();
        if (relat_card_payment_type_name != null) {
            stmt.bindString(14, relat_card_payment_type_name);
        }
 
        String relat_card_bank_name = entity.getRelat_card_bank_name();
        if (relat_card_bank_name != null) {
            stmt.bindString(15, relat_card_bank_name);
        }
 
        String relat_card_billref = entity.getRelat_card_billref();
        if (relat_card_billref != null) {
            stmt.bindString(16, relat_card_billref);
        }
 
        // The money value goes into parameter 17 here too, matching ordinal 16 in Properties.
        Double relat_card_money = entity.getRelat_card_money();
        if (relat_card_money != null) {
            stmt.bindDouble(17, relat_card_money);
        }
 
        String relat_card_memo = entity.getRelat_card_memo();
        if (relat_card_memo != null) {
            stmt.bindString(18, relat_card_memo);
        }
 
        String relat_card_operate_time = entity.getRelat_card_operate_time();
        if (relat_card_operate_time != null) {
            stmt.bindString(19, relat_card_operate_time);
        }
 
        String relat_card_branch_name = entity.getRelat_card_branch_name();
        if (relat_card_branch_name != null) {
            stmt.bindString(20, relat_card_branch_name);
        }
 
        Integer relat_card_card_cype = entity.getRelat_card_card_cype();
        if (relat_card_card_cype != null) {
            stmt.bindLong(21, relat_card_card_cype);
        }
 
        String relat_card_cust_name = entity.getRelat_card_cust_name();
        if (relat_card_cust_name != null) {
            stmt.bindString(22, relat_card_cust_name);
        }
 
        Integer account_bank_num = entity.getAccount_bank_num();
        if (account_bank_num != null) {
            stmt.bindLong(23, account_bank_num);
        }
 
        String relat_card_machine = entity.getRelat_card_machine();
        if (relat_card_machine != null) {
            stmt.bindString(24, relat_card_machine);
        }
 
        String relat_card_pay_no = entity.getRelat_card_pay_no();
        if (relat_card_pay_no != null) {
            stmt.bindString(25, relat_card_pay_no);
        }
 
        // The last field is bound to parameter 26, as in the DatabaseStatement overload.
        String card_user_num = entity.getCard_user_num();
        if (card_user_num != null) {
            stmt.bindString(26, card_user_num);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column. offset lets this entity's columns start anywhere in a wider
        // cursor row: with offset 5, ID is column 5 and card_user_num is column 30. A NULL column
        // gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RelatCard readEntity(Cursor cursor, int offset) {
        // The arguments are positional and must follow the RelatCard constructor's parameter
        // order, which here equals column order. Each isNull check turns a NULL column into a null
        // field instead of a default number, so values that were null when bound come back null.
        RelatCard entity = new RelatCard(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relat_card_fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // system_book_code
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // branch_num
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // shift_table_num
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shift_table_bizday
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // relat_card_cust_num
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // relat_card_printed_num
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // relat_card_physical_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // relat_card_old_deadline
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // relat_card_new_deadline
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // relat_card_operator
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // relat_card_payment_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // relat_card_payment_type_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // relat_card_bank_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // relat_card_billref
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // relat_card_money
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // relat_card_memo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // relat_card_operate_time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // relat_card_branch_name
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // relat_card_card_cype
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // relat_card_cust_name
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // account_bank_num
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // relat_card_machine
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // relat_card_pay_no
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // card_user_num
        );
        // A new instance is returned for each call. The overload below fills an existing instance
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RelatCard entity, int offset) {
        // Every field is assigned, id included, and NULL columns set the field to null. A reused
        // entity therefore keeps no values from an earlier row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The offset rule is the same as in the constructor-based reader: column offset+n feeds
        // the field whose Properties ordinal is n.
        entity.setRelat_card_fid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSystem_book_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBranch_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setShift_table_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setShift_table_bizday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRelat_card_cust_num(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRelat_card_printed_num(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRelat_card_physical_num(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRelat_card_old_deadline(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRelat_card_new_deadline(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRelat_card_operator(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRelat_card_payment_type(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRelat_card_payment_type_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRelat_card_bank_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRelat_card_billref(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // The money column is restored through the same null check, so a NULL amount does not come
        // back as 0.0.
        entity.setRelat_card_money(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setRelat_card_memo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRelat_card_operate_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRelat_card_branch_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRelat_card_card_cype(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setRelat_card_cust_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAccount_bank_num(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setRelat_card_machine(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRelat_card_pay_no(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // The last column, offset+25, completes the 26 fields and matches parameter 26 in
        // bindValues.
        entity.setCard_user_num(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RelatCard entity, long rowId) {
        // rowId is the rowid the insert produced, and it equals ID because ID is INTEGER PRIMARY
        // KEY. For example, inserting an entity with a null id into a table whose highest id so
        // far is 6 usually yields 7, and the entity's id becomes 7. The same value is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RelatCard entity) {
        // A null entity gives a null key instead of throwing. An entity that has not been inserted
        // and has no id also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RelatCard entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert after an
        // insert. An entity built with a null id reports false until then.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // The answer is fixed at true for every RelatCard and does not depend on any field of the
        // entity.
        return true;
    }
    
}
