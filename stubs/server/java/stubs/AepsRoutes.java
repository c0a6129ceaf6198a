/*
 * Serves the bank list, AEPS transactions and their receipts from the shared Backend data;
 * transaction checks retailer, bank, fingerprint text and account in that order, changes balances
 * in place for WAP and WAPY, and appends a record to aepstransactions that receipt finds by txnid.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

/**
 * Stand-in endpoints of the AEPS SDK's server: the bank list, and transactions on the AEPS bank
 * accounts kept by Aadhaar number. Withdrawal (WAP) and Aadhaar Pay (WAPY) debit the account and
 * credit the retailer's wallet (the user with that ipayoutletid), balance enquiry (BAP) reads the
 * account, mini statement (SAP) lists its last entries. A failure answers another statuscode with
 * the message in status. A done transaction's receipt link (printurl, pdfurl) gives its receipt.
 */
public class AepsRoutes {

    public static void register(Backend backend) {
        backend.route("/ws/aeps/banks", request -> banks(backend, request));
        backend.route("/ws/aeps/transaction", request -> transaction(backend, request));
        backend.route("/Public/InvoiceAEPS/", request -> receipt(backend, request));
    }

    public static final Map<String, String> TYPES = Map.of("WAP", "Cash Withdrawal", "WAPY", "Aadhaar Pay",
            "BAP", "Balance Enquiry", "SAP", "Mini Statement");

    static String text(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsString() : "-";
    }

    /** The receipt of a done transaction (id), as a plain HTML page for print and PDF alike; null (404) for an unknown id. */
    public static String receipt(Backend backend, Backend.Request request) {
        JsonObject record = backend.find("aepstransactions", "txnid", request.params.get("id"));
        if (record == null) {
            return null;
        }
        String aadhaar = record.get("aadhaar").getAsString();
        String[] rows = {"Date", text(record, "date"), "Bank", text(record, "bank"),
                "Aadhaar", "XXXXXXXX" + aadhaar.substring(aadhaar.length() - 4), "Type", TYPES.get(text(record, "type")),
                "Amount", text(record, "amount"), "Balance", text(record, "balance"), "Transaction ID", text(record, "txnid")};
        StringBuilder page = new StringBuilder("<html><body><h3>AEPS receipt</h3><table>");
        for (int i = 0; i < rows.length; i += 2) {
            page.append("<tr><td>").append(rows[i]).append("</td><td>").append(rows[i + 1]).append("</td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    public static String banks(Backend backend, Backend.Request request) {
        if (backend.find("users", "ipayoutletid", request.params.getOrDefault("outletid", "")) == null) {
            return Backend.reply("FAILED", "Unknown retailer");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", "Bank list");
        reply.add("data", backend.data.getAsJsonArray("aepsbanks").deepCopy());
        return reply.toString();
    }

    public static String transaction(Backend backend, Backend.Request request) {
        Map<String, String> params = request.params;
        JsonObject retailer = backend.find("users", "ipayoutletid", params.getOrDefault("outletid", ""));
        JsonObject account = backend.find("aepsaccounts", "aadhaar", params.getOrDefault("aadhaarnumber", ""));
        String type = params.getOrDefault("txntype", "");
        if (retailer == null) {
            return Backend.reply("FAILED", "Unknown retailer");
        }
        JsonObject bank = backend.find("aepsbanks", "bank_id", params.getOrDefault("bankid", ""));
        if (bank == null) {
            return Backend.reply("FAILED", "Unknown bank");
        }
        // Only checks that the text contains "<PidData"; the fingerprint itself is not verified.
        if (!params.getOrDefault("piddata", "").contains("<PidData")) {
            return Backend.reply("FAILED", "Fingerprint data missing");
        }
        if (account == null) {
            return Backend.reply("FAILED", "No bank account is linked to this Aadhaar number");
        }
        // Ids fall between 700000000000 and 700099999999 and are not checked for reuse; receipt
        // shows the first record with a matching id.
        String txnId = String.valueOf(700000000000L + backend.random.nextInt(100000000));
        BigDecimal balance = account.get("balance").getAsBigDecimal();
        JsonArray statement = account.getAsJsonArray("statement");
        JsonObject data = new JsonObject();
        switch (type) {
            case "WAP":
            case "WAPY":
                BigDecimal amount;
                try {
                    amount = new BigDecimal(params.getOrDefault("amount", ""));
                } catch (NumberFormatException exception) {
                    return Backend.reply("FAILED", "Invalid amount");
                }
                if (amount.signum() <= 0) {
                    return Backend.reply("FAILED", "Invalid amount");
                }
                if (amount.compareTo(balance) > 0) {
                    return Backend.reply("FAILED", "Insufficient balance in the bank account");
                }
                balance = balance.subtract(amount);
                account.addProperty("balance", balance.toPlainString());
                retailer.addProperty("balance", retailer.get("balance").getAsBigDecimal().add(amount).toPlainString());
                JsonObject entry = new JsonObject();
                entry.addProperty("date", LocalDate.now().toString());
                entry.addProperty("txnType", "Dr");
                entry.addProperty("amount", amount.toPlainString());
                entry.addProperty("narration", (type.equals("WAP") ? "AEPS withdrawal " : "Aadhaar Pay ") + txnId);
                statement.add(entry);
                data.addProperty("transactionValue", amount.toPlainString());
                break;
            case "BAP":
                break;
            case "SAP":
                JsonArray last = new JsonArray();
                // Copies the last five entries, or all of them when there are fewer: with 3
                // entries the loop starts at 0.
                for (int i = Math.max(0, statement.size() - 5); i < statement.size(); i++) {
                    last.add(statement.get(i).deepCopy());
                }
                data.add("miniStatement", last);
                break;
            default:
                return Backend.reply("FAILED", "Unsupported transaction type " + type);
        }
        data.addProperty("bankAccountBalance", balance.toPlainString());
        data.addProperty("walletIpayId", txnId);
        JsonObject record = new JsonObject();
        record.addProperty("txnid", txnId);
        record.addProperty("type", type);
        record.addProperty("aadhaar", account.get("aadhaar").getAsString());
        record.addProperty("outletid", retailer.get("ipayoutletid").getAsString());
        record.addProperty("date", LocalDateTime.now().format(DmrRoutes.TIME));
        record.add("bank", bank.get("bank_name"));
        if (data.has("transactionValue")) {
            record.add("amount", data.get("transactionValue"));
        }
        record.addProperty("balance", balance.toPlainString());
        backend.data.getAsJsonArray("aepstransactions").add(record);
        String receipt = System.getProperty("lorsaren.site") + "/Public/InvoiceAEPS/" + txnId;
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", "Transaction successful");
        reply.addProperty("printurl", receipt);
        reply.addProperty("pdfurl", receipt + "?type=pdf");
        reply.add("data", data);
        return reply.toString();
    }
}
