/*
 * Maps CardDepositFailed entities to rows of the SQLite table CARD_DEPOSIT_FAILED for greenDAO's
 * AbstractDao, which calls the overridden hooks here when it inserts, loads, refreshes and keys
 * entities. Each of the 51 fields has a fixed ordinal that ties four places together: its
 * Property, its position in the CREATE TABLE statement, its cursor index (offset plus ordinal)
 * when reading, and its statement parameter (ordinal plus one) when writing. The two bindValues
 * overloads flatten an entity into a prepared statement. The two readEntity methods build a new
 * entity from a cursor row or refill an existing one. updateKeyAfterInsert writes the SQLite row
 * id back into the entity, and createTable must have run on the database before any of this is
 * used.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.CardDepositFailed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARD_DEPOSIT_FAILED".
*/
public class CardDepositFailedDao extends AbstractDao<CardDepositFailed, Long> {

    /**
     * The quoted name inside createTable and dropTable is written out literally rather than built
     * from this constant, so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "CARD_DEPOSIT_FAILED";

    /**
     * Properties of entity CardDepositFailed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * Only this one is flagged as the key, and its column is the INTEGER PRIMARY KEY
         * AUTOINCREMENT column in createTable. Query builders use these objects to name columns,
         * so each ordinal must equal the column's position in the table and in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * String properties are written with bindString and read with getString. When the field is
         * null, nothing is bound, so the column holds SQL NULL and reads back as null.
         */
        public final static Property Deposit_fid = new Property(1, String.class, "deposit_fid", false, "DEPOSIT_FID");
        public final static Property Deposit_old_fid = new Property(2, String.class, "deposit_old_fid", false, "DEPOSIT_OLD_FID");
        public final static Property System_book_code = new Property(3, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        /**
         * Integer properties live in INTEGER columns. The boxed value is widened to long for
         * bindLong and narrowed back with getInt on read, so a value written from an Integer
         * round-trips unchanged; for example branch_num 7 is bound at parameter 5 and read from
         * offset + 4.
         */
        public final static Property Branch_num = new Property(4, Integer.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Shift_table_num = new Property(5, Integer.class, "shift_table_num", false, "SHIFT_TABLE_NUM");
        /**
         * Stored as TEXT exactly as the entity holds it; this DAO never parses or checks the
         * format.
         */
        public final static Property Shift_table_bizday = new Property(6, String.class, "shift_table_bizday", false, "SHIFT_TABLE_BIZDAY");
        public final static Property Deposit_cust_num = new Property(7, Integer.class, "deposit_cust_num", false, "DEPOSIT_CUST_NUM");
        public final static Property Deposit_card_type = new Property(8, Integer.class, "deposit_card_type", false, "DEPOSIT_CARD_TYPE");
        public final static Property Deposit_printed_num = new Property(9, String.class, "deposit_printed_num", false, "DEPOSIT_PRINTED_NUM");
        public final static Property Deposit_category = new Property(10, Integer.class, "deposit_category", false, "DEPOSIT_CATEGORY");
        public final static Property Deposit_type = new Property(11, String.class, "deposit_type", false, "DEPOSIT_TYPE");
        /**
         * This and the next four properties use primitive double, so they can never be null.
         * createTable declares their columns REAL NOT NULL, and bindValues binds them with no null
         * check; for example deposit_balance, ordinal 12, is parameter 13 and is read from offset
         * + 12.
         */
        public final static Property Deposit_balance = new Property(12, double.class, "deposit_balance", false, "DEPOSIT_BALANCE");
        public final static Property Deposit_cash = new Property(13, double.class, "deposit_cash", false, "DEPOSIT_CASH");
        public final static Property Deposit_money = new Property(14, double.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Deposit_point = new Property(15, double.class, "deposit_point", false, "DEPOSIT_POINT");
        public final static Property Deposit_invoice = new Property(16, double.class, "deposit_invoice", false, "DEPOSIT_INVOICE");
        /**
         * Stored as TEXT, like every String property; the table does not constrain the value.
         */
        public final static Property Deposit_date = new Property(17, String.class, "deposit_date", false, "DEPOSIT_DATE");
        public final static Property Deposit_operator = new Property(18, String.class, "deposit_operator", false, "DEPOSIT_OPERATOR");
        public final static Property Deposit_count = new Property(19, Integer.class, "deposit_count", false, "DEPOSIT_COUNT");
        public final static Property Deposit_payment_type = new Property(20, Integer.class, "deposit_payment_type", false, "DEPOSIT_PAYMENT_TYPE");
        public final static Property Deposit_payment_type_name = new Property(21, String.class, "deposit_payment_type_name", false, "DEPOSIT_PAYMENT_TYPE_NAME");
        public final static Property Deposit_bank_name = new Property(22, String.class, "deposit_bank_name", false, "DEPOSIT_BANK_NAME");
        public final static Property Deposit_billref = new Property(23, String.class, "deposit_billref", false, "DEPOSIT_BILLREF");
        public final static Property Deposit_memo = new Property(24, String.class, "deposit_memo", false, "DEPOSIT_MEMO");
        public final static Property Deposit_start_date = new Property(25, String.class, "deposit_start_date", false, "DEPOSIT_START_DATE");
        public final static Property Deposit_deadline = new Property(26, String.class, "deposit_deadline", false, "DEPOSIT_DEADLINE");
        public final static Property Deposit_physical_num = new Property(27, String.class, "deposit_physical_num", false, "DEPOSIT_PHYSICAL_NUM");
        public final static Property Deposit_cust_name = new Property(28, String.class, "deposit_cust_name", false, "DEPOSIT_CUST_NAME");
        public final static Property Deposit_branch_name = new Property(29, String.class, "deposit_branch_name", false, "DEPOSIT_BRANCH_NAME");
        /**
         * Ordinal 30, so parameter 31 in bindValues and offset + 30 in readEntity; like the other
         * Integer fields it may be null.
         */
        public final static Property Deposit_balance_detail_num = new Property(30, Integer.class, "deposit_balance_detail_num", false, "DEPOSIT_BALANCE_DETAIL_NUM");
        public final static Property Account_bank_num = new Property(31, Integer.class, "account_bank_num", false, "ACCOUNT_BANK_NUM");
        public final static Property Deposit_machine = new Property(32, String.class, "deposit_machine", false, "DEPOSIT_MACHINE");
        /**
         * Boolean properties have no SQLite type of their own and are kept in INTEGER columns as 1
         * or 0. readEntity turns any nonzero stored value into true, and a NULL column into null.
         */
        public final static Property Deposit_settlement_flag = new Property(33, Boolean.class, "deposit_settlement_flag", false, "DEPOSIT_SETTLEMENT_FLAG");
        public final static Property Deposit_repealed = new Property(34, Boolean.class, "deposit_repealed", false, "DEPOSIT_REPEALED");
        public final static Property Deposit_notice_flag = new Property(35, Boolean.class, "deposit_notice_flag", false, "DEPOSIT_NOTICE_FLAG");
        public final static Property Deposit_open_id = new Property(36, String.class, "deposit_open_id", false, "DEPOSIT_OPEN_ID");
        public final static Property Client_fid = new Property(37, String.class, "client_fid", false, "CLIENT_FID");
        public final static Property Deposit_anti_fid = new Property(38, String.class, "deposit_anti_fid", false, "DEPOSIT_ANTI_FID");
        public final static Property Deposit_seller = new Property(39, String.class, "deposit_seller", false, "DEPOSIT_SELLER");
        public final static Property Deposit_synch_date = new Property(40, String.class, "deposit_synch_date", false, "DEPOSIT_SYNCH_DATE");
        public final static Property Deposit_source = new Property(41, String.class, "deposit_source", false, "DEPOSIT_SOURCE");
        public final static Property Card_print_num = new Property(42, String.class, "card_print_num", false, "CARD_PRINT_NUM");
        public final static Property Card_phone = new Property(43, String.class, "card_phone", false, "CARD_PHONE");
        public final static Property Card_type = new Property(44, String.class, "card_type", false, "CARD_TYPE");
        /**
         * Held as one TEXT value; no JSON handling takes place in this DAO, so the string is
         * stored and returned exactly as set.
         */
        public final static Property Deposit_gifted_json = new Property(45, String.class, "deposit_gifted_json", false, "DEPOSIT_GIFTED_JSON");
        public final static Property Deposit_pay_no = new Property(46, String.class, "deposit_pay_no", false, "DEPOSIT_PAY_NO");
        public final static Property Card_user_num = new Property(47, String.class, "card_user_num", false, "CARD_USER_NUM");
        /**
         * Written and read as plain TEXT with no transformation in this class.
         */
        public final static Property Deposit_crypt = new Property(48, String.class, "deposit_crypt", false, "DEPOSIT_CRYPT");
        /**
         * Ordinal 49, the last Boolean field; it is bound as 1L or 0L at parameter 50.
         */
        public final static Property From_pos = new Property(49, Boolean.class, "from_pos", false, "FROM_POS");
        /**
         * Highest ordinal, 50. A new field would take ordinal 51 and parameter 52, and must be
         * appended in the same position in createTable, both bindValues overloads and both
         * readEntity methods.
         */
        public final static Property Re_send_fid = new Property(50, String.class, "re_send_fid", false, "RE_SEND_FID");
    }


    /**
     * Builds the DAO from its DaoConfig alone, without a session. The base class takes the table
     * name and Property metadata from that config.
     */
    public CardDepositFailedDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class. DaoSession is used without an import, so
     * it is in this same package.
     */
    public CardDepositFailedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " separates it from the quoted table name. With
        // ifNotExists false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in Property ordinal order, because readEntity reads them by
        // position; the trailing comments give each ordinal. AUTOINCREMENT makes SQLite hand out
        // ids that never repeat an id used before, even one from a deleted row. The five amount
        // columns are NOT NULL and all other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_DEPOSIT_FAILED\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEPOSIT_FID\" TEXT," + // 1: deposit_fid
                "\"DEPOSIT_OLD_FID\" TEXT," + // 2: deposit_old_fid
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 3: system_book_code
                "\"BRANCH_NUM\" INTEGER," + // 4: branch_num
                "\"SHIFT_TABLE_NUM\" INTEGER," + // 5: shift_table_num
                "\"SHIFT_TABLE_BIZDAY\" TEXT," + // 6: shift_table_bizday
                "\"DEPOSIT_CUST_NUM\" INTEGER," + // 7: deposit_cust_num
                "\"DEPOSIT_CARD_TYPE\" INTEGER," + // 8: deposit_card_type
                "\"DEPOSIT_PRINTED_NUM\" TEXT," + // 9: deposit_printed_num
                "\"DEPOSIT_CATEGORY\" INTEGER," + // 10: deposit_category
                "\"DEPOSIT_TYPE\" TEXT," + // 11: deposit_type
                "\"DEPOSIT_BALANCE\" REAL NOT NULL ," + // 12: deposit_balance
                "\"DEPOSIT_CASH\" REAL NOT NULL ," + // 13: deposit_cash
                "\"DEPOSIT_MONEY\" REAL NOT NULL ," + // 14: deposit_money
                "\"DEPOSIT_POINT\" REAL NOT NULL ," + // 15: deposit_point
                "\"DEPOSIT_INVOICE\" REAL NOT NULL ," + // 16: deposit_invoice
                "\"DEPOSIT_DATE\" TEXT," + // 17: deposit_date
                "\"DEPOSIT_OPERATOR\" TEXT," + // 18: deposit_operator
                "\"DEPOSIT_COUNT\" INTEGER," + // 19: deposit_count
                "\"DEPOSIT_PAYMENT_TYPE\" INTEGER," + // 20: deposit_payment_type
                "\"DEPOSIT_PAYMENT_TYPE_NAME\" TEXT," + // 21: deposit_payment_type_name
                "\"DEPOSIT_BANK_NAME\" TEXT," + // 22: deposit_bank_name
                "\"DEPOSIT_BILLREF\" TEXT," + // 23: deposit_billref
                "\"DEPOSIT_MEMO\" TEXT," + // 24: deposit_memo
                "\"DEPOSIT_START_DATE\" TEXT," + // 25: deposit_start_date
                "\"DEPOSIT_DEADLINE\" TEXT," + // 26: deposit_deadline
                "\"DEPOSIT_PHYSICAL_NUM\" TEXT," + // 27: deposit_physical_num
                "\"DEPOSIT_CUST_NAME\" TEXT," + // 28: deposit_cust_name
                "\"DEPOSIT_BRANCH_NAME\" TEXT," + // 29: deposit_branch_name
                "\"DEPOSIT_BALANCE_DETAIL_NUM\" INTEGER," + // 30: deposit_balance_detail_num
                "\"ACCOUNT_BANK_NUM\" INTEGER," + // 31: account_bank_num
                "\"DEPOSIT_MACHINE\" TEXT," + // 32: deposit_machine
                "\"DEPOSIT_SETTLEMENT_FLAG\" INTEGER," + // 33: deposit_settlement_flag
                "\"DEPOSIT_REPEALED\" INTEGER," + // 34: deposit_repealed
                "\"DEPOSIT_NOTICE_FLAG\" INTEGER," + // 35: deposit_notice_flag
                "\"DEPOSIT_OPEN_ID\" TEXT," + // 36: deposit_open_id
                "\"CLIENT_FID\" TEXT," + // 37: client_fid
                "\"DEPOSIT_ANTI_FID\" TEXT," + // 38: deposit_anti_fid
                "\"DEPOSIT_SELLER\" TEXT," + // 39: deposit_seller
                "\"DEPOSIT_SYNCH_DATE\" TEXT," + // 40: deposit_synch_date
                "\"DEPOSIT_SOURCE\" TEXT," + // 41: deposit_source
                "\"CARD_PRINT_NUM\" TEXT," + // 42: card_print_num
                "\"CARD_PHONE\" TEXT," + // 43: card_phone
                "\"CARD_TYPE\" TEXT," + // 44: card_type
                "\"DEPOSIT_GIFTED_JSON\" TEXT," + // 45: deposit_gifted_json
                "\"DEPOSIT_PAY_NO\" TEXT," + // 46: deposit_pay_no
                "\"CARD_USER_NUM\" TEXT," + // 47: card_user_num
                "\"DEPOSIT_CRYPT\" TEXT," + // 48: deposit_crypt
                "\"FROM_POS\" INTEGER," + // 49: from_pos
                "\"RE_SEND_FID\" TEXT);"); // 50: re_send_fid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "CARD_DEPOSIT_FAILED". Without it,
        // dropping a table that is not there makes SQLite raise an error. All rows are lost either
        // way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_DEPOSIT_FAILED\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of entity into the statement's 51 parameters in ordinal order. The
     * parameter index is ordinal plus one because SQLite numbers parameters from 1. This overload
     * takes greenDAO's DatabaseStatement wrapper, and the next one takes a raw SQLiteStatement, so
     * the two must stay identical in indices and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CardDepositFailed entity) {
        // A statement can be reused for many entities. Clearing first resets every parameter to
        // NULL; without it, a field that is null now would keep the value bound for the previous
        // entity, because the null branches below bind nothing.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert writes NULL into the INTEGER PRIMARY KEY column
        // and SQLite assigns the next id. A non-null id is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Ordinal 1 becomes parameter 2. All following String fields follow the same pattern with
        // parameter = ordinal + 1.
        String deposit_fid = entity.getDeposit_fid();
        if (deposit_fid != null) {
            stmt.bindString(2, deposit_fid);
        }
 
        String deposit_old_fid = entity.getDeposit_old_fid();
        if (deposit_old_fid != null) {
            stmt.bindString(3, deposit_old_fid);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(4, system_book_code);
        }
 
        // Integer fields are unboxed and widened to long for bindLong. The null check has to come
        // first, because unboxing a null Integer throws NullPointerException.
        Integer branch_num = entity.getBranch_num();
        if (branch_num != null) {
            stmt.bindLong(5, branch_num);
        }
 
        Integer shift_table_num = entity.getShift_table_num();
        if (shift_table_num != null) {
            stmt.bindLong(6, shift_table_num);
        }
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(7, shift_table_bizday);
        }
 
