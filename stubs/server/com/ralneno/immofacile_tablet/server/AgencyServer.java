package com.ralneno.immofacile_tablet.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the agency's server, which cannot be had here (not the real server): a small HTTP
 * server on 127.0.0.1 (JDK com.sun.net.httpserver, Jackson) that answers the app's API calls from an
 * in-memory {@link AgencyStore}. Routes match on the tail of the path, so the base path, catalog
 * and evol parts the app puts in front may vary. The session handed out by a login travels as the
 * {@link #SESSION_COOKIE} cookie; routes that the app calls with "Auth: need-token" check it and
 * answer 401 without it. Each area adds its own routes with {@link #route}.
 */
public final class AgencyServer {

    public static final String SESSION_COOKIE = "ac3_sessionAdminId";

    /** Who may call a route: anyone, any session (a login half done), or a logged-in session. */
    public static final int OPEN = 0, ANY_SESSION = 1, LOGGED = 2;

    public interface Handler {
        void handle(Exchange exchange) throws IOException;
    }

    /** A session opened by a login; complete once the login has chosen who the user acts as. */
    public static final class Session {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public final String email;
        public String adminId;

        Session(String email) {
            this.email = email;
        }

        public boolean isComplete() {
            return adminId != null;
        }
    }

    private static final class Route {
        final String method, tail;
        final int access;
        final Handler handler;

        Route(String method, String tail, int access, Handler handler) {
            this.method = method;
            this.tail = tail;
            this.access = access;
            this.handler = handler;
        }
    }

    static final ObjectMapper JSON = new ObjectMapper();

    public final AgencyStore store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private AgencyServer(int port, AgencyStore store) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.setExecutor(executor);
        this.http.createContext("/", this::dispatch);
    }

    /** Starts the server on 127.0.0.1:port with the data file and every area's routes. */
    public static AgencyServer start(int port) throws IOException {
        AgencyServer server = new AgencyServer(port, AgencyStore.load());
        AccountRoutes.register(server);
        SearchRoutes.register(server);
        SyncRoutes.register(server);
        CustomerRoutes.register(server);
        DocumentRoutes.register(server);
        NotificationRoutes.register(server);
        ProspectRoutes.register(server);
        DraftRoutes.register(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    public void route(String method, String tail, int access, Handler handler) {
        routes.add(new Route(method, tail, access, handler));
    }

    public Session openSession(String email) {
        Session session = new Session(email);
        sessions.put(session.id, session);
        return session;
    }

    public void closeSession(Session session) {
        sessions.remove(session.id);
    }

    private void dispatch(HttpExchange http) throws IOException {
        try {
            String path = http.getRequestURI().getPath();
            Route found = null;
            for (Route route : routes) {
                if (route.method.equals(http.getRequestMethod()) && path.endsWith("/" + route.tail)
                        && (found == null || route.tail.length() > found.tail.length())) {
                    found = route;
                }
            }

            String sessionId = cookie(http, SESSION_COOKIE);
            Exchange exchange = new Exchange(http, sessionId != null ? sessions.get(sessionId) : null);
            if (found == null) {
                exchange.status(404);
            } else if (found.access != OPEN && (exchange.session == null || found.access == LOGGED && !exchange.session.isComplete())) {
                exchange.status(401);
            } else {
                found.handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(http, 500, new byte[0]);
        } finally {
            http.close();
        }
    }

    private static String cookie(HttpExchange http, String name) {
        for (String header : http.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String pair : header.split(";")) {
                String[] parts = pair.trim().split("=", 2);
                if (parts.length == 2 && parts[0].equals(name)) {
                    return parts[1];
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange http, int status, byte[] body) throws IOException {
        http.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = http.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        try {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length == 2 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return values;
    }

    /** One call: its parameters (query and form), its session, and the answer written to it. */
    public final class Exchange {
        public final HttpExchange http;
        public final Session session;
        private final Map<String, String> params;

        Exchange(HttpExchange http, Session session) throws IOException {
            this.http = http;
            this.session = session;
            this.params = parseForm(http.getRequestURI().getRawQuery());
            String type = http.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(new String(readBody(), StandardCharsets.UTF_8)));
            }
        }

        /** A query or form parameter; null when absent or empty. */
        public String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        public byte[] readBody() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = http.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                }
            }
            return out.toByteArray();
        }

        public void setSession(Session opened) {
            http.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + opened.id + "; Path=/");
        }

        public void endSession() {
            closeSession(session);
            http.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
        }

        public void status(int status) throws IOException {
            send(http, status, new byte[0]);
        }

        public void json(int status, Object body) throws IOException {
            http.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(http, status, JSON.writeValueAsBytes(body));
        }
    }
}
