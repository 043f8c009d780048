/*
 * Maps PointOrderDetial objects to and from rows of the POINT_ORDER_DETIAL SQLite table, as a
 * greenDAO AbstractDao keyed by a Long id. Properties fixes each field's ordinal and column name,
 * and that order is shared by createTable, both bindValues methods and both readEntity methods, so
 * all five must change together. Writes go through bindValues, which fills a prepared statement by
 * one-based position, and reads go through readEntity, which pulls columns at a caller-supplied
 * offset. After an insert, updateKeyAfterInsert copies the new row id back into the entity. The
 * last method lazily builds one shared query that lists the rows belonging to a given
 * point_order_fid.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PointOrderDetial;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "POINT_ORDER_DETIAL".
*/
public class PointOrderDetialDao extends AbstractDao<PointOrderDetial, Long> {

    /**
     * The same table name is also written out as a literal in createTable and dropTable, so a
     * rename has to touch all three places.
     */
    public static final String TABLENAME = "POINT_ORDER_DETIAL";

    /**
     * Properties of entity PointOrderDetial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the zero-based cursor column used by readEntity and is one less than the
         * bind position in bindValues. For example, Point_order_fid has ordinal 2, so it is read
         * from offset + 2 and bound at index 3. Only Id is flagged as the primary key, and it maps
         * to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Point_serial_number = new Property(1, String.class, "point_serial_number", false, "POINT_SERIAL_NUMBER");
        public final static Property Point_order_fid = new Property(2, String.class, "point_order_fid", false, "POINT_ORDER_FID");
        /**
         * Properties typed as a primitive int or float map to NOT NULL columns in createTable, so
         * they always hold a value and are read without a null check.
         */
        public final static Property Point_order_detail_num = new Property(3, int.class, "point_order_detail_num", false, "POINT_ORDER_DETAIL_NUM");
        public final static Property Item_num = new Property(4, int.class, "item_num", false, "ITEM_NUM");
        public final static Property Point_order_detail_item_code = new Property(5, String.class, "point_order_detail_item_code", false, "POINT_ORDER_DETAIL_ITEM_CODE");
        public final static Property Point_order_detail_item_name = new Property(6, String.class, "point_order_detail_item_name", false, "POINT_ORDER_DETAIL_ITEM_NAME");
        public final static Property Point_order_detail_item_spec = new Property(7, String.class, "point_order_detail_item_spec", false, "POINT_ORDER_DETAIL_ITEM_SPEC");
        public final static Property Point_order_detail_item_unit = new Property(8, String.class, "point_order_detail_item_unit", false, "POINT_ORDER_DETAIL_ITEM_UNIT");
        public final static Property Point_order_detail_point = new Property(9, float.class, "point_order_detail_point", false, "POINT_ORDER_DETAIL_POINT");
        public final static Property Point_order_detail_amount = new Property(10, float.class, "point_order_detail_amount", false, "POINT_ORDER_DETAIL_AMOUNT");
        public final static Property System_book_code = new Property(11, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        public final static Property Branch_num = new Property(12, int.class, "branch_num", false, "BRANCH_NUM");
        /**
         * The boxed Float properties map to nullable REAL columns; a null field is stored as SQL
         * NULL and read back as null.
         */
        public final static Property Consume_point_price = new Property(13, Float.class, "consume_point_price", false, "CONSUME_POINT_PRICE");
        public final static Property Point_order_detail_total_amount = new Property(14, Float.class, "point_order_detail_total_amount", false, "POINT_ORDER_DETAIL_TOTAL_AMOUNT");
        public final static Property Point_order_detail_money = new Property(15, Float.class, "point_order_detail_money", false, "POINT_ORDER_DETAIL_MONEY");
    }

    /**
     * Built on the first call to _queryPointOrder_Point_order_details and reused afterwards; its
     * creation is guarded by synchronized (this).
     */
    private Query<PointOrderDetial> pointOrder_Point_order_detailsQuery;

