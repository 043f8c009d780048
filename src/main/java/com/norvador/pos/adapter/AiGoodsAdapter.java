/*
 * Renders recognized goods as tiles in a four-column grid, each with an optional picture, a name
 * and up to two extra text lines. onCreateViewHolder records the parent's width, which convert
 * then uses to size every tile, so a holder is created before any tile is laid out. On every bind,
 * UserDao.getGoodsMsgLine supplies the number of lines, their boldness and what the second and
 * third lines show. setTextContent turns each line setting into a price with unit, a barcode or a
 * goods code. Type 10 items are drawn from their grade record, and a type 10 item with item number
 * 0 shows the tv_goods_back view and a blank name instead.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.GoodsImageInfo;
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

public class AiGoodsAdapter extends BaseQuickAdapterByScale<PosItem, BaseViewHolder> {
    private int parentWidth;
    public AiGoodsAdapter() {
        super(R.layout.item_ai_goods_show_view);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for convert, which divides this width among four tiles.
        parentWidth = parent.getWidth();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosItem item) {
        View view = helper.getView(R.id.rl_show_goods_first_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // There are four tiles per row, each with lineMargin on both sides, so eight scaled
        // margins are removed before dividing by four; a 1000 px parent with 80 px of margins
        // gives 230 px per tile.
        layoutParams.width = (parentWidth - SizeUtils.getWidthByScale((Constant.lineMargin * 2 * 4))) / 4;

        // Height follows the same formula with the height scale, which keeps tiles close to
        // square.
        layoutParams.height = (parentWidth - SizeUtils.getHeightByScale((Constant.lineMargin * 2 * 4))) / 4;
        // Half a rowMargin above and below each tile adds up to one full rowMargin between rows.
        layoutParams.setMargins(SizeUtils.getWidthByScale(Constant.lineMargin), SizeUtils.getWidthByScale(Constant.rowMargin) / 2,
                SizeUtils.getWidthByScale(Constant.lineMargin), SizeUtils.getWidthByScale(Constant.rowMargin) / 2);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.selector_cash_goods_select);
        // The selected look is shown only in terminal-goods mode, and only for items flagged as
        // selected.
        if (LibConfig.isTerminalGoods && item.getPos_item_selected()) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
        TextView tvGoodName = helper.getView(R.id.tv_goods_name);
        TextView tvLine2 = helper.getView(R.id.tv_line2_content);
        TextView tvLine3 = helper.getView(R.id.tv_line3_content);
        ImageView face = helper.getView(R.id.iv_goods_pic);
        // Sizes are in pixels, scaled from the base constants by the screen width ratio.
        tvGoodName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.goodsTextSize * BaseApplication.mScreenWidthScale);
        tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.priceTextSize * BaseApplication.mScreenWidthScale);
        tvLine3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.priceTextSize * BaseApplication.mScreenWidthScale);
        GoodsImageInfo defaultImageInfo = item.getDefaultImageInfo();
        // The picture appears only when the setting allows pictures and the item has a non-empty
        // image URL; the appended query asks the image host for a picture bounded to 330 by 330.
        if (UserDao.getAIRecognitionResultShowPicture() && defaultImageInfo != null && !TextUtils.isEmpty(defaultImageInfo.getPos_image_url())) {
            Glide.with(mContext).load(defaultImageInfo.getPos_image_url() + "?x-oss-process=image/resize,m_lfit,limit_1,h_" + 330 + ",w_" + 330).into(face);
            face.setVisibility(View.VISIBLE);
        } else {
            face.setVisibility(View.GONE);
        }
        GoodsMsgLineBean goodsMsgLineBean = UserDao.getGoodsMsgLine();
        // A two-line setting lets the name wrap to two lines and hides the third line further
        // down; any other value keeps the name on one line and shows the third line.
        if (goodsMsgLineBean.getLine() == 2) {
            tvGoodName.setMaxLines(2);
        } else {
            tvGoodName.setMaxLines(1);
        }
        if (goodsMsgLineBean.isLine1Bold()) {
            tvGoodName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvGoodName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (goodsMsgLineBean.isLine2Bold()) {
            tvLine2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvLine2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (goodsMsgLineBean.isLine3Bold()) {
            tvLine3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvLine3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        String prefixStr = "";
        // Three cases follow: a type 10 item with item number 0, a type 10 item with a grade, and
        // all other items. Each case sets both the stop-sale tag and tv_goods_back, so reused
        // tiles don't keep old state.
        if (10 == item.getItem_type() && item.getItem_num() == 0) {
            helper.setGone(R.id.tv_goods_back, true);
            helper.setGone(R.id.iv_nosale_tag, false);
            tvGoodName.setText("");
            tvLine2.setVisibility(View.GONE);
            tvLine3.setVisibility(View.GONE);
        } else if (10 == item.getItem_type() && item.getPosItemGrade() != null) {
            if (item.getPosItemGrade().isItem_grade_sale_cease_flag()) {
                helper.setGone(R.id.iv_nosale_tag, true);
            } else {
                helper.setGone(R.id.iv_nosale_tag, false);
            }
            helper.setGone(R.id.tv_goods_back, false);
            tvGoodName.setText(item.getPosItemGrade().getItem_grade_name());
            tvLine2.setVisibility(View.VISIBLE);
            if (goodsMsgLineBean.getLine() == 2) {
                tvLine3.setVisibility(View.GONE);
            } else {
                tvLine3.setVisibility(View.VISIBLE);
            }
        } else {
            // For other items the stop-sale tag follows RetailPosManager.checkPosItemScaleFlag,
            // and in third sale mode the sale-mode name replaces the item name.
            if (RetailPosManager.checkPosItemScaleFlag(item)) {
                helper.setGone(R.id.iv_nosale_tag, true);
            } else {
                helper.setGone(R.id.iv_nosale_tag, false);
            }
            helper.setGone(R.id.tv_goods_back, false);
            String displayName;
            if (CashModeUtils.isThirdSaleMode()) {
                displayName = item.getSale_mode_item_name();
            } else {
                displayName = item.getItem_name();
            }

            //显示角标内容
            List<ItemLabel> itemLabelList = item.getItemLabelList();
            if (itemLabelList != null && itemLabelList.size() > 0) {
                // Every label with the corner flag and non-empty content overwrites prefixStr, so
                // the last such label wins: labels with corner contents A then B give "[B]".
                for (ItemLabel itemLabel : itemLabelList) {
                    if (itemLabel.getPos_corner()) {
                        if (!TextUtils.isEmpty(itemLabel.getPos_corner_content())) {
                            prefixStr = "[" + itemLabel.getPos_corner_content() + "]";
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(prefixStr)) {
                SpannableStringBuilder style = new SpannableStringBuilder(prefixStr + displayName);
                // Only the bracketed prefix is colored red; the name after it keeps the view's
                // normal color.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#EB5455")), 0, prefixStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGoodName.setText(style);
            } else {
                tvGoodName.setText(displayName);
            }
            // Type 10 items without a grade show only the name, with no price lines.
            if (10 == item.getItem_type()) {
                tvLine2.setVisibility(View.GONE);
                tvLine3.setVisibility(View.GONE);
            } else {
                tvLine2.setVisibility(View.VISIBLE);
                if (goodsMsgLineBean.getLine() == 2) {
                    tvLine3.setVisibility(View.GONE);
                } else {
                    tvLine3.setVisibility(View.VISIBLE);
                }
            }
        }
        setTextContent(tvLine2, goodsMsgLineBean.getLine2Content(), item);
        setTextContent(tvLine3, goodsMsgLineBean.getLine3Content(), item);
    }
    /**
     * Fills one text line from its setting value. The four price labels give a price with unit,
     * "商品条码" gives a barcode and "商品代码" gives a goods code. Any other value leaves the view's text
     * unchanged. Content must not be null, since switching on a null String throws
     * NullPointerException.
     */
    public void setTextContent(TextView textView, String content, PosItem item) {
        switch (content) {
            case "标准售价":
            case "售价2":
            case "售价3":
            case "售价4":
                float price;
                // Third sale mode uses the sale-mode price for all four price labels; otherwise
                // the label picks level 1 to 4 through PriceVipCalUtils.getLevelPrice with the
                // item's grade.
                if (CashModeUtils.isThirdSaleMode()) {
                    price = item.getSale_mode_item_price();
                } else {
                    switch (content) {
                        case "售价2":
                            price = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 2);
                            break;
                        case "售价3":
                            price = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 3);
                            break;
                        case "售价4":
                            price = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 4);
                            break;
                        default:
                            price = PriceVipCalUtils.getLevelPrice(item, item.getPosItemGrade(), 1);
                            break;
                    }
                }

                String unit;
                if (CashModeUtils.isThirdSaleMode()) {
                    unit = item.getSale_mode_item_unit();
                } else {
                    // A grade's own unit takes precedence over the item unit when it is non-empty.
                    if (item.getPosItemGrade() != null && !TextUtils.isEmpty(item.getPosItemGrade().getItem_grade_unit())) {
                        unit = item.getPosItemGrade().getItem_grade_unit();
                    } else {
                        unit = item.getItem_unit();
                    }
                }

                // When a unit setting exists and isn't "1", goods whose unit
                // StringUtil.isWeightGoods maps to "kg" are shown per 斤 at half the price, so 20
                // per kg shows as 10 per 斤. Every other case shows the price per its own unit.
                if (null != UserDao.getUseUnit() && !"1".equals(UserDao.getUseUnit())) {
                    if ("kg".equals(StringUtil.isWeightGoods(unit))) {
                        textView.setText(NumberUtil.getDotTwoString(NumberUtil.div(price, 2.0F)) + "元/" + "斤");
                    } else {
                        textView.setText(NumberUtil.getDotTwoString((price)) + "元/" + unit);
                    }
                } else {
                    textView.setText(NumberUtil.getDotTwoString((price)) + "元/" + unit);
                }

                break;
            case "商品条码":
                // Graded type 10 items show the grade barcode. Other items look up an ItemBar by
                // item number, and the text is cleared when none is found.
                if (10 == item.getItem_type() && item.getPosItemGrade() != null) {
                    textView.setText(item.getPosItemGrade().getItem_grade_barcode());
                } else {
                    ItemBar itemBar = ItemBarImpl.getInstance().getItemBar(item.getItem_num());
                    if (itemBar != null) {
                        textView.setText(itemBar.getItem_bar_code());
                    } else {
                        textView.setText("");
                    }
                }
                break;
            case "商品代码":
                if (10 == item.getItem_type() && item.getPosItemGrade() != null) {
                    textView.setText(item.getPosItemGrade().getItem_grade_code());
                } else {
                    textView.setText(item.getItem_code());
                }
                break;
        }
    }

}
