/*
 * greenDAO entity of one SystemRole row: the fields are the table columns in the order of its DAO,
 * and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 * The list fields are to-many relations: once a DaoSession is attached they load the related rows
 * on first call and keep them until reset.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.RolePrivilegeNewDao;
import com.norvador.poslib.service.greendao.SystemRoleDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SystemRole implements Serializable {
    private Long system_role_num;
    private String system_role_name;
    private String system_role_category;
    private List<RolePrivilegeNew> role_privilege_news;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SystemRoleDao myDao;

    public SystemRole(Long system_role_num, String system_role_name, String system_role_category) {
        this.system_role_num = system_role_num;
        this.system_role_name = system_role_name;
        this.system_role_category = system_role_category;
    }

    public SystemRole() {
    }

    public Long getSystem_role_num() {
        return system_role_num;
    }

    public void setSystem_role_num(Long system_role_num) {
        this.system_role_num = system_role_num;
    }

    public String getSystem_role_name() {
        return system_role_name;
    }

    public void setSystem_role_name(String system_role_name) {
        this.system_role_name = system_role_name;
    }

    public String getSystem_role_category() {
        return system_role_category;
    }

    public void setSystem_role_category(String system_role_category) {
        this.system_role_category = system_role_category;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<RolePrivilegeNew> getRole_privilege_news() {
        if (role_privilege_news == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RolePrivilegeNewDao targetDao = daoSession.getRolePrivilegeNewDao();
            List<RolePrivilegeNew> role_privilege_newsNew = targetDao._querySystemRole_Role_privilege_news(system_role_num);
            synchronized (this) {
                if (role_privilege_news == null) {
                    role_privilege_news = role_privilege_newsNew;
                }
            }
        }
        return role_privilege_news;
    }

    public void setRole_privilege_news(List<RolePrivilegeNew> role_privilege_news) {
        this.role_privilege_news = role_privilege_news;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRole_privilege_news() {
        role_privilege_news = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSystemRoleDao() : null;
    }
}
