/*
 * Holds, as public static fields of one class, the app's shared strings and a few shared object
 * references: server endpoint URLs, request and map key names, screen titles and labels, message
 * texts and colour codes. The URLs are built once, at class initialization, by joining a base
 * string to path segments in the order the fields are declared. Four root strings go through site,
 * so one system property can point every URL derived from them at another host, while the URLs
 * built on other hosts keep their literal text. The context, helper, callback and store references
 * start null or unassigned, and nothing in this class sets them.
 */
package unnamed;

import android.content.Context;

/**
 * Almost every field is public, static and not final, so any code can reassign it at run time. A
 * URL built from another field copies that field's text at class initialization, so reassigning a
 * base later leaves the URLs already built from it unchanged.
 */
public class AppConstants {
    /**
     * Colour strings come in two forms: #RRGGBB, or #AARRGGBB with an alpha byte first. The
     * eight-digit ones here all lead with FF, which is fully opaque, so they match their six-digit
     * forms.
     */
    public static String colorGrey = "#FFA9A7A8";
    public static String colorGreen = "#22BB00";

    /**
     * Both store links end in "id=", so the package identifier has to be appended before use.
     * Neither goes through site, so the host override does not touch them.
     */
    public static String playStoreUrl="http://play.google.com/store/apps/details?id=";
    public static String marketUrl="market://details?id=";
    /**
     * This is the first root passed through site, and it has no trailing slash, so every suffix
     * joined to it starts with "/". If the override property itself ends in "/", the joins give a
     * double slash: a property value "H/" makes apiBaseUrl "H//ws/mobile/v5".
     */
    public static String siteUrl = site("https://www.paysite.example");
    /**
     * Both extensions include the leading dot, so a name plus pngExtension needs no separator.
     */
    public static String pngExtension=".png";
    public static String jpgExtension=".jpg";
    /**
     * Declared after siteUrl, so it reads the already-rewritten root. Traced: siteUrl followed by
     * "/ws/mobile/v5", and loginUrl further down adds "/login" to that.
     */
    public static String apiBaseUrl=siteUrl+"/ws/mobile/v5";

    /**
     * This sits under "/ws" directly, not under the mobile/v5 API path.
     */
    public static String viewBillUrl=siteUrl+"/ws/viewbill";

    /**
     * A mutable flag that starts false; nothing in this class reads it.
     */
    public static boolean enabled = false;

    public static String appVersion = "2.6";
    public static String versionKey = "version";
    /**
     * Both are SimpleDateFormat-style patterns and differ only in field order. Day 5 of month 3
     * formats as "05-03-" plus the four-digit year with the first pattern, and as the year
     * followed by "-03-05" with the second.
     */
    public static String dateFormatDmy = "dd-MM-yyyy";
    public static String dateFormatIso = "yyyy-MM-dd";

    /**
     * The same break tag appears inside maintenanceMessage. Text using it has to be rendered as
     * HTML, or the tags show literally.
     */
    public static String lineBreakHtml = "<br/>";

    /**
     * Holds one Context for as long as the class stays loaded. It is null until some other code
     * assigns it.
     */
    public static Context appContext;
    /**
     * These helper references all start unassigned and are shared by every reader of this class.
     */
    public static DialogHelper primaryDialogHelper;
    public static DialogHelper mainScreenRefresher;
    public static DialogHelper homeRefresher;

    /**
     * The callback is shared through a static field, so whichever code assigned it last is the one
     * seen by every reader.
     */
    public static ApiCallback mainApiCallback;

    /**
     * Plain-text error descriptions; only maintenanceMessage below carries markup.
     */
    public static String errorNotFound= "The requested resource could not be found but may be available in the future.";
    public static String errorGeneric = "A generic error message, given when an unexpected condition was encountered and no more specific message is suitable";
    /**
     * Holds three break tags matching lineBreakHtml, so shown as plain text it would display the
     * tags themselves.
     */
    public static String maintenanceMessage= "We’ll be back soon!<br/>Sorry for the inconvenience as we’re performing some maintenance at the moment. We’ll be back online shortly!<br/>— Dev Team<br/>";
    public static String errorGatewayTimeout= "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.";
    public static String errorInternal = "Internal Server Error";

    /**
     * The double space inside the message is part of the literal text.
     */
    public static String uploadDirError = "Oops! Failed create  Android File Upload directory";
    public static String logoutAction = "logout";
    /**
     * A two-character zero string, separate from zeroString and zeroString2, which hold a single
     * "0".
     */
    public static String zeroPad = "00";
    public static String waitMessage = "please wait...";

    /**
     * Ends with a space, so versionPrefix plus appVersion reads "Version 2.6".
     */
    public static String versionPrefix = "Version ";

    /**
     * These four status colours use the eight-digit form with opaque alpha.
     */
    public static String colorSuccess = "#ff43ba02";
    public static String colorInfo = "#ff33b5e5";
    public static String colorError = "#ffff4444";
    public static String colorWhite = "#FFFFFF";

    public static String colorAmber = "#f4b400";

