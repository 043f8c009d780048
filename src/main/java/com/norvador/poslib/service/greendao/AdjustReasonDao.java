/*
 * Maps AdjustReason objects to and from rows of the ADJUST_REASON SQLite table, as a greenDAO
 * AbstractDao. It works like the other DAOs: bindValues writes fields by 1-based index and
 * readEntity reads them by 0-based offset, in the column order of Properties and createTable. Two
 * List<Long> fields are stored as TEXT through LongConverter instances owned by this DAO, which
 * turn the list into a string on write and back on read. The key is the nullable Long "_id",
 * filled after an insert by updateKeyAfterInsert. Every column here is nullable, so null fields
 * are stored as SQL NULL and read back as null.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.utils.LongConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ADJUST_REASON".
*/
public class AdjustReasonDao extends AbstractDao<AdjustReason, Long> {

    /**
     * Table name used by the base class; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "ADJUST_REASON";

    /**
     * Properties of entity AdjustReason.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named "_id" while the entity property is id; queries must use the
         * column name given here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Adjustment_order_cause = new Property(1, String.class, "adjustment_order_cause", false, "ADJUSTMENT_ORDER_CAUSE");
        public final static Property Adjustment_order_direction = new Property(2, String.class, "adjustment_order_direction", false, "ADJUSTMENT_ORDER_DIRECTION");
        public final static Property Adjustment_order_cause_code = new Property(3, String.class, "adjustment_order_cause_code", false, "ADJUSTMENT_ORDER_CAUSE_CODE");
        public final static Property Adjustment_inout_category = new Property(4, String.class, "adjustment_inout_category", false, "ADJUSTMENT_INOUT_CATEGORY");
        /**
         * Boolean wrapper, not primitive, so the ENABLE column allows NULL, and the entity can
         * hold true, false or null.
         */
        public final static Property Enable = new Property(5, Boolean.class, "enable", false, "ENABLE");
        /**
         * Stored as TEXT even though the entity field is a List<Long>; the conversion is done by
         * system_role_numsConverter in bindValues and readEntity.
         */
        public final static Property System_role_nums = new Property(6, String.class, "system_role_nums", false, "SYSTEM_ROLE_NUMS");
        public final static Property Role_ids = new Property(7, String.class, "role_ids", false, "ROLE_IDS");
    };

    /**
     * One converter per list column. The same instance encodes in bindValues and decodes in
     * readEntity, so the text it writes must be text its convertToEntityProperty accepts.
     */
    private final LongConverter system_role_numsConverter = new LongConverter();
    private final LongConverter role_idsConverter = new LongConverter();

    public AdjustReasonDao(DaoConfig config) {
        super(config);
    }
    
    public AdjustReasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes "_id" an alias of the SQLite rowid, so inserting with a null
        // id gets a generated one, later copied back by updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"ADJUST_REASON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADJUSTMENT_ORDER_CAUSE\" TEXT," + // 1: adjustment_order_cause
                "\"ADJUSTMENT_ORDER_DIRECTION\" TEXT," + // 2: adjustment_order_direction
                "\"ADJUSTMENT_ORDER_CAUSE_CODE\" TEXT," + // 3: adjustment_order_cause_code
                "\"ADJUSTMENT_INOUT_CATEGORY\" TEXT," + // 4: adjustment_inout_category
                "\"ENABLE\" INTEGER," + // 5: enable
                "\"SYSTEM_ROLE_NUMS\" TEXT," + // 6: system_role_nums
                "\"ROLE_IDS\" TEXT);"); // 7: role_ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADJUST_REASON\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AdjustReason entity) {
        // The statement is reused, and every field here may be null and skip its bind. Clearing
        // first makes such slots NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: ordinal 0 goes to index 1, ordinal 7 to index 8.
            stmt.bindLong(1, id);
        }
 
        String adjustment_order_cause = entity.getAdjustment_order_cause();
        if (adjustment_order_cause != null) {
            stmt.bindString(2, adjustment_order_cause);
        }
 
        String adjustment_order_direction = entity.getAdjustment_order_direction();
        if (adjustment_order_direction != null) {
            stmt.bindString(3, adjustment_order_direction);
        }
 
        String adjustment_order_cause_code = entity.getAdjustment_order_cause_code();
        if (adjustment_order_cause_code != null) {
            stmt.bindString(4, adjustment_order_cause_code);
        }
 
        String adjustment_inout_category = entity.getAdjustment_inout_category();
        if (adjustment_inout_category != null) {
            stmt.bindString(5, adjustment_inout_category);
        }
 
        Boolean enable = entity.getEnable();
        if (enable != null) {
            // A null enable is left unbound and so stays NULL, while false binds 0. All three
            // states survive a write and read: NULL gives null, 0 gives false, 1 gives true.
            stmt.bindLong(6, enable ? 1L: 0L);
        }
 
        List<Long> system_role_nums = entity.getSystem_role_nums();
        if (system_role_nums != null) {
            // Only a non-null list reaches the converter; a null list leaves the column NULL, and
            // readEntity turns NULL back into null.
            stmt.bindString(7, system_role_numsConverter.convertToDatabaseValue(system_role_nums));
        }
 
        List<Long> role_ids = entity.getRole_ids();
        if (role_ids != null) {
            stmt.bindString(8, role_idsConverter.convertToDatabaseValue(role_ids));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdjustReason entity) {
        // Same mapping as the DatabaseStatement overload above, for the raw Android statement
        // type. The two must stay identical, including the converter calls.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String adjustment_order_cause = entity.getAdjustment_order_cause();
        if (adjustment_order_cause != null) {
            stmt.bindString(2, adjustment_order_cause);
        }
 
        String adjustment_order_direction = entity.getAdjustment_order_direction();
        if (adjustment_order_direction != null) {
            stmt.bindString(3, adjustment_order_direction);
        }
 
        String adjustment_order_cause_code = entity.getAdjustment_order_cause_code();
        if (adjustment_order_cause_code != null) {
            stmt.bindString(4, adjustment_order_cause_code);
        }
 
        String adjustment_inout_category = entity.getAdjustment_inout_category();
        if (adjustment_inout_category != null) {
            stmt.bindString(5, adjustment_inout_category);
        }
 
        Boolean enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(6, enable ? 1L: 0L);
        }
 
        List<Long> system_role_nums = entity.getSystem_role_nums();
        if (system_role_nums != null) {
            stmt.bindString(7, system_role_numsConverter.convertToDatabaseValue(system_role_nums));
        }
 
        List<Long> role_ids = entity.getRole_ids();
        if (role_ids != null) {
            stmt.bindString(8, role_idsConverter.convertToDatabaseValue(role_ids));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset+0; a NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdjustReason readEntity(Cursor cursor, int offset) {
        // offset lets the base class read an entity whose columns start partway through a wider
        // row. The arguments follow the constructor's parameter order, matching the column order.
        AdjustReason entity = new AdjustReason( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adjustment_order_cause
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adjustment_order_direction
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adjustment_order_cause_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adjustment_inout_category
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // enable
            cursor.isNull(offset + 6) ? null : system_role_numsConverter.convertToEntityProperty(cursor.getString(offset + 6)), // system_role_nums
            cursor.isNull(offset + 7) ? null : role_idsConverter.convertToEntityProperty(cursor.getString(offset + 7)) // role_ids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdjustReason entity, int offset) {
        // Fills an existing instance in place with the same mapping and null handling as the
        // constructor form above; both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdjustment_order_cause(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdjustment_order_direction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdjustment_order_cause_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdjustment_inout_category(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnable(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSystem_role_nums(cursor.isNull(offset + 6) ? null : system_role_numsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setRole_ids(cursor.isNull(offset + 7) ? null : role_idsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdjustReason entity, long rowId) {
        // rowId is the id SQLite assigned to the insert and equals "_id" because of the rowid
        // alias. An entity inserted with a null id that receives rowId 12 ends up with id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdjustReason entity) {
        // A null entity gives null instead of throwing; hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AdjustReason entity) {
        // An entity whose id is still null counts as keyless.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class change entity instances, such as setting the generated id
        // through updateKeyAfterInsert.
        return true;
    }
    
}
