/*
 * greenDAO entity of one PolicyMoney row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 * The list fields are to-many relations: once a DaoSession is attached they load the related rows
 * on first call and keep them until reset.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PolicyMoneyDao;
import com.norvador.poslib.service.greendao.PolicyMoneyDetailDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Plain data holder for one PolicyMoney row whose detail rows hang off it as a lazily loaded list.
 * Scalar fields are read and written only through the getters and setters. The DAO-bound methods
 * work only after __setDaoSession has attached a session. Before that, or after the session is
 * cleared, each of them throws DaoException.
 */
public class PolicyMoney extends BasePolicyBean implements Serializable {
    /**
     * Used as the key when the detail list is queried, so it must be set before the first call to
     * getPolicy_promotion_money_details. Changing it later does not touch an already cached list
     * until resetPolicy_promotion_money_details is called.
     */
    private String promotion_money_no;
    private String system_book_code;
    private String promotion_money_date_from;
    private String promotion_money_date_to;
    private String promotion_money_time_from;
    private String promotion_money_time_to;
    /**
     * Primitive float, so a JSON object without this key leaves it at 0 rather than null, and
     * nothing here can tell an absent value from a real zero.
     */
    private float promotion_money_bill_money;
    private String promotion_money_applied_branch;
    /**
     * One of seven day flags, read through the matching getter for each weekday name; as
     * primitives they default to false when the JSON omits them.
     */
    private boolean promotion_money_mon_actived;
    private boolean promotion_money_tues_actived;
    private boolean promotion_money_wed_actived;
    private boolean promotion_money_thurs_actived;
    private boolean promotion_money_friday_actived;
    private boolean promotion_money_sat_actived;
    private boolean promotion_money_sun_actived;
    private String promotion_money_creator;
    private String promotion_money_create_time;
    private String promotion_money_auditor;
    private String promotion_money_audit_time;
    /**
     * Held exactly as received; nothing in this class splits or parses it, and the same goes for
     * the date and time strings above.
     */
    private String promotion_money_items;
    private int branch_num;
    private int promotion_item_count;
    private boolean promotion_money_card_only;
    private String promotion_money_card_type;
    private boolean promotion_money_append;
    private String promotion_money_assigned_type;
    private String promotion_money_level_ids;
    /**
     * Boxed types here and below can hold null, so an absent value stays distinguishable from 0,
     * unlike the primitive int and float fields.
     */
    private Integer promotion_money_price_type;
    private Float promotion_money_discount;
    private Float promotion_money_total_limit;
    private Float promotion_money_branch_limit;
    private Float promotion_money_max_qty;
    private boolean promotion_money_card_once;
    private String promotion_money_exception_day;
    private String promotion_money_assigned_category;
    private String promotion_money_last_edit_time;
    private String promotion_money_last_editor;
    /**
     * Boxed Boolean with three states: true, false or null when never set.
     */
    private Boolean policy_item_no_in;
    /**
     * Not a constructor parameter, so an object built by the full constructor keeps 0 here until
     * setMultiple is called.
     */
    private int multiple;
    /**
     * Cached detail rows; null means not loaded yet, and the getter then queries for them on its
     * next call.
     */
    private List<PolicyMoneyDetail> policy_promotion_money_details;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PolicyMoneyDao myDao;

