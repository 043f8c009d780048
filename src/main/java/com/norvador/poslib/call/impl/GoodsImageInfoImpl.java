/*
 * Keeps the local goods image records an exact copy of the latest list handed in, through a lazily
 * created shared instance.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.GoodsImageInfo;
import com.norvador.poslib.service.greendao.GoodsImageInfoDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class GoodsImageInfoImpl {
    private static GoodsImageInfoImpl INSTANCE;

    public static GoodsImageInfoImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (GoodsImageInfoImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GoodsImageInfoImpl();
                }
            }
        }
        return INSTANCE;
    }

    public boolean saveImageInfoList(final List<GoodsImageInfo> goodsImageInfos) {
        final GoodsImageInfoDao goodsImageInfoDao = DaoManager.getInstance().getDaoSession().getGoodsImageInfoDao();
        // Deletion happens before the null check, so an empty or null list clears the table and
        // still returns true; otherwise the result is what doMatter reports for the batch insert.
        goodsImageInfoDao.deleteAll();
        if (goodsImageInfos == null || goodsImageInfos.size() == 0) {
            return true;
        }
        return MatterUtils.doMatter(goodsImageInfoDao, new Runnable() {
            @Override
            public void run() {
                goodsImageInfoDao.insertOrReplaceInTx(goodsImageInfos);
            }
        });
    }
}
