/*
 * Binds each PosItem in a list of goods that share one scanned bar code, showing a name and a
 * price label built from the item's level price. Graded items show their grade name and grade unit
 * instead. The price label's format depends on the global weight-ratio settings first and then on
 * the user's unit setting.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PriceVipCalUtils;
import com.norvador.poslib.utils.StringUtil;

import java.util.List;

public class BarCodeMultiGoodsSelectAdapter extends BaseQuickAdapterByScale<PosItem, BaseViewHolder> {

    public BarCodeMultiGoodsSelectAdapter(List<PosItem> data) {
        super(R.layout.item_bar_code_multi_goods_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosItem item) {
        // The level price is computed before the name branch, using the item's grade, so graded
        // items price with the same grade whose name they show.
        float retail = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 1);
        String priceUnit = item.getItem_unit();
        // item type 10: graded item, shown with its grade name and unit
        if (10 == item.getItem_type() && item.getPosItemGrade() != null) {
            helper.setText(R.id.tv_name, item.getPosItemGrade().getItem_grade_name());
            priceUnit = item.getPosItemGrade().getItem_grade_unit();
        } else {
            helper.setText(R.id.tv_name, item.getItem_name());
        }


        // Weight-ratio mode wins over the unit setting: whenever it is enabled with a positive
        // ratio, the price is shown unchanged against the item's own unit.
        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
            helper.setText(R.id.tv_price, "￥" + NumberUtil.getDotTwoString(retail) + "元/" + priceUnit);
        } else if (UserDao.getUseUnit() != null && !"1".equals(UserDao.getUseUnit())) {// 判断价格单位
            // 单位发生变化时
            if ("kg".equals(StringUtil.isWeightGoods(priceUnit))) {
                // Kilogram goods are shown per jin, which is half a kilogram, so the price is
                // halved: 30.00 per kg becomes ￥15.00元/斤.
                helper.setText(R.id.tv_price, "￥" + NumberUtil.getDotTwoString(NumberUtil.div(retail, 2f)) + "元/斤");
            } else {
                helper.setText(R.id.tv_price, "￥" + NumberUtil.getDotTwoString(retail) + "元/" + priceUnit);
            }
        } else {
            helper.setText(R.id.tv_price, "￥" + NumberUtil.getDotTwoString(retail) + "元/" + priceUnit);
        }
    }
}
