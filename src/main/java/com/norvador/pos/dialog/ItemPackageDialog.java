/*
 * Shows every item package from ItemPackageIml in a four-column grid, reports the one tapped to an
 * OnItemPackageListener, then closes. The cancel view, wired by the generated binding, reports
 * null instead, so listeners must treat null as no package chosen. Both paths close the dialog
 * with dismissAllowingStateLoss.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.ItemPackageAdapter;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.call.impl.ItemPackageIml;
import com.norvador.poslib.entity.ItemPackage;

public class ItemPackageDialog extends BaseDialog2 {
    RecyclerView rvItemPackage;

    private ItemPackageAdapter itemPackageAdapter;

    private OnItemPackageListener onItemPackageListener;

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(880);
    }

    @Override
    protected void initView() {
        rvItemPackage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The package list is fetched from the ItemPackageIml singleton at the moment the view is
        // built.
        itemPackageAdapter = new ItemPackageAdapter(ItemPackageIml.getInstance().getItemPackageList());
        rvItemPackage.setAdapter(itemPackageAdapter);
        itemPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemPackageListener != null) {
                    // The position indexes the adapter's current data list, which is the list
                    // passed in above.
                    onItemPackageListener.select(itemPackageAdapter.getData().get(position));
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (onItemPackageListener != null) {
                // null signals a cancel to the listener, not a package.
                onItemPackageListener.select(null);
            }
            dismissAllowingStateLoss();
        }
    }

    public interface OnItemPackageListener {
        void select(ItemPackage itemPackage);
    }

    public void setOnItemPackageListener(OnItemPackageListener onItemPackageListener) {
        this.onItemPackageListener = onItemPackageListener;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_item_package;
    }
}
