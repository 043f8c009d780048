/*
 * Settings screen for Bluetooth devices. It lists the devices held by BluetoothAdapterUtil and
 * lets the user start a discovery whose results appear in a BluetoothDialog. A broadcast receiver
 * collects discovered unbonded devices into deviceList for the dialog. BluetoothEvent messages
 * from the event bus add entries to or remove them from bondedDeviceList and write the list back
 * through BluetoothAdapterUtil.setData. The event bus subscription and the receiver are both
 * registered during initViews and released in onDestroy.
 */
package com.norvador.pos.ui.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvador.pos.R;
import com.norvador.pos.adapter.BluetoothListAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.dialog.BluetoothDialog;
import com.norvador.pos.event.BluetoothEvent;
import com.norvador.pos.utils.BluetoothAdapterUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluethoothFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout ll_search_bluetooth;
    private RecyclerView rv_bluetooth;
    /**
     * Devices found in the current discovery; cleared whenever a search starts and passed to the
     * dialog.
     */
    private List<BluetoothDevice> deviceList = new ArrayList<>();
    /**
     * List shown by the adapter, replaced in initData by what BluetoothAdapterUtil.getData()
     * returns. Events edit it and hand it back through setData.
     */
    private List<BluetoothDevice> bondedDeviceList = new ArrayList<>();
    private BluetoothDialog bluetoothDialog;
    private BluetoothListAdapter adapter;
    private Button btn_ok;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Comma-joined addresses seen in the current discovery, used to skip repeated ACTION_FOUND
     * broadcasts for a device already listed.
     */
    private String strAddressList = "";

    @Override
    protected void initViews(View view) {
        // onDestroy undoes this registration together with the receiver registered in initData.
        EventBus.getDefault().register(this);
        ll_search_bluetooth = view.findViewById(R.id.ll_search_bluetooth);
        rv_bluetooth = view.findViewById(R.id.rv_bluetooth);
        btn_ok = view.findViewById(R.id.btn_ok);
        ll_search_bluetooth.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_bluetooth.setLayoutManager(gridLayoutManager);
        initData();
    }

    private void initData() {
        // The adapter must be set here before onClick uses it to start or cancel discovery.
        mBluetoothAdapter = BluetoothAdapterUtil.getInstance().initBluetoothAdapter(getActivity().getApplicationContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);//每扫描到一个设备，系统都会发送此广播。
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//当绑定状态改变的时候
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        getContext().registerReceiver(mReceiver, filter);
        bondedDeviceList = BluetoothAdapterUtil.getInstance().getData();
        adapter = new BluetoothListAdapter(getContext(), bondedDeviceList, false);
        rv_bluetooth.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bluethooth;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Any running discovery is cancelled before a restart. The dedup string and the found
            // list are reset so results from an earlier search are not carried over, and a fresh
            // dialog is created for every search.
            case R.id.ll_search_bluetooth:
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
                strAddressList = "";
                deviceList.clear();
                mBluetoothAdapter.startDiscovery();
                bluetoothDialog = new BluetoothDialog((BaseActivity) getActivity());
                bluetoothDialog.show();
                break;
            // Only shows a toast, because the list has already been passed to setData on each
            // event.
            case R.id.btn_ok:
                toastShort("保存成功");
                break;
        }
    }


    /**
     * Delivered on the main thread, so the adapter can be refreshed directly. Type 1 appends the
     * event's device without checking for an existing entry, type 2 removes the entry with the
     * same address, and other types change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBluetoothEvent(BluetoothEvent bluetoothEvent) {

        int type = bluetoothEvent.getType();
        switch (type) {

            case 1:
                bondedDeviceList.add(bluetoothEvent.getDevice());
                adapter.setDeviceList(bondedDeviceList);
                adapter.notifyDataSetChanged();
                BluetoothAdapterUtil.getInstance().setData(bondedDeviceList);
                break;
            case 2:
                delete(bluetoothEvent.getDevice());
                adapter.setDeviceList(bondedDeviceList);
                adapter.notifyDataSetChanged();
                BluetoothAdapterUtil.getInstance().setData(bondedDeviceList);
                break;
        }
    }

    /**
     * Removes the first device with a matching address. The loop breaks right after the removal,
     * so the for-each iterator never advances over the changed list.
     */
    private void delete(BluetoothDevice device) {

        for (BluetoothDevice device1 : bondedDeviceList) {
            if (device1.getAddress().equals(device.getAddress())) {
                bondedDeviceList.remove(device1);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getContext().unregisterReceiver(mReceiver);
    }

    /**
     * Runs on the main thread for the actions registered in initData, and actions not matched
     * below reach only the log call.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.e("actiong", action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only devices that are not yet bonded are offered. Prefixing with an empty string
                // makes a null name log as text instead of failing.
                if (bluetoothDevice != null && bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    String device = "" + bluetoothDevice.getName();
                    Log.e("device", device + "___" + bluetoothDevice.getBluetoothClass().getMajorDeviceClass() + "___" + bluetoothDevice.getAddress());
                    // && binds tighter than ||, so the non-null name check applies only to class
                    // 7936, and a device of class 1536 passes even without a name.
                    if (bluetoothDevice.getBluetoothClass().getMajorDeviceClass() == 1536 || bluetoothDevice.getBluetoothClass().getMajorDeviceClass() == 7936 && bluetoothDevice.getName() != null) {

                        // Substring check against the joined addresses: the first broadcast for an
                        // address adds the device and later ones are dropped. The dialog is
                        // refreshed only while it is showing, but the device is kept either way.
                        if (!strAddressList.contains(bluetoothDevice.getAddress())) {
                            strAddressList = strAddressList +  bluetoothDevice.getAddress()+ ",";
                            deviceList.add(bluetoothDevice);
                            if (bluetoothDialog != null && bluetoothDialog.isShowing()) {
                                bluetoothDialog.setData(deviceList);
                                bluetoothDialog.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // Bond state changes are only logged, and neither list is touched here.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        Log.d("BlueToothTestActivity", "取消配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.d("BlueToothTestActivity", "正在配对......");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.d("BlueToothTestActivity", "完成配对");
                        break;
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Reports the end of the search whenever a dialog has been created, even if that
                // dialog has since been closed.
                if (bluetoothDialog != null) {
                    showDataException("搜索完成");
                }
            }
        }
    };
}
