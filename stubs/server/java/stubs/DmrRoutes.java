/*
 * Serves the money-transfer endpoints by reading and changing the shared backend.data JSON in
 * place (remitters, beneficiaries, dmrtransactions, bankaccounts and the users' balances), so each
 * change lasts until Backend.reset. Confirmation steps are split over two calls: one handler calls
 * sendOtp, which keeps the code in backend.otps under the remitter's mobile, and a later handler
 * checks and spends it through otpMatches. The app must call generate_transaction_otp before
 * rechargeipay for a remitter marked otprequired, and sendrefundotp before verifyrefundotp. A
 * Recharge account check made before beneficiary_register lets the beneficiary be confirmed at
 * once. Money is read as BigDecimal and written back as plain strings.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in endpoints of money transfer, under ws/ipaydmrv2/ and ws/dmr6/ alike, with the v5
 * calculatediscount, Recharge (the paid bank account check) and rechargeipay (the transfer):
 * remitters by mobile, their beneficiaries and transfers, banks, the OTPs the remitter is sent,
 * refunds of failed transfers, and the transfer, which debits the remitter's remaining limit and
 * the user's DMR balance. A request without a valid apiToken gets IST.
 */
public class DmrRoutes {
    /**
     * Gives the 24-hour clock with seconds and no zone; it is used for the session's validtill and
     * each transfer's date.
     */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Both prefixes get the same handlers, so the two app flows share one set of remitters and
     * beneficiaries. Only the status code of bank_details differs between them.
     */
    public static void register(Backend backend) {
        for (String path : new String[]{"/ws/ipaydmrv2/", "/ws/dmr6/"}) {
            // Declared inside the loop, so each bank_details lambda captures its own code: LOAD2
            // for the ipay prefix and LOAD for dmr6.
            String banksCode = path.contains("ipay") ? "LOAD2" : "LOAD";
            route(backend, path + "remitter_details", request -> remitter(backend, request));
            route(backend, path + "gethistoryipaydmr", request -> history(backend, request));
            route(backend, path + "bank_details", request -> banks(backend, banksCode));
            route(backend, path + "getifsc", request -> ifsc(backend, request));
            route(backend, path + "beneficiary_register", request -> addBeneficiary(backend, request));
            // Resend and remove both only send an OTP. The beneficiary is removed later, by
            // beneficiary_remove_validate.
            route(backend, path + "beneficiary_resend_otp", request -> beneficiaryOtp(backend, request));
            route(backend, path + "beneficiary_remove", request -> beneficiaryOtp(backend, request));
            route(backend, path + "beneficiary_register_validate", request -> confirmBeneficiary(backend, request, false));
            route(backend, path + "beneficiary_remove_validate", request -> confirmBeneficiary(backend, request, true));
            route(backend, path + "sendrefundotp", request -> refundOtp(backend, request));
            route(backend, path + "verifyrefundotp", request -> refund(backend, request));
            route(backend, path + "generate_transaction_otp", request -> transferOtp(backend, request));
        }
        // These three are registered once, outside the loop. They still pass through the apiToken
        // check.
        route(backend, "/ws/mobile/v5/calculatediscount", request -> discount(backend, request));
        route(backend, "/ws/mobile/v5/Recharge", request -> accountCheck(backend, request));
        route(backend, "/ws/mobile/v5/rechargeipay", request -> transfer(backend, request));
    }

    /** The route, answered IST when the apiToken is no user's. */
    public static void route(Backend backend, String path, Backend.Route route) {
        // The check runs before every handler, so handlers may call backend.user(request) and use
        // the result without a null check, as refund, accountCheck and transfer do. Backend.serve
        // calls handle under its lock, so the check and the handler's changes are not interleaved
        // with other requests.
        backend.route(path, request -> backend.user(request) == null
                ? Backend.reply("IST", "Session expired, please login again") : route.handle(request));
    }

