/*
 * greenDAO entity of one PolicyPromotion row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 * The list fields are to-many relations: once a DaoSession is attached they load the related rows
 * on first call and keep them until reset.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.model.Supplier;
import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PolicyPromotionDao;
import com.norvador.poslib.service.greendao.PolicyPromotionDetailDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Unlike PolicyPresent, this class extends no base class. It still carries an attachable
 * DaoSession with an on-demand detail list and its own row operations. It also holds a suppliers
 * list and a single detail reference, which are plain fields with no loading of their own. The
 * session fields are transient and the rest are not, so a Java-serialized copy keeps any loaded
 * lists but comes back detached.
 */
public class PolicyPromotion implements Serializable {
    /**
     * This number is passed as the key to the detail query, so it must be set before
     * getPolicy_promotion_details is first called. Changing it afterwards leaves the list loaded
     * for the old number in place until resetPolicy_promotion_details is called.
     */
    private String policy_promotion_no;
    private String policy_promotion_date_from;
    private String policy_promotion_date_to;
    private String policy_promotion_time_from;
    private String policy_promotion_time_to;
    private String policy_promotion_applied_branch;
    /**
     * There is one flag per weekday, from Monday to Sunday in field order. Each is a primitive
     * boolean, so it reads false when never set.
     */
    private boolean policy_promotion_mon_actived;
    private boolean policy_promotion_tues_actived;
    private boolean policy_promotion_wed_actived;
    private boolean policy_promotion_thurs_actived;
    private boolean policy_promotion_friday_actived;
    private boolean policy_promotion_sat_actived;
    private boolean policy_promotion_sun_actived;
    /**
     * The state code and policy_promotion_type are primitive ints. An unset value reads as 0, so 0
     * cannot be told apart from a missing value.
     */
    private int policy_promotion_state_code;
    private String policy_promotion_state_name;
    private String policy_promotion_create_time;
    private String policy_promotion_creator;
    private String policy_promotion_audit_time;
    private String policy_promotion_auditor;
    private String policy_promotion_memo;
    private String policy_promotion_cancel_time;
    private String policy_promotion_cancel_operator;
    private int branch_num;
    /**
     * policy_promotion_card_only, policy_promotion_all, policy_promotion_disable_pay_discount,
     * policy_promotion_card_once and policy_promotion_card_fold_up are primitive booleans. Each
     * reads false when never set and cannot hold null.
     */
    private boolean policy_promotion_card_only;
    private int policy_promotion_type;
    /**
     * This field has two getters, getPolicy_promotion_all and isPolicy_promotion_all, and both
     * return it. Renaming or changing one must keep both returning the same value.
     */
    private boolean policy_promotion_all;
    /**
     * This field is stored as a double, while the one other fractional field here,
     * policy_promotion_customer_item_limit, is a Float. Mixing the two in arithmetic widens the
     * float to a double.
     */
    private double policy_promotion_discount;
    private String policy_promotion_card_type;
    private String policy_promotion_repeat_type;
    private String policy_promotion_repeat_end;
    private String policy_promotion_except_item;
    private String policy_promotion_category;
    private String policy_promotion_pos_category;
    private String policy_promotion_item_category;
    private boolean policy_promotion_disable_pay_discount;
    private boolean policy_promotion_card_once;
    private String policy_promotion_last_edit_time;
    private String policy_promotion_last_editor;
    /**
     * This is an Integer, so an absent limit is null rather than 0. A reader that unboxes it must
     * check for null first, or a NullPointerException follows.
     */
    private Integer policy_promotion_total_limit;
    private String policy_promotion_level_ids;
    private boolean policy_promotion_card_fold_up;
    private String policy_promotion_exception_day;
    /**
     * A plain list that is passed in through the constructor and read or set as it is. Unlike
     * policy_promotion_details, nothing here loads it, so it stays null unless a constructor
     * argument, the setter or Gson supplied it.
     */
    private List<Supplier> suppliers;
    /**
     * policy_promotion_print_count, policy_promotion_wecom_customer_only and
     * policy_promotion_customer_item_limit are boxed types. Any of them can be null, and unboxing
     * a null one throws a NullPointerException.
     */
    private Integer policy_promotion_print_count;
    private Boolean policy_promotion_wecom_customer_only;
    private Float policy_promotion_customer_item_limit;
    /**
     * A single detail object kept beside the detail list. No constructor sets it and no code in
     * this class ties it to policy_promotion_details, so it stays null until
     * setPolicyPromotionDetail is called.
     */
    private PolicyPromotionDetail policyPromotionDetail;
    /**
     * A null here means the list has not been loaded, and the getter queries only while it is
     * null. A stored empty list is returned as it is until a reset.
     */
    private List<PolicyPromotionDetail> policy_promotion_details;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PolicyPromotionDao myDao;

