/*
 * Serves a loopback HTTP endpoint for the network tests. The constructor binds a JDK HttpServer to
 * a free port, handles every path with one handler and starts it. Each request's method, path,
 * headers and UTF-8 body go into a queue that the test polls. The reply is always status 200 with
 * the current JSON answer, which answer() can swap between calls.
 */
package com.norvador.pos.core;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

/** A JDK HttpServer on loopback that answers every request with one body and keeps what it got. */
class LocalServer implements AutoCloseable {

    static class Received {
        final String method;
        final String path;
        final Headers headers;
        final String body;

        Received(String method, String path, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    /**
     * Filled on server threads and drained by the test with a timed poll.
     */
    final LinkedBlockingQueue<Received> received = new LinkedBlockingQueue<>();
    private final HttpServer server;
    /**
     * volatile because the test thread writes it while server threads read it.
     */
    private volatile String answer;

    LocalServer(String answer) throws IOException {
        this.answer = answer;
        // Port 0 lets the system pick a free port, which baseUrl reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] in;
            try (InputStream is = exchange.getRequestBody()) {
                in = readAll(is);
            }
            received.add(new Received(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders(), new String(in, StandardCharsets.UTF_8)));
            byte[] out = this.answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            // The length is the byte count of the UTF-8 text, so multibyte messages are sent
            // whole.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    void answer(String answer) {
        this.answer = answer;
    }

    String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // Stops at end of stream (-1) and also on a zero-length read.
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
