/*
 * Runs as an accessibility service that sees hardware key events and passes each key-down to a
 * ScanGun built in onCreate, using its answer to decide whether the key is hidden from the app.
 * When ScanGun reports a finished scan, the text goes to BaseApplication's mScanHelp, 400 ms later
 * if the connected-keyboard option is on.
 */
package com.norvador.pos.widget;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.chice.scangun.ScanGun;
import com.norvador.pos.base.BaseApplication;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.LogToFileUtils;

//监听扫码
public class DetectionService extends AccessibilityService {

	/**
	 * Created in onCreate; onKeyEvent uses it without a null check, so key events are expected
	 * only after onCreate has run.
	 */
	private ScanGun mScanGun = null;

	@Override
	/**
	 * 监听键值事件的回调
	 */
	protected boolean onKeyEvent(KeyEvent event) {
		// Only key-down is examined; key-up and other actions fall through to the default result.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();
			// Codes up to KEYCODE_ENDCALL, such as back, home and call, return false and never
			// reach ScanGun.
			if (keyCode <= KeyEvent.KEYCODE_ENDCALL) {
				return false;
			}
			String connectKeyBoard = UserDao.getConnectKeyBoard();
			if (mScanGun.isMaybeScanning(keyCode, event)) {// 是否可能为扫码枪输入
				// With the connected-keyboard option on and the stored value equal to 是, scanner
				// keys still reach the app; otherwise only Enter passes and the other keys are
				// consumed.
				if (BaseApplication.getInstance().mScanHelp.isUseConnectKeyBoard() &&
						!TextUtils.isEmpty(connectKeyBoard) && connectKeyBoard.equals("是")) {
					return super.onKeyEvent(event);//不屏蔽键盘事件，并手动传给上层，不然不能触发键盘触发事件
				}else {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						return super.onKeyEvent(event);//不屏蔽键盘事件，并手动传给上层，不然不能触发键盘触发事件
					} else {
						return true;// 屏蔽键盘事件不传递给上层处理
					}
				}
			}
		}
		return super.onKeyEvent(event);
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
	}

	@Override
	public void onInterrupt() {
	}

	@Override
	public void onCreate() {
		LogToFileUtils.getInstance().write("DetectionService onCreate");
		mScanGun = new ScanGun(new ScanGun.ScanGunCallBack() {
			@Override
			public void onScanFinish(String scanResult) {
				if (BaseApplication.getInstance() != null
						&& BaseApplication.getInstance().mScanHelp != null) {
					String connectKeyBoard = UserDao.getConnectKeyBoard();
					if (BaseApplication.getInstance().mScanHelp.isUseConnectKeyBoard() &&
							!TextUtils.isEmpty(connectKeyBoard) && "是".equals(connectKeyBoard)) {
						// When keys also reach the app, the result is posted 400 ms later on the
						// looper of the thread calling onScanFinish; otherwise it is sent at once.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								BaseApplication.getInstance().mScanHelp.postScanResult(scanResult);
							}
						}, 400);
					}else {
						BaseApplication.getInstance().mScanHelp.postScanResult(scanResult);
					}
				}
			}
		});
		// A static call, so the 300 limit applies to ScanGun as a class, not only to this
		// instance.
		ScanGun.setMaxKeysInterval(300);
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}
}
