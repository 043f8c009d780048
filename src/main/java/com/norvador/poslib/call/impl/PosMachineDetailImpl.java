/*
 * Keeps the stored machine details in step with a supplied list and turns them back into items.
 * savePosMachineDetail replaces the whole table and getAllPosMachineDetail reads it back ordered
 * by item sequence. loadPosItemAndPosItemGrade walks that ordered list, resolves each entry
 * through PosItemImpl and splits the results into plain items and item grades.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosMachineDetail;
import com.norvador.poslib.service.greendao.PosMachineDetailDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

/**
 * 机台详情数据
 */

public class PosMachineDetailImpl {

    /**
     * Created lazily and shared by every caller; the class holds no other state.
     */
    private static PosMachineDetailImpl INSTANCE;

    public static PosMachineDetailImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (PosMachineDetailImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PosMachineDetailImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 保存机台详情
     * @param posMachineDetails
     * @return
     */
    public boolean savePosMachineDetail(final List<PosMachineDetail> posMachineDetails) {
        final PosMachineDetailDao posMachineDetailDao = DaoManager.getInstance().getDaoSession().getPosMachineDetailDao();
        // The table is emptied before the list is checked, so a null or empty list leaves no rows
        // and still reports true. Only the insert goes through MatterUtils.doMatter, and its
        // result is returned.
        posMachineDetailDao.deleteAll();
        if (posMachineDetails == null || posMachineDetails.size() == 0) {
            return true;
        } else {
            return MatterUtils.doMatter(posMachineDetailDao, new Runnable() {
                @Override
                public void run() {
                    posMachineDetailDao.insertOrReplaceInTx(posMachineDetails);
                }
            });
        }
    }

    /**
     * 获取全部机台详情数据
     * @return
     */
    public List<PosMachineDetail> getAllPosMachineDetail() {
        return DaoManager.getInstance().getDaoSession().getPosMachineDetailDao().queryBuilder()
                .orderAsc(PosMachineDetailDao.Properties.Item_sequence)
                .list();
    }

    /**
     * 从机台详情里面加载商品和商品等级
     * @param items
     * @param itemGrades
     */
    public void loadPosItemAndPosItemGrade(List<PosItem> items, List<PosItemGrade> itemGrades) {
        for (PosMachineDetail posMachineDetail : getAllPosMachineDetail()) {
            // Each detail's item number is looked up as a string, and entries with no matching
            // item are skipped. An item without a grade goes into items, while an item with a
            // grade adds only its grade to itemGrades and not the item itself.
            PosItem posItem = PosItemImpl.getInstance().getPosItemIncludingDeleted(posMachineDetail.getItem_num().toString());
            if (posItem != null && posItem.getPosItemGrade() == null) {
                items.add(posItem);
            } else if (posItem != null && posItem.getPosItemGrade() != null) {
                itemGrades.add(posItem.getPosItemGrade());
            }
        }
        // Detaching after the loop drops the DAO's cached detail entities, so later reads build
        // fresh objects.
        DaoManager.getInstance().getDaoSession().getPosMachineDetailDao().detachAll();
    }
}
