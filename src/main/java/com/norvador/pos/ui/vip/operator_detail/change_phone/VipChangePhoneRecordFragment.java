/*
 * Shows a card user's ReplaceCard records in a vertical RecyclerView. The card user number goes
 * from getInstance into the arguments Bundle, and initParams reads it back. initViews then hands
 * it to a VipChangePhoneRecordPre, whose success callback pushes the list into the adapter.
 * ReFresh lets the host reload the list for another number or clear it.
 */
package com.norvador.pos.ui.vip.operator_detail.change_phone;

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

public class VipChangePhoneRecordFragment extends BaseFragment implements VipChangePhoneRecordView{

    private RecyclerView recyclerView;
    private VipReplaceCardRecordAdapter adapter;
    private String strCardUserNum;
    private VipChangePhoneRecordPre mPre;

    public static VipChangePhoneRecordFragment getInstance(String mCard_user_num){
        Bundle bundle = new Bundle();
        bundle.putString("card_user_num",mCard_user_num);
        VipChangePhoneRecordFragment vipChangePhoneRecordFragment = new VipChangePhoneRecordFragment();
        vipChangePhoneRecordFragment.setArguments(bundle);
        return vipChangePhoneRecordFragment;
    }

    @Override
    protected void initParams() {
        if (getArguments() != null) {
            strCardUserNum = getArguments().getString("card_user_num");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_replace_card_record;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_operate_replace_record_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPre = new VipChangePhoneRecordPre(this);
        // A null or empty number sends no request, so the list stays empty until ReFresh is
        // called.
        if (!TextUtils.isEmpty(strCardUserNum)) {
            mPre.getReplaceCardRecord(strCardUserNum);
        }
        // The adapter is created after the request starts. This works because the result is
        // delivered on the main thread, so the callback cannot run before this method returns and
        // the adapter is attached.
        adapter = new VipReplaceCardRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);

    }

    /**
     * An empty number clears the list with setData(null). Any other number starts a new query, and
     * the list is replaced only when that query succeeds. Both adapter and mPre are set in
     * initViews, so this must not be called before initViews has run.
     */
    public void ReFresh(String strCardUserNum){
        if (TextUtils.isEmpty(strCardUserNum)){
            adapter.setData(null);
        }else{
            mPre.getReplaceCardRecord(strCardUserNum);
        }
    }


    @Override
    public void onGetReplaceCardSuccess(List<ReplaceCard> data) {
        adapter.setData(data);
    }

    @Override
    public void onGetReplaceCardFailure() {

    }
}
