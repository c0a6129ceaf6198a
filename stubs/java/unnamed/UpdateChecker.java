/*
 * Fetches the version JSON via the shared Volley queue; any request, parse or package-lookup error
 * reaches the listener as onFailed.
 */
package unnamed;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * Stand-in for the app-store update check: asks the stand-in server's store
 * (AppConstants.siteUrl + "/store/apps/details?id=<package>") for the package's latest version
 * and compares it with the installed one.
 */
public class UpdateChecker {
    public final Context context;
    public Listener listener;

    public interface Listener {
        void onFailed(UpdateError error);

        void onSuccess(UpdateInfo update, Boolean isUpdateAvailable);
    }

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public UpdateChecker setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        String url = AppConstants.siteUrl + "/store/apps/details?id=" + context.getPackageName();
        RequestQueueProvider.getInstance(context).getRequestQueue().add(new StringRequest(url, response -> {
            try {
                String latest = new JSONObject(response).getString("version");
                String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                listener.onSuccess(new UpdateInfo(latest), isNewer(latest, installed));
            } catch (Exception e) {
                listener.onFailed(new UpdateError(e.toString()));
            }
        }, error -> listener.onFailed(new UpdateError(String.valueOf(error)))));
    }

    /**
     * Compares dotted version numbers part by part.
     */
    public static boolean isNewer(String latest, String installed) {
        // Missing parts count as 0, so "2.0" against "2" is not newer, while "1.10" against "1.9"
        // is.
        String[] a = latest.split("\\."), b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
