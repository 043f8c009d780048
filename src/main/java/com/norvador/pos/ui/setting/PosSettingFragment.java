/*
 * Lets the user pick the POS hardware model and the scale and printer settings shown for it, then
 * saves the result. initViews reads the attached USB devices' vendor and product ids, loads the
 * option catalogue from the pos.json asset into mPosSettingBean and the stored selection into
 * mModelBean, and fills the rows through setText. Each row opens a dropdown through
 * showEquipmentPop, and a pick goes through setBackText, which may swap mModelBean and redraw
 * every row. save copies visible rows into mModelBean, fills hidden ones from EquipmentUtil
 * defaults, updates the print width, and persists the bean.
 */
package com.norvador.pos.ui.setting;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.printer.NeostraPrint;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.GetJsonDataUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.widget.SettingLinearLayout;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.rt.y1sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 功能描述:配置硬件
 */
public class PosSettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each row's middle text is the current choice; save later reads it back, and whether a row is
     * visible decides whether its text or a default is stored.
     */
    private SettingLinearLayout sll_pos_model;//硬件型号
    private SettingLinearLayout sll_scale_model;//电子秤型号
    private SettingLinearLayout sll_scale_type;//电子秤类型
    private SettingLinearLayout sll_print_model;//打印机型号
    private SettingLinearLayout sll_print_type;//打印方式
    private SettingLinearLayout sll_vid_and_pid;//打印接口
    private SettingLinearLayout sll_print_length;//纸张宽度
    private SettingLinearLayout sll_port;
    private SettingLinearLayout sll_com;
    /**
     * Holds only the most recently opened dropdown, so the item click handler dismisses the popup
     * that produced the click.
     */
    private PopupWindow mOperationPW;
    /**
     * The selection being edited; it may be null when nothing is stored, and setBackText can
     * replace it with a fresh default bean.
     */
    private PosSettingBean.ModelBean mModelBean;
    private Button btSaveSetting;
    /**
     * Catalogue of models and their options parsed from pos.json; it is read here and passed to
     * EquipmentUtil, never written.
     */
    private PosSettingBean mPosSettingBean;
    /**
     * Parallel lists: index i of vipList and of pidList come from the same USB device, as decimal
     * strings.
     */
    private List<String> vipList = new ArrayList<>();
    private List<String> pidList = new ArrayList<>();

    @Override
    protected void initViews(View rootView) {
        btSaveSetting = (Button) rootView.findViewById(R.id.bt_save_equipment_model);
        sll_pos_model = (SettingLinearLayout) rootView.findViewById(R.id.sll_pos_model);
        sll_scale_model = (SettingLinearLayout) rootView.findViewById(R.id.sll_scale_model);
        sll_scale_type = (SettingLinearLayout) rootView.findViewById(R.id.sll_scale_type);
        sll_print_model = (SettingLinearLayout) rootView.findViewById(R.id.sll_print_model);
        sll_print_type = (SettingLinearLayout) rootView.findViewById(R.id.sll_print_type);
        sll_print_length = rootView.findViewById(R.id.sll_print_length);
        sll_port = rootView.findViewById(R.id.sll_port);
        sll_vid_and_pid = rootView.findViewById(R.id.sll_vid_and_pid);
        sll_com = rootView.findViewById(R.id.sll_com);
        rootView.findViewById(R.id.bt_back).setOnClickListener(this);

        // The USB id lists are filled before initData, so printer defaults and currency printer
        // ids computed later can use them.
        getVipAndPidList();
        initData();
        initListener();
    }

    /**
     * Snapshots the devices attached when the view is built; devices plugged in afterwards are not
     * seen until the fragment is rebuilt. The list order follows the HashMap key iteration, and
     * both lists are appended in the same loop step so they stay aligned.
     */
    private void getVipAndPidList() {
        UsbManager usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (String key : deviceList.keySet()) {
            UsbDevice usbDevice = deviceList.get(key);
            vipList.add(String.valueOf(usbDevice.getVendorId()));
            pidList.add(String.valueOf(usbDevice.getProductId()));
        }
    }


    public void initData() {
        String deviceJson = GetJsonDataUtil.getJson(getContext(), "pos.json");
        GsonUtils INSTANCE = GsonUtils.getInstance();
        mPosSettingBean = (PosSettingBean) INSTANCE.fromJson(deviceJson, new TypeToken<PosSettingBean>() {
        }.getType());
        mModelBean = EquipmentUtil.getModelBean();
        // With no stored model, the rows keep their layout text and visibility, and the save path
        // then logs and returns without persisting.
        if (mModelBean != null)
            setText();
    }

    //初始化布局显示的文本
    public void setText() {
        // Each row is hidden when its option list is null and otherwise shows the stored choice,
        // so the visible rows always match what the current model offers. A null option list is
        // the only test; an empty list still shows the row.
        if (mPosSettingBean.getModel_list_str() == null || mPosSettingBean.getModel_list_str().size() == 0) {
            sll_pos_model.setVisibility(View.GONE);
        } else {
            sll_pos_model.setMiddleText(mModelBean.getName());
            sll_pos_model.setVisibility(View.VISIBLE);
        }
        if (EquipmentUtil.getScaleStrList(mPosSettingBean, mModelBean) == null) {
            sll_scale_model.setVisibility(View.GONE);
        } else {
            sll_scale_model.setMiddleText(mModelBean.getSelect_scale());
            sll_scale_model.setVisibility(View.VISIBLE);
        }
        if (EquipmentUtil.getScaleTypeList(mPosSettingBean, mModelBean) == null) {
            sll_scale_type.setVisibility(View.GONE);
        } else {
            sll_scale_type.setMiddleText(mModelBean.getSelect_scale_type());
            sll_scale_type.setVisibility(View.VISIBLE);
        }
        if (EquipmentUtil.getScaleCOMList(mPosSettingBean, mModelBean) == null) {
            sll_com.setVisibility(View.GONE);
        } else {
            sll_com.setMiddleText(mModelBean.getSelect_com());
            sll_com.setVisibility(View.VISIBLE);
        }
        if (EquipmentUtil.getScalePortList(mPosSettingBean, mModelBean) == null) {
            sll_port.setVisibility(View.GONE);
        } else {
            sll_port.setMiddleText(mModelBean.getSelect_port());
            sll_port.setVisibility(View.VISIBLE);
        }
        if (EquipmentUtil.getPrintStrList(mPosSettingBean, mModelBean) == null) {
            sll_print_model.setVisibility(View.GONE);
        } else {
            sll_print_model.setMiddleText(mModelBean.getSelect_print());
            sll_print_model.setVisibility(View.VISIBLE);
        }
        if (EquipmentUtil.getPrintTypeList(mPosSettingBean, mModelBean) == null) {
            sll_print_type.setVisibility(View.GONE);
        } else {
            sll_print_type.setMiddleText(mModelBean.getSelect_print_type());
            sll_print_type.setVisibility(View.VISIBLE);
        }
        if (EquipmentUtil.getPrintLengthList(mPosSettingBean, mModelBean) == null) {
            sll_print_length.setVisibility(View.GONE);
        } else {
            sll_print_length.setMiddleText(mModelBean.getSelect_length());
            sll_print_length.setVisibility(View.VISIBLE);
        }
        if (EquipmentUtil.getPrintVidAndPidList(mPosSettingBean, mModelBean) == null) {
            // With no vid/pid option list, the row still appears for the currency printer once a
            // pid has been stored, so that choice stays visible and editable.
            if (mModelBean.getSelect_print().equals(getString(R.string.print_currency_print)) && mModelBean.getSelect_pid() != null) {//货币打印机
                sll_vid_and_pid.setMiddleText(EquipmentUtil.getVidAndPidText(mModelBean.getSelect_vid(), mModelBean.getSelect_pid()));
                sll_vid_and_pid.setVisibility(View.VISIBLE);
            } else {
                sll_vid_and_pid.setVisibility(View.GONE);
            }
        } else {
            sll_vid_and_pid.setMiddleText(EquipmentUtil.getVidAndPidText(mModelBean.getSelect_vid(), mModelBean.getSelect_pid()));
            sll_vid_and_pid.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        this.sll_pos_model.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentPop(sll_pos_model, mPosSettingBean.getModel_list_str());
            }
        });
        this.sll_scale_model.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentPop(sll_scale_model, EquipmentUtil.getScaleStrList(mPosSettingBean, mModelBean));
            }
        });
        this.sll_scale_type.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentPop(sll_scale_type, EquipmentUtil.getScaleTypeList(mPosSettingBean, mModelBean));
            }
        });
        this.sll_com.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentPop(sll_com, EquipmentUtil.getScaleCOMList(mPosSettingBean, mModelBean));
            }
        });
        this.sll_port.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentPop(sll_port, EquipmentUtil.getScalePortList(mPosSettingBean, mModelBean));
            }
        });
        this.sll_print_model.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentPop(sll_print_model, EquipmentUtil.getPrintStrList(mPosSettingBean, mModelBean));
            }
        });
        this.sll_print_type.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentPop(sll_print_type, EquipmentUtil.getPrintTypeList(mPosSettingBean, mModelBean));
            }
        });
        this.sll_print_length.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentPop(sll_print_length, EquipmentUtil.getPrintLengthList(mPosSettingBean, mModelBean));
            }
        });
        this.sll_vid_and_pid.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The currency printer's ids are filled from the attached USB devices before the
                // option list is read, and the dropdown opens only when that list is non-null.
                EquipmentUtil.setCurrencyPrint(mPosSettingBean, mModelBean, vipList, pidList);//设置当前货币打印机的pid和vid
                if (EquipmentUtil.getPrintVidAndPidList(mPosSettingBean, mModelBean) != null) {
                    showEquipmentPop(sll_vid_and_pid, EquipmentUtil.getPrintVidAndPidList(mPosSettingBean, mModelBean));
                }
            }
        });
        // The toast and finish run even when save returns early because mModelBean is null.
        onShortClick(this.btSaveSetting, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                save();
                ToastUtil.show(getContext(), "保存成功，请退出程序重新登录");
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pos_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Builds a fresh dropdown each time, anchored under the row and as wide as it. The list is
     * scaled by the app-wide screen width factor, and focusable set to true lets the popup take
     * touch and back key events. A tap writes the chosen string to the row through setBackText and
     * closes the popup.
     */
    public void showEquipmentPop(final SettingLinearLayout sll, final List<String> stringList) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(linearLayout, BaseApplication.mScreenWidthScale);

        ListView lvFunctionList = (ListView) linearLayout.findViewById(R.id.lv_enquipment_list);
        lvFunctionList.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.spinner_down, stringList));

        //点击选项
        lvFunctionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把选中的值显示到设置项
                setBackText(sll, stringList.get(position));
                mOperationPW.dismiss();
            }
        });
        mOperationPW = new PopupWindow(linearLayout, sll.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        mOperationPW.setFocusable(true);
        mOperationPW.setOutsideTouchable(false);
        // A non-null background is given together with the focus and outside-touch flags above.
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(sll, 0, 0);
    }

    /**
     * Rows are told apart by their left label, compared against string resources, so a label
     * change in the resources breaks this match. Only the pos, scale and printer model rows
     * rebuild mModelBean, and only when the pick differs from the current value. Every other row
     * only changes its displayed text until save. Example: picking a new pos model replaces the
     * whole bean with that model's defaults, and setText then shows or hides every row to match
     * it.
     */
    private void setBackText(SettingLinearLayout sll_, String s) {
        sll_.setMiddleText(s);
        if (sll_.getLeftText().equals(getString(R.string.setting_pos_model))) {
            if (mModelBean == null || !s.equals(mModelBean.getName())) {
                mModelBean = EquipmentUtil.getDefaultModelBean(mPosSettingBean, s);
                setText();
            }
        } else if (sll_.getLeftText().equals(getString(R.string.setting_scale_model))) {
            if (mModelBean == null || !s.equals(mModelBean.getSelect_scale())) {
                mModelBean = EquipmentUtil.getDefaultScaleModelBean(mPosSettingBean, mModelBean, s);
                setText();
            }
        } else if (sll_.getLeftText().equals(getString(R.string.setting_print_model))) {
            if (mModelBean == null || !s.equals(mModelBean.getSelect_print())) {
                // The USB id lists are passed so the new printer's vid and pid defaults can be
                // matched against the devices actually attached.
                mModelBean = EquipmentUtil.getDefaultPrintModelBean(mPosSettingBean, mModelBean, s, vipList, pidList);
                setText();
            }
        }
    }

    /**
     * Field order matters: each default helper receives mModelBean with the fields above it
     * already updated, for example the scale type default is computed after select_scale has been
     * written.
     */
    private void save() {
        if (mModelBean == null) {
            LogToFileUtils.getInstance().write("mModelBean == null");
            return;
        }
        if (sll_pos_model.getVisibility() == View.VISIBLE) {//硬件型号
            mModelBean.setName(sll_pos_model.getMiddleText());
            // The model type is taken from the catalogue by name rather than from the row, so it
            // stays consistent with the saved name.
            mModelBean.setModel_type(EquipmentUtil.getDefaultModel(mPosSettingBean, mModelBean.getName()));
        }
        if (sll_scale_model.getVisibility() == View.VISIBLE) {//电子秤型号
            mModelBean.setSelect_scale(sll_scale_model.getMiddleText());
        } else {
            mModelBean.setSelect_scale(EquipmentUtil.getDefaultScaleModel(mPosSettingBean, mModelBean));
        }
        if (sll_scale_type.getVisibility() == View.VISIBLE) {//电子秤类型
            mModelBean.setSelect_scale_type(sll_scale_type.getMiddleText());
        } else {
            mModelBean.setSelect_scale_type(EquipmentUtil.getDefaultScaleType(mPosSettingBean, mModelBean));
        }
        if (sll_com.getVisibility() == View.VISIBLE) {//电子秤串口
            mModelBean.setSelect_com(sll_com.getMiddleText());
        } else {
            mModelBean.setSelect_com(EquipmentUtil.getDefaultScaleCOM(mPosSettingBean, mModelBean));
        }
        if (sll_port.getVisibility() == View.VISIBLE) {//端口号
            mModelBean.setSelect_port(sll_port.getMiddleText());
        } else {
            mModelBean.setSelect_port(EquipmentUtil.getDefaultScalePort(mPosSettingBean, mModelBean));
        }
        if (sll_print_model.getVisibility() == View.VISIBLE) {
            mModelBean.setSelect_print(sll_print_model.getMiddleText());
        } else {
            mModelBean.setSelect_print(EquipmentUtil.getDefaultPrintModel(mPosSettingBean, mModelBean));
        }
        if (sll_print_type.getVisibility() == View.VISIBLE) {
            mModelBean.setSelect_print_type(sll_print_type.getMiddleText());
        } else {
            mModelBean.setSelect_print_type(EquipmentUtil.getDefaultPrintType(mPosSettingBean, mModelBean));
        }
        if (sll_print_length.getVisibility() == View.VISIBLE) {
            mModelBean.setSelect_length(sll_print_length.getMiddleText());
        } else {
            mModelBean.setSelect_length(EquipmentUtil.getDefaultPrintLength(mPosSettingBean, mModelBean));
        }
        if (sll_vid_and_pid.getVisibility() == View.VISIBLE) {
            // The row text is split on single spaces and must give exactly two tokens; the first
            // four characters of each token are dropped to leave the vid and the pid. Any other
            // shape leaves the stored vid and pid unchanged.
            String[] vidAndPid = sll_vid_and_pid.getMiddleText().split(" ");
            if (vidAndPid.length == 2) {
                mModelBean.setSelect_vid(vidAndPid[0].substring(4));
                mModelBean.setSelect_pid(vidAndPid[1].substring(4));
            }
        } else {
            mModelBean.setSelect_pid(EquipmentUtil.getDefaultPrintPid(mPosSettingBean, mModelBean));
            mModelBean.setSelect_vid(EquipmentUtil.getDefaultPrintVid(mPosSettingBean, mModelBean));
        }
        try {
            // The printer width command runs only when the width changes and the printer is one of
            // the two Neostra entries, and it runs before the new width is saved. Example: stored
            // 58 and selected "80" differ, so a Neostra printer gets setPrintWidth and then 80 is
            // saved.
            if (SettingDao.getPrintLength() != Integer.parseInt(mModelBean.getSelect_length())) {
                if ((ResUtil.getString(R.string.print_neostra_print)).equals(mModelBean.getSelect_print()) || (ResUtil.getString(R.string.print_neostra_print_D3_510)).equals(mModelBean.getSelect_print())) {
                    NeostraPrint.getInstance(BaseApplication.getInstance().getApplicationContext()).setPrintWidth();
                }
            }
            SettingDao.savePrintLength(Integer.parseInt(mModelBean.getSelect_length()));//设置软件打印纸张宽度
        } catch (Exception e) {
            toastShort("请检查打印纸宽度设置是否正常");
        }
        SPUtils.saveModelBean(mModelBean);
    }
}
