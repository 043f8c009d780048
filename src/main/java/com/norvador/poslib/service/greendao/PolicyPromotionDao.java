/*
 * Maps PolicyPromotion objects to and from rows of the POLICY_PROMOTION SQLite table for the
 * greenDAO framework, and creates and drops that table. Writes go through the two bindValues
 * overloads, which copy each entity field into a prepared statement slot. Reads go through readKey
 * and the two readEntity overloads, which pull the same fields back out of a cursor. All of these
 * rely on one column order, fixed by the Properties ordinals and the CREATE TABLE text: ordinal n
 * is cursor column offset+n and statement slot n+1. The supplier list is the only field not stored
 * as is; a shared SupplierConverter turns it into text on the way in and back into a list on the
 * way out, and attachEntity hands each entity the DaoSession kept here.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.model.Supplier;
import com.norvador.poslib.utils.SupplierConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POLICY_PROMOTION".
 */
public class PolicyPromotionDao extends AbstractDao<PolicyPromotion, String> {

    /**
     * createTable and dropTable spell the table name out in their SQL strings instead of using
     * this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "POLICY_PROMOTION";

    /**
     * Properties of entity PolicyPromotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose primary-key flag, the fourth constructor argument,
         * is true. Its string value is the row identity that readKey, getKey and
         * updateKeyAfterInsert all use, so this table has no numeric row-id key.
         */
        public final static Property Policy_promotion_no = new Property(0, String.class, "policy_promotion_no", true, "POLICY_PROMOTION_NO");
        public final static Property Policy_promotion_date_from = new Property(1, String.class, "policy_promotion_date_from", false, "POLICY_PROMOTION_DATE_FROM");
        public final static Property Policy_promotion_date_to = new Property(2, String.class, "policy_promotion_date_to", false, "POLICY_PROMOTION_DATE_TO");
        public final static Property Policy_promotion_time_from = new Property(3, String.class, "policy_promotion_time_from", false, "POLICY_PROMOTION_TIME_FROM");
        public final static Property Policy_promotion_time_to = new Property(4, String.class, "policy_promotion_time_to", false, "POLICY_PROMOTION_TIME_TO");
        public final static Property Policy_promotion_applied_branch = new Property(5, String.class, "policy_promotion_applied_branch", false, "POLICY_PROMOTION_APPLIED_BRANCH");
        /**
         * The day flags from here to ordinal 12 are primitive booleans kept in INTEGER NOT NULL
         * columns as 1 or 0. Because they cannot be null, they are bound without a null check and
         * read back with getShort(...) != 0.
         */
        public final static Property Policy_promotion_mon_actived = new Property(6, boolean.class, "policy_promotion_mon_actived", false, "POLICY_PROMOTION_MON_ACTIVED");
        public final static Property Policy_promotion_tues_actived = new Property(7, boolean.class, "policy_promotion_tues_actived", false, "POLICY_PROMOTION_TUES_ACTIVED");
        public final static Property Policy_promotion_wed_actived = new Property(8, boolean.class, "policy_promotion_wed_actived", false, "POLICY_PROMOTION_WED_ACTIVED");
        public final static Property Policy_promotion_thurs_actived = new Property(9, boolean.class, "policy_promotion_thurs_actived", false, "POLICY_PROMOTION_THURS_ACTIVED");
        public final static Property Policy_promotion_friday_actived = new Property(10, boolean.class, "policy_promotion_friday_actived", false, "POLICY_PROMOTION_FRIDAY_ACTIVED");
        public final static Property Policy_promotion_sat_actived = new Property(11, boolean.class, "policy_promotion_sat_actived", false, "POLICY_PROMOTION_SAT_ACTIVED");
        public final static Property Policy_promotion_sun_actived = new Property(12, boolean.class, "policy_promotion_sun_actived", false, "POLICY_PROMOTION_SUN_ACTIVED");
        /**
         * This is a primitive int, so its column is NOT NULL and the value is always bound,
         * including 0. Compare ordinals 38 and 43, which are boxed Integers and may be absent.
         */
        public final static Property Policy_promotion_state_code = new Property(13, int.class, "policy_promotion_state_code", false, "POLICY_PROMOTION_STATE_CODE");
        public final static Property Policy_promotion_state_name = new Property(14, String.class, "policy_promotion_state_name", false, "POLICY_PROMOTION_STATE_NAME");
        public final static Property Policy_promotion_create_time = new Property(15, String.class, "policy_promotion_create_time", false, "POLICY_PROMOTION_CREATE_TIME");
        public final static Property Policy_promotion_creator = new Property(16, String.class, "policy_promotion_creator", false, "POLICY_PROMOTION_CREATOR");
        public final static Property Policy_promotion_audit_time = new Property(17, String.class, "policy_promotion_audit_time", false, "POLICY_PROMOTION_AUDIT_TIME");
        public final static Property Policy_promotion_auditor = new Property(18, String.class, "policy_promotion_auditor", false, "POLICY_PROMOTION_AUDITOR");
        public final static Property Policy_promotion_memo = new Property(19, String.class, "policy_promotion_memo", false, "POLICY_PROMOTION_MEMO");
        public final static Property Policy_promotion_cancel_time = new Property(20, String.class, "policy_promotion_cancel_time", false, "POLICY_PROMOTION_CANCEL_TIME");
        public final static Property Policy_promotion_cancel_operator = new Property(21, String.class, "policy_promotion_cancel_operator", false, "POLICY_PROMOTION_CANCEL_OPERATOR");
        /**
         * Primitive int at ordinal 22: a plain read takes cursor column 22 and the bind uses slot
         * 23. Every property in this list follows that one-off shift.
         */
        public final static Property Branch_num = new Property(22, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Policy_promotion_card_only = new Property(23, boolean.class, "policy_promotion_card_only", false, "POLICY_PROMOTION_CARD_ONLY");
        public final static Property Policy_promotion_type = new Property(24, int.class, "policy_promotion_type", false, "POLICY_PROMOTION_TYPE");
        public final static Property Policy_promotion_all = new Property(25, boolean.class, "policy_promotion_all", false, "POLICY_PROMOTION_ALL");
        /**
         * Primitive double stored as REAL NOT NULL. It is bound with bindDouble and read with
         * getDouble, so a value such as 0.85 round-trips without narrowing.
         */
        public final static Property Policy_promotion_discount = new Property(26, double.class, "policy_promotion_discount", false, "POLICY_PROMOTION_DISCOUNT");
        public final static Property Policy_promotion_card_type = new Property(27, String.class, "policy_promotion_card_type", false, "POLICY_PROMOTION_CARD_TYPE");
        public final static Property Policy_promotion_repeat_type = new Property(28, String.class, "policy_promotion_repeat_type", false, "POLICY_PROMOTION_REPEAT_TYPE");
        public final static Property Policy_promotion_repeat_end = new Property(29, String.class, "policy_promotion_repeat_end", false, "POLICY_PROMOTION_REPEAT_END");
        /**
         * The text columns at ordinals 30 to 33 are copied verbatim in both directions; this DAO
         * neither splits nor checks their contents.
         */
        public final static Property Policy_promotion_except_item = new Property(30, String.class, "policy_promotion_except_item", false, "POLICY_PROMOTION_EXCEPT_ITEM");
        public final static Property Policy_promotion_category = new Property(31, String.class, "policy_promotion_category", false, "POLICY_PROMOTION_CATEGORY");
        public final static Property Policy_promotion_pos_category = new Property(32, String.class, "policy_promotion_pos_category", false, "POLICY_PROMOTION_POS_CATEGORY");
        public final static Property Policy_promotion_item_category = new Property(33, String.class, "policy_promotion_item_category", false, "POLICY_PROMOTION_ITEM_CATEGORY");
        /**
         * The flags at ordinals 34, 35 and 40 are primitives like the day flags, so they are
         * always written as 1 or 0 and never stored as NULL.
         */
        public final static Property Policy_promotion_disable_pay_discount = new Property(34, boolean.class, "policy_promotion_disable_pay_discount", false, "POLICY_PROMOTION_DISABLE_PAY_DISCOUNT");
        public final static Property Policy_promotion_card_once = new Property(35, boolean.class, "policy_promotion_card_once", false, "POLICY_PROMOTION_CARD_ONCE");
        public final static Property Policy_promotion_last_edit_time = new Property(36, String.class, "policy_promotion_last_edit_time", false, "POLICY_PROMOTION_LAST_EDIT_TIME");
        public final static Property Policy_promotion_last_editor = new Property(37, String.class, "policy_promotion_last_editor", false, "POLICY_PROMOTION_LAST_EDITOR");
        /**
         * Unlike the primitive ints, this is a boxed Integer and its column has no NOT NULL
         * clause. A null value is left unbound and so stored as SQL NULL, and readEntity maps NULL
         * back to null rather than 0.
         */
        public final static Property Policy_promotion_total_limit = new Property(38, Integer.class, "policy_promotion_total_limit", false, "POLICY_PROMOTION_TOTAL_LIMIT");
        public final static Property Policy_promotion_level_ids = new Property(39, String.class, "policy_promotion_level_ids", false, "POLICY_PROMOTION_LEVEL_IDS");
        public final static Property Policy_promotion_card_fold_up = new Property(40, boolean.class, "policy_promotion_card_fold_up", false, "POLICY_PROMOTION_CARD_FOLD_UP");
        public final static Property Policy_promotion_exception_day = new Property(41, String.class, "policy_promotion_exception_day", false, "POLICY_PROMOTION_EXCEPTION_DAY");
        /**
         * Declared as String.class because the column holds the text form of the entity's
         * List<Supplier>. Queries built on this property therefore compare against that converted
         * text, not against individual list elements.
         */
        public final static Property Suppliers = new Property(42, String.class, "suppliers", false, "SUPPLIERS");
        public final static Property Policy_promotion_print_count = new Property(43, Integer.class, "policy_promotion_print_count", false, "POLICY_PROMOTION_PRINT_COUNT");
        /**
         * This nullable Boolean is the only three-state flag. Null is stored as SQL NULL and true
         * or false as 1 or 0; readEntity checks isNull before applying getShort != 0, so null
         * survives a round trip.
         */
        public final static Property Policy_promotion_wecom_customer_only = new Property(44, Boolean.class, "policy_promotion_wecom_customer_only", false, "POLICY_PROMOTION_WECOM_CUSTOMER_ONLY");
        /**
         * A Float kept in a REAL column: it is widened to double when bound and narrowed with
         * getFloat when read. For example, 0.1f is stored as 0.10000000149011612 and comes back as
         * 0.1f.
         */
        public final static Property Policy_promotion_customer_item_limit = new Property(45, Float.class, "policy_promotion_customer_item_limit", false, "POLICY_PROMOTION_CUSTOMER_ITEM_LIMIT");
    }

