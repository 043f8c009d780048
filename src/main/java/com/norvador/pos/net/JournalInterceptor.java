/*
 * An OkHttp interceptor that watches API replies and reports failures through SentryUtils. A fixed
 * set of lookup and inventory-check calls only has its URL logged and passes straight through. For
 * every other call the whole response body is read into a string. A non-200 status, or a 200 whose
 * body parses to a BaseResponse that is not ok, is reported. The caller then gets a rebuilt
 * response carrying the buffered text. getSentryMessage supplies the label for each report by
 * matching the URL against the API_* constants.
 */
package com.norvador.pos.net;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.utils.SentryUtils;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class JournalInterceptor implements Interceptor {
    /**
     * The API_* values are matched as plain substrings of the full URL in getSentryMessage, not as
     * exact method names.
     */
    public static final String API_POS_ORDER = "norvador.amazon.pos.posorder.mq";
    public static final String API_POS_ORDER_MORE = "norvador.amazon.pos.posorder.upload";
    public static final String API_PAY_BARCODE = "norvador.allpay.pos.paybybarcode";
    public static final String API_PAY_BARCODE_CHECK = "norvador.allpay.pos.appeal";
    public static final String API_PAY_RU_YI = "norvador.allpay.ruyi.pay";
    public static final String API_PAY_FACE = "norvador.allpay.pos.facepay";

    @Override
    public Response intercept(Chain chain) throws IOException {
        MediaType mediaType = null;
        String content = null;

        Request request = chain.request();
        // Calls on these paths never have their body read, so they reach the caller untouched and
        // nothing about them is ever reported.
        if (request.url().toString().contains("norvador.amazon.bookresource.find")){
            EvtLog.e(request.url().toString());
            return chain.proceed(request);
        }else if (request.url().toString().contains("norvador.amazon.pos.item.find")
                 ||request.url().toString().contains("norvador.amazon.privilege.find")
                 ||request.url().toString().contains("norvador.amazon.posmachine.find")
                 ||request.url().toString().contains("norvador.amazon.role.find")
                 ||request.url().toString().contains("norvador.amazon.appuser.find")
                 ||request.url().toString().contains("norvador.amazon.inventory.inventory.find.branch")
                 ||request.url().toString().contains("norvador.amazon.weixin.paycode.read")
                 ||request.url().toString().contains("norvador.amazon.inventory.check.find")
                 ||request.url().toString().contains("norvador.amazon.inventory.check.read")
                 ||request.url().toString().contains("norvador.amazon.inventory.check.update")
                 ||request.url().toString().contains("norvador.amazon.inventory.check.save")
                 ||request.url().toString().contains("norvador.amazon.inventory.check.audit")){
            // Any URL that merely contains one of these names also skips reporting, for example a
            // longer method name that starts with "norvador.amazon.inventory.check.find".
            EvtLog.e(request.url().toString());
          return  chain.proceed(request);
        }
        else {
            Response response;
            try {
                // A transport exception is rethrown as is, so network failures propagate to the
                // caller and are never reported here.
                response = chain.proceed(request);
            }catch (Exception e){
                throw e;
            }
            // string() consumes the one-shot body, so the response must be rebuilt with a fresh
            // body before it is returned, or the caller would find it already drained.
            mediaType = response.body().contentType();
            content = response.body().string();
            // The copy is made from the raw text before the wrapping below, so the caller receives
            // exactly what the server sent.
            ResponseBody responseBody = ResponseBody.create(mediaType, content);
            String msg = getSentryMessage(request);
            try {
                // Every status other than 200, including other 2xx codes such as 204, is reported
                // with the numeric status as its code.
                if (response.code() != 200) {
                    SentryUtils.sendSentryApi(request, response.code() + "", content, msg);
                } else {
                    // Plain text such as error becomes {"msg":"error"} so that Gson can parse it;
                    // quotes inside the text are not escaped, so such text fails to parse and
                    // lands in the catch below.
                    if (!content.startsWith("{") && !content.startsWith("[")) {
                        content = "{\"msg\":\"" + content + "\"}";
                    }
                    BaseResponse baseResponse = GsonUtils.getInstance().fromJson(content, BaseResponse.class);
                    if (!baseResponse.isOk()) {
                        // The report uses the code from the parsed BaseResponse rather than the
                        // HTTP status, which is 200 on this path.
                        SentryUtils.sendSentryApi(request, baseResponse.getCode() + "", content, msg);
                    }
                }
            } catch (Exception e) {
                // Parse or reporting failures are only printed, so monitoring problems never stop
                // the response from being returned.
                e.printStackTrace();
            }

            // The status and headers of the original response are kept, and only the consumed body
            // is swapped for the buffered copy.
            return response.newBuilder().body(responseBody).build();
        }
    }

    /**
     * The checks run top to bottom and the first matching constant picks a short Chinese label;
     * with no match, the full URL itself becomes the label.
     */
    public String getSentryMessage(Request request) {
        if (request.url().toString().contains(API_POS_ORDER)) {
            return "订单上传";
        }
        if (request.url().toString().contains(API_POS_ORDER_MORE)) {
            return "多个订单上传";
        }
        if (request.url().toString().contains(API_PAY_BARCODE)) {
            return "在线支付";
        }
        if (request.url().toString().contains(API_PAY_RU_YI)) {
            return "如意支付";
        }
        if (request.url().toString().contains(API_PAY_BARCODE_CHECK)) {
            return "在线支付check";
        }
        if (request.url().toString().contains(API_PAY_FACE)) {
            return "刷脸支付";
        }
        return request.url().toString();
    }
}
