package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Stand-in endpoints of remitter registration, under ws/ipaydmrv2/ and ws/dmr6/ alike: remitter
 * (registers a remitter, or again one registered incorrectly, with the form's slot values, whose
 * length rules it checks), remitter_validate (the OTP sent to the remitter) and remitter_kyc (the
 * fingerprint E-KYC: keeps the PID data and the location, bills the E-KYC charge of the AEPS
 * settings). The slots of the form are "remitterfields" in backend.json; replies about a remitter
 * not registered (correctly) carry them. A remitter marked "kyc":"required" answers KYC once its
 * mobile is verified, until its E-KYC is done.
 */
public class RemitterRoutes {

    public static void register(Backend backend) {
        for (String path : new String[]{"/ws/ipaydmrv2/", "/ws/dmr6/"}) {
            DmrRoutes.route(backend, path + "remitter", request -> create(backend, request));
            DmrRoutes.route(backend, path + "remitter_validate", request -> validate(backend, request));
            DmrRoutes.route(backend, path + "remitter_kyc", request -> kyc(backend, request));
        }
    }

    /**
     * The reply with the remitter (when given) as remitter_details gives it, and the slots of the
     * form: all of them while the remitter is not registered (correctly), else none.
     */
    public static JsonObject answer(Backend backend, String code, String status, JsonObject remitter) {
        JsonObject reply = JsonParser.parseString(Backend.reply(code, status)).getAsJsonObject();
        if (remitter != null) {
            reply.add("remitter", DmrRoutes.details(backend, remitter));
        }
        reply.add("fields", remitter == null || remitter.has("registered") ? backend.data.get("remitterfields").deepCopy() : new JsonArray());
        return reply;
    }

    /**
     * ERR names the first slot outside its length rule; FAILED for a remitter registered already or
     * a wrong OTP. Else the remitter is registered with the slot values (name = fname lname) and
     * TXN11 gives it: verified when the request brings the OTP last sent to the mobile, else
     * unverified and sent an OTP.
     */
    public static String create(Backend backend, Backend.Request request) {
        for (JsonElement item : backend.data.getAsJsonArray("remitterfields")) {
            JsonObject slot = item.getAsJsonObject();
            int length = request.params.getOrDefault(slot.get("parameterName").getAsString(), "").trim().length();
            if (slot.get("visible").getAsBoolean() && slot.get("required").getAsBoolean()
                    && (length < slot.get("minLength").getAsInt() || length > slot.get("maxLength").getAsInt())) {
                return Backend.reply("ERR", "Invalid " + slot.get("title").getAsString());
            }
        }
        String mobile = request.params.getOrDefault("mobile", "");
        JsonObject remitter = backend.find("remitters", "mobile", mobile);
        if (remitter != null && !remitter.has("registered")) {
            return Backend.reply("FAILED", "Remitter already registered");
        }
        String otp = request.params.get("otp");
        if (otp != null && !DmrRoutes.otpMatches(backend, mobile, otp)) {
            return Backend.reply("FAILED", "Invalid OTP");
        }
        if (remitter == null) {
            remitter = new JsonObject();
            remitter.addProperty("mobile", mobile);
            remitter.add("remaining", backend.data.getAsJsonObject("dmr").get("remitterlimit"));
            remitter.addProperty("consumed", "0");
            remitter.addProperty("providerid", DmrRoutes.newId(backend, "RM"));
            backend.data.getAsJsonArray("remitters").add(remitter);
        }
        remitter.remove("registered");
        for (JsonElement item : backend.data.getAsJsonArray("remitterfields")) {
            String name = item.getAsJsonObject().get("parameterName").getAsString();
            remitter.addProperty(name, request.params.getOrDefault(name, "").trim());
        }
        remitter.addProperty("name", remitter.get("fname").getAsString() + " " + remitter.get("lname").getAsString());
        if (otp != null) {
            remitter.addProperty("verified", "1");
            return answer(backend, "TXN11", "Remitter " + mobile + " registered", remitter).toString();
        }
        remitter.addProperty("verified", "0");
        backend.sendOtp(mobile);
        return answer(backend, "TXN11", "OTP sent to " + mobile, remitter).toString();
    }

    /**
     * With the OTP last sent to the remitter's mobile the remitter is verified: TXN0 with it, or KYC
     * while its E-KYC is due. FAILED for a wrong OTP.
     */
    public static String validate(Backend backend, Backend.Request request) {
        JsonObject remitter = DmrRoutes.remitterOf(backend, request);
        if (remitter == null) {
            return Backend.reply("RNF", "Remitter not registered");
        }
        if (!DmrRoutes.otpMatches(backend, remitter.get("mobile").getAsString(), request.params.get("otp"))) {
            return Backend.reply("FAILED", "Invalid OTP");
        }
        remitter.addProperty("verified", "1");
        if (text(remitter, "kyc").equals("required")) {
            return Backend.reply("KYC", "Complete the E-KYC of " + remitter.get("name").getAsString());
        }
        return answer(backend, "TXN0", "Remitter " + remitter.get("mobile").getAsString() + " verified", remitter).toString();
    }

    /**
     * The E-KYC upload, a JSON object (mobile, outletid, capturedata = PID XML, aadhaarnumber,
     * referenceKey, latlong): with a successful capture and a location, the remitter's E-KYC is
     * done and the user pays the E-KYC charge: TXN. Every answer is a JSON object.
     */
    public static String kyc(Backend backend, Backend.Request request) {
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.reply("FAILED", "Send the E-KYC data as a JSON object");
        }
        JsonObject remitter = backend.find("remitters", "mobile", text(body, "mobile"));
        if (remitter == null) {
            return Backend.reply("RNF", "Remitter not registered");
        }
        String pid = text(body, "capturedata");
        if (!pid.startsWith("<PidData") || !pid.contains("errCode=\"0\"")) {
            return Backend.reply("FAILED", "No fingerprint capture");
        }
        if (!text(body, "latlong").matches("-?[0-9.]+,-?[0-9.]+")) {
            return Backend.reply("FAILED", "E-KYC needs the location");
        }
        JsonObject user = backend.user(request);
        BigDecimal charge = backend.data.getAsJsonObject("aepssettings").get("ekyccharge").getAsBigDecimal();
        if (user.get("balance").getAsBigDecimal().compareTo(charge) < 0) {
            return Backend.reply("FAILED", "Insufficient balance for the E-KYC charge");
        }
        user.addProperty("balance", DmrRoutes.number(user.get("balance").getAsBigDecimal().subtract(charge)));
        JsonObject ekyc = body.deepCopy();
        ekyc.addProperty("time", LocalDateTime.now().format(DmrRoutes.TIME));
        remitter.add("ekyc", ekyc);
        remitter.addProperty("kyc", "done");
        return Backend.reply("TXN", "E-KYC of " + remitter.get("name").getAsString() + " done");
    }

    public static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