    /**
     * One converter instance serves both write paths and both read paths. It only ever receives
     * non-null values, because the bind code skips a null list and the read code checks isNull
     * first.
     */
    private final SupplierConverter suppliersConverter = new SupplierConverter();
    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null to every
     * entity.
     */
    private DaoSession daoSession;


    public PolicyPromotionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session as well as handing it to the base class, because
     * attachEntity needs it to call __setDaoSession on each attached entity.
     */
    public PolicyPromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes between CREATE TABLE and the table name. With ifNotExists true, calling
        // this on a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and the bind slots. Primitive
        // entity fields get NOT NULL, while boxed and object fields allow NULL. Only
        // POLICY_PROMOTION_NO is the primary key, so two rows cannot share a promotion number.
        db.execSQL("CREATE TABLE " + constraint + "\"POLICY_PROMOTION\" (" +
                "\"POLICY_PROMOTION_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: policy_promotion_no
                "\"POLICY_PROMOTION_DATE_FROM\" TEXT," + // 1: policy_promotion_date_from
                "\"POLICY_PROMOTION_DATE_TO\" TEXT," + // 2: policy_promotion_date_to
                "\"POLICY_PROMOTION_TIME_FROM\" TEXT," + // 3: policy_promotion_time_from
                "\"POLICY_PROMOTION_TIME_TO\" TEXT," + // 4: policy_promotion_time_to
                "\"POLICY_PROMOTION_APPLIED_BRANCH\" TEXT," + // 5: policy_promotion_applied_branch
                "\"POLICY_PROMOTION_MON_ACTIVED\" INTEGER NOT NULL ," + // 6: policy_promotion_mon_actived
                "\"POLICY_PROMOTION_TUES_ACTIVED\" INTEGER NOT NULL ," + // 7: policy_promotion_tues_actived
                "\"POLICY_PROMOTION_WED_ACTIVED\" INTEGER NOT NULL ," + // 8: policy_promotion_wed_actived
                "\"POLICY_PROMOTION_THURS_ACTIVED\" INTEGER NOT NULL ," + // 9: policy_promotion_thurs_actived
                "\"POLICY_PROMOTION_FRIDAY_ACTIVED\" INTEGER NOT NULL ," + // 10: policy_promotion_friday_actived
                "\"POLICY_PROMOTION_SAT_ACTIVED\" INTEGER NOT NULL ," + // 11: policy_promotion_sat_actived
                "\"POLICY_PROMOTION_SUN_ACTIVED\" INTEGER NOT NULL ," + // 12: policy_promotion_sun_actived
                "\"POLICY_PROMOTION_STATE_CODE\" INTEGER NOT NULL ," + // 13: policy_promotion_state_code
                "\"POLICY_PROMOTION_STATE_NAME\" TEXT," + // 14: policy_promotion_state_name
                "\"POLICY_PROMOTION_CREATE_TIME\" TEXT," + // 15: policy_promotion_create_time
                "\"POLICY_PROMOTION_CREATOR\" TEXT," + // 16: policy_promotion_creator
                "\"POLICY_PROMOTION_AUDIT_TIME\" TEXT," + // 17: policy_promotion_audit_time
                "\"POLICY_PROMOTION_AUDITOR\" TEXT," + // 18: policy_promotion_auditor
                "\"POLICY_PROMOTION_MEMO\" TEXT," + // 19: policy_promotion_memo
                "\"POLICY_PROMOTION_CANCEL_TIME\" TEXT," + // 20: policy_promotion_cancel_time
                "\"POLICY_PROMOTION_CANCEL_OPERATOR\" TEXT," + // 21: policy_promotion_cancel_operator
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 22: branch_num
                "\"POLICY_PROMOTION_CARD_ONLY\" INTEGER NOT NULL ," + // 23: policy_promotion_card_only
                "\"POLICY_PROMOTION_TYPE\" INTEGER NOT NULL ," + // 24: policy_promotion_type
                "\"POLICY_PROMOTION_ALL\" INTEGER NOT NULL ," + // 25: policy_promotion_all
                "\"POLICY_PROMOTION_DISCOUNT\" REAL NOT NULL ," + // 26: policy_promotion_discount
                "\"POLICY_PROMOTION_CARD_TYPE\" TEXT," + // 27: policy_promotion_card_type
                "\"POLICY_PROMOTION_REPEAT_TYPE\" TEXT," + // 28: policy_promotion_repeat_type
                "\"POLICY_PROMOTION_REPEAT_END\" TEXT," + // 29: policy_promotion_repeat_end
                "\"POLICY_PROMOTION_EXCEPT_ITEM\" TEXT," + // 30: policy_promotion_except_item
                "\"POLICY_PROMOTION_CATEGORY\" TEXT," + // 31: policy_promotion_category
                "\"POLICY_PROMOTION_POS_CATEGORY\" TEXT," + // 32: policy_promotion_pos_category
                "\"POLICY_PROMOTION_ITEM_CATEGORY\" TEXT," + // 33: policy_promotion_item_category
                "\"POLICY_PROMOTION_DISABLE_PAY_DISCOUNT\" INTEGER NOT NULL ," + // 34: policy_promotion_disable_pay_discount
                "\"POLICY_PROMOTION_CARD_ONCE\" INTEGER NOT NULL ," + // 35: policy_promotion_card_once
                "\"POLICY_PROMOTION_LAST_EDIT_TIME\" TEXT," + // 36: policy_promotion_last_edit_time
                "\"POLICY_PROMOTION_LAST_EDITOR\" TEXT," + // 37: policy_promotion_last_editor
                "\"POLICY_PROMOTION_TOTAL_LIMIT\" INTEGER," + // 38: policy_promotion_total_limit
                "\"POLICY_PROMOTION_LEVEL_IDS\" TEXT," + // 39: policy_promotion_level_ids
                "\"POLICY_PROMOTION_CARD_FOLD_UP\" INTEGER NOT NULL ," + // 40: policy_promotion_card_fold_up
                "\"POLICY_PROMOTION_EXCEPTION_DAY\" TEXT," + // 41: policy_promotion_exception_day
                "\"SUPPLIERS\" TEXT," + // 42: suppliers
                "\"POLICY_PROMOTION_PRINT_COUNT\" INTEGER," + // 43: policy_promotion_print_count
                "\"POLICY_PROMOTION_WECOM_CUSTOMER_ONLY\" INTEGER," + // 44: policy_promotion_wecom_customer_only
                "\"POLICY_PROMOTION_CUSTOMER_ITEM_LIMIT\" REAL);"); // 45: policy_promotion_customer_item_limit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL raise an SQL error; with
        // true that case is a no-op. Either way, every stored promotion row is discarded along
        // with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLICY_PROMOTION\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, with slot n+1 holding the
     * property of ordinal n. For example, branch_num (ordinal 22) goes in slot 23 and suppliers
     * (ordinal 42) in slot 43. This overload serves the Database abstraction; the SQLiteStatement
     * overload below binds the same way, and the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PolicyPromotion entity) {
        // Statement objects are reused across entities, so old bindings must be wiped first.
        // Without this, a null field on this entity would leave the previous entity's value in
        // that slot instead of NULL.
        stmt.clearBindings();
 
        String policy_promotion_no = entity.getPolicy_promotion_no();
        // This is the key slot. A null number is left unbound, which the TEXT PRIMARY KEY NOT NULL
        // column rejects, so the insert fails instead of storing a row without a key.
        if (policy_promotion_no != null) {
            stmt.bindString(1, policy_promotion_no);
        }
 
        // Every nullable text field follows this pattern: it is bound only when non-null, and
        // otherwise the cleared slot is written as SQL NULL.
        String policy_promotion_date_from = entity.getPolicy_promotion_date_from();
        if (policy_promotion_date_from != null) {
            stmt.bindString(2, policy_promotion_date_from);
        }
 
        String policy_promotion_date_to = entity.getPolicy_promotion_date_to();
        if (policy_promotion_date_to != null) {
            stmt.bindString(3, policy_promotion_date_to);
        }
 
        String policy_promotion_time_from = entity.getPolicy_promotion_time_from();
        if (policy_promotion_time_from != null) {
            stmt.bindString(4, policy_promotion_time_from);
        }
 
        String policy_promotion_time_to = entity.getPolicy_promotion_time_to();
        if (policy_promotion_time_to != null) {
            stmt.bindString(5, policy_promotion_time_to);
        }
 
        String policy_promotion_applied_branch = entity.getPolicy_promotion_applied_branch();
        if (policy_promotion_applied_branch != null) {
            stmt.bindString(6, policy_promotion_applied_branch);
        }
        // SQLite has no boolean type, so each flag becomes 1L or 0L. readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(7, entity.getPolicy_promotion_mon_actived() ? 1L: 0L);
        stmt.bindLong(8, entity.getPolicy_promotion_tues_actived() ? 1L: 0L);
        stmt.bindLong(9, entity.getPolicy_promotion_wed_actived() ? 1L: 0L);
        stmt.bindLong(10, entity.getPolicy_promotion_thurs_actived() ? 1L: 0L);
        stmt.bindLong(11, entity.getPolicy_promotion_friday_actived() ? 1L: 0L);
        stmt.bindLong(12, entity.getPolicy_promotion_sat_actived() ? 1L: 0L);
        stmt.bindLong(13, entity.getPolicy_promotion_sun_actived() ? 1L: 0L);
        // The int state code is widened to long with no loss. The same holds for branch_num in
        // slot 23 and the type in slot 25.
        stmt.bindLong(14, entity.getPolicy_promotion_state_code());
 
        // The text fields in slots 15 to 22 all skip on null, so an unset creator or memo is
        // stored as NULL, not as an empty string.
        String policy_promotion_state_name = entity.getPolicy_promotion_state_name();
        if (policy_promotion_state_name != null) {
            stmt.bindString(15, policy_promotion_state_name);
        }
 
        String policy_promotion_create_time = entity.getPolicy_promotion_create_time();
        if (policy_promotion_create_time != null) {
            stmt.bindString(16, policy_promotion_create_time);
        }
 
        String policy_promotion_creator = entity.getPolicy_promotion_creator();
        if (policy_promotion_creator != null) {
            stmt.bindString(17, policy_promotion_creator);
        }
 
        String policy_promotion_audit_time = entity.getPolicy_promotion_audit_time();
        if (policy_promotion_audit_time != null) {
            stmt.bindString(18, policy_promotion_audit_time);
        }
 
        String policy_promotion_auditor = entity.getPolicy_promotion_auditor();
        if (policy_promotion_auditor != null) {
            stmt.bindString(19, policy_promotion_auditor);
        }
 
        String policy_promotion_memo = entity.getPolicy_promotion_memo();
        if (policy_promotion_memo != null) {
            stmt.bindString(20, policy_promotion_memo);
        }
 
        String policy_promotion_cancel_time = entity.getPolicy_promotion_cancel_time();
        if (policy_promotion_cancel_time != null) {
            stmt.bindString(21, policy_promotion_cancel_time);
        }
 
        String policy_promotion_cancel_operator = entity.getPolicy_promotion_cancel_operator();
        if (policy_promotion_cancel_operator != null) {
            stmt.bindString(22, policy_promotion_cancel_operator);
        }
        // Branch number is bound without a null check, matching its NOT NULL column; a value of 0
        // is stored as 0, not as NULL.
        stmt.bindLong(23, entity.getBranch_num());
        stmt.bindLong(24, entity.getPolicy_promotion_card_only() ? 1L: 0L);
        stmt.bindLong(25, entity.getPolicy_promotion_type());
        stmt.bindLong(26, entity.getPolicy_promotion_all() ? 1L: 0L);
        // Discount is always bound in slot 27 as a double, matching the REAL NOT NULL column
        // created for it.
        stmt.bindDouble(27, entity.getPolicy_promotion_discount());
 
        String policy_promotion_card_type = entity.getPolicy_promotion_card_type();
        if (policy_promotion_card_type != null) {
            stmt.bindString(28, policy_promotion_card_type);
        }
 
        String policy_promotion_repeat_type = entity.getPolicy_promotion_repeat_type();
        if (policy_promotion_repeat_type != null) {
            stmt.bindString(29, policy_promotion_repeat_type);
        }
 
        String policy_promotion_repeat_end = entity.getPolicy_promotion_repeat_end();
        if (policy_promotion_repeat_end != null) {
            stmt.bindString(30, policy_promotion_repeat_end);
        }
 
        String policy_promotion_except_item = entity.getPolicy_promotion_except_item();
        if (policy_promotion_except_item != null) {
            stmt.bindString(31, policy_promotion_except_item);
        }
 
        String policy_promotion_category = entity.getPolicy_promotion_category();
        if (policy_promotion_category != null) {
            stmt.bindString(32, policy_promotion_category);
        }
 
        String policy_promotion_pos_category = entity.getPolicy_promotion_pos_category();
        if (policy_promotion_pos_category != null) {
            stmt.bindString(33, policy_promotion_pos_category);
        }
 
        String policy_promotion_item_category = entity.getPolicy_promotion_item_category();
        if (policy_promotion_item_category != null) {
            stmt.bindString(34, policy_promotion_item_category);
        }
        // These two flags are always bound, and their slots sit one past their ordinals 34 and 35.
        stmt.bindLong(35, entity.getPolicy_promotion_disable_pay_discount() ? 1L: 0L);
        stmt.bindLong(36, entity.getPolicy_promotion_card_once() ? 1L: 0L);
 
        String policy_promotion_last_edit_time = entity.getPolicy_promotion_last_edit_time();
        if (policy_promotion_last_edit_time != null) {
            stmt.bindString(37, policy_promotion_last_edit_time);
        }
 
        String policy_promotion_last_editor = entity.getPolicy_promotion_last_editor();
        if (policy_promotion_last_editor != null) {
            stmt.bindString(38, policy_promotion_last_editor);
        }
 
        // The null check keeps an absent limit as SQL NULL. A present limit is unboxed and widened
        // to long, so 5 is bound as 5L.
        Integer policy_promotion_total_limit = entity.getPolicy_promotion_total_limit();
        if (policy_promotion_total_limit != null) {
            stmt.bindLong(39, policy_promotion_total_limit);
        }
 
        String policy_promotion_level_ids = entity.getPolicy_promotion_level_ids();
        if (policy_promotion_level_ids != null) {
            stmt.bindString(40, policy_promotion_level_ids);
        }
        // Slot 41 holds a primitive boolean, so it is written on every insert and update, never
        // left NULL.
        stmt.bindLong(41, entity.getPolicy_promotion_card_fold_up() ? 1L: 0L);
 
        String policy_promotion_exception_day = entity.getPolicy_promotion_exception_day();
        if (policy_promotion_exception_day != null) {
            stmt.bindString(42, policy_promotion_exception_day);
        }
 
        // The list is never bound directly; the converter turns it into a string for slot 43. A
        // null list leaves the slot NULL, but an empty list still goes through the converter and
        // is stored as whatever text that returns.
        List<Supplier> suppliers = entity.getSuppliers();
        if (suppliers != null) {
            stmt.bindString(43, suppliersConverter.convertToDatabaseValue(suppliers));
        }
 
        // Print count is nullable like the total limit. A count of 0 is bound as 0L; only null
        // leaves slot 44 empty.
        Integer policy_promotion_print_count = entity.getPolicy_promotion_print_count();
        if (policy_promotion_print_count != null) {
            stmt.bindLong(44, policy_promotion_print_count);
        }
 
        // This three-state flag leaves slot 45 NULL when null. Otherwise true and false become 1L
        // and 0L, like the primitive flags.
        Boolean policy_promotion_wecom_customer_only = entity.getPolicy_promotion_wecom_customer_only();
        if (policy_promotion_wecom_customer_only != null) {
            stmt.bindLong(45, policy_promotion_wecom_customer_only ? 1L: 0L);
        }
 
        // The Float is unboxed and widened to double for slot 46, the last slot, which matches the
        // 46th column of the table.
        Float policy_promotion_customer_item_limit = entity.getPolicy_promotion_customer_item_limit();
        if (policy_promotion_customer_item_limit != null) {
            stmt.bindDouble(46, policy_promotion_customer_item_limit);
        }
    }

    /**
     * Binds slot for slot the same way as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. Any column added, removed or reordered has to be changed in both methods,
     * or the two write paths will store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PolicyPromotion entity) {
        // Clearing matters just as much here: a reused statement otherwise keeps the values of the
        // last entity bound to it.
        stmt.clearBindings();
 
        String policy_promotion_no = entity.getPolicy_promotion_no();
        if (policy_promotion_no != null) {
            stmt.bindString(1, policy_promotion_no);
        }
 
        String policy_promotion_date_from = entity.getPolicy_promotion_date_from();
        if (policy_promotion_date_from != null) {
            stmt.bindString(2, policy_promotion_date_from);
        }
 
        String policy_promotion_date_to = entity.getPolicy_promotion_date_to();
        if (policy_promotion_date_to != null) {
            stmt.bindString(3, policy_promotion_date_to);
        }
 
        String policy_promotion_time_from = entity.getPolicy_promotion_time_from();
        if (policy_promotion_time_from != null) {
            stmt.bindString(4, policy_promotion_time_from);
        }
 
        String policy_promotion_time_to = entity.getPolicy_promotion_time_to();
        if (policy_promotion_time_to != null) {
            stmt.bindString(5, policy_promotion_time_to);
        }
 
        String policy_promotion_applied_branch = entity.getPolicy_promotion_applied_branch();
        if (policy_promotion_applied_branch != null) {
            stmt.bindString(6, policy_promotion_applied_branch);
        }
        // Both overloads must encode booleans the same way, as 1L or 0L, because readEntity only
        // tells zero from non-zero.
        stmt.bindLong(7, entity.getPolicy_promotion_mon_actived() ? 1L: 0L);
        stmt.bindLong(8, entity.getPolicy_promotion_tues_actived() ? 1L: 0L);
        stmt.bindLong(9, entity.getPolicy_promotion_wed_actived() ? 1L: 0L);
        stmt.bindLong(10, entity.getPolicy_promotion_thurs_actived() ? 1L: 0L);
        stmt.bindLong(11, entity.getPolicy_promotion_friday_actived() ? 1L: 0L);
        stmt.bindLong(12, entity.getPolicy_promotion_sat_actived() ? 1L: 0L);
        stmt.bindLong(13, entity.getPolicy_promotion_sun_actived() ? 1L: 0L);
        stmt.bindLong(14, entity.getPolicy_promotion_state_code());
 
        String policy_promotion_state_name = entity.getPolicy_promotion_state_name();
        if (policy_promotion_state_name != null) {
            stmt.bindString(15, policy_promotion_state_name);
        }
 
        String policy_promotion_create_time = entity.getPolicy_promotion_create_time();
        if (policy_promotion_create_time != null) {
            stmt.bindString(16, policy_promotion_create_time);
        }
 
        String policy_promotion_creator = entity.getPolicy_promotion_creator();
        if (policy_promotion_creator != null) {
            stmt.bindString(17, policy_promotion_creator);
        }
 
        String policy_promotion_audit_time = entity.getPolicy_promotion_audit_time();
        if (policy_promotion_audit_time != null) {
            stmt.bindString(18, policy_promotion_audit_time);
        }
 
        String policy_promotion_auditor = entity.getPolicy_promotion_auditor();
        if (policy_promotion_auditor != null) {
            stmt.bindString(19, policy_promotion_auditor);
        }
 
        String policy_promotion_memo = entity.getPolicy_promotion_memo();
        if (policy_promotion_memo != null) {
            stmt.bindString(20, policy_promotion_memo);
        }
 
        String policy_promotion_cancel_time = entity.getPolicy_promotion_cancel_time();
        if (policy_promotion_cancel_time != null) {
            stmt.bindString(21, policy_promotion_cancel_time);
        }
 
        String policy_promotion_cancel_operator = entity.getPolicy_promotion_cancel_operator();
        if (policy_promotion_cancel_operator != null) {
            stmt.bindString(22, policy_promotion_cancel_operator);
        }
        // Slots 23 to 27 hold primitive numbers and flags, so they are always bound; the matching
        // columns are all NOT NULL.
        stmt.bindLong(23, entity.getBranch_num());
        stmt.bindLong(24, entity.getPolicy_promotion_card_only() ? 1L: 0L);
        stmt.bindLong(25, entity.getPolicy_promotion_type());
        stmt.bindLong(26, entity.getPolicy_promotion_all() ? 1L: 0L);
        stmt.bindDouble(27, entity.getPolicy_promotion_discount());
 
        String policy_promotion_card_type = entity.getPolicy_promotion_card_type();
        if (policy_promotion_card_type != null) {
            stmt.bindString(28, policy_promotion_card_type);
        }
 
        String policy_promotion_repeat_type = entity.getPolicy_promotion_repeat_type();
        if (policy_promotion_repeat_type != null) {
            stmt.bindString(29, policy_promotion_repeat_type);
        }
 
        String policy_promotion_repeat_end = entity.getPolicy_promotion_repeat_end();
        if (policy_promotion_repeat_end != null) {
            stmt.bindString(30, policy_promotion_repeat_end);
        }
 
        String policy_promotion_except_item = entity.getPolicy_promotion_except_item();
        if (policy_promotion_except_item != null) {
            stmt.bindString(31, policy_promotion_except_item);
        }
 
        String policy_promotion_category = entity.getPolicy_promotion_category();
        if (policy_promotion_category != null) {
            stmt.bindString(32, policy_promotion_category);
        }
 
        String policy_promotion_pos_category = entity.getPolicy_promotion_pos_category();
        if (policy_promotion_pos_category != null) {
            stmt.bindString(33, policy_promotion_pos_category);
        }
 
        String policy_promotion_item_category = entity.getPolicy_promotion_item_category();
        if (policy_promotion_item_category != null) {
            stmt.bindString(34, policy_promotion_item_category);
        }
        stmt.bindLong(35, entity.getPolicy_promotion_disable_pay_discount() ? 1L: 0L);
        stmt.bindLong(36, entity.getPolicy_promotion_card_once() ? 1L: 0L);
 
        String policy_promotion_last_edit_time = entity.getPolicy_promotion_last_edit_time();
        if (policy_promotion_last_edit_time != null) {
            stmt.bindString(37, policy_promotion_last_edit_time);
        }
 
        String policy_promotion_last_editor = entity.getPolicy_promotion_last_editor();
        if (policy_promotion_last_editor != null) {
            stmt.bindString(38, policy_promotion_last_editor);
        }
 
        Integer policy_promotion_total_limit = entity.getPolicy_promotion_total_limit();
        if (policy_promotion_total_limit != null) {
            stmt.bindLong(39, policy_promotion_total_limit);
        }
 
        String policy_promotion_level_ids = entity.getPolicy_promotion_level_ids();
        if (policy_promotion_level_ids != null) {
            stmt.bindString(40, policy_promotion_level_ids);
        }
        stmt.bindLong(41, entity.getPolicy_promotion_card_fold_up() ? 1L: 0L);
 
        String policy_promotion_exception_day = entity.getPolicy_promotion_exception_day();
        if (policy_promotion_exception_day != null) {
            stmt.bindString(42, policy_promotion_exception_day);
        }
 
        // This must use the same suppliersConverter instance and slot 43 as the other overload, so
        // that readEntity can parse whatever either write path stored.
        List<Supplier> suppliers = entity.getSuppliers();
        if (suppliers != null) {
            stmt.bindString(43, suppliersConverter.convertToDatabaseValue(suppliers));
        }
 
        Integer policy_promotion_print_count = entity.getPolicy_promotion_print_count();
        if (policy_promotion_print_count != null) {
            stmt.bindLong(44, policy_promotion_print_count);
        }
 
        Boolean policy_promotion_wecom_customer_only = entity.getPolicy_promotion_wecom_customer_only();
        if (policy_promotion_wecom_customer_only != null) {
            stmt.bindLong(45, policy_promotion_wecom_customer_only ? 1L: 0L);
        }
 
        Float policy_promotion_customer_item_limit = entity.getPolicy_promotion_customer_item_limit();
        if (policy_promotion_customer_item_limit != null) {
            stmt.bindDouble(46, policy_promotion_customer_item_limit);
        }
    }

    /**
     * Runs the base class attach step first, then gives the entity the session held by this DAO,
     * or null if the one-argument constructor built it.
     */
    @Override
    protected final void attachEntity(PolicyPromotion entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the primary key from column 0 relative to offset. With offset 0 that is the row's
     * first column; with offset 46 it is the first column of a second PolicyPromotion block in the
     * same cursor row. A NULL there yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PolicyPromotion readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from 46 consecutive columns starting at offset, passing them by
        // position in ordinal order. This argument list, the table's column order and the entity
        // constructor's parameter order must therefore all agree. Nullable columns are checked
        // with isNull and give null. NOT NULL columns are read directly, with flags decoded as
        // getShort != 0, and the suppliers text is turned back into a list by the shared
        // converter.
        PolicyPromotion entity = new PolicyPromotion(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // policy_promotion_no
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // policy_promotion_date_from
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // policy_promotion_date_to
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // policy_promotion_time_from
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // policy_promotion_time_to
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // policy_promotion_applied_branch
            cursor.getShort(offset + 6) != 0, // policy_promotion_mon_actived
            cursor.getShort(offset + 7) != 0, // policy_promotion_tues_actived
            cursor.getShort(offset + 8) != 0, // policy_promotion_wed_actived
            cursor.getShort(offset + 9) != 0, // policy_promotion_thurs_actived
            cursor.getShort(offset + 10) != 0, // policy_promotion_friday_actived
            cursor.getShort(offset + 11) != 0, // policy_promotion_sat_actived
            cursor.getShort(offset + 12) != 0, // policy_promotion_sun_actived
            cursor.getInt(offset + 13), // policy_promotion_state_code
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // policy_promotion_state_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // policy_promotion_create_time
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // policy_promotion_creator
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // policy_promotion_audit_time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // policy_promotion_auditor
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // policy_promotion_memo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // policy_promotion_cancel_time
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // policy_promotion_cancel_operator
            cursor.getInt(offset + 22), // branch_num
            cursor.getShort(offset + 23) != 0, // policy_promotion_card_only
            cursor.getInt(offset + 24), // policy_promotion_type
            cursor.getShort(offset + 25) != 0, // policy_promotion_all
            cursor.getDouble(offset + 26), // policy_promotion_discount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // policy_promotion_card_type
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // policy_promotion_repeat_type
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // policy_promotion_repeat_end
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // policy_promotion_except_item
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // policy_promotion_category
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // policy_promotion_pos_category
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // policy_promotion_item_category
            cursor.getShort(offset + 34) != 0, // policy_promotion_disable_pay_discount
            cursor.getShort(offset + 35) != 0, // policy_promotion_card_once
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // policy_promotion_last_edit_time
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // policy_promotion_last_editor
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // policy_promotion_total_limit
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // policy_promotion_level_ids
            cursor.getShort(offset + 40) != 0, // policy_promotion_card_fold_up
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // policy_promotion_exception_day
            cursor.isNull(offset + 42) ? null : suppliersConverter.convertToEntityProperty(cursor.getString(offset + 42)), // suppliers
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // policy_promotion_print_count
            cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0, // policy_promotion_wecom_customer_only
            cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45) // policy_promotion_customer_item_limit
        );
        // Returns a new instance that has not been attached; setting its session is left to
        // attachEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PolicyPromotion entity, int offset) {
        // Overwrites every field of an existing instance from the row instead of creating a new
        // one, using the same ordinal-to-column mapping and null handling as the constructor path
        // above. The key is overwritten too, so reading a row for another number into this
        // instance changes its identity.
        entity.setPolicy_promotion_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPolicy_promotion_date_from(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPolicy_promotion_date_to(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPolicy_promotion_time_from(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPolicy_promotion_time_to(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPolicy_promotion_applied_branch(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A stored 0 gives false and any other integer gives true, so a flag written as 1 by
        // bindValues reads back as true.
        entity.setPolicy_promotion_mon_actived(cursor.getShort(offset + 6) != 0);
        entity.setPolicy_promotion_tues_actived(cursor.getShort(offset + 7) != 0);
        entity.setPolicy_promotion_wed_actived(cursor.getShort(offset + 8) != 0);
        entity.setPolicy_promotion_thurs_actived(cursor.getShort(offset + 9) != 0);
        entity.setPolicy_promotion_friday_actived(cursor.getShort(offset + 10) != 0);
        entity.setPolicy_promotion_sat_actived(cursor.getShort(offset + 11) != 0);
        entity.setPolicy_promotion_sun_actived(cursor.getShort(offset + 12) != 0);
        // Read with getInt and no null check, relying on the NOT NULL constraint that createTable
        // puts on this column.
        entity.setPolicy_promotion_state_code(cursor.getInt(offset + 13));
        entity.setPolicy_promotion_state_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPolicy_promotion_create_time(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPolicy_promotion_creator(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPolicy_promotion_audit_time(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPolicy_promotion_auditor(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPolicy_promotion_memo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPolicy_promotion_cancel_time(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPolicy_promotion_cancel_operator(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBranch_num(cursor.getInt(offset + 22));
        entity.setPolicy_promotion_card_only(cursor.getShort(offset + 23) != 0);
        entity.setPolicy_promotion_type(cursor.getInt(offset + 24));
        entity.setPolicy_promotion_all(cursor.getShort(offset + 25) != 0);
        // Discount comes back as the double that bindDouble stored, read directly because its
        // column is NOT NULL.
        entity.setPolicy_promotion_discount(cursor.getDouble(offset + 26));
        entity.setPolicy_promotion_card_type(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPolicy_promotion_repeat_type(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPolicy_promotion_repeat_end(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPolicy_promotion_except_item(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPolicy_promotion_category(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPolicy_promotion_pos_category(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPolicy_promotion_item_category(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPolicy_promotion_disable_pay_discount(cursor.getShort(offset + 34) != 0);
        entity.setPolicy_promotion_card_once(cursor.getShort(offset + 35) != 0);
        entity.setPolicy_promotion_last_edit_time(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPolicy_promotion_last_editor(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // NULL stays null here instead of becoming 0, which keeps an unset value distinct from a
        // stored 0.
        entity.setPolicy_promotion_total_limit(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setPolicy_promotion_level_ids(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPolicy_promotion_card_fold_up(cursor.getShort(offset + 40) != 0);
        entity.setPolicy_promotion_exception_day(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        // The converter is skipped on NULL, so it never receives a null string. An unset list
        // comes back as null; stored text comes back as whatever convertToEntityProperty builds
        // from it.
        entity.setSuppliers(cursor.isNull(offset + 42) ? null : suppliersConverter.convertToEntityProperty(cursor.getString(offset + 42)));
        entity.setPolicy_promotion_print_count(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        // isNull is tested first, so NULL yields null; only a stored integer reaches the != 0
        // test.
        entity.setPolicy_promotion_wecom_customer_only(cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0);
        // Narrowing with getFloat matches the Float field; a value bound as 2.5 comes back as
        // 2.5f.
        entity.setPolicy_promotion_customer_item_limit(cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45));
    }
    
    /**
     * The natural string key is already on the entity before insert, so the SQLite row id is
     * ignored and the number itself is returned as the key for the inserted entity.
     */
    @Override
    protected final String updateKeyAfterInsert(PolicyPromotion entity, long rowId) {
        return entity.getPolicy_promotion_no();
    }
    
    /**
     * Accepts a null entity and returns a null key for it instead of throwing.
     */
    @Override
    public String getKey(PolicyPromotion entity) {
         return entity != null? entity.getPolicy_promotion_no() : null;
    }

    /**
     * True only when the entity already carries a promotion number. The entity must be non-null
     * here, since the getter is called on it directly.
     */
    @Override
    public boolean hasKey(PolicyPromotion entity) {
        return entity.getPolicy_promotion_no() != null;
    }

    /**
     * Answers the base class with a fixed true, marking this entity type as updateable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
