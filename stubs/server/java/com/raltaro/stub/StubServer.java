/*
 * Stand-in for the app's server (not the real one): a small HTTP server on this machine that serves the
 * policy pages and the API the app calls. Tests and the start command run it in-process; it can also run
 * alone: java -cp target/test-classes com.raltaro.stub.StubServer [port].
 */
package com.raltaro.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * API replies are the envelope {success, statusCode (1 = OK, else an error code), message, data} as JSON;
 * the practice endpoints (exam/u/exTypeTree, exam/u/exKnowTree, exam/kpTopicList) send it as Base64 text.
 * exam/commitPractice records a practice answer. index/inteface/base64_de?str= answers the decoded text. Parameters come from the query and from form bodies;
 * the login token header (when not empty) is the parameter token.
 */
public class StubServer {

    private static final Set<String> BASE64_REPLIES = Set.of("exam/u/exTypeTree", "exam/u/exKnowTree", "exam/kpTopicList");

    private final HttpServer server;
    private final StubApi api = new StubApi();

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL ending with "/", as Config.sApiUrl wants it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The practice answers (exam/commitPractice) a user sent so far, by topic id. */
    public Map<String, String> answers(String uid) {
        return api.answers(uid);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String apiPath = path.substring(1);
        try {
            StubApi.Route route = api.route(apiPath);
            if (apiPath.equals("index/inteface/base64_de")) {
                decode(exchange, params(exchange).get("str"));
            } else if (route != null) {
                String reply = envelope(route, params(exchange)).toString();
                if (BASE64_REPLIES.contains(apiPath)) {
                    send(exchange, 200, "text/plain", Base64.getMimeEncoder().encodeToString(reply.getBytes(StandardCharsets.UTF_8)));
                } else {
                    send(exchange, 200, "application/json", reply);
                }
            } else {
                sendFile(exchange, path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", "server error: " + e);
        }
    }

    private static JsonObject envelope(StubApi.Route route, Map<String, String> params) {
        JsonObject envelope = new JsonObject();
        try {
            JsonElement data = route.answer(params);
            envelope.addProperty("success", true);
            envelope.addProperty("statusCode", 1);
            envelope.addProperty("message", "OK");
            envelope.add("data", data);
        } catch (StubApi.Failure failure) {
            envelope.addProperty("success", false);
            envelope.addProperty("statusCode", failure.code);
            envelope.addProperty("message", failure.getMessage());
        }
        return envelope;
    }

    /** The plain text of a Base64 string; a "+" read as a space from an unencoded query is restored. */
    private static void decode(HttpExchange exchange, String str) throws IOException {
        try {
            byte[] bytes = Base64.getDecoder().decode(str == null ? "" : str.replace(' ', '+').replaceAll("\\s", ""));
            send(exchange, 200, "text/plain", new String(bytes, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", "not Base64: " + str);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token != null && !token.isEmpty()) params.put("token", token);
        return params;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void sendFile(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/www" + path)) {
            if (in == null || path.contains("..")) {
                send(exchange, 404, "text/plain", "not found: " + path);
            } else {
                String type = path.endsWith(".html") ? "text/html" : "application/octet-stream";
                send(exchange, 200, type, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.url());
    }
}
