/*
 * Maps TicketSendDetail objects to rows of one SQLite table, and back, for greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates, loads or refreshes entities. Each entity
 * field has a fixed ordinal: the Properties constant, the column in createTable, the bind index
 * (ordinal plus one) and the cursor offset all follow that one order. Writes go through the
 * bindValues methods, which copy getters into a prepared statement. Reads go through the
 * readEntity methods, which pull columns out of a cursor by position. The string field
 * ticket_send_fid is the primary key throughout, so no SQLite rowid is ever used as the identity.
 * Adding or moving a column means changing the Properties, createTable, both bindValues and both
 * readEntity in step.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.TicketSendDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TICKET_SEND_DETAIL".
*/
public class TicketSendDetailDao extends AbstractDao<TicketSendDetail, String> {

    /**
     * Bare table name without quotes; createTable and dropTable repeat it inside double quotes
     * rather than reading this constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "TICKET_SEND_DETAIL";

    /**
     * Properties of entity TicketSendDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name; the ordinal must equal the column's position in createTable and its offset
         * in readEntity. Only this first property has the primary-key flag set to true, which is
         * what makes the TEXT column the key.
         */
        public final static Property Ticket_send_fid = new Property(0, String.class, "ticket_send_fid", true, "TICKET_SEND_FID");
        /**
         * Primitive types such as int.class go with NOT NULL columns and are bound and read
         * without any null check. A primitive field can't hold null, so such a column always gets
         * a value, 0 if the field was never set.
         */
        public final static Property Ticket_send_detail_num = new Property(1, int.class, "ticket_send_detail_num", false, "TICKET_SEND_DETAIL_NUM");
        public final static Property Ticket_send_detail_print_num = new Property(2, String.class, "ticket_send_detail_print_num", false, "TICKET_SEND_DETAIL_PRINT_NUM");
        public final static Property Ticket_send_detail_value = new Property(3, float.class, "ticket_send_detail_value", false, "TICKET_SEND_DETAIL_VALUE");
        /**
         * Boxed types such as Float.class go with nullable columns. bindValues skips a null here
         * and readEntity turns a SQL NULL back into null, so "no value" survives a round trip;
         * with a primitive it would come back as 0.
         */
        public final static Property Ticket_send_detail_sale_price = new Property(4, Float.class, "ticket_send_detail_sale_price", false, "TICKET_SEND_DETAIL_SALE_PRICE");
        public final static Property Ticket_send_detail_date = new Property(5, String.class, "ticket_send_detail_date", false, "TICKET_SEND_DETAIL_DATE");
        public final static Property Ticket_send_detail_valid_date = new Property(6, String.class, "ticket_send_detail_valid_date", false, "TICKET_SEND_DETAIL_VALID_DATE");
        public final static Property Ticket_send_detail_type = new Property(7, String.class, "ticket_send_detail_type", false, "TICKET_SEND_DETAIL_TYPE");
        public final static Property Ticket_send_detail_state_code = new Property(8, int.class, "ticket_send_detail_state_code", false, "TICKET_SEND_DETAIL_STATE_CODE");
        public final static Property Ticket_send_detail_state_name = new Property(9, String.class, "ticket_send_detail_state_name", false, "TICKET_SEND_DETAIL_STATE_NAME");
        public final static Property Ticket_send_detail_memo = new Property(10, String.class, "ticket_send_detail_memo", false, "TICKET_SEND_DETAIL_MEMO");
        /**
         * The boolean is stored as INTEGER 1 or 0 because SQLite has no boolean column type; the
         * column is NOT NULL since the field is primitive.
         */
        public final static Property Ticket_send_detail_sync_flag = new Property(11, boolean.class, "ticket_send_detail_sync_flag", false, "TICKET_SEND_DETAIL_SYNC_FLAG");
        public final static Property Ticket_send_detail_uuid = new Property(12, String.class, "ticket_send_detail_uuid", false, "TICKET_SEND_DETAIL_UUID");
        public final static Property Ticket_send_bar_code = new Property(13, String.class, "ticket_send_bar_code", false, "TICKET_SEND_BAR_CODE");
        public final static Property Ticket_send_detail_branch = new Property(14, String.class, "ticket_send_detail_branch", false, "TICKET_SEND_DETAIL_BRANCH");
        public final static Property Ticket_send_detail_branch_num = new Property(15, int.class, "ticket_send_detail_branch_num", false, "TICKET_SEND_DETAIL_BRANCH_NUM");
        public final static Property Ticket_send_detail_time = new Property(16, String.class, "ticket_send_detail_time", false, "TICKET_SEND_DETAIL_TIME");
        public final static Property Ticket_send_detail_user = new Property(17, String.class, "ticket_send_detail_user", false, "TICKET_SEND_DETAIL_USER");
        public final static Property Action_id = new Property(18, String.class, "action_id", false, "ACTION_ID");
        public final static Property Ticket_send_detail_card_num = new Property(19, int.class, "ticket_send_detail_card_num", false, "TICKET_SEND_DETAIL_CARD_NUM");
        public final static Property Ticket_send_detail_order_no = new Property(20, String.class, "ticket_send_detail_order_no", false, "TICKET_SEND_DETAIL_ORDER_NO");
        public final static Property Ticket_send_detail_order_money = new Property(21, float.class, "ticket_send_detail_order_money", false, "TICKET_SEND_DETAIL_ORDER_MONEY");
        public final static Property Ticket_send_detail_send_time = new Property(22, String.class, "ticket_send_detail_send_time", false, "TICKET_SEND_DETAIL_SEND_TIME");
        public final static Property Ticket_send_detail_send_branch = new Property(23, int.class, "ticket_send_detail_send_branch", false, "TICKET_SEND_DETAIL_SEND_BRANCH");
        public final static Property Ticket_send_detail_valid_start = new Property(24, String.class, "ticket_send_detail_valid_start", false, "TICKET_SEND_DETAIL_VALID_START");
        public final static Property Ticket_send_detail_pre_order_no = new Property(25, String.class, "ticket_send_detail_pre_order_no", false, "TICKET_SEND_DETAIL_PRE_ORDER_NO");
        public final static Property Ticket_send_detail_source = new Property(26, String.class, "ticket_send_detail_source", false, "TICKET_SEND_DETAIL_SOURCE");
        public final static Property Ticket_send_detail_use_source = new Property(27, String.class, "ticket_send_detail_use_source", false, "TICKET_SEND_DETAIL_USE_SOURCE");
        public final static Property Ticket_send_detail_password = new Property(28, String.class, "ticket_send_detail_password", false, "TICKET_SEND_DETAIL_PASSWORD");
        public final static Property Ticket_send_detail_open_id = new Property(29, String.class, "ticket_send_detail_open_id", false, "TICKET_SEND_DETAIL_OPEN_ID");
        public final static Property Ticket_send_detail_ref_bill = new Property(30, String.class, "ticket_send_detail_ref_bill", false, "TICKET_SEND_DETAIL_REF_BILL");
        public final static Property System_book_code = new Property(31, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        public final static Property Ticket_send_detail_phone = new Property(32, String.class, "ticket_send_detail_phone", false, "TICKET_SEND_DETAIL_PHONE");
        public final static Property Branch_num = new Property(33, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property ShiftTableNum = new Property(34, int.class, "shiftTableNum", false, "SHIFT_TABLE_NUM");
        public final static Property Ticket_send_detail_type_code = new Property(35, String.class, "ticket_send_detail_type_code", false, "TICKET_SEND_DETAIL_TYPE_CODE");
        /**
         * Long, Boolean and Long on the last three properties allow null, matching the three
         * columns at the end of createTable that have no NOT NULL.
         */
        public final static Property Coupon_action_detail_id = new Property(36, Long.class, "coupon_action_detail_id", false, "COUPON_ACTION_DETAIL_ID");
        public final static Property Cannot_use_with_card_discount = new Property(37, Boolean.class, "cannot_use_with_card_discount", false, "CANNOT_USE_WITH_CARD_DISCOUNT");
        public final static Property Customer_id = new Property(38, Long.class, "customer_id", false, "CUSTOMER_ID");
    }


    /**
     * DaoConfig carries the table's column metadata and cached statements that AbstractDao needs;
     * without a session the DAO can't be reached through a DaoSession.
     */
    public TicketSendDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Links this DAO to a DaoSession so the session can hand it out together with the other DAOs
     * that share its database and config.
     */
    public TicketSendDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE is a no-op when the table already exists; with false a
        // second call throws from execSQL because SQLite rejects a duplicate table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes each column's position, which bindValues and readEntity rely on:
        // the trailing comment on each line is the ordinal the other methods use. For example,
        // TICKET_SEND_DETAIL_VALUE is column 3, bound at index 4 and read at offset + 3. The key
        // is a TEXT PRIMARY KEY, so the table has its own implicit rowid, but the DAO identifies
        // rows by the string instead.
        db.execSQL("CREATE TABLE " + constraint + "\"TICKET_SEND_DETAIL\" (" + //
                "\"TICKET_SEND_FID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ticket_send_fid
                "\"TICKET_SEND_DETAIL_NUM\" INTEGER NOT NULL ," + // 1: ticket_send_detail_num
                "\"TICKET_SEND_DETAIL_PRINT_NUM\" TEXT," + // 2: ticket_send_detail_print_num
                "\"TICKET_SEND_DETAIL_VALUE\" REAL NOT NULL ," + // 3: ticket_send_detail_value
                "\"TICKET_SEND_DETAIL_SALE_PRICE\" REAL," + // 4: ticket_send_detail_sale_price
                "\"TICKET_SEND_DETAIL_DATE\" TEXT," + // 5: ticket_send_detail_date
                "\"TICKET_SEND_DETAIL_VALID_DATE\" TEXT," + // 6: ticket_send_detail_valid_date
                "\"TICKET_SEND_DETAIL_TYPE\" TEXT," + // 7: ticket_send_detail_type
                "\"TICKET_SEND_DETAIL_STATE_CODE\" INTEGER NOT NULL ," + // 8: ticket_send_detail_state_code
                "\"TICKET_SEND_DETAIL_STATE_NAME\" TEXT," + // 9: ticket_send_detail_state_name
                "\"TICKET_SEND_DETAIL_MEMO\" TEXT," + // 10: ticket_send_detail_memo
                "\"TICKET_SEND_DETAIL_SYNC_FLAG\" INTEGER NOT NULL ," + // 11: ticket_send_detail_sync_flag
                "\"TICKET_SEND_DETAIL_UUID\" TEXT," + // 12: ticket_send_detail_uuid
                "\"TICKET_SEND_BAR_CODE\" TEXT," + // 13: ticket_send_bar_code
                "\"TICKET_SEND_DETAIL_BRANCH\" TEXT," + // 14: ticket_send_detail_branch
                "\"TICKET_SEND_DETAIL_BRANCH_NUM\" INTEGER NOT NULL ," + // 15: ticket_send_detail_branch_num
                "\"TICKET_SEND_DETAIL_TIME\" TEXT," + // 16: ticket_send_detail_time
                "\"TICKET_SEND_DETAIL_USER\" TEXT," + // 17: ticket_send_detail_user
                "\"ACTION_ID\" TEXT," + // 18: action_id
                "\"TICKET_SEND_DETAIL_CARD_NUM\" INTEGER NOT NULL ," + // 19: ticket_send_detail_card_num
                "\"TICKET_SEND_DETAIL_ORDER_NO\" TEXT," + // 20: ticket_send_detail_order_no
                "\"TICKET_SEND_DETAIL_ORDER_MONEY\" REAL NOT NULL ," + // 21: ticket_send_detail_order_money
                "\"TICKET_SEND_DETAIL_SEND_TIME\" TEXT," + // 22: ticket_send_detail_send_time
                "\"TICKET_SEND_DETAIL_SEND_BRANCH\" INTEGER NOT NULL ," + // 23: ticket_send_detail_send_branch
                "\"TICKET_SEND_DETAIL_VALID_START\" TEXT," + // 24: ticket_send_detail_valid_start
                "\"TICKET_SEND_DETAIL_PRE_ORDER_NO\" TEXT," + // 25: ticket_send_detail_pre_order_no
                "\"TICKET_SEND_DETAIL_SOURCE\" TEXT," + // 26: ticket_send_detail_source
                "\"TICKET_SEND_DETAIL_USE_SOURCE\" TEXT," + // 27: ticket_send_detail_use_source
                "\"TICKET_SEND_DETAIL_PASSWORD\" TEXT," + // 28: ticket_send_detail_password
                "\"TICKET_SEND_DETAIL_OPEN_ID\" TEXT," + // 29: ticket_send_detail_open_id
                "\"TICKET_SEND_DETAIL_REF_BILL\" TEXT," + // 30: ticket_send_detail_ref_bill
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 31: system_book_code
                "\"TICKET_SEND_DETAIL_PHONE\" TEXT," + // 32: ticket_send_detail_phone
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 33: branch_num
                "\"SHIFT_TABLE_NUM\" INTEGER NOT NULL ," + // 34: shiftTableNum
                "\"TICKET_SEND_DETAIL_TYPE_CODE\" TEXT," + // 35: ticket_send_detail_type_code
                "\"COUPON_ACTION_DETAIL_ID\" INTEGER," + // 36: coupon_action_detail_id
                "\"CANNOT_USE_WITH_CARD_DISCOUNT\" INTEGER," + // 37: cannot_use_with_card_discount
                "\"CUSTOMER_ID\" INTEGER);"); // 38: customer_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true it silently
        // does nothing. All rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TICKET_SEND_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's 39 parameters, numbered 1 to 39, for an insert or update. Index equals
     * property ordinal plus one because SQLite parameters start at 1 while the ordinals start at
     * 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TicketSendDetail entity) {
        // Clearing first resets every parameter to NULL. The null checks below skip binding, so
        // without this a statement reused for a second entity would keep the previous entity's
        // value for any field that is now null.
        stmt.clearBindings();
 
        // If the key is null no value is bound and the parameter stays NULL. The key column is
        // TEXT PRIMARY KEY NOT NULL, so that insert fails with a constraint error instead of
        // writing a row.
        String ticket_send_fid = entity.getTicket_send_fid();
        if (ticket_send_fid != null) {
            stmt.bindString(1, ticket_send_fid);
        }
        // The int widens to long for bindLong, and SQLite stores it as INTEGER; readEntity narrows
        // it back with getInt, so any int value round-trips exactly.
        stmt.bindLong(2, entity.getTicket_send_detail_num());
 
        String ticket_send_detail_print_num = entity.getTicket_send_detail_print_num();
        if (ticket_send_detail_print_num != null) {
            stmt.bindString(3, ticket_send_detail_print_num);
        }
        // bindDouble widens the float to double, so 0.1f is stored as about 0.10000000149;
        // readEntity's getFloat narrows it back to the same float, so the Java value is unchanged
        // but SQL comparisons against a literal 0.1 won't match.
        stmt.bindDouble(4, entity.getTicket_send_detail_value());
 
        // Boxed Float: a null price leaves parameter 5 as NULL from clearBindings, and readEntity
        // turns that NULL back into null.
        Float ticket_send_detail_sale_price = entity.getTicket_send_detail_sale_price();
        if (ticket_send_detail_sale_price != null) {
            stmt.bindDouble(5, ticket_send_detail_sale_price);
        }
 
        String ticket_send_detail_date = entity.getTicket_send_detail_date();
        if (ticket_send_detail_date != null) {
            stmt.bindString(6, ticket_send_detail_date);
        }
 
        String ticket_send_detail_valid_date = entity.getTicket_send_detail_valid_date();
        if (ticket_send_detail_valid_date != null) {
            stmt.bindString(7, ticket_send_detail_valid_date);
        }
 
        String ticket_send_detail_type = entity.getTicket_send_detail_type();
        if (ticket_send_detail_type != null) {
            stmt.bindString(8, ticket_send_detail_type);
        }
        stmt.bindLong(9, entity.getTicket_send_detail_state_code());
 
        String ticket_send_detail_state_name = entity.getTicket_send_detail_state_name();
        if (ticket_send_detail_state_name != null) {
            stmt.bindString(10, ticket_send_detail_state_name);
        }
 
        String ticket_send_detail_memo = entity.getTicket_send_detail_memo();
        if (ticket_send_detail_memo != null) {
            stmt.bindString(11, ticket_send_detail_memo);
        }
        // Mapped to 1L for true and 0L for false; readEntity treats any nonzero value as true.
        stmt.bindLong(12, entity.getTicket_send_detail_sync_flag() ? 1L: 0L);
 
        String ticket_send_detail_uuid = entity.getTicket_send_detail_uuid();
        if (ticket_send_detail_uuid != null) {
            stmt.bindString(13, ticket_send_detail_uuid);
        }
 
        String ticket_send_bar_code = entity.getTicket_send_bar_code();
        if (ticket_send_bar_code != null) {
            stmt.bindString(14, ticket_send_bar_code);
        }
 
        String ticket_send_detail_branch = entity.getTicket_send_detail_branch();
        if (ticket_send_detail_branch != null) {
            stmt.bindString(15, ticket_send_detail_branch);
        }
        stmt.bindLong(16, entity.getTicket_send_detail_branch_num());
 
        String ticket_send_detail_time = entity.getTicket_send_detail_time();
        if (ticket_send_detail_time != null) {
            stmt.bindString(17, ticket_send_detail_time);
        }
 
        String ticket_send_detail_user = entity.getTicket_send_detail_user();
        if (ticket_send_detail_user != null) {
            stmt.bindString(18, ticket_send_detail_user);
        }
 
        String action_id = entity.getAction_id();
        if (action_id != null) {
            stmt.bindString(19, action_id);
        }
        stmt.bindLong(20, entity.getTicket_send_detail_card_num());
 
        String ticket_send_detail_order_no = entity.getTicket_send_detail_order_no();
        if (ticket_send_detail_order_no != null) {
            stmt.bindString(21, ticket_send_detail_order_no);
        }
        stmt.bindDouble(22, entity.getTicket_send_detail_order_money());
 
        String ticket_send_detail_send_time = entity.getTicket_send_detail_send_time();
        if (ticket_send_detail_send_time != null) {
            stmt.bindString(23, ticket_send_detail_send_time);
        }
        stmt.bindLong(24, entity.getTicket_send_detail_send_branch());
 
        String ticket_send_detail_valid_start = entity.getTicket_send_detail_valid_start();
        if (ticket_send_detail_valid_start != null) {
            stmt.bindString(25, ticket_send_detail_valid_start);
        }
 
        String ticket_send_detail_pre_order_no = entity.getTicket_send_detail_pre_order_no();
        if (ticket_send_detail_pre_order_no != null) {
            stmt.bindString(26, ticket_send_detail_pre_order_no);
        }
 
        String ticket_send_detail_source = entity.getTicket_send_detail_source();
        if (ticket_send_detail_source != null) {
            stmt.bindString(27, ticket_send_detail_source);
        }
 
        String ticket_send_detail_use_source = entity.getTicket_send_detail_use_source();
        if (ticket_send_detail_use_source != null) {
            stmt.bindString(28, ticket_send_detail_use_source);
        }
 
        String ticket_send_detail_password = entity.getTicket_send_detail_password();
        if (ticket_send_detail_password != null) {
            stmt.bindString(29, ticket_send_detail_password);
        }
 
        String ticket_send_detail_open_id = entity.getTicket_send_detail_open_id();
        if (ticket_send_detail_open_id != null) {
            stmt.bindString(30, ticket_send_detail_open_id);
        }
 
        String ticket_send_detail_ref_bill = entity.getTicket_send_detail_ref_bill();
        if (ticket_send_detail_ref_bill != null) {
            stmt.bindString(31, ticket_send_detail_ref_bill);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(32, system_book_code);
        }
 
        String ticket_send_detail_phone = entity.getTicket_send_detail_phone();
        if (ticket_send_detail_phone != null) {
            stmt.bindString(33, ticket_send_detail_phone);
        }
        // These two primitive ints are bound without null checks, matching their NOT NULL columns
        // at positions 33 and 34.
        stmt.bindLong(34, entity.getBranch_num());
        stmt.bindLong(35, entity.getShiftTableNum());
 
        String ticket_send_detail_type_code = entity.getTicket_send_detail_type_code();
        if (ticket_send_detail_type_code != null) {
            stmt.bindString(36, ticket_send_detail_type_code);
        }
 
        Long coupon_action_detail_id = entity.getCoupon_action_detail_id();
        if (coupon_action_detail_id != null) {
            stmt.bindLong(37, coupon_action_detail_id);
        }
 
        // Three states are kept: true binds 1, false binds 0 and null binds nothing, so the
        // nullable column holds NULL and reads back as null rather than false.
        Boolean cannot_use_with_card_discount = entity.getCannot_use_with_card_discount();
        if (cannot_use_with_card_discount != null) {
            stmt.bindLong(38, cannot_use_with_card_discount ? 1L: 0L);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            // Parameter 39 is the last one and matches the 39 columns in createTable; a new column
            // would take index 40 here and in the other bindValues.
            stmt.bindLong(39, customer_id);
        }
    }

