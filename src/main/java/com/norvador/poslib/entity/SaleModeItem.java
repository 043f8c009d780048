/*
 * Describes one item inside a sale mode, with its own name, spec, unit, price and conversion rate.
 * Through greenDAO it also reaches the branch links for that mode. After a DaoSession is attached
 * with __setDaoSession, getSale_mode_branchs loads the related SaleModeBranch rows on first call
 * and caches them until resetSale_mode_branchs. delete, refresh and update forward to this
 * entity's DAO. Every database-backed method throws DaoException while no session is attached.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.SaleModeBranchDao;
import com.norvador.poslib.service.greendao.SaleModeItemDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SaleModeItem {
    private Long id;
    private int sale_mode_item_num;
    private int sale_mode_num;
    private int item_num;
    private String sale_mode_item_name;
    private String sale_mode_item_spec;
    private String sale_mode_item_unit;
    private float sale_mode_item_price;
    private float sale_mode_item_rate;

    /**
     * 已关联终端
     */
    private List<SaleModeBranch> sale_mode_branchs;

    /**
     * transient so the session and DAO are not serialised with the data. Both are null until
     * __setDaoSession is called.
     */
    private transient DaoSession daoSession;
    private transient SaleModeItemDao myDao;

    /**
     * Fills only the column fields. The branch list stays null and so loads lazily on first get.
     */
    public SaleModeItem(Long id, int sale_mode_item_num, int sale_mode_num, int item_num, String sale_mode_item_name, String sale_mode_item_spec, String sale_mode_item_unit, float sale_mode_item_price, float sale_mode_item_rate) {
        this.id = id;
        this.sale_mode_item_num = sale_mode_item_num;
        this.sale_mode_num = sale_mode_num;
        this.item_num = item_num;
        this.sale_mode_item_name = sale_mode_item_name;
        this.sale_mode_item_spec = sale_mode_item_spec;
        this.sale_mode_item_unit = sale_mode_item_unit;
        this.sale_mode_item_price = sale_mode_item_price;
        this.sale_mode_item_rate = sale_mode_item_rate;
    }

    public SaleModeItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSale_mode_item_num() {
        return sale_mode_item_num;
    }

    public void setSale_mode_item_num(int sale_mode_item_num) {
        this.sale_mode_item_num = sale_mode_item_num;
    }

    public int getSale_mode_num() {
        return sale_mode_num;
    }

    public void setSale_mode_num(int sale_mode_num) {
        this.sale_mode_num = sale_mode_num;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public String getSale_mode_item_name() {
        return sale_mode_item_name;
    }

    public void setSale_mode_item_name(String sale_mode_item_name) {
        this.sale_mode_item_name = sale_mode_item_name;
    }

    public String getSale_mode_item_spec() {
        return sale_mode_item_spec;
    }

    public void setSale_mode_item_spec(String sale_mode_item_spec) {
        this.sale_mode_item_spec = sale_mode_item_spec;
    }

    public String getSale_mode_item_unit() {
        return sale_mode_item_unit;
    }

    public void setSale_mode_item_unit(String sale_mode_item_unit) {
        this.sale_mode_item_unit = sale_mode_item_unit;
    }

    public float getSale_mode_item_price() {
        return sale_mode_item_price;
    }

    public void setSale_mode_item_price(float sale_mode_item_price) {
        this.sale_mode_item_price = sale_mode_item_price;
    }

    public float getSale_mode_item_rate() {
        return sale_mode_item_rate;
    }

    public void setSale_mode_item_rate(float sale_mode_item_rate) {
        this.sale_mode_item_rate = sale_mode_item_rate;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SaleModeBranch> getSale_mode_branchs() {
        // A null list means not loaded yet or reset, so only that case touches the database. Later
        // calls return the cached list.
        if (sale_mode_branchs == null) {
            final DaoSession daoSession = this.daoSession;
            // A loaded list can still be read after detaching, but a first load needs the session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SaleModeBranchDao targetDao = daoSession.getSaleModeBranchDao();
            // The query is keyed on this item's sale_mode_num, not on its id or item_num.
            List<SaleModeBranch> saleModeBranchsNew = targetDao._querySaleModeItem_Sale_mode_branchs(sale_mode_num);
            // Two threads may both run the query. The lock and second null check keep whichever
            // list is stored first, and both callers then return that same list.
            synchronized (this) {
                if (sale_mode_branchs == null) {
                    sale_mode_branchs = saleModeBranchsNew;
                }
            }
        }
        return sale_mode_branchs;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSale_mode_branchs() {
        // Callers already holding the old list keep it. The next get queries again and needs an
        // attached session.
        sale_mode_branchs = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checks myDao rather than daoSession, and __setDaoSession always sets the two together.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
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
        // Passing null clears both the session and the DAO, which detaches the entity. Later
        // loads, deletes, refreshes and updates then throw.
        myDao = daoSession != null ? daoSession.getSaleModeItemDao() : null;
    }
}
