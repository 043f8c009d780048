/*
 * Hosts one of three fragments in frame_barcode, chosen by tag and starting with the barcode page.
 * On each switch the outgoing fragment is either hidden, which keeps the barcode page alive, or
 * removed, which makes the terminal-goods-setting and adjust-price pages start fresh next time.
 * The tag is then looked up, and the fragment is shown if it exists or created and added if not.
 */
package com.norvador.pos.ui.barcode;

import android.support.v4.app.Fragment;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.ui.adjustprice.AdjustPriceFragment;
import com.norvador.pos.ui.terminal_goods_setting.TerminalGoodsSettingFragment;

/**
 * describe 打印条码界面
 */

public class BarcodeActivity extends BaseActivity {

    /**
     * These tags are both the switch keys and the fragment-manager tags used for lookup.
     */
    public static final String TAG_BARCODE = "barcode";
    public static final String TAG_TERMINAL_GOODS_SETTING = "terminalGoodsSetting";
    public static final String TAG_ADJUST_PRICE = "adjustPrice";

    private Fragment currentFragment;

    @Override
    protected int getViewId() {
        return R.layout.activity_barcode;
    }

    @Override
    protected void initData() {
        //第一个需要展示的fragment
        replaceFragment(TAG_BARCODE);
    }


    /**
     * 替换fragment
     */
    public void replaceFragment(String TAG){

        if (currentFragment !=null){
            // Only these two fragment types are removed; any other fragment is kept hidden so its
            // state survives.
            if (currentFragment instanceof TerminalGoodsSettingFragment || currentFragment instanceof AdjustPriceFragment){
                getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            }else {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
            }
        }

        // The lookup finds an earlier fragment that was hidden under this tag, and reuses it
        // instead of creating a new one.
        currentFragment =getSupportFragmentManager().findFragmentByTag(TAG);
        if (currentFragment == null){
            // Only the three declared tags create a fragment.
            switch (TAG){
                //条码打印界面
                case TAG_BARCODE:
                    currentFragment =new BarcodeFragment();
                    break;
                //终端商品设置
                case TAG_TERMINAL_GOODS_SETTING:
                    currentFragment =new TerminalGoodsSettingFragment();
                    break;
                //调价单界面
                case TAG_ADJUST_PRICE:
                    currentFragment =new AdjustPriceFragment();
                    break;
            }
            // New fragments are added under the same tag, so a later call with that tag can find
            // them.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_barcode,currentFragment,TAG).commit();
        }else {
            getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
        }
    }
}
