/*
 * Maps AttachedScreenTemplate objects to the ATTACHED_SCREEN_TEMPLATE table for greenDAO's
 * AbstractDao. Six String fields are stored directly as TEXT. The entity's List of SystemImage is
 * stored in the single TEXT column SYSTEM_IMAGES: SystemImageConverter turns the list into text
 * when binding and parses that text back into a list when reading. The key is the text
 * ASSIST_SCREEN_FID, taken from the entity, so inserts leave the key untouched.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.AttachedScreenTemplate;
import com.norvador.poslib.entity.SystemImage;
import com.norvador.poslib.utils.SystemImageConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ATTACHED_SCREEN_TEMPLATE".
*/
public class AttachedScreenTemplateDao extends AbstractDao<AttachedScreenTemplate, String> {

    public static final String TABLENAME = "ATTACHED_SCREEN_TEMPLATE";

    /**
     * Properties of entity AttachedScreenTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 and the primary key; its bind index is 1.
         */
        public final static Property Assist_screen_fid = new Property(0, String.class, "assist_screen_fid", true, "ASSIST_SCREEN_FID");
        public final static Property Assist_screen_date_from = new Property(1, String.class, "assist_screen_date_from", false, "ASSIST_SCREEN_DATE_FROM");
        public final static Property Assist_screen_date_to = new Property(2, String.class, "assist_screen_date_to", false, "ASSIST_SCREEN_DATE_TO");
        public final static Property Assist_screen_time_from = new Property(3, String.class, "assist_screen_time_from", false, "ASSIST_SCREEN_TIME_FROM");
        public final static Property Assist_screen_time_to = new Property(4, String.class, "assist_screen_time_to", false, "ASSIST_SCREEN_TIME_TO");
        public final static Property Assist_screen_type = new Property(5, String.class, "assist_screen_type", false, "ASSIST_SCREEN_TYPE");
        /**
         * Declared as String.class even though the entity holds a List, because the property
         * describes the stored text column. Query conditions on it therefore compare against the
         * converter's text output.
         */
        public final static Property System_images = new Property(6, String.class, "system_images", false, "SYSTEM_IMAGES");
    };

    /**
     * One converter per DAO, shared by both bindValues overloads and both readEntity methods. Its
     * two directions must agree, or a list that is written will not read back the same.
     */
    private final SystemImageConverter system_imagesConverter = new SystemImageConverter();

    public AttachedScreenTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public AttachedScreenTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, creating it again
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SYSTEM_IMAGES has no NOT NULL, so a template without a list can be stored with NULL
        // there.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHED_SCREEN_TEMPLATE\" (" + //
                "\"ASSIST_SCREEN_FID\" TEXT PRIMARY KEY NOT NULL ," + // 0: assist_screen_fid
                "\"ASSIST_SCREEN_DATE_FROM\" TEXT," + // 1: assist_screen_date_from
                "\"ASSIST_SCREEN_DATE_TO\" TEXT," + // 2: assist_screen_date_to
                "\"ASSIST_SCREEN_TIME_FROM\" TEXT," + // 3: assist_screen_time_from
                "\"ASSIST_SCREEN_TIME_TO\" TEXT," + // 4: assist_screen_time_to
                "\"ASSIST_SCREEN_TYPE\" TEXT," + // 5: assist_screen_type
                "\"SYSTEM_IMAGES\" TEXT);"); // 6: system_images
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHED_SCREEN_TEMPLATE\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first so no parameter keeps a value from an earlier entity. Each null
     * String leaves its parameter unbound, which SQLite stores as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AttachedScreenTemplate entity) {
        stmt.clearBindings();
 
        String assist_screen_fid = entity.getAssist_screen_fid();
        if (assist_screen_fid != null) {
            stmt.bindString(1, assist_screen_fid);
        }
 
        String assist_screen_date_from = entity.getAssist_screen_date_from();
        if (assist_screen_date_from != null) {
            stmt.bindString(2, assist_screen_date_from);
        }
 
        String assist_screen_date_to = entity.getAssist_screen_date_to();
        if (assist_screen_date_to != null) {
            stmt.bindString(3, assist_screen_date_to);
        }
 
        String assist_screen_time_from = entity.getAssist_screen_time_from();
        if (assist_screen_time_from != null) {
            stmt.bindString(4, assist_screen_time_from);
        }
 
        String assist_screen_time_to = entity.getAssist_screen_time_to();
        if (assist_screen_time_to != null) {
            stmt.bindString(5, assist_screen_time_to);
        }
 
        String assist_screen_type = entity.getAssist_screen_type();
        if (assist_screen_type != null) {
            stmt.bindString(6, assist_screen_type);
        }
 
        // Only a non-null list is passed to convertToDatabaseValue. A null list never reaches the
        // converter and leaves parameter 7 as NULL.
        List<SystemImage> system_images = entity.getSystem_images();
        if (system_images != null) {
            stmt.bindString(7, system_imagesConverter.convertToDatabaseValue(system_images));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, applied to Android's SQLiteStatement; the
     * two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AttachedScreenTemplate entity) {
        stmt.clearBindings();
 
        String assist_screen_fid = entity.getAssist_screen_fid();
        if (assist_screen_fid != null) {
            stmt.bindString(1, assist_screen_fid);
        }
 
        String assist_screen_date_from = entity.getAssist_screen_date_from();
        if (assist_screen_date_from != null) {
            stmt.bindString(2, assist_screen_date_from);
        }
 
        String assist_screen_date_to = entity.getAssist_screen_date_to();
        if (assist_screen_date_to != null) {
            stmt.bindString(3, assist_screen_date_to);
        }
 
        String assist_screen_time_from = entity.getAssist_screen_time_from();
        if (assist_screen_time_from != null) {
            stmt.bindString(4, assist_screen_time_from);
        }
 
        String assist_screen_time_to = entity.getAssist_screen_time_to();
        if (assist_screen_time_to != null) {
            stmt.bindString(5, assist_screen_time_to);
        }
 
        String assist_screen_type = entity.getAssist_screen_type();
        if (assist_screen_type != null) {
            stmt.bindString(6, assist_screen_type);
        }
 
        List<SystemImage> system_images = entity.getSystem_images();
        if (system_images != null) {
            stmt.bindString(7, system_imagesConverter.convertToDatabaseValue(system_images));
        }
    }

    /**
     * Reads the text key at the offset, or null if that cell is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * A NULL SYSTEM_IMAGES cell becomes a null list without calling the converter. Otherwise the
     * stored text goes through convertToEntityProperty. Arguments follow the entity constructor's
     * parameter order.
     */
    @Override
    public AttachedScreenTemplate readEntity(Cursor cursor, int offset) {
        AttachedScreenTemplate entity = new AttachedScreenTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // assist_screen_fid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // assist_screen_date_from
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // assist_screen_date_to
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // assist_screen_time_from
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // assist_screen_time_to
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // assist_screen_type
            cursor.isNull(offset + 6) ? null : system_imagesConverter.convertToEntityProperty(cursor.getString(offset + 6)) // system_images
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, with the same NULL-to-null rule and
     * converter use as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, AttachedScreenTemplate entity, int offset) {
        entity.setAssist_screen_fid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAssist_screen_date_from(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAssist_screen_date_to(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAssist_screen_time_from(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAssist_screen_time_to(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAssist_screen_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSystem_images(cursor.isNull(offset + 6) ? null : system_imagesConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    /**
     * Returns the entity's own fid and ignores rowId, because the key is not SQLite's rowid.
     */
    @Override
    protected final String updateKeyAfterInsert(AttachedScreenTemplate entity, long rowId) {
        return entity.getAssist_screen_fid();
    }
    
    /**
     * A null entity gives a null key.
     */
    @Override
    public String getKey(AttachedScreenTemplate entity) {
        if(entity != null) {
            return entity.getAssist_screen_fid();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, since there is no null check. It is false only when
     * assist_screen_fid is unset.
     */
    @Override
    public boolean hasKey(AttachedScreenTemplate entity) {
        return entity.getAssist_screen_fid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
