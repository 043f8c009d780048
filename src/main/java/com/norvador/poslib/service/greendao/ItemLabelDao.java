/*
 * Maps ItemLabel entities to ITEM_LABEL rows keyed by the SQLite rowid in _id, and also answers
 * the lookup of all labels that carry a given item_num. bindValues and readEntity share the column
 * order of Properties and createTable; the three primitive boolean flags are stored NOT NULL and
 * always bound, while the Long and String fields may be NULL. After an insert the base class hands
 * the new rowId to updateKeyAfterInsert, which writes it back into the entity. The label query is
 * built once, cached in a field, and copied per thread before each use.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ItemLabel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ITEM_LABEL".
*/
public class ItemLabelDao extends AbstractDao<ItemLabel, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "ITEM_LABEL";

    /**
     * Properties of entity ItemLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The _id column is declared INTEGER PRIMARY KEY, which makes it the table's SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item_label_num = new Property(1, Long.class, "item_label_num", false, "ITEM_LABEL_NUM");
        public final static Property Item_num = new Property(2, Long.class, "item_num", false, "ITEM_NUM");
        /**
         * Declaring the primitive boolean.class rather than Boolean is what makes this column NOT
         * NULL.
         */
        public final static Property App_type = new Property(3, boolean.class, "app_type", false, "APP_TYPE");
        public final static Property Item_label_name = new Property(4, String.class, "item_label_name", false, "ITEM_LABEL_NAME");
        public final static Property Pos_corner = new Property(5, boolean.class, "pos_corner", false, "POS_CORNER");
        public final static Property Pos_corner_content = new Property(6, String.class, "pos_corner_content", false, "POS_CORNER_CONTENT");
        public final static Property Pos_type = new Property(7, boolean.class, "pos_type", false, "POS_TYPE");
    }

    /**
     * Null until the first call to _queryPosItem_Item_label_list builds it under the DAO's lock;
     * it is reused after that.
     */
    private Query<ItemLabel> posItem_Item_label_listQuery;

    public ItemLabelDao(DaoConfig config) {
        super(config);
    }
    
    public ItemLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, a row inserted with a null id gets the current largest rowid plus
        // one, so the id of a deleted last row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_LABEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEM_LABEL_NUM\" INTEGER," + // 1: item_label_num
                "\"ITEM_NUM\" INTEGER," + // 2: item_num
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 3: app_type
                "\"ITEM_LABEL_NAME\" TEXT," + // 4: item_label_name
                "\"POS_CORNER\" INTEGER NOT NULL ," + // 5: pos_corner
                "\"POS_CORNER_CONTENT\" TEXT," + // 6: pos_corner_content
                "\"POS_TYPE\" INTEGER NOT NULL );"); // 7: pos_type
        // Forbids two rows with the same pair of ITEM_LABEL_NUM and ITEM_NUM; SQLite treats NULLs
        // as distinct in a unique index, so rows with a null in either column are not blocked. The
        // same constraint prefix makes this a no-op when the index already exists.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ITEM_LABEL_ITEM_LABEL_NUM_ITEM_NUM " +
                "ON \"ITEM_LABEL\"" +
                " (\"ITEM_LABEL_NUM\" ASC,\"ITEM_NUM\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_LABEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemLabel entity) {
        // Clearing first means any field skipped below for being null binds as NULL instead of
        // keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the rowid.
            stmt.bindLong(1, id);
        }
 
        Long item_label_num = entity.getItem_label_num();
        if (item_label_num != null) {
            stmt.bindLong(2, item_label_num);
        }
 
        Long item_num = entity.getItem_num();
        if (item_num != null) {
            stmt.bindLong(3, item_num);
        }
        // Always bound since the field is primitive: true is 1, false is 0.
        stmt.bindLong(4, entity.getApp_type() ? 1L: 0L);
 
        String item_label_name = entity.getItem_label_name();
        if (item_label_name != null) {
            stmt.bindString(5, item_label_name);
        }
        stmt.bindLong(6, entity.getPos_corner() ? 1L: 0L);
 
        String pos_corner_content = entity.getPos_corner_content();
        if (pos_corner_content != null) {
            stmt.bindString(7, pos_corner_content);
        }
        stmt.bindLong(8, entity.getPos_type() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemLabel entity) {
        // Binds exactly as the DatabaseStatement overload does, on a raw Android SQLiteStatement;
        // both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long item_label_num = entity.getItem_label_num();
        if (item_label_num != null) {
            stmt.bindLong(2, item_label_num);
        }
 
        Long item_num = entity.getItem_num();
        if (item_num != null) {
            stmt.bindLong(3, item_num);
        }
        stmt.bindLong(4, entity.getApp_type() ? 1L: 0L);
 
        String item_label_name = entity.getItem_label_name();
        if (item_label_name != null) {
            stmt.bindString(5, item_label_name);
        }
        stmt.bindLong(6, entity.getPos_corner() ? 1L: 0L);
 
        String pos_corner_content = entity.getPos_corner_content();
        if (pos_corner_content != null) {
            stmt.bindString(7, pos_corner_content);
        }
        stmt.bindLong(8, entity.getPos_type() ? 1L: 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(ItemLabel entity, long rowId) {
        // Stores the rowid SQLite assigned so later updates and deletes find the row; inserting
        // with a null id into an empty table gives rowId 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Long getKey(ItemLabel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemLabel entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ItemLabel readEntity(Cursor cursor, int offset) {
        ItemLabel entity = new ItemLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // item_label_num
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // item_num
            cursor.getShort(offset + 3) != 0, // app_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // item_label_name
            cursor.getShort(offset + 5) != 0, // pos_corner
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pos_corner_content
            cursor.getShort(offset + 7) != 0 // pos_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemLabel entity, int offset) {
        // Overwrites every field of an existing entity, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_label_num(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItem_num(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setApp_type(cursor.getShort(offset + 3) != 0);
        entity.setItem_label_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPos_corner(cursor.getShort(offset + 5) != 0);
        entity.setPos_corner_content(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPos_type(cursor.getShort(offset + 7) != 0);
     }
    
    /** Internal query to resolve the "item_label_list" to-many relationship of PosItem. */
    public List<ItemLabel> _queryPosItem_Item_label_list(Long item_num) {
        // Locking on the DAO makes concurrent first calls build only one query.
        synchronized (this) {
            if (posItem_Item_label_listQuery == null) {
                QueryBuilder<ItemLabel> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, replaced by setParameter on
                // each call; passing a null item_num compares with = NULL, which matches no row
                // and returns an empty list.
                queryBuilder.where(Properties.Item_num.eq(null));
                posItem_Item_label_listQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a Query instance tied to this thread, so the setParameter below
        // cannot overwrite parameters another thread is using on the shared query.
        Query<ItemLabel> query = posItem_Item_label_listQuery.forCurrentThread();
        query.setParameter(0, item_num);
        return query.list();
    }

}
