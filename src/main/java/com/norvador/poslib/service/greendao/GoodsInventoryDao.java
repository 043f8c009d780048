/*
 * Maps GoodsInventory objects to rows of the GOODS_INVENTORY table and back for greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates, loads and queries. Each Properties
 * entry's ordinal is its column position, so a statement's bind slot is ordinal + 1 and a cursor
 * column is offset + ordinal. createTable, both bindValues methods and both readEntity methods
 * must therefore keep the same column order. The key is item_num, stored in ITEM_NUM, which is
 * also the value written back after an insert.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.GoodsInventory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GoodsInventoryDao extends AbstractDao<GoodsInventory, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GOODS_INVENTORY";

    /**
     * Properties of entity GoodsInventory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Item_num is flagged as the primary key. The three Float.TYPE properties are
         * primitive floats, which is why their columns are declared NOT NULL REAL.
         */
        public final static Property Item_num = new Property(0, Long.class, "item_num", true, "ITEM_NUM");
        public final static Property Storehouse_num = new Property(1, Long.class, "storehouse_num", false, "STOREHOUSE_NUM");
        public final static Property Inventory_amount = new Property(2, Float.TYPE, "inventory_amount", false, "INVENTORY_AMOUNT");
        public final static Property Inventory_money = new Property(3, Float.TYPE, "inventory_money", false, "INVENTORY_MONEY");
        public final static Property Inventory_assist_amount = new Property(4, Float.TYPE, "inventory_assist_amount", false, "INVENTORY_ASSIST_AMOUNT");
    }


    public GoodsInventoryDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsInventoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_NUM is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite treats it as the rowid.
        // Inserting with a null item_num lets SQLite choose one, and once the highest row is
        // deleted its number may be given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_INVENTORY\" (" +
                "\"ITEM_NUM\" INTEGER PRIMARY KEY ," + // 0: item_num
                "\"STOREHOUSE_NUM\" INTEGER," + // 1: storehouse_num
                "\"INVENTORY_AMOUNT\" REAL NOT NULL ," + // 2: inventory_amount
                "\"INVENTORY_MONEY\" REAL NOT NULL ," + // 3: inventory_money
                "\"INVENTORY_ASSIST_AMOUNT\" REAL NOT NULL );"); // 4: inventory_assist_amount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_INVENTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsInventory entity) {
        // AbstractDao reuses statements, so the previous bindings must be cleared first. A null
        // item_num or storehouse_num skips its bind, and that slot must then read as NULL rather
        // than the last entity's value.
        stmt.clearBindings();
 
        Long item_num = entity.getItem_num();
        if (item_num != null) {
            stmt.bindLong(1, item_num);
        }
 
        Long storehouse_num = entity.getStorehouse_num();
        if (storehouse_num != null) {
            stmt.bindLong(2, storehouse_num);
        }
        // Floats are widened to double for binding. For example, 2.5f is stored as exactly 2.5,
        // while 0.1f is stored as its float approximation rather than 0.1.
        stmt.bindDouble(3, entity.getInventory_amount());
        stmt.bindDouble(4, entity.getInventory_money());
        stmt.bindDouble(5, entity.getInventory_assist_amount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsInventory entity) {
        stmt.clearBindings();
 
        Long item_num = entity.getItem_num();
        if (item_num != null) {
            stmt.bindLong(1, item_num);
        }
 
        Long storehouse_num = entity.getStorehouse_num();
        if (storehouse_num != null) {
            stmt.bindLong(2, storehouse_num);
        }
        stmt.bindDouble(3, entity.getInventory_amount());
        stmt.bindDouble(4, entity.getInventory_money());
        stmt.bindDouble(5, entity.getInventory_assist_amount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. It is non-zero when they
        // follow other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GoodsInventory readEntity(Cursor cursor, int offset) {
        // The three amount columns are NOT NULL, so they are read without an isNull check; only
        // the two Long columns can come back as null.
        GoodsInventory entity = new GoodsInventory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // item_num
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // storehouse_num
            cursor.getFloat(offset + 2), // inventory_amount
            cursor.getFloat(offset + 3), // inventory_money
            cursor.getFloat(offset + 4) // inventory_assist_amount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GoodsInventory entity, int offset) {
        entity.setItem_num(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStorehouse_num(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setInventory_amount(cursor.getFloat(offset + 2));
        entity.setInventory_money(cursor.getFloat(offset + 3));
        entity.setInventory_assist_amount(cursor.getFloat(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GoodsInventory entity, long rowId) {
        // Writes the rowid returned by the insert back as item_num. Because ITEM_NUM is the rowid,
        // this is either the value the entity already had or the one SQLite assigned.
        entity.setItem_num(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GoodsInventory entity) {
        if(entity != null) {
            return entity.getItem_num();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(GoodsInventory entity) {
        // Unlike getKey, this calls entity.getItem_num() directly, so the argument must not be
        // null.
        return entity.getItem_num() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
