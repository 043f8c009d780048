/*
 * Maps PosOrderKitDetail objects to rows of the POS_ORDER_KIT_DETAIL SQLite table through
 * greenDAO's AbstractDao, which calls these hooks when it inserts, updates or loads rows. One
 * column order ties everything together: the Properties ordinals 0 to 33, the column list in
 * createTable, the statement parameter indexes 1 to 34 used by both bindValues overloads, and the
 * cursor positions offset+0 to offset+33 read by readKey and both readEntity methods. On writes,
 * data goes from the entity through bindValues into a statement. On reads, it goes from the cursor
 * through readEntity into an entity. The _id key is handled separately by readKey, getKey, hasKey
 * and updateKeyAfterInsert. Adding, removing or moving a column therefore means changing every one
 * of these places together.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.order.PosOrderKitDetail;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type because _id is an INTEGER PRIMARY KEY. If the key is null on insert, SQLite
 * picks the row id, and updateKeyAfterInsert then copies it back into the entity.
 */
public class PosOrderKitDetailDao extends AbstractDao<PosOrderKitDetail, Long> {

    /**
     * createTable and dropTable spell out this same name as a literal, so a rename has to touch
     * all three places.
     */
    public static final String TABLENAME = "POS_ORDER_KIT_DETAIL";

