/*
 * A point policy of the book; its details are a to-many relation keyed by point_policy_fid. As a
 * greenDAO entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PointPolicyDao;
import com.norvador.poslib.service.greendao.PointPolicyDetailDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class PointPolicy implements Serializable {
    private String point_policy_fid;
    private String system_book_code;
    private String point_policy_name;
    private String point_policy_date_from;
    private String point_policy_date_to;
    private String point_policy_applied_branch;
    private String point_policy_card_type;
    private String point_policy_memo;
    private List<PointPolicyDetail> point_policy_details;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PointPolicyDao myDao;

    public PointPolicy(String point_policy_fid, String system_book_code, String point_policy_name, String point_policy_date_from, String point_policy_date_to, String point_policy_applied_branch, String point_policy_card_type, String point_policy_memo) {
        this.point_policy_fid = point_policy_fid;
        this.system_book_code = system_book_code;
        this.point_policy_name = point_policy_name;
        this.point_policy_date_from = point_policy_date_from;
        this.point_policy_date_to = point_policy_date_to;
        this.point_policy_applied_branch = point_policy_applied_branch;
        this.point_policy_card_type = point_policy_card_type;
        this.point_policy_memo = point_policy_memo;
    }

    public PointPolicy() {
    }

    public String getPoint_policy_fid() {
        return point_policy_fid;
    }

    public void setPoint_policy_fid(String point_policy_fid) {
        this.point_policy_fid = point_policy_fid;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getPoint_policy_name() {
        return point_policy_name;
    }

    public void setPoint_policy_name(String point_policy_name) {
        this.point_policy_name = point_policy_name;
    }

    public String getPoint_policy_date_from() {
        return point_policy_date_from;
    }

    public void setPoint_policy_date_from(String point_policy_date_from) {
        this.point_policy_date_from = point_policy_date_from;
    }

    public String getPoint_policy_date_to() {
        return point_policy_date_to;
    }

    public void setPoint_policy_date_to(String point_policy_date_to) {
        this.point_policy_date_to = point_policy_date_to;
    }

    public String getPoint_policy_applied_branch() {
        return point_policy_applied_branch;
    }

    public void setPoint_policy_applied_branch(String point_policy_applied_branch) {
        this.point_policy_applied_branch = point_policy_applied_branch;
    }

    public String getPoint_policy_card_type() {
        return point_policy_card_type;
    }

    public void setPoint_policy_card_type(String point_policy_card_type) {
        this.point_policy_card_type = point_policy_card_type;
    }

    public String getPoint_policy_memo() {
        return point_policy_memo;
    }

    public void setPoint_policy_memo(String point_policy_memo) {
        this.point_policy_memo = point_policy_memo;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PointPolicyDetail> getPoint_policy_details() {
        if (point_policy_details == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PointPolicyDetailDao targetDao = daoSession.getPointPolicyDetailDao();
            List<PointPolicyDetail> point_policy_detailsNew = targetDao._queryPointPolicy_Point_policy_details(point_policy_fid);
            synchronized (this) {
                if (point_policy_details == null) {
                    point_policy_details = point_policy_detailsNew;
                }
            }
        }
        return point_policy_details;
    }

    public void setPoint_policy_details(List<PointPolicyDetail> point_policy_details) {
        this.point_policy_details = point_policy_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPoint_policy_details() {
        point_policy_details = null;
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
        myDao = daoSession != null ? daoSession.getPointPolicyDao() : null;
    }
}