    /**
     * Copies 46 column values in field order, suppliers included. policyPromotionDetail, the
     * detail list and the session fields are left unset, so the new instance is detached until
     * __setDaoSession is called.
     */
    public PolicyPromotion(String policy_promotion_no, String policy_promotion_date_from, String policy_promotion_date_to, String policy_promotion_time_from, String policy_promotion_time_to, String policy_promotion_applied_branch, boolean policy_promotion_mon_actived, boolean policy_promotion_tues_actived, boolean policy_promotion_wed_actived, boolean policy_promotion_thurs_actived, boolean policy_promotion_friday_actived, boolean policy_promotion_sat_actived, boolean policy_promotion_sun_actived, int policy_promotion_state_code, String policy_promotion_state_name, String policy_promotion_create_time, String policy_promotion_creator, String policy_promotion_audit_time, String policy_promotion_auditor, String policy_promotion_memo, String policy_promotion_cancel_time, String policy_promotion_cancel_operator, int branch_num, boolean policy_promotion_card_only, int policy_promotion_type, boolean policy_promotion_all, double policy_promotion_discount, String policy_promotion_card_type, String policy_promotion_repeat_type, String policy_promotion_repeat_end, String policy_promotion_except_item, String policy_promotion_category, String policy_promotion_pos_category, String policy_promotion_item_category, boolean policy_promotion_disable_pay_discount, boolean policy_promotion_card_once, String policy_promotion_last_edit_time, String policy_promotion_last_editor, Integer policy_promotion_total_limit, String policy_promotion_level_ids, boolean policy_promotion_card_fold_up, String policy_promotion_exception_day, List<Supplier> suppliers, Integer policy_promotion_print_count, Boolean policy_promotion_wecom_customer_only, Float policy_promotion_customer_item_limit) {
        this.policy_promotion_no = policy_promotion_no;
        this.policy_promotion_date_from = policy_promotion_date_from;
        this.policy_promotion_date_to = policy_promotion_date_to;
        this.policy_promotion_time_from = policy_promotion_time_from;
        this.policy_promotion_time_to = policy_promotion_time_to;
        this.policy_promotion_applied_branch = policy_promotion_applied_branch;
        this.policy_promotion_mon_actived = policy_promotion_mon_actived;
        this.policy_promotion_tues_actived = policy_promotion_tues_actived;
        this.policy_promotion_wed_actived = policy_promotion_wed_actived;
        this.policy_promotion_thurs_actived = policy_promotion_thurs_actived;
        this.policy_promotion_friday_actived = policy_promotion_friday_actived;
        this.policy_promotion_sat_actived = policy_promotion_sat_actived;
        this.policy_promotion_sun_actived = policy_promotion_sun_actived;
        this.policy_promotion_state_code = policy_promotion_state_code;
        this.policy_promotion_state_name = policy_promotion_state_name;
        this.policy_promotion_create_time = policy_promotion_create_time;
        this.policy_promotion_creator = policy_promotion_creator;
        this.policy_promotion_audit_time = policy_promotion_audit_time;
        this.policy_promotion_auditor = policy_promotion_auditor;
        this.policy_promotion_memo = policy_promotion_memo;
        this.policy_promotion_cancel_time = policy_promotion_cancel_time;
        this.policy_promotion_cancel_operator = policy_promotion_cancel_operator;
        this.branch_num = branch_num;
        this.policy_promotion_card_only = policy_promotion_card_only;
        this.policy_promotion_type = policy_promotion_type;
        this.policy_promotion_all = policy_promotion_all;
        this.policy_promotion_discount = policy_promotion_discount;
        this.policy_promotion_card_type = policy_promotion_card_type;
        this.policy_promotion_repeat_type = policy_promotion_repeat_type;
        this.policy_promotion_repeat_end = policy_promotion_repeat_end;
        this.policy_promotion_except_item = policy_promotion_except_item;
        this.policy_promotion_category = policy_promotion_category;
        this.policy_promotion_pos_category = policy_promotion_pos_category;
        this.policy_promotion_item_category = policy_promotion_item_category;
        this.policy_promotion_disable_pay_discount = policy_promotion_disable_pay_discount;
        this.policy_promotion_card_once = policy_promotion_card_once;
        this.policy_promotion_last_edit_time = policy_promotion_last_edit_time;
        this.policy_promotion_last_editor = policy_promotion_last_editor;
        this.policy_promotion_total_limit = policy_promotion_total_limit;
        this.policy_promotion_level_ids = policy_promotion_level_ids;
        this.policy_promotion_card_fold_up = policy_promotion_card_fold_up;
        this.policy_promotion_exception_day = policy_promotion_exception_day;
        this.suppliers = suppliers;
        this.policy_promotion_print_count = policy_promotion_print_count;
        this.policy_promotion_wecom_customer_only = policy_promotion_wecom_customer_only;
        this.policy_promotion_customer_item_limit = policy_promotion_customer_item_limit;
    }

