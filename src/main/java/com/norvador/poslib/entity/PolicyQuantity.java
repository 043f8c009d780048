/*
 * A quantity promotion (超量特价) with its weekdays, card and category limits; details and ladders are
 * to-many relations keyed by promotion_quantity_no. As a greenDAO entity its full constructor
 * takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PolicyQuantityDao;
import com.norvador.poslib.service.greendao.PolicyQuantityDetailDao;
import com.norvador.poslib.service.greendao.PolicyQuantityLadderDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Because daoSession and myDao are transient, a deserialized copy comes back detached. Its
 * relation getters then throw DaoException while their lists are still null, and delete, refresh
 * and update always throw, until __setDaoSession is called again.
 */
public class PolicyQuantity implements Serializable {
    /**
     * Both relation queries take this value as their key. If it changes after a list was loaded,
     * the cached list keeps the old rows until the matching reset method is called.
     */
    private String promotion_quantity_no;
    private String system_book_code;
    /**
     * Defaults to 0 when never set, since it is a primitive int.
     */
    private int branch_num;
    private String promotion_quantity_type;
    private String promotion_quantity_scope_type;
    /**
     * The date and time bounds are kept as raw strings; nothing in this class parses or compares
     * them.
     */
    private String promotion_quantity_date_from;
    private String promotion_quantity_date_to;
    private String promotion_quantity_time_from;
    private String promotion_quantity_time_to;
    /**
     * Seven weekday flags, Monday through Sunday, each defaulting to false when unset.
     */
    private boolean promotion_quantity_mon_actived;
    private boolean promotion_quantity_tues_actived;
    private boolean promotion_quantity_wed_actived;
    private boolean promotion_quantity_thurs_actived;
    private boolean promotion_quantity_friday_actived;
    private boolean promotion_quantity_sat_actived;
    private boolean promotion_quantity_sun_actived;
    /**
     * The card flags, card type and level ids are stored as given; this class does not check that
     * they agree with each other.
     */
    private boolean promotion_quantity_card_only;
    private String promotion_quantity_card_type;
    private String promotion_quantity_level_ids;
    private boolean promotion_quantity_card_fold_up;
    private boolean promotion_quantity_append;
    private int promotion_quantity_price_type;
    /**
     * Boxed Float, as is the minimum amount, so both getters can return null; unboxing null into a
     * float throws NullPointerException.
     */
    private Float promotion_quantity_discount;
    private Float promotion_quantity_min_amount;
    private String promotion_quantity_item_category;
    private String promotion_quantity_except_item;
    private String promotion_quantity_exception_day;
    private String promotion_quantity_audit_time;
    /**
     * A single detail object that no constructor or query fills; only setPolicyQuantityDetail sets
     * it, and it is separate from the detail list.
     */
    private PolicyQuantityDetail policyQuantityDetail;
    /**
     * Null means not yet loaded: the getter then queries by promotion_quantity_no. Both
     * setPolicy_promotion_quantity_details and setPolicy_quantity_details write this field.
     */
    private List<PolicyQuantityDetail> policy_promotion_quantity_details;
    /**
     * Same lazy-loading rule as the detail list: null here makes getLadders query by
     * promotion_quantity_no.
     */
    private List<PolicyQuantityLadder> ladders;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PolicyQuantityDao myDao;

