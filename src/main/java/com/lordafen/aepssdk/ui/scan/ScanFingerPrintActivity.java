/*
 * Runs one AEPS transaction from the customer's fingerprint to the server's reply. onCreate asks
 * the RD service app for a capture. onActivityResult builds the request from the capture's PID
 * data, the retailer id of the SDK configuration and the extras the calling screen put on this
 * activity's intent, then queues it. onReply or fail then closes the activity, and the caller
 * reads the parsed reply from AepsManager.
 */
package com.lordafen.aepssdk.ui.scan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lordafen.aepssdk.data.Bank;
import com.lordafen.aepssdk.data.ProcessAepsResponse;
import com.lorsaren.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AepsManager;
import unnamed.AepsSdk;
import unnamed.AppConstants;
import unnamed.Constants;
import unnamed.LoginRequest;
import unnamed.RequestQueueProvider;

/**
 * Takes the customer's fingerprint through the RD service app, sends the transaction that the
 * action screen collected with the PID data to the AEPS server, and leaves the reply in
 * AepsManager (RESULT_OK). A cancelled capture, or no RD service app to take it, gives
 * RESULT_CANCELED; a request that fails or gets no readable reply gives RESULT_CANCELED with its
 * message under the error message key.
 */
public final class ScanFingerPrintActivity extends AppCompatActivity {
    public static final String captureAction = "in.gov.uidai.rdservice.fp.CAPTURE";
    /**
     * These are the fixed capture options for every transaction: one fingerprint (fCount 1) and
     * env "P".
     */
    public static final String pidOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\""
            + " format=\"0\" pidVer=\"2.0\" timeout=\"10000\" env=\"P\"/></PidOptions>";
    public static final int captureRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start asks for a capture. After a recreation the pending capture still
        // returns to onActivityResult, and asking again would open a second capture.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(captureAction).putExtra("PID_OPTIONS", pidOptions), captureRequestCode);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String pidData = data != null ? data.getStringExtra("PID_DATA") : null;
        // A cancelled capture and a result without PID_DATA end the same way, with no error
        // message, so the caller cannot tell them apart.
        if (resultCode != RESULT_OK || pidData == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = getIntent();
        Constants.Companion keys = Constants.Companion;
        Map<String, String> params = new HashMap<>();
        params.put("outletid", AepsSdk.Companion.getInstance().getConfiguration().getRetailerDetail().getRetailerId());
        // The bank extra holds the chosen Bank as JSON, and only its bank_id is sent.
        params.put("bankid", new Gson().fromJson(intent.getStringExtra(keys.getBankKey()), Bank.class).getBank_id());
        params.put("device", intent.getStringExtra(keys.getDeviceNameKey()));
        params.put("txntype", intent.getStringExtra(keys.getTransactionTypeKey()));
        // When the mode extra is missing, mode is sent as "1".
        params.put("mode", String.valueOf(intent.getIntExtra(keys.getTransactionModeKey(), 1)));
        params.put("mobile", intent.getStringExtra(keys.getMobileKey()));
        params.put("aadhaarnumber", intent.getStringExtra(keys.getAadharKey()));
        params.put("amount", intent.getStringExtra(keys.getAmountKey()));
        params.put("piddata", pidData);
        // Success goes to onReply, and any Volley error, a timeout included, goes to fail.
        Request<String> request = new LoginRequest(AppConstants.aepsTransactionUrl, params, this::onReply,
                error -> fail());
        // A money transaction is never sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        RequestQueueProvider.getInstance(this).getRequestQueue().add(request);
    }

    private void onReply(String reply) {
        try {
            // A reply that parses is stored and gives RESULT_OK whatever its statuscode, so the
            // caller must check statuscode itself.
            AepsManager.Companion.getInstance().setProcessAepsResponse(new Gson().fromJson(reply, ProcessAepsResponse.class));
        } catch (JsonParseException exception) {
            fail();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    private void fail() {
        // Every failure carries the same network error text, never the server's own message.
        setResult(RESULT_CANCELED, new Intent().putExtra(Constants.Companion.getErrorMessageKey(), getString(R.string.aeps_network_error)));
        finish();
    }
}
