/*
 * Gives the label printer callback a base that writes a log line through LogToFileUtils on
 * connecting, command check, failure and disconnect. Any interface methods not overridden here
 * stay abstract for subclasses to supply.
 */
package com.norvador.pos.model;

import com.gprinter.utils.CallbackListener;
import com.norvador.poslib.utils.LogToFileUtils;

public abstract class MyCallbackListener implements CallbackListener {
    @Override
    public void onConnecting() {
        LogToFileUtils.getInstance().write("价签打印机连接中");
    }

    @Override
    public void onCheckCommand() {
        LogToFileUtils.getInstance().write("查询价签打印机指令");
    }

    /**
     * Received bytes are ignored unless a subclass overrides this.
     */
    @Override
    public void onReceive(byte[] bytes) {
    }

    @Override
    public void onFailure() {
        LogToFileUtils.getInstance().write("价签打印机连接失败");
    }

    @Override
    public void onDisconnect() {
        LogToFileUtils.getInstance().write("价签打印机断开连接");
    }
}
