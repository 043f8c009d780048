/*
 * Maps VipLevelPointRule objects to rows of the VIP_LEVEL_POINT_RULE SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id stored in the _id column. createTable and
 * dropTable manage the schema. bindValues copies an entity's fields into a prepared insert or
 * update statement by 1-based parameter position. readEntity rebuilds entities from a cursor at
 * 0-based column offsets, and updateKeyAfterInsert writes the new row id back into the entity. The
 * column order in Properties, the CREATE TABLE text, both bindValues overloads and both readEntity
 * overloads must stay in step, or values land in the wrong columns.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.VipLevelPointRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIP_LEVEL_POINT_RULE".
*/
public class VipLevelPointRuleDao extends AbstractDao<VipLevelPointRule, Long> {

    public static final String TABLENAME = "VIP_LEVEL_POINT_RULE";

    /**
     * Properties of entity VipLevelPointRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to "_id"; it is a boxed Long so that null can mean
         * the entity has no row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive type here pairs with a NOT NULL column, so this value is always bound and
         * always read without a null check.
         */
        public final static Property Rule_id = new Property(1, long.class, "rule_id", false, "RULE_ID");
        public final static Property Rule_name = new Property(2, String.class, "rule_name", false, "RULE_NAME");
        public final static Property Rule_creator = new Property(3, String.class, "rule_creator", false, "RULE_CREATOR");
        public final static Property Rule_create_time = new Property(4, String.class, "rule_create_time", false, "RULE_CREATE_TIME");
        public final static Property Rule_type = new Property(5, String.class, "rule_type", false, "RULE_TYPE");
        /**
         * The float is held in a REAL column and read back with getFloat.
         */
        public final static Property Rule_money = new Property(6, float.class, "rule_money", false, "RULE_MONEY");
        public final static Property Rule_value = new Property(7, int.class, "rule_value", false, "RULE_VALUE");
        /**
         * The boolean is held as an INTEGER 0 or 1, since SQLite has no boolean type.
         */
        public final static Property Discount_item_no_point = new Property(8, boolean.class, "discount_item_no_point", false, "DISCOUNT_ITEM_NO_POINT");
        public final static Property Point_category_params_json = new Property(9, String.class, "point_category_params_json", false, "POINT_CATEGORY_PARAMS_JSON");
    }


    public VipLevelPointRuleDao(DaoConfig config) {
        super(config);
    }
    
    public VipLevelPointRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives "CREATE TABLE IF NOT EXISTS ...", so a repeated call on an existing
        // database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so inserting with a null
        // id lets SQLite assign the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_LEVEL_POINT_RULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RULE_ID\" INTEGER NOT NULL ," + // 1: rule_id
                "\"RULE_NAME\" TEXT," + // 2: rule_name
                "\"RULE_CREATOR\" TEXT," + // 3: rule_creator
                "\"RULE_CREATE_TIME\" TEXT," + // 4: rule_create_time
                "\"RULE_TYPE\" TEXT," + // 5: rule_type
                "\"RULE_MONEY\" REAL NOT NULL ," + // 6: rule_money
                "\"RULE_VALUE\" INTEGER NOT NULL ," + // 7: rule_value
                "\"DISCOUNT_ITEM_NO_POINT\" INTEGER NOT NULL ," + // 8: discount_item_no_point
                "\"POINT_CATEGORY_PARAMS_JSON\" TEXT);"); // 9: point_category_params_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "VIP_LEVEL_POINT_RULE", which
        // does not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_LEVEL_POINT_RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipLevelPointRule entity) {
        // Statements are reused, and null fields below are simply not bound; clearing first makes
        // every skipped parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each parameter index is the property ordinal plus one, e.g. rule_id has ordinal 1 and
        // binds to parameter 2.
        stmt.bindLong(2, entity.getRule_id());
 
        String rule_name = entity.getRule_name();
        if (rule_name != null) {
            stmt.bindString(3, rule_name);
        }
 
        String rule_creator = entity.getRule_creator();
        if (rule_creator != null) {
            stmt.bindString(4, rule_creator);
        }
 
        String rule_create_time = entity.getRule_create_time();
        if (rule_create_time != null) {
            stmt.bindString(5, rule_create_time);
        }
 
        String rule_type = entity.getRule_type();
        if (rule_type != null) {
            stmt.bindString(6, rule_type);
        }
        stmt.bindDouble(7, entity.getRule_money());
        stmt.bindLong(8, entity.getRule_value());
        // For example, true binds 1 and false binds 0, matching the NOT NULL INTEGER column.
        stmt.bindLong(9, entity.getDiscount_item_no_point() ? 1L: 0L);
 
        String point_category_params_json = entity.getPoint_category_params_json();
        if (point_category_params_json != null) {
            stmt.bindString(10, point_category_params_json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipLevelPointRule entity) {
        // Same bindings as the DatabaseStatement overload, for Android's native SQLiteStatement;
        // both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRule_id());
 
        String rule_name = entity.getRule_name();
        if (rule_name != null) {
            stmt.bindString(3, rule_name);
        }
 
        String rule_creator = entity.getRule_creator();
        if (rule_creator != null) {
            stmt.bindString(4, rule_creator);
        }
 
        String rule_create_time = entity.getRule_create_time();
        if (rule_create_time != null) {
            stmt.bindString(5, rule_create_time);
        }
 
        String rule_type = entity.getRule_type();
        if (rule_type != null) {
            stmt.bindString(6, rule_type);
        }
        stmt.bindDouble(7, entity.getRule_money());
        stmt.bindLong(8, entity.getRule_value());
        stmt.bindLong(9, entity.getDiscount_item_no_point() ? 1L: 0L);
 
        String point_category_params_json = entity.getPoint_category_params_json();
        if (point_category_params_json != null) {
            stmt.bindString(10, point_category_params_json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets this table's columns start partway into a wider cursor; the key is always
        // the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VipLevelPointRule readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull; the primitive ones are read directly
        // because the schema declares them NOT NULL.
        VipLevelPointRule entity = new VipLevelPointRule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // rule_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rule_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rule_creator
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rule_create_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rule_type
            cursor.getFloat(offset + 6), // rule_money
            cursor.getInt(offset + 7), // rule_value
            cursor.getShort(offset + 8) != 0, // discount_item_no_point
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // point_category_params_json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipLevelPointRule entity, int offset) {
        // Fills an existing entity in place instead of allocating one, using the same column
        // offsets as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRule_id(cursor.getLong(offset + 1));
        entity.setRule_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRule_creator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRule_create_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRule_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRule_money(cursor.getFloat(offset + 6));
        entity.setRule_value(cursor.getInt(offset + 7));
        entity.setDiscount_item_no_point(cursor.getShort(offset + 8) != 0);
        entity.setPoint_category_params_json(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VipLevelPointRule entity, long rowId) {
        // With _id as the rowid alias, the rowId from the insert equals the primary key, so the
        // entity can be found by id from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VipLevelPointRule entity) {
        // A null entity yields a null key rather than an exception; hasKey below, by contrast,
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VipLevelPointRule entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity.
        return true;
    }
    
}
