package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorsaren.model.NoticeBean;

import java.util.List;

/**
 * The login session and the values the server hands out, kept in the app's SharedPreferences.
 * Getters read the preferences on every call and give "" when a value was never stored ("0" for
 * amounts), so every instance sees what any other one wrote.
 */
public class SessionStore {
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

    public SharedPreferences prefs;

    public SessionStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs.getString(key, "");
    }

    public String amount(String key) {
        return prefs.getString(key, "0");
    }

    public void put(String key, String value) {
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
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < LOGIN_KEYS.length; i++) {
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
        StringBuilder marquee = new StringBuilder();
        for (NoticeBean notice : notices) {
            if (marquee.length() > 0) {
                marquee.append(AppConstants.lineBreakHtml);
            }
            marquee.append(notice.message);
        }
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
     * The money-transfer customer is the remitter, known by mobile number.
     */
    public String getCustId() {
        return getRemitterMobile();
    }

    public String getRemitterMobile() {
        return get("remitterMobile");
    }

    public void setRemitterMobile(String mobile) {
        put("remitterMobile", mobile);
    }
}