    /**
     * Properties of entity PosOrderKitDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name. The ordinal must equal the column's position in createTable and its cursor offset
         * in readEntity. Id is the only key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderNo = new Property(1, String.class, "orderNo", false, "ORDER_NO");
        public final static Property OrderDetailNum = new Property(2, Integer.class, "orderDetailNum", false, "ORDER_DETAIL_NUM");
        public final static Property OrderKitDetailNum = new Property(3, Integer.class, "orderKitDetailNum", false, "ORDER_KIT_DETAIL_NUM");
        public final static Property ItemNum = new Property(4, Long.class, "itemNum", false, "ITEM_NUM");
        public final static Property OrderKitDetailItemName = new Property(5, String.class, "orderKitDetailItemName", false, "ORDER_KIT_DETAIL_ITEM_NAME");
        public final static Property OrderKitDetailDepartment = new Property(6, String.class, "orderKitDetailDepartment", false, "ORDER_KIT_DETAIL_DEPARTMENT");
        /**
         * Properties typed float.class (ordinals 7 to 14, 18 and 19) map to REAL NOT NULL columns.
         * They are always bound and read without a null check, while the Integer, Long, String and
         * Date properties map to nullable columns.
         */
        public final static Property OrderKitDetailStdPrice = new Property(7, float.class, "orderKitDetailStdPrice", false, "ORDER_KIT_DETAIL_STD_PRICE");
        public final static Property OrderKitDetailPrice = new Property(8, float.class, "orderKitDetailPrice", false, "ORDER_KIT_DETAIL_PRICE");
        public final static Property OrderKitDetailAmount = new Property(9, float.class, "orderKitDetailAmount", false, "ORDER_KIT_DETAIL_AMOUNT");
        public final static Property OrderKitDetailMoney = new Property(10, float.class, "orderKitDetailMoney", false, "ORDER_KIT_DETAIL_MONEY");
        public final static Property OrderKitDetailAppendMoney = new Property(11, float.class, "orderKitDetailAppendMoney", false, "ORDER_KIT_DETAIL_APPEND_MONEY");
        public final static Property OrderKitDetailDiscount = new Property(12, float.class, "orderKitDetailDiscount", false, "ORDER_KIT_DETAIL_DISCOUNT");
        public final static Property OrderKitDetailTax = new Property(13, float.class, "orderKitDetailTax", false, "ORDER_KIT_DETAIL_TAX");
        public final static Property OrderKitDetailPaymentMoney = new Property(14, float.class, "orderKitDetailPaymentMoney", false, "ORDER_KIT_DETAIL_PAYMENT_MONEY");
        public final static Property OrderKitDetailItemMatrixNum = new Property(15, Integer.class, "orderKitDetailItemMatrixNum", false, "ORDER_KIT_DETAIL_ITEM_MATRIX_NUM");
        public final static Property OrderKitDetailItemSerialNumber = new Property(16, String.class, "orderKitDetailItemSerialNumber", false, "ORDER_KIT_DETAIL_ITEM_SERIAL_NUMBER");
        public final static Property OrderKitDetailMemo = new Property(17, String.class, "orderKitDetailMemo", false, "ORDER_KIT_DETAIL_MEMO");
        public final static Property OrderKitDetailCost = new Property(18, float.class, "orderKitDetailCost", false, "ORDER_KIT_DETAIL_COST");
        public final static Property OrderKitDetailGrossProfit = new Property(19, float.class, "orderKitDetailGrossProfit", false, "ORDER_KIT_DETAIL_GROSS_PROFIT");
        public final static Property OrderKitDetailProducingDate = new Property(20, Date.class, "orderKitDetailProducingDate", false, "ORDER_KIT_DETAIL_PRODUCING_DATE");
        public final static Property OrderKitDetailLotNumber = new Property(21, String.class, "orderKitDetailLotNumber", false, "ORDER_KIT_DETAIL_LOT_NUMBER");
        public final static Property OrderKitDetailBookCode = new Property(22, String.class, "orderKitDetailBookCode", false, "ORDER_KIT_DETAIL_BOOK_CODE");
        public final static Property OrderKitDetailBranchNum = new Property(23, Integer.class, "orderKitDetailBranchNum", false, "ORDER_KIT_DETAIL_BRANCH_NUM");
        public final static Property OrderKitDetailBizday = new Property(24, String.class, "orderKitDetailBizday", false, "ORDER_KIT_DETAIL_BIZDAY");
        /**
         * This is the only primitive int property, matching the INTEGER NOT NULL column at
         * position 25.
         */
        public final static Property OrderKitDetailOrderState = new Property(25, int.class, "orderKitDetailOrderState", false, "ORDER_KIT_DETAIL_ORDER_STATE");
        public final static Property OrderKitDetailStateCode = new Property(26, Integer.class, "orderKitDetailStateCode", false, "ORDER_KIT_DETAIL_STATE_CODE");
        public final static Property OrderSource = new Property(27, String.class, "orderSource", false, "ORDER_SOURCE");
        public final static Property SupplierNum = new Property(28, Integer.class, "supplierNum", false, "SUPPLIER_NUM");
        public final static Property SystemBookCode = new Property(29, String.class, "systemBookCode", false, "SYSTEM_BOOK_CODE");
        public final static Property BranchNum = new Property(30, Integer.class, "branchNum", false, "BRANCH_NUM");
        public final static Property ShiftTableNum = new Property(31, Integer.class, "shiftTableNum", false, "SHIFT_TABLE_NUM");
        /**
         * These last two properties use boxed Float, so unlike the other real-valued fields they
         * may be null and map to plain REAL columns without NOT NULL.
         */
        public final static Property OrderKitDetailShareDiscount = new Property(32, Float.class, "orderKitDetailShareDiscount", false, "ORDER_KIT_DETAIL_SHARE_DISCOUNT");
        public final static Property KitCouponSaleShareDiscount = new Property(33, Float.class, "kitCouponSaleShareDiscount", false, "KIT_COUPON_SALE_SHARE_DISCOUNT");
    }


    /**
     * Builds the DAO from a DaoConfig alone, passing no session to AbstractDao.
     */
    public PosOrderKitDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands daoSession to the AbstractDao constructor.
     */
    public PosOrderKitDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters. With ifNotExists true the SQL reads CREATE TABLE IF NOT
        // EXISTS "POS_ORDER_KIT_DETAIL" (...). With false it reads CREATE TABLE
        // "POS_ORDER_KIT_DETAIL" (...), which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions that readKey and readEntity rely on, so
        // columns must stay in Properties ordinal order. _id declared as INTEGER PRIMARY KEY
        // aliases SQLite's rowid, which is why a null id on insert gets a fresh number. Dates go
        // into an INTEGER column as milliseconds. The NOT NULL columns are exactly those whose
        // entity getters return primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"POS_ORDER_KIT_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_NO\" TEXT," + // 1: orderNo
                "\"ORDER_DETAIL_NUM\" INTEGER," + // 2: orderDetailNum
                "\"ORDER_KIT_DETAIL_NUM\" INTEGER," + // 3: orderKitDetailNum
                "\"ITEM_NUM\" INTEGER," + // 4: itemNum
                "\"ORDER_KIT_DETAIL_ITEM_NAME\" TEXT," + // 5: orderKitDetailItemName
                "\"ORDER_KIT_DETAIL_DEPARTMENT\" TEXT," + // 6: orderKitDetailDepartment
                "\"ORDER_KIT_DETAIL_STD_PRICE\" REAL NOT NULL ," + // 7: orderKitDetailStdPrice
                "\"ORDER_KIT_DETAIL_PRICE\" REAL NOT NULL ," + // 8: orderKitDetailPrice
                "\"ORDER_KIT_DETAIL_AMOUNT\" REAL NOT NULL ," + // 9: orderKitDetailAmount
                "\"ORDER_KIT_DETAIL_MONEY\" REAL NOT NULL ," + // 10: orderKitDetailMoney
                "\"ORDER_KIT_DETAIL_APPEND_MONEY\" REAL NOT NULL ," + // 11: orderKitDetailAppendMoney
                "\"ORDER_KIT_DETAIL_DISCOUNT\" REAL NOT NULL ," + // 12: orderKitDetailDiscount
                "\"ORDER_KIT_DETAIL_TAX\" REAL NOT NULL ," + // 13: orderKitDetailTax
                "\"ORDER_KIT_DETAIL_PAYMENT_MONEY\" REAL NOT NULL ," + // 14: orderKitDetailPaymentMoney
                "\"ORDER_KIT_DETAIL_ITEM_MATRIX_NUM\" INTEGER," + // 15: orderKitDetailItemMatrixNum
                "\"ORDER_KIT_DETAIL_ITEM_SERIAL_NUMBER\" TEXT," + // 16: orderKitDetailItemSerialNumber
                "\"ORDER_KIT_DETAIL_MEMO\" TEXT," + // 17: orderKitDetailMemo
                "\"ORDER_KIT_DETAIL_COST\" REAL NOT NULL ," + // 18: orderKitDetailCost
                "\"ORDER_KIT_DETAIL_GROSS_PROFIT\" REAL NOT NULL ," + // 19: orderKitDetailGrossProfit
                "\"ORDER_KIT_DETAIL_PRODUCING_DATE\" INTEGER," + // 20: orderKitDetailProducingDate
                "\"ORDER_KIT_DETAIL_LOT_NUMBER\" TEXT," + // 21: orderKitDetailLotNumber
                "\"ORDER_KIT_DETAIL_BOOK_CODE\" TEXT," + // 22: orderKitDetailBookCode
                "\"ORDER_KIT_DETAIL_BRANCH_NUM\" INTEGER," + // 23: orderKitDetailBranchNum
                "\"ORDER_KIT_DETAIL_BIZDAY\" TEXT," + // 24: orderKitDetailBizday
                "\"ORDER_KIT_DETAIL_ORDER_STATE\" INTEGER NOT NULL ," + // 25: orderKitDetailOrderState
                "\"ORDER_KIT_DETAIL_STATE_CODE\" INTEGER," + // 26: orderKitDetailStateCode
                "\"ORDER_SOURCE\" TEXT," + // 27: orderSource
                "\"SUPPLIER_NUM\" INTEGER," + // 28: supplierNum
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 29: systemBookCode
                "\"BRANCH_NUM\" INTEGER," + // 30: branchNum
                "\"SHIFT_TABLE_NUM\" INTEGER," + // 31: shiftTableNum
                "\"ORDER_KIT_DETAIL_SHARE_DISCOUNT\" REAL," + // 32: orderKitDetailShareDiscount
                "\"KIT_COUPON_SALE_SHARE_DISCOUNT\" REAL);"); // 33: kitCouponSaleShareDiscount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement errors when the table is absent. With true it does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POS_ORDER_KIT_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a greenDAO DatabaseStatement for an insert or update. Parameter
     * indexes are 1-based, so property ordinal n binds at index n+1; for example,
     * OrderKitDetailPrice (ordinal 8) binds at 9. The SQLiteStatement overload must bind identical
     * values at identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PosOrderKitDetail entity) {
        // Needed because null fields are skipped rather than bound. On a reused statement, a
        // parameter left over from the previous entity would otherwise be written again, while a
        // cleared parameter is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert stores NULL in _id and SQLite
        // assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            // Strings bind as TEXT. An empty string is bound as it is and stays distinct from
            // NULL.
            stmt.bindString(2, orderNo);
        }
 
        Integer orderDetailNum = entity.getOrderDetailNum();
        if (orderDetailNum != null) {
            stmt.bindLong(3, orderDetailNum);
        }
 
        Integer orderKitDetailNum = entity.getOrderKitDetailNum();
        if (orderKitDetailNum != null) {
            stmt.bindLong(4, orderKitDetailNum);
        }
 
        Long itemNum = entity.getItemNum();
        if (itemNum != null) {
            stmt.bindLong(5, itemNum);
        }
 
        String orderKitDetailItemName = entity.getOrderKitDetailItemName();
        if (orderKitDetailItemName != null) {
            stmt.bindString(6, orderKitDetailItemName);
        }
 
        String orderKitDetailDepartment = entity.getOrderKitDetailDepartment();
        if (orderKitDetailDepartment != null) {
            stmt.bindString(7, orderKitDetailDepartment);
        }
        // These primitive floats are always bound, with no null check, because their columns are
        // NOT NULL. A float widens to double exactly, so the getFloat in readEntity gives back the
        // same value.
        stmt.bindDouble(8, entity.getOrderKitDetailStdPrice());
        stmt.bindDouble(9, entity.getOrderKitDetailPrice());
        stmt.bindDouble(10, entity.getOrderKitDetailAmount());
        stmt.bindDouble(11, entity.getOrderKitDetailMoney());
        stmt.bindDouble(12, entity.getOrderKitDetailAppendMoney());
        stmt.bindDouble(13, entity.getOrderKitDetailDiscount());
        stmt.bindDouble(14, entity.getOrderKitDetailTax());
        stmt.bindDouble(15, entity.getOrderKitDetailPaymentMoney());
 
        Integer orderKitDetailItemMatrixNum = entity.getOrderKitDetailItemMatrixNum();
        if (orderKitDetailItemMatrixNum != null) {
            stmt.bindLong(16, orderKitDetailItemMatrixNum);
        }
 
        String orderKitDetailItemSerialNumber = entity.getOrderKitDetailItemSerialNumber();
        if (orderKitDetailItemSerialNumber != null) {
            stmt.bindString(17, orderKitDetailItemSerialNumber);
        }
 
        String orderKitDetailMemo = entity.getOrderKitDetailMemo();
        if (orderKitDetailMemo != null) {
            stmt.bindString(18, orderKitDetailMemo);
        }
        // Cost and gross profit are NOT NULL REAL columns like the prices, so again there is no
        // null check.
        stmt.bindDouble(19, entity.getOrderKitDetailCost());
        stmt.bindDouble(20, entity.getOrderKitDetailGrossProfit());
 
        // Dates are stored as epoch milliseconds from getTime(). For example, a Date 1500 ms after
        // the epoch is stored as 1500, and readEntity rebuilds it with new Date(1500).
        Date orderKitDetailProducingDate = entity.getOrderKitDetailProducingDate();
        if (orderKitDetailProducingDate != null) {
            stmt.bindLong(21, orderKitDetailProducingDate.getTime());
        }
 
        String orderKitDetailLotNumber = entity.getOrderKitDetailLotNumber();
        if (orderKitDetailLotNumber != null) {
            stmt.bindString(22, orderKitDetailLotNumber);
        }
 
        String orderKitDetailBookCode = entity.getOrderKitDetailBookCode();
        if (orderKitDetailBookCode != null) {
            stmt.bindString(23, orderKitDetailBookCode);
        }
 
        Integer orderKitDetailBranchNum = entity.getOrderKitDetailBranchNum();
        if (orderKitDetailBranchNum != null) {
            stmt.bindLong(24, orderKitDetailBranchNum);
        }
 
        String orderKitDetailBizday = entity.getOrderKitDetailBizday();
        if (orderKitDetailBizday != null) {
            stmt.bindString(25, orderKitDetailBizday);
        }
        // The order state is a primitive int, so it is always bound at parameter 26 (ordinal 25),
        // matching its NOT NULL column.
        stmt.bindLong(26, entity.getOrderKitDetailOrderState());
 
        Integer orderKitDetailStateCode = entity.getOrderKitDetailStateCode();
        if (orderKitDetailStateCode != null) {
            stmt.bindLong(27, orderKitDetailStateCode);
        }
 
        String orderSource = entity.getOrderSource();
        if (orderSource != null) {
            stmt.bindString(28, orderSource);
        }
 
        Integer supplierNum = entity.getSupplierNum();
        if (supplierNum != null) {
            stmt.bindLong(29, supplierNum);
        }
 
        String systemBookCode = entity.getSystemBookCode();
        if (systemBookCode != null) {
            stmt.bindString(30, systemBookCode);
        }
 
        Integer branchNum = entity.getBranchNum();
        if (branchNum != null) {
            stmt.bindLong(31, branchNum);
        }
 
        Integer shiftTableNum = entity.getShiftTableNum();
        if (shiftTableNum != null) {
            stmt.bindLong(32, shiftTableNum);
        }
 
        // The boxed Float unboxes to float and widens to double. A null leaves the parameter NULL,
        // which readEntity maps back to null.
        Float orderKitDetailShareDiscount = entity.getOrderKitDetailShareDiscount();
        if (orderKitDetailShareDiscount != null) {
            stmt.bindDouble(33, orderKitDetailShareDiscount);
        }
 
        Float kitCouponSaleShareDiscount = entity.getKitCouponSaleShareDiscount();
        if (kitCouponSaleShareDiscount != null) {
            stmt.bindDouble(34, kitCouponSaleShareDiscount);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload, written for Android's SQLiteStatement. Any change
     * to the binding order in the other overload has to be repeated here line for line.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PosOrderKitDetail entity) {
        // Same reason as in the other overload: parameters skipped for null fields must not keep
        // the previous entity's values.
        stmt.clearBindings();
 
        // As in the other overload, a null id stays unbound so SQLite assigns the row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
 
        Integer orderDetailNum = entity.getOrderDetailNum();
        if (orderDetailNum != null) {
            stmt.bindLong(3, orderDetailNum);
        }
 
        Integer orderKitDetailNum = entity.getOrderKitDetailNum();
        if (orderKitDetailNum != null) {
            stmt.bindLong(4, orderKitDetailNum);
        }
 
        Long itemNum = entity.getItemNum();
        if (itemNum != null) {
            stmt.bindLong(5, itemNum);
        }
 
        String orderKitDetailItemName = entity.getOrderKitDetailItemName();
        if (orderKitDetailItemName != null) {
            stmt.bindString(6, orderKitDetailItemName);
        }
 
        String orderKitDetailDepartment = entity.getOrderKitDetailDepartment();
        if (orderKitDetailDepartment != null) {
            stmt.bindString(7, orderKitDetailDepartment);
        }
        // Same NOT NULL float block as in the other overload: parameters 8 to 15 for ordinals 7 to
        // 14, bound unconditionally.
        stmt.bindDouble(8, entity.getOrderKitDetailStdPrice());
        stmt.bindDouble(9, entity.getOrderKitDetailPrice());
        stmt.bindDouble(10, entity.getOrderKitDetailAmount());
        stmt.bindDouble(11, entity.getOrderKitDetailMoney());
        stmt.bindDouble(12, entity.getOrderKitDetailAppendMoney());
        stmt.bindDouble(13, entity.getOrderKitDetailDiscount());
        stmt.bindDouble(14, entity.getOrderKitDetailTax());
        stmt.bindDouble(15, entity.getOrderKitDetailPaymentMoney());
 
        Integer orderKitDetailItemMatrixNum = entity.getOrderKitDetailItemMatrixNum();
        if (orderKitDetailItemMatrixNum != null) {
            stmt.bindLong(16, orderKitDetailItemMatrixNum);
        }
 
        String orderKitDetailItemSerialNumber = entity.getOrderKitDetailItemSerialNumber();
        if (orderKitDetailItemSerialNumber != null) {
            stmt.bindString(17, orderKitDetailItemSerialNumber);
        }
 
        String orderKitDetailMemo = entity.getOrderKitDetailMemo();
        if (orderKitDetailMemo != null) {
            stmt.bindString(18, orderKitDetailMemo);
        }
        stmt.bindDouble(19, entity.getOrderKitDetailCost());
        stmt.bindDouble(20, entity.getOrderKitDetailGrossProfit());
 
        // Stored as a millisecond count, exactly as in the DatabaseStatement overload.
        Date orderKitDetailProducingDate = entity.getOrderKitDetailProducingDate();
        if (orderKitDetailProducingDate != null) {
            stmt.bindLong(21, orderKitDetailProducingDate.getTime());
        }
 
        String orderKitDetailLotNumber = entity.getOrderKitDetailLotNumber();
        if (orderKitDetailLotNumber != null) {
            stmt.bindString(22, orderKitDetailLotNumber);
        }
 
        String orderKitDetailBookCode = entity.getOrderKitDetailBookCode();
        if (orderKitDetailBookCode != null) {
            stmt.bindString(23, orderKitDetailBookCode);
        }
 
        Integer orderKitDetailBranchNum = entity.getOrderKitDetailBranchNum();
        if (orderKitDetailBranchNum != null) {
            stmt.bindLong(24, orderKitDetailBranchNum);
        }
 
        String orderKitDetailBizday = entity.getOrderKitDetailBizday();
        if (orderKitDetailBizday != null) {
            stmt.bindString(25, orderKitDetailBizday);
        }
        // Bound unconditionally, like the other primitive fields.
        stmt.bindLong(26, entity.getOrderKitDetailOrderState());
 
        Integer orderKitDetailStateCode = entity.getOrderKitDetailStateCode();
        if (orderKitDetailStateCode != null) {
            stmt.bindLong(27, orderKitDetailStateCode);
        }
 
        String orderSource = entity.getOrderSource();
        if (orderSource != null) {
            stmt.bindString(28, orderSource);
        }
 
        Integer supplierNum = entity.getSupplierNum();
        if (supplierNum != null) {
            stmt.bindLong(29, supplierNum);
        }
 
        String systemBookCode = entity.getSystemBookCode();
        if (systemBookCode != null) {
            stmt.bindString(30, systemBookCode);
        }
 
        Integer branchNum = entity.getBranchNum();
        if (branchNum != null) {
            stmt.bindLong(31, branchNum);
        }
 
        Integer shiftTableNum = entity.getShiftTableNum();
        if (shiftTableNum != null) {
            stmt.bindLong(32, shiftTableNum);
        }
 
        Float orderKitDetailShareDiscount = entity.getOrderKitDetailShareDiscount();
        if (orderKitDetailShareDiscount != null) {
            stmt.bindDouble(33, orderKitDetailShareDiscount);
        }
 
        Float kitCouponSaleShareDiscount = entity.getKitCouponSaleShareDiscount();
        if (kitCouponSaleShareDiscount != null) {
            stmt.bindDouble(34, kitCouponSaleShareDiscount);
        }
    }

    /**
     * Reads only the _id column at offset. It checks isNull first, so a NULL key comes back as
     * null and never as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PosOrderKitDetail readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 through offset+33 in createTable order, so offset is the
        // cursor index of _id. With offset 5, for example, the price comes from column 13 and the
        // order state from column 30. Nullable columns are checked with isNull first so that SQL
        // NULL becomes a Java null, while NOT NULL columns feeding primitive parameters are read
        // directly. The constructor's argument order must match these positions.
        PosOrderKitDetail entity = new PosOrderKitDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderNo
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // orderDetailNum
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // orderKitDetailNum
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // itemNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderKitDetailItemName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderKitDetailDepartment
            cursor.getFloat(offset + 7), // orderKitDetailStdPrice
            cursor.getFloat(offset + 8), // orderKitDetailPrice
            cursor.getFloat(offset + 9), // orderKitDetailAmount
            cursor.getFloat(offset + 10), // orderKitDetailMoney
            cursor.getFloat(offset + 11), // orderKitDetailAppendMoney
            cursor.getFloat(offset + 12), // orderKitDetailDiscount
            cursor.getFloat(offset + 13), // orderKitDetailTax
            cursor.getFloat(offset + 14), // orderKitDetailPaymentMoney
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // orderKitDetailItemMatrixNum
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // orderKitDetailItemSerialNumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // orderKitDetailMemo
            cursor.getFloat(offset + 18), // orderKitDetailCost
            cursor.getFloat(offset + 19), // orderKitDetailGrossProfit
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // orderKitDetailProducingDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // orderKitDetailLotNumber
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // orderKitDetailBookCode
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // orderKitDetailBranchNum
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // orderKitDetailBizday
            cursor.getInt(offset + 25), // orderKitDetailOrderState
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // orderKitDetailStateCode
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // orderSource
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // supplierNum
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // systemBookCode
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // branchNum
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // shiftTableNum
            cursor.isNull(offset + 32) ? null : cursor.getFloat(offset + 32), // orderKitDetailShareDiscount
            cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33) // kitCouponSaleShareDiscount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PosOrderKitDetail entity, int offset) {
        // Refills an existing entity instead of creating one, using the same offsets and null
        // handling as the constructor-based readEntity. Keep both in step whenever a column
        // changes.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderDetailNum(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOrderKitDetailNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemNum(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOrderKitDetailItemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderKitDetailDepartment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check here because these REAL columns are NOT NULL and the setters take
        // primitive floats.
        entity.setOrderKitDetailStdPrice(cursor.getFloat(offset + 7));
        entity.setOrderKitDetailPrice(cursor.getFloat(offset + 8));
        entity.setOrderKitDetailAmount(cursor.getFloat(offset + 9));
        entity.setOrderKitDetailMoney(cursor.getFloat(offset + 10));
        entity.setOrderKitDetailAppendMoney(cursor.getFloat(offset + 11));
        entity.setOrderKitDetailDiscount(cursor.getFloat(offset + 12));
        entity.setOrderKitDetailTax(cursor.getFloat(offset + 13));
        entity.setOrderKitDetailPaymentMoney(cursor.getFloat(offset + 14));
        entity.setOrderKitDetailItemMatrixNum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setOrderKitDetailItemSerialNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOrderKitDetailMemo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOrderKitDetailCost(cursor.getFloat(offset + 18));
        entity.setOrderKitDetailGrossProfit(cursor.getFloat(offset + 19));
        // Rebuilds the Date from the stored millisecond count, so a stored 1500 becomes a Date
        // 1500 ms after the epoch.
        entity.setOrderKitDetailProducingDate(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setOrderKitDetailLotNumber(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOrderKitDetailBookCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOrderKitDetailBranchNum(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setOrderKitDetailBizday(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // A primitive int read directly from the NOT NULL column at offset+25.
        entity.setOrderKitDetailOrderState(cursor.getInt(offset + 25));
        entity.setOrderKitDetailStateCode(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setOrderSource(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSupplierNum(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setSystemBookCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBranchNum(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setShiftTableNum(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        // These are the only real-valued columns that can be NULL, and the code returns null for
        // them rather than a number.
        entity.setOrderKitDetailShareDiscount(cursor.isNull(offset + 32) ? null : cursor.getFloat(offset + 32));
        entity.setKitCouponSaleShareDiscount(cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PosOrderKitDetail entity, long rowId) {
        // AbstractDao calls this after an insert, passing the row id SQLite reported. Storing it
        // on the entity lets a later update or delete find the row even when the id was null
        // before the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PosOrderKitDetail entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PosOrderKitDetail entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException. greenDAO's save inserts when this returns false and updates when
        // it returns true.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this table, locating the row
        // by its _id key.
        return true;
    }
    
}
