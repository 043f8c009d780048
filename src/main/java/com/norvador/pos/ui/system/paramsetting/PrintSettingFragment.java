/*
 * Lets the user choose when orders from OMS are printed, using three fixed labels. initViews shows
 * the stored UserDao value. Picking a label writes it into tvOmsPrintType, and checkChange enables
 * tvSave only while that text differs from the stored value. saveChange stores the text and
 * switches the button off.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 打印设置
 */

public class PrintSettingFragment extends BaseFragment2 {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_oms_print_type)
    TextView tvOmsPrintType;
    @BindView(R.id.ll_oms_print_type)
    LinearLayout llOmsPrintType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print_setting;
    }

    @Override
    protected void initViews(View view) {
        // The stored text is shown unchanged and becomes the baseline that checkChange compares
        // against.
        tvOmsPrintType.setText(UserDao.getOmsPrintType());
    }

    @OnClick({R.id.tv_save, R.id.ll_oms_print_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveChange();
                break;
            // The chosen label string itself is what gets stored, so the labels serve as the saved
            // values.
            case R.id.ll_oms_print_type:
                List<String> printTypeList = new ArrayList<>();
                printTypeList.add("取货结算后打印");
                printTypeList.add("收到新订单打印");
                printTypeList.add("收到待发货新订单打印");
                showPop(printTypeList, llOmsPrintType, tvOmsPrintType);
                break;
        }
    }

    /**
     * Shows the options in a SelectPop anchored to the row with scaled width 120 and height 0. A
     * selection writes the text into tv and re-evaluates the save button.
     */
    public void showPop(List<String> cashPayType, View view, TextView tv) {
        SelectPop selectPop = new SelectPop(getContext(), cashPayType, 0, 0, 0);
        final int height = 0;
        selectPop.showPopupWindow(view, SizeUtils.getWidthByScale(120), height);
        selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int position, String newSearchInfo) {
                tv.setText(newSearchInfo);
                checkChange();
            }
        });
    }

    /**
     * Returns true and turns the button on when the shown print type differs from the stored one;
     * re-selecting the stored type turns it off again.
     */
    public boolean checkChange() {
        if (!UserDao.getOmsPrintType().equals(tvOmsPrintType.getText().toString())) {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
            return true;
        } else {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
            return false;
        }
    }

    /**
     * Switches the button off directly instead of calling checkChange, because the stored value
     * now equals the shown text.
     */
    private void saveChange() {
        UserDao.setOmsPrintType(tvOmsPrintType.getText().toString());
        CustomToast.toastShort("保存成功");
        tvSave.setClickable(false);
        tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
    }
}
