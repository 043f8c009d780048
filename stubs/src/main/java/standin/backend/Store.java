// Stand-in for the app's cloud backend (not reachable from here): the data it holds.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the stand-in knows: the master data read from the seed file (sections of JSON
 * arrays and objects, named as in seed.json), the POS machines it registered with their tokens,
 * and what the app uploaded. Handlers run under this object's lock (the server synchronizes on
 * it), tests may read it through BackendServer.store() the same way.
 *
 * Conventions of the seed: keys starting with "_" are the server's own (never sent to the app);
 * "_branch_nums" on a record limits it to those branches.
 */
public final class Store {

    /** A token is accepted this long after it was issued. */
    public static final long TOKEN_LIFETIME_MS = 48L * 3600 * 1000;

    private final JsonObject data;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String> tokenByRequestId = new HashMap<>();
    private final Map<String, Set<String>> pendingBroadcasts = new HashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();

    static final class Token {
        final long machineNum;
        final Date created;

        Token(long machineNum, Date created) {
            this.machineNum = machineNum;
            this.created = created;
        }
    }

    Store(JsonObject seed) {
        this.data = seed;
    }

    /** Reads the seed shipped at standin/backend/seed.json on the class path. */
    static Store fromSeed() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("standin/backend/seed.json");
        if (in == null) {
            in = Store.class.getResourceAsStream("/standin/backend/seed.json");
        }
        if (in == null) {
            throw new IllegalStateException("standin/backend/seed.json is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    // ---- generic sections ------------------------------------------------------------------

    /** The live array of a section (created empty when the seed has none). */
    public JsonArray list(String section) {
        JsonElement e = data.get(section);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(section, e);
        }
        return e.getAsJsonArray();
    }

    /** The live object of a section (created empty when the seed has none). */
    public JsonObject obj(String section) {
        JsonElement e = data.get(section);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.add(section, e);
        }
        return e.getAsJsonObject();
    }

