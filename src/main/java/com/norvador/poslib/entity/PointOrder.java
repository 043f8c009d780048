/*
 * greenDAO entity of one PointOrder row: the fields are the table columns in the order of its DAO,
 * and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 * The list fields are to-many relations: once a DaoSession is attached they load the related rows
 * on first call and keep them until reset.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PointOrderDao;
import com.norvador.poslib.service.greendao.PointOrderDetialDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity that can load its own detail rows through an attached DaoSession. The fields daoSession
 * and myDao are transient, so Java serialization drops them and a deserialized copy is detached.
 * point_order_details is not transient, so a list that was already loaded travels with the object,
 * while an unloaded one stays null.
 */
public class PointOrder implements Serializable {
    /**
     * Passed as the argument of the detail query in getPoint_order_details. Changing it after the
     * list has loaded has no effect until resetPoint_order_details clears the cache.
     */
    private String point_order_fid;
    private String system_book_code;
    private int branch_num;
    private String point_order_name;
    private String point_order_start;
    private String point_order_end;
    private String point_order_applied_branch;
    private String point_order_creat_or;
    private String point_order_createTime;
    private String point_order_audit_or;
    private String point_order_audit_time;
    private String point_order_cancel_operator;
    private String poin_order_cancel_time;
    private String point_state_name;
    /**
     * Int code kept alongside point_state_name. No code here keeps the name and code consistent,
     * so setting one leaves the other unchanged.
     */
    private int point_state_code;
    private String point_order_memo;
    private String point_order_week;
    /**
     * Not set by the all-args constructor, so it starts null. That null is what makes the first
     * getPoint_order_details call query the database.
     */
    private List<PointOrderDetial> point_order_details;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PointOrderDao myDao;

    /**
     * Sets the 17 column fields in order and leaves point_order_details null. There are 14 String
     * parameters, often adjacent, so argument order must match exactly.
     */
    public PointOrder(String point_order_fid, String system_book_code, int branch_num, String point_order_name, String point_order_start, String point_order_end, String point_order_applied_branch, String point_order_creat_or, String point_order_createTime, String point_order_audit_or, String point_order_audit_time, String point_order_cancel_operator, String poin_order_cancel_time, String point_state_name, int point_state_code, String point_order_memo, String point_order_week) {
        this.point_order_fid = point_order_fid;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.point_order_name = point_order_name;
        this.point_order_start = point_order_start;
        this.point_order_end = point_order_end;
        this.point_order_applied_branch = point_order_applied_branch;
        this.point_order_creat_or = point_order_creat_or;
        this.point_order_createTime = point_order_createTime;
        this.point_order_audit_or = point_order_audit_or;
        this.point_order_audit_time = point_order_audit_time;
        this.point_order_cancel_operator = point_order_cancel_operator;
        this.poin_order_cancel_time = poin_order_cancel_time;
        this.point_state_name = point_state_name;
        this.point_state_code = point_state_code;
        this.point_order_memo = point_order_memo;
        this.point_order_week = point_order_week;
    }

    /**
     * Leaves all fields at defaults: Strings null, branch_num and point_state_code 0, and no
     * DaoSession attached.
     */
    public PointOrder() {
    }

    public String getPoint_order_fid() {
        return point_order_fid;
    }

