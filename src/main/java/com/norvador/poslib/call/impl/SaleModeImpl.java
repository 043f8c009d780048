/*
 * Keeps local promotion data in three levels: sale modes, their items, and each item's branch
 * rows. saveSaleModelList replaces all three tables from a nested list and getSaleModeList reads
 * the top level back. The singleton also holds one current SaleMode, set by setSaleMode, read or
 * defaulted by getSaleMode and dropped by clear(), so every caller shares it. getSaleModePosItem
 * derives a POS item carrying one sale mode item's price, rate, name and unit.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.SaleMode;
import com.norvador.poslib.entity.SaleModeBranch;
import com.norvador.poslib.entity.SaleModeItem;
import com.norvador.poslib.service.greendao.SaleModeBranchDao;
import com.norvador.poslib.service.greendao.SaleModeDao;
import com.norvador.poslib.service.greendao.SaleModeItemDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销模式明细
 */

public class SaleModeImpl {

    private static SaleModeImpl saleModeImpl;
    /**
     * Current sale mode, shared by all callers of this singleton until set again or cleared.
     */
    private SaleMode saleMode;
    public static SaleModeImpl getInstance() {
        if(saleModeImpl == null) {
            synchronized (SaleModeImpl.class) {
                if(saleModeImpl == null){
                    saleModeImpl = new SaleModeImpl();
                }
            }
        }
        return saleModeImpl;
    }

    /**
     * 保存所有商品的促销模式
     * @param saleModeList 促销模式
     */
    public boolean saveSaleModelList(final List<SaleMode> saleModeList) {
        final SaleModeDao saleModeDao = DaoManager.getInstance().getDaoSession().getSaleModeDao();
        final SaleModeItemDao saleModeItemDao = DaoManager.getInstance().getDaoSession().getSaleModeItemDao();
        final SaleModeBranchDao saleModeBranchDao = DaoManager.getInstance().getDaoSession().getSaleModeBranchDao();
        // All three tables are emptied before the runnable runs, so an empty list leaves them
        // empty and returns true; the list must not be null.
        saleModeDao.deleteAll();
        saleModeItemDao.deleteAll();
        saleModeBranchDao.deleteAll();
        if(saleModeList.size() == 0){
            return true;
        }else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    for (SaleMode saleMode : saleModeList) {
                        saleModeDao.insertOrReplaceInTx(saleMode);
                        // Each sale mode's item list and each item's branch list must be non-null,
                        // as both are iterated directly; parents are written before their
                        // children.
                        for (SaleModeItem item : saleMode.getSale_mode_items()){
                            saleModeItemDao.insertOrReplaceInTx(item);
                            for (SaleModeBranch branch : item.getSale_mode_branchs()){
                                saleModeBranchDao.insertOrReplaceInTx(branch);
                            }
                        }
                    }
                }
            };
            return MatterUtils.doMatter(saleModeDao,runnable);
        }
    }

    public List<SaleMode> getSaleModeList(){
        return DaoManager.getInstance().getDaoSession().getSaleModeDao().queryBuilder().list();
    }

    public void setSaleMode(SaleMode saleMode) {
        this.saleMode = saleMode;
    }

    public SaleMode getSaleMode() {
        // With no current mode, an empty SaleMode with an empty item list is created and kept, so
        // callers can walk its items without a null check until clear() or setSaleMode replaces
        // it.
        if(saleMode == null) {
            saleMode = new SaleMode();
            saleMode.setSale_mode_items(new ArrayList<SaleModeItem>());
        }
        return saleMode;
    }

    public PosItem getSaleModePosItem(PosItem posItem, SaleModeItem saleModeItem) {
        // The fields below are set on the object returned by copyPosItem, and that object is
        // returned.
        PosItem posItemCopy = OrderOperationImpl.getInstance().copyPosItem(posItem);
        posItemCopy.setSale_mode_item_price(saleModeItem.getSale_mode_item_price());
        posItemCopy.setSale_mode_item_rate(saleModeItem.getSale_mode_item_rate());
        posItemCopy.setSale_mode_item_name(saleModeItem.getSale_mode_item_name());
        posItemCopy.setSale_mode_item_unit(saleModeItem.getSale_mode_item_unit());
        // A non-zero regular price below the sale mode price is raised to it; zero is left alone:
        // regular 8 and sale price 10 gives 10, regular 12 stays 12, and 0 stays 0.
        if(posItemCopy.getItem_regular_price() != 0 && posItemCopy.getItem_regular_price() < saleModeItem.getSale_mode_item_price()) {
            posItemCopy.setItem_regular_price(saleModeItem.getSale_mode_item_price());
        }
        // The branch regular price follows the same rule as the item regular price.
        if(posItemCopy.getBranch_regular_price() != 0 && posItemCopy.getBranch_regular_price() < saleModeItem.getSale_mode_item_price()) {
            posItemCopy.setBranch_regular_price(saleModeItem.getSale_mode_item_price());
        }
        // The result is always flagged as not discounted.
        posItemCopy.setItem_discounted(false);
        return posItemCopy;
    }

    public void clear() {
        // The next getSaleMode call then builds a fresh empty default.
        saleMode = null;
    }
}