    /**
     * Leaves every field at its Java default: null objects, 0 numbers, false flags and no session.
     * The detail getter then throws until either a session is attached or the list is set.
     */
    public PolicyPromotion() {
    }

    public String getPolicy_promotion_no() {
        return policy_promotion_no;
    }

    public void setPolicy_promotion_no(String policy_promotion_no) {
        this.policy_promotion_no = policy_promotion_no;
    }

    public String getPolicy_promotion_date_from() {
        return policy_promotion_date_from;
    }

    public void setPolicy_promotion_date_from(String policy_promotion_date_from) {
        this.policy_promotion_date_from = policy_promotion_date_from;
    }

    public String getPolicy_promotion_date_to() {
        return policy_promotion_date_to;
    }

    public void setPolicy_promotion_date_to(String policy_promotion_date_to) {
        this.policy_promotion_date_to = policy_promotion_date_to;
    }

    public String getPolicy_promotion_time_from() {
        return policy_promotion_time_from;
    }

    public void setPolicy_promotion_time_from(String policy_promotion_time_from) {
        this.policy_promotion_time_from = policy_promotion_time_from;
    }

    public String getPolicy_promotion_time_to() {
        return policy_promotion_time_to;
    }

    public void setPolicy_promotion_time_to(String policy_promotion_time_to) {
        this.policy_promotion_time_to = policy_promotion_time_to;
    }

    public String getPolicy_promotion_applied_branch() {
        return policy_promotion_applied_branch;
    }

    public void setPolicy_promotion_applied_branch(String policy_promotion_applied_branch) {
        this.policy_promotion_applied_branch = policy_promotion_applied_branch;
    }

    public boolean getPolicy_promotion_mon_actived() {
        return policy_promotion_mon_actived;
    }

    public void setPolicy_promotion_mon_actived(boolean policy_promotion_mon_actived) {
        this.policy_promotion_mon_actived = policy_promotion_mon_actived;
    }

    public boolean getPolicy_promotion_tues_actived() {
        return policy_promotion_tues_actived;
    }

    public void setPolicy_promotion_tues_actived(boolean policy_promotion_tues_actived) {
        this.policy_promotion_tues_actived = policy_promotion_tues_actived;
    }

    public boolean getPolicy_promotion_wed_actived() {
        return policy_promotion_wed_actived;
    }

    public void setPolicy_promotion_wed_actived(boolean policy_promotion_wed_actived) {
        this.policy_promotion_wed_actived = policy_promotion_wed_actived;
    }

    public boolean getPolicy_promotion_thurs_actived() {
        return policy_promotion_thurs_actived;
    }

    public void setPolicy_promotion_thurs_actived(boolean policy_promotion_thurs_actived) {
        this.policy_promotion_thurs_actived = policy_promotion_thurs_actived;
    }