    public PointOrderDetialDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao; this class only stores it through the superclass.
     */
    public PointOrderDetialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table is a
        // no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here matches the Properties ordinals. Because "_id" is INTEGER PRIMARY
        // KEY AUTOINCREMENT, SQLite assigns the key when a row is inserted with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_ORDER_DETIAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POINT_SERIAL_NUMBER\" TEXT," + // 1: point_serial_number
                "\"POINT_ORDER_FID\" TEXT," + // 2: point_order_fid
                "\"POINT_ORDER_DETAIL_NUM\" INTEGER NOT NULL ," + // 3: point_order_detail_num
                "\"ITEM_NUM\" INTEGER NOT NULL ," + // 4: item_num
                "\"POINT_ORDER_DETAIL_ITEM_CODE\" TEXT," + // 5: point_order_detail_item_code
                "\"POINT_ORDER_DETAIL_ITEM_NAME\" TEXT," + // 6: point_order_detail_item_name
                "\"POINT_ORDER_DETAIL_ITEM_SPEC\" TEXT," + // 7: point_order_detail_item_spec
                "\"POINT_ORDER_DETAIL_ITEM_UNIT\" TEXT," + // 8: point_order_detail_item_unit
                "\"POINT_ORDER_DETAIL_POINT\" REAL NOT NULL ," + // 9: point_order_detail_point
                "\"POINT_ORDER_DETAIL_AMOUNT\" REAL NOT NULL ," + // 10: point_order_detail_amount
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 11: system_book_code
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 12: branch_num
                "\"CONSUME_POINT_PRICE\" REAL," + // 13: consume_point_price
                "\"POINT_ORDER_DETAIL_TOTAL_AMOUNT\" REAL," + // 14: point_order_detail_total_amount
                "\"POINT_ORDER_DETAIL_MONEY\" REAL);"); // 15: point_order_detail_money
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_ORDER_DETIAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PointOrderDetial entity) {
        // Null fields below are skipped rather than bound. Clearing first resets every parameter
        // to NULL, so a reused statement cannot keep the previous entity's value in a skipped
        // slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite generates the key through
        // AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String point_serial_number = entity.getPoint_serial_number();
        if (point_serial_number != null) {
            stmt.bindString(2, point_serial_number);
        }
 
        String point_order_fid = entity.getPoint_order_fid();
        if (point_order_fid != null) {
            stmt.bindString(3, point_order_fid);
        }
        // Primitive getters are always bound, so an unset int is stored as 0 rather than NULL,
        // which satisfies the NOT NULL columns.
        stmt.bindLong(4, entity.getPoint_order_detail_num());
        stmt.bindLong(5, entity.getItem_num());
 
        String point_order_detail_item_code = entity.getPoint_order_detail_item_code();
        if (point_order_detail_item_code != null) {
            stmt.bindString(6, point_order_detail_item_code);
        }
 
        String point_order_detail_item_name = entity.getPoint_order_detail_item_name();
        if (point_order_detail_item_name != null) {
            stmt.bindString(7, point_order_detail_item_name);
        }
 
        String point_order_detail_item_spec = entity.getPoint_order_detail_item_spec();
        if (point_order_detail_item_spec != null) {
            stmt.bindString(8, point_order_detail_item_spec);
        }
 
        String point_order_detail_item_unit = entity.getPoint_order_detail_item_unit();
        if (point_order_detail_item_unit != null) {
            stmt.bindString(9, point_order_detail_item_unit);
        }
        // The float values are widened to double for binding and narrowed back with getFloat in
        // readEntity.
        stmt.bindDouble(10, entity.getPoint_order_detail_point());
        stmt.bindDouble(11, entity.getPoint_order_detail_amount());
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(12, system_book_code);
        }
        stmt.bindLong(13, entity.getBranch_num());
 
        Float consume_point_price = entity.getConsume_point_price();
        if (consume_point_price != null) {
            stmt.bindDouble(14, consume_point_price);
        }
 
        Float point_order_detail_total_amount = entity.getPoint_order_detail_total_amount();
        if (point_order_detail_total_amount != null) {
            stmt.bindDouble(15, point_order_detail_total_amount);
        }
 
        Float point_order_detail_money = entity.getPoint_order_detail_money();
        if (point_order_detail_money != null) {
            stmt.bindDouble(16, point_order_detail_money);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's own SQLiteStatement. Both overloads
     * must bind the same positions, or rows would differ depending on which statement type
     * AbstractDao uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PointOrderDetial entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String point_serial_number = entity.getPoint_serial_number();
        if (point_serial_number != null) {
            stmt.bindString(2, point_serial_number);
        }
 
        String point_order_fid = entity.getPoint_order_fid();
        if (point_order_fid != null) {
            stmt.bindString(3, point_order_fid);
        }
        stmt.bindLong(4, entity.getPoint_order_detail_num());
        stmt.bindLong(5, entity.getItem_num());
 
        String point_order_detail_item_code = entity.getPoint_order_detail_item_code();
        if (point_order_detail_item_code != null) {
            stmt.bindString(6, point_order_detail_item_code);
        }
 
        String point_order_detail_item_name = entity.getPoint_order_detail_item_name();
        if (point_order_detail_item_name != null) {
            stmt.bindString(7, point_order_detail_item_name);
        }
 
        String point_order_detail_item_spec = entity.getPoint_order_detail_item_spec();
        if (point_order_detail_item_spec != null) {
            stmt.bindString(8, point_order_detail_item_spec);
        }
 
        String point_order_detail_item_unit = entity.getPoint_order_detail_item_unit();
        if (point_order_detail_item_unit != null) {
            stmt.bindString(9, point_order_detail_item_unit);
        }
        stmt.bindDouble(10, entity.getPoint_order_detail_point());
        stmt.bindDouble(11, entity.getPoint_order_detail_amount());
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(12, system_book_code);
        }
        stmt.bindLong(13, entity.getBranch_num());
 
        Float consume_point_price = entity.getConsume_point_price();
        if (consume_point_price != null) {
            stmt.bindDouble(14, consume_point_price);
        }
 
        Float point_order_detail_total_amount = entity.getPoint_order_detail_total_amount();
        if (point_order_detail_total_amount != null) {
            stmt.bindDouble(15, point_order_detail_total_amount);
        }
 
        Float point_order_detail_money = entity.getPoint_order_detail_money();
        if (point_order_detail_money != null) {
            stmt.bindDouble(16, point_order_detail_money);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset. If offset is
        // 0, the key is column 0. A NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PointOrderDetial readEntity(Cursor cursor, int offset) {
        // The arguments follow the positional order of the entity's constructor, which matches the
        // column order. Nullable columns are checked with isNull so SQL NULL becomes a Java null.
        // NOT NULL columns are read directly.
        PointOrderDetial entity = new PointOrderDetial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // point_serial_number
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // point_order_fid
            cursor.getInt(offset + 3), // point_order_detail_num
            cursor.getInt(offset + 4), // item_num
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // point_order_detail_item_code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // point_order_detail_item_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // point_order_detail_item_spec
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // point_order_detail_item_unit
            cursor.getFloat(offset + 9), // point_order_detail_point
            cursor.getFloat(offset + 10), // point_order_detail_amount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // system_book_code
            cursor.getInt(offset + 12), // branch_num
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // consume_point_price
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // point_order_detail_total_amount
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15) // point_order_detail_money
        );
        // A fresh instance is returned on every call; the overload below fills an existing object
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PointOrderDetial entity, int offset) {
        // Overwrites every field of an existing instance in place, including id, using the same
        // offsets as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoint_serial_number(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPoint_order_fid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoint_order_detail_num(cursor.getInt(offset + 3));
        entity.setItem_num(cursor.getInt(offset + 4));
        entity.setPoint_order_detail_item_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPoint_order_detail_item_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPoint_order_detail_item_spec(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPoint_order_detail_item_unit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPoint_order_detail_point(cursor.getFloat(offset + 9));
        entity.setPoint_order_detail_amount(cursor.getFloat(offset + 10));
        entity.setSystem_book_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBranch_num(cursor.getInt(offset + 12));
        entity.setConsume_point_price(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setPoint_order_detail_total_amount(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setPoint_order_detail_money(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PointOrderDetial entity, long rowId) {
        // The row id from the insert becomes the entity's id. For example, an insert that returns
        // 42 leaves getId() equal to 42, so later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PointOrderDetial entity) {
        // A null entity yields a null key here instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PointOrderDetial entity) {
        // A null id means the entity has no row yet, matching bindValues leaving _id NULL for
        // AUTOINCREMENT.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows this DAO to update existing rows, not only insert and delete them.
        return true;
    }
    
    /** Internal query to resolve the "point_order_details" to-many relationship of PointOrder. */
    public List<PointOrderDetial> _queryPointOrder_Point_order_details(String point_order_fid) {
        // Locking on the DAO ensures only one thread builds and assigns the cached query. Later
        // calls find it non-null and skip the builder.
        synchronized (this) {
            if (pointOrder_Point_order_detailsQuery == null) {
                QueryBuilder<PointOrderDetial> queryBuilder = queryBuilder();
                // The null in eq is only a placeholder for parameter 0; the real point_order_fid
                // is set on each call further down.
                queryBuilder.where(Properties.Point_order_fid.eq(null));
                pointOrder_Point_order_detailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the query, so setParameter on one
        // thread cannot change the value another thread is using.
        Query<PointOrderDetial> query = pointOrder_Point_order_detailsQuery.forCurrentThread();
        query.setParameter(0, point_order_fid);
        // Returns every row whose POINT_ORDER_FID equals the argument, as new entities via
        // readEntity, or an empty list when none match.
        return query.list();
    }

}
