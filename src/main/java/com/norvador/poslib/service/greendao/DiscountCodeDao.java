/*
 * Stores DiscountCode entities in the SQLite table DISCOUNT_CODE and loads them back, using
 * greenDAO's AbstractDao and keyed by the text discount code number. createTable and dropTable
 * manage the schema. The two bindValues overloads write an entity into a prepared statement's
 * 1-based parameters, and readKey and the two readEntity methods read the row back from 0-based
 * cursor columns counted from an offset. The two list fields are kept as TEXT through the
 * converter instances this DAO holds. The Properties ordinals, the CREATE TABLE column order, the
 * bind indices and the cursor offsets must therefore all stay in step: column n is read at
 * offset+n and bound at parameter n+1.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.DiscountCodeDetails;
import com.norvador.poslib.utils.DiscountCodeDetailsConverter;
import com.norvador.poslib.utils.InterConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DISCOUNT_CODE".
*/
public class DiscountCodeDao extends AbstractDao<DiscountCode, String> {

    /**
     * The SQL in createTable and dropTable writes the table name out literally rather than using
     * this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "DISCOUNT_CODE";

    /**
     * Properties of entity DiscountCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. Only this property has the primary
         * key flag set, and it is read at offset+0 and bound at parameter 1.
         */
        public final static Property Discount_code_no = new Property(0, String.class, "discount_code_no", true, "DISCOUNT_CODE_NO");
        public final static Property Discount_code_name = new Property(1, String.class, "discount_code_name", false, "DISCOUNT_CODE_NAME");
        public final static Property Discount_code_barcode = new Property(2, String.class, "discount_code_barcode", false, "DISCOUNT_CODE_BARCODE");
        /**
         * A primitive int column, declared NOT NULL in the schema. Every row therefore holds a
         * value, and for example ordinal 3 is read with getInt(offset+3) and bound at parameter 4.
         */
        public final static Property Branch_num = new Property(3, int.class, "branch_num", false, "BRANCH_NUM");
        public final static Property Discount_code_date_from = new Property(4, String.class, "discount_code_date_from", false, "DISCOUNT_CODE_DATE_FROM");
        public final static Property Discount_code_date_to = new Property(5, String.class, "discount_code_date_to", false, "DISCOUNT_CODE_DATE_TO");
        public final static Property Discount_code_time_from = new Property(6, String.class, "discount_code_time_from", false, "DISCOUNT_CODE_TIME_FROM");
        public final static Property Discount_code_time_to = new Property(7, String.class, "discount_code_time_to", false, "DISCOUNT_CODE_TIME_TO");
        /**
         * The entity's boolean is stored as an INTEGER: true is written as 1 and false as 0.
         */
        public final static Property Discount_code_status = new Property(8, boolean.class, "discount_code_status", false, "DISCOUNT_CODE_STATUS");
        public final static Property Discount_code_create_time = new Property(9, String.class, "discount_code_create_time", false, "DISCOUNT_CODE_CREATE_TIME");
        public final static Property Discount_code_last_edit_time = new Property(10, String.class, "discount_code_last_edit_time", false, "DISCOUNT_CODE_LAST_EDIT_TIME");
        public final static Property Discount_code_creator = new Property(11, String.class, "discount_code_creator", false, "DISCOUNT_CODE_CREATOR");
        /**
         * A float property kept in a REAL column. It is widened to double when bound and narrowed
         * back with getFloat when read.
         */
        public final static Property Discount_code_discount = new Property(12, float.class, "discount_code_discount", false, "DISCOUNT_CODE_DISCOUNT");
        public final static Property Discount_code_discount_type = new Property(13, String.class, "discount_code_discount_type", false, "DISCOUNT_CODE_DISCOUNT_TYPE");
        public final static Property Discount_code_type = new Property(14, String.class, "discount_code_type", false, "DISCOUNT_CODE_TYPE");
        public final static Property Discount_code_assigned_type = new Property(15, String.class, "discount_code_assigned_type", false, "DISCOUNT_CODE_ASSIGNED_TYPE");
        public final static Property Discount_code_assigned_category = new Property(16, String.class, "discount_code_assigned_category", false, "DISCOUNT_CODE_ASSIGNED_CATEGORY");
        public final static Property Discount_code_last_editor = new Property(17, String.class, "discount_code_last_editor", false, "DISCOUNT_CODE_LAST_EDITOR");
        /**
         * Declared with String.class because the column holds TEXT, even though the entity field
         * is a List of Integer that is turned into a string by branch_numsConverter.
         */
        public final static Property Branch_nums = new Property(18, String.class, "branch_nums", false, "BRANCH_NUMS");
        /**
         * Also a TEXT column. It holds the entity's List of DiscountCodeDetails after conversion
         * by discount_code_detailsConverter.
         */
        public final static Property Discount_code_details = new Property(19, String.class, "discount_code_details", false, "DISCOUNT_CODE_DETAILS");
    }

    /**
     * This converter is used when binding and again when reading, so text written by bindValues is
     * parsed back by the same object in readEntity.
     */
    private final InterConverter branch_numsConverter = new InterConverter();
    /**
     * Turns the details list into the TEXT stored in column 19 and back again. Both directions
     * must agree for a row to survive a save and load.
     */
    private final DiscountCodeDetailsConverter discount_code_detailsConverter = new DiscountCodeDetailsConverter();

    /**
     * Both constructors only pass their arguments on to AbstractDao, which takes the database and
     * the column metadata from the DaoConfig.
     */
    public DiscountCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also hands the DaoSession to the base class.
     */
    public DiscountCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS" and does nothing
        // when the table is already there. With false, creating a table that already exists fails
        // in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in Properties ordinal order. The primitive fields (branch_num,
        // status, discount) are NOT NULL, while all TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOUNT_CODE\" (" +
                "\"DISCOUNT_CODE_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: discount_code_no
                "\"DISCOUNT_CODE_NAME\" TEXT," + // 1: discount_code_name
                "\"DISCOUNT_CODE_BARCODE\" TEXT," + // 2: discount_code_barcode
                "\"BRANCH_NUM\" INTEGER NOT NULL ," + // 3: branch_num
                "\"DISCOUNT_CODE_DATE_FROM\" TEXT," + // 4: discount_code_date_from
                "\"DISCOUNT_CODE_DATE_TO\" TEXT," + // 5: discount_code_date_to
                "\"DISCOUNT_CODE_TIME_FROM\" TEXT," + // 6: discount_code_time_from
                "\"DISCOUNT_CODE_TIME_TO\" TEXT," + // 7: discount_code_time_to
                "\"DISCOUNT_CODE_STATUS\" INTEGER NOT NULL ," + // 8: discount_code_status
                "\"DISCOUNT_CODE_CREATE_TIME\" TEXT," + // 9: discount_code_create_time
                "\"DISCOUNT_CODE_LAST_EDIT_TIME\" TEXT," + // 10: discount_code_last_edit_time
                "\"DISCOUNT_CODE_CREATOR\" TEXT," + // 11: discount_code_creator
                "\"DISCOUNT_CODE_DISCOUNT\" REAL NOT NULL ," + // 12: discount_code_discount
                "\"DISCOUNT_CODE_DISCOUNT_TYPE\" TEXT," + // 13: discount_code_discount_type
                "\"DISCOUNT_CODE_TYPE\" TEXT," + // 14: discount_code_type
                "\"DISCOUNT_CODE_ASSIGNED_TYPE\" TEXT," + // 15: discount_code_assigned_type
                "\"DISCOUNT_CODE_ASSIGNED_CATEGORY\" TEXT," + // 16: discount_code_assigned_category
                "\"DISCOUNT_CODE_LAST_EDITOR\" TEXT," + // 17: discount_code_last_editor
                "\"BRANCH_NUMS\" TEXT," + // 18: branch_nums
                "\"DISCOUNT_CODE_DETAILS\" TEXT);"); // 19: discount_code_details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "DISCOUNT_CODE", which does not
        // fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOUNT_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiscountCode entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes each skipped parameter NULL instead of leaving behind the
        // previous entity's value.
        stmt.clearBindings();
 
        // The key has no fallback. If it is null, parameter 1 stays NULL, and the NOT NULL primary
        // key column rejects the insert, so callers must set the number before saving.
        String discount_code_no = entity.getDiscount_code_no();
        if (discount_code_no != null) {
            stmt.bindString(1, discount_code_no);
        }
 
        String discount_code_name = entity.getDiscount_code_name();
        if (discount_code_name != null) {
            stmt.bindString(2, discount_code_name);
        }
 
        String discount_code_barcode = entity.getDiscount_code_barcode();
        if (discount_code_barcode != null) {
            stmt.bindString(3, discount_code_barcode);
        }
        // Primitive fields need no null check and are always bound.
        stmt.bindLong(4, entity.getBranch_num());
 
        String discount_code_date_from = entity.getDiscount_code_date_from();
        if (discount_code_date_from != null) {
            stmt.bindString(5, discount_code_date_from);
        }
 
        String discount_code_date_to = entity.getDiscount_code_date_to();
        if (discount_code_date_to != null) {
            stmt.bindString(6, discount_code_date_to);
        }
 
        String discount_code_time_from = entity.getDiscount_code_time_from();
        if (discount_code_time_from != null) {
            stmt.bindString(7, discount_code_time_from);
        }
 
        String discount_code_time_to = entity.getDiscount_code_time_to();
        if (discount_code_time_to != null) {
            stmt.bindString(8, discount_code_time_to);
        }
        // The boolean becomes 1L or 0L, which matches the != 0 test used when reading.
        stmt.bindLong(9, entity.getDiscount_code_status() ? 1L: 0L);
 
        String discount_code_create_time = entity.getDiscount_code_create_time();
        if (discount_code_create_time != null) {
            stmt.bindString(10, discount_code_create_time);
        }
 
        String discount_code_last_edit_time = entity.getDiscount_code_last_edit_time();
        if (discount_code_last_edit_time != null) {
            stmt.bindString(11, discount_code_last_edit_time);
        }
 
        String discount_code_creator = entity.getDiscount_code_creator();
        if (discount_code_creator != null) {
            stmt.bindString(12, discount_code_creator);
        }
        // The float is widened to double for the REAL column. For example, 0.85f is stored as its
        // exact double value and getFloat narrows it back to 0.85f.
        stmt.bindDouble(13, entity.getDiscount_code_discount());
 
        String discount_code_discount_type = entity.getDiscount_code_discount_type();
        if (discount_code_discount_type != null) {
            stmt.bindString(14, discount_code_discount_type);
        }
 
        String discount_code_type = entity.getDiscount_code_type();
        if (discount_code_type != null) {
            stmt.bindString(15, discount_code_type);
        }
 
        String discount_code_assigned_type = entity.getDiscount_code_assigned_type();
        if (discount_code_assigned_type != null) {
            stmt.bindString(16, discount_code_assigned_type);
        }
 
        String discount_code_assigned_category = entity.getDiscount_code_assigned_category();
        if (discount_code_assigned_category != null) {
            stmt.bindString(17, discount_code_assigned_category);
        }
 
        String discount_code_last_editor = entity.getDiscount_code_last_editor();
        if (discount_code_last_editor != null) {
            stmt.bindString(18, discount_code_last_editor);
        }
 
        // A null list leaves column 19 NULL. An empty but non-null list is still passed to the
        // converter and stored as whatever text it produces.
        List<Integer> branch_nums = entity.getBranch_nums();
        if (branch_nums != null) {
            stmt.bindString(19, branch_numsConverter.convertToDatabaseValue(branch_nums));
        }
 
        // The details list follows the same rule: null gives NULL, and anything else is stored as
        // converter text at parameter 20.
        List<DiscountCodeDetails> discount_code_details = entity.getDiscount_code_details();
        if (discount_code_details != null) {
            stmt.bindString(20, discount_code_detailsConverter.convertToDatabaseValue(discount_code_details));
        }
    }

    /**
     * This is the same binding for the Android SQLiteStatement type, with identical indices and
     * null rules. Any change to one overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiscountCode entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must bind as
        // NULL, not as stale values.
        stmt.clearBindings();
 
        String discount_code_no = entity.getDiscount_code_no();
        if (discount_code_no != null) {
            stmt.bindString(1, discount_code_no);
        }
 
        String discount_code_name = entity.getDiscount_code_name();
        if (discount_code_name != null) {
            stmt.bindString(2, discount_code_name);
        }
 
        String discount_code_barcode = entity.getDiscount_code_barcode();
        if (discount_code_barcode != null) {
            stmt.bindString(3, discount_code_barcode);
        }
        stmt.bindLong(4, entity.getBranch_num());
 
        String discount_code_date_from = entity.getDiscount_code_date_from();
        if (discount_code_date_from != null) {
            stmt.bindString(5, discount_code_date_from);
        }
 
        String discount_code_date_to = entity.getDiscount_code_date_to();
        if (discount_code_date_to != null) {
            stmt.bindString(6, discount_code_date_to);
        }
 
        String discount_code_time_from = entity.getDiscount_code_time_from();
        if (discount_code_time_from != null) {
            stmt.bindString(7, discount_code_time_from);
        }
 
        String discount_code_time_to = entity.getDiscount_code_time_to();
        if (discount_code_time_to != null) {
            stmt.bindString(8, discount_code_time_to);
        }
        stmt.bindLong(9, entity.getDiscount_code_status() ? 1L: 0L);
 
        String discount_code_create_time = entity.getDiscount_code_create_time();
        if (discount_code_create_time != null) {
            stmt.bindString(10, discount_code_create_time);
        }
 
        String discount_code_last_edit_time = entity.getDiscount_code_last_edit_time();
        if (discount_code_last_edit_time != null) {
            stmt.bindString(11, discount_code_last_edit_time);
        }
 
        String discount_code_creator = entity.getDiscount_code_creator();
        if (discount_code_creator != null) {
            stmt.bindString(12, discount_code_creator);
        }
        stmt.bindDouble(13, entity.getDiscount_code_discount());
 
        String discount_code_discount_type = entity.getDiscount_code_discount_type();
        if (discount_code_discount_type != null) {
            stmt.bindString(14, discount_code_discount_type);
        }
 
        String discount_code_type = entity.getDiscount_code_type();
        if (discount_code_type != null) {
            stmt.bindString(15, discount_code_type);
        }
 
        String discount_code_assigned_type = entity.getDiscount_code_assigned_type();
        if (discount_code_assigned_type != null) {
            stmt.bindString(16, discount_code_assigned_type);
        }
 
        String discount_code_assigned_category = entity.getDiscount_code_assigned_category();
        if (discount_code_assigned_category != null) {
            stmt.bindString(17, discount_code_assigned_category);
        }
 
        String discount_code_last_editor = entity.getDiscount_code_last_editor();
        if (discount_code_last_editor != null) {
            stmt.bindString(18, discount_code_last_editor);
        }
 
        // The list is converted to a string exactly as in the DatabaseStatement overload, so both
        // statement paths store identical text.
        List<Integer> branch_nums = entity.getBranch_nums();
        if (branch_nums != null) {
            stmt.bindString(19, branch_numsConverter.convertToDatabaseValue(branch_nums));
        }
 
        List<DiscountCodeDetails> discount_code_details = entity.getDiscount_code_details();
        if (discount_code_details != null) {
            stmt.bindString(20, discount_code_detailsConverter.convertToDatabaseValue(discount_code_details));
        }
    }

    /**
     * offset is the cursor index of this entity's first column. It is non-zero when the columns
     * come after others in a wider query, and key column 0 sits at offset+0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override    
    public DiscountCode readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the DiscountCode constructor's parameter order,
        // which here matches the column ordinals 0 to 19. TEXT columns map NULL to null, while
        // primitive columns are read directly. The converted list columns give null for NULL, not
        // an empty list.
        DiscountCode entity = new DiscountCode(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // discount_code_no
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // discount_code_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // discount_code_barcode
            cursor.getInt(offset + 3), // branch_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // discount_code_date_from
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // discount_code_date_to
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // discount_code_time_from
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // discount_code_time_to
            cursor.getShort(offset + 8) != 0, // discount_code_status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // discount_code_create_time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // discount_code_last_edit_time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // discount_code_creator
            cursor.getFloat(offset + 12), // discount_code_discount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // discount_code_discount_type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // discount_code_type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // discount_code_assigned_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // discount_code_assigned_category
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // discount_code_last_editor
            cursor.isNull(offset + 18) ? null : branch_numsConverter.convertToEntityProperty(cursor.getString(offset + 18)), // branch_nums
            cursor.isNull(offset + 19) ? null : discount_code_detailsConverter.convertToEntityProperty(cursor.getString(offset + 19)) // discount_code_details
        );
        // A new instance is returned on every call. The overload below fills an existing one
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DiscountCode entity, int offset) {
        // This overload overwrites every field of an existing entity from the current row,
        // including setting fields to null where the column is NULL, so no value from before the
        // call survives.
        entity.setDiscount_code_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDiscount_code_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDiscount_code_barcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The NOT NULL schema guarantees a value here, so no isNull check is made.
        entity.setBranch_num(cursor.getInt(offset + 3));
        entity.setDiscount_code_date_from(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiscount_code_date_to(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDiscount_code_time_from(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDiscount_code_time_to(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads as true. The bind methods only ever write 0 or 1.
        entity.setDiscount_code_status(cursor.getShort(offset + 8) != 0);
        entity.setDiscount_code_create_time(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDiscount_code_last_edit_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDiscount_code_creator(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // This reads the REAL column back into the float field, mirroring the widening done by
        // bindDouble.
        entity.setDiscount_code_discount(cursor.getFloat(offset + 12));
        entity.setDiscount_code_discount_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDiscount_code_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDiscount_code_assigned_type(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDiscount_code_assigned_category(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDiscount_code_last_editor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The converter only sees non-NULL text. A NULL column sets the list to null instead of
        // calling the converter.
        entity.setBranch_nums(cursor.isNull(offset + 18) ? null : branch_numsConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        // The details column is handled the same way: NULL gives a null list, and any other text
        // is parsed by discount_code_detailsConverter.
        entity.setDiscount_code_details(cursor.isNull(offset + 19) ? null : discount_code_detailsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DiscountCode entity, long rowId) {
        // rowId is ignored because the key is the entity's own text number, not the SQLite row id.
        // The key the entity already carries is returned unchanged.
        return entity.getDiscount_code_no();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DiscountCode entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDiscount_code_no();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DiscountCode entity) {
        // Unlike getKey, this reads the entity without a null check, so the caller must pass a
        // non-null instance. It returns false only when the discount code number is unset.
        return entity.getDiscount_code_no() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true. DiscountCode instances are changed in place, as the three-argument
        // readEntity does through its setters.
        return true;
    }
    
}
