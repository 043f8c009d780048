/*
 * Maps YunServiceDays objects to rows of the YUN_SERVICE_DAYS SQLite table for greenDAO, keyed by
 * a String id. createTable and dropTable manage the schema. The two bindValues methods fill insert
 * and update statements from an entity, and readKey and the readEntity methods rebuild values from
 * a cursor starting at a column offset. Column order is fixed by the ordinals in Properties: the
 * same index 0–4 is used in the CREATE statement, in bindValues (as index+1, because statement
 * parameters are 1-based) and in cursor reads (as offset+index), so all four places must change
 * together.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.model.YunServiceDays;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class YunServiceDaysDao extends AbstractDao<YunServiceDays, String> {

    public static final String TABLENAME = "YUN_SERVICE_DAYS";

    /**
     * Properties of entity YunServiceDays.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; being a String, its value comes from the
         * entity rather than from SQLite's row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property YunServiceDays = new Property(1, int.class, "yunServiceDays", false, "YUN_SERVICE_DAYS");
        public final static Property AuthDateTo = new Property(2, String.class, "authDateTo", false, "AUTH_DATE_TO");
        /**
         * Integer rather than int lets this value be null, matching the nullable column; the int
         * and boolean properties map to NOT NULL columns.
         */
        public final static Property LicenseFileVersion = new Property(3, Integer.class, "licenseFileVersion", false, "LICENSE_FILE_VERSION");
        public final static Property LicenseAndroid = new Property(4, boolean.class, "licenseAndroid", false, "LICENSE_ANDROID");
    }


    public YunServiceDaysDao(DaoConfig config) {
        super(config);
    }
    
    public YunServiceDaysDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"YUN_SERVICE_DAYS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"YUN_SERVICE_DAYS\" INTEGER NOT NULL ," + // 1: yunServiceDays
                "\"AUTH_DATE_TO\" TEXT," + // 2: authDateTo
                "\"LICENSE_FILE_VERSION\" INTEGER," + // 3: licenseFileVersion
                "\"LICENSE_ANDROID\" INTEGER NOT NULL );"); // 4: licenseAndroid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YUN_SERVICE_DAYS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YunServiceDays entity) {
        // Clearing first means a null field leaves its parameter NULL rather than keeping a value
        // bound for a previously bound entity when the statement is reused.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getYunServiceDays());
 
        String authDateTo = entity.getAuthDateTo();
        if (authDateTo != null) {
            stmt.bindString(3, authDateTo);
        }
 
        Integer licenseFileVersion = entity.getLicenseFileVersion();
        if (licenseFileVersion != null) {
            stmt.bindLong(4, licenseFileVersion);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read side treats
        // any nonzero value as true.
        stmt.bindLong(5, entity.getLicenseAndroid() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement variant for the Android statement type; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YunServiceDays entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getYunServiceDays());
 
        String authDateTo = entity.getAuthDateTo();
        if (authDateTo != null) {
            stmt.bindString(3, authDateTo);
        }
 
        Integer licenseFileVersion = entity.getLicenseFileVersion();
        if (licenseFileVersion != null) {
            stmt.bindLong(4, licenseFileVersion);
        }
        stmt.bindLong(5, entity.getLicenseAndroid() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YunServiceDays readEntity(Cursor cursor, int offset) {
        YunServiceDays entity = new YunServiceDays( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // yunServiceDays
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authDateTo
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // licenseFileVersion
            cursor.getShort(offset + 4) != 0 // licenseAndroid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YunServiceDays entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setYunServiceDays(cursor.getInt(offset + 1));
        entity.setAuthDateTo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLicenseFileVersion(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLicenseAndroid(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YunServiceDays entity, long rowId) {
        // rowId is ignored: the key is the id the entity already carries, so an entity inserted
        // with a null id still has a null key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YunServiceDays entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(YunServiceDays entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
