/*
 * Connects the cash screen to whichever weighing-scale driver is configured, reads weight and
 * stability from it, and turns every reading into a what=1 Message carrying a WeightModel tagged
 * with a per-driver source number, sent to weightHandler. Each driver has an init method that
 * opens the device using settings from mModelBean and a matching distory/distroy/destroy method
 * that closes it, and callers are expected to pair them. All drivers share the unStable, time and
 * ReadOver fields, where a swing to unstable resets time to 0 and clears ReadOver. Readings arrive
 * on SDK callbacks, Timer threads, a polling thread or the UI thread, depending on the driver.
 */
package com.norvador.pos.ui.cash;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jaltevex.wtandroidjar.SCL;
import com.example.scaler.AclasScaler;
import com.lztek.toolkit.Lztek;
import com.lztek.toolkit.SerialPort;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.printer2.Myzqebsdk;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.GelishHelper;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.weightNAS.SerialPort_Demo;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.printer.RTScale;
import com.sunmi.scalelibrary.ScaleManager;
import com.sunmi.scalelibrary.ScaleResult;
import com.elveria.tsscale.JNIScale;
import com.elveria.tsscale.TADCallback;
import com.elveria.tsscale.TADWeight;
import com.zqebsdk.zqebsdk;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Abstract, so a concrete subclass supplies the interface methods not implemented here; this class
 * itself implements TADCallback through onWeightUpdate.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView, ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback, PrinterObserver, ShiftTableUpLoadView, PromotionView,WeightListener, PolicyLimitView, AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {
    /**
     * SCL handle for the YingTai scale, created in initYingTaiEquipment and nulled on teardown;
     * the bzzl reader loop returns as soon as it sees null.
     */
    protected SCL scl;
    /**
     * Serial device taken from mModelBean; when empty, initYingTaiEquipment starts nothing.
     */
    protected String COM_Port = null;
    /**
     * Loop condition of the bzzl reader; set true on init and never cleared in this class.
     */
    protected boolean Read = true;
    protected boolean wdzt = true;
    /**
     * Cleared by every driver when a reading is unstable; nothing in this class sets it true.
     */
    protected boolean ReadOver = false;
    /**
     * Reused 20-byte frame that scl.read_standard fills on each pass, and the exact length handed
     * to ASCII2HexString.
     */
    protected byte[] data = new byte[20];
    /**
     * True while the wd tick loop is running and false once it leaves its loop.
     */
    protected boolean wdOver = false;
    /**
     * Tick counter advanced every 50 ms by the wd loop and reset to 0 when a scale turns unstable,
     * so 20 ticks is roughly one second since the last swing to unstable.
     */
    protected int time = 0;
    /**
     * Latest stability; most drivers flip it only on a change, so repeated unstable readings do
     * not keep resetting time.
     */
    protected boolean unStable = false;
    protected Runnable wd;
    protected Runnable bzzl;
    protected Thread mJsThread, mBzzlThread;
    //---------------------商米-------------------------------
    protected IWoyouService woyouService = null;
    protected Intent mIntentShangMi;
    protected ServiceConnection connService;
    protected ScaleManager mScaleManager;
    //------------------------------------------------------
    protected static int platform;
    protected JNIScale mScale;
    protected RTScale rtScale;
    protected Myzqebsdk sdk = null;
    private AclasScaler aclasScaler = null;
    private SerialPort_Demo mSerialPort_demo = null;
    /**
     * Device settings supplying select_com and select_port; the init methods read it directly, so
     * it must be set before one of them runs.
     */
    private PosSettingBean.ModelBean mModelBean;
    private zqebsdk zqeb = null;
    //---------------凯士电子秤------------------
    private Lztek lztek;
    private SerialPort mSerialPort;
    /**
     * Shared by initZQEquipment and initGELISH, so only one of those polling drivers should run at
     * a time; each destroy cancels whichever Timer is held.
     */
    private Timer zqTimer;

    /**
     * Every sender checks it for null, so readings are silently dropped while it is unset.
     */
    private WeightHandler weightHandler;

    /**
     * 顶尖秤 OS2X
     */
    private void initDJ_OS2X_Equipment() {
        // Device index 0 is passed to AclasScaler; onRcvData delivers each reading with its own
        // stability flag and net (tare-removed) weight.
        aclasScaler = new AclasScaler(0, getContext(), new AclasScaler.AclasScalerListener() {
            @Override
            public void onConnected() {
                LogToFileUtils.getInstance().write("顶尖秤OS2X onConnected");
            }

            @Override
            public void onDisConnected() {
                LogToFileUtils.getInstance().write("顶尖秤OS2X onDisConnected");
            }

            @Override
            public void onRcvData(AclasScaler.WeightInfoNew weightInfo) {
                //稳定的是true不稳定的是false
                boolean isStable = weightInfo.isStable;
                //已去皮重量
                float netWeight = weightInfo.netWeight;
                // Edge detection: only the first unstable reading resets time and ReadOver, and
                // only the first stable one after that clears unStable; a run of unstable readings
                // leaves time counting.
                if (!isStable && !unStable) {
                    unStable = true;
                    time = 0;
                    ReadOver = false;
                } else if (isStable && unStable) {
                    unStable = false;
                }
                Message message = Message.obtain();
                message.what = 1;
                WeightModel model = new WeightModel();
                model.unStable = unStable;
                model.weight = netWeight;
                // Source 13 marks readings from this driver so the handler can tell drivers apart.
                model.source = 13;
                message.obj = model;
                if (weightHandler != null) {
                    weightHandler.sendMessage(message);
                }
            }

            @Override
            public void onUpdateProcess(int i, int i1) {

            }

            @Override
            public void onError(int code, String msg) {
                LogToFileUtils.getInstance().write("顶尖OS2X onError:" + code + " " + msg);
            }
        });
        // Opens the configured port at 9600 baud; the return code is only logged, and failures
        // arrive later through onError.
        int code = aclasScaler.AclasConnect(mModelBean.getSelect_com(), 9600, 0);
        LogToFileUtils.getInstance().write("顶尖OS2X 连接结果:" + code);
    }

    public void distoryDJ_OS2X_Equipment() {
        if (aclasScaler != null) {
            // Disconnects and drops the instance so a later init builds a fresh AclasScaler.
            aclasScaler.AclasDisconnect();
            aclasScaler = null;
        }
    }

    /**
     * NKS 串口秤
     */
    private void init_NKS_Equipment() {
        // With an existing port object and no settings, the old port is reopened with its previous
        // settings instead of building a new one.
        if (mSerialPort_demo != null && mModelBean == null) {
            mSerialPort_demo.setCreatport();
            return;
        }
        EvtLog.e("com:" + mModelBean.getSelect_com() + "-----port:" + mModelBean.getSelect_port());
        // select_port goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException before any port is opened.
        mSerialPort_demo = new SerialPort_Demo(mModelBean.getSelect_com(), Integer.parseInt(mModelBean.getSelect_port()), new SerialPort_Demo.WeightListener() {
            @Override
            public void getWeight(SerialPort_Demo.WeightBean data) {
                Message message = Message.obtain();
                message.what = 1;
                WeightModel model = new WeightModel();
                // Stability comes straight from each reading with no edge check, so time is never
                // reset by this driver.
                model.unStable = !data.isState();
                if (model.unStable)
                    ReadOver = false;
                unStable = model.unStable;
                model.source = 9;
                model.weight = data.getWeight();
                message.obj = model;
                if (weightHandler != null) {
                    weightHandler.sendMessage(message);
                }
            }
        });
        mSerialPort_demo.setCreatport();
    }

    public void distory_NKS_Equipment() {
        if (mSerialPort_demo != null) {
            // Lets SerialPort_Demo release its port before the reference is dropped.
            mSerialPort_demo.onDestroy();
            mSerialPort_demo = null;
        }
    }
    /**
     * 读取 sdk 秤的重量
     */
    private void readData() {
        // The returned array holds the status in [0] and the weight text in [1]; Integer.valueOf
        // throws on a non-numeric status.
        String[] data = sdk.EB_GetWeightTare();
        if (data != null) {
            int status = Integer.valueOf(data[0]);
            // status=0 代表秤稳定,其他是不稳定
            String weight = "";
            // Statuses 0, 1 and 2 all take data[1]; any other status leaves weight as an empty
            // string, which the empty check after letter stripping turns into an early return.
            switch (status) {
                case 0:
                    weight = data[1];
                    break;
                case 1:
                    weight = data[1];
                    break;
                case 2:
                    weight = data[1];
                    break;
            }
            if (weight == null) {
                return;
            }
            Message message = Message.obtain();
            message.what = 1;
            WeightModel model = new WeightModel();
            // Only status 0 counts as stable.
            model.unStable = status == 0 ? false : true;
            if (model.unStable)
                ReadOver = false;
            unStable = model.unStable;
            model.source = 7;
            // Unit letters are stripped before parsing, so "1.250kg" becomes "1.250" and then
            // 1.25.
            String removeLetter = weight.replaceAll("[a-zA-Z]", "");
            if (TextUtils.isEmpty(removeLetter)) {
                return;
            }
            try {
                double weightDouble = Double.parseDouble(removeLetter);
                model.weight = weightDouble;
            } catch (Exception e) {
                // A value that still fails to parse is sent as weight 0 rather than skipped.
                model.weight = 0;
            }
            message.obj = model;

            if (weightHandler != null) {
                weightHandler.sendMessage(message);
            }
        }
    }
    /**
     * Disconnects the sdk scale and drops the print binder reference; unbinding connService is
     * left to distroyShangMiEquipment.
     */
    public void distorySM_D2Equipment() {
        if (sdk != null) {
            sdk.EB_Disconnect();
            sdk = null;
        }
        if (woyouService != null) {
            woyouService = null;
        }
    }
    /**
      商米电子秤
     */
    public void distroyShangMiEquipment() {
        try {
            if (connService != null) {
                // unbindService throws IllegalArgumentException when the connection is not bound;
                // it is swallowed so the scale teardown below still runs.
                getActivity().unbindService(connService);
            }
        } catch (IllegalArgumentException e) {

        }
        try {
            // When no scale manager was ever created, this returns before clearing connService and
            // woyouService.
            if (mScaleManager == null) {
                return;
            }
            // Stops the getData subscription before destroying the manager so no more results are
            // delivered.
            mScaleManager.cancelGetData();
            mScaleManager.onDestroy();
            mScaleManager = null;
            connService = null;
            woyouService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void connectSunmiPrintService() {
        // Binds by explicit package and action; BIND_AUTO_CREATE starts the service if needed, and
        // the binder is usable only after onServiceConnected.
        mIntentShangMi = new Intent();
        mIntentShangMi.setPackage("woyou.aidlservice.jiuiv5");
        mIntentShangMi.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        connService = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                woyouService = null;
            }
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                woyouService = IWoyouService.Stub.asInterface(service);
                PrintUtil.setPrintService(woyouService);
            }
        };
        getActivity().bindService(mIntentShangMi, connService, Context.BIND_AUTO_CREATE);
    }
    private void connectSunmiScaleService() {
        mScaleManager = ScaleManager.getInstance(getContext());
        // getData needs the bound service, so the data subscription starts only from
        // onServiceConnected.
        mScaleManager.connectService(new ScaleManager.ScaleServiceConnection() {
            @Override
            public void onServiceConnected() {
                getSunmiScaleData();
            }

            @Override
            public void onServiceDisconnect() {
            }
        });
    }

    private void getSunmiScaleData() {
        try {
            mScaleManager.getData(new ScaleResult() {
                @Override
                public void getResult(int weight, int status, boolean isStable) {
                    // Results arrive off the UI thread; the work is posted to the UI thread before
                    // touching the shared stability fields.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!isStable && !unStable) {
                                    unStable = true;
                                    time = 0;
                                    ReadOver = false;
                                } else if (isStable && unStable) {
                                    unStable = false;
                                }
                                Message message = Message.obtain();
                                message.what = 1;
                                WeightModel model = new WeightModel();
                                model.unStable = unStable;
                                // The integer weight is divided by 1000, so 1250 is sent as 1.25.
                                model.weight = weight / 1000.0;
                                model.source = 2;
                                message.obj = model;
                                if (weightHandler != null) {
                                    weightHandler.sendMessage(message);
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                    });
                }

                @Override
                public void getStatus(boolean p0, boolean p1, boolean p2, boolean p3) {

                }

            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * TS 秤
     */
public void distroyTSEquipment() {
        if (mScale != null) {
            // Releases the native scale; the mScale reference itself is kept.
            mScale.deleteScale();
        }
    }

    @Override
    public void onWeightUpdate(TADWeight mWeight, boolean barcode, boolean weight, boolean stable, int channel) {
        // Ignores callbacks for any platform other than the one stored in platform.
        if (platform != JNIScale.getSelectedPlatform()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    boolean isStable = mWeight.isStable();
                    // Drops the "kg" suffix before parsing; a NumberFormatException is caught
                    // below, so an unparsable reading is skipped without a message.
                    String w = mWeight.getWeightString().replace("kg", "");
                    double weightDouble = Double.parseDouble(w);
                    if (!isStable && !unStable) {
                        unStable = true;
                        time = 0;
                        ReadOver = false;
                    } else if (isStable && unStable) {
                        unStable = false;
                    }
                    Message message = Message.obtain();
                    message.what = 1;
                    WeightModel model = new WeightModel();
                    model.unStable = unStable;
                    model.weight = weightDouble;
                    // Source 3 tags readings from the TS scale.
                    model.source = 3;
                    message.obj = model;
                    if (weightHandler != null) {
                        weightHandler.sendMessage(message);
                    }

                } catch (NumberFormatException e) {
                }
            }
        });
    }

    public void distroyRDEquipment() {
        if (rtScale != null) {
            // Disconnects and clears rtScale so a repeated call does nothing.
            rtScale.disConnect();
            rtScale = null;
        }

    }

    /**
     * 盈泰电子秤
     */
    private void initYingTaiEquipment() {
        COM_Port = mModelBean.getSelect_com();
        if (TextUtils.isEmpty(COM_Port))
            return;
        // RESUME is called on the new SCL before the reader thread starts polling it.
        scl = new SCL(COM_Port);
        Read = true;
        wdzt = true;
        scl.RESUME();
        bzzl = new Runnable() {
            public void run() {
                // The reader exits when Read is false, scl becomes null, read_standard throws, or
                // weightHandler is null; otherwise it keeps polling.
                while (Read) {
                    int r;
                    if (scl == null) {
                        return;
                    }
                    try {
                        r = scl.read_standard(data);
                    } catch (Exception e) {
                        return;
                    }
                    if (weightHandler == null) {
                        return;
                    }
                    // Return 0 means a data frame; 1 and 2 are forwarded as what=6 and what=7
                    // messages with no payload, and any other code is ignored.
                    if (r == 0) {
                        try {
                            // The frame is converted to hex text: character 0 is the state digit,
                            // characters 1-6 the weight, and characters 8-13 are parsed only to
                            // reject malformed frames.
                            String strState = scl.ASCII2HexString(data, 20).substring(0, 1);
                            int state = Integer.parseInt(strState);
                            String wasteW = scl.ASCII2HexString(data, 20).substring(1, 7);
                            String dayW = scl.ASCII2HexString(data, 20).substring(8, 14);
                            // 格式不对时抛出异常，跳过本次数据
                            Double.parseDouble(dayW);

                            // The low bit of the state digit is the stable flag, so state 3 is
                            // stable and state 2 is unstable.
                            int stableB = state & 0x1;
                            if (stableB != 0x1 && !unStable) {
                                unStable = true;
                                time = 0;
                                ReadOver = false;
                            } else if (stableB == 0x1 && unStable) {
                                unStable = false;
                            }
                            Message message = Message.obtain();
                            message.what = 1;
                            WeightModel model = new WeightModel();
                            model.unStable = unStable;
                            // substring(1, 7) is six characters, which is exactly the length of
                            // the marker it is compared against.
                            if (wasteW.equals("--OL--")) {
                                //--OL-- 时重量按 15 处理
                                model.weight = 15;
                            } else {
                                model.weight = Double.parseDouble(wasteW);
                            }
                            model.source = 1;
                            message.obj = model;
                            if (weightHandler != null) {
                                weightHandler.sendMessage(message);
                            }

                        } catch (Exception e) {
                        }
                    } else if (r == 1) {
                        Message message = Message.obtain();
                        message.what = 6;
                        if (weightHandler != null) {
                            weightHandler.sendMessage(message);
                        }
                    } else if (r == 2) {
                        Message message = Message.obtain();
                        message.what = 7;
                        if (weightHandler != null) {
                            weightHandler.sendMessage(message);
                        }
                    }
                }
            }
        };
        mBzzlThread = new Thread(bzzl);
        mBzzlThread.start();

        wd = new Runnable() {
            public void run() {
                // wdOver stays true for as long as the tick loop runs, so other code can tell
                // whether the timer is still active.
                wdOver = true;
                while (wdzt) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // One tick every 50 ms; time is reset to 0 by the reader on each swing to
                    // unstable.
                    time++;
                }
                wdOver = false;
            }
        };

        mJsThread = new Thread(wd);
        mJsThread.start();
    }

    public void distroyYingTaiEquipment() {

        if (mJsThread != null) {
            wd = null;
            // Interrupts the tick thread and drops the runnable and thread references.
            mJsThread.interrupt();
            mJsThread = null;
        }
        if (mBzzlThread != null) {
            // The reader stops on its next pass once scl is nulled below, or when read_standard
            // throws.
            bzzl = null;
            mBzzlThread.interrupt();
            mBzzlThread = null;
        }
        if (scl != null) {
            // PAUSE is the counterpart of the RESUME called in initYingTaiEquipment.
            scl.PAUSE();
            scl = null;
        }
    }

    public void initZQEquipment() {
        zqeb = new zqebsdk();
        // COM and port are joined with a colon into one address; the connect code is only logged.
        int code = zqeb.EB_Connect(String.format("%s:%s", mModelBean.getSelect_com(), mModelBean.getSelect_port()), getContext());
        LogToFileUtils.getInstance().write(mModelBean.getModel_type() + "初始化:" + code);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The helper thread only creates the Timer, which runs readZQData on its own
                // thread every 80 ms.
                zqTimer = new Timer();
                zqTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        readZQData();
                    }
                }, 0, 80);//每80毫秒执行一次
            }
        }).start();

    }

    private void readZQData() {
        if (zqeb == null) {
            return;
        }
        String[] data = zqeb.EB_GetWeightTare();
        // Frames with fewer than three entries are skipped before the status is parsed.
        if (data == null || data.length < 3) {
            return;
        }
        if (data != null) {
            int status = Integer.valueOf(data[0]);
            // data[0] 为秤状态, data[1] 为秤上重量
            String weight = "";
            // Status 0 clears unStable, status 1 sets it and resets time and ReadOver on the
            // change, status 2 keeps the previous state, and any other status leaves weight empty.
            switch (status) {
                case 0:
                    weight = data[1];
                    if (unStable) {
                        unStable = false;
                    }
                    break;
                case 1:
                    weight = data[1];
                    if (!unStable) {
                        unStable = true;
                        time = 0;
                        ReadOver = false;
                    }
                    break;
                case 2:
                    weight = data[1];
                    break;
            }
            Message message = Message.obtain();
            message.what = 1;
            WeightModel model = new WeightModel();
            model.unStable = unStable;
            // "0.560kg" becomes "0.560" and is sent as 0.56; an empty or unparsable string is sent
            // as 0.
            if (weight.contains("kg")) {
                weight = weight.replace("kg", "");
            }
            try {
                double weightDouble = Double.parseDouble(weight);
                model.weight = weightDouble;
            } catch (Exception e) {
                model.weight = 0;
            }
            model.source = 11;
            message.obj = model;
            if (weightHandler != null) {
                weightHandler.sendMessage(message);
            }
        }
    }

    public void destroyZQEquipment() {
        if (zqTimer != null) {
            // Cancels the shared polling timer first so no readZQData runs against a disconnected
            // device.
            zqTimer.cancel();
            zqTimer = null;
        }
        if (zqeb != null) {
            zqeb.EB_Disconnect();
            zqeb = null;
        }
    }

    //凯士电子秤
    public void initGELISH() {
        lztek = GelishHelper.getInstance().getLztek();
        // The serial port is opened only when the Lztek instance exists and reports getEthEnable;
        // otherwise mSerialPort stays null.
        if (lztek != null && lztek.getEthEnable()) {
            LogToFileUtils.getInstance().write("凯士电子秤初始化完成");
            // Fixed device path at 9600 baud.
            mSerialPort = lztek.openSerialPort("/dev/ttyS4", 9600, 8, 0, 1, 0);
        } else {
            LogToFileUtils.getInstance().write("凯士电子秤初始化失败");
        }
        // The polling timer starts even when the port did not open; readGELISHData then receives
        // no bytes.
        new Thread(() -> {
                    zqTimer = new Timer();
                    zqTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            readGELISHData();
                        }
                    }, 0, 80);//每80毫秒执行一次
                }
        ).start();
    }

    final void readGELISHData() {
        try {
            byte[] readBytes = null;
            if (mSerialPort != null) {
                readBytes = read();
            }
            Message message = Message.obtain();
            message.what = 1;
            WeightModel model = new WeightModel();
            if (readBytes != null && readBytes.length > 0) {
                String readStr = new String(readBytes);
                if (!TextUtils.isEmpty(readStr) && readStr.length() > 0) {
                    // Frame layout: character 2 is U (unstable) or S (stable) and characters 3-9
                    // hold the weight, so a frame with S there and " 1.250 " after it gives stable
                    // 1.25.
                    String state = readStr.substring(2, 3);
                    if ("U".equals(state)) {
                        unStable = true;
                    } else if ("S".equals(state)) {
                        unStable = false;
                    }
                    model.unStable = unStable;
                    if (unStable)
                        ReadOver = false;
                    try {
                        String weightStr = readStr.substring(3, 10).trim();
                        // A bad weight field is logged and sent as 0 rather than dropped.
                        model.weight = Double.parseDouble(weightStr);
                    } catch (Exception e) {
                        LogToFileUtils.getInstance().write("凯士秤重量异常:" + readStr + " " + e.getMessage());
                        model.weight = 0;
                    }
                } else {
                    unStable = true;
                    LogToFileUtils.getInstance().write("凯士秤输出异常:" + readStr);
                }
            } else {
                // No bytes at all, including when the port is closed, produces a reading of 15
                // with the previous stability.
                model.weight = 15;
            }
            model.source = 12;
            message.obj = model;
            if (weightHandler != null) {
                weightHandler.sendMessage(message);
            }
        } catch (Exception ex) {
            unStable = true;
            ex.printStackTrace();
            LogToFileUtils.getInstance().write("凯士秤输出异常:" + ex.toString());
        }
    }

    /**
     * Makes one read of at most 1024 bytes and returns a copy trimmed to the byte count, or null
     * when nothing was read or the read threw.
     */
    private byte[] read() {
        if (mSerialPort == null) {
            return null;
        }
        byte[] readData = null;
        try {
            InputStream in = mSerialPort.getInputStream();
            byte[] buffer = new byte[1024];
            // read returns the number of bytes read; zero or -1 leaves readData null.
            int numRead = in.read(buffer);
            if (numRead > 0) {
                readData = Arrays.copyOfRange(buffer, 0, numRead);
            }
        } catch (Exception ex) {
            Log.d("#ERROR#", "[COM]Read Faild: " + ex.getMessage(), ex);
        }
        return readData;
    }

    public void destroyGELISH() {
        if (zqTimer != null) {
            // Cancels the same zqTimer field that initZQEquipment uses, then closes the serial
            // port.
            zqTimer.cancel();
            zqTimer = null;
        }
        if (mSerialPort != null) {
            SerialPort.close(mSerialPort);
            mSerialPort = null;
        }
    }
}
