/*
 * Drives a screen for adding a money-transfer beneficiary: the user types an account number, picks
 * a bank from a searchable dialog or looks it up by account number, then either verifies the
 * account or registers the beneficiary. Each network call picks its URL from the session's service
 * type, shows one shared non-cancelable progress dialog, and reports back to this fragment, which
 * dismisses the progress and routes by result or action string. Bank picks write the
 * selectedBankId, bank name and IFSC that later submits read, and may chain an IFSC request by
 * bank id. The validators short-circuit, so only the first bad field shows its error and takes
 * focus.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorsaren.R;
import com.lorsaren.ipaydmr.activity.IPayOTPActivity;
import com.lorsaren.ipaydmr.activity.IPayTabsActivity;
import com.lorsaren.model.RechargeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click handler for its own buttons and as the callback for its own requests, so the
 * views bound in onCreateView must exist before any result arrives.
 */
public class AddBeneficiaryFragment extends Fragment implements View.OnClickListener, ApiCallback, ActionListener {

    /**
     * Logged to ErrorReporter just before each recorded exception.
     */
    public static final String TAG = AddBeneficiaryFragment.class.getSimpleName();
    public CoordinatorLayout coordinatorLayout;
    /**
     * Read, trimmed, on every submit; the IFSC input is also filled by bank picks, IFSCCODE
     * results and cleared on account-number edits.
     */
    public EditText accountNameInput, ifscInput, bankIdInput, accountNumberInput;
    public TextView accountNameError, bankIdError, ifscError, accountNumberError;
    public ApiCallback apiCallback;
    public SessionStore session;
    public PreferenceStore apiClient;
    public ProgressDialog progressDialog;
    public ActionListener actionListener;
    // Banks ListView
    public ListView bankListView;
    public ArrayAdapter<String> bankAdapter;
    public EditText searchField;
    public ArrayList<String> bankNames;
    /**
     * Rebuilt each time the bank dialog opens.
     */
    public AlertDialog.Builder bankDialog;
    public TextView ifscSelectView;
    public View rootView;
    /**
     * transferType is sent in the amount slot of the verify request; loadMode becomes "2" on a
     * LOAD2 action, after which bank picks also toggle the IFSC block and validate button, and
     * nothing here sets it back.
     */
    public String transferType = "1", loadMode = "0";
    /**
     * Starts as "0" and is replaced on each bank pick; both add and verify requests send it.
     */
    public String selectedBankId = "0";
    public Button validateButton;
    public ImageView searchIcon;
    public LinearLayout ifscLayout;
    public TextView noteView;
    /**
     * Copied from AppConstants in onCreate; any that are null at that moment are skipped when a
     * TXN result asks for refreshes.
     */
    public DialogHelper mainScreenRefresher, homeRefresher, remitterLookupRefresher, remitterTabsRefresher;

