/*
 * Maps PolicyPresent entities to rows of the POLICY_PRESENT SQLite table through greenDAO's
 * AbstractDao, keyed by the text column POLICY_PRESENT_NO. Writes go through one of the two
 * bindValues overloads, which copy the 31 entity fields into statement parameters 1 to 31. Reads
 * go through readEntity, which pulls the same fields back from cursor columns offset+0 to
 * offset+30. The ordinals in Properties, the column list in createTable, the bind positions and
 * the cursor indexes must all keep the same order, because every method finds a column by its
 * position rather than by its name. When the DAO is built with a DaoSession, each attached entity
 * is handed that session in attachEntity.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PolicyPresent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POLICY_PRESENT".
*/
public class PolicyPresentDao extends AbstractDao<PolicyPresent, String> {

    /**
     * Table name that greenDAO uses in its generated SQL; it must match the quoted name that
     * createTable and dropTable write out literally, since they do not read this constant.
     */
    public static final String TABLENAME = "POLICY_PRESENT";

    /**
     * Properties of entity PolicyPresent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as the primary key (fourth argument true). Each
         * ordinal is both the cursor index relative to offset and one less than the bind position,
         * so item_num, with ordinal 1, is bound at parameter 2 and read from offset+1.
         */
        public final static Property Policy_present_no = new Property(0, String.class, "policy_present_no", true, "POLICY_PRESENT_NO");
        /**
         * Primitive int property, so its column is declared NOT NULL, bindValues always binds it,
         * and readEntity reads it with no isNull check.
         */
        public final static Property Item_num = new Property(1, int.class, "item_num", false, "ITEM_NUM");
        public final static Property System_book_code = new Property(2, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        public final static Property Policy_present_date_from = new Property(3, String.class, "policy_present_date_from", false, "POLICY_PRESENT_DATE_FROM");
        public final static Property Policy_present_date_to = new Property(4, String.class, "policy_present_date_to", false, "POLICY_PRESENT_DATE_TO");
        public final static Property Policy_present_time_from = new Property(5, String.class, "policy_present_time_from", false, "POLICY_PRESENT_TIME_FROM");
        public final static Property Policy_present_time_to = new Property(6, String.class, "policy_present_time_to", false, "POLICY_PRESENT_TIME_TO");
        public final static Property Policy_present_applied_branch = new Property(7, String.class, "policy_present_applied_branch", false, "POLICY_PRESENT_APPLIED_BRANCH");
        /**
         * The seven weekday flags (ordinals 8 to 14) are primitive booleans kept in INTEGER NOT
         * NULL columns that hold 1 or 0. For example, a true Monday flag is bound as 1L and read
         * back as getShort(...) != 0, so any non-zero stored value becomes true.
         */
        public final static Property Policy_present_mon_actived = new Property(8, boolean.class, "policy_present_mon_actived", false, "POLICY_PRESENT_MON_ACTIVED");
        public final static Property Policy_present_tues_actived = new Property(9, boolean.class, "policy_present_tues_actived", false, "POLICY_PRESENT_TUES_ACTIVED");
        public final static Property Policy_present_wed_actived = new Property(10, boolean.class, "policy_present_wed_actived", false, "POLICY_PRESENT_WED_ACTIVED");
        public final static Property Policy_present_thurs_actived = new Property(11, boolean.class, "policy_present_thurs_actived", false, "POLICY_PRESENT_THURS_ACTIVED");
        public final static Property Policy_present_friday_actived = new Property(12, boolean.class, "policy_present_friday_actived", false, "POLICY_PRESENT_FRIDAY_ACTIVED");
        public final static Property Policy_present_sat_actived = new Property(13, boolean.class, "policy_present_sat_actived", false, "POLICY_PRESENT_SAT_ACTIVED");
        public final static Property Policy_present_sun_actived = new Property(14, boolean.class, "policy_present_sun_actived", false, "POLICY_PRESENT_SUN_ACTIVED");
        public final static Property Policy_present_creator = new Property(15, String.class, "policy_present_creator", false, "POLICY_PRESENT_CREATOR");
        public final static Property Policy_present_create_time = new Property(16, String.class, "policy_present_create_time", false, "POLICY_PRESENT_CREATE_TIME");
        public final static Property Policy_present_auditor = new Property(17, String.class, "policy_present_auditor", false, "POLICY_PRESENT_AUDITOR");
        public final static Property Policy_present_audit_time = new Property(18, String.class, "policy_present_audit_time", false, "POLICY_PRESENT_AUDIT_TIME");
        /**
         * Primitive float kept in a REAL NOT NULL column. It is written with bindDouble, which
         * widens it, and read back with getFloat, so a value such as 12.5f round-trips unchanged.
         */
        public final static Property Policy_present_sale_amount = new Property(19, float.class, "policy_present_sale_amount", false, "POLICY_PRESENT_SALE_AMOUNT");
        /**
         * Like item_num, a primitive int that is bound unconditionally, here at parameter 21, and
         * read from offset+20.
         */
        public final static Property Branch_num = new Property(20, int.class, "branch_num", false, "BRANCH_NUM");
        /**
         * Second primitive float, bound at parameter 22 with bindDouble and read from offset+21
         * with getFloat.
         */
        public final static Property Policy_present_item_count = new Property(21, float.class, "policy_present_item_count", false, "POLICY_PRESENT_ITEM_COUNT");
        /**
         * Primitive boolean outside the weekday block, stored as 1 or 0 at parameter 23.
         */
        public final static Property Policy_present_card_only = new Property(22, boolean.class, "policy_present_card_only", false, "POLICY_PRESENT_CARD_ONLY");
        public final static Property Policy_present_card_type = new Property(23, String.class, "policy_present_card_type", false, "POLICY_PRESENT_CARD_TYPE");
        public final static Property Policy_present_last_edit_time = new Property(24, String.class, "policy_present_last_edit_time", false, "POLICY_PRESENT_LAST_EDIT_TIME");
        public final static Property Policy_present_last_editor = new Property(25, String.class, "policy_present_last_editor", false, "POLICY_PRESENT_LAST_EDITOR");
        public final static Property Policy_present_level_ids = new Property(26, String.class, "policy_present_level_ids", false, "POLICY_PRESENT_LEVEL_IDS");
        public final static Property Policy_present_type = new Property(27, String.class, "policy_present_type", false, "POLICY_PRESENT_TYPE");
        public final static Property Policy_present_exception_day = new Property(28, String.class, "policy_present_exception_day", false, "POLICY_PRESENT_EXCEPTION_DAY");
        /**
         * Uses the wrapper type Boolean, so unlike the primitive flags its INTEGER column allows
         * NULL. A null value stays null on both write and read instead of collapsing to false.
         */
        public final static Property Weight_item_by_piece_present = new Property(29, Boolean.class, "weight_item_by_piece_present", false, "WEIGHT_ITEM_BY_PIECE_PRESENT");
        /**
         * Wrapper Float in the last column (ordinal 30, parameter 31). The REAL column is
         * nullable, so null stays null, while 2.5f is stored as 2.5 and read back as 2.5f.
         */
        public final static Property Policy_present_free_amount = new Property(30, Float.class, "policy_present_free_amount", false, "POLICY_PRESENT_FREE_AMOUNT");
    }

