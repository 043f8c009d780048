/*
 * Maps ItemPackage entities to ITEM_PACKAGE rows keyed by an autoincrement rowid, and stores the
 * entity's list of BranchBean as a single TEXT column. On write, bindValues turns that list into a
 * string through one shared BranchConverter; on read, readEntity turns the string back, so both
 * directions depend on that converter agreeing with itself. Properties, createTable, bindValues
 * and readEntity share one column order; the two int fields are NOT NULL and always bound, and the
 * id assigned on insert is written back through updateKeyAfterInsert.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.model.BranchBean;
import com.norvador.poslib.utils.BranchConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_PACKAGE".
*/
public class ItemPackageDao extends AbstractDao<ItemPackage, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "ITEM_PACKAGE";

    /**
     * Properties of entity ItemPackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The primitive int.class is what makes this column NOT NULL.
         */
        public final static Property Pos_item_package_num = new Property(1, int.class, "pos_item_package_num", false, "POS_ITEM_PACKAGE_NUM");
        public final static Property Pos_item_package_name = new Property(2, String.class, "pos_item_package_name", false, "POS_ITEM_PACKAGE_NAME");
        public final static Property Pos_item_package_specs = new Property(3, String.class, "pos_item_package_specs", false, "POS_ITEM_PACKAGE_SPECS");
        public final static Property Pos_item_package_weight = new Property(4, int.class, "pos_item_package_weight", false, "POS_ITEM_PACKAGE_WEIGHT");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
        /**
         * Typed String because it describes the stored TEXT column; the entity's own field is a
         * List of BranchBean.
         */
        public final static Property Branchs = new Property(6, String.class, "branchs", false, "BRANCHS");
    }

    /**
     * One converter per DAO instance, used both when binding and when reading.
     */
    private final BranchConverter branchsConverter = new BranchConverter();

    public ItemPackageDao(DaoConfig config) {
        super(config);
    }
    
    public ItemPackageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing a rowid, even the id of a deleted last row.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_PACKAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POS_ITEM_PACKAGE_NUM\" INTEGER NOT NULL ," + // 1: pos_item_package_num
                "\"POS_ITEM_PACKAGE_NAME\" TEXT," + // 2: pos_item_package_name
                "\"POS_ITEM_PACKAGE_SPECS\" TEXT," + // 3: pos_item_package_specs
                "\"POS_ITEM_PACKAGE_WEIGHT\" INTEGER NOT NULL ," + // 4: pos_item_package_weight
                "\"CREATE_TIME\" TEXT," + // 5: create_time
                "\"BRANCHS\" TEXT);"); // 6: branchs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_PACKAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemPackage entity) {
        // Clearing first means any field skipped below for being null binds as NULL instead of
        // keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the next rowid.
            stmt.bindLong(1, id);
        }
        // Always bound since the field is a primitive int.
        stmt.bindLong(2, entity.getPos_item_package_num());
 
        String pos_item_package_name = entity.getPos_item_package_name();
        if (pos_item_package_name != null) {
            stmt.bindString(3, pos_item_package_name);
        }
 
        String pos_item_package_specs = entity.getPos_item_package_specs();
        if (pos_item_package_specs != null) {
            stmt.bindString(4, pos_item_package_specs);
        }
        stmt.bindLong(5, entity.getPos_item_package_weight());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
 
        List<BranchBean> branchs = entity.getBranchs();
        if (branchs != null) {
            // A null list leaves BRANCHS NULL; any non-null list, even an empty one, goes through
            // the converter, so what is stored then depends on BranchConverter.
            stmt.bindString(7, branchsConverter.convertToDatabaseValue(branchs));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemPackage entity) {
        // Binds exactly as the DatabaseStatement overload does, on a raw Android SQLiteStatement;
        // both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPos_item_package_num());
 
        String pos_item_package_name = entity.getPos_item_package_name();
        if (pos_item_package_name != null) {
            stmt.bindString(3, pos_item_package_name);
        }
 
        String pos_item_package_specs = entity.getPos_item_package_specs();
        if (pos_item_package_specs != null) {
            stmt.bindString(4, pos_item_package_specs);
        }
        stmt.bindLong(5, entity.getPos_item_package_weight());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
 
        List<BranchBean> branchs = entity.getBranchs();
        if (branchs != null) {
            stmt.bindString(7, branchsConverter.convertToDatabaseValue(branchs));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ItemPackage entity, long rowId) {
        // Stores the assigned rowid in the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Long getKey(ItemPackage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemPackage entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ItemPackage readEntity(Cursor cursor, int offset) {
        // Column k is read at offset + k; the int columns are read without an isNull check because
        // they are NOT NULL.
        ItemPackage entity = new ItemPackage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pos_item_package_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pos_item_package_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pos_item_package_specs
            cursor.getInt(offset + 4), // pos_item_package_weight
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // create_time
            cursor.isNull(offset + 6) ? null : branchsConverter.convertToEntityProperty(cursor.getString(offset + 6)) // branchs
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemPackage entity, int offset) {
        // Overwrites every field of an existing entity, the id and the branch list included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPos_item_package_num(cursor.getInt(offset + 1));
        entity.setPos_item_package_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPos_item_package_specs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPos_item_package_weight(cursor.getInt(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBranchs(cursor.isNull(offset + 6) ? null : branchsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
}
