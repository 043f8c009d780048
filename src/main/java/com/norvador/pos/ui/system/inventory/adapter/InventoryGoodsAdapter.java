/*
 * Binds one row per counted goods item of a check order, showing codes, units and counted
 * quantities, then stock figures and computed profit/loss values when allowed. The caller sets the
 * order state code and, through setData, whether stock comes from a snapshot; both are read at
 * bind time. Stock columns appear only when the current user holds the named privilege and the
 * state code is 1, while profit/loss columns are filled only for other state codes. Each row also
 * looks up its catalogue item to show a regular price.
 */
package com.norvador.pos.ui.system.inventory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class InventoryGoodsAdapter extends BaseAdapter<InventoryPosItem> {

    /**
     * When true, the stock columns show the snapshot stock amount and money instead of the live
     * inventory amount and money.
     */
    private boolean mSnapshot;
    /**
     * Defaults to 0; only the value 1 is tested.
     */
    private int check_order_state_code;

    public InventoryGoodsAdapter(Context context, List<InventoryPosItem> dataList) {
        super(context, dataList);
    }

    public void setCheck_order_state_code(int check_order_state_code) {
        // Does not refresh rows, so it must be set before setData or before another refresh for
        // rows to use the new code.
        this.check_order_state_code = check_order_state_code;
    }

    public void setData(List<InventoryPosItem> dataList, boolean snapshot) {
        super.setData(dataList);
        mSnapshot = snapshot;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // All views below go through the holder's cache, so only the first bind of each holder
        // runs findViewById.
        final InventoryPosItem item = mDataList.get(position);
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        TextView tv_goods_code = (TextView) holder.getView(R.id.tv_goods_code);
        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tv_specifications = (TextView) holder.getView(R.id.tv_specifications);
        TextView tv_common_unit = (TextView) holder.getView(R.id.tv_common_unit);
        TextView tv_goods_num = (TextView) holder.getView(R.id.tv_goods_num);
        TextView tv_basic_unit = (TextView) holder.getView(R.id.tv_basic_unit);
        TextView tv_basic_num = (TextView) holder.getView(R.id.tv_basic_num);
        TextView tv_auxiliary_unit = (TextView) holder.getView(R.id.tv_auxiliary_unit);
        TextView tv_auxiliary_num = (TextView) holder.getView(R.id.tv_auxiliary_num);
        TextView tv_profit_and_loss_quantity = (TextView) holder.getView(R.id.tv_profit_and_loss_quantity);
        TextView tv_auxiliary_profit_and_loss_quantity = (TextView) holder.getView(R.id.tv_auxiliary_profit_and_loss_quantity);
        TextView tv_profit_loss_money = (TextView) holder.getView(R.id.tv_profit_loss_money);
        TextView tv_inventory_amount = (TextView) holder.getView(R.id.tv_inventory_amount);
        TextView tv_inventory_money = (TextView) holder.getView(R.id.tv_inventory_money);
        TextView tv_regular_price = (TextView) holder.getView(R.id.tv_regular_price);
        TextView tv_original_sale_money = (TextView) holder.getView(R.id.tv_original_sale_money);
        TextView tv_sale_money = (TextView) holder.getView(R.id.tv_sale_money);
        TextView tv_profit_loss_sale_money = (TextView) holder.getView(R.id.tv_profit_loss_sale_money);

        tv_num.setText(String.valueOf(position + 1));
        tv_goods_code.setText(item.getItem_code());
        tv_goods_name.setText(item.getItem_name());
        tv_specifications.setText(item.getItem_spec());
        tv_common_unit.setText(item.getItem_use_unit());
        // Quantities are shown with String.valueOf, unformatted, unlike the stock figures below,
        // which use three and two decimal places.
        tv_goods_num.setText(String.valueOf(item.getItem_use_qty()));
        tv_basic_unit.setText(item.getItem_unit());
        tv_basic_num.setText(String.valueOf(item.getItem_qty()));
        tv_auxiliary_unit.setText(item.getItem_assist_unit());
        tv_auxiliary_num.setText(String.valueOf(item.getItem_assist_qty()));

        // Both the privilege check for the named resource and action and state code 1 must hold;
        // failing either hides both stock columns with GONE, so they take no space.
        if (PrivilegeResourceNewImpl.getInstance().getPrivilage(
                LibConfig.activeAppUser,"盘点单查看库存","查询",LibConfig.systemRoleList) && check_order_state_code == 1) {
            tv_inventory_amount.setVisibility(View.VISIBLE);
            tv_inventory_money.setVisibility(View.VISIBLE);
            if (mSnapshot) {
                tv_inventory_amount.setText(NumberUtil.getDotThreeString(item.getItem_stock_amount()));
                tv_inventory_money.setText(NumberUtil.getDotTwoString(item.getSnapshotInventoryMoney()));
            } else {
                tv_inventory_amount.setText(NumberUtil.getDotThreeString(item.getInventory_amount()));
                tv_inventory_money.setText(NumberUtil.getDotTwoString(item.getInventory_money()));
            }
        } else {
            tv_inventory_amount.setVisibility(View.GONE);
            tv_inventory_money.setVisibility(View.GONE);
        }

        // The catalogue item is matched by item number on every bind, and its regular price is
        // read with null as the second argument.
        PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(item.getItem_num());
        tv_regular_price.setText(String.valueOf(PosItemImpl.getInstance().getItemRegularPrice(posItem, null)));

        // Profit/loss figures are masked while the check order is still open
        if (check_order_state_code == 1) {
            tv_profit_and_loss_quantity.setText("***");
            tv_auxiliary_profit_and_loss_quantity.setText("***");
            tv_profit_loss_money.setText("***");
            tv_original_sale_money.setText("***");
            tv_sale_money.setText("***");
            tv_profit_loss_sale_money.setText("***");
        } else {
            tv_profit_and_loss_quantity.setText(String.valueOf(item.getProfitAndLossQuantity()));
            // The auxiliary profit/loss column always shows a fixed 0.000 once unmasked.
            tv_auxiliary_profit_and_loss_quantity.setText("0.000");
            // Money value of the quantity difference at cost, e.g. a profit/loss quantity of -2 at
            // item cost 3.5 gives -7.00.
            final double profit_loss_money = NumberUtil.mul(item.getProfitAndLossQuantity(), item.getItem_cost());
            tv_profit_loss_money.setText(NumberUtil.getDotTwoString(profit_loss_money));
            // Book sale value uses the recorded stock amount and counted sale value uses the basic
            // quantity; e.g. price 2, stock 10 and quantity 8 give 20.00, 16.00 and a difference
            // of -4.00.
            final double original_sale_money = NumberUtil.mul(item.getItem_price(), item.getItem_stock_amount());
            tv_original_sale_money.setText(NumberUtil.getDotTwoString(original_sale_money));
            final double sale_money = NumberUtil.mul(item.getItem_price(), item.getItem_qty());
            tv_sale_money.setText(NumberUtil.getDotTwoString(sale_money));
            tv_profit_loss_sale_money.setText(NumberUtil.getDotTwoString(NumberUtil.sub(sale_money, original_sale_money)));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_inventory_goods;
    }
}
