/*
 * Member point records made at the till (CLIENT_POINT), kept until they are uploaded.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.service.greendao.ClientPointDao;

import java.util.List;

public class ClientPointImpl {

    private static volatile ClientPointImpl instance;

    public static ClientPointImpl getInstance() {
        if (instance == null) {
            synchronized (ClientPointImpl.class) {
                if (instance == null) {
                    instance = new ClientPointImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Records are keyed by a string fid, as load(fid) shows.
     */
    private ClientPointDao dao() {
        return DaoManager.getInstance().getDaoSession().getClientPointDao();
    }

    public void saveClientPoint(ClientPoint clientPoint) {
        // insertOrReplace overwrites an existing record with the same key, so saving a changed
        // record updates it in place.
        dao().insertOrReplace(clientPoint);
    }

    public void saveClientPointList(List<ClientPoint> list) {
        // The whole list is written in one transaction.
        dao().insertOrReplaceInTx(list);
    }

    public ClientPoint getClientPoint(String fid) {
        // null when no record has that key.
        return dao().load(fid);
    }

    /** Records of the branch whose upload flag equals sync (false gives those still to upload). */
    public List<ClientPoint> getClientPointList(String systemBookCode, int branchNum, boolean sync) {
        // All three conditions must hold; results are ordered oldest first by Client_point_date.
        return dao().queryBuilder()
                .where(ClientPointDao.Properties.System_book_code.eq(systemBookCode),
                        ClientPointDao.Properties.Branch_num.eq(branchNum),
                        ClientPointDao.Properties.Client_point_sync.eq(sync))
                .orderAsc(ClientPointDao.Properties.Client_point_date).list();
    }
}
