/*
 * greenDAO entity of one RolePrivilegeNew row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PrivilegeResourceNewDao;
import com.norvador.poslib.service.greendao.RolePrivilegeNewDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Holds one role's set of permission flags for one privilege resource. SystemRole builds its
 * role_privilege_news list by passing its own system_role_num to this entity's DAO query. The
 * to-one PrivilegeResourceNew is loaded lazily from privilege_resource_key. daoSession and myDao
 * are transient, so a deserialized copy is detached until __setDaoSession is called again.
 */
public class RolePrivilegeNew implements Serializable {
    /**
     * Boxed Long, so it can stay null on an instance made with the no-arg constructor.
     */
    private Long id;
    /**
     * The value SystemRole hands to this DAO's query when it builds its to-many list of these
     * rows.
     */
    private Long system_role_num;
    /**
     * Foreign key read by getPrivilege_resource_new. It is compared with
     * privilege_resource_new__resolvedKey to decide whether the cached target is still valid.
     */
    private Long privilege_resource_key;
    private String system_book_code;
    /**
     * The nine role_ flags are primitive booleans, so they read false until the constructor, a
     * setter or the JSON sets them.
     */
    private boolean role_query;
    private boolean role_edit;
    private boolean role_delete;
    private boolean role_audit;
    private boolean role_invalid;
    private boolean role_change_price;
    private boolean role_print;
    private boolean role_export;
    private boolean role_re_audit;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RolePrivilegeNewDao myDao;

    /**
     * Cached target of the to-one relation. It is valid only while
     * privilege_resource_new__resolvedKey equals privilege_resource_key.
     */
    private PrivilegeResourceNew privilege_resource_new;
    /**
     * Key the cache was last filled for; null means it was never resolved. Being transient while
     * the cached entity is not, a deserialized copy forgets this key, so its next get reloads and
     * needs a session.
     */
    private transient Long privilege_resource_new__resolvedKey;

    /**
     * Arguments follow the column order. No session is set, so relation and active-entity calls
     * throw until __setDaoSession is called.
     */
    public RolePrivilegeNew(Long id, Long system_role_num, Long privilege_resource_key, String system_book_code, boolean role_query, boolean role_edit, boolean role_delete, boolean role_audit, boolean role_invalid, boolean role_change_price, boolean role_print, boolean role_export, boolean role_re_audit) {
        this.id = id;
        this.system_role_num = system_role_num;
        this.privilege_resource_key = privilege_resource_key;
        this.system_book_code = system_book_code;
        this.role_query = role_query;
        this.role_edit = role_edit;
        this.role_delete = role_delete;
        this.role_audit = role_audit;
        this.role_invalid = role_invalid;
        this.role_change_price = role_change_price;
        this.role_print = role_print;
        this.role_export = role_export;
        this.role_re_audit = role_re_audit;
    }

    /**
     * Leaves every reference null and every flag false.
     */
    public RolePrivilegeNew() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSystem_role_num() {
        return system_role_num;
    }

    public void setSystem_role_num(Long system_role_num) {
        this.system_role_num = system_role_num;
    }

    public Long getPrivilege_resource_key() {
        return privilege_resource_key;
    }

    /**
     * Changes only the key, not the cached entity. The next getPrivilege_resource_new sees the key
     * differ from the resolved key and reloads.
     */
    public void setPrivilege_resource_key(Long privilege_resource_key) {
        this.privilege_resource_key = privilege_resource_key;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public boolean getRole_query() {
        return role_query;
    }

    public void setRole_query(boolean role_query) {
        this.role_query = role_query;
    }

    public boolean getRole_edit() {
        return role_edit;
    }

    public void setRole_edit(boolean role_edit) {
        this.role_edit = role_edit;
    }

    public boolean getRole_delete() {
        return role_delete;
    }

    public void setRole_delete(boolean role_delete) {
        this.role_delete = role_delete;
    }

    public boolean getRole_audit() {
        return role_audit;
    }

    public void setRole_audit(boolean role_audit) {
        this.role_audit = role_audit;
    }

    public boolean getRole_invalid() {
        return role_invalid;
    }

    public void setRole_invalid(boolean role_invalid) {
        this.role_invalid = role_invalid;
    }

    public boolean getRole_change_price() {
        return role_change_price;
    }

    public void setRole_change_price(boolean role_change_price) {
        this.role_change_price = role_change_price;
    }

    public boolean getRole_print() {
        return role_print;
    }

    public void setRole_print(boolean role_print) {
        this.role_print = role_print;
    }

    public boolean getRole_export() {
        return role_export;
    }

    public void setRole_export(boolean role_export) {
        this.role_export = role_export;
    }

    public boolean getRole_re_audit() {
        return role_re_audit;
    }

    public void setRole_re_audit(boolean role_re_audit) {
        this.role_re_audit = role_re_audit;
    }

    /** To-one relationship, resolved on first access. */
    public PrivilegeResourceNew getPrivilege_resource_new() {
        // Reads the key once into a local, so the comparison, the load and the recorded resolved
        // key all use the same value even if the setter runs meanwhile.
        Long __key = this.privilege_resource_key;
        // A reload is needed when nothing was resolved yet or the key changed. For example,
        // resolved key 5 with key set to 7 triggers a load, and 7 then becomes the resolved key. A
        // null key never takes the equals branch, so every call goes back to the DAO.
        if (privilege_resource_new__resolvedKey == null || !privilege_resource_new__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // The session is only needed when a load is due; a cache hit returns even on a
            // detached entity.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PrivilegeResourceNewDao targetDao = daoSession.getPrivilegeResourceNewDao();
            // The DAO load runs outside the lock, so the database read does not hold this object's
            // monitor.
            PrivilegeResourceNew privilege_resource_newNew = targetDao.load(__key);
            // Writes the entity and its resolved key together under the same monitor the setter
            // uses, so the pair stays consistent.
            synchronized (this) {
                privilege_resource_new = privilege_resource_newNew;
                privilege_resource_new__resolvedKey = __key;
            }
        }
        // May be null when the DAO finds no row for the key.
        return privilege_resource_new;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setPrivilege_resource_new(PrivilegeResourceNew privilege_resource_new) {
        synchronized (this) {
            this.privilege_resource_new = privilege_resource_new;
            // The key is taken from the target itself, so a null target also clears
            // privilege_resource_key.
            privilege_resource_key = privilege_resource_new == null ? null : privilege_resource_new.getPrivilege_resource_key();
            // Marks the new target as resolved, so the next get returns it without a database read
            // and without needing a session.
            privilege_resource_new__resolvedKey = privilege_resource_key;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Throws unless __setDaoSession was called with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment rule as delete; refresh overwrites this object's fields with the stored
        // row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment rule as delete; update writes the current field values back to the row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both the session and myDao become null, and the active
        // calls throw afterwards.
        this.daoSession = daoSession;
        // myDao is derived from the session here, so the two fields always change together.
        myDao = daoSession != null ? daoSession.getRolePrivilegeNewDao() : null;
    }
}