    /**
     * Takes the 28 column values in field order. It leaves policyQuantityDetail, both relation
     * lists and the session fields null, so the object starts detached.
     */
    public PolicyQuantity(String promotion_quantity_no, String system_book_code, int branch_num, String promotion_quantity_type, String promotion_quantity_scope_type, String promotion_quantity_date_from, String promotion_quantity_date_to, String promotion_quantity_time_from, String promotion_quantity_time_to, boolean promotion_quantity_mon_actived, boolean promotion_quantity_tues_actived, boolean promotion_quantity_wed_actived, boolean promotion_quantity_thurs_actived, boolean promotion_quantity_friday_actived, boolean promotion_quantity_sat_actived, boolean promotion_quantity_sun_actived, boolean promotion_quantity_card_only, String promotion_quantity_card_type, String promotion_quantity_level_ids, boolean promotion_quantity_card_fold_up, boolean promotion_quantity_append, int promotion_quantity_price_type, Float promotion_quantity_discount, Float promotion_quantity_min_amount, String promotion_quantity_item_category, String promotion_quantity_except_item, String promotion_quantity_exception_day, String promotion_quantity_audit_time) {
        this.promotion_quantity_no = promotion_quantity_no;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.promotion_quantity_type = promotion_quantity_type;
        this.promotion_quantity_scope_type = promotion_quantity_scope_type;
        this.promotion_quantity_date_from = promotion_quantity_date_from;
        this.promotion_quantity_date_to = promotion_quantity_date_to;
        this.promotion_quantity_time_from = promotion_quantity_time_from;
        this.promotion_quantity_time_to = promotion_quantity_time_to;
        this.promotion_quantity_mon_actived = promotion_quantity_mon_actived;
        this.promotion_quantity_tues_actived = promotion_quantity_tues_actived;
        this.promotion_quantity_wed_actived = promotion_quantity_wed_actived;
        this.promotion_quantity_thurs_actived = promotion_quantity_thurs_actived;
        this.promotion_quantity_friday_actived = promotion_quantity_friday_actived;
        this.promotion_quantity_sat_actived = promotion_quantity_sat_actived;
        this.promotion_quantity_sun_actived = promotion_quantity_sun_actived;
        this.promotion_quantity_card_only = promotion_quantity_card_only;
        this.promotion_quantity_card_type = promotion_quantity_card_type;
        this.promotion_quantity_level_ids = promotion_quantity_level_ids;
        this.promotion_quantity_card_fold_up = promotion_quantity_card_fold_up;
        this.promotion_quantity_append = promotion_quantity_append;
        this.promotion_quantity_price_type = promotion_quantity_price_type;
        this.promotion_quantity_discount = promotion_quantity_discount;
        this.promotion_quantity_min_amount = promotion_quantity_min_amount;
        this.promotion_quantity_item_category = promotion_quantity_item_category;
        this.promotion_quantity_except_item = promotion_quantity_except_item;
        this.promotion_quantity_exception_day = promotion_quantity_exception_day;
        this.promotion_quantity_audit_time = promotion_quantity_audit_time;
    }

    /**
     * Every String, Float and relation field starts null, numbers at 0 and flags false; the
     * session is unset until __setDaoSession is called.
     */
    public PolicyQuantity() {
    }

    public String getPromotion_quantity_no() {
        return promotion_quantity_no;
    }

