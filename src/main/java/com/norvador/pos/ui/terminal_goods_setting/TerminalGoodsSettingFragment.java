/*
 * Screen for editing terminal goods settings. It embeds a GoodsDetailFragment in a child
 * container, and the back and save buttons both leave the screen the same way: a host
 * BarcodeActivity switches to its "barcode" fragment, otherwise the parent SystemSettingFragment
 * selects item 1 and removes this fragment. LibConfig.isTerminalGoods is a global flag that is
 * true from initViews until one of these exits or the view is destroyed.
 */
package com.norvador.pos.ui.terminal_goods_setting;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.ui.barcode.BarcodeActivity;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.poslib.libconfig.LibConfig;

import org.greenrobot.eventbus.EventBus;

public class TerminalGoodsSettingFragment extends BaseFragment implements View.OnClickListener{

    private GoodsDetailFragment mGoodsDetailFragment;

    @Override
    protected void initViews(View view) {
        // The flag is raised before the child fragment is added. It is cleared by the two exit paths
        // in onClick and in onDestroyView.
        LibConfig.isTerminalGoods = true;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        mGoodsDetailFragment = new GoodsDetailFragment();
        fragmentTransaction.add(R.id.fl_contain_goods_detail,mGoodsDetailFragment);
        fragmentTransaction.commit();

        view.findViewById(R.id.bt_back_forword).setOnClickListener(this);
        view.findViewById(R.id.bt_create_adjust_order).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_terminal_goods_setting;
    }

    @Override
    public void onDestroyView() {
        LibConfig.isTerminalGoods = false;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back_forword:
                // Outside a BarcodeActivity, the parent fragment must be a SystemSettingFragment,
                // or the casts throw ClassCastException.
                if(getActivity() instanceof BarcodeActivity){
                    ((BarcodeActivity)getActivity()).replaceFragment("barcode");
                }else{
                    ((SystemSettingFragment)getParentFragment()).setSystemSelect(1);
                    ((SystemSettingFragment)getParentFragment()).removeSelf(this);
                }
                LibConfig.isTerminalGoods = false;
                break;

            case R.id.bt_create_adjust_order:
                // If saveTerminalData returns false, the screen stays open, nothing is posted and
                // the flag stays true.
                if(mGoodsDetailFragment.saveTerminalData()){
                    toastShort("设置成功");
                    AdjustGoodsModel adjustGoodsModel = new AdjustGoodsModel();
                    // Update type 3 goes to every EventBus subscriber of AdjustGoodsModel before
                    // the screen closes.
                    adjustGoodsModel.setUpdateType(3);
                    EventBus.getDefault().post(adjustGoodsModel);

                    if(getActivity() instanceof BarcodeActivity){
                        ((BarcodeActivity)getActivity()).replaceFragment("barcode");
                    }else{
                        ((SystemSettingFragment)getParentFragment()).setSystemSelect(1);
                        ((SystemSettingFragment)getParentFragment()).removeSelf(this);
                    }
                    LibConfig.isTerminalGoods = false;
                }
                break;
        }
    }
}
