/*
 * Collects the characters a hardware scanner types and hands each finished code to a listener.
 * Screens register with setOnScanListener and pass their key events to dispatchKeyEvent.
 * Characters from physical devices go into one shared buffer, a pause longer than MAX_KEY_INTERVAL
 * restarts it, and Enter delivers it to the most recently registered listener.
 */
package com.norvador.pos.utils;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.norvador.pos.base.BaseApplication;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.LogToFileUtils;

import java.util.LinkedList;

/**
 * 扫码枪（USB键盘方式）输入管理：不使用扫码服务时，界面把按键事件交给这里，
 * 来自实体输入设备的字符被拼接起来，收到回车时把整串结果交给最后注册的监听者。
 * 软键盘（虚拟键盘）的按键不处理；设置了连接键盘时，字符仍交给界面（与扫码服务DetectionService相同）。
 */
public class ScannerGunManager {

    /**
     * 两次按键间隔超过该时间时，之前未以回车结束的字符作废
     */
    private static final long MAX_KEY_INTERVAL = 500;

    private static volatile ScannerGunManager instance;

    private final LinkedList<OnScanListener> listeners = new LinkedList<>();
    private final StringBuilder buffer = new StringBuilder();
    private long lastKeyTime;

    private ScannerGunManager() {
    }

    public static ScannerGunManager getInstance() {
        if (instance == null) {
            synchronized (ScannerGunManager.class) {
                if (instance == null) {
                    instance = new ScannerGunManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册监听，最后注册的监听者接收扫码结果
     */
    public void setOnScanListener(OnScanListener listener) {
        // Registering again moves the listener to the end; clearing the buffer keeps characters
        // typed for an earlier screen from reaching this one.
        if (listener == null) return;
        listeners.remove(listener);
        listeners.addLast(listener);
        buffer.setLength(0);
    }

    public void releaseOnScanListener(OnScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * 处理按键事件
     *
     * @return true 事件已被扫码处理，不再往下分发
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event == null || listeners.isEmpty()) {
            return false;
        }
        if (event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Enter with nothing buffered is left to the screen so that a plain Enter still
                // works; Enter key-up is never consumed.
                if (buffer.length() == 0) {
                    return false;
                }
                String result = buffer.toString();
                buffer.setLength(0);
                LogToFileUtils.getInstance().write("ScannerGunManager 扫码结果:" + result);
                listeners.getLast().onResult(result);
                return true;
            }
            return false;
        }
        int unicodeChar = event.getUnicodeChar();
        // Keys with no printable character, such as Shift, are neither buffered nor consumed.
        if (unicodeChar == 0) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            // With a limit of 500 ms, keys at 1000 ms and 1600 ms are 600 ms apart, so the buffer
            // restarts with the second key.
            if (buffer.length() > 0 && now - lastKeyTime > MAX_KEY_INTERVAL) {
                buffer.setLength(0);
            }
            lastKeyTime = now;
            buffer.append((char) unicodeChar);
        }
        // Both down and up events of a printable key are consumed unless the connected-keyboard
        // option is on; then the screen also receives the characters, which are still buffered.
        return !isUseConnectKeyBoard();
    }

    private boolean isUseConnectKeyBoard() {
        BaseApplication application = BaseApplication.getInstance();
        // Both the helper flag and the saved "是" setting must hold; with no application instance
        // the result is false.
        return application != null && application.mScanHelp.isUseConnectKeyBoard()
                && "是".equals(UserDao.getConnectKeyBoard());
    }

    public interface OnScanListener {
        void onResult(String result);
    }
}