    public AddBeneficiaryFragment() {
        // constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep the soft keyboard hidden
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Both point at this fragment, so every request made here reports back to onRechargeResult
        // or onResult.
        apiCallback = this;
        actionListener = this;
        // initialing dialogs refreshers
        mainScreenRefresher = AppConstants.mainScreenRefresher;
        homeRefresher = AppConstants.homeRefresher;
        remitterLookupRefresher = AppConstants.remitterLookupRefresher;
        remitterTabsRefresher = AppConstants.remitterTabsRefresher;
        // Reset on every create; submitAddBeneficiary later overwrites this shared value with the
        // IFSC being registered.
        AppConstants.valueIfsc = "IFSC";

        // The session supplies the token, remitter mobile, service type and validation message
        // that every request and dialog here reads.
        session = new SessionStore(getActivity());
        apiClient = new PreferenceStore(getActivity());
        // One dialog is reused by every request; showProgress and dismissProgress check isShowing
        // so repeated calls neither stack nor fail.
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the screen stays blocked until a result callback calls
        // dismissProgress.
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Keep the soft keyboard hidden
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ipay_createbene, container, false);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinator);
        accountNameInput = (EditText) rootView.findViewById(R.id.input_name);
        accountNameError = (TextView) rootView.findViewById(R.id.errorinputName);

        bankIdInput = (EditText) rootView.findViewById(R.id.input_bankid);
        bankIdError = (TextView) rootView.findViewById(R.id.errorinputbank);
        ifscLayout = (LinearLayout) rootView.findViewById(R.id.ifsc);
        noteView = (TextView) rootView.findViewById(R.id.note);
        ifscInput = (EditText) rootView.findViewById(R.id.input_ifsc);
        searchIcon = (ImageView) rootView.findViewById(R.id.search);
        // Made visible whatever the layout default; its click runs the account-number lookup in
        // onClick.
        searchIcon.setVisibility(View.VISIBLE);

        ifscError = (TextView) rootView.findViewById(R.id.errorinputIfsc);

        accountNumberInput = (EditText) rootView.findViewById(R.id.input_number);
        accountNumberError = (TextView) rootView.findViewById(R.id.errorinputNumber);

        // Each watcher keeps the field it serves, so one class validates all three fields live as
        // the user types.
        accountNameInput.addTextChangedListener(new FieldTextWatcher(accountNameInput));
        accountNumberInput.addTextChangedListener(new FieldTextWatcher(accountNumberInput));
        ifscInput.addTextChangedListener(new FieldTextWatcher(ifscInput));

        validateButton = (Button) rootView.findViewById(R.id.btn_validate);

        // R.id.search is the same view as searchIcon; all three clicks go to onClick below.
        rootView.findViewById(R.id.search).setOnClickListener(this);
        rootView.findViewById(R.id.btn_validate).setOnClickListener(this);
        rootView.findViewById(R.id.btn_add).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            switch (id) {

                case R.id.btn_add:
                    try {
                        // Checks run left to right and stop at the first failure, so only that
                        // field shows its error and gets focus; for example a valid number and
                        // bank with an empty IFSC shows just the IFSC error and the name is never
                        // checked.
                        if (validateAccountNumberField() && validateBankSelection() && validateSelectedBank()
                                && validateIfscField() && validateAccountNameField()) {

                            // The session's remitter mobile fills both the remitter and the
                            // beneficiary mobile in the request.
                            submitAddBeneficiary(selectedBankId, accountNameInput.getText().toString().trim(), session.getRemitterMobile(), accountNumberInput.getText().toString().trim(), ifscInput.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                case R.id.search:

                    try {
                        // Cleared before validation, so an IFSC from earlier input is gone even
                        // when the number fails and no lookup is sent.
                        ifscInput.setText("");

                        if (validateAccountNumberField()) {
                            searchIfsc(accountNumberInput.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.btn_validate:
                    try {

                        // Verification needs neither bank name text nor account name: only a
                        // number of at least five characters, a non-blank IFSC and a non-null bank
                        // id.
                        if (validateAccountNumberField() && validateIfscField() && validateSelectedBank()) {

                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getActivity().getResources().getString(R.string.title))
                                    .setContentText(session.getValidationMessage())
                                    .setCancelText(getActivity().getResources().getString(R.string.no))
                                    .setConfirmText(getActivity().getResources().getString(R.string.yes))
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            dialog.dismissWithAnimation();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            dialog.dismissWithAnimation();
                                            // The op code follows the service type, "504" for the
                                            // ipay name and "DMR6ACVERIFY" for the dmr6 name, and
                                            // any other type sends nothing; the account number and
                                            // IFSC go in fields 1 and 2.
                                            if (session.getServiceType().equals(AppConstants.ipayName)) {
                                                submitBeneficiaryTransfer(session.getRemitterMobile(),
                                                        "504"
                                                        , transferType
                                                        , System.currentTimeMillis() + ""
                                                        , accountNumberInput.getText().toString().trim()
                                                        , ifscInput.getText().toString().trim()
                                                        , selectedBankId);
                                            } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                                                submitBeneficiaryTransfer(session.getRemitterMobile(),
                                                        "DMR6ACVERIFY"
                                                        , transferType
                                                        , System.currentTimeMillis() + ""
                                                        , accountNumberInput.getText().toString().trim()
                                                        , ifscInput.getText().toString().trim()
                                                        , selectedBankId);
                                            }
                                        }
                                    })
                                    .show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only this outer catch and the method-level ones report to ErrorReporter; the
            // per-case catches above only print the trace.
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }

    }

    ///////////////////////////////  API CALLS ////////////////////


    public final void submitAddBeneficiary(String bankId, String beneName, String beneMobile, String beneAcct, String beneIfsc) {

        // Registers the beneficiary with the selected provider. The result arrives through the
        // ApiCallback.
        try {

            // Without a network a warning is shown and neither the progress dialog nor a request
            // is started.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {

                // Stored in the shared AppConstants value before sending, even if the request
                // later fails.
                AppConstants.valueIfsc = beneIfsc;
                progressDialog.setMessage(AppConstants.waitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                // The same mobile argument fills both the mobile and beneficiary mobile keys.
                params.put("mobile", beneMobile);
                params.put("bankid", bankId);
                params.put("benificiary_name", beneName);
                params.put("benificiary_mobile", beneMobile);
                params.put("benificiary_account_no", beneAcct);
                params.put("benificiary_ifsc", beneIfsc);
                params.put(AppConstants.keyReferenceKey, session.getReferenceKey());
                params.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                // A service type matching neither name sends no request.
                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    RechargeRequest.getInstance(getActivity()).sendRequest(apiCallback, AppConstants.ipayBeneRegisterUrl, params);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    RechargeRequest.getInstance(getActivity()).sendRequest(apiCallback, AppConstants.dmr6BeneRegisterUrl, params);
                }
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }


    //bank list dialog load

    public void showBankDialog(Context context) {

        try {
            // A fresh dialog view is built per call, so the list, search field and ifscSelectView
            // fields point at the newest dialog.
            final View dialogView = View.inflate(context, R.layout.abc_dialog, null);
            // Reloads every name from BankListStore so the dialog opens unfiltered.
            loadBankNames();
            // First assigned here; bank picks and IFSCCODE results write into it.
            ifscSelectView = (TextView) dialogView.findViewById(R.id.ifsc_select);

            bankListView = (ListView) dialogView.findViewById(R.id.banklist);
            // Wraps the list as loaded now; the search filter installs new adapters rather than
            // changing this one.
            bankAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, bankNames);

            searchField = (EditText) dialogView.findViewById(R.id.search_field);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Every change reloads the full store list before filtering, so deleting
                    // characters widens the result again and an empty box shows all banks.
                    if (s.length() == 0) {
                        loadBankNames();
                        bankListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, bankNames));
                    } else {
                        loadBankNames();
                        ArrayList<String> array_sort = new ArrayList<String>(bankNames.size());
                        for (int i = 0; i < bankNames.size(); i++) {
                            String textname = bankNames.get(i);
                            // A name is kept on an exact match, a case-insensitive substring
                            // match, or when its upper-case form contains the text as typed; for
                            // example typing "sta" keeps "State Bank" through the lower-case
                            // check.
                            if (textname.contentEquals(s)
                                    || textname.toLowerCase().contains(s.toString().toLowerCase())
                                    || textname.toUpperCase().contains(s))
                                array_sort.add(textname);
                        }
                        // From here bankNames holds only the matches, which is the list item
                        // clicks index by position.
                        bankNames.clear();
                        bankNames = array_sort;

                        bankListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, bankNames));
                    }
                    bankAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            bankListView.setAdapter(bankAdapter);

            bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // With no stored banks a click changes nothing.
                    if (BankListStore.banks == null || BankListStore.banks.isEmpty()) {
                        return;
                    } else {
                        for (int i = 0; i < BankListStore.banks.size(); i++) {
                            // The clicked position is read from the current, possibly filtered,
                            // bankNames and matched by exact name against the store; the loop
                            // stops at the first hit, so banks sharing a name resolve to the
                            // earliest.
                            if (BankListStore.banks.get(i).getBankName().equals(bankNames.get(position))) {
                                // In mode "2" the bank's flags drive the layout: ifscRequired "1"
                                // shows the IFSC block and note and anything else hides them.
                                if (loadMode.equals("2")) {
                                    if (BankListStore.banks.get(i).getIfscRequired().equals("1")) {
                                        ifscLayout.setVisibility(View.VISIBLE);
                                        noteView.setVisibility(View.VISIBLE);

                                    } else {
                                        ifscLayout.setVisibility(View.GONE);
                                        noteView.setVisibility(View.GONE);
                                    }


                                    bankIdInput.setText(BankListStore.banks.get(i).getBankName());
                                    ifscInput.setText(BankListStore.banks.get(i).getIfscCode());
                                    ifscSelectView.setText(BankListStore.banks.get(i).getIfscCode());
                                    selectedBankId = BankListStore.banks.get(i).getId();


                                    // verifyAvailable "1" shows the validate button; otherwise it
                                    // is made invisible but still keeps its space in the layout.
                                    if (BankListStore.banks.get(i).getVerifyAvailable().equals("1")) {
                                        validateButton.setVisibility(View.VISIBLE);
                                    } else {
                                        validateButton.setVisibility(View.INVISIBLE);
                                    }

                                } else {
                                    // In other modes only name, IFSC and id are copied and the
                                    // layout is left as it is.
                                    bankIdInput.setText(BankListStore.banks.get(i).getBankName());
                                    ifscInput.setText(BankListStore.banks.get(i).getIfscCode());
                                    ifscSelectView.setText(BankListStore.banks.get(i).getIfscCode());
                                    selectedBankId = BankListStore.banks.get(i).getId();
                                }
                                // When the bank has no default IFSC, either empty or the text
                                // "null", its IFSC is requested by bank id.
                                if (BankListStore.banks.get(i).defaultIfsc.equals("") || BankListStore.banks.get(i).defaultIfsc.equals("null")) {
                                    verifyBankAccount(selectedBankId);
                                }
                                break;
                            }
                        }

                    }

                }


            });


            //To show dialog
            bankDialog = new AlertDialog.Builder(context)
                    .setView(dialogView)

                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            // Both buttons only close the dialog; a pick is applied at item click, so Cancel does
            // not undo it.
            bankDialog.create().show();

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }


    /**
     * Always replaces bankNames with a new list, empty when the store is null or empty; inserting
     * at index i on a fresh list appends, so names keep store order.
     */
    public final void loadBankNames() {
        bankNames = new ArrayList<>();
        if (BankListStore.banks == null || BankListStore.banks.isEmpty()) {

        } else {
            for (int i = 0; i < BankListStore.banks.size(); i++) {
                bankNames.add(i, BankListStore.banks.get(i).getBankName());
            }
        }
    }


    ///////////////////////////////  UTILITIES ////////////////////

    // Dismissing/hiding the progress dialog
    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Looks up bank details for an account number, sent under the account key, routed by service
     * type; the reply goes to the ApiCallback.
     */
    public final void searchIfsc(String accountNo) {

        try {

            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                progressDialog.setMessage(AppConstants.waitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyAccount, accountNo);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    SearchRequest.getInstance(getActivity()).sendRequest(apiCallback, AppConstants.ipayBankDetailsUrl, params);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    SearchRequest.getInstance(getActivity()).sendRequest(apiCallback, AppConstants.dmr6BankDetailsUrl, params);
                }
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Sends an op request whose result goes to onRechargeResult. The mobile is always taken from the
     * session, not from the first argument.
     */
    public final void submitBeneficiaryTransfer(String mobileNumber, String opCode, String transferAmount, String ourTransactionId, String field1, String field2, String bankId) {

        try {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {

                progressDialog.setMessage(AppConstants.waitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyMobileNumber, session.getRemitterMobile());
                params.put(AppConstants.keyOp, opCode);
                params.put(AppConstants.keyAmount, transferAmount);
                params.put(AppConstants.keyField1, field1);
                params.put(AppConstants.keyField2, field2);
                params.put(AppConstants.keyField6, bankId);
                // The request id joins the API token and the current milliseconds with an
                // underscore, so a token T gives "T_" followed by the millis.
                params.put(AppConstants.keyReqId, session.getApiToken() + "_" + System.currentTimeMillis());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    // Reports to actionListener, while add, lookup and IFSC requests report to
                    // apiCallback; both are this fragment.
                    TransferRequest.getInstance(getActivity()).sendRequest(actionListener, AppConstants.ipayRechargeUrl, params);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    TransferRequest.getInstance(getActivity()).sendRequest(actionListener, AppConstants.dmr6RechargeUrl, params);
                }

            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getActivity().getString(R.string.oops))
                        .setContentText(getActivity().getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }

    }

    public final void focusField(View view) {

        // The keyboard is forced visible only when the view really takes focus, reversing the
        // always-hidden mode set in onCreate.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // To show progress dialog
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Only checks that the bank name text, set by bank picks, is non-blank; any exception counts
     * as failure so no request is sent.
     */
    public final boolean validateBankSelection() {
        try {
            if (bankIdInput.getText().toString().trim().isEmpty()) {
                bankIdError.setText(getString(R.string.select_banks));
                bankIdError.setVisibility(View.VISIBLE);
                focusField(bankIdInput);
                return false;
            } else {
                bankIdError.setVisibility(View.GONE);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            return false;
        }

    }

    public final boolean validateSelectedBank() {
        try {
            // Fails only on null; the field starts as "0", so this passes before any pick unless a
            // pick stored a null id. Failure shows a dialog rather than an inline error.
            if (selectedBankId == null) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getActivity().getResources().getString(R.string.oops))
                        .setContentText(getActivity().getResources().getString(R.string.select_bank_id))
                        .show();
                return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }


    public final boolean validateAccountNameField() {

        try {
            // Blank after trimming fails, shows the inline error and focuses the field.
            if (accountNameInput.getText().toString().trim().isEmpty()) {
                accountNameError.setText(getString(R.string.err_msg_rbl_acount_name));
                accountNameError.setVisibility(View.VISIBLE);
                focusField(accountNameInput);

                return false;
            } else {
                accountNameError.setVisibility(View.GONE);

            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            return false;
        }

    }


    public final boolean validateAccountNumberField() {

        try {
            // Only the trimmed length is checked: "1234" fails and "12345" passes, whatever the
            // characters are.
            if (accountNumberInput.getText().toString().trim().length() < 5) {
                accountNumberError.setText(getString(R.string.err_msg_rbl_acount_number));
                accountNumberError.setVisibility(View.VISIBLE);
                focusField(accountNumberInput);
                return false;
            } else {
                accountNumberError.setVisibility(View.GONE);
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            return false;
        }

    }


    //REQUIRED FIELD VALIDATION

    public final boolean validateIfscField() {

        try {
            // Only a blank IFSC is rejected; its format is not checked here.
            if (ifscInput.getText().toString().trim().isEmpty()) {
                ifscError.setText(getString(R.string.err_msg_ifsc));
                ifscError.setVisibility(View.VISIBLE);
                focusField(ifscInput);
                return false;
            } else {
                ifscError.setVisibility(View.GONE);
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            return false;
        }

    }

    @Override
    public void onRechargeResult(String pResult, String pMessage, RechargeBean rechargeBean) {
        try {

            dismissProgress();
            // Only "RVB0" with a bean is read as a status; any other result, "ERROR" included,
            // shows pMessage in the same warning.
            if (pResult.equals("RVB0") && rechargeBean != null) {
                if (rechargeBean.getStatus().equals("SUCCESS")) {
                    // On SUCCESS the bean's field1 fills the account name field, ready for the
                    // later add.
                    accountNameInput.setText(rechargeBean.getField1());
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(rechargeBean.getStatus())
                            .setContentText(rechargeBean.getRemark())
                            .show();
                } else if (rechargeBean.getStatus().equals("PENDING")) {
                    // PENDING shows as accepted with a success icon; FAILED and any other status
                    // show the status itself as an error title.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.Accepted))
                            .setContentText(rechargeBean.getRemark())
                            .show();
                } else if (rechargeBean.getStatus().equals("FAILED")) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(rechargeBean.getStatus())
                            .setContentText(rechargeBean.getRemark())
                            .show();
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(rechargeBean.getStatus())
                            .setContentText(rechargeBean.getRemark())
                            .show();
                }
            } else {
                if (pResult.equals("ERROR")) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                            .setContentText(pMessage)
                            .show();
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                            .setContentText(pMessage)
                            .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    @Override
    public void onResult(String action, String message) {
        try {
            dismissProgress();
            // Routes by action: ADD ends the add flow, TXN refreshes other screens, LOAD and LOAD2
            // open the bank picker, IFSCCODE fills the IFSC, and anything else shows message as a
            // warning.
            if (action.equals("ADD")) {
                // A message of "1" shows success and, once confirmed, opens the tabs screen and
                // finishes this activity; any other message is passed on as the beneficiary id.
                if (message.equals("1")) {

                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(getResources()
                            .getString(R.string.success))
                            .setContentText("Transaction Successful")
                            .setConfirmText(getResources().getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), IPayTabsActivity.class));
                            getActivity().finish();

                        }
                    }).show();

                } else {
                    // The entered details are read from the fields at this moment and passed under
                    // the same key names the add request used.
                    Bundle bundle = new Bundle();
                    bundle.putString("bankid", selectedBankId);
                    bundle.putString("benificiary_name", accountNameInput.getText().toString().trim());
                    bundle.putString("benificiary_mobile", session.getRemitterMobile());
                    bundle.putString("benificiary_account_no", accountNumberInput.getText().toString().trim());
                    bundle.putString("benificiary_ifsc", ifscInput.getText().toString().trim());

                    Intent intentOtp = new Intent(requireActivity(), IPayOTPActivity.class);
                    intentOtp.putExtra("beneficiary_id", message);
                    intentOtp.putExtra("otpReference", "");
                    intentOtp.putExtra(AppConstants.labelAcNo, "");
                    intentOtp.putExtra("false", "ADD_BEN");
                    intentOtp.putExtras(bundle);
                    requireActivity().startActivity(intentOtp);
                    requireActivity().finish();
                    // Called right after startActivity and finish so the custom animation applies
                    // to this switch.
                    requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                }
            } else if (action.equals("TXN")) {
                // Each refresher captured in onCreate is called with the same arguments when
                // present.
                if (remitterTabsRefresher != null) {
                    remitterTabsRefresher.refresh(session, null, "1", "2");
                }
                if (remitterLookupRefresher != null) {
                    remitterLookupRefresher.refresh(session, null, "1", "2");
                }
                if (mainScreenRefresher != null) {
                    mainScreenRefresher.refresh(session, null, "1", "2");
                }
                if (homeRefresher != null) {
                    homeRefresher.refresh(session, null, "1", "2");
                }

            } else if (action.equals("LOAD")) {
                // The picker opens only when the account number already passes validation;
                // otherwise its inline error shows instead.
                if (!validateAccountNumberField()) {

                } else {
                    showBankDialog(getActivity());
                }
            } else if (action.equals("LOAD2")) {
                // Set before validation, so mode "2" sticks even when the number fails and the
                // dialog stays closed.
                loadMode = "2";
                if (!validateAccountNumberField()) {

                } else {
                    showBankDialog(getActivity());
                }
            } else if (action.equals("IFSCCODE")) {
                // ifscSelectView is only bound once showBankDialog has run; an exception here is
                // caught and reported below.
                ifscInput.setText(message);
                ifscSelectView.setText(message);

            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Requests the IFSC for a bank id, sent under the bank code key. The result arrives through
     * the ApiCallback.
     */
    public final void verifyBankAccount(String bankId) {

        try {

            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                progressDialog.setMessage(AppConstants.waitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyBankCode, bankId);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    VerifyRequest.getInstance(getActivity()).sendRequest(apiCallback, AppConstants.ipayGetIfscUrl, params);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    VerifyRequest.getInstance(getActivity()).sendRequest(apiCallback, AppConstants.dmr6GetIfscUrl, params);
                }
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    ///////////////////////////////  FIELD TEXT WATCHER ////////////////////

    public class FieldTextWatcher implements TextWatcher {

        /**
         * Its id picks the branch in afterTextChanged.
         */
        public View inputView;

        public FieldTextWatcher(View view) {
            this.inputView = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {
            /////// not used ////
        }

        public void onTextChanged(CharSequence s, int start, int i1, int i2) {
            /////// not used ////
        }

        /**
         * Runs after every edit: blank text only hides that field's error, so clearing a field
         * never shows one, while non-blank text re-runs its validator.
         */
        public void afterTextChanged(Editable editable) {
            try {
                switch (inputView.getId()) {
                    case R.id.input_name:
                        if (!accountNameInput.getText().toString().trim().isEmpty()) {
                            validateAccountNameField();
                        } else {
                            accountNameError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_number:
                        if (!accountNumberInput.getText().toString().trim().isEmpty()) {
                            // Any non-blank edit to the number re-shows the IFSC block and note
                            // and clears the IFSC, so an IFSC from an earlier pick or lookup never
                            // stays paired with a changed number; that clear fires the IFSC
                            // watcher, which hides its error.
                            ifscLayout.setVisibility(View.VISIBLE);
                            noteView.setVisibility(View.VISIBLE);
                            ifscInput.setText("");
                            validateAccountNumberField();
                        } else {

                            accountNumberError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_ifsc:
                        if (!ifscInput.getText().toString().trim().isEmpty()) {
                            validateIfscField();
                        } else {
                            ifscError.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Recorded without the TAG log line used by the other handlers.
                ErrorReporter.getInstance().recordException(e);
            }
        }
    }
}
