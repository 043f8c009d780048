/*
 * Maps PolicyDiscount objects to rows of one SQLite table of 45 columns keyed by a text column,
 * and back again, on top of greenDAO's AbstractDao. The static createTable and dropTable manage
 * the table itself. The base class then drives the per-row hooks: bindValues fills a prepared
 * insert or update statement, readEntity builds or refreshes an object from a cursor row, and
 * readKey, getKey and updateKeyAfterInsert handle the primary key. Every hook relies on one shared
 * column order, where property ordinal i is cursor column offset+i and statement parameter i+1.
 * attachEntity gives each attached entity the session kept from construction.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PolicyDiscount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type arguments fix the entity class and its key type. The key is the String
 * policy_discount_no, so key lookups, deletes and updates go by that text value rather than by
 * SQLite's rowid.
 */
public class PolicyDiscountDao extends AbstractDao<PolicyDiscount, String> {

    /**
     * Holds the same table name that createTable and dropTable write out literally in their SQL,
     * so renaming the table means changing all three together.
     */
    public static final String TABLENAME = "POLICY_DISCOUNT";

    /**
     * Properties of entity PolicyDiscount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its zero-based ordinal, Java type, field name, primary-key flag
         * and column name. The ordinal is the position every other method uses: for this key,
         * ordinal 0 is cursor column offset+0 and statement parameter 1. Only this property has
         * the primary-key flag set to true, matching the PRIMARY KEY column in createTable.
         */
        public final static Property Policy_discount_no = new Property(0, String.class, "policy_discount_no", true, "POLICY_DISCOUNT_NO");
        public final static Property System_book_code = new Property(1, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        public final static Property Policy_discount_date_from = new Property(2, String.class, "policy_discount_date_from", false, "POLICY_DISCOUNT_DATE_FROM");
        public final static Property Policy_discount_date_to = new Property(3, String.class, "policy_discount_date_to", false, "POLICY_DISCOUNT_DATE_TO");
        public final static Property Policy_discount_time_from = new Property(4, String.class, "policy_discount_time_from", false, "POLICY_DISCOUNT_TIME_FROM");
        public final static Property Policy_discount_time_to = new Property(5, String.class, "policy_discount_time_to", false, "POLICY_DISCOUNT_TIME_TO");
        public final static Property Policy_discount_applied_branch = new Property(6, String.class, "policy_discount_applied_branch", false, "POLICY_DISCOUNT_APPLIED_BRANCH");
        /**
         * Primitive boolean properties such as this day flag are stored in INTEGER NOT NULL
         * columns as 1 or 0, so they are never null in either the entity or the row.
         */
        public final static Property Policy_discount_mon_actived = new Property(7, boolean.class, "policy_discount_mon_actived", false, "POLICY_DISCOUNT_MON_ACTIVED");
        public final static Property Policy_discount_tues_actived = new Property(8, boolean.class, "policy_discount_tues_actived", false, "POLICY_DISCOUNT_TUES_ACTIVED");
        public final static Property Policy_discount_wed_actived = new Property(9, boolean.class, "policy_discount_wed_actived", false, "POLICY_DISCOUNT_WED_ACTIVED");
        public final static Property Policy_discount_thurs_actived = new Property(10, boolean.class, "policy_discount_thurs_actived", false, "POLICY_DISCOUNT_THURS_ACTIVED");
        public final static Property Policy_discount_friday_actived = new Property(11, boolean.class, "policy_discount_friday_actived", false, "POLICY_DISCOUNT_FRIDAY_ACTIVED");
        public final static Property Policy_discount_sat_actived = new Property(12, boolean.class, "policy_discount_sat_actived", false, "POLICY_DISCOUNT_SAT_ACTIVED");
        public final static Property Policy_discount_sun_actived = new Property(13, boolean.class, "policy_discount_sun_actived", false, "POLICY_DISCOUNT_SUN_ACTIVED");
        /**
         * Primitive int, so the column is NOT NULL and an unset value in the entity is stored as 0
         * rather than NULL; it is bound at parameter 15 and read from offset+14.
         */
        public final static Property Policy_discount_state_code = new Property(14, int.class, "policy_discount_state_code", false, "POLICY_DISCOUNT_STATE_CODE");
        public final static Property Policy_discount_state_name = new Property(15, String.class, "policy_discount_state_name", false, "POLICY_DISCOUNT_STATE_NAME");
        public final static Property Policy_discount_create_time = new Property(16, String.class, "policy_discount_create_time", false, "POLICY_DISCOUNT_CREATE_TIME");
        public final static Property Policy_discount_creator = new Property(17, String.class, "policy_discount_creator", false, "POLICY_DISCOUNT_CREATOR");
        public final static Property Policy_discount_audit_time = new Property(18, String.class, "policy_discount_audit_time", false, "POLICY_DISCOUNT_AUDIT_TIME");
        public final static Property Policy_discount_auditor = new Property(19, String.class, "policy_discount_auditor", false, "POLICY_DISCOUNT_AUDITOR");
        public final static Property Policy_discount_memo = new Property(20, String.class, "policy_discount_memo", false, "POLICY_DISCOUNT_MEMO");
        public final static Property Policy_discount_cancel_time = new Property(21, String.class, "policy_discount_cancel_time", false, "POLICY_DISCOUNT_CANCEL_TIME");
        public final static Property Policy_discount_cancel_operator = new Property(22, String.class, "policy_discount_cancel_operator", false, "POLICY_DISCOUNT_CANCEL_OPERATOR");
        /**
         * Like the state code, a primitive int in a NOT NULL column, bound at parameter 24 and
         * read from offset+23.
         */
        public final static Property Branch_num = new Property(23, int.class, "branch_num", false, "BRANCH_NUM");
        /**
         * Float properties live in REAL NOT NULL columns. They are widened to double when bound
         * and narrowed back with getFloat when read, so 0.1f is stored as 0.10000000149011612 and
         * returns as 0.1f.
         */
        public final static Property Policy_discount_bill_money = new Property(24, float.class, "policy_discount_bill_money", false, "POLICY_DISCOUNT_BILL_MONEY");
        public final static Property Policy_discount_discount = new Property(25, float.class, "policy_discount_discount", false, "POLICY_DISCOUNT_DISCOUNT");
        public final static Property Policy_discount_card_only = new Property(26, boolean.class, "policy_discount_card_only", false, "POLICY_DISCOUNT_CARD_ONLY");
        public final static Property Policy_discount_card_type = new Property(27, String.class, "policy_discount_card_type", false, "POLICY_DISCOUNT_CARD_TYPE");
        public final static Property Policy_discount_repeat_type = new Property(28, String.class, "policy_discount_repeat_type", false, "POLICY_DISCOUNT_REPEAT_TYPE");
        public final static Property Policy_discount_repeat_end = new Property(29, String.class, "policy_discount_repeat_end", false, "POLICY_DISCOUNT_REPEAT_END");
        public final static Property Policy_discount_discount_money = new Property(30, float.class, "policy_discount_discount_money", false, "POLICY_DISCOUNT_DISCOUNT_MONEY");
        public final static Property Policy_discount_total_discount = new Property(31, float.class, "policy_discount_total_discount", false, "POLICY_DISCOUNT_TOTAL_DISCOUNT");
        public final static Property Policy_discount_assigned_item = new Property(32, String.class, "policy_discount_assigned_item", false, "POLICY_DISCOUNT_ASSIGNED_ITEM");
        public final static Property Policy_discount_assigned_type = new Property(33, String.class, "policy_discount_assigned_type", false, "POLICY_DISCOUNT_ASSIGNED_TYPE");
        public final static Property Policy_discount_assigned_category = new Property(34, String.class, "policy_discount_assigned_category", false, "POLICY_DISCOUNT_ASSIGNED_CATEGORY");
        public final static Property Policy_discount_department = new Property(35, String.class, "policy_discount_department", false, "POLICY_DISCOUNT_DEPARTMENT");
        public final static Property Policy_discount_last_edit_time = new Property(36, String.class, "policy_discount_last_edit_time", false, "POLICY_DISCOUNT_LAST_EDIT_TIME");
        public final static Property Policy_discount_last_editor = new Property(37, String.class, "policy_discount_last_editor", false, "POLICY_DISCOUNT_LAST_EDITOR");
        public final static Property Policy_discount_type = new Property(38, String.class, "policy_discount_type", false, "POLICY_DISCOUNT_TYPE");
        public final static Property Policy_discount_level_ids = new Property(39, String.class, "policy_discount_level_ids", false, "POLICY_DISCOUNT_LEVEL_IDS");
        /**
         * Boxed Boolean, unlike the primitive flags above, so its column allows NULL and the value
         * has three states. A null field binds nothing, the row keeps NULL, and readEntity turns
         * NULL back into null rather than false.
         */
        public final static Property Policy_discount_card_once = new Property(40, Boolean.class, "policy_discount_card_once", false, "POLICY_DISCOUNT_CARD_ONCE");
        /**
         * Also a boxed Boolean, with the same three-state null handling as the property before it.
         */
        public final static Property Policy_item_no_in = new Property(41, Boolean.class, "policy_item_no_in", false, "POLICY_ITEM_NO_IN");
        /**
         * Primitive boolean placed between boxed properties. Its column is NOT NULL, it is always
         * bound, and it is read without a null check.
         */
        public final static Property Policy_discount_card_fold_up = new Property(42, boolean.class, "policy_discount_card_fold_up", false, "POLICY_DISCOUNT_CARD_FOLD_UP");
        public final static Property Policy_discount_exception_day = new Property(43, String.class, "policy_discount_exception_day", false, "POLICY_DISCOUNT_EXCEPTION_DAY");
        /**
         * Boxed Integer and the last column. NULL in the row maps to null in the entity, and any
         * non-null value is bound through bindLong at parameter 45.
         */
        public final static Property Card_discount_type = new Property(44, Integer.class, "card_discount_type", false, "CARD_DISCOUNT_TYPE");
    }