    /** The remitter the request names by remitter_id (provider id or mobile), mobile or mn. */
    public static JsonObject remitterOf(Backend backend, Backend.Request request) {
        // The keys are tried in this order. Each value is matched first against providerid and
        // then against mobile, and the first remitter found wins. A key the request lacks is tried
        // as an empty string.
        for (String key : new String[]{"remitter_id", "mobile", "mn"}) {
            String value = request.params.getOrDefault(key, "");
            JsonObject remitter = backend.find("remitters", "providerid", value);
            remitter = remitter != null ? remitter : backend.find("remitters", "mobile", value);
            if (remitter != null) {
                return remitter;
            }
        }
        return null;
    }

    /**
     * Gives deep copies, so a reply built from them cannot change the stored data. Every item in
     * the list must have a remitter field, which is compared exactly with the mobile.
     */
    public static JsonArray listOf(Backend backend, String list, String mobile) {
        JsonArray items = new JsonArray();
        for (JsonElement item : backend.data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("remitter").getAsString().equals(mobile)) {
                items.add(item.deepCopy());
            }
        }
        return items;
    }

    /** The remitter's beneficiary the request names by beneficiary_id or, else, by account number. */
    public static JsonObject beneficiaryOf(Backend backend, Backend.Request request, JsonObject remitter) {
        for (JsonElement item : backend.data.getAsJsonArray("beneficiaries")) {
            JsonObject beneficiary = item.getAsJsonObject();
            // The mere presence of the beneficiary_id key, even with an empty value, selects
            // matching by id. Otherwise the account is matched against benificiary_account_no. If
            // that parameter is absent, it compares with null and nothing matches.
            boolean named = request.params.containsKey("beneficiary_id")
                    ? beneficiary.get("beneficiaryId").getAsString().equals(request.params.get("beneficiary_id"))
                    : beneficiary.get("account").getAsString().equals(request.params.get("benificiary_account_no"));
            // Only beneficiaries of this remitter count. The same account saved under another
            // remitter's mobile is not found.
            if (named && beneficiary.get("remitter").getAsString().equals(remitter.get("mobile").getAsString())) {
                return beneficiary;
            }
        }
        return null;
    }

    /** Whether the OTP is the one last sent to the mobile; a right one is used up. */
    public static boolean otpMatches(Backend backend, String mobile, String otp) {
        // Only the latest OTP per mobile is kept, because each sendOtp overwrites the last one. A
        // wrong OTP leaves the stored one in place, so the user can try again.
        if (otp == null || !otp.equals(backend.otps.get(mobile))) {
            return false;
        }
        // Removing the OTP on success means one OTP confirms one action only.
        backend.otps.remove(mobile);
        return true;
    }

    /**
     * Removes trailing zeros without scientific notation: 1500.00 becomes "1500"
     * (stripTrailingZeros alone would give 1.5E+3), and 10.50 becomes "10.5".
     */
    public static String number(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    public static String newId(Backend backend, String prefix) {
        // nextInt(900000) gives 0 to 899999, so the number part always has six digits, from 100000
        // to 999999; for example, "T" gives "T123456".
        return prefix + (100000 + backend.random.nextInt(900000));
    }

    /**
     * TXN with the remitter, the transfer limits and the beneficiaries; IRN with the remitter for
     * one registered incorrectly; RNF for a mobile never registered. Each carries the slots of the
     * remitter form; an unverified remitter is sent the OTP that its verification asks for.
     */
    public static String remitter(Backend backend, Backend.Request request) {
        // Looks the remitter up by the mobile parameter alone, not through remitterOf.
        JsonObject remitter = backend.find("remitters", "mobile", request.params.getOrDefault("mobile", ""));
        if (remitter == null) {
            return RemitterRoutes.answer(backend, "RNF", "Remitter not registered", null).toString();
        }
        // The OTP is sent before the IRN check, so an unverified remitter that was registered
        // incorrectly is sent one too.
        if (!remitter.get("verified").getAsString().equals("1")) {
            backend.sendOtp(remitter.get("mobile").getAsString());
        }
        if (remitter.has("registered") && remitter.get("registered").getAsString().equals("incorrect")) {
            return RemitterRoutes.answer(backend, "IRN", "Remitter not registered correctly", remitter).toString();
        }
        JsonObject reply = RemitterRoutes.answer(backend, "TXN", "Remitter found", remitter);
        // The limits come from the dmr settings and are the same for every remitter. The
        // beneficiaries include pending ones, those with status "0".
        reply.add("limits", backend.data.getAsJsonObject("dmr").get("limits").deepCopy());
        reply.add("beneficiaries", listOf(backend, "beneficiaries", remitter.get("mobile").getAsString()));
        return reply.toString();
    }

    /** The remitter as the replies give it, with a new reference key. */
    public static JsonObject details(Backend backend, JsonObject remitter) {
        // Both monthlylimit and remaininglimit carry the remitter's remaining amount; with
        // remaining 25000, both are 25000. validtill is now plus dmr.sessionminutes, so 30 gives a
        // time 30 minutes ahead.
        JsonObject dmr = backend.data.getAsJsonObject("dmr");
        JsonObject details = new JsonObject();
        details.add("remitterid", remitter.get("mobile"));
        details.add("dmrremitterid", remitter.get("providerid"));
        details.add("sendername", remitter.get("name"));
        details.add("verifiedstatus", remitter.get("verified"));
        details.add("remaining", remitter.get("remaining"));
        details.add("consumed", remitter.get("consumed"));
        details.add("monthlylimit", remitter.get("remaining"));
        details.add("remaininglimit", remitter.get("remaining"));
        details.addProperty("validtill", LocalDateTime.now().plusMinutes(dmr.get("sessionminutes").getAsInt()).format(TIME));
        // A remitter without an otprequired field reads as "false", matching the check in
        // transfer.
        details.addProperty("otprequired", remitter.has("otprequired") ? remitter.get("otprequired").getAsString() : "false");
        details.add("transferlimittype", dmr.get("transferlimittype"));
        // A fresh UUID is made on each call and is not stored on the remitter by this method.
        details.addProperty("referencekey", backend.newToken());
        return details;
    }

    /** IPAYH0 with the remitter's beneficiaries and transfers; RGH1 for an unknown remitter. */
    public static String history(Backend backend, Backend.Request request) {
        // Unlike remitter(), this accepts remitter_id, mobile or mn.
        JsonObject remitter = remitterOf(backend, request);
        if (remitter == null) {
            return Backend.reply("RGH1", "Remitter not registered");
        }
        String mobile = remitter.get("mobile").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "IPAYH0");
        reply.addProperty("status", "History loaded");
        reply.add("beneficiaries", listOf(backend, "beneficiaries", mobile));
        reply.add("transactions", listOf(backend, "dmrtransactions", mobile));
        return reply.toString();
    }

    public static String banks(Backend backend, String code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", code);
        reply.addProperty("status", "Banks loaded");
        // The whole bank list is sent whatever the request asks. The status code alone tells the
        // two prefixes apart.
        reply.add("banks", backend.data.get("banks").deepCopy());
        return reply.toString();
    }

    /** IFSCCODE with the bank's IFSC (bank_code is the bank's id). */
    public static String ifsc(Backend backend, Backend.Request request) {
        // The app's bank_code is matched against the bank's id. The IFSC itself travels in the
        // reply's status field.
        JsonObject bank = backend.find("banks", "id", request.params.getOrDefault("bank_code", ""));
        if (bank == null || !bank.has("universalIfsc")) {
            return Backend.reply("FAILED", "No IFSC for this bank, enter the branch's IFSC");
        }
        return Backend.reply("IFSCCODE", bank.get("universalIfsc").getAsString());
    }

    /**
     * ADD "1" for an account whose holder a paid check confirmed (added at once), else ADD with
     * the new pending beneficiary's id and an OTP to the remitter.
     */
    public static String addBeneficiary(Backend backend, Backend.Request request) {
        JsonObject remitter = remitterOf(backend, request);
        JsonObject bank = backend.find("banks", "id", request.params.getOrDefault("bankid", ""));
        if (remitter == null || bank == null) {
            return Backend.reply("FAILED", remitter == null ? "Remitter not registered" : "Select a bank");
        }
        String mobile = remitter.get("mobile").getAsString();
        // With no beneficiary_id in a registration request, the existing beneficiary is found by
        // account number. This keeps a repeated registration from adding a second entry.
        JsonObject beneficiary = beneficiaryOf(backend, request, remitter);
        if (beneficiary != null) {
            // A pending beneficiary (status "0") is not re-added. Its OTP is sent again and its id
            // is returned.
            if (beneficiary.get("status").getAsString().equals("1")) {
                return Backend.reply("FAILED", "Beneficiary already added");
            }
            backend.sendOtp(mobile);
            return Backend.reply("ADD", beneficiary.get("beneficiaryId").getAsString());
        }
        String account = request.params.getOrDefault("benificiary_account_no", "");
        JsonObject checked = backend.find("bankaccounts", "account", account);
        // The checked flag is set only by a successful accountCheck on the first bankaccounts
        // entry with this account number.
        boolean confirmed = checked != null && checked.has("checked");
        beneficiary = new JsonObject();
        beneficiary.addProperty("beneficiaryId", newId(backend, "B"));
        beneficiary.addProperty("remitter", mobile);
        beneficiary.addProperty("name", request.params.getOrDefault("benificiary_name", ""));
        beneficiary.add("bank", bank.get("bankName"));
        beneficiary.add("bankId", bank.get("id"));
        beneficiary.addProperty("account", account);
        beneficiary.addProperty("ifsc", request.params.getOrDefault("benificiary_ifsc", ""));
        // Status "1" means confirmed. Status "0" waits for beneficiary_register_validate with the
        // OTP.
        beneficiary.addProperty("status", confirmed ? "1" : "0");
        backend.data.getAsJsonArray("beneficiaries").add(beneficiary);
        if (confirmed) {
            // The app can tell the two ADD replies apart, because new ids always start with "B"
            // and so never equal "1".
            return Backend.reply("ADD", "1");
        }
        backend.sendOtp(mobile);
        return Backend.reply("ADD", beneficiary.get("beneficiaryId").getAsString());
    }

    /**
     * An OTP to the remitter for the beneficiary: SEND with its reference when the request names
     * the beneficiary by id, ADD with the id when by account.
     */
    public static String beneficiaryOtp(Backend backend, Backend.Request request) {
        JsonObject remitter = remitterOf(backend, request);
        JsonObject beneficiary = remitter == null ? null : beneficiaryOf(backend, request, remitter);
        if (beneficiary == null) {
            return Backend.reply("FAILED", "Beneficiary not found");
        }
        backend.sendOtp(remitter.get("mobile").getAsString());
        // The SEND reference comes from newId and is not stored. The validate step checks only the
        // OTP kept for the remitter's mobile.
        return request.params.containsKey("beneficiary_id") ? Backend.reply("SEND", newId(backend, "OTP"))
                : Backend.reply("ADD", beneficiary.get("beneficiaryId").getAsString());
    }

    /** With the right OTP, TXN: the beneficiary is confirmed, or deleted. */
    public static String confirmBeneficiary(Backend backend, Backend.Request request, boolean delete) {
        JsonObject remitter = remitterOf(backend, request);
        JsonObject beneficiary = remitter == null ? null : beneficiaryOf(backend, request, remitter);
        if (beneficiary == null) {
            return Backend.reply("FAILED", "Beneficiary not found");
        }
        // The lookup comes first, so a request naming no beneficiary fails without spending the
        // OTP.
        if (!otpMatches(backend, remitter.get("mobile").getAsString(), request.params.get("otp"))) {
            return Backend.reply("FAILED", "Invalid OTP");
        }
        // Removal works on pending and confirmed beneficiaries alike. Confirming an already
        // confirmed one just sets "1" again.
        if (delete) {
            backend.data.getAsJsonArray("beneficiaries").remove(beneficiary);
            return Backend.reply("TXN", "Beneficiary " + beneficiary.get("name").getAsString() + " deleted");
        }
        beneficiary.addProperty("status", "1");
        return Backend.reply("TXN", "Beneficiary " + beneficiary.get("name").getAsString() + " added");
    }

    /** SEND with the reference of the OTP sent to the remitter of a failed transfer (txnid). */
    public static String refundOtp(Backend backend, Backend.Request request) {
        JsonObject transaction = backend.find("dmrtransactions", "id", request.params.getOrDefault("txnid", ""));
        // Only a transfer whose status is exactly FAILED qualifies. The lookup is by txnid alone,
        // not by the remitter.
        if (transaction == null || !transaction.get("status").getAsString().equals("FAILED")) {
            return Backend.reply("FAILED", "Only a failed transfer can be refunded");
        }
        // Asking again replaces both the reference and the OTP, so only the latest pair works in
        // refund.
        transaction.addProperty("otpReference", newId(backend, "RF"));
        backend.sendOtp(transaction.get("remitter").getAsString());
        return Backend.reply("SEND", transaction.get("otpReference").getAsString());
    }

    /** With the OTP's reference, the transfer's unique ref and the right OTP: TXN, refunded. */
    public static String refund(Backend backend, Backend.Request request) {
        JsonObject transaction = backend.find("dmrtransactions", "id", request.params.getOrDefault("txnid", ""));
        // The tranid sent back must equal the stored otpReference and uniqueRefId must match.
        // These checks come before the OTP, so a mismatch does not spend the OTP.
        if (transaction == null || !transaction.has("otpReference")
                || !transaction.get("otpReference").getAsString().equals(request.params.get("tranid"))
                || !transaction.get("uniqueRefId").getAsString().equals(request.params.get("uniqueRefId"))) {
            return Backend.reply("FAILED", "Ask for the refund OTP first");
        }
        if (!otpMatches(backend, transaction.get("remitter").getAsString(), request.params.get("otp"))) {
            return Backend.reply("FAILED", "Invalid OTP");
        }
        // REFUNDED blocks a second refund, because refundOtp then refuses the transfer. Removing
        // otpReference makes verifyrefundotp fail until a new OTP is asked for.
        transaction.addProperty("status", "REFUNDED");
        transaction.remove("otpReference");
        JsonObject user = backend.user(request);
        BigDecimal amount = transaction.get("amount").getAsBigDecimal();
        // Only the calling user's DMR balance is credited: 1000 plus a refund of 250 gives "1250".
        // The remitter's remaining and consumed amounts are left as they are.
        user.addProperty("dmrbalance", number(user.get("dmrbalance").getAsBigDecimal().add(amount)));
        return Backend.reply("TXN", "Refund of ₹ " + number(amount) + " done");
    }

    /** OTP with the reference key the transfer must send back with the OTP. */
    public static String transferOtp(Backend backend, Backend.Request request) {
        JsonObject remitter = remitterOf(backend, request);
        if (remitter == null) {
            return Backend.reply("RNF", "Remitter not registered");
        }
        // Each call replaces the earlier reference and OTP. transfer needs both of the latest ones
        // when the remitter is marked otprequired.
        remitter.addProperty("transferReference", backend.newToken());
        backend.sendOtp(remitter.get("mobile").getAsString());
        return Backend.reply("OTP", remitter.get("transferReference").getAsString());
    }

    /** DIS with the amount, the service's charge and their total. */
    public static String discount(Backend backend, Backend.Request request) {
        // Each op has a flat charge in dmr.charges, not a percentage of the amount.
        JsonObject charges = backend.data.getAsJsonObject("dmr").getAsJsonObject("charges");
        String op = request.params.getOrDefault("op", "");
        if (!charges.has(op)) {
            return Backend.reply("FAILED", "No such service");
        }
        // A missing amt counts as 0. For amt 1000 and a charge of "10", the reply gives amount
        // "1000", charge "10" and total "1010".
        BigDecimal amount = new BigDecimal(request.params.getOrDefault("amt", "0"));
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "DIS");
        reply.addProperty("status", "Charges calculated");
        reply.addProperty("amount", number(amount));
        // The charge is echoed as stored, without passing through number().
        reply.addProperty("charge", charges.get(op).getAsString());
        reply.addProperty("total", number(amount.add(charges.get(op).getAsBigDecimal())));
        return reply.toString();
    }

    /**
     * The paid bank account check (ops 504, DMR6ACVERIFY): RVB0 with the check (data: status,
     * field1 = the holder's name, remark); a found account costs the user amount + charge.
     */
    public static String accountCheck(Backend backend, Backend.Request request) {
        JsonObject charges = backend.data.getAsJsonObject("dmr").getAsJsonObject("charges");
        String op = request.params.getOrDefault("op", "");
        if (!charges.has(op)) {
            return Backend.reply("FAILED", "Unknown operator " + op);
        }
        // Never null here, because the route wrapper has already refused requests without a user.
        JsonObject user = backend.user(request);
        BigDecimal total = new BigDecimal(request.params.getOrDefault("amt", "0")).add(charges.get(op).getAsBigDecimal());
        // The fee is taken from the main balance, not dmrbalance. The balance is checked before
        // the account lookup, so a user short of funds gets FAILED even for a real account.
        if (user.get("balance").getAsBigDecimal().compareTo(total) < 0) {
            return Backend.reply("FAILED", "Insufficient balance");
        }
        JsonObject account = backend.find("bankaccounts", "account", request.params.getOrDefault("field1", ""));
        JsonObject check = new JsonObject();
        // field6 must be the bank id stored with the account. An unknown account or a wrong bank
        // costs nothing.
        if (account == null || !account.get("bankId").getAsString().equals(request.params.get("field6"))) {
            check.addProperty("status", "FAILED");
            check.addProperty("field1", "");
            check.addProperty("remark", "No such account at this bank");
        } else {
            // Only a found account is charged: a balance of 100 with amt 0 and a charge of 3
            // becomes "97". Marking the account checked lets addBeneficiary confirm it without an
            // OTP.
            user.addProperty("balance", number(user.get("balance").getAsBigDecimal().subtract(total)));
            account.addProperty("checked", true);
            check.addProperty("status", "SUCCESS");
            check.add("field1", account.get("name"));
            check.addProperty("remark", "Account holder: " + account.get("name").getAsString());
        }
        JsonObject reply = new JsonObject();
        // RVB0 is sent for found and not-found accounts alike. The outcome is in data.status.
        reply.addProperty("statuscode", "RVB0");
        reply.addProperty("status", check.get("remark").getAsString());
        reply.add("data", check);
        return reply.toString();
    }

    /**
     * The transfer to a confirmed beneficiary (field1: the beneficiary's JSON with otp and
     * referenceKey; field2: IMPS or NEFT): checks the OTP when the remitter needs one, and the
     * amount (whole rupees) against the remitter's remaining limit and the user's DMR balance;
     * debits both and records it. SIPAY, or PIPAY at a bank marked slow.
     */
    public static String transfer(Backend backend, Backend.Request request) {
        JsonObject remitter = remitterOf(backend, request);
        if (remitter == null) {
            return Backend.reply("FAILED", "Remitter not registered");
        }
        // field1 is parsed as a JSON object. When it is absent, "{}" names no beneficiary and the
        // transfer fails.
        JsonObject sent = JsonParser.parseString(request.params.getOrDefault("field1", "{}")).getAsJsonObject();
        // The made-up request always carries the beneficiary_id key, so beneficiaryOf matches by
        // id only and never falls back to the account number.
        Backend.Request named = new Backend.Request();
        named.params.put("beneficiary_id", sent.has("beneficiaryId") ? sent.get("beneficiaryId").getAsString() : "");
        JsonObject beneficiary = beneficiaryOf(backend, named, remitter);
        if (beneficiary == null || !beneficiary.get("status").getAsString().equals("1")) {
            return Backend.reply("FAILED", "Beneficiary not found or not confirmed");
        }
        String mobile = remitter.get("mobile").getAsString();
        // Only a remitter whose otprequired is exactly "true" is asked for an OTP.
        if (remitter.has("otprequired") && remitter.get("otprequired").getAsString().equals("true")) {
            boolean reference = remitter.has("transferReference") && sent.has("referenceKey")
                    && remitter.get("transferReference").getAsString().equals(sent.get("referenceKey").getAsString());
            // A wrong reference returns before otpMatches runs, so the OTP is not spent. A right
            // OTP is spent here, before the amount checks, so a transfer then refused for its
            // amount needs a new generate_transaction_otp.
            if (!reference || !otpMatches(backend, mobile, sent.has("otp") ? sent.get("otp").getAsString() : null)) {
                return Backend.reply("FAILED", "Invalid OTP");
            }
            // Removing the reference limits each generated OTP and reference pair to one transfer.
            remitter.remove("transferReference");
        }
        JsonObject user = backend.user(request);
        BigDecimal amount = new BigDecimal(request.params.getOrDefault("amt", "0"));
        BigDecimal remaining = remitter.get("remaining").getAsBigDecimal();
        BigDecimal balance = user.get("dmrbalance").getAsBigDecimal();
        // "100.00" strips to 1E+2, scale -2, and is accepted. "100.50" strips to 100.5, scale 1,
        // and is refused.
        if (amount.stripTrailingZeros().scale() > 0) {
            return Backend.reply("FAILED", "Send whole rupees, without paise");
        }
        // Zero, negative amounts and amounts over the limit are all refused. With remaining 5000,
        // an amount of 5000 is allowed and leaves "0".
        if (amount.signum() <= 0 || amount.compareTo(remaining) > 0) {
            return Backend.reply("FAILED", "The remitter's remaining limit is ₹ " + number(remaining));
        }
        // Transfers draw on dmrbalance, unlike accountCheck, which draws on balance.
        if (amount.compareTo(balance) > 0) {
            return Backend.reply("FAILED", "Insufficient DMR balance");
        }
        // All three values change together only after every check has passed. With remaining
        // 25000, consumed 0, dmrbalance 10000 and an amount of 2000, they become "23000", "2000"
        // and "8000".
        remitter.addProperty("remaining", number(remaining.subtract(amount)));
        remitter.addProperty("consumed", number(remitter.get("consumed").getAsBigDecimal().add(amount)));
        user.addProperty("dmrbalance", number(balance.subtract(amount)));
        JsonObject bank = backend.find("banks", "id", beneficiary.get("bankId").getAsString());
        // A missing bank or a bank with no slow flag counts as not slow.
        boolean slow = bank != null && bank.has("slow") && bank.get("slow").getAsBoolean();
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", newId(backend, "T"));
        transaction.addProperty("uniqueRefId", newId(backend, "U"));
        transaction.addProperty("remitter", mobile);
        transaction.addProperty("date", LocalDateTime.now().format(TIME));
        transaction.add("name", beneficiary.get("name"));
        transaction.add("account", beneficiary.get("account"));
        transaction.addProperty("amount", number(amount));
        // A missing field2 is recorded as IMPS. Other values are stored as sent.
        transaction.addProperty("mode", request.params.getOrDefault("field2", "IMPS"));
        // Transfers are recorded only as SUCCESS or PENDING, neither of which refundOtp accepts.
        transaction.addProperty("status", slow ? "PENDING" : "SUCCESS");
        backend.data.getAsJsonArray("dmrtransactions").add(transaction);
        // For example, "₹ 2000 to the beneficiary's name (the account) by IMPS, ref T123456",
        // followed by " sent" or " is pending at the bank".
        String message = "₹ " + number(amount) + " to " + beneficiary.get("name").getAsString() + " ("
                + beneficiary.get("account").getAsString() + ") by " + transaction.get("mode").getAsString()
                + ", ref " + transaction.get("id").getAsString();
        return slow ? Backend.reply("PIPAY", message + " is pending at the bank") : Backend.reply("SIPAY", message + " sent");
    }
}
