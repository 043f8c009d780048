/*
 * Runs the default page of the system-settings area: each row either switches the parent settings
 * fragment to another page, jumps to the cash screen through an EventBus event, or starts a longer
 * flow. The main flows are data sync (upload every shift not yet uploaded, then download fresh
 * data) and shift handover (check for pending and unsettled orders, privileges and negative stock,
 * close the active shift, upload it, print the handover slip, return to login). Presenter
 * callbacks drive each step, and they share `shiftTables`, `indexTh`, `isDownLoad` and
 * `loadPercent`. A weak-reference Handler brings a background barcode-scale init back to the main
 * thread. EventBus delivery is live only between `onResume` and `onPause`.
 */
package com.norvador.pos.ui.system.default_fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.Permission.PermissionUtil;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.LodingDialog;
import com.norvador.pos.dialog.OrderUploadDialog;
import com.norvador.pos.dialog.PricePrinterDialog;
import com.norvador.pos.dialog.SettingPosIpDialog;
import com.norvador.pos.dialog.SuccessionCashDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.dialog.accreditUserCenter.AccreditUserCenterDialog;
import com.norvador.pos.dialog.accreditUserCenter.AccreditUserCenterPre;
import com.norvador.pos.dialog.accreditUserCenter.AccreditUserCenterView;
import com.norvador.pos.dialog.systemConfig.SystemConfig;
import com.norvador.pos.event.CashChangeEvent;
import com.norvador.pos.event.LowerHairBarcodeEvent;
import com.norvador.pos.helper.DamagedHelper;
import com.norvador.pos.helper.PendingPosOrderHelper;
import com.norvador.pos.helper.ReturnGoodsHelper;
import com.norvador.pos.helper.TransferOutHelper;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.model.UpdateGoodsBean;
import com.norvador.pos.model.UserByCode;
import com.norvador.pos.model.UserCenter;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.login.NewLoginPre;
import com.norvador.pos.ui.login.NewLoginView;
import com.norvador.pos.ui.login_second_activity.DownloadUtils;
import com.norvador.pos.ui.login_second_activity.JsDownloadListener;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.ui.system.data_synchronous.DataSynchronousPre;
import com.norvador.pos.ui.system.data_synchronous.DataSynchronousView;
import com.norvador.pos.ui.system.succession.SystemSuccessionView;
import com.norvador.pos.ui.system.upload_database.FTPUtils;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.DataSynchronizationUtil;
import com.norvador.pos.utils.LowVersionCheck;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.utils.UploadFileUtil;
import com.norvador.pos.widget.DownPluDataDialog;
import com.norvador.pos.widget.RoundCornerProgressDialog;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CurrentUserImpl;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.call.impl.DataSynchronousImpl;
import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OtherRevenueImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PosMachineDetailImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.CurrentUser;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.PosMachineDetail;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.PrintShiftTable;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.PackInfoUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import static com.norvador.poslib.libconfig.LibConfig.activeAppUser;
import static com.norvador.poslib.libconfig.LibConfig.activeBranch;
import static com.norvador.poslib.libconfig.LibConfig.activeLoginBean;
import static com.norvador.poslib.libconfig.LibConfig.activeShiftTable;
import static com.norvador.poslib.libconfig.LibConfig.appUsers;
import static com.norvador.poslib.libconfig.LibConfig.saleParamsBean;
import static com.norvador.poslib.libconfig.LibConfig.systemRoleList;

/**
 * Implements the view callbacks of four presenters and one dialog presenter, so most methods below
 * are entered from network or database results rather than from the user; many are no-ops that
 * exist only to satisfy those interfaces.
 */
public class SystemDefaultFragment extends BaseFragment implements View.OnClickListener, DataSynchronousView, NewLoginView, SystemSuccessionView, AccreditUserCenterView {
    /**
     * Shift tables still waiting for upload; `dataSynchronous` walks this list by index. The
     * handover paths clear it and put only the active shift in it.
     */
    private List<ShiftTable> shiftTables;
    /**
     * Index of the shift being uploaded. `dataSynchronous` stores it, and `onShiftFailure` and
     * `showDataException` pre-increment it to move on to the next shift.
     */
    private int indexTh;
    private String strDate;
    /**
     * Asks the remote user center for the current user's role privileges when the audit rows run
     * in user-center mode; results arrive in `getUserCenterOk` or `getUserCenterFail`.
     */
    private AccreditUserCenterPre mAccreditPresenter;

    /**
     * First row of the local Login table, taken in `initViews`; it supplies book code and branch
     * for the license request and for `DataSynchronizationUtil`.
     */
    private Login mLoginBean;
    private LodingDialog mDialog;
    /**
     * Shared by data sync and the download flows. `popRoundProgressDialog` creates it lazily, and
     * `syncComplete` and `onDestroy` null it so the next flow builds a new one.
     */
    private RoundCornerProgressDialog mRoundCornerProgressDialog;
    private RelativeLayout exLay;
    private DataSynchronousPre dataSynchronousPre;
    private RelativeLayout rl_terminal_goods_setting;

    private RelativeLayout dataSynchronousLay;
    private RelativeLayout successionLay;
    private RelativeLayout goodsManger;

    private RelativeLayout rl_price_printer;

    private RelativeLayout mRlPrintPosData;

    private TextView fragment_setting_line4_title;
    private LinearLayout fragment_setting_line_4_content;


    /**
     * Message code the background barcode-scale init sends to `handler` when it finishes.
     */
    private static final int LOAD_DATE_OK=100;

    private CustomHandler handler;

    private RelativeLayout adjustPrice;


    /**
     * Static nested Handler holding only a weak reference, so a message still queued after the
     * fragment is gone does not keep the fragment reachable; it runs on the thread whose Looper
     * built it, the main thread in `initData`.
     */
    private static class CustomHandler extends Handler {
        WeakReference<SystemDefaultFragment> weakReference;

        public CustomHandler(WeakReference<SystemDefaultFragment> weakReference) {
            this.weakReference=weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the fragment has been collected, in which case the message is dropped.
            final SystemDefaultFragment activity = weakReference.get();
            if(activity==null){
                return;
            }
            switch (msg.what){
                case LOAD_DATE_OK:
                    activity.dismissLoadingDialog();
                    activity.showSettingIpDialog();
                    break;
            }
        }
    }

    /**
     * Must run before any click can send `LOAD_DATE_OK`, because `handler` is created only here.
     */
    private void initData() {
        strDate = PosItemImpl.getInstance().getPosItemCreateDate();
        handler=new CustomHandler(new WeakReference<>(this));
    }

    private NewLoginPre newLoginPre;

    /**
     * Each of these annotated methods only forwards a fixed code to `inventoryManagementClick`.
     * They are the path taken when user-center mode is off; in user-center mode `getUserCenterOk`
     * calls `inventoryManagementClick` directly after its own privilege check.
     */
    @CheckPrivilage(action = "审核", name = "差异处理", toastText = "审核-差异处理")
    private void inventory() {
        inventoryManagementClick(13);
    }

    @CheckPrivilage(action = "审核", name = "调入单", toastText = "审核-调入单")
    private void receipt() {
        inventoryManagementClick(14);
    }

    @CheckPrivilage(action = "审核", name = "调出单", toastText = "审核-调出单")
    private void transferOut() {
        inventoryManagementClick(15);
    }

    @CheckPrivilage(action = "审核", name = "内部申请单", toastText = "审核-内部申请单")
    private void returnGoods() {
        inventoryManagementClick(16);
    }

    @CheckPrivilage(action = "审核", name = "库存调整", toastText = "审核-库存调整")
    private void damaged() {
        inventoryManagementClick(17);
    }