        Integer deposit_cust_num = entity.getDeposit_cust_num();
        if (deposit_cust_num != null) {
            stmt.bindLong(8, deposit_cust_num);
        }
 
        Integer deposit_card_type = entity.getDeposit_card_type();
        if (deposit_card_type != null) {
            stmt.bindLong(9, deposit_card_type);
        }
 
        String deposit_printed_num = entity.getDeposit_printed_num();
        if (deposit_printed_num != null) {
            stmt.bindString(10, deposit_printed_num);
        }
 
        // For example, a deposit_category of 3, ordinal 10, is bound as 3L at parameter 11 and
        // read back by getInt(offset + 10) as 3.
        Integer deposit_category = entity.getDeposit_category();
        if (deposit_category != null) {
            stmt.bindLong(11, deposit_category);
        }
 
        String deposit_type = entity.getDeposit_type();
        if (deposit_type != null) {
            stmt.bindString(12, deposit_type);
        }
        // The five amounts are primitives and are always bound, which matches their NOT NULL
        // columns. A deposit_balance of 0.0 is stored as 0.0, never as NULL.
        stmt.bindDouble(13, entity.getDeposit_balance());
        stmt.bindDouble(14, entity.getDeposit_cash());
        stmt.bindDouble(15, entity.getDeposit_money());
        stmt.bindDouble(16, entity.getDeposit_point());
        stmt.bindDouble(17, entity.getDeposit_invoice());
 
