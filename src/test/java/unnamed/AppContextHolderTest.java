/*
 * Checks that the holder's lazy singleton throws IllegalStateException until companion.init runs,
 * and that afterwards it holds the passed context and that context's debuggable flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {

    @Test
    public void instanceNeedsInitThenHoldsContextAndDebugFlag() {
        // Clears the static context so the pre-init failure shows even if an earlier test in this
        // JVM already called init.
        AppContextHolder.appContext = null;
        try {
            AppContextHolder.instance.getValue();
            fail("instance before init");
        } catch (IllegalStateException e) {
            assertEquals("CheckDebugProvider.init must be called before referencing the singleton instance", e.getMessage());
        }

        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.companion.init(context);
        AppContextHolder holder = AppContextHolder.instance.getValue();

        // Expected value, taken from the FLAG_DEBUGGABLE bit of the application flags.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        assertSame(context, holder.context);
        assertEquals(debuggable, holder.debuggable);
        assertEquals(debuggable, AppContextHolder.isDebug());
    }
}
