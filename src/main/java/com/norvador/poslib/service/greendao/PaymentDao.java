/*
 * Maps Payment objects to rows of the 41-column PAYMENT SQLite table through greenDAO and back.
 * The Properties ordinals, the column order in createTable, the bind indexes in both bindValues
 * overloads and the cursor offsets in both readEntity methods all follow one fixed sequence, so a
 * column added or moved must change all of them together. Writes go entity to getters to bound
 * statement; reads go cursor to a new or existing entity. The key is the text column PAYMENT_NO,
 * held in the entity itself, not a row id. One lazily built, cached query returns the payments
 * that share an order number.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.order.Payment;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The generic arguments fix the entity type to Payment and the primary key type to String, which
 * is why readKey, getKey and updateKeyAfterInsert all return the paymentNo text.
 */
public class PaymentDao extends AbstractDao<Payment, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable, which repeat it as a
     * literal instead of reading this constant.
     */
    public static final String TABLENAME = "PAYMENT";

    /**
     * Properties of entity Payment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: it is the cursor offset used by
         * readEntity and, plus one, the bind index used by bindValues (ordinal 0 binds at 1,
         * ordinal 40 at 41). Only this property passes true as the primary-key flag.
         */
        public final static Property PaymentNo = new Property(0, String.class, "paymentNo", true, "PAYMENT_NO");
        public final static Property OrderNo = new Property(1, String.class, "orderNo", false, "ORDER_NO");
        public final static Property ClientFid = new Property(2, String.class, "clientFid", false, "CLIENT_FID");
        public final static Property SystemBookCode = new Property(3, String.class, "systemBookCode", false, "SYSTEM_BOOK_CODE");
        public final static Property BranchNum = new Property(4, int.class, "branchNum", false, "BRANCH_NUM");
        public final static Property ShiftTableNum = new Property(5, int.class, "shiftTableNum", false, "SHIFT_TABLE_NUM");
        public final static Property ShiftTableBizday = new Property(6, String.class, "shiftTableBizday", false, "SHIFT_TABLE_BIZDAY");
        public final static Property PaymentTime = new Property(7, String.class, "paymentTime", false, "PAYMENT_TIME");
        public final static Property PaymentPayBy = new Property(8, String.class, "paymentPayBy", false, "PAYMENT_PAY_BY");
        public final static Property PaymentRound = new Property(9, float.class, "paymentRound", false, "PAYMENT_ROUND");
        public final static Property PaymentReceive = new Property(10, float.class, "paymentReceive", false, "PAYMENT_RECEIVE");
        public final static Property PaymentMoney = new Property(11, float.class, "paymentMoney", false, "PAYMENT_MONEY");
        public final static Property PaymentChange = new Property(12, float.class, "paymentChange", false, "PAYMENT_CHANGE");
        public final static Property PaymentPaid = new Property(13, float.class, "paymentPaid", false, "PAYMENT_PAID");
        public final static Property PaymentBalance = new Property(14, float.class, "paymentBalance", false, "PAYMENT_BALANCE");
        public final static Property PaymentBillNo = new Property(15, String.class, "paymentBillNo", false, "PAYMENT_BILL_NO");
        public final static Property PaymentMemo = new Property(16, String.class, "paymentMemo", false, "PAYMENT_MEMO");
        public final static Property PaymentAcctNo = new Property(17, String.class, "paymentAcctNo", false, "PAYMENT_ACCT_NO");
        public final static Property PaymentAuditor = new Property(18, String.class, "paymentAuditor", false, "PAYMENT_AUDITOR");
        public final static Property PaymentMachine = new Property(19, String.class, "paymentMachine", false, "PAYMENT_MACHINE");
        public final static Property PaymentCustNum = new Property(20, int.class, "paymentCustNum", false, "PAYMENT_CUST_NUM");
        public final static Property PaymentCardBalance = new Property(21, float.class, "paymentCardBalance", false, "PAYMENT_CARD_BALANCE");
        public final static Property PaymentConsumeCount = new Property(22, int.class, "paymentConsumeCount", false, "PAYMENT_CONSUME_COUNT");
        /**
         * A boxed Boolean, unlike the primitive returnSuccess, so the column accepts NULL and a
         * null field survives a save and reload as null rather than false.
         */
        public final static Property PaymentFlag = new Property(23, Boolean.class, "paymentFlag", false, "PAYMENT_FLAG");
        public final static Property PaymentDate = new Property(24, String.class, "paymentDate", false, "PAYMENT_DATE");
        public final static Property PaymentLastestDate = new Property(25, String.class, "paymentLastestDate", false, "PAYMENT_LASTEST_DATE");
        public final static Property AccountBankNum = new Property(26, int.class, "accountBankNum", false, "ACCOUNT_BANK_NUM");
        public final static Property PaymentPoint = new Property(27, float.class, "paymentPoint", false, "PAYMENT_POINT");
        public final static Property ConsumeRevokeFlag = new Property(28, Boolean.class, "consumeRevokeFlag", false, "CONSUME_REVOKE_FLAG");
        public final static Property WechatOpenId = new Property(29, String.class, "wechatOpenId", false, "WECHAT_OPEN_ID");
        /**
         * The column name is spelled as written here rather than split at the capital D, and it
         * must match the text in createTable exactly for queries built from this property.
         */
        public final static Property PaymentOnlineUnDiscount = new Property(30, float.class, "paymentOnlineUnDiscount", false, "PAYMENT_ONLINE_UNDISCOUNT");
        public final static Property PaymentBuyerMoney = new Property(31, float.class, "paymentBuyerMoney", false, "PAYMENT_BUYER_MONEY");
        public final static Property PaymentReceiptMoney = new Property(32, float.class, "paymentReceiptMoney", false, "PAYMENT_RECEIPT_MONEY");
        public final static Property MerchantNum = new Property(33, int.class, "merchantNum", false, "MERCHANT_NUM");
        public final static Property StallNum = new Property(34, int.class, "stallNum", false, "STALL_NUM");
        public final static Property VipInfoJson = new Property(35, String.class, "vipInfoJson", false, "VIP_INFO_JSON");
        /**
         * A primitive boolean, so it is always written as 1 or 0 and its column is declared NOT
         * NULL.
         */
        public final static Property ReturnSuccess = new Property(36, boolean.class, "returnSuccess", false, "RETURN_SUCCESS");
        /**
         * The only boxed Float in the entity; its REAL column is the one numeric column without
         * NOT NULL, so null is kept distinct from 0.
         */
        public final static Property CardPresentMoney = new Property(37, Float.class, "cardPresentMoney", false, "CARD_PRESENT_MONEY");
        public final static Property Payment_transaction_no = new Property(38, String.class, "payment_transaction_no", false, "PAYMENT_TRANSACTION_NO");
        public final static Property PaymentCardPrintNum = new Property(39, String.class, "paymentCardPrintNum", false, "PAYMENT_CARD_PRINT_NUM");
        public final static Property Paycode = new Property(40, String.class, "paycode", false, "PAYCODE");
    }

    /**
     * Cached by _queryPosOrder_Payments the first time it runs and reused by every later call;
     * building and assigning it are guarded by synchronizing on this DAO.
     */
    private Query<Payment> posOrder_PaymentsQuery;

    /**
     * Passes the table configuration straight to the greenDAO base class with no session.
     */
    public PaymentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the session to the base class; nothing in this class reads it.
     */
    public PaymentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive int and float fields are NOT NULL because their getters can never
        // yield null, while String, Boolean and Float columns stay nullable. Booleans are stored
        // as INTEGER and floats as REAL. The trailing comments give the ordinal each column must
        // keep.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT\" (" + //
                "\"PAYMENT_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: paymentNo
                "\"ORDER_NO\" TEXT," + // 1: orderNo
                "\"CLIENT_FID\" TEXT," + // 2: clientFid
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 3: systemBookCode
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 4: branchNum
                "\"SHIFT_TABLE_NUM\" INTEGER NOT NULL ," + // 5: shiftTableNum
                "\"SHIFT_TABLE_BIZDAY\" TEXT," + // 6: shiftTableBizday
                "\"PAYMENT_TIME\" TEXT," + // 7: paymentTime
                "\"PAYMENT_PAY_BY\" TEXT," + // 8: paymentPayBy
                "\"PAYMENT_ROUND\" REAL NOT NULL ," + // 9: paymentRound
                "\"PAYMENT_RECEIVE\" REAL NOT NULL ," + // 10: paymentReceive
                "\"PAYMENT_MONEY\" REAL NOT NULL ," + // 11: paymentMoney
                "\"PAYMENT_CHANGE\" REAL NOT NULL ," + // 12: paymentChange
                "\"PAYMENT_PAID\" REAL NOT NULL ," + // 13: paymentPaid
                "\"PAYMENT_BALANCE\" REAL NOT NULL ," + // 14: paymentBalance
                "\"PAYMENT_BILL_NO\" TEXT," + // 15: paymentBillNo
                "\"PAYMENT_MEMO\" TEXT," + // 16: paymentMemo
                "\"PAYMENT_ACCT_NO\" TEXT," + // 17: paymentAcctNo
                "\"PAYMENT_AUDITOR\" TEXT," + // 18: paymentAuditor
                "\"PAYMENT_MACHINE\" TEXT," + // 19: paymentMachine
                "\"PAYMENT_CUST_NUM\" INTEGER NOT NULL ," + // 20: paymentCustNum
                "\"PAYMENT_CARD_BALANCE\" REAL NOT NULL ," + // 21: paymentCardBalance
                "\"PAYMENT_CONSUME_COUNT\" INTEGER NOT NULL ," + // 22: paymentConsumeCount
                "\"PAYMENT_FLAG\" INTEGER," + // 23: paymentFlag
                "\"PAYMENT_DATE\" TEXT," + // 24: paymentDate
                "\"PAYMENT_LASTEST_DATE\" TEXT," + // 25: paymentLastestDate
                "\"ACCOUNT_BANK_NUM\" INTEGER NOT NULL ," + // 26: accountBankNum
                "\"PAYMENT_POINT\" REAL NOT NULL ," + // 27: paymentPoint
                "\"CONSUME_REVOKE_FLAG\" INTEGER," + // 28: consumeRevokeFlag
                "\"WECHAT_OPEN_ID\" TEXT," + // 29: wechatOpenId
                "\"PAYMENT_ONLINE_UNDISCOUNT\" REAL NOT NULL ," + // 30: paymentOnlineUnDiscount
                "\"PAYMENT_BUYER_MONEY\" REAL NOT NULL ," + // 31: paymentBuyerMoney
                "\"PAYMENT_RECEIPT_MONEY\" REAL NOT NULL ," + // 32: paymentReceiptMoney
                "\"MERCHANT_NUM\" INTEGER NOT NULL ," + // 33: merchantNum
                "\"STALL_NUM\" INTEGER NOT NULL ," + // 34: stallNum
                "\"VIP_INFO_JSON\" TEXT," + // 35: vipInfoJson
                "\"RETURN_SUCCESS\" INTEGER NOT NULL ," + // 36: returnSuccess
                "\"CARD_PRESENT_MONEY\" REAL," + // 37: cardPresentMoney
                "\"PAYMENT_TRANSACTION_NO\" TEXT," + // 38: payment_transaction_no
                "\"PAYMENT_CARD_PRINT_NUM\" TEXT," + // 39: paymentCardPrintNum
                "\"PAYCODE\" TEXT);"); // 40: paycode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails if the table is missing; with true a missing
        // table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Payment entity) {
        // Nullable fields are skipped when null rather than bound, so clearing first makes each
        // skipped parameter NULL instead of leaving a value bound for the previous entity on a
        // reused statement.
        stmt.clearBindings();
 
        String paymentNo = entity.getPaymentNo();
        if (paymentNo != null) {
            // Bind indexes are one-based, so the key at ordinal 0 goes to parameter 1. A null key
            // is left unbound and therefore NULL, which the NOT NULL primary key column rejects on
            // insert.
            stmt.bindString(1, paymentNo);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
 
        String clientFid = entity.getClientFid();
        if (clientFid != null) {
            stmt.bindString(3, clientFid);
        }
 
        String systemBookCode = entity.getSystemBookCode();
        if (systemBookCode != null) {
            stmt.bindString(4, systemBookCode);
        }
        // Primitive fields are bound without a null check because their getters return int or
        // float; this is what satisfies the NOT NULL columns.
        stmt.bindLong(5, entity.getBranchNum());
        stmt.bindLong(6, entity.getShiftTableNum());
 
        String shiftTableBizday = entity.getShiftTableBizday();
        if (shiftTableBizday != null) {
            stmt.bindString(7, shiftTableBizday);
        }
 
        String paymentTime = entity.getPaymentTime();
        if (paymentTime != null) {
            stmt.bindString(8, paymentTime);
        }
 
        String paymentPayBy = entity.getPaymentPayBy();
        if (paymentPayBy != null) {
            stmt.bindString(9, paymentPayBy);
        }
        // Floats are widened to double for binding. For example 0.1f is stored as
        // 0.10000000149011612, and readEntity's getFloat narrows it back to exactly 0.1f.
        stmt.bindDouble(10, entity.getPaymentRound());
        stmt.bindDouble(11, entity.getPaymentReceive());
        stmt.bindDouble(12, entity.getPaymentMoney());
        stmt.bindDouble(13, entity.getPaymentChange());
        stmt.bindDouble(14, entity.getPaymentPaid());
        stmt.bindDouble(15, entity.getPaymentBalance());
 
        String paymentBillNo = entity.getPaymentBillNo();
        if (paymentBillNo != null) {
            stmt.bindString(16, paymentBillNo);
        }
 
        String paymentMemo = entity.getPaymentMemo();
        if (paymentMemo != null) {
            stmt.bindString(17, paymentMemo);
        }
 
        String paymentAcctNo = entity.getPaymentAcctNo();
        if (paymentAcctNo != null) {
            stmt.bindString(18, paymentAcctNo);
        }
 
        String paymentAuditor = entity.getPaymentAuditor();
        if (paymentAuditor != null) {
            stmt.bindString(19, paymentAuditor);
        }
 
        String paymentMachine = entity.getPaymentMachine();
        if (paymentMachine != null) {
            stmt.bindString(20, paymentMachine);
        }
        stmt.bindLong(21, entity.getPaymentCustNum());
        stmt.bindDouble(22, entity.getPaymentCardBalance());
        stmt.bindLong(23, entity.getPaymentConsumeCount());
 
        Boolean paymentFlag = entity.getPaymentFlag();
        if (paymentFlag != null) {
            // A Boolean is stored as 1 for true and 0 for false; a null Boolean skips binding and
            // leaves the column NULL, giving three stored states.
            stmt.bindLong(24, paymentFlag ? 1l: 0l);
        }
 
        String paymentDate = entity.getPaymentDate();
        if (paymentDate != null) {
            stmt.bindString(25, paymentDate);
        }
 
        String paymentLastestDate = entity.getPaymentLastestDate();
        if (paymentLastestDate != null) {
            stmt.bindString(26, paymentLastestDate);
        }
        stmt.bindLong(27, entity.getAccountBankNum());
        stmt.bindDouble(28, entity.getPaymentPoint());
 
        Boolean consumeRevokeFlag = entity.getConsumeRevokeFlag();
        if (consumeRevokeFlag != null) {
            stmt.bindLong(29, consumeRevokeFlag ? 1l: 0l);
        }
 
        String wechatOpenId = entity.getWechatOpenId();
        if (wechatOpenId != null) {
            stmt.bindString(30, wechatOpenId);
        }
        stmt.bindDouble(31, entity.getPaymentOnlineUnDiscount());
        stmt.bindDouble(32, entity.getPaymentBuyerMoney());
        stmt.bindDouble(33, entity.getPaymentReceiptMoney());
        stmt.bindLong(34, entity.getMerchantNum());
        stmt.bindLong(35, entity.getStallNum());
 
        String vipInfoJson = entity.getVipInfoJson();
        if (vipInfoJson != null) {
            stmt.bindString(36, vipInfoJson);
        }
        // The primitive boolean is always bound, so this column is never NULL.
        stmt.bindLong(37, entity.getReturnSuccess() ? 1L: 0L);
 
        Float cardPresentMoney = entity.getCardPresentMoney();
        if (cardPresentMoney != null) {
            // The boxed Float is unboxed and widened only after the null check; binding a null
            // here would throw on unboxing.
            stmt.bindDouble(38, cardPresentMoney);
        }
 
        String payment_transaction_no = entity.getPayment_transaction_no();
        if (payment_transaction_no != null) {
            stmt.bindString(39, payment_transaction_no);
        }
 
        String paymentCardPrintNum = entity.getPaymentCardPrintNum();
        if (paymentCardPrintNum != null) {
            stmt.bindString(40, paymentCardPrintNum);
        }
 
        String paycode = entity.getPaycode();
        if (paycode != null) {
            // The last parameter, 41, matches the 41 columns of the table and ordinal 40 of
            // Properties.
            stmt.bindString(41, paycode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Payment entity) {
        // Repeats the DatabaseStatement overload step for step on the platform statement type; the
        // two must be edited together or the two write paths will store different columns.
        stmt.clearBindings();
 
        String paymentNo = entity.getPaymentNo();
        if (paymentNo != null) {
            stmt.bindString(1, paymentNo);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
 
        String clientFid = entity.getClientFid();
        if (clientFid != null) {
            stmt.bindString(3, clientFid);
        }
 
        String systemBookCode = entity.getSystemBookCode();
        if (systemBookCode != null) {
            stmt.bindString(4, systemBookCode);
        }
        stmt.bindLong(5, entity.getBranchNum());
        stmt.bindLong(6, entity.getShiftTableNum());
 
        String shiftTableBizday = entity.getShiftTableBizday();
        if (shiftTableBizday != null) {
            stmt.bindString(7, shiftTableBizday);
        }
 
        String paymentTime = entity.getPaymentTime();
        if (paymentTime != null) {
            stmt.bindString(8, paymentTime);
        }
 
        String paymentPayBy = entity.getPaymentPayBy();
        if (paymentPayBy != null) {
            stmt.bindString(9, paymentPayBy);
        }
        stmt.bindDouble(10, entity.getPaymentRound());
        stmt.bindDouble(11, entity.getPaymentReceive());
        stmt.bindDouble(12, entity.getPaymentMoney());
        stmt.bindDouble(13, entity.getPaymentChange());
        stmt.bindDouble(14, entity.getPaymentPaid());
        stmt.bindDouble(15, entity.getPaymentBalance());
 
        String paymentBillNo = entity.getPaymentBillNo();
        if (paymentBillNo != null) {
            stmt.bindString(16, paymentBillNo);
        }
 
        String paymentMemo = entity.getPaymentMemo();
        if (paymentMemo != null) {
            stmt.bindString(17, paymentMemo);
        }
 
        String paymentAcctNo = entity.getPaymentAcctNo();
        if (paymentAcctNo != null) {
            stmt.bindString(18, paymentAcctNo);
        }
 
        String paymentAuditor = entity.getPaymentAuditor();
        if (paymentAuditor != null) {
            stmt.bindString(19, paymentAuditor);
        }
 
        String paymentMachine = entity.getPaymentMachine();
        if (paymentMachine != null) {
            stmt.bindString(20, paymentMachine);
        }
        stmt.bindLong(21, entity.getPaymentCustNum());
        stmt.bindDouble(22, entity.getPaymentCardBalance());
        stmt.bindLong(23, entity.getPaymentConsumeCount());
 
        Boolean paymentFlag = entity.getPaymentFlag();
        if (paymentFlag != null) {
            stmt.bindLong(24, paymentFlag ? 1L: 0L);
        }
 
        String paymentDate = entity.getPaymentDate();
        if (paymentDate != null) {
            stmt.bindString(25, paymentDate);
        }
 
        String paymentLastestDate = entity.getPaymentLastestDate();
        if (paymentLastestDate != null) {
            stmt.bindString(26, paymentLastestDate);
        }
        stmt.bindLong(27, entity.getAccountBankNum());
        stmt.bindDouble(28, entity.getPaymentPoint());
 
        Boolean consumeRevokeFlag = entity.getConsumeRevokeFlag();
        if (consumeRevokeFlag != null) {
            stmt.bindLong(29, consumeRevokeFlag ? 1L: 0L);
        }
 
        String wechatOpenId = entity.getWechatOpenId();
        if (wechatOpenId != null) {
            stmt.bindString(30, wechatOpenId);
        }
        stmt.bindDouble(31, entity.getPaymentOnlineUnDiscount());
        stmt.bindDouble(32, entity.getPaymentBuyerMoney());
        stmt.bindDouble(33, entity.getPaymentReceiptMoney());
        stmt.bindLong(34, entity.getMerchantNum());
        stmt.bindLong(35, entity.getStallNum());
 
        String vipInfoJson = entity.getVipInfoJson();
        if (vipInfoJson != null) {
            stmt.bindString(36, vipInfoJson);
        }
        stmt.bindLong(37, entity.getReturnSuccess() ? 1L: 0L);
 
        Float cardPresentMoney = entity.getCardPresentMoney();
        if (cardPresentMoney != null) {
            stmt.bindDouble(38, cardPresentMoney);
        }
 
        String payment_transaction_no = entity.getPayment_transaction_no();
        if (payment_transaction_no != null) {
            stmt.bindString(39, payment_transaction_no);
        }
 
        String paymentCardPrintNum = entity.getPaymentCardPrintNum();
        if (paymentCardPrintNum != null) {
            stmt.bindString(40, paymentCardPrintNum);
        }
 
        String paycode = entity.getPaycode();
        if (paycode != null) {
            stmt.bindString(41, paycode);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, without building an entity, and returns
        // null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Payment readEntity(Cursor cursor, int offset) {
        // Every read adds the ordinal to offset, so the entity can start anywhere in a wider
        // cursor row. With offset 5, paymentNo comes from cursor column 5 and paycode from column
        // 45. Arguments are passed positionally in ordinal order 0 to 40. Nullable columns test
        // isNull first, while NOT NULL columns are read directly with getInt or getFloat.
        Payment entity = new Payment( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // paymentNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientFid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // systemBookCode
            cursor.getInt(offset + 4), // branchNum
            cursor.getInt(offset + 5), // shiftTableNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shiftTableBizday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // paymentTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // paymentPayBy
            cursor.getFloat(offset + 9), // paymentRound
            cursor.getFloat(offset + 10), // paymentReceive
            cursor.getFloat(offset + 11), // paymentMoney
            cursor.getFloat(offset + 12), // paymentChange
            cursor.getFloat(offset + 13), // paymentPaid
            cursor.getFloat(offset + 14), // paymentBalance
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // paymentBillNo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // paymentMemo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // paymentAcctNo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // paymentAuditor
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // paymentMachine
            cursor.getInt(offset + 20), // paymentCustNum
            cursor.getFloat(offset + 21), // paymentCardBalance
            cursor.getInt(offset + 22), // paymentConsumeCount
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // paymentFlag
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // paymentDate
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // paymentLastestDate
            cursor.getInt(offset + 26), // accountBankNum
            cursor.getFloat(offset + 27), // paymentPoint
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // consumeRevokeFlag
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // wechatOpenId
            cursor.getFloat(offset + 30), // paymentOnlineUnDiscount
            cursor.getFloat(offset + 31), // paymentBuyerMoney
            cursor.getFloat(offset + 32), // paymentReceiptMoney
            cursor.getInt(offset + 33), // merchantNum
            cursor.getInt(offset + 34), // stallNum
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // vipInfoJson
            cursor.getShort(offset + 36) != 0, // returnSuccess
            cursor.isNull(offset + 37) ? null : cursor.getFloat(offset + 37), // cardPresentMoney
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // payment_transaction_no
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // paymentCardPrintNum
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // paycode
        );
        // A new instance is returned on every call; readEntity with an entity argument is the form
        // that refills an existing object.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Payment entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same ordinal order and
        // with the same null handling as the constructor-based readEntity, so the two must change
        // together.
        entity.setPaymentNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrderNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClientFid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSystemBookCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBranchNum(cursor.getInt(offset + 4));
        entity.setShiftTableNum(cursor.getInt(offset + 5));
        entity.setShiftTableBizday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPaymentTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPaymentPayBy(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPaymentRound(cursor.getFloat(offset + 9));
        entity.setPaymentReceive(cursor.getFloat(offset + 10));
        entity.setPaymentMoney(cursor.getFloat(offset + 11));
        entity.setPaymentChange(cursor.getFloat(offset + 12));
        entity.setPaymentPaid(cursor.getFloat(offset + 13));
        entity.setPaymentBalance(cursor.getFloat(offset + 14));
        entity.setPaymentBillNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPaymentMemo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPaymentAcctNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPaymentAuditor(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPaymentMachine(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPaymentCustNum(cursor.getInt(offset + 20));
        entity.setPaymentCardBalance(cursor.getFloat(offset + 21));
        entity.setPaymentConsumeCount(cursor.getInt(offset + 22));
        // The stored integer is read as a short and compared with zero: 1 gives true, 0 gives
        // false and SQL NULL gives null, the reverse of the mapping in bindValues.
        entity.setPaymentFlag(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setPaymentDate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPaymentLastestDate(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAccountBankNum(cursor.getInt(offset + 26));
        entity.setPaymentPoint(cursor.getFloat(offset + 27));
        // Same three-state decoding as paymentFlag, for the other boxed Boolean column.
        entity.setConsumeRevokeFlag(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setWechatOpenId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPaymentOnlineUnDiscount(cursor.getFloat(offset + 30));
        entity.setPaymentBuyerMoney(cursor.getFloat(offset + 31));
        entity.setPaymentReceiptMoney(cursor.getFloat(offset + 32));
        entity.setMerchantNum(cursor.getInt(offset + 33));
        entity.setStallNum(cursor.getInt(offset + 34));
        entity.setVipInfoJson(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // No isNull check, because this column is NOT NULL and always holds 1 or 0 written by
        // bindValues.
        entity.setReturnSuccess(cursor.getShort(offset + 36) != 0);
        // The only numeric setter with an isNull check, matching the nullable CARD_PRESENT_MONEY
        // column, so a stored NULL returns as null instead of 0.
        entity.setCardPresentMoney(cursor.isNull(offset + 37) ? null : cursor.getFloat(offset + 37));
        entity.setPayment_transaction_no(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPaymentCardPrintNum(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPaycode(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Payment entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text paymentNo already on the entity,
        // so inserting leaves the key unchanged.
        return entity.getPaymentNo();
    }
    
    @Override
    public String getKey(Payment entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPaymentNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Payment entity) {
        // An entity whose paymentNo is null is treated as having no key.
        return entity.getPaymentNo() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for Payment rows, matched by
        // the PAYMENT_NO key.
        return true;
    }
    
    /** Internal query for the payments of a PosOrder, selected by order number. */
    public List<Payment> _queryPosOrder_Payments(String orderNo) {
        // The lock covers only the null check and build, so two threads calling at once cannot
        // both build and overwrite the cached query. Later calls take the lock only for the null
        // check.
        synchronized (this) {
            if (posOrder_PaymentsQuery == null) {
                QueryBuilder<Payment> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder that makes a bound parameter; the
                // real order number is set on every call before listing.
                queryBuilder.where(Properties.OrderNo.eq(null));
                posOrder_PaymentsQuery = queryBuilder.build();
            }
        }
        // The cached query is not shared across threads directly; forCurrentThread returns an
        // instance for the calling thread, so setting its parameter cannot change a query running
        // on another thread.
        Query<Payment> query = posOrder_PaymentsQuery.forCurrentThread();
        // Parameter 0 is the single ORDER_NO condition added when the query was built, so each
        // call matches only rows whose ORDER_NO equals the given order number.
        query.setParameter(0, orderNo);
        // Runs the query and returns every matching Payment as a list, which is empty when no row
        // has that order number.
        return query.list();
    }

}
