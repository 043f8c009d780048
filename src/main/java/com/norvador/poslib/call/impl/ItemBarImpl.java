/*
 * Extra barcodes of goods (ITEM_BAR), including the scale PLU barcodes that start with the
 * weighed-goods prefix of the sale parameters; barcode scales are loaded from the latter.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.ItemBarDao;

import java.util.ArrayList;
import java.util.List;

public class ItemBarImpl {

    private static volatile ItemBarImpl instance;

    public static ItemBarImpl getInstance() {
        if (instance == null) {
            synchronized (ItemBarImpl.class) {
                if (instance == null) {
                    instance = new ItemBarImpl();
                }
            }
        }
        return instance;
    }

    private ItemBarDao dao() {
        return DaoManager.getInstance().getDaoSession().getItemBarDao();
    }

    private ItemBar withItem(ItemBar bar) {
        if (bar != null && bar.getPosItem() == null && bar.getItem_num() != null) {
            bar.setPosItem(PosItemImpl.getInstance().getPosItemByItemNum(bar.getItem_num()));
        }
        return bar;
    }

    /** The first extra barcode of the item, with the item attached; null when it has none. */
    public ItemBar getItemBar(long itemNum) {
        List<ItemBar> list = dao().queryBuilder().where(ItemBarDao.Properties.Item_num.eq(itemNum))
                .orderAsc(ItemBarDao.Properties.Item_bar_num).list();
        return list.isEmpty() ? null : withItem(list.get(0));
    }

    /** The barcode shown for the item: its grade's, its own, or its first extra barcode. */
    public String getItemBarCodeString(PosItem posItem) {
        if (posItem == null) {
            return "";
        }
        if (posItem.getPosItemGrade() != null && !TextUtils.isEmpty(posItem.getPosItemGrade().getItem_grade_barcode())) {
            return posItem.getPosItemGrade().getItem_grade_barcode();
        }
        if (posItem.getItemBar() != null && !TextUtils.isEmpty(posItem.getItemBar().getItem_bar_code())) {
            return posItem.getItemBar().getItem_bar_code();
        }
        if (!TextUtils.isEmpty(posItem.getItem_barcode())) {
            return posItem.getItem_barcode();
        }
        ItemBar bar = getItemBar(posItem.getItem_num());
        return bar == null || bar.getItem_bar_code() == null ? "" : bar.getItem_bar_code();
    }

    private String weightPrefix() {
        String prefix = LibConfig.saleParamsBean == null ? null : LibConfig.saleParamsBean.getPrefixOfWeightItem();
        return TextUtils.isEmpty(prefix) ? "2" : prefix;
    }

    /** Scale PLU barcodes (starting with the weighed-goods prefix) of goods on sale, with their goods. */
    public List<ItemBar> getAllItemBarGoods() {
        List<ItemBar> result = new ArrayList<>();
        String prefix = weightPrefix();
        for (ItemBar bar : dao().queryBuilder().where(ItemBarDao.Properties.Item_bar_code.like(prefix + "%"))
                .orderAsc(ItemBarDao.Properties.Item_bar_code).list()) {
            withItem(bar);
            if (bar.getPosItem() != null) {
                result.add(bar);
            }
        }
        return result;
    }

    /** Like getAllItemBarGoods, keeping only numeric PLU codes the scales accept (3 to 9 digits after the prefix). */
    public List<ItemBar> getDHFilterItemBar() {
        List<ItemBar> result = new ArrayList<>();
        for (ItemBar bar : getAllItemBarGoods()) {
            String code = bar.getItem_bar_code();
            if (code != null && code.matches("\\d{5,11}")) {
                result.add(bar);
            }
        }
        return result;
    }
}
