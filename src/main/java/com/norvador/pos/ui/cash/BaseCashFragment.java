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
    protected PolicyLimitPre policyLimitPre;
    protected CardChangePre mCardChangePre;
    protected CommonPre mCommonPre;
    protected DamagedPre damagedPre;
    protected ReturnGoodsPre returnGoodsPre;
    protected TransferOutPre transferOutPre;
    protected PackagePre packagePre;

    /**
     * Flags and the member and card type currently on display; isScanResult is public so code
     * outside the class can read or set it.
     */
    protected boolean isQuickVipFindCoupon;
    public boolean isScanResult;
    protected RTScale rtScale;
    protected CardTypeParam mShowCardTypeParam;
    protected VipUserInfo mShowVipUserInfo;

    /**
     * Public message id, available to code that posts messages for the coupon total.
     */
    public static final int MSG_TOTAL_COUPON_MONEY = 10000;
    protected TextView mTvTotalPrice;
    protected PopupWindow mOperationPW;
    public boolean isOpenTemporary = false;
    protected ImageView mIvSelectGoodsEmpty;
    protected TextView mTvSelectGoodsAccount;
    protected RecyclerView rvGoods;
    public SelectGoodsAdapter selectGoodsAdapter;
    protected PendingPosOrderAdapter pendingPosOrderAdapter;
    /**
     * From here to the weight fields, handles for the various scale SDKs; which ones are used
     * depends on the device, and the rest remain null.
     */
    protected Intent mIntentShangMi;

    protected ScaleManager mScaleManager;
    protected com.rt.y1sdk.manager.ScaleManager scaleManager;
    public boolean isOverWeight = false;
    /**
     * Starts null and stays null until a weight reading has been stored.
     */
    public WeightModel mCurrentWeightModel = null;
    protected String mCurrentModel;
    private PosSettingBean.ModelBean mModelBean;
    protected ScalesSDK mOnePOneScaleManager;
    protected Longfly_Scale mLongflgScale;
    protected CasADSerialPortUtils adSerial;
    protected CasADRet ret;
    protected QHJNIScale qhjniScale;
    protected SCL scl;
    private AclasScaler aclasScaler = null;
    private SerialPort_Demo mSerialPort_demo = null;
    private zqebsdk zqeb = null;
    private Timer zqTimer;

    private Electronic electronic;
    private Lztek lztek;
    private SerialPort mSerialPort;

    /**
     * State for the serial-port scale reading; data is a fixed 20-byte buffer, so a reader that
     * writes more bytes than that into it would overflow.
     */
    protected String COM_Port = null;
    protected boolean Read = true;
    protected boolean wdzt = true;
    protected boolean ReadOver = false;
    protected byte[] data = new byte[20];
    protected boolean wdOver = false;
    protected int time = 0;
    protected boolean unStable = false;
    protected boolean Tare = false;
    protected boolean Zero = false;
    protected JNIScale mScale;
    protected Runnable bzzl;
    protected Runnable wd;
    protected Thread mBzzlThread;
    protected Thread mJsThread;
    protected double suttle;
    protected Timer timer;
    protected Disposable disposable;

    protected RecognizeResult recognizeResult;
    protected PosOrderDetail mSelectWeightBean;
    protected IWoyouService woyouService = null;
    protected ServiceConnection connService;
    public double mTemporaryWeight;

    /**
     * Both consumption lists start empty rather than null, so code can add to them or loop over
     * them without a null check.
     */
    private List<VipConsumeModel> mVipConsumeList = new ArrayList<>();
    private List<GiftCardConsumeRequest> giftCardConsumeList = new ArrayList<>();

    /**
     * Static, so the value is shared by every instance of this fragment and its subclasses, not
     * held per screen.
     */
    protected static int platform;
    protected Myzqebsdk sdk = null;
    protected DetectResult detectResult = null;
    private WeightHandler weightHandler;    // 获取重量信息handler
    /**
     * Starts as true for each new instance.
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
    public PosOrder currentPosOrder;
    protected PosOrder payPosOrder;
    protected PosOrder lastPosOrder;

    private AddClientPre addClientPre;
    private GoodsDetailFragment goodsDetailFragment;

    protected CheckGoodsDelayDialog checkGoodsDelayDialog;
    private ChangePriceDialog changePriceDialog;
    private WornDialog searchResultWornDialog;
    protected AddVipDialog vipDialog;
    protected TotalPolicyDialog policyDialog;
    protected OMSOrderCheckDialog mOmsOrderCheckDialog;
    protected ShowCashCompleteDialog showCashCompleteDialog;
    private BaseSettlementDialog settlementDialog;
    private CommonDialog waitingAnsDialog;
    private WaitingDialog waitingDialog;

    /**
     * Index counters for the per-transaction and per-customer promotion limits, both starting at
     * zero.
     */
    private int policyPromotionOnceLimitIndex = 0;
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
}
