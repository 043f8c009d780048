/*
 * Runs the settings screen, which has a category list on the left, a sub-item list in the middle
 * and a content pane on the right. Taps in either list come back to this activity as EventBus
 * events on the main thread. The left list picks which array of string resources fills the middle
 * list. The middle list picks which fragment `replaceFragment` shows in `frame_right`. Fragments
 * are created once, looked up again by tag, and then hidden or shown rather than removed, so each
 * one keeps its state while the activity is alive.
 */
package com.norvador.pos.ui.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.SettingLeftAdapter;
import com.norvador.pos.adapter.SettingMiddleAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.event.SettingLeftOnClickItemViewEvent;
import com.norvador.pos.event.SettingMiddleOnClickItemViewEvent;
import com.norvador.pos.utils.EquipmentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG_MODE = "mode";
    private static final String TAG_EQUIPMENT_MANAGE = "equipment_manage";
    private static final String TAG_BLUETOOTH_EQUIPMENT = "bluetooth_equipment";
    private static final String TAG_PRICE_PRINTER_SELECT = "price_printer_select";
    private static final String TAG_ORDER_COMPLETE = "order_complete";
    //标记添加的fragment；
    private Fragment currentFragment;
    private int[] leftStrings =new int[]{R.string.setting_system,R.string.setting_software_manage};
    private int[] middleBluetoothStrings =new int[]{R.string.setting_equipment_manage,R.string.setting_bluetooth_equipment,R.string.setting_price_printer};
    /**
     * Middle list for left position 0. initView sets it to middleBluetoothStrings or
     * middleStrings, so it is null before initView runs.
     */
    private int[] middleStrings1 ;
    private int[] middleStrings =new int[]{R.string.setting_equipment_manage,R.string.setting_price_printer};
    /**
     * Middle list for left position 1. Its order must match the position switch in
     * getSettingMiddleOnClickItemViewEvent: index 0 opens the mode page and index 1 opens the
     * order-complete page.
     */
    private int[] middleStrings2 =new int[]{R.string.setting_mode_setting,R.string.setting_order_complete};
    private SettingLeftAdapter leftAdapter;
    private SettingMiddleAdapter middleAdapter;
    private RecyclerView rv_setting_left;
    private RecyclerView rv_setting_middle;

    @Override
    protected int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // Registration must happen before any list click can post an event. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The bluetooth item is added only when a model bean exists and its print type equals the
        // localized bluetooth string. Otherwise the list without that item is used.
        if (EquipmentUtil.getModelBean()!=null&&EquipmentUtil.getModelBean().getSelect_print_type().equals(getString(R.string.bluetooth))){
            middleStrings1=middleBluetoothStrings;
        }else {
            middleStrings1=middleStrings;
        }
        rv_setting_left =(RecyclerView)findViewById(R.id.rv_setting_left);
        rv_setting_middle =(RecyclerView)findViewById(R.id.rv_setting_middle);
        findViewById(R.id.ll_back).setOnClickListener(this);
        GridLayoutManager gridLayoutManager1=new GridLayoutManager(this,1);
        rv_setting_left.setLayoutManager(gridLayoutManager1);
        leftAdapter=new SettingLeftAdapter(this,leftStrings);
        // Both lists start on item 0 so that the highlighted rows match the equipment-manage
        // fragment opened below.
        leftAdapter.setSelectPos(0);
        rv_setting_left.setAdapter(leftAdapter);

        GridLayoutManager gridLayoutManager2=new GridLayoutManager(this,1);
        rv_setting_middle.setLayoutManager(gridLayoutManager2);
        middleAdapter=new SettingMiddleAdapter(this,middleStrings1);
        middleAdapter.setSelectPos(0);
        rv_setting_middle.setAdapter(middleAdapter);

      replaceFragment(TAG_EQUIPMENT_MANAGE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Hides the current fragment, then finds the target by tag. If it is not found, the target is
     * created and added under that tag; otherwise it is shown. Each step commits its own
     * transaction.
     */
    private void replaceFragment(String tag) {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
        }

        currentFragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (currentFragment == null) {
            switch (tag) {
                case TAG_EQUIPMENT_MANAGE:
                    currentFragment = new PosSettingFragment();
                    break;
                case TAG_BLUETOOTH_EQUIPMENT:
                    currentFragment = new BluethoothFragment();
                    break;
                case TAG_PRICE_PRINTER_SELECT:
                    currentFragment = new PricePrinterSelectFragment();
                    break;
                case TAG_MODE:
                    currentFragment = new ModeFragment();
                    break;
                case TAG_ORDER_COMPLETE:
                    currentFragment = new OrderCompleteSettingFragment();
                    break;
            }
            // The tag given here is what lets findFragmentByTag return this same instance on later
            // calls, so a page is never added twice.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_right, currentFragment, tag).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
        }

    }
    /**
     * Swaps the middle list's data and resets its highlight to row 0, then opens that category's
     * first page. The instanceof check returns early when that page is already visible, so only
     * the middle list is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSettingLeftOnClickItemViewEvent(SettingLeftOnClickItemViewEvent event){
        int positon = event.getPositon();
        switch (positon){
            case 0:
                middleAdapter.setData(middleStrings1);
                middleAdapter.setSelectPos(0);
                middleAdapter.notifyDataSetChanged();
                if (currentFragment instanceof PosSettingFragment){
                    return;
                }
                replaceFragment(TAG_EQUIPMENT_MANAGE);
                break;
            case 1:
                middleAdapter.setData(middleStrings2);
                middleAdapter.setSelectPos(0);
                middleAdapter.notifyDataSetChanged();
                if (currentFragment instanceof ModeFragment){
                    return;
                }
                replaceFragment(TAG_MODE);
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSettingMiddleOnClickItemViewEvent(SettingMiddleOnClickItemViewEvent event){
        // The middle position means different things for each category, so the left adapter's
        // selected position decides which array it indexes.
        int selectPos = leftAdapter.getSelectPos();
        switch (selectPos){
            case 0:
                // Dispatches on the resource id rather than the index because middleStrings1 may
                // or may not contain the bluetooth row. For example, position 1 is the bluetooth
                // page in the three-item list but the price-printer page in the two-item list.
                int string = middleStrings1[event.getPositon()];
                switch (string){
                    case R.string.setting_equipment_manage:
                        replaceFragment(TAG_EQUIPMENT_MANAGE);
                        break;
                    case R.string.setting_bluetooth_equipment:
                        // On Android 6.0 (API 23) and later, Bluetooth device discovery needs the
                        // coarse location permission at runtime. If it is missing, only the
                        // permission request (code 100) is issued, and this call does not switch
                        // the pane.
                        if (Build.VERSION.SDK_INT>=23) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED){
                                replaceFragment(TAG_BLUETOOTH_EQUIPMENT);
                            }else {
                                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},100);
                            }
                        }else {
                            replaceFragment(TAG_BLUETOOTH_EQUIPMENT);
                        }
                        break;
                    case R.string.setting_price_printer:
                        replaceFragment(TAG_PRICE_PRINTER_SELECT);
                        break;
                }
                break;
            case 1:
                switch (event.getPositon()){
                    case 0:
                        replaceFragment(TAG_MODE);
                        break;
                    case 1:
                        replaceFragment(TAG_ORDER_COMPLETE);
                        break;
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fragment reference and stops event delivery so that the bus no longer calls
        // into a destroyed activity.
        currentFragment=null;
        EventBus.getDefault().unregister(this);
    }
}
