/* Stand-in for the fused SDK's update server (POST /init/sdk/init), a small local HTTP server on 127.0.0.1; not the real server. */
package com.talvirio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the SDK's init request. The version given to start() is the game's current version: a
 * posted "version" that differs from it gets a forced update pointing at this server.
 */
public final class SdkServer {

    public static final String PORT_PROPERTY = "sdk.server.port";
    private static final String INIT_PATH = "/init/sdk/init";
    private static final String SDK_VERSION = "1.0";

    private final HttpServer server;
    private final String version;

    private SdkServer(HttpServer server, String version) {
        this.server = server;
        this.version = version;
    }

    /** Starts on a free port of 127.0.0.1 and sets the System property "sdk.server.port". */
    public static SdkServer start(String version) {
        HttpServer http;
        try {
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the SDK server stand-in", e);
        }
        SdkServer sdkServer = new SdkServer(http, version);
        http.createContext("/", sdkServer::handle);
        http.start();
        System.setProperty(PORT_PROPERTY, String.valueOf(sdkServer.port()));
        return sdkServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (String.valueOf(port()).equals(System.getProperty(PORT_PROPERTY))) {
            System.clearProperty(PORT_PROPERTY);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!INIT_PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found");
            } else {
                Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
                send(exchange, 200, "application/json; charset=utf-8", initReply(form).toString());
            }
        } catch (RuntimeException | JSONException e) {
            send(exchange, 500, "text/plain; charset=utf-8", "server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private JSONObject initReply(Map<String, String> form) throws JSONException {
        StringBuilder missing = new StringBuilder();
        for (String key : new String[] {"gameId", "cid"}) {
            String value = form.get(key);
            if (value == null || value.isEmpty()) {
                missing.append(missing.length() == 0 ? "" : ", ").append(key);
            }
        }
        JSONObject reply = new JSONObject();
        if (missing.length() > 0) {
            reply.put("code", "0");
            reply.put("msg", missing + " missing");
            return reply;
        }
        boolean update = !version.equals(form.get("version"));
        JSONObject data = new JSONObject();
        data.put("updateForceApp", update ? 1 : 0);
        if (update) {
            JSONObject updateData = new JSONObject();
            updateData.put("gameVersion", version);
            updateData.put("downloadUrl", "http://127.0.0.1:" + port() + "/download/game.apk");
            String installed = form.get("version");
            updateData.put("updateLog", "New version " + version + " is available"
                    + (installed == null || installed.isEmpty() ? "" : " (installed: " + installed + ")")
                    + ". Please update to keep playing.");
            // This stand-in serves no package file, so its size is 0.
            updateData.put("fileSize", "0");
            updateData.put("sdkVersion", SDK_VERSION);
            data.put("updateData", updateData);
        }
        reply.put("code", "1");
        reply.put("data", data);
        return reply;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Parses application/x-www-form-urlencoded text; a key without "=" gets an empty value. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
