/*
 * Screen that lists a member card's card-replacement records as RelatCard rows. getInstance stores
 * the card number in the arguments, initParams reads it, and initViews builds the list and starts
 * a fetch through VipRenewCardRecordPre. Results come back through onGetVipRenewCardRecordSuccess
 * straight into the adapter, unsorted. ReFresh reloads for another card or clears the list.
 */
package com.norvador.pos.ui.vip.operator_detail.renew_record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipRenewCardRecordAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.poslib.entity.RelatCard;

import java.util.List;

/**
 * description：会员操作，换卡记录
 */

public class VipRenewCardRecordFragment extends BaseFragment implements VipRenewCardRecordView{

    private RecyclerView recyclerView;
    /**
     * Set only by initParams; ReFresh does not update it.
     */
    private String strCardUserNum;  //会员卡号
    private VipRenewCardRecordAdapter adapter;
    private VipRenewCardRecordPre mPre;

    /**
     * 获取会员操作，换卡记录实例
     */
    public static VipRenewCardRecordFragment getInstance(String cardUserNum) {
        Bundle bundle = new Bundle();
        // This key must match the one initParams reads back.
        bundle.putString("card_user_num", cardUserNum);
        VipRenewCardRecordFragment fragment = new VipRenewCardRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renew_card_record;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_renew_card_record_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VipRenewCardRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        mPre = new VipRenewCardRecordPre(this);
        // The adapter is already set when this request starts; a null or empty card number sends
        // nothing.
        if(!TextUtils.isEmpty(strCardUserNum)){
            mPre.getVipRenewCardRecord(strCardUserNum);
        }
    }

    /**
     * Declared after initViews, but initViews reads the number this sets, so this must run before
     * initViews.
     */
    @Override
    protected void initParams() {
        if (getArguments() != null) {
            strCardUserNum = getArguments().getString("card_user_num");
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
            mPre.getVipRenewCardRecord(cardUserNum);
        }
    }

    @Override
    public void onGetVipRenewCardRecordSuccess(List<RelatCard> relatCards) {
        // The server's order is kept and a null result is passed on as is.
        adapter.setData(relatCards);
    }

    /**
     * Does nothing, so the previous list stays on screen.
     */
    @Override
    public void onGetVipRenewCardRecordFailure() {

    }
}
