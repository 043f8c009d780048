/*
 * Simple string key-value store in the LocalData table, written with saveLocalData and read back
 * with getLocalData.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.LocalData;
import com.norvador.poslib.service.greendao.LocalDataDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class LocalDataImpl{

    private static LocalDataImpl localDataImpl;

    //盘点请求时间 key
    public static final String KEY_INVENTORY_REQUEST_TIME = "key_inventory_request_time";

    public static LocalDataImpl getInstance(){
        if(localDataImpl == null){
            synchronized (LocalDataImpl.class){
                if (localDataImpl == null) {
                    localDataImpl = new LocalDataImpl();
                }
            }
        }
        return localDataImpl;
    }

    public boolean saveLocalData(final String key, final String value){
        final LocalData localData = new LocalData(key, value);
        final LocalDataDao localDataDao = DaoManager.getInstance().getDaoSession().getLocalDataDao();
        return MatterUtils.doMatter(localDataDao, new Runnable() {
            @Override
            public void run() {
                // insertOrReplace overwrites a stored row that has the same entity key instead of
                // failing on it.
                localDataDao.insertOrReplace(localData);
            }
        });
    }

    public String getLocalData(String key){
        // Only the first matching row is used if several share the key; a missing key yields an
        // empty string rather than null, so callers cannot tell it apart from a stored empty
        // value.
        List<LocalData> localDataList = DaoManager.getInstance().getDaoSession().getLocalDataDao().queryBuilder().where(LocalDataDao.Properties.Key.eq(key)).list();
        if(null != localDataList && localDataList.size() > 0){
            return localDataList.get(0).getValue();
        }
        return "";
    }

}