    /**
     * Each endpoint in this run is apiBaseUrl plus one path segment, fixed at class
     * initialization. Reassigning apiBaseUrl later does not move them.
     */
    public static String loginUrl = apiBaseUrl + "/login";
    public static String verifyTokenUrl = apiBaseUrl + "/verifytoken";
    public static String loginOtpUrl = apiBaseUrl + "/loginOTP";
    public static String forgotUrl = apiBaseUrl + "/forgot";
    public static String registerUrl = apiBaseUrl + "/register";
    public static String operatorsUrl = apiBaseUrl + "/operators";
    public static String getOperatorUrl = apiBaseUrl + "/getoperator";
    public static String transactionsUrl = apiBaseUrl + "/transactions";
    public static String transactionsDmrUrl = apiBaseUrl + "/transactionsdmr";
    public static String rechargeUrl = apiBaseUrl + "/recharge";
    public static String tranSearchUrl = apiBaseUrl + "/tranSearch";
    public static String complaintUrl = apiBaseUrl + "/complaint";
    public static String changePasswordUrl = apiBaseUrl + "/change";
    public static String commissionUrl = apiBaseUrl + "/commission";
    public static String banksUrl = apiBaseUrl + "/banks";
    public static String settingsUrl = apiBaseUrl + "/getsettings";
    public static String feedbackUrl = apiBaseUrl + "/feedback";
    public static String lastTenTxnsUrl = apiBaseUrl + "/getlasttentxns";

    public static String createUserUrl=apiBaseUrl+"/createuser";
    public static String packagesUrl=apiBaseUrl+"/packages";
    public static String providerTypesUrl=apiBaseUrl+"/providertypes";
    public static String paymentModesUrl=apiBaseUrl+"/paymentmodes";
    public static String addBalanceUrl=apiBaseUrl+"/addbalance";
    public static String reverseBalanceUrl=apiBaseUrl+"/reversebalance";
    public static String usersUrl=apiBaseUrl+"/users";
    public static String searchUserUrl=apiBaseUrl+"/searchuser";
    public static String paymentRequestUrl=apiBaseUrl+"/paymentrequest";
    public static String myPaymentRequestsUrl=apiBaseUrl+"/mypaymentrequests";
    public static String paymentRequestDeleteUrl=apiBaseUrl+"/paymentrequestdelete";
    public static String paymentRequestsUrl=apiBaseUrl+"/paymentrequests";
    public static String updatePaymentRequestStatusUrl=apiBaseUrl+"/updatepaymentrequeststatus";
    public static String myStatementUrl=apiBaseUrl+"/mystatement";
    public static String myStatementNewUrl=apiBaseUrl+"/mystatementnew";
    public static String updateProfileUrl=apiBaseUrl+"/updateprofile";
    public static String downlineUsersUrl=apiBaseUrl+"/getdownlineusers";
    public static String downlineTransactionsUrl=apiBaseUrl+"/getdownlinetransactions";
    public static String myStatementNewDmrUrl=apiBaseUrl+"/mystatementnewdmr";
    public static String notificationsUrl=apiBaseUrl+"/notifications";
    public static String clearNotificationsUrl=apiBaseUrl+"/clearnotifications";
    public static String todaysReportUrl=apiBaseUrl+"/todaysreport";
    public static String todaysReportDmrUrl=apiBaseUrl+"/todaysreportdmr";
    public static String fundTransferStatementUrl=apiBaseUrl+"/fundtransferstatement";
    public static String fundTransferStatementDmrUrl=apiBaseUrl+"/fundtransferstatementdmr";
    public static String fundReceivedStatementUrl=apiBaseUrl+"/fundreceivedstatement";
    public static String fundReceivedStatementDmrUrl=apiBaseUrl+"/fundreceivedstatementdmr";
    public static String updateKycUrl=apiBaseUrl+"/updatekyc";

    /**
     * Unlike most of the file, these fields refer to others with the class name in front. For a
     * static field, a qualified reference to a field declared further down compiles, but it reads
     * null and bakes the text "null" into the URL. A simple-name forward reference is rejected by
     * the compiler instead. Keep every base declared above its users.
     */
    public static String dthBaseUrl = AppConstants.siteUrl + "/ws/dthcon";
    public static String dthPlansUrl = AppConstants.dthBaseUrl + "/getplans";

    /**
     * Starts null; readers must handle that until some code assigns it.
     */
    public static SessionManager sessionManager = null;
    public static String resetPinUrl = AppConstants.apiBaseUrl + "/resetpin";
    public static String resetPinVerifyUrl = AppConstants.apiBaseUrl + "/resetpinverify";
    public static String verifyPinUrl = AppConstants.apiBaseUrl + "/verifypin";

    /**
     * The money-transfer endpoints after this line all add a camel-case segment to this base. Path
     * matching on a server may be case-sensitive, so keep the letters exactly as written.
     */
    public static String dmrSpaisaBaseUrl = siteUrl+"/ws/dmrSPaisa";

    public static String dmrBalanceUrl = dmrSpaisaBaseUrl+"/getBalance";
    public static String dmrValidateCustomerUrl = dmrSpaisaBaseUrl+"/validateCustomer";
    public static String dmrRegisterCustomerUrl = dmrSpaisaBaseUrl+"/registerCustomer";
    public static String dmrAddBeneficiaryUrl = dmrSpaisaBaseUrl+"/addBeneficiary";
    public static String dmrAddBeneficiaryOtcUrl = dmrSpaisaBaseUrl+"/addBeneficiaryOTC";
    public static String dmrAddBeneficiaryOtcResendUrl = dmrSpaisaBaseUrl+"/addBeneficiaryOTCResend";
    public static String dmrBeneficiariesUrl = dmrSpaisaBaseUrl+"/getBeneficiaries";
    public static String dmrRemitUrl = dmrSpaisaBaseUrl+"/remit";

    public static String dmrDeleteBeneficiaryUrl = dmrSpaisaBaseUrl+"/deleteBeneficiary";
    public static String dmrReInitializeUrl = dmrSpaisaBaseUrl+"/reInitialize";
    public static String dmrBanksUrl = dmrSpaisaBaseUrl+"/getbanks";
    public static String dmrTransactionHistoryUrl = dmrSpaisaBaseUrl+"/getTransactionHistory";

