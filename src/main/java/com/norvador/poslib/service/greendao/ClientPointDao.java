/*
 * Maps ClientPoint objects to rows of the CLIENT_POINT SQLite table for greenDAO's AbstractDao,
 * keyed by the String client_point_fid. Properties gives each column an ordinal, createTable
 * declares the columns in that same order, bindValues writes entity fields to statement parameters
 * numbered ordinal plus one, and both readEntity methods read cursor columns at offset plus
 * ordinal. These four places must keep the same column order, so adding, removing or moving a
 * column means editing all of them together. Nullable strings and the boxed isException are stored
 * as SQL NULL when null, while primitive fields are NOT NULL columns and booleans are stored as 0
 * or 1 integers.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ClientPoint;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLIENT_POINT".
*/
public class ClientPointDao extends AbstractDao<ClientPoint, String> {

    /**
     * The CREATE and DROP statements below spell the table name out literally instead of using
     * this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "CLIENT_POINT";

    /**
     * Properties of entity ClientPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag make this the DAO's String key; its column is
         * the first parameter in bindValues and the first cursor column in readKey and readEntity.
         */
        public final static Property Client_point_fid = new Property(0, String.class, "client_point_fid", true, "CLIENT_POINT_FID");
        public final static Property System_book_code = new Property(1, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        /**
         * Primitive int properties become INTEGER NOT NULL columns, are bound without a null
         * check, and are read back with getInt.
         */
        public final static Property Branch_num = new Property(2, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Card_user_num = new Property(3, int.class, "card_user_num", false, "CARD_USER_NUM");
        public final static Property Client_point_branch_name = new Property(4, String.class, "client_point_branch_name", false, "CLIENT_POINT_BRANCH_NAME");
        public final static Property Client_point_cust_name = new Property(5, String.class, "client_point_cust_name", false, "CLIENT_POINT_CUST_NAME");
        public final static Property Client_point_source = new Property(6, String.class, "client_point_source", false, "CLIENT_POINT_SOURCE");
        public final static Property Client_point_date = new Property(7, String.class, "client_point_date", false, "CLIENT_POINT_DATE");
        /**
         * The float balance is stored in a REAL column, bound through bindDouble after widening to
         * double, and read back with getFloat, so it is narrowed to float again on every read.
         */
        public final static Property Client_point_balance = new Property(8, float.class, "client_point_balance", false, "CLIENT_POINT_BALANCE");
        public final static Property Client_point_operator = new Property(9, String.class, "client_point_operator", false, "CLIENT_POINT_OPERATOR");
        public final static Property Client_point_ref_bill_no = new Property(10, String.class, "client_point_ref_bill_no", false, "CLIENT_POINT_REF_BILL_NO");
        public final static Property Client_point_memo = new Property(11, String.class, "client_point_memo", false, "CLIENT_POINT_MEMO");
        public final static Property Client_point_operate_type = new Property(12, String.class, "client_point_operate_type", false, "CLIENT_POINT_OPERATE_TYPE");
        public final static Property Client_point_uuid = new Property(13, String.class, "client_point_uuid", false, "CLIENT_POINT_UUID");
        /**
         * Primitive boolean flags are stored as INTEGER NOT NULL holding 1 for true and 0 for
         * false.
         */
        public final static Property Client_point_del_flag = new Property(14, boolean.class, "client_point_del_flag", false, "CLIENT_POINT_DEL_FLAG");
        public final static Property Client_point_sync = new Property(15, boolean.class, "client_point_sync", false, "CLIENT_POINT_SYNC");
        public final static Property Shift_table_bizday = new Property(16, String.class, "shift_table_bizday", false, "SHIFT_TABLE_BIZDAY");
        public final static Property Shift_table_num = new Property(17, int.class, "shift_table_num", false, "SHIFT_TABLE_NUM");
        public final static Property Client_point_rule_id = new Property(18, String.class, "client_point_rule_id", false, "CLIENT_POINT_RULE_ID");
        public final static Property Client_point_last_edit_time = new Property(19, String.class, "client_point_last_edit_time", false, "CLIENT_POINT_LAST_EDIT_TIME");
        /**
         * Unlike the primitive flags, this boxed Boolean may be null, so its INTEGER column has no
         * NOT NULL constraint and a null value round-trips as SQL NULL.
         */
        public final static Property IsException = new Property(20, Boolean.class, "isException", false, "IS_EXCEPTION");
        public final static Property Type = new Property(21, String.class, "type", false, "TYPE");
        public final static Property Customer_id = new Property(22, String.class, "customer_id", false, "CUSTOMER_ID");
    }


    public ClientPointDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session through to AbstractDao so this DAO can be used as part of a DaoSession.
     */
    public ClientPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "CLIENT_POINT" (...),
        // which leaves an existing table untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals noted after each line, because
        // binding and reading address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_POINT\" (" + //
                "\"CLIENT_POINT_FID\" TEXT PRIMARY KEY NOT NULL ," + // 0: client_point_fid
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 1: system_book_code
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 2: branch_num
                "\"CARD_USER_NUM\" INTEGER NOT NULL ," + // 3: card_user_num
                "\"CLIENT_POINT_BRANCH_NAME\" TEXT," + // 4: client_point_branch_name
                "\"CLIENT_POINT_CUST_NAME\" TEXT," + // 5: client_point_cust_name
                "\"CLIENT_POINT_SOURCE\" TEXT," + // 6: client_point_source
                "\"CLIENT_POINT_DATE\" TEXT," + // 7: client_point_date
                "\"CLIENT_POINT_BALANCE\" REAL NOT NULL ," + // 8: client_point_balance
                "\"CLIENT_POINT_OPERATOR\" TEXT," + // 9: client_point_operator
                "\"CLIENT_POINT_REF_BILL_NO\" TEXT," + // 10: client_point_ref_bill_no
                "\"CLIENT_POINT_MEMO\" TEXT," + // 11: client_point_memo
                "\"CLIENT_POINT_OPERATE_TYPE\" TEXT," + // 12: client_point_operate_type
                "\"CLIENT_POINT_UUID\" TEXT," + // 13: client_point_uuid
                "\"CLIENT_POINT_DEL_FLAG\" INTEGER NOT NULL ," + // 14: client_point_del_flag
                "\"CLIENT_POINT_SYNC\" INTEGER NOT NULL ," + // 15: client_point_sync
                "\"SHIFT_TABLE_BIZDAY\" TEXT," + // 16: shift_table_bizday
                "\"SHIFT_TABLE_NUM\" INTEGER NOT NULL ," + // 17: shift_table_num
                "\"CLIENT_POINT_RULE_ID\" TEXT," + // 18: client_point_rule_id
                "\"CLIENT_POINT_LAST_EDIT_TIME\" TEXT," + // 19: client_point_last_edit_time
                "\"IS_EXCEPTION\" INTEGER," + // 20: isException
                "\"TYPE\" TEXT," + // 21: type
                "\"CUSTOMER_ID\" TEXT);"); // 22: customer_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "CLIENT_POINT", which raises an SQLite
        // error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientPoint entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so clearing first is what turns a null field into NULL instead of a value left over from
        // the previous entity.
        stmt.clearBindings();
 
