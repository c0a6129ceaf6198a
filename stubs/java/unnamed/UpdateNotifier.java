/*
 * start() runs a fresh UpdateChecker and ignores its failures; source and display are stored but
 * not read here, and showAppUpdated only matters when no newer version is found.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import android.app.AlertDialog;

/**
 * Stand-in for the app-store update notice: checks the stand-in store again and shows a dialog
 * when a newer version is there (Update opens the store page), or, when asked, that the app is up
 * to date.
 */
public class UpdateNotifier {
    public final Context context;
    public UpdateSource source;
    public UpdateDisplay display;
    public Boolean showAppUpdated = Boolean.FALSE;

    public UpdateNotifier(Context context) {
        this.context = context;
    }

    public UpdateNotifier setSource(UpdateSource source) {
        this.source = source;
        return this;
    }

    public UpdateNotifier setDisplay(UpdateDisplay display) {
        this.display = display;
        return this;
    }

    public UpdateNotifier setShowAppUpdated(Boolean showAppUpdated) {
        this.showAppUpdated = showAppUpdated;
        return this;
    }

    public void start() {
        new UpdateChecker(context).setListener(new UpdateChecker.Listener() {
            @Override
            public void onFailed(UpdateError error) {
            }

            @Override
            public void onSuccess(UpdateInfo update, Boolean isUpdateAvailable) {
                if (isUpdateAvailable) {
                    new AlertDialog.Builder(context).setTitle("Update available")
                            .setMessage("Version " + update.getLatestVersion() + " is available on the store.")
                            .setPositiveButton("Update", (dialog, which) -> context.startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.marketUrl + context.getPackageName()))))
                            .setNegativeButton("Later", null).show();
                } else if (showAppUpdated) {
                    new AlertDialog.Builder(context).setTitle("No update")
                            .setMessage("You have the latest version.").setPositiveButton("OK", null).show();
                }
            }
        }).start();
    }
}
