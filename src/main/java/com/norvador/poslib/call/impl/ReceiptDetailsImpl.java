/*
 * Stores per-item detail rows for an order identified by out_order_fid, one row per order and
 * item_num pair. saveReceiptDetails inserts a new pair or updates the stored quantity of an
 * existing one, getReceiptDetailsList lists all rows of one order, and deleteReceiptDetails
 * removes them all. Each write is wrapped in a Runnable and passed to MatterUtils.doMatter
 * together with the DAO, and the boolean that call returns becomes the method's result.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.service.greendao.ReceiptDetailsDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货明细表
 */

public class ReceiptDetailsImpl {

    private static ReceiptDetailsImpl instance;

    public static ReceiptDetailsImpl getInstance() {
        if(instance == null) {
            synchronized (ReceiptDetailsImpl.class) {
                if(instance == null) {
                    instance = new ReceiptDetailsImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 保存收货明细表
     * @param receiptDetails 收货明细表数据
     */
    public boolean saveReceiptDetails(final ReceiptDetails receiptDetails) {
        final ReceiptDetailsDao receiptDetailsDao = DaoManager.getInstance().getDaoSession().getReceiptDetailsDao();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Looks up the stored row for this order and item; greenDAO's unique() throws when
                // more than one row matches, so the pair must stay unique, which the
                // insert-or-update below preserves.
                ReceiptDetails details = receiptDetailsDao.queryBuilder().where(ReceiptDetailsDao.Properties.Out_order_fid.eq(receiptDetails.getOut_order_fid()),
                        ReceiptDetailsDao.Properties.Item_num.eq(receiptDetails.getItem_num())).unique();
                if(details == null) {
                    // When no row exists, the caller's object itself is inserted.
                    receiptDetailsDao.insert(receiptDetails);
                } else {
                    // For an existing row only item_in_qty is replaced and the passed object's
                    // other fields are ignored: saving quantity 3 and then 5 for the same pair
                    // leaves one row holding 5, not 8.
                    details.setItem_in_qty(receiptDetails.getItem_in_qty());
                    receiptDetailsDao.update(details);
                }
            }
        };
        return MatterUtils.doMatter(receiptDetailsDao, runnable);
    }

    /**
     * 获取该自提单到货的实际需要处理商品
     * @param out_order_fid 自提单号
     * @return 到货明细表
     */
    public List<ReceiptDetails> getReceiptDetailsList(String out_order_fid) {
        List<ReceiptDetails> receiptDetailsList = DaoManager.getInstance().getDaoSession().getReceiptDetailsDao().queryBuilder().where(ReceiptDetailsDao.Properties.Out_order_fid.eq(out_order_fid)).list();
        // Callers get an empty list instead of null and can iterate without a check.
        return receiptDetailsList == null ? new ArrayList<ReceiptDetails>() : receiptDetailsList;
    }

    /**
     * 删除到货明细表
     * @param out_order_fid 自提单号
     */
    public boolean deleteReceiptDetails(final String out_order_fid) {
        final ReceiptDetailsDao receiptDetailsDao = DaoManager.getInstance().getDaoSession().getReceiptDetailsDao();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ReceiptDetails> receiptDetailsList = receiptDetailsDao.queryBuilder().where(ReceiptDetailsDao.Properties.Out_order_fid.eq(out_order_fid)).list();
                // Deletion is skipped when the order has no rows.
                if(receiptDetailsList != null && receiptDetailsList.size() > 0) {
                    receiptDetailsDao.deleteInTx(receiptDetailsList);
                }
            }
        };
        return MatterUtils.doMatter(receiptDetailsDao, runnable);
    }
}