    public boolean getPolicy_promotion_friday_actived() {
        return policy_promotion_friday_actived;
    }

    public void setPolicy_promotion_friday_actived(boolean policy_promotion_friday_actived) {
        this.policy_promotion_friday_actived = policy_promotion_friday_actived;
    }

    public boolean getPolicy_promotion_sat_actived() {
        return policy_promotion_sat_actived;
    }

    public void setPolicy_promotion_sat_actived(boolean policy_promotion_sat_actived) {
        this.policy_promotion_sat_actived = policy_promotion_sat_actived;
    }

    public boolean getPolicy_promotion_sun_actived() {
        return policy_promotion_sun_actived;
    }

    public void setPolicy_promotion_sun_actived(boolean policy_promotion_sun_actived) {
        this.policy_promotion_sun_actived = policy_promotion_sun_actived;
    }

    public int getPolicy_promotion_state_code() {
        return policy_promotion_state_code;
    }

    public void setPolicy_promotion_state_code(int policy_promotion_state_code) {
        this.policy_promotion_state_code = policy_promotion_state_code;
    }

    public String getPolicy_promotion_state_name() {
        return policy_promotion_state_name;
    }

    public void setPolicy_promotion_state_name(String policy_promotion_state_name) {
        this.policy_promotion_state_name = policy_promotion_state_name;
    }

    public String getPolicy_promotion_create_time() {
        return policy_promotion_create_time;
    }

    public void setPolicy_promotion_create_time(String policy_promotion_create_time) {
        this.policy_promotion_create_time = policy_promotion_create_time;
    }

    public String getPolicy_promotion_creator() {
        return policy_promotion_creator;
    }

    public void setPolicy_promotion_creator(String policy_promotion_creator) {
        this.policy_promotion_creator = policy_promotion_creator;
    }

    public String getPolicy_promotion_audit_time() {
        return policy_promotion_audit_time;
    }

    public void setPolicy_promotion_audit_time(String policy_promotion_audit_time) {
        this.policy_promotion_audit_time = policy_promotion_audit_time;
    }

    public String getPolicy_promotion_auditor() {
        return policy_promotion_auditor;
    }

    public void setPolicy_promotion_auditor(String policy_promotion_auditor) {
        this.policy_promotion_auditor = policy_promotion_auditor;
    }

    public String getPolicy_promotion_memo() {
        return policy_promotion_memo;
    }

    public void setPolicy_promotion_memo(String policy_promotion_memo) {
        this.policy_promotion_memo = policy_promotion_memo;
    }

    public String getPolicy_promotion_cancel_time() {
        return policy_promotion_cancel_time;
    }

    public void setPolicy_promotion_cancel_time(String policy_promotion_cancel_time) {
        this.policy_promotion_cancel_time = policy_promotion_cancel_time;
    }

    public String getPolicy_promotion_cancel_operator() {
        return policy_promotion_cancel_operator;
    }