    /**
     * Takes every column except multiple and the detail list, and the argument order has to match
     * the order the DAO reads columns in. For example, swapping two String arguments would compile
     * but store values in the wrong fields. The session fields are left null, so the object starts
     * detached.
     */
    public PolicyMoney(String promotion_money_no, String system_book_code, String promotion_money_date_from, String promotion_money_date_to, String promotion_money_time_from, String promotion_money_time_to, float promotion_money_bill_money, String promotion_money_applied_branch, boolean promotion_money_mon_actived, boolean promotion_money_tues_actived, boolean promotion_money_wed_actived, boolean promotion_money_thurs_actived, boolean promotion_money_friday_actived, boolean promotion_money_sat_actived, boolean promotion_money_sun_actived, String promotion_money_creator, String promotion_money_create_time, String promotion_money_auditor, String promotion_money_audit_time, String promotion_money_items, int branch_num, int promotion_item_count, boolean promotion_money_card_only, String promotion_money_card_type, boolean promotion_money_append, String promotion_money_assigned_type, String promotion_money_level_ids, Integer promotion_money_price_type, Float promotion_money_discount, Float promotion_money_total_limit, Float promotion_money_branch_limit, Float promotion_money_max_qty, boolean promotion_money_card_once, String promotion_money_exception_day, String promotion_money_assigned_category, String promotion_money_last_edit_time, String promotion_money_last_editor, Boolean policy_item_no_in) {
        this.promotion_money_no = promotion_money_no;
        this.system_book_code = system_book_code;
        this.promotion_money_date_from = promotion_money_date_from;
        this.promotion_money_date_to = promotion_money_date_to;
        this.promotion_money_time_from = promotion_money_time_from;
        this.promotion_money_time_to = promotion_money_time_to;
        this.promotion_money_bill_money = promotion_money_bill_money;
        this.promotion_money_applied_branch = promotion_money_applied_branch;
        this.promotion_money_mon_actived = promotion_money_mon_actived;
        this.promotion_money_tues_actived = promotion_money_tues_actived;
        this.promotion_money_wed_actived = promotion_money_wed_actived;
        this.promotion_money_thurs_actived = promotion_money_thurs_actived;
        this.promotion_money_friday_actived = promotion_money_friday_actived;
        this.promotion_money_sat_actived = promotion_money_sat_actived;
        this.promotion_money_sun_actived = promotion_money_sun_actived;
        this.promotion_money_creator = promotion_money_creator;
        this.promotion_money_create_time = promotion_money_create_time;
        this.promotion_money_auditor = promotion_money_auditor;
        this.promotion_money_audit_time = promotion_money_audit_time;
        this.promotion_money_items = promotion_money_items;
        this.branch_num = branch_num;
        this.promotion_item_count = promotion_item_count;
        this.promotion_money_card_only = promotion_money_card_only;
        this.promotion_money_card_type = promotion_money_card_type;
        this.promotion_money_append = promotion_money_append;
        this.promotion_money_assigned_type = promotion_money_assigned_type;
        this.promotion_money_level_ids = promotion_money_level_ids;
        this.promotion_money_price_type = promotion_money_price_type;
        this.promotion_money_discount = promotion_money_discount;
        this.promotion_money_total_limit = promotion_money_total_limit;
        this.promotion_money_branch_limit = promotion_money_branch_limit;
        this.promotion_money_max_qty = promotion_money_max_qty;
        this.promotion_money_card_once = promotion_money_card_once;
        this.promotion_money_exception_day = promotion_money_exception_day;
        this.promotion_money_assigned_category = promotion_money_assigned_category;
        this.promotion_money_last_edit_time = promotion_money_last_edit_time;
        this.promotion_money_last_editor = promotion_money_last_editor;
        this.policy_item_no_in = policy_item_no_in;
    }

    /**
     * Leaves every field at its default: null for objects and boxed values, 0 or false for
     * primitives. Gson can use this constructor before filling fields from JSON.
     */
    public PolicyMoney() {
    }

    /**
     * Plain accessor; the value returned is the same one the detail query uses as its key.
     */
    public String getPromotion_money_no() {
        return promotion_money_no;
    }

