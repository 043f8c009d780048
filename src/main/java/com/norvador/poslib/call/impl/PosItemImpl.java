/*
 * Goods (POS_ITEM) with their grades (POS_ITEM_GRADE), extra barcodes (ITEM_BAR), kit parts
 * (POS_ITEM_KIT) and labels (ITEM_LABEL). Sale lookups skip deleted and sale-ceased goods;
 * the inventory variants keep sale-ceased goods (they can still be counted). Searches return new
 * lists the caller may change.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.ItemLabel;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.GoodsGradeBean;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.service.greendao.ItemBarDao;
import com.norvador.poslib.service.greendao.ItemLabelDao;
import com.norvador.poslib.service.greendao.PosItemDao;
import com.norvador.poslib.service.greendao.PosItemGradeDao;
import com.norvador.poslib.service.greendao.PosItemKitDao;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.TimeUtil;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton. Searches use one of two base queries: saleQuery keeps goods that are
 * neither deleted nor sale-ceased, and inventoryQuery drops only deleted goods. Results are plain
 * entity lists from greenDAO, or copies when a barcode lookup attaches a bar or grade.
 */
public class PosItemImpl {

    /** LocalData key of the time the goods were last downloaded. */
    public static final String KEY_POS_ITEM_CREATE_DATE = "pos_item_create_date";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile PosItemImpl instance;

    public static PosItemImpl getInstance() {
        if (instance == null) {
            synchronized (PosItemImpl.class) {
                if (instance == null) {
                    instance = new PosItemImpl();
                }
            }
        }
        return instance;
    }

    private PosItemDao dao() {
        return DaoManager.getInstance().getDaoSession().getPosItemDao();
    }

    private PosItemGradeDao gradeDao() {
        return DaoManager.getInstance().getDaoSession().getPosItemGradeDao();
    }

    private ItemBarDao barDao() {
        return DaoManager.getInstance().getDaoSession().getItemBarDao();
    }

    // ---------------------------------------------------------------- saving

