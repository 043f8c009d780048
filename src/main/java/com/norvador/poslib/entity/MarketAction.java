/*
 * greenDAO entity of one MarketAction row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 * The list fields are to-many relations: once a DaoSession is attached they load the related rows
 * on first call and keep them until reset.
 */
package com.norvador.poslib.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.MarketActionDao;
import com.norvador.poslib.service.greendao.MarketActionDetailDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Holds one action, its detail rows and a parsed limits object, and resolves the last two lazily.
 * getMarket_action_details passes action_id to the detail DAO's relation query through the
 * attached DaoSession and caches the list until resetMarket_action_details clears it.
 * getPos_action_param parses the JSON text in action_param into PosActionParam and caches the
 * result. __setDaoSession must run with a non-null session before the detail getter, delete,
 * refresh or update, or they throw DaoException; since daoSession and myDao are transient, a
 * deserialized copy is detached until a session is set again.
 */
public class MarketAction implements Serializable {
    /**
     * This is the key passed to the detail query, so changing it after the list is cached does not
     * reload the list; call resetMarket_action_details afterwards.
     */
    private String action_id;
    private int branch_num;
    private String action_name;
    private String action_create_time;
    private String action_creator;
    private String action_audit_time;
    private String action_auditor;
    private String action_type;
    private String action_sms_template;
    private String action_date_from;
    private String action_date_to;
    private String action_param;
    private String action_time_from;
    private String action_time_to;
    /**
     * Boxed Boolean, so it can be null, and unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean only_card_use;
    private Boolean only_use_once;
    private String action_week;
    /**
     * Not a constructor argument; it is filled by a deserializer when the server sends an object,
     * by setPos_action_param, or lazily by its getter from action_param.
     */
    private PosActionParam pos_action_param;
    /**
     * Null means not loaded yet; the getter uses null as its signal to query, so an empty list,
     * once cached, counts as loaded.
     */
    private List<MarketActionDetail> market_action_details;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MarketActionDao myDao;

    /**
     * Takes the seventeen column values only; pos_action_param and market_action_details stay null
     * so both are resolved on first get.
     */
    public MarketAction(String action_id, int branch_num, String action_name, String action_create_time, String action_creator, String action_audit_time, String action_auditor, String action_type, String action_sms_template, String action_date_from, String action_date_to, String action_param, String action_time_from, String action_time_to, Boolean only_card_use, Boolean only_use_once, String action_week) {
        this.action_id = action_id;
        this.branch_num = branch_num;
        this.action_name = action_name;
        this.action_create_time = action_create_time;
        this.action_creator = action_creator;
        this.action_audit_time = action_audit_time;
        this.action_auditor = action_auditor;
        this.action_type = action_type;
        this.action_sms_template = action_sms_template;
        this.action_date_from = action_date_from;
        this.action_date_to = action_date_to;
        this.action_param = action_param;
        this.action_time_from = action_time_from;
        this.action_time_to = action_time_to;
        this.only_card_use = only_card_use;
        this.only_use_once = only_use_once;
        this.action_week = action_week;
    }