        String deposit_date = entity.getDeposit_date();
        if (deposit_date != null) {
            stmt.bindString(18, deposit_date);
        }
 
        String deposit_operator = entity.getDeposit_operator();
        if (deposit_operator != null) {
            stmt.bindString(19, deposit_operator);
        }
 
        Integer deposit_count = entity.getDeposit_count();
        if (deposit_count != null) {
            stmt.bindLong(20, deposit_count);
        }
 
        Integer deposit_payment_type = entity.getDeposit_payment_type();
        if (deposit_payment_type != null) {
            stmt.bindLong(21, deposit_payment_type);
        }
 
        String deposit_payment_type_name = entity.getDeposit_payment_type_name();
        if (deposit_payment_type_name != null) {
            stmt.bindString(22, deposit_payment_type_name);
        }
 
        String deposit_bank_name = entity.getDeposit_bank_name();
        if (deposit_bank_name != null) {
            stmt.bindString(23, deposit_bank_name);
        }
 
        String deposit_billref = entity.getDeposit_billref();
        if (deposit_billref != null) {
            stmt.bindString(24, deposit_billref);
        }
 
        String deposit_memo = entity.getDeposit_memo();
        if (deposit_memo != null) {
            stmt.bindString(25, deposit_memo);
        }
 
        String deposit_start_date = entity.getDeposit_start_date();
        if (deposit_start_date != null) {
            stmt.bindString(26, deposit_start_date);
        }
 
