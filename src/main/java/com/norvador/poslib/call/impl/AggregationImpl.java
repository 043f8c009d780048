/*
 * The online (aggregated) payment account of the branch: app id and secret, kept as a single
 * AGGREGATION row.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.service.greendao.AggregationDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

/**
 * Each method fetches the DAO from the DaoManager session at call time.
 */
public class AggregationImpl {

    private static volatile AggregationImpl instance;

    public static AggregationImpl getInstance() {
        if (instance == null) {
            synchronized (AggregationImpl.class) {
                if (instance == null) {
                    instance = new AggregationImpl();
                }
            }
        }
        return instance;
    }

    private AggregationDao dao() {
        return DaoManager.getInstance().getDaoSession().getAggregationDao();
    }

    /**
     * deleteAll before insert keeps at most one row; passing null clears the stored account.
     */
    public boolean saveAggregation(final Aggregation aggregation) {
        final AggregationDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (aggregation != null) {
                    // Clearing the id changes the caller's object and keeps insert from reusing an
                    // id the object already carried.
                    aggregation.setId(null);
                    dao.insert(aggregation);
                }
            }
        });
    }

    /**
     * First stored row, or null when nothing has been saved.
     */
    public Aggregation getAggreation() {
        List<Aggregation> list = dao().loadAll();
        return list.isEmpty() ? null : list.get(0);
    }
}
