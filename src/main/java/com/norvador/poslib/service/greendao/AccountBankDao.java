/*
 * Maps AccountBank objects to and from rows of the ACCOUNT_BANK SQLite table, as a greenDAO
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * reused insert or update statement by 1-based parameter index, and readKey and both readEntity
 * forms read it back from a cursor at a 0-based column offset. All of them must follow the same
 * column order as Properties and the CREATE statement. The nullable Long ACCOUNT_BANK_NUM is the
 * key: updateKeyAfterInsert copies it into the entity after an insert, and getKey and hasKey
 * expose it to the base class. Booleans are stored as 0/1 integers.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.AccountBank;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACCOUNT_BANK".
*/
public class AccountBankDao extends AbstractDao<AccountBank, Long> {

    /**
     * Table name used by the base class; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "ACCOUNT_BANK";

    /**
     * Properties of entity AccountBank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, as the fourth argument true marks. Each ordinal equals the
         * cursor offset used in readEntity and is one less than the bind index in bindValues. A
         * new column must be added in the same position in all of these and in createTable.
         */
        public final static Property Account_bank_num = new Property(0, Long.class, "account_bank_num", true, "ACCOUNT_BANK_NUM");
        public final static Property Account_bank_name = new Property(1, String.class, "account_bank_name", false, "ACCOUNT_BANK_NAME");
        /**
         * Properties typed double, boolean or int are primitives in the entity, so their columns
         * are declared NOT NULL and bindValues always binds them without a null check.
         */
        public final static Property Account_bank_balance = new Property(2, double.class, "account_bank_balance", false, "ACCOUNT_BANK_BALANCE");
        public final static Property Account_bank_cash_flag = new Property(3, boolean.class, "account_bank_cash_flag", false, "ACCOUNT_BANK_CASH_FLAG");
        public final static Property Account_bank_no = new Property(4, String.class, "account_bank_no", false, "ACCOUNT_BANK_NO");
        public final static Property Account_bank_branch_num = new Property(5, int.class, "account_bank_branch_num", false, "ACCOUNT_BANK_BRANCH_NUM");
        public final static Property Account_bank_enabled = new Property(6, boolean.class, "account_bank_enabled", false, "ACCOUNT_BANK_ENABLED");
        public final static Property Account_bank_bank = new Property(7, String.class, "account_bank_bank", false, "ACCOUNT_BANK_BANK");
        public final static Property Account_bank_bank_user = new Property(8, String.class, "account_bank_bank_user", false, "ACCOUNT_BANK_BANK_USER");
        public final static Property Account_bank_opened = new Property(9, boolean.class, "account_bank_opened", false, "ACCOUNT_BANK_OPENED");
    };


    public AccountBankDao(DaoConfig config) {
        super(config);
    }
    
    public AccountBankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes ACCOUNT_BANK_NUM an alias of the SQLite rowid. An insert with
        // no key bound therefore gets a generated number, which updateKeyAfterInsert copies into
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_BANK\" (" + //
                "\"ACCOUNT_BANK_NUM\" INTEGER PRIMARY KEY ," + // 0: account_bank_num
                "\"ACCOUNT_BANK_NAME\" TEXT," + // 1: account_bank_name
                "\"ACCOUNT_BANK_BALANCE\" REAL NOT NULL ," + // 2: account_bank_balance
                "\"ACCOUNT_BANK_CASH_FLAG\" INTEGER NOT NULL ," + // 3: account_bank_cash_flag
                "\"ACCOUNT_BANK_NO\" TEXT," + // 4: account_bank_no
                "\"ACCOUNT_BANK_BRANCH_NUM\" INTEGER NOT NULL ," + // 5: account_bank_branch_num
                "\"ACCOUNT_BANK_ENABLED\" INTEGER NOT NULL ," + // 6: account_bank_enabled
                "\"ACCOUNT_BANK_BANK\" TEXT," + // 7: account_bank_bank
                "\"ACCOUNT_BANK_BANK_USER\" TEXT," + // 8: account_bank_bank_user
                "\"ACCOUNT_BANK_OPENED\" INTEGER NOT NULL );"); // 9: account_bank_opened
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_BANK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountBank entity) {
        // The statement is reused across entities, and a null field skips its bind. Without
        // clearing first, a slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long account_bank_num = entity.getAccount_bank_num();
        if (account_bank_num != null) {
            // Bind indexes are 1-based, so the property at ordinal n goes to index n+1; here
            // ordinal 0 goes to index 1.
            stmt.bindLong(1, account_bank_num);
        }
 
        String account_bank_name = entity.getAccount_bank_name();
        if (account_bank_name != null) {
            stmt.bindString(2, account_bank_name);
        }
        stmt.bindDouble(3, entity.getAccount_bank_balance());
        // Booleans go in as 1L or 0L; a cash flag of true binds 1.
        stmt.bindLong(4, entity.getAccount_bank_cash_flag() ? 1L: 0L);
 
        String account_bank_no = entity.getAccount_bank_no();
        if (account_bank_no != null) {
            stmt.bindString(5, account_bank_no);
        }
        stmt.bindLong(6, entity.getAccount_bank_branch_num());
        stmt.bindLong(7, entity.getAccount_bank_enabled() ? 1L: 0L);
 
        String account_bank_bank = entity.getAccount_bank_bank();
        if (account_bank_bank != null) {
            stmt.bindString(8, account_bank_bank);
        }
 
        String account_bank_bank_user = entity.getAccount_bank_bank_user();
        if (account_bank_bank_user != null) {
            stmt.bindString(9, account_bank_bank_user);
        }
        stmt.bindLong(10, entity.getAccount_bank_opened() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountBank entity) {
        // Same mapping as the DatabaseStatement overload above, for the raw Android statement
        // type. The two must be kept identical when columns change.
        stmt.clearBindings();
 
        Long account_bank_num = entity.getAccount_bank_num();
        if (account_bank_num != null) {
            stmt.bindLong(1, account_bank_num);
        }
 
        String account_bank_name = entity.getAccount_bank_name();
        if (account_bank_name != null) {
            stmt.bindString(2, account_bank_name);
        }
        stmt.bindDouble(3, entity.getAccount_bank_balance());
        stmt.bindLong(4, entity.getAccount_bank_cash_flag() ? 1L: 0L);
 
        String account_bank_no = entity.getAccount_bank_no();
        if (account_bank_no != null) {
            stmt.bindString(5, account_bank_no);
        }
        stmt.bindLong(6, entity.getAccount_bank_branch_num());
        stmt.bindLong(7, entity.getAccount_bank_enabled() ? 1L: 0L);
 
        String account_bank_bank = entity.getAccount_bank_bank();
        if (account_bank_bank != null) {
            stmt.bindString(8, account_bank_bank);
        }
 
        String account_bank_bank_user = entity.getAccount_bank_bank_user();
        if (account_bank_bank_user != null) {
            stmt.bindString(9, account_bank_bank_user);
        }
        stmt.bindLong(10, entity.getAccount_bank_opened() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block at offset+0; a NULL key yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountBank readEntity(Cursor cursor, int offset) {
        // offset lets the base class read an entity whose columns start partway through a wider
        // row. The arguments follow the constructor's parameter order, which must match the column
        // order.
        AccountBank entity = new AccountBank( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // account_bank_num
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account_bank_name
            cursor.getDouble(offset + 2), // account_bank_balance
            cursor.getShort(offset + 3) != 0, // account_bank_cash_flag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // account_bank_no
            cursor.getInt(offset + 5), // account_bank_branch_num
            cursor.getShort(offset + 6) != 0, // account_bank_enabled
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // account_bank_bank
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // account_bank_bank_user
            cursor.getShort(offset + 9) != 0 // account_bank_opened
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountBank entity, int offset) {
        // Fills an existing instance in place with the same column-to-field mapping as the
        // constructor form above; both must change together.
        entity.setAccount_bank_num(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount_bank_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount_bank_balance(cursor.getDouble(offset + 2));
        entity.setAccount_bank_cash_flag(cursor.getShort(offset + 3) != 0);
        entity.setAccount_bank_no(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccount_bank_branch_num(cursor.getInt(offset + 5));
        entity.setAccount_bank_enabled(cursor.getShort(offset + 6) != 0);
        entity.setAccount_bank_bank(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAccount_bank_bank_user(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccount_bank_opened(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AccountBank entity, long rowId) {
        // rowId is the id SQLite assigned to the insert. Because the key column is the rowid
        // alias, it equals ACCOUNT_BANK_NUM: an entity inserted with a null number that receives
        // rowId 7 ends up with number 7.
        entity.setAccount_bank_num(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccountBank entity) {
        // A null entity gives null instead of throwing; hasKey below has no such guard and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getAccount_bank_num();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AccountBank entity) {
        // An entity with no number yet counts as keyless.
        return entity.getAccount_bank_num() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class change entity instances, such as writing the generated key back
        // after an insert through updateKeyAfterInsert.
        return true;
    }
    
}
