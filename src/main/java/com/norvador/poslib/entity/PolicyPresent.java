/*
 * greenDAO entity of one PolicyPresent row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 * The list fields are to-many relations: once a DaoSession is attached they load the related rows
 * on first call and keep them until reset.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PolicyPresentBuyDetailsDao;
import com.norvador.poslib.service.greendao.PolicyPresentDao;
import com.norvador.poslib.service.greendao.PolicyPresentDetailDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Each instance can be bound to a DaoSession through __setDaoSession. Once bound, it loads its two
 * detail lists itself and can delete, refresh or update its own row. The session fields are
 * transient and the list fields are not, so a Java-serialized copy keeps any lists already loaded
 * but comes back detached.
 */
public class PolicyPresent extends BasePolicyBean implements Serializable {
    /**
     * Both detail queries use this value as their argument, so it must be set before the first
     * list getter is called. Changing it later does not drop lists already loaded; they keep the
     * old number's rows until they are reset.
     */
    private String policy_present_no;
    private int item_num;
    private String system_book_code;
    private String policy_present_date_from;
    private String policy_present_date_to;
    private String policy_present_time_from;
    private String policy_present_time_to;
    private String policy_present_applied_branch;
    /**
     * There is one flag per weekday, from Monday to Sunday in field order. Each is a primitive
     * boolean, so it reads false when it was never set.
     */
    private boolean policy_present_mon_actived;
    private boolean policy_present_tues_actived;
    private boolean policy_present_wed_actived;
    private boolean policy_present_thurs_actived;
    private boolean policy_present_friday_actived;
    private boolean policy_present_sat_actived;
    private boolean policy_present_sun_actived;
    private String policy_present_creator;
    private String policy_present_create_time;
    private String policy_present_auditor;
    private String policy_present_audit_time;
    /**
     * This amount and policy_present_item_count are primitive floats, so an unset value reads as
     * 0f and cannot be told apart from a real zero.
     */
    private float policy_present_sale_amount;
    private int branch_num;
    private float policy_present_item_count;
    private boolean policy_present_card_only;
    private String policy_present_card_type;
    private String policy_present_last_edit_time;
    private String policy_present_last_editor;
    private String policy_present_level_ids;
    private String policy_present_type;
    private String policy_present_exception_day;
    /**
     * This field and policy_present_free_amount are boxed, so either can be null, unlike the
     * primitive flags and amounts above. A reader that unboxes one of them while it is null gets a
     * NullPointerException.
     */
    private Boolean weight_item_by_piece_present;
    private Float policy_present_free_amount;
    /**
     * multiple is not a constructor parameter, so it starts at 0 after either constructor. It
     * changes only through setMultiple or when Gson fills the field directly.
     */
    private int multiple;
    /**
     * A null here means the list has not been loaded, and the getter queries only while the field
     * is null. A stored empty list is therefore returned as it is and never queried again until a
     * reset.
     */
    private List<PolicyPresentDetail> policy_present_details;
    /**
     * This list follows the same rule, null meaning not loaded. It is loaded by its own query and
     * reset independently of policy_present_details.
     */
    private List<PolicyPresentBuyDetails> policy_present_buy_details;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PolicyPresentDao myDao;