    public static String dmrValidateBeneficiaryUrl = dmrSpaisaBaseUrl+"/validateBeneficiary";

    /**
     * Traced: siteUrl plus "/ws". The data URL a few lines down therefore resolves to siteUrl plus
     * "/ws/getPayUData".
     */
    public static String wsBaseUrl=siteUrl+"/ws";

    /**
     * These two callback pages hang directly off siteUrl, not under "/ws".
     */
    public static String payUSuccessUrl=siteUrl+"/callbackPayUSuccess.ashx";
    public static String payUFailUrl=siteUrl+"/callbackPayUFail.ashx";
    public static String payUDataUrl=wsBaseUrl+"/getPayUData";

    /**
     * Type names are case- and whitespace-sensitive literals. A String equals test treats
     * "DataCard" and "Data Card" as different values.
     */
    public static String typePrepaid="Prepaid";
    public static String typePostpaid="Postpaid";
    public static String typeDataCard="DataCard";
    public static String typeDataCardSpaced="Data Card";
    public static String typeDth="DTH";
    public static String typeDthConnection="DTH Connection";
    /**
     * Differs from typeDthConnection only in letter case, so equals tells them apart and
     * equalsIgnoreCase matches both.
     */
    public static String typeDthConnectionUpper="DTH CONNECTION";
    public static String typeElectricity="Electricity";
    public static String typeGas="Gas";
    public static String typeUtilities="Utilities";
    public static String typeInsurance="Insurance";
    public static String typeInsurancePaymentApi="Insurance Payment API";
    public static String typeLandline="Landline";
    public static String typeFastag="FASTag";
    /**
     * These labels contain an embedded newline between words, so any comparison against them must
     * include the "\n".
     */
    public static String typePanApplication="PAN\nApplication";
    public static String typePanAgent="PAN Service Agent (PSA)";
    public static String typePremiumPayments="Premium\nPayments";
    public static String typeBusTicket="Bus\nTicket";
    public static String typeJioPhoneBooking="Jio Phone\nBooking";
    public static String typeCashWithdrawal="Cash\nWithdrawal";
    public static String typeShoppingMall="Shopping\nMall";
    public static String typeNewDthConnection="New DTH\nConnection";

    /**
     * The key literals from here on are separate fields even where the text repeats. For example,
     * keyIfsc, keyIfsc2, keyIfsc3 and keyBeneIfsc's neighbours share "ifsc", so reassigning one
     * leaves the others as they were.
     */
    public static String keyTitle="title";
    public static String keyMessage="message";
    public static String keyJson="json";
    public static String keyUid="uid";
    public static String keyPwd="pwd";
    public static String keyIp="ip";
    public static String keyLocation="location";
    public static String keyRegId="regid";
    public static String keyOtp="otp";
    public static String keyMobile="mobile";
    public static String keyEmail="email";
    public static String keyName="name";
    public static String keyFirstName="fname";
    public static String keyLastName="lname";
    public static String keyDob="dob";
    public static String keyAadhaarNumber="aadhaarnumber";
    public static String keyPanCard="pancard";
    public static String keyGstin="gstin";
    public static String keyAadhaarCopy="aadhaarcopy";
    public static String keyPanCopy="pancopy";
    public static String keyApiToken="apiToken";
    public static String keyOffset="offset";
    public static String keyRows="rows";
    public static String keyDt1="dt1";
    public static String keyDt2="dt2";

    /**
     * Page sizes are held as String, not int, so they can be placed straight into text parameters
     * without conversion.
     */
    public static String defaultPageSize="50";
    public static String zeroString="0";
    /**
     * These numeric and boolean values are mutable statics, so a write from any screen changes
     * what every other reader sees.
     */
    public static int zeroInt=0;
    public static String defaultPageSizeTen="10";
    public static boolean flagTrue=true;
    public static boolean flagFalse=false;
    public static int twentyCount=20;
    public static int zeroCounter=0;

    /**
     * Short keys such as "mn" and "amt" are sent exactly as written. A rename here changes the
     * name on the wire.
     */
    public static String keyMobileNumber="mn";
    public static String keyFormat="format";
    public static String keyLatLong="latlong";

    public static String keyIfsc="ifsc";
    public static String keyOp="op";
    public static String keyAmount="amt";
    public static String keyCustMobile="custmn";

    /**
     * Ten numbered generic keys, from "field1" to "field10", with no gap in the sequence.
     */
    public static String keyField1="field1";
    public static String keyField2="field2";
    public static String keyField3="field3";
    public static String keyField4="field4";
    public static String keyField5="field5";
    public static String keyField6="field6";
    public static String keyField7="field7";
    public static String keyField8="field8";
    public static String keyField9="field9";
    public static String keyField10="field10";

    public static String keyText="text";
    public static String keyReqId="reqid";
    public static String keyOldPassword="oldpassword";
    public static String keyNewPassword="newpassword";
    /**
     * A mutable int. Changing it affects every reader after the change, but has no effect on work
     * that has already started.
     */
    public static int timeoutMs=5000;

    /**
     * Holds the same text as zeroString, but as a separate field.
     */
    public static String zeroString2="0";
    public static boolean restartOnOperators=true;
    public static String valueOne="ONE";
    public static String separatorColon=":";

    /**
     * Screen titles. The exact text, including capitals such as "DashBoard", is what gets
     * displayed.
     */
    public static String titleReports="Reports";
    public static String titleDashboard="DashBoard";
    public static String titleRechargeHistory="Recharge History";
    public static String titleDmrHistory="DMR History";