    public void setPolicy_promotion_cancel_operator(String policy_promotion_cancel_operator) {
        this.policy_promotion_cancel_operator = policy_promotion_cancel_operator;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public boolean getPolicy_promotion_card_only() {
        return policy_promotion_card_only;
    }

    public void setPolicy_promotion_card_only(boolean policy_promotion_card_only) {
        this.policy_promotion_card_only = policy_promotion_card_only;
    }

    public int getPolicy_promotion_type() {
        return policy_promotion_type;
    }

    public void setPolicy_promotion_type(int policy_promotion_type) {
        this.policy_promotion_type = policy_promotion_type;
    }

    public boolean getPolicy_promotion_all() {
        return policy_promotion_all;
    }

    /**
     * Returns the same field as getPolicy_promotion_all just above, so the two can never disagree.
     */
    public boolean isPolicy_promotion_all() {
        return policy_promotion_all;
    }

    public void setPolicy_promotion_all(boolean policy_promotion_all) {
        this.policy_promotion_all = policy_promotion_all;
    }

    public double getPolicy_promotion_discount() {
        return policy_promotion_discount;
    }

    public void setPolicy_promotion_discount(double policy_promotion_discount) {
        this.policy_promotion_discount = policy_promotion_discount;
    }

    public String getPolicy_promotion_card_type() {
        return policy_promotion_card_type;
    }

    public void setPolicy_promotion_card_type(String policy_promotion_card_type) {
        this.policy_promotion_card_type = policy_promotion_card_type;
    }

    public String getPolicy_promotion_repeat_type() {
        return policy_promotion_repeat_type;
    }

    public void setPolicy_promotion_repeat_type(String policy_promotion_repeat_type) {
        this.policy_promotion_repeat_type = policy_promotion_repeat_type;
    }

    public String getPolicy_promotion_repeat_end() {
        return policy_promotion_repeat_end;
    }

    public void setPolicy_promotion_repeat_end(String policy_promotion_repeat_end) {
        this.policy_promotion_repeat_end = policy_promotion_repeat_end;
    }

    public String getPolicy_promotion_except_item() {
        return policy_promotion_except_item;
    }

    public void setPolicy_promotion_except_item(String policy_promotion_except_item) {
        this.policy_promotion_except_item = policy_promotion_except_item;
    }

    public String getPolicy_promotion_category() {
        return policy_promotion_category;
    }

    public void setPolicy_promotion_category(String policy_promotion_category) {
        this.policy_promotion_category = policy_promotion_category;
    }

    public String getPolicy_promotion_pos_category() {
        return policy_promotion_pos_category;
    }

    public void setPolicy_promotion_pos_category(String policy_promotion_pos_category) {
        this.policy_promotion_pos_category = policy_promotion_pos_category;
    }

    public String getPolicy_promotion_item_category() {
        return policy_promotion_item_category;
    }

    public void setPolicy_promotion_item_category(String policy_promotion_item_category) {
        this.policy_promotion_item_category = policy_promotion_item_category;
    }

    public boolean getPolicy_promotion_disable_pay_discount() {
        return policy_promotion_disable_pay_discount;
    }

    public void setPolicy_promotion_disable_pay_discount(boolean policy_promotion_disable_pay_discount) {
        this.policy_promotion_disable_pay_discount = policy_promotion_disable_pay_discount;
    }

    public boolean getPolicy_promotion_card_once() {
        return policy_promotion_card_once;
    }

    public void setPolicy_promotion_card_once(boolean policy_promotion_card_once) {
        this.policy_promotion_card_once = policy_promotion_card_once;
    }

    public String getPolicy_promotion_last_edit_time() {
        return policy_promotion_last_edit_time;
    }

    public void setPolicy_promotion_last_edit_time(String policy_promotion_last_edit_time) {
        this.policy_promotion_last_edit_time = policy_promotion_last_edit_time;
    }

    public String getPolicy_promotion_last_editor() {
        return policy_promotion_last_editor;
    }

    public void setPolicy_promotion_last_editor(String policy_promotion_last_editor) {
        this.policy_promotion_last_editor = policy_promotion_last_editor;
    }

    /**
     * Returns the boxed value as it is. Assigning the result to an int while it is null throws a
     * NullPointerException.
     */
    public Integer getPolicy_promotion_total_limit() {
        return policy_promotion_total_limit;
    }

    public void setPolicy_promotion_total_limit(Integer policy_promotion_total_limit) {
        this.policy_promotion_total_limit = policy_promotion_total_limit;
    }

    public String getPolicy_promotion_level_ids() {
        return policy_promotion_level_ids;
    }

    public void setPolicy_promotion_level_ids(String policy_promotion_level_ids) {
        this.policy_promotion_level_ids = policy_promotion_level_ids;
    }

    public boolean getPolicy_promotion_card_fold_up() {
        return policy_promotion_card_fold_up;
    }

    public void setPolicy_promotion_card_fold_up(boolean policy_promotion_card_fold_up) {
        this.policy_promotion_card_fold_up = policy_promotion_card_fold_up;
    }

    public String getPolicy_promotion_exception_day() {
        return policy_promotion_exception_day;
    }

    public void setPolicy_promotion_exception_day(String policy_promotion_exception_day) {
        this.policy_promotion_exception_day = policy_promotion_exception_day;
    }

    /**
     * Returns the stored reference itself, not a copy, so a caller that changes the list changes
     * this entity's suppliers.
     */
    public List<Supplier> getSuppliers() {
        return suppliers;
    }

    /**
     * Stores the caller's list reference as it is. Later changes the caller makes to that list
     * show up here.
     */
    public void setSuppliers(List<Supplier> suppliers) {
        this.suppliers = suppliers;
    }

    public Integer getPolicy_promotion_print_count() {
        return policy_promotion_print_count;
    }

    public void setPolicy_promotion_print_count(Integer policy_promotion_print_count) {
        this.policy_promotion_print_count = policy_promotion_print_count;
    }

    public Boolean getPolicy_promotion_wecom_customer_only() {
        return policy_promotion_wecom_customer_only;
    }

    public void setPolicy_promotion_wecom_customer_only(Boolean policy_promotion_wecom_customer_only) {
        this.policy_promotion_wecom_customer_only = policy_promotion_wecom_customer_only;
    }

    public Float getPolicy_promotion_customer_item_limit() {
        return policy_promotion_customer_item_limit;
    }

    public void setPolicy_promotion_customer_item_limit(Float policy_promotion_customer_item_limit) {
        this.policy_promotion_customer_item_limit = policy_promotion_customer_item_limit;
    }

    /**
     * Returns null unless setPolicyPromotionDetail has been called, because neither constructor
     * assigns this field.
     */
    public PolicyPromotionDetail getPolicyPromotionDetail() {
        return policyPromotionDetail;
    }

    public void setPolicyPromotionDetail(PolicyPromotionDetail policyPromotionDetail) {
        this.policyPromotionDetail = policyPromotionDetail;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PolicyPromotionDetail> getPolicy_promotion_details() {
        // Loading happens on demand. Only a null field triggers a query, so once a list is stored,
        // even an empty one, later calls return it without querying until a reset or until the
        // setter stores null.
        if (policy_promotion_details == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A detached instance has no session to query with, so this throws instead of
                // returning null. An instance built by a constructor or by Gson needs a session
                // attached, or the list set, before this getter is called.
                throw new DaoException("Entity is detached from DAO context");
            }
            PolicyPromotionDetailDao targetDao = daoSession.getPolicyPromotionDetailDao();
            // The query runs before the lock is taken, so two threads calling this together may
            // both query the table.
            List<PolicyPromotionDetail> policy_promotion_detailsNew = targetDao._queryPolicyPromotion_Policy_promotion_details(policy_promotion_no);
            // Re-checking under the lock keeps whichever result was stored first. A thread that
            // lost the race discards its own query result and returns the shared list.
            synchronized (this) {
                if (policy_promotion_details == null) {
                    policy_promotion_details = policy_promotion_detailsNew;
                }
            }
        }
        // Returns the cached list object itself, so callers before the next reset share one
        // instance and see each other's changes to it.
        return policy_promotion_details;
    }

    /**
     * This setter is not synchronized and skips loading. A non-null list is returned by the getter
     * without a query, even when detached, and null makes the next call query again.
     */
    public void setPolicy_promotion_details(List<PolicyPromotionDetail> policy_promotion_details) {
        this.policy_promotion_details = policy_promotion_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPolicy_promotion_details() {
        // This reset is synchronized on this, the same monitor as the getter's re-check and store.
        // A reset therefore cannot be lost between that check and the assignment.
        policy_promotion_details = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null whenever no session is attached. delete, refresh and update therefore fail
        // early with DaoException rather than with a NullPointerException from the DAO call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // This method only hands the entity to the DAO. It does not clear the fields, the cached
        // detail list or the suppliers itself.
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
        // This method does not call resetPolicy_promotion_details, so a cached detail list may
        // still hold rows from before the refresh unless it is reset too.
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
        // Only this entity is passed to the DAO. The suppliers list and policyPromotionDetail are
        // not handed over by this method.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Sets both session fields from the one argument, so they always agree. Passing null
        // detaches the entity by clearing both.
        this.daoSession = daoSession;
        // The cached detail list is not cleared here, so a list loaded under an earlier session
        // stays in place after the session changes or is removed.
        myDao = daoSession != null ? daoSession.getPolicyPromotionDao() : null;
    }
}
