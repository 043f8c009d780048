/*
 * Maps PolicyMoney objects to rows of the SQLite table POLICY_MONEY and back, as a greenDAO
 * AbstractDao keyed by the String column PROMOTION_MONEY_NO. Every column has a fixed position
 * from 0 to 37, and the same position is used everywhere. The Properties ordinals, the column
 * order in createTable, the 1-based bind indexes in both bindValues overloads (position plus one),
 * and the cursor reads at offset plus position all rely on it. On writes, greenDAO calls
 * bindValues for each entity. On reads, it calls readKey and one of the readEntity methods, then
 * attachEntity, which hands the shared DaoSession to the entity.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PolicyMoney;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POLICY_MONEY".
 */
public class PolicyMoneyDao extends AbstractDao<PolicyMoney, String> {

    /**
     * Table name without quotes. createTable and dropTable write the quoted form "POLICY_MONEY"
     * directly, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "POLICY_MONEY";

    /**
     * Properties of entity PolicyMoney.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column's ordinal, its Java type, the entity field name, whether
         * it is the primary key, and the column name. The ordinal must match the column's place in
         * CREATE TABLE and in the cursor, so a column added between existing ones shifts every
         * later ordinal, bind index and cursor offset. Only this property has the primary-key flag
         * set to true.
         */
        public final static Property Promotion_money_no = new Property(0, String.class, "promotion_money_no", true, "PROMOTION_MONEY_NO");
        public final static Property System_book_code = new Property(1, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        public final static Property Promotion_money_date_from = new Property(2, String.class, "promotion_money_date_from", false, "PROMOTION_MONEY_DATE_FROM");
        public final static Property Promotion_money_date_to = new Property(3, String.class, "promotion_money_date_to", false, "PROMOTION_MONEY_DATE_TO");
        public final static Property Promotion_money_time_from = new Property(4, String.class, "promotion_money_time_from", false, "PROMOTION_MONEY_TIME_FROM");
        public final static Property Promotion_money_time_to = new Property(5, String.class, "promotion_money_time_to", false, "PROMOTION_MONEY_TIME_TO");
        /**
         * Primitive float, so the column is REAL NOT NULL and the value is always bound. That
         * differs from the boxed Float columns at ordinals 28 to 31, which may be NULL.
         */
        public final static Property Promotion_money_bill_money = new Property(6, float.class, "promotion_money_bill_money", false, "PROMOTION_MONEY_BILL_MONEY");
        public final static Property Promotion_money_applied_branch = new Property(7, String.class, "promotion_money_applied_branch", false, "PROMOTION_MONEY_APPLIED_BRANCH");
        /**
         * The seven day flags from ordinal 8 to 14 are primitive booleans stored as INTEGER NOT
         * NULL, with 1 for true and 0 for false.
         */
        public final static Property Promotion_money_mon_actived = new Property(8, boolean.class, "promotion_money_mon_actived", false, "PROMOTION_MONEY_MON_ACTIVED");
        public final static Property Promotion_money_tues_actived = new Property(9, boolean.class, "promotion_money_tues_actived", false, "PROMOTION_MONEY_TUES_ACTIVED");
        public final static Property Promotion_money_wed_actived = new Property(10, boolean.class, "promotion_money_wed_actived", false, "PROMOTION_MONEY_WED_ACTIVED");
        public final static Property Promotion_money_thurs_actived = new Property(11, boolean.class, "promotion_money_thurs_actived", false, "PROMOTION_MONEY_THURS_ACTIVED");
        public final static Property Promotion_money_friday_actived = new Property(12, boolean.class, "promotion_money_friday_actived", false, "PROMOTION_MONEY_FRIDAY_ACTIVED");
        public final static Property Promotion_money_sat_actived = new Property(13, boolean.class, "promotion_money_sat_actived", false, "PROMOTION_MONEY_SAT_ACTIVED");
        public final static Property Promotion_money_sun_actived = new Property(14, boolean.class, "promotion_money_sun_actived", false, "PROMOTION_MONEY_SUN_ACTIVED");
        public final static Property Promotion_money_creator = new Property(15, String.class, "promotion_money_creator", false, "PROMOTION_MONEY_CREATOR");
        public final static Property Promotion_money_create_time = new Property(16, String.class, "promotion_money_create_time", false, "PROMOTION_MONEY_CREATE_TIME");
        public final static Property Promotion_money_auditor = new Property(17, String.class, "promotion_money_auditor", false, "PROMOTION_MONEY_AUDITOR");
        public final static Property Promotion_money_audit_time = new Property(18, String.class, "promotion_money_audit_time", false, "PROMOTION_MONEY_AUDIT_TIME");
        public final static Property Promotion_money_items = new Property(19, String.class, "promotion_money_items", false, "PROMOTION_MONEY_ITEMS");
        /**
         * Both int columns, at ordinals 20 and 21, are NOT NULL and always bound via bindLong,
         * which widens the int without loss.
         */
        public final static Property Branch_num = new Property(20, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Promotion_item_count = new Property(21, int.class, "promotion_item_count", false, "PROMOTION_ITEM_COUNT");
        public final static Property Promotion_money_card_only = new Property(22, boolean.class, "promotion_money_card_only", false, "PROMOTION_MONEY_CARD_ONLY");
        public final static Property Promotion_money_card_type = new Property(23, String.class, "promotion_money_card_type", false, "PROMOTION_MONEY_CARD_TYPE");
        public final static Property Promotion_money_append = new Property(24, boolean.class, "promotion_money_append", false, "PROMOTION_MONEY_APPEND");
        public final static Property Promotion_money_assigned_type = new Property(25, String.class, "promotion_money_assigned_type", false, "PROMOTION_MONEY_ASSIGNED_TYPE");
        public final static Property Promotion_money_level_ids = new Property(26, String.class, "promotion_money_level_ids", false, "PROMOTION_MONEY_LEVEL_IDS");
        /**
         * The boxed Integer and Float types at ordinals 27 to 31 let these columns hold NULL, and
         * both bindValues overloads and both readEntity methods keep null as null instead of
         * turning it into zero.
         */
        public final static Property Promotion_money_price_type = new Property(27, Integer.class, "promotion_money_price_type", false, "PROMOTION_MONEY_PRICE_TYPE");
        public final static Property Promotion_money_discount = new Property(28, Float.class, "promotion_money_discount", false, "PROMOTION_MONEY_DISCOUNT");
        public final static Property Promotion_money_total_limit = new Property(29, Float.class, "promotion_money_total_limit", false, "PROMOTION_MONEY_TOTAL_LIMIT");
        public final static Property Promotion_money_branch_limit = new Property(30, Float.class, "promotion_money_branch_limit", false, "PROMOTION_MONEY_BRANCH_LIMIT");
        public final static Property Promotion_money_max_qty = new Property(31, Float.class, "promotion_money_max_qty", false, "PROMOTION_MONEY_MAX_QTY");
        public final static Property Promotion_money_card_once = new Property(32, boolean.class, "promotion_money_card_once", false, "PROMOTION_MONEY_CARD_ONCE");
        public final static Property Promotion_money_exception_day = new Property(33, String.class, "promotion_money_exception_day", false, "PROMOTION_MONEY_EXCEPTION_DAY");
        public final static Property Promotion_money_assigned_category = new Property(34, String.class, "promotion_money_assigned_category", false, "PROMOTION_MONEY_ASSIGNED_CATEGORY");
        public final static Property Promotion_money_last_edit_time = new Property(35, String.class, "promotion_money_last_edit_time", false, "PROMOTION_MONEY_LAST_EDIT_TIME");
        public final static Property Promotion_money_last_editor = new Property(36, String.class, "promotion_money_last_editor", false, "PROMOTION_MONEY_LAST_EDITOR");
        /**
         * The only boxed Boolean column, so it has three states: true is stored as 1, false as 0,
         * and null as SQL NULL. When read back, NULL gives null and any non-zero value gives true.
         */
        public final static Property Policy_item_no_in = new Property(37, Boolean.class, "policy_item_no_in", false, "POLICY_ITEM_NO_IN");
    }

    /**
     * Session passed to each loaded entity by attachEntity. It stays null when the one-argument
     * constructor is used, so entities loaded through such a DAO receive a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so daoSession stays null.
     */
    public PolicyMoneyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session in a field as well, because attachEntity needs to hand it to every entity
     * it attaches.
     */
    public PolicyMoneyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement starts "CREATE TABLE IF NOT EXISTS", and calling
        // it again on an existing table does nothing. When it is false, creating a table that
        // already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the positional contract: column n is bound at index n+1 and read at
        // offset+n. Columns backed by primitive fields are NOT NULL, and the other columns accept
        // NULL. The key is TEXT PRIMARY KEY NOT NULL, so an entity whose key is null cannot be
        // inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"POLICY_MONEY\" (" + //
                "\"PROMOTION_MONEY_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: promotion_money_no
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 1: system_book_code
                "\"PROMOTION_MONEY_DATE_FROM\" TEXT," + // 2: promotion_money_date_from
                "\"PROMOTION_MONEY_DATE_TO\" TEXT," + // 3: promotion_money_date_to
                "\"PROMOTION_MONEY_TIME_FROM\" TEXT," + // 4: promotion_money_time_from
                "\"PROMOTION_MONEY_TIME_TO\" TEXT," + // 5: promotion_money_time_to
                "\"PROMOTION_MONEY_BILL_MONEY\" REAL NOT NULL ," + // 6: promotion_money_bill_money
                "\"PROMOTION_MONEY_APPLIED_BRANCH\" TEXT," + // 7: promotion_money_applied_branch
                "\"PROMOTION_MONEY_MON_ACTIVED\" INTEGER NOT NULL ," + // 8: promotion_money_mon_actived
                "\"PROMOTION_MONEY_TUES_ACTIVED\" INTEGER NOT NULL ," + // 9: promotion_money_tues_actived
                "\"PROMOTION_MONEY_WED_ACTIVED\" INTEGER NOT NULL ," + // 10: promotion_money_wed_actived
                "\"PROMOTION_MONEY_THURS_ACTIVED\" INTEGER NOT NULL ," + // 11: promotion_money_thurs_actived
                "\"PROMOTION_MONEY_FRIDAY_ACTIVED\" INTEGER NOT NULL ," + // 12: promotion_money_friday_actived
                "\"PROMOTION_MONEY_SAT_ACTIVED\" INTEGER NOT NULL ," + // 13: promotion_money_sat_actived
                "\"PROMOTION_MONEY_SUN_ACTIVED\" INTEGER NOT NULL ," + // 14: promotion_money_sun_actived
                "\"PROMOTION_MONEY_CREATOR\" TEXT," + // 15: promotion_money_creator
                "\"PROMOTION_MONEY_CREATE_TIME\" TEXT," + // 16: promotion_money_create_time
                "\"PROMOTION_MONEY_AUDITOR\" TEXT," + // 17: promotion_money_auditor
                "\"PROMOTION_MONEY_AUDIT_TIME\" TEXT," + // 18: promotion_money_audit_time
                "\"PROMOTION_MONEY_ITEMS\" TEXT," + // 19: promotion_money_items
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 20: branch_num
                "\"PROMOTION_ITEM_COUNT\" INTEGER NOT NULL ," + // 21: promotion_item_count
                "\"PROMOTION_MONEY_CARD_ONLY\" INTEGER NOT NULL ," + // 22: promotion_money_card_only
                "\"PROMOTION_MONEY_CARD_TYPE\" TEXT," + // 23: promotion_money_card_type
                "\"PROMOTION_MONEY_APPEND\" INTEGER NOT NULL ," + // 24: promotion_money_append
                "\"PROMOTION_MONEY_ASSIGNED_TYPE\" TEXT," + // 25: promotion_money_assigned_type
                "\"PROMOTION_MONEY_LEVEL_IDS\" TEXT," + // 26: promotion_money_level_ids
                "\"PROMOTION_MONEY_PRICE_TYPE\" INTEGER," + // 27: promotion_money_price_type
                "\"PROMOTION_MONEY_DISCOUNT\" REAL," + // 28: promotion_money_discount
                "\"PROMOTION_MONEY_TOTAL_LIMIT\" REAL," + // 29: promotion_money_total_limit
                "\"PROMOTION_MONEY_BRANCH_LIMIT\" REAL," + // 30: promotion_money_branch_limit
                "\"PROMOTION_MONEY_MAX_QTY\" REAL," + // 31: promotion_money_max_qty
                "\"PROMOTION_MONEY_CARD_ONCE\" INTEGER NOT NULL ," + // 32: promotion_money_card_once
                "\"PROMOTION_MONEY_EXCEPTION_DAY\" TEXT," + // 33: promotion_money_exception_day
                "\"PROMOTION_MONEY_ASSIGNED_CATEGORY\" TEXT," + // 34: promotion_money_assigned_category
                "\"PROMOTION_MONEY_LAST_EDIT_TIME\" TEXT," + // 35: promotion_money_last_edit_time
                "\"PROMOTION_MONEY_LAST_EDITOR\" TEXT," + // 36: promotion_money_last_editor
                "\"POLICY_ITEM_NO_IN\" INTEGER);"); // 37: policy_item_no_in
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists=true gives DROP TABLE IF EXISTS "POLICY_MONEY", which does nothing
        // when the table is absent. With false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLICY_MONEY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement through greenDAO's Database abstraction.
     * Parameter n+1 receives the field at column position n. This overload and the SQLiteStatement
     * one below must bind the same values at the same indexes, or the two statement paths would
     * write different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PolicyMoney entity) {
        // Clearing first matters because statements are reused. A parameter skipped below for a
        // null field then goes in as NULL rather than keeping the value from the previous entity.
        stmt.clearBindings();
 
        // Reference-typed fields are bound only when they are non-null. A null key therefore
        // reaches the primary-key column as NULL, and the NOT NULL constraint rejects it.
        String promotion_money_no = entity.getPromotion_money_no();
        if (promotion_money_no != null) {
            stmt.bindString(1, promotion_money_no);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
 
        String promotion_money_date_from = entity.getPromotion_money_date_from();
        if (promotion_money_date_from != null) {
            stmt.bindString(3, promotion_money_date_from);
        }
 
        String promotion_money_date_to = entity.getPromotion_money_date_to();
        if (promotion_money_date_to != null) {
            stmt.bindString(4, promotion_money_date_to);
        }
 
        String promotion_money_time_from = entity.getPromotion_money_time_from();
        if (promotion_money_time_from != null) {
            stmt.bindString(5, promotion_money_time_from);
        }
 
        String promotion_money_time_to = entity.getPromotion_money_time_to();
        if (promotion_money_time_to != null) {
            stmt.bindString(6, promotion_money_time_to);
        }
        // SQLite has no float binding, so the float is widened to double. The widening is exact,
        // and reading back with getFloat gives the same float value, for example 12.5f in and
        // 12.5f out.
        stmt.bindDouble(7, entity.getPromotion_money_bill_money());
 
        String promotion_money_applied_branch = entity.getPromotion_money_applied_branch();
        if (promotion_money_applied_branch != null) {
            stmt.bindString(8, promotion_money_applied_branch);
        }
        // Booleans become 1L or 0L. For example, an entity active only on Monday binds 1 at index
        // 9 and 0 at indexes 10 to 15.
        stmt.bindLong(9, entity.getPromotion_money_mon_actived() ? 1L: 0L);
        stmt.bindLong(10, entity.getPromotion_money_tues_actived() ? 1L: 0L);
        stmt.bindLong(11, entity.getPromotion_money_wed_actived() ? 1L: 0L);
        stmt.bindLong(12, entity.getPromotion_money_thurs_actived() ? 1L: 0L);
        stmt.bindLong(13, entity.getPromotion_money_friday_actived() ? 1L: 0L);
        stmt.bindLong(14, entity.getPromotion_money_sat_actived() ? 1L: 0L);
        stmt.bindLong(15, entity.getPromotion_money_sun_actived() ? 1L: 0L);
 
        String promotion_money_creator = entity.getPromotion_money_creator();
        if (promotion_money_creator != null) {
            stmt.bindString(16, promotion_money_creator);
        }
 
        String promotion_money_create_time = entity.getPromotion_money_create_time();
        if (promotion_money_create_time != null) {
            stmt.bindString(17, promotion_money_create_time);
        }
 
        String promotion_money_auditor = entity.getPromotion_money_auditor();
        if (promotion_money_auditor != null) {
            stmt.bindString(18, promotion_money_auditor);
        }
 
        String promotion_money_audit_time = entity.getPromotion_money_audit_time();
        if (promotion_money_audit_time != null) {
            stmt.bindString(19, promotion_money_audit_time);
        }
 
        String promotion_money_items = entity.getPromotion_money_items();
        if (promotion_money_items != null) {
            stmt.bindString(20, promotion_money_items);
        }
        // Primitive int fields are always bound, even when zero, because their columns are NOT
        // NULL.
        stmt.bindLong(21, entity.getBranch_num());
        stmt.bindLong(22, entity.getPromotion_item_count());
        // Card-only flag at index 23, column position 22, stored as 1 or 0 like the day flags.
        stmt.bindLong(23, entity.getPromotion_money_card_only() ? 1L: 0L);
 
        String promotion_money_card_type = entity.getPromotion_money_card_type();
        if (promotion_money_card_type != null) {
            stmt.bindString(24, promotion_money_card_type);
        }
        // Append flag at index 25, position 24, always bound because the field is a primitive
        // boolean.
        stmt.bindLong(25, entity.getPromotion_money_append() ? 1L: 0L);
 
        String promotion_money_assigned_type = entity.getPromotion_money_assigned_type();
        if (promotion_money_assigned_type != null) {
            stmt.bindString(26, promotion_money_assigned_type);
        }
 
        String promotion_money_level_ids = entity.getPromotion_money_level_ids();
        if (promotion_money_level_ids != null) {
            stmt.bindString(27, promotion_money_level_ids);
        }
 
        // The Integer is auto-unboxed into bindLong only after the null check, which keeps the
        // unboxing from throwing on a null value.
        Integer promotion_money_price_type = entity.getPromotion_money_price_type();
        if (promotion_money_price_type != null) {
            stmt.bindLong(28, promotion_money_price_type);
        }
 
        // Boxed Floats are checked for null, then widened to double as the bill money is. A null
        // discount leaves index 29 as NULL.
        Float promotion_money_discount = entity.getPromotion_money_discount();
        if (promotion_money_discount != null) {
            stmt.bindDouble(29, promotion_money_discount);
        }
 
        Float promotion_money_total_limit = entity.getPromotion_money_total_limit();
        if (promotion_money_total_limit != null) {
            stmt.bindDouble(30, promotion_money_total_limit);
        }
 
        Float promotion_money_branch_limit = entity.getPromotion_money_branch_limit();
        if (promotion_money_branch_limit != null) {
            stmt.bindDouble(31, promotion_money_branch_limit);
        }
 
        Float promotion_money_max_qty = entity.getPromotion_money_max_qty();
        if (promotion_money_max_qty != null) {
            stmt.bindDouble(32, promotion_money_max_qty);
        }
        // Card-once flag at index 33, position 32, always bound as 1 or 0.
        stmt.bindLong(33, entity.getPromotion_money_card_once() ? 1L: 0L);
 
        String promotion_money_exception_day = entity.getPromotion_money_exception_day();
        if (promotion_money_exception_day != null) {
            stmt.bindString(34, promotion_money_exception_day);
        }
 
        String promotion_money_assigned_category = entity.getPromotion_money_assigned_category();
        if (promotion_money_assigned_category != null) {
            stmt.bindString(35, promotion_money_assigned_category);
        }
 
        String promotion_money_last_edit_time = entity.getPromotion_money_last_edit_time();
        if (promotion_money_last_edit_time != null) {
            stmt.bindString(36, promotion_money_last_edit_time);
        }
 
        String promotion_money_last_editor = entity.getPromotion_money_last_editor();
        if (promotion_money_last_editor != null) {
            stmt.bindString(37, promotion_money_last_editor);
        }
 
        // The three-state Boolean is bound as 1 or 0 only when it is non-null. Otherwise index 38
        // stays NULL from clearBindings, so null survives a write and read round trip.
        Boolean policy_item_no_in = entity.getPolicy_item_no_in();
        if (policy_item_no_in != null) {
            stmt.bindLong(38, policy_item_no_in ? 1L: 0L);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Any
     * change to one overload has to be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PolicyMoney entity) {
        // Resets all 38 parameters so that null fields skipped below bind as NULL and not as
        // leftovers from the last row.
        stmt.clearBindings();
 
        String promotion_money_no = entity.getPromotion_money_no();
        if (promotion_money_no != null) {
            stmt.bindString(1, promotion_money_no);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
 
        String promotion_money_date_from = entity.getPromotion_money_date_from();
        if (promotion_money_date_from != null) {
            stmt.bindString(3, promotion_money_date_from);
        }
 
        String promotion_money_date_to = entity.getPromotion_money_date_to();
        if (promotion_money_date_to != null) {
            stmt.bindString(4, promotion_money_date_to);
        }
 
        String promotion_money_time_from = entity.getPromotion_money_time_from();
        if (promotion_money_time_from != null) {
            stmt.bindString(5, promotion_money_time_from);
        }
 
        String promotion_money_time_to = entity.getPromotion_money_time_to();
        if (promotion_money_time_to != null) {
            stmt.bindString(6, promotion_money_time_to);
        }
        // Widened from float to double for the REAL column, exactly as in the other overload.
        stmt.bindDouble(7, entity.getPromotion_money_bill_money());
 
        String promotion_money_applied_branch = entity.getPromotion_money_applied_branch();
        if (promotion_money_applied_branch != null) {
            stmt.bindString(8, promotion_money_applied_branch);
        }
        // Day flags at indexes 9 to 15 as 1 or 0, matching column positions 8 to 14.
        stmt.bindLong(9, entity.getPromotion_money_mon_actived() ? 1L: 0L);
        stmt.bindLong(10, entity.getPromotion_money_tues_actived() ? 1L: 0L);
        stmt.bindLong(11, entity.getPromotion_money_wed_actived() ? 1L: 0L);
        stmt.bindLong(12, entity.getPromotion_money_thurs_actived() ? 1L: 0L);
        stmt.bindLong(13, entity.getPromotion_money_friday_actived() ? 1L: 0L);
        stmt.bindLong(14, entity.getPromotion_money_sat_actived() ? 1L: 0L);
        stmt.bindLong(15, entity.getPromotion_money_sun_actived() ? 1L: 0L);
 
        String promotion_money_creator = entity.getPromotion_money_creator();
        if (promotion_money_creator != null) {
            stmt.bindString(16, promotion_money_creator);
        }
 
        String promotion_money_create_time = entity.getPromotion_money_create_time();
        if (promotion_money_create_time != null) {
            stmt.bindString(17, promotion_money_create_time);
        }
 
        String promotion_money_auditor = entity.getPromotion_money_auditor();
        if (promotion_money_auditor != null) {
            stmt.bindString(18, promotion_money_auditor);
        }
 
        String promotion_money_audit_time = entity.getPromotion_money_audit_time();
        if (promotion_money_audit_time != null) {
            stmt.bindString(19, promotion_money_audit_time);
        }
 
        String promotion_money_items = entity.getPromotion_money_items();
        if (promotion_money_items != null) {
            stmt.bindString(20, promotion_money_items);
        }
        // Integer columns at indexes 21 and 22, always bound.
        stmt.bindLong(21, entity.getBranch_num());
        stmt.bindLong(22, entity.getPromotion_item_count());
        stmt.bindLong(23, entity.getPromotion_money_card_only() ? 1L: 0L);
 
        String promotion_money_card_type = entity.getPromotion_money_card_type();
        if (promotion_money_card_type != null) {
            stmt.bindString(24, promotion_money_card_type);
        }
        stmt.bindLong(25, entity.getPromotion_money_append() ? 1L: 0L);
 
        String promotion_money_assigned_type = entity.getPromotion_money_assigned_type();
        if (promotion_money_assigned_type != null) {
            stmt.bindString(26, promotion_money_assigned_type);
        }
 
        String promotion_money_level_ids = entity.getPromotion_money_level_ids();
        if (promotion_money_level_ids != null) {
            stmt.bindString(27, promotion_money_level_ids);
        }
 
        // Null-checked before unboxing, so NULL is kept for an absent price type.
        Integer promotion_money_price_type = entity.getPromotion_money_price_type();
        if (promotion_money_price_type != null) {
            stmt.bindLong(28, promotion_money_price_type);
        }
 
        Float promotion_money_discount = entity.getPromotion_money_discount();
        if (promotion_money_discount != null) {
            stmt.bindDouble(29, promotion_money_discount);
        }
 
        Float promotion_money_total_limit = entity.getPromotion_money_total_limit();
        if (promotion_money_total_limit != null) {
            stmt.bindDouble(30, promotion_money_total_limit);
        }
 
        Float promotion_money_branch_limit = entity.getPromotion_money_branch_limit();
        if (promotion_money_branch_limit != null) {
            stmt.bindDouble(31, promotion_money_branch_limit);
        }
 
        Float promotion_money_max_qty = entity.getPromotion_money_max_qty();
        if (promotion_money_max_qty != null) {
            stmt.bindDouble(32, promotion_money_max_qty);
        }
        // Card-once flag, always bound because the column is NOT NULL.
        stmt.bindLong(33, entity.getPromotion_money_card_once() ? 1L: 0L);
 
        String promotion_money_exception_day = entity.getPromotion_money_exception_day();
        if (promotion_money_exception_day != null) {
            stmt.bindString(34, promotion_money_exception_day);
        }
 
        String promotion_money_assigned_category = entity.getPromotion_money_assigned_category();
        if (promotion_money_assigned_category != null) {
            stmt.bindString(35, promotion_money_assigned_category);
        }
 
        String promotion_money_last_edit_time = entity.getPromotion_money_last_edit_time();
        if (promotion_money_last_edit_time != null) {
            stmt.bindString(36, promotion_money_last_edit_time);
        }
 
        String promotion_money_last_editor = entity.getPromotion_money_last_editor();
        if (promotion_money_last_editor != null) {
            stmt.bindString(37, promotion_money_last_editor);
        }
 
        // Keeps the three-state Boolean. Null leaves index 38 unbound and therefore NULL.
        Boolean policy_item_no_in = entity.getPolicy_item_no_in();
        if (policy_item_no_in != null) {
            stmt.bindLong(38, policy_item_no_in ? 1L: 0L);
        }
    }

    /**
     * Called by greenDAO when an entity is attached to this DAO. After the base class does its
     * work, the entity receives this DAO's session, which is null if the one-argument constructor
     * was used.
     */
    @Override
    protected final void attachEntity(PolicyMoney entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key, which is the first of this table's columns. offset is where
     * those columns start in the cursor row, so with offset 0 the key is column 0. A NULL key
     * column gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PolicyMoney readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose arguments must follow
        // column positions 0 to 37. A change in the constructor's parameter order would put values
        // into the wrong fields without any compile error where the types agree. For nullable
        // columns, isNull is checked first so that NULL becomes null. Primitive columns are read
        // directly, and flags are read with getShort, where any non-zero value means true.
        PolicyMoney entity = new PolicyMoney( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // promotion_money_no
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // system_book_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // promotion_money_date_from
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // promotion_money_date_to
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // promotion_money_time_from
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // promotion_money_time_to
            cursor.getFloat(offset + 6), // promotion_money_bill_money
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // promotion_money_applied_branch
            cursor.getShort(offset + 8) != 0, // promotion_money_mon_actived
            cursor.getShort(offset + 9) != 0, // promotion_money_tues_actived
            cursor.getShort(offset + 10) != 0, // promotion_money_wed_actived
            cursor.getShort(offset + 11) != 0, // promotion_money_thurs_actived
            cursor.getShort(offset + 12) != 0, // promotion_money_friday_actived
            cursor.getShort(offset + 13) != 0, // promotion_money_sat_actived
            cursor.getShort(offset + 14) != 0, // promotion_money_sun_actived
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // promotion_money_creator
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // promotion_money_create_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // promotion_money_auditor
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // promotion_money_audit_time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // promotion_money_items
            cursor.getInt(offset + 20), // branch_num
            cursor.getInt(offset + 21), // promotion_item_count
            cursor.getShort(offset + 22) != 0, // promotion_money_card_only
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // promotion_money_card_type
            cursor.getShort(offset + 24) != 0, // promotion_money_append
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // promotion_money_assigned_type
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // promotion_money_level_ids
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // promotion_money_price_type
            cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28), // promotion_money_discount
            cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29), // promotion_money_total_limit
            cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30), // promotion_money_branch_limit
            cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31), // promotion_money_max_qty
            cursor.getShort(offset + 32) != 0, // promotion_money_card_once
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // promotion_money_exception_day
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // promotion_money_assigned_category
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // promotion_money_last_edit_time
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // promotion_money_last_editor
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0 // policy_item_no_in
        );
        // Returns an entity that is not yet attached; attaching it to the session is left to the
        // caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PolicyMoney entity, int offset) {
        // Overwrites every field of an existing entity in place from the row, including the key. A
        // nullable field is set to null when its column is NULL, rather than being left unchanged.
        entity.setPromotion_money_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSystem_book_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPromotion_money_date_from(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPromotion_money_date_to(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPromotion_money_time_from(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPromotion_money_time_to(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Primitive columns are read without an isNull check, since their NOT NULL constraint
        // means a stored row always has a value.
        entity.setPromotion_money_bill_money(cursor.getFloat(offset + 6));
        entity.setPromotion_money_applied_branch(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A stored 1 becomes true and a stored 0 becomes false. Any other non-zero value also
        // becomes true.
        entity.setPromotion_money_mon_actived(cursor.getShort(offset + 8) != 0);
        entity.setPromotion_money_tues_actived(cursor.getShort(offset + 9) != 0);
        entity.setPromotion_money_wed_actived(cursor.getShort(offset + 10) != 0);
        entity.setPromotion_money_thurs_actived(cursor.getShort(offset + 11) != 0);
        entity.setPromotion_money_friday_actived(cursor.getShort(offset + 12) != 0);
        entity.setPromotion_money_sat_actived(cursor.getShort(offset + 13) != 0);
        entity.setPromotion_money_sun_actived(cursor.getShort(offset + 14) != 0);
        entity.setPromotion_money_creator(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPromotion_money_create_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPromotion_money_auditor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPromotion_money_audit_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPromotion_money_items(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBranch_num(cursor.getInt(offset + 20));
        entity.setPromotion_item_count(cursor.getInt(offset + 21));
        entity.setPromotion_money_card_only(cursor.getShort(offset + 22) != 0);
        entity.setPromotion_money_card_type(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPromotion_money_append(cursor.getShort(offset + 24) != 0);
        entity.setPromotion_money_assigned_type(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPromotion_money_level_ids(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Boxed columns keep NULL as null, so a row with no discount reads back as a null Float
        // rather than 0.
        entity.setPromotion_money_price_type(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setPromotion_money_discount(cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28));
        entity.setPromotion_money_total_limit(cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29));
        entity.setPromotion_money_branch_limit(cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30));
        entity.setPromotion_money_max_qty(cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31));
        entity.setPromotion_money_card_once(cursor.getShort(offset + 32) != 0);
        entity.setPromotion_money_exception_day(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPromotion_money_assigned_category(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPromotion_money_last_edit_time(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPromotion_money_last_editor(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // Three-state read: NULL gives null, 0 gives false, and anything else gives true.
        entity.setPolicy_item_no_in(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PolicyMoney entity, long rowId) {
        // The key is the entity's own PROMOTION_MONEY_NO string, not a generated id, so the SQLite
        // rowId from the insert is ignored and the existing key is returned unchanged.
        return entity.getPromotion_money_no();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PolicyMoney entity) {
        // Returns null for a null entity instead of dereferencing it, so callers can pass a
        // possibly absent entity.
        if(entity != null) {
            return entity.getPromotion_money_no();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PolicyMoney entity) {
        // An entity counts as having a key only when PROMOTION_MONEY_NO is non-null. Any non-null
        // string counts, including an empty one.
        return entity.getPromotion_money_no() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated in place and
        // refreshed through readEntity(cursor, entity, offset).
        return true;
    }
    
}
