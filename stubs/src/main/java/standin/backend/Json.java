// Stand-in for the app's cloud backend (not reachable from here): small JSON and date helpers.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Field access that tolerates both spellings the app uses (snake_case on the wire, camelCase where
 * a local entity is sent whole), plus the "yyyy-MM-dd HH:mm:ss" dates of the API.
 */
public final class Json {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private Json() {
    }

    /** The first of the keys present with a non-null value, as a string; null when none. */
    public static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && !e.isJsonNull()) {
                if (e.isJsonPrimitive()) {
                    return e.getAsString();
                }
                return e.toString();
            }
        }
        return null;
    }

    /** The first of the keys present as a number (or numeric string); def when none. */
    public static int intOf(JsonObject o, String key, int def) {
        Double d = doubleOf(o, key);
        return d == null ? def : d.intValue();
    }

    public static long longOf(JsonObject o, String key, long def) {
        Double d = doubleOf(o, key);
        return d == null ? def : d.longValue();
    }

    public static Double doubleOf(JsonObject o, String... keys) {
        String v = str(o, keys);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean boolOf(JsonObject o, String key, boolean def) {
        String v = str(o, key);
        return v == null ? def : Boolean.parseBoolean(v) || "1".equals(v);
    }

    /** A child array, or an empty one. */
    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * A deep copy without the server-private keys (those starting with "_"), which the seed uses
     * for what the app must not see (passwords in clear, registration codes, the branch list of a
     * policy).
     */
    public static JsonElement pub(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    out.add(en.getKey(), pub(en.getValue()));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement c : e.getAsJsonArray()) {
                out.add(pub(c));
            }
            return out;
        }
        return e;
    }

    public static JsonObject pubObj(JsonObject o) {
        return o == null ? null : pub(o).getAsJsonObject();
    }

    /** A deep copy. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** Whether a number or string array holds the value. */
    public static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && sameNumberOrText(e.getAsString(), value)) {
                return true;
            }
        }
        return false;
    }

    static boolean sameNumberOrText(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static JsonPrimitive num(Number n) {
        return new JsonPrimitive(n);
    }

    public static String now() {
        return format(new Date());
    }

    public static String format(Date d) {
        return new SimpleDateFormat(DATE_TIME).format(d);
    }

    public static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Reads the date forms the app sends: "yyyy-MM-dd HH:mm:ss" (with or without a trailing
     * ".0"), "yyyy-MM-dd", "yyyyMMdd", or epoch milliseconds. Null for empty or unreadable input.
     */
    public static Date parse(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.isEmpty() || "null".equals(s)) {
            return null;
        }
        if (s.matches("\\d{10,}")) {
            return new Date(Long.parseLong(s));
        }
        String[] patterns = {DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                String t = s;
                if (t.length() > p.length() && p.startsWith("yyyy-MM-dd HH")) {
                    t = t.substring(0, p.length());
                }
                return f.parse(t);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** True when the record's date is later than since (or since is empty). */
    public static boolean after(String recordDate, String since) {
        Date from = parse(since);
        if (from == null) {
            return true;
        }
        Date at = parse(recordDate);
        return at != null && at.after(from);
    }
}
