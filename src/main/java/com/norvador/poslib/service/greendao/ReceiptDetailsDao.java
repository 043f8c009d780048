/*
 * Maps ReceiptDetails objects to rows of the RECEIPT_DETAILS SQLite table through greenDAO's
 * AbstractDao, with a Long id as the key. Each column has one ordinal, and that ordinal is used in
 * four places: the Properties entries, the column order in createTable, the statement parameter
 * index in both bindValues overloads (ordinal plus one), and the cursor position in both
 * readEntity methods (offset plus ordinal). These places must change together, because adding,
 * removing or reordering a column in only one of them shifts every later value into the wrong
 * field. Writes go entity to statement, reads go cursor to entity, and updateKeyAfterInsert copies
 * the id that SQLite assigned back into the object after an insert.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ReceiptDetails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ReceiptDetailsDao extends AbstractDao<ReceiptDetails, Long> {

    public static final String TABLENAME = "RECEIPT_DETAILS";

    /**
     * Each Property gives an ordinal, the Java type, the field name, whether it is the primary
     * key, and the quoted column name; the ordinal equals the column's position in the CREATE
     * TABLE statement.
     */
    public static class Properties {
        /**
         * The Id is a boxed Long so that an entity not yet inserted can carry null and let SQLite
         * choose the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item_num = new Property(1, int.class, "item_num", false, "ITEM_NUM");
        public final static Property Item_code = new Property(2, String.class, "item_code", false, "ITEM_CODE");
        public final static Property Item_name = new Property(3, String.class, "item_name", false, "ITEM_NAME");
        public final static Property Item_spec = new Property(4, String.class, "item_spec", false, "ITEM_SPEC");
        public final static Property Item_unit = new Property(5, String.class, "item_unit", false, "ITEM_UNIT");
        public final static Property Item_use_unit = new Property(6, String.class, "item_use_unit", false, "ITEM_USE_UNIT");
        /**
         * Primitive types here (int, float, boolean) line up with NOT NULL columns and are always
         * written, while boxed types such as Float and String line up with nullable columns.
         */
        public final static Property Item_qty = new Property(7, float.class, "item_qty", false, "ITEM_QTY");
        public final static Property Item_in_qty = new Property(8, float.class, "item_in_qty", false, "ITEM_IN_QTY");
        public final static Property Item_price = new Property(9, Float.class, "item_price", false, "ITEM_PRICE");
        public final static Property Item_money = new Property(10, Float.class, "item_money", false, "ITEM_MONEY");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0.
         */
        public final static Property Item_weight_flag = new Property(11, boolean.class, "item_weight_flag", false, "ITEM_WEIGHT_FLAG");
        public final static Property Out_order_fid = new Property(12, String.class, "out_order_fid", false, "OUT_ORDER_FID");
        public final static Property Item_memo = new Property(13, String.class, "item_memo", false, "ITEM_MEMO");
        public final static Property Item_barcode = new Property(14, String.class, "item_barcode", false, "ITEM_BARCODE");
        public final static Property Item_use_rate = new Property(15, float.class, "item_use_rate", false, "ITEM_USE_RATE");
        public final static Property Item_use_price = new Property(16, Float.class, "item_use_price", false, "ITEM_USE_PRICE");
        public final static Property Item_use_qty = new Property(17, float.class, "item_use_qty", false, "ITEM_USE_QTY");
    }


    public ReceiptDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao, unlike the single-argument constructor.
     */
    public ReceiptDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "RECEIPT_DETAILS", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order and NOT NULL flags here must match Properties and the bind and read
        // methods; _id is INTEGER PRIMARY KEY, so in SQLite it is the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIPT_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_NUM\" INTEGER NOT NULL ," + // 1: item_num
                "\"ITEM_CODE\" TEXT," + // 2: item_code
                "\"ITEM_NAME\" TEXT," + // 3: item_name
                "\"ITEM_SPEC\" TEXT," + // 4: item_spec
                "\"ITEM_UNIT\" TEXT," + // 5: item_unit
                "\"ITEM_USE_UNIT\" TEXT," + // 6: item_use_unit
                "\"ITEM_QTY\" REAL NOT NULL ," + // 7: item_qty
                "\"ITEM_IN_QTY\" REAL NOT NULL ," + // 8: item_in_qty
                "\"ITEM_PRICE\" REAL," + // 9: item_price
                "\"ITEM_MONEY\" REAL," + // 10: item_money
                "\"ITEM_WEIGHT_FLAG\" INTEGER NOT NULL ," + // 11: item_weight_flag
                "\"OUT_ORDER_FID\" TEXT," + // 12: out_order_fid
                "\"ITEM_MEMO\" TEXT," + // 13: item_memo
                "\"ITEM_BARCODE\" TEXT," + // 14: item_barcode
                "\"ITEM_USE_RATE\" REAL NOT NULL ," + // 15: item_use_rate
                "\"ITEM_USE_PRICE\" REAL," + // 16: item_use_price
                "\"ITEM_USE_QTY\" REAL NOT NULL );"); // 17: item_use_qty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIPT_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiptDetails entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound,
        // so clearing first makes every skipped parameter NULL instead of leaving the previous
        // entity's value in place.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are one-based, so item_num with ordinal 1 goes to parameter 2.
        stmt.bindLong(2, entity.getItem_num());
 
        String item_code = entity.getItem_code();
        if (item_code != null) {
            stmt.bindString(3, item_code);
        }
 
        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(4, item_name);
        }
 
        String item_spec = entity.getItem_spec();
        if (item_spec != null) {
            stmt.bindString(5, item_spec);
        }
 
        String item_unit = entity.getItem_unit();
        if (item_unit != null) {
            stmt.bindString(6, item_unit);
        }
 
        String item_use_unit = entity.getItem_use_unit();
        if (item_use_unit != null) {
            stmt.bindString(7, item_use_unit);
        }
        // The float fields are widened to double for binding, and they are always bound because
        // their columns are NOT NULL.
        stmt.bindDouble(8, entity.getItem_qty());
        stmt.bindDouble(9, entity.getItem_in_qty());
 
        Float item_price = entity.getItem_price();
        if (item_price != null) {
            stmt.bindDouble(10, item_price);
        }
 
        Float item_money = entity.getItem_money();
        if (item_money != null) {
            stmt.bindDouble(11, item_money);
        }
        // true is written as 1 and false as 0, which readEntity turns back into a boolean.
        stmt.bindLong(12, entity.getItem_weight_flag() ? 1L: 0L);
 
        String out_order_fid = entity.getOut_order_fid();
        if (out_order_fid != null) {
            stmt.bindString(13, out_order_fid);
        }
 
        String item_memo = entity.getItem_memo();
        if (item_memo != null) {
            stmt.bindString(14, item_memo);
        }
 
        String item_barcode = entity.getItem_barcode();
        if (item_barcode != null) {
            stmt.bindString(15, item_barcode);
        }
        stmt.bindDouble(16, entity.getItem_use_rate());
 
        Float item_use_price = entity.getItem_use_price();
        if (item_use_price != null) {
            stmt.bindDouble(17, item_use_price);
        }
        // Parameter 18 is the last one and matches item_use_qty at ordinal 17.
        stmt.bindDouble(18, entity.getItem_use_qty());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiptDetails entity) {
        // Same mapping as the DatabaseStatement overload, for a plain Android SQLiteStatement; any
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getItem_num());
 
        String item_code = entity.getItem_code();
        if (item_code != null) {
            stmt.bindString(3, item_code);
        }
 
        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(4, item_name);
        }
 
        String item_spec = entity.getItem_spec();
        if (item_spec != null) {
            stmt.bindString(5, item_spec);
        }
 
        String item_unit = entity.getItem_unit();
        if (item_unit != null) {
            stmt.bindString(6, item_unit);
        }
 
        String item_use_unit = entity.getItem_use_unit();
        if (item_use_unit != null) {
            stmt.bindString(7, item_use_unit);
        }
        stmt.bindDouble(8, entity.getItem_qty());
        stmt.bindDouble(9, entity.getItem_in_qty());
 
        Float item_price = entity.getItem_price();
        if (item_price != null) {
            stmt.bindDouble(10, item_price);
        }
 
        Float item_money = entity.getItem_money();
        if (item_money != null) {
            stmt.bindDouble(11, item_money);
        }
        stmt.bindLong(12, entity.getItem_weight_flag() ? 1L: 0L);
 
        String out_order_fid = entity.getOut_order_fid();
        if (out_order_fid != null) {
            stmt.bindString(13, out_order_fid);
        }
 
        String item_memo = entity.getItem_memo();
        if (item_memo != null) {
            stmt.bindString(14, item_memo);
        }
 
        String item_barcode = entity.getItem_barcode();
        if (item_barcode != null) {
            stmt.bindString(15, item_barcode);
        }
        stmt.bindDouble(16, entity.getItem_use_rate());
 
        Float item_use_price = entity.getItem_use_price();
        if (item_use_price != null) {
            stmt.bindDouble(17, item_use_price);
        }
        stmt.bindDouble(18, entity.getItem_use_qty());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor position where this entity's columns start, so the key is read
        // at offset plus 0 and a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReceiptDetails readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor. Nullable columns are checked with isNull so that
        // SQL NULL stays Java null, while NOT NULL columns are read straight into primitives. For
        // example, with offset 0, item_price is read from column 9 and item_use_qty from column
        // 17.
        ReceiptDetails entity = new ReceiptDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // item_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // item_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // item_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // item_spec
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // item_unit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // item_use_unit
            cursor.getFloat(offset + 7), // item_qty
            cursor.getFloat(offset + 8), // item_in_qty
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // item_price
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // item_money
            cursor.getShort(offset + 11) != 0, // item_weight_flag
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // out_order_fid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // item_memo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // item_barcode
            cursor.getFloat(offset + 15), // item_use_rate
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // item_use_price
            cursor.getFloat(offset + 17) // item_use_qty
        );
        // Returns the freshly built object, so the caller owns it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReceiptDetails entity, int offset) {
        // Fills an existing entity in place with the same column-to-field mapping as the
        // constructor-based readEntity; every field is overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_num(cursor.getInt(offset + 1));
        entity.setItem_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItem_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItem_spec(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItem_unit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItem_use_unit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItem_qty(cursor.getFloat(offset + 7));
        entity.setItem_in_qty(cursor.getFloat(offset + 8));
        entity.setItem_price(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setItem_money(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setItem_weight_flag(cursor.getShort(offset + 11) != 0);
        entity.setOut_order_fid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setItem_memo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setItem_barcode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setItem_use_rate(cursor.getFloat(offset + 15));
        entity.setItem_use_price(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setItem_use_qty(cursor.getFloat(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReceiptDetails entity, long rowId) {
        // After an insert the rowId is the new _id, because an INTEGER PRIMARY KEY column is
        // SQLite's rowid; storing it here lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReceiptDetails entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReceiptDetails entity) {
        // True once an id exists, whether the caller set it or updateKeyAfterInsert filled it in
        // after an insert; the entity is dereferenced without a null check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO, which rely on the _id key to find the
        // row.
        return true;
    }
    
}
