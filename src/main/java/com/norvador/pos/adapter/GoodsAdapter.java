/*
 * Draws the cashier's goods grid, where each PosItem becomes a tile sized so that Constant.lineNum
 * columns and Constant.rowNum rows fill the RecyclerView. onCreateViewHolder records the parent's
 * size into fields and into Constant. convert uses those sizes to lay out the tile, then sets its
 * stripe, selection, fonts and name, and setTextContent fills the second and third lines according
 * to the user's GoodsMsgLineBean. Items of type 10 are handled apart: with item_num 0 they render
 * as a back tile, and with a grade set they show the grade's name, code and barcode.
 */
package com.norvador.pos.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.ItemLabel;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.GoodsMsgLineBean;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PriceVipCalUtils;
import com.norvador.poslib.utils.StringUtil;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapterByScale<PosItem, BaseViewHolder> {
    private int parentHeight;
    private int parentWidth;

    public GoodsAdapter() {
        super(R.layout.item_goods_show_view);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The size is read again each time a holder is created, and convert uses the latest
        // values, so a parent measured as 0 yields tiles sized from 0; the values also go into
        // Constant static fields so they can be read outside this adapter.
        this.parentHeight = parent.getHeight();
        Constant.RcvGoodsHeight = parentHeight;
        this.parentWidth = parent.getWidth();
        Constant.RvGoodsWidth = parentWidth;
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosItem item) {
        View first_rl = helper.getView(R.id.rl_show_goods_first_view);
        ViewGroup.MarginLayoutParams itemLP = (ViewGroup.MarginLayoutParams) first_rl.getLayoutParams();

        // Column width subtracts the left and right margins of every column and then splits the
        // rest: with lineNum 4, scaled margins totaling 40 px and a 1000 px parent, each tile is
        // 240 px wide; height does the same with one bottom margin per row.
        itemLP.width = (parentWidth - SizeUtils.getWidthByScale(Constant.lineMargin * 2 * Constant.lineNum)) / Constant.lineNum;
        itemLP.height = (parentHeight - SizeUtils.getWidthByScale(Constant.rowMargin * Constant.rowNum)) / Constant.rowNum;
        itemLP.setMargins(SizeUtils.getWidthByScale(Constant.lineMargin), 0, SizeUtils.getWidthByScale(Constant.lineMargin), SizeUtils.getWidthByScale(Constant.rowMargin));

        first_rl.setLayoutParams(itemLP);

        // Stripes go by grid row, not by item: with lineNum 4, positions 0 to 3 use the first
        // selector, 4 to 7 the double one, and so on.
        if ((helper.getAdapterPosition() / Constant.lineNum) % 2 == 0) {
            first_rl.setBackgroundResource(R.drawable.selector_cash_goods_select);
        } else {
            first_rl.setBackgroundResource(R.drawable.selector_cash_goods_double_select);
        }

        // Highlighting needs terminal-goods mode and a selected item; a type 10 item is
        // highlighted only once a grade is set, and every other case clears the flag so a recycled
        // tile loses an earlier highlight.
        if (LibConfig.isTerminalGoods && item.getPos_item_selected()) {
            if (item.getItem_type() != 10) {
                first_rl.setSelected(true);
            } else {
                if (item.getPosItemGrade() != null) {
                    first_rl.setSelected(true);
                } else {
                    first_rl.setSelected(false);
                }
            }
        } else {
            first_rl.setSelected(false);
        }
        TextView item_name = helper.getView(R.id.tv_goods_name);
        TextView line2Tv = helper.getView(R.id.tv_line2_content);
        TextView line3Tv = helper.getView(R.id.tv_line3_content);


        item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.goodsTextSize * BaseApplication.mScreenWidthScale);
        line2Tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.priceTextSize * BaseApplication.mScreenWidthScale);
        line3Tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.priceTextSize * BaseApplication.mScreenWidthScale);

        GoodsMsgLineBean msgBean = UserDao.getGoodsMsgLine();
        if (msgBean.getLine() == 2) {
            item_name.setMaxLines(2);
        } else {
            item_name.setMaxLines(1);
        }

        if (msgBean.isLine1Bold()) {
            item_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加粗
        } else {
            item_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 正常
        }
        if (msgBean.isLine2Bold()) {
            line2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加粗
        } else {
            line2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 正常
        }
        if (msgBean.isLine3Bold()) {
            line3Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加粗
        } else {
            line3Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 正常
        }

        // A type 10 item with item_num 0 becomes the back tile: only tv_goods_back shows, and the
        // name and both text lines are cleared or hidden.
        if (10 == item.getItem_type() && item.getItem_num() == 0) {
            helper.setGone(R.id.tv_goods_back, true);
            helper.setGone(R.id.iv_nosale_tag, false);
            item_name.setText("");
            line2Tv.setVisibility(View.GONE);
            line3Tv.setVisibility(View.GONE);
        } else if (10 == item.getItem_type() && item.getPosItemGrade() != null) {
            // BaseViewHolder.setGone shows the view when passed true, so the no-sale tag appears
            // only when the grade's sale-cease flag is set.
            if (item.getPosItemGrade().isItem_grade_sale_cease_flag()) {
                helper.setGone(R.id.iv_nosale_tag, true);
            } else {
                helper.setGone(R.id.iv_nosale_tag, false);
            }
            helper.setGone(R.id.tv_goods_back, false);
            item_name.setText(item.getPosItemGrade().getItem_grade_name());
            line2Tv.setVisibility(View.VISIBLE);
            if (msgBean.getLine() == 2) {
                line3Tv.setVisibility(View.GONE);
            } else {
                line3Tv.setVisibility(View.VISIBLE);
            }
        } else {
            // For ordinary items the no-sale tag follows RetailPosManager.checkPosItemScaleFlag.
            helper.setGone(R.id.iv_nosale_tag, RetailPosManager.checkPosItemScaleFlag(item));
            helper.setGone(R.id.tv_goods_back, false);
            String name;
            if (CashModeUtils.isThirdSaleMode()) {
                name = item.getSale_mode_item_name();
            } else {
                name = item.getItem_name();
            }
            List<ItemLabel> itemLabelList = item.getItemLabelList();
            String cornerContent = "";
            // Only the last label with pos_corner set and non-empty content is used; earlier
            // matches are overwritten.
            if (itemLabelList != null && itemLabelList.size() > 0) {
                for (ItemLabel itemLabel : itemLabelList) {
                    if (itemLabel.getPos_corner()) {
                        if (!TextUtils.isEmpty(itemLabel.getPos_corner_content())) {
                            cornerContent = "[" + itemLabel.getPos_corner_content() + "]";
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(cornerContent)) {
                // The bracketed label goes before the name and only its characters are colored:
                // for content "A", the span covers "[A]" at indexes 0 to 2.
                SpannableStringBuilder spannableString = new SpannableStringBuilder(cornerContent + name);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EB5455")), 0, cornerContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item_name.setText(spannableString);
            } else {
                item_name.setText(name);
            }
            if (10 == item.getItem_type()) {
                line2Tv.setVisibility(View.GONE);
                line3Tv.setVisibility(View.GONE);
            } else {
                line2Tv.setVisibility(View.VISIBLE);
                if (msgBean.getLine() == 2) {
                    line3Tv.setVisibility(View.GONE);
                } else {
                    line3Tv.setVisibility(View.VISIBLE);
                }
            }
        }
        setTextContent(line2Tv, msgBean.getLine2Content(), item);
        setTextContent(line3Tv, msgBean.getLine3Content(), item);


    }

    /**
     * Writes the field named by content into textView: one of four price levels with its unit, the
     * item code, or the barcode. content must be non-null because it is switched on, and any other
     * value leaves the view's previous text, which on a recycled tile belongs to an earlier item.
     */
    public void setTextContent(TextView textView, String content, PosItem item) {
        switch (content) {
            case "标准售价":
            case "售价2":
            case "售价3":
            case "售价4":
                float price;
                // Third-party sale mode uses the item's sale-mode price and unit for every price
                // level; otherwise PriceVipCalUtils.getLevelPrice is asked for level 1 to 4 with
                // the item's grade, which may be null.
                if (CashModeUtils.isThirdSaleMode()) {
                    price = item.getSale_mode_item_price();
                } else {
                    switch (content) {
                        case "标准售价":
                        default:
                            price = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 1);
                            break;
                        case "售价2":
                            price = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 2);
                            break;
                        case "售价3":
                            price = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 3);
                            break;
                        case "售价4":
                            price = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 4);
                            break;
                    }
                }
                String unit;
                if (CashModeUtils.isThirdSaleMode()) {
                    unit = item.getSale_mode_item_unit();
                } else {
                    // A grade unit is used only when a grade exists and its unit is non-empty.
                    if (item.getPosItemGrade() != null && !TextUtils.isEmpty(item.getPosItemGrade().getItem_grade_unit())) {
                        unit = item.getPosItemGrade().getItem_grade_unit();
                    } else {
                        unit = item.getItem_unit();
                    }
                }

                // With weight ratio enabled and positive, the price prints with two decimals per
                // the resolved unit, and the kg conversion below is skipped.
                if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
                    textView.setText(NumberUtil.getDotTwoString(price) + "元/" + unit);
                } else {
                    if (UserDao.getUseUnit() != null && !"1".equals(UserDao.getUseUnit())) {
                        //如果是称重商品
                        if ("kg".equals(StringUtil.isWeightGoods(unit))) {
                            textView.setText(NumberUtil.getDotTwoString(NumberUtil.div(price, 2)) + "元/斤");
                        } else {
                            textView.setText( NumberUtil.getDotTwoString(price) + "元/" + unit);
                        }
                    } else {
                        textView.setText(NumberUtil.getDotTwoString(price) + "元/" + unit);
                    }
                }
                break;
            case "商品代码":
                // Graded type 10 items show the grade's code or barcode rather than the item's.
                if (10 == item.getItem_type() && item.getPosItemGrade() != null) {
                    textView.setText(item.getPosItemGrade().getItem_grade_code());
                } else {
                    textView.setText(item.getItem_code());
                }
                break;
            case "商品条码":
                if (10 == item.getItem_type() && item.getPosItemGrade() != null) {
                    textView.setText(item.getPosItemGrade().getItem_grade_barcode());
                } else {
                    // The barcode is looked up by item_num, and an empty string is set when none
                    // exists so text from a recycled tile is cleared.
                    ItemBar itemBar = ItemBarImpl.getInstance().getItemBar(item.getItem_num());
                    if (itemBar != null) {
                        textView.setText(itemBar.getItem_bar_code());
                    } else {
                        textView.setText("");
                    }
                }
                break;
        }
    }
}
