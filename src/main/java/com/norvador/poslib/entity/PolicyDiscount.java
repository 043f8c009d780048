/*
 * greenDAO entity of one PolicyDiscount row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 * The list fields are to-many relations: once a DaoSession is attached they load the related rows
 * on first call and keep them until reset.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PolicyDiscountDao;
import com.norvador.poslib.service.greendao.PolicyDiscountDetailDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * daoSession and myDao are transient, so a copy made by Java serialization comes back detached. On
 * that copy, delete, refresh and update throw DaoException until __setDaoSession is called again,
 * and so does getPolicy_discount_details when its list is null. The details list is not transient,
 * so it is written along with the object, and its elements must then be serializable for writing
 * to succeed.
 */
public class PolicyDiscount implements Serializable {
    /**
     * This value is the key getPolicy_discount_details passes to the detail query. Changing it
     * after the details are cached does not reload them until resetPolicy_discount_details is
     * called.
     */
    private String policy_discount_no;
    private String system_book_code;
    /**
     * The date and time bounds are kept as plain Strings. No parsing or validation happens in this
     * class, so any comparison on them is the caller's job.
     */
    private String policy_discount_date_from;
    private String policy_discount_date_to;
    private String policy_discount_time_from;
    private String policy_discount_time_to;
    private String policy_discount_applied_branch;
    /**
     * Seven primitive weekday flags, Monday through Sunday in this order. Each reads false when
     * not given.
     */
    private boolean policy_discount_mon_actived;
    private boolean policy_discount_tues_actived;
    private boolean policy_discount_wed_actived;
    private boolean policy_discount_thurs_actived;
    private boolean policy_discount_friday_actived;
    private boolean policy_discount_sat_actived;
    private boolean policy_discount_sun_actived;
    /**
     * The state code and state name are stored separately, and nothing in this class keeps the two
     * in step.
     */
    private int policy_discount_state_code;
    private String policy_discount_state_name;
    private String policy_discount_create_time;
    private String policy_discount_creator;
    private String policy_discount_audit_time;
    private String policy_discount_auditor;
    private String policy_discount_memo;
    private String policy_discount_cancel_time;
    private String policy_discount_cancel_operator;
    private int branch_num;
    private float policy_discount_bill_money;
    private float policy_discount_discount;
    private boolean policy_discount_card_only;
    private String policy_discount_card_type;
    private String policy_discount_repeat_type;
    private String policy_discount_repeat_end;
    private float policy_discount_discount_money;
    private float policy_discount_total_discount;
    private String policy_discount_assigned_item;
    private String policy_discount_assigned_type;
    private String policy_discount_assigned_category;
    private String policy_discount_department;
    private String policy_discount_last_edit_time;
    private String policy_discount_last_editor;
    private String policy_discount_type;
    private String policy_discount_level_ids;
    /**
     * These two are boxed Booleans and so have three states: true, false and null.
     * policy_discount_card_fold_up below is a primitive that can only be true or false.
     */
    private Boolean policy_discount_card_once;
    private Boolean policy_item_no_in;
    private boolean policy_discount_card_fold_up;
    private String policy_discount_exception_day;
    /**
     * A boxed Integer that can be null, unlike the primitive ints branch_num and
     * policy_discount_state_code.
     */
    private Integer card_discount_type;
    /**
     * Null means the details are not loaded yet, and getPolicy_discount_details then queries for
     * them. Any non-null value, including an empty list, is returned as it is without a query.
     */
    private List<PolicyDiscountDetail> policy_discount_details;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PolicyDiscountDao myDao;

