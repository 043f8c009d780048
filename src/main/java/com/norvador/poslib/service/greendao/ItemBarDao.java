/*
 * Maps ItemBar objects to the ITEM_BAR table, keyed by an autoincrementing _id. It also answers
 * the per-item_num lookup that a PosItem to-many relation uses. Binding and reading follow
 * AbstractDao's contract: the parameter index is the Properties ordinal + 1 and the cursor column
 * is offset + ordinal, so createTable, bindValues and readEntity must agree on order. A unique
 * index allows each ITEM_NUM and ITEM_BAR_NUM pair only once. The per-item query is built lazily a
 * single time and shared, and each call works on its own per-thread copy.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.ItemBar;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ItemBarDao extends AbstractDao<ItemBar, Long> {

    public static final String TABLENAME = "ITEM_BAR";

    /**
     * Properties of entity ItemBar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named "_id", not ID, so raw SQL against this table must use that name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item_num = new Property(1, Long.class, "item_num", false, "ITEM_NUM");
        public final static Property Item_bar_num = new Property(2, int.class, "item_bar_num", false, "ITEM_BAR_NUM");
        public final static Property Item_bar_code = new Property(3, String.class, "item_bar_code", false, "ITEM_BAR_CODE");
        /**
         * Float.class is boxed, so item_bar_rate can be null. The primitive int item_bar_num, by
         * contrast, becomes a NOT NULL column.
         */
        public final static Property Item_bar_rate = new Property(4, Float.class, "item_bar_rate", false, "ITEM_BAR_RATE");
    }

    /**
     * Holds the query for _queryPosItem_Item_bar_list. It stays null until the first call and is
     * then shared by all threads.
     */
    private Query<ItemBar> posItem_Item_bar_listQuery;

    public ItemBarDao(DaoConfig config) {
        super(config);
    }
    
    public ItemBarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Creates the table and then a unique index on (ITEM_NUM, ITEM_BAR_NUM). A second row with
        // item_num 5 and item_bar_num 1 therefore fails with a constraint error. SQLite treats
        // NULLs as distinct in unique indexes, so rows with a null item_num are never rejected by
        // this index. The same IF NOT EXISTS prefix applies to both statements.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_BAR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_NUM\" INTEGER," + // 1: item_num
                "\"ITEM_BAR_NUM\" INTEGER NOT NULL ," + // 2: item_bar_num
                "\"ITEM_BAR_CODE\" TEXT," + // 3: item_bar_code
                "\"ITEM_BAR_RATE\" REAL);"); // 4: item_bar_rate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ITEM_BAR_ITEM_NUM_DESC_ITEM_BAR_NUM_DESC" +
                " ON \"ITEM_BAR\"" +
                " (\"ITEM_NUM\" DESC,\"ITEM_BAR_NUM\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes together with the table, so the unique index needs no
        // separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_BAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemBar entity) {
        // Bindings are cleared so that a null id, item_num, code or rate leaves its slot NULL on a
        // reused statement. A null id lets SQLite assign the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long item_num = entity.getItem_num();
        if (item_num != null) {
            stmt.bindLong(2, item_num);
        }
        stmt.bindLong(3, entity.getItem_bar_num());
 
        String item_bar_code = entity.getItem_bar_code();
        if (item_bar_code != null) {
            stmt.bindString(4, item_bar_code);
        }
 
        Float item_bar_rate = entity.getItem_bar_rate();
        if (item_bar_rate != null) {
            // The boxed rate is unboxed and widened to double; a null rate is skipped and stays
            // NULL.
            stmt.bindDouble(5, item_bar_rate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemBar entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long item_num = entity.getItem_num();
        if (item_num != null) {
            stmt.bindLong(2, item_num);
        }
        stmt.bindLong(3, entity.getItem_bar_num());
 
        String item_bar_code = entity.getItem_bar_code();
        if (item_bar_code != null) {
            stmt.bindString(4, item_bar_code);
        }
 
        Float item_bar_rate = entity.getItem_bar_rate();
        if (item_bar_rate != null) {
            stmt.bindDouble(5, item_bar_rate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ItemBar readEntity(Cursor cursor, int offset) {
        // item_bar_rate is checked with isNull, so a missing rate stays null instead of reading as
        // 0.
        ItemBar entity = new ItemBar(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // item_num
            cursor.getInt(offset + 2), // item_bar_num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // item_bar_code
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4) // item_bar_rate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemBar entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_num(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItem_bar_num(cursor.getInt(offset + 2));
        entity.setItem_bar_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItem_bar_rate(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ItemBar entity, long rowId) {
        // Sets the id that SQLite assigned, so a newly inserted ItemBar can be updated or deleted
        // without being reloaded.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ItemBar entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ItemBar entity) {
        // A null id marks an unsaved entity. The argument must be non-null, since it is
        // dereferenced directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "item_bar_list" to-many relationship of PosItem. */
    public List<ItemBar> _queryPosItem_Item_bar_list(Long item_num) {
        // The lock guards only the one-time build, so two threads calling at the same time cannot
        // both create and assign the query. eq(null) only reserves parameter 0, which each call
        // fills in.
        synchronized (this) {
            if (posItem_Item_bar_listQuery == null) {
                QueryBuilder<ItemBar> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Item_num.eq(null));
                posItem_Item_bar_listQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setParameter here cannot change
        // the parameter another thread is using on the shared query.
        Query<ItemBar> query = posItem_Item_bar_listQuery.forCurrentThread();
        query.setParameter(0, item_num);
        return query.list();
    }

}
