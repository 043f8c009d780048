/*
 * Settings screen for an AI product-recognition feature that loads stored settings from UserDao
 * into the views, tracks every edit through the shared `change` flag that enables the save button,
 * and writes the values back in saveChange. Activation is a chain: activationAI asks the presenter
 * for a serial number, getSerialNumResponse binds the WmSDK service if LibConfig says it is not
 * bound, and initPos initializes the SDK and binds the POS. SDK results arrive on binder callback
 * threads and are posted as AIHandler messages, so activationSuccess and the error toasts run on
 * the thread that built the handler. Import and export of learned data follow the same
 * callback-to-handler path. Static flags in Constant and LibConfig (AI_WM_STATUS,
 * AI_WM_IS_OVER_DATE, IS_BIND_SERVICE, activePosMachine) are shared with other code and decide
 * which buttons are allowed to act.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.SelectActivationCodeDialog;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.utils.AIRecognitionUtil;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.wmdigit.wmaidl.IOnBindPosCallback;
import com.wmdigit.wmaidl.IOnDataOperate;
import com.wmdigit.wmpos.WmSDK;
import com.wmdigit.wmpos.bean.ScaleBitmap;
import com.wmdigit.wmpos.listener.IOnWmServiceConListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides handling clicks, acts as the presenter's view: pre calls back into checkCodeResponse,
 * activationResponse, getSerialNumResponse, findUnBindByBranchResponse, syncGoodsImageResult and
 * the loading-dialog methods.
 */
public class AIRecognitionFragment extends BaseFragment2 implements AIRecognitionView {

    /** 导出成功 */
    public static final int EXPORT_SUCCESS = 10;
    /** 导出失败 */
    public static final int EXPORT_FAIL = 11;
    /** 导入成功 */
    public static final int IMPORT_SUCCESS = 20;
    /** 导入失败 */
    public static final int IMPORT_FAIL = 21;

    /**
     * Message `what` codes for activation results, kept apart from the 10/11/20/21 import and
     * export codes so one AIHandler can route them all. onConnectFailed posts a literal 0, which
     * relies on ACTIVATION_FAIL being 0; arg1 is then also 0, so the user sees "[0]激活失败".
     */
    private static final int ACTIVATION_SUCCESS = 1;
    private static final int ACTIVATION_FAIL = 0;

    /**
     * Codes that arrive as arg1 of an ACTIVATION_FAIL message; AIHandler gives these two their own
     * texts and any other code the generic failure text.
     */
    public final static int ERROR_ACTIVATION_CODE = 65017;
    public final static int ERROR_POS_BIND_OTHER_CODE = 65006;

    /**
     * importAiLearnResult checks that this file exists before asking the SDK to import; the export
     * success dialog repeats the same path in its own literal text, so both have to be changed
     * together.
     */
    public static final String AI_RESULT_PATH = "/sdcard/database/ExportWmAceKG.db";

    /**
     * Placeholder labels shown when nothing is stored; checkInput and setCameraId compare the view
     * text against them to tell "not chosen" from a real choice.
     */
    private final String DEFAULT_AI_TYPE = "请选择类型";
    private final String DEFAULT_AI_CAMERA = "请选择摄像头";
    /**
     * Option lists for the two dropdowns, both rebuilt in initViews; cameraList holds display
     * labels such as "CAMERA_0", not raw camera ids.
     */
    private List<String> nameList = new ArrayList<>();
    private List<String> cameraList = new ArrayList<>();
    private PopupWindow mOperationPW;
    /**
     * True once anything differs from what was last saved. checkChange uses it to enable the save
     * button, activationAI refuses to run while it is set, and only saveChange clears it.
     */
    private boolean change = false;
    /**
     * Makes sure the text watchers are attached only once, on the first refreshUi(true); without
     * it each refresh would add another listener to the same fields.
     */
    private boolean INIT = false;

    private Loading mLoading;
    /** AI启用 */
    ImageView ivAI;
    /** 设备类型 */
    TextView aiType;
    LinearLayout llAiType;
    /** 激活码 */
    EditText etActivationCode;
    /** 重量设置 */
    EditText recognitionWeight, reRecognitionWeight;
    /** 摄影头 */
    TextView tvCamera;
    LinearLayout llCamera;
    /** 有效期 */
    TextView termOfValidity;
    /** 设置图像范围 */
    TextView tvSetPictureRange;
    TextView tvBound;
    /** 获取激活码 */
    TextView tvGetActivationCode;
    /** 保存 */
    TextView tvSave;
    /** 是否直接显示图片 */
    CheckBox cbShowPicture, cbAliShowPicture;
    /** 图片显示 */
    ImageView ivAiRawPicture;
    /** 设置图像范围提示 */
    TextView tvAiPictureHint;

