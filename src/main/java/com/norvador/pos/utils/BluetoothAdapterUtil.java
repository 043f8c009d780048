/*
 * Keeps one process-wide BluetoothAdapter and a cached list of bonded devices behind a lazily
 * created singleton. initBluetoothAdapter must run before getPairedData can return anything,
 * because the adapter field is set only there. getData returns the cached list or fetches it once.
 * release drops the adapter, the list and the singleton, so the next caller starts from scratch.
 */
package com.norvador.pos.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙帮助程序类 , 单例模式 保证只有一份
 */

public class BluetoothAdapterUtil {
    private static BluetoothAdapterUtil instance;
    /**
     * Static, so it is shared across instances and survives until release clears it.
     */
    private static BluetoothAdapter mBluetoothAdapter;
    private List<BluetoothDevice> data;

    private BluetoothAdapterUtil() {
    }

    public static BluetoothAdapterUtil getInstance() {
        if (instance == null) {
            // Double-checked locking on the class object makes concurrent first calls create a
            // single instance.
            synchronized (BluetoothAdapterUtil.class) {
                if (instance == null) {
                    instance = new BluetoothAdapterUtil();
                }
            }
        }
        return instance;
    }



    /**
     * 初始化蓝牙适配器
     */
    public BluetoothAdapter initBluetoothAdapter(Context context) {
        if (mBluetoothAdapter == null) {
            synchronized (BluetoothAdapterUtil.class) {
                if (mBluetoothAdapter == null) {
                    // Tries the system BluetoothManager first, then getDefaultAdapter. If both
                    // give null, null is returned and the field stays null, so a later call tries
                    // again.
                    BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    if (mBluetoothManager != null)
                        mBluetoothAdapter = mBluetoothManager.getAdapter();

                    // Checks if Bluetooth is supported on the device.
                    if (mBluetoothAdapter == null) {
                        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (mBluetoothAdapter == null) {
                            return null;
                        }
                    }

                    if (!mBluetoothAdapter.isEnabled()) {        //打开蓝牙对话框
                        final BluetoothAdapter mLocalAdapter = mBluetoothAdapter;
                        if (mLocalAdapter.isEnabled() == false) {
                            // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an
                            // Activity. The request runs asynchronously, so the adapter may be
                            // returned still disabled, and the field is now set, so later calls
                            // skip this prompt until release.
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(enableBtIntent);
                        }
                    }
                }
            }
        }
        return mBluetoothAdapter;
    }

    /**
     * 获取已配对的蓝牙设备
     * @return 已配对的蓝牙设备信息
     */
    public List<BluetoothDevice> getPairedData() {
        // Each call replaces the cache with a new list, which stays empty when no adapter has been
        // initialised.
        data = new ArrayList<>();
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    data.add(device);
                }
            }
        }
        return data;
    }

    public void setData(List<BluetoothDevice> devices) {
        data = devices;
    }

    /**
     * 获取蓝牙配对数据
     */
    public List<BluetoothDevice> getData() {
        if (data == null) {
            return getPairedData();
        } else {
            return data;
        }
    }

    /**
     * Afterwards getInstance builds a new object, and initBluetoothAdapter must run again before
     * any paired devices are reported.
     */
    public void release() {
        if (data != null) {
            data = null;
        }
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter = null;
        }

        if (instance != null) {
            instance = null;
        }
    }
}
