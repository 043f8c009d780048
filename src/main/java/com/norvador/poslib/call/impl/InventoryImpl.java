/*
 * Stores goods inventory rows and answers whether an item is in stock. Saving does not clear the
 * table: rows are inserted or replaced by key, so a caller wanting a full refresh calls deleteAll
 * first.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.GoodsInventory;
import com.norvador.poslib.service.greendao.GoodsInventoryDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class InventoryImpl {
    private static InventoryImpl instance;

    public static InventoryImpl getInstance() {
        if(instance == null) {
            synchronized (InventoryImpl.class) {
                if(instance == null) {
                    instance = new InventoryImpl();
                }
            }
        }
        return instance;
    }

    public boolean saveInventoryList(final List<GoodsInventory> goodsInventoryList) {
        final GoodsInventoryDao goodsInventoryDao = DaoManager.getInstance().getDaoSession().getGoodsInventoryDao();
        // Null or empty input writes nothing and counts as success.
        if (goodsInventoryList == null || goodsInventoryList.size() <= 0) {
            return true;
        }
        return MatterUtils.doMatter(goodsInventoryDao, new Runnable() {
            @Override
            public void run() {
                goodsInventoryDao.insertOrReplaceInTx(goodsInventoryList);
            }
        });
    }

    public void deleteAll() {
        final GoodsInventoryDao goodsInventoryDao = DaoManager.getInstance().getDaoSession().getGoodsInventoryDao();
        goodsInventoryDao.deleteAll();
    }

    public boolean queryGoodsInventoryByItemNum(long itemNum) {
        final GoodsInventoryDao goodsInventoryDao = DaoManager.getInstance().getDaoSession().getGoodsInventoryDao();
        List<GoodsInventory> list = goodsInventoryDao.queryBuilder().where(GoodsInventoryDao.Properties.Item_num.eq(itemNum)).list();

        // True only when a row exists for the item and the first row's amount is above zero, so an
        // amount of zero, a negative amount or no row at all means not in stock.
        return (list != null && list.size() > 0 && list.get(0).getInventory_amount() > 0);
    }
}
