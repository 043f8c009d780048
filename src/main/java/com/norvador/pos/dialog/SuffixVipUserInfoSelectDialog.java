/*
 * Lets the user pick one of several VIP member records found for a login account. newInstance puts
 * the list into the arguments bundle. getParams reads it back into vipUserInfoCrmList, and
 * initView shows it. Tapping a row reports that record to OnSuffixSelectListener and then
 * dismisses. The cancel button only dismisses, through onClick.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SuffixVipUserInfoSelectAdapter;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.model.VipUserInfoCrm;

import java.io.Serializable;
import java.util.List;

/**
 * 登录账号加好后查看到对于用户的选择弹框
 */

public class SuffixVipUserInfoSelectDialog extends BaseDialog2 {
    /**
     * Package-private and unassigned here because the generated ViewBinding class fills it from
     * the layout; it must be bound before initView runs.
     */
    RecyclerView rvVipUserInfo;

    private List<VipUserInfoCrm> vipUserInfoCrmList;
    private OnSuffixSelectListener onSuffixSelectListener;

    public static SuffixVipUserInfoSelectDialog newInstance(List<VipUserInfoCrm> vipUserInfoCrms) {
        Bundle args = new Bundle();
        // The list is stored as Serializable, so the runtime list type must implement it or the
        // cast fails.
        args.putSerializable("vip_user_info_crm", (Serializable) vipUserInfoCrms);
        SuffixVipUserInfoSelectDialog fragment = new SuffixVipUserInfoSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getParams() {
        super.getParams();
        if (getArguments() != null) {
            // Without arguments the list stays null, which the adapter in initView then receives.
            vipUserInfoCrmList = (List<VipUserInfoCrm>) getArguments().getSerializable("vip_user_info_crm");
        }
    }

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(700);
    }

    @Override
    protected int height() {
        return SizeUtils.getHeightByScale(600);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_suffix_vip_user_info_select;
    }

    @Override
    protected void initView() {
        rvVipUserInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        final SuffixVipUserInfoSelectAdapter suffixVipUserInfoSelectAdapter = new SuffixVipUserInfoSelectAdapter(vipUserInfoCrmList);
        suffixVipUserInfoSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onSuffixSelectListener != null) {
                    // The adapter's data at the tapped position is reported; with no listener set
                    // the dialog just closes.
                    onSuffixSelectListener.onSelect(suffixVipUserInfoSelectAdapter.getData().get(position));
                }
                dismissAllowingStateLoss();
            }
        });
        rvVipUserInfo.setAdapter(suffixVipUserInfoSelectAdapter);
    }

    public void setOnSuffixSelectListener(OnSuffixSelectListener onSuffixSelectListener) {
        this.onSuffixSelectListener = onSuffixSelectListener;
    }

    public interface OnSuffixSelectListener {
        void onSelect(VipUserInfoCrm vipUserInfoCrm);
    }

    /**
     * Public so the ViewBinding's click listener on tv_cancel can call it; other view ids are
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }
}
