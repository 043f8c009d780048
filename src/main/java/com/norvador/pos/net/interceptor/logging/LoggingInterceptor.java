/*
 * Rebuilds each outgoing OkHttp request, as long as the Builder holds at least one header, with
 * the Builder's headers, the caller's headers and a set of signed x- headers. Before that it may
 * renew the POS machine token, and afterwards it can log the request and response through Printer.
 * intercept does the steps in this order: merge headers, check and renew the token under a
 * class-wide lock, attach Pos-token, sign, pass a fixed list of lookup URLs straight through, then
 * time and log the call. Token state lives in the shared LibConfig.activePosMachine, which renewal
 * updates and saves through PosMachineImpl. Builder gathers headers, tags, level and logger, and
 * build() hands the Builder itself to the interceptor, which reads it again on every call.
 */
package com.norvador.pos.net.interceptor.logging;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.Md5;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Instances come only from Builder.build(). The builder is kept by reference, so its headers and
 * level are read on each intercept call instead of being copied once.
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Copied from Builder.loggable when the interceptor is built, so changing the builder's flag
     * later has no effect here. When it is false, requests pass through with no Printer output.
     */
    private boolean isDebug;
    private Builder  builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
        this.isDebug = builder.isDebug;
    }

    /**
     * {@inheritDoc}
     *
     * @param chain
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The whole rewrite block runs only when the Builder holds at least one header. With none,
        // the request keeps its original headers, gets no signature or Pos-token, and goes
        // straight to the URL checks below.
        Request request = chain.request();
        if (builder.getHeaders().size() > 0) {
            Headers headers = request.headers();
            Set<String> names = headers.names();
            Iterator<String> iterator = names.iterator();

            Request.Builder requestBuilder = request.newBuilder();
            // headers(...) replaces the copied headers with the Builder's set, and the loop then
            // adds each original name back. Because names is a set and headers.get returns the
            // last value, each caller header comes back once with its last value, after the
            // Builder's headers.
            requestBuilder.headers(builder.getHeaders());


            while (iterator.hasNext()) {
                String name = iterator.next();
                requestBuilder.addHeader(name, headers.get(name));
            }

            // One timestamp and one nonce serve both the outgoing request and any token call made
            // below, so they all carry the same x-signature.
            String x_timestamp = String.valueOf(System.currentTimeMillis());
            String x_nonce = UUIDUtils.getUUID32();

            // Load failures are only printed. If the machine stays null, both token renewal and
            // the Pos-token header are skipped.
            if (LibConfig.activePosMachine == null) {
                try {
                    PosMachineImpl.getInstance().getPosMachine();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Renewal is considered only when a token and its creation time are both present and
            // isTokenExpired reports the time as older than 46 hours.
            if (LibConfig.activePosMachine != null
                    && !TextUtils.isEmpty(LibConfig.activePosMachine.getPos_machine_token())
                    && !TextUtils.isEmpty(LibConfig.activePosMachine.getPos_machine_token_create_time())
                    && isTokenExpired(LibConfig.activePosMachine.getPos_machine_token_create_time())) {
                // The class-level lock makes renewals wait on one another across all instances.
                // Reloading and checking again inside the lock lets a thread that waited see a
                // token another thread already renewed, and then skip a second renewal.
                synchronized (LoggingInterceptor.class) {
                    // 重新加载收银机信息后再次判断是否过期
                    PosMachineImpl.getInstance().getPosMachine();
                    boolean isLogin = isTokenExpired(LibConfig.activePosMachine.getPos_machine_token_create_time());
                    // Only a request whose URL contains the broadcast endpoint starts a renewal.
                    // Any other request with an expired token goes out with the stored token.
                    if (isLogin && request.url().toString().contains("norvador.amazon.pos.broadcast?")) {
                        // A bare OkHttpClient has none of this interceptor, so the token call is
                        // sent as built here and cannot start another renewal.
                        OkHttpClient client = new OkHttpClient();
                        // The refresh branch below sets a request id and only a successful token
                        // response clears it. A non-empty id therefore leads to fetchtoken, which
                        // asks for the token tied to that id instead of refreshing again.
                        if (!TextUtils.isEmpty(LibConfig.activePosMachine.getToken_request_id())) {
                            LogToFileUtils.getInstance().write("token已过期 且token_request_id不为空  使用token_request_id获取token");
                            // 如果有request_id缓存就调用获取token接口
                            Request.Builder bundle = new Request.Builder()
                                    .url(Constant.BASE_URL + "norvador.amazon.pos.posmachine.fetchtoken")
                                    .headers(builder.getHeaders());
                            // Same header merge as the outer request: the Builder's headers first,
                            // then each caller header name with its last value.
                            Iterator<String> iterator_get = names.iterator();
                            bundle.headers(builder.getHeaders());
                            while (iterator_get.hasNext()) {
                                String name = iterator_get.next();
                                bundle.addHeader(name, headers.get(name));
                            }
                            bundle.addHeader("x-timestamp", x_timestamp)
                                    .addHeader("x-nonce", x_nonce)
                                    .addHeader("x-book-code", LibConfig.SYSTEM_BOOK)
                                    .addHeader("x-signature", getSign(x_timestamp, x_nonce, UserDao.getGroupId()).toUpperCase())
                                    .post(getRequestBody(null));

                            // execute sits outside the try, so a network failure here throws out
                            // of intercept and the original request is never sent.
                            Response response = client.newCall(bundle.build()).execute();
                            String response_body_str = response.body().string();
                            LogToFileUtils.getInstance().write("获取token  response=" + response_body_str);
                            try {
                            // On success the new token and creation time are copied in and the
                            // request id is cleared, so the next expiry takes the refresh path,
                            // and the machine is saved. Any other outcome leaves the machine
                            // unchanged. Parse errors or a null result land in the catch and are
                            // only logged.
                            BaseResponse<PosMachine> responseBody = JSONObject.parseObject(response_body_str, new TypeReference<BaseResponse<PosMachine>>() {});
                            if (response.isSuccessful() && responseBody.isOk() && !TextUtils.isEmpty(responseBody.getResult().getPos_machine_token_create_time())
                                    && !TextUtils.isEmpty(responseBody.getResult().getPos_machine_token())) {
                                LibConfig.activePosMachine.setPos_machine_token_create_time(responseBody.getResult().getPos_machine_token_create_time());
                                LibConfig.activePosMachine.setToken(responseBody.getResult().getPos_machine_token());
                                LibConfig.activePosMachine.setToken_request_id("");
                                PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                            }
                            } catch (Exception e) {
                                LogToFileUtils.getInstance().write("获取token失败  解析json异常=" + e.getMessage());
                            }

                        } else {
                            // 如果没有request_id就生成
                            LibConfig.activePosMachine.setToken_request_id(UUIDUtils.getUUID32());
                            Request.Builder bundle = new Request.Builder()
                                    .url(Constant.BASE_URL + "norvador.amazon.pos.posmachine.refreshtoken")
                                    .headers(builder.getHeaders());
                            Iterator<String> iterator_get = names.iterator();
                            bundle.headers(builder.getHeaders());
                            while (iterator_get.hasNext()) {
                                String name = iterator_get.next();
                                bundle.addHeader(name, headers.get(name));
                            }
                            bundle.addHeader("x-timestamp", x_timestamp)
                                    .addHeader("x-nonce", x_nonce)
                                    .addHeader("x-book-code", LibConfig.SYSTEM_BOOK)
                                    .addHeader("x-signature", getSign(x_timestamp, x_nonce, UserDao.getGroupId()).toUpperCase())
                                    .post(getRequestBody(LibConfig.activePosMachine.getToken()));

                            // Also outside the try, so an IOException from the refresh call leaves
                            // intercept before the original request is sent.
                            Response response = client.newCall(bundle.build()).execute();
                            String response_body_str = response.body().string();
                            LogToFileUtils.getInstance().write("自动刷新token  response=" + response_body_str);
                            try{
                                BaseResponse<PosMachine> responseBody = JSONObject.parseObject(response_body_str, new TypeReference<BaseResponse<PosMachine>>() {
                                });
                                if (response.isSuccessful() && responseBody.isOk() && !TextUtils.isEmpty(responseBody.getResult().getPos_machine_token_create_time())
                                        && !TextUtils.isEmpty(responseBody.getResult().getPos_machine_token())) {
                                    LibConfig.activePosMachine.setPos_machine_token_create_time(responseBody.getResult().getPos_machine_token_create_time());
                                    LibConfig.activePosMachine.setToken(responseBody.getResult().getPos_machine_token());
                                    LibConfig.activePosMachine.setToken_request_id("");
                                    PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                                    LogToFileUtils.getInstance().write("自动刷新token成功  response=" + response_body_str);
                                } else {
                                    // Only an HTTP-successful response whose payload is not ok
                                    // falls back to fetchtoken. A non-2xx response, or an ok
                                    // payload that lacks token fields, is left without any further
                                    // call.
                                    if (response.isSuccessful() && !responseBody.isOk()) {
                                        // 刷新失败时若有request_id则用其获取token
                                        if (!TextUtils.isEmpty(LibConfig.activePosMachine.getToken_request_id())) {
                                            LogToFileUtils.getInstance().write("自动刷新token失败  使用token_request_id获取token");
                                            Request.Builder b = new Request.Builder()
                                                    .url(Constant.BASE_URL + "norvador.amazon.pos.posmachine.fetchtoken")
                                                    .headers(builder.getHeaders());
                                            Iterator<String> iterator_get_g = names.iterator();
                                            b.headers(builder.getHeaders());
                                            while (iterator_get_g.hasNext()) {
                                                String name = iterator_get_g.next();
                                                b.addHeader(name, headers.get(name));
                                            }
                                            b.addHeader("x-timestamp", x_timestamp)
                                                    .addHeader("x-nonce", x_nonce)
                                                    .addHeader("x-book-code", LibConfig.SYSTEM_BOOK)
                                                    .addHeader("x-signature", getSign(x_timestamp, x_nonce, UserDao.getGroupId()).toUpperCase())
                                                    .post(getRequestBody(null));

                                            // This call sits inside the outer try, so a network or
                                            // parse failure here is caught and written to the log
                                            // file as a refresh failure.
                                            Response _response = client.newCall(b.build()).execute();
                                            String _response_body_str = _response.body().string();
                                            LogToFileUtils.getInstance().write("获取token  response=" + _response_body_str);
                                            BaseResponse<PosMachine> _responseBody = JSONObject.parseObject(_response_body_str, new TypeReference<BaseResponse<PosMachine>>() {
                                            });
                                            if (_response.isSuccessful() && _responseBody.isOk() && !TextUtils.isEmpty(_responseBody.getResult().getPos_machine_token_create_time())
                                                    && !TextUtils.isEmpty(_responseBody.getResult().getPos_machine_token())) {
                                                LibConfig.activePosMachine.setPos_machine_token_create_time(_responseBody.getResult().getPos_machine_token_create_time());
                                                LibConfig.activePosMachine.setToken(_responseBody.getResult().getPos_machine_token());
                                                LibConfig.activePosMachine.setToken_request_id("");
                                                PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                                            }
                                        } else {
                                            LogToFileUtils.getInstance().write("自动刷新token失败  response=" + response_body_str);
                                        }
                                    }
                                }
                            }catch (Exception e){
                                LogToFileUtils.getInstance().write("自动刷新token失败  解析json异常=" + e.getMessage());
                            }
                        }
                    }
                }
            }

            // Pos-token goes on every signed request except the registration, login, refresh,
            // fetch and license-count endpoints. Matching is by substring of the full URL, so any
            // URL containing one of these names is excluded.
            if(!request.url().toString().contains("norvador.amazon.pos.posmachine.registerv3") &&
                    !request.url().toString().contains("norvador.amazon.system.login") &&
                    !request.url().toString().contains("norvador.amazon.pos.posmachine.refreshtoken") &&
                    !request.url().toString().contains("norvador.amazon.pos.branch.checkLicenseCount") &&
                    !request.url().toString().contains("norvador.amazon.pos.posmachine.fetchtoken") &&
                    LibConfig.activePosMachine != null &&
                    !TextUtils.isEmpty(LibConfig.activePosMachine.getPos_machine_token())) {
                requestBuilder.addHeader("Pos-token", LibConfig.activePosMachine.getToken());
            }

            // The signature is getSign over the book code, timestamp, nonce and UserDao group id,
            // uppercased, so the MD5 hex is sent in capital letters.
            requestBuilder.addHeader("x-timestamp", x_timestamp)
                    .addHeader("x-nonce", x_nonce)
                    .addHeader("x-book-code", LibConfig.SYSTEM_BOOK)
                    .addHeader("x-signature", getSign(x_timestamp, x_nonce, UserDao.getGroupId()).toUpperCase());
            // Only these three book codes get a trace id of book-branch-nonce. The same value is
            // written to the log file with the URL so a request can be matched to its log line.
            if("88888".equals(LibConfig.SYSTEM_BOOK) || "15025".equals(LibConfig.SYSTEM_BOOK) || "63363".equals(LibConfig.SYSTEM_BOOK)) {
                requestBuilder.addHeader("x-client-trace-id", LibConfig.SYSTEM_BOOK + "-" + LibConfig.BRANCH_NUM + "-" + x_nonce);
                LogToFileUtils.getInstance().write("x-client-trace-id " + request.url().toString() + ":" + LibConfig.SYSTEM_BOOK + "-" + LibConfig.BRANCH_NUM + "-" + x_nonce);
            }

            // From here on the rebuilt request replaces the caller's request for the rest of the
            // method.
            request = requestBuilder.build();
        }

        // These lookup endpoints log only their URL through EvtLog and skip Printer output and
        // timing, whatever the debug flag or level. Matching is by substring, so any URL
        // containing one of the names qualifies.
        if(request.url().toString().contains("norvador.amazon.bookresource.find") ||
                request.url().toString().contains("norvador.amazon.pos.item.find") ||
                request.url().toString().contains("norvador.amazon.store.itemlasttime.find") ||
                request.url().toString().contains("norvador.amazon.privilege.find") ||
                request.url().toString().contains("norvador.amazon.posmachine.find") ||
                request.url().toString().contains("norvador.amazon.role.find") ||
                request.url().toString().contains("norvador.amazon.appuser.find") ||
                request.url().toString().contains("norvador.amazon.inventory.inventory.find.branch") ||
                request.url().toString().contains("norvador.amazon.basic.centeruser.getV2") ||
                request.url().toString().contains("norvador.amazon.branchresource.find")){
            EvtLog.e(request.url().toString());
            return chain.proceed(request);
        }
        if (!isDebug || builder.getLevel() == Level.NONE)
            return chain.proceed(request);

        // A request with no body, such as a GET, leaves mediaType null and so is printed by
        // printFileRequest.
        MediaType mediaType = null;
        if(request.body() != null){
            mediaType = request.body().contentType();
        }
        // Text-like subtypes are printed as JSON. For example, "application/json; charset=utf-8"
        // yields subtype "json". Every other subtype, or no body at all, goes to the file printer.
        String subtype = null;
        if (mediaType != null) {
            subtype = mediaType.subtype();
        }
        //let us do request log
        if (subtype != null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html")))
            Printer.printJsonRequest(builder, request);
        else
            Printer.printFileRequest(builder, request);


        //hang up request compute the running time
        long st = System.nanoTime();
        // Only the time spent in proceed is measured, and the conversion truncates to whole
        // milliseconds.
        Response response = chain.proceed(request);
        List<String> pathSegments = request.url().encodedPathSegments();
        long chainMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - st);

        String header = response.headers().toString();
        int code = response.code();
        boolean isSuccessful = response.isSuccessful();

        ResponseBody body = response.body();
        MediaType contentType = body.contentType();
        subtype = null;
        if (contentType != null) {
            subtype = contentType.subtype();
        }

        if (subtype != null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html"))) {
            // body.string() consumes the stream, which OkHttp allows only once. The returned
            // response therefore gets a new body built from the same text and content type, since
            // the caller would otherwise receive an already consumed body.
            String resp = body.string();
            String json = Printer.getJsonString(resp);
            Printer.printJsonResponse(builder, chainMs, isSuccessful,
                    code, header, json, pathSegments);
            ResponseBody good = ResponseBody.create(contentType, resp);
            return response.newBuilder().body(good).build();
        } else {
            // Non-text bodies are never read here, so the original response and its stream go back
            // untouched.
            Printer.printFileResponse(builder, chainMs, isSuccessful,
                    code, header, pathSegments);
            return response;
        }
    }


    /**
     * Builds the JSON body shared by both token endpoints from activeLoginBean, activeLocalMac and
     * activePosMachine. For example, token "t" with request id "r" gives system_book_code,
     * branch_num as a number, pos_machine_terminal_id, token "t" and request_id "r".
     * Integer.valueOf throws NumberFormatException if branch_num is not numeric, and that
     * exception escapes intercept.
     */
    private RequestBody getRequestBody(String token) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("system_book_code", LibConfig.activeLoginBean.getSystem_book_code());
        jsonObject.put("branch_num", Integer.valueOf(LibConfig.activeLoginBean.getBranch_num()));
        jsonObject.put("pos_machine_terminal_id", LibConfig.activeLocalMac);
        if(!TextUtils.isEmpty(token)) {
            jsonObject.put("token", token);
        }

        if(!TextUtils.isEmpty(LibConfig.activePosMachine.getToken_request_id())) {
            jsonObject.put("request_id", LibConfig.activePosMachine.getToken_request_id());
        }


        // As a side effect, the latest token request body is kept in the shared static
        // Constant.REQUEST_BODY, and the log line below prints it.
        String requestBody = Constant.REQUEST_BODY = jsonObject.toString();
        if(!TextUtils.isEmpty(token)) {
            LogToFileUtils.getInstance().write("自动刷新token start request=" + Constant.REQUEST_BODY);
        }else {
            LogToFileUtils.getInstance().write("获取token start request=" + Constant.REQUEST_BODY);

        }
        // Sent as UTF-8 JSON whichever token endpoint is called.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
    }
    /**
     * 是否过期
     * @return
     */
    private boolean isTokenExpired(String pos_machine_token_create_time) {
        // The creation time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
        // A new SimpleDateFormat is made per call, because that class is not thread-safe and
        // requests may run at once. The token counts as expired only when TimeUtil.hoursBetween
        // exceeds 46, so exactly 46 is not expired. An unparseable string returns false, so no
        // renewal happens.
        try {
            Date date_now = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date_old = df.parse(pos_machine_token_create_time);
            if (TimeUtil.hoursBetween(date_old, date_now) > 46) return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 签名
     * @param timestamp 时间戳
     * @param nonce UUID
     * @return
     */
    public static String getSign(String timestamp, String nonce, String groupId) {
        // The parts are joined with no separators. Book "B1", timestamp "123", nonce "abc" and
        // group "g" give the MD5 of "B1123abcg". A null groupId is joined as the text "null".
        // Callers uppercase the result.
        return Md5.newMd5(LibConfig.SYSTEM_BOOK + timestamp + nonce + groupId);
    }


    /**
     * This is a Builder
     */
    public static class Builder {
        /**
         * Static, so tag() changes the default tag for every Builder and interceptor in the
         * process, not just this one.
         */
        private static String    TAG          = "LoggingI";
        private        String    requestTag;
        private        String    responseTag;
        private        int       type         = 4;
        private        Level     level        = Level.BASIC;
        /**
         * Accumulates headers across addHeader calls. The set is built into a Headers instance
         * only when getHeaders is called.
         */
        private        Headers.Builder builder      = new Headers.Builder();
        private        boolean   isDebug;
        private        Logger    logger;

        int getType() {
            return type;
        }

        Level getLevel() {
            return level;
        }

        /**
         * Each call builds a fresh Headers snapshot, and intercept calls this once for the size
         * check and again for every request it builds.
         */
        Headers getHeaders() {
            return builder.build();
        }

        /**
         * Falls back to the shared TAG when no request or response tag was set or the tag is
         * empty.
         */
        String getTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? TAG : requestTag;
            }
            return TextUtils.isEmpty(responseTag) ? TAG : responseTag;
        }

        Logger getLogger() {
            return logger;
        }

        /**
         * add a header to request
         *
         * @param key header name
         * @param value header value
         */
        public Builder addHeader(String key, String value) {
            // Headers.Builder rejects null values, so null becomes an empty string. set replaces
            // any earlier value for the same name, leaving one value per header name.
            if (null == value) {
                value = "";
            }
            builder.set(key, value);
            return this;
        }

        /**
         * set log level of looger report
         *
         * @param level {@link com.norvador.pos.net.interceptor.logging.Level}
         */
        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * set loggin tag in logcat, default is LoggingI
         *
         * @param tag
         */
        public Builder tag(String tag) {
            // Writes the static TAG, so the last call on any Builder wins for all of them.
            TAG = tag;
            return this;
        }

        /**
         * set request tag
         *
         * <ul>
         *     <li> if not , use default tag
         * </ul>
         *
         * @param tag
         */
        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        /**
         * set response tag
         *
         * <ul>
         *     <li> if not , use default tag
         * </ul>
         *
         * @param tag
         */
        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /**
         * open log
         *
         * <ul>
         *     <li> if not , the log report will be closed
         * </ul>
         *
         * @param loggable
         */
        public Builder loggable(boolean loggable) {
            // Read once by the interceptor constructor, unlike the other settings, which intercept
            // reads live.
            this.isDebug = loggable;
            return this;
        }

        /**
         * handle interceptor print log level
         */
        public Builder log(int type) {
            // Stored as an int with a default of 4 and returned by getType.
            this.type = type;
            return this;
        }

        /**
         * handle interceptor print log
         */
        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * The interceptor keeps this Builder itself, so headers or level changed after build()
         * still apply to later requests.
         */
        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }

    }
}
