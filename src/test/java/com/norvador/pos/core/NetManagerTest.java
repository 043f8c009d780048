/*
 * Makes real Retrofit calls built by NetManager against a LocalServer and checks what reached the
 * wire. setUp points Constant.BASE_URL at the server, saves and replaces the system book and the
 * active machine, and sets the group id. It then calls release so the next create builds on the
 * new address. tearDown releases again, restores the saved values and stops the server. Tests take
 * requests from the server's queue with a five-second poll and check the headers, the signature
 * and nonce, the request bodies, envelope routing, and rebuilding after release.
 */
package com.norvador.pos.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.accreditUserCenter.AccreditUserCenterApi;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.Md5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * A call through NetManager reaches Constant.BASE_URL with the fixed headers, the signed x-*
 * headers and the machine's Pos-token; its envelope then goes through BaseObserver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetManagerTest {

    /**
     * Paths are relative, and BASE_URL ends in a slash, so each path is appended to it.
     */
    interface TestApi {
        @GET("norvador.amazon.pos.broadcast.test")
        Observable<BaseResponse<String>> poll();

        @POST("norvador.amazon.system.login")
        Observable<BaseResponse<String>> login(@Body RequestBody body);
    }

    /**
     * Values to look for on the wire: the book in headers, the token as Pos-token, and the group
     * id only inside the signature.
     */
    private static final String BOOK = "4344";
    private static final String GROUP_ID = "group-secret-7";
    private static final String TOKEN = "token-abc-123";

    private LocalServer server;
    private String oldBook;
    private PosMachine oldMachine;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer("{\"code\":\"0\",\"msg\":\"\",\"result\":\"pong\"}");
        Constant.BASE_URL = server.baseUrl();
        RetailPosManager.sContext = RuntimeEnvironment.getApplication();
        oldBook = LibConfig.SYSTEM_BOOK;
        oldMachine = LibConfig.activePosMachine;
        LibConfig.SYSTEM_BOOK = BOOK;
        UserDao.setGroupId(GROUP_ID);
        PosMachine machine = new PosMachine();
        machine.setPos_machine_token(TOKEN);
        machine.setToken(TOKEN);
        machine.setPos_machine_token_create_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        LibConfig.activePosMachine = machine;
        // release drops the client that NetManager keeps, so the next create is built on the
        // BASE_URL set above.
        NetManager.getInstance().release();
    }

    @After
    public void tearDown() {
        NetManager.getInstance().release();
        LibConfig.SYSTEM_BOOK = oldBook;
        LibConfig.activePosMachine = oldMachine;
        server.close();
    }

    @Test
    public void callCarriesSignedHeadersAndPosToken() throws Exception {
        // blockingFirst waits for the response, so the request is already in the queue when it is
        // polled.
        BaseResponse<String> response = NetManager.getInstance().create(TestApi.class).poll().blockingFirst();
        assertEquals("pong", response.getResult());

        LocalServer.Received got = server.received.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("GET", got.method);
        assertEquals("/norvador.amazon.pos.broadcast.test", got.path);

        assertEquals(BOOK, got.headers.getFirst("BooK-Code"));
        assertEquals("true", got.headers.getFirst("card_url"));
        assertEquals(BOOK, got.headers.getFirst("x-book-code"));
        assertEquals(TOKEN, got.headers.getFirst("Pos-token"));

        String timestamp = got.headers.getFirst("x-timestamp");
        String nonce = got.headers.getFirst("x-nonce");
        assertNotNull(timestamp);
        assertNotNull(nonce);
        // The timestamp is in milliseconds and must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) < 60000);
        // MD5 of book, timestamp, nonce and group id joined in that order, then upper-cased. For
        // example, the input is 4344, then the timestamp, then the nonce, then group-secret-7.
        String expected = Md5.newMd5(BOOK + timestamp + nonce + GROUP_ID).toUpperCase();
        assertEquals(expected, got.headers.getFirst("x-signature"));
    }

    @Test
    public void eachCallGetsItsOwnNonce() throws Exception {
        TestApi api = NetManager.getInstance().create(TestApi.class);
        api.poll().blockingFirst();
        api.poll().blockingFirst();
        // The queue keeps arrival order, so first and second belong to the two blocking calls in
        // turn.
        String first = server.received.poll(5, TimeUnit.SECONDS).headers.getFirst("x-nonce");
        String second = server.received.poll(5, TimeUnit.SECONDS).headers.getFirst("x-nonce");
        assertTrue(!first.equals(second));
    }

    @Test
    public void loginIsSignedButSentWithoutPosToken() throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"user_code\":\"u\"}");
        NetManager.getInstance().create(TestApi.class).login(body).blockingFirst();

        LocalServer.Received got = server.received.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        // The JSON body must arrive byte for byte. The login path is sent without Pos-token yet
        // still signed.
        assertEquals("{\"user_code\":\"u\"}", got.body);
        assertNull(got.headers.getFirst("Pos-token"));
        assertNotNull(got.headers.getFirst("x-signature"));
    }

    @Test
    public void theUserCenterPasswordGoesInTheBodyNotTheAddress() throws Exception {
        server.answer("{\"code\":\"0\",\"msg\":\"\",\"result\":{}}");
        NetManager.getInstance().create(AccreditUserCenterApi.class).getCenterUserJurisdiction(1, "1002", "888888").blockingFirst();

        LocalServer.Received got = server.received.poll(5, TimeUnit.SECONDS);
        assertEquals("POST", got.method);
        // Branch, user code and password must travel form-encoded in a POST body, in this field
        // order.
        assertEquals("branch_num=1&app_user_code=1002&app_user_password=888888", got.body);
    }

    @Test
    public void envelopeFromTheServerIsRoutedByBaseObserver() throws Exception {
        // A non-zero code still comes back with HTTP 200, so the call succeeds as transport and
        // only the envelope routes it.
        server.answer("{\"code\":\"12003\",\"msg\":\"支付处理中\",\"result\":null}");
        RecordingUi ui = new RecordingUi();
        final List<String> calls = new ArrayList<>();
        BaseResponse<String> response = NetManager.getInstance().create(TestApi.class).poll().blockingFirst();
        // just() delivers synchronously, so calls is filled before the asserts.
        Observable.just(response).subscribe(new BaseObserver<BaseResponse<String>>(ui) {
            @Override
            public void onSuccess(BaseResponse<String> r) {
                calls.add("success");
            }

            @Override
            protected void onDataFailure(BaseResponse<String> r) {
                calls.add("dataFailure:" + r.getMsg());
                super.onDataFailure(r);
            }
        });
        assertEquals(1, calls.size());
        assertEquals("dataFailure:支付处理中", calls.get(0));
        assertEquals("支付处理中", ui.dataExceptions.get(0));
    }

    @Test
    public void releaseRebuildsOnTheNewBaseUrl() throws Exception {
        NetManager.getInstance().create(TestApi.class).poll().blockingFirst();
        assertNotNull(server.received.poll(5, TimeUnit.SECONDS));
        // try-with-resources stops the second server. The first stays open until tearDown.
        try (LocalServer other = new LocalServer("{\"code\":\"0\",\"msg\":\"\",\"result\":\"other\"}")) {
            Constant.BASE_URL = other.baseUrl();
            // Changing BASE_URL and then calling release is what makes this call reach the second
            // server and get "other".
            NetManager.getInstance().release();
            BaseResponse<String> response = NetManager.getInstance().create(TestApi.class).poll().blockingFirst();
            assertEquals("other", response.getResult());
        }
    }
}
