/*
 * Maps MeasureUnitItem objects to rows of the MEASURE_UNIT_ITEM table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's fields into statement parameters 1 to 7 in column order, and readKey and readEntity
 * read them back from a cursor starting at a given column offset. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity. _queryMeasureUnit_Item_units builds
 * one query filtered by group name the first time it is called and reuses it for every later call.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.MeasureUnitItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MEASURE_UNIT_ITEM".
*/
public class MeasureUnitItemDao extends AbstractDao<MeasureUnitItem, Long> {

    public static final String TABLENAME = "MEASURE_UNIT_ITEM";

    /**
     * Properties of entity MeasureUnitItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property indices 0 to 6 match the cursor offsets used in readEntity and are one less
         * than the bind positions in bindValues, so reordering one of them means reordering all
         * three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Item_unit_code = new Property(2, String.class, "item_unit_code", false, "ITEM_UNIT_CODE");
        public final static Property Item_unit_name = new Property(3, String.class, "item_unit_name", false, "ITEM_UNIT_NAME");
        /**
         * The rate and default fields are primitives, so their columns are NOT NULL and bindValues
         * always binds them with no null check.
         */
        public final static Property Item_unit_rate = new Property(4, double.class, "item_unit_rate", false, "ITEM_UNIT_RATE");
        public final static Property Item_unit_type = new Property(5, String.class, "item_unit_type", false, "ITEM_UNIT_TYPE");
        public final static Property Item_unit_default = new Property(6, boolean.class, "item_unit_default", false, "ITEM_UNIT_DEFAULT");
    }

    /**
     * Built on first use under the DAO's lock and then shared by all threads; each call works on a
     * per-thread copy of it.
     */
    private Query<MeasureUnitItem> measureUnit_Item_unitsQuery;

    public MeasureUnitItemDao(DaoConfig config) {
        super(config);
    }
    
    public MeasureUnitItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURE_UNIT_ITEM\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: group_name
                "\"ITEM_UNIT_CODE\" TEXT," + // 2: item_unit_code
                "\"ITEM_UNIT_NAME\" TEXT," + // 3: item_unit_name
                "\"ITEM_UNIT_RATE\" REAL NOT NULL ," + // 4: item_unit_rate
                "\"ITEM_UNIT_TYPE\" TEXT," + // 5: item_unit_type
                "\"ITEM_UNIT_DEFAULT\" INTEGER NOT NULL );"); // 6: item_unit_default
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURE_UNIT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeasureUnitItem entity) {
        // Clearing first matters because statements may be reused: a null field skips its bind,
        // and without the reset it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT primary key assigns a fresh
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }
 
        String item_unit_code = entity.getItem_unit_code();
        if (item_unit_code != null) {
            stmt.bindString(3, item_unit_code);
        }
 
        String item_unit_name = entity.getItem_unit_name();
        if (item_unit_name != null) {
            stmt.bindString(4, item_unit_name);
        }
        stmt.bindDouble(5, entity.getItem_unit_rate());
 
        String item_unit_type = entity.getItem_unit_type();
        if (item_unit_type != null) {
            stmt.bindString(6, item_unit_type);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(7, entity.getItem_unit_default() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw SQLiteStatement; the two must
     * stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeasureUnitItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }
 
        String item_unit_code = entity.getItem_unit_code();
        if (item_unit_code != null) {
            stmt.bindString(3, item_unit_code);
        }
 
        String item_unit_name = entity.getItem_unit_name();
        if (item_unit_name != null) {
            stmt.bindString(4, item_unit_name);
        }
        stmt.bindDouble(5, entity.getItem_unit_rate());
 
        String item_unit_type = entity.getItem_unit_type();
        if (item_unit_type != null) {
            stmt.bindString(6, item_unit_type);
        }
        stmt.bindLong(7, entity.getItem_unit_default() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, for example 0 for a plain
        // select or higher when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasureUnitItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; rate and default are read without null checks
        // because their columns are NOT NULL, and a stored 1 in column offset+6 yields true.
        MeasureUnitItem entity = new MeasureUnitItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // item_unit_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // item_unit_name
            cursor.getDouble(offset + 4), // item_unit_rate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // item_unit_type
            cursor.getShort(offset + 6) != 0 // item_unit_default
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasureUnitItem entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItem_unit_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItem_unit_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItem_unit_rate(cursor.getDouble(offset + 4));
        entity.setItem_unit_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItem_unit_default(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeasureUnitItem entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id, so later updates or deletes of
        // this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasureUnitItem entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MeasureUnitItem entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows of this entity.
        return true;
    }
    
    /** Internal query to resolve the "units" to-many relationship of MeasureUnit. */
    public List<MeasureUnitItem> _queryMeasureUnit_Item_units(String group_name) {
        // Locking covers only the one-time build, so two threads cannot both build the query; the
        // list call runs outside the lock.
        synchronized (this) {
            if (measureUnit_Item_unitsQuery == null) {
                QueryBuilder<MeasureUnitItem> queryBuilder = queryBuilder();
                // eq(null) sets up parameter 0, which setParameter below replaces with the
                // caller's group name on every call.
                queryBuilder.where(Properties.Group_name.eq(null));
                measureUnit_Item_unitsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter here
        // cannot change a query running on another thread; passing "A" returns every row whose
        // GROUP_NAME is "A".
        Query<MeasureUnitItem> query = measureUnit_Item_unitsQuery.forCurrentThread();
        query.setParameter(0, group_name);
        return query.list();
    }


}
