/*
 * Process-wide singleton that checks input and forwards calls to a BPaaSApiImpl, which is created
 * lazily. init must run first: it keeps the application context, writes app id, package name and
 * version into the ext bundle, picks a timeout and creates the implementation. Until then, start
 * and invoke calls answer the callback with code 1001 and E69009, and listener calls do nothing.
 * The Map form of startBPaaSService either converts the map to a Bundle or, when a "type" entry is
 * present, routes through a component from ComponentFactory; stopBPaaSService acts only on that
 * component route.
 */
package com.alipay.iot.bpaas.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.component.BpaasComponent;
import com.alipay.iot.bpaas.api.component.ComponentFactory;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.log.Log;
import com.alipay.iot.bpaas.api.log.Logger;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.utils.BPaaSUtils;

import java.util.Map;

public class BPaaSApi {

	public static final String TAG = BPaaSApi.class.getSimpleName();

	private static BPaaSApi sInstance;

	private Context mAppContext;
	/**
	 * Stays null until the first valid init, and every guard below uses that null check to detect
	 * a missing init.
	 */
	private BPaaSApiImpl mBPaaSApiImpl;	//基于IPC

	/**
	 * 设备蓝牙场景
	 */
	public static final String TYPE_COMPONENT_BOOTH_VALUE = "booth";
	/**
	 * 广告码场景
	 */
	public static final String TYPE_COMPONENT_AD_CONTENT_VALUE = "AdContent";

	/**
	 * 2 * 60 * 1000 = 120000 ms, used when extInfo holds neither timeout key.
	 */
	public static final long INIT_TIMEOUT_DEFAULT = 2 * 60 * 1000l;

	/**
	 * 配置TYPE_COMPONENT key的value为相应的TYPE_COMPONENT_VALUE
	 */
	public static final String KEY_EXT_TYPE = "type";

	/** 设备蓝牙场景 */
	public static final String KEY_EXT_BOOTH_TOKEN = "boothToken";

	/** 小程序id */
	public static final String KEY_EXT_APP_ID = "appId";
	/** 小程序packageName */
	public static final String KEY_EXT_APP_PACKAGE_NAME = "packageName";
	/** 小程序version */
	public static final String KEY_EXT_APP_VERSION = "version";
	/** 获取rootView */
	public static final String KEY_EXT_BOOTH_ROOT_VIEW = "bootRootView";

	/** 初始化超时时间，单位ms，默认值为{@link BPaaSApi#INIT_TIMEOUT_DEFAULT} */
	@Deprecated
	public static final String KEY_EXT_TIME_OUT = "timeout";

	public static final String KEY_COMPONENT_OPERATION_TYPE = "bpaasComponentOperationType";
	/** 显示 */

	public static final String KEY_DISPLAY_X = "displayX";
	public static final String KEY_DISPLAY_Y = "displayY";
	public static final String KEY_DISPLAY_WIDTH = "displayWidth";
	public static final String KEY_DISPLAY_HEIGHT = "displayHeight";
	public static final String KEY_COMPONENT_ID = "componentId";
	/** 监视的monitorId */
	public static final String KEY_BPAAS_MONITOR_ID = "bPaaSMonitorId";

	/** 传递自定义超时时间，long类型，单位ms，默认值为{@link BPaaSApi#INIT_TIMEOUT_DEFAULT} */
	public static final String KEY_BPAAS_IPC_TIME_OUT = "__bpaas_ipc_timeout__";

	private BPaaSApi(){

	}

	/**
	 * The unlocked outer check skips locking once the instance exists, and the inner check stops
	 * two racing first callers from each creating one.
	 */
	public static BPaaSApi getInstance(){
		if(sInstance == null){
			synchronized (BPaaSApi.class) {
				if(sInstance == null) {
					sInstance = new BPaaSApi();
				}
			}
		}

		return sInstance;
	}

	/**
	 * 初始化
	 *
	 * @param context
	 * @param appId 小程序id
	 * @param appVersion 小程序version
	 * @param extInfo {@link Bundle} 特殊定制使用
	 * @param callback 初始化回调
	 */
	public void init(Context context,
					 String appId,
					 String appVersion,
					 Bundle extInfo,
					 BPaaSInitCallback callback) {
		Log.i(TAG,"init appId=" +appId + ",appVersion=" +appVersion + ",extInfo=" + extInfo);

		// Bad input fails at once with E69003 and leaves the stored context and implementation as
		// they were.
		if (context == null || TextUtils.isEmpty(appId)|| TextUtils.isEmpty(appVersion)) {
			Log.e(TAG, "context appId and appVersion can not be null!!");
			if (callback != null) {
				callback.onFail("E69003");
			}

			return ;
		}

		// startBPaaSService reads the package name from this context.
		mAppContext = context.getApplicationContext();

		// A caller-supplied bundle is changed in place, and the three entries below overwrite any
		// values the caller had under those keys.
		if (extInfo == null) {
			extInfo = new Bundle();
		}

		extInfo.putString(KEY_EXT_APP_ID, appId);
		extInfo.putString(KEY_EXT_APP_PACKAGE_NAME, context.getPackageName());
		extInfo.putString(KEY_EXT_APP_VERSION, appVersion);


		// Only the first init creates the implementation; later calls reuse it with their new app
		// info, and the context from the first call is kept.
		if (mBPaaSApiImpl == null) {
			mBPaaSApiImpl = new BPaaSApiImpl(context);
		}

		long timeout;
		// The new key takes precedence over the deprecated one. For example,
		// __bpaas_ipc_timeout__=30000 gives 30000, timeout=5000 alone gives 5000, and neither
		// gives 120000; a value that is not a long falls back to the default through
		// Bundle.getLong.
		if (extInfo.containsKey(KEY_BPAAS_IPC_TIME_OUT)) {
			timeout = extInfo.getLong(KEY_BPAAS_IPC_TIME_OUT, INIT_TIMEOUT_DEFAULT);
			Log.i(TAG, "custom timeout " + timeout);
		} else {
			timeout = extInfo.getLong(KEY_EXT_TIME_OUT, INIT_TIMEOUT_DEFAULT);
		}

		AppInfo appInfo = new AppInfo(appId, context.getPackageName(), appVersion);
		mBPaaSApiImpl.init(appId, appInfo, extInfo, timeout, callback);
	}

