/*
 * Maps SupplyRelation objects to and from rows of the SUPPLY_RELATION SQLite table through
 * greenDAO's AbstractDao. createTable builds the table and a unique index, and dropTable removes
 * it. Writes go through bindValues, which fills statement parameters 1 to 16 in column order.
 * Reads go through readKey and readEntity, which take the same columns from a cursor starting at a
 * given offset. The column positions in Properties, the bind indexes (position plus one) and the
 * cursor offsets must stay aligned; adding or reordering a column means changing all of them
 * together.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.SupplyRelation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUPPLY_RELATION".
*/
public class SupplyRelationDao extends AbstractDao<SupplyRelation, Long> {

    /**
     * Must match the quoted table name used in the CREATE, INDEX and DROP statements below, which
     * repeat it literally instead of using this constant.
     */
    public static final String TABLENAME = "SUPPLY_RELATION";

    /**
     * Properties of entity SupplyRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the only key column, mapped to "_id"; each Property's first argument is
         * the cursor offset read in readEntity and is one less than the parameter index used in
         * bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Supplier_num = new Property(1, long.class, "supplier_num", false, "SUPPLIER_NUM");
        public final static Property Supplier_name = new Property(2, String.class, "supplier_name", false, "SUPPLIER_NAME");
        public final static Property Item_num = new Property(3, long.class, "item_num", false, "ITEM_NUM");
        public final static Property Branch_num = new Property(4, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Store_item_supplier_cost = new Property(5, float.class, "store_item_supplier_cost", false, "STORE_ITEM_SUPPLIER_COST");
        public final static Property Store_item_supplier_max_price = new Property(6, float.class, "store_item_supplier_max_price", false, "STORE_ITEM_SUPPLIER_MAX_PRICE");
        public final static Property Store_item_supplier_min_price = new Property(7, float.class, "store_item_supplier_min_price", false, "STORE_ITEM_SUPPLIER_MIN_PRICE");
        /**
         * Booleans are stored in an INTEGER column as 1 or 0 and read back as true for any
         * non-zero value.
         */
        public final static Property Store_item_supplier_default = new Property(8, boolean.class, "store_item_supplier_default", false, "STORE_ITEM_SUPPLIER_DEFAULT");
        public final static Property Management_style_type = new Property(9, String.class, "management_style_type", false, "MANAGEMENT_STYLE_TYPE");
        public final static Property Gross_rate = new Property(10, float.class, "gross_rate", false, "GROSS_RATE");
        public final static Property Special_gross_rate = new Property(11, float.class, "special_gross_rate", false, "SPECIAL_GROSS_RATE");
        public final static Property Supplier_agreement_no = new Property(12, String.class, "supplier_agreement_no", false, "SUPPLIER_AGREEMENT_NO");
        public final static Property Store_item_supplier_tax = new Property(13, float.class, "store_item_supplier_tax", false, "STORE_ITEM_SUPPLIER_TAX");
        /**
         * Stored as TEXT exactly as the entity holds it, with no date parsing or formatting in
         * this class.
         */
        public final static Property Store_item_supplier_lastest_time = new Property(14, String.class, "store_item_supplier_lastest_time", false, "STORE_ITEM_SUPPLIER_LASTEST_TIME");
        public final static Property Store_item_supplier_del_tag = new Property(15, boolean.class, "store_item_supplier_del_tag", false, "STORE_ITEM_SUPPLIER_DEL_TAG");
    };


    /**
     * Constructor without a session, for use when no DaoSession is needed.
     */
    public SupplyRelationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used when the DAO belongs to a DaoSession, which AbstractDao keeps for
     * session-level features.
     */
    public SupplyRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statement, so with ifNotExists
        // true a repeated call is a no-op, while with false a second call fails because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and String fields nullable ones. "_id" is INTEGER
        // PRIMARY KEY, so SQLite fills it from the rowid when it is left NULL. The unique index
        // created next makes the (SUPPLIER_NUM, ITEM_NUM) pair unique on its own, since BRANCH_NUM
        // is not part of it, so a plain insert of a second row with the same pair fails with a
        // constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLY_RELATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SUPPLIER_NUM\" INTEGER NOT NULL ," + // 1: supplier_num
                "\"SUPPLIER_NAME\" TEXT," + // 2: supplier_name
                "\"ITEM_NUM\" INTEGER NOT NULL ," + // 3: item_num
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 4: branch_num
                "\"STORE_ITEM_SUPPLIER_COST\" REAL NOT NULL ," + // 5: store_item_supplier_cost
                "\"STORE_ITEM_SUPPLIER_MAX_PRICE\" REAL NOT NULL ," + // 6: store_item_supplier_max_price
                "\"STORE_ITEM_SUPPLIER_MIN_PRICE\" REAL NOT NULL ," + // 7: store_item_supplier_min_price
                "\"STORE_ITEM_SUPPLIER_DEFAULT\" INTEGER NOT NULL ," + // 8: store_item_supplier_default
                "\"MANAGEMENT_STYLE_TYPE\" TEXT," + // 9: management_style_type
                "\"GROSS_RATE\" REAL NOT NULL ," + // 10: gross_rate
                "\"SPECIAL_GROSS_RATE\" REAL NOT NULL ," + // 11: special_gross_rate
                "\"SUPPLIER_AGREEMENT_NO\" TEXT," + // 12: supplier_agreement_no
                "\"STORE_ITEM_SUPPLIER_TAX\" REAL NOT NULL ," + // 13: store_item_supplier_tax
                "\"STORE_ITEM_SUPPLIER_LASTEST_TIME\" TEXT," + // 14: store_item_supplier_lastest_time
                "\"STORE_ITEM_SUPPLIER_DEL_TAG\" INTEGER NOT NULL );"); // 15: store_item_supplier_del_tag
        // 创建唯一索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint
                + "IDX_SUPPLY_RELATION_SUPPLIER_NUM_DESC_ITEM_NUM_DESC ON \"SUPPLY_RELATION\" (\"SUPPLIER_NUM\" DESC,\"ITEM_NUM\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error; the index
        // is dropped together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLY_RELATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SupplyRelation entity) {
        // Statements are reused across entities, so bindings are cleared first; a null field then
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, letting SQLite assign a new rowid that
        // updateKeyAfterInsert later copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSupplier_num());
 
        // Only the String fields and the id are checked for null; primitives are always bound.
        String supplier_name = entity.getSupplier_name();
        if (supplier_name != null) {
            stmt.bindString(3, supplier_name);
        }
        stmt.bindLong(4, entity.getItem_num());
        stmt.bindLong(5, entity.getBranch_num());
        stmt.bindDouble(6, entity.getStore_item_supplier_cost());
        stmt.bindDouble(7, entity.getStore_item_supplier_max_price());
        stmt.bindDouble(8, entity.getStore_item_supplier_min_price());
        // Example: a default flag of true binds 1 and false binds 0, matching the `!= 0` test in
        // readEntity.
        stmt.bindLong(9, entity.getStore_item_supplier_default() ? 1L: 0L);
 
        String management_style_type = entity.getManagement_style_type();
        if (management_style_type != null) {
            stmt.bindString(10, management_style_type);
        }
        // Float getters are widened to double for binding; readEntity narrows them back with
        // getFloat.
        stmt.bindDouble(11, entity.getGross_rate());
        stmt.bindDouble(12, entity.getSpecial_gross_rate());
 
        String supplier_agreement_no = entity.getSupplier_agreement_no();
        if (supplier_agreement_no != null) {
            stmt.bindString(13, supplier_agreement_no);
        }
        stmt.bindDouble(14, entity.getStore_item_supplier_tax());
 
        String store_item_supplier_lastest_time = entity.getStore_item_supplier_lastest_time();
        if (store_item_supplier_lastest_time != null) {
            stmt.bindString(15, store_item_supplier_lastest_time);
        }
        // Last parameter, index 16, corresponding to Property position 15.
        stmt.bindLong(16, entity.getStore_item_supplier_del_tag() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupplyRelation entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; both
        // must change together or the two write paths will store different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSupplier_num());
 
        String supplier_name = entity.getSupplier_name();
        if (supplier_name != null) {
            stmt.bindString(3, supplier_name);
        }
        stmt.bindLong(4, entity.getItem_num());
        stmt.bindLong(5, entity.getBranch_num());
        stmt.bindDouble(6, entity.getStore_item_supplier_cost());
        stmt.bindDouble(7, entity.getStore_item_supplier_max_price());
        stmt.bindDouble(8, entity.getStore_item_supplier_min_price());
        stmt.bindLong(9, entity.getStore_item_supplier_default() ? 1L: 0L);
 
        String management_style_type = entity.getManagement_style_type();
        if (management_style_type != null) {
            stmt.bindString(10, management_style_type);
        }
        stmt.bindDouble(11, entity.getGross_rate());
        stmt.bindDouble(12, entity.getSpecial_gross_rate());
 
        String supplier_agreement_no = entity.getSupplier_agreement_no();
        if (supplier_agreement_no != null) {
            stmt.bindString(13, supplier_agreement_no);
        }
        stmt.bindDouble(14, entity.getStore_item_supplier_tax());
 
        String store_item_supplier_lastest_time = entity.getStore_item_supplier_lastest_time();
        if (store_item_supplier_lastest_time != null) {
            stmt.bindString(15, store_item_supplier_lastest_time);
        }
        stmt.bindLong(16, entity.getStore_item_supplier_del_tag() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns; a NULL there yields
        // null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SupplyRelation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. With offset 0, item_num
        // comes from column 3 and the delete tag from column 15; if these columns come after 16
        // other columns, the same fields come from 19 and 31. Only the id and String columns are
        // tested with isNull, since the others are declared NOT NULL.
        SupplyRelation entity = new SupplyRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // supplier_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // supplier_name
            cursor.getLong(offset + 3), // item_num
            cursor.getInt(offset + 4), // branch_num
            cursor.getFloat(offset + 5), // store_item_supplier_cost
            cursor.getFloat(offset + 6), // store_item_supplier_max_price
            cursor.getFloat(offset + 7), // store_item_supplier_min_price
            cursor.getShort(offset + 8) != 0, // store_item_supplier_default
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // management_style_type
            cursor.getFloat(offset + 10), // gross_rate
            cursor.getFloat(offset + 11), // special_gross_rate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // supplier_agreement_no
            cursor.getFloat(offset + 13), // store_item_supplier_tax
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // store_item_supplier_lastest_time
            cursor.getShort(offset + 15) != 0 // store_item_supplier_del_tag
        );
        // Returns a new object on every call; the field values come only from the cursor row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SupplyRelation entity, int offset) {
        // Overload that refreshes an existing entity in place, setting every field from the cursor
        // in the same column order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSupplier_num(cursor.getLong(offset + 1));
        entity.setSupplier_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItem_num(cursor.getLong(offset + 3));
        entity.setBranch_num(cursor.getInt(offset + 4));
        entity.setStore_item_supplier_cost(cursor.getFloat(offset + 5));
        entity.setStore_item_supplier_max_price(cursor.getFloat(offset + 6));
        entity.setStore_item_supplier_min_price(cursor.getFloat(offset + 7));
        entity.setStore_item_supplier_default(cursor.getShort(offset + 8) != 0);
        entity.setManagement_style_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGross_rate(cursor.getFloat(offset + 10));
        entity.setSpecial_gross_rate(cursor.getFloat(offset + 11));
        entity.setSupplier_agreement_no(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStore_item_supplier_tax(cursor.getFloat(offset + 13));
        entity.setStore_item_supplier_lastest_time(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Every one of the 16 fields is overwritten, so no value from the entity's previous state
        // survives the refresh.
        entity.setStore_item_supplier_del_tag(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SupplyRelation entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity, so later getKey and hasKey
        // calls see the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SupplyRelation entity) {
        // Null-tolerant: a null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(SupplyRelation entity) {
        // Unlike getKey, this requires a non-null entity; an entity whose id is still null has
        // never received a key, either from the caller or from an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type in addition
        // to inserts and deletes.
        return true;
    }
    
}
