/*
 * Keeps one process-wide Context and debug flag in static fields, so any code can reach them
 * without passing them around. init stores the context first and then sets the debug flag from the
 * app's debuggable bit. The lazy instance is built once, on first access, by InstanceInitializer,
 * which copies the current static context and debug flag into a new AppContextHolder. init must
 * therefore run before instance is first read. After that first read, later init or setDebug calls
 * do not change the copied values.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppContextHolder {
    /**
     * Null until setContext or init runs; getContext throws rather than return it while null.
     */
    public static Context appContext;
    public static boolean debug;
    public static final Companion companion = new Companion(null);
    /**
     * Kotlin's lazy runs InstanceInitializer at most once per successful build and caches the
     * result.
     */
    public static final Lazy<AppContextHolder> instance = LazyKt.lazy(InstanceInitializer.INSTANCE);
    public Context context;
    public boolean debuggable;

    public AppContextHolder(Context context, boolean debuggable) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.debuggable = debuggable;
    }

    public static final boolean isDebug() {
        return debug;
    }

    public static final void setDebug(boolean debug) {
        AppContextHolder.debug = debug;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Context getContext() {
            // Reads the raw static field so the null case can be turned into Kotlin's
            // uninitialized-property exception naming "context".
            Context appContext = AppContextHolder.appContext;
            if (appContext != null) {
                return appContext;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            // Only reached by the compiler, since the call above always throws.
            return null;
        }

        public final void init(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppContextHolder.companion.setContext(context);
            // The context must be stored first because isDebuggable reads it back through
            // getContext; in the other order it would throw.
            setDebug(isDebuggable());
        }

        public final boolean isDebuggable() {
            // Masks the application flags with FLAG_DEBUGGABLE (value 2). For example, flags 0x2
            // gives 2, which is true, and flags 0x0 gives 0, which is false.
            return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        public final boolean isDebugMode() {
            return AppContextHolder.isDebug();
        }

        public final void setContext(Context context) {
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            AppContextHolder.appContext = context;
        }

        public final void setDebug(boolean debug) {
            AppContextHolder.setDebug(debug);
        }

        public static final class InstanceHolder {
            public static final InstanceHolder INSTANCE = new InstanceHolder();

            public final AppContextHolder getInstance() {
                try {
                    return new AppContextHolder(AppContextHolder.companion.getContext(), AppContextHolder.companion.isDebugMode());
                } catch (UninitializedPropertyAccessException ex) {
                    // Converts the missing-context error into an IllegalStateException, so callers
                    // of the lazy instance see one failure type.
                    throw new IllegalStateException("CheckDebugProvider.init must be called before referencing the singleton instance");
                }
            }
        }
    }
}
