/*
 * Lets the user pick a payment mode from a drop-down and enter a device serial number, persisting
 * both through UserDao. initViews registers this fragment with the application's scan helper and
 * fills the controls from the stored values; onDestroy unregisters it. Every edit or selection
 * runs checkChange, which enables the save button only while the on-screen values differ from the
 * stored ones. saveChange writes the values and then re-runs that comparison.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.CustomToast;

public class HardwareConfigurationFragment extends BaseFragment2 implements View.OnClickListener, ScanResultListener {

    TextView tv_pay_mode;

    LinearLayout ll_pay_mode;

    TextView tvSave;

    EditText et_device_sn;

    LinearLayout ll_2;

    private PopupWindow mOperationPW;

    /**
     * Index 1 is the mode that needs a serial number. Selecting position 1 shows ll_2, and
     * saveChange requires a serial number when the label equals payTypes[1].
     */
    private String[] payTypes = new String[]{"默认", "如意支付"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hardware_configuration;
    }

    @Override
    protected void initViews(View v) {
        BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        initDate();
    }

    private void initDate() {

        String settingPayType = UserDao.getSettingPayType();

        String settingPayDeviceSn = UserDao.getSettingPayDeviceSn();

        // An empty stored type leaves the label and the visibility of ll_2 as the layout defines
        // them.
        if (!TextUtils.isEmpty(settingPayType)) {
            tv_pay_mode.setText(settingPayType);

            if (settingPayType.equals("如意支付")) {
                ll_2.setVisibility(View.VISIBLE);
            } else {
                ll_2.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(settingPayDeviceSn)) {
            et_device_sn.setText(settingPayDeviceSn);
            et_device_sn.requestFocus();
            et_device_sn.selectAll();
        }

        // The watcher is attached after the stored serial has been written, so that initial
        // setText does not trigger checkChange.
        et_device_sn.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkChange();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_mode:
                showPop(ll_pay_mode, tv_pay_mode, payTypes);
                break;
            case R.id.tv_save:
                saveChange();
                break;
        }
    }

    /**
     * A new popup is built on every call and replaces mOperationPW, so the item listener always
     * dismisses the current one. The width of 300 and the offset of -50 are in pixels.
     */
    public void showPop(View anchor, TextView textView, String[] items) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(layout, BaseApplication.mScreenWidthScale);
        ListView lvEnquipmentList = (ListView) layout.findViewById(R.id.lv_enquipment_list);
        lvEnquipmentList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_setting_cashier_mode_text, items));
        lvEnquipmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(items[position]);
                mOperationPW.dismiss();

                // Visibility is chosen by position rather than by text, so this relies on items
                // being in the same order as payTypes.
                if (position == 1) {
                    ll_2.setVisibility(View.VISIBLE);
                } else {
                    ll_2.setVisibility(View.GONE);
                }

                checkChange();

            }
        });
        mOperationPW = new PopupWindow(layout, 300, LinearLayout.LayoutParams.WRAP_CONTENT);
        mOperationPW.setFocusable(true);
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(anchor, -50, 0);
    }

    @Override
    public void doScanResult(String keyWord) {
        // Scans arriving through doScanResult are upper-cased, and are ignored once et_device_sn
        // is null. onResult instead writes the raw text, and only while isShow is true.
        if (!TextUtils.isEmpty(keyWord) && et_device_sn != null) {
            et_device_sn.setText(keyWord.toUpperCase());
        }
    }

    @Override
    public void onResult(String scanResult) {
        if (isShow && !TextUtils.isEmpty(scanResult)) {
            et_device_sn.setText(scanResult);
        }
    }

    /**
     * Compares the displayed label and the untrimmed serial field with the stored values. Returns
     * true and enables save when either one differs.
     */
    private boolean checkChange() {
        String pay_mode = tv_pay_mode.getText().toString();
        String device_sn = et_device_sn.getText().toString();

        if (pay_mode.equals(UserDao.getSettingPayType()) && device_sn.equals(UserDao.getSettingPayDeviceSn())) {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
            return false;
        } else {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
            return true;
        }

    }

    private void saveChange() {
        // Trimmed values are both checked and stored, so a serial entered with surrounding spaces
        // is saved without them.
        if (tv_pay_mode.getText().toString().trim().equals(payTypes[1]) && TextUtils.isEmpty(et_device_sn.getText().toString().trim())) {
            CustomToast.toastShort("请输入设备序列号");
            return;
        }


        UserDao.setSettingPayType(tv_pay_mode.getText().toString().trim());
        UserDao.setSettingPayDeviceSn(et_device_sn.getText().toString().trim());
        CustomToast.toastShort("保存成功");
        // Re-compares the screen with the freshly stored values to update the save button's state.
        checkChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the scan helper stops calling this fragment
        // after it is destroyed.
        BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
    }
}
