/*
 * Turns recognition results into catalogue items. Results are sorted by confidence, then filtered
 * to those whose bar value is an integer and whose confidence reaches the threshold, then looked
 * up by item number.
 */
package com.norvador.pos.machine.util;

import com.norvador.pos.machine.bean.IntelligenceBean;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AIUtil {

    /**
     * 增加准确度，返回准确度达到允许范围的数据，而且按照准确度排序
     */
    public static List<PosItem> getPosItem(double accuracy, List<IntelligenceBean> list) {
        // Sorts the caller's list in place in ascending order, so the returned items run from
        // lowest to highest confidence among those kept.
        sort(list);
        List<PosItem> posItemList=new ArrayList<>();
        for(IntelligenceBean intelligenceBean: list){
            if(StringUtil.isInteger(intelligenceBean.getItemBar())&&intelligenceBean.getConfidence()>=accuracy) {
                // The bar value is used as the item number, and a null lookup result is skipped.
                // The bean's confidence is copied onto each item that is found.
                PosItem posItem= PosItemImpl.getInstance().getPosItemByItemNum(Long.parseLong(intelligenceBean.getItemBar()));
                if(posItem!=null){
                    posItem.setConfidence(intelligenceBean.getConfidence());
                    posItemList.add(posItem);
                }
            }
        }
        return posItemList;
    }


    public static void sort(List<IntelligenceBean> list) {
        Collections.sort(list, new Comparator<IntelligenceBean>() {
            @Override
            public int compare(IntelligenceBean o1, IntelligenceBean o2) {
                return Double.compare(o1.getConfidence(), o2.getConfidence());
            }
        });
    }
}
