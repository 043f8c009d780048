/*
 * Maps PosOrderDetail entities to rows of the POS_ORDER_DETAIL SQLite table through greenDAO's
 * AbstractDao, keyed by a Long that is also the SQLite row id. Properties fixes each field's
 * ordinal, Java type and column name, and createTable lays the columns out in that same ordinal
 * order. bindValues writes an entity into a statement at position ordinal plus one, and the
 * readEntity methods read a cursor row back at offset plus ordinal, so any column that is added,
 * removed or moved must change in all of these places together. Boxed fields map to nullable
 * columns and primitive fields to NOT NULL ones; booleans are held as 0/1 integers and the Date as
 * epoch milliseconds. _queryPosOrder_PosOrderDetails lazily builds one shared query that lists the
 * details carrying a given order number.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.order.PosOrderDetail;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "POS_ORDER_DETAIL".
 */
public class PosOrderDetailDao extends AbstractDao<PosOrderDetail, Long> {

    /**
     * Table name used by AbstractDao callers; createTable and dropTable spell the same name out in
     * their own SQL, so a rename has to touch all three.
     */
    public static final String TABLENAME = "POS_ORDER_DETAIL";

    /**
     * Properties of entity PosOrderDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, a primary-key
         * flag and the column name. The ordinal is the column's position in createTable and its
         * cursor offset in readEntity, while bindValues uses the ordinal plus one. Id is the only
         * key and lives in the "_id" column, so it is read at offset + 0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderNo = new Property(1, String.class, "orderNo", false, "ORDER_NO");
        /**
         * Primitive int properties like this one map to INTEGER NOT NULL columns and are always
         * bound, so they never read back as null.
         */
        public final static Property OrderDetailNum = new Property(2, int.class, "orderDetailNum", false, "ORDER_DETAIL_NUM");
        public final static Property ItemNum = new Property(3, int.class, "itemNum", false, "ITEM_NUM");
        /**
         * String properties map to TEXT columns without NOT NULL; a null String is left unbound
         * and reads back as null.
         */
        public final static Property OrderDetailType = new Property(4, String.class, "orderDetailType", false, "ORDER_DETAIL_TYPE");
        public final static Property OrderDetailItem = new Property(5, String.class, "orderDetailItem", false, "ORDER_DETAIL_ITEM");
        public final static Property OrderDetailItemDepartment = new Property(6, String.class, "orderDetailItemDepartment", false, "ORDER_DETAIL_ITEM_DEPARTMENT");
        /**
         * Primitive float properties map to REAL NOT NULL columns. Ordinals 7 to 14 are a run of
         * such floats, bound at indexes 8 to 15 and read at offset + 7 to offset + 14.
         */
        public final static Property OrderDetailStdPrice = new Property(7, float.class, "orderDetailStdPrice", false, "ORDER_DETAIL_STD_PRICE");
        public final static Property OrderDetailPrice = new Property(8, float.class, "orderDetailPrice", false, "ORDER_DETAIL_PRICE");
        public final static Property OrderDetailAmount = new Property(9, float.class, "orderDetailAmount", false, "ORDER_DETAIL_AMOUNT");
        public final static Property OrderDetailMoney = new Property(10, float.class, "orderDetailMoney", false, "ORDER_DETAIL_MONEY");
        public final static Property OrderDetailAppendMoney = new Property(11, float.class, "orderDetailAppendMoney", false, "ORDER_DETAIL_APPEND_MONEY");
        public final static Property OrderDetailDiscount = new Property(12, float.class, "orderDetailDiscount", false, "ORDER_DETAIL_DISCOUNT");
        public final static Property OrderDetailTax = new Property(13, float.class, "orderDetailTax", false, "ORDER_DETAIL_TAX");
        public final static Property OrderDetailPaymentMoney = new Property(14, float.class, "orderDetailPaymentMoney", false, "ORDER_DETAIL_PAYMENT_MONEY");
        /**
         * orderDetailStateCode is a primitive int in an INTEGER NOT NULL column, bound at index 16
         * and read at offset + 15.
         */
        public final static Property OrderDetailStateCode = new Property(15, int.class, "orderDetailStateCode", false, "ORDER_DETAIL_STATE_CODE");
        public final static Property OrderDetailStateName = new Property(16, String.class, "orderDetailStateName", false, "ORDER_DETAIL_STATE_NAME");
        public final static Property OrderDetailAuditor = new Property(17, String.class, "orderDetailAuditor", false, "ORDER_DETAIL_AUDITOR");
        public final static Property OrderDetailMemo = new Property(18, String.class, "orderDetailMemo", false, "ORDER_DETAIL_MEMO");
        public final static Property OrderDetailItemMatrixNum = new Property(19, int.class, "orderDetailItemMatrixNum", false, "ORDER_DETAIL_ITEM_MATRIX_NUM");
        public final static Property OrderDetailItemSerialNumber = new Property(20, String.class, "orderDetailItemSerialNumber", false, "ORDER_DETAIL_ITEM_SERIAL_NUMBER");
        public final static Property OrderDetailCommission = new Property(21, float.class, "orderDetailCommission", false, "ORDER_DETAIL_COMMISSION");
        /**
         * The primitive boolean flags at ordinals 22 to 26 are stored as INTEGER NOT NULL holding
         * 1 or 0, so they cannot be null on either side.
         */
        public final static Property OrderDetailPolicyPromotionFlag = new Property(22, boolean.class, "orderDetailPolicyPromotionFlag", false, "ORDER_DETAIL_POLICY_PROMOTION_FLAG");
        public final static Property OrderDetailPolicyPromotionQuantityFlag = new Property(23, boolean.class, "orderDetailPolicyPromotionQuantityFlag", false, "ORDER_DETAIL_POLICY_PROMOTION_QUANTITY_FLAG");
        public final static Property OrderDetailPolicyPromotionMoneyFlag = new Property(24, boolean.class, "orderDetailPolicyPromotionMoneyFlag", false, "ORDER_DETAIL_POLICY_PROMOTION_MONEY_FLAG");
        public final static Property OrderDetailPolicyPresentFlag = new Property(25, boolean.class, "orderDetailPolicyPresentFlag", false, "ORDER_DETAIL_POLICY_PRESENT_FLAG");
        public final static Property OrderDetailPolicyDiscountFlag = new Property(26, boolean.class, "orderDetailPolicyDiscountFlag", false, "ORDER_DETAIL_POLICY_DISCOUNT_FLAG");
        /**
         * orderDetailPolicyFid is nullable TEXT at ordinal 27. It sits between the boolean flags
         * and the int at ordinal 28, so its slot must not be skipped when counting indexes.
         */
        public final static Property OrderDetailPolicyFid = new Property(27, String.class, "orderDetailPolicyFid", false, "ORDER_DETAIL_POLICY_FID");
        public final static Property OrderDetailPolicyDetailNum = new Property(28, int.class, "orderDetailPolicyDetailNum", false, "ORDER_DETAIL_POLICY_DETAIL_NUM");
        public final static Property OrderDetailCost = new Property(29, float.class, "orderDetailCost", false, "ORDER_DETAIL_COST");
        public final static Property OrderDetailGrossProfit = new Property(30, float.class, "orderDetailGrossProfit", false, "ORDER_DETAIL_GROSS_PROFIT");
        /**
         * The Date property is stored in an INTEGER column as milliseconds taken from getTime().
         * It is nullable because Date is a reference type.
         */
        public final static Property OrderDetailProducingDate = new Property(31, java.util.Date.class, "orderDetailProducingDate", false, "ORDER_DETAIL_PRODUCING_DATE");
        public final static Property OrderDetailLotNumber = new Property(32, String.class, "orderDetailLotNumber", false, "ORDER_DETAIL_LOT_NUMBER");
        public final static Property OrderDetailTicketUuid = new Property(33, String.class, "orderDetailTicketUuid", false, "ORDER_DETAIL_TICKET_UUID");
        public final static Property OrderDetailAssistAmount = new Property(34, float.class, "orderDetailAssistAmount", false, "ORDER_DETAIL_ASSIST_AMOUNT");
        /**
         * Boxed types such as this Integer map to columns without NOT NULL, so a null field
         * becomes SQL NULL and reads back as null rather than 0.
         */
        public final static Property OrderDetailPromotionType = new Property(35, Integer.class, "orderDetailPromotionType", false, "ORDER_DETAIL_PROMOTION_TYPE");
        public final static Property OrderDetailTicketActionId = new Property(36, String.class, "orderDetailTicketActionId", false, "ORDER_DETAIL_TICKET_ACTION_ID");
        /**
         * itemGradeNum at ordinal 37 is a primitive int even though nearby properties are
         * nullable, so its column is NOT NULL and it is always bound.
         */
        public final static Property ItemGradeNum = new Property(37, int.class, "itemGradeNum", false, "ITEM_GRADE_NUM");
        public final static Property OrderDetailOnlineUnit = new Property(38, String.class, "orderDetailOnlineUnit", false, "ORDER_DETAIL_ONLINE_UNIT");
        public final static Property OrderDetailOnlineQty = new Property(39, float.class, "orderDetailOnlineQty", false, "ORDER_DETAIL_ONLINE_QTY");
        public final static Property OrderDetailOnlinePrice = new Property(40, float.class, "orderDetailOnlinePrice", false, "ORDER_DETAIL_ONLINE_PRICE");
        /**
         * A Boolean, unlike the primitive flags, has three states: null, true and false, stored as
         * NULL, 1 and 0.
         */
        public final static Property OrderDetailHasKit = new Property(41, Boolean.class, "orderDetailHasKit", false, "ORDER_DETAIL_HAS_KIT");
        public final static Property SystemBookCode = new Property(42, String.class, "systemBookCode", false, "SYSTEM_BOOK_CODE");
        /**
         * branchNum is an Integer, so unlike the int properties it can be absent, and it is then
         * stored as NULL.
         */
        public final static Property BranchNum = new Property(43, Integer.class, "branchNum", false, "BRANCH_NUM");
        /**
         * paymentBalance is a primitive float among the later boxed properties, so its column is
         * REAL NOT NULL and it is always bound.
         */
        public final static Property PaymentBalance = new Property(44, float.class, "paymentBalance", false, "PAYMENT_BALANCE");
        public final static Property OrderDetailRound = new Property(45, Float.class, "orderDetailRound", false, "ORDER_DETAIL_ROUND");
        /**
         * Stall_num keeps the field name stall_num and the column STALL_NUM; QueryBuilder
         * conditions refer to it through this constant's name.
         */
        public final static Property Stall_num = new Property(46, Integer.class, "stall_num", false, "STALL_NUM");
        public final static Property OrderDetailShareDiscount = new Property(47, Float.class, "orderDetailShareDiscount", false, "ORDER_DETAIL_SHARE_DISCOUNT");
        public final static Property KitAmountStr = new Property(48, String.class, "kitAmountStr", false, "KIT_AMOUNT_STR");
        public final static Property DiscountCodeBarcode = new Property(49, String.class, "discountCodeBarcode", false, "DISCOUNT_CODE_BARCODE");
        public final static Property CouponSaleShareDiscount = new Property(50, Float.class, "couponSaleShareDiscount", false, "COUPON_SALE_SHARE_DISCOUNT");
        public final static Property OrderDetailPackageBar = new Property(51, String.class, "orderDetailPackageBar", false, "ORDER_DETAIL_PACKAGE_BAR");
        /**
         * Another three-state Boolean: its column holds NULL, 1 or 0.
         */
        public final static Property OrderDetailManualChanged = new Property(52, Boolean.class, "orderDetailManualChanged", false, "ORDER_DETAIL_MANUAL_CHANGED");
        public final static Property Order_detail_unit = new Property(53, String.class, "order_detail_unit", false, "ORDER_DETAIL_UNIT");
        /**
         * Float properties like this one map to nullable REAL columns, unlike the primitive float
         * ones that are NOT NULL.
         */
        public final static Property Item_grade_rate = new Property(54, Float.class, "item_grade_rate", false, "ITEM_GRADE_RATE");
        public final static Property Point_exchange = new Property(55, Boolean.class, "point_exchange", false, "POINT_EXCHANGE");
        /**
         * Ordinal 56 is the last one. The table therefore has 57 columns, so the highest bind
         * index is 57 and the highest cursor index is offset + 56.
         */
        public final static Property Order_detail_merchat_rate = new Property(56, Float.class, "order_detail_merchat_rate", false, "ORDER_DETAIL_MERCHAT_RATE");
    }

    /**
     * Cached query for _queryPosOrder_PosOrderDetails. It stays null until the first call, is then
     * built under the DAO's lock, and is reused for every order number after that.
     */
    private Query<PosOrderDetail> posOrder_PosOrderDetailsQuery;

    /**
     * Creates the DAO from a DaoConfig alone, with no DaoSession.
     */
    public PosOrderDetailDao(DaoConfig config) {
        super(config);
    }

    /**
     * Creates the DAO with both its DaoConfig and a DaoSession, passing both on to AbstractDao.
     */
    public PosOrderDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps it apart from the quoted table name. When
        // ifNotExists is false, SQLite rejects the CREATE if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Property ordinal order. Declaring _id as INTEGER PRIMARY KEY makes
        // it SQLite's row id, which is what lets updateKeyAfterInsert use the insert's row id as
        // the entity key. NOT NULL appears on exactly the columns whose fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"POS_ORDER_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_NO\" TEXT," + // 1: orderNo
                "\"ORDER_DETAIL_NUM\" INTEGER NOT NULL ," + // 2: orderDetailNum
                "\"ITEM_NUM\" INTEGER NOT NULL ," + // 3: itemNum
                "\"ORDER_DETAIL_TYPE\" TEXT," + // 4: orderDetailType
                "\"ORDER_DETAIL_ITEM\" TEXT," + // 5: orderDetailItem
                "\"ORDER_DETAIL_ITEM_DEPARTMENT\" TEXT," + // 6: orderDetailItemDepartment
                "\"ORDER_DETAIL_STD_PRICE\" REAL NOT NULL ," + // 7: orderDetailStdPrice
                "\"ORDER_DETAIL_PRICE\" REAL NOT NULL ," + // 8: orderDetailPrice
                "\"ORDER_DETAIL_AMOUNT\" REAL NOT NULL ," + // 9: orderDetailAmount
                "\"ORDER_DETAIL_MONEY\" REAL NOT NULL ," + // 10: orderDetailMoney
                "\"ORDER_DETAIL_APPEND_MONEY\" REAL NOT NULL ," + // 11: orderDetailAppendMoney
                "\"ORDER_DETAIL_DISCOUNT\" REAL NOT NULL ," + // 12: orderDetailDiscount
                "\"ORDER_DETAIL_TAX\" REAL NOT NULL ," + // 13: orderDetailTax
                "\"ORDER_DETAIL_PAYMENT_MONEY\" REAL NOT NULL ," + // 14: orderDetailPaymentMoney
                "\"ORDER_DETAIL_STATE_CODE\" INTEGER NOT NULL ," + // 15: orderDetailStateCode
                "\"ORDER_DETAIL_STATE_NAME\" TEXT," + // 16: orderDetailStateName
                "\"ORDER_DETAIL_AUDITOR\" TEXT," + // 17: orderDetailAuditor
                "\"ORDER_DETAIL_MEMO\" TEXT," + // 18: orderDetailMemo
                "\"ORDER_DETAIL_ITEM_MATRIX_NUM\" INTEGER NOT NULL ," + // 19: orderDetailItemMatrixNum
                "\"ORDER_DETAIL_ITEM_SERIAL_NUMBER\" TEXT," + // 20: orderDetailItemSerialNumber
                "\"ORDER_DETAIL_COMMISSION\" REAL NOT NULL ," + // 21: orderDetailCommission
                "\"ORDER_DETAIL_POLICY_PROMOTION_FLAG\" INTEGER NOT NULL ," + // 22: orderDetailPolicyPromotionFlag
                "\"ORDER_DETAIL_POLICY_PROMOTION_QUANTITY_FLAG\" INTEGER NOT NULL ," + // 23: orderDetailPolicyPromotionQuantityFlag
                "\"ORDER_DETAIL_POLICY_PROMOTION_MONEY_FLAG\" INTEGER NOT NULL ," + // 24: orderDetailPolicyPromotionMoneyFlag
                "\"ORDER_DETAIL_POLICY_PRESENT_FLAG\" INTEGER NOT NULL ," + // 25: orderDetailPolicyPresentFlag
                "\"ORDER_DETAIL_POLICY_DISCOUNT_FLAG\" INTEGER NOT NULL ," + // 26: orderDetailPolicyDiscountFlag
                "\"ORDER_DETAIL_POLICY_FID\" TEXT," + // 27: orderDetailPolicyFid
                "\"ORDER_DETAIL_POLICY_DETAIL_NUM\" INTEGER NOT NULL ," + // 28: orderDetailPolicyDetailNum
                "\"ORDER_DETAIL_COST\" REAL NOT NULL ," + // 29: orderDetailCost
                "\"ORDER_DETAIL_GROSS_PROFIT\" REAL NOT NULL ," + // 30: orderDetailGrossProfit
                "\"ORDER_DETAIL_PRODUCING_DATE\" INTEGER," + // 31: orderDetailProducingDate
                "\"ORDER_DETAIL_LOT_NUMBER\" TEXT," + // 32: orderDetailLotNumber
                "\"ORDER_DETAIL_TICKET_UUID\" TEXT," + // 33: orderDetailTicketUuid
                "\"ORDER_DETAIL_ASSIST_AMOUNT\" REAL NOT NULL ," + // 34: orderDetailAssistAmount
                "\"ORDER_DETAIL_PROMOTION_TYPE\" INTEGER," + // 35: orderDetailPromotionType
                "\"ORDER_DETAIL_TICKET_ACTION_ID\" TEXT," + // 36: orderDetailTicketActionId
                "\"ITEM_GRADE_NUM\" INTEGER NOT NULL ," + // 37: itemGradeNum
                "\"ORDER_DETAIL_ONLINE_UNIT\" TEXT," + // 38: orderDetailOnlineUnit
                "\"ORDER_DETAIL_ONLINE_QTY\" REAL NOT NULL ," + // 39: orderDetailOnlineQty
                "\"ORDER_DETAIL_ONLINE_PRICE\" REAL NOT NULL ," + // 40: orderDetailOnlinePrice
                "\"ORDER_DETAIL_HAS_KIT\" INTEGER," + // 41: orderDetailHasKit
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 42: systemBookCode
                "\"BRANCH_NUM\" INTEGER," + // 43: branchNum
                "\"PAYMENT_BALANCE\" REAL NOT NULL ," + // 44: paymentBalance
                "\"ORDER_DETAIL_ROUND\" REAL," + // 45: orderDetailRound
                "\"STALL_NUM\" INTEGER," + // 46: stall_num
                "\"ORDER_DETAIL_SHARE_DISCOUNT\" REAL," + // 47: orderDetailShareDiscount
                "\"KIT_AMOUNT_STR\" TEXT," + // 48: kitAmountStr
                "\"DISCOUNT_CODE_BARCODE\" TEXT," + // 49: discountCodeBarcode
                "\"COUPON_SALE_SHARE_DISCOUNT\" REAL," + // 50: couponSaleShareDiscount
                "\"ORDER_DETAIL_PACKAGE_BAR\" TEXT," + // 51: orderDetailPackageBar
                "\"ORDER_DETAIL_MANUAL_CHANGED\" INTEGER," + // 52: orderDetailManualChanged
                "\"ORDER_DETAIL_UNIT\" TEXT," + // 53: order_detail_unit
                "\"ITEM_GRADE_RATE\" REAL," + // 54: item_grade_rate
                "\"POINT_EXCHANGE\" INTEGER," + // 55: point_exchange
                "\"ORDER_DETAIL_MERCHAT_RATE\" REAL);"); // 56: order_detail_merchat_rate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing. With false, SQLite
        // reports an error from execSQL for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POS_ORDER_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for an insert or update, binding every column at its
     * ordinal plus one. Primitives are always bound; reference values are bound only when
     * non-null. The SQLiteStatement overload below performs the same bindings in the same order,
     * and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PosOrderDetail entity) {
        // Clearing first means every index left unbound in this call is NULL, rather than whatever
        // an earlier bind on the same statement left there. Without it, a null field could keep
        // another entity's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, and because _id is INTEGER PRIMARY KEY, SQLite then
        // picks the row id on insert. A set id is written as given; for example, 42 is stored as
        // _id 42.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Strings go through bindString only when non-null; orderNo at ordinal 1 uses index 2.
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
        // int fields are bound unconditionally; orderDetailNum at ordinal 2 goes to index 3.
        stmt.bindLong(3, entity.getOrderDetailNum());
        stmt.bindLong(4, entity.getItemNum());
 
        String orderDetailType = entity.getOrderDetailType();
        if (orderDetailType != null) {
            stmt.bindString(5, orderDetailType);
        }
 
        String orderDetailItem = entity.getOrderDetailItem();
        if (orderDetailItem != null) {
            stmt.bindString(6, orderDetailItem);
        }
 
        String orderDetailItemDepartment = entity.getOrderDetailItemDepartment();
        if (orderDetailItemDepartment != null) {
            stmt.bindString(7, orderDetailItemDepartment);
        }
        // float values are widened to double for the REAL columns. For example, 0.1f is bound as
        // 0.10000000149011612, and readEntity's getFloat narrows it back to 0.1f.
        stmt.bindDouble(8, entity.getOrderDetailStdPrice());
        stmt.bindDouble(9, entity.getOrderDetailPrice());
        stmt.bindDouble(10, entity.getOrderDetailAmount());
        stmt.bindDouble(11, entity.getOrderDetailMoney());
        stmt.bindDouble(12, entity.getOrderDetailAppendMoney());
        stmt.bindDouble(13, entity.getOrderDetailDiscount());
        stmt.bindDouble(14, entity.getOrderDetailTax());
        stmt.bindDouble(15, entity.getOrderDetailPaymentMoney());
        stmt.bindLong(16, entity.getOrderDetailStateCode());
 
        String orderDetailStateName = entity.getOrderDetailStateName();
        if (orderDetailStateName != null) {
            stmt.bindString(17, orderDetailStateName);
        }
 
        String orderDetailAuditor = entity.getOrderDetailAuditor();
        if (orderDetailAuditor != null) {
            stmt.bindString(18, orderDetailAuditor);
        }
 
        String orderDetailMemo = entity.getOrderDetailMemo();
        if (orderDetailMemo != null) {
            stmt.bindString(19, orderDetailMemo);
        }
        // orderDetailItemMatrixNum is primitive and is always bound, at index 20.
        stmt.bindLong(20, entity.getOrderDetailItemMatrixNum());
 
        String orderDetailItemSerialNumber = entity.getOrderDetailItemSerialNumber();
        if (orderDetailItemSerialNumber != null) {
            stmt.bindString(21, orderDetailItemSerialNumber);
        }
        stmt.bindDouble(22, entity.getOrderDetailCommission());
        // Primitive boolean flags are written as 1 or 0, which matches readEntity's getShort(...)
        // != 0 test.
        stmt.bindLong(23, entity.getOrderDetailPolicyPromotionFlag() ? 1L: 0L);
        stmt.bindLong(24, entity.getOrderDetailPolicyPromotionQuantityFlag() ? 1L: 0L);
        stmt.bindLong(25, entity.getOrderDetailPolicyPromotionMoneyFlag() ? 1L: 0L);
        stmt.bindLong(26, entity.getOrderDetailPolicyPresentFlag() ? 1L: 0L);
        stmt.bindLong(27, entity.getOrderDetailPolicyDiscountFlag() ? 1L: 0L);
 
        String orderDetailPolicyFid = entity.getOrderDetailPolicyFid();
        if (orderDetailPolicyFid != null) {
            stmt.bindString(28, orderDetailPolicyFid);
        }
        stmt.bindLong(29, entity.getOrderDetailPolicyDetailNum());
        stmt.bindDouble(30, entity.getOrderDetailCost());
        stmt.bindDouble(31, entity.getOrderDetailGrossProfit());
 
        // A Date is stored as its getTime() milliseconds, so a Date at 1500 ms binds 1500 at index
        // 32; a null Date leaves the column NULL.
        java.util.Date orderDetailProducingDate = entity.getOrderDetailProducingDate();
        if (orderDetailProducingDate != null) {
            stmt.bindLong(32, orderDetailProducingDate.getTime());
        }
 
        String orderDetailLotNumber = entity.getOrderDetailLotNumber();
        if (orderDetailLotNumber != null) {
            stmt.bindString(33, orderDetailLotNumber);
        }
 
        String orderDetailTicketUuid = entity.getOrderDetailTicketUuid();
        if (orderDetailTicketUuid != null) {
            stmt.bindString(34, orderDetailTicketUuid);
        }
        stmt.bindDouble(35, entity.getOrderDetailAssistAmount());
 
        // The Integer is unboxed only after the null check. A null Integer leaves index 36 NULL,
        // so it reads back as null rather than 0.
        Integer orderDetailPromotionType = entity.getOrderDetailPromotionType();
        if (orderDetailPromotionType != null) {
            stmt.bindLong(36, orderDetailPromotionType);
        }
 
        String orderDetailTicketActionId = entity.getOrderDetailTicketActionId();
        if (orderDetailTicketActionId != null) {
            stmt.bindString(37, orderDetailTicketActionId);
        }
        // itemGradeNum is always bound, at index 38, even though the fields around it are
        // nullable.
        stmt.bindLong(38, entity.getItemGradeNum());
 
        String orderDetailOnlineUnit = entity.getOrderDetailOnlineUnit();
        if (orderDetailOnlineUnit != null) {
            stmt.bindString(39, orderDetailOnlineUnit);
        }
        stmt.bindDouble(40, entity.getOrderDetailOnlineQty());
        stmt.bindDouble(41, entity.getOrderDetailOnlinePrice());
 
        // The Boolean keeps three states in its column: null stays NULL, true binds 1 and false
        // binds 0.
        Boolean orderDetailHasKit = entity.getOrderDetailHasKit();
        if (orderDetailHasKit != null) {
            stmt.bindLong(42, orderDetailHasKit ? 1L: 0L);
        }
 
        String systemBookCode = entity.getSystemBookCode();
        if (systemBookCode != null) {
            stmt.bindString(43, systemBookCode);
        }
 
        // Integer values are unboxed to long only when present; a null branchNum leaves index 44
        // NULL.
        Integer branchNum = entity.getBranchNum();
        if (branchNum != null) {
            stmt.bindLong(44, branchNum);
        }
        // paymentBalance is primitive, so it is always bound even though its neighbours are
        // nullable.
        stmt.bindDouble(45, entity.getPaymentBalance());
 
        // The Float is unboxed and widened only when present; a null Float leaves index 46 NULL.
        Float orderDetailRound = entity.getOrderDetailRound();
        if (orderDetailRound != null) {
            stmt.bindDouble(46, orderDetailRound);
        }
 
        Integer stall_num = entity.getStall_num();
        if (stall_num != null) {
            stmt.bindLong(47, stall_num);
        }
 
        Float orderDetailShareDiscount = entity.getOrderDetailShareDiscount();
        if (orderDetailShareDiscount != null) {
            stmt.bindDouble(48, orderDetailShareDiscount);
        }
 
        String kitAmountStr = entity.getKitAmountStr();
        if (kitAmountStr != null) {
            stmt.bindString(49, kitAmountStr);
        }
 
        String discountCodeBarcode = entity.getDiscountCodeBarcode();
        if (discountCodeBarcode != null) {
            stmt.bindString(50, discountCodeBarcode);
        }
 
        Float couponSaleShareDiscount = entity.getCouponSaleShareDiscount();
        if (couponSaleShareDiscount != null) {
            stmt.bindDouble(51, couponSaleShareDiscount);
        }
 
        String orderDetailPackageBar = entity.getOrderDetailPackageBar();
        if (orderDetailPackageBar != null) {
            stmt.bindString(52, orderDetailPackageBar);
        }
 
        Boolean orderDetailManualChanged = entity.getOrderDetailManualChanged();
        if (orderDetailManualChanged != null) {
            stmt.bindLong(53, orderDetailManualChanged ? 1L: 0L);
        }
 
        String order_detail_unit = entity.getOrder_detail_unit();
        if (order_detail_unit != null) {
            stmt.bindString(54, order_detail_unit);
        }
 
        Float item_grade_rate = entity.getItem_grade_rate();
        if (item_grade_rate != null) {
            stmt.bindDouble(55, item_grade_rate);
        }
 
        // point_exchange follows the same three-state Boolean rule as orderDetailHasKit: NULL, 1
        // or 0.
        Boolean point_exchange = entity.getPoint_exchange();
        if (point_exchange != null) {
            stmt.bindLong(56, point_exchange ? 1L: 0L);
        }
 
        // This is the last column, ordinal 56 at index 57. A new property needs its bind after
        // this one, in both bindValues methods.
        Float order_detail_merchat_rate = entity.getOrder_detail_merchat_rate();
        if (order_detail_merchat_rate != null) {
            stmt.bindDouble(57, order_detail_merchat_rate);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement.
     * Any column change made there must be mirrored here with the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PosOrderDetail entity) {
        // Clearing makes each skipped null binding NULL instead of a value left from an earlier
        // bind on this statement.
        stmt.clearBindings();
 
        // As in the other overload, a null id leaves the row id for SQLite to choose.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // As above, a String is bound only when non-null, and its index is its ordinal plus one.
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
        // Primitive ints are always bound here too.
        stmt.bindLong(3, entity.getOrderDetailNum());
        stmt.bindLong(4, entity.getItemNum());
 
        String orderDetailType = entity.getOrderDetailType();
        if (orderDetailType != null) {
            stmt.bindString(5, orderDetailType);
        }
 
        String orderDetailItem = entity.getOrderDetailItem();
        if (orderDetailItem != null) {
            stmt.bindString(6, orderDetailItem);
        }
 
        String orderDetailItemDepartment = entity.getOrderDetailItemDepartment();
        if (orderDetailItemDepartment != null) {
            stmt.bindString(7, orderDetailItemDepartment);
        }
        // float values widen to double for the REAL columns at indexes 8 to 15.
        stmt.bindDouble(8, entity.getOrderDetailStdPrice());
        stmt.bindDouble(9, entity.getOrderDetailPrice());
        stmt.bindDouble(10, entity.getOrderDetailAmount());
        stmt.bindDouble(11, entity.getOrderDetailMoney());
        stmt.bindDouble(12, entity.getOrderDetailAppendMoney());
        stmt.bindDouble(13, entity.getOrderDetailDiscount());
        stmt.bindDouble(14, entity.getOrderDetailTax());
        stmt.bindDouble(15, entity.getOrderDetailPaymentMoney());
        // State code: ordinal 15, index 16, always bound.
        stmt.bindLong(16, entity.getOrderDetailStateCode());
 
        String orderDetailStateName = entity.getOrderDetailStateName();
        if (orderDetailStateName != null) {
            stmt.bindString(17, orderDetailStateName);
        }
 
        String orderDetailAuditor = entity.getOrderDetailAuditor();
        if (orderDetailAuditor != null) {
            stmt.bindString(18, orderDetailAuditor);
        }
 
        String orderDetailMemo = entity.getOrderDetailMemo();
        if (orderDetailMemo != null) {
            stmt.bindString(19, orderDetailMemo);
        }
        stmt.bindLong(20, entity.getOrderDetailItemMatrixNum());
 
        String orderDetailItemSerialNumber = entity.getOrderDetailItemSerialNumber();
        if (orderDetailItemSerialNumber != null) {
            stmt.bindString(21, orderDetailItemSerialNumber);
        }
        stmt.bindDouble(22, entity.getOrderDetailCommission());
        // The flags become 1 or 0, with nothing left unbound.
        stmt.bindLong(23, entity.getOrderDetailPolicyPromotionFlag() ? 1L: 0L);
        stmt.bindLong(24, entity.getOrderDetailPolicyPromotionQuantityFlag() ? 1L: 0L);
        stmt.bindLong(25, entity.getOrderDetailPolicyPromotionMoneyFlag() ? 1L: 0L);
        stmt.bindLong(26, entity.getOrderDetailPolicyPresentFlag() ? 1L: 0L);
        stmt.bindLong(27, entity.getOrderDetailPolicyDiscountFlag() ? 1L: 0L);
 
        String orderDetailPolicyFid = entity.getOrderDetailPolicyFid();
        if (orderDetailPolicyFid != null) {
            stmt.bindString(28, orderDetailPolicyFid);
        }
        stmt.bindLong(29, entity.getOrderDetailPolicyDetailNum());
        stmt.bindDouble(30, entity.getOrderDetailCost());
        stmt.bindDouble(31, entity.getOrderDetailGrossProfit());
 
        // The Date is stored as milliseconds from getTime(), or left NULL.
        java.util.Date orderDetailProducingDate = entity.getOrderDetailProducingDate();
        if (orderDetailProducingDate != null) {
            stmt.bindLong(32, orderDetailProducingDate.getTime());
        }
 
        String orderDetailLotNumber = entity.getOrderDetailLotNumber();
        if (orderDetailLotNumber != null) {
            stmt.bindString(33, orderDetailLotNumber);
        }
 
        String orderDetailTicketUuid = entity.getOrderDetailTicketUuid();
        if (orderDetailTicketUuid != null) {
            stmt.bindString(34, orderDetailTicketUuid);
        }
        stmt.bindDouble(35, entity.getOrderDetailAssistAmount());
 
        // Nullable Integer: it is bound at index 36 only when present.
        Integer orderDetailPromotionType = entity.getOrderDetailPromotionType();
        if (orderDetailPromotionType != null) {
            stmt.bindLong(36, orderDetailPromotionType);
        }
 
        String orderDetailTicketActionId = entity.getOrderDetailTicketActionId();
        if (orderDetailTicketActionId != null) {
            stmt.bindString(37, orderDetailTicketActionId);
        }
        stmt.bindLong(38, entity.getItemGradeNum());
 
        String orderDetailOnlineUnit = entity.getOrderDetailOnlineUnit();
        if (orderDetailOnlineUnit != null) {
            stmt.bindString(39, orderDetailOnlineUnit);
        }
        stmt.bindDouble(40, entity.getOrderDetailOnlineQty());
        stmt.bindDouble(41, entity.getOrderDetailOnlinePrice());
 
        // Boolean: NULL, 1 or 0.
        Boolean orderDetailHasKit = entity.getOrderDetailHasKit();
        if (orderDetailHasKit != null) {
            stmt.bindLong(42, orderDetailHasKit ? 1L: 0L);
        }
 
        String systemBookCode = entity.getSystemBookCode();
        if (systemBookCode != null) {
            stmt.bindString(43, systemBookCode);
        }
 
        Integer branchNum = entity.getBranchNum();
        if (branchNum != null) {
            stmt.bindLong(44, branchNum);
        }
        // Always bound, because paymentBalance is a primitive float.
        stmt.bindDouble(45, entity.getPaymentBalance());
 
        Float orderDetailRound = entity.getOrderDetailRound();
        if (orderDetailRound != null) {
            stmt.bindDouble(46, orderDetailRound);
        }
 
        // A null stall_num leaves index 47 NULL.
        Integer stall_num = entity.getStall_num();
        if (stall_num != null) {
            stmt.bindLong(47, stall_num);
        }
 
        Float orderDetailShareDiscount = entity.getOrderDetailShareDiscount();
        if (orderDetailShareDiscount != null) {
            stmt.bindDouble(48, orderDetailShareDiscount);
        }
 
        String kitAmountStr = entity.getKitAmountStr();
        if (kitAmountStr != null) {
            stmt.bindString(49, kitAmountStr);
        }
 
        String discountCodeBarcode = entity.getDiscountCodeBarcode();
        if (discountCodeBarcode != null) {
            stmt.bindString(50, discountCodeBarcode);
        }
 
        Float couponSaleShareDiscount = entity.getCouponSaleShareDiscount();
        if (couponSaleShareDiscount != null) {
            stmt.bindDouble(51, couponSaleShareDiscount);
        }
 
        String orderDetailPackageBar = entity.getOrderDetailPackageBar();
        if (orderDetailPackageBar != null) {
            stmt.bindString(52, orderDetailPackageBar);
        }
 
        // Same three-state handling as orderDetailHasKit.
        Boolean orderDetailManualChanged = entity.getOrderDetailManualChanged();
        if (orderDetailManualChanged != null) {
            stmt.bindLong(53, orderDetailManualChanged ? 1L: 0L);
        }
 
        String order_detail_unit = entity.getOrder_detail_unit();
        if (order_detail_unit != null) {
            stmt.bindString(54, order_detail_unit);
        }
 
        Float item_grade_rate = entity.getItem_grade_rate();
        if (item_grade_rate != null) {
            stmt.bindDouble(55, item_grade_rate);
        }
 
        Boolean point_exchange = entity.getPoint_exchange();
        if (point_exchange != null) {
            stmt.bindLong(56, point_exchange ? 1L: 0L);
        }
 
        // Index 57 is the last; keep this in step with the other overload.
        Float order_detail_merchat_rate = entity.getOrder_detail_merchat_rate();
        if (order_detail_merchat_rate != null) {
            stmt.bindDouble(57, order_detail_merchat_rate);
        }
    }

    /**
     * Reads only the key column, at offset + 0, without building an entity. A NULL at that
     * position yields null instead of a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PosOrderDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor row whose columns start at offset, reading column
        // offset + n for property ordinal n; for example, orderDetailMoney comes from offset + 10.
        // The arguments follow PosOrderDetail's constructor order, which must match ordinal order.
        // NOT NULL columns are read directly, and nullable ones are checked with isNull first so
        // SQL NULL becomes a Java null. Booleans are any non-zero short, and the Date is rebuilt
        // from its stored milliseconds.
        PosOrderDetail entity = new PosOrderDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderNo
            cursor.getInt(offset + 2), // orderDetailNum
            cursor.getInt(offset + 3), // itemNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderDetailType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderDetailItem
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderDetailItemDepartment
            cursor.getFloat(offset + 7), // orderDetailStdPrice
            cursor.getFloat(offset + 8), // orderDetailPrice
            cursor.getFloat(offset + 9), // orderDetailAmount
            cursor.getFloat(offset + 10), // orderDetailMoney
            cursor.getFloat(offset + 11), // orderDetailAppendMoney
            cursor.getFloat(offset + 12), // orderDetailDiscount
            cursor.getFloat(offset + 13), // orderDetailTax
            cursor.getFloat(offset + 14), // orderDetailPaymentMoney
            cursor.getInt(offset + 15), // orderDetailStateCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // orderDetailStateName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // orderDetailAuditor
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // orderDetailMemo
            cursor.getInt(offset + 19), // orderDetailItemMatrixNum
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // orderDetailItemSerialNumber
            cursor.getFloat(offset + 21), // orderDetailCommission
            cursor.getShort(offset + 22) != 0, // orderDetailPolicyPromotionFlag
            cursor.getShort(offset + 23) != 0, // orderDetailPolicyPromotionQuantityFlag
            cursor.getShort(offset + 24) != 0, // orderDetailPolicyPromotionMoneyFlag
            cursor.getShort(offset + 25) != 0, // orderDetailPolicyPresentFlag
            cursor.getShort(offset + 26) != 0, // orderDetailPolicyDiscountFlag
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // orderDetailPolicyFid
            cursor.getInt(offset + 28), // orderDetailPolicyDetailNum
            cursor.getFloat(offset + 29), // orderDetailCost
            cursor.getFloat(offset + 30), // orderDetailGrossProfit
            cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)), // orderDetailProducingDate
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // orderDetailLotNumber
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // orderDetailTicketUuid
            cursor.getFloat(offset + 34), // orderDetailAssistAmount
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // orderDetailPromotionType
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // orderDetailTicketActionId
            cursor.getInt(offset + 37), // itemGradeNum
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // orderDetailOnlineUnit
            cursor.getFloat(offset + 39), // orderDetailOnlineQty
            cursor.getFloat(offset + 40), // orderDetailOnlinePrice
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // orderDetailHasKit
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // systemBookCode
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // branchNum
            cursor.getFloat(offset + 44), // paymentBalance
            cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45), // orderDetailRound
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // stall_num
            cursor.isNull(offset + 47) ? null : cursor.getFloat(offset + 47), // orderDetailShareDiscount
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // kitAmountStr
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // discountCodeBarcode
            cursor.isNull(offset + 50) ? null : cursor.getFloat(offset + 50), // couponSaleShareDiscount
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // orderDetailPackageBar
            cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0, // orderDetailManualChanged
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // order_detail_unit
            cursor.isNull(offset + 54) ? null : cursor.getFloat(offset + 54), // item_grade_rate
            cursor.isNull(offset + 55) ? null : cursor.getShort(offset + 55) != 0, // point_exchange
            cursor.isNull(offset + 56) ? null : cursor.getFloat(offset + 56) // order_detail_merchat_rate
        );
        // A fresh entity is built on every call; the in-place readEntity below fills an existing
        // instance instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PosOrderDetail entity, int offset) {
        // Overwrites every field of the given entity from the row at offset, using the same
        // offsets and null handling as the constructing readEntity. A NULL column sets the field
        // to null rather than leaving its old value in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // String columns are checked with isNull, so SQL NULL becomes null.
        entity.setOrderNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The primitive int is read without a null check, because its column is NOT NULL.
        entity.setOrderDetailNum(cursor.getInt(offset + 2));
        entity.setItemNum(cursor.getInt(offset + 3));
        entity.setOrderDetailType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderDetailItem(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderDetailItemDepartment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderDetailStdPrice(cursor.getFloat(offset + 7));
        entity.setOrderDetailPrice(cursor.getFloat(offset + 8));
        entity.setOrderDetailAmount(cursor.getFloat(offset + 9));
        entity.setOrderDetailMoney(cursor.getFloat(offset + 10));
        entity.setOrderDetailAppendMoney(cursor.getFloat(offset + 11));
        entity.setOrderDetailDiscount(cursor.getFloat(offset + 12));
        entity.setOrderDetailTax(cursor.getFloat(offset + 13));
        entity.setOrderDetailPaymentMoney(cursor.getFloat(offset + 14));
        entity.setOrderDetailStateCode(cursor.getInt(offset + 15));
        entity.setOrderDetailStateName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOrderDetailAuditor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOrderDetailMemo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOrderDetailItemMatrixNum(cursor.getInt(offset + 19));
        entity.setOrderDetailItemSerialNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOrderDetailCommission(cursor.getFloat(offset + 21));
        // Any non-zero value reads as true, so 1 and 2 both give true; only 0 gives false.
        entity.setOrderDetailPolicyPromotionFlag(cursor.getShort(offset + 22) != 0);
        entity.setOrderDetailPolicyPromotionQuantityFlag(cursor.getShort(offset + 23) != 0);
        entity.setOrderDetailPolicyPromotionMoneyFlag(cursor.getShort(offset + 24) != 0);
        entity.setOrderDetailPolicyPresentFlag(cursor.getShort(offset + 25) != 0);
        entity.setOrderDetailPolicyDiscountFlag(cursor.getShort(offset + 26) != 0);
        entity.setOrderDetailPolicyFid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOrderDetailPolicyDetailNum(cursor.getInt(offset + 28));
        entity.setOrderDetailCost(cursor.getFloat(offset + 29));
        entity.setOrderDetailGrossProfit(cursor.getFloat(offset + 30));
        // Rebuilds the Date from the stored milliseconds; for example, 1500 gives a Date 1500 ms
        // after the epoch, and NULL gives null.
        entity.setOrderDetailProducingDate(cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)));
        entity.setOrderDetailLotNumber(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setOrderDetailTicketUuid(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOrderDetailAssistAmount(cursor.getFloat(offset + 34));
        // isNull is checked before getInt, so a NULL promotion type gives null, not 0.
        entity.setOrderDetailPromotionType(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setOrderDetailTicketActionId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setItemGradeNum(cursor.getInt(offset + 37));
        entity.setOrderDetailOnlineUnit(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setOrderDetailOnlineQty(cursor.getFloat(offset + 39));
        entity.setOrderDetailOnlinePrice(cursor.getFloat(offset + 40));
        // Checked with isNull first, so the three states written by bindValues come back as null,
        // true or false.
        entity.setOrderDetailHasKit(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setSystemBookCode(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBranchNum(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        // The primitive float is read without a null check, matching its NOT NULL column.
        entity.setPaymentBalance(cursor.getFloat(offset + 44));
        entity.setOrderDetailRound(cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45));
        entity.setStall_num(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setOrderDetailShareDiscount(cursor.isNull(offset + 47) ? null : cursor.getFloat(offset + 47));
        entity.setKitAmountStr(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setDiscountCodeBarcode(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setCouponSaleShareDiscount(cursor.isNull(offset + 50) ? null : cursor.getFloat(offset + 50));
        entity.setOrderDetailPackageBar(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setOrderDetailManualChanged(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setOrder_detail_unit(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setItem_grade_rate(cursor.isNull(offset + 54) ? null : cursor.getFloat(offset + 54));
        entity.setPoint_exchange(cursor.isNull(offset + 55) ? null : cursor.getShort(offset + 55) != 0);
        // offset + 56 is the last column; the readers and writers must agree on this count of 57.
        entity.setOrder_detail_merchat_rate(cursor.isNull(offset + 56) ? null : cursor.getFloat(offset + 56));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PosOrderDetail entity, long rowId) {
        // Copies the row id SQLite returned for the insert into the entity and returns it as the
        // key. Because _id is INTEGER PRIMARY KEY, the row id and the key are the same value. For
        // example, an entity inserted with a null id into a table whose largest row id is 7
        // normally gets 8, and getId() returns 8 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PosOrderDetail entity) {
        // Returns null both for a null entity and for an entity whose id has not been set, so the
        // result alone does not tell those cases apart.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PosOrderDetail entity) {
        // Dereferences the entity, so the entity must not be null. True means it already carries
        // an id, either set by the caller or filled in by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities of this type as writable by AbstractDao, which relies on
        // this, for example, when storing the key after an insert.
        return true;
    }
    
    /** Internal query for the details of a PosOrder, matched by order number. */
    public List<PosOrderDetail> _queryPosOrder_PosOrderDetails(String orderNo) {
        // Building the query is guarded by the DAO's monitor, so concurrent first calls create
        // only one shared Query instead of racing on the field.
        synchronized (this) {
            if (posOrder_PosOrderDetailsQuery == null) {
                QueryBuilder<PosOrderDetail> queryBuilder = queryBuilder();
                // The ORDER_NO condition is compiled once; its value comes from parameter 0, which
                // is set on each call below.
                queryBuilder.where(Properties.OrderNo.eq(null));
                posOrder_PosOrderDetailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query, so setting the
        // parameter here does not change the value another thread is using. That is why this part
        // can run outside the lock.
        Query<PosOrderDetail> query = posOrder_PosOrderDetailsQuery.forCurrentThread();
        // Parameter 0 is the ORDER_NO condition, the only condition in the query.
        query.setParameter(0, orderNo);
        // Runs the query and returns every matching detail row, with no ORDER BY applied. An order
        // number that matches no rows gives an empty list.
        return query.list();
    }

}