    public static String titleDownlineTxnHistory="DownLine Transaction History";
    public static String titleTxnSearch="Transaction Search";
    /**
     * Keeps a trailing space, so this title is one character longer than its visible words.
     */
    public static String titleRechargeCommission="Recharge Commission ";
    public static String titleBankDetails="Bank Details";
    public static String titlePaymentRequest="Payment Request";
    public static String titleAccountFills="Account Fills";
    public static String titleDmrAccountFills="DMR Account Fills";
    public static String titleUserPaymentRequest="User Payment Request";
    public static String titleViewBill="View Bill";

    public static String titleKycUpdate="KYC Update";
    public static String titleProfile="Profile";
    public static String titleChangePassword="Change Password";
    public static String titleSetResetPin="Set/Reset Pin";
    public static String titleNotifications="Notifications";
    public static String titleTransactions="Transactions";
    public static String titleContactUs="Contact Us";
    public static String titleAboutUs="About Us";
    public static String titleFeedback="Share Your Feedback";
    public static String titleLogout="Logout";
    public static String spaceString=" ";

    public static String titleFundTransferStatement="Fund Transfer Statement";
    public static String titleDmrFundTransferStatement="DMR Fund Transfer Statement";
    public static String titleFundReceivedStatement="Fund Received Statement";
    public static String titleDmrFundReceivedStatement="DMR Fund Received Statement";

    /**
     * The panel titles and the panel labels just below hold identical text in separate fields.
     * Changing one set does not change the other.
     */
    public static String titleRetailerPanel="Retailer Panel";
    public static String titleDistributorPanel="Distributor Panel";
    public static String titleMasterDistributorPanel="Master Distributor Panel";
    public static String titleSuperDistributorPanel="Super Distributor Panel";

    public static String panelRetailerLabel="Retailer Panel";
    public static String panelDistributorLabel="Distributor Panel";
    public static String panelMasterDistributorLabel="Master Distributor Panel";
    public static String panelSuperDistributorLabel="Super Distributor Panel";

    /**
     * Method-name strings, written with parentheses, ready to be used as tags in log lines.
     */
    public static String logOnCreate="oncreate()";
    public static String logSetAnimationLogin="setAnimationLogin()";
    public static String logAnimationLogin2="animationLogin2()";
    public static String logAnimationLogin3="animationLogin3()";

    /**
     * Ends with a newline, the rupee sign and a space, so an amount appended to it lands on a
     * second line after the sign.
     */
    public static String accountBalanceFormat="Account Balance is \n ₹ ";
    public static String balanceLabel="Balance : ₹ ";
    public static String rupeePrefix="₹ ";
    public static String walletMainPrefix="Main ";
    public static String walletDmrPrefix="DMR ";

    /**
     * The leading space separates the suffix from the figure before it: "100" + suffixCr gives
     * "100 CR".
     */
    public static String suffixCr=" CR";
    public static String suffixDr=" DR";

    /**
     * Both labels end in the rupee sign and a space, ready for an appended amount.
     */
    public static String cardBalanceLabel="\uf0d6 Card Balance ₹ ";
    public static String transferLimitLabel="\uf283 Transfer Limit Available ₹ ";

    /**
     * Identical text to warningDeduct5 further down; the two are independent fields.
     */
    public static String validateBeneficiaryWarning="This will deduct ₹ 5 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    public static String accountBalanceMessage="Your Account Balance is \n ₹ ";
    /**
     * Keys for customer registration data, all camel case or lower case, held as plain literals.
     */
    public static String keySession="session";
    public static String keyNumber="number";
    public static String keyPin="pin";
    public static String keyFirstname="firstname";
    public static String keyLastname="lastname";
    public static String keyMothersMaidenName="mothersMaidenName";
    public static String keyStateCode="statecode";
    public static String keyBirthday="birthday";
    public static String keyGender="gender";
    public static String keyAddress="address";

    /**
     * Beneficiary keys use mixed case such as "benIFSC", while keyBeneIfsc uses "beneifsc"; the
     * two differ in case and in spelling.
     */
    public static String keyBenAccountNumber="benAccountNumber";
    public static String keyBenNick="benNick";
    public static String keyBenIfsc="benIFSC";
    public static String keyBenName="benName";
    public static String keyBenMobile="benMobile";
    public static String keyOtc="otc";
    public static String keyOtcRefCode="otcrefcode";
    public static String keyBeneCode="benecode";
    public static String keyBeneIfsc="beneifsc";
    public static String keyAmountLong="amount";
    public static String keyTransRefId="transRefId";
    public static String keyImpsType="impstype";

    /**
     * Three more mutable true flags, each a separate field.
     */
    public static boolean flagTrue3=true;
    public static String valueOtc="OTC";
    public static String valueCust="CUST";
    public static String valueIfsc="IFSC";

    /**
     * Role names differ in capitalization: roleUser is all lower case, while the rest start with a
     * capital. Equality tests must match that case.
     */
    public static String keyRole="role";
    public static String keyPackageId="packageid";
    public static String keyUsername="username";
    public static String labelAddress="Address";

    public static String roleUser="user";
    public static String roleMember="Member";
    public static String roleVendor="Vendor";
    public static String roleDealer="Dealer";
    public static String roleMDealer="MDealer";
    public static String roleSDealer="SDealer";

    public static boolean flagTrue4=true;
    public static boolean flagTrue5=true;
    public static boolean flagFalse2=false;
    public static String keyPaymentModeId="paymentmodeid";
    public static String keyPaymentInfo="paymentinfo";
    public static String keyBankId="bankid";
    public static String keyInput="input";
    public static String keyType="type";

