/*
 * Maps ItemCategory entities to rows of the ITEM_CATEGORY SQLite table through greenDAO's
 * AbstractDao, keyed by the string category_code. The base class calls bindValues to fill insert
 * and update statements column by column, readEntity to build or refill entities from a cursor at
 * a given column offset, and the key methods to learn an entity's identity. All of these rely on
 * one column order, 0 to 7, shared by Properties and createTable, so a column added or moved must
 * change in every place at once. Nullable Boolean and Integer fields round-trip through INTEGER
 * columns, with SQL NULL standing for a null field.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ItemCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_CATEGORY".
*/
public class ItemCategoryDao extends AbstractDao<ItemCategory, String> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "ITEM_CATEGORY";

    /**
     * Properties of entity ItemCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is a column position: bindValues binds it at ordinal + 1 and readEntity
         * reads it at offset + ordinal. The true flag marks category_code as the primary key.
         */
        public final static Property Category_code = new Property(0, String.class, "category_code", true, "CATEGORY_CODE");
        public final static Property Category_name = new Property(1, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Parent_category_code = new Property(2, String.class, "parent_category_code", false, "PARENT_CATEGORY_CODE");
        /**
         * Boolean properties are kept as INTEGER 0 or 1 columns that may also hold NULL.
         */
        public final static Property Can_not_sale_no_store_item = new Property(3, Boolean.class, "can_not_sale_no_store_item", false, "CAN_NOT_SALE_NO_STORE_ITEM");
        public final static Property Not_show_in_pos = new Property(4, Boolean.class, "not_show_in_pos", false, "NOT_SHOW_IN_POS");
        public final static Property Pos_item_type_sn = new Property(5, Integer.class, "pos_item_type_sn", false, "POS_ITEM_TYPE_SN");
        public final static Property Hierarchy = new Property(6, Integer.class, "hierarchy", false, "HIERARCHY");
        public final static Property Second_category_code = new Property(7, String.class, "second_category_code", false, "SECOND_CATEGORY_CODE");
    }


    public ItemCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public ItemCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ITEM_CATEGORY"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATEGORY_CODE is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose code is null is
        // rejected by the database, and a second row with the same code violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_CATEGORY\" (" + //
                "\"CATEGORY_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: category_code
                "\"CATEGORY_NAME\" TEXT," + // 1: category_name
                "\"PARENT_CATEGORY_CODE\" TEXT," + // 2: parent_category_code
                "\"CAN_NOT_SALE_NO_STORE_ITEM\" INTEGER," + // 3: can_not_sale_no_store_item
                "\"NOT_SHOW_IN_POS\" INTEGER," + // 4: not_show_in_pos
                "\"POS_ITEM_TYPE_SN\" INTEGER," + // 5: pos_item_type_sn
                "\"HIERARCHY\" INTEGER," + // 6: hierarchy
                "\"SECOND_CATEGORY_CODE\" TEXT);"); // 7: second_category_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes every stored category; with ifExists false, SQLite raises an error when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemCategory entity) {
        // Clearing first means any field skipped below for being null binds as NULL instead of
        // keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            // Statement parameters are 1-based, so column ordinal 0 binds at index 1.
            stmt.bindString(1, category_code);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(2, category_name);
        }
 
        String parent_category_code = entity.getParent_category_code();
        if (parent_category_code != null) {
            stmt.bindString(3, parent_category_code);
        }
 
        Boolean can_not_sale_no_store_item = entity.getCan_not_sale_no_store_item();
        if (can_not_sale_no_store_item != null) {
            // True binds 1, false binds 0, and null binds nothing, which leaves the column NULL.
            stmt.bindLong(4, can_not_sale_no_store_item ? 1L: 0L);
        }
 
        Boolean not_show_in_pos = entity.getNot_show_in_pos();
        if (not_show_in_pos != null) {
            stmt.bindLong(5, not_show_in_pos ? 1L: 0L);
        }
 
        Integer pos_item_type_sn = entity.getPos_item_type_sn();
        if (pos_item_type_sn != null) {
            // The Integer is unboxed and widened to long for binding.
            stmt.bindLong(6, pos_item_type_sn);
        }
 
        Integer hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindLong(7, hierarchy);
        }
 
        String second_category_code = entity.getSecond_category_code();
        if (second_category_code != null) {
            stmt.bindString(8, second_category_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemCategory entity) {
        // Binds exactly as the DatabaseStatement overload does, but on a raw Android
        // SQLiteStatement; the two must be edited together or the two write paths store different
        // rows.
        stmt.clearBindings();
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(1, category_code);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(2, category_name);
        }
 
        String parent_category_code = entity.getParent_category_code();
        if (parent_category_code != null) {
            stmt.bindString(3, parent_category_code);
        }
 
        Boolean can_not_sale_no_store_item = entity.getCan_not_sale_no_store_item();
        if (can_not_sale_no_store_item != null) {
            stmt.bindLong(4, can_not_sale_no_store_item ? 1L: 0L);
        }
 
        Boolean not_show_in_pos = entity.getNot_show_in_pos();
        if (not_show_in_pos != null) {
            stmt.bindLong(5, not_show_in_pos ? 1L: 0L);
        }
 
        Integer pos_item_type_sn = entity.getPos_item_type_sn();
        if (pos_item_type_sn != null) {
            stmt.bindLong(6, pos_item_type_sn);
        }
 
        Integer hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindLong(7, hierarchy);
        }
 
        String second_category_code = entity.getSecond_category_code();
        if (second_category_code != null) {
            stmt.bindString(8, second_category_code);
        }
    }

    /**
     * The key is the entity's own code rather than the SQLite rowId, so nothing is written back
     * into the entity after an insert.
     */
    @Override
    protected final String updateKeyAfterInsert(ItemCategory entity, long rowId) {
        // Unchanged entity type
        return entity.getCategory_code();
    }
    
    /**
     * Gives null for a null entity instead of throwing.
     */
    @Override
    public String getKey(ItemCategory entity) {
        if(entity != null) {
            return entity.getCategory_code();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, a null entity here throws NullPointerException.
     */
    @Override
    public boolean hasKey(ItemCategory entity) {
        return entity.getCategory_code() != null;
    }

    /**
     * True lets rows be updated by key and entities be refreshed in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * offset is where this table's first column sits in the cursor, which can be above zero when
     * the row comes from a join; column k is read at offset + k, so with offset 3 category_name
     * comes from column 4.
     */
    @Override
    public ItemCategory readEntity(Cursor cursor, int offset) {
        ItemCategory entity = new ItemCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // category_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parent_category_code
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // can_not_sale_no_store_item
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // not_show_in_pos
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // pos_item_type_sn
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // hierarchy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // second_category_code
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, the key included, in the same column order as
     * the constructing form.
     */
    @Override
    public void readEntity(Cursor cursor, ItemCategory entity, int offset) {
        entity.setCategory_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCategory_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent_category_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCan_not_sale_no_store_item(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setNot_show_in_pos(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPos_item_type_sn(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHierarchy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSecond_category_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
}
