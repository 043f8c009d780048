/*
 * Abstract base for the cashier screen fragment, holding the state its subclasses share:
 * presenters, handles for many scale and printer SDKs, the current, paying and last PosOrder, and
 * the on-screen widgets. initViews sets it up in a fixed order: scan hookup, EventBus
 * registration, the weight handler, view lookup, presenters, then data. The popup listener gates
 * its actions on the shared member and client state in LibConfig. aiRecognition runs a WmSDK
 * camera detection, maps the detected product ids to local PosItems, drops items flagged by
 * RetailPosManager.checkPosItemScaleFlag and hands the rest to setAiPosItems.
 */
package com.norvador.pos.ui.cash;

import ValneVex.ScalesOS.ScalesSDK;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaltevex.wtandroidjar.SCL;
import com.alipay.protocol.common.RecognizeResult;
import com.fentaro.library.CasADRet;
import com.fentaro.library.CasADSerialPortUtils;
import com.example.scaler.AclasScaler;
import com.zensavik.Longfly_Scale;
import com.lztek.toolkit.Lztek;
import com.lztek.toolkit.SerialPort;
import com.neostra.electronic.Electronic;
import com.norvador.pos.R;
import com.norvador.pos.adapter.PendingPosOrderAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.AddClientDialog;
import com.norvador.pos.dialog.AddClientPre;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.BaseSettlementDialog;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.CheckGoodsDelayDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.OMSOrderCheckDialog;
import com.norvador.pos.dialog.ShowCashCompleteDialog;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.pos.dialog.WaitingDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.request.GiftCardConsumeRequest;
import com.norvador.pos.printer2.Myzqebsdk;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PackagePre;
import com.norvador.pos.ui.common.PolicyLimitPre;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.home.HomePre;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedPre;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadPre;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsPre;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutPre;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.AIRecognitionUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.weightNAS.SerialPort_Demo;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.torlafen.QHJNIScale;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.printer.RTScale;
import com.sunmi.scalelibrary.ScaleManager;
import com.elveria.tsscale.JNIScale;
import com.elveria.tsscale.TADCallback;
import com.wmdigit.wmpos.WmSDK;
import com.wmdigit.wmpos.bean.DetectResult;
import com.zqebsdk.zqebsdk;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import woyou.aidlservice.jiuiv5.IWoyouService;