    public MarketAction() {
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getAction_create_time() {
        return action_create_time;
    }

    public void setAction_create_time(String action_create_time) {
        this.action_create_time = action_create_time;
    }

    public String getAction_creator() {
        return action_creator;
    }

    public void setAction_creator(String action_creator) {
        this.action_creator = action_creator;
    }

    public String getAction_audit_time() {
        return action_audit_time;
    }

    public void setAction_audit_time(String action_audit_time) {
        this.action_audit_time = action_audit_time;
    }

    public String getAction_auditor() {
        return action_auditor;
    }

    public void setAction_auditor(String action_auditor) {
        this.action_auditor = action_auditor;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_sms_template() {
        return action_sms_template;
    }

    public void setAction_sms_template(String action_sms_template) {
        this.action_sms_template = action_sms_template;
    }

    public String getAction_date_from() {
        return action_date_from;
    }

    public void setAction_date_from(String action_date_from) {
        this.action_date_from = action_date_from;
    }

    public String getAction_date_to() {
        return action_date_to;
    }

    public void setAction_date_to(String action_date_to) {
        this.action_date_to = action_date_to;
    }

    public String getAction_param() {
        return action_param;
    }

    public void setAction_param(String action_param) {
        this.action_param = action_param;
    }

    public String getAction_time_from() {
        return action_time_from;
    }

    public void setAction_time_from(String action_time_from) {
        this.action_time_from = action_time_from;
    }

    public String getAction_time_to() {
        return action_time_to;
    }

    public void setAction_time_to(String action_time_to) {
        this.action_time_to = action_time_to;
    }

    public Boolean getOnly_card_use() {
        return only_card_use;
    }

    public void setOnly_card_use(Boolean only_card_use) {
        this.only_card_use = only_card_use;
    }

    public Boolean getOnly_use_once() {
        return only_use_once;
    }

    public void setOnly_use_once(Boolean only_use_once) {
        this.only_use_once = only_use_once;
    }

    public String getAction_week() {
        return action_week;
    }

    public void setAction_week(String action_week) {
        this.action_week = action_week;
    }

    /**
     * Setting null does not block parsing: the next getPos_action_param call parses action_param
     * again if its text starts with a brace.
     */
    public void setPos_action_param(PosActionParam pos_action_param) {
        this.pos_action_param = pos_action_param;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<MarketActionDetail> getMarket_action_details() {
        // Double-checked load: the query runs outside the lock, so two threads may both query, but
        // the null check inside the synchronized block keeps only the first result.
        if (market_action_details == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MarketActionDetailDao targetDao = daoSession.getMarketActionDetailDao();
            // Uses action_id as it is at this moment; a null action_id is passed to the query as
            // is.
            List<MarketActionDetail> market_action_detailsNew = targetDao._queryMarketAction_Market_action_details(action_id);
            // Locks the same object that the synchronized resetMarket_action_details locks, so a
            // reset cannot interleave with this assignment.
            synchronized (this) {
                if (market_action_details == null) {
                    market_action_details = market_action_detailsNew;
                }
            }
        }
        return market_action_details;
    }

    /**
     * Replaces the cached list without touching the database; the getter returns this list until a
     * reset.
     */
    public void setMarket_action_details(List<MarketActionDetail> market_action_details) {
        this.market_action_details = market_action_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMarket_action_details() {
        // The next getter call queries again; callers still holding the old list keep their
        // reference to it.
        market_action_details = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession runs with a non-null session, and again after it
        // runs with null.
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
        // Passing null detaches the entity: both fields become null and the guarded methods throw
        // from then on.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMarketActionDao() : null;
    }

    /**
     * The POS limits of this action. When the server did not send them as an object, they are read
     * from the JSON text in action_param (keys action_branch_limit and action_total_limit).
     */
    public PosActionParam getPos_action_param() {
        // Parses only when nothing is cached, text is present and, after trimming, it begins with
        // a brace. For example, action_param of {"action_branch_limit":5} with a leading space
        // passes and yields a branch limit of 5 and a total limit of 0, while "abc" or an empty
        // string skips parsing and returns null.
        if (pos_action_param == null && action_param != null && action_param.trim().startsWith("{")) {
            try {
                // A new Gson instance per parse; because this runs only while the field is null, a
                // successful parse happens once per object.
                pos_action_param = new Gson().fromJson(action_param, PosActionParam.class);
            } catch (JsonSyntaxException e) {
                // Malformed JSON leaves the field null and is not thrown to the caller, so every
                // later call tries the same parse again.
                pos_action_param = null;
            }
        }
        return pos_action_param;
    }

    /**
     * Gson maps the keys action_branch_limit and action_total_limit onto the two fields; a key
     * missing from the JSON leaves its field at 0.
     */
    public static class PosActionParam implements Serializable {
        private int action_branch_limit;
        private int action_total_limit;

        public PosActionParam() {
        }

        public int getAction_branch_limit() {
            return action_branch_limit;
        }

        public void setAction_branch_limit(int action_branch_limit) {
            this.action_branch_limit = action_branch_limit;
        }

        public int getAction_total_limit() {
            return action_total_limit;
        }

        public void setAction_total_limit(int action_total_limit) {
            this.action_total_limit = action_total_limit;
        }
    }
}
