/*
 * Lists a card user's consumption records in a vertical RecyclerView. getInstance stores the card
 * user number in the arguments, and initParams reads it back. initViews uses it to start a
 * VipConsumeRecordPre request, whose success callback fills the adapter through setDate. ReFresh
 * reloads the list for a new number or empties it.
 */
package com.norvador.pos.ui.vip.operator_detail.consume_record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipConsumeRecordAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.poslib.model.VipConsumeRecord;

import java.util.List;

public class VipConsumeRecordFragment extends BaseFragment implements VipConsumeRecordView{

    private RecyclerView recyclerView;
    private VipConsumeRecordAdapter adapter;
    private String strCardUserNum;
    private VipConsumeRecordPre mPre;

    public static VipConsumeRecordFragment getInstance(String card_user_num){
        Bundle bundle = new Bundle();
        bundle.putString("card_user_num", card_user_num);
        VipConsumeRecordFragment v = new VipConsumeRecordFragment();
        v.setArguments(bundle);
        return v;
    }

    @Override
    protected void initParams() {
        if (getArguments() != null) {
            strCardUserNum = getArguments().getString("card_user_num");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_consume_record;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_operate_consume_record_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before the request is issued, so the success callback always
        // finds it set.
        adapter = new VipConsumeRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        mPre = new VipConsumeRecordPre(this);
        // A null or empty number skips the first load and leaves the list empty.
        if (!TextUtils.isEmpty(strCardUserNum)) {
            mPre.getConsumeRecord(strCardUserNum);
        }
        // These two views in the layout are always hidden on this screen.
        view.findViewById(R.id.fragment_vip_operator_consume_stall_num).setVisibility(View.GONE);
        view.findViewById(R.id.fragment_vip_operator_consume_merchant_num).setVisibility(View.GONE);
    }


    @Override
    public void onGetVipConsumeRecordSuccess(List<VipConsumeRecord> data) {
        adapter.setDate(data);
    }

    @Override
    public void onGetVipConsumeRecordFailure() {

    }

    /**
     * An empty number clears the list with setDate(null). Otherwise the list is replaced when the
     * new query succeeds. This depends on initViews, which creates adapter and mPre.
     */
    public void ReFresh(String cardUserNum) {
        if (TextUtils.isEmpty(cardUserNum)){
            adapter.setDate(null);
        }else {
            mPre.getConsumeRecord(cardUserNum);
        }

    }
}