        String client_point_fid = entity.getClient_point_fid();
        if (client_point_fid != null) {
            // SQLite parameters start at 1, so ordinal 0 binds to index 1; a null key leaves this
            // parameter NULL, which the NOT NULL primary key column refuses on insert.
            stmt.bindString(1, client_point_fid);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
        // Primitive ints cannot be null, so they are always bound; bindLong takes a long and the
        // int is widened.
        stmt.bindLong(3, entity.getBranch_num());
        stmt.bindLong(4, entity.getCard_user_num());
 
        String client_point_branch_name = entity.getClient_point_branch_name();
        if (client_point_branch_name != null) {
            stmt.bindString(5, client_point_branch_name);
        }
 
        String client_point_cust_name = entity.getClient_point_cust_name();
        if (client_point_cust_name != null) {
            stmt.bindString(6, client_point_cust_name);
        }
 
        String client_point_source = entity.getClient_point_source();
        if (client_point_source != null) {
            stmt.bindString(7, client_point_source);
        }
 
        String client_point_date = entity.getClient_point_date();
        if (client_point_date != null) {
            stmt.bindString(8, client_point_date);
        }
        // Parameter 9 carries the float balance widened to double, matching the REAL column.
        stmt.bindDouble(9, entity.getClient_point_balance());
 
        String client_point_operator = entity.getClient_point_operator();
        if (client_point_operator != null) {
            stmt.bindString(10, client_point_operator);
        }
 
        String client_point_ref_bill_no = entity.getClient_point_ref_bill_no();
        if (client_point_ref_bill_no != null) {
            stmt.bindString(11, client_point_ref_bill_no);
        }
 
        String client_point_memo = entity.getClient_point_memo();
        if (client_point_memo != null) {
            stmt.bindString(12, client_point_memo);
        }
 
        String client_point_operate_type = entity.getClient_point_operate_type();
        if (client_point_operate_type != null) {
            stmt.bindString(13, client_point_operate_type);
        }
 
        String client_point_uuid = entity.getClient_point_uuid();
        if (client_point_uuid != null) {
            stmt.bindString(14, client_point_uuid);
        }
        // A true del_flag binds 1 and false binds 0; the sync flag on the next line uses the same
        // encoding.
        stmt.bindLong(15, entity.getClient_point_del_flag() ? 1L: 0L);
        stmt.bindLong(16, entity.getClient_point_sync() ? 1L: 0L);
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(17, shift_table_bizday);
        }
        stmt.bindLong(18, entity.getShift_table_num());
 
