/*
 * Persists the signed-in user's data as strings in one private SharedPreferences file. Login
 * writes the whole LOGIN_KEYS batch through saveLoginData, settings replies are flattened into
 * single keys by saveSettings, and the remaining setters write one key each through put. Each
 * getter reads a single key back through get, amount or, for the refresh time, getLong. Writes use
 * apply, so memory is updated at once and the disk later. Nothing is cached in fields, so
 * instances can be created wherever a Context is at hand.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorsaren.model.NoticeBean;
import com.lorsaren.model.UserDetails;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The login session and the values the server hands out, kept in the app's SharedPreferences.
 * Getters read the preferences on every call and give "" when a value was never stored ("0" for
 * amounts), so every instance sees what any other one wrote.
 */
public class SessionStore {
    /**
     * The file name; renaming it would leave every stored value behind in the old file, including
     * the login status.
     */
    public static final String PREFS = "lorsaren_session";
    /**
     * The keys of saveLoginData's values, in the order of its parameters.
     */
    public static final String[] LOGIN_KEYS = {
            "loginStatus", "userName", "password", "balance", "lastLogin", "lastActivity", "email",
            "showAd", "addUnitId", "apiToken", "language", "firstName", "lastName", "enableMobile",
            "enablePostpaid", "enableDth", "enableDatacard", "enableElectricity", "enableGas",
            "enableInsurance", "enableMoneyTransfer", "enableDthConnection", "enableBusBooking", "dob",
            "role", "providerName", "rechargeMobile", "rechargeAmount", "rechargeTime", "rechargeStatus",
            "allowAddBalance", "allowReverseBalance", "allowRequestPayment", "allowUpdatePaymentRequests",
            "showBackground", "backgroundImagePath", "enableClareImps", "separateDmrBalance", "dmrBalance",
            "iconPath", "enableMembers", "aadhaarNumber", "pancard", "gstin", "isAadhaarVerified",
            "isPancardVerified", "isGstinVerified", "aadhaarFilePath", "pancardFilePath",
            "validateAadhaarAndPan", "extra", "showCustomerMobileInElectricity", "enableTranservedmr",
            "downlineMasterDistPackage", "downlineDistributorPackage", "downlineRetailerPackage",
            "allowCreateVendor", "allowCreateDealer", "allowCreateMDealer", "allowCreateSDealer",
            "enableInstantPayDmr", "enableEkoImps", "kycAadhaarNumber", "kycPancard", "kycAadhaarFilePath",
            "kycAadhaarFile2Path", "kycPancardFilePath", "kycProfilePicturePath", "kycShopPicturePath",
            "enableKyc", "kycStatus", "kycRemark", "upiNativeApi", "payuMerchantKey", "payuMerchantSalt",
            "createPin", "enableAeps", "enableAepsSettlement", "enableEkoSettlement", "isIpayKycApproved",
            "isEkoKycApproved", "enableAadhaarPay"};

    /**
     * Fetched once in the constructor; SharedPreferences holds the file in memory after the first
     * load, so each read is a map lookup.
     */
    public SharedPreferences prefs;

