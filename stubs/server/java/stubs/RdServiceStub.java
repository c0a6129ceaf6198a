package stubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a fingerprint device's RD service app (intent in.gov.uidai.rdservice.fp.CAPTURE):
 * answers a capture request (PID_OPTIONS) with PID XML (PID_DATA) made from the request's options.
 * No finger is read: the data block only encodes the options and the capture time.
 */
public class RdServiceStub extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String options = getIntent().getStringExtra("PID_OPTIONS");
        String captured = options + " captured at " + System.currentTimeMillis();
        String pid = "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + option(options, "fCount")
                + "\" fType=\"" + option(options, "fType") + "\" nmPoints=\"30\" qScore=\"80\"/>"
                + "<DeviceInfo dpId=\"STUB.RD\" rdsId=\"STUB.RD.001\" rdsVer=\"1.0\" mi=\"STUB\" dc=\"stub-device\"/>"
                + "<Data type=\"X\">" + Base64.encodeToString(captured.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)
                + "</Data></PidData>";
        setResult(RESULT_OK, new Intent().putExtra("PID_DATA", pid));
        finish();
    }

    /** The value of the attribute of that name in the options, or "" when it is missing. */
    public static String option(String options, String name) {
        Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(options == null ? "" : options);
        return matcher.find() ? matcher.group(1) : "";
    }
}
