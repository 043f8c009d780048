/*
 * Maps Branch objects to and from rows of the SQLite table BRANCH through greenDAO's AbstractDao,
 * using branch_num as the Long primary key. createTable and dropTable manage the schema. The
 * bindValues overloads copy an entity's fields into an insert or update statement, and the
 * readEntity methods rebuild fields from a cursor row. Every path relies on one fixed column
 * order: the property with ordinal n is bound at parameter n+1 and read at cursor offset+n. The
 * List<Integer> field management_template_nums is stored as TEXT, converted in both directions by
 * one shared InterConverter.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.utils.InterConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BRANCH".
*/
public class BranchDao extends AbstractDao<Branch, Long> {

    /**
     * Table name used by greenDAO; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "BRANCH";

    /**
     * Properties of entity Branch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal and must match its position in
         * createTable, its bind index minus one, and its cursor offset. For example,
         * Branch_credit_limit has ordinal 11, so it is bound at parameter 12 and read at
         * offset+11. The true flag marks Branch_num alone as the primary key.
         */
        public final static Property Branch_num = new Property(0, Long.class, "branch_num", true, "BRANCH_NUM");
        public final static Property System_book_code = new Property(1, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        public final static Property Branch_region_num = new Property(2, int.class, "branch_region_num", false, "BRANCH_REGION_NUM");
        public final static Property Branch_code = new Property(3, String.class, "branch_code", false, "BRANCH_CODE");
        public final static Property Branch_name = new Property(4, String.class, "branch_name", false, "BRANCH_NAME");
        public final static Property Branch_actived = new Property(5, Boolean.class, "branch_actived", false, "BRANCH_ACTIVED");
        public final static Property Branch_addr = new Property(6, String.class, "branch_addr", false, "BRANCH_ADDR");
        public final static Property Branch_phone = new Property(7, String.class, "branch_phone", false, "BRANCH_PHONE");
        /**
         * Primitive boolean, int and double properties map to NOT NULL columns, so they are always
         * bound and read without a null check. Boxed Boolean, Long and String properties map to
         * nullable columns.
         */
        public final static Property Branch_rdc = new Property(8, boolean.class, "branch_rdc", false, "BRANCH_RDC");
        public final static Property Branch_type = new Property(9, String.class, "branch_type", false, "BRANCH_TYPE");
        public final static Property Branch_matrix_price_actived = new Property(10, boolean.class, "branch_matrix_price_actived", false, "BRANCH_MATRIX_PRICE_ACTIVED");
        public final static Property Branch_credit_limit = new Property(11, double.class, "branch_credit_limit", false, "BRANCH_CREDIT_LIMIT");
        public final static Property Branch_card_balance_limit = new Property(12, double.class, "branch_card_balance_limit", false, "BRANCH_CARD_BALANCE_LIMIT");
        public final static Property Branch_expiration = new Property(13, String.class, "branch_expiration", false, "BRANCH_EXPIRATION");
        public final static Property Branch_support_ic = new Property(14, boolean.class, "branch_support_ic", false, "BRANCH_SUPPORT_IC");
        public final static Property Branch_support_id = new Property(15, boolean.class, "branch_support_id", false, "BRANCH_SUPPORT_ID");
        public final static Property Branch_product = new Property(16, String.class, "branch_product", false, "BRANCH_PRODUCT");
        public final static Property Branch_kit_enabled = new Property(17, boolean.class, "branch_kit_enabled", false, "BRANCH_KIT_ENABLED");
        public final static Property Management_template_num = new Property(18, Long.class, "management_template_num", false, "MANAGEMENT_TEMPLATE_NUM");
        public final static Property Branch_close_time = new Property(19, String.class, "branch_close_time", false, "BRANCH_CLOSE_TIME");
        public final static Property Branch_status = new Property(20, int.class, "branch_status", false, "BRANCH_STATUS");
        public final static Property Branch_account_valid = new Property(21, Boolean.class, "branch_account_valid", false, "BRANCH_ACCOUNT_VALID");
        public final static Property Branch_memo = new Property(22, String.class, "branch_memo", false, "BRANCH_MEMO");
        public final static Property Pos_need_stock_carry = new Property(23, Boolean.class, "pos_need_stock_carry", false, "POS_NEED_STOCK_CARRY");
        public final static Property Pos_wx_pay_un_read_member = new Property(24, Boolean.class, "pos_wx_pay_un_read_member", false, "POS_WX_PAY_UN_READ_MEMBER");
        public final static Property Enable_item_policy_to_scale = new Property(25, Boolean.class, "enable_item_policy_to_scale", false, "ENABLE_ITEM_POLICY_TO_SCALE");
        public final static Property Print_invoice_qrcode = new Property(26, Boolean.class, "print_invoice_qrcode", false, "PRINT_INVOICE_QRCODE");
        public final static Property Basic_set_source = new Property(27, String.class, "basic_set_source", false, "BASIC_SET_SOURCE");
        public final static Property Enable_electronic_ticket = new Property(28, Boolean.class, "enable_electronic_ticket", false, "ENABLE_ELECTRONIC_TICKET");
        public final static Property No_print_paper_ticket = new Property(29, Boolean.class, "no_print_paper_ticket", false, "NO_PRINT_PAPER_TICKET");
        /**
         * The List<Integer> property is declared as String.class because its column holds the
         * converted text form, not the list itself.
         */
        public final static Property Management_template_nums = new Property(30, String.class, "management_template_nums", false, "MANAGEMENT_TEMPLATE_NUMS");
    }

