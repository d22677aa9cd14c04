package com.pellatec.feedthecat;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers one path of the web API from a script, for the replies the stand-in never gives: the
 * n-th request gets the n-th reply (the last one repeats), once the gate is open.
 */
class ScriptedApi {
    final AtomicInteger requests = new AtomicInteger();
    final CountDownLatch gate = new CountDownLatch(1);
    private final HttpServer server;

    ScriptedApi(String path, boolean gated, String... replies) throws IOException {
        if (!gated) gate.countDown();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            int n = Math.min(requests.getAndIncrement(), replies.length - 1);
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] out = replies[n].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() {
        gate.countDown();
        server.stop(0);
    }
}
