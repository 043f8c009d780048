/*
 * A goods item of the branch catalogue as the server sends it: codes, names, units, prices and
 * flags. Its bar codes, labels, grades and kit parts are to-many relations keyed by item_num; the
 * rest of the non-column fields are state of the item while it is on the cash desk. As a greenDAO
 * entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.model.PosItemMatrix;
import com.norvador.poslib.model.PriceAdjustmentDetailsBean;
import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.ItemBarDao;
import com.norvador.poslib.service.greendao.ItemLabelDao;
import com.norvador.poslib.service.greendao.PosItemDao;
import com.norvador.poslib.service.greendao.PosItemGradeDao;
import com.norvador.poslib.service.greendao.PosItemKitDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Each of the four to-many lists is loaded lazily: its underscore getter queries the target DAO
 * with item_num on first read, caches the result in the field, and keeps it until the matching
 * reset or setter clears it. Attachment is the shared state: __setDaoSession stores the session
 * and derives myDao from it, and until that has happened delete, refresh, update and the
 * underscore list getters throw DaoException. The three camel-case list getters wrap the grade,
 * kit and label relations, so a detached item, such as one built by Gson, returns its stored list
 * or null instead of throwing. All other accessors read or write their field directly.
 */
public class PosItem implements Serializable {
    /**
     * Boxed key passed to every relation query. A list already cached keeps the rows of the old
     * key when this changes, until its reset method runs.
     */
    private Long item_num;
    private String system_book_code;
    private String item_code;
    private String item_name;
    private String item_barcode;
    private int item_type;
    private String item_category_code;
    private String item_category;
    private String item_spec;
    private String item_unit;
    private String item_place;
    private String item_method;
    private int item_sequence;
    private String store_item_pinyin;
    private float item_regular_price;
    private float branch_regular_price;
    /**
     * Boxed Float, like branch_max_price, so either limit can be null; assigning a null result of
     * its getter to a float unboxes it and throws NullPointerException.
     */
    private Float item_min_price;
    private Float branch_max_price;
    private boolean item_weight_flag;
    private boolean item_sale_no_store;
    private boolean item_pos_change_price_flag;
    private boolean item_eliminative_flag;
    private boolean item_sale_cease_flag;
    private boolean item_del_tag;
    /**
     * item_package_actived and has_supplier are boxed Boolean and may be null; using either
     * directly as an if condition unboxes it and throws NullPointerException on null.
     */
    private Boolean item_package_actived;
    private String package_item_code;
    private Boolean has_supplier;
    private int item_price_adj;
    private String item_assist_unit;
    /**
     * Each unit string from here on is paired with a float rate; the rates default to 0f when the
     * JSON lacks them.
     */
    private float item_assist_rate;
    private String item_purchase_unit;
    private float item_purchase_rate;
    private String item_inventory_unit;
    private float item_inventory_rate;
    private String item_transfer_unit;
    private float item_transfer_rate;
    private String item_wholesale_unit;
    private float item_wholesale_rate;
    private boolean item_discounted;
    /**
     * Boxed Integer, null when no value was given, unlike the primitive columns that fall back to
     * 0.
     */
    private Integer barcode_scale_label_num;
    /**
     * The last field the full constructor takes. The fields after it are set only through setters
     * or Gson, so an item built by that constructor has them at null, 0, 0f or false.
     */
    private PosItemMatrix pos_item_matrix;
    /**
     * posItemGrade and showPosItemGrade are two separate single-grade slots; nothing in this class
     * keeps them in step with each other or with pos_item_grade_list.
     */
    private PosItemGrade posItemGrade;
    private boolean pos_item_selected;
    private float packagePosItemPrice;
    private float sale_mode_item_price;
    private float sale_mode_item_rate;
    private String sale_mode_item_unit;
    private PosItemGrade showPosItemGrade;
    private ItemBar itemBar;
    private String sale_mode_item_name;
    private DiscountCode discountCode;
    private float pricePromotionPrice;
    private PriceAdjustmentDetailsBean.PriceAdjustDetailsBean priceAdjustDetailsBean;
    private float packageWeight;
    /**
     * branch_num is outside the constructor's columns, so an item built through that constructor
     * has 0 here until setBranch_num runs.
     */
    private int branch_num;
    private GoodsImageInfo defaultImageInfo;
    /**
     * For the four relation lists, null means not loaded yet. Any non-null value, even an empty
     * list, is returned by the getters as it is, without a new query.
     */
    private List<ItemBar> item_bar_list;
    private List<ItemLabel> item_label_list;
    private List<PosItemGrade> pos_item_grade_list;
    private List<PosItemKit> pos_item_kit_list;
    /** 识别置信度（AI 识别结果，不入库） */
    private transient double confidence;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PosItemDao myDao;