        String deposit_deadline = entity.getDeposit_deadline();
        if (deposit_deadline != null) {
            stmt.bindString(27, deposit_deadline);
        }
 
        String deposit_physical_num = entity.getDeposit_physical_num();
        if (deposit_physical_num != null) {
            stmt.bindString(28, deposit_physical_num);
        }
 
        String deposit_cust_name = entity.getDeposit_cust_name();
        if (deposit_cust_name != null) {
            stmt.bindString(29, deposit_cust_name);
        }
 
        String deposit_branch_name = entity.getDeposit_branch_name();
        if (deposit_branch_name != null) {
            stmt.bindString(30, deposit_branch_name);
        }
 
        // Parameter 31. The Integer branches below follow the same unbox-after-check rule as those
        // above.
        Integer deposit_balance_detail_num = entity.getDeposit_balance_detail_num();
        if (deposit_balance_detail_num != null) {
            stmt.bindLong(31, deposit_balance_detail_num);
        }
 
        Integer account_bank_num = entity.getAccount_bank_num();
        if (account_bank_num != null) {
            stmt.bindLong(32, account_bank_num);
        }
 
        String deposit_machine = entity.getDeposit_machine();
        if (deposit_machine != null) {
            stmt.bindString(33, deposit_machine);
        }
 