    /**
     * Same mapping as the DatabaseStatement version but on Android's own SQLiteStatement;
     * AbstractDao uses this one on the plain Android database path. The two must stay identical or
     * rows written on each path will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TicketSendDetail entity) {
        // Same reason as in the other overload: a reused statement must not keep a previous
        // entity's values where this entity's fields are null.
        stmt.clearBindings();
 
        String ticket_send_fid = entity.getTicket_send_fid();
        if (ticket_send_fid != null) {
            stmt.bindString(1, ticket_send_fid);
        }
        stmt.bindLong(2, entity.getTicket_send_detail_num());
 
        String ticket_send_detail_print_num = entity.getTicket_send_detail_print_num();
        if (ticket_send_detail_print_num != null) {
            stmt.bindString(3, ticket_send_detail_print_num);
        }
        stmt.bindDouble(4, entity.getTicket_send_detail_value());
 
        Float ticket_send_detail_sale_price = entity.getTicket_send_detail_sale_price();
        if (ticket_send_detail_sale_price != null) {
            stmt.bindDouble(5, ticket_send_detail_sale_price);
        }
 
        String ticket_send_detail_date = entity.getTicket_send_detail_date();
        if (ticket_send_detail_date != null) {
            stmt.bindString(6, ticket_send_detail_date);
        }
 
        String ticket_send_detail_valid_date = entity.getTicket_send_detail_valid_date();
        if (ticket_send_detail_valid_date != null) {
            stmt.bindString(7, ticket_send_detail_valid_date);
        }
 
        String ticket_send_detail_type = entity.getTicket_send_detail_type();
        if (ticket_send_detail_type != null) {
            stmt.bindString(8, ticket_send_detail_type);
        }
        stmt.bindLong(9, entity.getTicket_send_detail_state_code());
 
        String ticket_send_detail_state_name = entity.getTicket_send_detail_state_name();
        if (ticket_send_detail_state_name != null) {
            stmt.bindString(10, ticket_send_detail_state_name);
        }
 
        String ticket_send_detail_memo = entity.getTicket_send_detail_memo();
        if (ticket_send_detail_memo != null) {
            stmt.bindString(11, ticket_send_detail_memo);
        }
        stmt.bindLong(12, entity.getTicket_send_detail_sync_flag() ? 1L: 0L);
 
        String ticket_send_detail_uuid = entity.getTicket_send_detail_uuid();
        if (ticket_send_detail_uuid != null) {
            stmt.bindString(13, ticket_send_detail_uuid);
        }
 
        String ticket_send_bar_code = entity.getTicket_send_bar_code();
        if (ticket_send_bar_code != null) {
            stmt.bindString(14, ticket_send_bar_code);
        }
 
        String ticket_send_detail_branch = entity.getTicket_send_detail_branch();
        if (ticket_send_detail_branch != null) {
            stmt.bindString(15, ticket_send_detail_branch);
        }
        stmt.bindLong(16, entity.getTicket_send_detail_branch_num());
 
        String ticket_send_detail_time = entity.getTicket_send_detail_time();
        if (ticket_send_detail_time != null) {
            stmt.bindString(17, ticket_send_detail_time);
        }
 
        String ticket_send_detail_user = entity.getTicket_send_detail_user();
        if (ticket_send_detail_user != null) {
            stmt.bindString(18, ticket_send_detail_user);
        }
 
        String action_id = entity.getAction_id();
        if (action_id != null) {
            stmt.bindString(19, action_id);
        }
        stmt.bindLong(20, entity.getTicket_send_detail_card_num());
 
        String ticket_send_detail_order_no = entity.getTicket_send_detail_order_no();
        if (ticket_send_detail_order_no != null) {
            stmt.bindString(21, ticket_send_detail_order_no);
        }
        stmt.bindDouble(22, entity.getTicket_send_detail_order_money());
 
        String ticket_send_detail_send_time = entity.getTicket_send_detail_send_time();
        if (ticket_send_detail_send_time != null) {
            stmt.bindString(23, ticket_send_detail_send_time);
        }
        stmt.bindLong(24, entity.getTicket_send_detail_send_branch());
 
        String ticket_send_detail_valid_start = entity.getTicket_send_detail_valid_start();
        if (ticket_send_detail_valid_start != null) {
            stmt.bindString(25, ticket_send_detail_valid_start);
        }
 
        String ticket_send_detail_pre_order_no = entity.getTicket_send_detail_pre_order_no();
        if (ticket_send_detail_pre_order_no != null) {
            stmt.bindString(26, ticket_send_detail_pre_order_no);
        }
 
        String ticket_send_detail_source = entity.getTicket_send_detail_source();
        if (ticket_send_detail_source != null) {
            stmt.bindString(27, ticket_send_detail_source);
        }
 
        String ticket_send_detail_use_source = entity.getTicket_send_detail_use_source();
        if (ticket_send_detail_use_source != null) {
            stmt.bindString(28, ticket_send_detail_use_source);
        }
 
        String ticket_send_detail_password = entity.getTicket_send_detail_password();
        if (ticket_send_detail_password != null) {
            stmt.bindString(29, ticket_send_detail_password);
        }
 
        String ticket_send_detail_open_id = entity.getTicket_send_detail_open_id();
        if (ticket_send_detail_open_id != null) {
            stmt.bindString(30, ticket_send_detail_open_id);
        }
 
        String ticket_send_detail_ref_bill = entity.getTicket_send_detail_ref_bill();
        if (ticket_send_detail_ref_bill != null) {
            stmt.bindString(31, ticket_send_detail_ref_bill);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(32, system_book_code);
        }
 
        String ticket_send_detail_phone = entity.getTicket_send_detail_phone();
        if (ticket_send_detail_phone != null) {
            stmt.bindString(33, ticket_send_detail_phone);
        }
        stmt.bindLong(34, entity.getBranch_num());
        stmt.bindLong(35, entity.getShiftTableNum());
 
        String ticket_send_detail_type_code = entity.getTicket_send_detail_type_code();
        if (ticket_send_detail_type_code != null) {
            stmt.bindString(36, ticket_send_detail_type_code);
        }
 
        Long coupon_action_detail_id = entity.getCoupon_action_detail_id();
        if (coupon_action_detail_id != null) {
            stmt.bindLong(37, coupon_action_detail_id);
        }
 
        Boolean cannot_use_with_card_discount = entity.getCannot_use_with_card_discount();
        if (cannot_use_with_card_discount != null) {
            stmt.bindLong(38, cannot_use_with_card_discount ? 1L: 0L);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(39, customer_id);
        }
    }

    /**
     * Reads only the key column at offset + 0; offset is the index where this table's columns
     * start in the cursor, which is 0 for a plain query and larger when the row is joined with
     * another table's columns placed first.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TicketSendDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose parameters must be in
        // ordinal order. Nullable columns are checked with isNull first so SQL NULL becomes Java
        // null. NOT NULL columns are read directly because the schema rules out NULL there.
        // Booleans come back as getShort(...) != 0, so 1 or any nonzero value gives true. For
        // example, with offset 2 the key comes from cursor column 2 and customer_id from column
        // 40.
        TicketSendDetail entity = new TicketSendDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ticket_send_fid
            cursor.getInt(offset + 1), // ticket_send_detail_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ticket_send_detail_print_num
            cursor.getFloat(offset + 3), // ticket_send_detail_value
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // ticket_send_detail_sale_price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ticket_send_detail_date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ticket_send_detail_valid_date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ticket_send_detail_type
            cursor.getInt(offset + 8), // ticket_send_detail_state_code
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ticket_send_detail_state_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ticket_send_detail_memo
            cursor.getShort(offset + 11) != 0, // ticket_send_detail_sync_flag
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ticket_send_detail_uuid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ticket_send_bar_code
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ticket_send_detail_branch
            cursor.getInt(offset + 15), // ticket_send_detail_branch_num
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ticket_send_detail_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ticket_send_detail_user
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // action_id
            cursor.getInt(offset + 19), // ticket_send_detail_card_num
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ticket_send_detail_order_no
            cursor.getFloat(offset + 21), // ticket_send_detail_order_money
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ticket_send_detail_send_time
            cursor.getInt(offset + 23), // ticket_send_detail_send_branch
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ticket_send_detail_valid_start
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ticket_send_detail_pre_order_no
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ticket_send_detail_source
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // ticket_send_detail_use_source
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // ticket_send_detail_password
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ticket_send_detail_open_id
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ticket_send_detail_ref_bill
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // system_book_code
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ticket_send_detail_phone
            cursor.getInt(offset + 33), // branch_num
            cursor.getInt(offset + 34), // shiftTableNum
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // ticket_send_detail_type_code
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // coupon_action_detail_id
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // cannot_use_with_card_discount
            cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38) // customer_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TicketSendDetail entity, int offset) {
        // Overwrites every field of an existing instance from the cursor instead of creating a new
        // one, which lets AbstractDao refresh an object that callers already hold. Reads and null
        // rules are the same as in the constructor version above.
        entity.setTicket_send_fid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTicket_send_detail_num(cursor.getInt(offset + 1));
        entity.setTicket_send_detail_print_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTicket_send_detail_value(cursor.getFloat(offset + 3));
        entity.setTicket_send_detail_sale_price(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setTicket_send_detail_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTicket_send_detail_valid_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTicket_send_detail_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTicket_send_detail_state_code(cursor.getInt(offset + 8));
        entity.setTicket_send_detail_state_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTicket_send_detail_memo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any nonzero stored value gives true and only 0 gives false; the column is NOT NULL, so
        // no isNull check is done.
        entity.setTicket_send_detail_sync_flag(cursor.getShort(offset + 11) != 0);
        entity.setTicket_send_detail_uuid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTicket_send_bar_code(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTicket_send_detail_branch(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTicket_send_detail_branch_num(cursor.getInt(offset + 15));
        entity.setTicket_send_detail_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTicket_send_detail_user(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAction_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTicket_send_detail_card_num(cursor.getInt(offset + 19));
        entity.setTicket_send_detail_order_no(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTicket_send_detail_order_money(cursor.getFloat(offset + 21));
        entity.setTicket_send_detail_send_time(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTicket_send_detail_send_branch(cursor.getInt(offset + 23));
        entity.setTicket_send_detail_valid_start(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTicket_send_detail_pre_order_no(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTicket_send_detail_source(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTicket_send_detail_use_source(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTicket_send_detail_password(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTicket_send_detail_open_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTicket_send_detail_ref_bill(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSystem_book_code(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTicket_send_detail_phone(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBranch_num(cursor.getInt(offset + 33));
        entity.setShiftTableNum(cursor.getInt(offset + 34));
        entity.setTicket_send_detail_type_code(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCoupon_action_detail_id(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        // Keeps the three states: NULL becomes null, 0 becomes false and any other number becomes
        // true.
        entity.setCannot_use_with_card_discount(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setCustomer_id(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TicketSendDetail entity, long rowId) {
        // The key is the string the caller set before insert, not SQLite's rowid, so rowId is
        // ignored and the existing field value is returned unchanged.
        return entity.getTicket_send_fid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TicketSendDetail entity) {
        // Returns null for a null entity instead of throwing, so callers can pass null without
        // checking first.
        if(entity != null) {
            return entity.getTicket_send_fid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TicketSendDetail entity) {
        // Only tests the key field, so the entity itself must not be null. A false result means
        // there is no key to look up, update or delete by.
        return entity.getTicket_send_fid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao run updates and in-place refreshes on loaded entities, which rely
        // on the readEntity overload that fills an existing instance.
        return true;
    }
    
}
