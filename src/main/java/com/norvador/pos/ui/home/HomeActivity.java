/*
 * The main POS screen. It hosts a five-tab bar (cash, query, member, system, more) whose taps go
 * through onClick. The mode and permission checks there either stop the switch or call
 * showFragments, which swaps fragments inside fl_contain_view, and changeTab, which moves the
 * highlight. initData resolves the machine and login state and starts RxJava polling timers whose
 * results come back through the presenter view callbacks. Those callbacks update badges, show
 * message popups, start two-second retry loops that prompt for price or promotion downloads, and
 * upload unsynced orders. onCreate registers with EventBus and starts at most one AI recognition
 * service, and onDestroy must undo all of this: timers, handler messages, services, EventBus and
 * printer.
 */
package com.norvador.pos.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.iot.deepeye.client.api.general.GeneralRecognizeSolution;
import com.alipay.protocol.common.AppInfo;
import com.alipay.protocol.common.BusinessInfo;
import com.alipay.protocol.common.DError;
import com.alipay.protocol.common.IRecognizeCallback;
import com.alipay.protocol.common.ProductInfo;
import com.alipay.protocol.common.RecognizeResult;
import com.norvador.pos.Permission.PermissionUtil;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.DownGoodsByCommonDialog;
import com.norvador.pos.dialog.DownPolicyByCommonDialog;
import com.norvador.pos.dialog.HelpCenterDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.event.AliAIRecognizeEvent;
import com.norvador.pos.event.CashChangeEvent;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.model.MessageBoardDetailsBean;
import com.norvador.pos.model.MsgAndBroadcastModel;
import com.norvador.pos.model.OMSMessageBean;
import com.norvador.pos.model.UpdateGoodsBean;
import com.norvador.pos.pop.MessagePop;
import com.norvador.pos.printer.PrintFactory;
import com.norvador.pos.printer.RDRP58APrinter;
import com.norvador.pos.receiver.UsbBroadCastReceiver;
import com.norvador.pos.ui.cash.oms_message.OmsGetMessageCountPre;
import com.norvador.pos.ui.cash.oms_message.OmsGetMessageCountView;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.message.UnReadMessageNUmPre;
import com.norvador.pos.ui.home.message.UnReadMessageNUmView;
import com.norvador.pos.ui.login.LoginActivity;
import com.norvador.pos.ui.login_second_activity.DownloadUtils;
import com.norvador.pos.ui.login_second_activity.JsDownloadListener;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.order.OrderExit2Fragment;
import com.norvador.pos.ui.order.OrderExitFragment;
import com.norvador.pos.ui.order.QueryFragment;
import com.norvador.pos.ui.system.AdvertisingFragment;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.ui.system.data_synchronous.DataUploadHelper;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.leave_message.LeaveMessageFragment;
import com.norvador.pos.ui.system.paramsetting.AIRecognitionPre;
import com.norvador.pos.ui.system.paramsetting.AIRecognitionView;
import com.norvador.pos.ui.vip.VipCrmFragment;
import com.norvador.pos.ui.vip.VipFragment;
import com.norvador.pos.utils.AIRecognitionUtil;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.utils.SoftKeyboardUtils;
import com.norvador.pos.vip.dialog.InputVipDialog;
import com.norvador.pos.widget.RoundCornerProgressDialog;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.VoiceManage;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.wmdigit.wmpos.WmSDK;
import com.wmdigit.wmpos.listener.IOnWmServiceConListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */

public class HomeActivity extends BaseActivity implements View.OnClickListener, UnReadMessageNUmView, JsDownloadListener, OmsGetMessageCountView, AIRecognitionView {
   
   /**
    * Message code that the background reload in onUpdateRecive sends to HomeHandler when it has
    * finished reloading the home data.
    */
   public static final int MSG_UPDATE = 0;
   private TextView mTvCasherName;
   private LinearLayout ll_cash;
   private LinearLayout ll_query;
   private LinearLayout ll_member;
   private LinearLayout ll_system;
   private LinearLayout ll_more;
   
   /**
    * The tab fragments are created lazily by showFragments and then reused with hide/show. The
    * query and order-exit fragments are the exception: they are removed or rebuilt depending on
    * the discount-share flag.
    */
   private CashFragment mCashFragment;
   private QueryFragment mQueryFragment;
   /**
    * The discount-share variant of the query page. showFragments removes whichever variant does
    * not match the current flag, so at most one of mQueryFragment and mQueryFragment2 is held at a
    * time.
    */
   private QueryFragment mQueryFragment2;
   private OrderExitFragment mOrderExitFragment;
   private OrderExit2Fragment mOrderExit2Fragment;
   private LeaveMessageFragment mMessageFragment;
   private VipFragment mVipFragment;
   private VipCrmFragment mVipCrmFragment;
   private SystemSettingFragment mSystemSettingFragment;
   private AdvertisingFragment mAdvertisingFragment;
   
   private UnReadMessageNUmPre mUnReadMessageNUmPre;
   private HomeHandler homeHandler;
   private DataUploadHelper dataUploadHelper;
   
   /**
    * Time in milliseconds of the last back press that showed the "press again" toast.
    * quitApplication compares the next press against it with a 1000 ms window.
    */
   private long lastTimeTapBack;
   /**
    * Counter for broadcasts that are non-empty but of no known type. Starting at 1, the first such
    * poll only raises it to 2. The second poll uploads, resets it to 0 and raises it to 1. So
    * these polls upload on every second hit.
    */
   public int dataSync = 1;
   /**
    * Starts at 10 so that the very first updateMessageCount also fetches inventory. It is then
    * reset to 0 and incremented, and reaches 10 again after ten more calls. With the 5-minute
    * timer that means one inventory fetch about every 50 minutes.
    */
   public int messageAmount = 10;
   private TextView mTvMsgAmount;
   private RelativeLayout mRlMessageInfo;
   /**
    * List position is the changeTab index: 0 cash, 1 query, 2 member, 3 system, 4 more. These
    * indices differ from the showFragments ids, where "more" is 6.
    */
   private List<ViewGroup> tabList;
   
   /**
    * Subscription of the 5-minute message/broadcast poll. The next field holds the 3-minute OMS
    * poll.
    */
   private Disposable mDisposable;
   private Disposable mDisposableOmsMessage;
   /**
    * A non-null value means a price/goods download retry loop is pending, and startDealPriceAdjust
    * refuses to start another. The dialog methods therefore set it back to null after disposing
    * it. The policy field below works the same way for promotions.
    */
   private Disposable mDwonloadDisposable;
   private Disposable mDwonloadPolicyDisposable;
   
   private DownGoodsByCommonDialog downGoodsByCommonDialog;
   private DownPolicyByCommonDialog downPolicyByCommonDialog;
   private RoundCornerProgressDialog mRoundCornerProgressDialog;
   /**
    * Decides where the query tab leads: the order-exit page (showFragments 4) when true, otherwise
    * the query page (1).
    */
   public boolean intoExitFragment = false;  //是否进入订单查询
   private LinearLayout llCasherInfo;
   private OmsGetMessageCountPre mOmsGetMessageCountPre;
   private AIRecognitionPre mAIRecognitionPre;
   //当前选择tab是收银
   private int selectPos = 0;
   
