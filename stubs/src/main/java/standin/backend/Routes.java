// Stand-in for the app's cloud backend (not reachable from here): the table of endpoints by path.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the path after the base URL (no leading slash, e.g. "norvador.amazon.system.login") to its
 * handler. All the app's base URLs point at the same origin, so the path alone picks the endpoint;
 * the HTTP method is not looked at. Prefix routes take the rest of the path as an argument
 * (Call.rest()), e.g. "getKey/" + book.
 *
 * Checks made before a handler runs:
 * - TOKEN: a Pos-token header, when sent, must be a token this server issued and that is still
 *   valid, otherwise the answer is code "401", msg "token已过期".
 * - BOOK: the book code of the BooK-Code / x-book-code headers, when sent, must be a known book,
 *   otherwise code "20005", msg "账套号错误".
 * Routes added with open(...) get neither check.
 */
public final class Routes {

    static final int TOKEN = 1;
    static final int BOOK = 2;
    static final int CHECKED = TOKEN | BOOK;

    static final class Route {
        final String path;
        final Handler handler;
        final int checks;
        final boolean prefix;
        final String owner;

        Route(String path, Handler handler, int checks, boolean prefix, String owner) {
            this.path = path;
            this.handler = handler;
            this.checks = checks;
            this.prefix = prefix;
            this.owner = owner;
        }
    }

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final List<Route> prefixes = new ArrayList<>();
    private String owner = "?";

    void owner(String owner) {
        this.owner = owner;
    }

    /** An endpoint answering with the {code, msg, result|data} envelope, token and book checked. */
    public Routes on(String path, Handler handler) {
        return add(path, handler, CHECKED, false);
    }

    /** As on(), but without the token check (the app sends no Pos-token to these paths). */
    public Routes noToken(String path, Handler handler) {
        return add(path, handler, BOOK, false);
    }

    /** An endpoint with no checks at all. */
    public Routes open(String path, Handler handler) {
        return add(path, handler, 0, false);
    }

    /** Every path starting with prefix, no checks; the remainder is Call.rest(). */
    public Routes openPrefix(String prefix, Handler handler) {
        return add(prefix, handler, 0, true);
    }

    /** Every path starting with prefix, token and book checked; the remainder is Call.rest(). */
    public Routes onPrefix(String prefix, Handler handler) {
        return add(prefix, handler, CHECKED, true);
    }

    private Routes add(String path, Handler handler, int checks, boolean prefix) {
        Route old = prefix ? findPrefix(path) : exact.get(path);
        if (old != null) {
            throw new IllegalStateException("path " + path + " registered twice: by " + old.owner + " and " + owner);
        }
        Route route = new Route(path, handler, checks, prefix, owner);
        if (prefix) {
            prefixes.add(route);
            // longest prefix first
            prefixes.sort((a, b) -> b.path.length() - a.path.length());
        } else {
            exact.put(path, route);
        }
        return this;
    }

    private Route findPrefix(String path) {
        for (Route r : prefixes) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }

    Route match(String path) {
        Route route = exact.get(path);
        if (route != null) {
            return route;
        }
        for (Route r : prefixes) {
            if (path.startsWith(r.path)) {
                return r;
            }
        }
        return null;
    }

    /** The registered paths, for the start-up line and for tests. */
    public List<String> paths() {
        List<String> all = new ArrayList<>(exact.keySet());
        for (Route r : prefixes) {
            all.add(r.path + "*");
        }
        return all;
    }
}
