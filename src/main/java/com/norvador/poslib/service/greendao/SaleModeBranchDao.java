/*
 * Maps SaleModeBranch entities onto the SALE_MODE_BRANCH SQLite table through greenDAO's
 * AbstractDao. createTable defines seven columns, the bindValues overloads write an entity into a
 * statement, and the readEntity overloads rebuild one from a cursor row, all in the same column
 * order. A cached parameterized query returns all rows for one sale mode number, serving
 * SaleModeItem's sale_mode_branchs relation.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.SaleModeBranch;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SALE_MODE_BRANCH".
*/
public class SaleModeBranchDao extends AbstractDao<SaleModeBranch, Long> {

    public static final String TABLENAME = "SALE_MODE_BRANCH";

    /**
     * Properties of entity SaleModeBranch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column positions must match the CREATE TABLE order and the readEntity offsets; the key
         * maps to the column named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item_num = new Property(1, int.class, "item_num", false, "ITEM_NUM");
        public final static Property Sale_mode_num = new Property(2, int.class, "sale_mode_num", false, "SALE_MODE_NUM");
        public final static Property Branch_num = new Property(3, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Sale_mode_branch_price = new Property(4, float.class, "sale_mode_branch_price", false, "SALE_MODE_BRANCH_PRICE");
        public final static Property Sale_mode_branch_unit = new Property(5, String.class, "sale_mode_branch_unit", false, "SALE_MODE_BRANCH_UNIT");
        public final static Property Sale_mode_branch_rate = new Property(6, float.class, "sale_mode_branch_rate", false, "SALE_MODE_BRANCH_RATE");
    }

    /**
     * Built on first use by the relation query and reused for every later sale mode number.
     */
    private Query<SaleModeBranch> saleModeItem_Sale_mode_branchsQuery;

    public SaleModeBranchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the superclass; this DAO keeps no session field of its own.
     */
    public SaleModeBranchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and the unit text may be null; the integer and REAL columns are NOT NULL
        // because their entity fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_MODE_BRANCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_NUM\" INTEGER NOT NULL ," + // 1: item_num
                "\"SALE_MODE_NUM\" INTEGER NOT NULL ," + // 2: sale_mode_num
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 3: branch_num
                "\"SALE_MODE_BRANCH_PRICE\" REAL NOT NULL ," + // 4: sale_mode_branch_price
                "\"SALE_MODE_BRANCH_UNIT\" TEXT," + // 5: sale_mode_branch_unit
                "\"SALE_MODE_BRANCH_RATE\" REAL NOT NULL );"); // 6: sale_mode_branch_rate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_MODE_BRANCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleModeBranch entity) {
        // Clearing first ensures that a null id or unit in this entity does not leave the previous
        // entity's value bound.
        stmt.clearBindings();
 
        // A null id leaves _id unbound so SQLite assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getItem_num());
        stmt.bindLong(3, entity.getSale_mode_num());
        stmt.bindLong(4, entity.getBranch_num());
        // The float price is widened to double for binding and read back with getFloat, so only
        // float precision is kept; the rate at index 7 works the same way.
        stmt.bindDouble(5, entity.getSale_mode_branch_price());
 
        String sale_mode_branch_unit = entity.getSale_mode_branch_unit();
        if (sale_mode_branch_unit != null) {
            stmt.bindString(6, sale_mode_branch_unit);
        }
        stmt.bindDouble(7, entity.getSale_mode_branch_rate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleModeBranch entity) {
        // Performs the same binding for Android's SQLiteStatement; keep both overloads in step
        // when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getItem_num());
        stmt.bindLong(3, entity.getSale_mode_num());
        stmt.bindLong(4, entity.getBranch_num());
        stmt.bindDouble(5, entity.getSale_mode_branch_price());
 
        String sale_mode_branch_unit = entity.getSale_mode_branch_unit();
        if (sale_mode_branch_unit != null) {
            stmt.bindString(6, sale_mode_branch_unit);
        }
        stmt.bindDouble(7, entity.getSale_mode_branch_rate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaleModeBranch readEntity(Cursor cursor, int offset) {
        // Primitive columns are read directly; only _id and the unit are checked for NULL, and a
        // NULL value becomes a null field.
        SaleModeBranch entity = new SaleModeBranch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // item_num
            cursor.getInt(offset + 2), // sale_mode_num
            cursor.getInt(offset + 3), // branch_num
            cursor.getFloat(offset + 4), // sale_mode_branch_price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sale_mode_branch_unit
            cursor.getFloat(offset + 6) // sale_mode_branch_rate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaleModeBranch entity, int offset) {
        // Refreshes an existing entity from the row, using the same column order as the
        // constructing version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_num(cursor.getInt(offset + 1));
        entity.setSale_mode_num(cursor.getInt(offset + 2));
        entity.setBranch_num(cursor.getInt(offset + 3));
        entity.setSale_mode_branch_price(cursor.getFloat(offset + 4));
        entity.setSale_mode_branch_unit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSale_mode_branch_rate(cursor.getFloat(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SaleModeBranch entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so it can later be updated or
        // deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SaleModeBranch entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaleModeBranch entity) {
        // Expects a non-null entity; a null id means the entity has not been stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "sale_mode_branchs" to-many relationship of SaleModeItem. */
    public List<SaleModeBranch> _querySaleModeItem_Sale_mode_branchs(int sale_mode_num) {
        // Synchronizing keeps two threads from building the cached query at once.
        synchronized (this) {
            if (saleModeItem_Sale_mode_branchsQuery == null) {
                QueryBuilder<SaleModeBranch> queryBuilder = queryBuilder();
                // The null holds the place of the query's single parameter, which is set on each
                // call below.
                queryBuilder.where(Properties.Sale_mode_num.eq(null));
                saleModeItem_Sale_mode_branchsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so the parameter set next does not leak into
        // other threads.
        Query<SaleModeBranch> query = saleModeItem_Sale_mode_branchsQuery.forCurrentThread();
        query.setParameter(0, sale_mode_num);
        // Returns every row whose SALE_MODE_NUM equals the given number, or an empty list if none
        // match.
        return query.list();
    }

}
