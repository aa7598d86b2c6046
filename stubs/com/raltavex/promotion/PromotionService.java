/*
 * Stand-in for the game maker's promotion service, which is not rebuilt here. It answers every
 * request for a promotion with the link it was given when started (an empty body when none), for
 * whatever package and version ask. The launcher starts it when given -Dpromo=LINK, and the tests
 * start it themselves; both on the address of the app's promotion_service setting.
 */
package com.raltavex.promotion;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class PromotionService {

    private final HttpServer server;
    /** The package and version of the last request, as asked. */
    public volatile String lastQuery;

    /** Serves link at address's host, port and path until stop(). */
    public PromotionService(String address, String link) throws IOException {
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            lastQuery = exchange.getRequestURI().getQuery();
            byte[] body = link.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