    public static String keyPrId="prid";
    public static String keyStatus="status";
    public static String keyFrom="from";
    public static String keyTo="to";
    public static String keyId="id";

    /**
     * Two more helper references and a payment helper, each starting null.
     */
    public static DialogHelper primaryDialogHelper2=null;
    public static DialogHelper secondaryDialogHelper2=null;
    public static PaymentHelper paymentHelper = null;

    /**
     * Its text matches validateBeneficiaryWarning exactly; the sibling warningDeduct3 changes only
     * the first amount.
     */
    public static String warningDeduct5="This will deduct ₹ 5 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    public static String keyBenCode="bencode";
    public static String keyOrgAckNo="orgackno";
    public static String keyAcName="acname";
    public static String keyBank="bank";
    public static String keyIfsc2="ifsc";
    public static String keyAcNo="acno";
    /**
     * Holds "type", the same text as keyType, under a different field name.
     */
    public static String keyTransferType="type";
    public static String keyAmount2="amount";
    public static String keyTranId="tranid";
    /**
     * A mutable int that starts at 0 and is shared across the app.
     */
    public static int transferEnded=0;

    /**
     * The second root passed through site. It ends with "/", and the path segments have no leading
     * slash, so baseUrlRoot + pathV5 + "Recharge" gives the root, then "ws/mobile/v5/Recharge",
     * with single slashes.
     */
    public static String baseUrlRoot=site("https://www.paysite.example/");
    public static String pathV5="ws/mobile/v5/";
    public static String pathRbldmr="ws/rbldmr/";

    /**
     * These are final, but the call to site keeps them from being compile-time constants. Each is
     * computed once, at class initialization, from whatever system property value is present then.
     */
    public static final String rblLoginUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"Login";
    public static final String rblKeepAliveUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"KeepAlive";
    public static final String rblQueryRegistrationUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"QueryRegistration";
    public static final String rblSenderRegistrationUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"SenderRegistration";
    public static final String rblQueryBeneficiaryListUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"QueryBeneficiaryList";
    public static final String rblBeneficiaryRegistrationUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"BeneficiaryRegistration";
    public static final String rblResendBeneficiaryOtpUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"ReSendBeneficiaryRegistrationOTP";
    public static final String rblValidateBeneficiaryRegistrationUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"ValidateBeneficiaryRegistration";
    public static final String rblDeactivateBeneficiaryUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"DeactivateBeneficiary";
    public static final String rblValidateDeactivateBeneficiaryUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"ValidateDeactivateBeneficiary";
    public static final String rblHistoryUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"gethistory";
    public static final String rblValidateRefundAcVerifyUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"ValidateRefundTransactionAcVerify";
    public static final String rblRefundTransactionUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"RefundTransaction";
    public static final String rblValidateRefundTransactionUrl=AppConstants.baseUrlRoot+AppConstants.pathRbldmr+"ValidateRefundTransaction";
    /**
     * This resolves to the same path family as apiBaseUrl, because baseUrlRoot and siteUrl are
     * both rewritten by site from the same literal.
     */
    public static final String rblRechargeRblUrl=baseUrlRoot+pathV5+"Rechargerbl";
    /**
     * Its text differs from rechargeUrl only in the capital R of the last segment.
     */
    public static final String rblRechargeUrl=baseUrlRoot+pathV5+"Recharge";

    /**
     * Display labels ending in " : ", ready for a value appended after the colon.
     */
    public static String labelBankName="Bank Name : ";
    public static String labelBankAccountNumber="Bank Account Number : ";
    public static String labelBankIfsc="Bank IFSC Code : ";
    public static String labelTransferType="Transfer Type : ";
    public static String labelStatus="Status : ";
    public static String labelAmount="Amount : ";
    public static String labelTransId="Trans ID : ";
    public static String labelTimestamp="Timestamp : ";

    /**
     * Another shared helper reference that starts null.
     */
    public static DialogHelper limitsRefresher=null;

    public static String labelTransferLimitAvailable="\uf283 Transfer Limit Available";
    /**
     * The same wording as warningDeduct5, except for the first amount.
     */
    public static String warningDeduct3="This will deduct ₹ 3 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    /**
     * Another base under siteUrl. The endpoints after it append a segment that starts with "/",
     * written exactly as the server path expects it.
     */
    public static String ekoDmrBaseUrl=siteUrl+"/ws/ekodmr";
    public static String ekoGetCustomersUrl=ekoDmrBaseUrl+"/GetCustomers";
    public static String ekoCreateCustomerUrl=ekoDmrBaseUrl+"/CreateCustomer";
    public static String ekoVerificationUrl=ekoDmrBaseUrl+"/Verification";
    public static String ekoAddReceipientUrl=ekoDmrBaseUrl+"/AddReceipent";
    public static String ekoGetReceipientUrl=ekoDmrBaseUrl+"/GetReceipent";
    public static String ekoGetAllReceipientsUrl=ekoDmrBaseUrl+"/GetAllReceipents";
    public static String ekoDeleteReceipientUrl=ekoDmrBaseUrl+"/DeleteReceipent";
    public static String ekoHistoryUrl=ekoDmrBaseUrl+"/gethistory";
    public static String ekoSendMoneyUrl=ekoDmrBaseUrl+"/SendMoney";
    public static String ekoResendRefundOtpUrl=ekoDmrBaseUrl+"/ResendRefundOtp";
    public static String ekoRefundUrl=ekoDmrBaseUrl+"/Refund";

