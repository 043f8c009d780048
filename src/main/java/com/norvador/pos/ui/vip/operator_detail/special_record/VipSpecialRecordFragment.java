/*
 * Lists a member card's log records. getInstance puts the card number in the arguments, and
 * initParams reads it back. initViews wires the list, adapter and presenter, then starts a load
 * when the number is non-empty. The presenter answers through onGetVipSpecialRecordSuccess, which
 * replaces the adapter's data. ReFresh reloads for a new number or clears the list.
 */
package com.norvador.pos.ui.vip.operator_detail.special_record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipSpecialRecordAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.poslib.entity.VipSpecialRecord;

import java.util.List;

public class VipSpecialRecordFragment extends BaseFragment implements VipSpecialRecordView {
    private String strCardUserNum;// 会员卡
    private VipSpecialRecordPre mPre;
    private VipSpecialRecordAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_special_record;
    }

    /**
     * The card_user_num key must match the one initParams reads, or the fragment starts with no
     * card number and loads nothing.
     */
    public static VipSpecialRecordFragment getInstance(String strCardUserNum){
        Bundle bundle = new Bundle();
        bundle.putString("card_user_num",strCardUserNum);
        VipSpecialRecordFragment vipSpecialRecordFragment = new VipSpecialRecordFragment();
        vipSpecialRecordFragment.setArguments(bundle);
        return vipSpecialRecordFragment;
    }

    @Override
    protected void initParams() {
        if (getArguments() != null) {
            strCardUserNum = getArguments().getString("card_user_num");
        }
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_operate_special_record_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPre = new VipSpecialRecordPre(this);
        adapter = new VipSpecialRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The adapter is attached before the request starts, so a result delivered later on the
        // main thread has an adapter to fill.
        if(!TextUtils.isEmpty(strCardUserNum)) {
            mPre.getVipSpecialRecord(strCardUserNum);
        }
    }

    /**
     * Called from outside with a new card number. An empty one passes null to the adapter instead
     * of fetching.
     */
    public void ReFresh(String strCardUserNum){
        if (TextUtils.isEmpty(strCardUserNum)){
            adapter.setData(null);
        }else {
            mPre.getVipSpecialRecord(strCardUserNum);
        }
    }

    @Override
    public void onGetVipSpecialRecordSuccess(List<VipSpecialRecord> date) {
        adapter.setData(date);
    }

    @Override
    public void onGetVipSpecialRecordFailure() {

    }
}
