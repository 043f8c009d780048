/*
 * Shows a member card's replacement history in a vertical list. The card number arrives through
 * the fragment arguments, and initParams reads it back. initViews then builds the list and a
 * presenter, and starts a load when the number is non-empty. Results come back through the view
 * callbacks and replace the adapter's data. ReFresh reloads for another card number, or clears the
 * list when given an empty one.
 */
package com.norvador.pos.ui.vip.operator_detail.replace_card;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipReplaceCardRecordAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.poslib.entity.ReplaceCard;

import java.util.List;

public class VipReplaceCardRecordFragment extends BaseFragment implements VipReplaceCardRecordView {

    private String strCardUserNum;// 会员卡
    private VipReplaceCardRecordPre mPre;
    private VipReplaceCardRecordAdapter adapter;
    private RecyclerView recyclerView;

    public VipReplaceCardRecordFragment() {
    }

    /**
     * Stores the card number under card_user_num, the same key initParams reads back, so the
     * number stays with the fragment's arguments when the framework recreates it.
     */
    public static VipReplaceCardRecordFragment getInstance(String strCardUserNum){
        Bundle bundle = new Bundle();
        bundle.putString("card_user_num",strCardUserNum);
        VipReplaceCardRecordFragment vipReplaceCardRecordFragment = new VipReplaceCardRecordFragment();
        vipReplaceCardRecordFragment.setArguments(bundle);
        return vipReplaceCardRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_replace_card_record;
    }

    @Override
    protected void initParams() {
        if (getArguments() != null) {
            strCardUserNum = getArguments().getString("card_user_num");
        }
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_operate_replace_record_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPre = new VipReplaceCardRecordPre(this);
        if(!TextUtils.isEmpty(strCardUserNum)) {
            mPre.getReplaceCardRecord(strCardUserNum);
        }
        adapter = new VipReplaceCardRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * An empty or null number clears the list by passing null to the adapter. Otherwise the
     * presenter refetches, and onGetReplaceCardSuccess swaps in the new data.
     */
    public void ReFresh(String strCardUserNum){
        if (TextUtils.isEmpty(strCardUserNum)){
            adapter.setData(null);
        }else {
            mPre.getReplaceCardRecord(strCardUserNum);
        }
    }

    @Override
    public void onGetReplaceCardSuccess(List<ReplaceCard> date) {
        adapter.setData(date);
    }

    @Override
    public void onGetReplaceCardFailure() {

    }
}