    /**
     * Set only by the two-argument constructor and null after the one-argument one. attachEntity
     * passes whatever it holds to every attached entity.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached through this DAO receive a null session.
     */
    public PolicyDiscountDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps it in the field for attachEntity.
     */
    public PolicyDiscountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. An
        // existing table is left unchanged, so columns added to this class later are not created
        // by this call.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, the bind positions and the cursor
        // reads below. Adding a column means extending Properties, this statement, both bindValues
        // overloads, both readEntity methods and the PolicyDiscount constructor together. Text and
        // boxed columns accept NULL; primitive-backed columns are declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POLICY_DISCOUNT\" (" + //
                "\"POLICY_DISCOUNT_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: policy_discount_no
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 1: system_book_code
                "\"POLICY_DISCOUNT_DATE_FROM\" TEXT," + // 2: policy_discount_date_from
                "\"POLICY_DISCOUNT_DATE_TO\" TEXT," + // 3: policy_discount_date_to
                "\"POLICY_DISCOUNT_TIME_FROM\" TEXT," + // 4: policy_discount_time_from
                "\"POLICY_DISCOUNT_TIME_TO\" TEXT," + // 5: policy_discount_time_to
                "\"POLICY_DISCOUNT_APPLIED_BRANCH\" TEXT," + // 6: policy_discount_applied_branch
                "\"POLICY_DISCOUNT_MON_ACTIVED\" INTEGER NOT NULL ," + // 7: policy_discount_mon_actived
                "\"POLICY_DISCOUNT_TUES_ACTIVED\" INTEGER NOT NULL ," + // 8: policy_discount_tues_actived
                "\"POLICY_DISCOUNT_WED_ACTIVED\" INTEGER NOT NULL ," + // 9: policy_discount_wed_actived
                "\"POLICY_DISCOUNT_THURS_ACTIVED\" INTEGER NOT NULL ," + // 10: policy_discount_thurs_actived
                "\"POLICY_DISCOUNT_FRIDAY_ACTIVED\" INTEGER NOT NULL ," + // 11: policy_discount_friday_actived
                "\"POLICY_DISCOUNT_SAT_ACTIVED\" INTEGER NOT NULL ," + // 12: policy_discount_sat_actived
                "\"POLICY_DISCOUNT_SUN_ACTIVED\" INTEGER NOT NULL ," + // 13: policy_discount_sun_actived
                "\"POLICY_DISCOUNT_STATE_CODE\" INTEGER NOT NULL ," + // 14: policy_discount_state_code
                "\"POLICY_DISCOUNT_STATE_NAME\" TEXT," + // 15: policy_discount_state_name
                "\"POLICY_DISCOUNT_CREATE_TIME\" TEXT," + // 16: policy_discount_create_time
                "\"POLICY_DISCOUNT_CREATOR\" TEXT," + // 17: policy_discount_creator
                "\"POLICY_DISCOUNT_AUDIT_TIME\" TEXT," + // 18: policy_discount_audit_time
                "\"POLICY_DISCOUNT_AUDITOR\" TEXT," + // 19: policy_discount_auditor
                "\"POLICY_DISCOUNT_MEMO\" TEXT," + // 20: policy_discount_memo
                "\"POLICY_DISCOUNT_CANCEL_TIME\" TEXT," + // 21: policy_discount_cancel_time
                "\"POLICY_DISCOUNT_CANCEL_OPERATOR\" TEXT," + // 22: policy_discount_cancel_operator
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 23: branch_num
                "\"POLICY_DISCOUNT_BILL_MONEY\" REAL NOT NULL ," + // 24: policy_discount_bill_money
                "\"POLICY_DISCOUNT_DISCOUNT\" REAL NOT NULL ," + // 25: policy_discount_discount
                "\"POLICY_DISCOUNT_CARD_ONLY\" INTEGER NOT NULL ," + // 26: policy_discount_card_only
                "\"POLICY_DISCOUNT_CARD_TYPE\" TEXT," + // 27: policy_discount_card_type
                "\"POLICY_DISCOUNT_REPEAT_TYPE\" TEXT," + // 28: policy_discount_repeat_type
                "\"POLICY_DISCOUNT_REPEAT_END\" TEXT," + // 29: policy_discount_repeat_end
                "\"POLICY_DISCOUNT_DISCOUNT_MONEY\" REAL NOT NULL ," + // 30: policy_discount_discount_money
                "\"POLICY_DISCOUNT_TOTAL_DISCOUNT\" REAL NOT NULL ," + // 31: policy_discount_total_discount
                "\"POLICY_DISCOUNT_ASSIGNED_ITEM\" TEXT," + // 32: policy_discount_assigned_item
                "\"POLICY_DISCOUNT_ASSIGNED_TYPE\" TEXT," + // 33: policy_discount_assigned_type
                "\"POLICY_DISCOUNT_ASSIGNED_CATEGORY\" TEXT," + // 34: policy_discount_assigned_category
                "\"POLICY_DISCOUNT_DEPARTMENT\" TEXT," + // 35: policy_discount_department
                "\"POLICY_DISCOUNT_LAST_EDIT_TIME\" TEXT," + // 36: policy_discount_last_edit_time
                "\"POLICY_DISCOUNT_LAST_EDITOR\" TEXT," + // 37: policy_discount_last_editor
                "\"POLICY_DISCOUNT_TYPE\" TEXT," + // 38: policy_discount_type
                "\"POLICY_DISCOUNT_LEVEL_IDS\" TEXT," + // 39: policy_discount_level_ids
                "\"POLICY_DISCOUNT_CARD_ONCE\" INTEGER," + // 40: policy_discount_card_once
                "\"POLICY_ITEM_NO_IN\" INTEGER," + // 41: policy_item_no_in
                "\"POLICY_DISCOUNT_CARD_FOLD_UP\" INTEGER NOT NULL ," + // 42: policy_discount_card_fold_up
                "\"POLICY_DISCOUNT_EXCEPTION_DAY\" TEXT," + // 43: policy_discount_exception_day
                "\"CARD_DISCOUNT_TYPE\" INTEGER);"); // 44: card_discount_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing; with it, the drop
        // does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLICY_DISCOUNT\"";
        // Removes the table with all its rows, so calling dropTable and then createTable loses
        // every stored discount.
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose parameters follow the column order of createTable, working through
     * greenDAO's Database abstraction. Parameters are 1-based, so each parameter number is the
     * property ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PolicyDiscount entity) {
        // Clearing first matters because statements are reused. Any parameter that a null field
        // skips below would otherwise keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        // The key is bound only when present. A null key leaves parameter 1 NULL, which the NOT
        // NULL primary key column rejects on insert, so an entity must carry a policy_discount_no
        // before it is saved.
        String policy_discount_no = entity.getPolicy_discount_no();
        if (policy_discount_no != null) {
            stmt.bindString(1, policy_discount_no);
        }
 
        // Each nullable text field follows the same pattern: it is bound as a string when set and
        // left NULL, thanks to clearBindings, when null.
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
 
        String policy_discount_date_from = entity.getPolicy_discount_date_from();
        if (policy_discount_date_from != null) {
            stmt.bindString(3, policy_discount_date_from);
        }
 
        String policy_discount_date_to = entity.getPolicy_discount_date_to();
        if (policy_discount_date_to != null) {
            stmt.bindString(4, policy_discount_date_to);
        }
 
        String policy_discount_time_from = entity.getPolicy_discount_time_from();
        if (policy_discount_time_from != null) {
            stmt.bindString(5, policy_discount_time_from);
        }
 
        String policy_discount_time_to = entity.getPolicy_discount_time_to();
        if (policy_discount_time_to != null) {
            stmt.bindString(6, policy_discount_time_to);
        }
 
        String policy_discount_applied_branch = entity.getPolicy_discount_applied_branch();
        if (policy_discount_applied_branch != null) {
            stmt.bindString(7, policy_discount_applied_branch);
        }
        // Primitive booleans are always bound, as 1L for true and 0L for false, matching the
        // nonzero test in readEntity.
        stmt.bindLong(8, entity.getPolicy_discount_mon_actived() ? 1L: 0L);
        stmt.bindLong(9, entity.getPolicy_discount_tues_actived() ? 1L: 0L);
        stmt.bindLong(10, entity.getPolicy_discount_wed_actived() ? 1L: 0L);
        stmt.bindLong(11, entity.getPolicy_discount_thurs_actived() ? 1L: 0L);
        stmt.bindLong(12, entity.getPolicy_discount_friday_actived() ? 1L: 0L);
        stmt.bindLong(13, entity.getPolicy_discount_sat_actived() ? 1L: 0L);
        stmt.bindLong(14, entity.getPolicy_discount_sun_actived() ? 1L: 0L);
        // The int state code is widened to long for bindLong. It is always bound because its
        // column is NOT NULL.
        stmt.bindLong(15, entity.getPolicy_discount_state_code());
 
        // Nullable text fields resume here at parameter 16, continuing the string-or-NULL pattern
        // through parameter 23.
        String policy_discount_state_name = entity.getPolicy_discount_state_name();
        if (policy_discount_state_name != null) {
            stmt.bindString(16, policy_discount_state_name);
        }
 
        String policy_discount_create_time = entity.getPolicy_discount_create_time();
        if (policy_discount_create_time != null) {
            stmt.bindString(17, policy_discount_create_time);
        }
 
        String policy_discount_creator = entity.getPolicy_discount_creator();
        if (policy_discount_creator != null) {
            stmt.bindString(18, policy_discount_creator);
        }
 
        String policy_discount_audit_time = entity.getPolicy_discount_audit_time();
        if (policy_discount_audit_time != null) {
            stmt.bindString(19, policy_discount_audit_time);
        }
 
        String policy_discount_auditor = entity.getPolicy_discount_auditor();
        if (policy_discount_auditor != null) {
            stmt.bindString(20, policy_discount_auditor);
        }
 
        String policy_discount_memo = entity.getPolicy_discount_memo();
        if (policy_discount_memo != null) {
            stmt.bindString(21, policy_discount_memo);
        }
 
        String policy_discount_cancel_time = entity.getPolicy_discount_cancel_time();
        if (policy_discount_cancel_time != null) {
            stmt.bindString(22, policy_discount_cancel_time);
        }
 
        String policy_discount_cancel_operator = entity.getPolicy_discount_cancel_operator();
        if (policy_discount_cancel_operator != null) {
            stmt.bindString(23, policy_discount_cancel_operator);
        }
        // Parameter 24 holds Branch_num, whose property ordinal is 23; each bind position is one
        // more than the ordinal.
        stmt.bindLong(24, entity.getBranch_num());
        // bindDouble receives the float widened to double. These values are always bound, so a
        // zero amount is stored as 0.0 and never as NULL.
        stmt.bindDouble(25, entity.getPolicy_discount_bill_money());
        stmt.bindDouble(26, entity.getPolicy_discount_discount());
        // Bound at parameter 27, ordinal 26, so it is read back from offset+26 and is true when
        // that column is nonzero.
        stmt.bindLong(27, entity.getPolicy_discount_card_only() ? 1L: 0L);
 
        String policy_discount_card_type = entity.getPolicy_discount_card_type();
        if (policy_discount_card_type != null) {
            stmt.bindString(28, policy_discount_card_type);
        }
 
        String policy_discount_repeat_type = entity.getPolicy_discount_repeat_type();
        if (policy_discount_repeat_type != null) {
            stmt.bindString(29, policy_discount_repeat_type);
        }
 
        String policy_discount_repeat_end = entity.getPolicy_discount_repeat_end();
        if (policy_discount_repeat_end != null) {
            stmt.bindString(30, policy_discount_repeat_end);
        }
        // Two more float amounts at parameters 31 and 32, stored as REAL and always bound, with
        // the same widening as the earlier amounts.
        stmt.bindDouble(31, entity.getPolicy_discount_discount_money());
        stmt.bindDouble(32, entity.getPolicy_discount_total_discount());
 
        String policy_discount_assigned_item = entity.getPolicy_discount_assigned_item();
        if (policy_discount_assigned_item != null) {
            stmt.bindString(33, policy_discount_assigned_item);
        }
 
        String policy_discount_assigned_type = entity.getPolicy_discount_assigned_type();
        if (policy_discount_assigned_type != null) {
            stmt.bindString(34, policy_discount_assigned_type);
        }
 
        String policy_discount_assigned_category = entity.getPolicy_discount_assigned_category();
        if (policy_discount_assigned_category != null) {
            stmt.bindString(35, policy_discount_assigned_category);
        }
 
        String policy_discount_department = entity.getPolicy_discount_department();
        if (policy_discount_department != null) {
            stmt.bindString(36, policy_discount_department);
        }
 
        String policy_discount_last_edit_time = entity.getPolicy_discount_last_edit_time();
        if (policy_discount_last_edit_time != null) {
            stmt.bindString(37, policy_discount_last_edit_time);
        }
 
        String policy_discount_last_editor = entity.getPolicy_discount_last_editor();
        if (policy_discount_last_editor != null) {
            stmt.bindString(38, policy_discount_last_editor);
        }
 
        String policy_discount_type = entity.getPolicy_discount_type();
        if (policy_discount_type != null) {
            stmt.bindString(39, policy_discount_type);
        }
 
        String policy_discount_level_ids = entity.getPolicy_discount_level_ids();
        if (policy_discount_level_ids != null) {
            stmt.bindString(40, policy_discount_level_ids);
        }
 
        // A null Boolean is skipped and leaves NULL; only true or false become 1 or 0. This keeps
        // the three-state value intact across a save and reload.
        Boolean policy_discount_card_once = entity.getPolicy_discount_card_once();
        if (policy_discount_card_once != null) {
            stmt.bindLong(41, policy_discount_card_once ? 1L: 0L);
        }
 
        Boolean policy_item_no_in = entity.getPolicy_item_no_in();
        if (policy_item_no_in != null) {
            stmt.bindLong(42, policy_item_no_in ? 1L: 0L);
        }
        // Unlike the boxed flags around it, this primitive flag is always bound, as 1L or 0L.
        stmt.bindLong(43, entity.getPolicy_discount_card_fold_up() ? 1L: 0L);
 
        String policy_discount_exception_day = entity.getPolicy_discount_exception_day();
        if (policy_discount_exception_day != null) {
            stmt.bindString(44, policy_discount_exception_day);
        }
 
        // Unboxing the non-null Integer supplies the long for bindLong, while a null value leaves
        // parameter 45 NULL.
        Integer card_discount_type = entity.getCard_discount_type();
        if (card_discount_type != null) {
            stmt.bindLong(45, card_discount_type);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but for Android's SQLiteStatement. Both
     * overloads must bind identical positions, or rows written by one path would read back
     * differently from rows written by the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PolicyDiscount entity) {
        // Clears leftovers from the previous use of this reused statement, exactly as in the other
        // overload.
        stmt.clearBindings();
 
        // Same rule as the other overload: a null key leaves parameter 1 NULL, and the insert then
        // fails on the NOT NULL key.
        String policy_discount_no = entity.getPolicy_discount_no();
        if (policy_discount_no != null) {
            stmt.bindString(1, policy_discount_no);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
 
        String policy_discount_date_from = entity.getPolicy_discount_date_from();
        if (policy_discount_date_from != null) {
            stmt.bindString(3, policy_discount_date_from);
        }
 
        String policy_discount_date_to = entity.getPolicy_discount_date_to();
        if (policy_discount_date_to != null) {
            stmt.bindString(4, policy_discount_date_to);
        }
 
        String policy_discount_time_from = entity.getPolicy_discount_time_from();
        if (policy_discount_time_from != null) {
            stmt.bindString(5, policy_discount_time_from);
        }
 
        String policy_discount_time_to = entity.getPolicy_discount_time_to();
        if (policy_discount_time_to != null) {
            stmt.bindString(6, policy_discount_time_to);
        }
 
        String policy_discount_applied_branch = entity.getPolicy_discount_applied_branch();
        if (policy_discount_applied_branch != null) {
            stmt.bindString(7, policy_discount_applied_branch);
        }
        // Seven day flags fill parameters 8 to 14, each bound as 1L or 0L.
        stmt.bindLong(8, entity.getPolicy_discount_mon_actived() ? 1L: 0L);
        stmt.bindLong(9, entity.getPolicy_discount_tues_actived() ? 1L: 0L);
        stmt.bindLong(10, entity.getPolicy_discount_wed_actived() ? 1L: 0L);
        stmt.bindLong(11, entity.getPolicy_discount_thurs_actived() ? 1L: 0L);
        stmt.bindLong(12, entity.getPolicy_discount_friday_actived() ? 1L: 0L);
        stmt.bindLong(13, entity.getPolicy_discount_sat_actived() ? 1L: 0L);
        stmt.bindLong(14, entity.getPolicy_discount_sun_actived() ? 1L: 0L);
        // State code at parameter 15, read back with getInt from offset+14.
        stmt.bindLong(15, entity.getPolicy_discount_state_code());
 
        String policy_discount_state_name = entity.getPolicy_discount_state_name();
        if (policy_discount_state_name != null) {
            stmt.bindString(16, policy_discount_state_name);
        }
 
        String policy_discount_create_time = entity.getPolicy_discount_create_time();
        if (policy_discount_create_time != null) {
            stmt.bindString(17, policy_discount_create_time);
        }
 
        String policy_discount_creator = entity.getPolicy_discount_creator();
        if (policy_discount_creator != null) {
            stmt.bindString(18, policy_discount_creator);
        }
 
        String policy_discount_audit_time = entity.getPolicy_discount_audit_time();
        if (policy_discount_audit_time != null) {
            stmt.bindString(19, policy_discount_audit_time);
        }
 
        String policy_discount_auditor = entity.getPolicy_discount_auditor();
        if (policy_discount_auditor != null) {
            stmt.bindString(20, policy_discount_auditor);
        }
 
        String policy_discount_memo = entity.getPolicy_discount_memo();
        if (policy_discount_memo != null) {
            stmt.bindString(21, policy_discount_memo);
        }
 
        String policy_discount_cancel_time = entity.getPolicy_discount_cancel_time();
        if (policy_discount_cancel_time != null) {
            stmt.bindString(22, policy_discount_cancel_time);
        }
 
        String policy_discount_cancel_operator = entity.getPolicy_discount_cancel_operator();
        if (policy_discount_cancel_operator != null) {
            stmt.bindString(23, policy_discount_cancel_operator);
        }
        // Parameters 24 to 27 mirror the other overload: the int branch, two floats, then the
        // card-only flag.
        stmt.bindLong(24, entity.getBranch_num());
        stmt.bindDouble(25, entity.getPolicy_discount_bill_money());
        stmt.bindDouble(26, entity.getPolicy_discount_discount());
        stmt.bindLong(27, entity.getPolicy_discount_card_only() ? 1L: 0L);
 
        String policy_discount_card_type = entity.getPolicy_discount_card_type();
        if (policy_discount_card_type != null) {
            stmt.bindString(28, policy_discount_card_type);
        }
 
        String policy_discount_repeat_type = entity.getPolicy_discount_repeat_type();
        if (policy_discount_repeat_type != null) {
            stmt.bindString(29, policy_discount_repeat_type);
        }
 
        String policy_discount_repeat_end = entity.getPolicy_discount_repeat_end();
        if (policy_discount_repeat_end != null) {
            stmt.bindString(30, policy_discount_repeat_end);
        }
        // Parameters 31 and 32 carry the remaining float amounts, widened to double as before.
        stmt.bindDouble(31, entity.getPolicy_discount_discount_money());
        stmt.bindDouble(32, entity.getPolicy_discount_total_discount());
 
        String policy_discount_assigned_item = entity.getPolicy_discount_assigned_item();
        if (policy_discount_assigned_item != null) {
            stmt.bindString(33, policy_discount_assigned_item);
        }
 
        String policy_discount_assigned_type = entity.getPolicy_discount_assigned_type();
        if (policy_discount_assigned_type != null) {
            stmt.bindString(34, policy_discount_assigned_type);
        }
 
        String policy_discount_assigned_category = entity.getPolicy_discount_assigned_category();
        if (policy_discount_assigned_category != null) {
            stmt.bindString(35, policy_discount_assigned_category);
        }
 
        String policy_discount_department = entity.getPolicy_discount_department();
        if (policy_discount_department != null) {
            stmt.bindString(36, policy_discount_department);
        }
 
        String policy_discount_last_edit_time = entity.getPolicy_discount_last_edit_time();
        if (policy_discount_last_edit_time != null) {
            stmt.bindString(37, policy_discount_last_edit_time);
        }
 
        String policy_discount_last_editor = entity.getPolicy_discount_last_editor();
        if (policy_discount_last_editor != null) {
            stmt.bindString(38, policy_discount_last_editor);
        }
 
        String policy_discount_type = entity.getPolicy_discount_type();
        if (policy_discount_type != null) {
            stmt.bindString(39, policy_discount_type);
        }
 
        String policy_discount_level_ids = entity.getPolicy_discount_level_ids();
        if (policy_discount_level_ids != null) {
            stmt.bindString(40, policy_discount_level_ids);
        }
 
        // Boxed flags keep NULL for null, just as in the other overload.
        Boolean policy_discount_card_once = entity.getPolicy_discount_card_once();
        if (policy_discount_card_once != null) {
            stmt.bindLong(41, policy_discount_card_once ? 1L: 0L);
        }
 
        Boolean policy_item_no_in = entity.getPolicy_item_no_in();
        if (policy_item_no_in != null) {
            stmt.bindLong(42, policy_item_no_in ? 1L: 0L);
        }
        // The primitive flag at parameter 43 is always bound here too.
        stmt.bindLong(43, entity.getPolicy_discount_card_fold_up() ? 1L: 0L);
 
        String policy_discount_exception_day = entity.getPolicy_discount_exception_day();
        if (policy_discount_exception_day != null) {
            stmt.bindString(44, policy_discount_exception_day);
        }
 
        // Last parameter, 45, matching ordinal 44 and the final column of createTable.
        Integer card_discount_type = entity.getCard_discount_type();
        if (card_discount_type != null) {
            stmt.bindLong(45, card_discount_type);
        }
    }

    /**
     * Runs when the base class attaches an entity. After the base bookkeeping, it gives the entity
     * this DAO's session, which is null if the one-argument constructor built this DAO.
     */
    @Override
    protected final void attachEntity(PolicyDiscount entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key, from the first of this entity's columns at the given offset, without
     * building the whole entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from column 0; a NULL there gives null rather than an
        // exception.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row. offset is the index of this entity's first column,
     * so the same code reads a row starting at column 0 or one where these 45 columns follow other
     * columns. The argument order below must match the PolicyDiscount constructor parameters
     * exactly, since the constructor is positional.
     */
    @Override
    public PolicyDiscount readEntity(Cursor cursor, int offset) {
        // Example with offset 0: a row with POLICY_DISCOUNT_MON_ACTIVED equal to 1 gives
        // getShort(7) != 0, which is true, and any nonzero value such as 2 also reads as true. NOT
        // NULL columns are read without an isNull check, while nullable columns yield null for
        // NULL.
        PolicyDiscount entity = new PolicyDiscount( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // policy_discount_no
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // system_book_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // policy_discount_date_from
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // policy_discount_date_to
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // policy_discount_time_from
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // policy_discount_time_to
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // policy_discount_applied_branch
            cursor.getShort(offset + 7) != 0, // policy_discount_mon_actived
            cursor.getShort(offset + 8) != 0, // policy_discount_tues_actived
            cursor.getShort(offset + 9) != 0, // policy_discount_wed_actived
            cursor.getShort(offset + 10) != 0, // policy_discount_thurs_actived
            cursor.getShort(offset + 11) != 0, // policy_discount_friday_actived
            cursor.getShort(offset + 12) != 0, // policy_discount_sat_actived
            cursor.getShort(offset + 13) != 0, // policy_discount_sun_actived
            cursor.getInt(offset + 14), // policy_discount_state_code
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // policy_discount_state_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // policy_discount_create_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // policy_discount_creator
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // policy_discount_audit_time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // policy_discount_auditor
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // policy_discount_memo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // policy_discount_cancel_time
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // policy_discount_cancel_operator
            cursor.getInt(offset + 23), // branch_num
            cursor.getFloat(offset + 24), // policy_discount_bill_money
            cursor.getFloat(offset + 25), // policy_discount_discount
            cursor.getShort(offset + 26) != 0, // policy_discount_card_only
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // policy_discount_card_type
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // policy_discount_repeat_type
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // policy_discount_repeat_end
            cursor.getFloat(offset + 30), // policy_discount_discount_money
            cursor.getFloat(offset + 31), // policy_discount_total_discount
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // policy_discount_assigned_item
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // policy_discount_assigned_type
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // policy_discount_assigned_category
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // policy_discount_department
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // policy_discount_last_edit_time
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // policy_discount_last_editor
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // policy_discount_type
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // policy_discount_level_ids
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // policy_discount_card_once
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // policy_item_no_in
            cursor.getShort(offset + 42) != 0, // policy_discount_card_fold_up
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // policy_discount_exception_day
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44) // card_discount_type
        );
        // Returns the new object without touching daoSession; the session is set only through
        // attachEntity.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructing overload, so the two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, PolicyDiscount entity, int offset) {
        // The key is reset too, so refreshing an entity from a different row changes which record
        // it represents.
        entity.setPolicy_discount_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSystem_book_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPolicy_discount_date_from(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPolicy_discount_date_to(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPolicy_discount_time_from(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPolicy_discount_time_to(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPolicy_discount_applied_branch(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // NOT NULL flag columns: nonzero reads as true and zero as false.
        entity.setPolicy_discount_mon_actived(cursor.getShort(offset + 7) != 0);
        entity.setPolicy_discount_tues_actived(cursor.getShort(offset + 8) != 0);
        entity.setPolicy_discount_wed_actived(cursor.getShort(offset + 9) != 0);
        entity.setPolicy_discount_thurs_actived(cursor.getShort(offset + 10) != 0);
        entity.setPolicy_discount_friday_actived(cursor.getShort(offset + 11) != 0);
        entity.setPolicy_discount_sat_actived(cursor.getShort(offset + 12) != 0);
        entity.setPolicy_discount_sun_actived(cursor.getShort(offset + 13) != 0);
        // Primitive int and float columns are copied directly with getInt and getFloat, since
        // their columns are never NULL.
        entity.setPolicy_discount_state_code(cursor.getInt(offset + 14));
        entity.setPolicy_discount_state_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPolicy_discount_create_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPolicy_discount_creator(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPolicy_discount_audit_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPolicy_discount_auditor(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPolicy_discount_memo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPolicy_discount_cancel_time(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPolicy_discount_cancel_operator(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBranch_num(cursor.getInt(offset + 23));
        // Floats stored as REAL are narrowed back with getFloat, undoing the widening done in
        // bindValues.
        entity.setPolicy_discount_bill_money(cursor.getFloat(offset + 24));
        entity.setPolicy_discount_discount(cursor.getFloat(offset + 25));
        entity.setPolicy_discount_card_only(cursor.getShort(offset + 26) != 0);
        entity.setPolicy_discount_card_type(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPolicy_discount_repeat_type(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPolicy_discount_repeat_end(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPolicy_discount_discount_money(cursor.getFloat(offset + 30));
        entity.setPolicy_discount_total_discount(cursor.getFloat(offset + 31));
        entity.setPolicy_discount_assigned_item(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPolicy_discount_assigned_type(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPolicy_discount_assigned_category(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPolicy_discount_department(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPolicy_discount_last_edit_time(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPolicy_discount_last_editor(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPolicy_discount_type(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPolicy_discount_level_ids(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // For the boxed flags the null check comes first, so NULL becomes null instead of false,
        // while a stored 0 still becomes false.
        entity.setPolicy_discount_card_once(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setPolicy_item_no_in(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setPolicy_discount_card_fold_up(cursor.getShort(offset + 42) != 0);
        entity.setPolicy_discount_exception_day(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // The ternary's result is an Integer, so NULL leaves the field null rather than 0.
        entity.setCard_discount_type(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
     }
    
    /**
     * The key is the text policy_discount_no the entity already carries. The rowid SQLite assigns
     * on insert is ignored, and the entity's key is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(PolicyDiscount entity, long rowId) {
        // No value is written back into the entity, because an insert cannot change a
        // caller-supplied text key.
        return entity.getPolicy_discount_no();
    }
    
    /**
     * Tolerates null: a null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(PolicyDiscount entity) {
        if(entity != null) {
            return entity.getPolicy_discount_no();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey. It returns true only when policy_discount_no is
     * set, which is the same condition an insert needs to satisfy the NOT NULL key column.
     */
    @Override
    public boolean hasKey(PolicyDiscount entity) {
        return entity.getPolicy_discount_no() != null;
    }

    /**
     * Constant true for every instance of this DAO, whatever the entity's contents.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
