/*
 * Writes every string in a list to every given address over plain TCP, one short-lived connection
 * per string.
 */
package com.norvador.pos.machine.lower_hair_barcode;

import com.norvador.poslib.utils.LogToFileUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

public class SocketTools {
    /**
     * 发送字符串list
     *
     * @param pluInfoList 要发送的字符串
     * @param ips         ips
     * @param port        port
     */
    public static void sendStringToIps(List<String> pluInfoList, String[] ips, int port) {
        LogToFileUtils.getInstance().write("pluInfoList.size():" + pluInfoList.size() + "   ips:" + ips + "  port:" + port);
        // Opens a new socket for each string at each address. An IOException stops the rest of
        // that address's list, and the loop goes on to the next address.
        for (String ip : ips) {
            try {
                for (String pluInfo : pluInfoList) {
                    Socket socket = new Socket(ip, port);
                    try {
                        OutputStream outStream = socket.getOutputStream();
                        outStream.write(pluInfo.getBytes());
                        outStream.flush();
                        outStream.close();
                    } finally {
                        socket.close();
                    }
                }
                LogToFileUtils.getInstance().write("pluInfoList传输完成");
            } catch (IOException e) {
                LogToFileUtils.getInstance().write("pluInfoList传输异常:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
