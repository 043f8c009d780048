/*
 * Maps PolicyQuantityDetail objects to rows of the POLICY_QUANTITY_DETAIL SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id stored in the _id column. The Properties
 * ordinals, the column order in createTable, the 1-based bind indexes in bindValues (ordinal plus
 * one) and the cursor positions in readEntity (offset plus ordinal) all describe the same twelve
 * columns, so they must change together. Writes go through bindValues and reads through readKey
 * and readEntity. After an insert, updateKeyAfterInsert copies the new row id back into the
 * entity. _queryPolicyQuantity_Policy_promotion_quantity_details loads every detail that shares
 * one promotion_quantity_no, using a single lazily built query shared by all threads.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PolicyQuantityDetail;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PolicyQuantityDetailDao extends AbstractDao<PolicyQuantityDetail, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "POLICY_QUANTITY_DETAIL";

    /**
     * Properties of entity PolicyQuantityDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property (fourth argument true) and maps to _id. It is a
         * boxed Long so that an entity not yet inserted can have no key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Promotion_quantity_no = new Property(1, String.class, "promotion_quantity_no", false, "PROMOTION_QUANTITY_NO");
        /**
         * Primitive-typed properties map to NOT NULL columns and always carry a value; only Id and
         * Promotion_quantity_no are object types that may be null.
         */
        public final static Property Promotion_quantity_detail_num = new Property(2, int.class, "promotion_quantity_detail_num", false, "PROMOTION_QUANTITY_DETAIL_NUM");
        public final static Property Item_num = new Property(3, long.class, "item_num", false, "ITEM_NUM");
        public final static Property Promotion_quantity_detail_std_price = new Property(4, float.class, "promotion_quantity_detail_std_price", false, "PROMOTION_QUANTITY_DETAIL_STD_PRICE");
        public final static Property Promotion_quantity_detail_special_price = new Property(5, float.class, "promotion_quantity_detail_special_price", false, "PROMOTION_QUANTITY_DETAIL_SPECIAL_PRICE");
        public final static Property Promotion_quantity_detail_min_amount = new Property(6, float.class, "promotion_quantity_detail_min_amount", false, "PROMOTION_QUANTITY_DETAIL_MIN_AMOUNT");
        public final static Property Promotion_quantity_detail_cost = new Property(7, float.class, "promotion_quantity_detail_cost", false, "PROMOTION_QUANTITY_DETAIL_COST");
        public final static Property Promotion_quantity_detail_ladder_price1 = new Property(8, float.class, "promotion_quantity_detail_ladder_price1", false, "PROMOTION_QUANTITY_DETAIL_LADDER_PRICE1");
        public final static Property Promotion_quantity_detail_ladder_price2 = new Property(9, float.class, "promotion_quantity_detail_ladder_price2", false, "PROMOTION_QUANTITY_DETAIL_LADDER_PRICE2");
        public final static Property Promotion_quantity_detail_ladder_price3 = new Property(10, float.class, "promotion_quantity_detail_ladder_price3", false, "PROMOTION_QUANTITY_DETAIL_LADDER_PRICE3");
        /**
         * The boolean is kept in an INTEGER column as 0 or 1.
         */
        public final static Property Promotion_quantity_detail_cancel = new Property(11, boolean.class, "promotion_quantity_detail_cancel", false, "PROMOTION_QUANTITY_DETAIL_CANCEL");
    }

    /**
     * Cached query, built on the first call of the relationship loader under the DAO's lock and
     * then reused for the life of the DAO.
     */
    private Query<PolicyQuantityDetail> policyQuantity_Policy_promotion_quantity_detailsQuery;

    public PolicyQuantityDetailDao(DaoConfig config) {
        super(config);
    }

    public PolicyQuantityDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix lets createTable run against a database that already has the
        // table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so a row
        // inserted with no id bound gets the next rowid assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"POLICY_QUANTITY_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROMOTION_QUANTITY_NO\" TEXT," + // 1: promotion_quantity_no
                "\"PROMOTION_QUANTITY_DETAIL_NUM\" INTEGER NOT NULL ," + // 2: promotion_quantity_detail_num
                "\"ITEM_NUM\" INTEGER NOT NULL ," + // 3: item_num
                "\"PROMOTION_QUANTITY_DETAIL_STD_PRICE\" REAL NOT NULL ," + // 4: promotion_quantity_detail_std_price
                "\"PROMOTION_QUANTITY_DETAIL_SPECIAL_PRICE\" REAL NOT NULL ," + // 5: promotion_quantity_detail_special_price
                "\"PROMOTION_QUANTITY_DETAIL_MIN_AMOUNT\" REAL NOT NULL ," + // 6: promotion_quantity_detail_min_amount
                "\"PROMOTION_QUANTITY_DETAIL_COST\" REAL NOT NULL ," + // 7: promotion_quantity_detail_cost
                "\"PROMOTION_QUANTITY_DETAIL_LADDER_PRICE1\" REAL NOT NULL ," + // 8: promotion_quantity_detail_ladder_price1
                "\"PROMOTION_QUANTITY_DETAIL_LADDER_PRICE2\" REAL NOT NULL ," + // 9: promotion_quantity_detail_ladder_price2
                "\"PROMOTION_QUANTITY_DETAIL_LADDER_PRICE3\" REAL NOT NULL ," + // 10: promotion_quantity_detail_ladder_price3
                "\"PROMOTION_QUANTITY_DETAIL_CANCEL\" INTEGER NOT NULL );"); // 11: promotion_quantity_detail_cancel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLICY_QUANTITY_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PolicyQuantityDetail entity) {
        // Statements are reused across entities, so the previous entity's bindings are cleared
        // first. Without this, a null id or promotion_quantity_no, which is skipped below, would
        // keep the earlier entity's value instead of being inserted as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving index 1 unbound inserts NULL into _id, so SQLite chooses the key and
        // updateKeyAfterInsert then stores it in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String promotion_quantity_no = entity.getPromotion_quantity_no();
        if (promotion_quantity_no != null) {
            stmt.bindString(2, promotion_quantity_no);
        }
        stmt.bindLong(3, entity.getPromotion_quantity_detail_num());
        stmt.bindLong(4, entity.getItem_num());
        // Float prices are widened to double for binding, stored in REAL columns, and narrowed
        // back with getFloat when read.
        stmt.bindDouble(5, entity.getPromotion_quantity_detail_std_price());
        stmt.bindDouble(6, entity.getPromotion_quantity_detail_special_price());
        stmt.bindDouble(7, entity.getPromotion_quantity_detail_min_amount());
        stmt.bindDouble(8, entity.getPromotion_quantity_detail_cost());
        stmt.bindDouble(9, entity.getPromotion_quantity_detail_ladder_price1());
        stmt.bindDouble(10, entity.getPromotion_quantity_detail_ladder_price2());
        stmt.bindDouble(11, entity.getPromotion_quantity_detail_ladder_price3());
        // A true cancel flag is written as 1 and false as 0; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(12, entity.getPromotion_quantity_detail_cancel() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PolicyQuantityDetail entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two overloads must stay in step with each other and with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String promotion_quantity_no = entity.getPromotion_quantity_no();
        if (promotion_quantity_no != null) {
            stmt.bindString(2, promotion_quantity_no);
        }
        stmt.bindLong(3, entity.getPromotion_quantity_detail_num());
        stmt.bindLong(4, entity.getItem_num());
        stmt.bindDouble(5, entity.getPromotion_quantity_detail_std_price());
        stmt.bindDouble(6, entity.getPromotion_quantity_detail_special_price());
        stmt.bindDouble(7, entity.getPromotion_quantity_detail_min_amount());
        stmt.bindDouble(8, entity.getPromotion_quantity_detail_cost());
        stmt.bindDouble(9, entity.getPromotion_quantity_detail_ladder_price1());
        stmt.bindDouble(10, entity.getPromotion_quantity_detail_ladder_price2());
        stmt.bindDouble(11, entity.getPromotion_quantity_detail_ladder_price3());
        stmt.bindLong(12, entity.getPromotion_quantity_detail_cancel() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id, and a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PolicyQuantityDetail readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. The offset allows this table's columns to
        // start after other columns in the cursor; for example, offset 3 reads _id at index 3 and
        // the cancel flag at index 14.
        PolicyQuantityDetail entity = new PolicyQuantityDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // promotion_quantity_no
            cursor.getInt(offset + 2), // promotion_quantity_detail_num
            cursor.getLong(offset + 3), // item_num
            cursor.getFloat(offset + 4), // promotion_quantity_detail_std_price
            cursor.getFloat(offset + 5), // promotion_quantity_detail_special_price
            cursor.getFloat(offset + 6), // promotion_quantity_detail_min_amount
            cursor.getFloat(offset + 7), // promotion_quantity_detail_cost
            cursor.getFloat(offset + 8), // promotion_quantity_detail_ladder_price1
            cursor.getFloat(offset + 9), // promotion_quantity_detail_ladder_price2
            cursor.getFloat(offset + 10), // promotion_quantity_detail_ladder_price3
            cursor.getShort(offset + 11) != 0 // promotion_quantity_detail_cancel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PolicyQuantityDetail entity, int offset) {
        // Fills an existing entity in place instead of creating one, using the same positions as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromotion_quantity_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPromotion_quantity_detail_num(cursor.getInt(offset + 2));
        entity.setItem_num(cursor.getLong(offset + 3));
        entity.setPromotion_quantity_detail_std_price(cursor.getFloat(offset + 4));
        entity.setPromotion_quantity_detail_special_price(cursor.getFloat(offset + 5));
        entity.setPromotion_quantity_detail_min_amount(cursor.getFloat(offset + 6));
        entity.setPromotion_quantity_detail_cost(cursor.getFloat(offset + 7));
        entity.setPromotion_quantity_detail_ladder_price1(cursor.getFloat(offset + 8));
        entity.setPromotion_quantity_detail_ladder_price2(cursor.getFloat(offset + 9));
        entity.setPromotion_quantity_detail_ladder_price3(cursor.getFloat(offset + 10));
        entity.setPromotion_quantity_detail_cancel(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PolicyQuantityDetail entity, long rowId) {
        // rowId is the value SQLite assigned to _id, the rowid alias, so it becomes the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PolicyQuantityDetail entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PolicyQuantityDetail entity) {
        // Unlike getKey, this expects a non-null entity. A null id means the entity has no key
        // yet, for example because it has not been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities of this type may be updated.
        return true;
    }
    
    /** Internal query to resolve the "policy_promotion_quantity_details" to-many relationship of PolicyQuantity. */
    public List<PolicyQuantityDetail> _queryPolicyQuantity_Policy_promotion_quantity_details(String promotion_quantity_no) {
        synchronized (this) {
            // The null passed to eq is only a placeholder for parameter 0; the real value is set
            // on every call below.
            if (policyQuantity_Policy_promotion_quantity_detailsQuery == null) {
                QueryBuilder<PolicyQuantityDetail> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Promotion_quantity_no.eq(null));
                policyQuantity_Policy_promotion_quantity_detailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance of the cached query, so setting the
        // parameter here cannot disturb the same query running on another thread.
        Query<PolicyQuantityDetail> query = policyQuantity_Policy_promotion_quantity_detailsQuery.forCurrentThread();
        query.setParameter(0, promotion_quantity_no);
        // Returns every detail row whose PROMOTION_QUANTITY_NO equals the argument, or an empty
        // list when none match.
        return query.list();
    }

}
