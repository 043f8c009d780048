/*
 * Screen that lists a member card's loss records in a vertical RecyclerView. getInstance stores
 * the card number in the arguments, initParams reads it back, and initViews builds the list and
 * asks VipLossRecordPre to fetch records. The presenter calls back into onGetVipLossRecordSuccess,
 * which hands the list to the adapter. ReFresh reloads for another card number or clears the list.
 */
package com.norvador.pos.ui.vip.operator_detail.loss_record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipLossRecordAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.poslib.entity.VipLossRecord;

import java.util.List;

/**
 * description：会员操作，挂失记录
 */

public class VipLossRecordFragment extends BaseFragment implements VipLossRecordView {

    private RecyclerView recyclerView;
    private VipLossRecordAdapter adapter;
    private VipLossRecordPre mPre;
    /**
     * Set only by initParams from the arguments; ReFresh takes its own number and never updates
     * this field.
     */
    private String strCardUserNum;  //会员卡号

    /**
     * 获取会员操作，挂失记录实例
     */
    public static VipLossRecordFragment getInstance(String cardUserNum) {
        Bundle bundle = new Bundle();
        // This key must match the one initParams reads back.
        bundle.putString("card_user_num", cardUserNum);
        VipLossRecordFragment fragment = new VipLossRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_loss_record;
    }

    @Override
    protected void initParams() {
        if (getArguments() != null) {
            strCardUserNum = getArguments().getString("card_user_num");
        }
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_operate_loss_record_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPre = new VipLossRecordPre(this);
        // A null or empty card number sends no request, so the list starts empty.
        if(!TextUtils.isEmpty(strCardUserNum)){
            mPre.getVipLossRecord(strCardUserNum);
        }
        // The request above starts before the adapter exists; its result is posted to the main
        // thread and so arrives after initViews returns.
        adapter = new VipLossRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 重新刷新
     */
    public void ReFresh(String strCardUserNum){
        // Needs initViews to have run first, since adapter and mPre are created there; an empty
        // number clears the list instead of querying.
        if(TextUtils.isEmpty(strCardUserNum)){
            adapter.setData(null);
        }else{
            mPre.getVipLossRecord(strCardUserNum);
        }
    }

    @Override
    public void onGetVipLossRecordSuccess(List<VipLossRecord> vipLossRecords) {
        // A null result is passed on unchanged to the adapter.
        adapter.setData(vipLossRecords);
    }

    /**
     * Does nothing, so the list keeps whatever it showed before.
     */
    @Override
    public void onGetVipLossRecordFailure() {

    }
}
