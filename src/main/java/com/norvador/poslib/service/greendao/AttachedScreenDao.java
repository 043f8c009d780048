/*
 * Maps AttachedScreen objects to rows of the ATTACHED_SCREEN SQLite table and back, for greenDAO's
 * AbstractDao to use when it inserts, updates, loads and queries. createTable and dropTable manage
 * the schema. The two bindValues overloads write an entity's twelve fields into a prepared
 * statement's 1-based parameters in column order. The two readEntity methods read those fields
 * back from a cursor at 0-based positions counted from a caller-supplied offset. The primary key
 * is the text column SYSTEM_IMAGE_ID, supplied by the entity rather than by SQLite, so column
 * order in createTable, Properties, the bind indexes and the cursor offsets must all stay in step.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.AttachedScreen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ATTACHED_SCREEN".
*/
public class AttachedScreenDao extends AbstractDao<AttachedScreen, String> {

    /**
     * Must equal the quoted table name written out in createTable and dropTable; changing only one
     * of them would make queries and schema calls address different tables.
     */
    public static final String TABLENAME = "ATTACHED_SCREEN";

    /**
     * Properties of entity AttachedScreen.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column position: it is the cursor offset used when
         * reading, and the bind index is that number plus one. The true flag marks this property
         * as the primary key.
         */
        public final static Property System_image_id = new Property(0, String.class, "system_image_id", true, "SYSTEM_IMAGE_ID");
        public final static Property System_book_code = new Property(1, String.class, "system_book_code", false, "SYSTEM_BOOK_CODE");
        public final static Property System_image_type = new Property(2, String.class, "system_image_type", false, "SYSTEM_IMAGE_TYPE");
        /**
         * The int-typed properties map to INTEGER NOT NULL columns, so they are always bound and
         * read without a null check, unlike the String properties.
         */
        public final static Property System_image_order = new Property(3, int.class, "system_image_order", false, "SYSTEM_IMAGE_ORDER");
        public final static Property System_image_url = new Property(4, String.class, "system_image_url", false, "SYSTEM_IMAGE_URL");
        public final static Property System_image_width = new Property(5, int.class, "system_image_width", false, "SYSTEM_IMAGE_WIDTH");
        public final static Property System_image_height = new Property(6, int.class, "system_image_height", false, "SYSTEM_IMAGE_HEIGHT");
        public final static Property System_image_start_date = new Property(7, String.class, "system_image_start_date", false, "SYSTEM_IMAGE_START_DATE");
        public final static Property System_image_end_date = new Property(8, String.class, "system_image_end_date", false, "SYSTEM_IMAGE_END_DATE");
        public final static Property System_image_start_time = new Property(9, String.class, "system_image_start_time", false, "SYSTEM_IMAGE_START_TIME");
        public final static Property System_image_end_time = new Property(10, String.class, "system_image_end_time", false, "SYSTEM_IMAGE_END_TIME");
        public final static Property System_image_week = new Property(11, String.class, "system_image_week", false, "SYSTEM_IMAGE_WEEK");
    };


    /**
     * Builds the DAO without a DaoSession; only the configuration is handed to AbstractDao.
     */
    public AttachedScreenDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also passes the owning DaoSession to AbstractDao.
     */
    public AttachedScreenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the CREATE does nothing when the table is already there, for
        // example when an existing database is reopened. With false, it fails on an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Property ordinal order. NOT NULL appears only on the three int
        // columns, which matches their primitive types, so every insert supplies a value for them.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHED_SCREEN\" (" + //
                "\"SYSTEM_IMAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: system_image_id
                "\"SYSTEM_BOOK_CODE\" TEXT," + // 1: system_book_code
                "\"SYSTEM_IMAGE_TYPE\" TEXT," + // 2: system_image_type
                "\"SYSTEM_IMAGE_ORDER\" INTEGER NOT NULL ," + // 3: system_image_order
                "\"SYSTEM_IMAGE_URL\" TEXT," + // 4: system_image_url
                "\"SYSTEM_IMAGE_WIDTH\" INTEGER NOT NULL ," + // 5: system_image_width
                "\"SYSTEM_IMAGE_HEIGHT\" INTEGER NOT NULL ," + // 6: system_image_height
                "\"SYSTEM_IMAGE_START_DATE\" TEXT," + // 7: system_image_start_date
                "\"SYSTEM_IMAGE_END_DATE\" TEXT," + // 8: system_image_end_date
                "\"SYSTEM_IMAGE_START_TIME\" TEXT," + // 9: system_image_start_time
                "\"SYSTEM_IMAGE_END_TIME\" TEXT," + // 10: system_image_end_time
                "\"SYSTEM_IMAGE_WEEK\" TEXT);"); // 11: system_image_week
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error; with false, it is.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHED_SCREEN\"";
        db.execSQL(sql);
    }

    /**
     * Writes the fields in column order. clearBindings runs first so a reused statement cannot
     * carry a value over from the previous entity. A null String field is skipped, which leaves
     * its parameter unbound, and SQLite stores an unbound parameter as NULL. For example, an
     * entity with a null system_book_code gets NULL in column 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AttachedScreen entity) {
        stmt.clearBindings();
 
        String system_image_id = entity.getSystem_image_id();
        if (system_image_id != null) {
            stmt.bindString(1, system_image_id);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
 
        String system_image_type = entity.getSystem_image_type();
        if (system_image_type != null) {
            stmt.bindString(3, system_image_type);
        }
        // The primitive int is widened to long and always bound, so an order of 0 is stored as 0,
        // not NULL.
        stmt.bindLong(4, entity.getSystem_image_order());
 
        String system_image_url = entity.getSystem_image_url();
        if (system_image_url != null) {
            stmt.bindString(5, system_image_url);
        }
        // Width and height are bound without condition, just like the order column.
        stmt.bindLong(6, entity.getSystem_image_width());
        stmt.bindLong(7, entity.getSystem_image_height());
 
        String system_image_start_date = entity.getSystem_image_start_date();
        if (system_image_start_date != null) {
            stmt.bindString(8, system_image_start_date);
        }
 
        String system_image_end_date = entity.getSystem_image_end_date();
        if (system_image_end_date != null) {
            stmt.bindString(9, system_image_end_date);
        }
 
        String system_image_start_time = entity.getSystem_image_start_time();
        if (system_image_start_time != null) {
            stmt.bindString(10, system_image_start_time);
        }
 
        String system_image_end_time = entity.getSystem_image_end_time();
        if (system_image_end_time != null) {
            stmt.bindString(11, system_image_end_time);
        }
 
        // Index 12 is the last parameter and matches the twelfth column, SYSTEM_IMAGE_WEEK. Adding
        // a column means adding a bind here with the next index.
        String system_image_week = entity.getSystem_image_week();
        if (system_image_week != null) {
            stmt.bindString(12, system_image_week);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement
     * directly. Any change to the columns has to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AttachedScreen entity) {
        stmt.clearBindings();
 
        String system_image_id = entity.getSystem_image_id();
        if (system_image_id != null) {
            stmt.bindString(1, system_image_id);
        }
 
        String system_book_code = entity.getSystem_book_code();
        if (system_book_code != null) {
            stmt.bindString(2, system_book_code);
        }
 
        String system_image_type = entity.getSystem_image_type();
        if (system_image_type != null) {
            stmt.bindString(3, system_image_type);
        }
        stmt.bindLong(4, entity.getSystem_image_order());
 
        String system_image_url = entity.getSystem_image_url();
        if (system_image_url != null) {
            stmt.bindString(5, system_image_url);
        }
        stmt.bindLong(6, entity.getSystem_image_width());
        stmt.bindLong(7, entity.getSystem_image_height());
 
        String system_image_start_date = entity.getSystem_image_start_date();
        if (system_image_start_date != null) {
            stmt.bindString(8, system_image_start_date);
        }
 
        String system_image_end_date = entity.getSystem_image_end_date();
        if (system_image_end_date != null) {
            stmt.bindString(9, system_image_end_date);
        }
 
        String system_image_start_time = entity.getSystem_image_start_time();
        if (system_image_start_time != null) {
            stmt.bindString(10, system_image_start_time);
        }
 
        String system_image_end_time = entity.getSystem_image_end_time();
        if (system_image_end_time != null) {
            stmt.bindString(11, system_image_end_time);
        }
 
        String system_image_week = entity.getSystem_image_week();
        if (system_image_week != null) {
            stmt.bindString(12, system_image_week);
        }
    }

    /**
     * Reads only the key column at the offset. The offset lets this entity's columns start after
     * other columns in a wider cursor. A NULL cell gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity with the all-fields constructor, so the argument order here must match
     * that constructor's parameter order. Text columns map NULL to null. The int columns go
     * straight through getInt, because the schema never stores NULL in them.
     */
    @Override
    public AttachedScreen readEntity(Cursor cursor, int offset) {
        AttachedScreen entity = new AttachedScreen( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // system_image_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // system_book_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // system_image_type
            cursor.getInt(offset + 3), // system_image_order
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // system_image_url
            cursor.getInt(offset + 5), // system_image_width
            cursor.getInt(offset + 6), // system_image_height
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // system_image_start_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // system_image_end_date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // system_image_start_time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // system_image_end_time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // system_image_week
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place through its setters, using the same offsets and null
     * handling as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, AttachedScreen entity, int offset) {
        entity.setSystem_image_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSystem_book_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSystem_image_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSystem_image_order(cursor.getInt(offset + 3));
        entity.setSystem_image_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSystem_image_width(cursor.getInt(offset + 5));
        entity.setSystem_image_height(cursor.getInt(offset + 6));
        entity.setSystem_image_start_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSystem_image_end_date(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSystem_image_start_time(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSystem_image_end_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSystem_image_week(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Ignores rowId and returns the entity's own text id, because the key is SYSTEM_IMAGE_ID
     * rather than SQLite's rowid, so inserting never changes the entity's key.
     */
    @Override
    protected final String updateKeyAfterInsert(AttachedScreen entity, long rowId) {
        return entity.getSystem_image_id();
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(AttachedScreen entity) {
        if(entity != null) {
            return entity.getSystem_image_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this does not check for null, so callers must pass a non-null entity. It is
     * false only when the entity has no system_image_id yet.
     */
    @Override
    public boolean hasKey(AttachedScreen entity) {
        return entity.getSystem_image_id() != null;
    }

    /**
     * Returns a constant true to AbstractDao; the other two DAOs here do the same.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
