/*
 * Lists a member card's deposit records and prints the one the user selects. The card number and
 * member info come in through the arguments. initViews sets up the list, the print button and the
 * presenter, then fetches when the number is non-empty. Fetched deposits replace the adapter's
 * data, and a print tap hands the selected deposit and the member info to PrintUtil.
 */
package com.norvador.pos.ui.vip.operator_detail.strange_record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipStrangeRecordAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;

import java.util.List;

public class StrangeRecordFragment extends BaseFragment implements StrangeRecordView,View.OnClickListener{

    private String strCardUserNum;// 会员卡
    private StrangeRecordPre mPre;
    private VipStrangeRecordAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Member info read from the arguments and passed unchanged to every receipt print.
     */
    private VipUserInfo mVipInfo;
    public StrangeRecordFragment() {
    }

    public static StrangeRecordFragment getInstance(String strCardUserNum, VipUserInfo vipUserInfo){
        Bundle bundle = new Bundle();
        bundle.putString("card_user_num",strCardUserNum);
        // VipUserInfo goes in as a Serializable, so initParams must read it back under this same
        // key and cast it.
        bundle.putSerializable("vip_user_info",vipUserInfo);
        StrangeRecordFragment strangeRecordFragment = new StrangeRecordFragment();
        strangeRecordFragment.setArguments(bundle);
        return strangeRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_strange_record;
    }

    @Override
    protected void initParams() {
        if (getArguments() != null) {
            strCardUserNum = getArguments().getString("card_user_num");
            mVipInfo = (VipUserInfo) getArguments().getSerializable("vip_user_info");
        }
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_operate_strange_record_recycle);
        view.findViewById(R.id.btn_print).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter= new VipStrangeRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        mPre = new StrangeRecordPre(this);
        if(!TextUtils.isEmpty(strCardUserNum)){
            mPre.getStrangeRecord(strCardUserNum);
        }
    }

    public void ReFresh(String strCardUserNum){
        if (TextUtils.isEmpty(strCardUserNum)){
            adapter.setDate(null);
        }else {
            // Skips the reload when the presenter does not exist yet, that is, before initViews
            // has run.
            if (mPre!=null){
                mPre.getStrangeRecord(strCardUserNum);
            }
        }
    }

    @Override
    public void onGetStrangeRecordSuccess(List<CardDeposit> date) {
        adapter.setDate(date);
    }

    @Override
    public void onGetStrangeRecordFailure() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_print) {
            // The fragment treats a selected position of -1 as no row chosen, so it shows a short
            // toast instead of printing.
            if (adapter.getSelectPosition() == -1) {
                CustomToast.toastShort("请选择打印条目");
            } else {
                print();
            }
        }
    }

    private void  print(){
        final CardDeposit cardDeposit = adapter.getSelectCardDeposit();
        // The amount gets two decimals in the default locale, e.g. 12.5 becomes "12.50". A deposit
        // type equal to "存款" picks the "会员卡储值" label; any other type picks "会员卡反储值".
        PrintUtil.printCardStrange(0, 0, cardDeposit, mVipInfo, 0, String.format("%1.2f", cardDeposit.getDeposit_point()), "存款".equals(cardDeposit.getDeposit_type()) ? "会员卡储值" : "会员卡反储值", "0", null);
    }
}
