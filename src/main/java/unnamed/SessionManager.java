/*
 * Sends a login request through a shared Volley queue and turns the server's JSON reply into
 * session data and a callback result. login records the credentials, callback and request
 * description on the single shared instance, then queues a request whose success and error
 * listeners are this object. onResponse dispatches on the reply's statuscode and writes profile
 * fields, feature flags, KYC details, the last recharge and notices through the SessionStore
 * before reporting to the callback. onErrorResponse maps HTTP failures to fixed messages. Both
 * listeners read the fields login sets, so login must run before each reply arrives.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorsaren.model.NoticeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionManager implements Response.Listener<String>, Response.ErrorListener {
   public static SessionManager instance;
   /**
    * Static and assigned only in getInstance, so onResponse needs getInstance to have run before
    * any reply is handled; an instance built directly with the constructor uses whatever store an
    * earlier getInstance created.
    */
   public static SessionStore session;
   public Context context;
   public static final String TAG = "SessionManager";
   /**
    * Replaced on every login call; both listeners report to whichever callback was set last, so a
    * newer login redirects the result of one still in flight.
    */
   public ApiCallback callback;
   public RequestQueue requestQueue;
   /**
    * userName and password are stored by login only to be passed unchanged into saveLoginData on a
    * successful reply.
    */
   public String userName;
   public String password;
   /**
    * Stored by a SUCCESS reply; login sets it to "login" or "logout" from its loggedIn flag.
    */
   public String loginStatus = "logout";
   public boolean loggedIn = false;
   /**
    * Text attached to error reports; stays "blank" until the first login call.
    */
   public String lastRequest = "blank";
   /**
    * Rebuilt as an empty list at the start of every onResponse, so it holds only the notices of
    * the latest reply.
    */
   public List<NoticeBean> notices;

   /**
    * Does not create the SessionStore; only getInstance does that.
    */
   public SessionManager(Context context) {
      this.context = context;
      // Takes the queue from RequestQueueProvider rather than creating one of its own.
      this.requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
   }

   /**
    * Creates the instance and the shared SessionStore together on the first call; later calls
    * ignore their context argument and return the same object.
    */
   public static SessionManager getInstance(Context context) {
      if(instance == null) {
         instance = new SessionManager(context);
         session = new SessionStore(context);
      }

      return instance;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      try {
         if(error.networkResponse != null && error.networkResponse.data != null) {
            // Mapping: 500 generic, 503 maintenance, 504 gateway timeout, 404 not found, and any
            // other code, for example 401, errorInternal. The default label sits before case 404,
            // but Java matches labels by value, so 404 still reaches its own branch, and as the
            // last case it needs no break.
            switch(error.networkResponse.statusCode) {
               case 500:
                  this.callback.onResult("ERROR", AppConstants.errorGeneric);
                  break;
               case 503:
                  this.callback.onResult("ERROR", AppConstants.maintenanceMessage);
                  break;
               case 504:
                  this.callback.onResult("ERROR", AppConstants.errorGatewayTimeout);
                  break;
               default:
                  this.callback.onResult("ERROR", AppConstants.errorInternal);
                  break;
            
               case 404:
                  this.callback.onResult("ERROR", AppConstants.errorNotFound);
            }

            // Logged only when AppConstants.enabled is set, and only for failures that carried a
            // status and body.
            if(AppConstants.enabled) {
               Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            }
         } else {
            // No response or no body, as with a timeout or a refused connection, gives
            // errorInternal.
            this.callback.onResult("ERROR", AppConstants.errorInternal);
         }
      } catch (Exception exception) {
         // An exception while mapping falls back to errorInternal.
         exception.printStackTrace();
         this.callback.onResult("ERROR", AppConstants.errorInternal);
      }

      // Recorded after the callback whichever message was chosen, pairing the last request
      // description with the Volley error text.
      ErrorReporter.getInstance().recordException(new Exception(this.lastRequest + " " + error.toString()));
   }

   @Override
   public void onResponse(String response) {
      try {
         this.notices = new ArrayList<NoticeBean>();
         // Only these three exact texts give "ELSE"; any other body that is not a JSON object, for
         // example "[1]", fails in the JSONObject constructor and ends in the catch with a generic
         // ERROR.
         if(response.equals("null") || response.equals("") || response.equals("[]")) {
            this.callback.onResult("ELSE", "Server not Responding!");
         } else {
            JSONObject e = new JSONObject(response);
            // statuscode and status are required on every reply, including unknown codes; if
            // either is absent, the reply goes to the catch.
            String statusCode = e.getString("statuscode");
            String status = e.getString("status");

            // SUCCESS reads every key below, including apiToken, before it saves anything else.
            if(statusCode.equals("SUCCESS")) {
               String balance = e.getString("balance");
               String dmrBalance = e.getString("dmrbalance");
               String lastLogin = e.getString("lastlogin");
               String lastActivity = e.getString("lastactivity");
               String email = e.getString("email");
               String showAd = e.getString("showad");
               String addUnitId = e.getString("addunitid");
               String enableMobile = e.getString("enablemobile");
               String enableDth = e.getString("enabledth");
               String enableDatacard = e.getString("enabledatacard");
               String enablePostpaid = e.getString("enablepostpaid");
               String enableElectricity = e.getString("enableelectricity");
               String enableGas = e.getString("enablegas");
               String enableInsurance = e.getString("enableinsurance");
               String enableMoneyTransfer = e.getString("enablemoneytransferimps");
               String enableDthConnection = e.getString("enabledthconnection");
               String enableBusBooking = e.getString("enablebusbooking");
               String firstName = e.getString("firstname");
               String lastName = e.getString("lastname");
               String dob = e.getString("dob");
               String role = e.getString("role");
               String allowaddbalance = e.getString("allowaddbalance");
               String allowreversebalance = e.getString("allowreversebalance");
               String allowrequestpayment = e.getString("allowrequestpayment");
               String allowupdatepaymentrequests = e.getString("allowupdatepaymentrequests");
               String otpStatus = e.getString("otpstatus");
               String apiToken = e.getString("apiToken");
               String showBackground = e.getString("showbackground");
               String backgroundImagePath = e.getString("backgroundimagepath");
               String enableClareImps = e.getString("enableclareimps");
               String separateDmrBalance = e.getString("separatedmrbalance");
               String iconPath = e.getString("iconpath");
               String enableMembers = e.getString("enablemembers");
               String aadhaarNumber = e.getString("aadhaarnumber");
               String pancard = e.getString("pancard");
               String gstin = e.getString("gstin");
               String isAadhar = e.getString("isaadharverified");
               String isPancard = e.getString("ispancardverified");
               String isGstin = e.getString("isgstinverified");
               String aadhaarFilePath = e.getString("aadhaarfilepath");
               String pancardFilePath = e.getString("pancardfilepath");
               String validateAadharAndPancard = e.getString("validateaadharandpan");
               String showCustomerMobileInElectricity = e.getString("showcustomermobileinelectricity");
               String enableTranservedmr = e.getString("enabletranservedmr");
               String downlineMasterDistPackage = e.getString("downlinemasterdistpackage");
               String downlineDistributorPackage = e.getString("downlinedistributorpackage");
               String downlineRetailerPackage = e.getString("downlineretailerpackage");
               String enableEkoImps = e.getString("enableekoimps");
               String allowCreateVendor = e.getString("allowcreatevendor");
               String alloCreateDealer = e.getString("allowcreatedealer");
               String allowCreateMDealer = e.getString("allowcreatemdealer");
               String allowCreateSDealer = e.getString("allowcreatesdealer");
               String enableInstantPayDmr = e.getString("enableinstantpaydmr");
               String upiNativeApi = e.getString("upinativeapi");
               String enableAeps = e.getString("enableaeps");
               String enableAepsSettlement = e.getString("enableaepssettlement");
               String enableEkoSettlement = e.getString("enableekosettlement");
               String isIpayKycApproved = e.getString("isipaykycapproved");
               String isEkoKycApproved = e.getString("isekokycapproved");
               String enableAadharPay = e.getString("enableaadhaarpay");
               String payuMerchantKey = e.getString("payumerchantkey");
               String payuMerchantSalt = e.getString("payumerchantsalt");
               String createPin = e.getString("createpin");
               String outletId = e.getString("ipayoutletid");
               // The outlet id is saved at once, before the remaining keys are read, so it is kept
               // even if a later getString throws and the rest of the login data is never saved.
               session.saveOutletId(outletId);
               String enableKyc = e.getString("enablekyc");
               String kycStatus = e.getString("kycstatus");
               String kycRemark = e.getString("kycremark");
               String kycAadhaarNumber;
               String kycPancard;
               String kycAadhaarFilePath;
               String kycAadhaarFile2Path;
               String kycPancardFilePath;
               String kycProfilePicturePath;
               String shopPicturePath;
               // A missing kyc key, or a JSON null (which getString renders as the text "null"),
               // falls back to empty strings. Any other value must be an object with all seven
               // keys, or getJSONObject or getString throws.
               if(e.has("kyc") && !e.getString("kyc").equals("null")) {
                  JSONObject kyc = e.getJSONObject("kyc");
                  kycAadhaarNumber = kyc.getString("aadhaarnumber");
                  kycPancard = kyc.getString("pancard");
                  kycAadhaarFilePath = kyc.getString("aadhaarfilepath");
                  kycAadhaarFile2Path = kyc.getString("aadhaarfile2path");
                  kycPancardFilePath = kyc.getString("pancardfilepath");
                  kycProfilePicturePath = kyc.getString("profilepicturepath");
                  shopPicturePath = kyc.getString("shoppicturepath");
               } else {
                  kycAadhaarNumber = "";
                  kycPancard = "";
                  kycAadhaarFilePath = "";
                  kycAadhaarFile2Path = "";
                  kycPancardFilePath = "";
                  kycProfilePicturePath = "";
                  shopPicturePath = "";
               }

               // notices is required and must be an array of objects, each with message and type;
               // an empty array leaves the list empty.
               JSONArray noticeArray = e.getJSONArray("notices");

               for(int i = 0; i < noticeArray.length(); ++i) {
                  JSONObject noticeObject = noticeArray.getJSONObject(i);
                  NoticeBean notice = new NoticeBean();
                  notice.setMessage(noticeObject.getString("message"));
                  notice.setType(noticeObject.getString("type"));
                  this.notices.add(notice);
               }

               String providername;
               String mn;
               String amt;
               String timestamp;
               String rechargestatus;
               // Unlike kyc, there is no has check, so lastrecharge must be present. A JSON null
               // selects the defaults, where timestamp becomes the text "null" and amt becomes
               // "0.0".
               if(!e.getString("lastrecharge").equals("null")) {
                  JSONObject lastRecharge = e.getJSONObject("lastrecharge");
                  providername = lastRecharge.getString("providername");
                  mn = lastRecharge.getString("mn");
                  amt = lastRecharge.getString("amt");
                  timestamp = lastRecharge.getString("timestamp");
                  rechargestatus = lastRecharge.getString("status");
               } else {
                  timestamp = "null";
                  providername = "";
                  mn = "";
                  rechargestatus = "";
                  amt = "0.0";
               }

               // Only an otpstatus of exactly "false" stores the data and calls back; with any
               // other value the parsed fields are dropped and the callback gets nothing for this
               // reply.
               if(otpStatus.equals("false")) {
                  // Positional argument list: the order must match saveLoginData's parameters
                  // exactly, because nearly all are Strings and a swap still compiles. The
                  // literals "hi" and "" are fixed values for their positions.
                  session.saveLoginData(this.context, this.loginStatus, this.userName, this.password, balance, lastLogin, lastActivity, email, showAd, addUnitId, apiToken, "hi", firstName, lastName, enableMobile, enablePostpaid, enableDth, enableDatacard, enableElectricity, enableGas, enableInsurance, enableMoneyTransfer, enableDthConnection, enableBusBooking, dob, role, providername, mn, amt, timestamp, rechargestatus, allowaddbalance, allowreversebalance, allowrequestpayment, allowupdatepaymentrequests, showBackground, backgroundImagePath, enableClareImps, separateDmrBalance, dmrBalance, iconPath, enableMembers, aadhaarNumber, pancard, gstin, isAadhar, isPancard, isGstin, aadhaarFilePath, pancardFilePath, validateAadharAndPancard, "", showCustomerMobileInElectricity, enableTranservedmr, downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage, allowCreateVendor, alloCreateDealer, allowCreateMDealer, allowCreateSDealer, enableInstantPayDmr, enableEkoImps, kycAadhaarNumber, kycPancard, kycAadhaarFilePath, kycAadhaarFile2Path, kycPancardFilePath, kycProfilePicturePath, shopPicturePath, enableKyc, kycStatus, kycRemark, upiNativeApi, payuMerchantKey, payuMerchantSalt, createPin, enableAeps, enableAepsSettlement, enableEkoSettlement, isIpayKycApproved, isEkoKycApproved, enableAadharPay);
                  // Notices go to the static SessionData field and to the store, and the raw reply
                  // is saved, all before the callback runs, so the callback sees the updated
                  // session.
                  SessionData.notices = this.notices;
                  session.saveNotices(this.notices);
                  session.saveResponse(response);
                  this.callback.onResult(statusCode, status);
               }
            } else if(statusCode.equals("LOGINOTP")) {
               String balance = e.getString("balance");
               String dmrBalance = e.getString("dmrbalance");
               String lastLogin = e.getString("lastlogin");
               String lastActivity = e.getString("lastactivity");
               String email = e.getString("email");
               String showAd = e.getString("showad");
               String addUnitId = e.getString("addunitid");
               String enableMobile = e.getString("enablemobile");
               String enableDth = e.getString("enabledth");
               String enableDatacard = e.getString("enabledatacard");
               String enablePostpaid = e.getString("enablepostpaid");
               String enableElectricity = e.getString("enableelectricity");
               String enableGas = e.getString("enablegas");
               String enableInsurance = e.getString("enableinsurance");
               String enableMoneyTransfer = e.getString("enablemoneytransferimps");
               String enableDthConnection = e.getString("enabledthconnection");
               String enableBusBooking = e.getString("enablebusbooking");
               String firstName = e.getString("firstname");
               String lastName = e.getString("lastname");
               String dob = e.getString("dob");
               String role = e.getString("role");
               String allowaddbalance = e.getString("allowaddbalance");
               String allowreversebalance = e.getString("allowreversebalance");
               String allowrequestpayment = e.getString("allowrequestpayment");
               String allowupdatepaymentrequests = e.getString("allowupdatepaymentrequests");
               String otpStatus = e.getString("otpstatus");
               String showBackground = e.getString("showbackground");
               String backgroundImagePath = e.getString("backgroundimagepath");
               String enableClareImps = e.getString("enableclareimps");
               String separateDmrBalance = e.getString("separatedmrbalance");
               String iconPath = e.getString("iconpath");
               String enableMembers = e.getString("enablemembers");
               String aadhaarNumber = e.getString("aadhaarnumber");
               String pancard = e.getString("pancard");
               String gstin = e.getString("gstin");
               String isAadhar = e.getString("isaadharverified");
               String isPancard = e.getString("ispancardverified");
               String isGstin = e.getString("isgstinverified");
               String aadhaarFilePath = e.getString("aadhaarfilepath");
               String pancardFilePath = e.getString("pancardfilepath");
               String validateAadharAndPancard = e.getString("validateaadharandpan");
               String showCustomerMobileInElectricity = e.getString("showcustomermobileinelectricity");
               String enableTranservedmr = e.getString("enabletranservedmr");
               String downlineMasterDistPackage = e.getString("downlinemasterdistpackage");
               String downlineDistributorPackage = e.getString("downlinedistributorpackage");
               String downlineRetailerPackage = e.getString("downlineretailerpackage");
               String enableEkoImps = e.getString("enableekoimps");
               String allowCreateVendor = e.getString("allowcreatevendor");
               String alloCreateDealer = e.getString("allowcreatedealer");
               String allowCreateMDealer = e.getString("allowcreatemdealer");
               String allowCreateSDealer = e.getString("allowcreatesdealer");
               String enableInstantPayDmr = e.getString("enableinstantpaydmr");
               String upiNativeApi = e.getString("upinativeapi");
               String enableAeps = e.getString("enableaeps");
               String enableAepsSettlement = e.getString("enableaepssettlement");
               String enableEkoSettlement = e.getString("enableekosettlement");
               String isIpayKycApproved = e.getString("isipaykycapproved");
               String isEkoKycApproved = e.getString("isekokycapproved");
               String enableAadharPay = e.getString("enableaadhaarpay");
               String payuMerchantKey = e.getString("payumerchantkey");
               String payuMerchantSalt = e.getString("payumerchantsalt");
               String createPin = e.getString("createpin");
               String outletId = e.getString("ipayoutletid");
               // As in SUCCESS, the outlet id is saved before the later keys are read.
               session.saveOutletId(outletId);
               String enableKyc = e.getString("enablekyc");
               String kycStatus = e.getString("kycstatus");
               String kycRemark = e.getString("kycremark");
               String kycAadhaarNumber;
               String kycPancard;
               String kycAadhaarFilePath;
               String kycAadhaarFile2Path;
               String kycPancardFilePath;
               String kycProfilePicturePath;
               String shopPicturePath;
               if(e.has("kyc") && !e.getString("kyc").equals("null")) {
                  JSONObject kyc = e.getJSONObject("kyc");
                  kycAadhaarNumber = kyc.getString("aadhaarnumber");
                  kycPancard = kyc.getString("pancard");
                  kycAadhaarFilePath = kyc.getString("aadhaarfilepath");
                  kycAadhaarFile2Path = kyc.getString("aadhaarfile2path");
                  kycPancardFilePath = kyc.getString("pancardfilepath");
                  kycProfilePicturePath = kyc.getString("profilepicturepath");
                  shopPicturePath = kyc.getString("shoppicturepath");
               } else {
                  kycAadhaarNumber = "";
                  kycPancard = "";
                  kycAadhaarFilePath = "";
                  kycAadhaarFile2Path = "";
                  kycPancardFilePath = "";
                  kycProfilePicturePath = "";
                  shopPicturePath = "";
               }

               JSONArray noticeArray = e.getJSONArray("notices");

               for(int i = 0; i < noticeArray.length(); ++i) {
                  JSONObject noticeObject = noticeArray.getJSONObject(i);
                  NoticeBean notice = new NoticeBean();
                  notice.setMessage(noticeObject.getString("message"));
                  notice.setType(noticeObject.getString("type"));
                  this.notices.add(notice);
               }

               String providername;
               String mn;
               String amt;
               String timestamp;
               String rechargestatus;
               if(!e.getString("lastrecharge").equals("null")) {
                  JSONObject lastRecharge = e.getJSONObject("lastrecharge");
                  providername = lastRecharge.getString("providername");
                  mn = lastRecharge.getString("mn");
                  amt = lastRecharge.getString("amt");
                  timestamp = lastRecharge.getString("timestamp");
                  rechargestatus = lastRecharge.getString("status");
               } else {
                  timestamp = "null";
                  providername = "";
                  mn = "";
                  rechargestatus = "";
                  amt = "0.0";
               }

               // This branch stores data only when otpstatus is "true", the reverse of SUCCESS. It
               // saves with status "logout" and token "0" whatever loggedIn flag was given to
               // login.
               if(otpStatus.equals("true")) {
                  session.saveLoginData(this.context, "logout", this.userName, this.password, balance, lastLogin, lastActivity, email, showAd, addUnitId, "0", "hi", firstName, lastName, enableMobile, enablePostpaid, enableDth, enableDatacard, enableElectricity, enableGas, enableInsurance, enableMoneyTransfer, enableDthConnection, enableBusBooking, dob, role, providername, mn, amt, timestamp, rechargestatus, allowaddbalance, allowreversebalance, allowrequestpayment, allowupdatepaymentrequests, showBackground, backgroundImagePath, enableClareImps, separateDmrBalance, dmrBalance, iconPath, enableMembers, aadhaarNumber, pancard, gstin, isAadhar, isPancard, isGstin, aadhaarFilePath, pancardFilePath, validateAadharAndPancard, "", showCustomerMobileInElectricity, enableTranservedmr, downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage, allowCreateVendor, alloCreateDealer, allowCreateMDealer, allowCreateSDealer, enableInstantPayDmr, enableEkoImps, kycAadhaarNumber, kycPancard, kycAadhaarFilePath, kycAadhaarFile2Path, kycPancardFilePath, kycProfilePicturePath, shopPicturePath, enableKyc, kycStatus, kycRemark, upiNativeApi, payuMerchantKey, payuMerchantSalt, createPin, enableAeps, enableAepsSettlement, enableEkoSettlement, isIpayKycApproved, isEkoKycApproved, enableAadharPay);
                  SessionData.notices = this.notices;
                  session.saveNotices(this.notices);
                  session.saveResponse(response);
                  this.callback.onResult(statusCode, status);
               }
            } else if(statusCode.equals("FAILED")) {
               // FAILED hands the server's statuscode and status to the callback unchanged.
               this.callback.onResult(statusCode, status);
            } else {
               // An unrecognised statuscode, for example "PENDING", is reported as "ERROR" with
               // the server's status text.
               this.callback.onResult("ERROR", status);
            }
         }
      } catch (Exception exception) {
         // Any parse or missing-key error gives one generic ERROR message. Only the exception
         // class name, not its message, goes with lastRequest to the error reporter.
         this.callback.onResult("ERROR", "Something wrong happening!!!");
         ErrorReporter.getInstance().recordException(new Exception(this.lastRequest + " " + exception.getClass().getName()));
         if(AppConstants.enabled) {
            Log.e(TAG, exception.toString());
         }
      }

      // Runs on every path through the method, including after an exception, but only when
      // AppConstants.enabled is set.
      if(AppConstants.enabled) {
         Log.e(TAG, "Response  :: " + response);
      }

   }

   /**
    * Prepares the shared state and queues one login request. params must be a mutable map, because
    * the app-version entry is added to it in place, and url must be non-null, because its toString
    * is called.
    */
   public void login(ApiCallback callback, String userName, String password, boolean loggedIn, String url, Map<String, String> params) {
      params.put(AppConstants.versionKey, AppConstants.appVersion);
      // This first value holds only parameter names; it is overwritten below with the URL in
      // front. Either way, only names, never values, reach error reports.
      this.lastRequest = params.keySet().toString();
      this.callback = callback;
      this.userName = userName;
      this.password = password;
      this.loggedIn = loggedIn;
      // A SUCCESS reply stores loginStatus; the LOGINOTP path ignores it.
      this.loginStatus = loggedIn?"login":"logout";
      // This object serves as both success and error listener, so every reply comes back through
      // onResponse or onErrorResponse.
      Request<String> loginRequest = new LoginRequest(url, params, this, this);
      if(AppConstants.enabled) {
         Log.e(TAG, url.toString() + params.keySet().toString());
      }

      this.lastRequest = url.toString() + params.keySet().toString();
      // Allows a 300000 ms timeout and one retry. With multiplier 1.0, the retry's timeout grows
      // by 300000 × 1.0 to 600000 ms, so an unresponsive server can hold the request about 15
      // minutes before onErrorResponse runs.
      loginRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
      // Queued last, after every field the listeners read has been set.
      this.requestQueue.add(loginRequest);
   }
}