    /**
     * Takes all 45 column fields positionally but not the details list or the DAO references. An
     * object made here starts detached, with no cached details. Many neighbours share a type, so a
     * swap compiles silently.
     */
    public PolicyDiscount(String policy_discount_no, String system_book_code, String policy_discount_date_from, String policy_discount_date_to, String policy_discount_time_from, String policy_discount_time_to, String policy_discount_applied_branch, boolean policy_discount_mon_actived, boolean policy_discount_tues_actived, boolean policy_discount_wed_actived, boolean policy_discount_thurs_actived, boolean policy_discount_friday_actived, boolean policy_discount_sat_actived, boolean policy_discount_sun_actived, int policy_discount_state_code, String policy_discount_state_name, String policy_discount_create_time, String policy_discount_creator, String policy_discount_audit_time, String policy_discount_auditor, String policy_discount_memo, String policy_discount_cancel_time, String policy_discount_cancel_operator, int branch_num, float policy_discount_bill_money, float policy_discount_discount, boolean policy_discount_card_only, String policy_discount_card_type, String policy_discount_repeat_type, String policy_discount_repeat_end, float policy_discount_discount_money, float policy_discount_total_discount, String policy_discount_assigned_item, String policy_discount_assigned_type, String policy_discount_assigned_category, String policy_discount_department, String policy_discount_last_edit_time, String policy_discount_last_editor, String policy_discount_type, String policy_discount_level_ids, Boolean policy_discount_card_once, Boolean policy_item_no_in, boolean policy_discount_card_fold_up, String policy_discount_exception_day, Integer card_discount_type) {
        this.policy_discount_no = policy_discount_no;
        this.system_book_code = system_book_code;
        this.policy_discount_date_from = policy_discount_date_from;
        this.policy_discount_date_to = policy_discount_date_to;
        this.policy_discount_time_from = policy_discount_time_from;
        this.policy_discount_time_to = policy_discount_time_to;
        this.policy_discount_applied_branch = policy_discount_applied_branch;
        // The weekday flags come in Monday-to-Sunday order. Swapping two of them compiles and
        // silently moves the discount to another day.
        this.policy_discount_mon_actived = policy_discount_mon_actived;
        this.policy_discount_tues_actived = policy_discount_tues_actived;
        this.policy_discount_wed_actived = policy_discount_wed_actived;
        this.policy_discount_thurs_actived = policy_discount_thurs_actived;
        this.policy_discount_friday_actived = policy_discount_friday_actived;
        this.policy_discount_sat_actived = policy_discount_sat_actived;
        this.policy_discount_sun_actived = policy_discount_sun_actived;
        this.policy_discount_state_code = policy_discount_state_code;
        this.policy_discount_state_name = policy_discount_state_name;
        this.policy_discount_create_time = policy_discount_create_time;
        this.policy_discount_creator = policy_discount_creator;
        this.policy_discount_audit_time = policy_discount_audit_time;
        this.policy_discount_auditor = policy_discount_auditor;
        this.policy_discount_memo = policy_discount_memo;
        this.policy_discount_cancel_time = policy_discount_cancel_time;
        this.policy_discount_cancel_operator = policy_discount_cancel_operator;
        this.branch_num = branch_num;
        // bill_money and discount are adjacent float parameters, as are discount_money and
        // total_discount further down. Keep the order in step with callers.
        this.policy_discount_bill_money = policy_discount_bill_money;
        this.policy_discount_discount = policy_discount_discount;
        this.policy_discount_card_only = policy_discount_card_only;
        this.policy_discount_card_type = policy_discount_card_type;
        this.policy_discount_repeat_type = policy_discount_repeat_type;
        this.policy_discount_repeat_end = policy_discount_repeat_end;
        this.policy_discount_discount_money = policy_discount_discount_money;
        this.policy_discount_total_discount = policy_discount_total_discount;
        this.policy_discount_assigned_item = policy_discount_assigned_item;
        this.policy_discount_assigned_type = policy_discount_assigned_type;
        this.policy_discount_assigned_category = policy_discount_assigned_category;
        this.policy_discount_department = policy_discount_department;
        this.policy_discount_last_edit_time = policy_discount_last_edit_time;
        this.policy_discount_last_editor = policy_discount_last_editor;
        this.policy_discount_type = policy_discount_type;
        this.policy_discount_level_ids = policy_discount_level_ids;
        // The two Boolean parameters accept null. The primitive boolean
        // policy_discount_card_fold_up two places later does not, and passing a null Boolean there
        // throws NullPointerException on unboxing.
        this.policy_discount_card_once = policy_discount_card_once;
        this.policy_item_no_in = policy_item_no_in;
        this.policy_discount_card_fold_up = policy_discount_card_fold_up;
        this.policy_discount_exception_day = policy_discount_exception_day;
        this.card_discount_type = card_discount_type;
    }

    /**
     * Leaves the booleans false, the primitive numbers 0, the Strings and boxed fields null, and
     * the details list and DAO references null. The object therefore starts detached.
     */
    public PolicyDiscount() {
    }

    /**
     * Returns the key held in memory. If it was changed with setPolicy_discount_no, this may
     * differ from the key of the row in the database.
     */
    public String getPolicy_discount_no() {
        return policy_discount_no;
    }