        // Booleans become 1L or 0L; for example, a true deposit_settlement_flag is bound as 1 at
        // parameter 34. A null Boolean is left unbound, so the column can hold three states: 1, 0
        // or NULL.
        Boolean deposit_settlement_flag = entity.getDeposit_settlement_flag();
        if (deposit_settlement_flag != null) {
            stmt.bindLong(34, deposit_settlement_flag ? 1L: 0L);
        }
 
        Boolean deposit_repealed = entity.getDeposit_repealed();
        if (deposit_repealed != null) {
            stmt.bindLong(35, deposit_repealed ? 1L: 0L);
        }
 
        Boolean deposit_notice_flag = entity.getDeposit_notice_flag();
        if (deposit_notice_flag != null) {
            stmt.bindLong(36, deposit_notice_flag ? 1L: 0L);
        }
 
        String deposit_open_id = entity.getDeposit_open_id();
        if (deposit_open_id != null) {
            stmt.bindString(37, deposit_open_id);
        }
 
        String client_fid = entity.getClient_fid();
        if (client_fid != null) {
            stmt.bindString(38, client_fid);
        }
 
        String deposit_anti_fid = entity.getDeposit_anti_fid();
        if (deposit_anti_fid != null) {
            stmt.bindString(39, deposit_anti_fid);
        }
 
        String deposit_seller = entity.getDeposit_seller();
        if (deposit_seller != null) {
            stmt.bindString(40, deposit_seller);
        }
 
        String deposit_synch_date = entity.getDeposit_synch_date();
        if (deposit_synch_date != null) {
            stmt.bindString(41, deposit_synch_date);
        }
 
        String deposit_source = entity.getDeposit_source();
        if (deposit_source != null) {
            stmt.bindString(42, deposit_source);
        }
 
        String card_print_num = entity.getCard_print_num();
        if (card_print_num != null) {
            stmt.bindString(43, card_print_num);
        }
 
        String card_phone = entity.getCard_phone();
        if (card_phone != null) {
            stmt.bindString(44, card_phone);
        }
 
        String card_type = entity.getCard_type();
        if (card_type != null) {
            stmt.bindString(45, card_type);
        }
 
        String deposit_gifted_json = entity.getDeposit_gifted_json();
        if (deposit_gifted_json != null) {
            stmt.bindString(46, deposit_gifted_json);
        }
 
        String deposit_pay_no = entity.getDeposit_pay_no();
        if (deposit_pay_no != null) {
            stmt.bindString(47, deposit_pay_no);
        }
 
        String card_user_num = entity.getCard_user_num();
        if (card_user_num != null) {
            stmt.bindString(48, card_user_num);
        }
 
        String deposit_crypt = entity.getDeposit_crypt();
        if (deposit_crypt != null) {
            stmt.bindString(49, deposit_crypt);
        }
 