    /**
     * One converter serves both directions: bindValues turns the list into a string, and both
     * readEntity methods turn the stored string back into a list. The write and read formats must
     * stay compatible.
     */
    private final InterConverter management_template_numsConverter = new InterConverter();

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public BranchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the owning DaoSession passed to AbstractDao.
     */
    public BranchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes a no-op when the table is already present
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the ordinals used everywhere else. Adding or reordering a
        // column means updating Properties, both bindValues methods and both readEntity methods
        // together. Booleans are stored as INTEGER 0/1.
        db.execSQL("CREATE TABLE " + constraint + "\"BRANCH\" (" + //
                "\"BRANCH_NUM\" INTEGER PRIMARY KEY ," + // 0: branch_num
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 1: system_book_code
                "\"BRANCH_REGION_NUM\" INTEGER NOT NULL ," + // 2: branch_region_num
                "\"BRANCH_CODE\" TEXT," + // 3: branch_code
                "\"BRANCH_NAME\" TEXT," + // 4: branch_name
                "\"BRANCH_ACTIVED\" INTEGER," + // 5: branch_actived
                "\"BRANCH_ADDR\" TEXT," + // 6: branch_addr
                "\"BRANCH_PHONE\" TEXT," + // 7: branch_phone
                "\"BRANCH_RDC\" INTEGER NOT NULL ," + // 8: branch_rdc
                "\"BRANCH_TYPE\" TEXT," + // 9: branch_type
                "\"BRANCH_MATRIX_PRICE_ACTIVED\" INTEGER NOT NULL ," + // 10: branch_matrix_price_actived
                "\"BRANCH_CREDIT_LIMIT\" REAL NOT NULL ," + // 11: branch_credit_limit
                "\"BRANCH_CARD_BALANCE_LIMIT\" REAL NOT NULL ," + // 12: branch_card_balance_limit
                "\"BRANCH_EXPIRATION\" TEXT," + // 13: branch_expiration
                "\"BRANCH_SUPPORT_IC\" INTEGER NOT NULL ," + // 14: branch_support_ic
                "\"BRANCH_SUPPORT_ID\" INTEGER NOT NULL ," + // 15: branch_support_id
                "\"BRANCH_PRODUCT\" TEXT," + // 16: branch_product
                "\"BRANCH_KIT_ENABLED\" INTEGER NOT NULL ," + // 17: branch_kit_enabled
                "\"MANAGEMENT_TEMPLATE_NUM\" INTEGER," + // 18: management_template_num
                "\"BRANCH_CLOSE_TIME\" TEXT," + // 19: branch_close_time
                "\"BRANCH_STATUS\" INTEGER NOT NULL ," + // 20: branch_status
                "\"BRANCH_ACCOUNT_VALID\" INTEGER," + // 21: branch_account_valid
                "\"BRANCH_MEMO\" TEXT," + // 22: branch_memo
                "\"POS_NEED_STOCK_CARRY\" INTEGER," + // 23: pos_need_stock_carry
                "\"POS_WX_PAY_UN_READ_MEMBER\" INTEGER," + // 24: pos_wx_pay_un_read_member
                "\"ENABLE_ITEM_POLICY_TO_SCALE\" INTEGER," + // 25: enable_item_policy_to_scale
                "\"PRINT_INVOICE_QRCODE\" INTEGER," + // 26: print_invoice_qrcode
                "\"BASIC_SET_SOURCE\" TEXT," + // 27: basic_set_source
                "\"ENABLE_ELECTRONIC_TICKET\" INTEGER," + // 28: enable_electronic_ticket
                "\"NO_PRINT_PAPER_TICKET\" INTEGER," + // 29: no_print_paper_ticket
                "\"MANAGEMENT_TEMPLATE_NUMS\" TEXT);"); // 30: management_template_nums
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, executing this on a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRANCH\"";
        db.execSQL(sql);
    }

    /**
     * Binds every column of a greenDAO DatabaseStatement from the entity. It must stay identical
     * to the SQLiteStatement overload below, which uses the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Branch entity) {
        // A statement can be reused across entities, so bindings are cleared first. A nullable
        // field skipped below then goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 unbound, so BRANCH_NUM is inserted as NULL and SQLite
        // assigns a rowid. updateKeyAfterInsert then copies that rowid back.
        Long branch_num = entity.getBranch_num();
        if (branch_num != null) {
            stmt.bindLong(1, branch_num);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
        // NOT NULL columns backed by primitives are bound without a null check. SQL parameters are
        // 1-based, so ordinal 2 is bound at index 3.
        stmt.bindLong(3, entity.getBranch_region_num());
 
        String branch_code = entity.getBranch_code();
        if (branch_code != null) {
            stmt.bindString(4, branch_code);
        }
 
        String branch_name = entity.getBranch_name();
        if (branch_name != null) {
            stmt.bindString(5, branch_name);
        }
 
        // A nullable Boolean becomes 1 for true, 0 for false, and stays NULL when absent. This
        // keeps the three states apart in the INTEGER column.
        Boolean branch_actived = entity.getBranch_actived();
        if (branch_actived != null) {
            stmt.bindLong(6, branch_actived ? 1L: 0L);
        }
 
        String branch_addr = entity.getBranch_addr();
        if (branch_addr != null) {
            stmt.bindString(7, branch_addr);
        }
 
        String branch_phone = entity.getBranch_phone();
        if (branch_phone != null) {
            stmt.bindString(8, branch_phone);
        }
        // Primitive booleans are always written as 1 or 0, matching the NOT NULL constraint on
        // BRANCH_RDC.
        stmt.bindLong(9, entity.getBranch_rdc() ? 1L: 0L);
 
        String branch_type = entity.getBranch_type();
        if (branch_type != null) {
            stmt.bindString(10, branch_type);
        }
        stmt.bindLong(11, entity.getBranch_matrix_price_actived() ? 1L: 0L);
        // The two limits are primitive doubles bound to REAL NOT NULL columns at indexes 12 and
        // 13.
        stmt.bindDouble(12, entity.getBranch_credit_limit());
        stmt.bindDouble(13, entity.getBranch_card_balance_limit());
 
        String branch_expiration = entity.getBranch_expiration();
        if (branch_expiration != null) {
            stmt.bindString(14, branch_expiration);
        }
        stmt.bindLong(15, entity.getBranch_support_ic() ? 1L: 0L);
        stmt.bindLong(16, entity.getBranch_support_id() ? 1L: 0L);
 
        String branch_product = entity.getBranch_product();
        if (branch_product != null) {
            stmt.bindString(17, branch_product);
        }
        stmt.bindLong(18, entity.getBranch_kit_enabled() ? 1L: 0L);
 
        Long management_template_num = entity.getManagement_template_num();
        if (management_template_num != null) {
            stmt.bindLong(19, management_template_num);
        }
 
        String branch_close_time = entity.getBranch_close_time();
        if (branch_close_time != null) {
            stmt.bindString(20, branch_close_time);
        }
        stmt.bindLong(21, entity.getBranch_status());
 
        Boolean branch_account_valid = entity.getBranch_account_valid();
        if (branch_account_valid != null) {
            stmt.bindLong(22, branch_account_valid ? 1L: 0L);
        }
 
        String branch_memo = entity.getBranch_memo();
        if (branch_memo != null) {
            stmt.bindString(23, branch_memo);
        }
 
        Boolean pos_need_stock_carry = entity.getPos_need_stock_carry();
        if (pos_need_stock_carry != null) {
            stmt.bindLong(24, pos_need_stock_carry ? 1L: 0L);
        }
 
        Boolean pos_wx_pay_un_read_member = entity.getPos_wx_pay_un_read_member();
        if (pos_wx_pay_un_read_member != null) {
            stmt.bindLong(25, pos_wx_pay_un_read_member ? 1L: 0L);
        }
 
        Boolean enable_item_policy_to_scale = entity.getEnable_item_policy_to_scale();
        if (enable_item_policy_to_scale != null) {
            stmt.bindLong(26, enable_item_policy_to_scale ? 1L: 0L);
        }
 
        Boolean print_invoice_qrcode = entity.getPrint_invoice_qrcode();
        if (print_invoice_qrcode != null) {
            stmt.bindLong(27, print_invoice_qrcode ? 1L: 0L);
        }
 
        String basic_set_source = entity.getBasic_set_source();
        if (basic_set_source != null) {
            stmt.bindString(28, basic_set_source);
        }
 
        Boolean enable_electronic_ticket = entity.getEnable_electronic_ticket();
        if (enable_electronic_ticket != null) {
            stmt.bindLong(29, enable_electronic_ticket ? 1L: 0L);
        }
 
        Boolean no_print_paper_ticket = entity.getNo_print_paper_ticket();
        if (no_print_paper_ticket != null) {
            stmt.bindLong(30, no_print_paper_ticket ? 1L: 0L);
        }
 
        // The list is stored only when present. A null list leaves column 31 NULL, and readEntity
        // turns NULL back into a null list without calling the converter.
        List<Integer> management_template_nums = entity.getManagement_template_nums();
        if (management_template_nums != null) {
            stmt.bindString(31, management_template_numsConverter.convertToDatabaseValue(management_template_nums));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's raw SQLiteStatement. Any
     * change to indexes or null handling must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Branch entity) {
        // Cleared for the same reason as the other overload: skipped nullable fields must bind as
        // NULL, not as a stale value.
        stmt.clearBindings();
 
        Long branch_num = entity.getBranch_num();
        if (branch_num != null) {
            stmt.bindLong(1, branch_num);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
        stmt.bindLong(3, entity.getBranch_region_num());
 
        String branch_code = entity.getBranch_code();
        if (branch_code != null) {
            stmt.bindString(4, branch_code);
        }
 
        String branch_name = entity.getBranch_name();
        if (branch_name != null) {
            stmt.bindString(5, branch_name);
        }
 
        Boolean branch_actived = entity.getBranch_actived();
        if (branch_actived != null) {
            stmt.bindLong(6, branch_actived ? 1L: 0L);
        }
 
        String branch_addr = entity.getBranch_addr();
        if (branch_addr != null) {
            stmt.bindString(7, branch_addr);
        }
 
        String branch_phone = entity.getBranch_phone();
        if (branch_phone != null) {
            stmt.bindString(8, branch_phone);
        }
        stmt.bindLong(9, entity.getBranch_rdc() ? 1L: 0L);
 
        String branch_type = entity.getBranch_type();
        if (branch_type != null) {
            stmt.bindString(10, branch_type);
        }
        stmt.bindLong(11, entity.getBranch_matrix_price_actived() ? 1L: 0L);
        stmt.bindDouble(12, entity.getBranch_credit_limit());
        stmt.bindDouble(13, entity.getBranch_card_balance_limit());
 
        String branch_expiration = entity.getBranch_expiration();
        if (branch_expiration != null) {
            stmt.bindString(14, branch_expiration);
        }
        stmt.bindLong(15, entity.getBranch_support_ic() ? 1L: 0L);
        stmt.bindLong(16, entity.getBranch_support_id() ? 1L: 0L);
 
        String branch_product = entity.getBranch_product();
        if (branch_product != null) {
            stmt.bindString(17, branch_product);
        }
        stmt.bindLong(18, entity.getBranch_kit_enabled() ? 1L: 0L);
 
        Long management_template_num = entity.getManagement_template_num();
        if (management_template_num != null) {
            stmt.bindLong(19, management_template_num);
        }
 
        String branch_close_time = entity.getBranch_close_time();
        if (branch_close_time != null) {
            stmt.bindString(20, branch_close_time);
        }
        stmt.bindLong(21, entity.getBranch_status());
 
        Boolean branch_account_valid = entity.getBranch_account_valid();
        if (branch_account_valid != null) {
            stmt.bindLong(22, branch_account_valid ? 1L: 0L);
        }
 
        String branch_memo = entity.getBranch_memo();
        if (branch_memo != null) {
            stmt.bindString(23, branch_memo);
        }
 
        Boolean pos_need_stock_carry = entity.getPos_need_stock_carry();
        if (pos_need_stock_carry != null) {
            stmt.bindLong(24, pos_need_stock_carry ? 1L: 0L);
        }
 
        Boolean pos_wx_pay_un_read_member = entity.getPos_wx_pay_un_read_member();
        if (pos_wx_pay_un_read_member != null) {
            stmt.bindLong(25, pos_wx_pay_un_read_member ? 1L: 0L);
        }
 
        Boolean enable_item_policy_to_scale = entity.getEnable_item_policy_to_scale();
        if (enable_item_policy_to_scale != null) {
            stmt.bindLong(26, enable_item_policy_to_scale ? 1L: 0L);
        }
 
        Boolean print_invoice_qrcode = entity.getPrint_invoice_qrcode();
        if (print_invoice_qrcode != null) {
            stmt.bindLong(27, print_invoice_qrcode ? 1L: 0L);
        }
 
        String basic_set_source = entity.getBasic_set_source();
        if (basic_set_source != null) {
            stmt.bindString(28, basic_set_source);
        }
 
        Boolean enable_electronic_ticket = entity.getEnable_electronic_ticket();
        if (enable_electronic_ticket != null) {
            stmt.bindLong(29, enable_electronic_ticket ? 1L: 0L);
        }
 
        Boolean no_print_paper_ticket = entity.getNo_print_paper_ticket();
        if (no_print_paper_ticket != null) {
            stmt.bindLong(30, no_print_paper_ticket ? 1L: 0L);
        }
 
        // Uses the shared converter, so the stored text is the same whichever statement type wrote
        // the row.
        List<Integer> management_template_nums = entity.getManagement_template_nums();
        if (management_template_nums != null) {
            stmt.bindString(31, management_template_numsConverter.convertToDatabaseValue(management_template_nums));
        }
    }

    /**
     * Reads only the key column at offset+0. A NULL value yields a null Long, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column in the table, so it sits at the start of the row segment
        // given by offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Branch readEntity(Cursor cursor, int offset) {
        // Builds a new Branch through its all-fields constructor. The argument order must match
        // that constructor's parameter order exactly. Nullable columns are checked with isNull
        // first. Booleans are read as getShort(...) != 0, so a stored 1 gives true and a stored 0
        // gives false. The converter is called only for non-NULL text.
        Branch entity = new Branch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // branch_num
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // system_book_code
            cursor.getInt(offset + 2), // branch_region_num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // branch_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // branch_name
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // branch_actived
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // branch_addr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // branch_phone
            cursor.getShort(offset + 8) != 0, // branch_rdc
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // branch_type
            cursor.getShort(offset + 10) != 0, // branch_matrix_price_actived
            cursor.getDouble(offset + 11), // branch_credit_limit
            cursor.getDouble(offset + 12), // branch_card_balance_limit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // branch_expiration
            cursor.getShort(offset + 14) != 0, // branch_support_ic
            cursor.getShort(offset + 15) != 0, // branch_support_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // branch_product
            cursor.getShort(offset + 17) != 0, // branch_kit_enabled
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // management_template_num
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // branch_close_time
            cursor.getInt(offset + 20), // branch_status
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // branch_account_valid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // branch_memo
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // pos_need_stock_carry
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // pos_wx_pay_un_read_member
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // enable_item_policy_to_scale
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // print_invoice_qrcode
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // basic_set_source
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // enable_electronic_ticket
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // no_print_paper_ticket
            cursor.isNull(offset + 30) ? null : management_template_numsConverter.convertToEntityProperty(cursor.getString(offset + 30)) // management_template_nums
        );
        // The returned entity reflects only the cursor row. Columns are read by position relative
        // to offset, so the query must select them in table order.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Branch entity, int offset) {
        // Overwrites every field of an existing Branch from the cursor row, using the same offsets
        // and conversions as the constructor-based readEntity. Fields missing here would keep
        // stale values.
        entity.setBranch_num(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSystem_book_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBranch_region_num(cursor.getInt(offset + 2));
        entity.setBranch_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBranch_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A NULL column becomes a null Boolean. Any non-zero stored value reads as true.
        entity.setBranch_actived(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setBranch_addr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBranch_phone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // NOT NULL boolean columns skip the isNull check and always produce true or false.
        entity.setBranch_rdc(cursor.getShort(offset + 8) != 0);
        entity.setBranch_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBranch_matrix_price_actived(cursor.getShort(offset + 10) != 0);
        entity.setBranch_credit_limit(cursor.getDouble(offset + 11));
        entity.setBranch_card_balance_limit(cursor.getDouble(offset + 12));
        entity.setBranch_expiration(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBranch_support_ic(cursor.getShort(offset + 14) != 0);
        entity.setBranch_support_id(cursor.getShort(offset + 15) != 0);
        entity.setBranch_product(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBranch_kit_enabled(cursor.getShort(offset + 17) != 0);
        entity.setManagement_template_num(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setBranch_close_time(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBranch_status(cursor.getInt(offset + 20));
        entity.setBranch_account_valid(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setBranch_memo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPos_need_stock_carry(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setPos_wx_pay_un_read_member(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setEnable_item_policy_to_scale(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setPrint_invoice_qrcode(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setBasic_set_source(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setEnable_electronic_ticket(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setNo_print_paper_ticket(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        // A NULL column sets the list to null instead of passing NULL to the converter.
        entity.setManagement_template_nums(cursor.isNull(offset + 30) ? null : management_template_numsConverter.convertToEntityProperty(cursor.getString(offset + 30)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Branch entity, long rowId) {
        // After an insert, the SQLite rowid becomes the entity's key, because BRANCH_NUM is
        // declared INTEGER PRIMARY KEY. For example, inserting a Branch with a null branch_num
        // that receives rowid 42 leaves branch_num set to 42.
        entity.setBranch_num(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Branch entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getBranch_num();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Branch entity) {
        // Returns true only when branch_num is set. A Branch whose key is still null reports no
        // key.
        return entity.getBranch_num() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, declaring Branch entities updateable to AbstractDao.
        return true;
    }
    
}