    /**
     * Lives under the mobile API path rather than the base just above.
     */
    public static String rechargeEkoUrl=apiBaseUrl+"/rechargeeko";

    /**
     * These keys use snake_case, unlike the camel-case keys earlier in the file.
     */
    public static String keyCustId="cust_id";
    public static String keyRecipientName="recipient_name";
    public static String keyRecipientMobile="recipient_mobile";
    public static String keyRecipientId="recipient_id";
    public static String keyBankId2="bank_id";
    public static String keyClientRefId="client_ref_id";
    public static String keyHoldTimeout="hold_timeout";

    public static String keyState="state";
    public static String keyAuthType="auth_type";
    public static String keyAuth="auth";
    public static String keyChannel="channel";
    public static String keyTId="t_id";
    public static String keyBid="bid";
    public static String keyId2="id";
    public static String keyBenCode2="bencode";
    public static String keyBank2="bank";
    public static String keyAcName2="acname";
    public static String keyAcNo2="acno";
    public static String keyIfsc3="ifsc";
    /**
     * A snake_case key; its value format is not set here.
     */
    public static String keyIsImpsScheduled="is_imps_scheduled";
    public static String keyMob="mob";
    public static String emptyString="";
    public static String keyAgent="agent";
    public static String keyAmt="amt";
    public static String keyTid="tid";
    public static String keyTxn="txn";

    /**
     * Two more helper references, starting null.
     */
    public static DialogHelper remitterLookupRefresher=null;
    public static DialogHelper remitterTabsRefresher=null;

    /**
     * Shared store reference, null until assigned.
     */
    public static PreferenceStore apiClient = null;

    public static String ipayName="IPAY";
    /**
     * The third root passed through site, with the same literal as baseUrlRoot, so an override
     * moves both together.
     */
    public static String ipayBaseUrl=site("https://www.paysite.example/");
    public static String ipayPathV5="ws/mobile/v5/";
    public static String ipayPathDmrV2="ws/ipaydmrv2/";
    /**
     * Final, and computed from the rewritten root at class initialization, like the earlier group.
     */
    public static final String ipayRemitterDetailsUrl=ipayBaseUrl+ipayPathDmrV2+"remitter_details";
    public static final String ipayRemitterUrl=ipayBaseUrl+ipayPathDmrV2+"remitter";

    public static final String ipayRemitterValidateUrl=ipayBaseUrl+ipayPathDmrV2+"remitter_validate";
    public static final String ipayRemitterKycUrl=ipayBaseUrl+ipayPathDmrV2+"remitter_kyc";
    public static final String ipayGetIfscUrl=ipayBaseUrl+ipayPathDmrV2+"getifsc";
    public static final String ipayBankDetailsUrl=ipayBaseUrl+ipayPathDmrV2+"bank_details";
    public static final String ipayHistoryUrl=ipayBaseUrl+ipayPathDmrV2+"gethistoryipaydmr";

    public static final String ipayBeneRegisterUrl=ipayBaseUrl+ipayPathDmrV2+"beneficiary_register";
    public static final String ipayBeneResendOtpUrl=ipayBaseUrl+ipayPathDmrV2+"beneficiary_resend_otp";
    public static final String ipayBeneRegisterValidateUrl=ipayBaseUrl+ipayPathDmrV2+"beneficiary_register_validate";
    /**
     * Resolves to the same text as rblRechargeUrl, because both bases and both path segments are
     * equal.
     */
    public static final String ipayRechargeUrl=ipayBaseUrl+ipayPathV5+"Recharge";

    public static final String ipayBeneRemoveUrl=ipayBaseUrl+ipayPathDmrV2+"beneficiary_remove";
    public static final String ipayBeneRemoveValidateUrl=ipayBaseUrl+ipayPathDmrV2+"beneficiary_remove_validate";
    public static final String ipaySendRefundOtpUrl=ipayBaseUrl+ipayPathDmrV2+"sendrefundotp";
    public static final String ipayVerifyRefundOtpUrl=ipayBaseUrl+ipayPathDmrV2+"verifyrefundotp";

    public static final String ipayGenerateTxnOtpUrl=ipayBaseUrl+ipayPathDmrV2+"generate_transaction_otp";
    /**
     * Lowercase "rechargeipay" is a separate path from "Recharge" above.
     */
    public static final String ipayRechargeIpayUrl=ipayBaseUrl+ipayPathV5+"rechargeipay";

    /**
     * These label values repeat the text of earlier keys, such as keyAcName's "acname".
     */
    public static String labelAcName="acname";
    public static String labelBank="bank";
    public static String labelIfsc="ifsc";
    public static String labelAcNo="acno";

    /**
     * The trailing space separates the prefix from the number appended after it.
     */
    public static String prefixPhone="+91 ";

    public static String messageOtpVerify="Otp verification...";
    /**
     * Each label ends with a newline and the rupee sign, so the amount shows on a second line.
     */
    public static String labelTotalLimit="Total Limit\n₹ ";
    public static String labelConsumed="Consumed\n₹ ";
    public static String labelRemaining="Remaining\n₹ ";

    /**
     * More snake_case keys, distinct from the camel-case and lower-case spellings of the same idea
     * earlier.
     */
    public static String keyMobileNumber2="mobile_number";
    public static String keyAadhaarNumber2="aadhaar_number";
    public static String keyAadhaarCard="aadhaar_card";

    public static String keyAccount="account";
    public static String keyFilename="filename";
    public static String keyOutletId="outletid";
    /**
     * Holds "mobile", the same text as keyMobile.
     */
    public static String keyRemitterMobile="mobile";
    public static String keyRemitterId="remitter_id";
    public static String keyReferenceKey="referenceKey";
    public static String keyCaptureData="capturedata";
    public static String keyAadhaarNumber3="aadhaarnumber";

