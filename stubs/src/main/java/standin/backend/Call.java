// Stand-in for the app's cloud backend (not reachable from here): one request as a handler sees it.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The request: method, path after the base URL, query and form parameters, headers, body. Also
 * the store and, when the request carried a valid Pos-token, the machine the token was issued to.
 */
public final class Call {

    public final String method;
    /** Path after the base URL, without the leading slash. */
    public final String path;
    public final Store store;
    private final Map<String, List<String>> headers;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final String body;
    private String rest = "";
    private JsonObject machine;
    private JsonElement json;

    Call(String method, String path, String rawQuery, Map<String, List<String>> headers, String body, Store store) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body == null ? "" : body;
        this.store = store;
        parseForm(rawQuery);
        String type = header("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(this.body);
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.put(k, v);
            }
        }
    }

    /** A query (or form) parameter, null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean boolParam(String name, boolean def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : Boolean.parseBoolean(v.trim());
    }

    /** A request header (names are case-insensitive), null when absent. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public String body() {
        return body;
    }

    /** The body parsed as JSON; JsonNull when empty or not JSON. */
    public JsonElement json() {
        if (json == null) {
            try {
                json = body.trim().isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(body);
            } catch (RuntimeException e) {
                json = JsonNull.INSTANCE;
            }
        }
        return json;
    }

    /** The body as a JSON object; an empty object when it is not one. */
    public JsonObject obj() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The body as a JSON array; a one-element array when it is an object, empty otherwise. */
    public JsonArray array() {
        JsonElement e = json();
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        if (e.isJsonObject()) {
            a.add(e);
        }
        return a;
    }

    /** The book code the app sends on every call (x-book-code, else BooK-Code / Book-Code). */
    public String book() {
        String code = header("x-book-code");
        if (code == null || code.isEmpty() || "YOUR_BOOK_CODE".equals(code)) {
            code = header("BooK-Code");
        }
        return code == null || code.isEmpty() ? null : code;
    }

    /** The part of the path after a prefix route, e.g. the book of "getKey/{book}". */
    public String rest() {
        return rest;
    }

    void rest(String rest) {
        this.rest = rest;
    }

    /** The machine whose Pos-token came with the request, or null when none was sent. */
    public JsonObject machine() {
        return machine;
    }

    void machine(JsonObject machine) {
        this.machine = machine;
    }

    /** The branch of the request: query branch_num, else the body's branch_num, else the machine's. */
    public int branch() {
        int branchNum = intParam("branch_num", -1);
        if (branchNum < 0) {
            branchNum = intParam("branchNum", -1);
        }
        if (branchNum < 0 && json().isJsonObject()) {
            branchNum = Json.intOf(obj(), "branch_num", -1);
        }
        if (branchNum < 0 && machine != null) {
            branchNum = Json.intOf(machine, "branch_num", -1);
        }
        return branchNum;
    }
}
