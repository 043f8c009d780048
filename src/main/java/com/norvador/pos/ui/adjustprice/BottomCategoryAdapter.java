/*
 * Binds second-level category buttons. Their height, font size and boldness come from the UserDao
 * display settings, read again on every bind. The row whose category code matches the stored
 * selection is highlighted.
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
import com.norvador.poslib.entity.ItemCategory;

/**
 * 底部二级分类adapter
 */

public class BottomCategoryAdapter extends BaseQuickAdapterByScale<ItemCategory, BaseViewHolder> {

    /**
     * The selection is matched by category code, not by object identity; null means no row is
     * highlighted.
     */
    private ItemCategory selectItemCategory;

    public BottomCategoryAdapter() {
        super(R.layout.item_bottom_simple_text_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemCategory item) {
        TextView tvCategoryName = helper.getView(R.id.tv_category_name);

        // Tall rows are used only when the show type and the second-category button size both
        // differ from "默认". The height is then 80 before scaling, otherwise 60.
        boolean showTwo =!UserDao.getCategoryShowType().equals("默认")
                && !UserDao.getSecondCategoryButtonSize().equals("默认");
        tvCategoryName.getLayoutParams().height = SizeUtils.getHeightByScale(showTwo ? 80 : 60);

        // With the default show type the size is 20. Otherwise it is the configured font size
        // times 2 plus 6 (a setting of 12 gives 30) before scaling. The setting must parse as an
        // integer, or parseInt throws NumberFormatException.
        tvCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                SizeUtils.getHeightByScale(UserDao.getCategoryShowType().equals("默认")?20:(Integer.parseInt(UserDao.getSecondCategoryFontSize())*2+6)));

        // Bold is used only when the show type is not "默认" and the second-category bold setting
        // equals "是".
        tvCategoryName.setTypeface(Typeface.DEFAULT,
                (UserDao.getCategoryShowType().equals("默认") || !UserDao.getSecondCategoryFontBold().equals("是"))
                        ? Typeface.NORMAL : Typeface.BOLD);

        tvCategoryName.setText(item.getCategory_name());

        if (selectItemCategory != null && selectItemCategory.getCategory_code().equals(item.getCategory_code()))
            tvCategoryName.setSelected(true);
        else
            tvCategoryName.setSelected(false);
    }

    public void setSelectItemCategory(ItemCategory itemCategory) {
        selectItemCategory = itemCategory;
        // Every row is rebound so that the previously selected row loses its highlight.
        notifyDataSetChanged();
    }

}
