/*
 * Maps MarketActionDetail objects to rows of the MARKET_ACTION_DETAIL table in SQLite through
 * greenDAO's AbstractDao, keyed by a nullable Long row id. Four things must agree: the Properties
 * ordinals, the column order in createTable, the bind indexes in bindValues (ordinal plus one) and
 * the cursor offsets in readEntity. A column added or moved therefore has to change all four
 * together. On insert the base class binds the entity, runs the statement, then hands the new row
 * id to updateKeyAfterInsert; on load it reads cursor columns back into a new or an existing
 * entity. A lazily built, cached query lists the details that share one action_id, which is how
 * the to-many link from MarketAction is resolved.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.MarketActionDetail;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MARKET_ACTION_DETAIL".
*/
public class MarketActionDetailDao extends AbstractDao<MarketActionDetail, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MARKET_ACTION_DETAIL";

    /**
     * Properties of entity MarketActionDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (true) and maps to _id, which createTable
         * declares INTEGER PRIMARY KEY, so it is also the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The value _queryMarketAction_Market_action_details filters on; stored as TEXT and
         * allowed to be null.
         */
        public final static Property Action_id = new Property(1, String.class, "action_id", false, "ACTION_ID");
        public final static Property Market_action_detail_num = new Property(2, int.class, "market_action_detail_num", false, "MARKET_ACTION_DETAIL_NUM");
        public final static Property Market_action_detail_amount = new Property(3, int.class, "market_action_detail_amount", false, "MARKET_ACTION_DETAIL_AMOUNT");
        public final static Property Market_action_detail_type_name = new Property(4, String.class, "market_action_detail_type_name", false, "MARKET_ACTION_DETAIL_TYPE_NAME");
        public final static Property Market_action_detail_branch = new Property(5, String.class, "market_action_detail_branch", false, "MARKET_ACTION_DETAIL_BRANCH");
        public final static Property Market_action_detail_value = new Property(6, double.class, "market_action_detail_value", false, "MARKET_ACTION_DETAIL_VALUE");
        public final static Property Market_action_detail_day = new Property(7, int.class, "market_action_detail_day", false, "MARKET_ACTION_DETAIL_DAY");
        /**
         * Primitive float, so the column is REAL NOT NULL, unlike Market_action_detail_grade_to
         * below, whose boxed Float lets the column hold NULL.
         */
        public final static Property Market_action_detail_grade = new Property(8, float.class, "market_action_detail_grade", false, "MARKET_ACTION_DETAIL_GRADE");
        public final static Property Market_action_detail_grade_to = new Property(9, Float.class, "market_action_detail_grade_to", false, "MARKET_ACTION_DETAIL_GRADE_TO");
        public final static Property Market_action_detail_effective_date = new Property(10, String.class, "market_action_detail_effective_date", false, "MARKET_ACTION_DETAIL_EFFECTIVE_DATE");
        public final static Property Market_action_detail_date = new Property(11, String.class, "market_action_detail_date", false, "MARKET_ACTION_DETAIL_DATE");
        /**
         * Boolean kept as INTEGER: bindValues writes 1 or 0 and readEntity treats any non-zero
         * value as true.
         */
        public final static Property Market_action_detail_auto_value = new Property(12, boolean.class, "market_action_detail_auto_value", false, "MARKET_ACTION_DETAIL_AUTO_VALUE");
        public final static Property Market_action_detail_value_min = new Property(13, float.class, "market_action_detail_value_min", false, "MARKET_ACTION_DETAIL_VALUE_MIN");
        public final static Property Market_action_detail_value_max = new Property(14, float.class, "market_action_detail_value_max", false, "MARKET_ACTION_DETAIL_VALUE_MAX");
        public final static Property Market_action_detail_self_branch = new Property(15, boolean.class, "market_action_detail_self_branch", false, "MARKET_ACTION_DETAIL_SELF_BRANCH");
        public final static Property Market_action_detail_valid_type = new Property(16, String.class, "market_action_detail_valid_type", false, "MARKET_ACTION_DETAIL_VALID_TYPE");
        /**
         * Boxed Integer, so a missing value stays SQL NULL rather than being stored as 0.
         */
        public final static Property Market_action_detail_start = new Property(17, Integer.class, "market_action_detail_start", false, "MARKET_ACTION_DETAIL_START");
        public final static Property Coupon_action_detail_id = new Property(18, String.class, "coupon_action_detail_id", false, "COUPON_ACTION_DETAIL_ID");
    }

    /**
     * Built once on first use under the DAO's lock and then reused; each call works on a
     * per-thread copy obtained through forCurrentThread.
     */
    private Query<MarketActionDetail> marketAction_Market_action_detailsQuery;

    public MarketActionDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no reference of its own and does not
     * override attachEntity.
     */
    public MarketActionDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a schema that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_ACTION_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION_ID\" TEXT," + // 1: action_id
                "\"MARKET_ACTION_DETAIL_NUM\" INTEGER NOT NULL ," + // 2: market_action_detail_num
                "\"MARKET_ACTION_DETAIL_AMOUNT\" INTEGER NOT NULL ," + // 3: market_action_detail_amount
                "\"MARKET_ACTION_DETAIL_TYPE_NAME\" TEXT," + // 4: market_action_detail_type_name
                "\"MARKET_ACTION_DETAIL_BRANCH\" TEXT," + // 5: market_action_detail_branch
                "\"MARKET_ACTION_DETAIL_VALUE\" REAL NOT NULL ," + // 6: market_action_detail_value
                "\"MARKET_ACTION_DETAIL_DAY\" INTEGER NOT NULL ," + // 7: market_action_detail_day
                "\"MARKET_ACTION_DETAIL_GRADE\" REAL NOT NULL ," + // 8: market_action_detail_grade
                "\"MARKET_ACTION_DETAIL_GRADE_TO\" REAL," + // 9: market_action_detail_grade_to
                "\"MARKET_ACTION_DETAIL_EFFECTIVE_DATE\" TEXT," + // 10: market_action_detail_effective_date
                "\"MARKET_ACTION_DETAIL_DATE\" TEXT," + // 11: market_action_detail_date
                "\"MARKET_ACTION_DETAIL_AUTO_VALUE\" INTEGER NOT NULL ," + // 12: market_action_detail_auto_value
                "\"MARKET_ACTION_DETAIL_VALUE_MIN\" REAL NOT NULL ," + // 13: market_action_detail_value_min
                "\"MARKET_ACTION_DETAIL_VALUE_MAX\" REAL NOT NULL ," + // 14: market_action_detail_value_max
                "\"MARKET_ACTION_DETAIL_SELF_BRANCH\" INTEGER NOT NULL ," + // 15: market_action_detail_self_branch
                "\"MARKET_ACTION_DETAIL_VALID_TYPE\" TEXT," + // 16: market_action_detail_valid_type
                "\"MARKET_ACTION_DETAIL_START\" INTEGER," + // 17: market_action_detail_start
                "\"COUPON_ACTION_DETAIL_ID\" TEXT);"); // 18: coupon_action_detail_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_ACTION_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarketActionDetail entity) {
        // Null fields are skipped below rather than bound, so the previous entity's bindings must
        // be cleared first; without this a null field would silently reuse the last value instead
        // of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound (NULL), so SQLite assigns the next AUTOINCREMENT
        // value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String action_id = entity.getAction_id();
        if (action_id != null) {
            stmt.bindString(2, action_id);
        }
        // Primitive fields have no null case and are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getMarket_action_detail_num());
        stmt.bindLong(4, entity.getMarket_action_detail_amount());
 
        String market_action_detail_type_name = entity.getMarket_action_detail_type_name();
        if (market_action_detail_type_name != null) {
            stmt.bindString(5, market_action_detail_type_name);
        }
 
        String market_action_detail_branch = entity.getMarket_action_detail_branch();
        if (market_action_detail_branch != null) {
            stmt.bindString(6, market_action_detail_branch);
        }
        stmt.bindDouble(7, entity.getMarket_action_detail_value());
        stmt.bindLong(8, entity.getMarket_action_detail_day());
        stmt.bindDouble(9, entity.getMarket_action_detail_grade());
 
        Float market_action_detail_grade_to = entity.getMarket_action_detail_grade_to();
        if (market_action_detail_grade_to != null) {
            // The Float is unboxed and widened for bindDouble; for example 2.5f binds as 2.5.
            stmt.bindDouble(10, market_action_detail_grade_to);
        }
 
        String market_action_detail_effective_date = entity.getMarket_action_detail_effective_date();
        if (market_action_detail_effective_date != null) {
            stmt.bindString(11, market_action_detail_effective_date);
        }
 
        String market_action_detail_date = entity.getMarket_action_detail_date();
        if (market_action_detail_date != null) {
            stmt.bindString(12, market_action_detail_date);
        }
        // true binds 1 and false binds 0, the pair that readEntity's non-zero test turns back into
        // a boolean.
        stmt.bindLong(13, entity.getMarket_action_detail_auto_value() ? 1L: 0L);
        stmt.bindDouble(14, entity.getMarket_action_detail_value_min());
        stmt.bindDouble(15, entity.getMarket_action_detail_value_max());
        stmt.bindLong(16, entity.getMarket_action_detail_self_branch() ? 1L: 0L);
 
        String market_action_detail_valid_type = entity.getMarket_action_detail_valid_type();
        if (market_action_detail_valid_type != null) {
            stmt.bindString(17, market_action_detail_valid_type);
        }
 
        Integer market_action_detail_start = entity.getMarket_action_detail_start();
        if (market_action_detail_start != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(18, market_action_detail_start);
        }
 
        String coupon_action_detail_id = entity.getCoupon_action_detail_id();
        if (coupon_action_detail_id != null) {
            stmt.bindString(19, coupon_action_detail_id);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must change together to keep all 19 parameter positions aligned.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MarketActionDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String action_id = entity.getAction_id();
        if (action_id != null) {
            stmt.bindString(2, action_id);
        }
        stmt.bindLong(3, entity.getMarket_action_detail_num());
        stmt.bindLong(4, entity.getMarket_action_detail_amount());
 
        String market_action_detail_type_name = entity.getMarket_action_detail_type_name();
        if (market_action_detail_type_name != null) {
            stmt.bindString(5, market_action_detail_type_name);
        }
 
        String market_action_detail_branch = entity.getMarket_action_detail_branch();
        if (market_action_detail_branch != null) {
            stmt.bindString(6, market_action_detail_branch);
        }
        stmt.bindDouble(7, entity.getMarket_action_detail_value());
        stmt.bindLong(8, entity.getMarket_action_detail_day());
        stmt.bindDouble(9, entity.getMarket_action_detail_grade());
 
        Float market_action_detail_grade_to = entity.getMarket_action_detail_grade_to();
        if (market_action_detail_grade_to != null) {
            stmt.bindDouble(10, market_action_detail_grade_to);
        }
 
        String market_action_detail_effective_date = entity.getMarket_action_detail_effective_date();
        if (market_action_detail_effective_date != null) {
            stmt.bindString(11, market_action_detail_effective_date);
        }
 
        String market_action_detail_date = entity.getMarket_action_detail_date();
        if (market_action_detail_date != null) {
            stmt.bindString(12, market_action_detail_date);
        }
        stmt.bindLong(13, entity.getMarket_action_detail_auto_value() ? 1L: 0L);
        stmt.bindDouble(14, entity.getMarket_action_detail_value_min());
        stmt.bindDouble(15, entity.getMarket_action_detail_value_max());
        stmt.bindLong(16, entity.getMarket_action_detail_self_branch() ? 1L: 0L);
 
        String market_action_detail_valid_type = entity.getMarket_action_detail_valid_type();
        if (market_action_detail_valid_type != null) {
            stmt.bindString(17, market_action_detail_valid_type);
        }
 
        Integer market_action_detail_start = entity.getMarket_action_detail_start();
        if (market_action_detail_start != null) {
            stmt.bindLong(18, market_action_detail_start);
        }
 
        String coupon_action_detail_id = entity.getCoupon_action_detail_id();
        if (coupon_action_detail_id != null) {
            stmt.bindString(19, coupon_action_detail_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a joined row can place
        // them after other columns; the entity's column 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MarketActionDetail readEntity(Cursor cursor, int offset) {
        // Argument order follows Properties ordinals 0 to 18; nullable columns are checked with
        // isNull so SQL NULL becomes a Java null rather than 0.
        MarketActionDetail entity = new MarketActionDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action_id
            cursor.getInt(offset + 2), // market_action_detail_num
            cursor.getInt(offset + 3), // market_action_detail_amount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // market_action_detail_type_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // market_action_detail_branch
            cursor.getDouble(offset + 6), // market_action_detail_value
            cursor.getInt(offset + 7), // market_action_detail_day
            cursor.getFloat(offset + 8), // market_action_detail_grade
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // market_action_detail_grade_to
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // market_action_detail_effective_date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // market_action_detail_date
            cursor.getShort(offset + 12) != 0, // market_action_detail_auto_value
            cursor.getFloat(offset + 13), // market_action_detail_value_min
            cursor.getFloat(offset + 14), // market_action_detail_value_max
            cursor.getShort(offset + 15) != 0, // market_action_detail_self_branch
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // market_action_detail_valid_type
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // market_action_detail_start
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // coupon_action_detail_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MarketActionDetail entity, int offset) {
        // Refills an existing instance with the same column-to-field mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAction_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMarket_action_detail_num(cursor.getInt(offset + 2));
        entity.setMarket_action_detail_amount(cursor.getInt(offset + 3));
        entity.setMarket_action_detail_type_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarket_action_detail_branch(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMarket_action_detail_value(cursor.getDouble(offset + 6));
        entity.setMarket_action_detail_day(cursor.getInt(offset + 7));
        entity.setMarket_action_detail_grade(cursor.getFloat(offset + 8));
        entity.setMarket_action_detail_grade_to(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setMarket_action_detail_effective_date(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMarket_action_detail_date(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMarket_action_detail_auto_value(cursor.getShort(offset + 12) != 0);
        entity.setMarket_action_detail_value_min(cursor.getFloat(offset + 13));
        entity.setMarket_action_detail_value_max(cursor.getFloat(offset + 14));
        entity.setMarket_action_detail_self_branch(cursor.getShort(offset + 15) != 0);
        entity.setMarket_action_detail_valid_type(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The isNull check keeps a NULL start as a null Integer; getInt alone would turn it into
        // 0.
        entity.setMarket_action_detail_start(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCoupon_action_detail_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MarketActionDetail entity, long rowId) {
        // Writes the row id of the new row back into the entity so it now holds its key; for
        // example the first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MarketActionDetail entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MarketActionDetail entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to issue UPDATE statements for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "Market_action_details" to-many relationship of MarketAction. */
    public List<MarketActionDetail> _queryMarketAction_Market_action_details(String action_id) {
        // The lock makes the lazy build happen once even when several threads call this at the
        // same time.
        synchronized (this) {
            if (marketAction_Market_action_detailsQuery == null) {
                QueryBuilder<MarketActionDetail> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 for ACTION_ID; the real value is set on
                // each call below.
                queryBuilder.where(Properties.Action_id.eq(null));
                marketAction_Market_action_detailsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets setParameter change the value here without disturbing a query
        // another thread is running.
        Query<MarketActionDetail> query = marketAction_Market_action_detailsQuery.forCurrentThread();
        query.setParameter(0, action_id);
        // Loads every row whose ACTION_ID equals the argument into entities; an empty list means
        // none matched.
        return query.list();
    }

}
