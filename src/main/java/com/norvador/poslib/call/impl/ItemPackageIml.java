/*
 * Stores and filters set-meal packages. saveItemPackageList replaces the whole package table with
 * the given list inside MatterUtils.doMatter. getItemPackageList loads the table back and drops
 * packages that name branches but not the current branch LibConfig.BRANCH_NUM.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BranchBean;
import com.norvador.poslib.service.greendao.ItemPackageDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemPackageIml {

    public static ItemPackageIml itemPackageIml;

    public static ItemPackageIml getInstance() {
        if (itemPackageIml == null) {
            synchronized (ItemPackageIml.class) {
                if (itemPackageIml == null) {
                    itemPackageIml = new ItemPackageIml();
                }
            }
        }
        return itemPackageIml;
    }

    /**
     * 清空后保存套餐数据
     */
    public boolean saveItemPackageList(final List<ItemPackage> itemPackageList){
        final ItemPackageDao itemPackageDao = DaoManager.getInstance().getDaoSession().getItemPackageDao();
        return MatterUtils.doMatter(itemPackageDao, new Runnable() {
            @Override
            public void run() {
                // The table is cleared before the null or empty check, so passing null or an empty
                // list leaves no packages stored.
                itemPackageDao.deleteAll();
                if(null == itemPackageList || 0 == itemPackageList.size()){
                    return;
                }
                itemPackageDao.saveInTx(itemPackageList);
            }
        });
    }

    /**
     * 获取当前门店可用的套餐数据
     */
    public List<ItemPackage> getItemPackageList(){
        List<ItemPackage> itemPackageList = DaoManager.getInstance().getDaoSession().getItemPackageDao().loadAll();
        if(null == itemPackageList){
            itemPackageList = new ArrayList<>();
        }
        Iterator<ItemPackage> iterator = itemPackageList.iterator();

        while (iterator.hasNext()){
            ItemPackage itemPackage = iterator.next();
            // A package with a null or empty branch list is never removed, so it is returned for
            // every branch.
            if(null != itemPackage.getBranchs() && itemPackage.getBranchs().size() > 0){
                boolean isDisabled = true;
                for (BranchBean branchBean : itemPackage.getBranchs()) {
                    // Example: branches 1 and 2 with BRANCH_NUM 3 leave isDisabled true and the
                    // package is dropped; with BRANCH_NUM 2 the loop stops early and the package
                    // stays.
                    if (branchBean.getBranch_num() == LibConfig.BRANCH_NUM) {
                        isDisabled = false;
                        break;
                    }
                }
                //当前门店不在适用门店中，从列表中移除
                if(isDisabled){
                    // Removing through the iterator lets the list shrink while it is being walked.
                    iterator.remove();
                }
            }
        }
        return itemPackageList;
    }

}
