/*
 * Shows a dialog listing Bluetooth devices in a one-column RecyclerView whose adapter is built in
 * onCreate from deviceList. Callers hand over a new list with setData and then call
 * notifyDataSetChanged to push it to the adapter. That call needs the dialog to have been shown,
 * since adapter stays null until onCreate runs. Back-key and outside-touch dismissal are turned
 * off, so the cancel text is the only way to close it.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.BluetoothListAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Starts empty so the adapter has a non-null list if the dialog is shown before setData.
     */
    private List<BluetoothDevice> deviceList = new ArrayList<>();
    private BluetoothListAdapter adapter;
    private RecyclerView rv_bluetooth;
    private BaseActivity mContext;
    private TextView tv_cancel;
    public BluetoothDialog(BaseActivity context) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_bluetooth, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
        setCancelable(false);
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        rv_bluetooth = (RecyclerView) findViewById(R.id.rv_bluetooth);
        // A span count of 1 makes the grid lay items out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        rv_bluetooth.setLayoutManager(gridLayoutManager);
        adapter = new BluetoothListAdapter(mContext, deviceList, true);
        rv_bluetooth.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tv_cancel.setOnClickListener(this);
    }

    /**
     * Only swaps the reference; the visible list stays unchanged until notifyDataSetChanged.
     */
    public void setData(List<BluetoothDevice> list) {
        this.deviceList = list;
    }

    public void notifyDataSetChanged() {
        adapter.setDeviceList(deviceList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
        }
    }
}