    /**
     * Takes 31 column values in field order. multiple, both lists and the two session fields are
     * left at their defaults, so an instance built here stays detached until __setDaoSession is
     * called.
     */
    public PolicyPresent(String policy_present_no, int item_num, String system_book_code, String policy_present_date_from, String policy_present_date_to, String policy_present_time_from, String policy_present_time_to, String policy_present_applied_branch, boolean policy_present_mon_actived, boolean policy_present_tues_actived, boolean policy_present_wed_actived, boolean policy_present_thurs_actived, boolean policy_present_friday_actived, boolean policy_present_sat_actived, boolean policy_present_sun_actived, String policy_present_creator, String policy_present_create_time, String policy_present_auditor, String policy_present_audit_time, float policy_present_sale_amount, int branch_num, float policy_present_item_count, boolean policy_present_card_only, String policy_present_card_type, String policy_present_last_edit_time, String policy_present_last_editor, String policy_present_level_ids, String policy_present_type, String policy_present_exception_day, Boolean weight_item_by_piece_present, Float policy_present_free_amount) {
        this.policy_present_no = policy_present_no;
        this.item_num = item_num;
        this.system_book_code = system_book_code;
        this.policy_present_date_from = policy_present_date_from;
        this.policy_present_date_to = policy_present_date_to;
        this.policy_present_time_from = policy_present_time_from;
        this.policy_present_time_to = policy_present_time_to;
        this.policy_present_applied_branch = policy_present_applied_branch;
        this.policy_present_mon_actived = policy_present_mon_actived;
        this.policy_present_tues_actived = policy_present_tues_actived;
        this.policy_present_wed_actived = policy_present_wed_actived;
        this.policy_present_thurs_actived = policy_present_thurs_actived;
        this.policy_present_friday_actived = policy_present_friday_actived;
        this.policy_present_sat_actived = policy_present_sat_actived;
        this.policy_present_sun_actived = policy_present_sun_actived;
        this.policy_present_creator = policy_present_creator;
        this.policy_present_create_time = policy_present_create_time;
        this.policy_present_auditor = policy_present_auditor;
        this.policy_present_audit_time = policy_present_audit_time;
        this.policy_present_sale_amount = policy_present_sale_amount;
        this.branch_num = branch_num;
        this.policy_present_item_count = policy_present_item_count;
        this.policy_present_card_only = policy_present_card_only;
        this.policy_present_card_type = policy_present_card_type;
        this.policy_present_last_edit_time = policy_present_last_edit_time;
        this.policy_present_last_editor = policy_present_last_editor;
        this.policy_present_level_ids = policy_present_level_ids;
        this.policy_present_type = policy_present_type;
        this.policy_present_exception_day = policy_present_exception_day;
        this.weight_item_by_piece_present = weight_item_by_piece_present;
        this.policy_present_free_amount = policy_present_free_amount;
    }

    /**
     * Leaves every field at its Java default: null objects, 0 numbers, false flags and no session.
     * The list getters then throw until either a session is attached or a list is set.
     */
    public PolicyPresent() {
    }

    public String getPolicy_present_no() {
        return policy_present_no;
    }

