/*
 * Shows all item categories as a tree list and reports the user's selection to a subclass through
 * getSelectDataList. init loads the categories into Node objects before it builds the
 * ListViewAdapter over them. Confirm reads the adapter's selected nodes, joins their names and
 * their codes with commas, and passes both strings plus a code list before it dismisses.
 * Subclasses supply the callback, as InventoryAddDialog does with an anonymous subclass.
 */
package com.norvador.pos.ui.system.inventory.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.norvador.pos.R;
import com.norvador.pos.vip.dialog.BaseDialog;
import com.norvador.pos.widget.treeView.ListViewAdapter;
import com.norvador.pos.widget.treeView.Node;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.entity.ItemCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:盘点类别选择
 */

public abstract class InventoryCategoryDialog extends BaseDialog implements View.OnClickListener {
    private Button btn_cancel, btn_confirm;
    private ListView lv_inventory_category;
    /**
     * Tree nodes built from the categories. initData fills it, and it must be filled before the
     * adapter is created in init.
     */
    private List<Node> dataList = new ArrayList();
    private List<ItemCategory> mItemCategoryList = new ArrayList();
    private ListViewAdapter mAdapter;

    public InventoryCategoryDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_inventory_category;
    }

    @Override
    protected void init() {
        initData();
        lv_inventory_category = (ListView) findViewById(R.id.lv_inventory_category);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);

        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        mAdapter = new ListViewAdapter(lv_inventory_category, mContext, dataList, 0,
                R.mipmap.unfold, R.mipmap.fold);
        lv_inventory_category.setAdapter(mAdapter);
    }

    private void initData() {
        mItemCategoryList = ItemCategoryImpl.getInstance().getAllItemCategory();
        if (mItemCategoryList != null && mItemCategoryList.size() > 0) {
            for (ItemCategory itemCategory : mItemCategoryList) {
                // A category with no parent code gets "-1" as its parent id, so all such
                // categories share the same parent id.
                dataList.add(new Node(itemCategory.getCategory_code(),
                        itemCategory.getParent_category_code() == null ? "-1" : itemCategory.getParent_category_code(),
                        itemCategory.getCategory_name()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                List<Node> selectedNode = mAdapter.getSelectedNode();
                String categoryName = "";
                String categoryCodes = "";
                // Raw List of node ids, passed where List<String> is expected.
                List codeList = new ArrayList<String>();
                for (Node node : selectedNode) {
                    categoryName += node.getName();
                    categoryCodes += node.getId();
                    // A separator follows every node except the last, so names A and B become
                    // "A,B".
                    if (selectedNode.indexOf(node) < selectedNode.size() - 1) {
                        categoryName += ",";
                        categoryCodes += ",";
                    }
                    codeList.add(node.getId());
                }
                // The callback runs before dismiss even when nothing is selected. In that case
                // both strings and the list are empty, and InventoryAddDialog's confirm then asks
                // for a category.
                getSelectDataList(categoryName, categoryCodes, codeList);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 获取选中的类别数据
     */
    public abstract void getSelectDataList(String categoryName, String categoryCodes, List<String> codeList);
}
