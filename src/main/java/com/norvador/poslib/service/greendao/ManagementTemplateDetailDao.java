/*
 * Maps rows of the MANAGEMENT_TEMPLATE_DETAIL table to and from ManagementTemplateDetail objects
 * for greenDAO's AbstractDao, which calls these hooks during insert, update and load. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the
 * cursor offsets all have to agree, or values land in the wrong column. Keys are auto-assigned
 * longs that are written back into the entity after insert. One cached query fetches all detail
 * rows for a given management_template_num.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ManagementTemplateDetail;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "MANAGEMENT_TEMPLATE_DETAIL".
*/
public class ManagementTemplateDetailDao extends AbstractDao<ManagementTemplateDetail, Long> {

    public static final String TABLENAME = "MANAGEMENT_TEMPLATE_DETAIL";

    /**
     * Properties of entity ManagementTemplateDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and primary-key flag true; the column is named "_id", not "ID", so raw SQL
         * must use that name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int, so the column is NOT NULL and a missing value is stored as 0, never NULL.
         */
        public final static Property Item_num = new Property(1, int.class, "item_num", false, "ITEM_NUM");
        /**
         * Nullable Long that links a detail row to its owning template; the relationship query
         * filters on this column.
         */
        public final static Property Management_template_num = new Property(2, Long.class, "management_template_num", false, "MANAGEMENT_TEMPLATE_NUM");
    }

    /**
     * Built lazily on first use and then reused by every call; guarded by the synchronized block
     * in the relationship query method.
     */
    private Query<ManagementTemplateDetail> managementTemplate_Management_template_detailsQuery;

    public ManagementTemplateDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession variant is what a session uses; this class keeps no reference to the session
     * itself.
     */
    public ManagementTemplateDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op when the table already exists, so it can
        // run safely at every startup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MANAGEMENT_TEMPLATE_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_NUM\" INTEGER NOT NULL ," + // 1: item_num
                "\"MANAGEMENT_TEMPLATE_NUM\" INTEGER);"); // 2: management_template_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MANAGEMENT_TEMPLATE_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ManagementTemplateDetail entity) {
        // Prepared statements are reused between rows, so stale values from the previous entity
        // must be cleared; any parameter left unbound then stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and the AUTOINCREMENT column then picks a new row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is ordinal plus one, because SQLite parameters start at 1.
        stmt.bindLong(2, entity.getItem_num());
 
        Long management_template_num = entity.getManagement_template_num();
        if (management_template_num != null) {
            stmt.bindLong(3, management_template_num);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ManagementTemplateDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getItem_num());
 
        Long management_template_num = entity.getManagement_template_num();
        if (management_template_num != null) {
            stmt.bindLong(3, management_template_num);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, for example past another table's
        // columns in a joined query; the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ManagementTemplateDetail readEntity(Cursor cursor, int offset) {
        // Uses the same column order as Properties; item_num is read with no null check because
        // the column is NOT NULL.
        ManagementTemplateDetail entity = new ManagementTemplateDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // item_num
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // management_template_num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ManagementTemplateDetail entity, int offset) {
        // Refreshes an existing instance in place rather than creating a new one, so callers
        // holding the object see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_num(cursor.getInt(offset + 1));
        entity.setManagement_template_num(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ManagementTemplateDetail entity, long rowId) {
        // Copies the SQLite row id into the entity after insert; for example, an entity inserted
        // with a null id that gets row 42 then has getId() == 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ManagementTemplateDetail entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ManagementTemplateDetail entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True allows update calls for this entity.
        return true;
    }
    
    /** Internal query to resolve the "management_template_details" to-many relationship of ManagementTemplate. */
    public List<ManagementTemplateDetail> _queryManagementTemplate_Management_template_details(Long management_template_num) {
        // Building the query once under this lock stops two threads from each creating and caching
        // their own copy.
        synchronized (this) {
            if (managementTemplate_Management_template_detailsQuery == null) {
                QueryBuilder<ManagementTemplateDetail> queryBuilder = queryBuilder();
                // eq(null) only sets a placeholder parameter at index 0; the real value is
                // supplied on each call.
                queryBuilder.where(Properties.Management_template_num.eq(null));
                managementTemplate_Management_template_detailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread Query instance, so setting the parameter here does
        // not race with other threads using the shared query.
        Query<ManagementTemplateDetail> query = managementTemplate_Management_template_detailsQuery.forCurrentThread();
        // A null management_template_num is bound as-is; an SQL equality comparison with NULL
        // matches no rows, so the list comes back empty.
        query.setParameter(0, management_template_num);
        return query.list();
    }

}