        // Same 1L/0L encoding, at parameter 50.
        Boolean from_pos = entity.getFrom_pos();
        if (from_pos != null) {
            stmt.bindLong(50, from_pos ? 1L: 0L);
        }
 
        // Last parameter, 51, for ordinal 50. The INSERT has exactly one placeholder per column,
        // so parameter 52 would be out of range.
        String re_send_fid = entity.getRe_send_fid();
        if (re_send_fid != null) {
            stmt.bindString(51, re_send_fid);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but directly on
     * android.database.sqlite.SQLiteStatement. The same entity must produce the same row whichever
     * statement type is used, so any change has to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardDepositFailed entity) {
        // Resets all 51 parameters, so fields skipped below are NULL instead of holding values
        // from the entity last bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deposit_fid = entity.getDeposit_fid();
        if (deposit_fid != null) {
            stmt.bindString(2, deposit_fid);
        }
 
        String deposit_old_fid = entity.getDeposit_old_fid();
        if (deposit_old_fid != null) {
            stmt.bindString(3, deposit_old_fid);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(4, system_book_code);
        }
 
        Integer branch_num = entity.getBranch_num();
        if (branch_num != null) {
            stmt.bindLong(5, branch_num);
        }
 
        Integer shift_table_num = entity.getShift_table_num();
        if (shift_table_num != null) {
            stmt.bindLong(6, shift_table_num);
        }
 
        String shift_table_bizday = entity.getShift_table_bizday();
        if (shift_table_bizday != null) {
            stmt.bindString(7, shift_table_bizday);
        }
 
        Integer deposit_cust_num = entity.getDeposit_cust_num();
        if (deposit_cust_num != null) {
            stmt.bindLong(8, deposit_cust_num);
        }
 
        Integer deposit_card_type = entity.getDeposit_card_type();
        if (deposit_card_type != null) {
            stmt.bindLong(9, deposit_card_type);
        }
 
        String deposit_printed_num = entity.getDeposit_printed_num();
        if (deposit_printed_num != null) {
            stmt.bindString(10, deposit_printed_num);
        }
 
        Integer deposit_category = entity.getDeposit_category();
        if (deposit_category != null) {
            stmt.bindLong(11, deposit_category);
        }
 
        String deposit_type = entity.getDeposit_type();
        if (deposit_type != null) {
            stmt.bindString(12, deposit_type);
        }
        // These amounts are again bound without null checks, for the same NOT NULL reason as in
        // the other overload.
        stmt.bindDouble(13, entity.getDeposit_balance());
        stmt.bindDouble(14, entity.getDeposit_cash());
        stmt.bindDouble(15, entity.getDeposit_money());
        stmt.bindDouble(16, entity.getDeposit_point());
        stmt.bindDouble(17, entity.getDeposit_invoice());
 
        String deposit_date = entity.getDeposit_date();
        if (deposit_date != null) {
            stmt.bindString(18, deposit_date);
        }
 
        String deposit_operator = entity.getDeposit_operator();
        if (deposit_operator != null) {
            stmt.bindString(19, deposit_operator);
        }
 
        Integer deposit_count = entity.getDeposit_count();
        if (deposit_count != null) {
            stmt.bindLong(20, deposit_count);
        }
 
        Integer deposit_payment_type = entity.getDeposit_payment_type();
        if (deposit_payment_type != null) {
            stmt.bindLong(21, deposit_payment_type);
        }
 
        String deposit_payment_type_name = entity.getDeposit_payment_type_name();
        if (deposit_payment_type_name != null) {
            stmt.bindString(22, deposit_payment_type_name);
        }
 
        String deposit_bank_name = entity.getDeposit_bank_name();
        if (deposit_bank_name != null) {
            stmt.bindString(23, deposit_bank_name);
        }
 
        String deposit_billref = entity.getDeposit_billref();
        if (deposit_billref != null) {
            stmt.bindString(24, deposit_billref);
        }
 
        String deposit_memo = entity.getDeposit_memo();
        if (deposit_memo != null) {
            stmt.bindString(25, deposit_memo);
        }
 
        String deposit_start_date = entity.getDeposit_start_date();
        if (deposit_start_date != null) {
            stmt.bindString(26, deposit_start_date);
        }
 
        String deposit_deadline = entity.getDeposit_deadline();
        if (deposit_deadline != null) {
            stmt.bindString(27, deposit_deadline);
        }
 
        String deposit_physical_num = entity.getDeposit_physical_num();
        if (deposit_physical_num != null) {
            stmt.bindString(28, deposit_physical_num);
        }
 
        String deposit_cust_name = entity.getDeposit_cust_name();
        if (deposit_cust_name != null) {
            stmt.bindString(29, deposit_cust_name);
        }
 
        String deposit_branch_name = entity.getDeposit_branch_name();
        if (deposit_branch_name != null) {
            stmt.bindString(30, deposit_branch_name);
        }
 
        Integer deposit_balance_detail_num = entity.getDeposit_balance_detail_num();
        if (deposit_balance_detail_num != null) {
            stmt.bindLong(31, deposit_balance_detail_num);
        }
 
        Integer account_bank_num = entity.getAccount_bank_num();
        if (account_bank_num != null) {
            stmt.bindLong(32, account_bank_num);
        }
 
        String deposit_machine = entity.getDeposit_machine();
        if (deposit_machine != null) {
            stmt.bindString(33, deposit_machine);
        }
 
        // Same three-state Boolean encoding: 1, 0, or unbound NULL.
        Boolean deposit_settlement_flag = entity.getDeposit_settlement_flag();
        if (deposit_settlement_flag != null) {
            stmt.bindLong(34, deposit_settlement_flag ? 1L: 0L);
        }
 
        Boolean deposit_repealed = entity.getDeposit_repealed();
        if (deposit_repealed != null) {
            stmt.bindLong(35, deposit_repealed ? 1L: 0L);
        }
 
        Boolean deposit_notice_flag = entity.getDeposit_notice_flag();
        if (deposit_notice_flag != null) {
            stmt.bindLong(36, deposit_notice_flag ? 1L: 0L);
        }
 
        String deposit_open_id = entity.getDeposit_open_id();
        if (deposit_open_id != null) {
            stmt.bindString(37, deposit_open_id);
        }
 
        String client_fid = entity.getClient_fid();
        if (client_fid != null) {
            stmt.bindString(38, client_fid);
        }
 
        String deposit_anti_fid = entity.getDeposit_anti_fid();
        if (deposit_anti_fid != null) {
            stmt.bindString(39, deposit_anti_fid);
        }
 
        String deposit_seller = entity.getDeposit_seller();
        if (deposit_seller != null) {
            stmt.bindString(40, deposit_seller);
        }
 
        String deposit_synch_date = entity.getDeposit_synch_date();
        if (deposit_synch_date != null) {
            stmt.bindString(41, deposit_synch_date);
        }
 
        String deposit_source = entity.getDeposit_source();
        if (deposit_source != null) {
            stmt.bindString(42, deposit_source);
        }
 
        String card_print_num = entity.getCard_print_num();
        if (card_print_num != null) {
            stmt.bindString(43, card_print_num);
        }
 
        String card_phone = entity.getCard_phone();
        if (card_phone != null) {
            stmt.bindString(44, card_phone);
        }
 
        String card_type = entity.getCard_type();
        if (card_type != null) {
            stmt.bindString(45, card_type);
        }
 
        String deposit_gifted_json = entity.getDeposit_gifted_json();
        if (deposit_gifted_json != null) {
            stmt.bindString(46, deposit_gifted_json);
        }
 
        String deposit_pay_no = entity.getDeposit_pay_no();
        if (deposit_pay_no != null) {
            stmt.bindString(47, deposit_pay_no);
        }
 
        String card_user_num = entity.getCard_user_num();
        if (card_user_num != null) {
            stmt.bindString(48, card_user_num);
        }
 
        String deposit_crypt = entity.getDeposit_crypt();
        if (deposit_crypt != null) {
            stmt.bindString(49, deposit_crypt);
        }
 
        Boolean from_pos = entity.getFrom_pos();
        if (from_pos != null) {
            stmt.bindLong(50, from_pos ? 1L: 0L);
        }
 
        // Last parameter, 51, matching the other overload.
        String re_send_fid = entity.getRe_send_fid();
        if (re_send_fid != null) {
            stmt.bindString(51, re_send_fid);
        }
    }

