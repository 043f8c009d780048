/*
 * Base for barcode-label preview fragments. initViews binds the shared label views and subscribes
 * to EventBus. Each BarcodeEvent then fills the name, quantity, price, total and barcode text on
 * the main thread, and onDestroy unsubscribes. Subclasses supply the layout and add their own
 * fields after calling super.initViews.
 */
package com.norvador.pos.ui.barcode.style;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.event.BarcodeEvent;
import com.norvador.pos.utils.BarcodeBitmapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseStyleBarcodeFragment extends BaseFragment {
    private TextView tv_name;
    private TextView tv_price_unit;
    private TextView tv_num_unit;
    private TextView tv_price;
    private TextView tv_num;
    private TextView tv_total_money;
    private ImageView iv_barcode;
    private TextView tv_barcode;
    @Override
    protected void initViews(View view) {
        // This registration is paired with the unregister in onDestroy. EventBus throws on a
        // second register of the same object, so initViews must run only once per instance before
        // onDestroy.
        EventBus.getDefault().register(this);
        tv_name = view.findViewById(R.id.tv_name);
        tv_price_unit = view.findViewById(R.id.tv_price_unit);
        tv_num_unit = view.findViewById(R.id.tv_num_unit);
        tv_price = view.findViewById(R.id.tv_price);
        tv_num = view.findViewById(R.id.tv_num);
        tv_total_money = view.findViewById(R.id.tv_total_money);
        iv_barcode = view.findViewById(R.id.iv_barcode);
        tv_barcode = view.findViewById(R.id.tv_barcode);
        // The image comes from a fixed literal and no event redraws it; only tv_barcode follows
        // the event's barcode.
        iv_barcode.setImageBitmap(BarcodeBitmapUtils.getNoTextBarcodeBitmap("2220009010001", 300, 60));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarcodeEvent(BarcodeEvent barcodeEvent){
        tv_name.setText(barcodeEvent.getName());
        tv_num.setText(barcodeEvent.getNum());
        tv_price.setText(barcodeEvent.getPrice());
        tv_total_money.setText(barcodeEvent.getTotalPrice());
        tv_num_unit.setText("数量");
        tv_price_unit.setText("单价(元)");
        tv_barcode.setText(barcodeEvent.getBarcode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
