/*
 * A management template of the branch; its details are a to-many relation keyed by
 * management_template_num. As a greenDAO entity its full constructor takes the table columns in
 * the order of its DAO.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.ManagementTemplateDao;
import com.norvador.poslib.service.greendao.ManagementTemplateDetailDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ManagementTemplate implements Serializable {
    private Long management_template_num;
    private String management_template_name;
    private List<ManagementTemplateDetail> management_template_details;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ManagementTemplateDao myDao;

    public ManagementTemplate(Long management_template_num, String management_template_name) {
        this.management_template_num = management_template_num;
        this.management_template_name = management_template_name;
    }

    public ManagementTemplate() {
    }

    public Long getManagement_template_num() {
        return management_template_num;
    }

    public void setManagement_template_num(Long management_template_num) {
        this.management_template_num = management_template_num;
    }

    public String getManagement_template_name() {
        return management_template_name;
    }

    public void setManagement_template_name(String management_template_name) {
        this.management_template_name = management_template_name;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ManagementTemplateDetail> getManagement_template_details() {
        if (management_template_details == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ManagementTemplateDetailDao targetDao = daoSession.getManagementTemplateDetailDao();
            List<ManagementTemplateDetail> management_template_detailsNew = targetDao._queryManagementTemplate_Management_template_details(management_template_num);
            synchronized (this) {
                if (management_template_details == null) {
                    management_template_details = management_template_detailsNew;
                }
            }
        }
        return management_template_details;
    }

    public void setManagement_template_details(List<ManagementTemplateDetail> management_template_details) {
        this.management_template_details = management_template_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetManagement_template_details() {
        management_template_details = null;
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
        myDao = daoSession != null ? daoSession.getManagementTemplateDao() : null;
    }
}
