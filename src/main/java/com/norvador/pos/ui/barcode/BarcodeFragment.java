/*
 * Barcode-printing page with a copy-count stepper, a weight label, and two style tabs. Each tab
 * hosts a child style fragment in frame_barcode_style through the activity's fragment manager. The
 * selected state of tv_style1 is the only record of which style is chosen. getBarcodeEvent reads
 * that state, together with the copy count, when a PrintBarcodeEvent arrives.
 */
package com.norvador.pos.ui.barcode;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.event.PrintBarcodeEvent;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.ui.barcode.style.Style1Fragment;
import com.norvador.pos.ui.barcode.style.Style2Fragment;
import com.norvador.pos.utils.BarcodeBitmapUtils;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe 打印条码界面
 */

public class BarcodeFragment extends BaseBarcodeFragment {

    private ImageView iv_minus,iv_plus;
    private TextView tv_num,tvWeightTip;

    /**
     * The style fragment currently visible; onClick hides it before replaceFragment swaps in the
     * other one.
     */
    private Fragment currentFragment;

    //样式1和样式2
    private static final String STYLE1="style1";
    /**
     * These style tags are registered in the activity's fragment manager, the same manager that
     * holds the activity's page tags.
     */
    private static final String STYLE2="style2";
    private TextView tv_style1,tv_style2;

    //打印的条码数量
    private int num =1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_barcode;
    }

    @Override
    protected void initViews(View view) {
        // The base class setup runs before this fragment's own views are looked up.
        super.initViews(view);
        iv_minus=view.findViewById(R.id.iv_minus);
        tv_num= view.findViewById(R.id.tv_num);
        iv_plus=view.findViewById(R.id.iv_plus);
        tv_style1=view.findViewById(R.id.tv_style1);
        tv_style2=view.findViewById(R.id.tv_style2);
        tvWeightTip = view.findViewById(R.id.tv_weight_tip);

        iv_minus.setOnClickListener(this);
        iv_plus.setOnClickListener(this);
        tv_style1.setOnClickListener(this);
        tv_style2.setOnClickListener(this);

        //默认条码样式1
        tv_style1.setSelected(true);
        // Style 1 is marked selected and shown at start, so a print event before any tab click
        // uses style 1.
        replaceFragment(STYLE1);

        //重量单位
        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio()
                && !TextUtils.isEmpty(LibConfig.saleParamsBean.getWeightUnit())) {
            // The unit from StringUtil.isWeightGoods is shown only when the weight ratio is
            // enabled and a unit is set; otherwise the label falls back to kg.
            tvWeightTip.setText("重量(" + StringUtil.isWeightGoods(LibConfig.saleParamsBean.getWeightUnit()) + ")");
        } else {
            tvWeightTip.setText("重量(kg)");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_minus:
                // The count never goes below 1. At 1, a tap shows a toast and the count stays 1.
                if (num >1){
                    num--;
                    tv_num.setText(num+"");
                }else {
                    CustomToast.toastLong("数量不能小于1");
                }
                break;
            case R.id.iv_plus:
                // There is no upper bound on the count.
                num++;
                tv_num.setText(num+"");
                break;
            //条码样式1
            case R.id.tv_style1:
                // Tapping the tab that is already selected does nothing, so no fragment
                // transaction runs.
                if (!tv_style1.isSelected()){
                    tv_style1.setSelected(true);
                    tv_style2.setSelected(false);
                    // The current style is hidden before the other is shown, so only one style
                    // fragment is visible at a time.
                    getActivity().getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
                    replaceFragment(STYLE1);
                }

                break;
            //条码样式2
            case R.id.tv_style2:
                if (!tv_style2.isSelected()){
                    tv_style2.setSelected(true);
                    tv_style1.setSelected(false);
                    getActivity().getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
                    replaceFragment(STYLE2);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 替换fragment
     * @param styleTag
     */
    private void replaceFragment(String styleTag){
        // The lookup uses the activity's fragment manager, so a style fragment added earlier is
        // reused and only shown again.
        currentFragment=getActivity().getSupportFragmentManager().findFragmentByTag(styleTag);
        if (currentFragment==null){
            switch (styleTag){
                //样式1
                case STYLE1:
                    currentFragment=new Style1Fragment();
                    break;
                //样式2
                case STYLE2:
                    currentFragment=new Style2Fragment();
                    break;
            }
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame_barcode_style,currentFragment,styleTag).commit();
        }else {
            getActivity().getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
        }
    }

    /**
     * 打印条码
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarcodeEvent(PrintBarcodeEvent event){
        // EventBus delivers this event on the main thread. Each event prints num copies twice:
        // once through the style-specific barcode call and once as a generated bitmap.
        LogToFileUtils.getInstance().write("BarcodeFragment getBarcodeEvent");
        Bitmap bitmap;
        // Style 1 uses printBarcode and a 4_3 bitmap of 448 by 260. Style 2 uses printBigBarcode
        // and a 6_4 bitmap of 448 by 285.
        if (tv_style1.isSelected()){
            MachineHandler.getInstance().getBarcodeInterface().printBarcode(num,event.getBarcodeModel());
            //高度260
            bitmap=BarcodeBitmapUtils.get4_3BarcodeBitmap(event.getBarcodeModel(),448,260);
        }else {
            MachineHandler.getInstance().getBarcodeInterface().printBigBarcode(num,event.getBarcodeModel());
            //高度285
            bitmap=BarcodeBitmapUtils.get6_4BarcodeBitmap(event.getBarcodeModel(),448,285);
        }
        // The bitmap built for the chosen style is printed with the same copy count.
        MachineHandler.getInstance().getBarcodeInterface().printBitmap(num,bitmap);
    }

}