    /**
     * Stores each argument unchecked. The boxed ones (item_num, item_min_price, branch_max_price,
     * item_package_actived, has_supplier, barcode_scale_label_num) may arrive as null and stay
     * null.
     */
    public PosItem(Long item_num, String system_book_code, String item_code, String item_name, String item_barcode, int item_type, String item_category_code, String item_category, String item_spec, String item_unit, String item_place, String item_method, int item_sequence, String store_item_pinyin, float item_regular_price, float branch_regular_price, Float item_min_price, Float branch_max_price, boolean item_weight_flag, boolean item_sale_no_store, boolean item_pos_change_price_flag, boolean item_eliminative_flag, boolean item_sale_cease_flag, boolean item_del_tag, Boolean item_package_actived, String package_item_code, Boolean has_supplier, int item_price_adj, String item_assist_unit, float item_assist_rate, String item_purchase_unit, float item_purchase_rate, String item_inventory_unit, float item_inventory_rate, String item_transfer_unit, float item_transfer_rate, String item_wholesale_unit, float item_wholesale_rate, boolean item_discounted, Integer barcode_scale_label_num, PosItemMatrix pos_item_matrix) {
        this.item_num = item_num;
        this.system_book_code = system_book_code;
        this.item_code = item_code;
        this.item_name = item_name;
        this.item_barcode = item_barcode;
        this.item_type = item_type;
        this.item_category_code = item_category_code;
        this.item_category = item_category;
        this.item_spec = item_spec;
        this.item_unit = item_unit;
        this.item_place = item_place;
        this.item_method = item_method;
        this.item_sequence = item_sequence;
        this.store_item_pinyin = store_item_pinyin;
        this.item_regular_price = item_regular_price;
        this.branch_regular_price = branch_regular_price;
        this.item_min_price = item_min_price;
        this.branch_max_price = branch_max_price;
        this.item_weight_flag = item_weight_flag;
        this.item_sale_no_store = item_sale_no_store;
        this.item_pos_change_price_flag = item_pos_change_price_flag;
        this.item_eliminative_flag = item_eliminative_flag;
        this.item_sale_cease_flag = item_sale_cease_flag;
        this.item_del_tag = item_del_tag;
        this.item_package_actived = item_package_actived;
        this.package_item_code = package_item_code;
        this.has_supplier = has_supplier;
        this.item_price_adj = item_price_adj;
        this.item_assist_unit = item_assist_unit;
        this.item_assist_rate = item_assist_rate;
        this.item_purchase_unit = item_purchase_unit;
        this.item_purchase_rate = item_purchase_rate;
        this.item_inventory_unit = item_inventory_unit;
        this.item_inventory_rate = item_inventory_rate;
        this.item_transfer_unit = item_transfer_unit;
        this.item_transfer_rate = item_transfer_rate;
        this.item_wholesale_unit = item_wholesale_unit;
        this.item_wholesale_rate = item_wholesale_rate;
        this.item_discounted = item_discounted;
        this.barcode_scale_label_num = barcode_scale_label_num;
        this.pos_item_matrix = pos_item_matrix;
    }

