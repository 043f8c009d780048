/*
 * Maps PosItemGrade objects to and from rows of the POS_ITEM_GRADE SQLite table, which has 29
 * columns, on top of greenDAO's AbstractDao keyed by a Long id. The same column order appears in
 * four places that must agree. Properties lists the columns with ordinals 0–28, createTable
 * declares them, both bindValues methods fill statement slots 1–29, and both readEntity methods
 * read cursor offsets 0–28. Inserts and updates go through bindValues, and loads go through
 * readEntity and readKey. The only mutable state is a lazily built, cached query that finds all
 * grades for one item number.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.PosItemGrade;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "POS_ITEM_GRADE".
*/
public class PosItemGradeDao extends AbstractDao<PosItemGrade, Long> {

    /**
     * Table name used by greenDAO when it builds SQL. createTable and dropTable spell the same
     * name out literally, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "POS_ITEM_GRADE";

    /**
     * Properties of entity PosItemGrade.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column offset that readEntity uses and is one less than
         * the bind slot in bindValues. For example, Item_grade_rate has ordinal 28, reads from
         * offset + 28 and binds to slot 29. Id is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item_num = new Property(1, Long.class, "item_num", false, "ITEM_NUM");
        /**
         * Primitive types such as int, boolean and float mark NOT NULL columns that are always
         * bound and always read. Boxed types such as Long, Float and Boolean mark nullable columns
         * that are skipped when null.
         */
        public final static Property Item_grade_num = new Property(2, int.class, "item_grade_num", false, "ITEM_GRADE_NUM");
        public final static Property Item_grade_code = new Property(3, String.class, "item_grade_code", false, "ITEM_GRADE_CODE");
        public final static Property Item_grade_barcode = new Property(4, String.class, "item_grade_barcode", false, "ITEM_GRADE_BARCODE");
        public final static Property Item_grade_name = new Property(5, String.class, "item_grade_name", false, "ITEM_GRADE_NAME");
        /**
         * Java booleans are stored as INTEGER 1 or 0 and read back as true for any nonzero value.
         */
        public final static Property Item_grade_discounted = new Property(6, boolean.class, "item_grade_discounted", false, "ITEM_GRADE_DISCOUNTED");
        public final static Property Item_grade_pinyin = new Property(7, String.class, "item_grade_pinyin", false, "ITEM_GRADE_PINYIN");
        /**
         * Branch prices are primitive floats, so they can never be null; an unset value is stored
         * as 0.0.
         */
        public final static Property Branch_grade_regular_price = new Property(8, float.class, "branch_grade_regular_price", false, "BRANCH_GRADE_REGULAR_PRICE");
        public final static Property Branch_grade_level2_price = new Property(9, float.class, "branch_grade_level2_price", false, "BRANCH_GRADE_LEVEL2_PRICE");
        public final static Property Branch_grade_level3_price = new Property(10, float.class, "branch_grade_level3_price", false, "BRANCH_GRADE_LEVEL3_PRICE");
        public final static Property Branch_grade_level4_price = new Property(11, float.class, "branch_grade_level4_price", false, "BRANCH_GRADE_LEVEL4_PRICE");
        /**
         * Item grade prices are boxed Floats, so a missing price is kept as SQL NULL and read back
         * as null rather than 0.
         */
        public final static Property Item_grade_regular_price = new Property(12, Float.class, "item_grade_regular_price", false, "ITEM_GRADE_REGULAR_PRICE");
        public final static Property Item_grade_level2_price = new Property(13, Float.class, "item_grade_level2_price", false, "ITEM_GRADE_LEVEL2_PRICE");
        public final static Property Item_grade_level3_price = new Property(14, Float.class, "item_grade_level3_price", false, "ITEM_GRADE_LEVEL3_PRICE");
        public final static Property Item_grade_level4_price = new Property(15, Float.class, "item_grade_level4_price", false, "ITEM_GRADE_LEVEL4_PRICE");
        public final static Property Item_grade_max_price = new Property(16, Float.class, "item_grade_max_price", false, "ITEM_GRADE_MAX_PRICE");
        public final static Property Item_grade_min_price = new Property(17, Float.class, "item_grade_min_price", false, "ITEM_GRADE_MIN_PRICE");
        public final static Property Item_grade_sale_cease_flag = new Property(18, boolean.class, "item_grade_sale_cease_flag", false, "ITEM_GRADE_SALE_CEASE_FLAG");
        public final static Property Item_grade_type = new Property(19, int.class, "item_grade_type", false, "ITEM_GRADE_TYPE");
        /**
         * Nullable Boolean, so three states survive a round trip: true is 1, false is 0 and null
         * is NULL.
         */
        public final static Property Pos_item_selected = new Property(20, Boolean.class, "pos_item_selected", false, "POS_ITEM_SELECTED");
        public final static Property Item_grade_change_price_flag = new Property(21, Boolean.class, "item_grade_change_price_flag", false, "ITEM_GRADE_CHANGE_PRICE_FLAG");
        public final static Property Item_grade_point_actived = new Property(22, Boolean.class, "item_grade_point_actived", false, "ITEM_GRADE_POINT_ACTIVED");
        public final static Property Item_grade_package_actived = new Property(23, Boolean.class, "item_grade_package_actived", false, "ITEM_GRADE_PACKAGE_ACTIVED");
        public final static Property Item_grade_spec = new Property(24, String.class, "item_grade_spec", false, "ITEM_GRADE_SPEC");
        public final static Property Item_grade_unit = new Property(25, String.class, "item_grade_unit", false, "ITEM_GRADE_UNIT");
        public final static Property Item_grade_weight_flag = new Property(26, Boolean.class, "item_grade_weight_flag", false, "ITEM_GRADE_WEIGHT_FLAG");
        public final static Property Item_grade_default = new Property(27, Boolean.class, "item_grade_default", false, "ITEM_GRADE_DEFAULT");
        public final static Property Item_grade_rate = new Property(28, Float.class, "item_grade_rate", false, "ITEM_GRADE_RATE");
    }

    /**
     * Cached compiled query for _queryPosItem_Pos_item_grade_list. It stays null until the first
     * call builds it and is then reused for every item number.
     */
    private Query<PosItemGrade> posItem_Pos_item_grade_listQuery;

    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public PosItemGradeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to a DaoSession, which AbstractDao keeps for session-level features.
     */
    public PosItemGradeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the bind and read indexes. A new
        // column has to be added in the same position in all of them. NOT NULL columns correspond
        // to primitive fields, and "_id" is an autoincrementing INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"POS_ITEM_GRADE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_NUM\" INTEGER," + // 1: item_num
                "\"ITEM_GRADE_NUM\" INTEGER NOT NULL ," + // 2: item_grade_num
                "\"ITEM_GRADE_CODE\" TEXT," + // 3: item_grade_code
                "\"ITEM_GRADE_BARCODE\" TEXT," + // 4: item_grade_barcode
                "\"ITEM_GRADE_NAME\" TEXT," + // 5: item_grade_name
                "\"ITEM_GRADE_DISCOUNTED\" INTEGER NOT NULL ," + // 6: item_grade_discounted
                "\"ITEM_GRADE_PINYIN\" TEXT," + // 7: item_grade_pinyin
                "\"BRANCH_GRADE_REGULAR_PRICE\" REAL NOT NULL ," + // 8: branch_grade_regular_price
                "\"BRANCH_GRADE_LEVEL2_PRICE\" REAL NOT NULL ," + // 9: branch_grade_level2_price
                "\"BRANCH_GRADE_LEVEL3_PRICE\" REAL NOT NULL ," + // 10: branch_grade_level3_price
                "\"BRANCH_GRADE_LEVEL4_PRICE\" REAL NOT NULL ," + // 11: branch_grade_level4_price
                "\"ITEM_GRADE_REGULAR_PRICE\" REAL," + // 12: item_grade_regular_price
                "\"ITEM_GRADE_LEVEL2_PRICE\" REAL," + // 13: item_grade_level2_price
                "\"ITEM_GRADE_LEVEL3_PRICE\" REAL," + // 14: item_grade_level3_price
                "\"ITEM_GRADE_LEVEL4_PRICE\" REAL," + // 15: item_grade_level4_price
                "\"ITEM_GRADE_MAX_PRICE\" REAL," + // 16: item_grade_max_price
                "\"ITEM_GRADE_MIN_PRICE\" REAL," + // 17: item_grade_min_price
                "\"ITEM_GRADE_SALE_CEASE_FLAG\" INTEGER NOT NULL ," + // 18: item_grade_sale_cease_flag
                "\"ITEM_GRADE_TYPE\" INTEGER NOT NULL ," + // 19: item_grade_type
                "\"POS_ITEM_SELECTED\" INTEGER," + // 20: pos_item_selected
                "\"ITEM_GRADE_CHANGE_PRICE_FLAG\" INTEGER," + // 21: item_grade_change_price_flag
                "\"ITEM_GRADE_POINT_ACTIVED\" INTEGER," + // 22: item_grade_point_actived
                "\"ITEM_GRADE_PACKAGE_ACTIVED\" INTEGER," + // 23: item_grade_package_actived
                "\"ITEM_GRADE_SPEC\" TEXT," + // 24: item_grade_spec
                "\"ITEM_GRADE_UNIT\" TEXT," + // 25: item_grade_unit
                "\"ITEM_GRADE_WEIGHT_FLAG\" INTEGER," + // 26: item_grade_weight_flag
                "\"ITEM_GRADE_DEFAULT\" INTEGER," + // 27: item_grade_default
                "\"ITEM_GRADE_RATE\" REAL);"); // 28: item_grade_rate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent; with true, the
        // drop is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POS_ITEM_GRADE\"";
        db.execSQL(sql);
    }

    /**
     * Binding used with greenDAO's Database abstraction. It must stay identical to the
     * SQLiteStatement version below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PosItemGrade entity) {
        // Clearing is required because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value in that slot; after clearing, a
        // skipped slot is NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL. On insert, SQLite then assigns a new rowid to the INTEGER
        // PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long item_num = entity.getItem_num();
        if (item_num != null) {
            stmt.bindLong(2, item_num);
        }
        // item_grade_num is a primitive int, so it is bound on every call without a null check.
        stmt.bindLong(3, entity.getItem_grade_num());
 
        String item_grade_code = entity.getItem_grade_code();
        if (item_grade_code != null) {
            stmt.bindString(4, item_grade_code);
        }
 
        String item_grade_barcode = entity.getItem_grade_barcode();
        if (item_grade_barcode != null) {
            stmt.bindString(5, item_grade_barcode);
        }
 
        String item_grade_name = entity.getItem_grade_name();
        if (item_grade_name != null) {
            stmt.bindString(6, item_grade_name);
        }
        // Converts the boolean to 1L or 0L, because SQLite has no boolean type.
        stmt.bindLong(7, entity.getItem_grade_discounted() ? 1L: 0L);
 
        String item_grade_pinyin = entity.getItem_grade_pinyin();
        if (item_grade_pinyin != null) {
            stmt.bindString(8, item_grade_pinyin);
        }
        // Each float is widened to double for bindDouble. For example, 9.9f is stored as about
        // 9.8999996185, and getFloat later narrows it back to 9.9f.
        stmt.bindDouble(9, entity.getBranch_grade_regular_price());
        stmt.bindDouble(10, entity.getBranch_grade_level2_price());
        stmt.bindDouble(11, entity.getBranch_grade_level3_price());
        stmt.bindDouble(12, entity.getBranch_grade_level4_price());
 
        // A non-null Float is unboxed and widened to double. A null one leaves slot 13 NULL, which
        // keeps "no price" distinct from a price of 0.
        Float item_grade_regular_price = entity.getItem_grade_regular_price();
        if (item_grade_regular_price != null) {
            stmt.bindDouble(13, item_grade_regular_price);
        }
 
        Float item_grade_level2_price = entity.getItem_grade_level2_price();
        if (item_grade_level2_price != null) {
            stmt.bindDouble(14, item_grade_level2_price);
        }
 
        Float item_grade_level3_price = entity.getItem_grade_level3_price();
        if (item_grade_level3_price != null) {
            stmt.bindDouble(15, item_grade_level3_price);
        }
 
        Float item_grade_level4_price = entity.getItem_grade_level4_price();
        if (item_grade_level4_price != null) {
            stmt.bindDouble(16, item_grade_level4_price);
        }
 
        Float item_grade_max_price = entity.getItem_grade_max_price();
        if (item_grade_max_price != null) {
            stmt.bindDouble(17, item_grade_max_price);
        }
 
        Float item_grade_min_price = entity.getItem_grade_min_price();
        if (item_grade_min_price != null) {
            stmt.bindDouble(18, item_grade_min_price);
        }
        // Primitive flag, always written as 1 or 0 to match its NOT NULL column.
        stmt.bindLong(19, entity.getItem_grade_sale_cease_flag() ? 1L: 0L);
        // The int type is widened to long and is always bound, matching its NOT NULL column.
        stmt.bindLong(20, entity.getItem_grade_type());
 
        Boolean pos_item_selected = entity.getPos_item_selected();
        if (pos_item_selected != null) {
            // Only a non-null Boolean is unboxed. Null stays NULL in the table, so false and
            // unknown remain different values.
            stmt.bindLong(21, pos_item_selected ? 1L: 0L);
        }
 
        Boolean item_grade_change_price_flag = entity.getItem_grade_change_price_flag();
        if (item_grade_change_price_flag != null) {
            stmt.bindLong(22, item_grade_change_price_flag ? 1L: 0L);
        }
 
        Boolean item_grade_point_actived = entity.getItem_grade_point_actived();
        if (item_grade_point_actived != null) {
            stmt.bindLong(23, item_grade_point_actived ? 1L: 0L);
        }
 
        Boolean item_grade_package_actived = entity.getItem_grade_package_actived();
        if (item_grade_package_actived != null) {
            stmt.bindLong(24, item_grade_package_actived ? 1L: 0L);
        }
 
        String item_grade_spec = entity.getItem_grade_spec();
        if (item_grade_spec != null) {
            stmt.bindString(25, item_grade_spec);
        }
 
        String item_grade_unit = entity.getItem_grade_unit();
        if (item_grade_unit != null) {
            stmt.bindString(26, item_grade_unit);
        }
 
        Boolean item_grade_weight_flag = entity.getItem_grade_weight_flag();
        if (item_grade_weight_flag != null) {
            stmt.bindLong(27, item_grade_weight_flag ? 1L: 0L);
        }
 
        Boolean item_grade_default = entity.getItem_grade_default();
        if (item_grade_default != null) {
            stmt.bindLong(28, item_grade_default ? 1L: 0L);
        }
 
        Float item_grade_rate = entity.getItem_grade_rate();
        if (item_grade_rate != null) {
            // Slot 29 is the last column. Its number is one more than the Item_grade_rate ordinal,
            // 28.
            stmt.bindDouble(29, item_grade_rate);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * Any change to one overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PosItemGrade entity) {
        // Clears the slots for the same reason as above: slots for null fields are skipped and
        // must not carry values from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long item_num = entity.getItem_num();
        if (item_num != null) {
            stmt.bindLong(2, item_num);
        }
        // Primitive int, always bound, so it can never be NULL in the table.
        stmt.bindLong(3, entity.getItem_grade_num());
 
        String item_grade_code = entity.getItem_grade_code();
        if (item_grade_code != null) {
            stmt.bindString(4, item_grade_code);
        }
 
        String item_grade_barcode = entity.getItem_grade_barcode();
        if (item_grade_barcode != null) {
            stmt.bindString(5, item_grade_barcode);
        }
 
        String item_grade_name = entity.getItem_grade_name();
        if (item_grade_name != null) {
            stmt.bindString(6, item_grade_name);
        }
        stmt.bindLong(7, entity.getItem_grade_discounted() ? 1L: 0L);
 
        String item_grade_pinyin = entity.getItem_grade_pinyin();
        if (item_grade_pinyin != null) {
            stmt.bindString(8, item_grade_pinyin);
        }
        stmt.bindDouble(9, entity.getBranch_grade_regular_price());
        stmt.bindDouble(10, entity.getBranch_grade_level2_price());
        stmt.bindDouble(11, entity.getBranch_grade_level3_price());
        stmt.bindDouble(12, entity.getBranch_grade_level4_price());
 
        Float item_grade_regular_price = entity.getItem_grade_regular_price();
        if (item_grade_regular_price != null) {
            stmt.bindDouble(13, item_grade_regular_price);
        }
 
        Float item_grade_level2_price = entity.getItem_grade_level2_price();
        if (item_grade_level2_price != null) {
            stmt.bindDouble(14, item_grade_level2_price);
        }
 
        Float item_grade_level3_price = entity.getItem_grade_level3_price();
        if (item_grade_level3_price != null) {
            stmt.bindDouble(15, item_grade_level3_price);
        }
 
        Float item_grade_level4_price = entity.getItem_grade_level4_price();
        if (item_grade_level4_price != null) {
            stmt.bindDouble(16, item_grade_level4_price);
        }
 
        Float item_grade_max_price = entity.getItem_grade_max_price();
        if (item_grade_max_price != null) {
            stmt.bindDouble(17, item_grade_max_price);
        }
 
        Float item_grade_min_price = entity.getItem_grade_min_price();
        if (item_grade_min_price != null) {
            stmt.bindDouble(18, item_grade_min_price);
        }
        // Primitive boolean, always written as 1 or 0.
        stmt.bindLong(19, entity.getItem_grade_sale_cease_flag() ? 1L: 0L);
        stmt.bindLong(20, entity.getItem_grade_type());
 
        Boolean pos_item_selected = entity.getPos_item_selected();
        if (pos_item_selected != null) {
            stmt.bindLong(21, pos_item_selected ? 1L: 0L);
        }
 
        Boolean item_grade_change_price_flag = entity.getItem_grade_change_price_flag();
        if (item_grade_change_price_flag != null) {
            stmt.bindLong(22, item_grade_change_price_flag ? 1L: 0L);
        }
 
        Boolean item_grade_point_actived = entity.getItem_grade_point_actived();
        if (item_grade_point_actived != null) {
            stmt.bindLong(23, item_grade_point_actived ? 1L: 0L);
        }
 
        Boolean item_grade_package_actived = entity.getItem_grade_package_actived();
        if (item_grade_package_actived != null) {
            stmt.bindLong(24, item_grade_package_actived ? 1L: 0L);
        }
 
        String item_grade_spec = entity.getItem_grade_spec();
        if (item_grade_spec != null) {
            stmt.bindString(25, item_grade_spec);
        }
 
        String item_grade_unit = entity.getItem_grade_unit();
        if (item_grade_unit != null) {
            stmt.bindString(26, item_grade_unit);
        }
 
        Boolean item_grade_weight_flag = entity.getItem_grade_weight_flag();
        if (item_grade_weight_flag != null) {
            stmt.bindLong(27, item_grade_weight_flag ? 1L: 0L);
        }
 
        Boolean item_grade_default = entity.getItem_grade_default();
        if (item_grade_default != null) {
            stmt.bindLong(28, item_grade_default ? 1L: 0L);
        }
 
        Float item_grade_rate = entity.getItem_grade_rate();
        if (item_grade_rate != null) {
            // Last slot, 29. The bind order matches the column order in createTable.
            stmt.bindDouble(29, item_grade_rate);
        }
    }

    /**
     * Extracts only the primary key from a row whose entity columns start at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id. Otherwise it returns the long value in the first entity
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PosItemGrade readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. offset lets the entity's columns start later
        // in a wider cursor; with offset 5, the id comes from index 5 and item_grade_rate from
        // index 33. Nullable columns check isNull first so that NULL becomes a Java null. NOT NULL
        // columns are read directly into primitives. Flags become true for any nonzero short.
        PosItemGrade entity = new PosItemGrade(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // item_num
            cursor.getInt(offset + 2), // item_grade_num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // item_grade_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // item_grade_barcode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // item_grade_name
            cursor.getShort(offset + 6) != 0, // item_grade_discounted
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // item_grade_pinyin
            cursor.getFloat(offset + 8), // branch_grade_regular_price
            cursor.getFloat(offset + 9), // branch_grade_level2_price
            cursor.getFloat(offset + 10), // branch_grade_level3_price
            cursor.getFloat(offset + 11), // branch_grade_level4_price
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // item_grade_regular_price
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // item_grade_level2_price
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // item_grade_level3_price
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // item_grade_level4_price
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // item_grade_max_price
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // item_grade_min_price
            cursor.getShort(offset + 18) != 0, // item_grade_sale_cease_flag
            cursor.getInt(offset + 19), // item_grade_type
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // pos_item_selected
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // item_grade_change_price_flag
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // item_grade_point_actived
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // item_grade_package_actived
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // item_grade_spec
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // item_grade_unit
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // item_grade_weight_flag
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // item_grade_default
            cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28) // item_grade_rate
        );
        // Returns a new instance filled from the row. Unlike the overload below, it does not
        // modify any existing object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PosItemGrade entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the same column order
        // and with the same null handling as the constructor form. This lets an already-loaded
        // object be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_num(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // NOT NULL column, read straight into the primitive int setter without an isNull check.
        entity.setItem_grade_num(cursor.getInt(offset + 2));
        entity.setItem_grade_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItem_grade_barcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItem_grade_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value counts as true, so 1 and 2 both read as true and only 0 reads
        // as false.
        entity.setItem_grade_discounted(cursor.getShort(offset + 6) != 0);
        entity.setItem_grade_pinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Branch prices are NOT NULL and go straight into primitive float setters.
        entity.setBranch_grade_regular_price(cursor.getFloat(offset + 8));
        entity.setBranch_grade_level2_price(cursor.getFloat(offset + 9));
        entity.setBranch_grade_level3_price(cursor.getFloat(offset + 10));
        entity.setBranch_grade_level4_price(cursor.getFloat(offset + 11));
        // NULL becomes a null Float, which keeps "no price" apart from a price of 0.
        entity.setItem_grade_regular_price(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setItem_grade_level2_price(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setItem_grade_level3_price(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setItem_grade_level4_price(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setItem_grade_max_price(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setItem_grade_min_price(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setItem_grade_sale_cease_flag(cursor.getShort(offset + 18) != 0);
        entity.setItem_grade_type(cursor.getInt(offset + 19));
        // NULL becomes a null Boolean; otherwise the value is true for any nonzero value and false
        // for 0.
        entity.setPos_item_selected(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setItem_grade_change_price_flag(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setItem_grade_point_actived(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setItem_grade_package_actived(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setItem_grade_spec(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setItem_grade_unit(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setItem_grade_weight_flag(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setItem_grade_default(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        // Last column, offset + 28, which matches the Item_grade_rate ordinal.
        entity.setItem_grade_rate(cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PosItemGrade entity, long rowId) {
        // Writes the rowid SQLite assigned on insert back into the entity. Later updates and
        // deletes then find the row by this id, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PosItemGrade entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PosItemGrade entity) {
        // Requires a non-null entity. A null id means the entity has not been inserted yet or was
        // never given a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity through bindValues.
        return true;
    }
    
    /** Internal query to resolve the "pos_item_grade_list" to-many relationship of PosItem. */
    public List<PosItemGrade> _queryPosItem_Pos_item_grade_list(Long item_num) {
        // Locks only around the lazy build, so two threads calling at the same moment cannot both
        // create the cached query. Later calls pass the null check and skip the build.
        synchronized (this) {
            if (posItem_Pos_item_grade_listQuery == null) {
                QueryBuilder<PosItemGrade> queryBuilder = queryBuilder();
                // Builds a query filtering on ITEM_NUM. The null here only reserves parameter 0,
                // which is replaced by item_num on each call.
                queryBuilder.where(Properties.Item_num.eq(null));
                posItem_Pos_item_grade_listQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance that belongs to the calling thread. The
        // setParameter call below therefore cannot change a query another thread is running.
        Query<PosItemGrade> query = posItem_Pos_item_grade_listQuery.forCurrentThread();
        // Parameter 0 is the ITEM_NUM placeholder set up by eq above. Only rows whose ITEM_NUM
        // equals this value are returned.
        query.setParameter(0, item_num);
        // Runs the query and loads every matching row through readEntity into a list, which is
        // empty when nothing matches.
        return query.list();
    }

}
