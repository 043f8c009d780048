/*
 * Lets the user pick POS mode settings from a set of labelled rows and save them. Each row shows
 * its current choice in a TextView, loaded from UserDao and falling back to a fixed entry when
 * nothing is stored. Tapping a row opens a list popup (showPop or showUpPop) over the row's
 * choices, and picking one only changes that TextView. Nothing is saved until the save button is
 * tapped; then every label's text is written back through UserDao as the setting value.
 */
package com.norvador.pos.ui.setting;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.dao.UserDao;

public class ModeFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_cashier_mode;
    private TextView tv_print_num;
    private TextView tv_show_line;
    private TextView tv_connect_keyboard_text;
    private TextView tv_open_camera_text;
    private TextView tv_terminal_goods_show_category;
    private TextView tv_scan_serve;
    /**
     * Each array is the choice list for one row's popup. The chosen string itself becomes the
     * label text and later the saved value, so changing an entry's text changes what gets stored.
     */
    private String[] cashierModes=new String[]{"零售模式","条码模式"};
    private String[] printNums=new String[]{"0","1","2"};
    private String[] cashShowLines=new String[]{"1","2"};
    private String[] connect_keyboard=new String[]{"是","否"};
    private String[] open_camera=new String[]{"是","否"};
    private String[] terminal_goods_show_category=new String[]{"是","否"};
    private String[] scan_serve=new String[]{"是","否"};
    /**
     * Holds the most recently opened popup. Both popup methods overwrite it, and their item
     * listeners dismiss whatever it refers to at tap time.
     */
    private PopupWindow mOperationPW;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mode;
    }

    @Override
    protected void initViews(View view) {
        tv_cashier_mode=(TextView)view.findViewById(R.id.tv_cashier_mode);
        tv_print_num=(TextView)view.findViewById(R.id.tv_print_num);
        tv_show_line=(TextView)view.findViewById(R.id.tv_show_line);
        tv_connect_keyboard_text=(TextView)view.findViewById(R.id.tv_connect_keyboard_text);
        tv_open_camera_text=(TextView)view.findViewById(R.id.tv_open_camera_text);
        tv_terminal_goods_show_category=(TextView)view.findViewById(R.id.tv_terminal_goods_show_category);
        tv_scan_serve=(TextView)view.findViewById(R.id.tv_scan_serve);
        // All rows and the save button share this fragment as their listener, and onClick tells
        // them apart by view id.
        view.findViewById(R.id.ll_cashier_mode).setOnClickListener(this);
        view.findViewById(R.id.ll_print_num).setOnClickListener(this);
        view.findViewById(R.id.ll_show_line).setOnClickListener(this);
        view.findViewById(R.id.ll_connect_keyboard).setOnClickListener(this);
        view.findViewById(R.id.ll_open_camera).setOnClickListener(this);
        view.findViewById(R.id.ll_terminal_goods_show_category).setOnClickListener(this);
        view.findViewById(R.id.ll_scan_serve).setOnClickListener(this);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        // Each label starts from the stored setting, or from a fixed array entry when it is empty.
        // For example, an empty cashier mode shows cashierModes[0].
        tv_cashier_mode.setText(UserDao.getCashierMode().equals("")?cashierModes[0]:UserDao.getCashierMode());
        tv_print_num.setText(UserDao.getPrintNum().equals("") ?printNums[1]: UserDao.getPrintNum());
        // An empty stored value shows printNums[1], which is the text "1".
        tv_show_line.setText(UserDao.getShowLine().equals("") ?printNums[1]: UserDao.getShowLine());
        tv_connect_keyboard_text.setText(TextUtils.isEmpty(UserDao.getConnectKeyBoard())?connect_keyboard[1]: UserDao.getConnectKeyBoard());
        tv_open_camera_text.setText(TextUtils.isEmpty(UserDao.getOpenCamera())?open_camera[1]: UserDao.getOpenCamera());
        tv_terminal_goods_show_category.setText(TextUtils.isEmpty(UserDao.getTerminalGoodsShowCategory())?terminal_goods_show_category[1]: UserDao.getTerminalGoodsShowCategory());
        // The scan-serve label shows the stored value as it is, with no fallback entry.
        tv_scan_serve.setText(UserDao.getScanServe());

    }

    @Override
    public void onClick(View v) {
        // v is the clicked row, so v.findViewById with that row's own id returns v itself, and the
        // popup is anchored to the tapped row.
        switch (v.getId()){
            // The first three rows open their list below the row. The last four use showUpPop,
            // which places the list over the row.
            case R.id.ll_cashier_mode:
                showPop(v.findViewById(R.id.ll_cashier_mode),tv_cashier_mode,cashierModes);
                break;
            case R.id.ll_print_num:
                showPop(v.findViewById(R.id.ll_print_num),tv_print_num,printNums);
                break;
            case R.id.ll_show_line:
                showPop(v.findViewById(R.id.ll_show_line),tv_show_line,cashShowLines);
                break;
            case R.id.ll_connect_keyboard:
                showUpPop(v.findViewById(R.id.ll_connect_keyboard),tv_connect_keyboard_text,connect_keyboard);
                break;
            case R.id.ll_open_camera:
                showUpPop(v.findViewById(R.id.ll_open_camera),tv_open_camera_text,open_camera);
                break;
            case R.id.ll_terminal_goods_show_category:
                showUpPop(v.findViewById(R.id.ll_terminal_goods_show_category),tv_terminal_goods_show_category,terminal_goods_show_category);
                break;
            case R.id.ll_scan_serve:
                showUpPop(v.findViewById(R.id.ll_scan_serve),tv_scan_serve,scan_serve);
                break;
            // This is the only point where settings are persisted. Each label's current text is
            // written through UserDao, so popup picks made without tapping save are not stored.
            case R.id.btn_ok:
                UserDao.setCashierMode(tv_cashier_mode.getText().toString());
                UserDao.setPrintNum(tv_print_num.getText().toString());
                UserDao.setShowLine(tv_show_line.getText().toString());
                UserDao.setConnectKeyBoard(tv_connect_keyboard_text.getText().toString());
                UserDao.setOpenCamera(tv_open_camera_text.getText().toString());
                UserDao.setTerminalGoodsShowCategory(tv_terminal_goods_show_category.getText().toString());
                UserDao.setScanServe(tv_scan_serve.getText().toString());
                toastLong("保存成功");
                break;
        }
    }
    /**
     * Shows strings in a list popup directly below view, as wide as view. Tapping an entry copies
     * it into textView and closes the popup.
     */
    public void showPop(View view, final TextView textView, final String[] strings){

        LinearLayout viewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        // Scales the inflated layout by the app's screen-width scale, so it matches the rest of
        // the scaled UI.
        RelayoutViewTool.relayoutViewWithScale(viewLayout, BaseApplication.mScreenWidthScale);
        ListView listView = (ListView) viewLayout.findViewById(R.id.lv_enquipment_list);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.item_setting_cashier_mode_text, strings);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array that backs the adapter, so the tapped row's text
                // is exactly strings[position].
                textView.setText(strings[position]);
                mOperationPW.dismiss();
            }
        });
        // The width is the anchor row's width and the height wraps the list, so a longer array
        // gives a taller popup.
        mOperationPW = new PopupWindow(viewLayout, view.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        mOperationPW.setFocusable(true);
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(view, 0, 0);
    }
    /**
     * Same as showPop except for the vertical offset. Shifting by minus the anchor's height puts
     * the popup's top at the anchor's top, so it covers the row instead of hanging below it.
     */
    public void showUpPop(View view, final TextView textView, final String[] strings){

        LinearLayout viewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(viewLayout, BaseApplication.mScreenWidthScale);
        ListView listView = (ListView) viewLayout.findViewById(R.id.lv_enquipment_list);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.item_setting_cashier_mode_text, strings);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(strings[position]);
                mOperationPW.dismiss();
            }
        });
        mOperationPW = new PopupWindow(viewLayout, view.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        mOperationPW.setFocusable(true);
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(view, 0, -view.getHeight());
    }
}