    /**
     * Leaves all fields at their defaults and the item detached. Gson creates the item through
     * this constructor and then fills the fields from the JSON, including any relation list whose
     * key is present.
     */
    public PosItem() {
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_barcode() {
        return item_barcode;
    }

    public void setItem_barcode(String item_barcode) {
        this.item_barcode = item_barcode;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getItem_category_code() {
        return item_category_code;
    }

    public void setItem_category_code(String item_category_code) {
        this.item_category_code = item_category_code;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public String getItem_spec() {
        return item_spec;
    }

    public void setItem_spec(String item_spec) {
        this.item_spec = item_spec;
    }

    public String getItem_unit() {
        return item_unit;
    }

    public void setItem_unit(String item_unit) {
        this.item_unit = item_unit;
    }

    public String getItem_place() {
        return item_place;
    }

    public void setItem_place(String item_place) {
        this.item_place = item_place;
    }

    public String getItem_method() {
        return item_method;
    }

    public void setItem_method(String item_method) {
        this.item_method = item_method;
    }

    public int getItem_sequence() {
        return item_sequence;
    }

    public void setItem_sequence(int item_sequence) {
        this.item_sequence = item_sequence;
    }

    public String getStore_item_pinyin() {
        return store_item_pinyin;
    }

    public void setStore_item_pinyin(String store_item_pinyin) {
        this.store_item_pinyin = store_item_pinyin;
    }

    public float getItem_regular_price() {
        return item_regular_price;
    }

    public void setItem_regular_price(float item_regular_price) {
        this.item_regular_price = item_regular_price;
    }

    public float getBranch_regular_price() {
        return branch_regular_price;
    }

    public void setBranch_regular_price(float branch_regular_price) {
        this.branch_regular_price = branch_regular_price;
    }

    public Float getItem_min_price() {
        return item_min_price;
    }

    public void setItem_min_price(Float item_min_price) {
        this.item_min_price = item_min_price;
    }

    public Float getBranch_max_price() {
        return branch_max_price;
    }

    public void setBranch_max_price(Float branch_max_price) {
        this.branch_max_price = branch_max_price;
    }

    public boolean getItem_weight_flag() {
        return item_weight_flag;
    }

    public void setItem_weight_flag(boolean item_weight_flag) {
        this.item_weight_flag = item_weight_flag;
    }

    public boolean getItem_sale_no_store() {
        return item_sale_no_store;
    }

    public void setItem_sale_no_store(boolean item_sale_no_store) {
        this.item_sale_no_store = item_sale_no_store;
    }

    public boolean getItem_pos_change_price_flag() {
        return item_pos_change_price_flag;
    }

    public void setItem_pos_change_price_flag(boolean item_pos_change_price_flag) {
        this.item_pos_change_price_flag = item_pos_change_price_flag;
    }

    public boolean getItem_eliminative_flag() {
        return item_eliminative_flag;
    }

    public void setItem_eliminative_flag(boolean item_eliminative_flag) {
        this.item_eliminative_flag = item_eliminative_flag;
    }

    public boolean getItem_sale_cease_flag() {
        return item_sale_cease_flag;
    }

    public void setItem_sale_cease_flag(boolean item_sale_cease_flag) {
        this.item_sale_cease_flag = item_sale_cease_flag;
    }

    public boolean getItem_del_tag() {
        return item_del_tag;
    }

    public void setItem_del_tag(boolean item_del_tag) {
        this.item_del_tag = item_del_tag;
    }

    public Boolean getItem_package_actived() {
        return item_package_actived;
    }

    public void setItem_package_actived(Boolean item_package_actived) {
        this.item_package_actived = item_package_actived;
    }

    public String getPackage_item_code() {
        return package_item_code;
    }

    public void setPackage_item_code(String package_item_code) {
        this.package_item_code = package_item_code;
    }

    public Boolean getHas_supplier() {
        return has_supplier;
    }

    public void setHas_supplier(Boolean has_supplier) {
        this.has_supplier = has_supplier;
    }

    public int getItem_price_adj() {
        return item_price_adj;
    }

    public void setItem_price_adj(int item_price_adj) {
        this.item_price_adj = item_price_adj;
    }

    public String getItem_assist_unit() {
        return item_assist_unit;
    }

    public void setItem_assist_unit(String item_assist_unit) {
        this.item_assist_unit = item_assist_unit;
    }

    public float getItem_assist_rate() {
        return item_assist_rate;
    }

    public void setItem_assist_rate(float item_assist_rate) {
        this.item_assist_rate = item_assist_rate;
    }

    public String getItem_purchase_unit() {
        return item_purchase_unit;
    }

    public void setItem_purchase_unit(String item_purchase_unit) {
        this.item_purchase_unit = item_purchase_unit;
    }

    public float getItem_purchase_rate() {
        return item_purchase_rate;
    }

    public void setItem_purchase_rate(float item_purchase_rate) {
        this.item_purchase_rate = item_purchase_rate;
    }

    public String getItem_inventory_unit() {
        return item_inventory_unit;
    }

    public void setItem_inventory_unit(String item_inventory_unit) {
        this.item_inventory_unit = item_inventory_unit;
    }

    public float getItem_inventory_rate() {
        return item_inventory_rate;
    }

    public void setItem_inventory_rate(float item_inventory_rate) {
        this.item_inventory_rate = item_inventory_rate;
    }

    public String getItem_transfer_unit() {
        return item_transfer_unit;
    }

    public void setItem_transfer_unit(String item_transfer_unit) {
        this.item_transfer_unit = item_transfer_unit;
    }

    public float getItem_transfer_rate() {
        return item_transfer_rate;
    }

    public void setItem_transfer_rate(float item_transfer_rate) {
        this.item_transfer_rate = item_transfer_rate;
    }

    public String getItem_wholesale_unit() {
        return item_wholesale_unit;
    }

    public void setItem_wholesale_unit(String item_wholesale_unit) {
        this.item_wholesale_unit = item_wholesale_unit;
    }

    public float getItem_wholesale_rate() {
        return item_wholesale_rate;
    }

    public void setItem_wholesale_rate(float item_wholesale_rate) {
        this.item_wholesale_rate = item_wholesale_rate;
    }

    public boolean getItem_discounted() {
        return item_discounted;
    }

    public void setItem_discounted(boolean item_discounted) {
        this.item_discounted = item_discounted;
    }

    public Integer getBarcode_scale_label_num() {
        return barcode_scale_label_num;
    }

    public void setBarcode_scale_label_num(Integer barcode_scale_label_num) {
        this.barcode_scale_label_num = barcode_scale_label_num;
    }

    public PosItemMatrix getPos_item_matrix() {
        return pos_item_matrix;
    }

    public void setPos_item_matrix(PosItemMatrix pos_item_matrix) {
        this.pos_item_matrix = pos_item_matrix;
    }

    public PosItemGrade getPosItemGrade() {
        return posItemGrade;
    }

    public void setPosItemGrade(PosItemGrade posItemGrade) {
        this.posItemGrade = posItemGrade;
    }

    public boolean getPos_item_selected() {
        return pos_item_selected;
    }

    public void setPos_item_selected(boolean pos_item_selected) {
        this.pos_item_selected = pos_item_selected;
    }

    public float getPackagePosItemPrice() {
        return packagePosItemPrice;
    }

    public void setPackagePosItemPrice(float packagePosItemPrice) {
        this.packagePosItemPrice = packagePosItemPrice;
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

    public String getSale_mode_item_unit() {
        return sale_mode_item_unit;
    }

    public void setSale_mode_item_unit(String sale_mode_item_unit) {
        this.sale_mode_item_unit = sale_mode_item_unit;
    }

    public PosItemGrade getShowPosItemGrade() {
        return showPosItemGrade;
    }

    public void setShowPosItemGrade(PosItemGrade showPosItemGrade) {
        this.showPosItemGrade = showPosItemGrade;
    }

    public ItemBar getItemBar() {
        return itemBar;
    }

    public void setItemBar(ItemBar itemBar) {
        this.itemBar = itemBar;
    }

    public String getSale_mode_item_name() {
        return sale_mode_item_name;
    }

    public void setSale_mode_item_name(String sale_mode_item_name) {
        this.sale_mode_item_name = sale_mode_item_name;
    }

    public DiscountCode getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(DiscountCode discountCode) {
        this.discountCode = discountCode;
    }

    public float getPricePromotionPrice() {
        return pricePromotionPrice;
    }

    public void setPricePromotionPrice(float pricePromotionPrice) {
        this.pricePromotionPrice = pricePromotionPrice;
    }

    public PriceAdjustmentDetailsBean.PriceAdjustDetailsBean getPriceAdjustDetailsBean() {
        return priceAdjustDetailsBean;
    }

    public void setPriceAdjustDetailsBean(PriceAdjustmentDetailsBean.PriceAdjustDetailsBean priceAdjustDetailsBean) {
        this.priceAdjustDetailsBean = priceAdjustDetailsBean;
    }

    public float getPackageWeight() {
        return packageWeight;
    }

    public void setPackageWeight(float packageWeight) {
        this.packageWeight = packageWeight;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public GoodsImageInfo getDefaultImageInfo() {
        return defaultImageInfo;
    }

    public void setDefaultImageInfo(GoodsImageInfo defaultImageInfo) {
        this.defaultImageInfo = defaultImageInfo;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ItemBar> getItem_bar_list() {
        // This first check is made without the lock, so a list already cached is returned without
        // synchronizing.
        if (item_bar_list == null) {
            // Copies the session into a local, so a concurrent __setDaoSession(null) between the
            // check and the use cannot turn into a NullPointerException.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown whenever the list is still null and no session is attached, for example
                // on a Gson-built item whose JSON had no item_bar_list key.
                throw new DaoException("Entity is detached from DAO context");
            }
            ItemBarDao targetDao = daoSession.getItemBarDao();
            // The query runs outside the lock, so two threads reading for the first time may both
            // run it.
            List<ItemBar> item_bar_listNew = targetDao._queryPosItem_Item_bar_list(item_num);
            // The second null check under the lock keeps only the first stored result; a later
            // thread's query result is dropped, and both threads return the field.
            synchronized (this) {
                if (item_bar_list == null) {
                    item_bar_list = item_bar_listNew;
                }
            }
        }
        return item_bar_list;
    }

    /**
     * Setting a non-null list makes the getter return it with no query. Setting null has the
     * effect of resetItem_bar_list, but without taking the lock.
     */
    public void setItem_bar_list(List<ItemBar> item_bar_list) {
        this.item_bar_list = item_bar_list;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItem_bar_list() {
        // Uses the same monitor the getter holds while storing its result, so a reset cannot land
        // between that second null check and the assignment.
        item_bar_list = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ItemLabel> getItem_label_list() {
        // Same sequence as getItem_bar_list: an unlocked check, the session copied to a local, the
        // query run outside the lock, then the result stored only if the field is still null.
        if (item_label_list == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItemLabelDao targetDao = daoSession.getItemLabelDao();
            // An empty result is cached as well, so later calls skip the query until
            // resetItem_label_list runs.
            List<ItemLabel> item_label_listNew = targetDao._queryPosItem_Item_label_list(item_num);
            synchronized (this) {
                if (item_label_list == null) {
                    item_label_list = item_label_listNew;
                }
            }
        }
        return item_label_list;
    }

    public void setItem_label_list(List<ItemLabel> item_label_list) {
        this.item_label_list = item_label_list;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItem_label_list() {
        item_label_list = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PosItemGrade> getPos_item_grade_list() {
        // getPosItemGradeList calls this only when a session is attached, so through that wrapper
        // the DaoException below is never reached.
        if (pos_item_grade_list == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PosItemGradeDao targetDao = daoSession.getPosItemGradeDao();
            // Uses item_num as it is at this moment; the stored grades are not tied to later
            // changes of the key.
            List<PosItemGrade> pos_item_grade_listNew = targetDao._queryPosItem_Pos_item_grade_list(item_num);
            synchronized (this) {
                if (pos_item_grade_list == null) {
                    pos_item_grade_list = pos_item_grade_listNew;
                }
            }
        }
        return pos_item_grade_list;
    }

    /**
     * getPosItemGradeList returns a list set here directly, so this is how grades reach a detached
     * item without any query.
     */
    public void setPos_item_grade_list(List<PosItemGrade> pos_item_grade_list) {
        this.pos_item_grade_list = pos_item_grade_list;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPos_item_grade_list() {
        // After this reset, on a detached item getPosItemGradeList returns null and
        // getPos_item_grade_list throws.
        pos_item_grade_list = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PosItemKit> getPos_item_kit_list() {
        if (pos_item_kit_list == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PosItemKitDao targetDao = daoSession.getPosItemKitDao();
            // Kits are queried by item_num like the other relations; the result is cached here and
            // is also what getPosItemKitList returns.
            List<PosItemKit> pos_item_kit_listNew = targetDao._queryPosItem_Pos_item_kit_list(item_num);
            synchronized (this) {
                if (pos_item_kit_list == null) {
                    pos_item_kit_list = pos_item_kit_listNew;
                }
            }
        }
        return pos_item_kit_list;
    }

    public void setPos_item_kit_list(List<PosItemKit> pos_item_kit_list) {
        this.pos_item_kit_list = pos_item_kit_list;
    }

    /**
     * Returns 0.0 unless setConfidence ran on this same instance, because the field is transient
     * and not among the constructor's columns.
     */
    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPos_item_kit_list() {
        pos_item_kit_list = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session, so a detached
        // item throws here and nothing is deleted.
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
        // Reloads this object's column fields from its stored row; a detached item throws instead.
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
        // Writes the current column fields back to the row with this item's key; a detached item
        // throws instead.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Stores the session first and then derives myDao from it, so the two are either both null
        // or both set. Passing null detaches the item; after that, delete, refresh, update and any
        // relation read that is not cached throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPosItemDao() : null;
    }

    /**
     * The grades of this item: loaded through the relation when the item is attached to a session,
     * otherwise the list that was set (or read from JSON), which may be null.
     */
    public List<PosItemGrade> getPosItemGradeList() {
        // Takes the relation path only when the list is null and a session is attached. For
        // example, a Gson-built item without grades and without a session returns null; the same
        // item after __setDaoSession returns the query result, which stays cached from then on.
        if (pos_item_grade_list == null && daoSession != null) {
            return getPos_item_grade_list();
        }
        return pos_item_grade_list;
    }

    /** The kit (package) parts of this item, same rule as {@link #getPosItemGradeList()}. */
    public List<PosItemKit> getPosItemKitList() {
        // Same rule for kits: a stored non-null list wins, a null one is queried when a session is
        // attached, and otherwise null is returned.
        if (pos_item_kit_list == null && daoSession != null) {
            return getPos_item_kit_list();
        }
        return pos_item_kit_list;
    }

    /** The labels of this item, same rule as {@link #getPosItemGradeList()}. */
    public List<ItemLabel> getItemLabelList() {
        // Labels follow the same rule. Item bars have no such wrapper, so getItem_bar_list still
        // throws on a detached item whose list is null.
        if (item_label_list == null && daoSession != null) {
            return getItem_label_list();
        }
        return item_label_list;
    }
}
