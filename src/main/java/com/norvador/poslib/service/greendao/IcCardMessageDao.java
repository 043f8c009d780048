/*
 * Persists IcCardMessage objects in the IC_CARD_MESSAGE table for greenDAO's AbstractDao. A row
 * holds an autoincrementing id, two booleans stored as 0/1 integers and four nullable text
 * columns. bindValues turns an entity into statement parameters for inserts and updates, and
 * readEntity builds or refreshes an entity from a cursor row. The key methods let AbstractDao
 * find, assign and cache the id. The Properties ordinals, the createTable column order, the bind
 * indexes (ordinal + 1) and the cursor offsets (offset + ordinal) must all line up.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.IcCardMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class IcCardMessageDao extends AbstractDao<IcCardMessage, Long> {

    public static final String TABLENAME = "IC_CARD_MESSAGE";

    /**
     * Properties of entity IcCardMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * boolean.class is a primitive type, so the column is NOT NULL and holds INTEGER 1 or 0.
         */
        public final static Property Branch_iC = new Property(1, boolean.class, "branch_iC", false, "BRANCH_I_C");
        public final static Property Branch_iD = new Property(2, boolean.class, "branch_iD", false, "BRANCH_I_D");
        public final static Property Reader_a = new Property(3, String.class, "reader_a", false, "READER_A");
        public final static Property Reader_b = new Property(4, String.class, "reader_b", false, "READER_B");
        public final static Property Reader_c = new Property(5, String.class, "reader_c", false, "READER_C");
        /**
         * The property name IC_DATA_VERSION maps to the column IC__DATA__VERSION, with doubled
         * underscores. Raw SQL must use that exact column name, or queries should go through this
         * property.
         */
        public final static Property IC_DATA_VERSION = new Property(6, String.class, "IC_DATA_VERSION", false, "IC__DATA__VERSION");
    }


    public IcCardMessageDao(DaoConfig config) {
        super(config);
    }
    
    public IcCardMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give out ids larger than any used before, so an id freed by
        // deleting a row is never handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"IC_CARD_MESSAGE\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BRANCH_I_C\" INTEGER NOT NULL ," + // 1: branch_iC
                "\"BRANCH_I_D\" INTEGER NOT NULL ," + // 2: branch_iD
                "\"READER_A\" TEXT," + // 3: reader_a
                "\"READER_B\" TEXT," + // 4: reader_b
                "\"READER_C\" TEXT," + // 5: reader_c
                "\"IC__DATA__VERSION\" TEXT);"); // 6: IC_DATA_VERSION
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IC_CARD_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IcCardMessage entity) {
        // Clearing first means a null id or a null reader string leaves its slot NULL instead of
        // keeping the previous entity's binding on a reused statement. A null id then lets SQLite
        // assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans become 1L or 0L. For example, branch_iC true binds 1 and branch_iD false binds
        // 0.
        stmt.bindLong(2, entity.getBranch_iC() ? 1L: 0L);
        stmt.bindLong(3, entity.getBranch_iD() ? 1L: 0L);
 
        String reader_a = entity.getReader_a();
        if (reader_a != null) {
            stmt.bindString(4, reader_a);
        }
 
        String reader_b = entity.getReader_b();
        if (reader_b != null) {
            stmt.bindString(5, reader_b);
        }
 
        String reader_c = entity.getReader_c();
        if (reader_c != null) {
            stmt.bindString(6, reader_c);
        }
 
        String IC_DATA_VERSION = entity.getIC_DATA_VERSION();
        if (IC_DATA_VERSION != null) {
            stmt.bindString(7, IC_DATA_VERSION);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IcCardMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBranch_iC() ? 1L: 0L);
        stmt.bindLong(3, entity.getBranch_iD() ? 1L: 0L);
 
        String reader_a = entity.getReader_a();
        if (reader_a != null) {
            stmt.bindString(4, reader_a);
        }
 
        String reader_b = entity.getReader_b();
        if (reader_b != null) {
            stmt.bindString(5, reader_b);
        }
 
        String reader_c = entity.getReader_c();
        if (reader_c != null) {
            stmt.bindString(6, reader_c);
        }
 
        String IC_DATA_VERSION = entity.getIC_DATA_VERSION();
        if (IC_DATA_VERSION != null) {
            stmt.bindString(7, IC_DATA_VERSION);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IcCardMessage readEntity(Cursor cursor, int offset) {
        // Any non-zero stored value reads back as true, so a row written by this class round-trips
        // 1 to true and 0 to false. The text columns are checked with isNull so that a NULL stays
        // null.
        IcCardMessage entity = new IcCardMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // branch_iC
            cursor.getShort(offset + 2) != 0, // branch_iD
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reader_a
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reader_b
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reader_c
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // IC_DATA_VERSION
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IcCardMessage entity, int offset) {
        // Refreshes an existing entity in place, using the same column mapping as the constructor
        // path above, so the two readEntity methods must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranch_iC(cursor.getShort(offset + 1) != 0);
        entity.setBranch_iD(cursor.getShort(offset + 2) != 0);
        entity.setReader_a(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReader_b(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReader_c(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIC_DATA_VERSION(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IcCardMessage entity, long rowId) {
        // Stores the rowid that SQLite returned from the insert as the entity's id. The object can
        // then be updated or deleted without being reloaded.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IcCardMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(IcCardMessage entity) {
        // A null id marks an entity that has not been saved yet. The argument itself must not be
        // null, because it is dereferenced without a check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be changed in place. The
        // setter-based readEntity and updateKeyAfterInsert above depend on that.
        return true;
    }
    
}
