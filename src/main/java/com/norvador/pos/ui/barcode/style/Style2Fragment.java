/*
 * Barcode label style that adds the active branch's phone and address below the shared fields.
 */
package com.norvador.pos.ui.barcode.style;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.poslib.libconfig.LibConfig;

public class Style2Fragment extends BaseStyleBarcodeFragment {
    private TextView tv_phone;
    private TextView tv_address;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_style2;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_address = view.findViewById(R.id.tv_address);

        // With no active branch, both TextViews keep their layout text. With one,
        // TextUtils.isEmpty turns a null phone or address into an empty value, so the label shows
        // just its prefix instead of "null".
        if (LibConfig.activeBranch != null){
            tv_phone.setText("门店电话:"+(TextUtils.isEmpty(LibConfig.activeBranch.getBranch_phone()) ? "" : LibConfig.activeBranch.getBranch_phone()));
            tv_address.setText("门店地址:"+(TextUtils.isEmpty(LibConfig.activeBranch.getBranch_addr()) ? "" : LibConfig.activeBranch.getBranch_addr()));
        }
    }
}
