/*
 * Fragment dialog that lists USB devices and reports the one the user picks. newInstance stores
 * the list in the fragment arguments, getParams reads it back, and initView binds it to an
 * adapter. A tap on an item hands that device to OnSelectListener and closes the dialog.
 */
package com.norvador.pos.dialog;

import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.UsbDeviceSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class UsbDeviceSelectDialog extends BaseDialog2{

    private List<UsbDevice> usbDeviceList;

    RecyclerView rvSelect;

    public interface OnSelectListener {
        void onSelect(UsbDevice usbDevice);
    }

    private OnSelectListener onSelectListener;

    public static UsbDeviceSelectDialog newInstance(List<UsbDevice> usbDeviceList) {
        Bundle args = new Bundle();

        // The cast requires the caller to pass an ArrayList, otherwise it throws
        // ClassCastException; UsbDevice is Parcelable, so the list is kept in the arguments when
        // the fragment is recreated.
        args.putParcelableArrayList("usb_device_list", (ArrayList<? extends Parcelable>) usbDeviceList);
        UsbDeviceSelectDialog fragment = new UsbDeviceSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_usb_device_select;
    }

    @Override
    protected void getParams() {
        super.getParams();

        // Without arguments the list stays null and is given to the adapter as is.
        if (getArguments() != null) {
            usbDeviceList = getArguments().getParcelableArrayList("usb_device_list");

        }


    }

    @Override
    protected void initView() {

        rvSelect.setLayoutManager(new LinearLayoutManager(getContext()));

        UsbDeviceSelectAdapter usbDeviceSelectAdapter = new UsbDeviceSelectAdapter(usbDeviceList);

        rvSelect.setAdapter(usbDeviceSelectAdapter);

        usbDeviceSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (onSelectListener != null) {

                    // The device is taken from the adapter's current data at the clicked position.
                    onSelectListener.onSelect(usbDeviceSelectAdapter.getData().get(position));
                }

                // Closing with state loss allowed means a click after the state is saved does not
                // throw.
                dismissAllowingStateLoss();
            }
        });



    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // Touching outside the dialog does not close it.
        return false;
    }
}
