package unnamed;

import android.content.Context;

/**
 * Device preferences of the app, apart from the login session.
 */
public class PreferenceStore {
    public Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }
}
