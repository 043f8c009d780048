/*
 * Lists Bluetooth devices by name and address in one of two modes, fixed at construction: add mode
 * shows an add icon on each row, and delete mode shows a delete label. Clicks never change the
 * list itself; they post a BluetoothEvent carrying the device on the default EventBus, and
 * subscribers act on it. In add mode, a row also swaps its two controls locally after each click.
 */
package com.norvador.pos.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.event.BluetoothEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.ViewHolder> {

    private Context mContext;
    private List<BluetoothDevice> deviceList = new ArrayList<>();
    /**
     * Chooses which control each row shows and whether clicks swap them; it is set only in the
     * constructor.
     */
    private boolean isAdd;//true是添加，false是删除

    public BluetoothListAdapter(Context context, List<BluetoothDevice> deviceList, boolean isAdd) {
        mContext = context;
        this.deviceList = deviceList;
        this.isAdd = isAdd;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the rows to
     * reflect the new list.
     */
    public void setDeviceList(List<BluetoothDevice> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bluetooth, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name.setText(deviceList.get(position).getName());
        holder.tv_mac.setText(deviceList.get(position).getAddress());
        // Visibility is reset on every bind because a recycled holder may carry the state left by
        // an earlier click.
        if (isAdd) {
            holder.tv_delete.setVisibility(View.GONE);
            holder.iv_add.setVisibility(View.VISIBLE);
        } else {
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.iv_add.setVisibility(View.GONE);
        }
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In add mode a tapped device flips to show delete, so the same row can undo the
                // add; in delete mode the controls stay as they are.
                if (isAdd) {
                    holder.tv_delete.setVisibility(View.VISIBLE);
                    holder.iv_add.setVisibility(View.GONE);
                }
                // event type 1: add
                EventBus.getDefault()
                        .post(new BluetoothEvent(1, deviceList.get(position)));
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses the add-mode swap so the row offers add again.
                if (isAdd) {
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.iv_add.setVisibility(View.VISIBLE);
                }
                // event type 2: delete
                EventBus.getDefault()
                        .post(new BluetoothEvent(2, deviceList.get(position)));
            }
        });
    }


    @Override
    public int getItemCount() {
        // Assumes deviceList is not null; the constructor and setDeviceList store whatever
        // reference they are given.
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_mac;
        private TextView tv_delete;
        private ImageView iv_add;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_mac = (TextView) view.findViewById(R.id.tv_mac);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            iv_add = (ImageView) view.findViewById(R.id.iv_add);
        }
    }
}
