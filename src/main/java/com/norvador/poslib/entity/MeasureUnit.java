/*
 * greenDAO entity of one MeasureUnit row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 * The list fields are to-many relations: once a DaoSession is attached they load the related rows
 * on first call and keep them until reset.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.MeasureUnitDao;
import com.norvador.poslib.service.greendao.MeasureUnitItemDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class MeasureUnit implements Serializable {
    private String group_name;
    private List<MeasureUnitItem> item_units;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MeasureUnitDao myDao;

    public MeasureUnit(String group_name) {
        this.group_name = group_name;
    }

    public MeasureUnit() {
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<MeasureUnitItem> getItem_units() {
        if (item_units == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MeasureUnitItemDao targetDao = daoSession.getMeasureUnitItemDao();
            List<MeasureUnitItem> item_unitsNew = targetDao._queryMeasureUnit_Item_units(group_name);
            synchronized (this) {
                if (item_units == null) {
                    item_units = item_unitsNew;
                }
            }
        }
        return item_units;
    }

    public void setItem_units(List<MeasureUnitItem> item_units) {
        this.item_units = item_units;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItem_units() {
        item_units = null;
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
        myDao = daoSession != null ? daoSession.getMeasureUnitDao() : null;
    }
}
