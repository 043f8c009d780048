/*
 * Lets the user choose a kit item from a searchable list and hands the chosen item and its price
 * to PrintPackageHelp, then notifies OnSelectPosItem and closes. initView loads every kit item and
 * builds the adapter with a click handler that decides the price. When the user holds the
 * price-change privilege, the item allows price changes and the sale parameter enables it, a
 * ChangePriceDialog collects a new price and reports back through setPrice. Otherwise the item's
 * regular price is used at once. Typing in the search box narrows the adapter's data to matching
 * items.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectKitPosItemAdapter;
import com.norvador.pos.helper.PrintPackageHelp;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Description  选择包装商品
 */

public class SelectPackagePosItemDialog extends BaseDialog2 implements ChangePriceDialog.ChangePriceCallback {
    @BindView(R.id.rv_kit_positem)
    RecyclerView rvKitPosItem;
    @BindView(R.id.et_search)
    EditText etSearch;

    SelectKitPosItemAdapter adapter = null;
    /**
     * Full kit item list; every search filters from this, never from the previous result.
     */
    List<PosItem> posItemList = new ArrayList<>();
    /**
     * Filter result, cleared and refilled in place on every text change.
     */
    List<PosItem> searchPosItems = new ArrayList<>();

    private OnSelectPosItem onSelectPosItem;

    public void setOnSelectPosItem(OnSelectPosItem onSelectPosItem) {
        this.onSelectPosItem = onSelectPosItem;
    }

    @Override
    protected void initView() {
        posItemList = PosItemImpl.getInstance().getAllKitPosItems();
        adapter = new SelectKitPosItemAdapter(posItemList, getContext(), (posItem) -> {
            // All three conditions must hold; if any fails, the item takes its regular price with
            // no prompt.
            if (PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改单价", "查询", LibConfig.systemRoleList) && posItem.getItem_pos_change_price_flag()&&LibConfig.saleParamsBean.isChangePriceItemPrintLabelShow()) {
                ChangePriceDialog dialog = new ChangePriceDialog(getContext(), this, null, posItem);
                dialog.show();
                // Not cancelable, so it closes only through its own actions; an accepted price
                // comes back through setPrice.
                dialog.setCancelable(false);
            } else {
                PrintPackageHelp.getInstance().setPosItem(posItem);
                // Null is passed as the second argument to getItemRegularPrice.
                PrintPackageHelp.getInstance().setPrice(PosItemImpl.getInstance().getItemRegularPrice(posItem, null));
                if (onSelectPosItem != null) {
                    onSelectPosItem.onSelectPosItem();
                }
                SelectPackagePosItemDialog.this.dismiss();
            }
        });
        rvKitPosItem.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvKitPosItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvKitPosItem.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchPosItems.clear();
                String key = editable.toString();
                // Clearing the box restores the full list.
                if (TextUtils.isEmpty(key)) {
                    adapter.setData(posItemList);
                } else {
                    for (PosItem posItem : posItemList) {
                        // An item matches if its name, code, barcode or pinyin passes
                        // containsIgnoreCase against the key.
                        if (StringUtil.containsIgnoreCase(posItem.getItem_name(), key) ||
                                (StringUtil.containsIgnoreCase(posItem.getItem_code(), key)) ||
                                StringUtil.containsIgnoreCase(posItem.getItem_barcode(), key) ||
                                StringUtil.containsIgnoreCase(posItem.getStore_item_pinyin(), key)) {
                            searchPosItems.add(posItem);
                        }
                    }
                    adapter.setData(searchPosItems);
                }
            }
        });
    }

    /**
     * Only the cancel view is wired to this method, so other ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Same closing steps as the regular-price branch in initView, but with the price entered in
     * ChangePriceDialog.
     */
    @Override
    public void setPrice(float newPrice, PosItem posItem) {
        PrintPackageHelp.getInstance().setPosItem(posItem);
        PrintPackageHelp.getInstance().setPrice(newPrice);
        if (onSelectPosItem != null) {
            onSelectPosItem.onSelectPosItem();
        }
        SelectPackagePosItemDialog.this.dismiss();
    }

    /**
     * Required by ChangePriceCallback; nothing here needs refreshing.
     */
    @Override
    public void refreshGoodsList() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_select_kit_positem;
    }

    public interface OnSelectPosItem {
        void onSelectPosItem();
    }
}
