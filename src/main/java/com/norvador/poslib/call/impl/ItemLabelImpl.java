/*
 * Reads and updates item label rows through the shared DaoManager session.
 * queryDistinctItemLabelList uses raw SQL to list one POS row per label number. updateItemLabel
 * copies label-level settings from a PosItemLabel onto every stored row of that label number
 * inside MatterUtils.doMatter.
 */
package com.norvador.poslib.call.impl;

import android.database.Cursor;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.ItemLabel;
import com.norvador.poslib.entity.PosItemLabel;
import com.norvador.poslib.service.greendao.ItemLabelDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemLabelImpl{

    private static ItemLabelImpl instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the first check from creating two instances.
     */
    public static ItemLabelImpl getInstance(){
        if(instance == null){
            synchronized (ItemLabelImpl.class){
                if (instance == null){
                    instance = new ItemLabelImpl();
                }
            }
        }
        return instance;
    }



    public List<ItemLabel> queryDistinctItemLabelList() {
        // Only rows with pos_type 1 are read, and GROUP BY item_label_num yields one row per label
        // number, so rows with label numbers 3, 3 and 7 come back as two labels, 7 then 3.
        String sql = "SELECT DISTINCT * FROM ITEM_LABEL where pos_type = 1 GROUP BY item_label_num ORDER BY ITEM_LABEL_NUM DESC";
        List<ItemLabel> itemLabels = new ArrayList<>();
        Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            ItemLabel itemLabel = new ItemLabel();
            itemLabel.setItem_label_num(cursor.getLong(cursor.getColumnIndex("ITEM_LABEL_NUM")));
            itemLabel.setItem_num(cursor.getLong(cursor.getColumnIndex("ITEM_NUM")));
            // Integer flag columns become booleans by comparing with 1, so 0 or any other stored
            // value reads as false.
            itemLabel.setApp_type(cursor.getInt(cursor.getColumnIndex("APP_TYPE")) == 1);
            itemLabel.setItem_label_name(cursor.getString(cursor.getColumnIndex("ITEM_LABEL_NAME")));
            itemLabel.setPos_corner(cursor.getInt(cursor.getColumnIndex("POS_CORNER")) == 1);
            itemLabel.setPos_corner_content(cursor.getString(cursor.getColumnIndex("POS_CORNER_CONTENT")));
            itemLabel.setPos_type(cursor.getInt(cursor.getColumnIndex("POS_TYPE")) == 1);
            itemLabels.add(itemLabel);
        }
        cursor.close();
        return itemLabels;
    }

    public boolean updateItemLabel(final PosItemLabel item_label){
        ItemLabelDao dao = DaoManager.getInstance().getDaoSession().getItemLabelDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Every row sharing the label number is loaded, one per item_num, so a label
                // attached to several items is updated on all of them.
                List<ItemLabel> itemLabels = DaoManager.getInstance().getDaoSession().getItemLabelDao().queryBuilder().where(ItemLabelDao.Properties.Item_label_num.eq(item_label.getItem_label_num())).list();
                if(itemLabels != null && itemLabels.size() > 0){
                    for (ItemLabel itemLabel : itemLabels) {
                        itemLabel.setPos_type(item_label.getPos_type());
                        itemLabel.setPos_corner_content(item_label.getPos_corner_content());
                        itemLabel.setPos_corner(item_label.getPos_corner());
                        itemLabel.setItem_label_name(item_label.getItem_label_name());
                        itemLabel.setApp_type(item_label.getApp_type());
                    }
                    // The loaded rows keep their own item_num and are written back together with
                    // insertOrReplaceInTx; when no row matched, nothing is written.
                    DaoManager.getInstance().getDaoSession().getItemLabelDao().insertOrReplaceInTx(itemLabels);
                }

            }
        });
    }



}