    /**
     * Lives under apiBaseUrl, while the two URLs below it sit under siteUrl plus "/ws/aeps".
     */
    public static String aepsSettingsUrl=AppConstants.apiBaseUrl+"/getsettingsaeps";
    /** The AEPS SDK's backend: the bank list and one transaction, both identified by the retailer's outlet id. */
    public static String aepsBanksUrl=AppConstants.siteUrl+"/ws/aeps/banks";
    public static String aepsTransactionUrl=AppConstants.siteUrl+"/ws/aeps/transaction";

    /**
     * These upper-case values are written literally into the query strings just below.
     */
    public static String keyRechNumber="RECH_NUMBER";
    public static String keyOpCode="OP_CODE";
    public static String keyToken="TOKEN";

    /**
     * These four URLs point at an external host and do not go through site, so the override leaves
     * them alone. The values of keyRechNumber and keyOpCode sit in their queries as literal text
     * and must be replaced by a caller, and each ends with "ApiToken=", where the token is
     * appended.
     */
    public static String adisOffersUrl="http://api.adisrecharge.org.in/ws/appofferscheck.asp?RechMob="+AppConstants.keyRechNumber+"&OPC="+AppConstants.keyOpCode+"&ApiToken=";
    public static String adisDthCustUrl="http://api.adisrecharge.org.in/ws/appdthgetcust.asp?RechMob="+AppConstants.keyRechNumber+"&OPC="+AppConstants.keyOpCode+"&ApiToken=";
    /**
     * These two take only the number token, with no operator code.
     */
    public static String adisLicBillUrl="http://api.adisrecharge.org.in/ws/ws_api/view_bill/lic.asp?RechMob="+AppConstants.keyRechNumber+"&ApiToken=";
    public static String adisCescBillUrl="http://api.adisrecharge.org.in/ws/ws_api/view_bill/cesc.asp?RechMob="+AppConstants.keyRechNumber+"&ApiToken=";

    /**
     * An upper-case name string, held like the key literals around it.
     */
    public static String adisOffersTable="ADIS_OFFERS";

    /**
     * Two shared stores, each starting null.
     */
    public static OffersStore defaultOffersStore = null;
    public static OffersStore defaultOffersStore2 = null;

    /**
     * Upper-case keys, distinct from the lower-case "mobile" keys defined earlier.
     */
    public static String keyInputNumber="INPUTNUMBER";
    public static String keyMobile2="MOBILE";
    public static String typeDth2="DTH";
    public static String keyMplanToken="MPLAN_TOKEN";
    public static String keyMplanCircle="MPLAN_CIRCLE";
    public static String keyMplanOp="MPLAN_OP";
    public static String keyMplanNo="MPLAN_NO";

    /**
     * Three related upper-case values, each a separate field.
     */
    public static String keySimpleROffer="SIMPLE_ROFFER";
    public static String keySimple="SIMPLE";
    public static String keyROffer="ROFFER";

    /**
     * Repeats "aadhaarnumber" and "pancard" under new field names, alongside keys for image
     * uploads.
     */
    public static String keyAadhaarNumber4="aadhaarnumber";
    public static String keyAadhaarCopyFront="aadhaarcopyfront";
    public static String keyAadhaarCopyBack="aadhaarcopyback";
    public static String keyProfileImage="profileimage";
    public static String keyShopImage="shopimage";
    public static String keyPanCard2="pancard";

    /**
     * These bases are not passed through site. The check-operator URL uses the alternate base, and
     * every other URL in this group uses the first one.
     */
    public static String adisApiBaseUrl="https://api.adisrecharge.org.in/ws/NewApiVio/";
    public static String adisApiBaseUrlAlt="https://www.adisrecharge.net/ws/NewApiVio/";
    public static String adisMobilePlansUrl=adisApiBaseUrl+"MobilePlans.asp";
    public static String adisMobileROfferUrl=adisApiBaseUrl+"MobileROffer.asp";
    public static String adisDthPlansUrl=adisApiBaseUrl+"DTHPlans.asp";
    public static String adisDthInfoUrl=adisApiBaseUrl+"DTHInfo.asp";
    public static String adisDthRefreshUrl=adisApiBaseUrl+"DTHRefreshDevice.asp";

    /**
     * Built on the alternate base, and has no ".asp" suffix, unlike its neighbours.
     */
    public static String adisCheckOperatorUrl=adisApiBaseUrlAlt+"CheckOperator";
    public static String adisPrepaidInfoUrl=adisApiBaseUrl+"PrepaidInfo.asp";
    public static String adisPostPaidValidationUrl=adisApiBaseUrl+"PostPaidValidation.asp";

    /**
     * Pascal-case keys. keyApiToken2 and keyApiToken3 both hold "ApiToken".
     */
    public static String keyUserName="UserName";
    public static String keyApiToken2="ApiToken";
    public static String keyOpCode2="OpCode";
    public static String keyCircleCode="CircleCode";

    /**
     * A second set of keys that repeats some names from the set just above.
     */
    public static String keyNumber2="Number";
    public static String keyApiToken3="ApiToken";
    public static String keyOpCode3="OpCode";
    public static String keyType2="type";

    /**
     * Upper-case operator keys.
     */
    public static String keyOpCodeUpper="OPCODE";
    public static String keyOpIcon="OPICON";
    public static String keyOpName="OPNAME";

