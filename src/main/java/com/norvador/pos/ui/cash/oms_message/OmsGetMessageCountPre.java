/*
 * Fetches a branch's unread OMS order count and clears counts by order type, using HTTP GET
 * requests sent asynchronously through OkHttp and reporting results to the attached view. Each
 * call builds its own client, logs the URL to file, and enqueues the request, so view callbacks
 * run on an OkHttp worker thread rather than the main thread. A failed or empty count fetch still
 * hands the view a default bean.
 */
package com.norvador.pos.ui.cash.oms_message;

import android.text.TextUtils;

import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.OMSMessageBean;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 获取未读消息数的 Presenter
 */

public class OmsGetMessageCountPre extends BasePresenter<OmsGetMessageCountView> {


    public OmsGetMessageCountPre(OmsGetMessageCountView uiInterface) {
        super(uiInterface);
    }

    public void getOmsUnReadMessageCount(String book,int branchNum) {


        // Parameters are appended as raw text, so book must already be URL-safe; for example book
        // "A1" and branchNum 3 give ...countOrder?systemBookCode=A1&branchNum=3.
        String url = Constant.OMS_MESSAGE_COUNT_URL+"countOrder?systemBookCode="+book+"&branchNum="+branchNum;
        LogToFileUtils.getInstance().write("获取oms订单数 start:"+url);

        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogToFileUtils.getInstance().write("获取oms订单数 fail:"+e.getMessage());
                // On network failure the view receives a default-constructed bean instead of
                // nothing, so it can handle failure the same way as an empty reply.
                getUiInterface().OnGetOmsMessageCountOK(new OMSMessageBean());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    LogToFileUtils.getInstance().write("获取oms订单数:"+json);
                    // An empty body is treated like a failure and yields a default bean.
                    if(!TextUtils.isEmpty(json)) {
                        OMSMessageBean msgCountBean = GsonUtils.getInstance().fromJson(json, OMSMessageBean.class);
                        getUiInterface().OnGetOmsMessageCountOK(msgCountBean);
                    }else {
                        getUiInterface().OnGetOmsMessageCountOK(new OMSMessageBean());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * type is final so the anonymous callback can hand it back to clearOmsMessageCountOk.
     */
    public void clearOmsUnReadMessageCount(String book,int branchNum,final int type) {

        String url = Constant.OMS_MESSAGE_COUNT_URL+"clearOrder?systemBookCode="+book+"&branchNum="+branchNum+"&orderType="+type;
        LogToFileUtils.getInstance().write("清除oms订单数 start:"+url);

        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogToFileUtils.getInstance().write("清除oms订单数 fail:"+e.getMessage());
                // Failure is only logged; the view is not notified.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any HTTP response, whatever its status code, is reported as success; the body is
                // never read.
                LogToFileUtils.getInstance().write("清除oms订单数 success");
                getUiInterface().clearOmsMessageCountOk(type);

            }
        });

    }
}
