/*
 * Screen that lists a member card's modification records, newest registration first. getInstance
 * stores the card number in the arguments, initParams reads it, and initViews builds the list,
 * then asks VipModifyRecordPre to fetch. The presenter calls onGetVipModifyRecordSuccess, which
 * sorts the list in place before giving it to the adapter. ReFresh reloads for another card or
 * clears the list.
 */
package com.norvador.pos.ui.vip.operator_detail.modify_record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipModifyRecordAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.poslib.entity.VipModifyRecord;
import com.norvador.poslib.utils.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * description：会员操作，修改记录
 */

public class VipModifyRecordFragment extends BaseFragment implements VipModifyRecordView {

    private RecyclerView recyclerView;
    private VipModifyRecordAdapter adapter;
    private VipModifyRecordPre mPre;
    /**
     * Set only by initParams; ReFresh does not update it.
     */
    private String strCardUserNum;  //会员卡号

    /**
     * 获取会员操作，修改记录实例
     */
    public static VipModifyRecordFragment getInstance(String cardUserNum){
        Bundle bundle =new Bundle();
        // This key must match the one initParams reads back.
        bundle.putString("card_user_num",cardUserNum);
        VipModifyRecordFragment fragment = new VipModifyRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_modify_record;
    }

    @Override
    protected void initParams() {
        if (getArguments() != null) {
            strCardUserNum = getArguments().getString("card_user_num");
        }
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_operate_modify_record_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VipModifyRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Here the adapter is created before the request starts, so the callback always finds it
        // set.
        mPre = new VipModifyRecordPre(this);
        // A null or empty card number sends no request.
        if(!TextUtils.isEmpty(strCardUserNum)){
            mPre.getVipModifyRecord(strCardUserNum);
        }

    }

    /**
     * 重新刷新
     */
    public void ReFresh(String cardUserNum){
        // Needs initViews to have run first, since adapter and mPre are created there; an empty
        // number clears the list.
        if(TextUtils.isEmpty(cardUserNum)){
            adapter.setData(null);
        }else{
            mPre.getVipModifyRecord(cardUserNum);
        }
    }


    @Override
    public void onGetVipModifyRecordSuccess(List<VipModifyRecord> vipModifyRecords) {
        // A null list skips sorting and clears the adapter.
        if (vipModifyRecords != null) {
            // 按登记时间倒序排列
            Collections.sort(vipModifyRecords, new Comparator<VipModifyRecord>() {
                @Override
                public int compare(VipModifyRecord vipModifyRecord, VipModifyRecord vipModifyRecord1) {
                    // Descending by the timestamp dateToStamp makes from each register date:
                    // stamps 100 and 200 give 1 here, so the 200 record comes first. Equal stamps
                    // return 0 and keep their order, since Collections.sort is stable. Each
                    // comparison may parse both dates up to twice.
                    if (TimeUtil.getInstance().dateToStamp(vipModifyRecord.getCard_user_register_date()) > TimeUtil.getInstance().dateToStamp(vipModifyRecord1.getCard_user_register_date())) {
                        return -1;
                    } else if (TimeUtil.getInstance().dateToStamp(vipModifyRecord.getCard_user_register_date()) < TimeUtil.getInstance().dateToStamp(vipModifyRecord1.getCard_user_register_date())) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        // The list given to the adapter is the same list that was sorted in place.
        adapter.setData(vipModifyRecords);
    }

    /**
     * Does nothing, so the last shown list stays.
     */
    @Override
    public void onGetVipModifyRecordFailure() {

    }
}