    /**
     * Reads only the primary key from the row whose columns begin at offset. The offset is 0 when
     * this table's columns start the row and larger when they follow other columns. A NULL ID
     * returns null rather than 0, so a missing key cannot be taken for id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Uses the same position and null test as the first argument in readEntity, so a key read
        // here always matches the id of an entity built from the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 51 columns starting at offset and passes them to the all-fields
     * constructor in ordinal order. The constructor's parameter order must therefore match the
     * Property ordinals exactly; if two adjacent String fields were swapped, values would land in
     * the wrong fields without any error.
     */
    @Override
    public CardDepositFailed readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so SQL NULL becomes Java null instead
        // of 0 or false. For example, a NULL BRANCH_NUM at offset + 4 gives branch_num null. The
        // five REAL amounts at offset + 12 to + 16 are read without the check because their
        // columns are NOT NULL. Boolean columns go through getShort(...) != 0, so 1 becomes true
        // and 0 becomes false.
        CardDepositFailed entity = new CardDepositFailed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deposit_fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deposit_old_fid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // system_book_code
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // branch_num
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // shift_table_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shift_table_bizday
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // deposit_cust_num
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // deposit_card_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deposit_printed_num
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // deposit_category
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deposit_type
            cursor.getDouble(offset + 12), // deposit_balance
            cursor.getDouble(offset + 13), // deposit_cash
            cursor.getDouble(offset + 14), // deposit_money
            cursor.getDouble(offset + 15), // deposit_point
            cursor.getDouble(offset + 16), // deposit_invoice
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // deposit_date
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deposit_operator
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // deposit_count
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // deposit_payment_type
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // deposit_payment_type_name
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // deposit_bank_name
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // deposit_billref
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // deposit_memo
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deposit_start_date
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // deposit_deadline
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // deposit_physical_num
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // deposit_cust_name
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // deposit_branch_name
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // deposit_balance_detail_num
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // account_bank_num
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // deposit_machine
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // deposit_settlement_flag
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // deposit_repealed
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // deposit_notice_flag
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // deposit_open_id
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // client_fid
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // deposit_anti_fid
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // deposit_seller
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // deposit_synch_date
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // deposit_source
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // card_print_num
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // card_phone
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // card_type
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // deposit_gifted_json
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // deposit_pay_no
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // card_user_num
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // deposit_crypt
            cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0, // from_pos
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50) // re_send_fid
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the row at offset instead of creating a new one. Every
     * setter is called, so a NULL column sets its field to null, and none of the entity's earlier
     * values survive. The positions must match readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, CardDepositFailed entity, int offset) {
        // The id is overwritten as well, so the entity takes on the identity of the row it was
        // refilled from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeposit_fid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeposit_old_fid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSystem_book_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBranch_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setShift_table_num(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShift_table_bizday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeposit_cust_num(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDeposit_card_type(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDeposit_printed_num(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeposit_category(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDeposit_type(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // REAL NOT NULL columns are read straight into the primitive setters, with no null branch.
        entity.setDeposit_balance(cursor.getDouble(offset + 12));
        entity.setDeposit_cash(cursor.getDouble(offset + 13));
        entity.setDeposit_money(cursor.getDouble(offset + 14));
        entity.setDeposit_point(cursor.getDouble(offset + 15));
        entity.setDeposit_invoice(cursor.getDouble(offset + 16));
        entity.setDeposit_date(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDeposit_operator(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDeposit_count(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setDeposit_payment_type(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setDeposit_payment_type_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDeposit_bank_name(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDeposit_billref(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDeposit_memo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeposit_start_date(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDeposit_deadline(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDeposit_physical_num(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDeposit_cust_name(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDeposit_branch_name(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDeposit_balance_detail_num(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setAccount_bank_num(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setDeposit_machine(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // A stored 1 reads back as true and 0 as false; any other nonzero integer also reads as
        // true.
        entity.setDeposit_settlement_flag(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setDeposit_repealed(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setDeposit_notice_flag(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setDeposit_open_id(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setClient_fid(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setDeposit_anti_fid(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setDeposit_seller(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setDeposit_synch_date(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setDeposit_source(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCard_print_num(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCard_phone(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCard_type(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setDeposit_gifted_json(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setDeposit_pay_no(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setCard_user_num(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setDeposit_crypt(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // Same Boolean decoding, from offset + 49.
        entity.setFrom_pos(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        // Last column, offset + 50. A new column must be read here, in readEntity above and bound
        // in both bindValues overloads at matching positions.
        entity.setRe_send_fid(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
     }
    
    /**
     * Called after an insert with the new SQLite row id. Because ID is an INTEGER PRIMARY KEY, the
     * row id is the ID column's value, so storing it in the entity lets later updates and deletes
     * find the row. For example, if 41 is the largest id the table has ever used, inserting an
     * entity with a null id gives rowId 42, and the entity's id becomes 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(CardDepositFailed entity, long rowId) {
        entity.setId(rowId);
        // The same value is returned boxed as the entity's key.
        return rowId;
    }
    
    /**
     * Works on a null entity: it returns a null key instead of throwing. An entity that was never
     * inserted and has no id set also gives null.
     */
    @Override
    public Long getKey(CardDepositFailed entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls a method on entity directly, so callers must pass a non-null
     * entity. An entity reports false until it has an id, either from an insert through
     * updateKeyAfterInsert or from setting one by hand.
     */
    @Override
    public boolean hasKey(CardDepositFailed entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be changed in place. The key
     * write-back in updateKeyAfterInsert and the refill form of readEntity both change the entity
     * in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