import ValneVex.ScalesOS.WeightInfo;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.BPaaSInitCallback;
import com.alipay.iot.deepeye.client.api.general.GeneralRecognizeSolution;
import com.alipay.iot.sdk.APIManager;
import com.alipay.iot.sdk.InitFinishCallback;
import com.alipay.protocol.common.FeedbackInfo;
import com.alipay.protocol.common.ProductInfo;
import com.alipay.protocol.common.WeightFrame;
import com.elveria.tsscale.TADWeight;
import com.fentaro.library.SerialNoDataException;
import com.neostra.electronic.ElectronicCallback;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.constant.SettingConstant;
import com.norvador.pos.dialog.BarCodeMultiGoodsSelectDialog;
import com.norvador.pos.dialog.CancelDialog;
import com.norvador.pos.dialog.InputKitGoodsDialog;
import com.norvador.pos.dialog.ItemPackageDialog;
import com.norvador.pos.dialog.SettlementByCardDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.pos.dialog.ThirdSaleModeDialog;
import com.norvador.pos.dialog.WornBigDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.event.AliAIRecognizeEvent;
import com.norvador.pos.event.ClearZeroEvent;
import com.norvador.pos.event.RefreshCouponEvent;
import com.norvador.pos.event.RefreshVipUserInfoEvent;
import com.norvador.pos.event.ScrollToBottomEvent;
import com.norvador.pos.event.TemporaryWeightEvent;
import com.norvador.pos.helper.PendingPosOrderHelper;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.bean.WeightBean;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.printer.QHPrint;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.goods.ChangeGoodsDialog;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsResponse;
import com.norvador.pos.ui.system.transferout.TransferOutResponse;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.CardChangeUtil;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.GelishHelper;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.utils.SentryUtils;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.utils.WeightPrintBarcodeUtil;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.call.callback.SearchGoodsCallback;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.DiscountCodeImpl;
import com.norvador.poslib.call.impl.InventoryImpl;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.MarketActionImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PointOrderImpl;
import com.norvador.poslib.call.impl.PosCarryLogImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.SaleMode;
import com.norvador.poslib.entity.SaleModeItem;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.PosOrderState;
import com.norvador.poslib.model.RedisBean;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ClientPointUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PointCalUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;
import com.norvador.poslib.utils.PricePolicyDiscountCalUtils;
import com.norvador.poslib.utils.PricePolicyMoneyCalUtils;
import com.norvador.poslib.utils.PricePolicyPromotionCalUtils;
import com.norvador.poslib.utils.PriceVipCalUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;
import com.norvador.poslib.utils.VoiceManage;
import com.norvador.poslib.utils.WeightOutBarUtil;
import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.connect.UsbInterface;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.factory.connect.SerailPortFactory;
import com.rt.printerlibrary.factory.printer.ScaleFactory;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.y1sdk.bean.ScalesBean;
import com.rt.y1sdk.utils.Y1Utils;
import com.sunmi.scalelibrary.ScaleResult;
import com.torlafen.data.QHADCallback;
import com.torlafen.data.WeightV2;
import com.torlafen.qhlog.QhLog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * The fragment is itself the view callback for every presenter held below and also listens for
 * scans, clicks, weight updates, TAD and printer events and price changes, so presenter results
 * arrive here as interface calls rather than through separate listener objects.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView, ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback, PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView
  , AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {

    /**
     * Presenters created in initPre; all stay null until initViews has run, so calls that use them
     * depend on that setup having happened first.
     */
    protected HomePre homePre;
    protected PromotionPre promotionPre;
    protected ShiftTableUpLoadPre mShiftTablePre;
    //促销限购相关接口
    protected PolicyLimitPre policyLimitPre;
    //会员卡出卡模块
    //-------------------------------------------------------------------------
    // 会员查询相关接口
    protected CardChangePre mCardChangePre;
    //会员优惠券
    protected CommonPre mCommonPre;
    protected DamagedPre damagedPre;
    protected ReturnGoodsPre returnGoodsPre;
    protected TransferOutPre transferOutPre;
    protected PackagePre packagePre;

    /**
     * Flags and the member and card type currently on display; isScanResult is public so code
     * outside the class can read or set it.
     */
    /**
     * One-shot flag. getCouponsListOk clears it and then calls quickVipFindCouponSuccess.
     */
    protected boolean isQuickVipFindCoupon;
    /**
     * When true, an open searchResultWornDialog does not block a new search, and a failed lookup
     * opens a dialog through showNoScanResultDialog instead of showing a toast.
     *
     * Cleared when the no-result dialog is shown, so the next scan is processed again.
     */
    //是否正在扫码结果返回中
    public boolean isScanResult;
    // RT称
    protected RTScale rtScale;
    //会员卡对应参数
    protected CardTypeParam mShowCardTypeParam;
    /**
     * Holds a synthetic member profile built from the display card type, so prices can be
     * estimated with no real member present.
     */
    //会员信息实体类
    protected VipUserInfo mShowVipUserInfo;

    /**
     * Public message id, available to code that posts messages for the coupon total.
     */
    public static final int MSG_TOTAL_COUPON_MONEY = 10000;
    protected TextView mTvTotalPrice;
    protected PopupWindow mOperationPW;
    /*** 是否开启了称 */
    /**
     * When true, deleting a weighed line subtracts its amount from mTemporaryWeight, and resetZero
     * clears that weight.
     *
     * 是否开启临时称
     */
    //是否开启临扫经营方式
    // 是否开启临时皮重
    public boolean isOpenTemporary = false;
    protected ImageView mIvSelectGoodsEmpty;
    protected TextView mTvSelectGoodsAccount;
    protected RecyclerView rvGoods;
    /**
     * Holds the cart lines. Whether its data is empty decides mode switching, the last-order
     * summary and checkJumpStatus.
     */
    //选中适配器
    //-------------------------------------------------------------------------
    public SelectGoodsAdapter selectGoodsAdapter;
    //-------------------------------------------------------------------------
    protected PendingPosOrderAdapter pendingPosOrderAdapter;
    /**
     * From here to the weight fields, handles for the various scale SDKs; which ones are used
     * depends on the device, and the rest remain null.
     */
    protected Intent mIntentShangMi;

    /**
     * Each scale handle below stays null unless assigned; resetZero only drives the handles that
     * are non-null.
     */
    protected ScaleManager mScaleManager;
    protected com.rt.y1sdk.manager.ScaleManager scaleManager;
    // 秤是否过载
    public boolean isOverWeight = false;
    /**
     * Starts null and stays null until a weight reading has been stored.
     */
    /**
     * initData sets this to a placeholder reading: weight 1.0, unStable true, source 0.
     *
     * Read at the ReadOver check together with ReadOver. A source of 0 lets the same reading be
     * used again.
     *
     * omsOrderClickNext reads its source field without a null check, so it must be set before that
     * call.
     *
     * Latest sample, replaced on every what=1 message; its weight field stays the raw scale value
     * even after suttle is adjusted.
     */
    public WeightModel mCurrentWeightModel = null;
    /**
     * 当前设备型号
     */
    protected String mCurrentModel;
    /**
     * Loaded from SPUtils in initEquipment; the search listeners compare its name against three
     * scale model strings to decide how key events are handled.
     *
     * Device configuration read by the init methods for the serial path, baud rate and model type.
     * It must be set before any init method runs, because they dereference it without a null
     * check.
     *
     * Device settings supplying select_com and select_port; the init methods read it directly, so
     * it must be set before one of them runs.
     *
     * Scale model settings; doScanResult compares its name against three specific models to decide
     * whether scans search immediately.
     */
    //当前选择的秤
    private PosSettingBean.ModelBean mModelBean;
    //OnePlusOne 称
    protected ScalesSDK mOnePOneScaleManager;
    protected Longfly_Scale mLongflgScale;
    protected CasADSerialPortUtils adSerial;
    protected CasADRet ret;
    protected QHJNIScale qhjniScale;
    /**
     * SCL handle for the YingTai scale, created in initYingTaiEquipment and nulled on teardown;
     * the bzzl reader loop returns as soon as it sees null.
     */
    protected SCL scl;
    private AclasScaler aclasScaler = null;
    private SerialPort_Demo mSerialPort_demo = null;
    private zqebsdk zqeb = null;
    /**
     * Shared by initZQEquipment and initGELISH, so only one of those polling drivers should run at
     * a time; each destroy cancels whichever Timer is held.
     */
    private Timer zqTimer;

    /**
     * Scale connection created by initNeostra; its callback is the only path in this class that
     * posts weight messages.
     */
    private Electronic electronic;
    //---------------凯士电子秤------------------
    private Lztek lztek;
    private SerialPort mSerialPort;

    /**
     * State for the serial-port scale reading; data is a fixed 20-byte buffer, so a reader that
     * writes more bytes than that into it would overflow.
     */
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
     * Cleared by the scale callback when the status string "55" arrives while unStable is false.
     *
     * Set to true when a low-weight item is confirmed; while true and mCurrentWeightModel.source
     * is non-zero, kit weighing refuses to confirm.
     *
     * ReadOver, time and unStable are stability state shared by all scale callbacks. The first
     * unstable reading after a stable one sets unStable, resets time to 0 and clears ReadOver. The
     * first stable reading after that clears unStable again.
     *
     * Cleared by every driver when a reading is unstable; nothing in this class sets it true.
     *
     * ReadOver and time are reset only when readings change from stable to unstable; unStable is
     * cleared again on the first stable frame.
     *
     * ReadOver is forced back to false whenever an unstable reading arrives, and unStable always
     * mirrors the stability of the latest reading.
     *
     * Cleared whenever the serial scale reports an unstable reading.
     */
    //标记电子称重量已经读过,一般用来判断下电子称重量没有改变的情况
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
     *
     * Set only by the serial-scale branch; the Ali AI weight frame reports stability from this
     * field, not from the sample's own flag.
     */
    //秤当前稳定性
    //只限不稳定回调使用,下次稳定后判断是null下一步
    protected boolean unStable = false;
    protected boolean Tare = false;
    /**
     * Set to true by resetZero; nothing in this class sets it back to false.
     */
    protected boolean Zero = false;
    protected JNIScale mScale;
    protected Runnable bzzl;
    protected Runnable wd;
    protected Thread mBzzlThread;
    protected Thread mJsThread;
    /**
     * Starts as a copy of mCurrentWeightModel.weight, so it is 1.0 after initData.
     *
     * Passed to clearWeight as a float when the scale is zeroed.
     *
     * Latest scale reading, used as the weight in the kit weighing dialogs and added to
     * mTemporaryWeight on the type 2 path.
     *
     * Displayed net weight: the raw weight, times the configured ratio when enabled, minus
     * mTemporaryWeight when temporary tare is on.
     */
    //选中商品的重量
    //重量
    protected double suttle;
    /**
     * Created only by initEHEEquipment when the serial port opens successfully, and cancelled in
     * distoryEHEEquipment.
     */
    protected Timer timer;
    /**
     * Non-null only while the weight-retry timer from checkGoodsDelay runs. onCheckGoodsNextNormal
     * starts a new timer only when this is null, so repeated scans don't stack timers.
     */
    //获取稳定重激稳定与不稳定回调
    protected Disposable disposable;

    /**
     * The last Alipay recognition, kept until setFeedBack reports which item the cashier actually
     * picked for that session.
     */
    protected RecognizeResult recognizeResult;
    /**
     * Set by onSelectGoods(bean, keyCode) only when the tapped line is a weighed item.
     *
     * The most recently added weighed line, set before updateWeightGoods is called on either add
     * path.
     */
    //选中的商品
    // 读秤之后绑定的商品
    protected PosOrderDetail mSelectWeightBean;
    //---------------------商米-------------------------------
    protected IWoyouService woyouService = null;
    protected ServiceConnection connService;
    /**
     * Running weight total for temporary-scan mode; it is reset to 0 when an order is voided, held
     * or restored.
     *
     * Running total of weighed quantities added while isOpenTemporary is true; only weight items
     * contribute.
     *
     * Last weight buffered from the scale. It is reset to 0 on every settlement so a reading
     * cannot carry over to the next order.
     *
     * 临时称重量
     */
    // 临时皮重
    public double mTemporaryWeight;

    /**
     * Both consumption lists start empty rather than null, so code can add to them or loop over
     * them without a null check.
     */
    /**
     * Stored-value card consumptions built during one type-4 settlement. The list is cleared at
     * the start of each settlement and uploaded through `homePre` only when it is non-empty.
     */
    private List<VipConsumeModel> mVipConsumeList = new ArrayList<>();
    /**
     * Gift card consumption requests gathered alongside `mVipConsumeList`. This list is also
     * cleared at the start of each type-4 settlement.
     */
    private List<GiftCardConsumeRequest> giftCardConsumeList = new ArrayList<>();

    /**
     * Static, so the value is shared by every instance of this fragment and its subclasses, not
     * held per screen.
     */
    //------------------------------------------------------
    protected static int platform;
    /**
     * 电子秤SDK
     */
    protected Myzqebsdk sdk = null;
    /**
     * The last WM recognition; setFeedBack clears it after reporting, so each session gets at most
     * one feedback call.
     */
    protected DetectResult detectResult = null;
    /**
     * Receives the savings total from the checkVipCoupon worker thread.
     *
     * Target of every weight message. Every producer checks it for null before sending, so once
     * onDestroyView nulls it, late device callbacks are silently dropped.
     *
     * Every sender checks it for null, so readings are silently dropped while it is unset.
     *
     * Receives parsed weights as what=1 messages; while it is null, printerReadMsgCallback drops
     * each reading.
     */
    private WeightHandler weightHandler;    // 获取重量信息handler
    /**
     * Starts as true for each new instance.
     *
     * True while the cashier is still waiting for the order result. Every Ok callback checks it,
     * so once it is false, late success callbacks do nothing. Fail callbacks do not check it.
     */
    private boolean waitForPosOrderResult = true;

    protected FrameLayout flCashRoot;
    protected LinearLayout mLlBottomOrderStatus;
    protected RelativeLayout mRlCashModeBg;
    protected TextView mTvGoodsTotalMoney;
    protected TextView mTvGoodsSimplePrice;
    protected TextView mTvGoodsWeight;
    protected TextView tvGoodsLine;
    protected TextView tvGoodsAmount;
    protected LinearLayout llLineAmount;
    protected TextView mTvNoHaveVip;
    //编辑框
    protected EditText mEtInputGoodsInfo;
    protected ImageView mIvStartSearch;

    // 顾客信息
    private LinearLayout llClient;
    private TextView tvCredit;
    private TextView tvClientName;
    private TextView tvClientPhone;

    protected TextView mTvTopOnce;
    protected TextView mTvTopTwice;
    protected TextView mTvTopThird;
    protected TextView mTvTopFourth;
    protected TextView mTvBottomOnce;
    protected TextView mTvBottomTwice;
    protected TextView mTvBottomThird;
    protected TextView mTvBottomFourth;

    //赠送商品点击
    protected Button btPresentGoods;
    protected Button btCancelGoods;
    protected Button btResetPrice;
    protected Button btResetNum;
    protected Button btResetDiscount;
    protected Button btResetSubTotal;
    protected Button btMoreFunction;
    protected Button btOpenDraw;
    protected Button btReprintLastOrder;
    protected Button mBtInputVip;
    protected Button mBtResetZero;
    protected Button mBtAiRecognition;
    protected Button mBtCancelOrder;
    protected Button mBtPayOnline;

    //挂单操作按钮
    protected Button btnCollectOrder;         // 点击拉取订单
    public Button btOmsOrder;
    protected Button btnMemberRegister;       // 顾客登记
    protected Button btnSaler;                // 营业员
    protected Button btnPointExchange;        // 积分抵现
    protected Button btnOrderMemo;            // 订单备注
    protected Button btnOrderDiscount;        // 订单折扣
    protected Button btnSoftKeyboard;         // 软件键盘

    /**
     * Three separate orders: the one being rung up, the one being paid, and the last finished one.
     * Code must use the right field, because they can point to different objects at the same time.
     */
    /**
     * The order whose detail list bindSelectAdapter shows; onUpdatePosOrder in the settlement
     * listener replaces this reference.
     *
     * Order shown on the customer-facing display; initGoodsShowView passes it to CustomerEngine
     * with layout code 1.
     *
     * May be null; most methods below check it before use.
     *
     * Null until createNewOrder builds it; createNewOrder only builds a new order while this is
     * null, so one order collects items until something clears the field.
     *
     * The sale being built; null means no order exists yet, and the next item added through
     * startCreatePosOrder creates one.
     *
     * Order being settled. Both settlement paths bail out early when it is null, so any caller
     * that clears it must expect that early return.
     *
     * The order being rung up. The settlement chain dereferences it without null checks, so it
     * must stay set until settlementResultDown has run.
     *
     * Null means no order is in progress. isCanDownLoadGoods depends on this, and resetOrderState
     * clears it.
     *
     * Order being rung up; getVipInfoOk reprices its goods for the member that was just entered.
     */
    //当前操作的小票
    //当前订单
    public PosOrder currentPosOrder;
    /**
     * Passed to settlement by showSettlementDialog() and startSettlementByCard, which never read
     * currentPosOrder for this.
     */
    protected PosOrder payPosOrder;
    /**
     * Holds the result of copyPosOrder on the last completed order, taken in uploadAndPrintOrder.
     *
     * Shown in the bottom panel only when no client or member is active and the cart is empty.
     */
    protected PosOrder lastPosOrder;

    /**
     * Used only after a client search succeeds, to fetch how much credit a credit-limited client
     * has already used.
     */
    private AddClientPre addClientPre;
    /**
     * setAiPosItems forwards items only while this is non-null. onDestroyView nulls it, so calls
     * after teardown do nothing.
     *
     * AI weight recognition is only triggered while this fragment is attached.
     */
    private GoodsDetailFragment goodsDetailFragment;

    //使用控件
    //请稍后dialog
    protected CheckGoodsDelayDialog checkGoodsDelayDialog;
    /**
     * Holds only the price dialog opened by jumpToSelect; its dismiss listener sets this back to
     * null, so a non-null value means that dialog is still open.
     */
    private ChangePriceDialog changePriceDialog;
    /**
     * While this dialog is showing and isScanResult is false, onKeySearch and searchGoods return
     * false without searching.
     */
    //搜索错误提示DIALOG
    private WornDialog searchResultWornDialog;
    protected AddVipDialog vipDialog;
    // 商品可享优惠
    protected TotalPolicyDialog policyDialog;
    protected OMSOrderCheckDialog mOmsOrderCheckDialog;
    protected ShowCashCompleteDialog showCashCompleteDialog;
    /**
     * Non-null while a settlement dialog exists; showBaseSettlementDialog checks it to refuse a
     * second dialog, and onDismiss sets it back to null.
     */
    private BaseSettlementDialog settlementDialog;
    private CommonDialog waitingAnsDialog;
    private WaitingDialog waitingDialog;

    /**
     * Index counters for the per-transaction and per-customer promotion limits, both starting at
     * zero.
     */
    /**
     * Cursor into LibConfig.allVipOncePolicyPromotionList that persists across calls so
     * getPolicyPromotionOnceLimit can issue one query per call; it returns to 0 once the list is
     * exhausted.
     */
    private int policyPromotionOnceLimitIndex = 0;
    /**
     * Position of the next member-limit promotion to request; it survives between calls and
     * returns to 0 once every promotion has been requested.
     */
    private int policyPromotionCustomerLimitIndex = 0;

    /**
     * Sort modes passed to reSortPosItemList; aiRecognition uses ITEM_NUM_ORDER because the
     * detector returns item numbers.
     */
    public static final int ITEM_NUM_ORDER = 1;
    public static final int ITEM_CODE_ORDER = 2;

    /**
     * 更多操作弹窗点击
     */
    protected View.OnClickListener mPopListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogToFileUtils.getInstance().write("更多操作点击:" + view.getId());
            int id = view.getId();
            // Customer entry works as a toggle: if a client is already active it is cancelled,
            // otherwise the add-client dialog opens.
            if (id == R.id.tv_input_customer) {
                // When card-or-POS-client mode is on, a member and a client cannot both be
                // entered, so an active or discount VIP blocks this. The early return also skips
                // the popup dismiss, so the menu stays open after the toast.
                if (LibConfig.saleParamsBean.isEnableCardOrPosClient()
                        && (LibConfig.activeVipMember != null || LibConfig.discountVipMember != null)) {
                    toastShort("当前已录入会员，请先取消会员");
                    return;
                }
                if (LibConfig.activeClientUser != null) {
                    cancelActiveClientUser();
                } else {
                    AddClientDialog dialog = new AddClientDialog((BaseActivity) getActivity(), true, null);
                    dialog.show();
                    EventStatisticalUtil.onEventStacal(EventStatisticalUtil.OPERATION_BY_INPUT_CLIENT);
                    // The client display is refreshed when the dialog closes, whether or not a
                    // client was added, so the screen matches LibConfig.activeClientUser
                    // afterwards.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            showActiveClientUser();
                        }
                    });
                }
            } else if (id == R.id.tv_retrun_goods) {
                morePopModeClick();
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.OPERATION_BY_CHANGE_CASH_MODE);
            } else if (id == R.id.tv_third_sale_mode) {
                // Changing the third-party sale mode needs both the member and the client cleared,
                // and the member is checked first; for example, with both set, only the member
                // message is shown.
                if (LibConfig.activeVipMember != null || LibConfig.discountVipMember != null) {
                    toastShort("请先取消会员，再切换销售模式");
                } else if (LibConfig.activeClientUser != null) {
                    toastShort("请先取消客户，再切换销售模式");
                } else {
                    showThirdSaleModeDialog();
                }
            }
            mOperationPW.dismiss();
        }
    };

    /**
     * AI识别
     */
    protected void aiRecognition() {
        // Each failed check overwrites msg, so if several fail only the last one (expired service)
        // is shown, and detection never starts while any check fails.
        String msg = "";
        if (!WmSDK.getInstance().isInitSuccess()) {
            msg = "AI未初始化, 识别失败!";
        }
        //server
        if (!WmSDK.getInstance().isServicePackageInstalled(getContext())) {
            msg = "识别服务程序未安装, 识别失败!";
        }

        if (AIRecognitionUtil.checkIsOverDate(UserDao.getAITermOfValidity())) {
            msg = "识别服务已到期, 识别失败!";
        }
        if (!TextUtils.isEmpty(msg)) {
            toastShort(msg);
            return;
        }

        LogToFileUtils.getInstance().write("元芒开始识别");
        // autoDetect runs in-line and its result is kept in the detectResult field, so the last
        // detection stays available after this method returns.
        detectResult = WmSDK.getInstance().autoDetect();
        if (detectResult != null) {
            LogToFileUtils.getInstance().write("元芒识别结果 sessionId:" + detectResult.getSessionId() + " productIds:" + detectResult.getProductIds() + " errorCode:" + detectResult.getErrorCode());
            // For this error code the camera id saved through UserDao is applied again to the SDK.
            // If the saved value is not an integer, only a log line is written and the camera is
            // left as it was.
            if (detectResult.getErrorCode() == 2000) {
                toastShort("[" + detectResult.getErrorCode() + "]请检查摄像头链接");
                try {
                    LogToFileUtils.getInstance().write("元芒 摄像头重连");
                    int cameraId = Integer.parseInt(UserDao.getAICamera());
                    WmSDK.getInstance().setCameraId(cameraId);
                } catch (NumberFormatException e) {
                    LogToFileUtils.getInstance().write("元芒 摄像头重连失败, cameraId error=" + UserDao.getAICamera());
                }
            } else if (detectResult.getErrorCode() == 3003) {
                toastShort("[" + detectResult.getErrorCode() + "]请设置裁切范围");
            } else if (detectResult.getErrorCode() != 0) {
                toastShort("[" + detectResult.getErrorCode() + "]请检查摄像头链接");
            }
        } else {
            LogToFileUtils.getInstance().write("元芒识别结果 null");
        }

        // Items are still mapped whenever product ids are present, even if a non-zero error code
        // was reported above.
        if (detectResult != null && detectResult.getProductIds() != null) {
            List<PosItem> posItems = PosItemImpl.getInstance().getPosItemsByNums(detectResult.getProductIds());
            // The looked-up items are re-ordered against the detected id list, using item-number
            // order.
            List<PosItem> posItemList = reSortPosItemList(posItems, detectResult.getProductIds(), ITEM_NUM_ORDER);
            if (posItemList.size() > 0) {
                // The iterator's remove is used so that items can be dropped safely while looping;
                // any item for which checkPosItemScaleFlag returns true is removed from the
                // suggestions.
                Iterator<PosItem> iterator = posItemList.iterator();
                while (iterator.hasNext()) {
                    PosItem posItem = iterator.next();
                    if (RetailPosManager.checkPosItemScaleFlag(posItem)) {
                        iterator.remove();
                    }
                }
            }
            // Called even when every item was filtered out, so an empty list reaches setAiPosItems
            // and can replace earlier suggestions.
            setAiPosItems(posItemList);
        }
    }

    @Override
    protected void initViews(final View rootView) {
        LogToFileUtils.getInstance().write("BaseCashFragment initViews");

        // With the scan service on, all other scan listeners are cleared before this fragment
        // registers, so only this screen gets scan results. Connected-keyboard input is turned off
        // for the scan helper.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.clearAllListener();
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        }

        // EventBus throws if the same subscriber registers twice, so initViews must run only once
        // for each instance unless it is unregistered in between.
        EventBus.getDefault().register(this);

        // Built before the views and presenters, so the handler exists before initPre or initData
        // can start anything that sends it weight data.
        weightHandler = new WeightHandler(this);

        // Steps run in this order: views are looked up first, then the presenters are created,
        // then data is loaded.
        findView(rootView);

        initPre();

        initData();
    }

    /*
     * Runs the shared part of the cash register screen. It binds the views and scale/printer hardware,
     * creates the presenters, and resets the order and member state held here and in the static
     * LibConfig and GlobalDataHelper fields. It decides whether to show member coupons before cash
     * settlement, then opens a settlement dialog whose callbacks write results back into
     * currentPosOrder. findView must run before initData, because initData reaches cancelVipMember,
     * which reads selectGoodsAdapter. payPosOrder is the order handed to settlement, while
     * currentPosOrder is the order the dialog callbacks replace and update.
     *
     * Implements the view interfaces of every presenter built in initPre, so each presenter that
     * receives this fragment can call back into it; subclasses supply the abstract parts.
     */

    /**
     * Must run before initData: it creates selectGoodsAdapter, which cancelVipMember dereferences
     * without a null check.
     */
    public void findView(View view) {
        flCashRoot = view.findViewById(R.id.fl_cash_root);
        llLineAmount = view.findViewById(R.id.ll_line_amount);
        llClient = view.findViewById(R.id.ll_client);
        tvClientName = view.findViewById(R.id.tv_client_name);
        tvClientPhone = view.findViewById(R.id.tv_client_phone);
        tvCredit = view.findViewById(R.id.tv_credit);
        rvGoods = view.findViewById(R.id.rcv_select_goods);
        mIvSelectGoodsEmpty = view.findViewById(R.id.iv_select_goods_empty);
        mIvStartSearch = view.findViewById(R.id.iv_start_search);
        mLlBottomOrderStatus = view.findViewById(R.id.ll_bottom_order_status);
        mEtInputGoodsInfo = view.findViewById(R.id.et_input_goods_info);
        mRlCashModeBg = view.findViewById(R.id.rl_cash_mode_bg);
        mTvGoodsSimplePrice = view.findViewById(R.id.tv_goods_simple_price);
        mTvGoodsTotalMoney = view.findViewById(R.id.tv_goods_total_money);
        mTvGoodsWeight = view.findViewById(R.id.tv_goods_weight);
        mBtResetZero = view.findViewById(R.id.bt_reset_zero);
        btnSoftKeyboard = view.findViewById(R.id.btn_soft_keyboard);
        mTvSelectGoodsAccount = view.findViewById(R.id.tv_select_goods_account);
        tvGoodsLine = view.findViewById(R.id.tv_goods_line);
        tvGoodsAmount = view.findViewById(R.id.tv_goods_amount);
        mTvTotalPrice = view.findViewById(R.id.tv_total_price);
        mBtPayOnline = view.findViewById(R.id.bt_pay_online);
        mBtInputVip = view.findViewById(R.id.bt_input_vip);
        mBtAiRecognition = view.findViewById(R.id.bt_ai_recognition);
        btnSaler = view.findViewById(R.id.btn_saler);
        btnOrderDiscount = view.findViewById(R.id.btn_order_discount);
        btnOrderMemo = view.findViewById(R.id.btn_order_memo);
        btnMemberRegister = view.findViewById(R.id.btn_member_register);
        btnPointExchange = view.findViewById(R.id.btn_point_exchange);
        mTvBottomOnce = view.findViewById(R.id.tv_cash_bottom_once);
        mTvBottomTwice = view.findViewById(R.id.tv_cash_bottom_twice);
        mTvBottomThird = view.findViewById(R.id.tv_cash_bottom_third);
        mTvBottomFourth = view.findViewById(R.id.tv_cash_bottom_fourth);
        mTvTopOnce = view.findViewById(R.id.tv_cash_top_once);
        mTvTopTwice = view.findViewById(R.id.tv_cash_top_twice);
        mTvTopThird = view.findViewById(R.id.tv_cash_top_third);
        mTvTopFourth = view.findViewById(R.id.tv_cash_top_fourth);
        mTvNoHaveVip = view.findViewById(R.id.tv_no_have_vip);

        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoods.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // A zero change duration makes notifyItemChanged redraw rows at once instead of
        // cross-fading them.
        rvGoods.getItemAnimator().setChangeDuration(0);
        selectGoodsAdapter = new SelectGoodsAdapter(false);
        selectGoodsAdapter.setOnSelectGoodsListener(this);
        rvGoods.setAdapter(selectGoodsAdapter);
        // Focus goes to the goods input field at start, so typed input lands there.
        mEtInputGoodsInfo.requestFocus();
        mBtResetZero.setOnClickListener(this);

        //重量控件初始化
        if (SPUtils.getModelBean() != null && SPUtils.getModelBean().getName().equals(ResUtil.getString(R.string.weight_TOLEDO_Fresh_Base_Plus))) {
            //电子秤类型是 TOLEDO Fresh Base Plus
            MachineHandler.getInstance().initWeight();
            // getWeight() can still be null after initWeight(), so the serial port setup and the
            // WeightListener registration happen only when a weight device exists.
            if (MachineHandler.getInstance().getWeight() != null) {
                MachineHandler.getInstance().getWeight().initWeight(getContext(), SPUtils.getModelBean().getSelect_com());
                MachineHandler.getInstance().getWeight().setWeightListener(this);
            }
        } else {
            // Any model other than the TOLEDO one uses the configured SettingConstant model and
            // goes through initEquipment instead.
            mCurrentModel = SettingConstant.S_CURRENT_MODEL;
            initEquipment(mCurrentModel);
        }

        //电子秤及条码打印初始化
        MachineHandler.getInstance().initWeight().initBarcodePrint();
        // initWeight().initBarcodePrint() runs on both branches; the barcode interface can be
        // null, and then printing is not initialised.
        if (MachineHandler.getInstance().getBarcodeInterface() != null) {
            MachineHandler.getInstance().getBarcodeInterface().initPrint(getContext());
        }
    }

    /**
     * Every presenter receives this fragment as its view. These fields stay null until this runs,
     * so it must precede any presenter call.
     */
    public void initPre() {
        homePre = new HomePre(this);
        mCommonPre = new CommonPre(this);
        promotionPre = new PromotionPre(this);

        policyLimitPre = new PolicyLimitPre(this);

        mShiftTablePre = new ShiftTableUpLoadPre(this);
        mCardChangePre = new CardChangePre(this);
        addClientPre = new AddClientPre(this);
        transferOutPre = new TransferOutPre(this);
        returnGoodsPre = new ReturnGoodsPre(this);
        damagedPre = new DamagedPre(this);

    }

    /**
     * Resets the screen for a fresh session. Member and client state are cleared first, the
     * fragment is published in Constant, and then search, price calculation and goods display are
     * set up. The customer display is initialised before initGoodsShowView and has its data reset
     * after it.
     */
    public void initData() {
        mShowCardTypeParam = null;
        mShowVipUserInfo = null;
        // A missing value or the value "否" turns the scale flag off; any other stored value turns
        // it on.
        if (TextUtils.isEmpty(UserDao.getOpenWeight()) || "否".equals(UserDao.getOpenWeight())) {
            isOpenTemporary = false;
        } else {
            isOpenTemporary = true;
        }

        // Sets a placeholder weight of 1.0 marked unstable, so suttle also starts at 1.0.
        mCurrentWeightModel = new WeightModel();
        mCurrentWeightModel.unStable = true;
        mCurrentWeightModel.weight = 1.0;
        mCurrentWeightModel.source = 0;

        suttle = mCurrentWeightModel.weight;

        // Keeps mode 2 as it is and forces every other value to 1; for example, 0 or 3 becomes 1.
        if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE != 2) {
            LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = 1;
        }
        cancelVipMember();
        cancelActiveClientUser();
        // Publishes this instance statically; each later initData call overwrites it with the
        // instance that ran last.
        Constant.cashFragmentInstance = this;

        //搜索组件
        initSearch();
        //初始化订单优惠价格
        calculateAllGoods();

        //双屏初始化展示数据
        CustomerEngine.getInstance(BaseApplication.getInstance()).initDisPlay();
        //初始化商品展示
        initGoodsShowView();
        //双屏重置显示数据
        CustomerEngine.getInstance(BaseApplication.getInstance()).reSetShowData();
    }

    /**
     * Drops the member from the sale. It clears the global member and enjoy-lists, turns off point
     * exchange on every line, reprices the order as non-member and blanks the card fields on
     * currentPosOrder. activeVipMember is nulled before refreshGoodsPrice, so that call always
     * receives null.
     */
    protected void cancelVipMember() {
        LibConfig.activeVipMember = null;
        LibConfig.discountVipMember = null;
        LibConfig.sVipEnjoyMarketAction.clear();
        LibConfig.sVipEnjoyPromotion.clear();
        LibConfig.sVipEnjoyDiscount.clear();
        LibConfig.sVipEnjoyPolicyMoney.clear();
        resetVipText(LibConfig.INPUT_VIP_TEXT);
        // Point exchange is cleared on every adapter line, because it is only offered with a
        // member attached.
        List<PosOrderDetail> orderDetailsList = selectGoodsAdapter.getData();
        for (PosOrderDetail detail : orderDetailsList) {
            detail.setPoint_exchange(false);
        }
        //按非会员刷新商品价格
        ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
        selectGoodsAdapter.notifyDataSetChanged();

        // Before any order exists currentPosOrder is null, so the card fields are cleared only
        // when there is an order.
        if (currentPosOrder != null) {
            currentPosOrder.setOrderPrintedNum("");
            currentPosOrder.setOrderCardPhone("");
            currentPosOrder.setOrderCardUser("");
            currentPosOrder.setOrderCardTypeDesc("");
            currentPosOrder.setOrderCardUserNum(0);
            currentPosOrder.setCustomerId("");
            currentPosOrder.setOpenId("");
            currentPosOrder.setOrderRefBillno(null);
            currentPosOrder.setVipUserInfo(null);
        }
        updateVipStatus();
        // Recomputes point-exchange availability from the current selection after the member is
        // gone.
        refreshPointExchangeStatus(selectGoodsAdapter.getSelectData());
    }

    /**
     * A null order gives the adapter null, which empties the list.
     */
    private void bindSelectAdapter() {
        if (currentPosOrder != null) {
            selectGoodsAdapter.setNewData(currentPosOrder.getPosOrderDetailsList());
        } else {
            selectGoodsAdapter.setNewData(null);
        }
    }

    /**
     * 在收银界面调起的现金结算方法
     */
    protected void startSettlement() {
        // startSettlement always passes payMode 1. If showNoMemberDiscountCoupon finds an
        // applicable member coupon, the coupon dialog opens instead of the settlement dialog.
        if (showNoMemberDiscountCoupon(1)) {
            showCouponsDialog(true, 1); //非会员,进入到结算之前，判断排除了会员情况下,是否有可以使用的会员券
        } else {
            showSettlementDialog();
        }
    }

    protected void startSettlementByCard(VipUserInfo vipUserInfo) {
        // Type 2 selects the card settlement dialog and reprices payPosOrder for vipUserInfo
        // before calculation.
        showBaseSettlementDialog(payPosOrder, vipUserInfo, false, 2);
    }

    //判断是否显示非会员可使用的优惠券
    protected boolean showNoMemberDiscountCoupon(int payMode) {
        // The check only proceeds when GlobalDataHelper holds member info; otherwise there are no
        // coupons to offer and it returns false.
        if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {
            return false;
        }
        List<CouponsBean> couponsBeans = GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list();
        //判断商品是否有具备会员价的商品
        boolean hasVipGoods = false;
        // Requires currentPosOrder and every line's memo to be non-null. One line tagged with
        // GOODS_VIP_TAG is enough to continue.
        for (PosOrderDetail detail : currentPosOrder.getPosOrderDetailsList()) {
            if (detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                hasVipGoods = true;
                break;
            }
        }

        //如果没有会员价商品 直接返回false
        if (!hasVipGoods) {
            return false;
        }

        // A null or empty coupon list means there is nothing to offer.
        if (couponsBeans == null || couponsBeans.size() <= 0) {
            return false;
        } else {
            boolean showForNoMemberCoupons = false;
            //1.先判断会员卡是否可以折上折 2.如果不能折上折，有没有可以使用的优惠券
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            boolean isDiscountWithoutCoupon = false;
            // Picks the stacking rule. If card-pay discount or the customer discount type is
            // enabled, the member level's isDiscount_without_coupon flag decides. Otherwise the
            // card type's vipConsumeWithOthers must equal "-1", which needs activeShiftTable and a
            // matching card type.
            if (vipCardConfig.isEnableCardPayDiscount()) {
                isDiscountWithoutCoupon = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
            } else if (vipCardConfig.isCustomerDiscountType()) {
                isDiscountWithoutCoupon = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
            } else {
                isDiscountWithoutCoupon = "-1".equals(BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_type_name()).vipConsumeWithOthers);
            }

            // Coupon checks run on the result of copyPosOrder, repriced with a null member, so
            // they see non-member prices and currentPosOrder is left as it was.
            PosOrder tempOrder = RetailPosManager.getInstance().copyPosOrder(currentPosOrder);
            //在订单副本上刷新商品价格
            ConversionUtil.refreshGoodsPrice(null, tempOrder);

            if (isDiscountWithoutCoupon) { //如果可以折上折
                //判断有没有可以使用的优惠券
                //获取支付方式
                String paySuccessStatus = "";
                // Only payMode 0 passes the "在线支付" status to the coupon check; every other mode
                // passes an empty status.
                if (payMode == 0) {
                    paySuccessStatus = "在线支付";
                } else {
                    paySuccessStatus = "";
                }
                for (CouponsBean couponsBean : couponsBeans) {
                    // Stops at the first coupon that isCouponsAvailable accepts.
                    if (CouponsCheckUtil.isCouponsAvailable(tempOrder, couponsBean, paySuccessStatus, 1).isUse()) { //如果主体优惠券能使用
                        showForNoMemberCoupons = true;
                        break;
                    }
                }
            } else {
                // When discounts do not stack, only coupons flagged "1" for
                // cannot-use-with-card-discount count, because a non-member checkout could still
                // use them.
                for (CouponsBean couponsBean : couponsBeans) {
                    //判断是否有不能与会员卡折扣同时使用且当前可用的优惠券
                    if (couponsBean.getCouponsXmlModel() == null) {
                        // Attaches the XML model lazily and caches it on the bean for later calls.
                        // The loop has no break, so when several models match, the last one in
                        // sCouponsXmlModels wins.
                        for (CouponsXmlModel model : LibConfig.sCouponsXmlModels) {
                            if (CouponsCheckUtil.checkPlatformInfoAndName(couponsBean.getTicket_send_detail_type(), couponsBean.getTicket_send_detail_memo(),
                                couponsBean.getTicket_type_id(), model)) {
                                couponsBean.setCouponsXmlModel(model);
                            }
                        }
                    }

                    // A coupon with no matched model or an empty flag is skipped.
                    if (couponsBean.getCouponsXmlModel() != null && !TextUtils.isEmpty(couponsBean.getCouponsXmlModel().getCannotUseWithCardDiscount())) {
                        if ("1".equals(couponsBean.getCouponsXmlModel().getCannotUseWithCardDiscount())) {
                            String paySuccessStatus = "";
                            if (payMode == 0) {
                                paySuccessStatus = "在线支付";
                            } else {
                                paySuccessStatus = "";
                            }
                            // Same acceptance test as the stacking branch, applied only to the
                            // flagged coupons.
                            if (CouponsCheckUtil.isCouponsAvailable(tempOrder, couponsBean, paySuccessStatus, 1).isUse()) { //如果主体优惠券能使用
                                showForNoMemberCoupons = true;
                                break;
                            }
                        }
                    }
                }
            }

            // True only if at least one coupon passed the check chosen for the stacking rule.
            return showForNoMemberCoupons;
        }
    }


    protected void showSettlementDialog() {
        // Settles payPosOrder, not currentPosOrder, with isCashier false.
        showSettlementDialog(payPosOrder, false);
    }

    protected void showSettlementDialog(PosOrder currentPosOrder, boolean isCashier) {
        showBaseSettlementDialog(currentPosOrder, null, isCashier, 1);
    }

    /**
     * A null order returns at once. Payments are reset to an empty list before the duplicate
     * guard, so a blocked second tap still clears them. Type 1 calculates the order and opens the
     * cash dialog; any other type reprices for vipUserInfo first and opens the card dialog.
     */
    protected void showBaseSettlementDialog(PosOrder currentPosOrder, VipUserInfo vipUserInfo, boolean isCashier, int type) {
        if (currentPosOrder == null) {
            return;
        }
        currentPosOrder.setPayments(new ArrayList<>());
        // A previous dialog that is still added or attached to an activity means a repeated tap,
        // so the call is logged and ignored instead of stacking a second dialog.
        if (settlementDialog != null) {
            if (settlementDialog.isAdded() || settlementDialog.getActivity() != null) {
                LogToFileUtils.getInstance().write("showBaseSettlementDialog 卡结算多次点击");
                return;
            }
        }
        // Only 1 selects the cash dialog; startSettlementByCard passes 2, and every other value
        // also gets the card path.
        if (1 == type) {
            PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
            settlementDialog = SettlementDialog.newInstance(currentPosOrder, isCashier);
        } else {
            ConversionUtil.refreshGoodsPriceBySettle(vipUserInfo, currentPosOrder);
            PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
            settlementDialog = SettlementByCardDialog.newInstance(currentPosOrder);
        }

        // The listener is attached right after show(); every callback routes dialog events back
        // into this fragment.
        settlementDialog.show(getChildFragmentManager(), "SettlementDialog");
        settlementDialog.setOnSettlementListener(new BaseSettlementDialog.OnSettlementListener() {
            @Override
            public void onUpdatePosOrder(PosOrder posOrder) {
                // Replaces the fragment's order with the dialog's. The pay-number, sold-by and
                // dismiss callbacks below then act on this new object.
                BaseCashFragment.this.currentPosOrder = posOrder;
            }

            @Override
            public void onSettlementResult(int code) {
                BaseCashFragment.this.settlementResult(code);
            }

            @Override
            public void onUpdateShowMode(int model) {
                BaseCashFragment.this.updateShowMode(model);
            }

            @Override
            public void onUploadOrderPayNo(String msg) {
                // These writes are skipped while currentPosOrder is null.
                if (BaseCashFragment.this.currentPosOrder != null) {
                    BaseCashFragment.this.currentPosOrder.setOrderPayNo(msg);
                }
            }

            @Override
            public void onOrderSoldBy(String soldBy) {
                if (BaseCashFragment.this.currentPosOrder != null) {
                    BaseCashFragment.this.currentPosOrder.setOrderSoldBy(soldBy);
                }
            }

            @Override
            public void onUpdateCashBottomView(VipUserInfo vipUserInfo) {
                BaseCashFragment.this.updateCashBottomView(vipUserInfo);
            }

            @Override
            public void onAddVipUser(int operator, String memo, boolean isAddVipSale) {
                BaseCashFragment.this.addVipUser(operator, memo, isAddVipSale);
            }

            @Override
            public void onCancelSettlement() {

            }

            @Override
            public void onDismiss() {
                // On close the customer display is refreshed with layout 1 for the current order,
                // if one exists.
                if (BaseCashFragment.this.currentPosOrder != null) {
                    CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, BaseCashFragment.this.currentPosOrder);
                }
                // In Alipay IOT mode the face verification screen is closed through AliIOTUtils
                // when the dialog goes away.
                if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
                    Bundle bundle = AliIOTUtils.getCloseScreenCBundle("faceVerify");
                    AliIOTUtils.startServiceByBPaaSTemplatePosV1(bundle, null);
                }
                // Detaches the listener and clears the field, so the dismissed dialog no longer
                // calls into this fragment and the next settlement creates a new dialog.
                if(settlementDialog!=null){
                    settlementDialog.setOnSettlementListener(null);
                    settlementDialog = null;
                }
            }
        });
    }

    /*
     * Turns text typed or scanned into the goods search box into lookups, and routes each result to
     * order entry, inventory counting, package printing, a pick list or an error prompt. It also
     * builds a scale connection whose callback converts raw status and weight reports into WeightModel
     * messages for weightHandler. mModelBean is loaded by initEquipment and read by the search
     * listeners each time they fire, so their scale-specific filtering follows whatever model was
     * loaded last. searchResultWornDialog and isScanResult decide whether a new search may start while
     * an earlier result prompt is still open. selectGoodsAdapter's data is handed to the search
     * library so it can see the goods already listed.
     */

    @Override
    public void onResume() {
        // Focus returns to the search box every time the fragment resumes, so the next key input
        // goes to the search listeners.
        super.onResume();
        searchRequestFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Clearing on hide keeps a discount code entered before the fragment was hidden from
        // applying to goods added after it is shown again.
        super.onHiddenChanged(hidden);
        if(hidden){
            clearDiscountCode();
        }
    }

    /**
     * 初始化商品显示界面
     */
    protected void initGoodsShowView() {
        // rowNum is changed only when both conditions hold; otherwise it keeps its previous value,
        // and nothing here resets it.
        if ("默认".equals(UserDao.getGoodsType()) && UserDao.isAIEnable()) {
            Constant.rowNum = 4;
        }
        // The customer display is refreshed before the isAdded check, so it updates even when this
        // fragment is detached.
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, currentPosOrder);
        CustomerEngine.getInstance(BaseApplication.getInstance()).updateShowDisplayImg();
        // getChildFragmentManager throws if the fragment is not attached, so the child goods view
        // is only touched once it is added.
        if (!isAdded()) {
            return;
        }
        // The child fragment is created and added on the first call only; later calls reload its
        // data instead of stacking a second copy into fl_contain_goods_show.
        if (goodsDetailFragment != null) {
            goodsDetailFragment.initData();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            goodsDetailFragment = new GoodsDetailFragment();
            transaction.add(R.id.fl_contain_goods_show, goodsDetailFragment);
            transaction.commit();
        }
    }

    /**
     * 需要根据选择的秤初始化设置
     */
    private void initEquipment(String url) {
        // A null url ends setup before any model is loaded, which also leaves mModelBean unchanged
        // for the search listeners.
        if (url == null) {
            return;
        }
        mModelBean = SPUtils.getModelBean();
        if (mModelBean == null) {
            return;
        }
        // Each test compares getSelect_scale() with a localized string resource, so the saved
        // value must match that resource text exactly and must not be null. The first matching
        // branch runs, and a value that matches no branch initializes no scale.
        if (mModelBean.getSelect_scale().equals(getString(R.string.weight_YT_500C)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YT_S100C)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YT_280C)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YT_50C))) {
            //英泰
            initYingTaiEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_SM_S2)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_SM_K2_MINI))) {
            //商米
            initShangMiEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_TH_P10))) {
            //拓慧P10
            initTSEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_RD_Y1)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_RD_Y2))) {
            //锐宝YT
            initRDA1Equipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_LF_C21)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_LF_A330))) {
            //龙飞
            initLongFlyEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_YJY_CL8)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YJY_CP1A)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YJY_HSP500))) {
            //云极秤
            initOnePOneEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_YH_TCS_15S))) {
            //EHE
            initEHEEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_ZQ_SMART_A180))) {
            //智泉
            initSM_D2Equipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_DJ_OS2X))) {
            initDJ_OS2X_Equipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_NKS))) {
            //诺可胜
            init_NKS_Equipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_QH_NET_3_15))) {
            //齐华
            initQHEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.WEIGHT_ZQ))) {
            //线上中桥
            initZQEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.WEIGHT_GELISH))) {
            //格力仕
            initGELISH();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_neostra_D3_510))) {
            //neostra
            initNeostra();
        }
    }

    private void initNeostra() {
        // The builder takes the device path reported by the library and registers a callback that
        // receives each weight string n and status string s.
        electronic = new Electronic.Builder().setDevicePath(Electronic.getDevicePath()).setReceiveCallback(new ElectronicCallback() {
            @Override
            public void electronicStatus(String n, String s) {
                // A report is ignored entirely when either the weight or the status string is
                // empty.
                if (!TextUtils.isEmpty(n) && !TextUtils.isEmpty(s)) {
                    // The field unStable becomes true only when "55" arrives while it is false.
                    // Any other case, including a second "55" in a row, sets it back to false.
                    if ("55".equals(s) && !unStable) {
                        unStable = true;
                        ReadOver = false;
                    } else {
                        unStable = false;
                    }
                    WeightModel weightModel = new WeightModel();
                    // The model's own unStable flag is independent of the field above: it is false
                    // only for status "53" and true for every other status.
                    weightModel.unStable = !("53".equals(s));
                    try {
                        // When the weight does not parse, the weight field keeps the value
                        // WeightModel was constructed with, and the reading is still posted.
                        weightModel.weight = Float.parseFloat(n);
                    } catch (NumberFormatException ignored) {
                    }
                    weightModel.source = 13;
                    // Status "53" gives state 0, "46" gives 1 and "55" gives 3. Any other status
                    // leaves state at its initial value. For example, n = "1.250" with s = "53"
                    // posts weight 1.25, unStable false and state 0.
                    switch (s) {
                        case "53":
                            weightModel.state = 0;
                            break;
                        case "46":
                            weightModel.state = 1;
                            break;
                        case "55":
                            weightModel.state = 3;
                            break;
                    }
                    // Message.obtain takes a message from the platform pool; what = 1 and source =
                    // 13 identify this reading to whatever handles weightHandler.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = weightModel;
                    // If weightHandler has not been set, the reading is dropped.
                    if (weightHandler != null) {
                        weightHandler.sendMessage(msg);
                    }
                }
            }
        }).builder();
    }


    /**
     * Installs three listeners on the search box: Enter-key search (only when
     * UserDao.isScanServe() is true), the search button, and live suggestions on every text
     * change.
     */
    private void initSearch() {
        if (UserDao.isScanServe()) {
            //搜索框键盘回车录入监听
            mEtInputGoodsInfo.setOnKeyListener((v, keyCode, event) -> {
                // For the three listed scale models, only key events with device id -1 or key code
                // 160 reach onKeySearch. Other events return false, so the EditText handles them
                // normally.
                if (mModelBean != null && (mModelBean.getName().equals(getString(R.string.weight_YJY_CL8)) ||
                        mModelBean.getName().equals(getString(R.string.weight_YJY_CP1A)) ||
                        mModelBean.getName().equals(getString(R.string.weight_YJY_HSP500)))) {
                    if (event.getDeviceId() == -1 || event.getKeyCode() == 160) {
                        return onKeySearch(keyCode, event);
                    } else {
                        return false;
                    }
                } else {
                    return onKeySearch(keyCode, event);
                }
            });
        }
        //搜索按钮点击监听
        mIvStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = mEtInputGoodsInfo.getText().toString().trim();
                // Whitespace-only input is trimmed to empty here, so it shows a toast and never
                // starts a search.
                if (TextUtils.isEmpty(search)) {
                    toastShort("搜索内容不能为空");
                } else {
                    // For the three listed models the button calls searchGoods directly. Other
                    // models go through onKeySearch with a null event, which it accepts as an
                    // Enter press.
                    if (mModelBean != null && (mModelBean.getName().equals(getString(R.string.weight_YJY_CL8)) ||
                            mModelBean.getName().equals(getString(R.string.weight_YJY_CP1A)) ||
                            mModelBean.getName().equals(getString(R.string.weight_YJY_HSP500)))) {
                        searchGoods(search);
                    } else {
                        onKeySearch(KeyEvent.KEYCODE_ENTER, null);
                    }
                }
            }
        });
        //搜索框文字输入监听,用于显示拼音或汉字匹配的商品
        mEtInputGoodsInfo.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions need Chinese text, or at least two characters that include a Latin
                // letter. For example, "a" is too short, "12" has no letter, and "ab" triggers a
                // pinyin lookup for "AB". Digit-only input is left for the Enter or scan search.
                String inputText = mEtInputGoodsInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(inputText)) {
                    if (inputText.length() > 1 || StringUtil.containsChinese(inputText)) {
                        Pattern p = Pattern.compile("[a-zA-Z]");
                        List<PosItem> posItems = new ArrayList<>();
                        if (StringUtil.containsChinese(inputText) || p.matcher(inputText).find()) {
                            //输入的是中文或字母时
                            if (StringUtil.containsChinese(inputText)) {
                                // Inventory mode searches the inventory item set; both modes
                                // return at most 200 matches.
                                if (CashModeUtils.isInventoryMode()) {
                                    posItems = PosItemImpl.getInstance().getInventoryPosItemByChinese(inputText, 200);
                                } else {
                                    posItems = PosItemImpl.getInstance().getPosItemByChinese(inputText, 200);
                                }
                            } else if (p.matcher(inputText).find()) {
                                //拼音判断
                                if (CashModeUtils.isInventoryMode()) {
                                    posItems = PosItemImpl.getInstance().getInventoryPosItemByPinyin(inputText.toUpperCase(), 200);
                                } else {
                                    posItems = PosItemImpl.getInstance().getPosItemByPinyin(inputText.toUpperCase(), 200);
                                }
                            }
                            List<PosItem> posItemList = new ArrayList<>();
                            for (PosItem posItem : posItems) {
                                // Items of type 10 are expanded into their grades, so one parent
                                // can produce several rows.
                                if (posItem.getItem_type() == 10) {
                                    //款式
                                    List<PosItemGrade> posItemGrades = PosItemImpl.getInstance().getAllItemGrade(posItem.getItem_num());
                                    // The parent row itself is added only when grade details are
                                    // not displayed separately and its pinyin (for Latin input) or
                                    // its name (for Chinese input) contains the input.
                                    if (!UserDao.isClassifyGoodsDisplayDetails() && ((!StringUtil.containsChinese(inputText) && posItem.getStore_item_pinyin().contains(inputText.toUpperCase())) ||
                                            (StringUtil.containsChinese(inputText) && posItem.getItem_name().contains(inputText)))) {
                                        posItem.setPos_item_grade_list(posItemGrades);
                                        posItemList.add(posItem);
                                    }
                                    // Each grade whose pinyin or name contains the input gets its
                                    // own item from copyPosItem, with that grade set as both the
                                    // current and the shown grade and the grade list emptied, so
                                    // the row stands for one grade.
                                    for (PosItemGrade posItemGrade : posItemGrades) {
                                        if ((!StringUtil.containsChinese(inputText) && !TextUtils.isEmpty(posItemGrade.getItem_grade_pinyin()) && posItemGrade.getItem_grade_pinyin().contains(
                                                inputText.toUpperCase())) ||
                                                (StringUtil.containsChinese(inputText) && !TextUtils.isEmpty(
                                                        posItemGrade.getItem_grade_name()) && posItemGrade.getItem_grade_name().contains(inputText))) {
                                            PosItem item = RetailPosManager.getInstance().copyPosItem(posItem);
                                            item.setPosItemGrade(posItemGrade);
                                            item.setShowPosItemGrade(posItemGrade);
                                            item.getPosItemGradeList().clear();
                                            posItemList.add(item);
                                        }
                                    }
                                } else {
                                    posItemList.add(posItem);
                                }
                            }
                            // In third-party sale mode, any item whose item_num is missing from
                            // the current sale mode's item list is removed from the suggestions.
                            if (CashModeUtils.isThirdSaleMode()) {
                                Iterator<PosItem> iterator = posItemList.iterator();
                                while (iterator.hasNext()) {
                                    PosItem item = iterator.next();
                                    boolean exists = false;
                                    for (SaleModeItem saleModeItem : SaleModeImpl.getInstance().getSaleMode().getSale_mode_items()) {
                                        if (saleModeItem.getItem_num() == item.getItem_num().longValue()) {
                                            exists = true;
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        iterator.remove();
                                    }
                                }
                            }
                            // The lookup list is refilled in place with the expanded and filtered
                            // rows before being shown.
                            posItems.clear();
                            posItems.addAll(posItemList);
                            showSearchGoodsView(posItems);
                        }
                    }
                }
            }
        });
    }

    private boolean onKeySearch(int keyCode, KeyEvent event) {
        // Because && binds tighter than ||, three cases pass: Enter with a null event (the button
        // path), Enter on key release, and key 160 on key release. Key-down events return false,
        // so one press starts only one search.
        if ((keyCode == KeyEvent.KEYCODE_ENTER && event == null) ||
                keyCode == KeyEvent.KEYCODE_ENTER && (event.getAction() == KeyEvent.ACTION_UP) ||
                keyCode == 160 && event.getAction() == KeyEvent.ACTION_UP) {
            //搜索操作
            if (searchResultWornDialog != null && searchResultWornDialog.isShowing() && !isScanResult) {
                return false;
            } else {
                // searchGoods' return value becomes the listener's answer on whether the key was
                // consumed.
                return searchGoods(mEtInputGoodsInfo.getText().toString().trim());
            }
        }
        return false;
    }

    /**
     * 搜索
     */
    private boolean searchGoods(String search) {
        LogToFileUtils.getInstance().write("searchGoods 搜索:" + search);
        // The same prompt guard as onKeySearch, repeated because the button path can call this
        // method directly.
        if (searchResultWornDialog != null && searchResultWornDialog.isShowing() && !isScanResult) {
            return false;
        } else {
            String inputText = search.trim();
            // An empty search counts as handled (returns true) and only puts focus back on the
            // box.
            if (TextUtils.isEmpty(inputText)) {
                searchRequestFocus();
                return true;
            }
            // Text accepted by isPayOnline is consumed here, and the box is cleared, without any
            // goods lookup.
            if (isPayOnline(inputText)) {
                resetEditText();
                return true;
            }
            // This check uses the untrimmed search string; when it passes, a new order is created
            // before the lookup runs.
            if (WeightOutBarUtil.isWeightOutBarGoods(search)) {
                createNewOrder();
            }
            // The library reports its outcome through exactly one branch of this callback, and its
            // own return value is returned to the caller.
            return RetailPosManager.getInstance().searchResult(new SearchGoodsCallback() {

                @Override
                public void searchOutBarGoods(PosOrderDetail posOrderDetail) {
                    LogToFileUtils.getInstance().write("查找到13/18位码条码商品:" + posOrderDetail.getOrderDetailItem());
                    // The scanned text is stored on the detail as its serial number.
                    posOrderDetail.setOrderDetailItemSerialNumber(inputText);
                    if (CashModeUtils.isInventoryMode()) {
                        // In inventory mode, a detail found by checkInventoryInList adds nothing.
                        // Otherwise any copy in the adapter is removed, and the goods are added as
                        // inventory with quantity 1.0.
                        if (!checkInventoryInList(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade())) {
                            if (selectGoodsAdapter.getData().contains(posOrderDetail)) {
                                selectGoodsAdapter.getData().remove(posOrderDetail);
                            }
                            addInventoryGoods(new InventoryBean(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade(), 1.0F));
                        }
                    } else if (CashModeUtils.isPrintPackageMode()) {
                        addPrintPackageGoods(new InventoryBean(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade(), 1.0F));
                    } else {
                        // In normal sale mode the pending discount code is cleared before the
                        // detail enters order creation, called with mode argument 2.
                        clearDiscountCode();
                        startCreatePosOrderCheck(null, null, 0, posOrderDetail,
                                2, false);
                    }
                }

                @Override
                public void searchNoUseGoods(String errMsg) {
                    resetEditText();
                    //扫描枪,提示音
                    VoiceManage.getInstance().play(getContext(), R.raw.beep);
                    clearDiscountCode();
                    if (isScanResult) {
                        showNoScanResultDialog(errMsg);
                    } else {
                        toastShort(errMsg);
                    }
                }

                @Override
                public void searchGoodsOnly(PosItem posItem, PosItemGrade showPosItemGrade) {
                    LogToFileUtils.getInstance().write("查找到商品:" + PosItemImpl.getInstance().getName(posItem, showPosItemGrade));
                    // The shown grade is read from posItem rather than from the showPosItemGrade
                    // parameter.
                    onCheckGoods(posItem, posItem.getShowPosItemGrade());
                }

                @Override
                public void searchGoodsList(List<PosItem> posItems) {
                    clearDiscountCode();
                    List<PosItem> posItemList = new ArrayList<>();
                    for (PosItem posItem : posItems) {
                        if (posItem.getItem_type() == 10) {
                            //款式
                            List<PosItemGrade> posItemGrades = PosItemImpl.getInstance().getAllItemGrade(
                                    posItem.getItem_num());
                            if (posItem.getStore_item_pinyin().contains(inputText.toUpperCase()) && !UserDao.isClassifyGoodsDisplayDetails()) {
                                posItem.setPos_item_grade_list(posItemGrades);
                                posItemList.add(posItem);
                            }

                            for (PosItemGrade posItemGrade : posItemGrades) {
                                if (!TextUtils.isEmpty(posItemGrade.getItem_grade_pinyin()) && posItemGrade.getItem_grade_pinyin().contains(inputText.toUpperCase())) {
                                    PosItem item = RetailPosManager.getInstance().copyPosItem(posItem);
                                    item.setPosItemGrade(posItemGrade);
                                    item.setShowPosItemGrade(posItemGrade);
                                    item.getPosItemGradeList().clear();
                                    posItemList.add(item);
                                }
                            }
                        } else {
                            posItemList.add(posItem);
                        }
                    }
                    posItems.clear();
                    posItems.addAll(posItemList);
                    // An empty list after expansion goes through the same beep-and-message path as
                    // a failed lookup.
                    if (posItems.size() == 0) {
                        searchNoUseGoods("当前没有搜索到结果!");
                    } else {
                        // A single result is selected at once and is still shown in the list.
                        if (posItems.size() == 1) {
                            onCheckGoods(posItems.get(0), posItems.get(0).getShowPosItemGrade());
                        } else {
                            PosItem posItem1 = posItems.get(0);
                            PosItem posItem2 = posItems.get(1);
                            // With two or more results, only the first two are compared; if their
                            // barcode strings are equal, a dialog asks the user to choose between
                            // the goods sharing that code.
                            if (ItemBarImpl.getInstance().getItemBarCodeString(posItem1).equals(ItemBarImpl.getInstance().getItemBarCodeString(posItem2))) {
                                showBarCodeMultiGoodsSelectDialog(posItems);
                            }
                        }
                        showSearchGoodsView(posItems);
                    }
                }

                @Override
                public void hideSoftInput() {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }

                @Override
                public void resetText() {
                    resetEditText();
                }

                @Override
                public void getDiscountCode(DiscountCode discountCode, String toastMes) {
                    resetEditText();
                    // An empty message means the discount code was accepted, and the hint tells
                    // the user to enter goods next. Any other text is shown in a warning dialog.
                    if (TextUtils.isEmpty(toastMes)) {
                        mEtInputGoodsInfo.setHint("已录入折扣码,请录入商品");
                    } else {
                        showWarnDialog(toastMes, "", false);
                    }
                }

                @Override
                public void getPackageItem() {
                    // The package lookup uses the trimmed input, not the raw text that was
                    // searched.
                    packagePre.getPackageItem(inputText);
                }
            }, inputText, selectGoodsAdapter.getData());
        }
    }

    /*
     * Shared base for the cash-register screens. It holds the order being rung up (currentPosOrder),
     * the list adapter that shows its lines, a running temporary-scan weight, and handles for many
     * weighing-scale SDKs. Taps on a goods line go through onSelectGoods(bean, keyCode), which checks
     * permissions and opens ChangeGoodsDialog; the dialog's callbacks then update weights or refresh
     * the list. Orders can be voided (cancelOrder), held (collectPosOrder → collectionOrder) or
     * restored (refreshGoodsListByCollection), and each path ends by clearing member and client state
     * and resetting the order. resetZero sends zero and tare commands to every scale handle that is
     * non-null.
     *
     * Implements many presenter, dialog, scale and printer callback interfaces, so this one fragment
     * is the callback target for all of them.
     */

    /*
      显示多商品选择弹窗
     */
    private void showBarCodeMultiGoodsSelectDialog(List<PosItem> goodsList) {
        // The item the user picks is passed to onCheckGoods together with that item's own grade.
        BarCodeMultiGoodsSelectDialog barCodeMultiGoodsSelectDialog = BarCodeMultiGoodsSelectDialog.newInstance(goodsList);
        barCodeMultiGoodsSelectDialog.setOnSelectListener(new BarCodeMultiGoodsSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(PosItem bean) {
                BaseCashFragment.this.onCheckGoods(bean, bean.getPosItemGrade());
            }
        });
        barCodeMultiGoodsSelectDialog.show(getChildFragmentManager(), "BarCodeMultiGoodsSelectDialog");
    }

    /*
     清空折扣码商品
     */
    public void clearDiscountCode() {
        // Clears the discount-code state held by the library singleton, then restores the normal
        // input hint.
        DiscountCodeImpl.getInstance().clearDiscountCode();
        mEtInputGoodsInfo.setHint("请输入速记码/条码");
    }

    /*
        重新回到输入框定位
       */
    public void searchRequestFocus() {
        // Null check because the input view may not be bound yet when this is called.
        if (null != mEtInputGoodsInfo) {
            mEtInputGoodsInfo.requestFocus();
        }
    }

    /*
        搜索失败弹窗提示
       */
    public void showNoScanResultDialog(String msg) {
        // The dialog cannot be cancelled, so the operator must dismiss it explicitly.
        searchResultWornDialog = new WornDialog(getContext(), "搜索商品", msg, true);
        searchResultWornDialog.setCancelable(false);
        searchResultWornDialog.show();
        isScanResult = false;
    }

    /*
     重置编辑框
     */
    protected void resetEditText() {
        // 延时400ms清空并重新定位输入框
        new Handler().postDelayed(new Runnable() {
            // Handler() with no arguments binds to the calling thread's Looper, so this must run
            // on a thread that has one, such as the UI thread.
            @Override
            public void run() {
                mEtInputGoodsInfo.setText("");
                mEtInputGoodsInfo.requestFocus();
            }
        }, 400);
    }

    /*
     点击归零按钮
     */
    @Override
    public void onClick(View v) {
        // Only the zero button is handled here; clicks from other views do nothing in this method.
        if (v.getId() == com.norvador.pos.R.id.bt_reset_zero) {
            resetZero();
        }
    }

    /*
     归零
     */
    private void resetZero() {

        /*
         清空pos订单详情表中的重量
         */
        RetailPosManager.getInstance().clearWeight((float) suttle, currentPosOrder);
        // getWeight() is checked for null because no weight device may be registered with
        // MachineHandler.
        if (MachineHandler.getInstance().getWeight() != null) {
            MachineHandler.getInstance().getWeight().zero();
        }
        /**
         * 当打开临扫后，点击归零，临扫重量也归零
         */
        if (mTemporaryWeight != 0 && isOpenTemporary == true) {
            // Temporary-scan weight is cleared only when that mode is on; a nonzero weight with
            // the mode off is left unchanged.
            mTemporaryWeight = 0;
        }
        Zero = true;
        if (mScaleManager != null) {  //归零
            // Only this SDK's calls are wrapped in try/catch; an exception is printed and the
            // remaining scales are still zeroed.
            try {
                mScaleManager.zero();
                mScaleManager.tare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (scl != null) {
            // Order of calls: clear the preset tare (value 0), then tare, then zero.
            scl.send_ytare(0);
            scl.send_tare();
            scl.send_zero();
        }
        if (rtScale != null) {
            // The y1 scaleManager is driven only when rtScale exists and reports Connected; both
            // must be non-null.
            if (rtScale.getConnectState() == ConnectStateEnum.Connected) {
                if (scaleManager != null) {
                    scaleManager.peeling();
                    scaleManager.return2zero();
                }
            }
        }
        if (mLongflgScale != null) {
            // Cancels any tare first, then tares and clears zero, mirroring the sequence used for
            // scl above.
            mLongflgScale.Order_Cancel_Tare();
            mLongflgScale.Order_Tare();
            mLongflgScale.Order_Clear_Zero();
        }
        if (mOnePOneScaleManager != null) {
            mOnePOneScaleManager.Tare();
            mOnePOneScaleManager.Zero();
        }
        if (adSerial != null) {
            adSerial.CasADZero();
        }
        if (sdk != null) {
            sdk.EB_SetZero();
        }
        if (aclasScaler != null) {
            aclasScaler.AclasTare();
        }
        if (mSerialPort_demo != null) {
            mSerialPort_demo.zero();
        }
        if (zqeb != null) {
            zqeb.EB_SetZero();
            zqeb.EB_ClearTare();
        }

        if (qhjniScale != null) {
            qhjniScale.zero();
        }

        if (electronic != null) {
            electronic.turnZero();
        }

    }

    /**
     * 作废当前订单
     */
    protected void cancelOrder() {
        // Only the right button does anything; the left button just closes the confirmation.
        showAnswerDialog("", "是否将当前的订单清空", false, new CommonDialog.OnCommonDialogClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                /**
                 * 作废时候将临扫重量数值重置
                 */
                mTemporaryWeight = 0;
                // The void event is logged before any deletion happens.
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.POSORDER_TO_CANCEL);
                if (currentPosOrder != null) {
                    // deleteOrder is called only when the order has a non-empty order number;
                    // otherwise the order is only reset locally.
                    if (!TextUtils.isEmpty(currentPosOrder.getOrderNo())) {
                        OrderImpl.getInstance().deleteOrder(currentPosOrder);
                    }
                }
                // Member, client, order state and discount code are cleared in this order after
                // the order is removed.
                cancelVipMember();
                cancelActiveClientUser();
                resetOrderState();
                // 清除折扣码状态
                clearDiscountCode();
            }
        });
    }

    /**
     * 订单挂单方法
     */
    protected void collectPosOrder() {
        // If the active user has the hold permission, the order is held directly (mode 1).
        // Otherwise, when user authorisation is enabled, another user can authorise through
        // AccreditDialog, which leads to collectionOrder(2, thatUser). If authorisation is
        // disabled, only a toast is shown.
        if (PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "挂单", "查询", LibConfig.systemRoleList) == true) {
            collectionOrder(1, LibConfig.activeAppUser);
        } else {
            if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                AccreditDialog accreditDialog = new AccreditDialog.Builder()
                        .setContext(getContext())
                        .setmAppUserList(LibConfig.appUsers)
                        .setOperationType("查询")
                        .setPermissions("挂单")
                        .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            @Override
                            public void onCommit(AppUser appUser, String password, String reason) {
                                collectionOrder(2, appUser);
                            }

                            @Override
                            public void cancel() {
                            }
                        })
                        .build();
                accreditDialog.show();
            } else {
                toastShort(getString(com.norvador.pos.R.string.permissions_collection_order));
            }
        }
    }

    /**
     * 挂单
     *
     * @param i          为 1 表示可以挂单 2 表示授权挂单
     * @param appUserFid 执行挂单的用户
     */
    private void collectionOrder(int i, AppUser appUserFid) {
        // Cleared before the guards below, so it is zeroed even when nothing ends up being held.
        mTemporaryWeight = 0;
        // Refuses to hold when there is no order or the list is empty.
        if (currentPosOrder == null || selectGoodsAdapter.getData().size() == 0) {
            toastShort("当前没有商品可挂单！");
            return;
        }
        // A maximum of 0 or less means no limit. For example, with a maximum of 3 and 3 held
        // orders for the current shift user, holding is blocked. Mode 1 with authorisation enabled
        // offers AccreditDialog and retries with the authoriser's limit; mode 2 only shows a
        // toast, so the dialog cannot repeat forever.
        if (appUserFid.getUser_max_order_number() > 0) {
            // The held orders counted are those for the shift-table user name, not for the user
            // whose limit is applied.
            List<PosOrder> posOrders = OrderImpl.getInstance().getInitPosOrder(
                    LibConfig.activeBranch.getSystem_book_code(),
                    LibConfig.activeBranch.getBranch_num(),
                    LibConfig.activeShiftTable.getShiftTableUserName()
            );
            if (posOrders != null) {
                if (posOrders.size() >= appUserFid.getUser_max_order_number()) {
                    if (LibConfig.saleParamsBean.isEnableUserAuthorization() && i == 1) {
                        AccreditDialog accreditDialog = new AccreditDialog.Builder()
                                .setContext(getContext())
                                .setmAppUserList(LibConfig.appUsers)
                                .setOperationType("查询")
                                .setPermissions("挂单")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String password, String reason) {
                                        collectionOrder(2, appUser);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                })
                                .build();
                        accreditDialog.show();
                    } else {
                        toastShort("超过挂单数量限制！");
                    }
                    return;
                }
            }
        }
        // The member's print number and phone are saved on the order so a later restore can look
        // the member up again. A discount member saves only the print number. With no member both
        // are blanked, so stale values are not kept.
        if (LibConfig.activeVipMember != null) {
            currentPosOrder.setOrderPrintedNum(LibConfig.activeVipMember.getCard_print_num()); //挂单后存入打印号
            currentPosOrder.setOrderCardPhone(LibConfig.activeVipMember.getCard_phone()); //挂单后存入手机号
        } else if (LibConfig.discountVipMember != null) {
            currentPosOrder.setOrderPrintedNum(LibConfig.discountVipMember.getCard_print_num());
        } else {
            currentPosOrder.setOrderPrintedNum("");
            currentPosOrder.setOrderCardPhone("");
        }
        // After the order is held, member and client state are cleared, the input regains focus
        // and the screen is reset.
        RetailPosManager.getInstance().collectPosOrder(currentPosOrder);
        cancelVipMember();
        cancelActiveClientUser();
        mTemporaryWeight = 0;
        searchRequestFocus();
        resetOrderState();
    }

    /*
      解挂：用挂起的小票替换当前小票并刷新商品列表
     */
    public void refreshGoodsListByCollection(PosOrder tempPosOrder) {
        // A null order is ignored and leaves the current state untouched.
        if (tempPosOrder != null) {
            cancelVipMember();
            cancelActiveClientUser();
            mTemporaryWeight = 0;
            // 清除挂单
            OrderImpl.getInstance().deleteMatchOrder(tempPosOrder);
            // The current order is handed to tryDeleteOrder only if it already has an order
            // number.
            if (currentPosOrder != null && currentPosOrder.getOrderNo() != null) {
                RetailPosManager.getInstance().tryDeleteOrder(currentPosOrder);
            }
            currentPosOrder = tempPosOrder;
            bindSelectAdapter();
            mShowCardTypeParam = null;
            mShowVipUserInfo = null;
            // 商品价格设置为原价
            for (PosOrderDetail bean : currentPosOrder.getPosOrderDetails()) {
                // Member and client tags and all promotion-policy flags are stripped, so
                // refreshGoodsPrice with a null member recomputes each line from its base price.
                TagUtils.removeVipTag(bean);
                TagUtils.removeClientTag(bean);
                bean.setOrderDetailPolicyFid("");
                bean.setOrderDetailPolicyPromotionFlag(false);
                bean.setOrderDetailPolicyPromotionQuantityFlag(false);
                bean.setOrderDetailPolicyPresentFlag(false);
                bean.setOrderDetailPolicyPromotionMoneyFlag(false);
                bean.setOrderDetailPolicyDiscountFlag(false);
            }
            ConversionUtil.refreshGoodsPrice(null, currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();

            // Selects the first row and refreshes the button states for it.
            if (selectGoodsAdapter.getData().size() > 0) {
                selectGoodsAdapter.selectPos = 0;
                // 选中第一条
                onSelectGoods(selectGoodsAdapter.getData().get(0));
            }
            // Totals are recalculated before the member or client lookup below, which runs
            // asynchronously through the presenters.
            updateVipStatus();
            // 根据挂单的客户信息重新查询出客户
            if (!TextUtils.isEmpty(currentPosOrder.getClientFid())) {
                addClientPre.queryClientUser("", currentPosOrder.getClientFid());
            } else if (!TextUtils.isEmpty(currentPosOrder.getOrderPrintedNum()) || !TextUtils.isEmpty
                    (currentPosOrder.getOrderCardPhone())) { //如果会员编号或手机号不为空
                if (!TextUtils.isEmpty(currentPosOrder.getOrderPrintedNum())) { //如果挂单的会员编号不为空，通过挂单会员编号查卡档案
                    mCardChangePre.findVipByPrintNum(currentPosOrder.getOrderPrintedNum(), RetailPosManager
                            .isOpenCrm());
                } else if (!TextUtils.isEmpty(currentPosOrder.getOrderCardPhone())) { //如果会员编号为空，手机号不为空，通过手机号查卡档案
                    mCardChangePre.findByPhone(currentPosOrder.getOrderCardPhone(), true, RetailPosManager
                            .isOpenCrm());
                }
            }
        }
    }

    /*
     底部和顶部状态控制
    */
    public void updateVipStatus() {
        // With order lines present, settlement is recomputed and then the totals are recalculated.
        // Otherwise only the bottom bar is refreshed.
        if (currentPosOrder != null && currentPosOrder.getPosOrderDetails() != null) {
            PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            calculateAllGoods();
        } else {
            updateCashBottomView();
        }
        // In this system mode, the goods list and member bundle are pushed to the IoT service;
        // currentPosOrder may be null at this point.
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder), null);
        }
    }

    /*
       挂单和接单状态
      */
    public void settingOrder() {
        // With an empty list, the button reads "解挂[n]" with the held-order count (for example, 2
        // held gives 解挂[2]) and is enabled; with none held it reads 挂单 and is disabled. If the
        // branch or shift is null, the button is left unchanged.
        if (selectGoodsAdapter.getData().size() == 0) { //如果商品列表没有商品的情况下
            if (LibConfig.activeBranch != null && LibConfig.activeShiftTable != null) { //查询挂单
                List<PosOrder> orderList = OrderImpl.getInstance()
                        .getInitPosOrder(
                                LibConfig.activeBranch.getSystem_book_code(),
                                LibConfig.activeBranch.getBranch_num(),
                                LibConfig.activeShiftTable.getShiftTableUserName());//当前门店下查询挂单
                if (orderList != null && orderList.size() != 0) { //如果查询到挂单并且存在挂单
                    resetOrderOperationText("解挂[" + orderList.size() + "]");
                    btnCollectOrder.setEnabled(true); //存在挂单则可以解挂
                } else {
                    resetOrderOperationText("挂单");
                    btnCollectOrder.setEnabled(false);   //没有挂单则按钮置灰
                }
            }
        } else { //商品列表中有商品
            // With goods in the list the label is 挂单, and the button is enabled only in cash mode;
            // in other modes its enabled state is left as it was.
            resetOrderOperationText("挂单");
            if (CashModeUtils.isCashMode()) { //收银模式下可挂单
                btnCollectOrder.setEnabled(true);
            }
        }
    }

    public void onSelectGoods(PosOrderDetail bean, int keyCode) {
        boolean weightFlag = ConversionUtil.getWeightFlag(bean);//是否称重商品
        // keyCode 1 is a quantity change. It is refused for weighed items in third-sale mode and
        // for lines that carry a discount-code barcode.
        if (keyCode == 1) {   //修改数量
            if (CashModeUtils.isThirdSaleMode() && weightFlag) {
                toastShort("称重商品不允许修改数量！");
                return;
            }
            if (!TextUtils.isEmpty(bean.getDiscountCodeBarcode())) {
                toastShort("折扣码商品不允许修改数量！");
                return;
            }
        }
        // Without user authorisation, the dialog is refused only when the user lacks the quantity
        // privilege, has the price privilege, and the item disallows price changes. With
        // authorisation enabled, the dialog always opens.
        if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改数量", "查询", LibConfig.systemRoleList)
                    && PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改单价", "查询",
                    LibConfig.systemRoleList) && !bean.getPosItem().getItem_pos_change_price_flag()) {
                toastShort(getString(com.norvador.pos.R.string.goods_no_can_change_price));
                return;
            }
            showChangeGoodsDialog(bean, keyCode);
        } else {
            showChangeGoodsDialog(bean, keyCode);
        }
        // Runs right after the dialog is shown, not after it closes, so the weighed line is
        // recorded and updated before the user edits anything.
        if (weightFlag) {
            mSelectWeightBean = bean;
            //称重商品处理
            updateWeightGoods(bean);
        }
    }

    /**
     * 弹出一个改商品的对话框
     *
     * @param bean 要修改的商品
     */
    private void showChangeGoodsDialog(PosOrderDetail bean, int keyCode) {
        // isOpenTemporary is passed so the dialog can apply temporary-scan mode; the listener is
        // attached after show() because show() only schedules the transaction.
        ChangeGoodsDialog dialog = ChangeGoodsDialog.newInstance(bean, keyCode, isOpenTemporary);
        dialog.show(getChildFragmentManager(), "changeGoodsDialog");
        dialog.setOnChangeGoodsDialogListener(new ChangeGoodsDialog.OnChangeGoodsDialogListener() {
            @Override
            public void onUpdatePosOrderDetails(PosOrderDetail posOrderDetail) {
                //处理购物车中商品称重
                updateWeightGoods(posOrderDetail);
            }

            @Override
            public void onRefreshList() {
                //更新商品列表
                refreshGoodsList();
            }

        });
    }

    /**
     * 删除商品回调
     *
     * @param orderDetail 被删除的商品
     */
    @Override
    public void onGoodsDelete(PosOrderDetail orderDetail) {
        // The current order number is stamped on the line so tryDeleteGoods can match it to the
        // order.
        if (currentPosOrder != null) {
            orderDetail.setOrderNo(currentPosOrder.getOrderNo());
        }
        RetailPosManager.getInstance().tryDeleteGoods(orderDetail);
        boolean isWeight = ConversionUtil.getWeightFlag(orderDetail.getPosItem(), orderDetail.getPosItemGrade());
        // In temporary-scan mode the weighed amount is taken off the total; for example, 1.5 minus
        // a 0.4 line leaves 1.1.
        if (isOpenTemporary == true && isWeight == true) {
            mTemporaryWeight = NumberUtil.sub(mTemporaryWeight, orderDetail.getOrderDetailAmount()); //mTemporaryWeight是重量总和
        }
        // The line is removed from the adapter's list, then the whole list and totals are
        // refreshed.
        selectGoodsAdapter.getData().remove(orderDetail);
        refreshGoodsList();
    }

    /**
     * 更新商品状态回调
     *
     * @param orderDetail 状态变化的商品
     */
    @Override
    public void updateGoodsStatus(PosOrderDetail orderDetail) {
        // Prices are recomputed with the active member, settlement is recalculated, the buttons
        // are refreshed for the changed line, and then totals are updated.
        ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
        selectGoodsAdapter.notifyDataSetChanged();
        PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
        onSelectGoods(orderDetail);
        calculateAllGoods();

    }

    @Override
    public void onSelectGoods(PosOrderDetail orderDetail) {
        // Updates the present and point-exchange buttons to match the selected line.
        refreshPresentStatus(orderDetail);
        refreshPointExchangeStatus(orderDetail);
    }

    /*
      刷新赠送状态
     */
    private void refreshPresentStatus(PosOrderDetail orderDetail) {
        // In cash mode with a selected line, state code 2 switches the label to cancel-present;
        // otherwise the label is reset only if the button is enabled. A null line or a non-cash
        // mode disables the button.
        if (orderDetail != null && CashModeUtils.isCashMode()) {
            // 状态码 2 表示赠送
            if (2 == orderDetail.getOrderDetailStateCode().intValue()) {
                btPresentGoods.setText("取消赠送");
            } else if (btPresentGoods.isEnabled()) {
                btPresentGoods.setText("赠送商品");
            }
        } else {
            btPresentGoods.setEnabled(false);
            btPresentGoods.setText("赠送商品");
        }
    }

    /*
     * Decides whether and how a looked-up item becomes a line on the current cash order. onCheckGoods
     * picks a flow by cash mode. The normal flow rejects items for stock, supplier, overload or
     * zero-price rules, then splits on whether the item is weighed. Weighed items depend on the shared
     * scale state (suttle, unStable, ReadOver): an unstable reading starts a two-second retry timer
     * held in disposable, and distroyCheckDelay must run before the next timer can start. Every
     * accepted item ends in startCreatePosOrderCheck, which sends kit items through an extra check
     * first.
     */

    /**
     * Turns the point-exchange button on only for a line that can be redeemed. That needs a
     * selected line, a logged-in member, a line whose state name is not the gift marker, an item
     * type other than 10, and cash mode; in every other case the button is turned off and reset to
     * its default label.
     */
    protected void refreshPointExchangeStatus(PosOrderDetail selectCheckOutGoodsBean) {
        if (selectCheckOutGoodsBean != null
                && GlobalDataHelper.getInstance().getVipUserInfo() != null
                && !"赠送".equals(selectCheckOutGoodsBean.getOrderDetailStateName())
                && selectCheckOutGoodsBean.getPosItem().getItem_type() != 10
                && CashModeUtils.isCashMode()) {
            // A null flag means the line was never looked up. The lookup result is cached on the
            // line, so later refreshes skip PointOrderImpl.
            if (selectCheckOutGoodsBean.getPoint_order_detail() == null) {
                PointOrderDetial pointOrderDetails = PointOrderImpl.getInstance().getPointOrderDetails(selectCheckOutGoodsBean.getItemNum());
                if (pointOrderDetails != null) {
                    selectCheckOutGoodsBean.setPoint_order_detail(true);
                    // The points value is cast to int, so a fractional value such as 12.7 is
                    // stored as 12.
                    selectCheckOutGoodsBean.setPoint_order_detail_point((int) pointOrderDetails.getPoint_order_detail_point());
                } else {
                    selectCheckOutGoodsBean.setPoint_order_detail(false);
                    // With no point-order entry, any earlier exchange flag is also cleared, so the
                    // button can't show the cancel label.
                    selectCheckOutGoodsBean.setPoint_exchange(false);
                }
            }
            if (selectCheckOutGoodsBean.getPoint_order_detail()) {
                btnPointExchange.setEnabled(true);
                // The label toggles between cancel and exchange from the line's current exchange
                // flag.
                if (selectCheckOutGoodsBean.getPoint_exchange()) {
                    btnPointExchange.setText("取消兑换");
                } else
                    btnPointExchange.setText("积分兑换");
            } else {
                btnPointExchange.setEnabled(false);
                btnPointExchange.setText("积分兑换");
            }
        } else {
            btnPointExchange.setEnabled(false);
            btnPointExchange.setText("积分兑换");
        }
    }




    //根据各种不同的模式开启不同的结账流程
    public void onCheckGoods(PosItem posItem, PosItemGrade posItemGrade) {
        // Inventory mode and print-package mode take their own flows. Every other mode, including
        // third-party sale mode, goes through onCheckGoodsNextNormal.
        if (CashModeUtils.isInventoryMode()) {
            onCheckGoodsNextInventory(posItem, posItemGrade);
        } else if (CashModeUtils.isPrintPackageMode()) {
            onPrintPackageCheckGoods(posItem, posItemGrade);
        } else {
            onCheckGoodsNextNormal(posItem, posItemGrade);
        }
    }




    protected void onCheckGoodsNextNormal(PosItem posItem, PosItemGrade posItemGrade) {
        // A null item, as from a failed lookup, only clears the pending discount code and adds
        // nothing.
        if (posItem == null) {
            DiscountCodeImpl.getInstance().clearDiscountCode();
            return;
        }
        DiscountCodeImpl.getInstance().checkDiscountCode(posItem,posItemGrade,false);
        clearDiscountCode();
        // Types 4 to 9 except 6 skip the item's own stock check. Of these, only 4 and 8 check
        // stock on their components, and one component out of stock blocks the whole kit.
        if (posItem.getItem_type() >= 4 && posItem.getItem_type() <= 9 && posItem.getItem_type() != 6) {//如果是组合或者是拆分
            if (posItem.getItem_type() == 4 || posItem.getItem_type() == 8) {//如果是组合
                for (PosItemKit posItemKit : posItem.getPosItemKitList()) {
                    PosItem posItemByItemNum2 = PosItemImpl.getInstance().getPosItemByItemNum(Long.toString(posItemKit.getKit_item_num()));
                    // Components that may be sold without stock, or that can't be found by number,
                    // are skipped.
                    if (posItemByItemNum2 != null && !posItemByItemNum2.getItem_sale_no_store()) {
                        boolean inventory = InventoryImpl.getInstance().queryGoodsInventoryByItemNum(posItemKit.getKit_item_num());
                        if (!inventory) {
                            toastShort("当前商品的组合明细已经负库存，不允许销售！");
                            return;
                        }
                    }
                }
            }
        } else {
            // Any other type is blocked when it is out of stock, unless it may be sold without
            // stock.
            if (!posItem.getItem_sale_no_store() && !InventoryImpl.getInstance().queryGoodsInventoryByItemNum(posItem.getItem_num())) {
                toastShort("当前商品已经负库存，不允许销售！");
                return;
            }
        }
        //        是商超版本&开启无供货关系不允许销售&无供货关系 就不允许销售
        if (UserDao.getProductName().contains("乐檬商超管理系统(V2020)")) {
            if (LibConfig.saleParamsBean != null) {
                boolean disableSaleWithoutStoreItemSupplier = LibConfig.saleParamsBean.isDisableSaleWithoutStoreItemSupplier();
                if (disableSaleWithoutStoreItemSupplier) {
                    if (posItem.getHas_supplier() != null && !posItem.getHas_supplier()) {
                        toastShort("商品无供货关系不允许销售");
                        return;
                    }
                }
            }
        }
        // A weighed item can't be added while the scale reports overload. Non-weighed items pass.
        if (ConversionUtil.getWeightFlag(posItem, posItemGrade) && isOverWeight) {
            toastShort("当前已过载");
            return;
        }

        // No item is added while a change-price dialog reference is held.
        if (changePriceDialog != null) {
            return;
        }
        //        不能销售零元商品
        if (!LibConfig.saleParamsBean.isCanSaleZeroPriceItem()) {
            // The zero-price check applies only to items without a grade. The branch price is used
            // when matrix pricing is on and that price is non-zero, so a branch price of 0 falls
            // back to the regular price, and the item is blocked if that is also 0.
            if (posItemGrade == null) {
                float itemRegularPrice = 0f;
                if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived() && posItem.getBranch_regular_price() != 0) {
                    itemRegularPrice = posItem.getBranch_regular_price();
                } else {
                    itemRegularPrice = posItem.getItem_regular_price();
                }
                if (itemRegularPrice == 0) {
                    toastShort("当前不允许销售单价为0元的商品");
                    return;
                }
            }
        }

        // Clears the input box only after every rejection check has passed, so a rejected code
        // stays visible.
        mEtInputGoodsInfo.setText("");
        if (ConversionUtil.getWeightFlag(posItem, posItemGrade)) {//是称重商品
            // Rejects a weighed item whose reading was already used for an earlier line, so one
            // placement can't be added twice. A scanned item gets a dialog and a typed item gets a
            // toast.
            if (ReadOver && mCurrentWeightModel.source != 0) {//称重重量已读过且重量来源不为0时才判断
                if (isScanResult) {
                    showNoScanResultDialog("当前商品重量未改变!");
                } else {
                    toastShort("当前商品重量未改变!");
                }
                return;
            }
            //不稳定or重量为0
            if (unStable || suttle <= 0) {
                if (suttle <= 0) {
                    toastShort("当前商品重量为小于等于0");
                    return;
                }
                if (disposable == null) {
                    checkGoodsDelay(posItem, posItemGrade);
                }

                return;
            }
            // A stable reading stops any retry timer and its dialog before the item is added.
            distroyCheckDelay();

            // Positive readings below 0.01 go to the low-weight dialog. For example 0.005 is held
            // there, and 0.01 continues.
            if (suttle < 0.01) {//最小结算重量
                showLowWeightDialog(posItem, posItemGrade, (float) suttle);
                return;
            }
            // Marks this reading as used; the ReadOver check above rejects it until the scale
            // state changes.
            ReadOver = true;

            // Package handling applies when either the item or its grade has packaging turned on.
            if ((posItem.getItem_package_actived() != null && posItem.getItem_package_actived())
                    || (posItemGrade != null && posItemGrade.getItem_grade_package_actived() != null && posItemGrade.getItem_grade_package_actived())) {
                /**
                 * 如果商品中的包装条形码不为空则不选择件重,直接按1件结算
                 */
                if (TextUtils.isEmpty(posItem.getPackage_item_code())) {//可以选件重
                    showItemPackageDialog(posItem, posItemGrade);
                } else {
                    // A package barcode means the weight is not split: the line is added as
                    // quantity 1 with no tare.
                    startCreatePosOrderCheck(posItem, posItemGrade, 1, null, 1, true);
                }
            } else {
                // A plain weighed item uses the net weight as its quantity, for example 0.35 from
                // the scale.
                startCreatePosOrderCheck(posItem, posItemGrade, (float) suttle, null, 1, true);
            }
        } else {
            distroyCheckDelay();

            float amount = 1;
            // In third-party sale mode the quantity is the item's sale-mode rate instead of 1.
            if (CashModeUtils.isThirdSaleMode()) {//如果是第三方销售模式
                amount = posItem.getSale_mode_item_rate();
            }
            //是普通商品
            startCreatePosOrderCheck(posItem, posItemGrade, amount, null, 1, true);
        }
    }


    /**
     * Lets the cashier pick a package and bills the scale weight minus that package's weight.
     * Choosing no package bills the full weight with no tare.
     */
    private void showItemPackageDialog(PosItem posItem, PosItemGrade posItemGrade) {
        ItemPackageDialog itemPackageDialog = new ItemPackageDialog();
        itemPackageDialog.setOnItemPackageListener(new ItemPackageDialog.OnItemPackageListener() {
            @Override
            public void select(ItemPackage itemPackage) {
                float weight = 0f;
                float amount = 0f;
                if (itemPackage == null) {//不知道是哪种包装,包装重量为0
                    weight = 0f;
                    amount = (float) suttle;
                } else {
                    // The stored package weight is divided by 1000, then multiplied by the weight
                    // ratio when the ratio is enabled and positive. For example 50 becomes 0.05,
                    // and with a ratio of 2 it becomes 0.1.
                    weight = NumberUtil.div(itemPackage.getPos_item_package_weight(), 1000f);
                    if (LibConfig.saleParamsBean != null) {
                        if (LibConfig.saleParamsBean.isEnableWeightRatio()) {
                            //重量系数
                            if (LibConfig.saleParamsBean.getWeightRatio() > 0) {
                                weight = NumberUtil.mul(weight, LibConfig.saleParamsBean.getWeightRatio());
                            }
                        }
                    }

                    // Net quantity is the scale weight minus the tare. For example 0.5 - 0.1 =
                    // 0.4.
                    amount = NumberUtil.sub((float) suttle, weight);
                }
                //可以添加包装的商品不可以设置0重量
                if (amount <= 0) {
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent("商品净含量必须大于等于零")
                            .setImgRes(com.norvador.pos.R.drawable.icon_worn)
                            .setSingle(true)
                            .create()
                            .show();
                    return;
                }
                // The tare is put on the item before the line is created, so order creation can
                // read it.
                posItem.setPackageWeight(weight);//这里是包装重量
                startCreatePosOrderCheck(posItem, posItemGrade, amount, null, 1, true);
                if (itemPackage != null) {//保存包装重量
                    // The chosen package is logged only for a real package, after the line is
                    // added, against whatever currentPosOrder is at that point.
                    PosCarryLogImpl.getInstance().tryItemPackage(weight, posItem, posItemGrade, currentPosOrder);
                }
            }
        });
        itemPackageDialog.show(getChildFragmentManager(), "ItemPackageDialog");
    }


    /**
     * Retries a weighed item every 500 ms while the scale settles. The dialog shows the seconds
     * left.
     */
    public void checkGoodsDelay(PosItem finalItem, PosItemGrade posItemGrade) {

        checkGoodsDelayDialog = new CheckGoodsDelayDialog(getContext());
        checkGoodsDelayDialog.show();
        //        防止弹框的点击屏幕直接关闭,有些弹框，点击弹框外面就消失,这里是设置点击弹框外不消失
        checkGoodsDelayDialog.setCancelable(false);

        int time = 2;
        checkGoodsDelayDialog.updateTime(time);

        // take(time * 2) gives four ticks over two seconds. The map turns ticks 0 to 3 into 2000,
        // 1500, 1000 and 500 ms left, which the dialog shows as 2, 1, 1 and 0 seconds.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).take(time * 2)//定时器
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time * 1000 - (aLong * 500);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int seconds = (int) (aLong / 1000);
                        checkGoodsDelayDialog.updateTime(seconds);
                        // On a stable tick onCheckGoods runs again. If that adds the item it calls
                        // distroyCheckDelay, which disposes this subscription, so the completion
                        // warning never appears.
                        if (!unStable) {
                            onCheckGoods(finalItem, posItemGrade);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        distroyCheckDelay();

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (checkGoodsDelayDialog != null) {
                            if (checkGoodsDelayDialog.isShowing()) {
                                checkGoodsDelayDialog.dismiss();
                            }
                        }
                        distroyCheckDelay();

                        String item_name = "";
                        if (posItemGrade != null) {
                            item_name = posItemGrade.getItem_grade_name();
                        } else {
                            item_name = finalItem.getItem_name();
                        }
                        showWarnDialog("", "商品[" + item_name + "]未录入\n请放置称重商品并保持稳定!", true);
                    }
                });
    }

    /**
     * Always nulls disposable so the unstable-weight path can start a new timer. The dialog
     * reference is cleared only when it was showing.
     */
    public void distroyCheckDelay() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (checkGoodsDelayDialog != null && checkGoodsDelayDialog.isShowing()) {
            checkGoodsDelayDialog.dismiss();
            checkGoodsDelayDialog = null;
        }

        disposable = null;
    }


    /**
     * Shows a line's stored price and amount. The amount text "-0.00" is replaced by "0.00".
     */
    public void updateWeightGoods(PosOrderDetail selectCheckOutGoodsBean) {
        mTvGoodsSimplePrice.setText(NumberUtil.getNewFloatString(selectCheckOutGoodsBean.getOrderDetailPrice()));
        String orderDetailMoney = NumberUtil.getNewFloatString(selectCheckOutGoodsBean.getOrderDetailMoney());
        if ("-0.00".equals(orderDetailMoney)) {//避免显示-0.00
            mTvGoodsTotalMoney.setText("0.00");
        } else {
            mTvGoodsTotalMoney.setText(orderDetailMoney);
        }
    }

    /**
     * Shows a live total for the selected weighed line as its price times the current scale
     * weight. For example 12.5 × 0.4 gives 5.00. Without a selected line nothing changes.
     */
    public void updateWeightGoods() {
        if (mSelectWeightBean == null) return;
        mTvGoodsSimplePrice.setText(NumberUtil.getNewFloatString(mSelectWeightBean.getOrderDetailPrice()));

        float orderDetailMoney =NumberUtil.getNewFloat(mSelectWeightBean.getOrderDetailPrice()*(float)suttle);
        String orderDetail = NumberUtil.getNewFloatString(orderDetailMoney);
        if ("-0.00".equals(orderDetail)) {//避免显示-0.00
            if (mTvGoodsTotalMoney!=null){
                mTvGoodsTotalMoney.setText("0.00");
            }
        } else {
            if (mTvGoodsTotalMoney!=null){
                mTvGoodsTotalMoney.setText(orderDetail);
            }
        }
    }
    //是否显示修改单价对话框
    private boolean isShowChangePrice(boolean isGoodsPriceNull, float itemRegularPrice) {
        // The first case asks for a price whenever the item has no price, the setting is on, the
        // user holds the price-change privilege, and third-party sale mode is off. The second
        // case, with the setting off, asks only when the regular price is also 0 and third-party
        // mode is off.
        if (LibConfig.saleParamsBean.isChangePriceItemShowDialog() && isGoodsPriceNull && PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改单价", "查询", LibConfig.systemRoleList) && !CashModeUtils.isThirdSaleMode()) {
            return true;
        } else if (!LibConfig.saleParamsBean.isChangePriceItemShowDialog() && isGoodsPriceNull && PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改单价", "查询", LibConfig.systemRoleList)) {
            {
                if (itemRegularPrice == 0) {
                    if (!CashModeUtils.isThirdSaleMode())
                        return true;
                }
            }
        }
        return false;
    }


    private void createNewOrder() {
        if (currentPosOrder == null) {
            currentPosOrder = new PosOrder();
            currentPosOrder.setPayments(new ArrayList<>());
            ShiftTable currentShiftTableSafely = RetailPosManager.getInstance().getCurrentShiftTableSafely();
            // The order number comes from a key built from the current shift's book code, branch
            // and business day, the "POS_ORDER" type and this machine's sequence. The key is saved
            // right after it is built.
            KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(
                    currentShiftTableSafely.getSystemBookCode(),
                    currentShiftTableSafely.getBranchNum(),
                    currentShiftTableSafely.getShiftTableBizday(),
                    "POS_ORDER",
                    PosMachineImpl.getInstance().getPosMachine().getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);

            currentPosOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
            LogToFileUtils.getInstance().write("创建新订单:"+keyGeneratorBizday.getKeyGBString());
            // New orders start in state 1. The salesman is the operator only when the sale
            // parameter says so; otherwise it is empty.
            PosOrderState orderState = PosOrderStateUtil.getOrderState(1);
            currentPosOrder.setOrderStateCode(orderState.ORDER_STATE_CODE);
            currentPosOrder.setOrderStateName(orderState.ORDER_STATE_NAME);
            currentPosOrder.setOrderOperator(LibConfig.activeAppUser.getApp_user_name());
            if (LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()) {
                currentPosOrder.setOrderSoldBy(LibConfig.activeAppUser.getApp_user_name());
            } else {
                currentPosOrder.setOrderSoldBy("");
            }
            currentPosOrder.setOrderPayee(LibConfig.activeAppUser.getApp_user_name());
            currentPosOrder.setOrderDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
            // An active client is linked to the order only when one is set.
            if (LibConfig.activeClientUser != null) {
                currentPosOrder.setClientFid(LibConfig.activeClientUser.getClient_fid());
            }
            // The select adapter is bound only after all order fields are set.
            bindSelectAdapter();
        }

    }
    /**
     * Kit items (types 4 and 8) go through the kit check when the flag is true. Every other item,
     * or a false flag, creates the order line directly. Every call in this class passes true.
     */
    private void startCreatePosOrderCheck(PosItem item, PosItemGrade posItemGrade, float amount, PosOrderDetail itemIncomeDetails, int ladder_price_num, boolean showAssemblyOrSplitsDialog) {
        //判断当前商品是否是组合
        if (item != null && (item.getItem_type() == 4 || item.getItem_type() == 8) && showAssemblyOrSplitsDialog) {
            checkIsKitGoods(item, posItemGrade, amount, itemIncomeDetails, ladder_price_num);
        } else {
            startCreatePosOrder(item, posItemGrade, amount, itemIncomeDetails, ladder_price_num);
        }
    }

    /*
     * Adds a scanned or picked item to the current sale order on the cash screen. The order is created
     * on first use, and weight and kit input are gathered first. checkIsKitGoods either goes straight
     * to startCreatePosOrder or first chains one weighing dialog per kit component with an unfixed
     * amount. startCreatePosOrder creates and numbers a new order and asks promotionPre for limit
     * promotions, or adds the line at once through jumpToSelect (type 1, item plus weight) or
     * jumpToSelectByOutBar (type 2, a prebuilt detail). These paths share currentPosOrder, the scale
     * fields suttle, unStable and ReadOver, and the running mTemporaryWeight. settlementResult decides
     * whether coupons are issued before settlement continues.
     */

    /**
     * type 1 builds a line from posItem, posItemGrade and globalsuttle; type 2 adds the already
     * built posOrderDetail; any other type does nothing when an order already exists.
     */
    private void startCreatePosOrder(final PosItem posItem, final PosItemGrade posItemGrade, final float globalsuttle,
                                     final PosOrderDetail posOrderDetail, final int type) {
        // A new order is only set up here, and the item is not added in this branch; the same
        // arguments go to promotionPre, and getPromotionOk repeats the type 1/2 dispatch with
        // them.
        if (currentPosOrder == null) {
            // Card and member display state belongs to the previous order, so it is cleared
            // together with creating a new one.
            mShowCardTypeParam = null;
            mShowVipUserInfo = null;
            currentPosOrder = new PosOrder();
            currentPosOrder.setPayments(new ArrayList<>());
            ShiftTable shiftTable = RetailPosManager.getInstance().getCurrentShiftTableSafely();
            // The order number key is built from the current shift's book code, branch and bizday,
            // the "POS_ORDER" name and this machine's sequence, and it is saved before its string
            // becomes the order number.
            KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableBizday(),
                    "POS_ORDER", PosMachineImpl.getInstance().getPosMachine().getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);
            currentPosOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
            LogToFileUtils.getInstance().write("创建新订单:" + keyGeneratorBizday.getKeyGBString());
            // 设置销售单状态
            PosOrderState posOrderState = PosOrderStateUtil.getOrderState(1);
            currentPosOrder.setOrderStateCode(posOrderState.ORDER_STATE_CODE);
            currentPosOrder.setOrderStateName(posOrderState.ORDER_STATE_NAME);
            // 设置操作人
            currentPosOrder.setOrderOperator(LibConfig.activeAppUser.getApp_user_name());
            // 设置营业员
            if (LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()) {
                currentPosOrder.setOrderSoldBy(LibConfig.activeAppUser.getApp_user_name());
            } else {
                currentPosOrder.setOrderSoldBy("");
            }
            // 收银员
            currentPosOrder.setOrderPayee(LibConfig.activeAppUser.getApp_user_name());
            // 日期
            currentPosOrder.setOrderDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
            // Binding happens after the order fields are set, so the list is tied to the new order
            // before any promotion request runs.
            bindSelectAdapter();
            // Both promotion lookups receive the item and type so that the add can be resumed once
            // they finish.
            promotionPre.getAllLimitPromotion(posItem, posItemGrade, globalsuttle, posOrderDetail, type);
            promotionPre.getAllLimitPromotionMoney(posItem, posItemGrade, globalsuttle, posOrderDetail, type);
            if (LibConfig.activeClientUser != null) {
                currentPosOrder.setClientFid(LibConfig.activeClientUser.getClient_fid());
            }

            // In third-party sale mode the mode name is written to the order source if that is
            // empty; otherwise it goes into the memo so an existing source is kept.
            if (CashModeUtils.isThirdSaleMode()) {
                if (TextUtils.isEmpty(currentPosOrder.getOrderSource())) {
                    currentPosOrder.setOrderSource("第三方销售模式[" + SaleModeImpl.getInstance().getSaleMode().getSale_mode_name() + "]");
                } else {
                    currentPosOrder.setOrderMemo("第三方销售模式[" + SaleModeImpl.getInstance().getSaleMode().getSale_mode_name() + "]");
                }
            }
        } else {
            if (type == 1) {
                jumpToSelect(posItem, posItemGrade, globalsuttle);
            } else if (type == 2) {
                jumpToSelectByOutBar(posOrderDetail);
            }
        }
    }

    /**
     * Only kit components whose amount is not fixed need weighing; if there are none, the dialogs
     * are skipped. getPosItemKitList is iterated directly, so it must not be null.
     */
    private void checkIsKitGoods(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle, PosOrderDetail posOrderDetail, int type) {
        //判断是组合商品
        List<PosItemKit> posItemKits = posItem.getPosItemKitList();
        List<PosItemKit> kitItems = new ArrayList<>();
        for (PosItemKit posItemKit : posItemKits) {
            if (posItemKit.getPos_item_amount_un_fixed()) {
                kitItems.add(posItemKit);
            }
        }
        if (kitItems.isEmpty()) {
            startCreatePosOrder(posItem, posItemGrade, globalsuttle, posOrderDetail, type);
        } else {
            startInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, kitItems);
        }
    }

    /**
     * Starts the weighing chain at the first component.
     */
    private void startInputKitAmount(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle, PosOrderDetail posOrderDetail, int type,
                                     List<PosItemKit> posItemKits) {
        singleInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, posItemKits, 0);
    }

    /**
     * One dialog per component. Each confirmation calls this again with index + 1, so the
     * components are weighed in list order and each waits for the user; reaching index == size
     * ends the chain.
     */
    private void singleInputKitAmount(final PosItem posItem, final PosItemGrade posItemGrade, final float globalsuttle,
                                      final PosOrderDetail posOrderDetail, final int type, final List<PosItemKit> posItemKits, final int index) {
        if (index == posItemKits.size()) {
            endInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, posItemKits);
            return;
        }
        final PosItemKit posItemKit = posItemKits.get(index);
        PosItem kitPosItem = PosItemImpl.getInstance().getPosItemByItemNum(posItemKit.getKit_item_num());
        // The dialog cannot be cancelled, so the chain ends only when every component has been
        // confirmed.
        final InputKitGoodsDialog inputKitGoodsDialog = new InputKitGoodsDialog((BaseActivity) getActivity(), "组合商品称重", "商品[" + (kitPosItem == null ? "" : kitPosItem.getItem_name()) + "]正在取重，请等待稳定之后取重", true);
        inputKitGoodsDialog.setCancelable(false);
        inputKitGoodsDialog.show();
        inputKitGoodsDialog.setWornSelectListener(new InputKitGoodsDialog.WornSelectListener() {
            @Override
            public void clickConfirm() {
                // A reading already used for a low-weight item, with a non-zero weight source, is
                // treated as unchanged and rejected.
                if (ReadOver && mCurrentWeightModel.source != 0) {
                    toastShort("当前商品重量未改变!");
                    return;
                }
                // The scale must be stable and show a positive weight before a component amount is
                // accepted; the dialog stays open so the user can try again.
                if (unStable || Double.compare(suttle, 0.0) <= 0) {
                    if (Double.compare(suttle, 0.0) <= 0) {
                        toastShort("当前商品重量为小于等于0");
                    }
                    toastShort("当前秤未稳定");
                    return;
                }
                // Tare applies when either the item or its grade has packaging activated; the user
                // then picks a package whose weight is subtracted.
                if ((posItem.getItem_package_actived() != null && posItem.getItem_package_actived())
                        || posItemGrade != null && posItemGrade.getItem_grade_package_actived() != null && posItemGrade.getItem_grade_package_actived()) {
                    if (posItemKit.getPos_item_amount_un_fixed()) {
                        //有箱皮
                        ItemPackageDialog itemPackageDialog = new ItemPackageDialog();
                        itemPackageDialog.setOnItemPackageListener(new ItemPackageDialog.OnItemPackageListener() {
                            @Override
                            public void select(ItemPackage itemPackage) {
                                float itemAmount;
                                float packageWeight;
                                // With no package selected the full reading is the net amount;
                                // otherwise the package weight is divided by 1000 and, if weight
                                // ratio is enabled with a positive ratio, multiplied by it.
                                // Example: package 250 and ratio 2 give 0.5, so a reading of 1.2
                                // leaves a net of 0.7.
                                if (itemPackage == null) {
                                    itemAmount = (float) suttle;
                                    packageWeight = 0;
                                } else {
                                    packageWeight = NumberUtil.div(itemPackage.getPos_item_package_weight(), 1000.0F);
                                    if (LibConfig.saleParamsBean != null
                                            && LibConfig.saleParamsBean.isEnableWeightRatio()) {
                                        if (LibConfig.saleParamsBean.getWeightRatio() > 0) {
                                            packageWeight = NumberUtil.mul(packageWeight, LibConfig.saleParamsBean.getWeightRatio());
                                        }
                                    }
                                    itemAmount = NumberUtil.sub((float) suttle, packageWeight);
                                }
                                // A net amount of zero or less, for example a package heavier than
                                // the reading, shows a warning and leaves the weighing dialog open
                                // for another try.
                                if (itemAmount <= 0) {
                                    new CommonDialog.Builder(getContext()).setTitle("温馨提示").setContent("商品净含量必须大于等于零").setImgRes(R.drawable.icon_worn).setSingle(true).create().show();
                                    return;
                                }
                                int nextIndex = index + 1;
                                inputKitGoodsDialog.dismiss();
                                // Each component keeps its own net amount and the host item's
                                // weight, which endInputKitAmount copies onto the item's kit list.
                                posItemKit.setInput_kit_amount(itemAmount);
                                posItemKit.setInput_host_amount(globalsuttle);
                                singleInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, posItemKits, nextIndex);

                                // The package carry log is written after the next step of the
                                // chain has been started, and only when a package was chosen.
                                if (itemPackage != null) {
                                    PosCarryLogImpl.getInstance().tryItemPackage(packageWeight, posItem, posItemGrade, currentPosOrder);
                                }
                            }
                        });
                        itemPackageDialog.show(getChildFragmentManager(), "ItemPackageDialog");
                        return;
                    }
                }
                // Without packaging the raw scale reading is stored as the component amount.
                int nextIndex = index + 1;
                inputKitGoodsDialog.dismiss();
                posItemKit.setInput_kit_amount(suttle);
                posItemKit.setInput_host_amount(globalsuttle);
                singleInputKitAmount(posItem, posItemGrade, globalsuttle, posOrderDetail, type, posItemKits, nextIndex);
            }
        });
    }

    /**
     * Copies the entered amounts from the weighed components onto the matching entries of the
     * item's own kit list, matching where the component's item number equals the list entry's kit
     * item number, and then continues to order creation.
     */
    private void endInputKitAmount(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle, PosOrderDetail posOrderDetail, int type, List<PosItemKit> posItemKits) {
        for (PosItemKit posItemKit : posItemKits) {
            for (PosItemKit item : posItem.getPosItemKitList()) {
                if (posItemKit.getItem_num() == item.getKit_item_num()) {
                    item.setInput_kit_amount(posItemKit.getInput_kit_amount());
                    item.setInput_host_amount(posItemKit.getInput_host_amount());
                }
            }
        }

        startCreatePosOrder(posItem, posItemGrade, globalsuttle, posOrderDetail, type);
    }

    /**
     * Type 1 add. When the item's barcode has a non-zero rate, the quantity is the weight times
     * that rate; for example 3 times a rate of 6 gives 18.
     */
    private void jumpToSelect(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle) {
        createNewOrder();
        PosOrderDetail posOrderDetail;
        if (posItem.getItemBar() != null
                && posItem.getItemBar().getItem_bar_rate() != null
                && posItem.getItemBar().getItem_bar_rate() != 0) {
            posOrderDetail = ConversionUtil.getPosOrderDetail(LibConfig.activeVipMember, posItem, posItemGrade, globalsuttle * posItem.getItemBar().getItem_bar_rate(), selectGoodsAdapter.getData(), "", false);
        } else {
            posOrderDetail = ConversionUtil.getPosOrderDetail(LibConfig.activeVipMember, posItem, posItemGrade, globalsuttle, selectGoodsAdapter.getData(), "", false);
        }

        // An item reached through a package code carries its own price. If that price differs from
        // the regular price, the line is tagged as price-changed and its standard price is the
        // branch regular price when matrix pricing is on and that price is non-zero, otherwise the
        // item regular price. The standard price is raised to the package price if that is higher,
        // so regular 10 with package price 12 gives 12, and package price 8 keeps 10.
        if (!TextUtils.isEmpty(posItem.getPackage_item_code())) {
            posOrderDetail.setOrderDetailPackageBar(posItem.getPackage_item_code());
            float regularPrice = PosItemImpl.getInstance().getItemRegularPrice(posItem, posItemGrade);
            if (posItem.getPackagePosItemPrice() != regularPrice) {
                TagUtils.addChangeTag(posOrderDetail, posItem.getPackagePosItemPrice(), TagUtils.CHANGE_PRICE);
                if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived() && posOrderDetail.getPosItem().getBranch_regular_price() != 0) {
                    posOrderDetail.setOrderDetailStdPrice(posOrderDetail.getPosItem().getBranch_regular_price());
                } else {
                    posOrderDetail.setOrderDetailStdPrice(posOrderDetail.getPosItem().getItem_regular_price());
                }
                if (posItem.getPackagePosItemPrice() > posOrderDetail.getOrderDetailStdPrice()) {
                    posOrderDetail.setOrderDetailStdPrice(posItem.getPackagePosItemPrice());
                }
                posOrderDetail.setOrderDetailPrice(posItem.getPackagePosItemPrice());
                PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
            }
        }
        // Lines without a serial number get one generated from the item number.
        if (posOrderDetail.getOrderDetailItemSerialNumber() == null) {
            posOrderDetail.setOrderDetailItemSerialNumber(WeightPrintBarcodeUtil.getBarcode(posItem.getItem_num()));
        }
        posOrderDetail.setOrderNo(currentPosOrder.getOrderNo());
        // Order totals are recalculated after the line is stamped with the order number and before
        // the list and totals are refreshed.
        PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
        // This path adds globalsuttle to the temporary total, while the type 2 path adds suttle.
        if (isOpenTemporary && ConversionUtil.getWeightFlag(posItem, posItemGrade)) {
            mTemporaryWeight += globalsuttle;
        }

        if (ConversionUtil.getWeightFlag(posItem, posItemGrade)) {
            mSelectWeightBean = posOrderDetail;
            updateWeightGoods(posOrderDetail);
        }

        // After recalculation the list selects and scrolls to the last row and the input is reset,
        // so the new line is shown as the current selection.
        calculateAllGoods();
        selectGoodsAdapter.selectMoveToLast();
        onSelectGoods(posOrderDetail);
        rvGoods.scrollToPosition(selectGoodsAdapter.getData().size() - 1);
        resetEditText();
        VoiceManage.getInstance().play(getContext(), R.raw.click_goods);

        LogToFileUtils.getInstance().write("商品录入:" + posOrderDetail.getOrderDetailItem());
        // The price-change prompt is skipped for package-code items, whose price was set above,
        // and otherwise depends on the item's change-price flag and the line price.
        if (TextUtils.isEmpty(posItem.getPackage_item_code())
                && isShowChangePrice(posItem.getItem_pos_change_price_flag(), posOrderDetail.getOrderDetailPrice())) {
            changePriceDialog = new ChangePriceDialog(getContext(), BaseCashFragment.this, posOrderDetail, null);
            changePriceDialog.show();
            changePriceDialog.setCancelable(false);
            changePriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    changePriceDialog = null;
                }
            });
        }
        // In the matching system mode the updated goods list and member are sent out through
        // AliIOTUtils after every add.
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            Bundle bundle = AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder);
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(bundle, null);
        }
    }

    /**
     * Type 2 add. The detail arrives already built, so only totals, weighing state and display are
     * updated; this path also refreshes the customer display directly.
     */
    private void jumpToSelectByOutBar(PosOrderDetail posOrderDetail) {
        PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
        boolean weightFlag = ConversionUtil.getWeightFlag(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade());
        if (posOrderDetail.getPosItem() != null && weightFlag) {
            mSelectWeightBean = posOrderDetail;
            updateWeightGoods(posOrderDetail);
        }
        if (isOpenTemporary && weightFlag) {
            mTemporaryWeight += suttle;
        }
        calculateAllGoods();
        selectGoodsAdapter.selectMoveToLast();
        onSelectGoods(posOrderDetail);
        rvGoods.scrollToPosition(selectGoodsAdapter.getData().size() - 1);
        VoiceManage.getInstance().play(getContext(), R.raw.click_goods);
        LogToFileUtils.getInstance().write("条码商品录入:" + posOrderDetail.getOrderDetailItem());
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, currentPosOrder);
        // Unlike the type 1 path, this dialog is not stored in changePriceDialog and has no
        // package-code check.
        if (isShowChangePrice(posOrderDetail.getPosItem().getItem_pos_change_price_flag(), posOrderDetail.getOrderDetailPrice())) {
            new ChangePriceDialog((BaseActivity) getActivity(), BaseCashFragment.this, posOrderDetail, null).show();
        }
    }

    /**
     * Called after the promotion lookups started in startCreatePosOrder; it finishes the add that
     * was deferred while the new order was created.
     */
    @Override
    public void getPromotionOk(PosItem posItem, PosItemGrade posItemGrade, float globalsuttle, PosOrderDetail posOrderDetail, int type) {
        if (type == 1) {
            jumpToSelect(posItem, posItemGrade, globalsuttle);
        } else if (type == 2) {
            jumpToSelectByOutBar(posOrderDetail);
        }
    }

    /**
     * Shown for readings under 10g. Confirming sets ReadOver and adds the item directly through
     * jumpToSelect with the given weight, bypassing the kit and order-creation steps; cancelling
     * only closes the dialog.
     */
    public void showLowWeightDialog(final PosItem posItem, final PosItemGrade posItemGrade, final float suttle) {
        final CancelDialog cancelDialog = new CancelDialog(getContext(), "当前商品小于10g,是否继续选择");
        cancelDialog.setDialogListener(new CancelDialog.DialogListener() {
            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                ReadOver = true;
                jumpToSelect(posItem, posItemGrade, suttle);
            }
        });
        cancelDialog.show();
    }

    /**
     * Reprices every line for the active member, then redraws the list, totals, customer display
     * and, in the matching system mode, the external goods push; with no order the list is cleared
     * instead.
     */
    @Override
    public void refreshGoodsList() {
        if (currentPosOrder != null) {
            ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            calculateAllGoods();
            //副屏
            CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, currentPosOrder);
            if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
                Bundle bundle = AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder);
                AliIOTUtils.startServiceByBPaaSTemplatePosV1(bundle, null);
            }
        } else {
            selectGoodsAdapter.setNewData(null);
        }
    }

    /**
     * Only result code 4 can issue coupons. In third-party sale mode an empty list is set so that
     * nothing is sent; otherwise coupons are generated from the order, the shift and the member. A
     * non-empty result goes through marketActionCountLimit, and every other case goes straight to
     * settlementResultNext.
     */
    public void settlementResult(int resultCode) {
        if (resultCode == 4) {
            // 第三方销售模式下不发券
            if (CashModeUtils.isThirdSaleMode()) {
                currentPosOrder.setTicketSendDetails(new ArrayList<TicketSendDetail>());
                settlementResultNext(resultCode);
            } else {
                // 发放优惠券
                List<TicketSendDetail> ticketSendDetails = MarketActionImpl.sendCouponsByPosOrder(currentPosOrder, LibConfig.activeShiftTable, GlobalDataHelper.getInstance().getVipUserInfo());
                if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
                    marketActionCountLimit(resultCode, ticketSendDetails);
                } else {
                    settlementResultNext(resultCode);
                }
            }
        } else {
            settlementResultNext(resultCode);
        }
    }

    /*
     * Finishes a checkout on a cash-register screen once payment is done. An optional check of
     * marketing-action quantity limits runs first, then `settlementResultNext` runs one of two paths
     * chosen by its `type` argument. Type 4 posts limit data and records wallet, points, stored-value
     * and gift-card usage. It then attaches member and point data to `currentPosOrder`, saves it, and
     * hands the stored-value consumptions to `homePre` for upload. Type 16 routes eligible cash change
     * into the member's change wallet, records wallet payments, then clears the active member and
     * resets the screen. Both paths read and update the shared `LibConfig` globals.
     *
     * Base fragment shared by the checkout screens, and the callback target for many presenters.
     * Subclasses supply the UI hooks used here, such as `searchRequestFocus`, `showWaitingDialog`,
     * `resetOrderState` and `uploadCardConsumeOk`.
     */

    /**
     * Entry point before settlement when marketing tickets were chosen. The action id of the first
     * ticket stands for the whole list. With no tickets, settlement continues without attaching
     * any, and with no positive limit the tickets are attached directly. Otherwise the check is
     * sent to `homePre`, which answers through `marketActionCountLimitOK` or
     * `marketActionCountLimitFail`.
     */
    private void marketActionCountLimit(int type, List<TicketSendDetail> mSelectGoodsList){
        if(mSelectGoodsList == null || mSelectGoodsList.size() == 0){
            settlementResultNext(type);
            return;
        }
        String actionId = mSelectGoodsList.get(0).getAction_id();
        MarketAction marketAction = MarketActionImpl.getMarketActionByActionId(actionId);
        int countLimit = 0,accountLimit = 0;
        // Limits stay 0 when the action or its parameters are missing, which sends the flow down
        // the no-limit branch.
        if(marketAction != null && marketAction.getPos_action_param() != null){
            //门店数量限制
            countLimit = marketAction.getPos_action_param().getAction_branch_limit();
            //总数量限制
            accountLimit = marketAction.getPos_action_param().getAction_total_limit();
        }
        //没有营销行为数量限制
        if(countLimit <= 0 && accountLimit <= 0){
            currentPosOrder.setTicketSendDetails(mSelectGoodsList);
            settlementResultNext(type);
        }else{
            // A zero limit becomes 99999 so that both values sent to `homePre` are positive. For
            // example, branch limit 5 and total 0 become (5, 99999). Only exactly 0 is replaced,
            // so a negative limit is passed through unchanged.
            if(countLimit == 0) {
                countLimit = 99999;
            }
            if(accountLimit == 0) {
                accountLimit = 99999;
            }
            homePre.marketActionCountLimit(actionId,countLimit,accountLimit,type,mSelectGoodsList);
        }
    }

    /**
     * Limit check passed, so the tickets are attached to the order before settlement continues.
     */
    @Override
    public void marketActionCountLimitOK(int type,List<TicketSendDetail> mSelectGoodsList){
        currentPosOrder.setTicketSendDetails(mSelectGoodsList);
        settlementResultNext(type);
    }
    /**
     * Limit check failed, so settlement still continues but without attaching the tickets.
     */
    @Override
    public void marketActionCountLimitFail(int type){
        settlementResultNext(type);
    }

    /**
     * Runs the post-payment work for `type` 4 or 16. Any other value only resets the weight and
     * refocuses the search field.
     */
    public void settlementResultNext(int type) {
        mTemporaryWeight = 0;
        searchRequestFocus();
        float changeMoney;
        if(type == 4) {
            clearDiscountCode();
            if(currentPosOrder == null){
                SentryUtils.sendShortSentryApi("异常单","订单已被清空");
                toastShort("订单已被清空");
                return;
            }

            // Each limit record kept on the order is posted through `policyLimitPre`, and then the
            // coupon record if there is one.
            if(currentPosOrder.getRedisBeanMap().size() > 0){
                for (Map.Entry<String, RedisBean> entry : currentPosOrder.getRedisBeanMap().entrySet()){
                    policyLimitPre.postRedisData(entry.getValue());
                }
            }
            if(currentPosOrder != null && currentPosOrder.getCouponsRedisBean() != null) {
                policyLimitPre.postRedisData(currentPosOrder.getCouponsRedisBean());
            }

            // Both lists are cleared because they are fields that survive between settlements.
            // Without this, a previous order's consumptions would be uploaded again.
            mVipConsumeList.clear();
            giftCardConsumeList.clear();
            // Change-wallet data is uploaded only when the order carries wallet change and a
            // member is active. The config flag must be "-1" or the member must have a card user
            // number.
            if(currentPosOrder.getOrderCardChange() > 0 && LibConfig.activeVipMember != null){
                if(LibConfig.vipCardConfig != null && "-1".equals(LibConfig.vipCardConfig.getCardChangeMigrateToCustomer())){
                    uploadCardChange();
                }else if(!TextUtils.isEmpty(LibConfig.activeVipMember.getCard_user_num())){
                    uploadCardChange();
                }

            }

            // Member info taken from a stored-value payment. It is used when no member is active
            // at the register.
            VipUserInfo vipUserInfo = null;
            for (Payment payment : currentPosOrder.getPayments()){
                // Each "零钱包" payment is saved locally as a card change record first. The record is
                // uploaded only when the network is up.
                if("零钱包".equals(payment.getPaymentPayBy())){//上传零钱包卡对接信息
                    CardChange cardChange = CardChangeUtil.getNewCardChange(currentPosOrder.getCustomerId()
                            ,payment.getPaymentCustNum(),payment.getPaymentMoney(),1,currentPosOrder.getOrderNo());
                    ArrayList<CardChange> list = new ArrayList<>();
                    list.add(cardChange);
                    CardChangeImpl.getInstance().saveCardChangeData(list);
                    if(NetUtil.getInstance().isNetworkConnected(getContext())){
                        mCardChangePre.uploadCardChangeInfo(list);
                    }
                }
                // For "积分消费" payments, the point rate comes from `vipCardConfig` when CRM is off,
                // or from `VipCrmPointRate` when it is on. If the CRM rate is missing, both values
                // become 0.
                if("积分消费".equals(payment.getPaymentPayBy()) && LibConfig.activeVipMember != null) {//积分消费
                    float moneyValue,pointValue;
                    if(!RetailPosManager.isOpenCrm()){
                        moneyValue = LibConfig.vipCardConfig.getExchangeMoney();
                        pointValue = LibConfig.vipCardConfig.getExchangePoint();
                    }else {
                        VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                        if(vipCrmPointRate == null){
                            moneyValue = 0;
                            pointValue = 0;
                        }else{
                            moneyValue = vipCrmPointRate.getMoney_value();
                            pointValue = vipCrmPointRate.getPoint_value();
                        }
                    }
                    ClientPoint clientPoint = null;
                    if(LibConfig.activeVipMember != null){
                        // Points used are money × pointValue / moneyValue, cast to int and
                        // negated. For example, 10 money at 100 points per 1 money gives -1000.
                        // The order number with "C" appended is passed as the record's reference.
                        clientPoint = ClientPointUtils.saveClientPoint(LibConfig.activeShiftTable,LibConfig.activeBranch,(int)NumberUtil.getNewFloat(payment.getPaymentMoney() * pointValue / moneyValue )*-1
                                ,LibConfig.activeVipMember.getCard_user_num(),LibConfig.activeVipMember.getCard_user_cust_name(),LibConfig.activeVipMember.getCustomer_id(),currentPosOrder.getOrderNo()+"C",LibConfig.C_CLIENT_POINT_POS,LibConfig.POINT_TYPE_USE);
                    }
                    if(clientPoint != null){
                        List<ClientPoint> clientPointList = new ArrayList<>();
                        // In home-show mode 2, a positive balance is flipped to negative so the
                        // record always counts as a deduction.
                        if(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 2){
                            if (clientPoint.getClient_point_balance() > 0){
                                clientPoint.setClient_point_balance(clientPoint.getClient_point_balance() * -1);
                            }
                        }
                        clientPoint.setCustomer_id(LibConfig.activeVipMember.getCustomer_id());
                        clientPointList.add(clientPoint);
                        // The member's local point string is adjusted by the signed balance. For
                        // example, "500" plus -100 becomes "400.0".
                        LibConfig.activeVipMember.setCard_point("" + (Float.parseFloat(LibConfig.activeVipMember.getCard_point())+clientPoint.getClient_point_balance()));
                        if(NetUtil.getInstance().isNetworkConnected(getContext())){
                            mCommonPre.uploadPointDetail(clientPointList,LibConfig.activeShiftTable.getBranch_num());
                        }
                    }
                }

                // The card balance is deducted locally only when the payment's printed card number
                // matches the active member's card. For example, "200" minus 50 becomes "150.0".
                if("储值卡".equals(payment.getPaymentPayBy()) || "礼品卡".equals(payment.getPaymentPayBy())){
                    if(!TextUtils.isEmpty(payment.getPaymentCardPrintNum()) && LibConfig.activeVipMember != null && !TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())
                            && payment.getPaymentCardPrintNum().equals(LibConfig.activeVipMember.getCard_print_num())){
                        LibConfig.activeVipMember.setCard_balance(String.valueOf(Float.parseFloat(LibConfig.activeVipMember.getCard_balance()) - payment.getPaymentMoney()));
                    }

                    // Gift card payments are collected as requests and then skip the stored-value
                    // steps below. Because of this, they never enter `mVipConsumeList` or supply
                    // `vipUserInfo`.
                    if("礼品卡".equals(payment.getPaymentPayBy())){
                        //礼品卡结算
                        GiftCardConsumeRequest giftCardConsumeRequest = new GiftCardConsumeRequest();
                        giftCardConsumeRequest.setAma_branch_num(String.valueOf(LibConfig.activeShiftTable.getBranchNum()));
                        giftCardConsumeRequest.setAmount(NumberUtil.getNewFloatString(payment.getPaymentPaid()));
                        giftCardConsumeRequest.setBook_code(LibConfig.activeShiftTable.getSystemBookCode());
                        giftCardConsumeRequest.setOperation_before_balance("10000");
                        giftCardConsumeRequest.setOperation_equipment(LibConfig.activePosMachine.getPos_machine_terminal_id());
                        giftCardConsumeRequest.setOperation_time(TimeUtil.getInstance().getNowDateString());
                        giftCardConsumeRequest.setOperation_user(LibConfig.activeShiftTable.getShift_table_userName());
                        giftCardConsumeRequest.setTrade_no(payment.getOrderNo());
                        giftCardConsumeRequest.setRelation_payment_no(payment.getPaymentNo());
                        giftCardConsumeRequest.setUser_card_number(payment.getPaymentCardPrintNum());
                        giftCardConsumeRequest.setPayCardCode(payment.getPaymentBillNo());
                        giftCardConsumeRequest.setCardId(payment.getPaymentCustNum());
                        giftCardConsumeList.add(giftCardConsumeRequest);
                        continue;
                    }
                    // Builds one consumption record per stored-value payment. The record carries
                    // the shift, machine, operator and seller of the current order, plus a fresh
                    // 32-character UUID.
                    VipConsumeModel vipConsumeModel = new VipConsumeModel();
                    vipConsumeModel.setConsume_order_no(currentPosOrder.getOrderNo());
                    vipConsumeModel.setBranch_num(LibConfig.activeShiftTable.getBranchNum());
                    vipConsumeModel.setShift_table_num(String.valueOf(LibConfig.activeShiftTable.getShiftTableNum()));
                    vipConsumeModel.setShift_table_bizday(LibConfig.activeShiftTable.getShiftTableBizday());
                    vipConsumeModel.setCard_user_num(String.valueOf(payment.getPaymentCustNum()));
                    vipConsumeModel.setConsume_point(0);
                    vipConsumeModel.setConsume_discount(1);
                    vipConsumeModel.setConsume_round(payment.getPaymentRound());
                    vipConsumeModel.setConsume_money(payment.getPaymentMoney());
                    vipConsumeModel.setConsume_operator(LibConfig.activeShiftTable.getShiftTableUserName());
                    vipConsumeModel.setConsume_bill_num(payment.getPaymentNo());
                    vipConsumeModel.setConsume_memo("");
                    vipConsumeModel.setConsume_category(1);
                    vipConsumeModel.setConsume_machine(LibConfig.activeShiftTable.getShiftTableTerminalId());
                    vipConsumeModel.setConsume_merchant_flag(false);
                    vipConsumeModel.setConsume_seller(currentPosOrder.getOrderSoldBy());
                    vipConsumeModel.setPaycode(payment.getPaycode());
                    vipConsumeModel.setConsume_uuid(UUIDUtils.getUUID32());
                    // An SMS flag is set when the card config's SMS setting is "-1".
                    if("-1".equals(GlobalDataHelper.getInstance().getVipCardConfig().getIsSupportSms())){
                        vipConsumeModel.setSend_sms_flag(true);
                    }
                    // Present-money fields are filled only when the sale parameters enable the
                    // present-money pay rate.
                    if(LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()){
                        vipConsumeModel.setPos_cal_present(true);
                        vipConsumeModel.setConsume_present_money(payment.getCardPresentMoney());
                    }
                    if(LibConfig.activeVipMember != null){
                        vipConsumeModel.setCustomerId(LibConfig.activeVipMember.getCustomer_id());
                    }

                    // Merchant and stall numbers are copied only when the order has a positive
                    // merchant number.
                    if(currentPosOrder.getMerchantNum() > 0){
                        vipConsumeModel.setMerchant_num(currentPosOrder.getMerchantNum());
                        vipConsumeModel.setStall_num(currentPosOrder.getStallNum());
                    }
                    mVipConsumeList.add(vipConsumeModel);

                    //取第一张可解析的储值卡上的会员信息
                    if(vipUserInfo == null){
                        try {
                            vipUserInfo = GsonUtils.getInstance().fromJson(payment.getVipInfoJson(),VipUserInfo.class);
                            if(LibConfig.activeVipMember == null){
                                payment.setPaymentMemo("储值卡结算");
                            }
                        }catch (Exception e){
                            vipUserInfo = null;
                        }
                    }
                }
            }
            //判断线上会员是否不存在
            if(LibConfig.activeVipMember == null && (vipUserInfo == null)
                    ){
                //无会员
                currentPosOrder.setLevelId(Long.valueOf("0"));
            }else{
                //将会员存入订单中
                if(LibConfig.activeVipMember != null) {
                    LibConfig.activeVipMember.setGlobalVip(true);
                    currentPosOrder.setVipUserInfo(LibConfig.activeVipMember);
                    currentPosOrder.setCustomerId(LibConfig.activeVipMember.getCustomer_id());
                    currentPosOrder.setOpenId(LibConfig.activeVipMember.getOpen_id());
                    VipCrmAmaLevel vipCrmAmaLevel = RetailPosManager.getVipLevel(LibConfig.activeVipMember.getLevel());
                    if(vipCrmAmaLevel != null){
                        currentPosOrder.setLevelId(vipCrmAmaLevel.getId());
                    }
                }else if(vipUserInfo != null){
                    vipUserInfo.setGlobalVip(false);
                    currentPosOrder.setVipUserInfo(vipUserInfo);
                    currentPosOrder.setCustomerId(vipUserInfo.getCustomer_id());
                    currentPosOrder.setOpenId(vipUserInfo.getOpen_id());
                    VipCrmAmaLevel vipCrmAmaLevel = RetailPosManager.getVipLevel(vipUserInfo.getLevel());
                    if(vipCrmAmaLevel != null){
                        currentPosOrder.setLevelId(vipCrmAmaLevel.getId());
                    }
                }
                //设置积分
                ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint( currentPosOrder
                        , LibConfig.activeVipMember != null ? LibConfig.activeVipMember : vipUserInfo, 0,LibConfig.C_CLIENT_POINT_POS);
                if(currentPosOrder.getOrderPaymentMoney() < 0 && clientPoint != null && clientPoint.getClient_point_balance() > 0){
                    clientPoint.setClient_point_balance(-clientPoint.getClient_point_balance());
                }
                currentPosOrder.setClientPoint(clientPoint);
                currentPosOrder.setOrderPoint(clientPoint != null ? clientPoint.getClient_point_balance():0);
            }

            //存入会员信息
            if(currentPosOrder.getVipUserInfo() != null){
                VipUserInfo vipUserInfo1 = currentPosOrder.getVipUserInfo();
                currentPosOrder.setCustomerId(vipUserInfo1.getCustomer_id());
                if(!TextUtils.isEmpty(vipUserInfo1.getCard_user_num())){
                    currentPosOrder.setOrderCardUserNum(Integer.parseInt(vipUserInfo1.getCard_user_num()));
                }
                currentPosOrder.setOrderCardUser(vipUserInfo1.getCard_user_cust_name());
                if(!TextUtils.isEmpty(vipUserInfo1.getCard_user_type_code())){
                    currentPosOrder.setOrderCardType((int)Long.parseLong(vipUserInfo1.getCard_user_type_code()));
                }
                currentPosOrder.setOrderCardPhone(vipUserInfo1.getCard_phone());
                currentPosOrder.setOrderPrintedNum(vipUserInfo1.getCard_print_num());
                //获取会员类型描述
                if(!TextUtils.isEmpty(vipUserInfo1.getCard_user_type_code())){
                    CardTypeParam cardTypeParam = RetailPosManager.getCardType(vipUserInfo1.getCard_user_type_code());
                    if(cardTypeParam != null){
                        currentPosOrder.setOrderCardTypeDesc(cardTypeParam.getType_name());
                    }
                }
            }

            // The order is saved locally before the upload, so it persists even if the upload
            // fails. When there is nothing to upload, `uploadCardConsumeOk` is called directly so
            // both branches reach the same next step.
            RetailPosManager.getInstance().savePosOrder(currentPosOrder);

            //显示等待
            showWaitingDialog();

            if(mVipConsumeList.size() > 0){
                //会员信息传云服务器
                homePre.uploadCardConsumeList(currentPosOrder,mVipConsumeList);
            }else{
                uploadCardConsumeOk();
            }
        }else if(type == 16){
            // Type 16 needs the order's payments, so a missing order is only logged.
            if(currentPosOrder == null){
                LogToFileUtils.getInstance().write("null == mCurrentPosOrder");
                return;
            }
            if(currentPosOrder.getPayments() != null){
                for (Payment payment : currentPosOrder.getPayments()){
                    // Cash change moves into the wallet only when the active member's card
                    // supports it. The change must be below the configured threshold, and any
                    // other threshold setting drops it. For example, under "小于1元", change of 0.6
                    // is kept while 3 becomes 0.
                    if("现金".equals(payment.getPaymentPayBy()) && LibConfig.activeVipMember != null &&
                            CardChangeImpl.getInstance().changeEnableByVipInfo(LibConfig.activeVipMember)){//现金结算上传零钱包对接信息
                        changeMoney = payment.getPaymentChange();
                        if(LibConfig.vipCardConfig != null){
                            if("小于1元".equals(CardChangeImpl.getInstance().changeType())){
                                if(!(changeMoney < 1)){
                                    changeMoney = 0;
                                }
                            }else if("小于5元".equals(CardChangeImpl.getInstance().changeType())){
                                if(!(changeMoney < 5)){
                                    changeMoney = 0;
                                }
                            }else if("小于10元".equals(CardChangeImpl.getInstance().changeType())){
                                if(!(changeMoney < 10)){
                                    changeMoney = 0;
                                }
                            }else{
                                changeMoney = 0;
                            }
                            // The moved change is removed from the cash payment and from the
                            // order, then recorded as a card change. The record is saved locally
                            // and uploaded when online.
                            if(changeMoney != 0){
                                payment.setPaymentChange(0);//清除现金结算的找零
                                currentPosOrder.setOrderChange(0);
                                int num = TextUtils.isEmpty(LibConfig.activeVipMember.getCard_user_num()) ? 0 : Integer.parseInt(LibConfig.activeVipMember.getCard_user_num());
                                CardChange cardChange = CardChangeUtil.getNewCardChange(LibConfig.activeVipMember.getCustomer_id()
                                        ,num,changeMoney,0,currentPosOrder.getOrderNo());
                                ArrayList<CardChange> list = new ArrayList<>();
                                list.add(cardChange);
                                CardChangeImpl.getInstance().saveCardChangeData(list);
                                if(NetUtil.getInstance().isNetworkConnected(getContext())){
                                    mCardChangePre.uploadCardChangeInfo(list);
                                }
                            }
                        }
                    }
                    // As in type 4, each "零钱包" payment is saved as a card change record and
                    // uploaded only when online.
                    if("零钱包".equals(payment.getPaymentPayBy())){//上传零钱包卡对接信息
                        CardChange cardChange = CardChangeUtil.getNewCardChange(currentPosOrder.getCustomerId()
                                ,payment.getPaymentCustNum(),payment.getPaymentMoney(),1,currentPosOrder.getOrderNo());
                        ArrayList<CardChange> list = new ArrayList<>();
                        list.add(cardChange);
                        CardChangeImpl.getInstance().saveCardChangeData(list);
                        if(NetUtil.getInstance().isNetworkConnected(getContext())){
                            mCardChangePre.uploadCardChangeInfo(list);
                        }
                    }
                }
            }
            // The member globals are cleared only after the payment loop, because the loop still
            // reads `activeVipMember`. The screen, the totals and the shift state are then reset
            // for the next order.
            LibConfig.activeVipMember = null;
            LibConfig.activeClientUser = null;
            resetVipText(LibConfig.INPUT_VIP_TEXT);
            resetVipStatus(true);
            calculateAllGoods();
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
            resetOrderState();
        }
    }

    /*
     * Recomputes the cashier screen's totals and drives the chain of uploads that runs after an order
     * is paid. calculateAllGoods reads selectGoodsAdapter and currentPosOrder to refresh the totals,
     * the item count, the hold/resume button, the pending-order row and the customer display. After
     * payment, the presenter callbacks form a fixed chain: card consumption, gift cards, coupons,
     * anonymous coupons, mercury coupons, then electronic coupons. Each Ok callback either starts the
     * next upload or, when there is nothing to send, calls the next Ok callback directly. Any Fail
     * goes to showPayErrorDialog, and both paths end in settlementResultDown, which clears member
     * state and resets the order.
     *
     * Abstract base for cashier screens. It implements many view and callback interfaces so that
     * presenters and devices can report back to one place.
     */

    protected void calculateAllGoods() {
        // With no goods, settling is disabled and the button becomes either hold or resume. Resume
        // shows the number of initial orders for this branch and shift user, so three held orders
        // read "解挂[3]" and enable the button.
        if (selectGoodsAdapter.getData().size() == 0) {
            resetSettleStatus(false);
            final List<PosOrder> initPosOrder = OrderImpl.getInstance().getInitPosOrder(LibConfig.activeBranch.getSystem_book_code(), LibConfig.activeBranch.getBranch_num(), RetailPosManager.getInstance().getCurrentShiftTableSafely().getShiftTableUserName());
            if (initPosOrder == null || initPosOrder.size() == 0) {
                resetOrderOperationText("挂单");
                btnCollectOrder.setEnabled(false);
            } else {
                resetOrderOperationText("解挂[" + initPosOrder.size() + "]");
                btnCollectOrder.setEnabled(true);
            }
        } else {
            resetSettleStatus(true);
            resetOrderOperationText("挂单");
            // Outside cash mode the button keeps whatever enabled state it already had.
            if (CashModeUtils.isCashMode()) {
                btnCollectOrder.setEnabled(true);
            }
        }
        mTvSelectGoodsAccount.setText("¥" + (currentPosOrder == null ? "0.00" : NumberUtil.getNewFloatString(currentPosOrder.getOrderDiscountMoney())));// +  优惠 大屏
        // Total equals payment money plus rounding; for example, 12.30 with a rounding of -0.30
        // shows ¥12.00.
        final String money = currentPosOrder == null ? "0.00" : NumberUtil.getNewFloatString(currentPosOrder.getOrderPaymentMoney() + currentPosOrder.getOrderRound());
        mTvTotalPrice.setText("¥" + money);// 合计
        tvGoodsLine.setText(String.valueOf(selectGoodsAdapter.getData().size()));
        //商品件数(小数点后面3位合计)
        float allAmount = 0F;
        // Weighed items count as one piece each. Two packs plus a 0.735 kg weighed item show
        // 3.000, not 2.735.
        for (PosOrderDetail detail : selectGoodsAdapter.getData()) {
            if (ConversionUtil.getWeightFlag(detail.getPosItem(), detail.getPosItemGrade())) {
                //称重商品按1件计
                allAmount = NumberUtil.add(allAmount, 1);
            } else {
                allAmount = NumberUtil.add(allAmount, detail.getOrderDetailAmount());
            }
        }
        tvGoodsAmount.setText(NumberUtil.getDotThreeString(allAmount));
        // In pending-order mode, the total is written into the adapter row at the current mode
        // index. The text is blank when the order has no details.
        if (UserDao.getPendingPosOrderMode() != 0) {
            final String money_s = currentPosOrder != null && currentPosOrder.getPosOrderDetails() != null && currentPosOrder.getPosOrderDetails().size() != 0 ? NumberUtil.getNewFloatString(currentPosOrder.getOrderPaymentMoney() + currentPosOrder.getOrderRound()) : "";
            pendingPosOrderAdapter.getData().get(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex()).setTotalMoney(money_s);
            pendingPosOrderAdapter.notifyItemChanged(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex());
        }
        if (currentPosOrder != null) {
            // 合计余额
            resetOrderBalanceText(currentPosOrder.getOrderBalance(), false);
        } else {
            // 合计余额
            resetOrderBalanceText(0F, false);
        }
        updateCashBottomView();
        isShowEmptyImage(selectGoodsAdapter.getData());

        if (currentPosOrder != null) {
            // The customer display is refreshed only when an order exists.
            CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, currentPosOrder);
        }
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder), null);
        }
        checkVipCoupon();
    }

    private void showWaitingDialog() {
        // The flag is set back to true on every call, including the repeat call made after
        // choosing to keep waiting.
        waitForPosOrderResult = true;
        waitingDialog = new WaitingDialog();
        waitingDialog.setOnWaitingDialogListener(new WaitingDialog.OnWaitingDialogListener() {
            @Override
            public void onTimeDown() {
                // When the countdown runs out, the cashier chooses. No clears the flag and routes
                // the order to the error path. Yes opens a fresh waiting dialog, which restarts
                // the countdown.
                waitingAnsDialog = new CommonDialog.Builder(getContext())
                        .setImgRes(com.norvador.pos.R.drawable.icon_question)
                        .setContent("订单结果处理中,是否继续等待。\n否(移入单边账)，是(继续等待)")
                        .setLeftText("否")
                        .setRightText("是")
                        .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                            @Override
                            public void leftClick() {
                                waitForPosOrderResult = false;
                                LogToFileUtils.getInstance().write("订单处理结果等待弹窗 中止点击 移入单边账");
                                showPayErrorDialog("订单处理超时");
                            }

                            @Override
                            public void rightClick() {
                                LogToFileUtils.getInstance().write("订单处理结果等待弹窗 继续等待 点击");
                                showWaitingDialog();
                            }
                        }).create();
                waitingAnsDialog.show();
            }
        });
        // showAllowingStateLoss lets the dialog appear even after the host's state has been saved.
        waitingDialog.showAllowingStateLoss(getChildFragmentManager(), "WaitingDialog");
    }

    /**
     * First link of the chain. Gift card upload runs only when giftCardConsumeList has entries;
     * otherwise the step is skipped through its Ok callback.
     */
    @Override
    public void uploadCardConsumeOk() {
        if (waitForPosOrderResult) {
            if (giftCardConsumeList.size() > 0) {
                homePre.uploadGiftCardConsumeList(currentPosOrder, giftCardConsumeList);
            } else {
                uploadGiftCardConsumeOk();
            }
        }
    }

    @Override
    public void uploadCardConsumeFail(String msg) {
        showPayErrorDialog("卡消费上传失败:" + msg);
    }


    @Override
    public void uploadGiftCardConsumeOk() {
        if (waitForPosOrderResult) {
            //最终排号
            int orderIndex = 1;
            for (CouponsBean couponsBean : currentPosOrder.getUseConponsList()) {
                couponsBean.setNum(orderIndex);
                orderIndex++;
            }
            for (CouponsBean couponsBean : currentPosOrder.getMercuryConponsList()) {
                couponsBean.setNum(orderIndex);
                orderIndex++;
            }
            for (CouponsBean couponsBean : currentPosOrder.getElectronicCouponsList()) {
                couponsBean.setNum(orderIndex);
                orderIndex++;
            }
            // With no used coupons, this jumps to uploadAnonymousCouponsListOk, so both the coupon
            // upload and uploadCouponsListOk are bypassed.
            if (currentPosOrder.getUseConponsList().size() > 0) {
                homePre.uploadCouponList(currentPosOrder, false);
            } else {
                uploadAnonymousCouponsListOk();
            }
        }
    }

    @Override
    public void uploadGiftCardConsumeFail(String msg) {
        showPayErrorDialog("礼品卡消费上传失败:" + msg);
    }

    @Override
    public void uploadCouponsListOk() {
        if (waitForPosOrderResult) {
            // The anonymous coupon upload is also gated on the size of the used coupon list.
            if (currentPosOrder.getUseConponsList().size() > 0) {
                homePre.uploadAnonymousCouponsList(currentPosOrder);
            } else {
                uploadAnonymousCouponsListOk();
            }
        }
    }

    @Override
    public void uploadCouponsListFail(String msg) {
        showPayErrorDialog("券上传失败:" + msg);
    }

    @Override
    public void uploadAnonymousCouponsListOk() {
        if (waitForPosOrderResult) {
            if (currentPosOrder.getMercuryConponsList().size() > 0) {
                homePre.uploadMercuryCouponList(currentPosOrder);
            } else {
                uploadMercuryCouponsOk();
            }
        }
    }

    @Override
    public void uploadAnonymousCouponsListFail(String msg) {
        showPayErrorDialog("不记名券上传失败:" + msg);
    }

    @Override
    public void uploadMercuryCouponsOk() {
        if (waitForPosOrderResult) {
            // Only electronic coupons not already pre-consumed are sent for consumption.
            if (currentPosOrder.getNotPreConsumeElectronicCouponList().size() > 0) {
                homePre.consumeElectronicCouponList(currentPosOrder);
            } else {
                consumeElectronicCouponsOk();
            }
        }
    }

    @Override
    public void uploadMercuryCouponsFail(String msg) {
        showPayErrorDialog("水星券上传失败:" + msg);
    }

    /**
     * End of the success chain; the order is now finalised as a normal sale.
     */
    @Override
    public void consumeElectronicCouponsOk() {
        settlementResultDown(false);
    }

    // 上传结束
    private void settlementResultDown(boolean isErrorOrder) {
        // Both waiting dialogs are dismissed first, so neither remains on screen after the result
        // is known.
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
            waitingDialog = null;
        }
        if (waitingAnsDialog != null && waitingAnsDialog.isShowing()) {
            waitingAnsDialog.dismiss();
            waitingAnsDialog = null;
        }
        // Only the success path shows the completion dialog, uploads and prints. An error order
        // was already stored by showPayErrorDialog.
        if (!isErrorOrder) {
            uploadAndPrintOrder(currentPosOrder);
        }
        // Member and client are cleared for every outcome, so the next order starts without a
        // member.
        LibConfig.activeVipMember = null;
        LibConfig.activeClientUser = null;
        resetVipStatus(true);
        resetVipText(LibConfig.INPUT_VIP_TEXT);
        updateCashBottomView();
        // The shift table is uploaded only when it does not need carrying and the presenter
        // exists. The state change below runs in every case.
        if (!LibConfig.activeShiftTable.getShift_table_need_carry()) {
            if (mShiftTablePre != null) {
                mShiftTablePre.onShiftUpload(LibConfig.activeShiftTable);
            }
        }
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
        // Runs last because uploadAndPrintOrder above still reads currentPosOrder.
        resetOrderState();
    }

    /**
     * Clears the presenter, stores the order with status 16 and finishes settlement as an error,
     * so nothing is printed. A blank message shows only the standard hint to check the one-sided
     * ledger module.
     */
    private void showPayErrorDialog(String msg) {
        homePre.clear();
        PosOrderOperationUtil.startInsertOrder(currentPosOrder, 16);//异常订单入库
        settlementResultDown(true);
        showWarnDialog("账单支付异常", TextUtils.isEmpty(msg) ? "请到系统-单边账模块查看订单状态!" : msg +"\n请到系统-单边账模块查看订单状态!", true);
    }

    /**
     * The initial balance is parsed from card_user_num and is 0 when that is empty; a non-numeric
     * value throws NumberFormatException. The change is saved locally first and uploaded only when
     * the network is connected.
     */
    private void uploadCardChange() {
        int initBalance = 0;
        if (!TextUtils.isEmpty(LibConfig.activeVipMember.getCard_user_num())) {
            initBalance = Integer.parseInt(LibConfig.activeVipMember.getCard_user_num());
        }
        final CardChange change = CardChangeUtil.getNewCardChange(LibConfig.activeVipMember.getCustomer_id(), initBalance, NumberUtil.getNewFloat(currentPosOrder.getOrderCardChange()), 0, currentPosOrder.getOrderNo());
        ArrayList<CardChange> changeList = new ArrayList<>();
        changeList.add(change);
        CardChangeImpl.getInstance().saveCardChangeData(changeList);
        if (NetUtil.getInstance().isNetworkConnected(getContext())) {
            mCardChangePre.uploadCardChangeInfo(changeList);
        }
    }

    private void uploadAndPrintOrder(PosOrder posOrder) {
        // The completion dialog is shown before the order upload and printing start.
        showCashCompleteDialog(posOrder, posOrder.getTicketSendDetails(), posOrder.getClientPoint());
        //订单上传
        homePre.postPosOrderInfo(posOrder);
        if (LibConfig.activeBranch != null) {
            // Printing is skipped only when the branch enables electronic tickets, disables paper
            // tickets and the order includes a WeChat payment. A null flag counts as disabled and
            // still prints; a null activeBranch prints nothing.
            if (
                    (LibConfig.activeBranch.getEnable_electronic_ticket() == null
                            || !LibConfig.activeBranch.getEnable_electronic_ticket()
                            || LibConfig.activeBranch.getNo_print_paper_ticket() == null
                            || !LibConfig.activeBranch.getNo_print_paper_ticket()
                            || !PosOrderOperationUtil.hasWeChatPayment(posOrder.getPayments()))) {
                //启用电子小票且不打纸质小票的门店, 微信支付的订单不打印小票
                PrintUtil.printOrder(posOrder, 1);
            }
        }
        lastPosOrder = RetailPosManager.getInstance().copyPosOrder(posOrder);
        updateCashBottomView();
    }

    private void showCashCompleteDialog(PosOrder posOrder, List<TicketSendDetail> list, ClientPoint clientPoint) {
        // Defaults to 5, and a configured value overrides it. A non-numeric setting throws
        // NumberFormatException.
        int autoClose = 5;
        final String orderCompleteShowTime = UserDao.getOrderCompleteShowTime();
        if (!TextUtils.isEmpty(orderCompleteShowTime)) {
            autoClose = Integer.parseInt(orderCompleteShowTime);
        }
        // For refunds (negative payment), a positive point balance is shown negated, so 20 becomes
        // -20. A balance that is already negative is left as it is.
        if (posOrder.getOrderPaymentMoney() < 0 && clientPoint != null && clientPoint.getClient_point_balance() > 0) {
            clientPoint.setClient_point_balance(-clientPoint.getClient_point_balance());
        }
        // Without a context, no dialog can be built. Focus is restored and the pay view hidden,
        // and the customer display is not refreshed with the finished order.
        if (getContext() == null) {
            searchRequestFocus();
            CustomerEngine.getInstance(BaseApplication.getInstance()).hidePayView();
            return;
        }
        showCashCompleteDialog = new ShowCashCompleteDialog((BaseActivity) getActivity(), posOrder, list, clientPoint, autoClose);
        // 显示时间为0时不弹出完成窗口
        if (autoClose == 0) {
            searchRequestFocus();
            CustomerEngine.getInstance(BaseApplication.getInstance()).hidePayView();
        } else {
            showCashCompleteDialog.setCancelable(false);
            showCashCompleteDialog.show();
            // The dismiss listener does the same cleanup as the no-dialog paths, once the dialog
            // closes on its own or is closed by the cashier.
            showCashCompleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    searchRequestFocus();
                    CustomerEngine.getInstance(BaseApplication.getInstance()).hidePayView();
                }
            });
        }
        //设置大屏显示
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, RetailPosManager.getInstance().copyPosOrder(posOrder));
    }

    /*
     * Base logic for the cash-register screen, shared by subclasses that supply the views and the
     * abstract hooks. It holds the current, paying and last orders, the cart adapter and the bottom
     * info panel, all reset together by resetOrderState. checkVipCoupon estimates what a member would
     * save on the current cart on a worker thread and posts the total to weightHandler.
     * updateCashBottomView fills the panel with the first match among client, member, last order and
     * placeholder. updateShowMode switches the screen between sale, return and the other stock modes,
     * and the dialogs only allow a mode change while the cart is empty.
     *
     * Acts as the callback target for many views and devices, so most callbacks land here and update
     * the shared order state.
     */

    /**
     * Estimates member savings for the cart and shows either that estimate or a placeholder. The
     * display card type and profile are built only while null, so later calls reuse them.
     */
    private void checkVipCoupon() {
        if (mShowCardTypeParam == null) {
            mShowCardTypeParam = RetailPosManager.getCardType(LibConfig.saleParamsBean.getShowDiscountCardType()+"");
        }
        if (mShowCardTypeParam != null && mShowVipUserInfo == null) {
            mShowVipUserInfo = new VipUserInfo();
            // Without CRM, and with card-pay discount enabled, the type's own price level and
            // discount apply. In every other case the card-pay discount level and rate apply.
            if (!RetailPosManager.isOpenCrm() && LibConfig.saleParamsBean.isEnableCardPayDiscount()) {
                mShowVipUserInfo.setCard_user_type_price_level(mShowCardTypeParam.getType_price_level() + "");
                mShowVipUserInfo.setCard_user_type_discount(mShowCardTypeParam.getType_discount() + "");
            } else {
                mShowVipUserInfo.setCard_user_type_price_level(mShowCardTypeParam.getCard_pay_discount_level() + "");
                mShowVipUserInfo.setCard_user_type_discount(mShowCardTypeParam.getCard_pay_discount() + "");
            }
            mShowVipUserInfo.setCard_user_type_code(mShowCardTypeParam.getType_code());
            mShowVipUserInfo.setCard_user_type_name(mShowCardTypeParam.getType_name());
            // A display level of 0 is stored as null, not as "0".
            mShowVipUserInfo.setLevel(LibConfig.saleParamsBean.getShowDiscountLevel() == 0 ? null
                    : String.valueOf(LibConfig.saleParamsBean.getShowDiscountLevel()));
        }
        // The estimate runs only when no member is active, the cart has lines, show-discount is
        // on, and both the branch region and the day of month match the configured lists.
        if(LibConfig.activeVipMember == null
                && !selectGoodsAdapter.getData().isEmpty() && LibConfig.saleParamsBean != null
                && LibConfig.saleParamsBean.isShowDiscount()
                && branchInRegion(LibConfig.saleParamsBean.getShowDiscountBranchRegionNums())
                && todayInRegion(LibConfig.saleParamsBean.getShowDiscountDays())) {
            CustomerEngine.getInstance(getContext()).setTvMemberBenefitsMoneyVisible(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(mShowVipUserInfo != null) {
                        try {
                            // Copies the cart so the loop walks a fixed snapshot instead of the
                            // live adapter list.
                            List<PosOrderDetail> list = new ArrayList<>(selectGoodsAdapter.getData());
                            float totalCouponMoney = 0;
                            for(PosOrderDetail orderDetail : list) {
                                if(orderDetail.getPosItem() != null) {
                                    float vipMemberPrice = 0;
                                    // Type 0 uses the checked member price and type 1 uses the
                                    // plain member price.
                                    if (LibConfig.saleParamsBean.getShowDiscountType() == 0) {
                                        vipMemberPrice = PriceVipCalUtils.getVipMemberPriceByCheck(orderDetail, mShowVipUserInfo);
                                    } else if (LibConfig.saleParamsBean.getShowDiscountType() == 1) {
                                        vipMemberPrice = PriceVipCalUtils.getVipMemberPrice(orderDetail, mShowVipUserInfo);
                                    }
                                    float regularPrice = RetailPosManager.getInstance().getItemRegularPrice(orderDetail.getPosItem(),orderDetail.getPosItemGrade());
                                    // Only lines where the member price is lower add to the total.
                                    // For example, a regular price of 10.00 against a member price
                                    // of 8.50 with amount 2 adds 3.00.
                                    if(vipMemberPrice < regularPrice) {
                                        //实际可享受权益的差价
                                        totalCouponMoney += (regularPrice - vipMemberPrice) * orderDetail.getOrderDetailAmount();
                                    }
                                }
                            }
                            // The total travels in the bundle under "total_coupon_money" with what
                            // = 10000.
                            Message message = Message.obtain();
                            message.what = MSG_TOTAL_COUPON_MONEY;
                            Bundle bundle = new Bundle();
                            bundle.putFloat("total_coupon_money",totalCouponMoney);
                            message.setData(bundle);
                            weightHandler.sendMessage(message);
                        }catch (Exception e){
                            LogToFileUtils.getInstance().write("checkVipCoupon:"+e.getMessage());
                        }
                    }
                }
            }).start();
        } else {
            // Clears the benefits amount on the customer display and shows the no-member text in
            // white.
            CustomerEngine.getInstance(getContext()).setTvMemberBenefitsMoney("");
            showCashVipCouponInfo(Html.fromHtml( "<font color=\"#ffffff\">" + "尚未录入会员"));
        }
    }

    /**
     * An empty list means no restriction. Otherwise each comma-separated entry is compared with
     * the active branch's region number: "3,7" with region 7 gives true. Entries are not trimmed,
     * so "3, 7" would not match 7. A null active branch gives false.
     */
    protected boolean branchInRegion(String branchInRegion){
        if(TextUtils.isEmpty(branchInRegion)){
            return true;
        }
        String[] branchInRegions = branchInRegion.split(",");
        for(String value : branchInRegions){
            if(LibConfig.activeBranch != null && value.equals(String.valueOf(LibConfig.activeBranch.getBranch_region_num()))){
                return true;
            }
        }
        return false;
    }
    /**
     * An empty list means every day. Otherwise the entries are compared as strings with today's
     * day of month, so "1,15" matches on the 15th, but "01" never matches the 1st.
     */
    protected boolean todayInRegion(String days){
        if(TextUtils.isEmpty(days)){
            return true;
        }
        String[] split = days.split(",");
        Calendar instance = Calendar.getInstance();
        String today = String.valueOf(instance.get(Calendar.DAY_OF_MONTH));
        for(String value : split){
            if(Objects.equals(today,value)){
                return true;
            }
        }
        return false;
    }

    /**
     * Relabels the member button when a global member exists, then renders with
     * LibConfig.activeVipMember.
     */
    protected void updateCashBottomView() {
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            resetVipText("取消会员");
        }
        updateCashBottomView(LibConfig.activeVipMember);
    }

    /**
     * Hides the placeholder and the client row first, then shows the first branch that applies:
     * client, then member, then last order, then placeholder.
     */
    public void updateCashBottomView(VipUserInfo vipUserInfo) {
        mTvNoHaveVip.setVisibility(View.GONE);
        llClient.setVisibility(View.GONE);

        boolean isOpenCrm = BookResourceImpl.getInstance().isOpenCrm();
        if(LibConfig.activeClientUser != null) {
            llClient.setVisibility(View.VISIBLE);
            tvClientName.setText(LibConfig.activeClientUser.getClient_name());
            tvClientPhone.setText(LibConfig.activeClientUser.getClient_phone());
            // Float.MAX_VALUE marks an unlimited limit. Otherwise the remaining credit is the
            // limit minus the amount used, for example 500 - 120 = 380.
            tvCredit.setText(LibConfig.activeClientUser.getClient_credit_limit() == Float.MAX_VALUE
                    ? "无限额" : NumberUtil.getNewFloatString(LibConfig.activeClientUser.getClient_credit_limit() - LibConfig.activeClientUser.getUseMoney()));
        } else if (vipUserInfo != null) {
            mTvTopOnce.setText(VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(),VipUtil.TYPE_MAIN_SCREEN));
            // With CRM on, the level name is added in front of the member name.
            if (isOpenCrm) {
                String levelName = VipCrmAmaLevelImpl.getInstance().
                        getVipCrmAmaLevelNameById(vipUserInfo.getLevel());
                mTvTopOnce.setText(levelName+":"+ VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(),VipUtil.TYPE_MAIN_SCREEN));
            }
            mTvTopTwice.setText("卡余额");
            // When hiding card info is configured, the balance and points are masked with
            // asterisks.
            if (LibConfig.vipCardConfig.getPosReadCardHideInfo()) {
                mTvBottomTwice.setText("****");
            } else {
                mTvBottomTwice.setText(vipUserInfo.getCardBalanceStr());
            }
            mTvTopThird.setText("卡积分");
            mTvTopFourth.setText("消费券");

            if (LibConfig.vipCardConfig.getPosReadCardHideInfo()) {
                mTvBottomThird.setText("****");
            } else {
                if (isOpenCrm) {
                    // Points are parsed as a double and truncated, so "12.8" shows 12. An empty
                    // value shows 0.
                    mTvBottomThird.setText(TextUtils.isEmpty(vipUserInfo.getPoint()) ? "0" : String.valueOf((int) Double.parseDouble(vipUserInfo.getPoint())));
                } else {
                    mTvBottomThird.setText(TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : String.valueOf((int) Double.parseDouble(vipUserInfo.getCard_point())));
                }
            }
            mTvBottomOnce.setText(getPhone(vipUserInfo));
            mLlBottomOrderStatus.setBackgroundResource(R.drawable.shape_round_8_004e4f);
            // The coupon count comes from the global active member, not from the vipUserInfo
            // argument.
            if (LibConfig.activeVipMember != null && LibConfig.activeVipMember.getCard_coupons_list() != null) {
                mTvBottomFourth.setText(LibConfig.activeVipMember.getCard_coupons_list().size() + "");
            } else {
                mTvBottomFourth.setText("0");
            }
        } else if (selectGoodsAdapter.getData().size() == 0 && lastPosOrder != null) {
            mTvTopOnce.setText("上一单");
            mTvTopTwice.setText("应收");
            mTvTopThird.setText("实收");
            mTvTopFourth.setText("找零");
            // Shows the external order number when extra order numbers are configured, and the
            // internal one otherwise.
            if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
                mTvBottomOnce.setText(lastPosOrder.getOrderExternalNo());
            } else {
                mTvBottomOnce.setText(lastPosOrder.getOrderNo());
            }
            // The amount receivable is the payment minus the manager discount. The amount received
            // is change + receivable + card change. For a payment of 50, discount 2 and change 2,
            // receivable is 48 and received is 50.
            mTvBottomTwice.setText(NumberUtil.getNewFloatString(lastPosOrder.getOrderPaymentMoney() - lastPosOrder.getOrderMgrDiscountMoney()));
            mTvBottomThird.setText(NumberUtil.getNewFloatString(lastPosOrder.getOrderChange() + lastPosOrder.getOrderPaymentMoney() - lastPosOrder.getOrderMgrDiscountMoney() + lastPosOrder.getOrderCardChange()));
            mTvBottomFourth.setText(NumberUtil.getNewFloatString(lastPosOrder.getOrderChange()));
            // A negative payment, as in a return order, switches the panel to the other
            // background.
            if (lastPosOrder.getOrderPaymentMoney() >= 0) {
                mLlBottomOrderStatus.setBackgroundResource(R.drawable.shape_round_8_004e4f);
            } else {
                mLlBottomOrderStatus.setBackgroundResource(R.drawable.shape_round_8_f46534);
            }
        } else {
            mTvNoHaveVip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With CRM on, the member's phone is used. Otherwise the card phone is used, falling back to
     * the printed card number when the card phone is empty.
     */
    private String getPhone(VipUserInfo vipUserInfo) {
        if(vipUserInfo == null) return "";
        if(RetailPosManager.isOpenCrm()) {
            return VipUtil.getInstance().getVipPhone(vipUserInfo.getPhone(),VipUtil.TYPE_MAIN_SCREEN);
        }
        String text;
        if(!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
            text = VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(),VipUtil.TYPE_MAIN_SCREEN);
        } else {
            text = VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(),VipUtil.TYPE_MAIN_SCREEN);
        }
        return text;
    }

    /**
     * Updates the coupon count, stores the list on the global member and refreshes an open
     * settlement dialog. The quick-find flag is handled even when the list is null.
     */
    @Override
    public void getCouponsListOk(List<CouponsBean> coupons) {
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null && coupons != null) {
            mTvBottomFourth.setText(String.valueOf(coupons.size()));
            GlobalDataHelper.getInstance().getVipUserInfo().setCard_coupons_list(coupons);
            if (settlementDialog != null && settlementDialog.isVisible()) {
                settlementDialog.setCouponBeanList(coupons);
            }
        }
        if(isQuickVipFindCoupon) {
            isQuickVipFindCoupon = false;
            quickVipFindCouponSuccess();
        }
    }

    /**
     * Clears the order references, then empties the cart before calculateAllGoods so the totals
     * are recomputed from an empty list.
     */
    protected void resetOrderState() {
        LogToFileUtils.getInstance().write("清空订单及页面");
        mTvGoodsSimplePrice.setText("0.00");
        mTvGoodsTotalMoney.setText("0.00");
        mSelectWeightBean = null;
        currentPosOrder = null;
        payPosOrder = null;
        selectGoodsAdapter.setNewData(null);
        calculateAllGoods();
        // Only in the IOT system mode, sends the door info with the book and branch names to the
        // IOT service.
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            Bundle fireBundle = AliIOTUtils.getShowDoorInfoBundle(LibConfig.SYSTEM_BOOK_NAME,
                    LibConfig.BRANCH_NAME, "");
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(fireBundle, null);
        }
    }

    /**
     * Stores the mode globally before changing the UI. A value with no case, such as 8, only
     * stores it.
     */
    public void updateShowMode(int mode) {
        LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = mode;
        switch (mode) {
            // Mode 1 is normal sale, with all operation buttons enabled and the neutral colours.
            case 1:
                resetOrderOperationStatus(true);
                resetVipStatus(true);
                resetSettleText("结算", getResources().getDrawable(R.drawable.selector_settlement_bg));
                btReprintLastOrder.setEnabled(true);
                btOpenDraw.setEnabled(true);
                btnCollectOrder.setEnabled(false);
                btOmsOrder.setEnabled(true);
                btPresentGoods.setVisibility(View.VISIBLE);
                btResetPrice.setVisibility(View.VISIBLE);
                btResetDiscount.setVisibility(View.VISIBLE);
                btResetSubTotal.setVisibility(View.VISIBLE);
                btnCollectOrder.setVisibility(View.VISIBLE);
                mTvTotalPrice.setTextColor(getResources().getColor(R.color.color_333333));
                resetOrderBalanceBg(R.color.color_333333);
                mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
                // The pending-order list is enabled or disabled only when pending-order mode is
                // non-zero.
                if (UserDao.getPendingPosOrderMode() != 0) {
                    pendingPosOrderAdapter.setEnable(true);
                }
                break;
            // Mode 2 relabels settlement as a return, turns the header red and disables reprint,
            // present and cancel.
            case 2:
                resetOrderOperationStatus(false);
                resetVipStatus(true);
                resetSettleText("退货", getResources().getDrawable(R.drawable.selector_return_bg));
                mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
                mTvTotalPrice.setTextColor(getResources().getColor(R.color.color_f46534));
                btReprintLastOrder.setEnabled(false);
                btPresentGoods.setEnabled(false);
                mBtCancelOrder.setEnabled(false);
                resetOrderBalanceBg(R.color.color_f46534);
                if (UserDao.getPendingPosOrderMode() != 0) {
                    pendingPosOrderAdapter.setEnable(false);
                }
                break;
            case 3:
                if (UserDao.getPendingPosOrderMode() != 0) {
                    pendingPosOrderAdapter.setEnable(false);
                }
                intoSaleModeUI();
                break;
            // Modes 4 to 7 and 9 each enter their own stock UI and then rebuild the goods view.
            case 4:
                intoTransferOutUI();
                initGoodsShowView();
                break;
            case 5:
                intoReturnGoodsUI();
                initGoodsShowView();
                break;
            case 6:
                intoDamagedUI();
                initGoodsShowView();
                break;
            case 7:
                intoInventoryCheckUI();
                initGoodsShowView();
                break;
            case 9:
                intoPrintPackageUI();
                initGoodsShowView();
                break;
        }
    }

    /**
     * Returns true only when the cart is empty.
     */
    public boolean checkJumpStatus() {
        if (selectGoodsAdapter.getData().size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Allows a goods download only when no order is in progress and no completion dialog is
     * showing.
     */
    public boolean isCanDownLoadGoods() {
        if (currentPosOrder == null && (showCashCompleteDialog == null || !showCashCompleteDialog.isShowing())) {
            return true;
        }
        return false;
    }


    /**
     * Does nothing when the detail fragment is null.
     */
    private void showSearchGoodsView(List<PosItem> posItemList) {
        if (goodsDetailFragment != null) {
            goodsDetailFragment.showSearchGoodsView(posItemList);
        }
    }

    /**
     * Opens the online-order dialog as non-cancelable. The activity must be a HomeActivity, or the
     * casts throw.
     */
    protected void omsOrderClickNext() {

        mOmsOrderCheckDialog = new OMSOrderCheckDialog((BaseActivity) getActivity());
        mOmsOrderCheckDialog.show();
        mOmsOrderCheckDialog.setCancelable(false);
        // The weight state is on when the current weight model's source is non-zero.
        mOmsOrderCheckDialog.setWeightState(mCurrentWeightModel.source != 0);
        ((HomeActivity) getActivity()).clearNetForData();
        // Data is requested again 1000 ms after clearing. The null check skips the request if the
        // fragment has been detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                ((HomeActivity) getActivity()).requestNetForData();
            }
        }, 1000);

        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.OPERATION_BY_TO_OMS_ORDER);
    }

    /**
     * Sale-mode switching is refused while the cart has lines.
     */
    private void showThirdSaleModeDialog() {
        ThirdSaleModeDialog thirdSaleModeDialog = new ThirdSaleModeDialog();
        thirdSaleModeDialog.setOnSaleModeSelectListener(new ThirdSaleModeDialog.OnSaleModeSelectListener() {
            @Override
            public void saleModeSelect(SaleMode saleMode) {
                if (selectGoodsAdapter.getData().size() > 0) {
                    toastShort("当前收银还有商品还未清空，暂不能切换成其他模式");
                    return;
                }
                // The chosen mode is stored before updateShowMode(3), so the mode-3 UI is built
                // from the new selection.
                SaleModeImpl.getInstance().setSaleMode(saleMode);
                updateShowMode(3);
                initGoodsShowView();
            }
        });
        thirdSaleModeDialog.show(getChildFragmentManager(), "ThirdSaleModeDialog");
    }


    /**
     * Runs only when a client is active. When client-or-member mode is enabled, the member button
     * is relabeled and disabled.
     */
    private void showActiveClientUser() {
        if(LibConfig.activeClientUser != null) {
            if(LibConfig.saleParamsBean.isEnableCardOrPosClient()) {
                resetVipText(LibConfig.INPUT_VIP_TEXT);
                resetVipStatus(false);
            }
            // Passes null so the client branch of the panel renders.
            updateCashBottomView(null);
            if(currentPosOrder != null) {
                // Links the client to the current order, if one exists, before prices are
                // refreshed.
                currentPosOrder.setClientFid(LibConfig.activeClientUser.getClient_fid());
            }
            // Prices are refreshed for the active member and order, then the list is redrawn and
            // the totals recalculated.
            ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember,currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            calculateAllGoods();
        }
    }

    /*
     * The abstract base for the cashier screen. It switches between cash, return and third-party sale
     * modes behind privilege checks, reprints the last completed order, clears an attached client
     * user, and opens and closes the many scale and printer devices. Each scale callback turns its
     * SDK's reading into a WeightModel tagged with a numeric source. It updates the shared unStable,
     * time and ReadOver fields and posts the model as a what=1 message to weightHandler, while
     * timer-driven devices post bare 9999 or 9998 messages instead. onDestroyView empties and drops
     * the handler before releasing devices, so readings that arrive during teardown are discarded.
     *
     * Methods such as resetOrderState, updateShowMode, toastShort and calculateAllGoods are called
     * here but are not defined in this class, so they must come from the superclass or a subclass.
     */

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

    /*
     * Connects the cash screen to whichever weighing-scale driver is configured, reads weight and
     * stability from it, and turns every reading into a what=1 Message carrying a WeightModel tagged
     * with a per-driver source number, sent to weightHandler. Each driver has an init method that
     * opens the device using settings from mModelBean and a matching distory/distroy/destroy method
     * that closes it, and callers are expected to pair them. All drivers share the unStable, time and
     * ReadOver fields, where a swing to unstable resets time to 0 and clears ReadOver. Readings arrive
     * on SDK callbacks, Timer threads, a polling thread or the UI thread, depending on the driver.
     *
     * Abstract, so a concrete subclass supplies the interface methods not implemented here; this class
     * itself implements TADCallback through onWeightUpdate.
     */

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
            public void onUpdateProcess(int current, int total) {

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
                public void getStatus(boolean lightWeight, boolean overload, boolean clearZeroErr, boolean calibrationErr) {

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

    /*
     * Abstract base for a cash-register fragment that links scale and printer readings, member card
     * entry, repricing of the current order, and lookups of once-per-member policy limits. Printer
     * callbacks run on the UI thread, and weight frames are parsed, scaled by their decimal count,
     * tracked for stability and sent to weightHandler as WeightModel messages. Member entry opens an
     * AddVipDialog, and a member that passes its checks is handed after a short delay to getVipInfoOk.
     * That method stores the member in LibConfig, reprices currentPosOrder, and starts coupon and
     * cached-limit queries. Promotion limits are walked one at a time through
     * policyPromotionOnceLimitIndex before getPolicyPromotionCustomerLimit runs, with shared state
     * held in GlobalDataHelper and LibConfig.
     *
     * Implements many view and callback interfaces so one fragment can receive presenter results,
     * scanner input, scale frames, printer state changes and price-change dialog results.
     */

    /** 监控打印机状态 */
    @Override
    public void printerObserverCallback(final PrinterInterface printerInterface, final int state) {
        // Printer observers may call back from any thread, so all handling is posted to the
        // activity's UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    // State 0: USB interfaces are ignored; for any other interface the observer
                    // registry is cleared.
                    case 0:
                        if (printerInterface instanceof UsbInterface) {
                            return;
                        }
                        if (printerInterface != null) {
                            printerInterface.getConfigObject();
                        }
                        PrinterObserverManager.getInstance().clear();
                        break;
                    case 1:
                        try {
                            if (printerInterface instanceof UsbInterface) {
                                return;
                            }
                            // State 1: a non-USB interface becomes rtScale's transport, so later
                            // scale reads go through it.
                            rtScale.setPrinterInterface(printerInterface);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } catch (Exception e) {
                            // A failure while attaching the interface is only printed, and the
                            // callback returns normally.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void printerReadMsgCallback(PrinterInterface printerInterface, byte[] bytes) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decodes the raw frame; the stable sign, decimal count, weight and sign below
                    // all come from this bean.
                    ScalesBean scalesBean = Y1Utils.getInstance().parseRevBytesWeight(bytes);
                    int state;
                    // Only a stable sign of exactly 1 counts as stable; any other value is treated
                    // as unstable.
                    if (scalesBean.getStableSign() == 1) {
                        state = 1;//重量稳定
                    } else {
                        state = 0;//重量不稳定
                    }
                    // The divisor is 10 raised to the decimal count. Example: 3 decimals give
                    // n=1000, and a raw value of 1250 becomes 1.25; 0 decimals give n=1.
                    int n = 1;
                    for (int i = 0; i < scalesBean.getDotNumbers(); i++) {
                        n *= 10;
                    }
                    double weight = (scalesBean.getWeight() * 1.0f) / n;
                    // The bean stores magnitude and sign separately, so a non-plus reading is
                    // negated here.
                    if (!scalesBean.isPlus()) {
                        weight = -1 * weight;
                    }
                    // Acts only on transitions, so a run of unstable frames resets time and
                    // ReadOver just once, on the first unstable frame.
                    if (state == 0 && !unStable) {
                        unStable = true;
                        time = 0;
                        ReadOver = false;
                    } else if (state != 0 && unStable) {
                        unStable = false;
                    }
                    Message message = Message.obtain();
                    message.what = 1;
                    WeightModel weightModel = new WeightModel();
                    weightModel.unStable = unStable;
                    weightModel.weight = weight;
                    // Tags the reading with source 4 so the handler can tell scale frames from
                    // other weight inputs.
                    weightModel.source = 4;
                    message.obj = weightModel;
                    if (weightHandler != null) {
                        weightHandler.sendMessage(message);
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
    }

    /**
     * Convenience overload that always passes hasFindVipUser as false.
     */
    public void addVipUser(final int fromType, final String mCardNum, final boolean isNeedConsumePrint) {
        addVipUser(fromType, mCardNum, false, isNeedConsumePrint);
    }

    /**
     * Acts as a toggle: if a member is already attached and neither flag is set, the member is
     * cancelled instead of a dialog being opened.
     */
    public void addVipUser(final int fromType, final String mCardNum, boolean hasFindVipUser, final boolean isNeedConsumePrint) {
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !isNeedConsumePrint && !hasFindVipUser) {
            cancelVipMember();
        } else {
            // Card lookup needs the consumable-card configuration, so entry stops with a toast
            // when it is missing.
            if (GlobalDataHelper.getInstance().getVipCardConfig() == null) {
                toastShort("请先配置消费卡参数");
                return;
            }
            (vipDialog = new AddVipDialog(this, "录入会员",
                    mCardNum, isNeedConsumePrint) {

                @Override
                public void onFind(int code, final VipUserInfo vipUserInfo) {

                    // Codes 1, 12 and 9 skip all status checks. Codes 3 and 2 offer to issue the
                    // card. For codes 7, 6, 8 and 5, and for 10 with no user, CRM-off stores stop
                    // with a toast; CRM-on stores show the toast and continue. A null user then
                    // still stops at the null check below.
                    if (code != 1 && code != 12 && code != 9) {
                        if (code == 3 || code == 2) {
                            BaseCashFragment.this.vipDialog.notFound(vipUserInfo, "该卡尚未注册，是否需要发卡", 1);
                            return;
                        }
                        boolean openCrm = RetailPosManager.isOpenCrm();
                        if (code == 7) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("当前的储值卡[过期],不能使用！");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("当前的储值卡[过期],不能使用!将录入身份!");
                            }
                        }
                        if (code == 6) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("当前的储值卡状态[已锁定],不能使用！");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("当前的储值卡状态[已锁定],不能使用!将录入身份!");
                            }
                        }
                        if (code == 8) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("该卡不允许在本门店使用");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("该卡不允许在本门店使用!将录入身份!");
                            }
                        }
                        if (code == 5) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("当前储值卡状态为[挂失],不能使用！");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("当前储值卡状态为[挂失],不能使用!将录入身份!");
                            }
                        }
                        if (code == 10 && vipUserInfo == null) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("该卡不可用，请先核实！");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("该卡不可用，请先核实!将录入身份!");
                            }
                        }
                    }
                    if (vipUserInfo == null) {
                        BaseCashFragment.this.toastShort("查询不到该会员！");
                        return;
                    }
                    // A non-empty level deadline not later than today rejects the member; an empty
                    // deadline never expires.
                    if (!TextUtils.isEmpty(vipUserInfo.getLevel_deadline()) && !TimeUtil.isaboveNowDate(TimeUtil.initDateByDay(), vipUserInfo.getLevel_deadline())) {
                        BaseCashFragment.this.toastShort("该会员已超过有效期, 请到会员页面续费");
                        return;
                    }

                    // Closes the entry dialog before the member is applied, so the loading dialog
                    // is the only one left showing.
                    dismiss();

                    BaseCashFragment.this.showLoadingDialog();
                    // The member is applied 410 ms later on the current thread's looper. Only
                    // after that is customer analysis requested, if enabled, and its result
                    // arrives in OnVipAnalyse.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseCashFragment.this.getVipInfoOk(vipUserInfo, fromType);
                            showLoadingComplete();
                            if (UserDao.getEnableCustomerAnalyse()) {
                                BaseCashFragment.this.vipDialog.getVipAnalyseInfo(vipUserInfo.getCustomer_id());
                            }
                        }
                    }, 410);
                }

                @Override
                public void onCancelT() {

                }

                @Override
                public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfo) {
                    // The popup starts from the server's flag and is forced on by a birthday
                    // today, a birthday 1 to 30 days away, or any customer labels. The birthday
                    // checks read LibConfig.activeVipMember, not the dialog's user.
                    boolean needShow = vipAnalyseInfo.isShow();
                    if (LibConfig.activeVipMember != null) {
                        if (PriceVipCalUtils.checkBirthDay(LibConfig.activeVipMember.getBirth())) {
                            vipAnalyseInfo.setBirthDay(true);
                            needShow = true;
                        } else {
                            int birthDayFromNow = TimeUtil.getInstance().getBirthFromNow(LibConfig.activeVipMember.getBirth());
                            if (birthDayFromNow > 0 && birthDayFromNow <= 30) {
                                vipAnalyseInfo.setBirthDayFromNow(birthDayFromNow);
                                needShow = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(vipAnalyseInfo.getContain_labels())) {
                        needShow = true;
                    }
                    if (needShow) {
                        // Made non-cancelable so the cashier must close the popup explicitly.
                        WornBigDialog wornBigDialog = new WornBigDialog(((BaseActivity) BaseCashFragment.this.getActivity()),
                                "", "", true);
                        wornBigDialog.setCancelable(false);
                        wornBigDialog.show();
                        wornBigDialog.setSpanText(BaseCashFragment.this.makeVipAnalyseStr(vipAnalyseInfo));
                    }
                }
            }).setCancelable(false);
            vipDialog.show();
        }
    }

    /**
     * Builds the text of the analysis popup: visit count and average price, then optional lines
     * for days since last visit, CRM level and expiry, birthday, long absence and the WeCom hint.
     * Labels come last in red.
     */
    private SpannableString makeVipAnalyseStr(VipAnalyseInfo vipAnalyseInfo) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("累计消费次数: " + vipAnalyseInfo.getConsume_count() + " 次\n");
        stringBuffer.append("客单价: " + vipAnalyseInfo.getAvg_price() + " 元");
        // Day gap is counted from the parsed last-consume date to now; the line is left out when
        // there is no date.
        if (vipAnalyseInfo.getLast_consume_date() != null) {
            stringBuffer.append("\n上次消费距今: " + TimeUtil.daysBetween(TimeUtil.getInstance().getPriceDateByString(vipAnalyseInfo.getLast_consume_date()), new Date()) + " 天");
        }
        // Shown only in CRM mode with an active member; an empty level deadline prints as
        // permanent.
        if (RetailPosManager.isOpenCrm() && LibConfig.activeVipMember != null) {
            stringBuffer.append("\n" + VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(LibConfig.activeVipMember.getLevel()) + ": 未到期");
            String level_deadline = LibConfig.activeVipMember.getLevel_deadline();
            stringBuffer.append("\n到期时间: " + (TextUtils.isEmpty(level_deadline) ? "永久" : level_deadline));
        }
        // Today's birthday takes precedence; the countdown text appears only for 1 to 30 days
        // ahead.
        if (vipAnalyseInfo.isBirthDay()) {
            stringBuffer.append("\n\n温馨提示: 今天是该会员生日！");
        } else if (vipAnalyseInfo.getBirthDayFromNow() > 0 && vipAnalyseInfo.getBirthDayFromNow() <= 30) {
            stringBuffer.append("\n\n温馨提示: 距离该客户生日还有" + vipAnalyseInfo.getBirthDayFromNow() + "天！");
        }
        if (vipAnalyseInfo.isShow()) {
            stringBuffer.append("\n\n温馨提示: 该会员已经很久没来了");
        }
        if (vipAnalyseInfo.isIf_join_we_com()) {
            stringBuffer.append("\n\n温馨提示: 客户还未加入企业微信群，建议添加。");
        }

        // 客户标签部分以红色显示
        int length = stringBuffer.length();
        // Labels are appended after the recorded length, so only they fall inside the red span.
        if (!TextUtils.isEmpty(vipAnalyseInfo.getContain_labels())) {
            stringBuffer.append("\n\n客户标签: " + vipAnalyseInfo.getContain_labels());
        }
        SpannableString spannableString = new SpannableString(stringBuffer);

        // The span runs from length to the end. Example: 80 characters before the labels and 20 of
        // label text gives a red range of 80 to 100; with no labels the range is empty.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), length, stringBuffer.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Applies a found member to the order, then starts follow-up lookups: point-exchange refresh,
     * card coupons, and cached limit checks for market actions, discounts, money policies and
     * promotions.
     */
    public void getVipInfoOk(VipUserInfo vipUserInfo, int fromType) {
        LogToFileUtils.getInstance().write("获取到会员 BaseCashFragment getVipInfoOk");
        if (vipUserInfo == null) {
            LogToFileUtils.getInstance().write("getVipInfoOk vipUserInfo null");
            return;
        }
        boolean openCrm = RetailPosManager.isOpenCrm();

        if (openCrm) {
            // In CRM mode, a card with a print number, no phone and a level other than "-1"
            // becomes only the discount member. It reprices the goods and recalculates totals
            // without updating the bottom bar or member status. Every other member becomes the
            // active member.
            if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num()) && TextUtils.isEmpty(vipUserInfo.getPhone()) && !vipUserInfo.getLevel().equals("-1")) {
                LibConfig.discountVipMember = vipUserInfo;
                LibConfig.discountVipMember.setGlobalVip(true);
                ConversionUtil.refreshGoodsPrice(vipUserInfo, currentPosOrder);
                selectGoodsAdapter.notifyDataSetChanged();
                calculateAllGoods();
            } else {
                LibConfig.activeVipMember = vipUserInfo;
                LibConfig.activeVipMember.setGlobalVip(true);
                updateCashBottomView();
                ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
                selectGoodsAdapter.notifyDataSetChanged();
                updateVipStatus();
            }
        } else {
            LibConfig.activeVipMember = vipUserInfo;
            LibConfig.activeVipMember.setGlobalVip(true);
            updateCashBottomView();
            ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            updateVipStatus();
        }
        // Runs after repricing so point-exchange eligibility reflects the member's prices.
        refreshPointExchangeStatus(selectGoodsAdapter.getSelectData());
        mCommonPre.readCardCoupons(vipUserInfo.getCard_user_num(), vipUserInfo.getCustomer_id());
        // For each once-only market action, a key is built for this member, and the remote value
        // is fetched only when LibConfig.sVipEnjoyMarketAction has no non-empty entry for it.
        if (LibConfig.allOnceMarketAction != null && LibConfig.allOnceMarketAction.size() > 0) {
            for (int i = 0; i < LibConfig.allOnceMarketAction.size(); i++) {
                String redisKey = RetailPosManager.makeRedisKey(LibConfig.allOnceMarketAction.get(i), vipUserInfo);
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyMarketAction.get(redisKey))) {
                    policyLimitPre.getMarketActionRedisData(redisKey);
                }
            }
        }
        // Discount keys also record whether the policy needs a card, so the same policy can map to
        // different keys for the same member.
        if (LibConfig.allVipOncePolicyDiscountList != null && LibConfig.allVipOncePolicyDiscountList.size() > 0) {
            for (int i = 0; i < LibConfig.allVipOncePolicyDiscountList.size(); i++) {
                PolicyDiscount policyDiscount = LibConfig.allVipOncePolicyDiscountList.get(i);
                String redisKey = RetailPosManager.makeRedisKey("PolicyDiscount", policyDiscount.getPolicy_discount_no(), vipUserInfo, PricePolicyDiscountCalUtils.isDiscountWithCard(policyDiscount));
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyDiscount.get(redisKey))) {
                    policyLimitPre.getRedisData(vipUserInfo, redisKey);
                }
            }
        }
        // Money policies follow the same fetch-if-not-cached rule as discounts, checked against
        // LibConfig.sVipEnjoyPolicyMoney.
        if (LibConfig.allVipOncePolicyMoneyList != null && LibConfig.allVipOncePolicyMoneyList.size() > 0) {
            for (int i = 0; i < LibConfig.allVipOncePolicyMoneyList.size(); i++) {
                PolicyMoney policyMoney = LibConfig.allVipOncePolicyMoneyList.get(i);
                String redisKey = RetailPosManager.makeRedisKey("PolicyMoney", policyMoney.getPromotion_money_no(), vipUserInfo, PricePolicyMoneyCalUtils.isDiscountWithCard(policyMoney));
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyPolicyMoney.get(redisKey))) {
                    policyLimitPre.getRedisData(vipUserInfo, redisKey);
                }
            }
        }
        // Promotion limits are handled last, one query per call, and lead on to the customer-limit
        // lookup.
        getPolicyPromotionOnceLimit(vipUserInfo, fromType);
    }

    /**
     * Each call issues at most one query and then returns. Cached promotions are skipped by
     * recursion. Example with 3 promotions where index 0 is cached: the first call skips 0,
     * queries 1 and leaves the index at 2. The next call queries 2 and leaves it at 3. A third
     * call resets the index to 0 and runs the customer-limit lookup.
     */
    private void getPolicyPromotionOnceLimit(VipUserInfo vipUserInfo, int fromType) {
        if (LibConfig.allVipOncePolicyPromotionList != null && LibConfig.allVipOncePolicyPromotionList.size() > 0) {
            if (policyPromotionOnceLimitIndex < LibConfig.allVipOncePolicyPromotionList.size()) {
                PolicyPromotion policyPromotion = LibConfig.allVipOncePolicyPromotionList.get(policyPromotionOnceLimitIndex);
                String redisKey = RetailPosManager.makeRedisKey("PolicyPromotion", policyPromotion.getPolicy_promotion_no(), vipUserInfo, PricePolicyPromotionCalUtils.isDiscountWithCard(policyPromotion));
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyPromotion.get(redisKey))) {
                    // The index is advanced before returning, so the next call resumes at the
                    // following promotion rather than repeating this one.
                    policyLimitPre.getRedisData(redisKey, vipUserInfo, fromType);
                    policyPromotionOnceLimitIndex++;
                } else {
                    policyPromotionOnceLimitIndex++;
                    getPolicyPromotionOnceLimit(vipUserInfo, fromType);
                }
                return;
            } else {
                // Past the end of the list, the cursor is reset so the next member's walk starts
                // at index 0.
                policyPromotionOnceLimitIndex = 0;
            }
        }

        // Also reached directly when the promotion list is null or empty.
        getPolicyPromotionCustomerLimit(vipUserInfo, fromType);
    }

    /*
     * Abstract base for the cash-register screen that routes scanner and keyboard input, scale
     * readings, member lookups, member promotion limits, AI product recognition and stock-document
     * saves into the current sale. Scans and typed text end in searchGoods, while scale readings are
     * wrapped in WeightModel messages for weightHandler. Main-thread EventBus subscribers react to
     * settings, coupon, member, scroll and recognition events. Member-limit promotions are fetched one
     * request at a time: each presenter callback re-enters getPolicyPromotionCustomerLimit, which
     * advances a shared index until the list is exhausted, then refreshes the cart and, for card
     * payment, continues to cardPayNext. Subclasses supply the mode switches, inventory checks and
     * package printing through abstract methods.
     *
     * Presenters and devices call back into this class through the many view and listener interfaces
     * it implements, so most public methods here are asynchronous result handlers rather than entry
     * points.
     */

     /**
     * 逐条获取会员限购促销的数据，全部获取完后按需刷新购物车
     */
    private void getPolicyPromotionCustomerLimit(VipUserInfo vipUserInfo, int payType) {
        //policyPromotionCustomerLimitIndex是会员优惠的index
        if (LibConfig.allVipCustomerPolicyPromotionList.size() > 0) {
            // Each call sends one request and returns; the presenter's callback calls this method
            // again. With 3 promotions, calls at index 0, 1 and 2 each send a request, and the
            // fourth call finds index 3 equal to the size, resets to 0 and falls through to the
            // cart check. An empty list falls through at once.
            if (policyPromotionCustomerLimitIndex < LibConfig.allVipCustomerPolicyPromotionList.size()) {
                PolicyPromotion customerPolicyPromotion = LibConfig.allVipCustomerPolicyPromotionList.get(policyPromotionCustomerLimitIndex);

                // The lookup key combines the promotion number, the member, and whether that
                // promotion's discount requires a card.
                String key = RetailPosManager.makeItemLimitRedisKey("PolicyPromotion",
                        customerPolicyPromotion.getPolicy_promotion_no(),
                        vipUserInfo,
                        PricePolicyPromotionCalUtils.isDiscountWithCard(customerPolicyPromotion));

                policyLimitPre.getRedisDataByCustomerLimit(key, vipUserInfo, payType);

                // The index advances as soon as the request is sent, so the next callback asks for
                // the following promotion.
                policyPromotionCustomerLimitIndex++;
                return;
            } else {
                policyPromotionCustomerLimitIndex = 0;
            }
        }

        //重新获取完以后，看现有商品有没有参与会员优惠，有就刷新购物车
        if (currentPosOrder != null && currentPosOrder.getPosOrderDetailsList().size() > 0) {
            // The cart is refreshed at most once, and only if some line carries a promotion id
            // that the member may now be limited on.
            for (PosOrderDetail posOrderDetail : currentPosOrder.getPosOrderDetailsList()) {
                if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                    boolean findPrice = false;
                    for (Map.Entry<String, String> entry : LibConfig.sVipEnjoyPromotion.entrySet()) {
                        // This is a substring match on the map key, so any key that contains the
                        // line's promotion id counts.
                        if (entry.getKey().contains(posOrderDetail.getOrderDetailPolicyFid())) {
                            findPrice = true;
                            break;
                        }
                    }

                    if (vipUserInfo.getCustomerLimitMap().containsKey(posOrderDetail.getOrderDetailPolicyFid())) {
                        findPrice = true;
                    }

                    if (findPrice) {
                        refreshGoodsList();
                        break;
                    }
                }
            }
        }

        //卡结算
        if (payType == 2) {
            if(TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                toastShort("当前会员没有绑定储值卡不能使用卡结算！");
                return;
            }
            cardPayNext(vipUserInfo);
        }
    }

    @Override
    public void onGetRedisDataOK(VipUserInfo vipUserInfo, int payType) {
        getPolicyPromotionOnceLimit(vipUserInfo, payType);
    }

    @Override
    public void onGetRedisDataByCustomerLimitOK(VipUserInfo vipUserInfo, int payType) {
        // Each completed customer-limit request re-enters the loop, which is what moves it on to
        // the next promotion.
        getPolicyPromotionCustomerLimit(vipUserInfo, payType);
    }

    @Override
    public void onRevokeOk(boolean success) {
        if (success) {
            // After a successful revoke, the card reader is asked to reclaim the card, and the
            // cashier is told to do it by hand if that returns false.
            if (!ReadMachineConnectUtil.getInstance(getContext())
                    .revokeCardWriteCash()) {
                toastLong("请稍后手动回收卡");
            }
        }
    }

    @Override
    public void onRevokeFail(boolean success) {
        // The same manual-recovery message is shown only when the flag passed in is true.
        if (success) {
            toastLong("请稍后手动回收卡");
        }
    }

    @Override
    public void onResult(String result) {
        // Results that arrive while the screen is not shown are dropped.
        if (!isShow) {
            return;
        }
        LogToFileUtils.getInstance().write("onResult 搜索:" + result);
        String inputText = mEtInputGoodsInfo.getText().toString().trim();
        // Scanned text wins over the input field; when both are empty the field is reset instead
        // of searching.
        if (!TextUtils.isEmpty(result)) {//如果扫码输入的有东西就用扫码的
            searchGoods(result);
        } else if (!TextUtils.isEmpty(inputText)) {//否则用文本框的
            searchGoods(inputText);
        } else {
            CustomToast.toastShort("条码为空");
            resetEditText();
        }
    }

    @Override
    public void doScanResult(String text) {
        // Scans are ignored while the search warning or the member dialog is open, so goods are
        // not added behind a dialog.
        if (searchResultWornDialog != null && searchResultWornDialog.isShowing()) {
            return;
        }

        if (vipDialog != null && vipDialog.isShowing()) {
            return;
        }

        isScanResult = true;
        // For these three scale models a scan searches immediately. An empty scan falls back to
        // the input field's text only when the keyboard-connection setting matches the accepted
        // value.
        if (mModelBean != null && (mModelBean.getName().equals(getString(R.string.weight_YJY_CL8)) ||
                mModelBean.getName().equals(getString(R.string.weight_YJY_CP1A)) ||
                mModelBean.getName().equals(getString(R.string.weight_YJY_HSP500)))) {
            isScanResult = true;
            if (TextUtils.isEmpty(text)) {
                String data;
                String selectConnectKeyBoard = UserDao.getConnectKeyBoard();
                if (!TextUtils.isEmpty(selectConnectKeyBoard) && selectConnectKeyBoard.equals("是")) {
                    data = mEtInputGoodsInfo.getText().toString().trim();
                    if (!TextUtils.isEmpty(data)) {
                        searchGoods(data);
                    }
                }
            } else {
                searchGoods(text);
            }
        } else {
            isScanResult = true;
            // For other models the text is only written into the input field; null becomes empty
            // so setText gets a string.
            if (text == null) {
                text = "";
            }
            mEtInputGoodsInfo.setText(text);
        }
    }

    @Override
    public void OnFindFailure(String errorMessage) {

    }

    @Override
    public void OnFindOk(int batchFlag, VipUserInfo result) {
        // A found member is passed on with pay type 1, which never triggers the card-settlement
        // step in getPolicyPromotionCustomerLimit.
        getVipInfoOk(result, 1);
    }

    @Override
    public void getWeight(WeightBean weightBean) {
        // The raw reading is passed on as it is; the handler applies the weight ratio, as it does
        // for every other scale.
        // The reading is posted to weightHandler as message 1 rather than handled inline; the
        // stability flags are updated before posting.
        Message msg = Message.obtain();
        msg.what = 1;
        WeightModel weightModel = new WeightModel();
        weightModel.unStable = !weightBean.isStable();
        if (weightModel.unStable) {
            ReadOver = false;
        }
        unStable = weightModel.unStable;
        weightModel.source = 10;
        weightModel.weight = weightBean.getWeight();
        weightModel.state = weightBean.getState();
        msg.obj = weightModel;
        weightHandler.sendMessage(msg);
    }

    @Override
    public void queryClientUserOk(List<ClientUserBean> clientUserBeans) {
        if (clientUserBeans == null || clientUserBeans.size() == 0) {
            toastShort("没有查询到该客户！");
        } else {
            // Only the first matching client is used, and it becomes the active client before any
            // credit check.
            LibConfig.activeClientUser = clientUserBeans.get(0);
            if (LibConfig.activeClientUser != null) {
                if (LibConfig.activeClientUser.isClient_credit_enable()){//证明有信用额度限制，走查询信用额度流程
                    // For credit-limited clients, display waits until queryClientUserMoneyOk
                    // delivers the used amount.
                    addClientPre.queryClientUserMoney(LibConfig.activeClientUser);
                } else { //没有信用额度限制
                    // Without a credit check the limit is set to Float.MAX_VALUE, so any sale
                    // amount stays under it.
                    LibConfig.activeClientUser.setClient_credit_limit(Float.MAX_VALUE);
                    showActiveClientUser();
                }
            }
        }
    }

    /**
     * 查询单位已使用信用额度
     */
    @Override
    public void queryClientUserMoneyOk(ClientUserBean clientUserBean, float money) {
        // The used amount is stored on the bean before it becomes the active client, so the
        // display shows both the limit and the usage.
        clientUserBean.setUseMoney(money);
        LibConfig.activeClientUser = clientUserBean;
        showActiveClientUser();
    }

    protected abstract void addPrintPackageGoods(InventoryBean inventoryBean);

    protected abstract void onSelectCouponsOk(List<CouponsBean> couponsBeans, boolean closeCur, boolean closeAll, int count);

    @Override
    public void saveTransferOutOrderSuccess(TransferOutResponse response) {
        // On each successful save, a success dialog is shown, the document is printed, and the
        // matching mode is left.
        new CommonDialog.Builder(getContext())
                .setContent("调出单保存成功")
                .setSingle(true)
                .setImgRes(R.drawable.dialog_success)
                .create()
                .show();
        PrintUtil.printTransferOutOrder(response);
        exitTransferOutUI();
    }

    @Override
    public void saveReturnGoodsSuccess(ReturnGoodsResponse response) {
        new CommonDialog.Builder(getContext())
                .setContent("内部申请单保存成功")
                .setSingle(true)
                .setImgRes(R.drawable.dialog_success)
                .create()
                .show();
        PrintUtil.printReturnGoodsOrder(response);
        exitReturnGoodsUI();
    }

    @Override
    public void saveDamagedOrderSuccess(DamagedRequest damagedRequest) {
        new CommonDialog.Builder(getContext())
                .setContent("库存调整单保存成功")
                .setSingle(true)
                .setImgRes(R.drawable.dialog_success)
                .create()
                .show();
        PrintUtil.printDamagedOrder(damagedRequest);
        exitDamagedUI();
    }

    //显示或者隐藏空购物车的图片
    public abstract void isShowEmptyImage(List<PosOrderDetail> orderDetails);

    /**
     * `same` tells each enabled recognizer whether the chosen item matched its suggestion. Nothing
     * is sent for a null item or when no session is pending.
     */
    public void setFeedBack(PosItem posItem, boolean same) {
        if (posItem != null) {
            if (UserDao.isWMAiEnable()) {
                if (detectResult != null && detectResult.getSessionId() != null) {
                    LogToFileUtils.getInstance().write("元芒AI sessionId:" + detectResult.getSessionId() + " 识别结果反馈:" + same + " 选择的商品:" + posItem.getItem_num());
                    // WM feedback identifies the product by item number.
                    WmSDK.getInstance().setFeedBack(detectResult.getSessionId(), String.valueOf(posItem.getItem_num()), posItem.getItem_name(), same);
                    detectResult = null;
                }
            }

            if (UserDao.isAliAIEnable()) {
                if (recognizeResult != null && !TextUtils.isEmpty(recognizeResult.getSessionID())) {
                    LogToFileUtils.getInstance().write("支付宝AI sessionId:" + recognizeResult.getSessionID() + " 识别结果反馈:" + same + " 选择的商品:" + posItem.getItem_num());
                    List<ProductInfo> list = new ArrayList<>();
                    // Alipay feedback identifies the product by item code, the same field
                    // aliAIRecognize matches on, and marks it non-weighed when the item's weight
                    // flag is false.
                    list.add(new ProductInfo.Builder(String.valueOf(posItem.getItem_code())).setProductName(posItem.getItem_name()).setProductNonWeight(!posItem.getItem_weight_flag()).build());
                    FeedbackInfo info = new FeedbackInfo.Builder(recognizeResult.getSessionID())
                            .setProductInfo(list)
                            .setAIArea(same)
                            .build();
                    GeneralRecognizeSolution.create().feedBack(info);
                    recognizeResult = null;
                }
            }
        }
    }

    /**
     * 是否是在线支付
     *
     * @param payCode 支付方式
     */
    protected abstract boolean isPayOnline(String payCode);

    /**
     * The button labels change before the SDK starts. The member button is updated only when no
     * member is loaded, so an active member's button text is left as is.
     */
    public void initIOT() {
        try {
            LogToFileUtils.getInstance().write("iot init start");
            mBtPayOnline.setText("刷脸/扫码支付");
            LibConfig.INPUT_VIP_TEXT = "刷脸/录入会员";
            if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {
                mBtInputVip.setText(LibConfig.INPUT_VIP_TEXT);
            }
            APIManager.getInstance().initialize(BaseApplication.getInstance(),
                    "YOUR_IOT_PARTNER_ID",
                    new InitFinishCallback() {
                        @Override
                        public void initFinished(boolean isOk) {
                            LogToFileUtils.getInstance().write("iot init success:" + isOk);
                            // Only after a successful initialisation are BPaaS started and the
                            // assistant and store-information services launched.
                            if (isOk) {
                                initBPaaS();
                                AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getAssistantBundle(), null);//服务：助手
                                AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getShowDoorInfoBundle(LibConfig.SYSTEM_BOOK_NAME, LibConfig.BRANCH_NAME, ""), null);//服务：门店信息显示
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The BPaaS outcome is only logged; a failure does not change the screen.
     */
    private void initBPaaS() {
        LogToFileUtils.getInstance().write("BPaaS init start");
        BPaaSApi.getInstance().init(
                BaseApplication.getInstance(),
                "YOUR_BPAAS_APP_ID", "1.0.0.5",
                null, new BPaaSInitCallback() {
                    @Override
                    public void onSuccess() {
                        LogToFileUtils.getInstance().write("BPaaS init success");
                    }

                    @Override
                    public void onFail(String errorSubCode) {
                        LogToFileUtils.getInstance().write("BPaaS init fail subCode:" + errorSubCode);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRecive(AdjustGoodsModel adjustGoodsModel) {
        initGoodsShowView();
        if (UserDao.isWMAiEnable()) {
            mBtAiRecognition.setVisibility(View.VISIBLE);
        } else {
            mBtAiRecognition.setVisibility(View.GONE);
        }
    }

    /**
     * 小票打包
     */

    public abstract void onPrintPackageCheckGoods(PosItem posItem, PosItemGrade itemGrade);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weight(ClearZeroEvent event) {
        resetZero();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipUserInfo(RefreshVipUserInfoEvent event) {
        // Only runs with a loaded member and an available coupon presenter. The lookup prefers the
        // card print number and falls back to the phone number; a member with neither is not
        // refreshed.
        if (mCommonPre != null && GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            if (!TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCard_print_num())) {
                mCardChangePre.findVipByPrintNum(GlobalDataHelper.getInstance().getVipUserInfo().getCard_print_num(), RetailPosManager.isOpenCrm());
            } else if (!TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCard_phone())) {
                mCardChangePre.findByPhone(GlobalDataHelper.getInstance().getVipUserInfo().getCard_phone(), true, RetailPosManager.isOpenCrm());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCoupon(RefreshCouponEvent event) {
        // Coupons are re-read for the loaded member by card user number and customer id.
        if (mCommonPre != null && GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            mCommonPre.readCardCoupons(GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num(), GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id());
        }
    }

    protected abstract void intoSaleModeUI();

    protected abstract void exitSaleModeUI();

    protected abstract void cardPayNext(VipUserInfo vipUserInfo);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliAIRecognize(AliAIRecognizeEvent event) {
        if (event.getRecognizeResult() != null) {
            recognizeResult = event.getRecognizeResult();
            // Product ids are collected in the recognizer's order, which is the order the
            // suggestions should appear in.
            List<String> aiReturnPinCode = new ArrayList<>();
            for (ProductInfo productInfo : recognizeResult.getProduct()) {
                aiReturnPinCode.add(productInfo.getProductID());
            }
            List<PosItem> resortPosItems = PosItemImpl.getInstance().getPosItemByItemCode(aiReturnPinCode);
            // The database lookup need not return items in the requested order, so they are
            // re-sorted by item code (type 2) back into recognition order.
            List<PosItem> realPosItems = reSortPosItemList(resortPosItems, aiReturnPinCode, ITEM_CODE_ORDER);

            //排除掉称重商品
            for (Iterator<PosItem> iterator = realPosItems.iterator(); iterator.hasNext(); ) {
                PosItem posItem = iterator.next();
                // Items flagged as scale goods are dropped from the suggestions.
                if (RetailPosManager.checkPosItemScaleFlag(posItem)) {
                    iterator.remove();
                }
            }

            setAiPosItems(realPosItems);
        }
    }

    /**
     * type 1 matches by item number and type 2 by item code; any other type returns an empty list.
     * For ids [B, A] and items [A, B], the result is [B, A]. Ids with no match are skipped, only
     * the first matching item per id is taken, and a repeated id adds that item again.
     */
    private List<PosItem> reSortPosItemList(List<PosItem> posItems, List<String> itemNums/*按此列表的顺序排序*/, int type) {
        List<PosItem> tempPosItems = new ArrayList<>();
        for (String s : itemNums) {
            for (PosItem posItem : posItems) {
                if (type == ITEM_NUM_ORDER) {//按品号匹配
                    if (s.equals(posItem.getItem_num().toString())) {
                        tempPosItems.add(posItem);
                        break;
                    }
                } else if (type == ITEM_CODE_ORDER) {//按商品编码匹配
                    if (s.equals(posItem.getItem_code())) {
                        tempPosItems.add(posItem);
                        break;
                    }
                }
            }
        }

        return tempPosItems;
    }

    /**
     * 接收是否开启临时称的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void temporaryWeight(TemporaryWeightEvent temporaryWeightEvent) {
        // An empty setting or the off value closes the temporary scale and clears its weight.
        // Opening it keeps whatever mTemporaryWeight already held.
        if (TextUtils.isEmpty(UserDao.getOpenWeight()) || "否".equals(UserDao.getOpenWeight())) {
            //关闭临时称
            isOpenTemporary = false;
            mTemporaryWeight = 0;
        } else {
            isOpenTemporary = true;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToBottom(ScrollToBottomEvent scrollToBottomEvent) {
        // Guards against the event arriving before the list view exists.
        if (rvGoods == null) return;
        if (selectGoodsAdapter.getData().size() > 0) {
            // The selection is moved to the last line before scrolling, so the highlighted row and
            // the visible row agree.
            selectGoodsAdapter.selectMoveToLast();
            rvGoods.scrollToPosition(selectGoodsAdapter.getData().size() - 1);
        }
    }

    public abstract void onCheckGoodsNextInventory(PosItem posItem, PosItemGrade itemGrade);
    public abstract boolean checkInventoryInList(PosItem item, PosItemGrade  PosItemGrade);

    protected abstract void intoInventoryCheckUI();

    protected abstract void exitInventoryCheckUI();

    protected abstract void intoPrintPackageUI();

    protected abstract void exitPrintPackageUI();

    protected abstract void intoTransferOutUI();

    protected abstract void exitTransferOutUI();

    protected abstract void intoReturnGoodsUI();

    protected abstract void exitReturnGoodsUI();

    protected abstract void intoDamagedUI();

    protected abstract void exitDamagedUI();

    /**
     * Calibration-switch notifications from the scale are not acted on here.
     */
    @Override
    public void onCalibrationSwitchEvent() {

    }

    /**
     * Quick-stable notifications are ignored; stability comes from each reading in getWeight.
     */
    @Override
    public void onQuickStable() {

    }

    /**
     * Payment-result checks do nothing in the base class.
     */
    @Override
    public void checkPayResult(KeyGeneratorBizday keyGeneratorBizday, PayResultBean payResultBean) {

    }

    /**
     * 增加库存盘点商品到商品列表中
     */
    public abstract void addInventoryGoods(InventoryBean inventoryBean);

    /*
     * Shared base for the cash-register screens. It holds the live scale reading and routes every
     * weight sample through one Handler. Samples arrive as what=1 messages, either posted directly or
     * built by the what=9999 branch from the CAS serial scale; the what=9998 branch instead polls
     * readData every 50 ms. The what=1 path turns raw weight into suttle (ratio first, then temporary
     * tare), updates the weight label and customer display, drives AI recognition, and pushes the
     * value into open dialogs and the bound goods line. Subclasses supply the concrete screen through
     * the abstract reset and show methods.
     *
     * Implements many view callbacks, several of them as no-ops below, so subclasses only override the
     * ones their screen reacts to.
     */

    /**
     * Empty callback implementations; a subclass overrides them where its screen needs a reaction.
     */
    @Override
    public void queryClientUserError() {

    }

    @Override
    public void queryClientUserFai() {

    }

    @Override
    public void uploadPointOk(List<ClientPoint> list, int switchSellerId) {

    }

    protected abstract void showCouponsDialog(boolean isVip, int type);

    @Override
    public void setPrice(float price, PosItem item) {
    }

    @Override
    public void uploadPosOrderSuccess() {

    }

    @Override
    public void payResultSuccess(KeyGeneratorBizday bizday, PayResultBean value, String attach) {

    }

    /**
     * Static nested class that reaches the fragment only through a weak reference, so queued or
     * delayed messages do not keep a destroyed fragment reachable.
     */
    public static class WeightHandler extends Handler {

        public WeakReference<BaseCashFragment> weakReference;

        public WeightHandler(BaseCashFragment view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every branch dereferences the fragment, so messages arriving after it is collected
            // are dropped.
            BaseCashFragment fragment = weakReference != null ? weakReference.get() : null;
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1 :
                    if (msg.obj == null) {
                        return;
                    }
                    // A what=1 message must carry a WeightModel; other object types would fail
                    // this cast.
                    fragment.mCurrentWeightModel = (WeightModel) msg.obj;
                    // Ratio is applied only when enabled and positive, e.g. weight 2.0 with ratio
                    // 0.5 gives suttle NumberUtil.mul(2.0, 0.5).
                    if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
                        fragment.suttle = NumberUtil.mul(fragment.mCurrentWeightModel.weight, LibConfig.saleParamsBean.getWeightRatio());
                    } else {
                        fragment.suttle = fragment.mCurrentWeightModel.weight;
                    }
                    // Inventory mode skips both AI paths but still updates the display below.
                    if (!CashModeUtils.isInventoryMode()) {
                        if (UserDao.isWMAiEnable() && !Constant.AI_WM_IS_OVER_DATE) {
                            // Recognition is armed once the weight falls below
                            // AI_RECOGNITION_WEIGHT, i.e. the platform has been emptied.
                            if (Constant.AI_WM_STATUS && fragment.mCurrentWeightModel.weight < Constant.AI_RECOGNITION_WEIGHT && !Constant.startRecognition) {
                                Constant.startRecognition = true;
                            }
                            // Fires once per placement: when an armed scale reaches
                            // AI_RE_RECOGNITION_WEIGHT and the detail fragment is attached, the
                            // flag is cleared so later samples do not retrigger until the weight
                            // drops again.
                            if (Constant.AI_WM_STATUS && Constant.startRecognition && fragment.mCurrentWeightModel.weight >= Constant.AI_RE_RECOGNITION_WEIGHT) {
                                if (fragment.goodsDetailFragment != null && fragment.goodsDetailFragment.isAdded()) {
                                    Constant.startRecognition = false;
                                    // The 200 ms delay runs on this handler, so the fragment is
                                    // checked again before aiRecognition is called.
                                    postDelayed(() -> {
                                        BaseCashFragment current = weakReference.get();
                                        if (current == null) return;
                                        current.aiRecognition();
                                    }, 200);
                                }
                            }
                        }
                        if (UserDao.isAliAIEnable()) {
                            // Uses suttle before temporary tare is subtracted, scaled by 1000,
                            // e.g. suttle 1.25 is sent as "1250.0".
                            WeightFrame frame = new WeightFrame.Builder(String.valueOf(fragment.suttle * 1000))
                                    .setStable(!fragment.unStable)// 传入称重台稳定状态
                                    .setTimeStamp(System.currentTimeMillis())// 传入时间戳
                                    .build();
                            GeneralRecognizeSolution.create().weightFrame(frame);
                        }
                    }
                    // The overload test uses the raw weight, not suttle; marking the sample
                    // unstable also turns the label red below.
                    if (fragment.mCurrentWeightModel.weight >= 15) { // 重量达到15千克即判定为过载
                        fragment.isOverWeight = true;
                        fragment.mCurrentWeightModel.unStable = true;
                    } else {
                        fragment.isOverWeight = false;
                    }
                    // Example: suttle 1.250 with mTemporaryWeight 0.200 displays 1.050; a larger
                    // tare gives a negative value.
                    if (fragment.isOpenTemporary) { // 开启临时皮重
                        fragment.suttle = fragment.suttle - fragment.mTemporaryWeight;
                    }

                    // 不显示 -0.000
                    final String weight = NumberUtil.getDotThreeString(fragment.suttle);
                    // Small negative results that format as -0.000 are shown as zero.
                    if ("-0.000".equals(weight)) {
                        fragment.mTvGoodsWeight.setText("0.000");
                    } else {
                        fragment.mTvGoodsWeight.setText(weight);
                    }

                    // 过载就显示过载
                    if (fragment.isOverWeight) {
                        fragment.mTvGoodsWeight.setText("过载");
                    }

                    // Labels are set in order, so state 2 overrides both the number and the
                    // overload text.
                    if (fragment.mCurrentWeightModel.state == 2) {
                        fragment.mTvGoodsWeight.setText("负载");
                    }

                    // The customer screen gets the final label text plus the numeric suttle.
                    CustomerEngine.getInstance(BaseApplication.getInstance()).setVisibleWeight(fragment.mTvGoodsWeight.getText().toString(), fragment.suttle);
                    if (fragment.getContext() != null) {
                        // Only stable readings are pushed into an open policy dialog; unstable
                        // ones just turn the label red.
                        if (!fragment.mCurrentWeightModel.unStable) {
                            fragment.mTvGoodsWeight.setTextColor(fragment.getContext().getResources().getColor(R.color.color_green));
                            if (fragment.policyDialog != null && fragment.policyDialog.isShowing()) {
                                fragment.policyDialog.resetWeight(fragment.suttle);
                            }
                        } else {
                            fragment.mTvGoodsWeight.setTextColor(fragment.getContext().getResources().getColor(R.color.color_f94c51));
                        }
                    }

                    // Once a goods line is bound to the scale, every sample updates its weight.
                    if (fragment.mSelectWeightBean != null) { // 如果有绑定商品了，返回修改重量
                        fragment.updateWeightGoods();
                    }

                    // The OMS check dialog receives every sample, stable or not.
                    if (fragment.mOmsOrderCheckDialog != null  && fragment.mOmsOrderCheckDialog.isShowing()) {
                        fragment.mOmsOrderCheckDialog.resetWeight(fragment.suttle);
                    }

                    if (LibConfig.weightEvent) { // 开启称重事件时广播当前称重数据
                        EventBus.getDefault().post(fragment.mCurrentWeightModel);
                    }
                    break;
                // Member-benefit banner; the coupon total comes from the message bundle and
                // defaults to 0 when absent, which takes the no-member branch.
                case MSG_TOTAL_COUPON_MONEY:
                    float coupon = msg.getData().getFloat("total_coupon_money");
                    if (coupon > 0) {// 有优惠
                        CustomerEngine.getInstance(fragment.getContext()).setTvMemberBenefitsMoneyVisible(View.VISIBLE);
                        // When discounts are shown on the main screen, the customer display keeps
                        // the banner visible but with empty amount text.
                        if (!LibConfig.saleParamsBean.isShowDiscountOnMain()) {
                            CustomerEngine.getInstance(fragment.getContext()).setTvMemberBenefitsMoney(NumberUtil.getNewFloatString(coupon));
                        } else {
                            CustomerEngine.getInstance(fragment.getContext()).setTvMemberBenefitsMoney("");
                        }

                        // The amount is wrapped in a white font tag and rendered through
                        // Html.fromHtml by the subclass.
                        String html = String.format("办理会员，当前订单可优惠<font color=\"#ffffff\">%s", "￥" + NumberUtil.getNewFloatString(coupon));
                        fragment.showCashVipCouponInfo(Html.fromHtml(html));
                    } else {
                        String html = String.format("<font color=\"#ffffff\">%s", "尚未录入会员");
                        fragment.showCashVipCouponInfo(Html.fromHtml(html));
                    }
                    break;
                // Reads the CAS serial scale once and re-enters this handler as a what=1 message.
                case 9999 : // 普通电子称状态
                    if (fragment.adSerial != null) {
                        try {
                            fragment.ret = fragment.adSerial.CasADGetWeightRet();
                            String mweight;
                            // kg is an integer in thousandths, formatted with three decimals, e.g.
                            // 1234 gives "1.234".
                            if (fragment.ret.kg >= 0) {
                                mweight = String.format("%d.%03d", fragment.ret.kg / 1000, fragment.ret.kg % 1000);
                            } else {
                                // The sign is written by hand because integer division loses it
                                // when the whole part is zero, e.g. -56 gives "-0.056".
                                mweight = String.format("-%d.%03d", Math.abs(fragment.ret.kg) / 1000, Math.abs(fragment.ret.kg) % 1000);
                            }
                            int stabok = fragment.ret.stabok;
                            Message message = Message.obtain();
                            message.what = 1;
                            WeightModel weightModel = new WeightModel();
                            // A stabok value other than 1 counts as unstable.
                            weightModel.unStable = (stabok != 1);
                            if (weightModel.unStable) {
                                fragment.ReadOver = false;
                            }
                            fragment.unStable = weightModel.unStable;
                            weightModel.source = 6;
                            // Source 6 tags samples from this serial path; the formatted text is
                            // parsed back to a double for the what=1 branch.
                            weightModel.weight = Double.parseDouble(mweight);
                            message.obj = weightModel;
                            sendMessage(message);
                        } catch (SerialNoDataException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Self-rescheduling poll that keeps running every 50 ms while sdk is non-null and
                // stops after the first message that finds it null.
                case 9998 : // 轮询读取秤数据
                    if (fragment.sdk != null) {
                        fragment.readData();
                        Message messageSend = Message.obtain();
                        messageSend.what = 9998;
                        sendMessageDelayed(messageSend, 50);
                    }
                    break;
            }
        }
    }

    /**
     * Subclass hooks that update the order, settle and VIP controls of the concrete screen.
     */
    protected abstract void resetOrderOperationText(String value);

    protected abstract void resetOrderBalanceText(float balanceDue, boolean enable);

    protected abstract void resetOrderBalanceBg(int resID);

    protected abstract void resetOrderOperationStatus(boolean enable);

    protected abstract void resetSettleText(String value, Drawable drawable);

    protected abstract void resetSettleStatus(boolean enable);

    protected abstract void resetVipText(String value);

    protected abstract void resetVipStatus(boolean enable);

    protected abstract void quickVipFindCouponSuccess();

    /**
     * Receives the rendered HTML banner built in the what=10000 branch.
     */
    protected abstract void showCashVipCouponInfo(CharSequence html);

    /**
     * Printer observer callbacks are accepted and ignored here.
     */
    @Override
    public void revOKMsg(byte[] bytes) {
    }

    @Override
    public void revUpdate(byte[] bytes) {

    }
}