        String client_point_rule_id = entity.getClient_point_rule_id();
        if (client_point_rule_id != null) {
            stmt.bindString(19, client_point_rule_id);
        }
 
        String client_point_last_edit_time = entity.getClient_point_last_edit_time();
        if (client_point_last_edit_time != null) {
            stmt.bindString(20, client_point_last_edit_time);
        }
 
        // A null isException leaves parameter 21 cleared, so the row stores NULL and readEntity
        // later restores null rather than false.
        Boolean isException = entity.getIsException();
        if (isException != null) {
            stmt.bindLong(21, isException ? 1L: 0L);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(22, type);
        }
 
        String customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            // The last parameter, 23, corresponds to ordinal 22, the final column in createTable.
            stmt.bindString(23, customer_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, field for field and index for index; any
     * change to one overload has to be copied into the other or the two paths would write
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientPoint entity) {
        // Cleared here for the same reason as in the other overload, since null fields below are
        // skipped rather than bound.
        stmt.clearBindings();
 
        String client_point_fid = entity.getClient_point_fid();
        if (client_point_fid != null) {
            stmt.bindString(1, client_point_fid);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
        stmt.bindLong(3, entity.getBranch_num());
        stmt.bindLong(4, entity.getCard_user_num());
 
        String client_point_branch_name = entity.getClient_point_branch_name();
        if (client_point_branch_name != null) {
            stmt.bindString(5, client_point_branch_name);
        }
 
        String client_point_cust_name = entity.getClient_point_cust_name();
        if (client_point_cust_name != null) {
            stmt.bindString(6, client_point_cust_name);
        }
 
        String client_point_source = entity.getClient_point_source();
        if (client_point_source != null) {
            stmt.bindString(7, client_point_source);
        }
 
        String client_point_date = entity.getClient_point_date();
        if (client_point_date != null) {
            stmt.bindString(8, client_point_date);
        }
        stmt.bindDouble(9, entity.getClient_point_balance());
 
        String client_point_operator = entity.getClient_point_operator();
        if (client_point_operator != null) {
            stmt.bindString(10, client_point_operator);
        }
 
        String client_point_ref_bill_no = entity.getClient_point_ref_bill_no();
        if (client_point_ref_bill_no != null) {
            stmt.bindString(11, client_point_ref_bill_no);
        }
 
        String client_point_memo = entity.getClient_point_memo();
        if (client_point_memo != null) {
            stmt.bindString(12, client_point_memo);
        }
 
        String client_point_operate_type = entity.getClient_point_operate_type();
        if (client_point_operate_type != null) {
            stmt.bindString(13, client_point_operate_type);
        }
 
        String client_point_uuid = entity.getClient_point_uuid();
        if (client_point_uuid != null) {
            stmt.bindString(14, client_point_uuid);
        }
        // Booleans encode as 1 or 0, identical to the other overload.
        stmt.bindLong(15, entity.getClient_point_del_flag() ? 1L: 0L);
        stmt.bindLong(16, entity.getClient_point_sync() ? 1L: 0L);
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(17, shift_table_bizday);
        }
        stmt.bindLong(18, entity.getShift_table_num());
 
        String client_point_rule_id = entity.getClient_point_rule_id();
        if (client_point_rule_id != null) {
            stmt.bindString(19, client_point_rule_id);
        }
 
        String client_point_last_edit_time = entity.getClient_point_last_edit_time();
        if (client_point_last_edit_time != null) {
            stmt.bindString(20, client_point_last_edit_time);
        }
 
        // The nullable Boolean is the only flag that can be left unbound, leaving SQL NULL.
        Boolean isException = entity.getIsException();
        if (isException != null) {
            stmt.bindLong(21, isException ? 1L: 0L);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(22, type);
        }
 
        String customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindString(23, customer_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this table's columns do not start at cursor column
        // 0; with offset 0 the key is column 0, and a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClientPoint readEntity(Cursor cursor, int offset) {
        // Arguments must follow ClientPoint's constructor parameter order, which here equals the
        // column ordinals; column offset+k supplies the property with ordinal k.
        ClientPoint entity = new ClientPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // client_point_fid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // system_book_code
            cursor.getInt(offset + 2), // branch_num
            cursor.getInt(offset + 3), // card_user_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // client_point_branch_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // client_point_cust_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // client_point_source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // client_point_date
            cursor.getFloat(offset + 8), // client_point_balance
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // client_point_operator
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // client_point_ref_bill_no
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // client_point_memo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // client_point_operate_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // client_point_uuid
            cursor.getShort(offset + 14) != 0, // client_point_del_flag
            cursor.getShort(offset + 15) != 0, // client_point_sync
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shift_table_bizday
            cursor.getInt(offset + 17), // shift_table_num
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // client_point_rule_id
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // client_point_last_edit_time
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isException
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // type
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // customer_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClientPoint entity, int offset) {
        // Fills an existing ClientPoint in place with the same column mapping as the constructing
        // overload, so both must change together when columns change.
        entity.setClient_point_fid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSystem_book_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBranch_num(cursor.getInt(offset + 2));
        entity.setCard_user_num(cursor.getInt(offset + 3));
        entity.setClient_point_branch_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClient_point_cust_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClient_point_source(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClient_point_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClient_point_balance(cursor.getFloat(offset + 8));
        entity.setClient_point_operator(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClient_point_ref_bill_no(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClient_point_memo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClient_point_operate_type(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClient_point_uuid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Flags decode the same way as in the constructing overload: non-zero means true.
        entity.setClient_point_del_flag(cursor.getShort(offset + 14) != 0);
        entity.setClient_point_sync(cursor.getShort(offset + 15) != 0);
        entity.setShift_table_bizday(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShift_table_num(cursor.getInt(offset + 17));
        entity.setClient_point_rule_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setClient_point_last_edit_time(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // A NULL column sets isException to null, keeping the three states the column can hold.
        entity.setIsException(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCustomer_id(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ClientPoint entity, long rowId) {
        // The key is the entity's own client_point_fid, so the SQLite rowId produced by the insert
        // is ignored and the existing String key is returned unchanged.
        return entity.getClient_point_fid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ClientPoint entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getClient_point_fid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ClientPoint entity) {
        // Dereferences entity without a null check, so callers must pass a non-null entity; the
        // answer depends only on whether client_point_fid is set.
        return entity.getClient_point_fid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity can be updated in place through the
        // DAO's update methods.
        return true;
    }
    
}
