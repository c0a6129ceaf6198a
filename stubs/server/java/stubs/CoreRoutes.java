package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in endpoints of the core: login, DTH plans, the money-transfer customer's limits, the
 * lists and settings the home screen loads, and the app store's latest version.
 */
public class CoreRoutes {

    public static void register(Backend backend) {
        backend.route("/ws/mobile/v5/login", request -> login(backend, request));
        backend.route("/ws/dthcon/getplans", request -> plans(backend, request));
        backend.route("/ws/ekodmr/GetCustomers", request -> customer(backend, request));
        backend.route("/ws/mobile/v5/operators", request -> userData(backend, request, "operators"));
        backend.route("/ws/mobile/v5/providertypes", request -> userData(backend, request, "providertypes"));
        backend.route("/ws/mobile/v5/getsettingsaeps", request -> userData(backend, request, "aepssettings"));
        backend.route("/ws/mobile/v5/getsettings", request -> settings(backend));
        backend.route("/store/apps/details", request -> store(backend, request));
    }

    /**
     * SUCCESS with the data's entry under the name (an object's fields, or a list), for a valid
     * apiToken.
     */
    public static String userData(Backend backend, Backend.Request request, String name) {
        if (backend.user(request) == null) {
            return Backend.reply("IST", "Session expired, please login again");
        }
        JsonElement data = backend.data.get(name);
        JsonObject reply = data.isJsonObject() ? data.getAsJsonObject().deepCopy() : new JsonObject();
        if (!data.isJsonObject()) {
            reply.add(name, data.deepCopy());
        }
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", name + " loaded");
        return reply.toString();
    }

    /** The app-wide settings; they need no apiToken. */
    public static String settings(Backend backend) {
        JsonObject reply = backend.data.getAsJsonObject("settings").deepCopy();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", "settings loaded");
        return reply.toString();
    }

    /** The store's latest version of the package id. */
    public static String store(Backend backend, Backend.Request request) {
        JsonObject reply = new JsonObject();
        String id = request.params.getOrDefault("id", "");
        reply.addProperty("package", id);
        reply.add("version", backend.data.getAsJsonObject("store").get(id));
        return reply.toString();
    }

    /**
     * SUCCESS with the user's profile and a fresh apiToken, LOGINOTP (no token) for a user who
     * must confirm by OTP, FAILED for a wrong user id or password.
     */
    public static String login(Backend backend, Backend.Request request) {
        JsonObject user = backend.find("users", "uid", request.params.getOrDefault("uid", ""));
        if (user == null || !user.get("pwd").getAsString().equals(request.params.get("pwd"))) {
            return Backend.reply("FAILED", "Invalid user id or password");
        }
        JsonObject reply = backend.data.getAsJsonObject("profile").deepCopy();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            reply.add(field.getKey(), field.getValue().deepCopy());
        }
        for (String hidden : new String[]{"uid", "pwd", "tokens", "loginotp"}) {
            reply.remove(hidden);
        }
        boolean otp = user.has("loginotp") && user.get("loginotp").getAsBoolean();
        reply.addProperty("statuscode", otp ? "LOGINOTP" : "SUCCESS");
        reply.addProperty("status", otp ? "Enter the OTP sent to your mobile" : "Login successful");
        reply.addProperty("otpstatus", otp ? "true" : "false");
        if (!otp) {
            // Earlier tokens stay valid, so requests sent before a new login (the transfer screen
            // logs in again) still count.
            String token = backend.newToken();
            if (!user.has("tokens")) {
                user.add("tokens", new JsonArray());
            }
            user.getAsJsonArray("tokens").add(token);
            reply.addProperty("apiToken", token);
        }
        return reply.toString();
    }

    /** The plans of the operator asked (op), in the reply shape of the plan service. */
    public static String plans(Backend backend, Backend.Request request) {
        JsonObject all = backend.data.getAsJsonObject("plans");
        String op = request.params.getOrDefault("op", "");
        JsonObject reply = new JsonObject();
        if (!all.has(op)) {
            reply.addProperty("Status", "FAILURE");
            reply.addProperty("Remark", "No plans for operator " + op);
            return reply.toString();
        }
        JsonObject info = new JsonObject();
        info.add("plans", all.getAsJsonArray(op).deepCopy());
        reply.addProperty("Status", "SUCCESS");
        reply.addProperty("Remark", "Plans of " + op);
        reply.add("Info", info);
        return reply.toString();
    }

    /** The per-pipe limits of the customer (the remitter cust_id) for a valid apiToken. */
    public static String customer(Backend backend, Backend.Request request) {
        JsonObject reply = new JsonObject();
        JsonObject remitter = backend.find("remitters", "mobile", request.params.getOrDefault("cust_id", ""));
        if (backend.user(request) == null || remitter == null) {
            reply.addProperty("status", "463");
            reply.addProperty("message", backend.user(request) == null ? "Invalid apiToken" : "Customer not found");
            reply.addProperty("response_type_id", "-1");
            reply.addProperty("response_status_id", "1");
            return reply.toString();
        }
        JsonObject limit = new JsonObject();
        limit.addProperty("name", "IMPS");
        limit.addProperty("pipe", "1");
        limit.addProperty("priority", "1");
        limit.addProperty("status", "active");
        limit.add("remaining", remitter.get("remaining"));
        limit.add("used", remitter.get("consumed"));
        JsonArray limits = new JsonArray();
        limits.add(limit);
        JsonObject data = new JsonObject();
        data.add("limit", limits);
        reply.addProperty("status", "0");
        reply.addProperty("message", "Customer found");
        reply.addProperty("response_type_id", "33");
        reply.addProperty("response_status_id", "0");
        reply.add("data", data);
        return reply.toString();
    }
}
