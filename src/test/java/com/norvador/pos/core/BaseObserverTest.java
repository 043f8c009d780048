/*
 * Feeds BaseObserver parsed BaseResponse envelopes and errors through Observable.just and
 * Observable.error. Without schedulers these deliver synchronously on the subscribing thread, so
 * each test asserts right after subscribe. Recorder logs which callback ran and still calls the
 * parent's handling. RecordingUi records what that handling reports: data messages, unknown and
 * network exceptions, and loading completions. The cases are code 0, other codes with and without
 * msg, a ConnectException, another exception, and isOk.
 */
package com.norvador.pos.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * BaseObserver hands a "0" envelope to onSuccess and any other code to onDataFailure, whose
 * default shows the server's msg.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseObserverTest {

    /**
     * An anonymous TypeToken keeps the generic argument, so result is read as a String;
     * BaseResponse<String>.class cannot be written in Java.
     */
    private static BaseResponse<String> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {
        }.getType());
    }

    /** Records which callback ran, and still runs BaseObserver's default failure handling. */
    private static class Recorder extends BaseObserver<BaseResponse<String>> {
        /**
         * Callbacks in the order they ran. Tests check its size to prove that exactly one callback
         * fired.
         */
        final List<String> calls = new ArrayList<>();
        BaseResponse<String> failure;
        String success;

        Recorder(RecordingUi ui) {
            super(ui);
        }

        @Override
        public void onSuccess(BaseResponse<String> response) {
            calls.add("success");
            success = response.getResult();
        }

        /**
         * Calls super after recording so the default failure handling still reaches the
         * RecordingUi, which the tests assert on.
         */
        @Override
        protected void onDataFailure(BaseResponse<String> response) {
            calls.add("dataFailure");
            failure = response;
            super.onDataFailure(response);
        }

        /**
         * Also passes to super, so network and unknown errors are still classified and reported.
         */
        @Override
        public void onError(Throwable e) {
            calls.add("error");
            super.onError(e);
        }
    }

    @Test
    public void codeZeroGoesToOnSuccess() {
        RecordingUi ui = new RecordingUi();
        Recorder observer = new Recorder(ui);

        Observable.just(parse("{\"code\":\"0\",\"msg\":\"\",\"result\":\"payload\"}")).subscribe(observer);

        assertEquals(1, observer.calls.size());
        assertEquals("success", observer.calls.get(0));
        assertEquals("payload", observer.success);
        assertTrue(ui.dataExceptions.isEmpty());
        // One loading completion is expected on success, just as on a transport error.
        assertEquals(1, ui.loadingCompletes);
    }

    @Test
    public void otherCodeGoesToOnDataFailureWithItsMsg() {
        RecordingUi ui = new RecordingUi();
        Recorder observer = new Recorder(ui);

        Observable.just(parse("{\"code\":\"20005\",\"msg\":\"查询无对应会员\",\"result\":null}")).subscribe(observer);

        assertEquals(1, observer.calls.size());
        assertEquals("dataFailure", observer.calls.get(0));
        assertEquals("20005", observer.failure.getCode());
        assertEquals("查询无对应会员", observer.failure.getMsg());
        assertNull(observer.success);
        // the default onDataFailure shows the msg
        assertEquals(1, ui.dataExceptions.size());
        assertEquals("查询无对应会员", ui.dataExceptions.get(0));
    }

    @Test
    public void failureWithoutMsgShowsUnknownException() {
        RecordingUi ui = new RecordingUi();
        Recorder observer = new Recorder(ui);

        // The envelope has a code but no msg. The expected outcome is an unknown-exception report
        // rather than an empty data message.
        Observable.just(parse("{\"code\":\"-1\"}")).subscribe(observer);

        assertEquals("dataFailure", observer.calls.get(0));
        assertTrue(ui.dataExceptions.isEmpty());
        assertEquals(1, ui.unknownExceptions);
    }

    @Test
    public void transportErrorGoesToOnErrorAsNetworkException() {
        RecordingUi ui = new RecordingUi();
        Recorder observer = new Recorder(ui);

        // error() skips onNext entirely. A ConnectException must be counted as a network
        // exception.
        Observable.<BaseResponse<String>>error(new ConnectException("refused")).subscribe(observer);

        assertEquals(1, observer.calls.size());
        assertEquals("error", observer.calls.get(0));
        assertEquals(1, ui.networkExceptions);
        assertEquals(1, ui.loadingCompletes);
    }

    @Test
    public void anyOtherErrorShowsUnknownException() {
        RecordingUi ui = new RecordingUi();
        Recorder observer = new Recorder(ui);

        // SSLHandshakeException is an IOException but not a ConnectException, and it is expected
        // to be counted as unknown, not as network.
        Observable.<BaseResponse<String>>error(new javax.net.ssl.SSLHandshakeException("handshake")).subscribe(observer);

        assertEquals("error", observer.calls.get(0));
        assertEquals(1, ui.unknownExceptions);
        assertEquals(1, ui.loadingCompletes);
    }

    @Test
    public void isOkMeansCodeZero() {
        // Only code "0" is OK. Code "1" and an envelope with no code both fail.
        assertTrue(parse("{\"code\":\"0\"}").isOk());
        assertTrue(!parse("{\"code\":\"1\"}").isOk());
        assertTrue(!parse("{}").isOk());
    }
}
