/*
 * Goods categories (ITEM_CATEGORY). Codes are hierarchical: a sub-category's code starts with its
 * parent's code, and hierarchy / second_category_code are derived from the parent links after
 * each save.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.MeasureUnitItem;
import com.norvador.poslib.service.greendao.ItemCategoryDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemCategoryImpl {

    private static volatile ItemCategoryImpl instance;

    public static ItemCategoryImpl getInstance() {
        if (instance == null) {
            synchronized (ItemCategoryImpl.class) {
                if (instance == null) {
                    instance = new ItemCategoryImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Categories are loaded by their code, which is the key here.
     */
    private static ItemCategoryDao dao() {
        return DaoManager.getInstance().getDaoSession().getItemCategoryDao();
    }

    /**
     * Full replace keyed by category code; the derived fields are recomputed only when doMatter
     * reports success.
     */
    public boolean saveItemCategoryList(final List<ItemCategory> list) {
        final ItemCategoryDao dao = dao();
        boolean ok = MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    dao.insertOrReplaceInTx(list);
                }
            }
        });
        if (ok) {
            // The level and level-2 code depend on the whole table, so they are rebuilt after
            // every change; otherwise new rows would keep whatever values arrived.
            setHierarchyCategory();
        }
        return ok;
    }

    /** Adds or updates categories (goods maintenance). */
    public boolean insertItemCategory(final List<ItemCategory> list) {
        final ItemCategoryDao dao = dao();
        boolean ok = MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Nothing is deleted: other categories stay, and one with an existing code
                // replaces the stored row.
                dao.insertOrReplaceInTx(list);
            }
        });
        if (ok) {
            setHierarchyCategory();
        }
        return ok;
    }

    public List<ItemCategory> getAllItemCategory() {
        return dao().queryBuilder().orderAsc(ItemCategoryDao.Properties.Category_code).list();
    }

    public List<ItemCategory> getAllFirstItemGategory() {
        List<ItemCategory> result = new ArrayList<>();
        for (ItemCategory c : getAllItemCategory()) {
            // Top level means a null or empty parent code.
            if (TextUtils.isEmpty(c.getParent_category_code())) {
                result.add(c);
            }
        }
        return result;
    }

    /** Fills in each category's level (1 = top) and its level-2 ancestor code. */
    public void setHierarchyCategory() {
        // Loads the table once, resolves parents in memory, and writes every row back in one
        // updateInTx.
        List<ItemCategory> all = getAllItemCategory();
        for (ItemCategory c : all) {
            int level = 1;
            ItemCategory cur = c;
            List<ItemCategory> chain = new ArrayList<>();
            chain.add(cur);
            // Climbs at most 20 steps so a loop in parent links cannot run forever. A missing
            // parent still adds a level and ends the climb: for A whose parent B is absent, the
            // level is 2, the chain is [A], and the level-2 code is A's own.
            while (cur != null && !TextUtils.isEmpty(cur.getParent_category_code()) && level < 20) {
                cur = find(all, cur.getParent_category_code());
                if (cur != null) {
                    chain.add(0, cur);
                }
                level++;
            }
            c.setHierarchy(level);
            // The chain runs from the top down, so index 1 is the level-2 ancestor. For 01 ← 0101
            // ← 010101, the category 010101 gets level 3 and second code 0101, 0101 gets 0101, and
            // 01 (chain size 1) gets 01.
            String second = chain.size() >= 2 ? chain.get(1).getCategory_code() : c.getCategory_code();
            c.setSecond_category_code(second);
        }
        dao().updateInTx(all);
    }

    /**
     * Linear search by code; null when absent.
     */
    private static ItemCategory find(List<ItemCategory> all, String code) {
        for (ItemCategory c : all) {
            if (code.equals(c.getCategory_code())) {
                return c;
            }
        }
        return null;
    }

    /** The top-level category of the given category code. */
    public static ItemCategory findTopItemCategory(String categoryCode) {
        if (TextUtils.isEmpty(categoryCode)) {
            return null;
        }
        // Stops at a category with no parent, at a missing parent (returning the last one found),
        // or after 20 steps. An unknown code gives null.
        ItemCategory cur = dao().load(categoryCode);
        int guard = 0;
        while (cur != null && !TextUtils.isEmpty(cur.getParent_category_code()) && guard++ < 20) {
            ItemCategory parent = dao().load(cur.getParent_category_code());
            if (parent == null) {
                break;
            }
            cur = parent;
        }
        return cur;
    }

    public static ItemCategory findTopCode(String categoryCode) {
        return findTopItemCategory(categoryCode);
    }

    /** Code of the level-2 category above the given one (the code itself at level 1 or 2). */
    public static String findSecondCode(String categoryCode) {
        // Uses the stored level-2 code first. An empty or unknown code is returned unchanged.
        ItemCategory c = TextUtils.isEmpty(categoryCode) ? null : dao().load(categoryCode);
        if (c == null) {
            return categoryCode;
        }
        if (!TextUtils.isEmpty(c.getSecond_category_code())) {
            return c.getSecond_category_code();
        }
        List<ItemCategory> chain = new ArrayList<>();
        ItemCategory cur = c;
        int guard = 0;
        // Builds the chain from the top down until a parent is missing or 20 steps pass, then
        // takes the same index-1 element as setHierarchyCategory.
        while (cur != null && guard++ < 20) {
            chain.add(0, cur);
            cur = TextUtils.isEmpty(cur.getParent_category_code()) ? null : dao().load(cur.getParent_category_code());
        }
        return chain.size() >= 2 ? chain.get(1).getCategory_code() : c.getCategory_code();
    }

    /** Whether an item of category itemCategoryCode lies in category categoryCode or below it. */
    public static boolean itemCategoryContainPosItem(String categoryCode, String itemCategoryCode) {
        // Either code empty gives false.
        if (TextUtils.isEmpty(categoryCode) || TextUtils.isEmpty(itemCategoryCode)) {
            return false;
        }
        if (itemCategoryCode.equals(categoryCode)) {
            return true;
        }
        ItemCategory cur = dao().load(itemCategoryCode);
        int guard = 0;
        // Walks up from the item's category, checking each parent code against categoryCode, for
        // at most 20 steps.
        while (cur != null && !TextUtils.isEmpty(cur.getParent_category_code()) && guard++ < 20) {
            if (categoryCode.equals(cur.getParent_category_code())) {
                return true;
            }
            cur = dao().load(cur.getParent_category_code());
        }
        // The prefix test is used only when the walk ended at a code not in the table. For
        // category "01" and an unstored item code "0105" this is true. A walk that reached the top
        // or used up its steps gives false.
        return cur == null && itemCategoryCode.startsWith(categoryCode);
    }

    /** Names of comma-separated category codes, joined by ","; unknown codes are shown as they are. */
    public String getCategoryNames(String codes) {
        if (TextUtils.isEmpty(codes)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Splits on commas, trims each code and skips blanks. For "01, ,99", where 01 is named
        // Food and 99 is unknown, the result is "Food,99".
        for (String code : codes.split(",")) {
            if (TextUtils.isEmpty(code.trim())) {
                continue;
            }
            ItemCategory c = dao().load(code.trim());
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(c == null ? code.trim() : c.getCategory_name());
        }
        return sb.toString();
    }

    /** Next free top-level code: the largest numeric top-level code plus one. */
    public int getFirstMaxCode() {
        // Codes that are not numbers are skipped. With codes "01", "07" and "AB" the result is 8;
        // with no top-level categories it is 1.
        int max = 0;
        for (ItemCategory c : getAllFirstItemGategory()) {
            try {
                max = Math.max(max, Integer.parseInt(c.getCategory_code()));
            } catch (NumberFormatException ignored) {
            }
        }
        return max + 1;
    }

    /** A name for a new category that the given list does not use yet ("新建分类", "新建分类1", …). */
    public String getItemCategoryName(List<ItemCategory> existing) {
        String base = "新建分类";
        String name = base;
        int n = 0;
        boolean used = true;
        // Passes repeat until one finds no clash, so order does not matter: with "新建分类1" listed
        // before "新建分类", the result is "新建分类2". A null list gives the base name.
        while (used) {
            used = false;
            if (existing != null) {
                for (ItemCategory c : existing) {
                    if (name.equals(c.getCategory_name())) {
                        used = true;
                        n++;
                        name = base + n;
                        break;
                    }
                }
            }
        }
        return name;
    }

    /** Position of the named category in getAllFirstItemGategory, or -1. */
    public int getIndexOfItemCateGory(String categoryName) {
        // The index refers to the code-sorted top-level list, and the first name match wins.
        List<ItemCategory> list = getAllFirstItemGategory();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCategory_name() != null && list.get(i).getCategory_name().equals(categoryName)) {
                return i;
            }
        }
        return -1;
    }

    /** Position of the unit among the default unit group's units, or -1. */
    public int getIndexOfItemSpecification(String unit) {
        // Looks the unit up in the fixed group name "系统默认组", in the order MeasureUnitImpl returns
        // them.
        List<MeasureUnitItem> list = MeasureUnitImpl.getInstance().getMeasureUnitList("系统默认组");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItem_unit_name() != null && list.get(i).getItem_unit_name().equals(unit)) {
                return i;
            }
        }
        return -1;
    }
}