    public void setPromotion_money_no(String promotion_money_no) {
        this.promotion_money_no = promotion_money_no;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getPromotion_money_date_from() {
        return promotion_money_date_from;
    }

    public void setPromotion_money_date_from(String promotion_money_date_from) {
        this.promotion_money_date_from = promotion_money_date_from;
    }

    public String getPromotion_money_date_to() {
        return promotion_money_date_to;
    }

    public void setPromotion_money_date_to(String promotion_money_date_to) {
        this.promotion_money_date_to = promotion_money_date_to;
    }

    public String getPromotion_money_time_from() {
        return promotion_money_time_from;
    }

    public void setPromotion_money_time_from(String promotion_money_time_from) {
        this.promotion_money_time_from = promotion_money_time_from;
    }

    public String getPromotion_money_time_to() {
        return promotion_money_time_to;
    }

    public void setPromotion_money_time_to(String promotion_money_time_to) {
        this.promotion_money_time_to = promotion_money_time_to;
    }

    public float getPromotion_money_bill_money() {
        return promotion_money_bill_money;
    }

    public void setPromotion_money_bill_money(float promotion_money_bill_money) {
        this.promotion_money_bill_money = promotion_money_bill_money;
    }

    public String getPromotion_money_applied_branch() {
        return promotion_money_applied_branch;
    }

    public void setPromotion_money_applied_branch(String promotion_money_applied_branch) {
        this.promotion_money_applied_branch = promotion_money_applied_branch;
    }

    /**
     * Boolean getters in this class are named get rather than is; each returns the stored flag
     * with no extra logic.
     */
    public boolean getPromotion_money_mon_actived() {
        return promotion_money_mon_actived;
    }

    public void setPromotion_money_mon_actived(boolean promotion_money_mon_actived) {
        this.promotion_money_mon_actived = promotion_money_mon_actived;
    }

    public boolean getPromotion_money_tues_actived() {
        return promotion_money_tues_actived;
    }

    public void setPromotion_money_tues_actived(boolean promotion_money_tues_actived) {
        this.promotion_money_tues_actived = promotion_money_tues_actived;
    }

    public boolean getPromotion_money_wed_actived() {
        return promotion_money_wed_actived;
    }

    public void setPromotion_money_wed_actived(boolean promotion_money_wed_actived) {
        this.promotion_money_wed_actived = promotion_money_wed_actived;
    }

    public boolean getPromotion_money_thurs_actived() {
        return promotion_money_thurs_actived;
    }

    public void setPromotion_money_thurs_actived(boolean promotion_money_thurs_actived) {
        this.promotion_money_thurs_actived = promotion_money_thurs_actived;
    }

    public boolean getPromotion_money_friday_actived() {
        return promotion_money_friday_actived;
    }

    public void setPromotion_money_friday_actived(boolean promotion_money_friday_actived) {
        this.promotion_money_friday_actived = promotion_money_friday_actived;
    }

    public boolean getPromotion_money_sat_actived() {
        return promotion_money_sat_actived;
    }

    public void setPromotion_money_sat_actived(boolean promotion_money_sat_actived) {
        this.promotion_money_sat_actived = promotion_money_sat_actived;
    }

    public boolean getPromotion_money_sun_actived() {
        return promotion_money_sun_actived;
    }

    public void setPromotion_money_sun_actived(boolean promotion_money_sun_actived) {
        this.promotion_money_sun_actived = promotion_money_sun_actived;
    }

    public String getPromotion_money_creator() {
        return promotion_money_creator;
    }

    public void setPromotion_money_creator(String promotion_money_creator) {
        this.promotion_money_creator = promotion_money_creator;
    }

    public String getPromotion_money_create_time() {
        return promotion_money_create_time;
    }

    public void setPromotion_money_create_time(String promotion_money_create_time) {
        this.promotion_money_create_time = promotion_money_create_time;
    }

    public String getPromotion_money_auditor() {
        return promotion_money_auditor;
    }

    public void setPromotion_money_auditor(String promotion_money_auditor) {
        this.promotion_money_auditor = promotion_money_auditor;
    }

    public String getPromotion_money_audit_time() {
        return promotion_money_audit_time;
    }

    public void setPromotion_money_audit_time(String promotion_money_audit_time) {
        this.promotion_money_audit_time = promotion_money_audit_time;
    }

    /**
     * Returns the raw string; callers that need separate items must split it themselves.
     */
    public String getPromotion_money_items() {
        return promotion_money_items;
    }

    public void setPromotion_money_items(String promotion_money_items) {
        this.promotion_money_items = promotion_money_items;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public int getPromotion_item_count() {
        return promotion_item_count;
    }

    public void setPromotion_item_count(int promotion_item_count) {
        this.promotion_item_count = promotion_item_count;
    }

    public boolean getPromotion_money_card_only() {
        return promotion_money_card_only;
    }

    public void setPromotion_money_card_only(boolean promotion_money_card_only) {
        this.promotion_money_card_only = promotion_money_card_only;
    }

    public String getPromotion_money_card_type() {
        return promotion_money_card_type;
    }

    public void setPromotion_money_card_type(String promotion_money_card_type) {
        this.promotion_money_card_type = promotion_money_card_type;
    }

    public boolean getPromotion_money_append() {
        return promotion_money_append;
    }

    public void setPromotion_money_append(boolean promotion_money_append) {
        this.promotion_money_append = promotion_money_append;
    }

    public String getPromotion_money_assigned_type() {
        return promotion_money_assigned_type;
    }

    public void setPromotion_money_assigned_type(String promotion_money_assigned_type) {
        this.promotion_money_assigned_type = promotion_money_assigned_type;
    }

    public String getPromotion_money_level_ids() {
        return promotion_money_level_ids;
    }

    public void setPromotion_money_level_ids(String promotion_money_level_ids) {
        this.promotion_money_level_ids = promotion_money_level_ids;
    }

    /**
     * Can return null; assigning the result straight to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getPromotion_money_price_type() {
        return promotion_money_price_type;
    }

    public void setPromotion_money_price_type(Integer promotion_money_price_type) {
        this.promotion_money_price_type = promotion_money_price_type;
    }

    /**
     * Same null rule as the price type: unboxing a null result into a float throws
     * NullPointerException.
     */
    public Float getPromotion_money_discount() {
        return promotion_money_discount;
    }

    public void setPromotion_money_discount(Float promotion_money_discount) {
        this.promotion_money_discount = promotion_money_discount;
    }

    public Float getPromotion_money_total_limit() {
        return promotion_money_total_limit;
    }

    public void setPromotion_money_total_limit(Float promotion_money_total_limit) {
        this.promotion_money_total_limit = promotion_money_total_limit;
    }

    public Float getPromotion_money_branch_limit() {
        return promotion_money_branch_limit;
    }

    public void setPromotion_money_branch_limit(Float promotion_money_branch_limit) {
        this.promotion_money_branch_limit = promotion_money_branch_limit;
    }

    /**
     * Null is possible here too, so callers should check before doing arithmetic on the result.
     */
    public Float getPromotion_money_max_qty() {
        return promotion_money_max_qty;
    }

    public void setPromotion_money_max_qty(Float promotion_money_max_qty) {
        this.promotion_money_max_qty = promotion_money_max_qty;
    }

    public boolean getPromotion_money_card_once() {
        return promotion_money_card_once;
    }

    public void setPromotion_money_card_once(boolean promotion_money_card_once) {
        this.promotion_money_card_once = promotion_money_card_once;
    }

    public String getPromotion_money_exception_day() {
        return promotion_money_exception_day;
    }

    public void setPromotion_money_exception_day(String promotion_money_exception_day) {
        this.promotion_money_exception_day = promotion_money_exception_day;
    }

    public String getPromotion_money_assigned_category() {
        return promotion_money_assigned_category;
    }

    public void setPromotion_money_assigned_category(String promotion_money_assigned_category) {
        this.promotion_money_assigned_category = promotion_money_assigned_category;
    }

    public String getPromotion_money_last_edit_time() {
        return promotion_money_last_edit_time;
    }

    public void setPromotion_money_last_edit_time(String promotion_money_last_edit_time) {
        this.promotion_money_last_edit_time = promotion_money_last_edit_time;
    }

    public String getPromotion_money_last_editor() {
        return promotion_money_last_editor;
    }

    public void setPromotion_money_last_editor(String promotion_money_last_editor) {
        this.promotion_money_last_editor = promotion_money_last_editor;
    }

    /**
     * Returns one of three states; an if test on a null result throws NullPointerException on
     * unboxing.
     */
    public Boolean getPolicy_item_no_in() {
        return policy_item_no_in;
    }

    public void setPolicy_item_no_in(Boolean policy_item_no_in) {
        this.policy_item_no_in = policy_item_no_in;
    }

    /**
     * Reads 0 unless setMultiple was called, since neither constructor sets it.
     */
    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PolicyMoneyDetail> getPolicy_promotion_money_details() {
        // Fast path: once the list is non-null, later calls return it without a session or a
        // query. That includes a list set through the setter or filled by Gson, even when the
        // entity is detached.
        if (policy_promotion_money_details == null) {
            // Copied to a local so that a concurrent __setDaoSession call cannot change the
            // session between the null check and its use.
            final DaoSession daoSession = this.daoSession;
            // Only reached when the list still needs loading; a detached entity has no DAO to
            // query through.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PolicyMoneyDetailDao targetDao = daoSession.getPolicyMoneyDetailDao();
            // The query runs outside any lock, so two threads can both query at the same time.
            // Only one of the results is kept.
            List<PolicyMoneyDetail> policy_promotion_money_detailsNew = targetDao._queryPolicyMoney_Policy_promotion_money_details(promotion_money_no);
            // Uses the same monitor as resetPolicy_promotion_money_details, so a reset and this
            // assignment cannot interleave.
            synchronized (this) {
                // Re-check under the lock: if another thread stored its list first, that list is
                // kept and this thread's query result is dropped. Both callers then return one
                // shared list.
                if (policy_promotion_money_details == null) {
                    // An empty query result is still a non-null list, so it is cached too. A
                    // policy with no detail rows does not query again on every call.
                    policy_promotion_money_details = policy_promotion_money_detailsNew;
                }
            }
        }
        // Returns the cached list itself, not a copy. Adding or removing elements changes what
        // later calls see until the next reset.
        return policy_promotion_money_details;
    }

    /**
     * Bypasses the query entirely. A non-null list here makes the getter return it as is. Passing
     * null makes the next get call load from the database again and needs an attached session.
     */
    public void setPolicy_promotion_money_details(List<PolicyMoneyDetail> policy_promotion_money_details) {
        this.policy_promotion_money_details = policy_promotion_money_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPolicy_promotion_money_details() {
        // Example: the first get queries and caches the list, and a second get returns the cache.
        // After this reset, a third get queries again and picks up rows changed since.
        policy_promotion_money_details = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession; an object made by either constructor, or by Gson,
        // stays detached until then.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the row that matches this entity from the table; the Java object itself and its
        // fields are left as they are.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment check as delete: without a DAO there is nothing to reload from.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's column fields with the values currently stored for its row,
        // replacing any unsaved changes.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // A detached entity cannot write its changes back, so it fails here before doing any work.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current column field values to the stored row. It does not save the detail
        // list, since those rows belong to their own table.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both session fields are transient, so Java serialization and Gson skip them by default.
        // A deserialized copy comes back detached and needs this call again before any DAO-bound
        // method will work.
        this.daoSession = daoSession;
        // Passing null detaches the entity. After that, delete, refresh and update throw, and so
        // does the detail getter whenever the list is null.
        myDao = daoSession != null ? daoSession.getPolicyMoneyDao() : null;
    }
}
