/*
 * Lets the user choose the price printer from a fixed list and saves the chosen text. initViews
 * shows the stored value and builds the choices; the row click opens a SelectPop whose pick only
 * changes the displayed text, and the save click writes that text through UserDao. The view fields
 * and the OnClick routing are assigned by PricePrinterSelectFragment_ViewBinding.
 */
package com.norvador.pos.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.pop.SelectPop;
import com.norvador.poslib.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：价格打印机设置界面
 */
public class PricePrinterSelectFragment extends BaseFragment2 {

    public static final String JIABO_GP9025T = "佳博GP-9025T";

    /**
     * Package-private and unassigned here, because the view binding class writes them directly
     * before initViews reads tvContent.
     */
    TextView tvContent;         //显示内容
    LinearLayout llSelect;    //选择
    private List<String> pricePrinterSelectList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_printer_select;
    }

    @Override
    protected void initViews(View view) {
        tvContent.setText(UserDao.getPricePrinter());
        pricePrinterSelectList = new ArrayList<>();
        // Two choices are offered, in this order, an empty entry first and then JIABO_GP9025T.
        pricePrinterSelectList.add("");
        pricePrinterSelectList.add(JIABO_GP9025T);
    }

    /**
     * Saving stores whatever tvContent shows, so a value loaded by initViews is written back
     * unchanged if no pick was made.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                showSelectPop();
                break;
            case R.id.tv_save:
                UserDao.setPricePrinter(tvContent.getText().toString());
                toastShort("保存成功");
                break;
        }
    }

    /**
     * 显示价格打印机选择弹窗
     */
    private void showSelectPop() {
        SelectPop selectPop = new SelectPop(getContext(), pricePrinterSelectList, 350, 0, 0);
        selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int value, String string) {
                tvContent.setText(string);
            }
        });
        selectPop.showPopupWindow(llSelect, 0, 0);
    }
}