    ConstraintLayout clWm, clAli;

    private AIRecognitionPre pre;
    /**
     * Static with a weak reference so queued messages do not keep a destroyed fragment alive.
     * Built in initViews, it handles messages on that thread's looper, which lets binder-thread
     * callbacks update the UI through it.
     */
    private static class AIHandler extends Handler {

        private final WeakReference<AIRecognitionFragment> fragmentWeakReference;
        public AIHandler(AIRecognitionFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // May be null once the fragment has been collected; the activation branches check for
            // that, and the import/export toasts do not need the fragment at all.
            AIRecognitionFragment fragment = fragmentWeakReference.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case ACTIVATION_SUCCESS: {
                    if (fragment != null) {
                        fragment.activationSuccess();
                    }
                    break;
                }
                case ACTIVATION_FAIL: {
                    if (fragment != null) {
                        String error;
                        // arg1 carries the SDK's numeric result code, which is shown in brackets
                        // at the front of the message.
                        switch (msg.arg1) {
                            case AIRecognitionFragment.ERROR_ACTIVATION_CODE:
                                error = "[" + msg.arg1 + "]请先在后台解绑AI激活码，再重新激活";
                                break;
                            case ERROR_POS_BIND_OTHER_CODE:
                                error = "[" + msg.arg1 + "]此机器已绑定其他激活码，请先在后台解绑，再重新激活";
                                break;
                            default:
                                error = "[" + msg.arg1 + "]激活失败";
                                break;
                        }
                        fragment.activationFail(error);
                    }
                    break;
                }
                case AIRecognitionFragment.EXPORT_SUCCESS: {
                    // Like the activation branches, the dialog is shown only while the fragment is
                    // still referenced and attached to a context.
                    if (fragment != null && fragment.getContext() != null) {
                        new CommonDialog.Builder(fragment.getContext())
                                .setTitle("温馨提示")
                                .setContent("导出成功, 请检查[/sdcard/database/ExportWmAceKG.db]是否存在")
                                .setImgRes(R.drawable.dialog_success)
                                .setSingle(true)
                                .create().show();
                    }
                    break;
                }
                case AIRecognitionFragment.EXPORT_FAIL: {
                    CustomToast.toastShort("[" + msg.arg1 + "]导出失败");
                    break;
                }
                case AIRecognitionFragment.IMPORT_SUCCESS: {
                    CustomToast.toastShort("导入成功");
                    break;
                }
                case AIRecognitionFragment.IMPORT_FAIL: {
                    CustomToast.toastShort("[" + msg.arg1 + "]导入失败");
                    break;
                }
            }
        }
    }
    private AIHandler handler;

    /**
     * Runs on the handler thread after bindSuccess: it records the activation, reports the code to
     * the presenter and starts the SDK server. The "restart" suffix depends on AI_WM_STATUS at the
     * moment the message is handled. refreshUi(true) then locks the code field, because the stored
     * status is now true and the over-date flag has just been cleared.
     */
    private void activationSuccess() {
        UserDao.setAIWMActivationStatus(true);
        pre.activationByCode(UserDao.getAIActivationCode());
        CustomToast.toastShort("激活成功" + (Constant.AI_WM_STATUS ? ", 重启应用后生效" : ""));
        Constant.AI_WM_IS_OVER_DATE = false;
        WmSDK.getInstance().startServer();
        refreshUi(true);
    }

    private void activationFail(String status) {
        CustomToast.toastShort(status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_recognition;
    }

    @Override
    protected void initViews(View v) {
        // The presenter must exist before the activation check below and before any click, since
        // those paths all call through pre.
        pre = new AIRecognitionPre(this);
        nameList.clear();
        // The first type string is always offered. A stored type that differs from it becomes a
        // second option; with nothing stored, or the same string stored, the list has a single
        // entry.
        if (!TextUtils.isEmpty(UserDao.getAIType()) && !"AI 乐檬".equals(UserDao.getAIType())) {
            nameList.add("AI 乐檬");
            nameList.add(UserDao.getAIType());
        }else {
            nameList.add("AI 乐檬");
        }
        handler = new AIHandler(this);
        // One label per camera index: with two cameras the list is "CAMERA_0", "CAMERA_1".
        // setCameraId later strips the prefix and parses the index back to an int. A
        // CameraAccessException leaves the list empty or partly filled.
        CameraManager cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            cameraList.clear();
            if (cameraManager != null) {
                for (int i = 0; i < cameraManager.getCameraIdList().length; i++) {
                    cameraList.add("CAMERA_" + i);
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        refreshUi(UserDao.isAIEnable());

        // The stored code is checked again only when this AI is enabled and the SDK is already
        // running; the answer comes back in checkCodeResponse.
        if (UserDao.isWMAiEnable() && Constant.AI_WM_STATUS) {
            pre.checkActivationCode(UserDao.getAIActivationCode());
        }

        // refreshUi just ran before the watchers or checkbox listeners could count its
        // setText/setChecked calls, so the screen starts out unchanged. checkChange is not called
        // here, so the save button starts with whatever look the layout gives it.
        change = false;

        // Both checkboxes compare against the same stored preference, so only a real difference
        // marks a change. Ticking a box back to its stored value does not clear `change`.
        // refreshUi later sets them to the stored value, which fires no change.
        cbShowPicture.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b != UserDao.getAIRecognitionResultShowPicture()) {
                change = true;
                checkChange();
            }
        });
        cbAliShowPicture.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b != UserDao.getAIRecognitionResultShowPicture()) {
                change = true;
                checkChange();
            }
        });

    }

    /**
     * While the AI toggle is off, only the toggle and save clicks get through. The "enable first"
     * branches use break and still reach checkChange at the end, while the "activate and restart"
     * branches return before it.
     */
    public void onClick(View v) {
        if (!ivAI.isSelected() && v.getId() != R.id.iv_ai && v.getId() != R.id.tv_save) {
            CustomToast.toastShort("请先开启AI");
            return;
        }
        switch (v.getId()) {
            //AI启用
            case R.id.iv_ai:
                // Toggling redraws the form and always marks a change, even when the user toggles
                // back to the stored state.
                ivAI.setSelected(!ivAI.isSelected());
                refreshUi(ivAI.isSelected());
                change = true;
                break;
            // 设备类型
            case R.id.imageView:
            case R.id.ai_equipment_type_content:
                showPop(llAiType, aiType, nameList);
                break;
            // 摄影头
            case R.id.ai_camera_content:
            case R.id.imageView2:
                showPop(llCamera, tvCamera, cameraList);
                break;
            // Cropping goes straight to the SDK, so it needs this AI stored as enabled and the SDK
            // running (AI_WM_STATUS); otherwise it only shows a hint toast.
            case R.id.tv_set_picture_range:
                if (!UserDao.isWMAiEnable()) {
                    CustomToast.toastShort("请先开启AI 乐檬");
                    break;
                }
                if (!Constant.AI_WM_STATUS) {
                    CustomToast.toastShort("请先激活并重启程序");
                    return;
                }
                WmSDK.getInstance().cropCameraBitmap();
                break;
            case R.id.tv_get_activation_code:
                // The presenter's answer comes back in findUnBindByBranchResponse, which offers
                // the codes in a picker dialog.
                pre.findUnBindByBranch();
                break;
            case R.id.ai_activation_code_bound:
                // Uses the stored activation code, not the field text; see activationAI.
                activationAI();
                break;
            case R.id.tv_ai_learn_result_export:
                if (!UserDao.isWMAiEnable()) {
                    CustomToast.toastShort("请先开启AI 乐檬");
                    break;
                }
                if (!Constant.AI_WM_STATUS) {
                    CustomToast.toastShort("请先激活并重启程序");
                    return;
                }
                exportAiLearnResult();
                break;
            case R.id.tv_ai_learn_result_import:
                if (!UserDao.isWMAiEnable()) {
                    CustomToast.toastShort("请先开启AI 乐檬");
                    break;
                }
                if (!Constant.AI_WM_STATUS) {
                    CustomToast.toastShort("请先激活并重启程序");
                    return;
                }
                importAiLearnResult();
                break;
            case R.id.ai_sync_goods_picture:
            case R.id.ali_sync_goods_picture:
                // Both panels share one sync action; the result comes back through
                // syncGoodsImageResult.
                pre.syncGoodsPictures();
                break;
            case R.id.tv_save:
                //保存
                saveChange();
                break;
            default:
        }
        checkChange();
    }

    /**
     * Reads the file at AI_RESULT_PATH. If it is missing, a dialog names the path and the SDK is
     * never called. The SDK callbacks run on a binder thread, so they only post IMPORT_SUCCESS or
     * IMPORT_FAIL (with the SDK code in arg1) to the handler.
     */
    private void importAiLearnResult() {
        File file = new File(AI_RESULT_PATH);
        if (!file.exists()) {
            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent("未找到文件, 请检查[" + AI_RESULT_PATH + "]文件是否存在")
                    .setImgRes(R.drawable.icon_worn)
                    .setSingle(true)
                    .create().show();
            return;
        }

        WmSDK.getInstance().importData(false, new IOnDataOperate.Stub() {
            @Override
            public void onSuccess() throws RemoteException {
                handler.sendEmptyMessage(AIRecognitionFragment.IMPORT_SUCCESS);
            }

            @Override
            public void onFail(int i) throws RemoteException {
                Message message = Message.obtain();
                message.what = AIRecognitionFragment.IMPORT_FAIL;
                message.arg1 = i;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Needs no file check; success and failure, with the SDK code in arg1, are posted to the
     * handler in the same way as for import.
     */
    private void exportAiLearnResult() {
        WmSDK.getInstance().exportData(new IOnDataOperate.Stub() {
            @Override
            public void onSuccess() throws RemoteException {
                handler.sendEmptyMessage(AIRecognitionFragment.EXPORT_SUCCESS);
            }

            @Override
            public void onFail(int i) throws RemoteException {
                Message message = Message.obtain();
                message.what = AIRecognitionFragment.EXPORT_FAIL;
                message.arg1 = i;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview is refreshed only when the SDK is running and the scale has been calibrated.
        // If it has not, the event is logged and the old image and hint stay on screen.
        if (UserDao.isWMAiEnable() && Constant.AI_WM_STATUS) {
            boolean scaleSetting = WmSDK.getInstance().getScaleSetting();
            if (!scaleSetting) {
                LogToFileUtils.getInstance().write("元芒秤盘未标定 getScaleSetting false");
                return;
            }
            ScaleBitmap scaleBitmap = WmSDK.getInstance().getScaleBitmap(true);
            if (scaleBitmap == null) {
                CustomToast.toastShort("获取图片失败, 请确认摄像头状态");
            } else {
                // The cropped part of the scale image replaces the placeholder, and the hint text
                // is hidden once an image is shown.
                Glide.with(getContext())
                        .load(scaleBitmap.getCrop())
                        .into(ivAiRawPicture);
                tvAiPictureHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any loading dialog still showing is closed first so only one is on screen. The new one is
     * tied to AppManager's current activity, not necessarily the activity this fragment belongs
     * to.
     */
    @Override
    public Dialog showLoadingDialog() {
        if (mLoading != null && mLoading.isShowing())
            mLoading.dismiss();

        mLoading = new Loading(AppManager.getInstance().currentActivity());
        mLoading.show();
        return mLoading;
    }

    @Override
    public void dismissLoadingDialog() {
        // When the fragment has no activity it returns at once and keeps mLoading; otherwise the
        // reference is cleared only after a successful dismiss.
        if (getActivity() == null) {
            return;
        }
        if (mLoading != null && mLoading.isShowing())
            try {
                mLoading.dismiss();
                mLoading = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Copies stored values into the form only when enable is true, but always updates the lock
     * state of the activation controls and the panel visibility. The guard skips all of this once
     * the view is gone, because async callbacks such as activationSuccess can arrive after the
     * view is destroyed.
     */
    private void refreshUi(boolean enable) {
        if (isDetached() || !isAdded() || getView() == null) {
            //页面可能被销毁了 导致获取不到资源
            return;
        }
        ivAI.setSelected(enable);
        if (enable) {
            aiType.setText(TextUtils.isEmpty(UserDao.getAIType()) ? DEFAULT_AI_TYPE : UserDao.getAIType());
            // Rebuilds the display label from the stored index, so a stored "1" shows as
            // "CAMERA_1" and matches the cameraList entry.
            tvCamera.setText(TextUtils.isEmpty(UserDao.getAICamera()) ? DEFAULT_AI_CAMERA : "CAMERA_" + UserDao.getAICamera());

            // Text is set only when it differs: once the watchers are attached, every setText
            // would fire them and mark the form as changed.
            if (!recognitionWeight.getText().toString().equals(UserDao.getAIRecognitionWeight())) {
                recognitionWeight.setText(UserDao.getAIRecognitionWeight());
            }
            if (!reRecognitionWeight.getText().toString().equals(UserDao.getAIReRecognitionWeight())) {
                reRecognitionWeight.setText(UserDao.getAIReRecognitionWeight());
            }

            if (!etActivationCode.getText().toString().equals(UserDao.getAIActivationCode())) {
                etActivationCode.setText(TextUtils.isEmpty(UserDao.getAIActivationCode()) ? "" : UserDao.getAIActivationCode());
            }

            // An editable, empty code field is filled from the code recorded on the active POS
            // machine. On later refreshes this setText goes through the watcher and does mark a
            // change.
            if (etActivationCode.isEnabled() && TextUtils.isEmpty(etActivationCode.getText().toString())
                                && !TextUtils.isEmpty(LibConfig.activePosMachine.getAi_no())) {
                etActivationCode.setText(LibConfig.activePosMachine.getAi_no());
            }

            termOfValidity.setText(UserDao.getAITermOfValidity());

            cbShowPicture.setChecked(UserDao.getAIRecognitionResultShowPicture());
            cbAliShowPicture.setChecked(UserDao.getAIRecognitionResultShowPicture());

            if (!INIT) {
                etActivationCode.addTextChangedListener(watcher);
                recognitionWeight.addTextChangedListener(watcher);
                reRecognitionWeight.addTextChangedListener(watcher);
                INIT = true;
            }
        }

        // Code entry and "get code" are locked only while this AI is enabled, marked as activated
        // and not flagged as expired. Clearing any one of these, for example through the
        // AI_Not_Active path in checkCodeResponse, unlocks them again.
        if (UserDao.isWMAiEnable() && UserDao.getAIWMActivationStatus() && !Constant.AI_WM_IS_OVER_DATE) {
            etActivationCode.setEnabled(false);
            tvGetActivationCode.setEnabled(false);
            tvGetActivationCode.setBackgroundColor(Color.parseColor("#D4D4D4"));
        } else {
            etActivationCode.setEnabled(true);
            tvGetActivationCode.setEnabled(true);
            tvGetActivationCode.setBackgroundColor(Color.parseColor("#4B9573"));
        }

        // Panel choice follows the displayed type text. If the text matches neither type, such as
        // the placeholder, visibility is left as it was.
        if (enable) {
            if ("AI 乐檬".equals(aiType.getText().toString())) {
                clWm.setVisibility(View.VISIBLE);
                clAli.setVisibility(View.GONE);
            } else if ("AI 支付宝".equals(aiType.getText().toString())) {
                clWm.setVisibility(View.GONE);
                clAli.setVisibility(View.VISIBLE);
            }
        } else {
            clWm.setVisibility(View.GONE);
            clAli.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the list as a dropdown under relativeView with the anchor's width. A pick writes into
     * selectText, marks a change and re-evaluates the panels from aiType, even when the list was
     * the camera list. The nameList parameter hides the field of the same name, and each call
     * replaces mOperationPW.
     */
    public void showPop(View relativeView, TextView selectText, List<String> nameList) {
        LinearLayout popu_gone = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(popu_gone, BaseApplication.mScreenWidthScale);
        ListView lv_enquipment_list = (ListView) popu_gone.findViewById(R.id.lv_enquipment_list);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_setting_cashier_mode_text, nameList);
        lv_enquipment_list.setAdapter(arrayAdapter);

        lv_enquipment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectText.setText(nameList.get(position));
                change = true;
                checkChange();
                if ("AI 乐檬".equals(aiType.getText().toString())) {
                    clWm.setVisibility(View.VISIBLE);
                    clAli.setVisibility(View.GONE);
                } else if ("AI 支付宝".equals(aiType.getText().toString())) {
                    clWm.setVisibility(View.GONE);
                    clAli.setVisibility(View.VISIBLE);
                }
                mOperationPW.dismiss();
            }
        });

        mOperationPW = new PopupWindow(popu_gone, relativeView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mOperationPW.setFocusable(true);
        // Gives the focusable popup a non-null background, which PopupWindow uses for dismissing
        // on outside touches.
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(relativeView, 0, 0);
    }

    /**
     * Needs saved state because the code passed on is the stored one: an edited but unsaved code
     * would be ignored. It also needs the stored enable flag for this AI. The presenter answers in
     * getSerialNumResponse.
     */
    private void activationAI() {
        if (change) {
            CustomToast.toastShort("请先保存");
            return;
        }
        if (!UserDao.isWMAiEnable()) {
            CustomToast.toastShort("请先开启AI 乐檬");
            return;
        }
        if (TextUtils.isEmpty(UserDao.getAIActivationCode())) {
            CustomToast.toastShort("设备激活码不能为空");
            return;
        }
        pre.getAiSerialNum(UserDao.getAIActivationCode());

    }

    /** 保存 */
    private void saveChange() {
        // Writes only when `change` is set, but the event post, the success toast and the reset of
        // `change` always run. needRestart is true only when the saved enable state flips, and the
        // restart hint is shown only while the SDK is running.
        boolean needRestart = false;
        if (change) {

            if (ivAI.isSelected()) {
                String error;
                // checkInput returns bracketed labels joined together. For the clWm type with an
                // empty code and no camera, the toast reads "[激活码][摄像头]需要选择或输入"; an empty result
                // means every field is filled.
                if (!TextUtils.isEmpty((error = checkInput()))) {
                    CustomToast.toastShort(error + "需要选择或输入");
                    return;
                }
                // For the clWm type, saving stops if the service package the SDK talks to is
                // missing, so the setting is never stored as enabled without it.
                if ("AI 乐檬".equals(aiType.getText().toString()) && !AIRecognitionUtil.checkAppInstalled(getContext(), "com.wmdigit.wmaidl")) {
                    CustomToast.toastShort("服务组件未安装, 无法开启AI 乐檬");
                    return;
                }

                needRestart = UserDao.isAIEnable() != ivAI.isSelected();//判断否需要重启
                UserDao.setAIState(ivAI.isSelected()); //ai状态
                UserDao.setAIType(aiType.getText().toString());
                if ("AI 乐檬".equals(aiType.getText().toString())) {
                    // The show-picture preference is taken from the checkbox on whichever panel
                    // belongs to the chosen type.
                    UserDao.setAIRecognitionResultShowPicture(cbShowPicture.isChecked());
                } else if ("AI 支付宝".equals(aiType.getText().toString())) {
                    UserDao.setAIRecognitionResultShowPicture(cbAliShowPicture.isChecked());
                }
                if ("AI 乐檬".equals(aiType.getText().toString())) {
                    UserDao.setAIActivationCode(etActivationCode.getText().toString());
                    String recognition = recognitionWeight.getText().toString();
                    String reRecognition = reRecognitionWeight.getText().toString();
                    // The weights are stored as typed and kept in Constant divided by 1000, so
                    // "500" is saved as "500" and becomes 0.5 in memory.
                    Constant.AI_RECOGNITION_WEIGHT = Double.parseDouble(recognition) / 1000;
                    Constant.AI_RE_RECOGNITION_WEIGHT = Double.parseDouble(reRecognition) / 1000;
                    UserDao.setAIRecognitionWeight(recognition);
                    UserDao.setAIReRecognitionWeight(reRecognition);
                    // Camera, then machine record: savePosMachine reads the type and code just
                    // written to UserDao, so these writes must come first.
                    setCameraId();
                }
                savePosMachine();
            } else {
                // Turning the AI off stores only the enable flag; the other stored values stay as
                // they were.
                needRestart = UserDao.isAIEnable() != ivAI.isSelected();
                UserDao.setAIState(ivAI.isSelected()); //ai状态
            }

        }
        AdjustGoodsModel adjustGoodsModel = new AdjustGoodsModel();
        // Tells EventBus subscribers elsewhere that the settings may have changed.
        EventBus.getDefault().post(adjustGoodsModel);
        CustomToast.toastShort("保存成功" + (needRestart && Constant.AI_WM_STATUS? ", 重启应用后生效" : ""));
        change = false;
    }

    /**
     * Looks up this machine's record by book code, branch and MAC address. Only the clWm type
     * records an activation code; the clAli type records a version with an empty code, and any
     * other type clears both. The saved record becomes LibConfig.activePosMachine, which refreshUi
     * reads to prefill the code field.
     */
    private void savePosMachine() {
        PosMachine posMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMacEth0);
        if (posMachine != null) {
            String aiVersion = "";
            String aiNum = "";
            if ("AI 乐檬".equals(UserDao.getAIType())) {
                aiNum = UserDao.getAIActivationCode();
                aiVersion = "1.1.003";
            } else if ("AI 支付宝".equals(UserDao.getAIType())) {
                aiVersion = "202209012055";
            }
            //保存激活版本和激活码
            posMachine.setAi_version(aiVersion);
            posMachine.setAi_no(aiNum);
            PosMachineImpl.getInstance().savePosMachine(posMachine);
            LibConfig.activePosMachine = posMachine;
        }
    }

    /**
     * Returns "" when the AI toggle is off or nothing is missing. The code, weight and camera
     * checks apply only to the clWm type.
     */
    private String checkInput() {
        String error = "";
        if (ivAI.isSelected()) {
            if (DEFAULT_AI_TYPE.equals(aiType.getText().toString()))
                error += "[设备类型]";
            if ("AI 乐檬".equals(aiType.getText().toString())) {
                if (TextUtils.isEmpty(etActivationCode.getText().toString())) {
                    error += "[激活码]";
                }
                if (TextUtils.isEmpty(recognitionWeight.getText().toString()) || TextUtils.isEmpty(reRecognitionWeight.getText().toString()))
                    error += "[重量设置]";
                if (DEFAULT_AI_CAMERA.equals(tvCamera.getText().toString()))
                    error += "[摄像头]";
            }
        }
        return error;
    }

    /**
     * Only the first edit after a save flips `change`; later keystrokes do nothing, because the
     * flag is already set.
     */
    private TextWatcher watcher = new MyTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!change) {
                change = true;
                checkChange();
            }
        }
    };

    /**
     * Does nothing for the placeholder or an unchanged camera. Otherwise "CAMERA_2" is stored as
     * "2", and the SDK is switched at once only while it is running; if not, bindSuccess applies
     * the stored id later.
     */
    private void setCameraId() {
        if (DEFAULT_AI_CAMERA.equals(tvCamera.getText().toString()))
            return;
        if (tvCamera.getText().toString().equals("CAMERA_" + UserDao.getAICamera())) {
            return;
        }
        String cameraId = tvCamera.getText().toString().replace("CAMERA_", "");
        UserDao.setAICamera(cameraId);
        if (UserDao.isWMAiEnable() && Constant.AI_WM_STATUS) {
            WmSDK.getInstance().setCameraId(Integer.parseInt(cameraId));
        }
    }

    /**
     * The only place that styles and enables the save button, so every path that sets or clears
     * `change` must call it.
     */
    private void checkChange() {
        if (change) {
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
            tvSave.setClickable(true);
        } else {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
        }
    }

    /**
     * A successful answer has three comma-separated fields, "SUCCESS,<sn>,<validity>", which are
     * stored and shown, with the expiry flag recomputed. Three fields without SUCCESS, or any
     * other text, are ignored. "AI_Not_Active" clears the stored serial and validity and flags the
     * activation as expired, so the following refreshUi(true) unlocks code entry.
     */
    @Override
    public void checkCodeResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String[] responseCode = result.split(",");
        if (responseCode.length == 3) {
            if ("SUCCESS".equals(responseCode[0])) {
                UserDao.setAIWMSN(responseCode[1]);
                UserDao.setAITermOfValidity(responseCode[2]);
                if (termOfValidity != null) {
                    termOfValidity.setText(responseCode[2]);
                }
                Constant.AI_WM_IS_OVER_DATE = AIRecognitionUtil.checkIsOverDate(responseCode[2]);
            }
        } else if ("AI_Not_Active".equals(result)) {
            Constant.AI_WM_IS_OVER_DATE = true;
            UserDao.setAIWMSN("");
            UserDao.setAITermOfValidity("");
            if (termOfValidity != null) {
                termOfValidity.setText("");
            }
            refreshUi(true);
        }
    }

    /**
     * Same three-field format as checkCodeResponse. An already expired validity stops everything
     * before anything is stored. Error answers are matched by prefix ("SN_Not_Exist" does not
     * start with "Not_Exist", so the order is harmless), and unknown answers are dropped silently.
     */
    @Override
    public void activationResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            CustomToast.toastShort("乐檬AI序列号错误，请重试！");
        } else {
            String[] activationRes = result.split(",");
            if (activationRes.length == 3) {
                if ("SUCCESS".equals(activationRes[0])) {
                    String validDate = activationRes[2];
                    if (AIRecognitionUtil.checkIsOverDate(validDate)) {
                        CustomToast.toastShort("AI 乐檬序列号已过有效期, 无法激活!");
                        return;
                    }
                    UserDao.setAIWMSN(activationRes[1]);
                    UserDao.setAITermOfValidity(activationRes[2]);
                    termOfValidity.setText(activationRes[2]);
                    savePosMachine();
                }
            } else if (result.startsWith("Not_Exist")) {
                CustomToast.toastShort("乐檬AI序列号无效，无法激活！");
            } else if (result.startsWith("Error_BookCode")) {
                CustomToast.toastShort("乐檬AI序列号与绑定账套不一致，无法激活！");
            } else if (result.startsWith("Secrect_Void")) {
                CustomToast.toastShort("乐檬AI序列号已作废，无法激活！");
            } else if (result.startsWith("Secrect_Machine_Error")) {
                CustomToast.toastShort("乐檬AI序列号与绑定设备不一致，无法激活！");
            } else if (result.startsWith("SN_Not_Exist")) {
                CustomToast.toastShort("乐檬AI序列号未绑定SN号，无法激活！");
            } else if (result.startsWith("Valid_Date_Not")) {
                CustomToast.toastShort("乐檬AI序列号已过有效期，无法使用！");
            } else if (result.startsWith("MAC_ALREADY_REGISTERED")) {
                CustomToast.toastShort("设备已绑定其他乐檬AI序列号,无法激活");
            }
        }
    }

    @Override
    public void syncGoodsImageResult(boolean result) {
        CustomToast.toastShort("同步" + (result ? "成功" : "失败"));
    }

    /**
     * Same parsing as activationResponse, but on success it goes on to SDK activation with the
     * returned serial. The service is bound at most once per process through the shared
     * IS_BIND_SERVICE flag, and a failed bind posts ACTIVATION_FAIL with code 0.
     */
    @Override
    public void getSerialNumResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            CustomToast.toastShort("乐檬AI序列号错误，请重试！");
        } else {
            String[] activationRes = result.split(",");
            if (activationRes.length == 3) {
                if ("SUCCESS".equals(activationRes[0])) {
                    String validDate = activationRes[2];
                    if (AIRecognitionUtil.checkIsOverDate(validDate)) {
                        CustomToast.toastShort("AI 乐檬序列号已过有效期, 无法激活!");
                        return;
                    }
                    if (!LibConfig.IS_BIND_SERVICE) {
                        LogToFileUtils.getInstance().write("元芒识别服务开始绑定");

                        WmSDK.getInstance().bindService(getContext(), new IOnWmServiceConListener() {

                            @Override
                            public void onConnectSuccess() {
                                LibConfig.IS_BIND_SERVICE = true;
                                LogToFileUtils.getInstance().write("元芒识别服务绑定成功");
                                initPos(activationRes[1]);
                            }

                            @Override
                            public void onConnectFailed() {
                                LogToFileUtils.getInstance().write("元芒识别服务绑定失败");
                                handler.sendEmptyMessage(0);
                            }
                        });

                    } else {
                        initPos(activationRes[1]);
                    }

                }
            } else if (result.startsWith("Not_Exist")) {
                CustomToast.toastShort("乐檬AI序列号无效，无法激活！");
            } else if (result.startsWith("Error_BookCode")) {
                CustomToast.toastShort("乐檬AI序列号与绑定账套不一致，无法激活！");
            } else if (result.startsWith("Secrect_Void")) {
                CustomToast.toastShort("乐檬AI序列号已作废，无法激活！");
            } else if (result.startsWith("Secrect_Machine_Error")) {
                CustomToast.toastShort("乐檬AI序列号与绑定设备不一致，无法激活！");
            } else if (result.startsWith("SN_Not_Exist")) {
                CustomToast.toastShort("乐檬AI序列号未绑定SN号，无法激活！");
            } else if (result.startsWith("Valid_Date_Not")) {
                CustomToast.toastShort("乐檬AI序列号已过有效期，无法使用！");
            } else if (result.startsWith("MAC_ALREADY_REGISTERED")) {
                CustomToast.toastShort("设备已绑定其他乐檬AI序列号,无法激活");
            }
        }
    }

    /**
     * A non-zero result from init is reported as ACTIVATION_FAIL with that value as the code. On 0
     * it binds the POS using the stored activation code and the serial from getSerialNumResponse;
     * the bind callbacks run on a binder thread and report back only through handler messages.
     */
    private void initPos(String activationResSn) {
        int init = WmSDK.getInstance().init(false, 0, (float)0.85);
        LogToFileUtils.getInstance().write("元芒识别服务初始化结果:" + init);
        if (init == 0) {
            WmSDK.getInstance().initPos(UserDao.getAIActivationCode(), "YOUR_WM_APP_ID", activationResSn, new IOnBindPosCallback.Stub() {
                @Override
                public void bindFail(int i, String s) throws RemoteException {
                    LogToFileUtils.getInstance().write("元芒初始化POS失败, 错误代码:" + i + "    msg:" + s);
                    Message message = Message.obtain();
                    message.what = ACTIVATION_FAIL;
                    message.arg1 = i;
                    handler.sendMessage(message);
                }

                @Override
                public void bindSuccess() throws RemoteException {
                    LogToFileUtils.getInstance().write("元芒初始化POS成功");
                    // The stored camera index is applied before success is reported; a value that
                    // is not an int is logged and skipped, so activation still succeeds.
                    String camera = UserDao.getAICamera();
                    if (!TextUtils.isEmpty(camera)) {
                        try {
                            WmSDK.getInstance().setCameraId(Integer.parseInt(camera));
                        } catch (NumberFormatException e) {
                            LogToFileUtils.getInstance().write("元芒setCameraId失败  cameraId=" + camera);
                        }
                    }

                    // Set from the callback thread before the success message is queued;
                    // onClick and onResume read this flag to allow SDK actions.
                    Constant.AI_WM_STATUS = true;
                    handler.sendEmptyMessage(ACTIVATION_SUCCESS);

                }

                @Override
                public void bindLoading() throws RemoteException {

                }
            });
        } else {
            Message message = Message.obtain();
            message.what = ACTIVATION_FAIL;
            message.arg1 = init;
            handler.sendMessage(message);
        }
    }

    @Override
    public void findUnBindByBranchResponse(List<String> activationCodeList) {
        // Null and empty lists get the same "nothing available" toast. A code picked in the dialog
        // goes into the field through the text watcher, which marks a change, so it must be saved
        // before activationAI will accept it.
        if (activationCodeList == null || activationCodeList.size() == 0) {
            CustomToast.toastShort("未查询到预绑定到当前门店的可用AI序列号");
        } else {
            SelectActivationCodeDialog dialog = new SelectActivationCodeDialog();
            dialog.setActivationCodeList(activationCodeList);
            dialog.setCallback(activationCode -> etActivationCode.setText(activationCode));
            dialog.show(getChildFragmentManager(), "SelectActivationCodeDialog");
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter and drops queued handler messages so nothing queued touches the
        // views after they are gone; SDK callbacks that arrive later can still post new ones.
        super.onDestroyView();
        pre.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