	/**
	 * 设置自定义日志处理
	 *
	 * @param logger
	 */
	public static void setLogger(Logger logger) {
		BPaaSApiImpl.setLogger(logger);
	}


	/**
	 * 启动服务
	 *
	 * @param appId 大的业务ID
	 * @param serviceCode 具体的业务ID
	 * @param params 具体的业务参数
	 * @param callback 回调
	 */
	public void startBPaaSService(String appId, String serviceCode, Bundle params, BPaaSCallback callback) {
		// With no init, the callback, if given, gets 1001 and E69009 instead of an exception.
		if (mBPaaSApiImpl == null) {
			Log.e(TAG, "should init first!!");
			if (callback != null) {
				callback.onResponse(new BPaaSResponse(1001,
						"E69009", null, null));
			}

			return;
		}

		// This Bundle goes through unchanged; unlike the Map form, no packageName is added.
		mBPaaSApiImpl.startService(appId, serviceCode,params, callback);
	}

	/**
	 * 启动服务
	 *
	 * @param appId 同上
	 * @param serviceCode 同上
	 * @param params 同上
	 * @param bpaasCallback 同上
	 */
	public void startBPaaSService(String appId, String serviceCode, Map<String, Object> params, BPaaSCallback bpaasCallback) {
		Log.i(TAG,"[startService] appId=" + appId + ",serviceCode=" + serviceCode + ",params=" + params + ",callback=" + bpaasCallback);

		if (mBPaaSApiImpl == null) {
			Log.e(TAG, "should init first!!");
			if (bpaasCallback != null) {
				bpaasCallback.onResponse(new BPaaSResponse(1001,
						"E69009", null, null));
			}

			return;
		}

		// The "type" value must be a String, or the cast throws. A null map gives "" and takes the
		// plain Bundle route.
		String component = params != null ? (String)params.get(KEY_EXT_TYPE) : "";
		if (params != null) {
			// Changes the caller's map and overwrites any packageName entry before either route
			// uses it.
			params.put("packageName",mAppContext.getPackageName());
		}
		// For example, {"type":"booth"} takes the component route, while a map with no type entry
		// is converted to a Bundle.
		if (TextUtils.isEmpty(component)) {
			mBPaaSApiImpl.startService(appId, serviceCode, BPaaSUtils.map2Bundle(params), bpaasCallback);
		} else {
			BpaasComponent componentBase = ComponentFactory.getInstance().getComponent(mBPaaSApiImpl, params);
			componentBase.startService(appId,serviceCode,params,bpaasCallback);
		}
	}

	/**
	 * 关闭服务
	 * @param appId 同上
	 * @param serviceCode 同上
	 * @param params 同上
	 */
	public void stopBPaaSService(String appId, String serviceCode, Map<String, Object> params) {
		Log.i(TAG, "[stopService] appId=" + appId + ",serviceCode=" + serviceCode + ",params=" + params);

		String component = params != null ? (String)params.get(KEY_EXT_TYPE) : "";
		// Without a type entry nothing is stopped, and no init check is made here.
		if (!TextUtils.isEmpty(component)) {
			BpaasComponent componentBase = ComponentFactory.getInstance().getComponent(mBPaaSApiImpl, params);
			if (componentBase != null) {
				componentBase.stopService(appId,serviceCode,params);
			}

		}
	}

	/**
	 * 调用接口
	 *
	 * @param method 调用的方法
	 * @param params 调用的参数
	 * @param bpaasCallback 回调
	 */
	protected void invoke(String method, String user, Map<String, Object> params, BPaaSCallback bpaasCallback) {
		if (mBPaaSApiImpl == null) {
			Log.e(TAG, "should init first!!");
			if (bpaasCallback != null) {
				bpaasCallback.onResponse(new BPaaSResponse(1001,
						"E69009", null, null));
			}

			return;
		}

		// Unlike startBPaaSService, the map is passed unchanged, with no packageName added and no
		// component routing.
		mBPaaSApiImpl.invoke(method, user, params, bpaasCallback);
	}

	/**
	 * 添加连接或者绑定状态监听
	 *
	 * @param ipcListener
	 */
	protected void addIpcListener(IpcListener ipcListener) {
		Log.i(TAG,"addIpcListener listener="+ ipcListener + ",mBPaaSApiImpl=" + mBPaaSApiImpl);

		// Before init the listener is dropped rather than queued, so callers must add it again
		// after init.
		if (mBPaaSApiImpl != null) {
			mBPaaSApiImpl.addIpcListener(ipcListener);
		}
	}

	/**
	 * 移除连接或者绑定状态监听
	 *
	 * @param ipcListener
	 */
	protected void removeIpcListener(IpcListener ipcListener) {
		Log.i(TAG, "removeIpcListener listener=" + ipcListener);

		if (mBPaaSApiImpl != null) {
			mBPaaSApiImpl.removeIpcListener(ipcListener);
		}
	}
}