    /** The first record of a section whose key has the value (numbers compare by value). */
    public JsonObject find(String section, String key, Object value) {
        for (JsonElement e : list(section)) {
            if (e.isJsonObject() && Json.sameNumberOrText(Json.str(e.getAsJsonObject(), key), String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** All records of a section whose key has the value. */
    public List<JsonObject> findAll(String section, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(section)) {
            if (e.isJsonObject() && Json.sameNumberOrText(Json.str(e.getAsJsonObject(), key), String.valueOf(value))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Whether a record applies to a branch: its "_branch_nums" holds the branch, or it has no
     * "_branch_nums" and its branchKey (when given and present) is the branch or 99, the head
     * office. A branch below 0 means "any".
     */
    public static boolean forBranch(JsonObject o, String branchKey, int branch) {
        if (branch < 0) {
            return true;
        }
        if (o.has("_branch_nums")) {
            return Json.contains(Json.arr(o, "_branch_nums"), String.valueOf(branch));
        }
        if (branchKey == null || !o.has(branchKey) || o.get(branchKey).isJsonNull()) {
            return true;
        }
        int recordBranch = Json.intOf(o, branchKey, -1);
        return recordBranch == branch || recordBranch == 99;
    }

    /** The next number of a named counter, starting after the given floor. */
    public int next(String counter, int floor) {
        int n = Math.max(sequences.getOrDefault(counter, floor), floor) + 1;
        sequences.put(counter, n);
        return n;
    }

    // ---- book and branch -------------------------------------------------------------------

    public JsonObject book(String code) {
        return code == null ? null : find("books", "system_book_code", code);
    }

    /** The only book when the seed has one, for calls that carry no book code. */
    public JsonObject defaultBook() {
        JsonArray books = list("books");
        return books.size() == 0 ? null : books.get(0).getAsJsonObject();
    }

    public JsonObject branch(String book, int branchNum) {
        for (JsonObject branchRow : findAll("branches", "branch_num", branchNum)) {
            if (book == null || book.equals(Json.str(branchRow, "system_book_code"))) {
                return branchRow;
            }
        }
        return null;
    }

    // ---- machines and tokens ---------------------------------------------------------------

    /** The machine registered for a terminal id in a branch (ids match when one contains the other). */
    public JsonObject machine(String book, int branch, String terminalId) {
        if (terminalId == null || terminalId.isEmpty()) {
            return null;
        }
        for (JsonElement e : list("posMachines")) {
            JsonObject machine = e.getAsJsonObject();
            String id = Json.str(machine, "pos_machine_terminal_id");
            if (id == null || id.isEmpty()) {
                continue;
            }
            boolean sameId = id.equals(terminalId) || id.contains(terminalId) || terminalId.contains(id);
            boolean sameBook = book == null || book.equals(Json.str(machine, "_system_book_code"));
            if (sameId && sameBook && (branch < 0 || Json.intOf(machine, "branch_num", -1) == branch)) {
                return machine;
            }
        }
        return null;
    }

    public JsonObject machineByNum(long num) {
        return find("posMachines", "pos_machine_num", num);
    }

    /** Issues a new token to the machine (the old one stops working) and stamps it on the record. */
    public String issueToken(JsonObject machine) {
        long num = Json.longOf(machine, "pos_machine_num", -1);
        String old = Json.str(machine, "_token");
        if (old != null) {
            tokens.remove(old);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Date now = new Date();
        tokens.put(token, new Token(num, now));
        machine.addProperty("_token", token);
        machine.addProperty("_token_create_time", Json.format(now));
        return token;
    }

    /** The machine a token belongs to, or null when the token is unknown, replaced or expired. */
    public JsonObject machineByToken(String token) {
        Token issued = tokens.get(token);
        if (issued == null || System.currentTimeMillis() - issued.created.getTime() > TOKEN_LIFETIME_MS) {
            return null;
        }
        JsonObject machine = machineByNum(issued.machineNum);
        return machine != null && token.equals(Json.str(machine, "_token")) ? machine : null;
    }

    public void rememberRequestId(String requestId, String token) {
        if (requestId != null && !requestId.isEmpty()) {
            tokenByRequestId.put(requestId, token);
        }
    }

    public String tokenForRequestId(String requestId) {
        return requestId == null ? null : tokenByRequestId.get(requestId);
    }

    /** The machine as the app reads it (PosMachine), with its token fields when withToken. */
    public JsonObject machineView(JsonObject machine, boolean withToken) {
        JsonObject out = Json.pubObj(machine);
        if (withToken) {
            out.addProperty("pos_machine_token", Json.str(machine, "_token"));
            out.addProperty("pos_machine_token_create_time", Json.str(machine, "_token_create_time"));
        }
        return out;
    }

    // ---- broadcasts (re-download requests polled by pos.broadcast) --------------------------

    /** Asks every machine of the branch to re-download (command POS_ITEM, PRICE_ADJUSTMENT, POLICY...). */
    public void broadcast(int branch, String command) {
        for (JsonElement e : list("posMachines")) {
            JsonObject machine = e.getAsJsonObject();
            if (branch < 0 || Json.intOf(machine, "branch_num", -1) == branch) {
                pendingBroadcasts.computeIfAbsent(Json.str(machine, "pos_machine_terminal_id"), k -> new LinkedHashSet<>()).add(command);
            }
        }
    }

    public Set<String> pendingBroadcasts(String terminalId) {
        return pendingBroadcasts.computeIfAbsent(terminalId == null ? "" : terminalId, k -> new LinkedHashSet<>());
    }

    // ---- uploaded orders ---------------------------------------------------------------------

    /** The order number of an uploaded order (snake_case or camelCase). */
    public static String orderNo(JsonObject order) {
        return Json.str(order, "order_no", "orderNo");
    }

    /** Stores (or replaces) an uploaded order under its number. */
    public void putOrder(JsonObject order) {
        orders.put(orderNo(order), order);
    }

    public JsonObject order(String orderNo) {
        return orders.get(orderNo);
    }

    /** The uploaded orders in upload order (live view). */
    public Map<String, JsonObject> orders() {
        return orders;
    }
}
