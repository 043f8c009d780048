/*
 * Lets the user pick a barcode device model from a drop-down and enter its address text with an
 * on-screen keyboard. It then saves both values in SettingDao and starts communication for the
 * chosen model. initView prefills the fields from saved values, and the model label opens a
 * PopupWindow list. onOkClick validates the input, saves it, splits the text on "&" and routes by
 * which entry of mEnquipmentList the label matches. That array's order is therefore the routing
 * key shared by initView, the popup and onOkClick.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.lower_hair_barcode.DHBarcode;
import com.norvador.pos.machine.lower_hair_barcode.ToledoBarcode;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.dao.SettingDao;

/**
 * 配置下止设备 扫码枪的通信ip地址的dialog
 */
public class SettingPosIpDialog extends AlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, View.OnClickListener {
    private BaseActivity mContext;
    /**
     * Used only for models that do not match entries 0, 2 or 3. It may be null, and in that case
     * OK neither reports the input nor dismisses the dialog.
     */
    private InputAddressListener mListener;
    private EditText mEtResetPrice;
    private PopupWindow mOperationPW;
    private View view;
    private TextView tv_warning;

    /**
     * Built once when the class loads, from application resources. Index 1 turns on the warning
     * and falls through to the listener, while indexes 0, 2 and 3 send directly to devices, so
     * reordering the array changes that routing.
     */
    private static final String[] mEnquipmentList = {BaseApplication.getInstance().getResources().getString(R.string.barcode_dj_ls6), BaseApplication.getInstance().getResources().getString(R.string.barcode_yjy), BaseApplication.getInstance().getResources().getString(R.string.barcode_dh), BaseApplication.getInstance().getString(R.string.barcode_toledo_b_plus)};


    public SettingPosIpDialog(BaseActivity context, InputAddressListener mListener) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mListener = mListener;
    }

    private TextView tv_enquipment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_setting_pos_ip, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();

    }

    private void initView() {
        mEtResetPrice = (EditText) findViewById(R.id.et_input_simple_price);
        tv_enquipment = (TextView) findViewById(R.id.tv_enquipment);
        tv_warning = (TextView) findViewById(R.id.tv_warning);
        AutoKeyboardView autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);

        // The keyboard's extra button is set to "&" below, so the user can type the separator that
        // onOkClick splits on.
        autoKeyboardView.attachTo(mEtResetPrice);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.attachTo(mEtResetPrice);
        autoKeyboardView.setVisiableBtText(View.VISIBLE);
        autoKeyboardView.setBtText("&");
        // The back key and outside taps cannot close the dialog. It closes only through keyboard
        // cancel or a successful OK.
        setCancelable(false);
        tv_enquipment.setOnClickListener(this);
        // An empty saved model means nothing was stored yet. Otherwise the label is restored, and
        // the warning reappears when the saved model equals entry 1.
        if (!SettingDao.getEquipmentBarcodeModel().equals("")) {
            String temp = SettingDao.getEquipmentBarcodeModel();
            tv_enquipment.setText(temp);
            if (temp.equals(mEnquipmentList[1]))
                tv_warning.setVisibility(View.VISIBLE);

        }

        if (!SettingDao.getEquipmentBarcodeIpAddress().equals("")) {
            mEtResetPrice.setText(SettingDao.getEquipmentBarcodeIpAddress());
        }

    }


    @Override
    public void onOkClick() {
        // The label holds the model name. It stays empty until a model is picked or restored from
        // settings.
        String enquipment = this.tv_enquipment.getText().toString();

        try {
            String temp = mEtResetPrice.getText().toString().trim();
            if (TextUtils.isEmpty(temp)) {
                mContext.toastShort("IP不能为空！");
                return;
            }

            if (TextUtils.isEmpty(enquipment)) {
                mContext.toastShort("请选择机型");
                return;
            }

            // Both values are saved before any device call, so the next opening restores them even
            // if sending fails afterwards.
            SettingDao.saveEquipmentBarcodeModel(enquipment.trim());
            SettingDao.saveEquipmentBarcodeIpAddress(temp);
            // Text "a&b" gives ["a","b"]. Text without "&" gives a single element holding the
            // whole string.
            String[] result = temp.split("&");
            // Entry 0 sends through whatever interface MachineHandler currently holds, without
            // checking its type.
            if (enquipment.equals(mEnquipmentList[0])) {
                dismiss();
                MachineHandler.getInstance().getLowerHairBarcodeInterface().sendSyn(getContext(), result);
            } else if (enquipment.equals(mEnquipmentList[2])) {
                dismiss();
                // Reuses the current interface when it is already a DHBarcode. Otherwise it
                // creates a new one just for this call, and that new instance is not stored in
                // MachineHandler here.
                if (MachineHandler.getInstance().getLowerHairBarcodeInterface() instanceof DHBarcode) {
                    //当前设备已是该型号时直接复用
                    MachineHandler.getInstance().getLowerHairBarcodeInterface().sendSyn(getContext(), result);
                } else {
                    DHBarcode dhBarcode = new DHBarcode();
                    dhBarcode.sendSyn(getContext(), result);
                }
            } else if (enquipment.equals(mEnquipmentList[3])) {
                dismiss();
                // Same rule as the DHBarcode branch: reuse the current ToledoBarcode, or send
                // through a fresh instance that is not kept.
                if (MachineHandler.getInstance().getLowerHairBarcodeInterface() instanceof ToledoBarcode) {
                    //当前设备已是该型号时直接复用
                    MachineHandler.getInstance().getLowerHairBarcodeInterface().sendSyn(getContext(), result);
                } else {
                    ToledoBarcode toledoBarcode = new ToledoBarcode();
                    toledoBarcode.sendSyn(getContext(), result);
                }
            } else {
                // Other models receive only the first segment, so "a&b" reports "a".
                if (mListener != null) {
                    mListener.inputOk(result[0]);
                    dismiss();
                }
            }

        } catch (Exception e) {
            mContext.toastShort("设备配置失败：" + e.getMessage());
        }
    }

    @Override
    public void onCancelClick() {
        dismiss();
    }


    /**
     * IP地址输入完成回调
     */
    public interface InputAddressListener {
        void inputOk(String ipAddress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enquipment:
                showEnquipmentPop(tv_enquipment);
                break;

        }
    }

    /**
     * The popup's width matches the anchor view. An item click sets the label, shows the warning
     * only for position 1 and closes the popup.
     */
    public void showEnquipmentPop(View v) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        ListView menu_lv = (ListView) view.findViewById(R.id.lv_enquipment_list);
        menu_lv.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.spinner_down, mEnquipmentList));
        menu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_enquipment.setText(mEnquipmentList[position]);
                if (position == 1) {
                    tv_warning.setVisibility(View.VISIBLE);
                } else {
                    tv_warning.setVisibility(View.GONE);
                }
                // mOperationPW is replaced on every call, so this closes the most recently shown
                // popup.
                mOperationPW.dismiss();
            }
        });

        mOperationPW = new PopupWindow(view, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the list inside the popup receives touch and key input.
        mOperationPW.setFocusable(true);
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(v, 0, 0);
    }
}
