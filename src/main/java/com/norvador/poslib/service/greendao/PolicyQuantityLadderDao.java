/*
 * Maps PolicyQuantityLadder objects to rows of the POLICY_QUANTITY_LADDER table through greenDAO's
 * AbstractDao, keyed by a nullable Long id in _id. Each row holds a level, an optional
 * limit_amount and a discount, tied to a promotion_quantity_no. The Properties ordinals, the
 * createTable column order, the bindValues indexes (ordinal plus one) and the readEntity positions
 * (offset plus ordinal) must agree. _queryPolicyQuantity_Ladders returns all rows for one
 * promotion_quantity_no through a lazily built query shared by all threads.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PolicyQuantityLadder;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PolicyQuantityLadderDao extends AbstractDao<PolicyQuantityLadder, Long> {

    public static final String TABLENAME = "POLICY_QUANTITY_LADDER";

    /**
     * Properties of entity PolicyQuantityLadder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key mapped to _id, and it is boxed so an entity not yet inserted can
         * have no key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Promotion_quantity_no = new Property(1, String.class, "promotion_quantity_no", false, "PROMOTION_QUANTITY_NO");
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
        /**
         * Limit_amount is a boxed Float, so unlike the other numeric properties it may be null,
         * and its column has no NOT NULL constraint.
         */
        public final static Property Limit_amount = new Property(3, Float.class, "limit_amount", false, "LIMIT_AMOUNT");
        public final static Property Discount = new Property(4, float.class, "discount", false, "DISCOUNT");
    }

    /**
     * Cached query, built once under the DAO's lock on the first relationship lookup and reused
     * afterwards.
     */
    private Query<PolicyQuantityLadder> policyQuantity_LaddersQuery;

    public PolicyQuantityLadderDao(DaoConfig config) {
        super(config);
    }

    public PolicyQuantityLadderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns it when it is left
        // unbound. LIMIT_AMOUNT is the only numeric column allowed to hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POLICY_QUANTITY_LADDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROMOTION_QUANTITY_NO\" TEXT," + // 1: promotion_quantity_no
                "\"LEVEL\" INTEGER NOT NULL ," + // 2: level
                "\"LIMIT_AMOUNT\" REAL," + // 3: limit_amount
                "\"DISCOUNT\" REAL NOT NULL );"); // 4: discount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLICY_QUANTITY_LADDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PolicyQuantityLadder entity) {
        // Clearing first ensures that fields skipped below for being null are inserted as NULL
        // rather than keeping the previous entity's bound values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String promotion_quantity_no = entity.getPromotion_quantity_no();
        if (promotion_quantity_no != null) {
            stmt.bindString(2, promotion_quantity_no);
        }
        stmt.bindLong(3, entity.getLevel());
 
        Float limit_amount = entity.getLimit_amount();
        // A null limit_amount is left unbound, so the column receives NULL. For example, an entity
        // with limit_amount null and discount 5 stores NULL and 5.0.
        if (limit_amount != null) {
            stmt.bindDouble(4, limit_amount);
        }
        stmt.bindDouble(5, entity.getDiscount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PolicyQuantityLadder entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the two must stay
        // identical in indexes and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String promotion_quantity_no = entity.getPromotion_quantity_no();
        if (promotion_quantity_no != null) {
            stmt.bindString(2, promotion_quantity_no);
        }
        stmt.bindLong(3, entity.getLevel());
 
        Float limit_amount = entity.getLimit_amount();
        if (limit_amount != null) {
            stmt.bindDouble(4, limit_amount);
        }
        stmt.bindDouble(5, entity.getDiscount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PolicyQuantityLadder readEntity(Cursor cursor, int offset) {
        // The isNull check at offset+3 keeps a missing limit_amount null instead of reading a
        // number from a NULL column.
        PolicyQuantityLadder entity = new PolicyQuantityLadder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // promotion_quantity_no
            cursor.getInt(offset + 2), // level
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // limit_amount
            cursor.getFloat(offset + 4) // discount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PolicyQuantityLadder entity, int offset) {
        // Refills an existing entity in place, using the same positions and null handling as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromotion_quantity_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setLimit_amount(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setDiscount(cursor.getFloat(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PolicyQuantityLadder entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PolicyQuantityLadder entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PolicyQuantityLadder entity) {
        // Expects a non-null entity; it reports whether an id is present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the ladders to-many relationship of PolicyQuantity. */
    public List<PolicyQuantityLadder> _queryPolicyQuantity_Ladders(String promotion_quantity_no) {
        synchronized (this) {
            if (policyQuantity_LaddersQuery == null) {
                QueryBuilder<PolicyQuantityLadder> queryBuilder = queryBuilder();
                // The null passed to eq is a placeholder for parameter 0, which is replaced on
                // each call.
                queryBuilder.where(Properties.Promotion_quantity_no.eq(null));
                policyQuantity_LaddersQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance of the shared query, so setting the parameter does not
        // interfere with other threads; the result is every ladder row for that
        // promotion_quantity_no, or an empty list.
        Query<PolicyQuantityLadder> query = policyQuantity_LaddersQuery.forCurrentThread();
        query.setParameter(0, promotion_quantity_no);
        return query.list();
    }

}