    public void setPromotion_quantity_no(String promotion_quantity_no) {
        this.promotion_quantity_no = promotion_quantity_no;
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

    public String getPromotion_quantity_type() {
        return promotion_quantity_type;
    }

    public void setPromotion_quantity_type(String promotion_quantity_type) {
        this.promotion_quantity_type = promotion_quantity_type;
    }

    public String getPromotion_quantity_scope_type() {
        return promotion_quantity_scope_type;
    }

    public void setPromotion_quantity_scope_type(String promotion_quantity_scope_type) {
        this.promotion_quantity_scope_type = promotion_quantity_scope_type;
    }

    public String getPromotion_quantity_date_from() {
        return promotion_quantity_date_from;
    }

    public void setPromotion_quantity_date_from(String promotion_quantity_date_from) {
        this.promotion_quantity_date_from = promotion_quantity_date_from;
    }

    public String getPromotion_quantity_date_to() {
        return promotion_quantity_date_to;
    }

    public void setPromotion_quantity_date_to(String promotion_quantity_date_to) {
        this.promotion_quantity_date_to = promotion_quantity_date_to;
    }

    public String getPromotion_quantity_time_from() {
        return promotion_quantity_time_from;
    }

    public void setPromotion_quantity_time_from(String promotion_quantity_time_from) {
        this.promotion_quantity_time_from = promotion_quantity_time_from;
    }

    public String getPromotion_quantity_time_to() {
        return promotion_quantity_time_to;
    }

    public void setPromotion_quantity_time_to(String promotion_quantity_time_to) {
        this.promotion_quantity_time_to = promotion_quantity_time_to;
    }

    /**
     * Each day's getter returns the stored flag as is; the day of the week is not checked here.
     */
    public boolean getPromotion_quantity_mon_actived() {
        return promotion_quantity_mon_actived;
    }

    public void setPromotion_quantity_mon_actived(boolean promotion_quantity_mon_actived) {
        this.promotion_quantity_mon_actived = promotion_quantity_mon_actived;
    }

    public boolean getPromotion_quantity_tues_actived() {
        return promotion_quantity_tues_actived;
    }

    public void setPromotion_quantity_tues_actived(boolean promotion_quantity_tues_actived) {
        this.promotion_quantity_tues_actived = promotion_quantity_tues_actived;
    }

    public boolean getPromotion_quantity_wed_actived() {
        return promotion_quantity_wed_actived;
    }

    public void setPromotion_quantity_wed_actived(boolean promotion_quantity_wed_actived) {
        this.promotion_quantity_wed_actived = promotion_quantity_wed_actived;
    }

    public boolean getPromotion_quantity_thurs_actived() {
        return promotion_quantity_thurs_actived;
    }

    public void setPromotion_quantity_thurs_actived(boolean promotion_quantity_thurs_actived) {
        this.promotion_quantity_thurs_actived = promotion_quantity_thurs_actived;
    }

    public boolean getPromotion_quantity_friday_actived() {
        return promotion_quantity_friday_actived;
    }

    public void setPromotion_quantity_friday_actived(boolean promotion_quantity_friday_actived) {
        this.promotion_quantity_friday_actived = promotion_quantity_friday_actived;
    }

    public boolean getPromotion_quantity_sat_actived() {
        return promotion_quantity_sat_actived;
    }

    public void setPromotion_quantity_sat_actived(boolean promotion_quantity_sat_actived) {
        this.promotion_quantity_sat_actived = promotion_quantity_sat_actived;
    }

    public boolean getPromotion_quantity_sun_actived() {
        return promotion_quantity_sun_actived;
    }

    public void setPromotion_quantity_sun_actived(boolean promotion_quantity_sun_actived) {
        this.promotion_quantity_sun_actived = promotion_quantity_sun_actived;
    }

    public boolean getPromotion_quantity_card_only() {
        return promotion_quantity_card_only;
    }

    public void setPromotion_quantity_card_only(boolean promotion_quantity_card_only) {
        this.promotion_quantity_card_only = promotion_quantity_card_only;
    }

    public String getPromotion_quantity_card_type() {
        return promotion_quantity_card_type;
    }

    public void setPromotion_quantity_card_type(String promotion_quantity_card_type) {
        this.promotion_quantity_card_type = promotion_quantity_card_type;
    }

    public String getPromotion_quantity_level_ids() {
        return promotion_quantity_level_ids;
    }

    public void setPromotion_quantity_level_ids(String promotion_quantity_level_ids) {
        this.promotion_quantity_level_ids = promotion_quantity_level_ids;
    }

    public boolean getPromotion_quantity_card_fold_up() {
        return promotion_quantity_card_fold_up;
    }

    public void setPromotion_quantity_card_fold_up(boolean promotion_quantity_card_fold_up) {
        this.promotion_quantity_card_fold_up = promotion_quantity_card_fold_up;
    }

    public boolean getPromotion_quantity_append() {
        return promotion_quantity_append;
    }

    public void setPromotion_quantity_append(boolean promotion_quantity_append) {
        this.promotion_quantity_append = promotion_quantity_append;
    }

    public int getPromotion_quantity_price_type() {
        return promotion_quantity_price_type;
    }

    public void setPromotion_quantity_price_type(int promotion_quantity_price_type) {
        this.promotion_quantity_price_type = promotion_quantity_price_type;
    }

    /**
     * May return null when no discount was stored, because the field is a boxed Float.
     */
    public Float getPromotion_quantity_discount() {
        return promotion_quantity_discount;
    }

    public void setPromotion_quantity_discount(Float promotion_quantity_discount) {
        this.promotion_quantity_discount = promotion_quantity_discount;
    }

    public Float getPromotion_quantity_min_amount() {
        return promotion_quantity_min_amount;
    }

    public void setPromotion_quantity_min_amount(Float promotion_quantity_min_amount) {
        this.promotion_quantity_min_amount = promotion_quantity_min_amount;
    }

    public String getPromotion_quantity_item_category() {
        return promotion_quantity_item_category;
    }

    public void setPromotion_quantity_item_category(String promotion_quantity_item_category) {
        this.promotion_quantity_item_category = promotion_quantity_item_category;
    }

    public String getPromotion_quantity_except_item() {
        return promotion_quantity_except_item;
    }

    public void setPromotion_quantity_except_item(String promotion_quantity_except_item) {
        this.promotion_quantity_except_item = promotion_quantity_except_item;
    }

    public String getPromotion_quantity_exception_day() {
        return promotion_quantity_exception_day;
    }

    public void setPromotion_quantity_exception_day(String promotion_quantity_exception_day) {
        this.promotion_quantity_exception_day = promotion_quantity_exception_day;
    }

    public String getPromotion_quantity_audit_time() {
        return promotion_quantity_audit_time;
    }

    public void setPromotion_quantity_audit_time(String promotion_quantity_audit_time) {
        this.promotion_quantity_audit_time = promotion_quantity_audit_time;
    }

    public PolicyQuantityDetail getPolicyQuantityDetail() {
        return policyQuantityDetail;
    }

    public void setPolicyQuantityDetail(PolicyQuantityDetail policyQuantityDetail) {
        this.policyQuantityDetail = policyQuantityDetail;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PolicyQuantityDetail> getPolicy_promotion_quantity_details() {
        // A non-null list is returned straight away, even on a detached entity, so the session
        // check only matters on the first load or after a reset.
        if (policy_promotion_quantity_details == null) {
            // Reads the session once into a local, so a concurrent __setDaoSession(null) cannot
            // change it between the null check and its use.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PolicyQuantityDetailDao targetDao = daoSession.getPolicyQuantityDetailDao();
            // The query runs outside the lock. Two threads that both see null may each query, but
            // only one result is kept.
            List<PolicyQuantityDetail> policy_promotion_quantity_detailsNew = targetDao._queryPolicyQuantity_Policy_promotion_quantity_details(promotion_quantity_no);
            // Locks on this, the same monitor as resetPolicy_promotion_quantity_details. A reset
            // cannot then interleave with the assignment, and the second check keeps a list that
            // another thread or the setter stored during the query.
            synchronized (this) {
                if (policy_promotion_quantity_details == null) {
                    policy_promotion_quantity_details = policy_promotion_quantity_detailsNew;
                }
            }
        }
        // Every later call returns this same cached list object, so all callers share one list
        // until a reset.
        return policy_promotion_quantity_details;
    }

    /**
     * Replaces the cache without a query. Passing null makes the next getter call query the
     * database again.
     */
    public void setPolicy_promotion_quantity_details(List<PolicyQuantityDetail> policy_promotion_quantity_details) {
        this.policy_promotion_quantity_details = policy_promotion_quantity_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPolicy_promotion_quantity_details() {
        // After this, the next getter call needs an attached session or it throws DaoException.
        policy_promotion_quantity_details = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PolicyQuantityLadder> getLadders() {
        // Follows the same steps as the detail getter: a cached list is returned directly, and
        // only a null list needs the session.
        if (ladders == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PolicyQuantityLadderDao targetDao = daoSession.getPolicyQuantityLadderDao();
            // Runs unlocked, so parallel first calls may each query; the locked block below keeps
            // only the first result.
            List<PolicyQuantityLadder> laddersNew = targetDao._queryPolicyQuantity_Ladders(promotion_quantity_no);
            synchronized (this) {
                if (ladders == null) {
                    // Assigned only if still null, so a list stored through setLadders during the
                    // query wins over the query result.
                    ladders = laddersNew;
                }
            }
        }
        return ladders;
    }

    /**
     * Writing null here forces a fresh query on the next getLadders call.
     */
    public void setLadders(List<PolicyQuantityLadder> ladders) {
        this.ladders = ladders;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLadders() {
        // Synchronized on this, matching the locked assignment in getLadders.
        ladders = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null on a freshly constructed or deserialized entity, and after
        // __setDaoSession(null).
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The delete is keyed on promotion_quantity_no; the cached relation lists on this object
        // are left as they are.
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
        // Reloads the columns by key, so promotion_quantity_no must still match a stored row.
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
        // Writes the column fields by key; the relation lists are not written by this call.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session is stored before the DAO is derived from it, and passing null clears both
        // fields, which detaches the entity.
        this.daoSession = daoSession;
        // Taking the DAO from the session keeps the two fields in step: both are set together or
        // both are null.
        myDao = daoSession != null ? daoSession.getPolicyQuantityDao() : null;
    }

    /** Hands loaded detail rows to the policy; they are the same list as getPolicy_promotion_quantity_details. */
    public void setPolicy_quantity_details(List<PolicyQuantityDetail> policy_quantity_details) {
        // Writes the same field as setPolicy_promotion_quantity_details, so a non-null list here
        // stops the getter from querying.
        this.policy_promotion_quantity_details = policy_quantity_details;
    }
}