   @Override
   protected int getViewId() {
      // Layout whose fl_contain_view holds every tab fragment and whose tab views initData looks
      // up.
      return R.layout.activity_home;
   }
   
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Only logs the change; the activity is not recreated here, so the fragments and timers
      // survive it.
      LogToFileUtils.getInstance().write("onConfigurationChanged");
   }
   
   @Override
   protected void initData() {
      // The presenters and the handler are built first because later steps in this method and the
      // poll callbacks call into them.
      mUnReadMessageNUmPre = new UnReadMessageNUmPre(this);
      mOmsGetMessageCountPre = new OmsGetMessageCountPre(this);
      mAIRecognitionPre = new AIRecognitionPre(this);
      dataUploadHelper = new DataUploadHelper();
      // The upload helper runs with setNoCheck(true) for every uploadPosOrderNoSync call made from
      // this screen.
      dataUploadHelper.setNoCheck(true);
      homeHandler = new HomeHandler(this);
      mTvCasherName = (TextView) findViewById(R.id.tv_casher_name);
      // Substitutes an empty AppUser when none is active, so the name label and later privilege
      // checks receive an object instead of null.
      if (LibConfig.activeAppUser == null) {
         LibConfig.activeAppUser = new AppUser();
      }
      mTvCasherName.setText(LibConfig.activeAppUser.getApp_user_name());
      // The machine record is looked up only when none is cached and a login bean is active. The
      // wireless MAC is tried first, and the eth0 MAC is tried only if the first lookup found nothing.
      if (LibConfig.activePosMachine == null && LibConfig.activeLoginBean != null) {
         if (LibConfig.activeLocalMac != null) {
            LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(
                    LibConfig.activeLoginBean.getSystem_book_code(),
                    LibConfig.activeLoginBean.getBranch_num(),
                    LibConfig.activeLocalMac);
         }
         if (LibConfig.activeLocalMacEth0 != null && LibConfig.activePosMachine == null) {
            LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(
                    LibConfig.activeLoginBean.getSystem_book_code(),
                    LibConfig.activeLoginBean.getBranch_num(),
                    LibConfig.activeLocalMacEth0);
         }
         // When neither MAC matches a stored machine the screen cannot work. It shows a long toast
         // asking the user to log in again and finishes, returning before any views, tabs or
         // timers are set up.
         if (LibConfig.activePosMachine == null) {
            toastLong("当前初始化数据异常，请重新登录！");
            finish();
            return;
         } else {
            LogToFileUtils.getInstance().write("机器信息:" + GsonUtils.getInstance().toJson(LibConfig.activePosMachine));
         }
      }
      
      // Same early exit when no login bean is active. No polling has started at this point, so
      // finishing leaves nothing running.
      if (LibConfig.activeLoginBean == null) {
         toastLong("当前初始化数据异常，请重新登录！");
         finish();
         return;
      }
      
      mRlMessageInfo = (RelativeLayout) findViewById(R.id.rl_message_info);
      mRlMessageInfo.setOnClickListener(this);
      mTvMsgAmount = (TextView) findViewById(R.id.tv_message_amount);
      
      ll_cash = (LinearLayout) findViewById(R.id.ll_cash);
      ll_query = (LinearLayout) findViewById(R.id.ll_query);
      ll_member = (LinearLayout) findViewById(R.id.ll_member);
      ll_system = (LinearLayout) findViewById(R.id.ll_system);
      ll_more = (LinearLayout) findViewById(R.id.ll_more);
      llCasherInfo = (LinearLayout) findViewById(R.id.ll_casher_info);
      ll_cash.setOnClickListener(this);
      ll_query.setOnClickListener(this);
      ll_member.setOnClickListener(this);
      ll_system.setOnClickListener(this);
      ll_more.setOnClickListener(this);
      llCasherInfo.setOnClickListener(this);
      
      // The order of these adds fixes the tab indices that changeTab and selectPos rely on.
      tabList = new ArrayList<ViewGroup>();
      tabList.add(ll_cash);
      tabList.add(ll_query);
      tabList.add(ll_member);
      tabList.add(ll_system);
      tabList.add(ll_more);
      // Opens on the cash page. selectPos already defaults to 0, which matches this page.
      showFragments(0);
      // Observable.interval emits its first tick only after one full period, so the first
      // automatic poll comes 5 minutes in. That is why updateMessageCount is also called directly
      // below.
      interval(5 * 60 * 1000L); //5分钟查询数据
      //门店是否开启接收在线订单
      String omsTurn = UserDao.getOmsTurn();
      // The OMS count poll runs only when all three hold: the store flag is "1", the cashier mode
      // is empty or retail, and the user holds the online-order query privilege. Otherwise
      // mDisposableOmsMessage stays null.
      if (!TextUtils.isEmpty(omsTurn) && "1".equals(omsTurn)) {
         //职能模式 == 零售模式
         if ((TextUtils.isEmpty(UserDao.getCashierMode()) || "零售模式".equals(UserDao.getCashierMode()))) {
            //拥有前台在线订单查询权限
            if (PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "前台在线订单", "查询", LibConfig.systemRoleList)) {
               intervalOmsMessageCount(3 * 60 * 1000L);
            }
         }
      }
      // Immediate first poll, because the interval's first tick is delayed by a full period.
      updateMessageCount();
      // The printer driver is chosen by the configured printer name or by Build.MODEL. The
      // branches are exclusive and the first match wins; a device matching none of them gets no
      // printer initialization here.
      if (EquipmentUtil.getModelBean() != null && EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_QH_NET_3_15))) {
         PrintFactory.getQHPrinter(BaseApplication.getInstance().getApplicationContext()).init();
      } else if (Build.MODEL.equals("S2802")) { //ehe，主板
         PrintUtil.eheInstants(this);
      } else if (Build.MODEL.equals("rk3288")) {
         PrintUtil.eheInstants(this);
      } else if (EquipmentUtil.getModelBean() != null && (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_neostra_print))
              || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_neostra_print_D3_510)))) {
         PrintFactory.getNeostraPrinter(BaseApplication.getInstance().getApplicationContext()).init();
      }
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registers with EventBus so that onUpdateRecive receives UpdateGoodsBean posts. onDestroy
      // unregisters it.
      LogToFileUtils.getInstance().write("HomeActivity onCreate");
      // The window pans instead of resizing when the keyboard opens, and the keyboard starts
      // hidden.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      EventBus.getDefault().register(this);
      if (EquipmentUtil.getModelBean() != null && EquipmentUtil.getModelBean().getSelect_print().equals(getString(R.string.print_RD_RP58A))) {
         PrintFactory.getRDRP58APrintert(this);
      }
      if (EquipmentUtil.getModelBean() != null && (EquipmentUtil.getModelBean().getName().equals(getString(R.string.print_ZJ)) || EquipmentUtil.getModelBean().getName().equals(getString(R.string.print_NKS)))) {
         PrintFactory.getZJPrint();
      }
      // Writes the goods grid values into Constant, either from the saved custom settings or from
      // the defaults.
      setGoodsTypes();
      if (LibConfig.activeBranch != null) {
         // Login statistics are sent only when a branch is active. A missing login bean is
         // reported with an empty book name.
         EventStatisticalUtil.onEventStacalBranchName(LibConfig.activeLoginBean == null ? "" : LibConfig.activeLoginBean.getSystem_book_name(), LibConfig.activeBranch.getBranch_name() + "", LibConfig.activeBranch.getSystem_book_code() + "");//自定义登录统计
      }
      //IC读卡机连接
      if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
         ReadMachineConnectUtil.getInstance(BaseApplication.getInstance()).initCard();
      }
      // Only one AI service is started. WmSDK wins when it is enabled, activated and its companion
      // app is installed; the other recognizer is used only if that fails and its own flag is set.
      if ((UserDao.isWMAiEnable() && UserDao.getAIWMActivationStatus() && AIRecognitionUtil.checkAppInstalled(this, "com.wmdigit.wmaidl"))) {
         initWMAI();
         //校验激活码
         String activationCode = UserDao.getAIActivationCode();
         if (!TextUtils.isEmpty(activationCode)) {
            // The server's answer to this check arrives in checkCodeResponse, which may mark the
            // service as expired.
            mAIRecognitionPre.checkActivationCode(activationCode);
         }
      } else if (UserDao.isAliAIEnable()) {
         initAliAI();
      }
      
   }
   
   
   private void initWMAI() {
      // When the stored validity has already passed, the expiry flag is set and the method returns
      // without binding, so IS_BIND_SERVICE is not set here and unbindWMService later skips unbinding.
      String aiTermOfValidity = UserDao.getAITermOfValidity();
      LogToFileUtils.getInstance().write("元芒识别开始验证有效期: " + aiTermOfValidity);
      Constant.AI_WM_IS_OVER_DATE = AIRecognitionUtil.checkIsOverDate(aiTermOfValidity);
      if (Constant.AI_WM_IS_OVER_DATE) {
         toastLong("AI识别服务已到期！");
         return;
      }
      
      // The stored weights are divided by 1000, so a setting of "500" becomes 0.5.
      // Double.parseDouble throws on an empty or non-numeric setting.
      Constant.AI_RECOGNITION_WEIGHT = NumberUtil.div(Double.parseDouble(UserDao.getAIRecognitionWeight()), 1000d);
      Constant.AI_RE_RECOGNITION_WEIGHT = NumberUtil.div(Double.parseDouble(UserDao.getAIReRecognitionWeight()), 1000d);
      LogToFileUtils.getInstance().write("元芒识别服务开始激活" + ", 识别重量:" + Constant.AI_RECOGNITION_WEIGHT + " 重新识别重量:" + Constant.AI_RE_RECOGNITION_WEIGHT);
      // Binding is asynchronous, so the status flags are only set later, in the connect callback.
      WmSDK.getInstance().bindService(this, new IOnWmServiceConListener() {
         @Override
         public void onConnectSuccess() {
            // Marks the service as bound. unbindWMService requires this flag before it unbinds.
            LibConfig.IS_BIND_SERVICE = true;
            LogToFileUtils.getInstance().write("元芒识别服务绑定成功");
            int ret = WmSDK.getInstance().init(false, 0, 0.85f);
            // Only a return code of 0 counts as success and starts the server. Any other code is
            // shown to the user in brackets and AI_WM_STATUS stays false.
            if (ret == 0) {
               Constant.AI_WM_STATUS = true;
               WmSDK.getInstance().startServer();
            } else {
               CustomToast.toastShort("[" + ret + "]AI识别服务初始化失败, 请重启POS应用");
            }
            LogToFileUtils.getInstance().write("元芒识别服务初始化结果:" + ret + " 元芒识别服务摄像头:" + UserDao.getAICamera());
            // The camera id is applied whenever one is configured, even if init failed.
            // Integer.parseInt throws on non-numeric text.
            if (!TextUtils.isEmpty(UserDao.getAICamera())) {
               WmSDK.getInstance().setCameraId(Integer.parseInt(UserDao.getAICamera()));
            }
         }
         
         @Override
         public void onConnectFailed() {
            LogToFileUtils.getInstance().write("元芒识别服务绑定失败");
         }
      });
   }
   
   private void initAliAI() {
      // The store identity is built from LibConfig fields turned into strings, so an unset field
      // would be sent as the text "null".
      BusinessInfo businessInfo = new BusinessInfo.Builder().setIsv("YOUR_ALIPAY_ISV_ID")
              .setIsvName("示例服务商")
              .setMerchantID(String.valueOf(LibConfig.SYSTEM_BOOK))
              .setMerchantName(String.valueOf(LibConfig.SYSTEM_BOOK_NAME))
              .setStoreID(String.valueOf(LibConfig.BRANCH_NUM))
              .setStoreName(String.valueOf(LibConfig.BRANCH_NAME))
              .setDeviceID(LibConfig.POS_MACHINE_TERMINAL_ID)
              .build();
      AppInfo appInfo = new AppInfo.Builder().setAppName(PixelUtil.getAppName(this)).setAppVersion(PixelUtil.getVersionName(this)).build();
      LogToFileUtils.getInstance().write("Ali AI inti start");
      
      // Init and recognition results arrive on this callback. Init success or failure is only
      // logged.
      GeneralRecognizeSolution.create().init(this, businessInfo, appInfo, new IRecognizeCallback() {
         @Override
         public void onInitFinish(boolean isSuccess, DError error) {
            if (isSuccess) {
               LogToFileUtils.getInstance().write("Ali AI onInitFinish:true");
            } else {
               LogToFileUtils.getInstance().write("Ali AI onInitFinish:false error:" + error.toString());
            }
         }
         
         @Override
         public void onRecognizeResult(RecognizeResult result) {
            LogToFileUtils.getInstance().write("Ali AI onRecognizeResult sessionID:" + result.getSessionID());
            // Only results with at least one product are forwarded, as an AliAIRecognizeEvent on
            // EventBus for whichever screen subscribes. Empty results only log the session id.
            if(result.getProduct() != null && result.getProduct().size() > 0) {
               for (ProductInfo productInfo : result.getProduct()) {
                  LogToFileUtils.getInstance().write(productInfo.toString());
               }
               EventBus.getDefault().post(new AliAIRecognizeEvent(result));
            }
         }
         
         @Override
         public void onError(DError error) {
            LogToFileUtils.getInstance().write("Ali AI onError:" + error.toString());
         }
      });
   }
   
   /**
    * Expects three comma-separated parts of the form "SUCCESS,<serial>,<validity>". In that case
    * the serial and validity are stored and the expiry flag is recomputed. A three-part answer
    * that is not SUCCESS, or any other part count, is ignored, except the exact text
    * "AI_Not_Active". That marks the service expired and clears the stored serial and validity.
    * Empty results do nothing.
    */
   @Override
   public void checkCodeResponse(String result) {
      if (!TextUtils.isEmpty(result)) {
         String[] split = result.split(",");
         if (split.length == 3) {
            if ("SUCCESS".equals(split[0])) {
               UserDao.setAIWMSN(split[1]);
               UserDao.setAITermOfValidity(split[2]);
               //检查是否过期
               Constant.AI_WM_IS_OVER_DATE = AIRecognitionUtil.checkIsOverDate(split[2]);
            }
         } else {
            if ("AI_Not_Active".equals(result)) {
               Constant.AI_WM_IS_OVER_DATE = true;
               UserDao.setAIWMSN("");
               UserDao.setAITermOfValidity("");
            }
         }
      }
   }
   
   /**
    * Required by AIRecognitionView; this screen acts only on checkCodeResponse, so this and the
    * callbacks below do nothing.
    */
   @Override
   public void activationResponse(String result) {
   
   }
   
   @Override
   public void getSerialNumResponse(String result) {
   
   }
   
   @Override
   public void findUnBindByBranchResponse(List<String> result) {
   
   }
   
   @Override
   public void syncGoodsImageResult(boolean data) {
   
   }
   
   @Override
   public void onFail(String msg) {
   
   }
   
   //验证主管权限
   private void authoriztion() {
      // Lets a supervisor from LibConfig.appUsers approve a transaction query. The dialog is
      // asynchronous: onClick highlights the query tab right after this returns, while the page
      // itself only switches on commit. Cancelling leaves the previous page visible.
      new AccreditDialog.Builder()
              .setContext(this)
              .setmAppUserList(LibConfig.appUsers)
              .setOperationType("查询")//设置操作类型 销售 结算 查询
              .setPermissions("交易查询")//设置操作权限
              .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                 @Override
                 public void onCommit(AppUser appUser, String operationType, String permissions) {
                    // On approval the same fragment is opened as on the privileged path in
                    // onClick.
                    if (intoExitFragment) {
                       showFragments(4);
                    } else {
                       showFragments(1);
                    }
                 }
                 
                 @Override
                 public void cancel() {
                 
                 }
              }).build().show();
   }
   
   public void showFragments(int selectId) {
      // Every fragment the manager holds is hidden first, so exactly one page is visible after the
      // single commit at the end of this method.
      List<Fragment> fragments = getSupportFragmentManager().getFragments();
      FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
      if (fragments != null) {
         for (Fragment fragment : fragments) {
            if (fragment != null) {
               mFragmentTransaction.hide(fragment);
            }
         }
      }
      if (mSystemSettingFragment != null) {
         // Called on every switch, whichever tab is being opened, so settings sub-pages are
         // cleared even when settings is not the target.
         mSystemSettingFragment.clearSomeFragment();
      }
      // Reset on every page switch.
      LibConfig.isTerminalGoods = false;
      switch (selectId) {
         case 0:
            LogToFileUtils.getInstance().write("收银页 点击");
            if (mCashFragment == null) {
               mCashFragment = new CashFragment();
               mFragmentTransaction.add(R.id.fl_contain_view, mCashFragment);
            } else {
               mFragmentTransaction.show(mCashFragment);
               // show() only makes the fragment visible and does not rerun its lifecycle, so
               // onResume is called directly to refresh the cash page.
               mCashFragment.onResume();
            }
            mCashFragment.updateUserInfoState();
            // When scan service is on, the scanner listener is pointed at the page being shown, so
            // scans go to the visible page.
            if (UserDao.isScanServe()) {
               BaseApplication.getInstance().mScanHelp.registerScanListener(mCashFragment);
            }
            break;
         
         case 1:
            LogToFileUtils.getInstance().write("查询页 点击");
            // The discount-share flag decides which query variant is used. The other variant is
            // removed and set to null, so a change of the flag between visits rebuilds the page
            // with the matching argument.
            if (LibConfig.saleParamsBean.isEnableDiscountShare()) {
               if (mQueryFragment != null) {
                  mFragmentTransaction.remove(mQueryFragment);
                  mQueryFragment = null;
               }
               if (mQueryFragment2 == null) {
                  mQueryFragment2 = QueryFragment.newInstance(LibConfig.saleParamsBean.isEnableDiscountShare());
                  mFragmentTransaction.add(R.id.fl_contain_view, mQueryFragment2);
               } else {
                  mFragmentTransaction.show(mQueryFragment2);
               }
               if (UserDao.isScanServe()) {
                  BaseApplication.getInstance().mScanHelp.registerScanListener(mQueryFragment2);
               }
            } else {
               if (mQueryFragment2 != null) {
                  mFragmentTransaction.remove(mQueryFragment2);
                  mQueryFragment2 = null;
               }
               if (mQueryFragment == null) {
                  mQueryFragment = QueryFragment.newInstance(LibConfig.saleParamsBean.isEnableDiscountShare());
                  mFragmentTransaction.add(R.id.fl_contain_view, mQueryFragment);
               } else {
                  mFragmentTransaction.show(mQueryFragment);
               }
               if (UserDao.isScanServe()) {
                  BaseApplication.getInstance().mScanHelp.registerScanListener(mQueryFragment);
               }
            }
            
            break;
         case 2:
            LogToFileUtils.getInstance().write("会员页 点击");
            // Without CRM the plain member page is used. With CRM, mCurrentVipInfo is cleared on
            // every visit so the page never opens showing the previous member.
            if (!RetailPosManager.isOpenCrm()) {
               if (mVipFragment == null) {
                  mVipFragment = new VipFragment();
                  mFragmentTransaction.add(R.id.fl_contain_view, mVipFragment);
               } else {
                  mFragmentTransaction.show(mVipFragment);
               }
            } else {
               //显示crm功能
               if (mVipCrmFragment == null) {
                  mVipCrmFragment = new VipCrmFragment();
                  mVipCrmFragment.mCurrentVipInfo = null;
                  mFragmentTransaction.add(R.id.fl_contain_view, mVipCrmFragment);
               } else {
                  mVipCrmFragment.mCurrentVipInfo = null;
                  mFragmentTransaction.show(mVipCrmFragment);
               }
               
            }
            break;
         case 3:
            LogToFileUtils.getInstance().write("系统设置页 点击");
            if (mSystemSettingFragment == null) {
               mSystemSettingFragment = new SystemSettingFragment();
               mFragmentTransaction.add(R.id.fl_contain_view, mSystemSettingFragment);
            } else {
               mFragmentTransaction.show(mSystemSettingFragment);
               // Revisits reset the settings page to selection 1. A newly created settings page
               // keeps its own initial state.
               mSystemSettingFragment.setSystemSelect(1);
            }
            break;
         case 4:
            // The order-exit page is always rebuilt, so it opens fresh each time. Only the
            // instance of the variant matching the flag is removed; any other fragment was already
            // hidden above.
            if (LibConfig.saleParamsBean.isEnableDiscountShare()) {
               if (mOrderExit2Fragment != null) {
                  mFragmentTransaction.remove(mOrderExit2Fragment);
               }
               mOrderExit2Fragment = new OrderExit2Fragment();
               mFragmentTransaction.add(R.id.fl_contain_view, mOrderExit2Fragment);
            } else {
               if (mOrderExitFragment != null) {
                  mFragmentTransaction.remove(mOrderExitFragment);
               }
               mOrderExitFragment = new OrderExitFragment();
               mFragmentTransaction.add(R.id.fl_contain_view, mOrderExitFragment);
            }
            break;
         case 5:
            // Request code 100 must match onRequestPermissionsResult, which calls showFragments(5)
            // again once every permission is granted. The success callback adds or shows the
            // message page in this same transaction, so it only takes effect if the callback runs
            // before the commit below.
            PermissionUtil.checkAndRequestMorePermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100, new PermissionUtil.PermissionRequestSuccessCallBack() {
               @Override
               public void onHasPermission() {
                  if (mMessageFragment == null) {
                     mMessageFragment = new LeaveMessageFragment();
                     mFragmentTransaction.add(R.id.fl_contain_view, mMessageFragment);
                  } else {
                     mFragmentTransaction.show(mMessageFragment);
                  }
               }
            });
            break;
         case 6:
            //更多操作
            if (mAdvertisingFragment == null) {
               mAdvertisingFragment = new AdvertisingFragment();
               mFragmentTransaction.add(R.id.fl_contain_view, mAdvertisingFragment);
            } else {
               mFragmentTransaction.show(mAdvertisingFragment);
               mAdvertisingFragment.refreshData();
            }
            break;
         
      }
      // commitAllowingStateLoss lets the switch go through even after the state is saved, at the
      // cost of losing it if the activity is restored.
      mFragmentTransaction.commitAllowingStateLoss();
   }
   
   //跳转到收银
   public void jumpToCash() {
      if (ll_cash != null) {
         // Goes through onClick rather than showFragments, so the tab highlight and the cash page
         // change together.
         ll_cash.performClick();
      }
   }
   
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only the storage request made by showFragments(5) is handled. checkMorePermissions returns
      // the permissions still denied, so an empty list means all were granted. If any is denied,
      // nothing happens.
      if (100 == requestCode) {
         boolean isAllRequestedPermissionGranted = PermissionUtil.checkMorePermissions(this, permissions).size() == 0;
         if (isAllRequestedPermissionGranted) {
            showFragments(5);
         }
      }
   }
   
   
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onUpdateRecive(UpdateGoodsBean bean) {
      // Only update type 3 is handled here. Reloading runs on a new thread because initHomeData
      // loads goods from the database, and the loading dialog stays up until HomeHandler receives
      // MSG_UPDATE.
      if (bean != null) {
         if (bean.getUpdateType() == 3) {
            showLoadingDialog();
            new Thread(new Runnable() {
               @Override
               public void run() {
                  //加载商品信息信息到数据库
                  LogToFileUtils.getInstance().write("数据同步后更新数据");
                  GlobalDataHelper.getInstance().initHomeData();
                  // homeHandler was built without an explicit looper in initData, so this message
                  // is handled on that thread and the UI refresh happens there instead of on the
                  // worker.
                  homeHandler.sendEmptyMessage(MSG_UPDATE);
               }
            }).start();
         }
      }
   }
   
   /**
    * Static, with only a weak reference to the activity, so queued messages do not keep a finished
    * activity alive. Messages that arrive after it has been collected are dropped.
    */
   public static class HomeHandler extends Handler {
      private WeakReference<HomeActivity> weakReference;
      
      public HomeHandler(HomeActivity activity) {
         weakReference = new WeakReference<HomeActivity>(activity);
      }
      
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         HomeActivity activity = weakReference != null ? weakReference.get() : null;
         if (activity != null) {
            if (msg.what == MSG_UPDATE) {
               activity.dismissLoadingDialog();
               // After a reload it dismisses the loading dialog, fetches inventory again and
               // reinitializes the cash page.
               activity.mUnReadMessageNUmPre.getGoodsInventory();
               activity.mCashFragment.initData();
            }
         }
      }
   }
   
   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.ll_cash:
            //收银
            int cashIndex = 0;
            // The cash tab has no guards; it always switches and then highlights.
            showFragments(cashIndex);
            changeTab(cashIndex);
            break;
         case R.id.ll_query:
            //查询
            if (CashModeUtils.isInventoryCheckMode()) {
               toastShort("当前为批量盘点模式，无法切换");
               break;
            }
            if (CashModeUtils.isPrintPackageMode()) {
               toastShort("当前为包装打印模式，无法切换");
               break;
            }
            if (mCashFragment != null && !mCashFragment.checkJumpStatus()) {
               toastShort("当前收银还有商品还未清空，暂不能跳转");
               break;
            }
            if (CashModeUtils.isTransferOutMode()) {
               toastShort("当前为门店调拨模式，无法切换");
               break;
            }
            if (CashModeUtils.isReturnGoodsMode()) {
               toastShort("当前为门店退货模式，无法切换");
               break;
            }
            if (CashModeUtils.isDamagedMode()) {
               toastShort("当前为门店报损模式，无法切换");
               break;
            }
            // Without the transaction-query privilege, the user gets the supervisor dialog when
            // authorization is enabled, otherwise a refusal toast.
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "交易查询", "查询", LibConfig.systemRoleList)) {
               if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                  //模板授权
                  authoriztion();
               } else {
                  toastShort("您没权限查询");
               }
            } else {
               if (intoExitFragment) {
                  showFragments(4);
               } else {
                  showFragments(1);
               }
            }
            // Reached by every path that passed the guards, so the query tab is highlighted even
            // when the privilege is refused or the dialog is still open.
            changeTab(1);
            break;
         case R.id.ll_member:
            //会员
            int memberIndex = 2;
            // The member tab has no guards. Here the highlight is changed before the page is
            // shown.
            changeTab(memberIndex);
            showFragments(memberIndex);
            break;
         case R.id.ll_system:
            //系统设置
            if (CashModeUtils.isInventoryCheckMode()) {
               //批量盘点模式
               toastShort("当前为批量盘点模式，无法切换");
               break;
            }
            if (CashModeUtils.isPrintPackageMode()) {
               toastShort("当前为包装打印模式，无法切换");
               break;
            }
            if (mCashFragment != null && !mCashFragment.checkJumpStatus()) {
               toastShort("当前收银还有商品还未清空，暂不能跳转");
               break;
            }
            // The settings tab adds a check for third-party sale mode, which the query tab does
            // not have.
            if (CashModeUtils.isThirdSaleMode()) {
               //第三方销售模式
               toastShort("当前为第三方销售模式，无法切换");
               break;
            }
            if (CashModeUtils.isTransferOutMode()) {
               toastShort("当前为门店调拨模式，无法切换");
               break;
            }
            if (CashModeUtils.isReturnGoodsMode()) {
               toastShort("当前为门店退货模式，无法切换");
               break;
            }
            
            if (CashModeUtils.isDamagedMode()) {
               toastShort("当前为门店报损模式，无法切换");
               break;
            }
            
            int systemIndex = 3;
            showFragments(systemIndex);
            changeTab(systemIndex);
            break;
         
         case R.id.ll_more:
            //其他更多
            int moreIndex = 4;
            // The "more" tab is index 4 in tabList but fragment id 6 in showFragments.
            changeTab(moreIndex);
            showFragments(6);
            break;
         case R.id.rl_message_info:
            //消息留言
            int messageIndex = 5;
            // Opens the message page without calling changeTab, so the highlight and selectPos
            // stay on the previous tab.
            showFragments(messageIndex);
            break;
         
         case R.id.ll_casher_info:
            //帮助中心
            new HelpCenterDialog().show(getSupportFragmentManager(),"HelpCenterDialog");
            break;
         
      }
   }
   
   private void changeTab(int index) {
      // An out-of-range index or a null tabList is ignored, and selectPos is updated only for a
      // valid index.
      if (tabList != null && index < tabList.size()) {
         selectPos = index;
         
         for (ViewGroup layout : tabList) {
            // Resource 0 clears every background first, so only the chosen tab ends up
            // highlighted.
            layout.setBackgroundResource(0);
         }
         tabList.get(index).setBackgroundResource(R.drawable.rectangle_5ea181_radius_4);
      }
      
   }


   //为收银页面提供的方法，让收银页面具备盘点功能
   public void switchToInventoryCheck(Inventory inventory) {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      // Adding this hide/show to the back stack lets a later back press pop it, restoring the
      // settings page. onBackPressed relies on this while in inventory check mode.
      ft.hide(mSystemSettingFragment);
      ft.show(mCashFragment);
      
      ft.addToBackStack(null);
      ft.commit();
      
      InventoryCheckHelp.getInstance().setInventory(inventory);
      // After the page switch, the inventory is handed to InventoryCheckHelp and the cash page is
      // switched with CashChangeEvent(5).
      mCashFragment.CashChange(new CashChangeEvent(5));
      changeTab(0);//移动到收银界面，同时将"收银"角标点亮
   }
   
   @Override
   public void onBackPressed() {
      // In inventory check mode the default back press pops the transaction from
      // switchToInventoryCheck. The mode saved in InventoryCheckHelp is then restored, a visible
      // inventory list is refreshed, and the settings tab is highlighted.
      if (CashModeUtils.isInventoryCheckMode()) {
         //当前处于盘点模式
         super.onBackPressed();
         
         LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = InventoryCheckHelp.getInstance().getLastMode();
         
         if (mSystemSettingFragment != null && mSystemSettingFragment.inventoryFragment != null && (!mSystemSettingFragment.inventoryFragment.isHidden())) {
            mSystemSettingFragment.inventoryFragment.refreshInventoryList();
         }
         changeTab(3);//盘点后跳转到系统设置
         return;
      }
      
      // While the soft keyboard is showing, a back press only hides it.
      if (SoftKeyboardUtils.isSoftShowing(this)) {
         //软键盘显示，隐藏软键盘
         InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
         return;
      }
      // Back presses are first offered to the two settings sub-pages. onMyBackPressed returning
      // true means the sub-page consumed it, and the settings page is reset to selection 1.
      // Otherwise the press counts toward the double-tap quit.
      if (mSystemSettingFragment != null) {
         if (mSystemSettingFragment.mSystemSuccessionFragment != null && mSystemSettingFragment.mFragmentGoodsMaintenance == null) {
            if (mSystemSettingFragment.mSystemSuccessionFragment.isHidden()) {
               quitApplication();
            } else {
               boolean b = mSystemSettingFragment.mSystemSuccessionFragment.onMyBackPressed();
               if (!b) {
                  quitApplication();
               } else {
                  mSystemSettingFragment.setSystemSelect(1);
               }
            }
         } else if (mSystemSettingFragment.mSystemSuccessionFragment == null && mSystemSettingFragment.mFragmentGoodsMaintenance == null) {
            quitApplication();
         } else if (mSystemSettingFragment.mSystemSuccessionFragment != null && mSystemSettingFragment.mFragmentGoodsMaintenance != null) {
            if (mSystemSettingFragment.mSystemSuccessionFragment.isHidden() && mSystemSettingFragment.mFragmentGoodsMaintenance.isHidden()) {
               quitApplication();
            } else {
               // Because of && short-circuiting, goods maintenance is only asked when the
               // succession page did not consume the press.
               if (!mSystemSettingFragment.mSystemSuccessionFragment.onMyBackPressed() && !mSystemSettingFragment.mFragmentGoodsMaintenance.onMyBackPressed()) {
                  quitApplication();
               } else {
                  mSystemSettingFragment.setSystemSelect(1);
               }
            }
         } else if (mSystemSettingFragment.mSystemSuccessionFragment == null && mSystemSettingFragment.mFragmentGoodsMaintenance != null) {
            if (mSystemSettingFragment.mFragmentGoodsMaintenance.isHidden()) {
               quitApplication();
            } else {
               boolean b = mSystemSettingFragment.mFragmentGoodsMaintenance.onMyBackPressed();
               if (!b) {
                  quitApplication();
               } else {
                  mSystemSettingFragment.setSystemSelect(1);
               }
            }
         } else {
            quitApplication();
         }
      } else {
         quitApplication();
      }
   }
   
   /**
    * 退出应用
    */
   private void quitApplication() {
      // The first press starts a 1000 ms window. For example, a press at 10000 shows the toast;
      // one at 10800 (800 ms later) exits, while one at 11200 (1200 ms later) only shows the toast
      // again and restarts the window.
      long currentTime = System.currentTimeMillis();
      if ((currentTime - lastTimeTapBack) > 1000) {
         toastShort("再按一次返回桌面");
         lastTimeTapBack = currentTime;
      } else {
         LogToFileUtils.getInstance().write("quitApplication");
         // System.exit ends the process right after finish is requested, so the WmSDK service is
         // unbound here instead of being left to onDestroy.
         unbindWMService();
         finish();
         System.exit(0);
      }
   }
   
   @Override
   public void onGetAllMessageOk(MsgAndBroadcastModel msgAndBroadcastModel) {
      // Handles each poll result. A null model is ignored. When isEnable() is false the user is
      // sent to LoginSecondActivity. When isDelete() returns false the terminal is treated as
      // deleted: the local machine record is removed and the user is sent to LoginActivity. Both
      // cases finish this screen before any badge or broadcast handling.
      if (msgAndBroadcastModel == null) {
         return;
      }
      if (!msgAndBroadcastModel.isEnable()) {
         toastShort("终端状态未确认，禁止登录！请联系管理员处理。");
         Intent intent = new Intent(HomeActivity.this, LoginSecondActivity.class);
         startActivity(intent);
         finish();
         return;
      }
      if (!msgAndBroadcastModel.isDelete()) {
         toastShort("终端已删除，请重新注册");
         PosMachineImpl.getInstance().deleteLocalPosMachine();
         Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
         startActivity(intent);
         finish();
         return;
      }
      // A count of 0 hides the badge. Otherwise the badge number is compared with the new count: a
      // badge showing 3 and a server count of 5 plays the new-message sound, and then shows 5.
      if (msgAndBroadcastModel.getMessage_count() == 0) {
         mTvMsgAmount.setVisibility(View.GONE);
      } else {
         mTvMsgAmount.setVisibility(View.VISIBLE);
         // The badge text is the only stored copy of the previous count; empty text counts as 0.
         int messageCount = TextUtils.isEmpty(mTvMsgAmount.getText().toString()) ? 0 : Integer.parseInt(mTvMsgAmount.getText().toString());
         if (msgAndBroadcastModel.getMessage_count() > messageCount) {
            VoiceManage.getInstance().play(this, R.raw.new_message);
            //如果开启新消息提示，且在收银页，直接弹出未读消息
            if (LibConfig.saleParamsBean.isNewMessageShow() && selectPos == 0) {
               if (mCashFragment != null && mCashFragment.checkJumpStatus()) {
                  mUnReadMessageNUmPre.getMessageList();
               }
            }
         }
         mTvMsgAmount.setText(msgAndBroadcastModel.getMessage_count() + "");
      }
      
      
      /**
       * 接收广播消息，判断是商品数据同步，还是商品价格商品是否售卖
       */
      if (!TextUtils.isEmpty(msgAndBroadcastModel.getBoardcast())) {
         // Broadcast types are tested with contains, in order. A broadcast naming both
         // PRICE_ADJUSTMENT and POLICY is therefore handled only as a price adjustment.
         if (msgAndBroadcastModel.getBoardcast().contains("PRICE_ADJUSTMENT")) {
            startDealPriceAdjust("PRICE_ADJUSTMENT");
         } else if (msgAndBroadcastModel.getBoardcast().contains("POS_ITEM")) {
            startDealPriceAdjust("POS_ITEM");
         } else if (msgAndBroadcastModel.getBoardcast().contains("POLICY")) {
            startDealPriceAdjust("POLICY");
         } else {
            //后台上传Pos单据
            if (dataSync == 2) {
               uploadPosOrderNoSync();
               dataSync = 0;
            }
            dataSync++;
         }
      } else {
         // With no broadcast at all, unsynced orders are uploaded on every poll.
         uploadPosOrderNoSync();
      }
   }


   /*获取到消息记录*/
   @Override
   public void onMessageListOK(List<MessageBoardDetailsBean> mMessageBoardDetailsBeanList) {
      //如果在收银页，最多弹出5条消息
      if (selectPos == 0 && mCashFragment != null && mCashFragment.checkJumpStatus() && mMessageBoardDetailsBeanList != null && mMessageBoardDetailsBeanList.size() > 0) {
         if (mMessageBoardDetailsBeanList.size() <= 5) {
            showMessagePop(mMessageBoardDetailsBeanList);
         } else {
            showMessagePop(mMessageBoardDetailsBeanList.subList(0, 5));
         }
      }
   }
   
   private void showMessagePop(List<MessageBoardDetailsBean> mMessageBoardDetailsBeanList) {
      MessagePop messagePop = new MessagePop(this, mMessageBoardDetailsBeanList);
      // Anchored to the message icon with scaled offsets, the negative y placing it above the
      // anchor point. Choosing a message opens the message page through showFragments(5).
      messagePop.showPopupWindow(mRlMessageInfo, SizeUtils.getWidthByScale(110), -SizeUtils.getHeightByScale(80));
      messagePop.setOnPopClickListener(new MessagePop.OnPopClickListener() {
         @Override
         public void select() {
            //打开消息留言页
            showFragments(5);
         }
      });
   }
   
   //更新商品列表
   private void startDealPriceAdjust(String updateType) {
      // One retry loop per kind. POLICY uses its own subscription, while PRICE_ADJUSTMENT and
      // POS_ITEM share one, so a second goods broadcast is ignored while a loop is pending.
      if ("POLICY".equals(updateType)) {
         if (mDwonloadPolicyDisposable != null) {
            return;
         }
      } else {
         if (mDwonloadDisposable != null) {
            return;
         }
      }
      // Ticks every 2000 ms until the cash page reports it can download goods. The dialog then
      // shown disposes this loop, so the prompt appears once per loop.
      Observable.interval(2000, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread()) //回调到主线程更新UI
              .subscribe(new Observer<Long>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                    // The subscription is stored in onSubscribe, before the first tick, so
                    // repeated broadcasts are blocked immediately.
                    if ("POLICY".equals(updateType)) {
                       mDwonloadPolicyDisposable = d;
                    } else {
                       mDwonloadDisposable = d;
                    }
                 }
   
                 @Override
                 public void onNext(Long value) {
                    if (mCashFragment != null && mCashFragment.isCanDownLoadGoods()) {
                       //弹出提示框
                       if ("POLICY".equals(updateType)) {
                          showDownPolicyDialog(updateType);
                       } else {
                          showDownGoodsDialog(updateType);
                       }
                    }
                 }
   
                 @Override
                 public void onError(Throwable e) {
                 }
   
                 @Override
                 public void onComplete() {
                 }
              });
   }
   
   //弹出下载价格框
   private void showDownGoodsDialog(String updateType) {
      // Does nothing if the activity is finishing or the dialog is already showing. In those cases
      // the loop keeps ticking.
      if (isFinishing()) {
         return;
      }
      if (downGoodsByCommonDialog != null && downGoodsByCommonDialog.isShowing()) {
         return;
      }
      if (mDwonloadDisposable != null) {
         // The loop is disposed and set to null, so a later broadcast can start a new one.
         mDwonloadDisposable.dispose();
         mDwonloadDisposable = null;
      }
      downGoodsByCommonDialog = new DownGoodsByCommonDialog(this, "调价提示", "当前有新的商品价格更新了，请您马上确定更新", true, updateType);
      downGoodsByCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialog) {
            //关闭弹出框后上传未同步的单据
            uploadPosOrderNoSync();
         }
      });
      // The dialog cannot be cancelled. Whatever closes it triggers an upload of unsynced orders
      // through the dismiss listener.
      downGoodsByCommonDialog.setCancelable(false);
      downGoodsByCommonDialog.show();
   }
   
   /**
    * 显示更新促销
    */
   private void showDownPolicyDialog(String updateType) {
      // Same flow as the goods dialog, for promotions, using the policy subscription. This method
      // has no isFinishing check.
      if (downPolicyByCommonDialog != null && downPolicyByCommonDialog.isShowing()) {
         return;
      }
      if (mDwonloadPolicyDisposable != null) {
         mDwonloadPolicyDisposable.dispose();
         mDwonloadPolicyDisposable = null;
      }
      downPolicyByCommonDialog = new DownPolicyByCommonDialog(this, "促销提示", "当前有新的促销更新了，请您马上确定更新", true, updateType);
      downPolicyByCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialog) {
            uploadPosOrderNoSync();
         }
      });
      downPolicyByCommonDialog.setCancelable(false);
      downPolicyByCommonDialog.show();
   }
   
   private void uploadPosOrderNoSync() {
      // Uses the helper created in initData with setNoCheck(true).
      dataUploadHelper.initTableList();
   }
   
   @Override
   public void onStartDownload() {
      // The progress dialog is created once and reused for later downloads, and it cannot be
      // cancelled.
      popRoundProgressDialog();
   }
   
   private void popRoundProgressDialog() {
      if (mRoundCornerProgressDialog == null) {
         mRoundCornerProgressDialog = new RoundCornerProgressDialog(this);
      }
      mRoundCornerProgressDialog.show();
      mRoundCornerProgressDialog.setCancelable(false);
   }
   
   @Override
   public void onProgress(final int progress) {
      // Progress may be reported off the main thread, so the update is posted to the UI thread and
      // only applied while the dialog is showing.
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            if (mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
               
               // The dots cycle with progress mod 3: 0 gives ".", 1 gives "..", 2 gives "...". For
               // example, 41 gives 41 % 3 = 2, so "...". A negative value matches no branch and
               // changes nothing.
               if (progress % 3 == 0) {
                  mRoundCornerProgressDialog.updatePercent(progress, ".");
               } else {
                  if (progress % 3 == 1) {
                     mRoundCornerProgressDialog.updatePercent(progress, "..");
                  } else {
                     if (progress % 3 == 2) {
                        mRoundCornerProgressDialog.updatePercent(progress, "...");
                     }
                  }
               }
            }
         }
      });
   }
   
   
   @Override
   public void onFinishDownload() {
      LogToFileUtils.getInstance().write("下载Apk完成，请求系统安装！");
      if (mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
         mRoundCornerProgressDialog.dismiss();
      }
      // The installer is pointed at app/ama_pos.apk under the download cache directory.
      File file = new File(DownloadUtils.getCacheDir(this), "/app/ama_pos.apk");
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         //7.0以上需要通过FileProvider开启
         Uri contentUri = FileProvider.getUriForFile(this, "com.norvador.pos.fileprovider", file);
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
      } else {
         intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
      }
      startActivity(intent);
   }
   
   /**
    * 获取未读消息数量及广播
    */
   public void updateMessageCount() {
      // Runs only with a network connection, an active shift and not in third-party sale mode. The
      // request asks for unread messages, broadcasts and policy in one call, and the answer
      // arrives in onGetAllMessageOk.
      if (NetUtil.getInstance().isNetworkConnected(this)) {
         if (LibConfig.activeShiftTable != null && !CashModeUtils.isThirdSaleMode()) {
            String mac = PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0);
            mUnReadMessageNUmPre.getUnReadMsgAndBroadcast(
                    LibConfig.activeShiftTable.getShift_table_user_num(),
                    LibConfig.activeShiftTable.getBranch_num(),
                    "UNREAD_MESSAGE,POS_BROADCAST,POLICY",
                    mac);
            if (messageAmount == 10) {
               mUnReadMessageNUmPre.getGoodsInventory();
               messageAmount = 0;
            }
            messageAmount++;
         }
      }
   }
   
   public void requestNetForData() {
      // Requests the OMS unread count for the active shift's book and branch. The answer arrives
      // in OnGetOmsMessageCountOK.
      if (NetUtil.getInstance().isNetworkConnected(this)) {
         if (LibConfig.activeShiftTable != null) {
            mOmsGetMessageCountPre.getOmsUnReadMessageCount(LibConfig.activeShiftTable.getSystemBookCode(),
                    LibConfig.activeShiftTable.getBranchNum());
         }
      }
      
   }
   
   public void clearNetForData() {
      if (NetUtil.getInstance().isNetworkConnected(BaseApplication.getInstance())) {
         // Asks the server to reset the OMS unread count to 0. The answer arrives in
         // clearOmsMessageCountOk.
         mOmsGetMessageCountPre.clearOmsUnReadMessageCount(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), 0);
      }
      
   }
   
   
   /**
    * 每次time自动请求一次数据
    */
   public void interval(long time) {
      // The first tick comes one full period after subscribing. Each call creates a new
      // subscription and overwrites mDisposable, so this must run only once per activity if
      // cancel() is to stop the timer.
      Observable.interval(time, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread()) //回调到主线程更新UI
              .subscribe(new Observer<Long>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                    mDisposable = d;
                 }
                 
                 @Override
                 public void onNext(Long value) {
                    //请求服务器
                    updateMessageCount();
                 }
                 
                 @Override
                 public void onError(Throwable e) {
                 }
                 
                 @Override
                 public void onComplete() {
                 }
              });
   }
   
   
   public void intervalOmsMessageCount(long time) {
      // Same pattern for the OMS count, keeping its subscription in mDisposableOmsMessage.
      Observable.interval(time, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread()) //回调到主线程更新UI
              .subscribe(new Observer<Long>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                    mDisposableOmsMessage = d;
                 }
                 
                 @Override
                 public void onNext(Long value) {
                    //请求服务器
                    requestNetForData();
                 }
                 
                 @Override
                 public void onError(Throwable e) {
                 }
                 
                 @Override
                 public void onComplete() {
                 }
              });
   }
   
   
   public void cancel() {
      // Disposes all four subscriptions. The download fields are not set back to null here.
      if (mDisposable != null && !mDisposable.isDisposed()) {
         mDisposable.dispose();
      }
      if (mDisposableOmsMessage != null && !mDisposableOmsMessage.isDisposed()) {
         mDisposableOmsMessage.dispose();
      }
      if (mDwonloadDisposable != null && !mDwonloadDisposable.isDisposed()) {
         mDwonloadDisposable.dispose();
      }
      if (mDwonloadPolicyDisposable != null && !mDwonloadPolicyDisposable.isDisposed()) {
         mDwonloadPolicyDisposable.dispose();
      }
   }
   
   /**
    * 是否使用自定义商品显示
    */
   private boolean isUserGoodType() {
      // Custom goods layout applies only in retail mode (or an empty mode) with goods type "自定义".
      return (UserDao.getCashierMode().equals("零售模式") || UserDao.getCashierMode().equals("")) && UserDao.getGoodsType().equals("自定义");
   }
   
   private void setGoodsTypes() {
      if (isUserGoodType()) {
         // An empty setting keeps the current Constant value. Note that rowNum is read from the
         // line setting and lineNum from the row setting.
         Constant.rowNum = UserDao.getLineGoodsNum().equals("") ? Constant.rowNum : Integer.valueOf(UserDao.getLineGoodsNum());
         Constant.lineNum = UserDao.getRowGoodsNum().equals("") ? Constant.lineNum : Integer.valueOf(UserDao.getRowGoodsNum());
         Constant.lineMargin = UserDao.getLineMargin().equals("") ? Constant.lineMargin : Integer.valueOf(UserDao.getLineMargin());
         Constant.rowMargin = UserDao.getRowMargin().equals("") ? Constant.rowMargin : Integer.valueOf(UserDao.getRowMargin());
         Constant.goodsTextSize = UserDao.getGoodsNameSize().equals("") ? Constant.goodsTextSize : Integer.valueOf(UserDao.getGoodsNameSize());
         Constant.priceTextSize = UserDao.getGoodPriceSize().equals("") ? Constant.priceTextSize : Integer.valueOf(UserDao.getGoodPriceSize());
         // The page size is the product of the two counts: 4 and 5 give 20 goods per page.
         Constant.totalNum = Constant.rowNum * Constant.lineNum;
      } else {
         //默认的商品显示界面
         Constant.rowNum = 5;
         Constant.lineNum = 6;
         Constant.lineMargin = 3;
         Constant.rowMargin = 6;
         Constant.goodsTextSize = 24;
         Constant.priceTextSize = 20;
         // Default grid: 5 × 6 = 30 goods.
         Constant.totalNum = 30;  //总商品个数
      }
   }
   
   @Override
   public void OnGetOmsMessageCountOK(OMSMessageBean omsMessageBean) {
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // Skipped unless the cash page and its OMS button exist. For a positive total, the new
            // counts are compared with the last bean saved as JSON by UserDao, or with an empty
            // bean when none is saved; a zero total is compared with an empty bean.
            if (mCashFragment != null && mCashFragment.btOmsOrder != null) {
               if (omsMessageBean.getAllCount() > 0) {
                  String omsCount = UserDao.getOmsMessageBean();//上一次数量
                  OMSMessageBean oldBean = TextUtils.isEmpty(omsCount) ? new OMSMessageBean() : GsonUtils.getInstance().fromJson(omsCount, OMSMessageBean.class);
                  mCashFragment.setOmsMessageCount(oldBean, omsMessageBean);
               } else {
                  mCashFragment.setOmsMessageCount(new OMSMessageBean(), omsMessageBean);
               }
            }
            
         }
      });
      
   }
   
   @Override
   public void clearOmsMessageCountOk(int res) {
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            if (mCashFragment != null && mCashFragment.btOmsOrder != null) {
               // After a server-side clear, both old and new counts are empty beans.
               mCashFragment.setOmsMessageCount(new OMSMessageBean(), new OMSMessageBean());
            }
         }
      });
   }
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The result is forwarded only while checkJumpStatus is false, the state in which onClick
      // refuses to leave the cash page.
      if (mCashFragment != null && !mCashFragment.checkJumpStatus()) {
         mCashFragment.onActivityResult(requestCode, resultCode, data);
      }
   }
   
   @Override
   protected void onDestroy() {
      LogToFileUtils.getInstance().write("HomeActivity onDestroy");
      if (UsbBroadCastReceiver.getInstance() != null) {
         try {
            // Exceptions from unregistering are only printed, so the rest of the teardown still
            // runs.
            UsbBroadCastReceiver.getInstance().unregister(this);//取消注册
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      //销毁掉顾显
      if (CustomerEngine.getInstance(BaseApplication.getInstance()).mBaseCustomerDisplay != null) {
         // The customer-facing display is dismissed only when one was created.
         CustomerEngine.getInstance(BaseApplication.getInstance()).dismissCustomer();
      }
      unbindWMService();
      // For any book code other than that literal, an unfinished current order with an order
      // number is deleted. For that book code the order is kept and only a log line is written.
      if (!"65789".equals(LibConfig.SYSTEM_BOOK)) {
         if (mCashFragment != null && mCashFragment.currentPosOrder != null && mCashFragment.currentPosOrder.getOrderNo() != null) {
            //删除当前未完成的订单
            RetailPosManager.getInstance().tryDeleteOrder(mCashFragment.currentPosOrder);
         }
      } else {
         LogToFileUtils.getInstance().write("主界面销毁");
      }
      if (homeHandler != null) {
         // Passing null removes every pending message, so a reload that finishes later cannot
         // touch this destroyed activity.
         homeHandler.removeCallbacksAndMessages(null);
      }
      //关闭定时器
      cancel();
      GeneralRecognizeSolution.create().release();
      super.onDestroy();
      // Runs after super.onDestroy, so events posted before that point can still reach this
      // activity.
      EventBus.getDefault().unregister(this);
      try {
         //断开打印机连接
         if (RDRP58APrinter.rtPrinter != null) {
            if (RDRP58APrinter.rtPrinter.getConnectState() != null) {
               // Disconnects only a printer that is connected, but always clears the static
               // reference, even when it is not connected.
               if (RDRP58APrinter.rtPrinter.getConnectState() == ConnectStateEnum.Connected) {
                  RDRP58APrinter.rtPrinter.disConnect();
               }
            }
            RDRP58APrinter.rtPrinter = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      InputVipDialog.getInstance(this).release();
   }
   
   /**
    * 解绑元芒服务
    */
   private void unbindWMService() {
      // Uses the same conditions as the bind path in onCreate, plus the bound flag, so a service
      // that bound but failed init is unbound as well.
      // Exceptions are logged as needing no unbinding.
      if (UserDao.isWMAiEnable() && UserDao.getAIWMActivationStatus() && AIRecognitionUtil.checkAppInstalled(this, "com.wmdigit.wmaidl")) {
         if (LibConfig.IS_BIND_SERVICE) {
            LogToFileUtils.getInstance().write("解绑元芒服务 unbindWMService");
            try {
               WmSDK.getInstance().unbindService();
            } catch (Exception e) {
               LogToFileUtils.getInstance().write("解绑元芒服务 unbindWMService 无需解绑");
            }
         }
      }
   }
}
