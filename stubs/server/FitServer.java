/*
 * The app's API server: a small working replacement, in memory, of the server the app's Retrofit
 * services and Volley requests talk to (README "API server"). It answers on 127.0.0.1 only, calls
 * no other host, and is driven by routes.txt beside it: each line names a method, a path as the
 * app sends it, the handler that does the work and the shape of the reply.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Starts and stops the server: {@link #start(int)} in-process, {@link #main(String[])} on its own,
 * on the port of the {@value #PROPERTY} setting that the app reads too.
 */
public final class FitServer {

    /** The app's setting (data.network.core.ApiServer): scheme, host and port of the server. */
    public static final String PROPERTY = "fitzero.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    private static HttpServer sServer;
    private static Store sStore;

    private FitServer() {
    }

    /** Starts on 127.0.0.1:port (0 takes a free port) with the seed data; returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final Store store = new Store(base);
        final Router router = new Router(store);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange, store, router);
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "fitzero-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        sServer = server;
        sStore = store;
        return base;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
            sStore = null;
        }
    }

    /** The running server's store, or null. */
    static synchronized Store store() {
        return sStore;
    }

    public static void main(String[] args) throws Exception {
        URI server = URI.create(System.getProperty(PROPERTY, DEFAULT_SERVER));
        String base = start(server.getPort() < 0 ? 80 : server.getPort());
        System.out.println("FitZero API server on " + base + " (routes: stubs/server/routes.txt)");
        synchronized (FitServer.class) {
            while (sServer != null) {
                FitServer.class.wait();
            }
        }
    }