    /**
     * Routes an audit code to its screen. The same codes 13 to 17 are used by `hasPrivilage` and
     * `getUserCenterOk`, so a new audit row needs a matching case in both switches.
     */
    private void inventoryManagementClick(int select) {
        switch (select) {
            // Codes 13 and 14 open a page inside the parent `SystemSettingFragment`; codes 15 to
            // 17 post a `CashChangeEvent` with mode 2, 3 or 4 and then switch `HomeActivity` to
            // the cash screen, which assumes that activity hosts this fragment.
            case 13:
            case 14:
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(select);
                break;
            case 15:
                // 开调出单
                EventBus.getDefault().post(new CashChangeEvent(2));
                ((HomeActivity) getActivity()).jumpToCash();
                break;
            case 16:
                EventBus.getDefault().post(new CashChangeEvent(3));
                ((HomeActivity) getActivity()).jumpToCash();
                break;
            case 17:
                EventBus.getDefault().post(new CashChangeEvent(4));
                ((HomeActivity) getActivity()).jumpToCash();
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        // Runs first so `strDate` and `handler` exist before any listener below is wired up.
        initData();

        view.findViewById(R.id.rl_order_upload).setOnClickListener(this);

        fragment_setting_line4_title = view.findViewById(R.id.fragment_setting_line4_title);
        fragment_setting_line_4_content = view.findViewById(R.id.fragment_setting_line_4_content);
        // The heading and rows of the fourth settings group stay in their layout default state
        // unless the product name from `UserDao` contains the one product string checked here.
        String productName = UserDao.getProductName();
        if (productName.contains("乐檬熟食管理系统")) {
            fragment_setting_line4_title.setVisibility(View.VISIBLE);
            fragment_setting_line_4_content.setVisibility(View.VISIBLE);
        }

        mAccreditPresenter = new AccreditUserCenterPre(this);

        goodsManger = view.findViewById(R.id.fragment_setting_line_2_fast_goods_maintenance);
        goodsManger.setOnClickListener(this);
        // The fast goods maintenance row gets a listener but is always hidden here, and `onClick`
        // has no case for it.
        goodsManger.setVisibility(View.GONE);

        exLay = view.findViewById(R.id.fragment_setting_line_1_exit);
        exLay.setOnClickListener(this);
        successionLay = view.findViewById(R.id.fragment_setting_line_1_succession);
        successionLay.setOnClickListener(this);
        dataSynchronousLay = view.findViewById(R.id.fragment_setting_line_2_data_synchronous_lay); //数据同步

        mRlPrintPosData = view.findViewById(R.id.fragment_setting_line_2_print_pos);

        RelativeLayout posLed = view.findViewById(R.id.fragment_setting_line_2_pos_print);//POS打印设置
        posLed.setOnClickListener(this);

        RelativeLayout posCheck = view.findViewById(R.id.fragment_setting_line_2_pos_check);
        posCheck.setOnClickListener(this);

        view.findViewById(R.id.fragment_setting_line_1_single_order).setOnClickListener(this);

        RelativeLayout singleOtherRvenue = view.findViewById(R.id.fragment_setting_line_1_single_other_revenue);
        singleOtherRvenue.setOnClickListener(this);

        RelativeLayout posLeaveMessage = view.findViewById(R.id.fragment_setting_line_2_leave_message);
        posLeaveMessage.setOnClickListener(this);

        RelativeLayout cashBank = view.findViewById(R.id.fragment_setting_line_2_cash_bank); //现金报备
        cashBank.setOnClickListener(this);
        //回传数据库
        view.findViewById(R.id.fragment_setting_line_1_upload_database).setOnClickListener(this);
        view.findViewById(R.id.fragment_setting_line_1_upload_team_viewer).setOnClickListener(this); //回传teamviewer
        //包装打印历史
        view.findViewById(R.id.fragment_setting_line_1_print_package_viewer).setOnClickListener(this);
        rl_price_printer = view.findViewById(R.id.rl_price_printer); //价签打印
        rl_price_printer.setOnClickListener(this);
        rl_terminal_goods_setting = view.findViewById(R.id.fragment_setting_line_2_terminal_goods_setting); //终端商品设置
        rl_terminal_goods_setting.setOnClickListener(this);
        // Needs `rl_terminal_goods_setting` assigned above, because it sets that row's visibility.
        checkPosMachineDetails();

        adjustPrice = view.findViewById(R.id.fragment_setting_line_2_adjust_price); //调价
        adjustPrice.setOnClickListener(this);

        view.findViewById(R.id.rl_param_setting).setOnClickListener(this);

        //审核
        view.findViewById(R.id.fragment_setting_line_4_inventory).setOnClickListener(this); //差异处理
        view.findViewById(R.id.rl_receipt).setOnClickListener(this); //调入单
        view.findViewById(R.id.rl_transfer_out).setOnClickListener(this); //调出单
        view.findViewById(R.id.rl_return_goods).setOnClickListener(this); //内部申请单
        view.findViewById(R.id.rl_damaged).setOnClickListener(this); //库存调整

        newLoginPre = new NewLoginPre(this);
        dataSynchronousPre = new DataSynchronousPre(this);
        // Initial snapshot for sync; the sync click and `handOverClick` both refresh it before
        // use, because orders taken since this point can add shifts.
        shiftTables = RetailPosManager.getInstance().getNotUploadList(activeLoginBean.getSystem_book_code(),
                activeLoginBean.getBranch_num());
        List<Login> logins = LoginImpl.getInstance().queryAll();
        // Assumes at least one Login row exists; an empty table would throw here.
        mLoginBean = logins.get(0);
        //点击数据同步
        onShortClick(dataSynchronousLay, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LogToFileUtils.getInstance().write("数据同步点击");
                // Re-queried on every tap so the upload covers shifts closed since the page
                // opened.
                shiftTables = RetailPosManager.getInstance().getNotUploadList(activeLoginBean.getSystem_book_code(),
                        activeLoginBean.getBranch_num());
                // The checks run in this order: network, then minimum app version, then
                // cloud-service days. Only when all pass does `syncData` run.
                if (!Networks.isNetworkConnected(SystemDefaultFragment.this.getContext())) {
                    toastShort("请检查网络");
                } else {
                    if(LowVersionCheck.isLessThanMinimumVersion()){
                        WornDialog mwornDialog = new WornDialog((BaseActivity) getActivity(), "", "您好，当前APP版本低于系统最低要求：" + LibConfig.LOW_VERSION + "，请及时联系管理员更新，在未更新期间数据无法上传下载。带来的不便请谅解。", true);
                        mwornDialog.show();
                    } else {
                        // A cloud-service day count below -5 blocks sync; -5 itself still passes.
                        // Choosing the positive button requests the license again, and
                        // `getLicenseOK` forwards to `dataSynchronizationUtil` only if an earlier
                        // sync created it.
                        if (LowVersionCheck.getInstance().getYunServerDay() < -5) {
                            AddVipNotFoundDialog dialog = new AddVipNotFoundDialog(SystemDefaultFragment.this.getContext(), R.drawable.icon_worn, "云服务时间过期5天，请续费后重试。如有疑问，可拨打4000-000-000！", "确定", "取消");
                            dialog.show();
                            dialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                                @Override
                                public void onNext() {
                                    newLoginPre.getLicenseData(mLoginBean.getSystem_book_code(), mLoginBean.getBranch_num());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            return;
                        }
                        // Starts the upload-then-download chain; everything after this point
                        // continues in presenter callbacks.
                        syncData();
                    }
                }
            }
        });


        // Sends data to the barcode scale. Scale init runs on a worker thread so the blocking
        // setup does not run on the UI thread; the result reaches the user through `handler` and
        // `getLowerHairBarcodeEvent`.
        onShortClick(mRlPrintPosData, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The weighed-item barcode prefix from the sale parameters must be set before any
                // scale init is attempted.
                if(TextUtils.isEmpty(LibConfig.saleParamsBean.getPrefixOfWeightItem())){
                    toastShort("请先配置电子称条码开始标识号！");
                    return;
                }
                showLoadingDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MachineHandler.getInstance().initLowerHairBarcodePrint();
                        MachineHandler.getInstance().getLowerHairBarcodeInterface().init();
                        // Back on the main thread this closes the loading dialog and opens the IP
                        // input dialog, so the address is asked for only after init returns.
                        handler.sendEmptyMessage(LOAD_DATE_OK);
                    }
                }).start();
            }
        });

    }

    /**
     * Asks for the scale IP, then opens a non-cancelable `DownPluDataDialog` with that address as
     * a child fragment.
     */
    private void showSettingIpDialog(){
        // The message can arrive after the activity has started finishing; building a dialog on it
        // then would fail.
        if(getActivity()==null||getActivity().isFinishing()){
            return;
        }
        SettingPosIpDialog settingPosIpDialog=new SettingPosIpDialog((BaseActivity) getActivity(), new SettingPosIpDialog.InputAddressListener() {
            @Override
            public void inputOk(String ipStr) {
                DownPluDataDialog downPluDataDialog=new DownPluDataDialog((BaseActivity) getActivity(),ipStr);
                downPluDataDialog.show(getChildFragmentManager(),"f_tag_ChangeUserProgressDialog");
                downPluDataDialog.setStyle(DownPluDataDialog.STYLE_NORMAL, R.style.AppTranslucentOrigin);
                downPluDataDialog.setCancelable(false);

            }

        });
        settingPosIpDialog.show();
    }

    /**
     * -1 means no sync has opened the progress dialog yet. `syncData` resets it to -1;
     * `hintProgressDialog` and `syncComplete` set it to 0. `dataSynchronous` opens the dialog only
     * when it is -1 at index 0.
     */
    private int loadPercent = -1;
    /**
     * True for plain data sync (download after upload); the handover confirm paths set it to
     * false, so `downLoadData` closes the shift and prints instead of downloading.
     */
    private boolean isDownLoad = true;

    /**
     * 同步数据
     */
    private void syncData() {
        // Resetting both values here is what makes `dataSynchronous(0, ...)` open the progress
        // dialog and take the download branch at the end.
        loadPercent = -1;
        isDownLoad = true;
        // Clears the library's cached CRM global data so the download fetches it fresh.
        LibConfig.crmPosgloble = null;
        LogToFileUtils.getInstance().write("数据同步开始");
        dataSynchronous(0, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with `unregister` in `onPause`: the string message and barcode-scale events are
        // handled only while the page is resumed, and registering twice cannot happen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dismisses the progress dialog before dropping the reference. The presenter is nulled after
     * `super.onDestroy()`, and `dataSynchronous` checks it for null before each use.
     */
    @Override
    public void onDestroy() {
        hintProgressDialog();
        mRoundCornerProgressDialog = null;
        super.onDestroy();
        dataSynchronousPre = null;
    }

    /**
     * Reports the barcode-scale result. Any older `mDialog` is dismissed first so repeated events
     * never stack dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLowerHairBarcodeEvent(final LowerHairBarcodeEvent event) {
        if(null != mDialog){
            mDialog.dismiss();
        }
        mDialog = new LodingDialog(getContext());
        mDialog.show();

        if(event.isSuccess()){
            mDialog.setImage(R.drawable.dialog_success);
            mDialog.setTitle("下发成功");
            mDialog.setContent("条码称下发成功");
            mDialog.cancleBtn();
        }else{
            mDialog.setImage(R.drawable.icon_worn);
            mDialog.setTitle("下发失败");
            mDialog.setContent(event.getMsg());
            mDialog.setBtnConfirm("重新下发");
            mDialog.setBtnCancle("取消下发");
        }

        mDialog.setOnClickComfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the confirm button re-clicks the send row, which repeats the prefix
                // check and the background init; on success it only closes the dialog.
                if(!event.isSuccess()){
                    mRlPrintPosData.performClick();
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * Rows that only switch pages pass a page index to `SystemSettingFragment.setSystemSelect`;
     * the indexes used here are 2, 4 to 12 and the audit codes 13 and 14.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_setting_line_1_exit: //退出
                // Pending orders block exit only when the pending-order mode is not 0.
                if (UserDao.getPendingPosOrderMode() != 0
                        && PendingPosOrderHelper.getInstance().hasPendingPosOrder()) {
                    showWarnDialog("", "有挂单，无法退出", true);
                } else {
                    // Unfinished drafts are checked in a fixed order: transfer-out, return goods,
                    // damaged. Only the first helper that has data gets a prompt, and confirming
                    // clears just that helper before `quitClick`.
                    if (TransferOutHelper.getInstance().hasData()) {
                        CommonDialog dialog = new CommonDialog.Builder(getContext())
                                .setImgRes(R.drawable.icon_question)
                                .setContent("存在未完成的门店调拨单据\n退出将清空。确定退出吗？")
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void rightClick() {
                                        TransferOutHelper.getInstance().clear();
                                        quitClick();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).create();
                        dialog.show();
                        return;
                    }

                    if (ReturnGoodsHelper.getInstance().hasData()) {
                        CommonDialog dialog = new CommonDialog.Builder(getContext())
                                .setImgRes(R.drawable.icon_question)
                                .setContent("存在未完成的门店退货单据\n退出将清空。确定退出吗？")
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void rightClick() {
                                        ReturnGoodsHelper.getInstance().clear();
                                        quitClick();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).create();
                        dialog.show();
                        return;
                    }

                    if (DamagedHelper.getInstance().hasData()) {
                        CommonDialog dialog = new CommonDialog.Builder(getContext())
                                .setImgRes(R.drawable.icon_question)
                                .setContent("存在未完成的门店报损单据\n退出将清空。确定退出吗？")
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void rightClick() {
                                        DamagedHelper.getInstance().clear();
                                        quitClick();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).create();
                        dialog.show();
                        return;
                    }
                    // No pending orders and no drafts, so exit goes straight on.
                    quitClick();
                }
                break;
            case R.id.fragment_setting_line_1_succession://交班


                LogToFileUtils.getInstance().write("交班点击");
                // Drops a repeated tap within the fast-click window of `CheckClickUtils`, so two
                // handovers cannot start together.
                if (CheckClickUtils.isFastClick()) {
                    LogToFileUtils.getInstance().write("交班快速点击过滤");
                    return;
                }
                // Same checks as exit, but every confirmed path leads to `handOverClick`.
                if (UserDao.getPendingPosOrderMode() != 0
                        && PendingPosOrderHelper.getInstance().hasPendingPosOrder()) {
                    showWarnDialog("", "当前交班班次有未完成的挂单，请先删除挂单", true);
                } else {
                    if (TransferOutHelper.getInstance().hasData()) {
                        CommonDialog dialog = new CommonDialog.Builder(getContext())
                                .setImgRes(R.drawable.icon_question)
                                .setContent("存在未完成的门店调拨单据\n退出将清空。确定交班吗？")
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void rightClick() {
                                        TransferOutHelper.getInstance().clear();
                                        handOverClick();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).create();
                        dialog.show();
                        return;
                    }

                    if (ReturnGoodsHelper.getInstance().hasData()) {
                        CommonDialog dialog = new CommonDialog.Builder(getContext())
                                .setImgRes(R.drawable.icon_question)
                                .setContent("存在未完成的门店退货单据\n退出将清空。确定交班吗？")
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void rightClick() {
                                        ReturnGoodsHelper.getInstance().clear();
                                        handOverClick();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).create();
                        dialog.show();
                        return;
                    }

                    if (DamagedHelper.getInstance().hasData()) {
                        CommonDialog dialog = new CommonDialog.Builder(getContext())
                                .setImgRes(R.drawable.icon_question)
                                .setContent("存在未完成的门店报损单据\n退出将清空。确定交班吗？")
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void rightClick() {
                                        DamagedHelper.getInstance().clear();
                                        handOverClick();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).create();
                        dialog.show();
                        return;
                    }
                    handOverClick();
                }
                break;

            case R.id.fragment_setting_line_1_single_order://单据查询
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(6);
                break;

            case R.id.fragment_setting_line_1_single_other_revenue://其他收款单查询
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(7);
                break;

            case R.id.fragment_setting_line_1_upload_database:
                if (!Networks.isNetworkConnected(SystemDefaultFragment.this.getContext())) {
                    toastShort("请检查网络");
                } else {
                    // Builds the single `CurrentUser` row that describes this terminal and session
                    // before the database file is sent to FTP.
                    CurrentUser user = new CurrentUser();
                    user.setSystemBookCode(LibConfig.SYSTEM_BOOK);
                    user.setAppUserCode(LibConfig.activeAppUser.getApp_user_code());
                    user.setAppUserName(LibConfig.activeAppUser.getApp_user_name());
                    user.setBranchNum(LibConfig.activeLoginBean.getBranch_num());
                    user.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum());
                    user.setShiftTableBizday(LibConfig.activeShiftTable.getShiftTableBizday());
                    String mac="";
                    // MAC value: both known gives "A*B" (the plain interface's address, then
                    // eth0's); one known gives that one; none gives an empty string.
                    if(!TextUtils.isEmpty(LibConfig.activeLocalMac)&&!TextUtils.isEmpty(LibConfig.activeLocalMacEth0)){
                        mac= LibConfig.activeLocalMac+"*"+LibConfig.activeLocalMacEth0;
                    }else  if(!TextUtils.isEmpty(LibConfig.activeLocalMac)){
                        mac=LibConfig.activeLocalMac;
                    }else  if(!TextUtils.isEmpty(LibConfig.activeLocalMacEth0)){
                        mac=  LibConfig.activeLocalMacEth0;
                    }
                    user.setMac(mac);
                    user.setCreateTime(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
                    // Delete-then-insert keeps exactly one `CurrentUser` row.
                    CurrentUserImpl.getInstance().deleteBean();
                    CurrentUserImpl.getInstance().insertBean(user);
                    showLoadingDialog();

                    // The FTP callback drives the upload. A connect or upload failure only closes
                    // the loading dialog; only success shows a toast.
                    UploadFileUtil.uploadFileToFtp(new FTPUtils.FtpCallback() {
                        @Override
                        public void connectSuccess() {
                            // The upload is named with the current day as an eight-digit yyyyMMdd
                            // stamp.
                            UploadFileUtil.uploadFileToFtp(TimeUtil.getNowDateString("yyyyMMdd"));
                        }

                        @Override
                        public void connectFail() {
                            showLoadingComplete();
                        }

                        @Override
                        public void uploadSuccess() {
                            toastShort("上传文件成功");
                            showLoadingComplete();
                        }

                        @Override
                        public void uploadFail() {
                            showLoadingComplete();
                        }
                    });
                }
                break;
            case R.id.fragment_setting_line_1_upload_team_viewer: //回传teamviewer
                // Opens the remote-support app, or downloads it when missing. For a saved device
                // model whose name starts with the one vendor prefix checked here, its add-on
                // package must be installed first.
                PosSettingBean.ModelBean model= SPUtils.getModelBean();
                if(model!=null){
                    if(model.getName().startsWith("商米")){
                        if(!PackInfoUtils.checkPackInfo(getContext(),"com.teamviewer.quicksupport.addon.universal")){    //先检测插件是否安装
                            uploadTeamViewerTool();
                        }else{
                            if(PackInfoUtils.checkPackInfo(getContext(),"com.teamviewer.quicksupport.market")){   //插件已经安装，检测teamviewer是否安装
                                PackInfoUtils.openPackage(getContext(),"com.teamviewer.quicksupport.market");
                            }else{
                                uploadTeamViewer();
                            }

                        }

                    }else{
                        if(PackInfoUtils.checkPackInfo(getContext(),"com.teamviewer.quicksupport.market")){   //检测teamviewer是否安装
                            PackInfoUtils.openPackage(getContext(),"com.teamviewer.quicksupport.market");
                        }else{
                            uploadTeamViewer();
                        }
                    }
                }else{

                    // No saved model: same as a non-vendor device, open the app if installed, else
                    // download it.
                    if(PackInfoUtils.checkPackInfo(getContext(),"com.teamviewer.quicksupport.market")){   //检测teamviewer是否安装
                        PackInfoUtils.openPackage(getContext(),"com.teamviewer.quicksupport.market");
                    }else{
                        uploadTeamViewer();
                    }
                }
                break;
            case R.id.fragment_setting_line_1_print_package_viewer: //包装打印历史
                if (!NetUtil.getInstance().isNetworkConnected(getContext())) {
                    toastShort("没有网络连接");
                    return;
                }
                // Privilege pattern used by several rows: the current user's privilege passes
                // directly; otherwise, if user authorization is enabled in the sale parameters,
                // another user can authorize through `AccreditDialog`; otherwise a toast refuses.
                if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(activeAppUser, "包装打印", "查询", systemRoleList)) {
                    if (!saleParamsBean.isEnableUserAuthorization()) {
                        toastShort("当前用户没有包装打印权限");
                    } else {
                        new AccreditDialog.Builder()
                                .setContext(getContext())
                                .setmAppUserList(appUsers)
                                .setOperationType("查询")
                                .setPermissions("包装打印")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String permissions, String operationType) {
                                        printPackage();
                                    }
                                    @Override
                                    public void cancel() {
                                    }
                                }).build().show();
                    }
                }else{
                    printPackage();
                }
                break;
            case R.id.fragment_setting_line_2_pos_check://审核收银缴款单
                if (!Networks.isNetworkConnected(SystemDefaultFragment.this.getContext())) {
                    toastShort("请检查网络");
                    return;
                }

                // Both privileges, or only the audit one, give checkType 1; only the amount-view
                // one gives checkType 2; neither refuses. For example, a user with only the
                // amount-view privilege opens page 5 with checkType 2.
                boolean hasCheckPrivilage = PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "审核收银缴款单", "查询", systemRoleList);    // 审核收银缴款单
                boolean hasSeeAmount = PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "查看缴款单系统金额", "查询", systemRoleList);  // 查看缴款单系统金额

                if (hasCheckPrivilage && hasSeeAmount) {    // 审核收银缴款单 && 查看缴款单系统金额
                    ((SystemSettingFragment) SystemDefaultFragment.this.getParentFragment()).checkType = 1;
                    ((SystemSettingFragment) getParentFragment()).setSystemSelect(5);
                } else if (hasCheckPrivilage) {
                    ((SystemSettingFragment) SystemDefaultFragment.this.getParentFragment()).checkType = 1;
                    ((SystemSettingFragment) getParentFragment()).setSystemSelect(5);
                } else if (hasSeeAmount) {
                    ((SystemSettingFragment) SystemDefaultFragment.this.getParentFragment()).checkType = 2;
                    ((SystemSettingFragment) getParentFragment()).setSystemSelect(5);
                } else {
                    toastShort("您没权限查看缴款单系统金额");
                }
                break;
            case R.id.fragment_setting_line_2_pos_print://POS打印设置
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_PRINT_SETTING_TIMES);
                // Storage read and write permissions are needed before the print settings page
                // opens.
                String permissions [] = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};

                // Request code 101 must match `onRequestPermissionsResult`, which opens page 4
                // once the user grants the permissions that were missing.
                PermissionUtil.checkAndRequestMorePermissions(getContext(), permissions, 101,
                        new PermissionUtil.PermissionRequestSuccessCallBack() {
                            @Override
                            public void onHasPermission() {
                                ((SystemSettingFragment) getParentFragment()).setSystemSelect(4);
                            }
                        });

                break;
            case R.id.fragment_setting_line_2_leave_message://留言
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(8);
                break;
            case R.id.fragment_setting_line_2_cash_bank: //现金报备
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(10);
                break;
            case R.id.fragment_setting_line_2_terminal_goods_setting: //终端商品设置
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_INCLUDING_AN_AUDIT_TIMES);
                // Counted in statistics before the privilege check, so refused taps are counted
                // too.
                if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(activeAppUser, "终端商品设置", "查询", systemRoleList)) {
                    if (!saleParamsBean.isEnableUserAuthorization()) {
                        toastShort(getString(R.string.permissions_setting_goods_show));
                    } else {
                        new AccreditDialog.Builder()
                                .setContext((BaseActivity) getActivity())
                                .setmAppUserList(appUsers)
                                .setOperationType("查询")
                                .setPermissions("终端商品设置")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String permissions, String operationType) {
                                        ((SystemSettingFragment) getParentFragment()).setSystemSelect(11);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }).build().show();
                    }
                }else{
                    ((SystemSettingFragment) getParentFragment()).setSystemSelect(11);
                }
                break;
            case R.id.fragment_setting_line_2_adjust_price://调价
                // Price adjustment needs an active branch with branch pricing turned on; a null
                // branch is refused the same way.
                if (null == LibConfig.activeBranch || !LibConfig.activeBranch.getBranch_matrix_price_actived()) {    // 未启用门店价格
                    toastShort("当前门店未启用门店价格，不允许调价");
                    return;
                } else {
                    EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_CHANGE_GOODS_PRICE_TIMES); // 点击调价次数
                    ((SystemSettingFragment) getParentFragment()).setSystemSelect(9);
                }
                break;
            // Same privilege and authorization pattern; success goes to `showPricePrinterDialog`,
            // which adds network and printer-type checks.
            case R.id.rl_price_printer:
                if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(activeAppUser, "前台价签打印", "查询", systemRoleList)) {
                    if (!saleParamsBean.isEnableUserAuthorization()) {
                        toastShort("当前用户没有前台价签打印权限");
                    } else {
                        new AccreditDialog.Builder()
                                .setContext(getContext())
                                .setmAppUserList(appUsers)
                                .setOperationType("查询")
                                .setPermissions("前台价签打印")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String permissions, String operationType) {
                                        showPricePrinterDialog();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }).build().show();
                    }
                }else{
                    showPricePrinterDialog();
                }

                break;
            // Voucher re-upload has no privilege check and opens its dialog as a child fragment.
            case R.id.rl_order_upload: //订单凭证补传
                new OrderUploadDialog().show(getChildFragmentManager(), "SystemDefaultFragment");
                break;

            case R.id.rl_param_setting://前台系统设置
                // On success, directly or through authorization, page 12 opens.
                if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(activeAppUser, "前台系统设置", "查询", systemRoleList)) {
                    if (!saleParamsBean.isEnableUserAuthorization()) {
                        toastShort("当前用户没有前台系统设置权限");
                    } else {
                        new AccreditDialog.Builder()
                                .setContext(getContext())
                                .setmAppUserList(appUsers)
                                .setOperationType("查询")
                                .setPermissions("前台系统设置")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String permissions, String operationType) {
                                        ((SystemSettingFragment) getParentFragment()).setSystemSelect(12);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }).build().show();
                    }
                }else{
                    ((SystemSettingFragment) getParentFragment()).setSystemSelect(12);
                }

                break;
            case R.id.fragment_setting_line_4_inventory: //审核-差异处理
                // In user-center mode the privilege is fetched remotely and the answer arrives in
                // `getUserCenterOk`; otherwise the annotated local method runs.
                if(RetailPosManager.isOpenUserCenter()){
                    hasPrivilage(13);
                }else{
                    inventory();
                }
                break;
            case R.id.rl_receipt: //审核-调入单
                if(RetailPosManager.isOpenUserCenter()){
                    hasPrivilage(14);
                }else{
                    receipt();
                }
                break;
            case R.id.rl_transfer_out: //审核-调出单
                // A distribution-center branch cannot open transfer-out or return documents; a
                // null active branch is not blocked.
                if(null != LibConfig.activeBranch && LibConfig.activeBranch.getBranch_rdc()){
                    toastShort("配送中心不允许调出");
                    return;
                }
                if(RetailPosManager.isOpenUserCenter()){
                    hasPrivilage(15);
                }else{
                    transferOut();
                }
                break;
            case R.id.rl_return_goods: //审核-内部申请单
                if(null != LibConfig.activeBranch && LibConfig.activeBranch.getBranch_rdc()){
                    toastShort("配送中心不允许退货");
                    return;
                }
                if(RetailPosManager.isOpenUserCenter()){
                    hasPrivilage(16);
                }else{
                    returnGoods();
                }
                break;
            case R.id.rl_damaged: //审核-库存调整
                if(RetailPosManager.isOpenUserCenter()){
                    hasPrivilage(17);
                }else{
                    damaged();
                }
                break;
        }
    }

    /**
     * Packing-print history is a mode of the cash screen: the event picks mode 6, then the
     * activity switches to that screen.
     */
    private void printPackage() {
        EventBus.getDefault().post(new CashChangeEvent(6));
        ((HomeActivity) getActivity()).jumpToCash();
    }


    /**
     * Network first, then a configured price-printer type; either missing shows a warning and no
     * dialog.
     */
    private void showPricePrinterDialog() {
        if (!Networks.isNetworkConnected(getContext())) {
            showWarnDialog("提示", "请检查网络是否正常", true);
            return;
        }

        if (TextUtils.isEmpty(UserDao.getPricePrinter())) {
            showWarnDialog("提示", "请先选择价签打印机类型", true);
            return;
        }

        PricePrinterDialog dialog = new PricePrinterDialog();
        dialog.show(getChildFragmentManager(), "PricePrinterDialog");
    }

    private DataSynchronizationUtil dataSynchronizationUtil;
    private int shiftTableType = 0;//负库存检查后的交班方式：1 金额弹窗，2 交班提示

    /**
     * Exits to the second login screen. Unsettled orders for the current shift's user block exit,
     * and the cash fragment's operations are torn down before the switch.
     */
    private void quitClick() {
        // Assumes `activeBranch` and `activeShiftTable` are set; `handOverClick` recovers a null
        // shift first, but exit does not.
        List<PosOrder> posOrders = OrderImpl.getInstance().getInitPosOrder(activeBranch.getSystem_book_code(), activeBranch.getBranch_num(), activeShiftTable.getShiftTableUserName());
        if(null != posOrders && posOrders.size() > 0){
            toastShort("收银前台还有没有处理的订单，请及时处理");
            return;
        }

        LogToFileUtils.getInstance().write("系统-软件设置-退出 click");
        if (Constant.cashFragmentInstance != null) {
            Constant.cashFragmentInstance.destroyOperatory();
        }
        // Starts the login screen and then finishes the host activity, so back cannot return here.
        getActivity().startActivity(new Intent(getActivity(), LoginSecondActivity.class));
        getActivity().finish();
    }

    /**
     * First handover step: make sure there is an active shift, refresh the upload list, then
     * either ask to cancel unsettled orders or move on to `shiftHandover`.
     */
    private void handOverClick() {
        // Falls back to the most recent shift from `RetailPosManager` when the global one has been
        // lost.
        if (LibConfig.activeShiftTable == null) {
            LogToFileUtils.getInstance().write("LibConfig.activeShiftTable null");
            LibConfig.activeShiftTable = RetailPosManager.getInstance().getRecentShiftTable();
        }

        shiftTables = RetailPosManager.getInstance().getNotUploadList(activeLoginBean.getSystem_book_code(),
                activeLoginBean.getBranch_num());
        List<PosOrder> posOrderList = OrderImpl.getInstance().getInitPosOrder(activeBranch.getSystem_book_code(), activeBranch.getBranch_num(), activeShiftTable.getShiftTableUserName());
        if (null != posOrderList && posOrderList.size() > 0) {
            // The dialog is non-cancelable; only confirming goes on, through `deleteOrder`, and
            // the dialog has no listener for refusing.
            WornDialog wornOrderDialog = new WornDialog((BaseActivity) getActivity(), "", "当前交班班次有[" + (posOrderList.size()) + "]张暂存交易单没有结算，是否全部取消交易?", false);
            wornOrderDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                @Override
                public void clickConfirm() {
                    deleteOrder(posOrderList);
                }
            });
            wornOrderDialog.setCancelable(false);
            wornOrderDialog.show();
        } else {
            shiftHandover();
        }
    }

    /**
     * Deleting unsettled orders needs the whole-order delete privilege or another user's
     * authorization; without both the handover stops with a toast.
     */
    private void deleteOrder(List<PosOrder> posOrderList) {
        if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(activeAppUser, "整单删除", "查询", systemRoleList)) {
            if (!saleParamsBean.isEnableUserAuthorization()) {
                toastShort("无权限，挂单无法清除，不可交班");
            } else {
                new AccreditDialog.Builder()
                        .setContext((BaseActivity) getActivity())
                        .setmAppUserList(appUsers)
                        .setOperationType("查询")
                        .setPermissions("整单删除")
                        .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            @Override
                            public void onCommit(AppUser appUser, String permissions, String operationType) {
                                // Every order is deleted before the handover continues, so the
                                // later upload no longer sees them.
                                for (PosOrder posOrder : posOrderList) {
                                    OrderImpl.getInstance().deleteOrder(posOrder);
                                }
                                shiftHandover();
                            }

                            @Override
                            public void cancel() {
                            }
                        }).build().show();
            }
        } else {
            for (PosOrder posOrder : posOrderList) {
                OrderImpl.getInstance().deleteOrder(posOrder);
            }
            shiftHandover();
        }
    }

    /**
     * A version below the minimum blocks handover, because upload and download are refused then;
     * otherwise the handover style is chosen in `successionAu`.
     */
    private void shiftHandover() {
        if(LowVersionCheck.isLessThanMinimumVersion()){
            WornDialog mwornDialog = new WornDialog(getContext(), "", "您好，当前APP版本低于系统最低要求："+ LibConfig.LOW_VERSION +"，请及时联系管理员更新，在未更新期间数据无法上传下载。带来的不便请谅解。", true);
            mwornDialog.show();
        } else {
            successionAu();
        }
    }


    /**
     * Second half of the permission request started in `onClick`; it re-checks the requested list
     * itself instead of reading `grantResults`.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (101 == requestCode) {
            List<String> mPermissionList = PermissionUtil.checkMorePermissions(getContext(), permissions);
            // A non-empty list means at least one permission is still denied, so page 4 stays
            // closed.
            boolean hasPermissionDismiss = (mPermissionList.size() != 0);
            if (!hasPermissionDismiss) {
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(4);
            }
        }
    }

    /**
     * Any String posted on the bus reaches this handler; only one exact value closes the loading
     * dialog, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(String message) {
        if (message != null && "1124".equals(message)) {
            EvtLog.e("receiveMessage:=1007");
            showLoadingComplete();
        }
    }

    /**
     * 1.权限是直接交班
     * 2.无权限 显示金额 则是结账提示；
     */
    private void successionAu() {
        // Users with the cash reconciliation privilege go to the full handover page 2; everyone
        // else gets one of the inline flows below.
        if (PrivilegeResourceNewImpl.getInstance().getPrivilage(activeAppUser, "收银对帐", "查询", systemRoleList)) {
            LogToFileUtils.getInstance().write("successionAu 交班方式1-交班页面");
            ((SystemSettingFragment) getParentFragment()).setSystemSelect(2);
        } else {
            // When actual cash must be entered, the flow depends on whether the active shift has
            // any payment totals.
            if (saleParamsBean.isShiftEndNeedInputActualCash()) {//要录入金额交班
                List<AmountPay> amountPays = OrderImpl.getInstance().getListPaymentByPayTotal(activeShiftTable.getSystemBookCode(),
                        activeShiftTable.getBranchNum(),
                        activeShiftTable.getShiftTableNum(),
                        activeShiftTable.getShiftTableBizday(),
                        activeShiftTable);

                // With payments the cashier enters the counted cash in `SuccessionDialog` (type
                // 1). With none, and also when no cash entry is required, a yes/no prompt is shown
                // (type 2).
                if (amountPays != null && amountPays.size() > 0) {
                    LogToFileUtils.getInstance().write("successionAu 交班方式2-金额弹窗");
                    // If negative stock forbids closing, the chosen style is saved in
                    // `shiftTableType` and the flow waits for `getNegativeInventoryOk`, which
                    // resumes it.
                    if(LibConfig.saleParamsBean.isNegativeInventoryNoShiftClosed()){
                        shiftTableType = 1;

                        showLoadingDialog();
                        dataSynchronousPre.getNegativeInventory(LibConfig.BRANCH_NUM);
                        return;
                    }
                    // Opens the cash drawer before the counted-cash dialog.
                    PrintUtil.openDraw();
                    SuccessionDialog();

                } else {
                    LogToFileUtils.getInstance().write("successionAu 交班方式3-交班提示");
                    if(LibConfig.saleParamsBean.isNegativeInventoryNoShiftClosed()){
                        shiftTableType = 2;

                        showLoadingDialog();
                        dataSynchronousPre.getNegativeInventory(LibConfig.BRANCH_NUM);
                        return;
                    }
                    WornDialog mwornDialog = new WornDialog(getContext(), "提示", "是否确认交班?", false);
                    mwornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                        @Override
                        public void clickConfirm() {
                            // Switches the sync chain into handover mode: `dataSynchronous` will
                            // close the shift and `downLoadData` will print instead of
                            // downloading.
                            isDownLoad = false;
                            PrintUtil.openDraw();
                            //将该班次状态改为交班
                            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

                            // Only the active shift is uploaded during handover, whatever other
                            // shifts are still waiting.
                            shiftTables.clear();
                            shiftTables.add(LibConfig.activeShiftTable);

                            //同步数据
                            dataSynchronous(0, true);
                        }
                    });
                    mwornDialog.show();
                }

            } else {
                // No cash entry required: the same negative-stock gate and confirm prompt as the
                // no-payment case above.
                LogToFileUtils.getInstance().write("successionAu 交班方式4-交班提示");
                if(LibConfig.saleParamsBean.isNegativeInventoryNoShiftClosed()){
                    shiftTableType = 2;

                    showLoadingDialog();
                    dataSynchronousPre.getNegativeInventory(LibConfig.BRANCH_NUM);
                    return;
                }
                WornDialog mwornDialog = new WornDialog(getContext(), "提示", "是否确认交班?", false);
                mwornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                    @Override
                    public void clickConfirm() {
                        isDownLoad = false;
                        PrintUtil.openDraw();
                        //将该班次状态改为交班
                        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

                        shiftTables.clear();
                        shiftTables.add(LibConfig.activeShiftTable);

                        //同步数据
                        dataSynchronous(0, true);
                    }
                });
                mwornDialog.show();
            }
        }
    }

    /**
     * Collects counted cash and a remark, stores them in the `Constant` globals, switches to
     * handover mode and uploads only the active shift. Cancel only closes the dialog.
     */
    private void SuccessionDialog() {
        final SuccessionCashDialog cashDialog = new SuccessionCashDialog(getActivity());
        cashDialog.onClickListen(new SuccessionCashDialog.OnClick() {
            @Override
            public void onCommit(String cash, String remark) {
                Constant.SHIFT_TABLE_CASH_MONEY = cash;
                Constant.SHIFT_TABLE_ACCOUNT_CASH_MONEY = remark;

                isDownLoad = false;
                //将该班次上传
                shiftTables.clear();
                shiftTables.add(LibConfig.activeShiftTable);
                //同步数据
                dataSynchronous(0, true);
            }

            @Override
            public void onCancel() {
                cashDialog.dismiss();
            }
        });
        cashDialog.show();
    }

    /**
     * Uploads `shiftTables` one at a time. Each upload result comes back through `onCheckOK`,
     * `onCheckFail`, `onShiftFailure` or `showDataException`, which call this again with the next
     * index. The chain ends in `downLoadData` when the presenter reports the last shift or the
     * list is empty.
     */
    private void dataSynchronous(int indexTh, boolean isCheckShift) {
        this.indexTh = indexTh; //记录当前的班次下标，不重置同步失败之前的班次
        // The progress dialog opens only at index 0 when `loadPercent` is still -1, which
        // `syncData` guarantees.
        if (indexTh == 0 && loadPercent == -1) {
            popRoundProgressDialog();
            loadPercent = 0;
            upDateLoadInfo("上传班次数据");
        }
        // An empty list goes straight to download; an index past the end after a later shift does
        // nothing, so the chain just stops.
        if (shiftTables.size() == 0 || indexTh >= shiftTables.size()) {
            if (indexTh == 0) {
                downLoadData();
            }
        } else {
            // Integer division spreads 8 percent over the upload: with 3 shifts each adds 8 / 3 =
            // 2, and with more than 8 shifts each adds 0.
            loadPercent += 8 / shiftTables.size();
            final ShiftTable shiftTable = shiftTables.get(indexTh);
            // In handover mode an open shift is closed locally before upload, so the uploaded copy
            // is final.
            if (!isDownLoad && !shiftTable.getShift_table_closed()) {
                RetailPosManager.getInstance().closeShiftTable(shiftTable);
            }
            boolean flag = false;
            // The flag tells the presenter this is the last shift, so its callback reports `isAll`
            // true and `downLoadData` follows.
            if (indexTh >= shiftTables.size() - 1) {
                flag = true;
            }
            if (dataSynchronousPre != null) {
                dataSynchronousPre.onShiftUpload(shiftTable, flag, indexTh, isCheckShift);
            }
            //汇总表数据上传
            if (shiftTable != null && shiftTable.getShift_table_closed()) {
                // The summary upload runs only for closed shifts, and in parallel with the shift
                // upload rather than after it.
                if (dataSynchronousPre != null) {
                    dataSynchronousPre.uploadListShiftTableSummary(dataSynchronousPre.getShiftTableListToString(shiftTable));
                }
            }
        }
    }


    /**
     * End of the sync chain. In sync mode it starts the download; in handover mode it closes the
     * active shift, builds the slip figures from local order data, prints and returns to login.
     */
    private void downLoadData() {
        if (isDownLoad) {
            // The download shows progress in the round dialog, so it runs only if that dialog
            // exists.
            if (mRoundCornerProgressDialog != null) {
                // Created once and reused for later syncs; its finish callback leads to
                // `syncComplete`.
                if (dataSynchronizationUtil == null) {
                    dataSynchronizationUtil = new DataSynchronizationUtil(mLoginBean, (BaseActivity) getActivity(), new DataSynchronizationUtil.DataSynchronizationCallback() {
                        @Override
                        public void onFinishSync() {
                            syncComplete();
                        }
                    });
                }
                dataSynchronizationUtil.startDataSynchronization(mRoundCornerProgressDialog);
            }
        } else {  //交班：关闭当前班次并打印交班单
            // Handover mode works on the global active shift, not on the entries of `shiftTables`.
            ShiftTable shiftTable = LibConfig.activeShiftTable;
            if (shiftTable == null) {
                toastShort("当前班次异常，请重启后再试");
                LogToFileUtils.getInstance().write("shiftTable null");
                return;
            }
            // The shift is closed before any figure is read.
            RetailPosManager.getInstance().closeShiftTable(shiftTable);

            // Every order figure below is queried with the same shift's book code, branch, shift
            // number and business day, so the slip covers exactly this shift.
            int startCardNum = OrderImpl.getInstance().getStartCardNum(shiftTable.
                    getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
            int ticketSendDetailNum = OrderImpl.getInstance().getTicketSendDetailNum(shiftTable.
                    getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
            float ticketSendMoney = OrderImpl.getInstance().getTicketSendMoney(shiftTable.
                    getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "", 5);

            Map<String, Float> orderPromotionDiscountMoney = OrderImpl.getInstance().getOrderPromotionDiscountMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);
            //退单
            float exitOrderMoney = OrderImpl.getInstance().getExitOrderMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);
            int exitOrderNum = OrderImpl.getInstance().getExitOrderNum(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);
            //销售总数量，总金额
            int saleNum = OrderImpl.getInstance().PosOrderNum(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(), shiftTable.getShiftTableNum(),
                    shiftTable.getShiftTableBizday(), 5);


            // The discount map is unboxed by key for the manager, member, price-change, promotion
            // and gift discounts; each key is expected in the map.
            float managerDiscmt = orderPromotionDiscountMoney.get(LibConfig.MGR_TAG);
            //list_view_cashCenter_AmountRound:整单抹零
            float amountRound = OrderImpl.getInstance().getPosOrderRoundMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(), shiftTable.getShiftTableNum(),
                    shiftTable.getShiftTableBizday(), 5);

            float amountReal = OrderImpl.getInstance().getPosOrderAmount(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(), shiftTable.getShiftTableNum(),
                    shiftTable.getShiftTableBizday(), 5); //总
            float posOrderAllAmount = OrderImpl.getInstance().getPosOrderAllAmount(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(), shiftTable.getShiftTableNum(),
                    shiftTable.getShiftTableBizday(), 5); //总收

            int depositNum = OrderImpl.getInstance().getDepositNum(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");
            int replaceCardNum = OrderImpl.getInstance().getReplaceCardNum(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");
            int strangeCardNum = OrderImpl.getInstance().getStrangeCardNum(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");
            double depositMoney = OrderImpl.getInstance().getDepositMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");
            double replaceCardMoney = OrderImpl.getInstance().getCashMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum());
            double replaceCardMoney1 = OrderImpl.getInstance().getReplaceCardMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");
            double renewCardMoney = OrderImpl.getInstance().getRenewCardMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");
            int changeNum = OrderImpl.getInstance().getChangeNum(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");
            double changeMoney = OrderImpl.getInstance().getChangeMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");
            float vipDiscountMoney = orderPromotionDiscountMoney.get(LibConfig.GOODS_VIP_TAG);//list_view_cashCenter_VIPDiscount:会员优惠
            float modifyDiscountMoney = orderPromotionDiscountMoney.get(LibConfig.GOODS_CHANGE_TAG);//list_view_cashCenter_ModifyDiscount:改价优惠
            float promotionDiscountMoney = orderPromotionDiscountMoney.get(LibConfig.GOODS_PROMO_TAG);//list_view_cashCenter_PromotionDiscount:促销优惠
            float goodMoney = OrderImpl.getInstance().getOrderNoDiscountMoney(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(),
                    shiftTable.getShiftTableNum(),
                    shiftTable.getShiftTableBizday(), 5);

            float giftMoney = orderPromotionDiscountMoney.get("赠送");//赠送的金额

            //第三方平台优惠总金额
            float thirdDiscount = OrderImpl.getInstance().getThirdSaleModeDiscount(String.valueOf(shiftTable.getShiftTableNum()));


            // Net sales are the undiscounted goods value minus every discount. For example 100 −
            // 10 promotion − 5 price change − 0.5 rounding − 2 member − 3 coupon − 1 manager − 4
            // gift − 0 third-party = 74.5.
            float saleAmount = goodMoney
                    - promotionDiscountMoney
                    - modifyDiscountMoney
                    - amountRound
                    - vipDiscountMoney
                    - ticketSendMoney
                    - managerDiscmt
                    - giftMoney
                    - thirdDiscount;

            List<Payment> payments = OtherRevenueImpl.getInstance().getShfitOtherPayment(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(),
                    shiftTable.getShiftTableNum(),
                    shiftTable.getShiftTableBizday());
            // Other-revenue payments for the shift: their count and the sum of their amounts, for
            // example three payments of 10, 20 and 5 give 3 and 35.
            int othersNum = payments.size();
            float othersMoney = 0;
            for (Payment payment : payments) {
                othersMoney += payment.getPaymentMoney();
            }
            float exitDiscmt = CustomerRegisterImpl.getInstance().getMoneyShiftTableNum(shiftTable.getSystemBookCode(),
                    shiftTable.getShiftTableNum() + "",
                    shiftTable.getBranchNum() + "");

            // Copies each figure into the print model; several fields get values from queries with
            // related names, so check the query used before changing a field.
            PrintShiftTable printShiftTable = new PrintShiftTable();
            printShiftTable.feeNum = giftMoney;
            printShiftTable.thirdSaleModeDiscount = thirdDiscount;
            printShiftTable.roundAmount = amountRound;
            printShiftTable.saleNum = saleNum;
            printShiftTable.saleMoney = amountReal;
            printShiftTable.exitNum = exitOrderNum;
            printShiftTable.exitMoney = exitOrderMoney;
            printShiftTable.couponNum = ticketSendDetailNum;
            printShiftTable.couponMoney = ticketSendMoney;
            printShiftTable.openCardNum = startCardNum;
            printShiftTable.strangeNum = depositNum;
            printShiftTable.strangeMoney = (float) depositMoney;
            printShiftTable.strangeMoney = (float) replaceCardMoney;
            printShiftTable.replaceCardNum = replaceCardNum;
            printShiftTable.replaceCardMuney = (float) replaceCardMoney1;
            printShiftTable.renewCardNum = strangeCardNum;
            printShiftTable.renewCardMoney = (float) renewCardMoney;
            printShiftTable.cardChangeNum = changeNum;
            printShiftTable.cardChangeMoney = (float) changeMoney;
            printShiftTable.receiveAndPay = amountReal + posOrderAllAmount;//买单总收和卖单总支
            printShiftTable.goodAmount = goodMoney;
            printShiftTable.vipDiscountMoney = vipDiscountMoney;
            printShiftTable.modifyDiscountMoney = modifyDiscountMoney;
            printShiftTable.promotionDiscountMoney = promotionDiscountMoney;
            printShiftTable.couponDiscountMoney = ticketSendMoney;
            printShiftTable.managerDiscountMoney = managerDiscmt;
            printShiftTable.saleAmount = saleAmount;
            // Total received = sale amount + total amount + refund amount + the customer-register
            // amount, for example 80 + 20 + (−5) + 0 = 95 when refunds are stored as negative.
            printShiftTable.receiveAmountMoney = amountReal + posOrderAllAmount + exitOrderMoney + exitDiscmt;
            // Payment totals per payment type form the slip's cash-flow list and may be null.
            List<AmountPay> amountPayList = OrderImpl.getInstance().getListPaymentByPayTotal(shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), shiftTable);
            if (amountPayList != null) {
                for (AmountPay amountPay : amountPayList) {
                    amountPay.getAmountMoney();
                }
            }
            //流水bean对象
            printShiftTable.paymentList = amountPayList;
            printShiftTable.posTypeList = shiftTable.getOrderPayTypeInfo();
            printShiftTable.cardTypeList = shiftTable.getCardPayTypeInfo();
            printShiftTable.othersNum = othersNum;
            printShiftTable.othersMoney = othersMoney;
            printShiftTable.payments = payments;
            //        set实收现金
            printShiftTable.setReal_cash_receive(LibConfig.activeShiftTable.getShift_input_cash() == null ? 0.0f : LibConfig.activeShiftTable.getShift_input_cash().floatValue());

            // Input cash defaults to 0 when the shift has none recorded; the slip is printed with
            // the active shift, which was closed above.
            PrintUtil.printAndSuccession(printShiftTable, 1,LibConfig.activeShiftTable);
            // The login screen opens only while the fragment is still attached; the host activity
            // is not finished here.
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), LoginSecondActivity.class));
            }
        }
    }


    /**
     * No-op login and version callbacks; this page does not use any of these results.
     */
    @Override
    public void loginOk(Login login) {

    }

    @Override
    public void getGroupIdOK() {

    }

    @Override
    public void getSystemBookProxyOK() {

    }

    @Override
    public void getUserByCodeOk(UserByCode userByCode) {

    }

    @Override
    public void getUserByCodeFail() {

    }

    @Override
    public void getLowVersionOk() {

    }

    @Override
    public void getLowVersionFail() {

    }

    @Override
    public void getBranchLastDayOk(String lastDay) {

    }

    @Override
    public void getBranchLastDayFail() {

    }

    /**
     * The check-failure message is special: the orders of the shift at `indexTh`, re-read from the
     * not-uploaded list, are reopened and the chain goes on to the next shift. Any other message
     * ends the sync.
     */
    @Override
    public void showDataException(String message) {
        super.showDataException(message);
        if (message.equals("校验失败")) {
            try {
                // Re-queries the list rather than using `shiftTables`, so in handover mode index 0
                // may name a different shift. An out-of-range index ends the sync and closes the
                // progress dialog.
                ShiftTable shiftTable = RetailPosManager.getInstance().getNotUploadList(activeLoginBean.getSystem_book_code(),
                        activeLoginBean.getBranch_num()).get(indexTh);
                DataSynchronousImpl.getInstance().openShiftTableOfPosOrder(shiftTable);
                // Pre-increment keeps the field in step with the index passed on.
                dataSynchronous(++indexTh, false);
            } catch (IndexOutOfBoundsException e) {
                toastShort("同步失败");
                hintProgressDialog();
            }
        } else {
            toastShort("同步失败");
            hintProgressDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_settting_default;
    }

    /**
     * 同步班次信息失败
     */
    @Override
    public void onShiftFailure() {
        // A failed shift is reported and skipped, not retried; the chain goes on with the next
        // index, or with `downLoadData` after the last one.
        toastShort("数据同步失败");
        if (++indexTh >= shiftTables.size()) {
            downLoadData();
        } else {
            dataSynchronous(indexTh, false);
        }
    }

    @Override
    public void fetchPosMachineConfigSuccess(SystemConfig systemConfig) {

    }

    /**
     * Upload success is handled by `onCheckOK` instead, so nothing happens here.
     */
    @Override
    public void onShiftTableUploadOk() {
    }

    /**
     * Network and unknown errors end whichever flow is running and close the progress dialog;
     * neither is retried.
     */
    @Override
    public void showNetworkException() {
        super.showNetworkException();
        toastShort("下载数据失败");
        hintProgressDialog();
    }

    @Override
    public void showUnknownException() {
        super.showUnknownException();
        toastShort("下载数据失败");
        if (mRoundCornerProgressDialog != null) {
            hintProgressDialog();
        }

    }

    /**
     * 同步失败
     */
    @Override
    public void onFail() {
        // Only closes the dialog; `loadPercent` is reset inside `hintProgressDialog`.
        toastShort("数据同步失败");
        if (mRoundCornerProgressDialog != null) {
            hintProgressDialog();
        }
    }

    @Override
    public void onErrorToast(String info) {

    }

    /**
     * Answer to the negative-stock check started in `successionAu`; it always clears the loading
     * dialog first.
     */
    @Override
    public void getNegativeInventoryOk(boolean hasNegItem) {
        dismissLoadingDialog();
        // Any negative-stock item blocks the handover with no way past it on this page.
        if(hasNegItem){
            toastShort("存在负库存商品不允许交班");
        }else{
            // Resumes the style saved before the check: 1 is drawer plus counted-cash dialog, 2 is
            // the confirm prompt; any other value does nothing.
            if(shiftTableType==1){
                PrintUtil.openDraw();
                SuccessionDialog();
            }else if(shiftTableType==2){
                WornDialog mwornDialog = new WornDialog(getContext(), "提示", "是否确认交班?", false);
                mwornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                    @Override
                    public void clickConfirm() {
                        isDownLoad = false;
                        PrintUtil.openDraw();
                        //将该班次状态改为交班
                        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

                        shiftTables.clear();
                        shiftTables.add(LibConfig.activeShiftTable);

                        //同步数据
                        dataSynchronous(0, true);
                    }
                });
                mwornDialog.show();
            }

        }
    }

    /**
     * 班次上传处理结束，继续下一个班次或下载数据
     */
    @Override
    public void onCheckOK(boolean isAll, int indexTh) {
        // Both the OK and the fail result move on the same way: after the last shift download,
        // otherwise the next index. A failed check therefore never stops a sync.
        if (isAll) {
            downLoadData();
        } else {
            dataSynchronous(indexTh + 1, false);
        }
    }

    /**
     * 班次上传处理结束，继续下一个班次或下载数据
     */
    @Override
    public void onCheckFail(boolean isAll, int indexTh) {
        // Same routing as `onCheckOK`, so a check failure behaves like success for the chain.
        if (isAll) {
            downLoadData();
        } else {
            dataSynchronous(indexTh + 1, false);
        }
    }

    /**
     * 班次同步失败
     */
    @Override
    public void onShiftTableUploadFailure() {
        toastShort("数据同步失败");
        if (mRoundCornerProgressDialog != null) {
            hintProgressDialog();
        }

    }


    /**
     * A license reply only matters to an existing sync util; before the first sync it is ignored.
     */
    @Override
    public void getLicenseOK() {
        if (dataSynchronizationUtil != null) {
            dataSynchronizationUtil.getLicenseOK();
        }
    }

    @Override
    public void getLicenseFail() {
        toastShort("获取证书信息失败");
        hintProgressDialog();
    }

    @Override
    public void licenseDeactived() {
        // The callback may come from a background thread, so UI work is posted to the UI thread;
        // `getActivity()` must still be non-null then.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintProgressDialog();
                showWarnDialog("", "当前门店未启用前台销售。请联系管理员处理", true);
            }
        });
    }

    /**
     * Shows the terminal goods setting row only when no terminal-machine item matches a local POS
     * item by item number; an empty machine list also shows it.
     */
    private void checkPosMachineDetails() {
        List<PosMachineDetail> posMachineDetails = PosMachineDetailImpl.getInstance().getAllPosMachineDetail();
        boolean noMatch = true;

        for (PosMachineDetail each : posMachineDetails) {
            // Stops at the first match, since one match is enough to hide the row.
            if (PosItemImpl.getInstance().getPosItemIncludingDeleted(each.getItem_num().toString()) != null) {
                noMatch = false;
                break;
            }
        }
        rl_terminal_goods_setting.setVisibility(noMatch ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after a successful download: re-evaluates the terminal goods row, because new data can
     * change the match; resets the progress dialog; and tells other screens to refresh goods.
     */
    private void syncComplete() {
        checkPosMachineDetails();
        hintProgressDialog();
        mRoundCornerProgressDialog = null;
        loadPercent = 0;

        //通知刷新商品数据
        UpdateGoodsBean updateGoodsBean = new UpdateGoodsBean();
        updateGoodsBean.setUpdateType(3); //同步
        EventBus.getDefault().post(updateGoodsBean);
    }

    @Override
    public void getDataFailure() {
        toastShort("下载数据失败");
        hintProgressDialog();
    }

    /**
     * Reuses one dialog instance and makes it non-cancelable so a sync or download cannot be
     * dismissed halfway; with no host activity it does nothing.
     */
    private void popRoundProgressDialog() {
        if (getActivity() != null) {
            if (mRoundCornerProgressDialog == null) {
                mRoundCornerProgressDialog = new RoundCornerProgressDialog(getActivity());
            }

            mRoundCornerProgressDialog.show();
            mRoundCornerProgressDialog.setCancelable(false);
        }
    }

    /**
     * Progress text updates are dropped while the dialog is hidden or missing.
     */
    private void upDateLoadInfo(String content) {
        if (mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
            mRoundCornerProgressDialog.updateSynchronousPercent(loadPercent, content);
        }
    }

    /**
     * Resets `loadPercent` to 0 only when a dialog exists, so a later sync must go through
     * `syncData` to get -1 back.
     */
    private void hintProgressDialog() {
        if (mRoundCornerProgressDialog != null) {
            mRoundCornerProgressDialog.dismiss();
            loadPercent = 0;
        }
    }

    /**
     * Downloads and installs the remote-support add-on package; progress goes into the shared
     * round dialog.
     */
    private void uploadTeamViewerTool(){
        DownloadUtils.uploadAPK(getContext(), "TeamViewerAddon-Universal.apk", Constant.DOWNLOAD_TEAM_VIEWER_BASE_URL, Constant.DOWNLOAD_TEAM_VIEWER_TOOL_URL, new JsDownloadListener() {
            @Override
            public void onStartDownload() {
                popRoundProgressDialog();
            }

            @Override
            public void onProgress(final int progress) {
                // Download progress can arrive off the main thread, so dialog updates are posted
                // to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mRoundCornerProgressDialog && mRoundCornerProgressDialog.isShowing()) {
                            // Picks one to three dots from progress modulo 3, so the text cycles
                            // as progress rises; for example 7 gives "..".
                            if (progress % 3 == 0) {
                                mRoundCornerProgressDialog.updatePercent(progress, ".");
                            } else if (progress % 3 == 1) {
                                mRoundCornerProgressDialog.updatePercent(progress, "..");
                            } else if (progress % 3 == 2) {
                                mRoundCornerProgressDialog.updatePercent(progress, "...");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFinishDownload() {
                if (null != mRoundCornerProgressDialog && mRoundCornerProgressDialog.isShowing()) {
                    mRoundCornerProgressDialog.dismiss();
                }
                // Installs from the file name given to `uploadAPK`, so both names must stay the
                // same.
                DownloadUtils.installAPK(getContext(), "TeamViewerAddon-Universal.apk");
            }

            @Override
            public void onFail(String errorInfo) {
                hintProgressDialog();
                Log.e("errorInfo", errorInfo);
            }
        });
    }

    /**
     * Same download, progress and install flow for the main remote-support app; unlike the add-on
     * download, a failure also shows the error text as a toast.
     */
    private void uploadTeamViewer() {
        DownloadUtils.uploadAPK(getContext(), "TeamViewerQS15.8.115.apk", Constant.DOWNLOAD_TEAM_VIEWER_BASE_URL, Constant.DOWNLOAD_TEAM_VIEWER_URL, new JsDownloadListener() {
            @Override
            public void onStartDownload() {
                popRoundProgressDialog();
            }

            @Override
            public void onProgress(final int progress) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mRoundCornerProgressDialog && mRoundCornerProgressDialog.isShowing()) {
                            if (progress % 3 == 0) {
                                mRoundCornerProgressDialog.updatePercent(progress, ".");
                            } else if (progress % 3 == 1) {
                                mRoundCornerProgressDialog.updatePercent(progress, "..");
                            } else if (progress % 3 == 2) {
                                mRoundCornerProgressDialog.updatePercent(progress, "...");
                            }
                        }
                    }
                });

            }

            @Override
            public void onFinishDownload() {
                if (null != mRoundCornerProgressDialog && mRoundCornerProgressDialog.isShowing()) {
                    mRoundCornerProgressDialog.dismiss();
                }
                DownloadUtils.installAPK(getContext(), "TeamViewerQS15.8.115.apk");
            }

            @Override
            public void onFail(String errorInfo) {
                hintProgressDialog();
                Log.e("errorInfo", errorInfo);
                toastShort(errorInfo);
            }
        });
    }

    /**
     * Asks the user center for the current user's privileges with the stored password decrypted by
     * its own key; `index` is passed through so the reply knows which audit row was tapped.
     */
    private void hasPrivilage(final int index){
        showLoadingDialog();
        mAccreditPresenter.getUserCenter(LibConfig.activeAppUser.getApp_user_code(), AesUtil.decryptStr(LibConfig.activeAppUser.getApp_user_password(), LibConfig.activeAppUser.getApp_user_pw_key()), index);
    }

    /**
     * Maps the audit code back to the resource name and action, then checks them against the role
     * privileges in the reply.
     */
    @Override
    public void getUserCenterOk(UserCenter userCenter, final int index) {
        String name = "", action = "";
        switch (index){
            case 13:
                name = "差异处理";
                action = "审核";
                break;
            case 14:
                name = "调入单";
                action = "审核";
                break;
            case 15:
                name = "调出单";
                action = "审核";
                break;
            case 16:
                name = "内部申请单";
                action = "审核";
                break;
            case 17:
                name = "库存调整";
                action = "审核";
                break;
        }

        // The check uses the privileges from the user center, not the local `systemRoleList`.
        if(!PrivilegeResourceNewImpl.getInstance().getPrivilage(name, action, userCenter.getRole_privilege_news())){
            if (LibConfig.saleParamsBean.isEnableUserAuthorization()){
                final String finalName = name;
                final String finalAction = action;
                // When authorization is enabled another user can approve; approval runs the same
                // routing as a direct pass.
                new AccreditUserCenterDialog(getContext(), finalName, finalAction){
                    @Override
                    public void hasPermission(String name, String action) {
                        dismiss();
                        inventoryManagementClick(index);
                    }

                    @Override
                    public void hasNoPermission(String name, String action) {
                        dismiss();
                        CustomToast.toastShort("您没有[" + name + "][" + action + "]权限!");
                    }

                }.show();
            }else{
                CustomToast.toastShort("您没有[" + name + "][" + action + "]权限!");
            }
        }else{
            inventoryManagementClick(index);
        }
    }

    /**
     * A failed lookup closes the loading dialog and shows the error text unchanged.
     */
    @Override
    public void getUserCenterFail(String error) {
        dismissLoadingDialog();
        CustomToast.toastShort(error);
    }
}
