/*
 * Lists USB devices to choose from, showing each UsbDevice's getDeviceName in tv_content of the
 * item_usb_device_select layout, through BaseQuickAdapterByScale.
 */
package com.norvador.pos.adapter;

import android.hardware.usb.UsbDevice;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;

import java.util.List;

public class UsbDeviceSelectAdapter extends BaseQuickAdapterByScale<UsbDevice, BaseViewHolder> {


    public UsbDeviceSelectAdapter(List<UsbDevice> data) {
        super(R.layout.item_usb_device_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsbDevice item) {
        helper.setText(R.id.tv_content,item.getDeviceName());
    }
}
