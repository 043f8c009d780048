/*
 * The abstract base for the cashier screen. It switches between cash, return and third-party sale
 * modes behind privilege checks, reprints the last completed order, clears an attached client
 * user, and opens and closes the many scale and printer devices. Each scale callback turns its
 * SDK's reading into a WeightModel tagged with a numeric source. It updates the shared unStable,
 * time and ReadOver fields and posts the model as a what=1 message to weightHandler, while
 * timer-driven devices post bare 9999 or 9998 messages instead. onDestroyView empties and drops
 * the handler before releasing devices, so readings that arrive during teardown are discarded.
 */
package com.norvador.pos.ui.cash;

import ValneVex.ScalesOS.ScalesSDK;
import ValneVex.ScalesOS.WeightInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.fentaro.library.CasADSerialPortUtils;
import com.zensavik.Longfly_Scale;
import com.neostra.electronic.Electronic;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.printer.QHPrint;
import com.norvador.pos.printer2.Myzqebsdk;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.torlafen.QHJNIScale;
import com.torlafen.data.QHADCallback;
import com.torlafen.data.WeightV2;
import com.torlafen.qhlog.QhLog;
import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.factory.connect.SerailPortFactory;
import com.rt.printerlibrary.factory.printer.ScaleFactory;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.printer.RTScale;
import com.rt.y1sdk.utils.Y1Utils;
import com.elveria.tsscale.JNIScale;
import com.elveria.tsscale.TADCallback;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Methods such as resetOrderState, updateShowMode, toastShort and calculateAllGoods are called
 * here but are not defined in this class, so they must come from the superclass or a subclass.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView, ScanResultListener, View.OnClickListener, HomeView
        , SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback, PrinterObserver, ShiftTableUpLoadView
        , PromotionView, WeightListener, PolicyLimitView, AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {
    /**
     * Device configuration read by the init methods for the serial path, baud rate and model type.
     * It must be set before any init method runs, because they dereference it without a null
     * check.
     */
    private PosSettingBean.ModelBean mModelBean;
    /**
     * Target of every weight message. Every producer checks it for null before sending, so once
     * onDestroyView nulls it, late device callbacks are silently dropped.
     */
    private WeightHandler weightHandler;

    protected JNIScale mScale;
    protected CasADSerialPortUtils adSerial;
    protected RTScale rtScale;
    protected com.rt.y1sdk.manager.ScaleManager scaleManager;
    protected Longfly_Scale mLongflgScale;
    protected ScalesSDK mOnePOneScaleManager;
    protected QHJNIScale qhjniScale;
    private Electronic electronic;

    public PosOrder currentPosOrder;
    public SelectGoodsAdapter selectGoodsAdapter;
    /**
     * ReadOver, time and unStable are stability state shared by all scale callbacks. The first
     * unstable reading after a stable one sets unStable, resets time to 0 and clears ReadOver. The
     * first stable reading after that clears unStable again.
     */
    protected boolean ReadOver = false;
    protected int time = 0;
    protected boolean unStable = false;

    /**
     * Created only by initEHEEquipment when the serial port opens successfully, and cancelled in
     * distoryEHEEquipment.
     */
    protected Timer timer;
    /**
     * 电子秤SDK
     */
    protected Myzqebsdk sdk = null;
    /**
     * setAiPosItems forwards items only while this is non-null. onDestroyView nulls it, so calls
     * after teardown do nothing.
     */
    private GoodsDetailFragment goodsDetailFragment;

    /**
     * From cash mode the cart must be empty and the user needs the 退货/查询 privilege. Without it,
     * the flow stops with a toast unless user authorization is enabled, in which case an
     * AccreditDialog decides. From any other mode only an empty cart is required. updateCashMode
     * then reacts to whatever mode CashModeUtils reports.
     */
    protected void morePopModeClick() {
        if (CashModeUtils.isCashMode()) {
            if (selectGoodsAdapter.getData().size() > 0) {
                toastShort("当前收银还有商品还未清空，暂不能切换成退货模式");
                return;
            }
            boolean permit = PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "退货", "查询", LibConfig.systemRoleList);
            if (!permit) {
                if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                    toastShort(getString(com.norvador.pos.R.string.permissions_quit_goods));
                    return;
                }
                new AccreditDialog.Builder().setContext((BaseActivity) getActivity())
                        .setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("退货")
                        .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            // The authorizing user, type and number are ignored; any commit
                            // proceeds to updateCashMode.
                            @Override
                            public void onCommit(AppUser appUser, String type, String AuthorizationNumber) {
                                updateCashMode();
                            }

                            // Cancelling leaves the mode and order untouched.
                            @Override
                            public void cancel() {
                            }
                        }).build().show();
            } else {
                updateCashMode();
            }
        } else {
            if (selectGoodsAdapter.getData().size() > 0) {
                toastShort("当前收银还有商品还未清空，暂不能切换成结算模式");
                return;
            }
            updateCashMode();
        }
    }

    /**
     * Uses the same privilege-or-authorization pattern as morePopModeClick, here for the 重打帐单
     * privilege. Only an approved path reaches reprintLastOrder.
     */
    protected void replacePrintOrder() {
        LogToFileUtils.getInstance().write("重打上单点击");
        boolean permit = PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "重打帐单", "查询", LibConfig.systemRoleList);
        if (!permit) {
            if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                toastShort(getString(com.norvador.pos.R.string.permissions_reprint_order));
                return;
            }
            new AccreditDialog.Builder().setContext((BaseActivity) getActivity())
                    .setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("重打帐单")
                    .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                        @Override
                        public void onCommit(AppUser appUser, String type, String AuthorizationNumber) {
                            reprintLastOrder();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).build().show();
        } else {
            reprintLastOrder();
        }
    }

    /**
     * Looks up the last completed order for the active shift's book code and branch. It refuses to
     * print when any stored-value card payment carries a nonzero balance: a 储值卡 payment with
     * balance 0 passes, while one with 5.0 stops with a toast. Only then does it apply the
     * 2-second repeat guard, record the statistic and print with mode argument 2.
     */
    private void reprintLastOrder() {
        PosOrder lastComplete = OrderImpl.getInstance().getLastComplete(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum());
        if (lastComplete == null) {
            toastShort("当前没有可打印的上一单");
        } else {
            // A null payment list or null entries are skipped rather than blocking the print.
            if (lastComplete.getPayments() != null) {
                for (Payment payment : lastComplete.getPayments()) {
                    if (null != payment) {
                        if ("储值卡".equals(payment.getPaymentPayBy()) && payment.getPaymentBalance() != 0) {
                            toastShort("异常单据不支持打印");
                            return;
                        }
                    }
                }
            }
            // The repeat guard runs after the validation, so an empty or rejected reprint returns
            // before the guard is ever reached.
            if (CheckClickUtils.is2sFastClick()) {
                toastShort("请勿重复操作");
                LogToFileUtils.getInstance().write("reprintLastOrder 2s内重复点击");
                return;
            }
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.OPERATION_BY_REPLAY_PRINT_ORDER);
            PrintUtil.printOrder(lastComplete, 2);
        }
    }

    /**
     * Discards the order in progress and then rebuilds the UI for the mode CashModeUtils currently
     * reports. Cash mode also clears the VIP member, client user and discount code and uses show
     * mode 2. Return and third-party sale modes use show mode 1, and third-party sale additionally
     * rebuilds the goods view and leaves the sale-mode UI.
     */
    private void updateCashMode() {
        // Only an order that already has an order number is deleted. An order without one is just
        // dropped by resetOrderState.
        if (currentPosOrder != null && !TextUtils.isEmpty(currentPosOrder.getOrderNo())) {
            OrderImpl.getInstance().deleteOrder(currentPosOrder);
        }
        resetOrderState();
        if (CashModeUtils.isCashMode()) {
            LibConfig.activeVipMember = null;
            LibConfig.activeClientUser = null;
            resetVipText(LibConfig.INPUT_VIP_TEXT);
            updateCashBottomView();
            updateShowMode(2);
            clearDiscountCode();
        } else if (CashModeUtils.isReturnMode()) {
            updateShowMode(1);
        } else if (CashModeUtils.isThirdSaleMode()) {
            initGoodsShowView();
            updateShowMode(1);
            exitSaleModeUI();
        }
    }

    public void setAiPosItems(List<PosItem> aiPosItems) {
        if (goodsDetailFragment != null) {
            goodsDetailFragment.setAiPosItems(aiPosItems);
        }
    }

    /**
     * Releases every device family unconditionally; each destroy method checks its own handles.
     * The scan listener is unregistered and the connect keyboard re-enabled only when the scan
     * service is in use. The QH scale and printer are torn down only when the selected printer
     * string matches the QH entry.
     */
    public void destroyOperatory() {
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        distroyShangMiEquipment();
        distroyYingTaiEquipment();
        distroyTSEquipment();
        distroyRDEquipment();
        distoryLongFlyEquipment();
        distoryOnePOneEnquiment();
        distoryEHEEquipment();
        distorySM_D2Equipment();
        distoryDJ_OS2X_Equipment();
        distory_NKS_Equipment();
        destroyZQEquipment();
        destroyGELISH();
        if (EquipmentUtil.getModelBean() != null) {
            if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(com.norvador.pos.R.string.print_QH_NET_3_15))) {
                destroyQHEquipment();
            }
        }
        // The shared barcode and weight interfaces from MachineHandler are released here as well,
        // not just this fragment's own devices.
        if (MachineHandler.getInstance().getBarcodeInterface() != null) {
            MachineHandler.getInstance().getBarcodeInterface().release();
        }
        if (MachineHandler.getInstance().getWeight() != null) {
            MachineHandler.getInstance().getWeight().release();
        }
        destroyNeostraScale();
    }

    /**
     * Closes the Neostra scale only if a handle exists.
     */
    private void destroyNeostraScale() {
        if(electronic !=null){
            electronic.closeElectronic();
        }
    }

    /**
     * Unregisters from EventBus and clears pending weight messages before releasing devices.
     * Nulling the handler first makes callbacks fired during device shutdown drop their readings
     * instead of reaching a dead view. The static cashFragmentInstance is cleared last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogToFileUtils.getInstance().write("BaseCashFragment onDestroy");
        EventBus.getDefault().unregister(this);
        if (weightHandler != null) {
            weightHandler.removeCallbacksAndMessages(null);
            weightHandler = null;
        }
        goodsDetailFragment = null;
        destroyOperatory();
        Constant.cashFragmentInstance = null;
    }

    /**
     * Opens the QH scale on the configured serial path and logs with debug output off. Each update
     * reads the weight as a double, applies the shared stability transition and posts a
     * WeightModel with source 13.
     */
    private void initQHEquipment() {
        qhjniScale = QHJNIScale.Companion.getScale(mModelBean.getSelect_com());
        QhLog.INSTANCE.setDebug(false);
        qhjniScale.setCallback(new QHADCallback() {
            @Override
            public void onWeightUpdate(WeightV2 weightV2, boolean isStable, boolean isMotionDetected, boolean isTared) {
                double weightSt = weightV2.getWeight().doubleValue();
                // Traced example: stable, then unstable, sets unStable true, time 0 and ReadOver
                // false. Further unstable readings leave time alone. The next stable reading
                // clears unStable, and repeated stable readings change nothing.
                if (!isStable && unStable == false) {
                    unStable = true;
                    time = 0;
                    ReadOver = false;
                } else if (isStable && unStable == true)//从不稳定切换到稳定
                {
                    unStable = false;
                }
                Message message = Message.obtain();
                message.what = 1;
                WeightModel weightModel = new WeightModel();
                weightModel.unStable = unStable;
                weightModel.weight = weightSt;
                weightModel.source = 13;
                message.obj = weightModel;
                if (weightHandler != null) {
                    weightHandler.sendMessage(message);
                }
                //回收重量数据对象
                weightV2.recycle();
            }

            @Override
            public void onCalibrationSwitchEvent() {

            }
        });
    }

    /**
     * Connects both the Sunmi scale service and the Sunmi print service.
     */
    private void initShangMiEquipment() {
        connectSunmiScaleService();
        connectSunmiPrintService();
    }

    /**
     * The TS scale is opened only when the configured model type equals this device's Build.MODEL.
     * Readings then arrive through this class's TADCallback methods.
     */
    private void initTSEquipment() {
        if (mModelBean.getModel_type().equals(android.os.Build.MODEL)) {
            mScale = JNIScale.getScale();
            if (mScale != null) {
                mScale.setCallback(this);
            }
        }
    }

    /**
     * The QHPrint connection is closed even when no QH scale handle exists.
     */
    protected void destroyQHEquipment() {
        if (qhjniScale != null) {
            qhjniScale.deleteScale();
            qhjniScale = null;
        }
        QHPrint.getInstance(BaseApplication.getInstance().getApplicationContext()).closeConnection();
    }

    /**
     * Runs only when the configured path is one of the local serial ports. The baud rate is parsed
     * from select_port with Integer.parseInt, so a non-numeric value throws NumberFormatException
     * out of this method. Connection exceptions are only printed, so scaleManager is still created
     * over an unconnected scale.
     */
    private void initRDA1Equipment() {
        if (Y1Utils.getInstance().isInLocalPorts(mModelBean.getSelect_com())) {
            rtScale = new ScaleFactory().create();
            SerialPortConfigBean serialPortConfigBean = new SerialPortConfigBean();
            serialPortConfigBean.setFile(new File(mModelBean.getSelect_com()));
            serialPortConfigBean.setBaudrate(Integer.parseInt(mModelBean.getSelect_port()));
            PrinterInterface printerInterface = new SerailPortFactory().create();
            printerInterface.setConfigObject(serialPortConfigBean);

            rtScale.setPrinterInterface(printerInterface);
            try {
                try {
                    rtScale.connect(serialPortConfigBean);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } finally {
            }

            // Clearing the observer list first leaves this fragment as the only PrinterObserver.
            PrinterObserverManager.getInstance().clear();
            PrinterObserverManager.getInstance().add(this);
            scaleManager = new com.rt.y1sdk.manager.ScaleManager(rtScale);
        }
    }

    /**
     * The listener may fire off the main thread, so each reading is moved to the UI thread, and it
     * is ignored once the fragment is detached. Status UnStable means unstable; any other status,
     * including null, counts as stable. Readings post with source 4.
     */
    private void initOnePOneEquipment() {
        mOnePOneScaleManager = ScalesSDK.getInstance(getContext(), new ScalesSDK.WeightChangedListener() {
            @Override
            public void onWeightChanged(final WeightInfo weightInfo) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (weightInfo == null) {
                                return;
                            }
                            boolean isStable = false;
                            // 获取秤的状态
                            String status = weightInfo.getStatus();
                            if ("UnStable".equals(status)) {
                                isStable = false;
                            } else {
                                isStable = true;
                            }

                            // 获取秤的重量数据
                            String netWeight = weightInfo.getNetWeight();
                            // A missing or malformed net weight throws here and is swallowed by
                            // the empty catch, so that reading is simply lost.
                            double weight = Double.parseDouble(netWeight);

                            if (isStable == false && unStable == false) {
                                unStable = true;
                                time = 0;
                                ReadOver = false;
                            } else if (isStable == true && unStable == true)//从不稳定切换到稳定
                            {
                                unStable = false;
                            }

                            Message message = Message.obtain();
                            message.what = 1;
                            WeightModel weightModel = new WeightModel();
                            weightModel.unStable = unStable;
                            weightModel.weight = weight;
                            weightModel.source = 4;
                            message.obj = weightModel;
                            if (weightHandler != null) {
                                weightHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                        }
                    }
                });

            }
        });
        // If the port fails to open, the manager is nulled so distoryOnePOneEnquiment skips Close.
        if (mOnePOneScaleManager != null) {
            boolean open = mOnePOneScaleManager.Open(new File(mModelBean.getSelect_com()));
            if (!open) {
                mOnePOneScaleManager = null;
            }
        }

    }

    /**
     * Closes the port but keeps the reference.
     */
    public void distoryOnePOneEnquiment() {
        if (mOnePOneScaleManager != null) {
            mOnePOneScaleManager.Close();
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread running this method. On what=100
     * it reads net, tare and status into one-element arrays reused across messages. A return of -1
     * is accepted along with non-negative values, and status 1 alone means stable.
     */
    private void initLongFlyEquipment() {
        mLongflgScale = new Longfly_Scale(getContext(), new Handler() {
            double weight = 0;
            double pareWeight = 0;
            int iRet = 0;
            int[] p_net = new int[1];
            int[] p_tare = new int[1];
            int[] p_status = new int[1];

            @Override
            public void handleMessage(Message inputmsg) {
                switch (inputmsg.what) {
                    case 100:
                        try {
                            iRet = mLongflgScale.get_weights_longfly(p_net, p_tare, p_status);
                            if (iRet >= 0 || iRet == -1) {
                                Message message = Message.obtain();
                                message.what = 1;
                                WeightModel weightModel = new WeightModel();
                                if (p_status[0] == 1) {
                                    weightModel.unStable = false;
                                } else {
                                    weightModel.unStable = true;
                                }
                                if (weightModel.unStable && unStable == false) {
                                    unStable = true;
                                    time = 0;
                                    ReadOver = false;
                                } else if (!weightModel.unStable && unStable == true) {
                                    unStable = false;
                                }
                                weight = p_net[0];
                                // Net and tare are scaled by 0.001, so a raw 1250 becomes 1.25.
                                // These readings post with source 5.
                                weightModel.weight = weight * 0.001;
                                weightModel.source = 5;
                                pareWeight = p_tare[0];
                                weightModel.pareWeight = pareWeight * 0.001;
                                message.obj = weightModel;
                                if (weightHandler != null) {
                                    weightHandler.sendMessage(message);
                                }
                            }
                        } catch (NumberFormatException e) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Stops the LongFly scale; the reference is kept.
     */
    public void distoryLongFlyEquipment() {
        if (mLongflgScale != null) {
            mLongflgScale.stop();
        }
    }

    /**
     * Opens a fixed serial path at 9600 baud. On success, a Timer thread posts what=9999 first
     * after 100 ms and then every 70 ms, leaving the reading to the handler. Failure codes -1 to
     * -3 are only logged, and any other code is ignored.
     */
    private void initEHEEquipment() {
        adSerial = new CasADSerialPortUtils();
        int ret = adSerial.CasADOpenSerialPort("/dev/ttyS3", 9600);
        Log.e("ret", ret + "");
        switch (ret) {
            case 0:
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        message.what = 9999;
                        if (weightHandler != null) {
                            weightHandler.sendMessage(message);
                        }
                    }
                }, 100, 70);
                LogToFileUtils.getInstance().write("易衡 AD串口 连接成功");
                break;
            case -1:
                LogToFileUtils.getInstance().write("易衡 AD串口 通信失败");
                break;
            case -2:
                LogToFileUtils.getInstance().write("易衡 AD串口 无串口权限");
                break;
            case -3:
                LogToFileUtils.getInstance().write("易衡 AD串口 so文件未下发");
                break;
        }
    }

    /**
     * The timer is cancelled but not nulled; the serial port is closed and its handle nulled.
     */
    public void distoryEHEEquipment() {
        if (timer != null) {
            timer.cancel();
        }
        if (adSerial != null) {
            adSerial.CasADCloseSerialPort();
            adSerial = null;
        }
    }

    /**
     * Connects the Sunmi print service, then the scale SDK over ttyHSL3 on the T2 model and ttyS3
     * otherwise, as port:9600. On success it posts a single what=9998 message after 50 ms. Codes
     * -1 to -3 toast and log; -4 only logs.
     */
    private void initSM_D2Equipment() {
        // 商米打印连接商米打印服务
        connectSunmiPrintService();
        //初始化电子秤SDK
        sdk = new Myzqebsdk();
        //连接电子秤
        String comPort = "";
        if ("T2".equals(Build.MODEL)) {
            comPort = "ttyHSL3";
        } else {
            comPort = "ttyS3";
        }
        int ret = sdk.EB_Connect(comPort + ":" + "9600", getContext().getApplicationContext());

        Log.e("ret", ret + "");
        switch (ret) {
            case 0:
                Message message = Message.obtain();
                message.what = 9998;
                if (weightHandler != null) {
                    weightHandler.sendMessageDelayed(message, 50);
                }
                Log.i("tag", "AD串口 连接成功");
                break;
            case -1:
                toastShort("AD串口 通信失败");
                Log.i("tag", "AD串口 通信失败");
                break;
            case -2:
                toastShort("AD串口 写入失败");
                Log.i("tag", "AD串口 写入失败");
                break;
            case -3:
                toastShort("AD串口 读取失败");
                Log.i("tag", "AD串口 读取失败");
                break;
            case -4:
                Log.i("tag", "AD串口 无串口权限");
                break;
        }
    }

    /**
     * Does nothing when no client user is active. Otherwise it clears the client, resets the VIP
     * status and bottom view, and blanks the order's client id. Prices are recomputed with the
     * remaining VIP member before the list refresh and total calculation, so the totals use the
     * new prices.
     */
    public void cancelActiveClientUser() {
        if (LibConfig.activeClientUser != null) {
            LibConfig.activeClientUser = null;
            resetVipStatus(true);
            updateCashBottomView(null);
            if (currentPosOrder != null) {
                currentPosOrder.setClientFid("");
            }
            ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            calculateAllGoods();
        }
    }

}
