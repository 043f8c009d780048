// Stand-in for the app's cloud backend (not reachable from here): a small HTTP server on loopback
// (JDK com.sun.net.httpserver + Gson) that serves every base URL of the app under one origin.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * URL layout: every base URL of the app (Constant.BASE_URL, PAY_URL, MERCURY_URL,
 * OMS_MERCURY_URL, AMAZON_RETAIL, SYSTEM_BOOK_PROXY_URL, DISPATCH_URL) is baseUrl(), i.e.
 * "http://127.0.0.1:PORT/"; their paths do not collide, so the path alone picks the endpoint.
 * The raw URLs are baseUrl() plus a fixed path: CHECK_LICENSE_FILE_URL = LICENSE_CHECK_PATH,
 * GET_LICENSE_DATA_URL = LICENSE_DATA_PATH (the app appends "{book}/{branch}"),
 * OMS_MESSAGE_COUNT_URL = OMS_COUNT_PATH, GET_EQUIPMENT = EQUIPMENT_PATH,
 * IOT_POS_ORDER_UPLOAD = IOT_ORDER_PATH.
 *
 * start(port) starts it (port 0 picks a free port) and returns the bound port; stop() ends it.
 * main(args) runs it from the command line: {@code java -cp <classes>:<gson.jar>
 * standin.backend.BackendServer [port]}.
 */
public final class BackendServer {

    public static final String LICENSE_CHECK_PATH = "license/check";
    public static final String LICENSE_DATA_PATH = "license/data/";
    public static final String OMS_COUNT_PATH = "oms/";
    public static final String EQUIPMENT_PATH = "equipment/template";
    public static final String IOT_ORDER_PATH = "iot/order";

    private static BackendServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Routes routes;

    private BackendServer(int port, Store store, Routes routes) throws IOException {
        this.store = store;
        this.routes = routes;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with fresh seed data; returns the port. */
    public static synchronized int start(int port) {
        if (running != null) {
            throw new IllegalStateException("backend stand-in already running on port " + port());
        }
        Store store = Store.fromSeed();
        Routes routes = new Routes();
        for (Area area : areas()) {
            routes.owner(area.getClass().getSimpleName());
            area.register(routes);
        }
        try {
            running = new BackendServer(port, store, routes);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        return port();
    }

    /** Stops the server (nothing happens when it is not running). */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    public static synchronized boolean isRunning() {
        return running != null;
    }

    public static synchronized int port() {
        if (running == null) {
            throw new IllegalStateException("backend stand-in not running");
        }
        return running.http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value of every base URL of the app. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The data of the running server; lock it (synchronized) while reading or changing it. */
    public static synchronized Store store() {
        if (running == null) {
            throw new IllegalStateException("backend stand-in not running");
        }
        return running.store;
    }

    /** The paths served, in registration order. */
    public static synchronized List<String> paths() {
        if (running == null) {
            throw new IllegalStateException("backend stand-in not running");
        }
        return running.routes.paths();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int bound = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + bound + "/ ("
                + paths().size() + " paths)");
        Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
        Thread.currentThread().join();
    }

    // ---- request handling ------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath, "UTF-8");
            // the app's second (development) environment sits under dev/ on the same server
            if (path.startsWith("dev/")) {
                path = path.substring("dev/".length());
            }
            String body = read(ex.getRequestBody());
            Call call = new Call(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), body, store);
            reply = dispatch(call);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("500", "服务器内部错误: " + e);
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(Call call) throws Exception {
        Routes.Route route = routes.match(call.path);
        if (route == null) {
            return Reply.notFound(call.path);
        }
        if (route.prefix) {
            call.rest(call.path.substring(route.path.length()));
        }
        synchronized (store) {
            if ((route.checks & Routes.TOKEN) != 0) {
                String token = call.header("Pos-token");
                if (token != null && !token.isEmpty()) {
                    if (store.machineByToken(token) == null) {
                        return Reply.fail(Reply.TOKEN, "token已过期");
                    }
                    call.machine(store.machineByToken(token));
                }
            }
            if ((route.checks & Routes.BOOK) != 0) {
                String book = call.book();
                if (book != null && store.book(book) == null) {
                    return Reply.fail("账套号错误");
                }
            }
            return route.handler.handle(call);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- finding the areas -----------------------------------------------------------------

    /** Every Area class of this package, by class name. */
    static List<Area> areas() {
        String pkg = BackendServer.class.getPackage().getName();
        String dir = pkg.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        try {
            ClassLoader cl = BackendServer.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            addClassName(names, pkg, f.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                                addClassName(names, pkg, name.substring(dir.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot list the classes of " + pkg, e);
        }
        List<Area> areas = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name, true, BackendServer.class.getClassLoader());
                if (Area.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())
                        && Modifier.isPublic(c.getModifiers())) {
                    areas.add((Area) c.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new IllegalStateException("cannot load area " + name, e);
            }
        }
        if (areas.isEmpty()) {
            throw new IllegalStateException("no Area classes found in " + pkg);
        }
        return areas;
    }

    private static void addClassName(TreeSet<String> names, String pkg, String file) {
        if (file.endsWith(".class") && file.indexOf('$') < 0) {
            names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
