package com.lordafen.scandata;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the user's fingerprint devices; a tap asks the device's RD service app for a capture
 * (in.gov.uidai.rdservice.fp.CAPTURE, PID_OPTIONS in, PID_DATA out) while a LoadingDialog shows.
 * The result (Constants.CAPTURE_DATA_REQUEST) carries CAPTURE_DATA_STATUS "SUCCESS" with the PID
 * XML under CAPTURE_DATA, or the failure as the status.
 */
public final class ScanFingerprintDataActivity extends AppCompatActivity implements DeviceAdapter.OnDeviceItemClickListener {
    public static final Companion Companion = new Companion();
    public static final String captureAction = "in.gov.uidai.rdservice.fp.CAPTURE";
    public static final int captureRequestCode = 1;
    private LoadingDialog loading;

    public static final class Companion {
        /**
         * Opens the device list for a capture: pre-production (env "PP") or production, one or two
         * fingers, and for E-KYC (with the eKYC wadh) or authentication.
         */
        public final void startWithResult(Activity activity, List<AepsDeviceList> devices, boolean preProduction,
                                          boolean twoFingers, boolean eKyc) {
            activity.startActivityForResult(new Intent(activity, ScanFingerprintDataActivity.class)
                    .putExtra("devices", new Gson().toJson(devices)).putExtra("preProduction", preProduction)
                    .putExtra("twoFingers", twoFingers).putExtra("eKyc", eKyc), Constants.CAPTURE_DATA_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_fingerprint_data);
        RecyclerView list = findViewById(R.id.deviceRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        List<AepsDeviceList> devices = Arrays.asList(new Gson().fromJson(getIntent().getStringExtra("devices"), AepsDeviceList[].class));
        list.setAdapter(new DeviceAdapter(this, devices, this));
    }

    @Override
    public void onDeviceSelected(AepsDeviceList device) {
        loading = LoadingDialog.Companion.newInstance(getString(R.string.place_finger, device.getName()));
        loading.show(getSupportFragmentManager(), "loading");
        try {
            startActivityForResult(new Intent(captureAction).putExtra("PID_OPTIONS", pidOptions()), captureRequestCode);
        } catch (ActivityNotFoundException e) {
            answer(getString(R.string.no_rd_service));
        }
    }

    public String pidOptions() {
        Intent intent = getIntent();
        return "<PidOptions ver=\"1.0\"><Opts fCount=\"" + (intent.getBooleanExtra("twoFingers", false) ? 2 : 1)
                + "\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\""
                + (intent.getBooleanExtra("eKyc", false) ? " wadh=\"" + ekycWadh() + "\"" : "")
                + " env=\"" + (intent.getBooleanExtra("preProduction", false) ? "PP" : "P") + "\"/></PidOptions>";
    }

    /** The hash UIDAI asks of an eKYC capture: SHA-256 of "2.5FYNNO" (version 2.5 and its flags). */
    public static String ekycWadh() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest("2.5FYNNO".getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != captureRequestCode) {
            return;
        }
        String pid = data != null ? data.getStringExtra("PID_DATA") : null;
        if (resultCode != RESULT_OK || pid == null) {
            answer(getString(R.string.capture_cancelled));
        } else if (!attribute(pid, "errCode").equals("0")) {
            answer(attribute(pid, "errInfo"));
        } else {
            finishWith(RESULT_OK, new Intent().putExtra(Constants.INTENTS.CAPTURE_DATA_STATUS, "SUCCESS")
                    .putExtra(Constants.INTENTS.CAPTURE_DATA, pid));
        }
    }

    /** Closes with a failed capture's status. */
    private void answer(String status) {
        finishWith(RESULT_CANCELED, new Intent().putExtra(Constants.INTENTS.CAPTURE_DATA_STATUS, status));
    }

    private void finishWith(int resultCode, Intent result) {
        loading.dismissAllowingStateLoss();
        setResult(resultCode, result);
        finish();
    }

    /** The value of the PID XML's attribute of that name, or "". */
    public static String attribute(String pid, String name) {
        Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(pid);
        return matcher.find() ? matcher.group(1) : "";
    }
}
