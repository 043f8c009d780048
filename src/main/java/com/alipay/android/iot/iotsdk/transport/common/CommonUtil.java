/*
 * Converts HTTP headers between org.apache.http Header lists, String maps and flat String arrays
 * laid out as name, value, name, value, and finds a header value by name. Null or empty input
 * gives null from the array converters, an empty map from the list-to-map converter and an empty
 * string from the lookup. Null names and values become empty strings in the arrays.
 */
package com.alipay.android.iot.iotsdk.transport.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 常用工具方法
 *
 */
public class CommonUtil {
    private static final String TAG = "CommonUtil";

    /**
     * 将 headers(字符串数组，每个key后紧接就是其对应的value) 装换到map中
     * @param headers
     * @param headerMap
     */
    public static final void convertHeadersStrings2Map(String[] headers, Map<String, String> headerMap) {
        // The caller owns headerMap and it is filled in place; nothing is cleared first, so
        // matching keys are overwritten and others kept.
        if (headers == null || headers.length < 1) {
            return;
        }

        for (int i = 0; i < headers.length; i += 2) {
            // An odd-length array leaves the last key without a value, so it maps to an empty
            // string: ["a","1","b"] gives {a=1, b=""}. A repeated key keeps its last value.
            String key = headers[i], value = (i + 1 < headers.length) ? headers[i + 1] : "";
            headerMap.put(key, value);
        }
    }

    /**
     * 将http header list中的header转换成map
     * @param headerList
     * @return
     */
    public static final Map<String, String> convertHttpHeaderListToMap( List<Header> headerList) {
        if(headerList == null || headerList.isEmpty()) {
            LogUtil.warn(TAG, "[convertHttpHeaderListToMap] requestHeaderList maybe empty. ");
            return new HashMap<String, String>();
        }

        // Repeated header names collapse to one key holding the last value seen, since put
        // overwrites.
        Map<String, String> headerMap = new HashMap<String, String>(headerList.size());
        for(Header header : headerList) {
            headerMap.put(header.getName(), header.getValue());
        }
        return headerMap;
    }

    /**
     * 将 http header list 中的 header(name and value 都可以为 null) 转成 string 数组保存。
     * header中的key,value都遍历出来放在string数组中，下标0开始顺序放置 key,value,key,value..
     * @param headerList
     * @return
     */
    public static final String[] convertHttpHeaderListToStrings(List<Header> headerList) {
        if(headerList == null || headerList.isEmpty()) {
            LogUtil.warn(TAG, "[convertHttpHeaderListToStrings] requestHeaderList maybe empty. ");
            return null;
        }

        int headerLen = 0;
        // Two slots per header; headerLen walks 0, 2, 4, so header i lands at 2i and 2i+1, and two
        // headers fill a length-4 array.
        String[] headerArr = new String[headerList.size() * 2];
        for(int i=0; i<headerList.size(); ++i) {
            Header header = headerList.get(i);
            String name = header.getName();
            String value = header.getValue();
            if (name == null) {
                headerArr[headerLen] = "";
            } else {
                headerArr[headerLen] = name;
            }
            if (value == null) {
                headerArr[headerLen + 1] = "";
            } else {
                headerArr[headerLen + 1] = value;
            }
            headerLen += 2;
        }
        return headerArr;
    }

    /**
     * 将map中的header(name and value 都可以为 null) 转成 string 数组保存。
     * header中的key,value都遍历出来放在string数组中，下标0开始顺序放置 key,value,key,value..
     * @param headerMap
     * @return
     */
    public static final String[] convertHeadersMapToStrings(Map<String, String> headerMap) {
        if(headerMap == null || headerMap.isEmpty()) {
            return null;
        }

        // Pairs come out in the map's own iteration order, which for a HashMap need not match
        // insertion order.
        String headers[] = new String[headerMap.size() * 2];
        int i = 0;
        for(Map.Entry<String, String> entry : headerMap.entrySet()) {//遍历map待key，防止key映射到none时被抛出。

            if(entry.getKey() == null) {
                headers[i] = "";
            } else {
                headers[i] = entry.getKey();
            }
            if(entry.getValue() == null) {
                headers[i + 1] = "";
            } else {
                headers[i + 1] = entry.getValue();
            }

            i += 2;
        }

        return headers;
    }

    /**
     * 从http header list中搜索指定name的header，返回第一个找到的header的value
     * @param headerList : 可以为null或者空,直接返回空字符串
     * @param headerName : 如果为空，直接返回空字符串,否则忽略大小写搜索
     * @return
     */
    public static final String findHttpHeaderValue(List<Header> headerList, String headerName) {
        if(headerList == null || headerList.isEmpty()) {
            return "";
        }

        if(headerName == null) {
            return "";
        }
        // The first case-insensitive match wins, so "content-type" finds "Content-Type"; a header
        // with a null name never matches. The returned value is whatever that header holds.
        for(Header header : headerList) {
            if(headerName.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }

        return "";
    }
}