    private static void serve(HttpExchange exchange, Store store, Router router) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        Call call = null;
        try {
            call = read(exchange, store);
            Router.Route route = router.match(call.method, call.path, call.pathVars);
            byte[] media = null;
            if (route == null && "GET".equals(call.method)) {
                String name = call.path.startsWith("/media/") ? call.path.substring("/media/".length()) : call.path.substring(1);
                media = store.media(name);
            }
            if (media != null) {
                body = media;
                type = Store.contentType(call.path);
            } else {
                if (route == null) {
                    throw new ApiError(404, "没有这个接口：" + call.method + " " + call.path);
                }
                call.arg = route.arg;
                JsonElement result;
                synchronized (store) {
                    call.user = store.sessionUser(exchange.getRequestHeaders().getFirst("Cookie"));
                    result = route.handler.handle(call);
                }
                if (call.newSession != null) {
                    exchange.getResponseHeaders().add("Set-Cookie",
                            Store.SESSION_COOKIE + "=" + call.newSession + "; Path=/; HttpOnly");
                }
                String shape = route.shape;
                if (shape.startsWith("resp?")) {
                    shape = call.has(shape.substring("resp?".length())) ? "resp" : "bare";
                }
                body = shape(shape, result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            body = e.body().toString().getBytes(StandardCharsets.UTF_8);
            if (status == 302) {
                exchange.getResponseHeaders().set("Location", e.getMessage());
            }
        } catch (RuntimeException e) {
            status = 500;
            body = new ApiError(500, String.valueOf(e)).body().toString().getBytes(StandardCharsets.UTF_8);
        }
        if (call != null && call.answer != null && String.valueOf(call.accept).contains("text/html")) {
            // a web page's form post: the web view shows a page with the answer in words
            body = ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + call.answer + "</title></head>\n<body><p>"
                    + call.answer + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * The reply's shape (routes.txt): "void" an empty object, "bare" the result as it is, "resp" the
     * result under the envelope's data, "both" the result's own fields beside the envelope's. A
     * handler answers a request that reads no body (Void) with null: an empty object, which the
     * app's Gson reads as a Void that is not null (ApiRequest drops a null reply).
     */
    static String shape(String shape, JsonElement result) {
        if ("void".equals(shape) || (result == null && !"resp".equals(shape))) {
            return "{}";
        }
        if ("bare".equals(shape)) {
            return (result == null ? JsonNull.INSTANCE : result).toString();
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "ok");
        envelope.add("data", result == null ? JsonNull.INSTANCE : result);
        if ("both".equals(shape) && result != null && result.isJsonObject()) {
            // A bean's own status (CertStatus, a script's cache check ...) stands over the envelope's.
            for (Map.Entry<String, JsonElement> field : result.getAsJsonObject().entrySet()) {
                if (!"data".equals(field.getKey())) {
                    envelope.add(field.getKey(), field.getValue());
                }
            }
        }
        return envelope.toString();
    }

    /** The request: query, form or multipart fields and a JSON body, all as parameters. */
    private static Call read(HttpExchange exchange, Store store) throws IOException {
        URI uri = exchange.getRequestURI();
        Call call = new Call(store, exchange.getRequestMethod().toUpperCase(), uri.getPath());
        parseQuery(uri.getRawQuery(), call.params);
        byte[] raw = readAll(exchange.getRequestBody());
        call.rawBody = raw;
        call.userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
        call.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        call.accept = exchange.getRequestHeaders().getFirst("Accept");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = contentType == null ? "" : contentType;
        if (contentType.startsWith("multipart/")) {
            Multipart.parse(raw, contentType, call);
        } else if (contentType.contains("json")) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                call.body = new JsonParser().parse(text);
                if (call.body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : call.body.getAsJsonObject().entrySet()) {
                        JsonElement value = field.getValue();
                        call.params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            }
        } else if (raw.length > 0 && (contentType.isEmpty() || contentType.contains("form-urlencoded"))) {
            parseQuery(new String(raw, StandardCharsets.UTF_8), call.params);
        }
        return call;
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(name, value);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                throw new ApiError(400, "参数有误：" + pair);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The route table: routes.txt, read from the class path beside this class. */
    static final class Router {

        static final class Route {
            final String method;
            final String[] segments;
            final Handler handler;
            final String arg;
            final String shape;

            Route(String method, String path, Handler handler, String arg, String shape) {
                this.method = method;
                this.segments = path.substring(1).split("/");
                this.handler = handler;
                this.arg = arg;
                this.shape = shape;
            }
        }

        final List<Route> routes = new ArrayList<>();

        Router(Store store) throws IOException {
            Map<String, Handler> handlers = new HashMap<>();
            Accounts.register(handlers);
            Social.register(handlers);
            Feeds.register(handlers);
            Notices.register(handlers);
            Training.register(handlers);
            Running.register(handlers);
            Misc.register(handlers);
            InputStream in = FitServer.class.getResourceAsStream("routes.txt");
            if (in == null) {
                throw new IOException("routes.txt is not on the class path beside server.FitServer");
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                int lineNumber = 0;
                for (String line; (line = reader.readLine()) != null; ) {
                    lineNumber++;
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\\s+");
                    if (f.length != 4) {
                        throw new IOException("routes.txt:" + lineNumber + ": METHOD PATH HANDLER[:ARG] SHAPE");
                    }
                    String name = f[2];
                    String arg = null;
                    int colon = name.indexOf(':');
                    if (colon >= 0) {
                        arg = name.substring(colon + 1);
                        name = name.substring(0, colon);
                    }
                    Handler handler = handlers.get(name);
                    if (handler == null) {
                        throw new IOException("routes.txt:" + lineNumber + ": no handler " + name);
                    }
                    routes.add(new Route(f[0], f[1], handler, arg, f[3]));
                }
            }
        }

        /** The route of a method and path; a {name} segment matches any one and lands in vars. */
        Route match(String method, String path, Map<String, String> vars) {
            String[] segments = (path.startsWith("/") ? path.substring(1) : path).split("/");
            for (Route route : routes) {
                if (!route.method.equals(method) || route.segments.length != segments.length) {
                    continue;
                }
                Map<String, String> found = new LinkedHashMap<>();
                boolean ok = true;
                for (int i = 0; i < segments.length && ok; i++) {
                    String want = route.segments[i];
                    if (want.startsWith("{") && want.endsWith("}")) {
                        found.put(want.substring(1, want.length() - 1), segments[i]);
                    } else {
                        ok = want.equals(segments[i]);
                    }
                }
                if (ok) {
                    vars.putAll(found);
                    return route;
                }
            }
            return null;
        }
    }

    /** One endpoint's work: reads the call, changes the store, returns the reply's content. */
    interface Handler {
        JsonElement handle(Call call);
    }
}