    /**
     * Session passed to every attached entity; it stays null when the one-argument constructor is
     * used, and attachEntity then hands null to the entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so daoSession stays null for its lifetime.
     */
    public PolicyPresentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used when the DAO belongs to a session. The session goes to the superclass and
     * is also kept in this class, because attachEntity reads it for every entity.
     */
    public PolicyPresentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here sets the layout that bindValues and readEntity rely on. Primitive
        // Java fields get NOT NULL columns, while String and wrapper fields stay nullable. The key
        // is a TEXT primary key, so greenDAO identifies rows by that string and not by SQLite's
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"POLICY_PRESENT\" (" + //
                "\"POLICY_PRESENT_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: policy_present_no
                "\"ITEM_NUM\" INTEGER NOT NULL ," + // 1: item_num
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 2: system_book_code
                "\"POLICY_PRESENT_DATE_FROM\" TEXT," + // 3: policy_present_date_from
                "\"POLICY_PRESENT_DATE_TO\" TEXT," + // 4: policy_present_date_to
                "\"POLICY_PRESENT_TIME_FROM\" TEXT," + // 5: policy_present_time_from
                "\"POLICY_PRESENT_TIME_TO\" TEXT," + // 6: policy_present_time_to
                "\"POLICY_PRESENT_APPLIED_BRANCH\" TEXT," + // 7: policy_present_applied_branch
                "\"POLICY_PRESENT_MON_ACTIVED\" INTEGER NOT NULL ," + // 8: policy_present_mon_actived
                "\"POLICY_PRESENT_TUES_ACTIVED\" INTEGER NOT NULL ," + // 9: policy_present_tues_actived
                "\"POLICY_PRESENT_WED_ACTIVED\" INTEGER NOT NULL ," + // 10: policy_present_wed_actived
                "\"POLICY_PRESENT_THURS_ACTIVED\" INTEGER NOT NULL ," + // 11: policy_present_thurs_actived
                "\"POLICY_PRESENT_FRIDAY_ACTIVED\" INTEGER NOT NULL ," + // 12: policy_present_friday_actived
                "\"POLICY_PRESENT_SAT_ACTIVED\" INTEGER NOT NULL ," + // 13: policy_present_sat_actived
                "\"POLICY_PRESENT_SUN_ACTIVED\" INTEGER NOT NULL ," + // 14: policy_present_sun_actived
                "\"POLICY_PRESENT_CREATOR\" TEXT," + // 15: policy_present_creator
                "\"POLICY_PRESENT_CREATE_TIME\" TEXT," + // 16: policy_present_create_time
                "\"POLICY_PRESENT_AUDITOR\" TEXT," + // 17: policy_present_auditor
                "\"POLICY_PRESENT_AUDIT_TIME\" TEXT," + // 18: policy_present_audit_time
                "\"POLICY_PRESENT_SALE_AMOUNT\" REAL NOT NULL ," + // 19: policy_present_sale_amount
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 20: branch_num
                "\"POLICY_PRESENT_ITEM_COUNT\" REAL NOT NULL ," + // 21: policy_present_item_count
                "\"POLICY_PRESENT_CARD_ONLY\" INTEGER NOT NULL ," + // 22: policy_present_card_only
                "\"POLICY_PRESENT_CARD_TYPE\" TEXT," + // 23: policy_present_card_type
                "\"POLICY_PRESENT_LAST_EDIT_TIME\" TEXT," + // 24: policy_present_last_edit_time
                "\"POLICY_PRESENT_LAST_EDITOR\" TEXT," + // 25: policy_present_last_editor
                "\"POLICY_PRESENT_LEVEL_IDS\" TEXT," + // 26: policy_present_level_ids
                "\"POLICY_PRESENT_TYPE\" TEXT," + // 27: policy_present_type
                "\"POLICY_PRESENT_EXCEPTION_DAY\" TEXT," + // 28: policy_present_exception_day
                "\"WEIGHT_ITEM_BY_PIECE_PRESENT\" INTEGER," + // 29: weight_item_by_piece_present
                "\"POLICY_PRESENT_FREE_AMOUNT\" REAL);"); // 30: policy_present_free_amount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it is skipped. In either case every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLICY_PRESENT\"";
        db.execSQL(sql);
    }

    /**
     * Variant used when greenDAO works through its own Database wrapper; it must bind exactly the
     * same positions as the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PolicyPresent entity) {
        // Statements are reused across rows, so clearing first resets every parameter to NULL.
        // Without this step, a null field that is skipped below would keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        // The key is bound only when it is non-null. A null key leaves parameter 1 NULL, which the
        // NOT NULL primary key rejects, so an entity must carry a key before it is inserted.
        String policy_present_no = entity.getPolicy_present_no();
        if (policy_present_no != null) {
            stmt.bindString(1, policy_present_no);
        }
        // Primitive fields are bound with no null check because they cannot be null.
        stmt.bindLong(2, entity.getItem_num());
 
        // Each nullable string follows the same pattern. When it is null it is skipped, so the
        // parameter stays NULL from clearBindings; otherwise it is bound at its ordinal plus one,
        // so system_book_code (ordinal 2) goes to parameter 3.
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(3, system_book_code);
        }
 
        String policy_present_date_from = entity.getPolicy_present_date_from();
        if (policy_present_date_from != null) {
            stmt.bindString(4, policy_present_date_from);
        }
 
        String policy_present_date_to = entity.getPolicy_present_date_to();
        if (policy_present_date_to != null) {
            stmt.bindString(5, policy_present_date_to);
        }
 
        String policy_present_time_from = entity.getPolicy_present_time_from();
        if (policy_present_time_from != null) {
            stmt.bindString(6, policy_present_time_from);
        }
 
        String policy_present_time_to = entity.getPolicy_present_time_to();
        if (policy_present_time_to != null) {
            stmt.bindString(7, policy_present_time_to);
        }
 
        String policy_present_applied_branch = entity.getPolicy_present_applied_branch();
        if (policy_present_applied_branch != null) {
            stmt.bindString(8, policy_present_applied_branch);
        }
        // Booleans become 1L or 0L because SQLite has no boolean type; parameters 9 to 15 hold
        // Monday through Sunday in that order.
        stmt.bindLong(9, entity.getPolicy_present_mon_actived() ? 1L: 0L);
        stmt.bindLong(10, entity.getPolicy_present_tues_actived() ? 1L: 0L);
        stmt.bindLong(11, entity.getPolicy_present_wed_actived() ? 1L: 0L);
        stmt.bindLong(12, entity.getPolicy_present_thurs_actived() ? 1L: 0L);
        stmt.bindLong(13, entity.getPolicy_present_friday_actived() ? 1L: 0L);
        stmt.bindLong(14, entity.getPolicy_present_sat_actived() ? 1L: 0L);
        stmt.bindLong(15, entity.getPolicy_present_sun_actived() ? 1L: 0L);
 
        String policy_present_creator = entity.getPolicy_present_creator();
        if (policy_present_creator != null) {
            stmt.bindString(16, policy_present_creator);
        }
 
        String policy_present_create_time = entity.getPolicy_present_create_time();
        if (policy_present_create_time != null) {
            stmt.bindString(17, policy_present_create_time);
        }
 
        String policy_present_auditor = entity.getPolicy_present_auditor();
        if (policy_present_auditor != null) {
            stmt.bindString(18, policy_present_auditor);
        }
 
        String policy_present_audit_time = entity.getPolicy_present_audit_time();
        if (policy_present_audit_time != null) {
            stmt.bindString(19, policy_present_audit_time);
        }
        // Floats are widened to double for bindDouble. Since the REAL column holds a double, the
        // value is stored exactly, and getFloat later narrows it back to the same float.
        stmt.bindDouble(20, entity.getPolicy_present_sale_amount());
        stmt.bindLong(21, entity.getBranch_num());
        stmt.bindDouble(22, entity.getPolicy_present_item_count());
        // Card-only flag, stored as 1L or 0L at parameter 23.
        stmt.bindLong(23, entity.getPolicy_present_card_only() ? 1L: 0L);
 
        String policy_present_card_type = entity.getPolicy_present_card_type();
        if (policy_present_card_type != null) {
            stmt.bindString(24, policy_present_card_type);
        }
 
        String policy_present_last_edit_time = entity.getPolicy_present_last_edit_time();
        if (policy_present_last_edit_time != null) {
            stmt.bindString(25, policy_present_last_edit_time);
        }
 
        String policy_present_last_editor = entity.getPolicy_present_last_editor();
        if (policy_present_last_editor != null) {
            stmt.bindString(26, policy_present_last_editor);
        }
 
        String policy_present_level_ids = entity.getPolicy_present_level_ids();
        if (policy_present_level_ids != null) {
            stmt.bindString(27, policy_present_level_ids);
        }
 
        String policy_present_type = entity.getPolicy_present_type();
        if (policy_present_type != null) {
            stmt.bindString(28, policy_present_type);
        }
 
        String policy_present_exception_day = entity.getPolicy_present_exception_day();
        if (policy_present_exception_day != null) {
            stmt.bindString(29, policy_present_exception_day);
        }
 
        // Boolean wrapper: when it is null, parameter 30 is left unbound, so the column stores
        // NULL rather than 0 and readEntity can return null again.
        Boolean weight_item_by_piece_present = entity.getWeight_item_by_piece_present();
        if (weight_item_by_piece_present != null) {
            // Unboxing happens only after the null check, which keeps a null wrapper from
            // throwing.
            stmt.bindLong(30, weight_item_by_piece_present ? 1L: 0L);
        }
 
        // The Float wrapper gets the same null handling at the last parameter, 31; a non-null
        // value is unboxed and widened to double.
        Float policy_present_free_amount = entity.getPolicy_present_free_amount();
        if (policy_present_free_amount != null) {
            stmt.bindDouble(31, policy_present_free_amount);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against the platform SQLiteStatement.
     * Any column change must be made the same way in both methods, or rows would be written with
     * different layouts depending on which path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PolicyPresent entity) {
        // Resets leftover bindings from the previous use of this reused statement, so skipped
        // nullable fields end up as NULL.
        stmt.clearBindings();
 
        String policy_present_no = entity.getPolicy_present_no();
        if (policy_present_no != null) {
            stmt.bindString(1, policy_present_no);
        }
        stmt.bindLong(2, entity.getItem_num());
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(3, system_book_code);
        }
 
        String policy_present_date_from = entity.getPolicy_present_date_from();
        if (policy_present_date_from != null) {
            stmt.bindString(4, policy_present_date_from);
        }
 
        String policy_present_date_to = entity.getPolicy_present_date_to();
        if (policy_present_date_to != null) {
            stmt.bindString(5, policy_present_date_to);
        }
 
        String policy_present_time_from = entity.getPolicy_present_time_from();
        if (policy_present_time_from != null) {
            stmt.bindString(6, policy_present_time_from);
        }
 
        String policy_present_time_to = entity.getPolicy_present_time_to();
        if (policy_present_time_to != null) {
            stmt.bindString(7, policy_present_time_to);
        }
 
        String policy_present_applied_branch = entity.getPolicy_present_applied_branch();
        if (policy_present_applied_branch != null) {
            stmt.bindString(8, policy_present_applied_branch);
        }
        // Weekday flags at parameters 9 to 15, as 1L or 0L, in the same order as the other
        // overload.
        stmt.bindLong(9, entity.getPolicy_present_mon_actived() ? 1L: 0L);
        stmt.bindLong(10, entity.getPolicy_present_tues_actived() ? 1L: 0L);
        stmt.bindLong(11, entity.getPolicy_present_wed_actived() ? 1L: 0L);
        stmt.bindLong(12, entity.getPolicy_present_thurs_actived() ? 1L: 0L);
        stmt.bindLong(13, entity.getPolicy_present_friday_actived() ? 1L: 0L);
        stmt.bindLong(14, entity.getPolicy_present_sat_actived() ? 1L: 0L);
        stmt.bindLong(15, entity.getPolicy_present_sun_actived() ? 1L: 0L);
 
        String policy_present_creator = entity.getPolicy_present_creator();
        if (policy_present_creator != null) {
            stmt.bindString(16, policy_present_creator);
        }
 
        String policy_present_create_time = entity.getPolicy_present_create_time();
        if (policy_present_create_time != null) {
            stmt.bindString(17, policy_present_create_time);
        }
 
        String policy_present_auditor = entity.getPolicy_present_auditor();
        if (policy_present_auditor != null) {
            stmt.bindString(18, policy_present_auditor);
        }
 
        String policy_present_audit_time = entity.getPolicy_present_audit_time();
        if (policy_present_audit_time != null) {
            stmt.bindString(19, policy_present_audit_time);
        }
        // sale_amount at 20, branch_num at 21 and item_count at 22, mirroring the other overload
        // position for position.
        stmt.bindDouble(20, entity.getPolicy_present_sale_amount());
        stmt.bindLong(21, entity.getBranch_num());
        stmt.bindDouble(22, entity.getPolicy_present_item_count());
        stmt.bindLong(23, entity.getPolicy_present_card_only() ? 1L: 0L);
 
        String policy_present_card_type = entity.getPolicy_present_card_type();
        if (policy_present_card_type != null) {
            stmt.bindString(24, policy_present_card_type);
        }
 
        String policy_present_last_edit_time = entity.getPolicy_present_last_edit_time();
        if (policy_present_last_edit_time != null) {
            stmt.bindString(25, policy_present_last_edit_time);
        }
 
        String policy_present_last_editor = entity.getPolicy_present_last_editor();
        if (policy_present_last_editor != null) {
            stmt.bindString(26, policy_present_last_editor);
        }
 
        String policy_present_level_ids = entity.getPolicy_present_level_ids();
        if (policy_present_level_ids != null) {
            stmt.bindString(27, policy_present_level_ids);
        }
 
        String policy_present_type = entity.getPolicy_present_type();
        if (policy_present_type != null) {
            stmt.bindString(28, policy_present_type);
        }
 
        String policy_present_exception_day = entity.getPolicy_present_exception_day();
        if (policy_present_exception_day != null) {
            stmt.bindString(29, policy_present_exception_day);
        }
 
        // Nullable Boolean: it is left unbound when null so that the column holds NULL and not
        // false.
        Boolean weight_item_by_piece_present = entity.getWeight_item_by_piece_present();
        if (weight_item_by_piece_present != null) {
            stmt.bindLong(30, weight_item_by_piece_present ? 1L: 0L);
        }
 
        // Nullable Float at the final parameter, 31; it is skipped when null.
        Float policy_present_free_amount = entity.getPolicy_present_free_amount();
        if (policy_present_free_amount != null) {
            stmt.bindDouble(31, policy_present_free_amount);
        }
    }

    /**
     * Called by greenDAO for entities it loads or stores. Besides the superclass work, it gives
     * the entity this DAO's session, which is null if the session-less constructor was used.
     */
    @Override
    protected final void attachEntity(PolicyPresent entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at offset and returns null for a NULL cell, so the key can be
     * taken from a row without building a whole entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PolicyPresent readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 31 consecutive cursor columns starting at offset. The offset
        // lets the same layout be read when these columns come after others in a joined row; with
        // offset 5, for example, the sale amount is read from column 24. Nullable columns are
        // checked with isNull first so they come back as null, and primitive columns are read
        // directly.
        PolicyPresent entity = new PolicyPresent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // policy_present_no
            cursor.getInt(offset + 1), // item_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // system_book_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // policy_present_date_from
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // policy_present_date_to
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // policy_present_time_from
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // policy_present_time_to
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // policy_present_applied_branch
            cursor.getShort(offset + 8) != 0, // policy_present_mon_actived
            cursor.getShort(offset + 9) != 0, // policy_present_tues_actived
            cursor.getShort(offset + 10) != 0, // policy_present_wed_actived
            cursor.getShort(offset + 11) != 0, // policy_present_thurs_actived
            cursor.getShort(offset + 12) != 0, // policy_present_friday_actived
            cursor.getShort(offset + 13) != 0, // policy_present_sat_actived
            cursor.getShort(offset + 14) != 0, // policy_present_sun_actived
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // policy_present_creator
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // policy_present_create_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // policy_present_auditor
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // policy_present_audit_time
            cursor.getFloat(offset + 19), // policy_present_sale_amount
            cursor.getInt(offset + 20), // branch_num
            cursor.getFloat(offset + 21), // policy_present_item_count
            cursor.getShort(offset + 22) != 0, // policy_present_card_only
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // policy_present_card_type
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // policy_present_last_edit_time
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // policy_present_last_editor
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // policy_present_level_ids
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // policy_present_type
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // policy_present_exception_day
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // weight_item_by_piece_present
            cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30) // policy_present_free_amount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PolicyPresent entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity, so any column change must be applied to both.
        entity.setPolicy_present_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setItem_num(cursor.getInt(offset + 1));
        entity.setSystem_book_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPolicy_present_date_from(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPolicy_present_date_to(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPolicy_present_time_from(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPolicy_present_time_to(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPolicy_present_applied_branch(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value counts as true, because the test is getShort(...) != 0.
        entity.setPolicy_present_mon_actived(cursor.getShort(offset + 8) != 0);
        entity.setPolicy_present_tues_actived(cursor.getShort(offset + 9) != 0);
        entity.setPolicy_present_wed_actived(cursor.getShort(offset + 10) != 0);
        entity.setPolicy_present_thurs_actived(cursor.getShort(offset + 11) != 0);
        entity.setPolicy_present_friday_actived(cursor.getShort(offset + 12) != 0);
        entity.setPolicy_present_sat_actived(cursor.getShort(offset + 13) != 0);
        entity.setPolicy_present_sun_actived(cursor.getShort(offset + 14) != 0);
        entity.setPolicy_present_creator(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPolicy_present_create_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPolicy_present_auditor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPolicy_present_audit_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPolicy_present_sale_amount(cursor.getFloat(offset + 19));
        entity.setBranch_num(cursor.getInt(offset + 20));
        entity.setPolicy_present_item_count(cursor.getFloat(offset + 21));
        entity.setPolicy_present_card_only(cursor.getShort(offset + 22) != 0);
        entity.setPolicy_present_card_type(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPolicy_present_last_edit_time(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPolicy_present_last_editor(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPolicy_present_level_ids(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPolicy_present_type(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPolicy_present_exception_day(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // The isNull check keeps NULL apart from false; without it a NULL cell would not come back
        // as null.
        entity.setWeight_item_by_piece_present(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setPolicy_present_free_amount(cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PolicyPresent entity, long rowId) {
        // The key is the entity's own string and is not generated by SQLite, so the rowId from the
        // insert is ignored and the key is returned unchanged.
        return entity.getPolicy_present_no();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PolicyPresent entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPolicy_present_no();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PolicyPresent entity) {
        // Unlike getKey, this reads from the entity directly, so it needs a non-null entity; an
        // entity whose key is null is reported as having no key.
        return entity.getPolicy_present_no() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh on these entities, which matches the
        // writable key column.
        return true;
    }
    
}
