/*
 * Asks the PackageManager for the package's info and treats NameNotFoundException as not
 * installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    public static final PackageUtils INSTANCE = new PackageUtils();

    /** Whether an app of that package is installed. */
    public final boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only. The result is unused; only whether the call throws
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }
}
