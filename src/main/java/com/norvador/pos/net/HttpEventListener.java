/*
 * The shared FACTORY gives each call a new listener with a sequential id and the request URL;
 * callStart stamps the start time, and callEnd or callFailed reads it back to log the elapsed
 * milliseconds.
 */
package com.norvador.pos.net;

import com.norvador.poslib.utils.EvtLog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * 记录每个请求的耗时：每个Call一个监听，结束或失败时打印从开始到结束的时间
 */
public class HttpEventListener extends EventListener {

    public static final Factory FACTORY = new Factory() {
        // One counter for every client built with FACTORY, so ids rise across all managers as 1,
        // 2, 3 and so on, without repeats.
        final AtomicLong nextCallId = new AtomicLong(1L);

        @Override
        public EventListener create(Call call) {
            return new HttpEventListener(nextCallId.getAndIncrement(), call.request().url().toString());
        }
    };

    private final long callId;
    private final String url;
    private long callStartNanos;

    public HttpEventListener(long callId, String url) {
        this.callId = callId;
        this.url = url;
    }

    @Override
    public void callStart(Call call) {
        callStartNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        EvtLog.e("http " + callId + " " + url + " 耗时:" + elapsedMillis() + "ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        EvtLog.e("http " + callId + " " + url + " 失败:" + ioe + " 耗时:" + elapsedMillis() + "ms");
    }

    private long elapsedMillis() {
        // Integer division truncates: 1,999,999 ns gives 1 ms.
        return (System.nanoTime() - callStartNanos) / 1000000L;
    }
}
