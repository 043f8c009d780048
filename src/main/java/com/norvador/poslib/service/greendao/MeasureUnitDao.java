/*
 * Maps MeasureUnit objects to the single-column MEASURE_UNIT table through greenDAO's AbstractDao.
 * The text group_name serves as both the only column and the primary key. Because the key is not a
 * row id, inserting never assigns it, so the entity must already hold its group_name when it is
 * stored. Whenever the base class attaches an entity, attachEntity passes it the DaoSession this
 * DAO was built with.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.MeasureUnit;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEASURE_UNIT".
*/
public class MeasureUnitDao extends AbstractDao<MeasureUnit, String> {

    public static final String TABLENAME = "MEASURE_UNIT";

    /**
     * Properties of entity MeasureUnit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The sole column, marked as primary key and declared NOT NULL in createTable.
         */
        public final static Property Group_name = new Property(0, String.class, "group_name", true, "GROUP_NAME");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then hands null to
     * the entity.
     */
    private DaoSession daoSession;


    public MeasureUnitDao(DaoConfig config) {
        super(config);
    }
    
    public MeasureUnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURE_UNIT\" (" +
                "\"GROUP_NAME\" TEXT PRIMARY KEY NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURE_UNIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeasureUnit entity) {
        stmt.clearBindings();
 
        String group_name = entity.getGroup_name();
        // A null group_name leaves the parameter unbound, and the NOT NULL primary key then makes
        // the insert fail.
        if (group_name != null) {
            stmt.bindString(1, group_name);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeasureUnit entity) {
        stmt.clearBindings();
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(1, group_name);
        }
    }

    @Override
    protected final void attachEntity(MeasureUnit entity) {
        // The base step runs first, and then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasureUnit readEntity(Cursor cursor, int offset) {
        MeasureUnit entity = new MeasureUnit(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // group_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasureUnit entity, int offset) {
        entity.setGroup_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MeasureUnit entity, long rowId) {
        // rowId is ignored, because the key is the group_name text the entity already carries, not
        // the SQLite rowid.
        return entity.getGroup_name();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MeasureUnit entity) {
        if(entity != null) {
            return entity.getGroup_name();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MeasureUnit entity) {
        // An entity with no group_name counts as having no key.
        return entity.getGroup_name() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
