/*
 * Collects the settings for a new stock-count order and hands the built Inventory to a registered
 * InventoryAddListener. The user picks whole-store or by-category scope with two buttons that
 * exclude each other. Category scope opens InventoryCategoryDialog, whose callback fills the
 * category label, categoryCode and posItemList. On confirm the dialog loads the whole-store list
 * if that scope is selected, checks that a category and at least one item exist, then dismisses
 * and passes getInventory() to the listener. getInventory expands items of type 4 into their kit
 * component items and turns every item into a detail line with zero quantity.
 */
package com.norvador.pos.ui.system.inventory.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.vip.dialog.BaseDialog;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新增盘点单
 */
public class InventoryAddDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_category, tv_storehouse_name;
    private Button btn_all_inventory, btn_category_inventory, btn_cancel, btn_confirm;
    private CheckBox cb_snapshot;
    private ImageView iv_select_category;
    /**
     * Receives the finished order. It must be set before confirm can succeed, because onClick
     * calls it directly.
     */
    private InventoryAddListener mInventoryAddListener;
    /**
     * Holds the comma-joined category codes from the category dialog. It is copied to the order
     * only for category scope.
     */
    private String categoryCode = "";
    /**
     * Items to count. The category callback fills it, or confirm fills it for whole-store scope;
     * it stays null until one of those runs.
     */
    private List<PosItem> posItemList;

    public InventoryAddDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_inventory_add;
    }

    @Override
    protected void init() {
        btn_all_inventory = findViewById(R.id.btn_all_inventory);
        btn_category_inventory = findViewById(R.id.btn_category_inventory);
        tv_category = findViewById(R.id.tv_category);
        tv_storehouse_name = findViewById(R.id.tv_storehouse_name);
        iv_select_category = findViewById(R.id.iv_select_category);
        cb_snapshot = findViewById(R.id.cb_snapshot);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_all_inventory.setOnClickListener(this);
        btn_category_inventory.setOnClickListener(this);
        iv_select_category.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // Whole-store scope is the default, so confirm works without the user touching the scope
        // buttons.
        btn_all_inventory.setSelected(true);
        // If no current storehouse is found for the branch, the storehouse label keeps its layout
        // text.
        StoreHouse currentStoreHouse = StoreHouseImpl.getInstance().getCurrentStoreHouse(LibConfig.BRANCH_NUM);
        if (currentStoreHouse != null) {
            String storehouse_name = currentStoreHouse.getStorehouse_name();
            tv_storehouse_name.setText(storehouse_name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //全场盘点
            case R.id.btn_all_inventory:
                // Switching scope clears the category label, so a later confirm in category scope
                // asks for a fresh choice.
                if (!btn_all_inventory.isSelected()) {
                    btn_all_inventory.setSelected(true);
                    btn_category_inventory.setSelected(false);
                    tv_category.setText("");
                }
                break;
            //按类别盘点
            case R.id.btn_category_inventory:
                if (!btn_category_inventory.isSelected()) {
                    btn_category_inventory.setSelected(true);
                    btn_all_inventory.setSelected(false);
                    tv_category.setText("");
                }
                break;
            case R.id.iv_select_category:
                // The picker opens only in category scope; in whole-store scope, tapping the icon
                // does nothing.
                if (btn_category_inventory.isSelected()) {
                    InventoryCategoryDialog dialog = new InventoryCategoryDialog(mContext) {
                        @Override
                        public void getSelectDataList(String categoryName, String categoryCodes, List<String> codeList) {
                            tv_category.setText(categoryName);
                            categoryCode = categoryCodes;
                            // Items are loaded as soon as a selection is made, so posItemList
                            // always matches the latest category choice.
                            posItemList = PosItemImpl.getInstance().getInventoryListByCategory(codeList);
                        }
                    };
                    dialog.show();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                //全场
                if (btn_all_inventory.isSelected()) {
                    // Whole-store items are read again at each confirm, which replaces any list
                    // left by an earlier category choice.
                    posItemList = PosItemImpl.getInstance().getInventoryList();
                }
                if (btn_category_inventory.isSelected()) {
                    // The check uses the label rather than posItemList, because switching scope
                    // clears the label but keeps the old list.
                    if (TextUtils.isEmpty(tv_category.getText().toString().trim())) {
                        CustomToast.toastShort("请选择类别");
                        return;
                    }
                }
                // With no items, the dialog stays open and shows a toast instead of building an
                // order.
                if (posItemList == null || posItemList.size() <= 0) {
                    CustomToast.toastShort("盘点商品为空");
                } else {
                    dismiss();
                    mInventoryAddListener.saveInventory(getInventory());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order from the dialog state and global config: branch, today as yyyy-MM-dd, the
     * active user as both creator and operator, the machine's storehouse, the snapshot flag and
     * the scope. It needs a non-null posItemList, which onClick guarantees. It changes posItemList
     * in place: type-4 items are removed and their components are appended.
     */
    public Inventory getInventory() {
        Inventory inventory = new Inventory();
        inventory.setBranch_num(LibConfig.BRANCH_NUM);
        inventory.setCheck_order_date(TimeUtil.getInstance().getNowDateString("yyyy-MM-dd"));
        inventory.setCheck_order_creator(LibConfig.activeAppUser.getApp_user_name());
        inventory.setCheck_order_operator(LibConfig.activeAppUser.getApp_user_name());
        inventory.setCheck_order_unit("基本单位");
        inventory.setStorehouse_num(LibConfig.activePosMachine.getStorehouse_num());
        inventory.setCheck_order_snapshot(cb_snapshot.isChecked());
        String check_order_scope;
        if (btn_all_inventory.isSelected()) {
            check_order_scope = "全场盘点";
        } else {
            // Only category scope sets the item category; whole-store orders leave it unset.
            inventory.setCheck_order_item_category(categoryCode);
            check_order_scope = "类别盘点";
        }
        inventory.setCheck_order_scope(check_order_scope);

        // 组合商品替换为其成分商品
        List<PosItem> tempList = new ArrayList<>();
        Iterator<PosItem> iterator = posItemList.iterator();
        while (iterator.hasNext()) {
            PosItem item = iterator.next();
            // Components are first gathered in tempList, because adding to posItemList during this
            // iteration would break the iterator. A component whose item number finds no PosItem
            // is skipped.
            if (item.getItem_type() == 4) {
                List<PosItemKit> posItemKitList = item.getPosItemKitList();
                for (PosItemKit itemKit : posItemKitList) {
                    PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(itemKit.getKit_item_num());
                    if (posItem != null) {
                        tempList.add(posItem);
                    }
                }
                // The type-4 item is removed through the iterator; removing it through the list
                // inside the loop would throw ConcurrentModificationException.
                iterator.remove();
            }
        }

        // A component is appended only if no item with the same item number is already in the
        // list. The list grows as components are added, so shared parts appear once. For example,
        // [A, K1(A,B), K2(B,C)] becomes [A, B, C].
        for (PosItem item : tempList) {
            boolean isContained = false;
            for (PosItem item2 : posItemList) {
                // Item numbers are boxed, so they are compared as long values; == on the objects
                // would compare references.
                if (item.getItem_num().longValue() == item2.getItem_num().longValue()) {
                    isContained = true;
                    break;
                }
            }
            if (!isContained) {
                posItemList.add(item);
            }
        }
        List<InventoryPosItem> list = new ArrayList<>();
        for (PosItem item : posItemList) {
            InventoryPosItem inventoryPosItem = new InventoryPosItem();
            inventoryPosItem.setItem_num(item.getItem_num());
            // Each detail line holds only the item number, the assist unit and a use quantity of
            // 0.0.
            inventoryPosItem.setItem_use_qty(0.0);
            inventoryPosItem.setItem_assist_unit(item.getItem_assist_unit());
            list.add(inventoryPosItem);
        }
        inventory.setCheck_order_details(list);
        return inventory;
    }

    public void setInventoryAddListener(InventoryAddListener mInventoryAddListener) {
        this.mInventoryAddListener = mInventoryAddListener;
    }

    /**
     * Callback that receives the built order once confirm passes its checks.
     */
    public interface InventoryAddListener {
        void saveInventory(Inventory inventory);
    }
}
