/*
 * Lets the user browse, upload, rename, delete and apply POS machine configuration templates,
 * listed in a spinner and loaded and saved through SystemConfigPre. initView asks the presenter
 * for the list. findPosMachineConfigSuccess fills two index-aligned lists and always appends a
 * placeholder whose number is -1 as the last entry, meaning "upload as new". Button clicks go
 * through onClick, which checks the selection, asks for confirmation through CommonDialog and
 * calls the presenter. savePosMachineConfigSuccess reports the outcome and reloads the list, and
 * currentSystemConfig is the shared selection that every action reads and changes.
 */
package com.norvador.pos.dialog.systemConfig;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.BaseDialog2;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.OrderMemoDialog;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemConfigLibDialog extends BaseDialog2 implements SystemConfigView {
    /**
     * Result codes passed to savePosMachineConfig and handed back to savePosMachineConfigSuccess;
     * TYPE_ERROR makes that callback skip the message and only reload the list.
     */
    public static final int TYPE_ERROR = -1;
    public static final int TYPE_SAVE = 0;
    public static final int TYPE_RENAME = 1;
    public static final int TYPE_DELETE = 2;

    protected AppCompatSpinner spConfigList;
    protected Button btUpload;
    protected Button btRename;
    protected Button btDelete;
    protected Button btApply;
    /**
     * Display names kept index-aligned with systemConfigList, so a spinner position picks the
     * matching template; the adapter wraps this same list object, so it is refilled in place,
     * never replaced.
     */
    private List<String> configNameList = new ArrayList<>();
    private List<SystemConfig> systemConfigList = new ArrayList<>();
    private SystemConfigPre pre;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Starts as an empty template, not null, but is set to null after each successful save, rename
     * or delete until the list reloads; the null checks in onClick cover that gap.
     */
    private SystemConfig currentSystemConfig = new SystemConfig();

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(800);
    }

    @Override
    protected int height() {
        return SizeUtils.getHeightByScale(800);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_system_config_lib;
    }

    @Override
    protected void initView() {
        // Not cancellable, so the dialog closes only through tv_dismiss.
        setCancelable(false);
        LogToFileUtils.getInstance().write("SystemConfigLibDialog initView");
        pre = new SystemConfigPre(this);
        pre.findPosMachineConfig();

        arrayAdapter = new SystemConfigAdapter(getContext(), android.R.layout.simple_spinner_item, configNameList);
        spConfigList.setAdapter(arrayAdapter);

        // Upload, rename and delete are enabled and recoloured only when the active branch number
        // is 99; for any other branch they keep the state the layout gives them.
        if (LibConfig.activeBranch.getBranch_num() == 99) {
            btUpload.setEnabled(true);
            btUpload.setTextColor(Color.BLACK);
            btRename.setEnabled(true);
            btRename.setTextColor(Color.BLACK);
            btDelete.setEnabled(true);
            btDelete.setTextColor(Color.WHITE);
        }

        spConfigList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores positions past the end of systemConfigList; selection is the only place,
                // besides a reload, that sets currentSystemConfig to a listed template.
                if (i < systemConfigList.size()) {
                    currentSystemConfig = systemConfigList.get(i);
                    LogToFileUtils.getInstance().write("SystemConfigLibDialog select currentSystemConfig=" + currentSystemConfig.getPos_machine_config_name());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_apply:
                // The last position is always the placeholder appended in
                // findPosMachineConfigSuccess, so it cannot be applied; with two saved templates
                // the spinner has three entries and position 2 is rejected.
                if (currentSystemConfig == null || spConfigList.getSelectedItemPosition() == systemConfigList.size() - 1) {
                    CustomToast.toastShort("请选择配置模板");
                    return;
                }

                LogToFileUtils.getInstance().write("SystemConfigLibDialog applyPosMachineConfig configNum=" + currentSystemConfig.getPos_machine_config_num());
                // Nothing is applied until the user confirms; applyConfig then still checks for
                // unhandled orders before changing anything.
                new CommonDialog.Builder(getContext())
                        .setImgRes(R.drawable.icon_question)
                        .setContent("应用配置模板[" + currentSystemConfig.getPos_machine_config_name() + "],需要重新启动程序,确定要应用吗")
                        .setSingle(false)
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                            @Override
                            public void leftClick() {
                                LogToFileUtils.getInstance().write("SystemConfigLibDialog applyConfig 选择取消");
                            }

                            @Override
                            public void rightClick() {
                                LogToFileUtils.getInstance().write("SystemConfigLibDialog applyConfig 确定应用");
                                applyConfig();
                            }
                        })
                        .create().show();
                break;

            case R.id.bt_delete:
                // Same placeholder check as apply, so deletion needs a saved template selected.
                if (currentSystemConfig == null || spConfigList.getSelectedItemPosition() == systemConfigList.size() - 1) {
                    CustomToast.toastShort("请选择配置模板");
                    return;
                }

                new CommonDialog.Builder(getContext())
                        .setImgRes(R.drawable.icon_question)
                        .setContent("确认删除配置模板[" + currentSystemConfig.getPos_machine_config_name() + "]吗")
                        .setSingle(false)
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                            @Override
                            public void leftClick() {
                                LogToFileUtils.getInstance().write("SystemConfigLibDialog deleteConfig 选择取消");
                            }

                            @Override
                            public void rightClick() {
                                LogToFileUtils.getInstance().write("SystemConfigLibDialog deletePosMachineConfig configNum=" + currentSystemConfig.getPos_machine_config_num());
                                pre.deletePosMachineConfig(currentSystemConfig.getPos_machine_config_num());
                            }
                        })
                        .create().show();
                break;

            case R.id.bt_rename:
                // Rename detects the placeholder by its number -1, or null once an upload has
                // started on it, not by position, and also rejects the null selection left after a
                // save.
                if (currentSystemConfig == null || currentSystemConfig.getPos_machine_config_num() == null
                        || currentSystemConfig.getPos_machine_config_num() == -1) {
                    CustomToast.toastShort("请选择配置模板");
                    return;
                }

                new OrderMemoDialog(getContext(), currentSystemConfig.getPos_machine_config_name(), "重命名", 50, new OrderMemoDialog.OnTextChange() {
                    @Override
                    public void onTextChange(String text) {
                        if (TextUtils.isEmpty(text)) {
                            CustomToast.toastShort("名称不能为空");
                            return;
                        }
                        LogToFileUtils.getInstance().write("SystemConfigLibDialog rename oldName=" + currentSystemConfig.getPos_machine_config_name() + "  newName=" + text);
                        // The new name is written into the selected object before saving; on
                        // TYPE_ERROR the list is reloaded from the presenter, which replaces this
                        // object.
                        currentSystemConfig.setPos_machine_config_name(text);
                        pre.savePosMachineConfig(currentSystemConfig, TYPE_RENAME);
                    }
                }).show();
                break;

            case R.id.bt_upload:
                // The size includes the placeholder, so uploading as new is blocked once 10
                // templates exist: 10 saved plus the placeholder gives 11, which exceeds 10, while
                // 9 saved gives 10 and passes. Overwriting a saved template is never blocked here.
                if (configNameList.size() > 10
                        && currentSystemConfig != null
                        && currentSystemConfig.getPos_machine_config_num() == -1) {
                    CustomToast.toastShort("配置模板最多存在10个,请删除再上传 或 选择模板覆盖");
                    LogToFileUtils.getInstance().write("当前模板已存在10个 onClick bt_upload");
                    return;
                }

                //上传最新配置
                SystemConfig.ConfigSettings configSettings = new SystemConfig.ConfigSettings();
                // configSettings is handed to SystemConfigUtils.getConfig to be filled with the
                // current settings, then serialised to JSON into the template below.
                SystemConfigUtils.getConfig(configSettings);

                //空模板重置配置模板名字
                if (currentSystemConfig != null && currentSystemConfig.getPos_machine_config_num() != null
                        && currentSystemConfig.getPos_machine_config_num() == -1) {
                    LogToFileUtils.getInstance().write("SystemConfigLibDialog 上传至空模板");
                    PosSettingBean.ModelBean modelBean = EquipmentUtil.getModelBean();
                    if (modelBean != null) {
                        currentSystemConfig.setPos_machine_config_name(modelBean.getName() + "_" + TimeUtil.getInstance().getCurrDateSelfType("yyyyMMddHHmmss"));
                    } else {
                        currentSystemConfig.setPos_machine_config_name("default" + "_" + TimeUtil.getInstance().getCurrDateSelfType("yyyyMMddHHmmss"));
                    }
                    currentSystemConfig.setPos_machine_config_num(null);
                }

                if (currentSystemConfig != null) {
                    // A non-null number means an existing template will be replaced, so the user
                    // confirms first; a new template with a null number is saved at once.
                    if (currentSystemConfig.getPos_machine_config_num() != null) {
                        new CommonDialog.Builder(getContext())
                                .setImgRes(R.drawable.icon_question)
                                .setContent("[上传]将覆盖[" + currentSystemConfig.getPos_machine_config_name() + "]是否上传")
                                .setSingle(false)
                                .setLeftText("取消")
                                .setRightText("确定")
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void leftClick() {
                                        LogToFileUtils.getInstance().write("SystemConfigLibDialog uploadPosMachineConfig 选择取消");
                                    }

                                    @Override
                                    public void rightClick() {
                                        LogToFileUtils.getInstance().write("SystemConfigLibDialog uploadPosMachineConfig 覆盖 configNum=" + currentSystemConfig.getPos_machine_config_num());
                                        currentSystemConfig.setPos_machine_config_settings(GsonUtils.getInstance().toJson(configSettings));
                                        pre.savePosMachineConfig(currentSystemConfig, TYPE_SAVE);
                                    }
                                })
                                .create().show();
                    } else {
                        LogToFileUtils.getInstance().write("SystemConfigLibDialog uploadPosMachineConfig 空上传");
                        currentSystemConfig.setPos_machine_config_settings(GsonUtils.getInstance().toJson(configSettings));
                        pre.savePosMachineConfig(currentSystemConfig, TYPE_SAVE);
                    }
                }
                break;

            case R.id.iv_select:
                // The image beside the spinner only opens its drop-down.
                spConfigList.performClick();
                break;

            case R.id.tv_dismiss:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void applyConfig() {
        // Looks up pending orders for the active branch and the current shift user; any remaining
        // order blocks the apply, since it ends by restarting the app or leaving the cash screen.
        List<PosOrder> list = OrderImpl.getInstance().getInitPosOrder(LibConfig.activeBranch.getSystem_book_code(), LibConfig.activeBranch.getBranch_num(), LibConfig.activeShiftTable.getShiftTableUserName());
        if (list != null && list.size() > 0) {
            CustomToast.toastShort("收银前台还有没有处理的订单，请及时处理");
            LogToFileUtils.getInstance().write("SystemConfigLibDialog applyConfig error=收银前台还有没有处理的订单");
            return;
        }

        // The returned flag decides, once the user confirms the message, between killing the
        // process and going back to LoginSecondActivity.
        boolean needRestart = SystemConfigUtils.applySystemConfig(currentSystemConfig);
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.dialog_success)
                .setContent("配置模板[" + currentSystemConfig.getPos_machine_config_name() + "]应用成功,重新启动后生效")
                .setSingle(true)
                .setRightText("确定")
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        if (needRestart) {
                            //杀死进程
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        } else {
                            // Without a full restart, cash-screen operations are torn down first,
                            // then LoginSecondActivity is started and this activity finished.
                            if (Constant.cashFragmentInstance != null) {
                                Constant.cashFragmentInstance.destroyOperatory();
                            }
                            //返回二级界面
                            getActivity().startActivity(new Intent(getActivity(), LoginSecondActivity.class));
                            getActivity().finish();
                        }
                    }
                })
                .create().show();
    }

    @Override
    public void findPosMachineConfigSuccess(List<SystemConfig> list) {
        // The presenter's reply can arrive after the dialog has left the screen; the views are
        // gone then, so the result is dropped.
        if (isDetached() || !isAdded() || getView() == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        LogToFileUtils.getInstance().write("SystemConfigLibDialog findPosMachineConfigSuccess configListSize=" + list.size());
        // The placeholder has number -1 and empty settings and is always last, which the position
        // checks in onClick rely on; a null or empty result leaves it as the only entry.
        SystemConfig systemConfig = new SystemConfig();
        systemConfig.setPos_machine_config_name("空");
        systemConfig.setPos_machine_config_num(-1);
        systemConfig.setPos_machine_config_settings("");
        list.add(systemConfig); //最后一条为空模板
        systemConfigList.clear();
        systemConfigList.addAll(list);
        configNameList.clear();
        for (SystemConfig bean : systemConfigList) {
            configNameList.add(bean.getPos_machine_config_name());
        }
        // Index 0 always exists because of the placeholder, so every reload resets the selection
        // to the first entry.
        currentSystemConfig = systemConfigList.get(0);
        arrayAdapter.notifyDataSetChanged();
        spConfigList.setSelection(0);
    }

    @Override
    public void savePosMachineConfigSuccess(int type) {
        if (type == SystemConfigLibDialog.TYPE_ERROR) {
            pre.findPosMachineConfig();
            return;
        }
        // Stays empty for any type other than the three handled below.
        String msg = "";
        switch (type) {
            case SystemConfigLibDialog.TYPE_SAVE:
                // The messages read currentSystemConfig here, before it is cleared at the end of
                // this method.
                msg = "保存配置模板[" + currentSystemConfig.getPos_machine_config_name() + "]成功";
                break;

            case SystemConfigLibDialog.TYPE_RENAME:
                msg = "模板[" + currentSystemConfig.getPos_machine_config_name() + "]命名成功";
                break;

            case SystemConfigLibDialog.TYPE_DELETE:
                msg = "删除配置模板[" + currentSystemConfig.getPos_machine_config_name() + "]成功";
                break;
        }
        new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.dialog_success)
                .setContent(msg)
                .setSingle(true)
                .setRightText("确定")
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        // The list is reloaded only once the user confirms the message, which also
                        // sets a fresh currentSystemConfig.
                        pre.findPosMachineConfig();
                    }
                })
                .create().show();
        // Until that reload the null selection makes apply, delete and rename show the
        // choose-a-template toast, and upload skips both save branches.
        currentSystemConfig = null; //保存成功 设置为空
    }
}