    /**
     * A long literal, so arithmetic with it is done in long.
     */
    public static long cacheDurationSeconds=3600L;
    /**
     * A bare host name with no scheme, kept as a plain literal. It is not passed through site, so
     * it keeps this text even when the URL roots are overridden.
     */
    public static String siteHost="www.paysite.example";
    public static String emptyString2="";

    /**
     * Both sit under siteUrl, so the override moves them too.
     */
    public static String ipayKycInitiateUrl=AppConstants.siteUrl+"/ws/ipaykycv2/initiate";
    public static String ipayKycValidateUrl=AppConstants.siteUrl+"/ws/ipaykycv2/validate";

    /**
     * Keys in mixed case, including the capitals in "otpReferenceID".
     */
    public static String keyOtpReferenceId="otpReferenceID";
    public static String keyHash="hash";

    /**
     * Keys for settlement accounts, kept with the settlement title.
     */
    public static String keyAccountNo="accountno";
    public static String keyBeneId="beneid";
    public static String titleSettlement="Settlement";

    /**
     * Four settlement endpoints under apiBaseUrl.
     */
    public static String settlementAddUrl=apiBaseUrl+"/addsettlementaccount";
    public static String settlementListUrl=apiBaseUrl+"/getsettlementaccounts";
    public static String settlementDoUrl=apiBaseUrl+"/dosettlement";
    public static String settlementDeleteUrl=apiBaseUrl+"/deletesettlementaccount";

    /**
     * A display name, kept beside its own root.
     */
    public static String dmr6Name="DMR6";
    /**
     * The fourth and last root passed through site, with the same literal as baseUrlRoot and
     * ipayBaseUrl.
     */
    public static String dmr6BaseUrl=site("https://www.paysite.example/");
    public static String dmr6Path="ws/dmr6/";

    /**
     * These endpoints repeat the segment names of the group built on ipayPathDmrV2, under a
     * different path.
     */
    public static final String dmr6RemitterDetailsUrl=dmr6BaseUrl+dmr6Path+"remitter_details";
    public static final String dmr6RemitterUrl=dmr6BaseUrl+dmr6Path+"remitter";

    public static final String dmr6RemitterValidateUrl=dmr6BaseUrl+dmr6Path+"remitter_validate";
    public static final String dmr6BankDetailsUrl=dmr6BaseUrl+dmr6Path+"bank_details";
    public static final String dmr6GetIfscUrl=dmr6BaseUrl+dmr6Path+"getifsc";
    public static final String dmr6HistoryUrl=dmr6BaseUrl+dmr6Path+"gethistoryipaydmr";

    public static final String dmr6BeneRegisterUrl=dmr6BaseUrl+dmr6Path+"beneficiary_register";
    public static final String dmr6BeneResendOtpUrl=dmr6BaseUrl+dmr6Path+"beneficiary_resend_otp";
    public static final String dmr6BeneRegisterValidateUrl=dmr6BaseUrl+dmr6Path+"beneficiary_register_validate";
    public static final String dmr6BeneRemoveUrl=dmr6BaseUrl+dmr6Path+"beneficiary_remove";
    public static final String dmr6BeneRemoveValidateUrl=dmr6BaseUrl+dmr6Path+"beneficiary_remove_validate";
    public static final String dmr6SendRefundOtpUrl=dmr6BaseUrl+dmr6Path+"sendrefundotp";
    public static final String dmr6VerifyRefundOtpUrl=dmr6BaseUrl+dmr6Path+"verifyrefundotp";
    /**
     * The transfer-limit segment has no counterpart in that group.
     */
    public static final String dmr6TransferLimitUrl=dmr6BaseUrl+dmr6Path+"getremittertransferlimit";
    public static final String dmr6GenerateTxnOtpUrl=dmr6BaseUrl+dmr6Path+"generate_transaction_otp";
    /**
     * Borrows ipayPathV5 from the earlier group by its simple name. Moving that field below this
     * line would be a compile-time illegal forward reference.
     */
    public static final String dmr6RechargeUrl=dmr6BaseUrl+ipayPathV5+"Recharge";
    public static final String dmr6RechargeIpayUrl=dmr6BaseUrl+ipayPathV5+"rechargeipay";

    /**
     * One more endpoint under apiBaseUrl.
     */
    public static String calculateDiscountUrl=apiBaseUrl+"/calculatediscount";

    /**
     * Mixed-style keys; keyTranId2 repeats keyTranId's "tranid".
     */
    public static String keyBankCode="bank_code";
    public static String keyTxnId="txnid";
    public static String keyTranId2="tranid";
    public static String keyUniqueRefId="uniqueRefId";

    /**
     * Starts with "?", so it goes after a complete path.
     */
    public static String suffixPdfType="?type=pdf";
    /**
     * Both invoice URLs end with "/", so an identifier is appended directly, and suffixPdfType can
     * follow it.
     */
    public static String invoiceAepsUrl=siteUrl+"/Public/InvoiceAEPS/";
    public static String invoiceUrl=siteUrl+"/Public/Invoice/";

    /**
     * The site's address in a root URL: the system property lorsaren.site (e.g.
     * "http://127.0.0.1:8080") takes the place of "https://www.paysite.example" when it is set.
     */
    public static String site(String url) {
        // The property is read on every call, but the fields call this only during class
        // initialization. Setting the property after the class loads therefore changes none of
        // them.
        String site = System.getProperty("lorsaren.site");
        // A null property returns the argument unchanged. Otherwise String.replace swaps every
        // occurrence of the literal, so a root with a trailing slash keeps that slash after the
        // new value.
        return site == null ? url : url.replace("https://www.paysite.example", site);
    }
}
