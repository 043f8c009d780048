/*
 * Item-supplier relations of the branch (SUPPLY_RELATION), used by supplier promotions and price
 * labels.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.SupplyRelation;
import com.norvador.poslib.service.greendao.SupplyRelationDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class SupplyRelationImpl {

    private static volatile SupplyRelationImpl instance;

    public static SupplyRelationImpl getInstance() {
        if (instance == null) {
            synchronized (SupplyRelationImpl.class) {
                if (instance == null) {
                    instance = new SupplyRelationImpl();
                }
            }
        }
        return instance;
    }

    private SupplyRelationDao dao() {
        return DaoManager.getInstance().getDaoSession().getSupplyRelationDao();
    }

    /**
     * Saves a download. With no update time the list replaces the table; with one it is an
     * incremental download: rows are replaced by (item, supplier) and rows marked deleted removed.
     */
    public boolean saveSupplyRelationList(final List<SupplyRelation> list, final String updateTime) {
        final SupplyRelationDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                boolean full = updateTime == null || updateTime.isEmpty();
                if (full) {
                    dao.deleteAll();
                }
                if (list == null) {
                    return;
                }
                for (SupplyRelation r : list) {
                    if (!full) {
                        List<SupplyRelation> old = dao.queryBuilder()
                                .where(SupplyRelationDao.Properties.Item_num.eq(r.getItem_num()),
                                        SupplyRelationDao.Properties.Supplier_num.eq(r.getSupplier_num())).list();
                        dao.deleteInTx(old);
                    }
                    if (!r.getStore_item_supplier_del_tag()) {
                        r.setId(null);
                        dao.insert(r);
                    }
                }
            }
        });
    }

    public List<SupplyRelation> getSupplyRelationByItemNum(long itemNum) {
        return dao().queryBuilder().where(SupplyRelationDao.Properties.Item_num.eq(itemNum)).list();
    }

    /** Whether the item is supplied by the supplier. */
    public boolean findSupplyRelationByItemNum(long itemNum, long supplierNum) {
        return dao().queryBuilder()
                .where(SupplyRelationDao.Properties.Item_num.eq(itemNum),
                        SupplyRelationDao.Properties.Supplier_num.eq(supplierNum)).count() > 0;
    }
}
