/*
 * Maps PosOrder objects to and from rows of the POS_ORDER SQLite table for the greenDAO framework,
 * with the order number string as the primary key. The nested Properties class, the CREATE TABLE
 * column list, both bindValues overloads and both readEntity methods all use one shared column
 * order, numbered 0 to 72. Writes go entity → bindValues → prepared statement, and reads go cursor
 * → readEntity → entity. Columns backed by primitive fields are declared NOT NULL and always
 * written, while those backed by boxed or reference fields are nullable and written only when
 * non-null.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.order.PosOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String type argument makes the order number text the entity key, so getKey, readKey and
 * updateKeyAfterInsert all return that string rather than a numeric row id.
 */
public class PosOrderDao extends AbstractDao<PosOrder, String> {

    /**
     * Same table name that createTable and dropTable quote in their SQL, so renaming the table
     * means changing all three places together.
     */
    public static final String TABLENAME = "POS_ORDER";

    /**
     * Properties of entity PosOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the zero-based column position used by readEntity offsets,
         * and the bind index in bindValues is one more than it. This is the only property flagged
         * as primary key, matching the TEXT PRIMARY KEY NOT NULL column.
         */
        public final static Property OrderNo = new Property(0, String.class, "orderNo", true, "ORDER_NO");
        public final static Property LayawayOrderNo = new Property(1, String.class, "layawayOrderNo", false, "LAYAWAY_ORDER_NO");
        public final static Property ClientFid = new Property(2, String.class, "clientFid", false, "CLIENT_FID");
        public final static Property StorehouseNum = new Property(3, int.class, "storehouseNum", false, "STOREHOUSE_NUM");
        public final static Property SystemBookCode = new Property(4, String.class, "systemBookCode", false, "SYSTEM_BOOK_CODE");
        public final static Property BranchNum = new Property(5, int.class, "branchNum", false, "BRANCH_NUM");
        public final static Property ShiftTableNum = new Property(6, int.class, "shiftTableNum", false, "SHIFT_TABLE_NUM");
        public final static Property ShiftTableBizday = new Property(7, String.class, "shiftTableBizday", false, "SHIFT_TABLE_BIZDAY");
        public final static Property OrderDate = new Property(8, String.class, "orderDate", false, "ORDER_DATE");
        public final static Property OrderSoldBy = new Property(9, String.class, "orderSoldBy", false, "ORDER_SOLD_BY");
        public final static Property OrderOperator = new Property(10, String.class, "orderOperator", false, "ORDER_OPERATOR");
        public final static Property OrderOperateTime = new Property(11, String.class, "orderOperateTime", false, "ORDER_OPERATE_TIME");
        /**
         * Boxed Boolean, so the column is nullable INTEGER. A null flag stays NULL in the row and
         * reads back as null rather than false.
         */
        public final static Property OrderFlag = new Property(12, Boolean.class, "orderFlag", false, "ORDER_FLAG");
        public final static Property OrderPrintedNum = new Property(13, String.class, "orderPrintedNum", false, "ORDER_PRINTED_NUM");
        public final static Property OrderCardUser = new Property(14, String.class, "orderCardUser", false, "ORDER_CARD_USER");
        public final static Property OrderCardTypeDesc = new Property(15, String.class, "orderCardTypeDesc", false, "ORDER_CARD_TYPE_DESC");
        /**
         * Primitive float maps to a REAL NOT NULL column and is always bound, so a value of zero
         * is stored as 0.0 rather than left NULL.
         */
        public final static Property OrderDiscountMoney = new Property(16, float.class, "orderDiscountMoney", false, "ORDER_DISCOUNT_MONEY");
        public final static Property OrderCommission = new Property(17, float.class, "orderCommission", false, "ORDER_COMMISSION");
        public final static Property OrderTotalMoney = new Property(18, float.class, "orderTotalMoney", false, "ORDER_TOTAL_MONEY");
        public final static Property OrderPaymentMoney = new Property(19, float.class, "orderPaymentMoney", false, "ORDER_PAYMENT_MONEY");
        public final static Property OrderRound = new Property(20, float.class, "orderRound", false, "ORDER_ROUND");
        public final static Property OrderBalance = new Property(21, float.class, "orderBalance", false, "ORDER_BALANCE");
        public final static Property OrderTotalInvoice = new Property(22, float.class, "orderTotalInvoice", false, "ORDER_TOTAL_INVOICE");
        public final static Property OrderChange = new Property(23, float.class, "orderChange", false, "ORDER_CHANGE");
        public final static Property OrderTime = new Property(24, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property OrderMachine = new Property(25, String.class, "orderMachine", false, "ORDER_MACHINE");
        public final static Property OrderChangeAuditor = new Property(26, String.class, "orderChangeAuditor", false, "ORDER_CHANGE_AUDITOR");
        public final static Property OrderChangeTime = new Property(27, String.class, "orderChangeTime", false, "ORDER_CHANGE_TIME");
        public final static Property OrderPayee = new Property(28, String.class, "orderPayee", false, "ORDER_PAYEE");
        public final static Property OrderStateCode = new Property(29, int.class, "orderStateCode", false, "ORDER_STATE_CODE");
        public final static Property OrderStateName = new Property(30, String.class, "orderStateName", false, "ORDER_STATE_NAME");
        public final static Property OrderMemo = new Property(31, String.class, "orderMemo", false, "ORDER_MEMO");
        public final static Property OrderRefBillno = new Property(32, String.class, "orderRefBillno", false, "ORDER_REF_BILLNO");
        public final static Property OrderPoint = new Property(33, float.class, "orderPoint", false, "ORDER_POINT");
        public final static Property OrderGrossProfit = new Property(34, float.class, "orderGrossProfit", false, "ORDER_GROSS_PROFIT");
        public final static Property OrderMgrDiscountMoney = new Property(35, float.class, "orderMgrDiscountMoney", false, "ORDER_MGR_DISCOUNT_MONEY");
        public final static Property OrderCouponTotalMoney = new Property(36, float.class, "orderCouponTotalMoney", false, "ORDER_COUPON_TOTAL_MONEY");
        public final static Property OrderCouponPaymentMoney = new Property(37, float.class, "orderCouponPaymentMoney", false, "ORDER_COUPON_PAYMENT_MONEY");
        public final static Property OrderCardUserNum = new Property(38, int.class, "orderCardUserNum", false, "ORDER_CARD_USER_NUM");
        public final static Property OrderCardType = new Property(39, int.class, "orderCardType", false, "ORDER_CARD_TYPE");
        public final static Property OrderSource = new Property(40, String.class, "orderSource", false, "ORDER_SOURCE");
        public final static Property OrderPostFee = new Property(41, float.class, "orderPostFee", false, "ORDER_POST_FEE");
        /**
         * Boxed Float, unlike the primitive money fields above, so this column is nullable and can
         * tell "not set" apart from 0.
         */
        public final static Property OrderPresentDiscount = new Property(42, Float.class, "orderPresentDiscount", false, "ORDER_PRESENT_DISCOUNT");
        public final static Property ManualChangedMoney = new Property(43, Float.class, "manualChangedMoney", false, "MANUAL_CHANGED_MONEY");
        public final static Property OrderPromotionDiscountMoney = new Property(44, float.class, "orderPromotionDiscountMoney", false, "ORDER_PROMOTION_DISCOUNT_MONEY");
        public final static Property OrderMemberDiscount = new Property(45, Float.class, "orderMemberDiscount", false, "ORDER_MEMBER_DISCOUNT");
        public final static Property OrderClientDiscount = new Property(46, Float.class, "orderClientDiscount", false, "ORDER_CLIENT_DISCOUNT");
        public final static Property OrderExternalNo = new Property(47, String.class, "orderExternalNo", false, "ORDER_EXTERNAL_NO");
        public final static Property OrderDetailItemCount = new Property(48, int.class, "orderDetailItemCount", false, "ORDER_DETAIL_ITEM_COUNT");
        public final static Property OrderTimeChar = new Property(49, String.class, "orderTimeChar", false, "ORDER_TIME_CHAR");
        public final static Property OrderStockFlag = new Property(50, Boolean.class, "orderStockFlag", false, "ORDER_STOCK_FLAG");
        public final static Property OrderCardPhone = new Property(51, String.class, "orderCardPhone", false, "ORDER_CARD_PHONE");
        public final static Property OrderCardChange = new Property(52, float.class, "orderCardChange", false, "ORDER_CARD_CHANGE");
        public final static Property OrderTaxMoney = new Property(53, float.class, "orderTaxMoney", false, "ORDER_TAX_MONEY");
        public final static Property OrderTmallMemo = new Property(54, String.class, "orderTmallMemo", false, "ORDER_TMALL_MEMO");
        public final static Property OrderUserGroup = new Property(55, String.class, "orderUserGroup", false, "ORDER_USER_GROUP");
        public final static Property OrderOnlineDiscount = new Property(56, float.class, "orderOnlineDiscount", false, "ORDER_ONLINE_DISCOUNT");
        public final static Property MerchantNum = new Property(57, int.class, "merchantNum", false, "MERCHANT_NUM");
        public final static Property StallNum = new Property(58, int.class, "stallNum", false, "STALL_NUM");
        public final static Property OrderCostMoney = new Property(59, float.class, "orderCostMoney", false, "ORDER_COST_MONEY");
        public final static Property OrderPayNo = new Property(60, String.class, "orderPayNo", false, "ORDER_PAY_NO");
        /**
         * Primitive boolean, unlike OrderFlag, so the column is INTEGER NOT NULL and always holds
         * 1 or 0.
         */
        public final static Property OrderUploadState = new Property(61, boolean.class, "orderUploadState", false, "ORDER_UPLOAD_STATE");
        public final static Property OrderRemortInsertBean = new Property(62, boolean.class, "orderRemortInsertBean", false, "ORDER_REMORT_INSERT_BEAN");
        public final static Property OpenId = new Property(63, String.class, "openId", false, "OPEN_ID");
        public final static Property AlipayUserId = new Property(64, String.class, "alipayUserId", false, "ALIPAY_USER_ID");
        public final static Property CustomerId = new Property(65, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property PayBarCode = new Property(66, String.class, "payBarCode", false, "PAY_BAR_CODE");
        public final static Property TransactionNo = new Property(67, String.class, "transactionNo", false, "TRANSACTION_NO");
        public final static Property Ignore_share_discount = new Property(68, Boolean.class, "ignore_share_discount", false, "IGNORE_SHARE_DISCOUNT");
        public final static Property Order_buyer_receive = new Property(69, Float.class, "order_buyer_receive", false, "ORDER_BUYER_RECEIVE");
        /**
         * The only Long property. It is stored as nullable INTEGER, bound with bindLong and read
         * back with getLong from cursor column offset + 70.
         */
        public  final static Property LevelId = new Property(70, Long.class, "levelId", false, "LEVEL_ID");
        public final static Property DiscountCodeDiscount = new Property(71, Float.class, "discountCodeDiscount",  false, "DISCOUNT_CODE_DISCOUNT");
        /**
         * Last ordinal, 72, so each row has 73 columns and the highest bind index used in
         * bindValues is 73. A new property must take ordinal 73 and be added in the same position
         * in createTable, both bindValues methods and both readEntity methods.
         */
        public final static Property TotalCouponSaleShareDiscount = new Property(72, Float.class, "totalCouponSaleShareDiscount",  false, "TOTAL_COUPON_SALE_SHARE_DISCOUNT");
    }

    /**
     * Held only so attachEntity can hand it to each loaded or inserted entity. It is assigned only
     * by the two-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so attachEntity would pass null to every entity it attaches.
     */
    public PosOrderDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session both to the base class and to the local field read by attachEntity.
     */
    public PosOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "POS_ORDER"
        // (...), which SQLite skips when the table is already there. With false, an existing table
        // makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 72. Primitive entity fields get NOT NULL, and
        // boxed or reference fields do not, which is why bindValues always binds the former and
        // skips nulls among the latter. Booleans are stored as INTEGER and floats as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"POS_ORDER\" (" +
                "\"ORDER_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderNo
                "\"LAYAWAY_ORDER_NO\" TEXT," + // 1: layawayOrderNo
                "\"CLIENT_FID\" TEXT," + // 2: clientFid
                "\"STOREHOUSE_NUM\" INTEGER NOT NULL ," + // 3: storehouseNum
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 4: systemBookCode
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 5: branchNum
                "\"SHIFT_TABLE_NUM\" INTEGER NOT NULL ," + // 6: shiftTableNum
                "\"SHIFT_TABLE_BIZDAY\" TEXT," + // 7: shiftTableBizday
                "\"ORDER_DATE\" TEXT," + // 8: orderDate
                "\"ORDER_SOLD_BY\" TEXT," + // 9: orderSoldBy
                "\"ORDER_OPERATOR\" TEXT," + // 10: orderOperator
                "\"ORDER_OPERATE_TIME\" TEXT," + // 11: orderOperateTime
                "\"ORDER_FLAG\" INTEGER," + // 12: orderFlag
                "\"ORDER_PRINTED_NUM\" TEXT," + // 13: orderPrintedNum
                "\"ORDER_CARD_USER\" TEXT," + // 14: orderCardUser
                "\"ORDER_CARD_TYPE_DESC\" TEXT," + // 15: orderCardTypeDesc
                "\"ORDER_DISCOUNT_MONEY\" REAL NOT NULL ," + // 16: orderDiscountMoney
                "\"ORDER_COMMISSION\" REAL NOT NULL ," + // 17: orderCommission
                "\"ORDER_TOTAL_MONEY\" REAL NOT NULL ," + // 18: orderTotalMoney
                "\"ORDER_PAYMENT_MONEY\" REAL NOT NULL ," + // 19: orderPaymentMoney
                "\"ORDER_ROUND\" REAL NOT NULL ," + // 20: orderRound
                "\"ORDER_BALANCE\" REAL NOT NULL ," + // 21: orderBalance
                "\"ORDER_TOTAL_INVOICE\" REAL NOT NULL ," + // 22: orderTotalInvoice
                "\"ORDER_CHANGE\" REAL NOT NULL ," + // 23: orderChange
                "\"ORDER_TIME\" TEXT," + // 24: orderTime
                "\"ORDER_MACHINE\" TEXT," + // 25: orderMachine
                "\"ORDER_CHANGE_AUDITOR\" TEXT," + // 26: orderChangeAuditor
                "\"ORDER_CHANGE_TIME\" TEXT," + // 27: orderChangeTime
                "\"ORDER_PAYEE\" TEXT," + // 28: orderPayee
                "\"ORDER_STATE_CODE\" INTEGER NOT NULL ," + // 29: orderStateCode
                "\"ORDER_STATE_NAME\" TEXT," + // 30: orderStateName
                "\"ORDER_MEMO\" TEXT," + // 31: orderMemo
                "\"ORDER_REF_BILLNO\" TEXT," + // 32: orderRefBillno
                "\"ORDER_POINT\" REAL NOT NULL ," + // 33: orderPoint
                "\"ORDER_GROSS_PROFIT\" REAL NOT NULL ," + // 34: orderGrossProfit
                "\"ORDER_MGR_DISCOUNT_MONEY\" REAL NOT NULL ," + // 35: orderMgrDiscountMoney
                "\"ORDER_COUPON_TOTAL_MONEY\" REAL NOT NULL ," + // 36: orderCouponTotalMoney
                "\"ORDER_COUPON_PAYMENT_MONEY\" REAL NOT NULL ," + // 37: orderCouponPaymentMoney
                "\"ORDER_CARD_USER_NUM\" INTEGER NOT NULL ," + // 38: orderCardUserNum
                "\"ORDER_CARD_TYPE\" INTEGER NOT NULL ," + // 39: orderCardType
                "\"ORDER_SOURCE\" TEXT," + // 40: orderSource
                "\"ORDER_POST_FEE\" REAL NOT NULL ," + // 41: orderPostFee
                "\"ORDER_PRESENT_DISCOUNT\" REAL," + // 42: orderPresentDiscount
                "\"MANUAL_CHANGED_MONEY\" REAL," + // 43: manualChangedMoney
                "\"ORDER_PROMOTION_DISCOUNT_MONEY\" REAL NOT NULL ," + // 44: orderPromotionDiscountMoney
                "\"ORDER_MEMBER_DISCOUNT\" REAL," + // 45: orderMemberDiscount
                "\"ORDER_CLIENT_DISCOUNT\" REAL," + // 46: orderClientDiscount
                "\"ORDER_EXTERNAL_NO\" TEXT," + // 47: orderExternalNo
                "\"ORDER_DETAIL_ITEM_COUNT\" INTEGER NOT NULL ," + // 48: orderDetailItemCount
                "\"ORDER_TIME_CHAR\" TEXT," + // 49: orderTimeChar
                "\"ORDER_STOCK_FLAG\" INTEGER," + // 50: orderStockFlag
                "\"ORDER_CARD_PHONE\" TEXT," + // 51: orderCardPhone
                "\"ORDER_CARD_CHANGE\" REAL NOT NULL ," + // 52: orderCardChange
                "\"ORDER_TAX_MONEY\" REAL NOT NULL ," + // 53: orderTaxMoney
                "\"ORDER_TMALL_MEMO\" TEXT," + // 54: orderTmallMemo
                "\"ORDER_USER_GROUP\" TEXT," + // 55: orderUserGroup
                "\"ORDER_ONLINE_DISCOUNT\" REAL NOT NULL ," + // 56: orderOnlineDiscount
                "\"MERCHANT_NUM\" INTEGER NOT NULL ," + // 57: merchantNum
                "\"STALL_NUM\" INTEGER NOT NULL ," + // 58: stallNum
                "\"ORDER_COST_MONEY\" REAL NOT NULL ," + // 59: orderCostMoney
                "\"ORDER_PAY_NO\" TEXT," + // 60: orderPayNo
                "\"ORDER_UPLOAD_STATE\" INTEGER NOT NULL ," + // 61: orderUploadState
                "\"ORDER_REMORT_INSERT_BEAN\" INTEGER NOT NULL ," + // 62: orderRemortInsertBean
                "\"OPEN_ID\" TEXT," + // 63: openId
                "\"ALIPAY_USER_ID\" TEXT," + // 64: alipayUserId
                "\"CUSTOMER_ID\" TEXT," + // 65: customerId
                "\"PAY_BAR_CODE\" TEXT," + // 66: payBarCode
                "\"TRANSACTION_NO\" TEXT," + // 67: transactionNo
                "\"IGNORE_SHARE_DISCOUNT\" INTEGER," + // 68: ignore_share_discount
                "\"ORDER_BUYER_RECEIVE\" REAL," + // 69: order_buyer_receive
                "\"LEVEL_ID\" INTEGER," + // 70: levelId
                "\"DISCOUNT_CODE_DISCOUNT\" REAL," + // 71: discountCodeDiscount
                "\"TOTAL_COUPON_SALE_SHARE_DISCOUNT\" REAL);"); // 72: totalCouponSaleShareDiscount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "POS_ORDER". With false, dropping a
        // table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POS_ORDER\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 73 parameters of a prepared insert or update statement through greenDAO's Database
     * wrapper, one per column at index ordinal + 1. It must stay in step with the SQLiteStatement
     * overload below, which binds the same values to the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PosOrder entity) {
        // Statements are reused across entities, so this clears values left from the previous
        // entity. Every null field skipped below then stays unbound and is written as NULL, rather
        // than keeping an older order's value.
        stmt.clearBindings();
 
        // Bind index 1 is the primary key. If orderNo is null it stays unbound, and the TEXT
        // PRIMARY KEY NOT NULL constraint rejects the row.
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }
 
        String layawayOrderNo = entity.getLayawayOrderNo();
        if (layawayOrderNo != null) {
            stmt.bindString(2, layawayOrderNo);
        }
 
        String clientFid = entity.getClientFid();
        if (clientFid != null) {
            stmt.bindString(3, clientFid);
        }
        // Primitive int fields are bound with no null check, because they cannot be null and their
        // columns are NOT NULL.
        stmt.bindLong(4, entity.getStorehouseNum());
 
        String systemBookCode = entity.getSystemBookCode();
        if (systemBookCode != null) {
            stmt.bindString(5, systemBookCode);
        }
        stmt.bindLong(6, entity.getBranchNum());
        stmt.bindLong(7, entity.getShiftTableNum());
 
        String shiftTableBizday = entity.getShiftTableBizday();
        if (shiftTableBizday != null) {
            stmt.bindString(8, shiftTableBizday);
        }
 
        String orderDate = entity.getOrderDate();
        if (orderDate != null) {
            stmt.bindString(9, orderDate);
        }
 
        String orderSoldBy = entity.getOrderSoldBy();
        if (orderSoldBy != null) {
            stmt.bindString(10, orderSoldBy);
        }
 
        String orderOperator = entity.getOrderOperator();
        if (orderOperator != null) {
            stmt.bindString(11, orderOperator);
        }
 
        String orderOperateTime = entity.getOrderOperateTime();
        if (orderOperateTime != null) {
            stmt.bindString(12, orderOperateTime);
        }
 
        // A Boolean is written as 1 or 0, so TRUE binds 1L and FALSE binds 0L. A null Boolean is
        // skipped and becomes NULL, which readEntity turns back into null.
        Boolean orderFlag = entity.getOrderFlag();
        if (orderFlag != null) {
            stmt.bindLong(13, orderFlag ? 1L: 0L);
        }
 
        String orderPrintedNum = entity.getOrderPrintedNum();
        if (orderPrintedNum != null) {
            stmt.bindString(14, orderPrintedNum);
        }
 
        String orderCardUser = entity.getOrderCardUser();
        if (orderCardUser != null) {
            stmt.bindString(15, orderCardUser);
        }
 
        String orderCardTypeDesc = entity.getOrderCardTypeDesc();
        if (orderCardTypeDesc != null) {
            stmt.bindString(16, orderCardTypeDesc);
        }
        // Each float is widened to double for the REAL column. For example, 0.1f is stored as
        // 0.10000000149011612, and getFloat in readEntity narrows it back to exactly 0.1f.
        stmt.bindDouble(17, entity.getOrderDiscountMoney());
        stmt.bindDouble(18, entity.getOrderCommission());
        stmt.bindDouble(19, entity.getOrderTotalMoney());
        stmt.bindDouble(20, entity.getOrderPaymentMoney());
        stmt.bindDouble(21, entity.getOrderRound());
        stmt.bindDouble(22, entity.getOrderBalance());
        stmt.bindDouble(23, entity.getOrderTotalInvoice());
        stmt.bindDouble(24, entity.getOrderChange());
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(25, orderTime);
        }
 
        String orderMachine = entity.getOrderMachine();
        if (orderMachine != null) {
            stmt.bindString(26, orderMachine);
        }
 
        String orderChangeAuditor = entity.getOrderChangeAuditor();
        if (orderChangeAuditor != null) {
            stmt.bindString(27, orderChangeAuditor);
        }
 
        String orderChangeTime = entity.getOrderChangeTime();
        if (orderChangeTime != null) {
            stmt.bindString(28, orderChangeTime);
        }
 
        String orderPayee = entity.getOrderPayee();
        if (orderPayee != null) {
            stmt.bindString(29, orderPayee);
        }
        // Ordinal 29 binds at index 30. This off-by-one holds for every parameter here, because
        // SQLite parameters count from 1 and cursor columns from 0.
        stmt.bindLong(30, entity.getOrderStateCode());
 
        String orderStateName = entity.getOrderStateName();
        if (orderStateName != null) {
            stmt.bindString(31, orderStateName);
        }
 
        String orderMemo = entity.getOrderMemo();
        if (orderMemo != null) {
            stmt.bindString(32, orderMemo);
        }
 
        String orderRefBillno = entity.getOrderRefBillno();
        if (orderRefBillno != null) {
            stmt.bindString(33, orderRefBillno);
        }
        stmt.bindDouble(34, entity.getOrderPoint());
        stmt.bindDouble(35, entity.getOrderGrossProfit());
        stmt.bindDouble(36, entity.getOrderMgrDiscountMoney());
        stmt.bindDouble(37, entity.getOrderCouponTotalMoney());
        stmt.bindDouble(38, entity.getOrderCouponPaymentMoney());
        stmt.bindLong(39, entity.getOrderCardUserNum());
        stmt.bindLong(40, entity.getOrderCardType());
 
        String orderSource = entity.getOrderSource();
        if (orderSource != null) {
            stmt.bindString(41, orderSource);
        }
        stmt.bindDouble(42, entity.getOrderPostFee());
 
        // Boxed Float fields unbox into bindDouble only inside the null check, so a null skips
        // binding and the column stays NULL.
        Float orderPresentDiscount = entity.getOrderPresentDiscount();
        if (orderPresentDiscount != null) {
            stmt.bindDouble(43, orderPresentDiscount);
        }
 
        Float manualChangedMoney = entity.getManualChangedMoney();
        if (manualChangedMoney != null) {
            stmt.bindDouble(44, manualChangedMoney);
        }
        stmt.bindDouble(45, entity.getOrderPromotionDiscountMoney());
 
        Float orderMemberDiscount = entity.getOrderMemberDiscount();
        if (orderMemberDiscount != null) {
            stmt.bindDouble(46, orderMemberDiscount);
        }
 
        Float orderClientDiscount = entity.getOrderClientDiscount();
        if (orderClientDiscount != null) {
            stmt.bindDouble(47, orderClientDiscount);
        }
 
        String orderExternalNo = entity.getOrderExternalNo();
        if (orderExternalNo != null) {
            stmt.bindString(48, orderExternalNo);
        }
        stmt.bindLong(49, entity.getOrderDetailItemCount());
 
        String orderTimeChar = entity.getOrderTimeChar();
        if (orderTimeChar != null) {
            stmt.bindString(50, orderTimeChar);
        }
 
        Boolean orderStockFlag = entity.getOrderStockFlag();
        if (orderStockFlag != null) {
            stmt.bindLong(51, orderStockFlag ? 1L: 0L);
        }
 
        String orderCardPhone = entity.getOrderCardPhone();
        if (orderCardPhone != null) {
            stmt.bindString(52, orderCardPhone);
        }
        stmt.bindDouble(53, entity.getOrderCardChange());
        stmt.bindDouble(54, entity.getOrderTaxMoney());
 
        String orderTmallMemo = entity.getOrderTmallMemo();
        if (orderTmallMemo != null) {
            stmt.bindString(55, orderTmallMemo);
        }
 
        String orderUserGroup = entity.getOrderUserGroup();
        if (orderUserGroup != null) {
            stmt.bindString(56, orderUserGroup);
        }
        stmt.bindDouble(57, entity.getOrderOnlineDiscount());
        stmt.bindLong(58, entity.getMerchantNum());
        stmt.bindLong(59, entity.getStallNum());
        stmt.bindDouble(60, entity.getOrderCostMoney());
 
        String orderPayNo = entity.getOrderPayNo();
        if (orderPayNo != null) {
            stmt.bindString(61, orderPayNo);
        }
        // Primitive boolean getters need no null check, so these two columns always receive 1 or
        // 0, matching their NOT NULL declarations.
        stmt.bindLong(62, entity.getOrderUploadState() ? 1L: 0L);
        stmt.bindLong(63, entity.getOrderRemortInsertBean() ? 1L: 0L);
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(64, openId);
        }
 
        String alipayUserId = entity.getAlipayUserId();
        if (alipayUserId != null) {
            stmt.bindString(65, alipayUserId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(66, customerId);
        }
 
        String payBarCode = entity.getPayBarCode();
        if (payBarCode != null) {
            stmt.bindString(67, payBarCode);
        }
 
        String transactionNo = entity.getTransactionNo();
        if (transactionNo != null) {
            stmt.bindString(68, transactionNo);
        }
 
        // Same 1/0 encoding as orderFlag, at bind index 69 for ordinal 68.
        Boolean ignore_share_discount = entity.getIgnore_share_discount();
        if (ignore_share_discount != null) {
            stmt.bindLong(69, ignore_share_discount ? 1L: 0L);
        }
 
        Float order_buyer_receive = entity.getOrder_buyer_receive();
        if (order_buyer_receive != null) {
            stmt.bindDouble(70, order_buyer_receive);
        }

        // Long is unboxed into bindLong only when non-null, so a null level id leaves LEVEL_ID as
        // NULL.
        Long levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindLong(71, levelId);
        }

        Float discountCodeDiscount = entity.getDiscountCodeDiscount();
        if (discountCodeDiscount != null) {
            stmt.bindDouble(72, discountCodeDiscount);
        }
        // Index 73 is the last parameter and matches the final column of createTable. Binding
        // beyond it would not match any placeholder in the statement.
        Float totalCouponSaleShareDiscount = entity.getTotalCouponSaleShareDiscount();
        if (totalCouponSaleShareDiscount != null) {
            stmt.bindDouble(73, totalCouponSaleShareDiscount);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but written against Android's
     * SQLiteStatement directly. Any change to indexes, null handling or encodings must be made in
     * both methods, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PosOrder entity) {
        // Clears earlier bindings for the same reason as in the other overload, so skipped null
        // fields are written as NULL.
        stmt.clearBindings();
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }
 
        String layawayOrderNo = entity.getLayawayOrderNo();
        if (layawayOrderNo != null) {
            stmt.bindString(2, layawayOrderNo);
        }
 
        String clientFid = entity.getClientFid();
        if (clientFid != null) {
            stmt.bindString(3, clientFid);
        }
        stmt.bindLong(4, entity.getStorehouseNum());
 
        String systemBookCode = entity.getSystemBookCode();
        if (systemBookCode != null) {
            stmt.bindString(5, systemBookCode);
        }
        stmt.bindLong(6, entity.getBranchNum());
        stmt.bindLong(7, entity.getShiftTableNum());
 
        String shiftTableBizday = entity.getShiftTableBizday();
        if (shiftTableBizday != null) {
            stmt.bindString(8, shiftTableBizday);
        }
 
        String orderDate = entity.getOrderDate();
        if (orderDate != null) {
            stmt.bindString(9, orderDate);
        }
 
        String orderSoldBy = entity.getOrderSoldBy();
        if (orderSoldBy != null) {
            stmt.bindString(10, orderSoldBy);
        }
 
        String orderOperator = entity.getOrderOperator();
        if (orderOperator != null) {
            stmt.bindString(11, orderOperator);
        }
 
        String orderOperateTime = entity.getOrderOperateTime();
        if (orderOperateTime != null) {
            stmt.bindString(12, orderOperateTime);
        }
 
        Boolean orderFlag = entity.getOrderFlag();
        if (orderFlag != null) {
            stmt.bindLong(13, orderFlag ? 1L: 0L);
        }
 
        String orderPrintedNum = entity.getOrderPrintedNum();
        if (orderPrintedNum != null) {
            stmt.bindString(14, orderPrintedNum);
        }
 
        String orderCardUser = entity.getOrderCardUser();
        if (orderCardUser != null) {
            stmt.bindString(15, orderCardUser);
        }
 
        String orderCardTypeDesc = entity.getOrderCardTypeDesc();
        if (orderCardTypeDesc != null) {
            stmt.bindString(16, orderCardTypeDesc);
        }
        stmt.bindDouble(17, entity.getOrderDiscountMoney());
        stmt.bindDouble(18, entity.getOrderCommission());
        stmt.bindDouble(19, entity.getOrderTotalMoney());
        stmt.bindDouble(20, entity.getOrderPaymentMoney());
        stmt.bindDouble(21, entity.getOrderRound());
        stmt.bindDouble(22, entity.getOrderBalance());
        stmt.bindDouble(23, entity.getOrderTotalInvoice());
        stmt.bindDouble(24, entity.getOrderChange());
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(25, orderTime);
        }
 
        String orderMachine = entity.getOrderMachine();
        if (orderMachine != null) {
            stmt.bindString(26, orderMachine);
        }
 
        String orderChangeAuditor = entity.getOrderChangeAuditor();
        if (orderChangeAuditor != null) {
            stmt.bindString(27, orderChangeAuditor);
        }
 
        String orderChangeTime = entity.getOrderChangeTime();
        if (orderChangeTime != null) {
            stmt.bindString(28, orderChangeTime);
        }
 
        String orderPayee = entity.getOrderPayee();
        if (orderPayee != null) {
            stmt.bindString(29, orderPayee);
        }
        stmt.bindLong(30, entity.getOrderStateCode());
 
        String orderStateName = entity.getOrderStateName();
        if (orderStateName != null) {
            stmt.bindString(31, orderStateName);
        }
 
        String orderMemo = entity.getOrderMemo();
        if (orderMemo != null) {
            stmt.bindString(32, orderMemo);
        }
 
        String orderRefBillno = entity.getOrderRefBillno();
        if (orderRefBillno != null) {
            stmt.bindString(33, orderRefBillno);
        }
        stmt.bindDouble(34, entity.getOrderPoint());
        stmt.bindDouble(35, entity.getOrderGrossProfit());
        stmt.bindDouble(36, entity.getOrderMgrDiscountMoney());
        stmt.bindDouble(37, entity.getOrderCouponTotalMoney());
        stmt.bindDouble(38, entity.getOrderCouponPaymentMoney());
        stmt.bindLong(39, entity.getOrderCardUserNum());
        stmt.bindLong(40, entity.getOrderCardType());
 
        String orderSource = entity.getOrderSource();
        if (orderSource != null) {
            stmt.bindString(41, orderSource);
        }
        stmt.bindDouble(42, entity.getOrderPostFee());
 
        Float orderPresentDiscount = entity.getOrderPresentDiscount();
        if (orderPresentDiscount != null) {
            stmt.bindDouble(43, orderPresentDiscount);
        }
 
        Float manualChangedMoney = entity.getManualChangedMoney();
        if (manualChangedMoney != null) {
            stmt.bindDouble(44, manualChangedMoney);
        }
        stmt.bindDouble(45, entity.getOrderPromotionDiscountMoney());
 
        Float orderMemberDiscount = entity.getOrderMemberDiscount();
        if (orderMemberDiscount != null) {
            stmt.bindDouble(46, orderMemberDiscount);
        }
 
        Float orderClientDiscount = entity.getOrderClientDiscount();
        if (orderClientDiscount != null) {
            stmt.bindDouble(47, orderClientDiscount);
        }
 
        String orderExternalNo = entity.getOrderExternalNo();
        if (orderExternalNo != null) {
            stmt.bindString(48, orderExternalNo);
        }
        stmt.bindLong(49, entity.getOrderDetailItemCount());
 
        String orderTimeChar = entity.getOrderTimeChar();
        if (orderTimeChar != null) {
            stmt.bindString(50, orderTimeChar);
        }
 
        Boolean orderStockFlag = entity.getOrderStockFlag();
        if (orderStockFlag != null) {
            stmt.bindLong(51, orderStockFlag ? 1L: 0L);
        }
 
        String orderCardPhone = entity.getOrderCardPhone();
        if (orderCardPhone != null) {
            stmt.bindString(52, orderCardPhone);
        }
        stmt.bindDouble(53, entity.getOrderCardChange());
        stmt.bindDouble(54, entity.getOrderTaxMoney());
 
        String orderTmallMemo = entity.getOrderTmallMemo();
        if (orderTmallMemo != null) {
            stmt.bindString(55, orderTmallMemo);
        }
 
        String orderUserGroup = entity.getOrderUserGroup();
        if (orderUserGroup != null) {
            stmt.bindString(56, orderUserGroup);
        }
        stmt.bindDouble(57, entity.getOrderOnlineDiscount());
        stmt.bindLong(58, entity.getMerchantNum());
        stmt.bindLong(59, entity.getStallNum());
        stmt.bindDouble(60, entity.getOrderCostMoney());
 
        String orderPayNo = entity.getOrderPayNo();
        if (orderPayNo != null) {
            stmt.bindString(61, orderPayNo);
        }
        // Unconditional 1/0 encoding for the two primitive boolean columns, as in the other
        // overload.
        stmt.bindLong(62, entity.getOrderUploadState() ? 1L: 0L);
        stmt.bindLong(63, entity.getOrderRemortInsertBean() ? 1L: 0L);
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(64, openId);
        }
 
        String alipayUserId = entity.getAlipayUserId();
        if (alipayUserId != null) {
            stmt.bindString(65, alipayUserId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(66, customerId);
        }
 
        String payBarCode = entity.getPayBarCode();
        if (payBarCode != null) {
            stmt.bindString(67, payBarCode);
        }
 
        String transactionNo = entity.getTransactionNo();
        if (transactionNo != null) {
            stmt.bindString(68, transactionNo);
        }
 
        Boolean ignore_share_discount = entity.getIgnore_share_discount();
        if (ignore_share_discount != null) {
            stmt.bindLong(69, ignore_share_discount ? 1L: 0L);
        }
 
        Float order_buyer_receive = entity.getOrder_buyer_receive();
        if (order_buyer_receive != null) {
            stmt.bindDouble(70, order_buyer_receive);
        }

        Long levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindLong(71, levelId);
        }

        Float discountCodeDiscount = entity.getDiscountCodeDiscount();
        if (discountCodeDiscount != null) {
            stmt.bindDouble(72, discountCodeDiscount);
        }

        // Final nullable REAL column at index 73, matching ordinal 72 and the other overload.
        Float totalCouponSaleShareDiscount = entity.getTotalCouponSaleShareDiscount();
        if (totalCouponSaleShareDiscount != null) {
            stmt.bindDouble(73, totalCouponSaleShareDiscount);
        }
    }

    /**
     * Runs when an entity is loaded or inserted. After the base class registers it, the entity
     * receives this DAO's session, which stays null if the single-argument constructor was used.
     */
    @Override
    protected final void attachEntity(PosOrder entity) {
        super.attachEntity(entity);
        // Must come after super.attachEntity, so the entity already has its base-class attachment
        // when it gets the session.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at offset + 0. A NULL there returns null rather than an empty
     * string, and no other column is touched.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // With offset 0 this reads column 0. With offset 5, where POS_ORDER columns start after
        // five other columns of a wider cursor, it reads column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PosOrder readEntity(Cursor cursor, int offset) {
        // Builds a PosOrder through its all-arguments constructor, passing values strictly by
        // position, so argument i reads cursor column offset + i. Nullable columns are checked
        // with isNull and yield null. NOT NULL columns are read directly with getInt or getFloat.
        // Booleans become getShort(...) != 0, so a stored 1 gives true and 0 gives false.
        // Reordering columns or constructor parameters without changing this list would silently
        // put values into the wrong fields.
        PosOrder entity = new PosOrder(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // layawayOrderNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientFid
            cursor.getInt(offset + 3), // storehouseNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // systemBookCode
            cursor.getInt(offset + 5), // branchNum
            cursor.getInt(offset + 6), // shiftTableNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shiftTableBizday
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orderDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderSoldBy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderOperator
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orderOperateTime
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // orderFlag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // orderPrintedNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // orderCardUser
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // orderCardTypeDesc
            cursor.getFloat(offset + 16), // orderDiscountMoney
            cursor.getFloat(offset + 17), // orderCommission
            cursor.getFloat(offset + 18), // orderTotalMoney
            cursor.getFloat(offset + 19), // orderPaymentMoney
            cursor.getFloat(offset + 20), // orderRound
            cursor.getFloat(offset + 21), // orderBalance
            cursor.getFloat(offset + 22), // orderTotalInvoice
            cursor.getFloat(offset + 23), // orderChange
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // orderTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // orderMachine
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // orderChangeAuditor
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // orderChangeTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // orderPayee
            cursor.getInt(offset + 29), // orderStateCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // orderStateName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // orderMemo
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // orderRefBillno
            cursor.getFloat(offset + 33), // orderPoint
            cursor.getFloat(offset + 34), // orderGrossProfit
            cursor.getFloat(offset + 35), // orderMgrDiscountMoney
            cursor.getFloat(offset + 36), // orderCouponTotalMoney
            cursor.getFloat(offset + 37), // orderCouponPaymentMoney
            cursor.getInt(offset + 38), // orderCardUserNum
            cursor.getInt(offset + 39), // orderCardType
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // orderSource
            cursor.getFloat(offset + 41), // orderPostFee
            cursor.isNull(offset + 42) ? null : cursor.getFloat(offset + 42), // orderPresentDiscount
            cursor.isNull(offset + 43) ? null : cursor.getFloat(offset + 43), // manualChangedMoney
            cursor.getFloat(offset + 44), // orderPromotionDiscountMoney
            cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45), // orderMemberDiscount
            cursor.isNull(offset + 46) ? null : cursor.getFloat(offset + 46), // orderClientDiscount
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // orderExternalNo
            cursor.getInt(offset + 48), // orderDetailItemCount
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // orderTimeChar
            cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0, // orderStockFlag
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // orderCardPhone
            cursor.getFloat(offset + 52), // orderCardChange
            cursor.getFloat(offset + 53), // orderTaxMoney
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // orderTmallMemo
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // orderUserGroup
            cursor.getFloat(offset + 56), // orderOnlineDiscount
            cursor.getInt(offset + 57), // merchantNum
            cursor.getInt(offset + 58), // stallNum
            cursor.getFloat(offset + 59), // orderCostMoney
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // orderPayNo
            cursor.getShort(offset + 61) != 0, // orderUploadState
            cursor.getShort(offset + 62) != 0, // orderRemortInsertBean
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // openId
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // alipayUserId
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // customerId
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // payBarCode
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // transactionNo
            cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0, // ignore_share_discount
            cursor.isNull(offset + 69) ? null : cursor.getFloat(offset + 69), // order_buyer_receive
            cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70), // levelId
            cursor.isNull(offset + 71) ? null : cursor.getFloat(offset + 71), // discountCodeDiscount
            cursor.isNull(offset + 72) ? null : cursor.getFloat(offset + 72) // totalCouponSaleShareDiscount
        );
        // Returns a new instance every time, with no identity-scope lookup at this level.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PosOrder entity, int offset) {
        // Refills an existing PosOrder from the cursor instead of creating one, using the same
        // offset + ordinal positions as the constructor form. Every field is overwritten, so
        // nullable fields whose columns are NULL are set to null, clearing any earlier value.
        entity.setOrderNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLayawayOrderNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClientFid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStorehouseNum(cursor.getInt(offset + 3));
        entity.setSystemBookCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBranchNum(cursor.getInt(offset + 5));
        entity.setShiftTableNum(cursor.getInt(offset + 6));
        entity.setShiftTableBizday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrderDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderSoldBy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderOperator(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOrderOperateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // A NULL column yields null, a stored 0 yields false, and any non-zero value yields true,
        // because the test is getShort != 0.
        entity.setOrderFlag(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setOrderPrintedNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOrderCardUser(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOrderCardTypeDesc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderDiscountMoney(cursor.getFloat(offset + 16));
        entity.setOrderCommission(cursor.getFloat(offset + 17));
        entity.setOrderTotalMoney(cursor.getFloat(offset + 18));
        entity.setOrderPaymentMoney(cursor.getFloat(offset + 19));
        entity.setOrderRound(cursor.getFloat(offset + 20));
        entity.setOrderBalance(cursor.getFloat(offset + 21));
        entity.setOrderTotalInvoice(cursor.getFloat(offset + 22));
        entity.setOrderChange(cursor.getFloat(offset + 23));
        entity.setOrderTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOrderMachine(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOrderChangeAuditor(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOrderChangeTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOrderPayee(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOrderStateCode(cursor.getInt(offset + 29));
        entity.setOrderStateName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOrderMemo(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOrderRefBillno(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setOrderPoint(cursor.getFloat(offset + 33));
        entity.setOrderGrossProfit(cursor.getFloat(offset + 34));
        entity.setOrderMgrDiscountMoney(cursor.getFloat(offset + 35));
        entity.setOrderCouponTotalMoney(cursor.getFloat(offset + 36));
        entity.setOrderCouponPaymentMoney(cursor.getFloat(offset + 37));
        entity.setOrderCardUserNum(cursor.getInt(offset + 38));
        entity.setOrderCardType(cursor.getInt(offset + 39));
        entity.setOrderSource(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setOrderPostFee(cursor.getFloat(offset + 41));
        entity.setOrderPresentDiscount(cursor.isNull(offset + 42) ? null : cursor.getFloat(offset + 42));
        entity.setManualChangedMoney(cursor.isNull(offset + 43) ? null : cursor.getFloat(offset + 43));
        entity.setOrderPromotionDiscountMoney(cursor.getFloat(offset + 44));
        entity.setOrderMemberDiscount(cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45));
        entity.setOrderClientDiscount(cursor.isNull(offset + 46) ? null : cursor.getFloat(offset + 46));
        entity.setOrderExternalNo(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setOrderDetailItemCount(cursor.getInt(offset + 48));
        entity.setOrderTimeChar(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setOrderStockFlag(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        entity.setOrderCardPhone(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setOrderCardChange(cursor.getFloat(offset + 52));
        entity.setOrderTaxMoney(cursor.getFloat(offset + 53));
        entity.setOrderTmallMemo(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setOrderUserGroup(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setOrderOnlineDiscount(cursor.getFloat(offset + 56));
        entity.setMerchantNum(cursor.getInt(offset + 57));
        entity.setStallNum(cursor.getInt(offset + 58));
        entity.setOrderCostMoney(cursor.getFloat(offset + 59));
        entity.setOrderPayNo(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        // No isNull check here, because ORDER_UPLOAD_STATE is NOT NULL and only 1 or 0 are ever
        // bound for it.
        entity.setOrderUploadState(cursor.getShort(offset + 61) != 0);
        entity.setOrderRemortInsertBean(cursor.getShort(offset + 62) != 0);
        entity.setOpenId(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setAlipayUserId(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setCustomerId(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setPayBarCode(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setTransactionNo(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setIgnore_share_discount(cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0);
        entity.setOrder_buyer_receive(cursor.isNull(offset + 69) ? null : cursor.getFloat(offset + 69));
        // getLong keeps the full 64-bit value. The check makes a NULL column a null Long rather
        // than 0.
        entity.setLevelId(cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70));
        entity.setDiscountCodeDiscount(cursor.isNull(offset + 71) ? null : cursor.getFloat(offset + 71));
        // Last column, at offset + 72. A cursor that does not include all 73 columns from the
        // offset cannot be read by this method.
        entity.setTotalCouponSaleShareDiscount(cursor.isNull(offset + 72) ? null : cursor.getFloat(offset + 72));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PosOrder entity, long rowId) {
        // The key is the order number text, not SQLite's rowid, so rowId is ignored and the
        // entity's existing orderNo is returned unchanged.
        return entity.getOrderNo();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PosOrder entity) {
        // A null entity gives a null key instead of throwing. Otherwise the result is the orderNo
        // as stored on the entity, which itself may be null.
        if(entity != null) {
            return entity.getOrderNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PosOrder entity) {
        // Reports whether orderNo is set. An empty string still counts as a key here, because only
        // null is tested.
        return entity.getOrderNo() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this table, with rows matched by
        // the ORDER_NO primary key.
        return true;
    }
    
}
