/*
 * A sale mode (third-party channel) with its items; sale_mode_items is a to-many relation keyed by
 * sale_mode_num. As a greenDAO entity its full constructor takes the table columns in the order of
 * its DAO.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.SaleModeDao;
import com.norvador.poslib.service.greendao.SaleModeItemDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SaleMode implements Serializable {
    private Long id;
    private int sale_mode_num;
    private String sale_mode_name;
    private String sale_mode_pay;
    private List<SaleModeItem> sale_mode_items;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SaleModeDao myDao;

    public SaleMode(Long id, int sale_mode_num, String sale_mode_name, String sale_mode_pay) {
        this.id = id;
        this.sale_mode_num = sale_mode_num;
        this.sale_mode_name = sale_mode_name;
        this.sale_mode_pay = sale_mode_pay;
    }

    public SaleMode() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSale_mode_num() {
        return sale_mode_num;
    }

    public void setSale_mode_num(int sale_mode_num) {
        this.sale_mode_num = sale_mode_num;
    }

    public String getSale_mode_name() {
        return sale_mode_name;
    }

    public void setSale_mode_name(String sale_mode_name) {
        this.sale_mode_name = sale_mode_name;
    }

    public String getSale_mode_pay() {
        return sale_mode_pay;
    }

    public void setSale_mode_pay(String sale_mode_pay) {
        this.sale_mode_pay = sale_mode_pay;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SaleModeItem> getSale_mode_items() {
        if (sale_mode_items == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SaleModeItemDao targetDao = daoSession.getSaleModeItemDao();
            List<SaleModeItem> sale_mode_itemsNew = targetDao._querySaleMode_Sale_mode_items(sale_mode_num);
            synchronized (this) {
                if (sale_mode_items == null) {
                    sale_mode_items = sale_mode_itemsNew;
                }
            }
        }
        return sale_mode_items;
    }

    public void setSale_mode_items(List<SaleModeItem> sale_mode_items) {
        this.sale_mode_items = sale_mode_items;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSale_mode_items() {
        sale_mode_items = null;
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
        myDao = daoSession != null ? daoSession.getSaleModeDao() : null;
    }
}
