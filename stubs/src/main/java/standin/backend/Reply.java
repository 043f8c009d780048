// Stand-in for the app's cloud backend (not reachable from here): one answer, always HTTP 200.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The answer of a handler. The app's envelope is {"code": "0", "msg": "...", "result": T} for the
 * norvador.amazon / retail / mercury calls and {"code", "msg", "data": T} for the book proxy, the
 * payment calls and OMS. code is a string, "0" means success, msg is never null. Raw calls (group
 * id, licence) get plain text or bare JSON. Every answer has HTTP status 200 except a path no area
 * serves (404).
 */
public final class Reply {

    public static final String OK = "0";
    /** Business refusal, the code the app's callers handle for "not allowed / not found". */
    public static final String FAIL = "20005";
    /** Pos-token unknown, replaced or expired. */
    public static final String TOKEN = "401";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final String body;

    private Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success, payload under "result". */
    public static Reply ok(Object result) {
        return envelope(OK, "成功", "result", result);
    }

    /** Success with a message, payload under "result". */
    public static Reply ok(String msg, Object result) {
        return envelope(OK, msg, "result", result);
    }

    /** Success, payload under "data". */
    public static Reply data(Object data) {
        return envelope(OK, "成功", "data", data);
    }

    /** Refusal with code FAIL, no payload. */
    public static Reply fail(String msg) {
        return envelope(FAIL, msg, "result", null);
    }

    /** Refusal with the given code, no payload (under "result"). */
    public static Reply fail(String code, String msg) {
        return envelope(code, msg, "result", null);
    }

    /** Refusal with the given code, no payload, for a call whose caller reads "data". */
    public static Reply failData(String code, String msg) {
        return envelope(code, msg, "data", null);
    }

    /** A body of plain text. */
    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text);
    }

    /** A bare JSON body, no envelope. */
    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json));
    }

    static Reply notFound(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "404");
        o.addProperty("msg", "no such method: " + path);
        o.add("result", JsonNull.INSTANCE);
        return new Reply(404, "application/json; charset=utf-8", GSON.toJson(o));
    }

    static Reply envelope(String code, String msg, String key, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        JsonElement payloadJson;
        if (payload == null) {
            payloadJson = JsonNull.INSTANCE;
        } else if (payload instanceof JsonElement) {
            payloadJson = (JsonElement) payload;
        } else {
            payloadJson = GSON.toJsonTree(payload);
        }
        o.add(key, payloadJson);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o));
    }

    /** The body as sent, for tests that call handlers directly. */
    public String body() {
        return body;
    }

    public int status() {
        return status;
    }
}