    public void setPoint_order_fid(String point_order_fid) {
        this.point_order_fid = point_order_fid;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getPoint_order_name() {
        return point_order_name;
    }

    public void setPoint_order_name(String point_order_name) {
        this.point_order_name = point_order_name;
    }

    public String getPoint_order_start() {
        return point_order_start;
    }

    public void setPoint_order_start(String point_order_start) {
        this.point_order_start = point_order_start;
    }

    public String getPoint_order_end() {
        return point_order_end;
    }

    public void setPoint_order_end(String point_order_end) {
        this.point_order_end = point_order_end;
    }

    public String getPoint_order_applied_branch() {
        return point_order_applied_branch;
    }

    public void setPoint_order_applied_branch(String point_order_applied_branch) {
        this.point_order_applied_branch = point_order_applied_branch;
    }

    public String getPoint_order_creat_or() {
        return point_order_creat_or;
    }

    public void setPoint_order_creat_or(String point_order_creat_or) {
        this.point_order_creat_or = point_order_creat_or;
    }

    public String getPoint_order_createTime() {
        return point_order_createTime;
    }

    public void setPoint_order_createTime(String point_order_createTime) {
        this.point_order_createTime = point_order_createTime;
    }

    public String getPoint_order_audit_or() {
        return point_order_audit_or;
    }

    public void setPoint_order_audit_or(String point_order_audit_or) {
        this.point_order_audit_or = point_order_audit_or;
    }

    public String getPoint_order_audit_time() {
        return point_order_audit_time;
    }

    public void setPoint_order_audit_time(String point_order_audit_time) {
        this.point_order_audit_time = point_order_audit_time;
    }

    public String getPoint_order_cancel_operator() {
        return point_order_cancel_operator;
    }

    public void setPoint_order_cancel_operator(String point_order_cancel_operator) {
        this.point_order_cancel_operator = point_order_cancel_operator;
    }

    public String getPoin_order_cancel_time() {
        return poin_order_cancel_time;
    }

    public void setPoin_order_cancel_time(String poin_order_cancel_time) {
        this.poin_order_cancel_time = poin_order_cancel_time;
    }

    public String getPoint_state_name() {
        return point_state_name;
    }

    public void setPoint_state_name(String point_state_name) {
        this.point_state_name = point_state_name;
    }

    public int getPoint_state_code() {
        return point_state_code;
    }

    public void setPoint_state_code(int point_state_code) {
        this.point_state_code = point_state_code;
    }

    public String getPoint_order_memo() {
        return point_order_memo;
    }

    public void setPoint_order_memo(String point_order_memo) {
        this.point_order_memo = point_order_memo;
    }

    public String getPoint_order_week() {
        return point_order_week;
    }

    public void setPoint_order_week(String point_order_week) {
        this.point_order_week = point_order_week;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PointOrderDetial> getPoint_order_details() {
        // A non-null list, whether loaded earlier or supplied through the setter, is returned as
        // is without touching the database.
        if (point_order_details == null) {
            final DaoSession daoSession = this.daoSession;
            // No session exists until __setDaoSession runs with a non-null argument, or after
            // deserialization. Asking for an unloaded list then fails with DaoException instead of
            // returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PointOrderDetialDao targetDao = daoSession.getPointOrderDetialDao();
            // The query runs outside the lock, so the monitor is not held during database work. If
            // two threads race, both may query.
            List<PointOrderDetial> point_order_detailsNew = targetDao._queryPointOrder_Point_order_details(point_order_fid);
            synchronized (this) {
                // Re-checked under the lock so that only the first finished query is stored. A
                // slower thread discards its own result and returns the list already in place.
                if (point_order_details == null) {
                    point_order_details = point_order_detailsNew;
                }
            }
        }
        return point_order_details;
    }

    /**
     * Replaces the cached list without writing anything to the database. Passing null makes the
     * next getter call query again.
     */
    public void setPoint_order_details(List<PointOrderDetial> point_order_details) {
        this.point_order_details = point_order_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPoint_order_details() {
        // Runs under the same monitor as the guarded store in the getter, so a reset cannot
        // interleave with that assignment.
        point_order_details = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. A new or deserialized object throws here until a
        // session is attached.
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
        // Same attachment rule as delete. Once attached, the DAO reloads this entity's fields.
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
        // Same attachment rule. Once attached, the DAO writes the current field values; the cached
        // detail list is not written by this call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity. Afterwards delete, refresh and update throw, and an
        // unloaded detail list can no longer be fetched.
        this.daoSession = daoSession;
        // Picks this entity's own DAO from the session. The same session reference also serves the
        // detail query in getPoint_order_details.
        myDao = daoSession != null ? daoSession.getPointOrderDao() : null;
    }
}
