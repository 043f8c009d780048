/*
 * Barcode label style that adds a packaging-date line. The line is stamped once, with the current
 * time at the moment the view is built, and is never refreshed; the base class handles the other
 * fields.
 */
package com.norvador.pos.ui.barcode.style;

import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.poslib.utils.TimeUtil;

public class Style1Fragment extends BaseStyleBarcodeFragment {
    private TextView tv_date;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_style1;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tv_date = view.findViewById(R.id.tv_date);
        tv_date.setText("包装日期:"+TimeUtil.getInstance().getCurrDateSelfType("yyyy-MM-dd HH:mm:ss"));
    }
}
