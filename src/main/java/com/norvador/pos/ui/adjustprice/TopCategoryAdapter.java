/*
 * Binds first-level category buttons the same way the second-level adapter does, but reads the
 * first-category size, font and bold settings from UserDao. The row whose code matches the
 * selected GoodsGradeBean is highlighted.
 */
package com.norvador.pos.ui.adjustprice;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.adapter.BaseQuickAdapterByScale;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.model.GoodsGradeBean;

/**
 * 顶部一级分类categoryAdapter
 */

public class TopCategoryAdapter extends BaseQuickAdapterByScale<GoodsGradeBean, BaseViewHolder> {

    /**
     * The selection is compared by category code; while it is null, no row is selected.
     */
    private GoodsGradeBean selectGoodsGradeBean;

    public TopCategoryAdapter() {
        super(R.layout.item_top_simple_text_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsGradeBean item) {
        TextView tvCategoryName = helper.getView(R.id.tv_category_name);

        // The row height is 80 before scaling only when both the show type and the first-category
        // button size are non-default; otherwise it is 60.
        boolean showTwo =!UserDao.getCategoryShowType().equals("默认")
                && !UserDao.getFirstCategoryButtonSize().equals("默认") ;
        tvCategoryName.getLayoutParams().height = SizeUtils.getHeightByScale(showTwo ? 80 : 60);

        tvCategoryName.setText(item.getCategory_name());

        // The default show type fixes the size at 20. Otherwise the size is the first-category
        // font size times 2 plus 6, so a setting of 10 gives 26. A non-numeric setting makes
        // parseInt throw.
        tvCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.getHeightByScale(UserDao.getCategoryShowType().equals("默认")?20:(Integer.parseInt(UserDao.getFirstCategoryFontSize())*2+6)));

        // Normal weight is used whenever the show type is default or the bold setting is anything
        // but "是".
        tvCategoryName.setTypeface(Typeface.DEFAULT,
                (UserDao.getCategoryShowType().equals("默认")||!UserDao.getFirstCategoryFontBold().equals("是"))
                        ? Typeface.NORMAL : Typeface.BOLD);

        if (selectGoodsGradeBean != null && selectGoodsGradeBean.getCategory_code().equals(item.getCategory_code()))
            tvCategoryName.setSelected(true);
        else
            tvCategoryName.setSelected(false);
    }

    public void setSelectGoodsGradeBean(GoodsGradeBean bean) {
        selectGoodsGradeBean = bean;
        // A full rebind is needed because the old selected row must also be redrawn unselected.
        notifyDataSetChanged();
    }

}