    public SessionStore(Context context) {
        // MODE_PRIVATE limits the file to this app, which matters because it holds the password
        // and the API token.
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "" rather than null, so callers can test isEmpty; a key written with
     * putLong, such as nextRefreshTime, would throw ClassCastException here.
     */
    public String get(String key) {
        return prefs.getString(key, "");
    }

    /**
     * The "0" default makes an amount that was never stored read as zero, e.g. getDmrBalance
     * before any login returns "0".
     */
    public String amount(String key) {
        return prefs.getString(key, "0");
    }

    public void put(String key, String value) {
        // apply commits to memory at once and to disk in the background, so a crash right after
        // the call can lose the write.
        prefs.edit().putString(key, value).apply();
    }

    public void saveLoginData(Context context, String loginStatus,
                              String userName,
                              String password,
                              String balance,
                              String lastLogin,
                              String lastActivity,
                              String email,
                              String showAd,
                              String addUnitId,
                              String apiToken,
                              String language,
                              String firstName,
                              String lastName,
                              String enableMobile,
                              String enablePostpaid,
                              String enableDth,
                              String enableDatacard,
                              String enableElectricity,
                              String enableGas,
                              String enableInsurance,
                              String enableMoneyTransfer,
                              String enableDthConnection,
                              String enableBusBooking,
                              String dob,
                              String role,
                              String providerName,
                              String rechargeMobile,
                              String rechargeAmount,
                              String rechargeTime,
                              String rechargeStatus,
                              String allowAddBalance,
                              String allowReverseBalance,
                              String allowRequestPayment,
                              String allowUpdatePaymentRequests,
                              String showBackground,
                              String backgroundImagePath,
                              String enableClareImps,
                              String separateDmrBalance,
                              String dmrBalance,
                              String iconPath,
                              String enableMembers,
                              String aadhaarNumber,
                              String pancard,
                              String gstin,
                              String isAadhaarVerified,
                              String isPancardVerified,
                              String isGstinVerified,
                              String aadhaarFilePath,
                              String pancardFilePath,
                              String validateAadhaarAndPan,
                              String extra,
                              String showCustomerMobileInElectricity,
                              String enableTranservedmr,
                              String downlineMasterDistPackage,
                              String downlineDistributorPackage,
                              String downlineRetailerPackage,
                              String allowCreateVendor,
                              String allowCreateDealer,
                              String allowCreateMDealer,
                              String allowCreateSDealer,
                              String enableInstantPayDmr,
                              String enableEkoImps,
                              String kycAadhaarNumber,
                              String kycPancard,
                              String kycAadhaarFilePath,
                              String kycAadhaarFile2Path,
                              String kycPancardFilePath,
                              String kycProfilePicturePath,
                              String kycShopPicturePath,
                              String enableKyc,
                              String kycStatus,
                              String kycRemark,
                              String upiNativeApi,
                              String payuMerchantKey,
                              String payuMerchantSalt,
                              String createPin,
                              String enableAeps,
                              String enableAepsSettlement,
                              String enableEkoSettlement,
                              String isIpayKycApproved,
                              String isEkoKycApproved,
                              String enableAadhaarPay) {
        // Must match LOGIN_KEYS position for position, because the loop below pairs them by index;
        // a new parameter needs its key at the same place in both arrays, or values are stored
        // under the wrong names.
        String[] values = {
                loginStatus, userName, password, balance, lastLogin, lastActivity, email, showAd, addUnitId,
                apiToken, language, firstName, lastName, enableMobile, enablePostpaid, enableDth,
                enableDatacard, enableElectricity, enableGas, enableInsurance, enableMoneyTransfer,
                enableDthConnection, enableBusBooking, dob, role, providerName, rechargeMobile,
                rechargeAmount, rechargeTime, rechargeStatus, allowAddBalance, allowReverseBalance,
                allowRequestPayment, allowUpdatePaymentRequests, showBackground, backgroundImagePath,
                enableClareImps, separateDmrBalance, dmrBalance, iconPath, enableMembers, aadhaarNumber,
                pancard, gstin, isAadhaarVerified, isPancardVerified, isGstinVerified, aadhaarFilePath,
                pancardFilePath, validateAadhaarAndPan, extra, showCustomerMobileInElectricity,
                enableTranservedmr, downlineMasterDistPackage, downlineDistributorPackage,
                downlineRetailerPackage, allowCreateVendor, allowCreateDealer, allowCreateMDealer,
                allowCreateSDealer, enableInstantPayDmr, enableEkoImps, kycAadhaarNumber, kycPancard,
                kycAadhaarFilePath, kycAadhaarFile2Path, kycPancardFilePath, kycProfilePicturePath,
                kycShopPicturePath, enableKyc, kycStatus, kycRemark, upiNativeApi, payuMerchantKey,
                payuMerchantSalt, createPin, enableAeps, enableAepsSettlement, enableEkoSettlement,
                isIpayKycApproved, isEkoKycApproved, enableAadhaarPay};
        // One editor for the whole batch, so all the values are committed together by a single
        // apply rather than one write per key.
        SharedPreferences.Editor editor = prefs.edit();
        // Driven by LOGIN_KEYS.length, so a shorter values array would throw
        // ArrayIndexOutOfBoundsException; e.g. values[9] is apiToken and is stored under
        // "apiToken".
        for (int i = 0; i < LOGIN_KEYS.length; i++) {
            // A null value removes the key, so its getter then falls back to "" or "0".
            editor.putString(LOGIN_KEYS[i], values[i]);
        }
        editor.apply();
    }

    public void saveOutletId(String outletId) {
        put("outletId", outletId);
    }

    /**
     * Keeps the notices as JSON, and their messages, one per line, as the marquee text.
     */
    public void saveNotices(List<NoticeBean> notices) {
        // The separator goes only between messages: notices A and B give A + lineBreakHtml + B,
        // one notice gives just its message, and an empty list gives "".
        StringBuilder marquee = new StringBuilder();
        for (NoticeBean notice : notices) {
            if (marquee.length() > 0) {
                marquee.append(AppConstants.lineBreakHtml);
            }
            marquee.append(notice.message);
        }
        // Both keys go through one editor, so the marquee text and the stored notice list are
        // committed together.
        prefs.edit().putString("notices", new Gson().toJson(notices)).putString("marquee", marquee.toString()).apply();
    }

    public void saveResponse(String response) {
        put("loginResponse", response);
    }

    public String getLoginStatus() {
        return get("loginStatus");
    }

    public String getApiToken() {
        return get("apiToken");
    }

    public String getFirstName() {
        return get("firstName");
    }

    public String getLastName() {
        return get("lastName");
    }

    public String getUserRole() {
        return get("role");
    }

    public String getMainBalance() {
        return amount("balance");
    }

    public String getDmrBalance() {
        return amount("dmrBalance");
    }

    public String getProvider() {
        return get("providerName");
    }

    public String getAmount() {
        return amount("rechargeAmount");
    }

    public String getTime() {
        return get("rechargeTime");
    }

    public String getStatus() {
        return get("rechargeStatus");
    }

    public String isAepsVisible() {
        return get("enableAeps");
    }


    /**
     * Keeps every text value of a settings reply under its own key, and the whole reply under
     * the given key.
     */
    public void saveSettings(String key, JSONObject settings) {
        // The whole reply is stored first, under key, so nested objects, numbers and booleans that
        // the loop skips stay readable as JSON text.
        SharedPreferences.Editor editor = prefs.edit().putString(key, settings.toString());
        for (Iterator<String> names = settings.keys(); names.hasNext(); ) {
            String name = names.next();
            // opt cannot throw for a present name and returns the raw value, which lets the type
            // test below choose what is copied.
            Object value = settings.opt(name);
            // Only string values are copied: {"showbalance":"1","limit":500} stores "showbalance"
            // but not "limit". A name matching a LOGIN_KEYS entry overwrites it, and a name equal
            // to key replaces the whole-reply JSON, since it is put later in the same editor.
            if (value instanceof String) {
                editor.putString(name, (String) value);
            }
        }
        editor.apply();
    }

    /**
     * Logout and the like: the first three values of saveLoginData (login status, user name,
     * password).
     */
    public void putValues(String loginStatus, String userName, String password) {
        // Writes the same three keys that start saveLoginData and leaves every other stored value
        // as it was.
        prefs.edit().putString("loginStatus", loginStatus).putString("userName", userName).putString("password", password).apply();
    }

    /**
     * Reads the same "userName" key as getMobileNumber.
     */
    public String getUserId() {
        return get("userName");
    }

    /**
     * The user logs in with the mobile number.
     */
    public String getMobileNumber() {
        return get("userName");
    }

    public String getPassword() {
        return get("password");
    }

    public String getIpAddress() {
        // Neither "ip" nor "regid" is among LOGIN_KEYS; only put or a saveSettings field of that
        // exact name fills them, otherwise "" is returned.
        return get("ip");
    }

    public String getRegId() {
        return get("regid");
    }

    public String getMarqueeText() {
        return get("marquee");
    }

    public String getMobile() {
        return get("rechargeMobile");
    }

    public String getRetailerId() {
        return get("outletId");
    }

    public String isSettlementVisible() {
        return get("enableAepsSettlement");
    }

    /**
     * Reads "isIpayKycApproved", a different key from the "enableAeps" that isAepsVisible reads.
     */
    public String isAepsEnabled() {
        return get("isIpayKycApproved");
    }

    public String getAadhaarPayFlag() {
        return get("enableAadhaarPay");
    }

    public String isDmrEnabled() {
        return get("enableMoneyTransfer");
    }

    public String isPaymentRequestEnabled() {
        return get("allowRequestPayment");
    }

    public String isKycEnabled() {
        return get("enableKyc");
    }

    public String isMpinEnabled() {
        return get("createPin");
    }

    /**
     * Backed by the login value "isAadhaarVerified", as isKycCompleted is by "isPancardVerified".
     */
    public String isProfileCompleted() {
        return get("isAadhaarVerified");
    }

    public String isKycCompleted() {
        return get("isPancardVerified");
    }

    /**
     * From the app settings (getsettings).
     */
    public String getShowBalance() {
        // Lowercase key, filled only by a saveSettings field with that exact name; keys are
        // case-sensitive, so "showBalance" would not match.
        return get("showbalance");
    }

    /**
     * From the AEPS settings (getsettingsaeps), which hold the user's details.
     */
    public String getAepsSettings() {
        // Holds a whole reply as JSON text when saveSettings was called with "aepsSettings" as its
        // key; "" before that.
        return get("aepsSettings");
    }

    public String getMpinSetFlag() {
        // Lowercase key outside LOGIN_KEYS, like "mpinreset"; both stay "" until a saveSettings
        // reply carries them.
        return get("mpinset");
    }

    public String getMpinResetFlag() {
        return get("mpinreset");
    }

    public String getSavedValue() {
        return get("savedValue");
    }

    public void applySavedValue(String value) {
        put("savedValue", value);
    }

    public long getNextRefreshTime() {
        // Written with putLong, so it must be read with getLong; 0 when never set.
        return prefs.getLong("nextRefreshTime", 0L);
    }

    public void setNextRefreshTime(long time) {
        prefs.edit().putLong("nextRefreshTime", time).apply();
    }

    /**
     * The money-transfer provider in use: AppConstants.ipayName or dmr6Name.
     */
    public String getServiceType() {
        return get("serviceType");
    }

    public void setServiceType(String serviceType) {
        put("serviceType", serviceType);
    }

    /**
     * The money-transfer customer is the remitter, known by mobile number.
     */
    public String getCustId() {
        // Delegates to getRemitterMobile, so both always return the same value.
        return getRemitterMobile();
    }

    public String getRemitterMobile() {
        return get("remitterMobile");
    }

    public void setRemitterMobile(String mobile) {
        put("remitterMobile", mobile);
    }

    /**
     * The user's outlet at the money-transfer provider (saveOutletId).
     */
    public UserDetails getUserDetails() {
        // A new object on each call from "outletId"; it wraps "" until saveOutletId has run.
        return new UserDetails(getRetailerId());
    }

    public String getDmrWalletFlag() {
        return get("separateDmrBalance");
    }

    // The remitter of the last lookup (remitter_details), kept by saveSettings under the reply's names.

    /**
     * The remitter as the app's server knows it, by mobile number.
     */
    public String getRemitterId() {
        // Lowercase key, as are all the remitter keys below, because saveSettings stores each
        // reply field under its own name.
        return get("remitterid");
    }

    /**
     * The remitter's id at the money-transfer provider.
     */
    public String getDmrRemitterId() {
        return get("dmrremitterid");
    }

    public String getSenderName() {
        return get("sendername");
    }

    /**
     * "0" while the remitter's mobile number is not verified.
     */
    public String getVerifiedStatus() {
        return get("verifiedstatus");
    }

    public String getValidTill() {
        return get("validtill");
    }

    public String getRemaining() {
        // Read with amount, like the limits below, so a field missing from the reply reads as "0".
        return amount("remaining");
    }

    public String getConsumed() {
        return amount("consumed");
    }

    public String getMonthlyLimit() {
        return amount("monthlylimit");
    }

    public String getRemainingLimit() {
        return amount("remaininglimit");
    }

    public String getOtpRequired() {
        return get("otprequired");
    }

    public String getTransferLimitType() {
        return get("transferlimittype");
    }

    public String getReferenceKey() {
        return get("referencekey");
    }

    /**
     * The charge of a bank account check (calculatediscount's total).
     */
    public void setTotalLimit(String total) {
        // Stored under "totalLimit", which getValidationMessage reads within this class.
        put("totalLimit", total);
    }

    /**
     * The question before a bank account check, with its charge once calculatediscount gave it.
     */
    public String getValidationMessage() {
        // "" means no charge has been stored yet, so the unchanged warning is used.
        String total = get("totalLimit");
        // Replaces the exact text "₹ 5 ", trailing space included, with rupeePrefix + total + " ";
        // e.g. total "10" puts rupeePrefix + "10 " there. If the warning lacks that exact text,
        // replace changes nothing and the default wording shows.
        return total.isEmpty() ? AppConstants.validateBeneficiaryWarning
                : AppConstants.validateBeneficiaryWarning.replace("₹ 5 ", AppConstants.rupeePrefix + total + " ");
    }

    /**
     * The charge of a remitter's E-KYC, from the AEPS settings (getsettingsaeps).
     */
    public String getEkycCharge() {
        // An amount read, so it gives "0" until an AEPS settings reply with an "ekyccharge" string
        // field has been saved.
        return amount("ekyccharge");
    }

    /**
     * The user's Aadhaar number, as login gave it.
     */
    public String getAadhaarNumber() {
        return get("aadhaarNumber");
    }

    /**
     * The last location LocationUpdatesService got, as "lat,long".
     */
    public String getLatLong() {
        return get("latlong");
    }

    public void setLatLong(String latLong) {
        // Stored as one string; nothing here checks the "lat,long" shape.
        put("latlong", latLong);
    }

    /**
     * The fingerprint capture (PID XML) of the last E-KYC.
     */
    public void setCaptureData(String pidData) {
        put("capturedata", pidData);
    }

    public CaptureResult getCaptureResult() {
        // raw is "" rather than null when nothing was stored, since setCaptureData(null) removes
        // the key.
        return new CaptureResult(get("capturedata"));
    }

    /**
     * A stored fingerprint capture; raw is its PID XML.
     */
    public static class CaptureResult {
        public final String raw;

        public CaptureResult(String raw) {
            this.raw = raw;
        }
    }
}
