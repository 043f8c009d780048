/*
 * Delivers scanned text to a single active listener. Registering a listener first prunes the list,
 * and postScanResult strips separators and passes the result only to the most recently added
 * listener. The keyboard flag is only stored and read here.
 */
package com.norvador.pos.utils;

import com.norvador.poslib.utils.LogToFileUtils;

import java.util.LinkedList;

/**
 * Description: 分发扫码结果
 */
public class ScanHelp {
    private boolean isUseConnectKeyBoard =true;
    private LinkedList<ScanResultListener> listenerLinkedLists = new LinkedList<>();

    public void registerScanListener(ScanResultListener resultListener) {
        if (resultListener == null) return;
        // Pruning runs before the add, so the new listener ends up last and receives the next
        // scan.
        clearAllListener();
        if (listenerLinkedLists != null && !listenerLinkedLists.contains(resultListener)) {
            listenerLinkedLists.addLast(resultListener);
        }
    }

    public void unRegisterScanListener(ScanResultListener scanResultListener) {
        if (listenerLinkedLists != null && listenerLinkedLists.contains(scanResultListener)) {
            listenerLinkedLists.remove(scanResultListener);
        }
    }

    public void clearAllListener(){
        if (listenerLinkedLists != null) {
            for (ScanResultListener linkedListener : listenerLinkedLists) {
                // Listeners whose class simple name is CashFragment are kept; all others are
                // targeted for removal.
                if (!"CashFragment".equals(linkedListener.getClass().getSimpleName())) {
                    listenerLinkedLists.remove(linkedListener);
                }
            }
        }
    }

    public void postScanResult(String totalString) {
        if (listenerLinkedLists != null && listenerLinkedLists.size() > 0) {
            // Only the last listener receives results; earlier ones stay registered but are not
            // called.
            ScanResultListener listener = listenerLinkedLists.getLast();
            if (listener != null) {
                // Removes every semicolon, question mark and equals sign; for example, ;12345=678?
                // becomes 12345678.
                String trim = totalString.replace(";", "");
                String filter = trim.replace("?", "");
                String string = filter.replace("=", "");
                LogToFileUtils.getInstance().write("ScanHelp postScanResult 扫描录入的原始数据:" + totalString + " 过滤后的数据:" + string);
                listener.doScanResult(string);
            }
        }
    }

    public void setUseConnectKeyBoard(boolean isUseConnectKeyBoard){
        this.isUseConnectKeyBoard=isUseConnectKeyBoard;
    }
    public boolean isUseConnectKeyBoard() {
        return isUseConnectKeyBoard;
    }
}
