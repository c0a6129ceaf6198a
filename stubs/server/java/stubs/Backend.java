package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend (the /ws/... URLs of AppConstants): an HTTP server on 127.0.0.1
 * whose state is seeded from backend.json. start() points the app at it through the system
 * property lorsaren.site, which AppConstants reads when it loads.
 */
public class Backend {
    public static Backend instance;

    public final HttpServer server;
    public final Map<String, Route> routes = new HashMap<>();
    /** The last OTP sent to each mobile number (or reference), as the SMS would show it. */
    public final Map<String, String> otps = new HashMap<>();
    public final SecureRandom random = new SecureRandom();
    public JsonObject data;

    /** One endpoint: reads the request and gives the reply's body (HTML if it starts with "<"), or null for 404. */
    public interface Route {
        String handle(Request request);
    }

    /** The form (or query) parameters of a request and its raw body. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public String body = "";
    }

    /** Starts the server once and points the app at it. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            instance = new Backend();
            System.setProperty("lorsaren.site", "http://127.0.0.1:" + instance.server.getAddress().getPort());
        }
        instance.reset();
        return instance;
    }

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        CoreRoutes.register(this);
        AepsRoutes.register(this);
        DmrRoutes.register(this);
        RemitterRoutes.register(this);
        server.start();
    }

    /** Puts the state back to the data file's. */
    public synchronized void reset() {
        InputStream in = Backend.class.getResourceAsStream("/backend.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        otps.clear();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        readForm(query, request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(request.body, request.params);
        }
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Route route = routes.get(path);
        if (route == null) {
            // a route ending in "/" takes the path's last part as its "id" parameter
            route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            request.params.put("id", path.substring(path.lastIndexOf('/') + 1));
        }
        int code = 200;
        String reply = null;
        if (route != null) {
            synchronized (this) {
                reply = route.handle(request);
            }
        }
        if (reply == null) {
            code = 404;
            reply = "Not Found";
        }
        // Links in the data ("{site}/...") point at this server.
        reply = reply.replace("{site}", "http://127.0.0.1:" + server.getAddress().getPort());
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void readForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The user whose login gave the request's apiToken, or null. */
    public JsonObject user(Request request) {
        String token = request.params.get("apiToken");
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (token != null && u.has("tokens") && u.getAsJsonArray("tokens").contains(new JsonPrimitive(token))) {
                return u;
            }
        }
        return null;
    }

    /** The first object of the data's list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            JsonObject o = item.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public String newToken() {
        return UUID.randomUUID().toString();
    }

    /** Makes an OTP for the number, keeps it and logs it where a person would read the SMS. */
    public String sendOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, otp);
        System.out.println("[stub SMS to " + mobile + "] Your OTP is " + otp);
        return otp;
    }

    public static String reply(String statuscode, String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", statuscode);
        reply.addProperty("status", status);
        return reply.toString();
    }

    public static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }
}
