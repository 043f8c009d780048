/*
 * Caches measure unit groups and their units. saveMeasureUnitList rewrites both tables and stamps
 * each unit with its group's name, and that name is the only link getMeasureUnitList later uses to
 * fetch a group's units.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.MeasureUnit;
import com.norvador.poslib.entity.MeasureUnitItem;
import com.norvador.poslib.service.greendao.MeasureUnitDao;
import com.norvador.poslib.service.greendao.MeasureUnitItemDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class MeasureUnitImpl{

    private static MeasureUnitImpl instance;

    public static MeasureUnitImpl getInstance(){
        if(instance == null){
            instance = new MeasureUnitImpl();
        }
        return instance;
    }

    /**
     * 保存单位组和单位
     */
    public boolean saveMeasureUnitList(final List<MeasureUnit> list){
        final MeasureUnitDao dao = DaoManager.getInstance().getDaoSession().getMeasureUnitDao();
        final MeasureUnitItemDao measureUnitItemDao = DaoManager.getInstance().getDaoSession().getMeasureUnitItemDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Both tables are emptied first, so the saved data mirrors exactly the given list
                // rather than merging with older groups.
                dao.deleteAll();
                measureUnitItemDao.deleteAll();
                dao.insertOrReplaceInTx(list);
                for (int i = 0; i < list.size(); i++) {
                    MeasureUnit measureUnit = list.get(i);
                    List<MeasureUnitItem> item_units = measureUnit.getItem_units();
                    if(null != item_units && item_units.size() > 0){
                        for (MeasureUnitItem item_unit : item_units) {
                            // The group name is copied onto each unit before insertion; without it
                            // getMeasureUnitList would not find the unit. Example: group "box"
                            // with two units stores two unit rows with group_name "box".
                            item_unit.setGroup_name(measureUnit.getGroup_name());
                            measureUnitItemDao.insertOrReplaceInTx(item_unit);
                        }
                    }
                }
            }
        });
    }


    public List<MeasureUnitItem> getMeasureUnitList(String group_name){
        MeasureUnitItemDao itemDao = DaoManager.getInstance().getDaoSession().getMeasureUnitItemDao();
        // Returns an empty list when no unit carries the given group name.
        return itemDao.queryBuilder().where(MeasureUnitItemDao.Properties.Group_name.eq(group_name)).list();
    }
}