    public void setPolicy_discount_no(String policy_discount_no) {
        this.policy_discount_no = policy_discount_no;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getPolicy_discount_date_from() {
        return policy_discount_date_from;
    }

    public void setPolicy_discount_date_from(String policy_discount_date_from) {
        this.policy_discount_date_from = policy_discount_date_from;
    }

    public String getPolicy_discount_date_to() {
        return policy_discount_date_to;
    }

    public void setPolicy_discount_date_to(String policy_discount_date_to) {
        this.policy_discount_date_to = policy_discount_date_to;
    }

    public String getPolicy_discount_time_from() {
        return policy_discount_time_from;
    }

    public void setPolicy_discount_time_from(String policy_discount_time_from) {
        this.policy_discount_time_from = policy_discount_time_from;
    }

    public String getPolicy_discount_time_to() {
        return policy_discount_time_to;
    }

    public void setPolicy_discount_time_to(String policy_discount_time_to) {
        this.policy_discount_time_to = policy_discount_time_to;
    }

    public String getPolicy_discount_applied_branch() {
        return policy_discount_applied_branch;
    }

    public void setPolicy_discount_applied_branch(String policy_discount_applied_branch) {
        this.policy_discount_applied_branch = policy_discount_applied_branch;
    }

    /**
     * Boolean getters here use the get prefix, and so do the other flag getters below.
     */
    public boolean getPolicy_discount_mon_actived() {
        return policy_discount_mon_actived;
    }

    public void setPolicy_discount_mon_actived(boolean policy_discount_mon_actived) {
        this.policy_discount_mon_actived = policy_discount_mon_actived;
    }

    public boolean getPolicy_discount_tues_actived() {
        return policy_discount_tues_actived;
    }

    public void setPolicy_discount_tues_actived(boolean policy_discount_tues_actived) {
        this.policy_discount_tues_actived = policy_discount_tues_actived;
    }

    public boolean getPolicy_discount_wed_actived() {
        return policy_discount_wed_actived;
    }

    public void setPolicy_discount_wed_actived(boolean policy_discount_wed_actived) {
        this.policy_discount_wed_actived = policy_discount_wed_actived;
    }

    public boolean getPolicy_discount_thurs_actived() {
        return policy_discount_thurs_actived;
    }

    public void setPolicy_discount_thurs_actived(boolean policy_discount_thurs_actived) {
        this.policy_discount_thurs_actived = policy_discount_thurs_actived;
    }

    public boolean getPolicy_discount_friday_actived() {
        return policy_discount_friday_actived;
    }

    public void setPolicy_discount_friday_actived(boolean policy_discount_friday_actived) {
        this.policy_discount_friday_actived = policy_discount_friday_actived;
    }

    public boolean getPolicy_discount_sat_actived() {
        return policy_discount_sat_actived;
    }

    public void setPolicy_discount_sat_actived(boolean policy_discount_sat_actived) {
        this.policy_discount_sat_actived = policy_discount_sat_actived;
    }

    public boolean getPolicy_discount_sun_actived() {
        return policy_discount_sun_actived;
    }

    public void setPolicy_discount_sun_actived(boolean policy_discount_sun_actived) {
        this.policy_discount_sun_actived = policy_discount_sun_actived;
    }

    public int getPolicy_discount_state_code() {
        return policy_discount_state_code;
    }

    public void setPolicy_discount_state_code(int policy_discount_state_code) {
        this.policy_discount_state_code = policy_discount_state_code;
    }

    public String getPolicy_discount_state_name() {
        return policy_discount_state_name;
    }

    public void setPolicy_discount_state_name(String policy_discount_state_name) {
        this.policy_discount_state_name = policy_discount_state_name;
    }

    public String getPolicy_discount_create_time() {
        return policy_discount_create_time;
    }

    public void setPolicy_discount_create_time(String policy_discount_create_time) {
        this.policy_discount_create_time = policy_discount_create_time;
    }

    public String getPolicy_discount_creator() {
        return policy_discount_creator;
    }

    public void setPolicy_discount_creator(String policy_discount_creator) {
        this.policy_discount_creator = policy_discount_creator;
    }

    public String getPolicy_discount_audit_time() {
        return policy_discount_audit_time;
    }

    public void setPolicy_discount_audit_time(String policy_discount_audit_time) {
        this.policy_discount_audit_time = policy_discount_audit_time;
    }

    public String getPolicy_discount_auditor() {
        return policy_discount_auditor;
    }

    public void setPolicy_discount_auditor(String policy_discount_auditor) {
        this.policy_discount_auditor = policy_discount_auditor;
    }

    public String getPolicy_discount_memo() {
        return policy_discount_memo;
    }

    public void setPolicy_discount_memo(String policy_discount_memo) {
        this.policy_discount_memo = policy_discount_memo;
    }

    public String getPolicy_discount_cancel_time() {
        return policy_discount_cancel_time;
    }

    public void setPolicy_discount_cancel_time(String policy_discount_cancel_time) {
        this.policy_discount_cancel_time = policy_discount_cancel_time;
    }

    public String getPolicy_discount_cancel_operator() {
        return policy_discount_cancel_operator;
    }

    public void setPolicy_discount_cancel_operator(String policy_discount_cancel_operator) {
        this.policy_discount_cancel_operator = policy_discount_cancel_operator;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public float getPolicy_discount_bill_money() {
        return policy_discount_bill_money;
    }

    public void setPolicy_discount_bill_money(float policy_discount_bill_money) {
        this.policy_discount_bill_money = policy_discount_bill_money;
    }

    public float getPolicy_discount_discount() {
        return policy_discount_discount;
    }

    public void setPolicy_discount_discount(float policy_discount_discount) {
        this.policy_discount_discount = policy_discount_discount;
    }

    public boolean getPolicy_discount_card_only() {
        return policy_discount_card_only;
    }

    public void setPolicy_discount_card_only(boolean policy_discount_card_only) {
        this.policy_discount_card_only = policy_discount_card_only;
    }

    public String getPolicy_discount_card_type() {
        return policy_discount_card_type;
    }

    public void setPolicy_discount_card_type(String policy_discount_card_type) {
        this.policy_discount_card_type = policy_discount_card_type;
    }

    public String getPolicy_discount_repeat_type() {
        return policy_discount_repeat_type;
    }

    public void setPolicy_discount_repeat_type(String policy_discount_repeat_type) {
        this.policy_discount_repeat_type = policy_discount_repeat_type;
    }

    public String getPolicy_discount_repeat_end() {
        return policy_discount_repeat_end;
    }

    public void setPolicy_discount_repeat_end(String policy_discount_repeat_end) {
        this.policy_discount_repeat_end = policy_discount_repeat_end;
    }

    public float getPolicy_discount_discount_money() {
        return policy_discount_discount_money;
    }

    public void setPolicy_discount_discount_money(float policy_discount_discount_money) {
        this.policy_discount_discount_money = policy_discount_discount_money;
    }

    public float getPolicy_discount_total_discount() {
        return policy_discount_total_discount;
    }

    public void setPolicy_discount_total_discount(float policy_discount_total_discount) {
        this.policy_discount_total_discount = policy_discount_total_discount;
    }

    public String getPolicy_discount_assigned_item() {
        return policy_discount_assigned_item;
    }

    public void setPolicy_discount_assigned_item(String policy_discount_assigned_item) {
        this.policy_discount_assigned_item = policy_discount_assigned_item;
    }

    public String getPolicy_discount_assigned_type() {
        return policy_discount_assigned_type;
    }

    public void setPolicy_discount_assigned_type(String policy_discount_assigned_type) {
        this.policy_discount_assigned_type = policy_discount_assigned_type;
    }

    public String getPolicy_discount_assigned_category() {
        return policy_discount_assigned_category;
    }

    public void setPolicy_discount_assigned_category(String policy_discount_assigned_category) {
        this.policy_discount_assigned_category = policy_discount_assigned_category;
    }

    public String getPolicy_discount_department() {
        return policy_discount_department;
    }

    public void setPolicy_discount_department(String policy_discount_department) {
        this.policy_discount_department = policy_discount_department;
    }

    public String getPolicy_discount_last_edit_time() {
        return policy_discount_last_edit_time;
    }

    public void setPolicy_discount_last_edit_time(String policy_discount_last_edit_time) {
        this.policy_discount_last_edit_time = policy_discount_last_edit_time;
    }

    public String getPolicy_discount_last_editor() {
        return policy_discount_last_editor;
    }

    public void setPolicy_discount_last_editor(String policy_discount_last_editor) {
        this.policy_discount_last_editor = policy_discount_last_editor;
    }

    public String getPolicy_discount_type() {
        return policy_discount_type;
    }

    public void setPolicy_discount_type(String policy_discount_type) {
        this.policy_discount_type = policy_discount_type;
    }

    public String getPolicy_discount_level_ids() {
        return policy_discount_level_ids;
    }

    public void setPolicy_discount_level_ids(String policy_discount_level_ids) {
        this.policy_discount_level_ids = policy_discount_level_ids;
    }

    /**
     * May return null. Using the result directly in a condition unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean getPolicy_discount_card_once() {
        return policy_discount_card_once;
    }

    public void setPolicy_discount_card_once(Boolean policy_discount_card_once) {
        this.policy_discount_card_once = policy_discount_card_once;
    }

    /**
     * Same null rule as getPolicy_discount_card_once.
     */
    public Boolean getPolicy_item_no_in() {
        return policy_item_no_in;
    }

    public void setPolicy_item_no_in(Boolean policy_item_no_in) {
        this.policy_item_no_in = policy_item_no_in;
    }

    public boolean getPolicy_discount_card_fold_up() {
        return policy_discount_card_fold_up;
    }

    public void setPolicy_discount_card_fold_up(boolean policy_discount_card_fold_up) {
        this.policy_discount_card_fold_up = policy_discount_card_fold_up;
    }

    public String getPolicy_discount_exception_day() {
        return policy_discount_exception_day;
    }

    public void setPolicy_discount_exception_day(String policy_discount_exception_day) {
        this.policy_discount_exception_day = policy_discount_exception_day;
    }

    /**
     * May return null. Unboxing it into an int throws NullPointerException when it is null.
     */
    public Integer getCard_discount_type() {
        return card_discount_type;
    }

    public void setCard_discount_type(Integer card_discount_type) {
        this.card_discount_type = card_discount_type;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PolicyDiscountDetail> getPolicy_discount_details() {
        // First check without a lock, so once the list is cached each later call returns it
        // without synchronizing.
        if (policy_discount_details == null) {
            // Reads the field once into a local, so a concurrent __setDaoSession(null) between the
            // null check and the DAO lookup cannot cause a NullPointerException.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached only when nothing is cached. A detached object that already holds a
                // list, set through either setter, returns it without a session.
                throw new DaoException("Entity is detached from DAO context");
            }
            // Detail rows come from their own DAO obtained from the session, not from myDao.
            PolicyDiscountDetailDao targetDao = daoSession.getPolicyDiscountDetailDao();
            // The query runs outside the lock and is keyed by policy_discount_no. Two threads
            // arriving together may both run it.
            List<PolicyDiscountDetail> policy_discount_detailsNew = targetDao._queryPolicyDiscount_Policy_discount_details(policy_discount_no);
            // Locks on this, the same monitor as resetPolicy_discount_details, so a store and a
            // reset cannot interleave.
            synchronized (this) {
                // Second check inside the lock. If another thread stored a list meanwhile, that
                // list is kept and this query's result is dropped, so the first stored list wins.
                if (policy_discount_details == null) {
                    policy_discount_details = policy_discount_detailsNew;
                }
            }
        }
        // Returns the cached list object itself, not a copy, so whatever a caller does to it is
        // seen by every later call until reset.
        return policy_discount_details;
    }

    /**
     * Replaces the cache without taking the lock. Passing null has the same effect as
     * resetPolicy_discount_details: the next getter call queries again, or throws when detached.
     */
    public void setPolicy_discount_details(List<PolicyDiscountDetail> policy_discount_details) {
        this.policy_discount_details = policy_discount_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPolicy_discount_details() {
        // Only clears the cache. The next getPolicy_discount_details call runs the query again
        // with the current policy_discount_no.
        policy_discount_details = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so it is null for objects built by either
        // constructor or read back from serialization.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The cached policy_discount_details list is left untouched here and is still returned by
        // the getter after the delete.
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
        // Nothing in this method clears policy_discount_details. Call resetPolicy_discount_details
        // as well to reload the detail rows.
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
        // Goes through myDao, so it needs an attached object just like delete and refresh.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the object: myDao becomes null, the three DAO calls above throw,
        // and the getter throws once its cache is empty.
        this.daoSession = daoSession;
        // myDao is derived from the session, so the two references are always set or cleared
        // together.
        myDao = daoSession != null ? daoSession.getPolicyDiscountDao() : null;
    }

    /** Hands loaded detail rows to the policy; they are the same list as getPolicy_discount_details. */
    public void setPolicyDiscountDetalils(List<PolicyDiscountDetail> policyDiscountDetalils) {
        // Writes the same field as setPolicy_discount_details, and likewise without the lock. Null
        // makes the next getter call query again, or throw when detached.
        this.policy_discount_details = policyDiscountDetalils;
    }
}
