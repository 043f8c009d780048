/*
 * Process-wide setup that runs once in onCreate. It stores the singleton and the default
 * SharedPreferences, initialises the POS library and version environment, and computes the screen
 * scale factors that BaseActivity and BaseFragment use to rescale layouts. Then it sets up USB bus
 * mode, speech, crash capture, file logging, the device model settings and analytics. Other code
 * reads the public static fields directly, so they keep their defaults (scales 1, sizes 0) until
 * initScreenWH has run.
 */
package com.norvador.pos.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import cn.jaltevex.wtandroidjar.UsbIO;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechUtility;
import com.norvador.pos.constant.SettingConstant;
import com.norvador.pos.crash.CrashHandler;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.GetJsonDataUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.utils.ScanHelp;
import com.norvador.pos.utils.SentryUtils;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.utils.VersionUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PixelUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Type;

/**
 * Application基类
 */

public class BaseApplication extends Application {


    //以UI效果图屏幕分辨率为参考
    public final static float UI_Design_Width = 1920;  //UI效果图分辨率宽
    public final static float UI_Design_Height = 1080; //UI效果图分辨率高

    private static final String mAppKey = "YOUR_HA_APP_KEY";
    private static final String mAppSecret = "YOUR_HA_APP_SECRET";
    private static final String mHARSAPublicKey = "YOUR_HA_RSA_PUBLIC_KEY";

    /**
     * Set at the start of onCreate; getInstance returns null before then.
     */
    private static BaseApplication instance;

    //屏幕宽/UI效果图设计宽
    public static float mScreenWidthScale = 1;
    //屏幕高
    public static int mHeight;
    //屏幕宽
    public static int mWidth;
    //屏幕高/UI效果图设计高
    public static float mScreenHeightScale = 1;
    //储存
    public static SharedPreferences preferences;

    //扫描广播
    public ScanHelp mScanHelp = new ScanHelp();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before anything else so getInstance is valid in every step below, including
        // SentryUtils.init, which receives it.
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        RetailPosManager.initLib(this);
        VersionUtils.initVersion(UserDao.getEnvironment());

        // Computed before any activity is created, so the first setContentView already uses the
        // real scale factors.
        initScreenWH();

        UsbIO.modifyUSBBusMode();

        // 应用程序入口处初始化讯飞语音
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");

        SentryUtils.init(instance);
        // 全局捕获异常
        CrashHandler.getInstance().init(this);
        // 初始化日志转存文件工具
        LogToFileUtils.getInstance().init(this);

        // initEquipment writes to the log file, so it must follow LogToFileUtils initialisation.
        initEquipment();

        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置友盟日志开关
        UMConfigure.setLogEnabled(false);
        //设置页面统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);


        initHa();
    }

    /**
     * 初始化HA
     */
    private void initHa() {
        AliHaConfig config = new AliHaConfig();
        /**
         * 接入HA控制台看到的appKey
         */
        config.appKey = mAppKey;
        /**
         * 当前app版本
         */
        config.appVersion = PixelUtil.getVersionName(this);
        /**
         * 阿里云移动安全控制台上面密钥管理的appsecret
         */
        config.appSecret = mAppSecret;
        /**
         * ha分发渠道，可以传入渠道，ha会根据不同的渠道对apk进行分发
         */
        config.channel = "";
        /**
         * 昵称
         */
        config.userNick = PixelUtil.getMac();
        config.application = this;
        config.context = getApplicationContext();
        /**
         * 如果该app是运行在阿里云os上则设置为true，如果是运行在其他的android os则设置为false
         */
        config.isAliyunos = false;
        /**
         * ha控制台 app详情页面中的 公钥(RSAPublicKey) -> 详情 中的RSA公钥
         */
        config.rsaPublicKey = mHARSAPublicKey;
        /**
         * 通过AliHaAdapter将config信息传递给ha
         */
        AliHaAdapter.getInstance().addPlugin(Plugin.apm);
        // The apm plugin is added before start so it is part of the started adapter.
        AliHaAdapter.getInstance().start(config);
    }

    public void initScreenWH() {
        // Both scales are relative to the 1920x1080 design: a 1280x720 screen gives 0.667 for
        // each, while a 1024x768 screen gives 0.533 wide and 0.711 high.
        mWidth = SizeUtils.getScreenWidth(this);
        mHeight = SizeUtils.getScreenHeight(this);
        //屏幕宽/UI效果图设计宽
        mScreenWidthScale = (float) mWidth / UI_Design_Width;
        //屏幕高/UI效果图设计高
        mScreenHeightScale = (float) mHeight / UI_Design_Height;
    }

    private void initEquipment() {
        LogToFileUtils.getInstance().write("Model:" + Build.MODEL);
        // 获取本地缓存机型
        PosSettingBean.ModelBean modelBean = SPUtils.getModelBean();
        // With no model known to EquipmentUtil, the default settings are parsed from the pos.json
        // asset and saved; otherwise the current model type comes from the bean cached by SPUtils.
        if (EquipmentUtil.getModelBean() == null) {
            Gson gson = GsonUtils.getInstance().getGson();
            String json = GetJsonDataUtil.getJson(this, "pos.json");
            Type type = new TypeToken<PosSettingBean>() {
            }.getType();
            PosSettingBean settingBean = gson.fromJson(json, type);
            // The current model is the device's Build.MODEL, except that ACS-S51C is treated as
            // JALTEVEX_WT32815.
            SettingConstant.S_CURRENT_MODEL = Build.MODEL;
            if(Build.MODEL.equals("ACS-S51C")){
                SettingConstant.S_CURRENT_MODEL = "JALTEVEX_WT32815";
            }
            // The parsed defaults are saved; the printer log line is written only when parsing
            // produced a settings object with a model.
            EquipmentUtil.saveDefaultModelBean(settingBean);
            if (settingBean != null && settingBean.getModel() != null) {
                LogToFileUtils.getInstance().write("打印机型号:" + settingBean.getModel().getSelect_print());
            }
        } else {
            SettingConstant.S_CURRENT_MODEL = modelBean.getModel_type();
            if (modelBean != null) {
                LogToFileUtils.getInstance().write("打印机型号:" + modelBean.getSelect_print());
            }
        }
    }

}
