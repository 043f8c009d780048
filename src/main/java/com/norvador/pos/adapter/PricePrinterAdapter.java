/*
 * Rows of the price-tag print list, one per PricePrinterBean, on the item_price_printer layout. A row
 * shows its number, the tick state, the goods' name, code, barcode, spec and unit (from the grade for
 * graded goods), the four level prices, the promotion price, the label format, the copy count and the
 * production date. The tick (iv_select) and the format cell (ll_price_printer_format) report their clicks
 * through the item-child listener. What is typed into the copy count and the production date, and the
 * format the dialog writes into the format cell, go back into the row's bean, which is what gets printed.
 */
package com.norvador.pos.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.PricePrinterBean;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PriceVipCalUtils;

public class PricePrinterAdapter extends BaseQuickAdapterByScale<PricePrinterBean, BaseViewHolder> {

    public PricePrinterAdapter() {
        super(R.layout.item_price_printer);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PricePrinterBean item) {
        PosItem posItem = item.getPosItem();
        helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1))
                .setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.vip_strange_dialog_checked : R.drawable.vip_strange_dialog_check_normal)
                .setText(R.id.tv_name, PosItemImpl.getInstance().getName(posItem, posItem.getPosItemGrade()))
                .setText(R.id.tv_item_code, PosItemImpl.getInstance().getItemCode(posItem, posItem.getPosItemGrade()))
                .setText(R.id.tv_item_bar_code, getBarcode(posItem))
                .setText(R.id.tv_spec, PosItemImpl.getInstance().getSpec(posItem, posItem.getPosItemGrade()))
                .setText(R.id.tv_unit, PosItemImpl.getInstance().getUnit(posItem, posItem.getPosItemGrade()))
                .setText(R.id.tv_regular_price, NumberUtil.getDotTwoString(PriceVipCalUtils.getLevelPrice(posItem, posItem.getPosItemGrade(), 1)))
                .setText(R.id.tv_price2, NumberUtil.getDotTwoString(PriceVipCalUtils.getLevelPrice(posItem, posItem.getPosItemGrade(), 2)))
                .setText(R.id.tv_price3, NumberUtil.getDotTwoString(PriceVipCalUtils.getLevelPrice(posItem, posItem.getPosItemGrade(), 3)))
                .setText(R.id.tv_price4, NumberUtil.getDotTwoString(PriceVipCalUtils.getLevelPrice(posItem, posItem.getPosItemGrade(), 4)))
                .setText(R.id.tv_price_promotion, NumberUtil.getDotTwoString(item.getPromotionPrice()));
        helper.addOnClickListener(R.id.iv_select);
        helper.addOnClickListener(R.id.ll_price_printer_format);

        // A reused row first drops the watchers of the bean it showed before, so filling it in does
        // not write into that bean.
        bindText(helper.<TextView>getView(R.id.tv_price_printer_format), item.getPrintFormat(), new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.setPrintFormat(s.toString());
            }
        });
        bindText(helper.<TextView>getView(R.id.et_print_num), String.valueOf(item.getPrintNum()), new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty or unreadable count keeps the last one.
                try {
                    item.setPrintNum(Integer.parseInt(s.toString().trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        });
        bindText(helper.<TextView>getView(R.id.et_production_date), item.getProductionDate(), new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.setProductionDate(s.toString());
            }
        });
    }

    private static void bindText(TextView textView, String text, TextWatcher watcher) {
        if (textView.getTag() instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) textView.getTag());
        }
        textView.setText(text);
        textView.addTextChangedListener(watcher);
        textView.setTag(watcher);
    }

    /**
     * Graded goods show the grade's barcode; other goods their own, or the stored ItemBar when they have
     * none.
     */
    private static String getBarcode(PosItem posItem) {
        if (posItem.getItem_type() == 10 && posItem.getPosItemGrade() != null) {
            return posItem.getPosItemGrade().getItem_grade_barcode();
        }
        if (!TextUtils.isEmpty(posItem.getItem_barcode())) {
            return posItem.getItem_barcode();
        }
        ItemBar itemBar = ItemBarImpl.getInstance().getItemBar(posItem.getItem_num());
        return itemBar == null ? "" : itemBar.getItem_bar_code();
    }

    private abstract static class AfterTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