    /**
     * Stores downloaded goods with their grades, barcodes, kit parts and labels (replacing what was
     * stored for each item) and records the download time.
     */
    public boolean savePosItemList(final List<PosItem> list) {
        final PosItemDao dao = dao();
        // The whole batch runs in one doMatter call. The caches are detached and the download time
        // is recorded only when that call reports success.
        boolean ok = MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                if (list == null) {
                    return;
                }
                ItemLabelDao labelDao = DaoManager.getInstance().getDaoSession().getItemLabelDao();
                PosItemKitDao kitDao = DaoManager.getInstance().getDaoSession().getPosItemKitDao();
                for (PosItem item : list) {
                    Long num = item.getItem_num();
                    // All stored grades, barcodes, kit parts and labels of the item are removed
                    // before the downloaded ones are inserted. A re-downloaded item therefore
                    // keeps no child rows that the new data no longer lists.
                    gradeDao().queryBuilder().where(PosItemGradeDao.Properties.Item_num.eq(num)).buildDelete().executeDeleteWithoutDetachingEntities();
                    barDao().queryBuilder().where(ItemBarDao.Properties.Item_num.eq(num)).buildDelete().executeDeleteWithoutDetachingEntities();
                    kitDao.queryBuilder().where(PosItemKitDao.Properties.Item_num.eq(num)).buildDelete().executeDeleteWithoutDetachingEntities();
                    labelDao.queryBuilder().where(ItemLabelDao.Properties.Item_num.eq(num)).buildDelete().executeDeleteWithoutDetachingEntities();
                    List<PosItemGrade> grades = item.getPos_item_grade_list();
                    List<ItemBar> bars = item.getItem_bar_list();
                    List<PosItemKit> kits = item.getPos_item_kit_list();
                    List<ItemLabel> labels = item.getItem_label_list();
                    // insertOrReplace overwrites a stored item with the same item number instead
                    // of failing on the duplicate key.
                    dao.insertOrReplace(item);
                    if (grades != null) {
                        for (PosItemGrade g : grades) {
                            // Each child gets a null key, so insert assigns a new one, and is tied
                            // to the parent's item number whatever value the downloaded row
                            // carried. The same is done for bars, kits and labels below.
                            g.setId(null);
                            g.setItem_num(num);
                            gradeDao().insert(g);
                        }
                    }
                    if (bars != null) {
                        for (ItemBar b : bars) {
                            b.setId(null);
                            b.setItem_num(num);
                            barDao().insert(b);
                        }
                    }
                    if (kits != null) {
                        for (PosItemKit k : kits) {
                            k.setId(null);
                            k.setItem_num(num);
                            kitDao.insert(k);
                        }
                    }
                    if (labels != null) {
                        for (ItemLabel l : labels) {
                            l.setId(null);
                            l.setItem_num(num);
                            labelDao.insert(l);
                        }
                    }
                }
            }
        });
        if (ok) {
            // The deletes above ran without detaching entities, so the item, grade and barcode
            // caches are cleared here. Later loads then read the rewritten rows.
            dao.detachAll();
            gradeDao().detachAll();
            barDao().detachAll();
            // This time string is what getPosItemCreateDate hands back for the next incremental
            // download.
            LocalDataImpl.getInstance().saveLocalData(KEY_POS_ITEM_CREATE_DATE, TimeUtil.getNowDateString());
        }
        return ok;
    }

    public boolean insert(final PosItem posItem) {
        final PosItemDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplace(posItem);
            }
        });
    }

    public boolean insertItemBar(final ItemBar itemBar) {
        final ItemBarDao dao = barDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplace(itemBar);
            }
        });
    }

    public boolean deletePostItemByItemNum(long itemNum) {
        // Returns false when no item with this number is stored. Otherwise it deletes that
        // POS_ITEM row and returns true.
        PosItem item = dao().load(itemNum);
        if (item == null) {
            return false;
        }
        dao().delete(item);
        return true;
    }

    public void deleteAllPosItem() {
        dao().deleteAll();
        gradeDao().deleteAll();
        barDao().deleteAll();
        // After the reset, getPosItemCreateDate returns "", the same as before the first download.
        LocalDataImpl.getInstance().saveLocalData(KEY_POS_ITEM_CREATE_DATE, "");
    }

    /** Time of the last goods download ("" before the first), sent for incremental downloads. */
    public String getPosItemCreateDate() {
        return LocalDataImpl.getInstance().getLocalData(KEY_POS_ITEM_CREATE_DATE);
    }

    // ---------------------------------------------------------------- single lookups

    private boolean sellable(PosItem item) {
        // A null item counts as not sellable, so callers can pass the result of a failed lookup
        // directly.
        return item != null && !item.getItem_del_tag() && !item.getItem_sale_cease_flag();
    }

    public PosItem getPosItemByItemNum(long itemNum) {
        PosItem item = dao().load(itemNum);
        // Deleted goods give null, but sale-ceased goods are still returned.
        return item == null || item.getItem_del_tag() ? null : item;
    }

    public PosItem getPosItemByItemNum(String itemNum) {
        try {
            // The text is trimmed before parsing, so " 1001 " finds item 1001. Null or non-numeric
            // text such as "abc" ends in the catch and gives null.
            return getPosItemByItemNum(Long.parseLong(itemNum.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** Like getPosItemByItemNum but also finds deleted goods (old orders, machine layouts). */
    public PosItem getPosItemIncludingDeleted(String itemNum) {
        try {
            // Loads by key without checking the delete tag. A parse failure or a null argument
            // gives null.
            return dao().load(Long.parseLong(itemNum.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    public PosItem getPosItemByName(String name) {
        // Returns the first not-deleted item whose name matches exactly. Sale-ceased goods are
        // included.
        List<PosItem> list = dao().queryBuilder().where(PosItemDao.Properties.Item_name.eq(name),
                PosItemDao.Properties.Item_del_tag.eq(false)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<PosItemGrade> getAllItemGrade(Long itemNum) {
        // Grades are sorted by grade number so callers see them in a stable order.
        return gradeDao().queryBuilder().where(PosItemGradeDao.Properties.Item_num.eq(itemNum))
                .orderAsc(PosItemGradeDao.Properties.Item_grade_num).list();
    }

    public PosItemGrade getPosItemGradeByItemGradeNum(int itemGradeNum, long itemNum) {
        List<PosItemGrade> list = gradeDao().queryBuilder()
                .where(PosItemGradeDao.Properties.Item_num.eq(itemNum),
                        PosItemGradeDao.Properties.Item_grade_num.eq(itemGradeNum)).list();
        // Returns the first grade with both numbers matching, or null.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<PosItemKit> getGroupPosItemByItemNum(Long itemNum) {
        return DaoManager.getInstance().getDaoSession().getPosItemKitDao().queryBuilder()
                .where(PosItemKitDao.Properties.Item_num.eq(itemNum)).list();
    }

    public ItemBar getItemBarByNum(String itemNum) {
        try {
            // Returns the first extra barcode stored for the item. A number that cannot be parsed
            // gives null.
            List<ItemBar> list = barDao().queryBuilder().where(ItemBarDao.Properties.Item_num.eq(Long.parseLong(itemNum.trim()))).list();
            return list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- prices and texts

    /** Regular price of the item or grade: the branch price when set, else the book price. */
    public float getItemRegularPrice(PosItem posItem, PosItemGrade posItemGrade) {
        // Order of precedence: grade branch price above 0, then grade book price when not null,
        // then item branch price above 0, then item book price. Example: grade branch 0, grade
        // price null, item branch 5.5 gives 5.5. A zero or negative branch price always falls
        // through to the next source.
        if (posItemGrade != null) {
            if (posItemGrade.getBranch_grade_regular_price() > 0) {
                return posItemGrade.getBranch_grade_regular_price();
            }
            if (posItemGrade.getItem_grade_regular_price() != null) {
                return posItemGrade.getItem_grade_regular_price();
            }
        }
        if (posItem == null) {
            return 0;
        }
        return posItem.getBranch_regular_price() > 0 ? posItem.getBranch_regular_price() : posItem.getItem_regular_price();
    }

    public float getPosItemPrice(long itemNum) {
        PosItem item = getPosItemByItemNum(itemNum);
        // Deleted goods price at 0 because getPosItemByItemNum returns null for them. Sale-ceased
        // goods still get their regular price.
        return item == null ? 0 : getItemRegularPrice(item, null);
    }

    public String getName(PosItem posItem, PosItemGrade grade) {
        if (posItem == null) {
            return "";
        }
        if (grade != null && !TextUtils.isEmpty(grade.getItem_grade_name())) {
            // Example: item "Tea" with grade "Large" gives "Tea(Large)". A grade with an empty
            // name gives just "Tea".
            return posItem.getItem_name() + "(" + grade.getItem_grade_name() + ")";
        }
        return posItem.getItem_name();
    }

    public String getItemCode(PosItem posItem, PosItemGrade grade) {
        // A non-empty grade code wins. Otherwise the item code is used, and "" when there is no
        // item.
        if (grade != null && !TextUtils.isEmpty(grade.getItem_grade_code())) {
            return grade.getItem_grade_code();
        }
        return posItem == null ? "" : posItem.getItem_code();
    }

    public String getSpec(PosItem posItem, PosItemGrade grade) {
        if (grade != null && !TextUtils.isEmpty(grade.getItem_grade_spec())) {
            return grade.getItem_grade_spec();
        }
        return posItem == null || posItem.getItem_spec() == null ? "" : posItem.getItem_spec();
    }

    public String getUnit(PosItem posItem, PosItemGrade grade) {
        if (grade != null && !TextUtils.isEmpty(grade.getItem_grade_unit())) {
            return grade.getItem_grade_unit();
        }
        return posItem == null || posItem.getItem_unit() == null ? "" : posItem.getItem_unit();
    }

    /** Whether promotions and discounts may apply to the item (and grade, when one is given). */
    public boolean goodsCanDiscount(long itemNum, int itemGradeNum) {
        // Loaded directly by key, so deleted goods are still checked here. The item's discount
        // flag is checked first and gates everything else.
        PosItem item = dao().load(itemNum);
        if (item == null || !item.getItem_discounted()) {
            return false;
        }
        // A grade number of 0 or less means no grade was chosen. A grade number with no stored
        // grade is treated as discountable.
        if (itemGradeNum > 0) {
            PosItemGrade grade = getPosItemGradeByItemGradeNum(itemGradeNum, itemNum);
            return grade == null || grade.getItem_grade_discounted();
        }
        return true;
    }

    public boolean goodsCanDiscount(PosItem posItem) {
        return posItem != null && posItem.getItem_discounted();
    }

    /**
     * Names of the lines a card type may not pay for (its exception goods), joined by "、"; ""
     * when every line may be paid.
     */
    public String checkPosOrderDetails(VipCardTypeBean cardType, List<PosOrderDetail> details) {
        // Returns "" when the card type, the lines or the card's exception list is null.
        if (cardType == null || details == null || cardType.getExceptionProductBeans() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PosOrderDetail detail : details) {
            for (VipCardTypeBean.ExceptionProductBean ex : cardType.getExceptionProductBeans()) {
                // The break stops after the first matching exception, so each line is appended at
                // most once. Example: lines A, B and C, where A and C are exception goods, give
                // "A、C".
                if (ex.getItem_num() == detail.getItemNum()) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(detail.getOrderDetailItem());
                    break;
                }
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- searches

    private QueryBuilder<PosItem> saleQuery() {
        // A new builder is made on each call, so callers can add their own conditions and ordering
        // without affecting other searches.
        return dao().queryBuilder().where(PosItemDao.Properties.Item_del_tag.eq(false),
                PosItemDao.Properties.Item_sale_cease_flag.eq(false));
    }

    private QueryBuilder<PosItem> inventoryQuery() {
        return dao().queryBuilder().where(PosItemDao.Properties.Item_del_tag.eq(false));
    }

    private static List<PosItem> limit(QueryBuilder<PosItem> qb, int limit) {
        // A limit of 0 or below means no limit.
        if (limit > 0) {
            qb.limit(limit);
        }
        return qb.list();
    }

    /**
     * Goods with the barcode: the item barcode, one of its extra barcodes, or a grade barcode (the
     * grade is then set on the returned copy). includeCeased also returns sale-ceased goods.
     */
    public List<PosItem> getPosItemByItemBarCode(String barcode, boolean includeCeased) {
        // The LinkedHashMap keeps results in the order they were found. It is keyed by item
        // number, or by item and grade such as "7_2", so an extra-barcode hit is dropped when the
        // item already matched on its own barcode. A grade hit gets its own entry.
        Map<String, PosItem> result = new LinkedHashMap<>();
        if (TextUtils.isEmpty(barcode)) {
            return new ArrayList<>();
        }
        for (PosItem item : dao().queryBuilder().where(PosItemDao.Properties.Item_barcode.eq(barcode)).list()) {
            // With includeCeased only deleted goods are excluded. Otherwise the item must be
            // sellable.
            if (includeCeased ? !item.getItem_del_tag() : sellable(item)) {
                result.put(String.valueOf(item.getItem_num()), item);
            }
        }
        for (ItemBar bar : barDao().queryBuilder().where(ItemBarDao.Properties.Item_bar_code.eq(barcode)).list()) {
            PosItem item = dao().load(bar.getItem_num());
            if (item != null && (includeCeased ? !item.getItem_del_tag() : sellable(item)) && !result.containsKey(String.valueOf(item.getItem_num()))) {
                // The bar is set on a copy rather than on the entity that load returned.
                PosItem copy = OrderOperationImpl.getInstance().copyPosItem(item);
                copy.setItemBar(bar);
                result.put(String.valueOf(item.getItem_num()), copy);
            }
        }
        for (PosItemGrade grade : gradeDao().queryBuilder().where(PosItemGradeDao.Properties.Item_grade_barcode.eq(barcode)).list()) {
            PosItem item = dao().load(grade.getItem_num());
            // Besides the item check, a sale-ceased grade is skipped unless includeCeased is set.
            if (item != null && (includeCeased ? !item.getItem_del_tag() : sellable(item)) && (includeCeased || !grade.getItem_grade_sale_cease_flag())) {
                PosItem copy = OrderOperationImpl.getInstance().copyPosItem(item);
                copy.setPosItemGrade(grade);
                copy.setShowPosItemGrade(grade);
                result.put(item.getItem_num() + "_" + grade.getItem_grade_num(), copy);
            }
        }
        return new ArrayList<>(result.values());
    }

    public List<PosItem> getPosItemByItemCode(List<String> codes) {
        if (codes == null || codes.isEmpty()) {
            return new ArrayList<>();
        }
        // The in() query returns rows in database order. The loops below rebuild the order from
        // codes, so codes ["B","A"] give B's goods first, and a repeated code adds no duplicate
        // item.
        List<PosItem> found = saleQuery().where(PosItemDao.Properties.Item_code.in(codes)).list();
        // keep the order of the codes asked for
        List<PosItem> result = new ArrayList<>();
        for (String code : codes) {
            for (PosItem item : found) {
                if (code.equals(item.getItem_code()) && !result.contains(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public List<PosItem> getPosItemsByNums(List<String> nums) {
        List<PosItem> result = new ArrayList<>();
        if (nums == null) {
            return result;
        }
        // Order of nums is kept. Unparsable numbers and deleted or sale-ceased goods are skipped.
        for (String num : nums) {
            PosItem item = getPosItemByItemNum(num);
            if (sellable(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public List<PosItem> getPosItemByPinyin(String pinyin) {
        return getPosItemByPinyin(pinyin, 0);
    }

    public List<PosItem> getPosItemByPinyin(String pinyin, int limit) {
        // Substring match through SQL LIKE, sorted by item code. A "%" or "_" typed in the input
        // acts as a wildcard.
        return limit(saleQuery().where(PosItemDao.Properties.Store_item_pinyin.like("%" + pinyin + "%"))
                .orderAsc(PosItemDao.Properties.Item_code), limit);
    }

    public List<PosItem> getPosItemByChinese(String name, int limit) {
        return limit(saleQuery().where(PosItemDao.Properties.Item_name.like("%" + name + "%"))
                .orderAsc(PosItemDao.Properties.Item_code), limit);
    }

    public List<PosItem> getInventoryPosItemByPinyin(String pinyin, int limit) {
        return limit(inventoryQuery().where(PosItemDao.Properties.Store_item_pinyin.like("%" + pinyin + "%"))
                .orderAsc(PosItemDao.Properties.Item_code), limit);
    }

    public List<PosItem> getInventoryPosItemByChinese(String name, int limit) {
        return limit(inventoryQuery().where(PosItemDao.Properties.Item_name.like("%" + name + "%"))
                .orderAsc(PosItemDao.Properties.Item_code), limit);
    }

    /** For price labels: goods (also sale-ceased) by barcode, item code or pinyin. */
    public Collection<PosItem> getPricePosItemByItemBarCode(String barcode) {
        // Same as the sale barcode lookup, but with includeCeased set so sale-ceased goods are
        // returned too.
        return getPosItemByItemBarCode(barcode, true);
    }

    public Collection<PosItem> getPricePosItemByItemCode(String itemCode) {
        // Exact code match on not-deleted goods. No ordering is applied.
        return inventoryQuery().where(PosItemDao.Properties.Item_code.eq(itemCode)).list();
    }

    public Collection<PosItem> getPricePosItemByPinyin(String pinyin, int limit) {
        return getInventoryPosItemByPinyin(pinyin, limit);
    }

    /** Removes later duplicates of the same item and grade, keeping the first of each. */
    public void duplicateRemoveNormal(List<PosItem> list) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PosItem item = list.get(i);
            // Example: item 7 without a grade gives key "7_0", and with grade 2 gives "7_2".
            String key = item.getItem_num() + "_" + (item.getPosItemGrade() == null ? 0 : item.getPosItemGrade().getItem_grade_num());
            if (seen.contains(key)) {
                // i is decremented after the removal so the element that moves into slot i is
                // examined on the next pass.
                list.remove(i--);
            } else {
                seen.add(key);
            }
        }
    }

    private List<Long> itemNumsWithLabel(Long labelNum) {
        // Collects the item numbers of every label row with this label number. An item is listed
        // once per matching row.
        List<Long> nums = new ArrayList<>();
        for (ItemLabel label : DaoManager.getInstance().getDaoSession().getItemLabelDao().queryBuilder()
                .where(ItemLabelDao.Properties.Item_label_num.eq(labelNum)).list()) {
            nums.add(label.getItem_num());
        }
        return nums;
    }

    public List<PosItem> getPosItemByItemLabelNum(Long labelNum) {
        return saleQuery().where(PosItemDao.Properties.Item_num.in(itemNumsWithLabel(labelNum))).list();
    }

    public List<PosItem> getInventoryPosItemByItemLabelNum(Long labelNum) {
        return inventoryQuery().where(PosItemDao.Properties.Item_num.in(itemNumsWithLabel(labelNum))).list();
    }

    /**
     * Callers must pass a non-empty list, and both callers check this. Each code becomes a prefix
     * LIKE, so "01" also matches "0102".
     */
    private WhereCondition categoryCondition(List<String> codes) {
        WhereCondition[] conditions = new WhereCondition[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            conditions[i] = PosItemDao.Properties.Item_category_code.like(codes.get(i) + "%");
        }
        // greenDAO's or() takes two conditions plus the rest, so a single code is returned on its
        // own. With two codes, rest is an empty array.
        if (conditions.length == 1) {
            return conditions[0];
        }
        WhereCondition[] rest = new WhereCondition[conditions.length - 2];
        System.arraycopy(conditions, 2, rest, 0, rest.length);
        return dao().queryBuilder().or(conditions[0], conditions[1], rest);
    }

    /** Goods in the categories (or their sub-categories). */
    public List<PosItem> getPosItemListByCategory(List<String> categoryCodes) {
        if (categoryCodes == null || categoryCodes.isEmpty()) {
            return new ArrayList<>();
        }
        return saleQuery().where(categoryCondition(categoryCodes)).orderAsc(PosItemDao.Properties.Item_code).list();
    }

    public List<PosItem> getInventoryListByCategory(List<String> categoryCodes) {
        if (categoryCodes == null || categoryCodes.isEmpty()) {
            return new ArrayList<>();
        }
        return inventoryQuery().where(categoryCondition(categoryCodes)).orderAsc(PosItemDao.Properties.Item_code).list();
    }

    public List<PosItem> getInventoryList() {
        return inventoryQuery().orderAsc(PosItemDao.Properties.Item_code).list();
    }

    /** Kit (package) goods: those with kit parts. */
    public List<PosItem> getAllKitPosItems() {
        List<PosItem> result = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        // A kit item has one row per part, so the seen list stops the same item being added more
        // than once. Goods are listed in order of first appearance, and goods that are not
        // sellable are skipped.
        for (PosItemKit kit : DaoManager.getInstance().getDaoSession().getPosItemKitDao().loadAll()) {
            if (seen.contains(kit.getItem_num())) {
                continue;
            }
            seen.add(kit.getItem_num());
            PosItem item = getPosItemByItemNum(kit.getItem_num());
            if (sellable(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The goods panel grouped by top-level category: each bean holds the category, the goods filed
     * directly under it, and its sub-categories each with their goods.
     */
    public List<GoodsGradeBean> getGoodsGradeBeanList() {
        List<GoodsGradeBean> beans = new ArrayList<>();
        List<ItemCategory> categories = ItemCategoryImpl.getInstance().getAllItemCategory();
        // Sellable goods are queried once and then filtered in memory for every category.
        List<PosItem> items = saleQuery().orderAsc(PosItemDao.Properties.Item_code).list();
        for (ItemCategory top : categories) {
            // A top-level category is one with an empty parent code.
            if (!TextUtils.isEmpty(top.getParent_category_code())) {
                continue;
            }
            GoodsGradeBean bean = new GoodsGradeBean();
            bean.setCategory_code(top.getCategory_code());
            bean.setCategory_name(top.getCategory_name());
            List<PosItem> own = new ArrayList<>();
            for (PosItem item : items) {
                // A top category's own goods are those whose category code matches exactly, so
                // goods filed in sub-categories are not listed here.
                if (top.getCategory_code().equals(item.getItem_category_code())) {
                    own.add(item);
                }
            }
            // The ItemCategory objects returned by getAllItemCategory are changed in place, and
            // they carry these goods lists.
            top.setPosItemList(own);
            bean.setItemCategory(top);
            List<ItemCategory> subs = new ArrayList<>();
            for (ItemCategory sub : categories) {
                // Only direct children of the top category are taken as its sub-categories.
                if (!top.getCategory_code().equals(sub.getParent_category_code())) {
                    continue;
                }
                List<PosItem> subItems = new ArrayList<>();
                for (PosItem item : items) {
                    // Sub-category goods are matched by prefix. With sub "0101", an item filed
                    // under "010102" is included, and an item with no category code is skipped.
                    if (item.getItem_category_code() != null && item.getItem_category_code().startsWith(sub.getCategory_code())) {
                        subItems.add(item);
                    }
                }
                sub.setPosItemList(subItems);
                subs.add(sub);
            }
            bean.setItemCategories(subs);
            beans.add(bean);
        }
        return beans;
    }
}