    public void setPolicy_present_no(String policy_present_no) {
        this.policy_present_no = policy_present_no;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getPolicy_present_date_from() {
        return policy_present_date_from;
    }

    public void setPolicy_present_date_from(String policy_present_date_from) {
        this.policy_present_date_from = policy_present_date_from;
    }

    public String getPolicy_present_date_to() {
        return policy_present_date_to;
    }

    public void setPolicy_present_date_to(String policy_present_date_to) {
        this.policy_present_date_to = policy_present_date_to;
    }

    public String getPolicy_present_time_from() {
        return policy_present_time_from;
    }

    public void setPolicy_present_time_from(String policy_present_time_from) {
        this.policy_present_time_from = policy_present_time_from;
    }

    public String getPolicy_present_time_to() {
        return policy_present_time_to;
    }

    public void setPolicy_present_time_to(String policy_present_time_to) {
        this.policy_present_time_to = policy_present_time_to;
    }

    public String getPolicy_present_applied_branch() {
        return policy_present_applied_branch;
    }

    public void setPolicy_present_applied_branch(String policy_present_applied_branch) {
        this.policy_present_applied_branch = policy_present_applied_branch;
    }

    public boolean getPolicy_present_mon_actived() {
        return policy_present_mon_actived;
    }

    public void setPolicy_present_mon_actived(boolean policy_present_mon_actived) {
        this.policy_present_mon_actived = policy_present_mon_actived;
    }

    public boolean getPolicy_present_tues_actived() {
        return policy_present_tues_actived;
    }

    public void setPolicy_present_tues_actived(boolean policy_present_tues_actived) {
        this.policy_present_tues_actived = policy_present_tues_actived;
    }

    public boolean getPolicy_present_wed_actived() {
        return policy_present_wed_actived;
    }

    public void setPolicy_present_wed_actived(boolean policy_present_wed_actived) {
        this.policy_present_wed_actived = policy_present_wed_actived;
    }

    public boolean getPolicy_present_thurs_actived() {
        return policy_present_thurs_actived;
    }

    public void setPolicy_present_thurs_actived(boolean policy_present_thurs_actived) {
        this.policy_present_thurs_actived = policy_present_thurs_actived;
    }

    public boolean getPolicy_present_friday_actived() {
        return policy_present_friday_actived;
    }

    public void setPolicy_present_friday_actived(boolean policy_present_friday_actived) {
        this.policy_present_friday_actived = policy_present_friday_actived;
    }

    public boolean getPolicy_present_sat_actived() {
        return policy_present_sat_actived;
    }

    public void setPolicy_present_sat_actived(boolean policy_present_sat_actived) {
        this.policy_present_sat_actived = policy_present_sat_actived;
    }

    public boolean getPolicy_present_sun_actived() {
        return policy_present_sun_actived;
    }

    public void setPolicy_present_sun_actived(boolean policy_present_sun_actived) {
        this.policy_present_sun_actived = policy_present_sun_actived;
    }

    public String getPolicy_present_creator() {
        return policy_present_creator;
    }

    public void setPolicy_present_creator(String policy_present_creator) {
        this.policy_present_creator = policy_present_creator;
    }

    public String getPolicy_present_create_time() {
        return policy_present_create_time;
    }

    public void setPolicy_present_create_time(String policy_present_create_time) {
        this.policy_present_create_time = policy_present_create_time;
    }

    public String getPolicy_present_auditor() {
        return policy_present_auditor;
    }

    public void setPolicy_present_auditor(String policy_present_auditor) {
        this.policy_present_auditor = policy_present_auditor;
    }

    public String getPolicy_present_audit_time() {
        return policy_present_audit_time;
    }

    public void setPolicy_present_audit_time(String policy_present_audit_time) {
        this.policy_present_audit_time = policy_present_audit_time;
    }

    public float getPolicy_present_sale_amount() {
        return policy_present_sale_amount;
    }

    public void setPolicy_present_sale_amount(float policy_present_sale_amount) {
        this.policy_present_sale_amount = policy_present_sale_amount;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public float getPolicy_present_item_count() {
        return policy_present_item_count;
    }

    public void setPolicy_present_item_count(float policy_present_item_count) {
        this.policy_present_item_count = policy_present_item_count;
    }

    public boolean getPolicy_present_card_only() {
        return policy_present_card_only;
    }

    public void setPolicy_present_card_only(boolean policy_present_card_only) {
        this.policy_present_card_only = policy_present_card_only;
    }

    public String getPolicy_present_card_type() {
        return policy_present_card_type;
    }

    public void setPolicy_present_card_type(String policy_present_card_type) {
        this.policy_present_card_type = policy_present_card_type;
    }

    public String getPolicy_present_last_edit_time() {
        return policy_present_last_edit_time;
    }

    public void setPolicy_present_last_edit_time(String policy_present_last_edit_time) {
        this.policy_present_last_edit_time = policy_present_last_edit_time;
    }

    public String getPolicy_present_last_editor() {
        return policy_present_last_editor;
    }

    public void setPolicy_present_last_editor(String policy_present_last_editor) {
        this.policy_present_last_editor = policy_present_last_editor;
    }

    public String getPolicy_present_level_ids() {
        return policy_present_level_ids;
    }

    public void setPolicy_present_level_ids(String policy_present_level_ids) {
        this.policy_present_level_ids = policy_present_level_ids;
    }

    public String getPolicy_present_type() {
        return policy_present_type;
    }

    public void setPolicy_present_type(String policy_present_type) {
        this.policy_present_type = policy_present_type;
    }

    public String getPolicy_present_exception_day() {
        return policy_present_exception_day;
    }

    public void setPolicy_present_exception_day(String policy_present_exception_day) {
        this.policy_present_exception_day = policy_present_exception_day;
    }

    public Boolean getWeight_item_by_piece_present() {
        return weight_item_by_piece_present;
    }

    public void setWeight_item_by_piece_present(Boolean weight_item_by_piece_present) {
        this.weight_item_by_piece_present = weight_item_by_piece_present;
    }

    public Float getPolicy_present_free_amount() {
        return policy_present_free_amount;
    }

    public void setPolicy_present_free_amount(Float policy_present_free_amount) {
        this.policy_present_free_amount = policy_present_free_amount;
    }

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
    public List<PolicyPresentDetail> getPolicy_present_details() {
        // Loading happens on demand. Only a null field triggers a query, so once a list is stored,
        // later calls return that same list without touching the database until a reset, or until
        // the setter puts null back.
        if (policy_present_details == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached instance has no session to query with, so this throws instead of
            // returning null. When the instance was built by a constructor or by Gson, the caller
            // must either set the list first or attach a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PolicyPresentDetailDao targetDao = daoSession.getPolicyPresentDetailDao();
            // The query runs before the lock is taken, so two threads that arrive together may
            // both query.
            List<PolicyPresentDetail> policy_present_detailsNew = targetDao._queryPolicyPresent_Policy_present_details(policy_present_no);
            // Re-checking under the lock keeps the first stored result. If another thread filled
            // the field in the meantime, this thread's query result is discarded and both threads
            // return the same list.
            synchronized (this) {
                if (policy_present_details == null) {
                    policy_present_details = policy_present_detailsNew;
                }
            }
        }
        // Returns the cached list object itself, so every caller before the next reset sees the
        // same instance, including any change another caller made to it.
        return policy_present_details;
    }

    /**
     * This setter is not synchronized and bypasses loading. A non-null list passed here is
     * returned by the getter as it is, even while the instance is detached, and null forces the
     * next call to the getter to query.
     */
    public void setPolicy_present_details(List<PolicyPresentDetail> policy_present_details) {
        this.policy_present_details = policy_present_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPolicy_present_details() {
        // This reset is synchronized on this, the same monitor that guards the getter's
        // assignment. A reset therefore cannot fall between the getter's re-check and its store.
        policy_present_details = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PolicyPresentBuyDetails> getPolicy_present_buy_details() {
        // Uses the same on-demand scheme as getPolicy_present_details, with its own field, DAO and
        // query keyed by policy_present_no. Loading or resetting one list leaves the other
        // untouched.
        if (policy_present_buy_details == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A detached instance cannot query, so this throws DaoException unless the list
                // was set or loaded beforehand.
                throw new DaoException("Entity is detached from DAO context");
            }
            PolicyPresentBuyDetailsDao targetDao = daoSession.getPolicyPresentBuyDetailsDao();
            List<PolicyPresentBuyDetails> policy_present_buy_detailsNew = targetDao._queryPolicyPresent_Policy_present_buy_details(policy_present_no);
            // The re-check under the lock keeps the first result when two threads queried at the
            // same time, so both return one shared list.
            synchronized (this) {
                if (policy_present_buy_details == null) {
                    policy_present_buy_details = policy_present_buy_detailsNew;
                }
            }
        }
        return policy_present_buy_details;
    }

    /**
     * A non-null value is served by the getter without a query, and null makes the next call query
     * again.
     */
    public void setPolicy_present_buy_details(List<PolicyPresentBuyDetails> policy_present_buy_details) {
        this.policy_present_buy_details = policy_present_buy_details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPolicy_present_buy_details() {
        // Clears only the buy-detail list. The list from getPolicy_present_details stays cached.
        policy_present_buy_details = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null whenever no session is attached. All three row operations therefore fail
        // early with DaoException rather than with a NullPointerException from the call below.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // This method only passes the entity to the DAO. It does not clear the fields or the
        // cached lists itself.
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
        // This method does not call the reset methods, so cached detail lists may still hold rows
        // from before the refresh unless they are reset as well.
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
        // Only this entity is handed to the DAO, so the column fields are what this call writes.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Sets both session fields from the same argument, so they always agree. Passing null
        // detaches the entity by clearing both.
        this.daoSession = daoSession;
        // The cached lists are not cleared here, so lists loaded under an earlier session stay in
        // place after the session changes or is removed.
        myDao = daoSession != null ? daoSession.getPolicyPresentDao() : null;
    }
}
