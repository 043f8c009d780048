/*
 * Reads text files from external storage line by line and parses their contents with Gson into
 * lists of SystemSettingLeft or ReadPrint. getReadPrintList and getReadPrintListContent each read
 * the file first and then pass the text to the matching static parser. Any parse failure becomes a
 * null list.
 */
package com.norvador.pos.utils;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.SystemSettingLeft;
import com.norvador.poslib.utils.EvtLog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ReadTextUtil {

    /**
     * Created on the first getInstance call, without locking.
     */
    private static ReadTextUtil instance;

    public static ReadTextUtil getInstance() {
        if (instance == null) {
            instance = new ReadTextUtil();
        }
        return instance;
    }

    /**
     * 从sd卡的文件中读取字符串
     * @param filePath 文件路径
     */
    public String getFileToString(String filePath) {
        // Stays empty when external storage is not mounted or the file cannot be opened; after a
        // read error partway through, it holds the lines read so far.
        String str = "";
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有内存卡
                FileInputStream fis = new FileInputStream(filePath);// 打开SD 文件
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String aux = "";
                while ((aux = br.readLine()) != null) {
                    // Each line gets a trailing newline back, so a two-line file returns both
                    // lines, each ending in a newline.
                    str += aux + "\n";
                }
                //Close the input stream
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reads the same way as getFileToString, and also logs the whole text before returning it.
     */
    public String getFileToStringUTF(String filePath) {
        String str = "";
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有内存卡
                FileInputStream fis = new FileInputStream(filePath);// 打开SD 文件

                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String aux = "";
                while ((aux = br.readLine()) != null) {
                    str += aux + "\n";
                }

                br.readLine();
                //Close the input stream
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        EvtLog.d("http:=根目录sd:="+str);
        return str;
    }

    /**
     * 读出打印机配置信息
     */
    public List<SystemSettingLeft> getReadPrintList(String filePath) {
        // An empty string from an unmounted card or a missing file goes straight to Gson; any
        // exception there is swallowed and null is returned.
        String fileString = getFileToString(filePath);
        List<SystemSettingLeft> list = null;
        try {
            list = jsonToList(fileString);
        } catch (Exception e) {

        }
        return list;
    }


    public static List<SystemSettingLeft> jsonToList(String json) {
        Gson gson = new Gson();
        List<SystemSettingLeft> readPrintList = gson.fromJson(
                json, new TypeToken<List<SystemSettingLeft>>() {
                }.getType()
        );
        // A null result from Gson is passed on unchanged, so callers must handle null as well as a
        // list.
        if (readPrintList == null) {
            return null;
        } else {
            return readPrintList;
        }
    }


    public List<ReadPrint> getReadPrintListContent(String filePath) {
        String fileString = getFileToStringUTF(filePath);
        List<ReadPrint> list = null;
        try {
            list = jsonToListContent(fileString);
        } catch (Exception e) {

        }
        return list;
    }



    public static List<ReadPrint> jsonToListContent(String json) {
        Gson gson = new Gson();
        List<ReadPrint> readPrintList = gson.fromJson(
                json, new TypeToken<List<ReadPrint>>() {
                }.getType()
        );
        if (readPrintList == null) {
            return null;
        } else {
            return readPrintList;
        }
    }

}
