/*
 * Collects the SDK's settings through a chainable Builder and turns them into a read-only
 * AepsConfiguration when build is called. Each Builder setter stores one value and returns the
 * same Builder. The constructor takes every field from the Builder at that moment, so later setter
 * calls do not change a configuration that has already been built. The three check flags stay null
 * unless their setters are called, and the other object settings stay null until set, except the
 * menu list, which starts empty. MainActivity reads the menus and the direct launch from the
 * instance that AepsSdk holds.
 */
package com.lordafen.aepssdk.util.config;

import com.lordafen.aepssdk.data.DirectLaunch;
import com.lordafen.aepssdk.data.MenuAction;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.RetailerDetail;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AepsConfiguration {

    /**
     * Boxed, so a flag that was never set reads as null rather than false; code that reads it has
     * to handle null.
     */
    private final Boolean doRootCheck;
    private final Boolean doTestDeviceCheck;
    private final SslPinningConfiguration sslPinningConfiguration;
    private final Boolean doVersionCheck;
    private final RetailerDetail retailerDetail;
    private final Provider provider;
    private final DirectLaunch directLaunch;
    private final ArrayList<MenuAction> menus;

    /**
     * Copies references, not contents: the menus list is the same object the Builder holds, so
     * changes made to that list after build show up here too.
     */
    public AepsConfiguration(Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        doRootCheck = builder.getDoRootCheck();
        doTestDeviceCheck = builder.getDoTestDeviceCheck();
        sslPinningConfiguration = builder.getSslPinningConfiguration();
        doVersionCheck = builder.getDoVersionCheck();
        retailerDetail = builder.getRetailerDetail();
        provider = builder.getProvider();
        directLaunch = builder.getDirectLaunch();
        menus = builder.getMenus();
    }

    public final DirectLaunch getDirectLaunch() {
        return directLaunch;
    }

    public final Boolean getDoRootCheck() {
        return doRootCheck;
    }

    public final Boolean getDoTestDeviceCheck() {
        return doTestDeviceCheck;
    }

    public final Boolean getDoVersionCheck() {
        return doVersionCheck;
    }

    public final ArrayList<MenuAction> getMenus() {
        return menus;
    }

    public final Provider getProvider() {
        return provider;
    }

    public final RetailerDetail getRetailerDetail() {
        return retailerDetail;
    }

    public final SslPinningConfiguration getSslPinningConfiguration() {
        return sslPinningConfiguration;
    }

    /**
     * build can be called more than once; each call gives a new configuration, and all of them
     * share the Builder's current menu list.
     */
    public static final class Builder {

        private Boolean doRootCheck;
        private Boolean doTestDeviceCheck;
        private SslPinningConfiguration sslPinningConfiguration;
        private Boolean doVersionCheck;
        private RetailerDetail retailerDetail;
        private Provider provider;
        private DirectLaunch directLaunch;
        /**
         * Starts as an empty list, so a configuration built without mainMenu still has a non-null
         * menu list.
         */
        private ArrayList<MenuAction> menus = new ArrayList<>();

        public final AepsConfiguration build() {
            return new AepsConfiguration(this);
        }

        /**
         * A null argument to this or any other object setter throws at once through the Kotlin
         * null check, so a value that has been set is never null.
         */
        public final Builder directLaunch(DirectLaunch directLaunch) {
            Intrinsics.checkNotNullParameter(directLaunch, "directLaunch");
            this.directLaunch = directLaunch;
            return this;
        }

        /**
         * The value is autoboxed into the Boolean field; once this is called, the flag no longer
         * reads as null.
         */
        public final Builder doRootCheck(boolean enabled) {
            doRootCheck = enabled;
            return this;
        }

        public final Builder doTestDeviceCheck(boolean enabled) {
            doTestDeviceCheck = enabled;
            return this;
        }

        public final Builder doVersionCheck(boolean enabled) {
            doVersionCheck = enabled;
            return this;
        }

        public final DirectLaunch getDirectLaunch() {
            return directLaunch;
        }

        public final Boolean getDoRootCheck() {
            return doRootCheck;
        }

        public final Boolean getDoTestDeviceCheck() {
            return doTestDeviceCheck;
        }

        public final Boolean getDoVersionCheck() {
            return doVersionCheck;
        }

        public final ArrayList<MenuAction> getMenus() {
            return menus;
        }

        public final Provider getProvider() {
            return provider;
        }

        public final RetailerDetail getRetailerDetail() {
            return retailerDetail;
        }

        public final SslPinningConfiguration getSslPinningConfiguration() {
            return sslPinningConfiguration;
        }

        /**
         * Keeps the caller's list object itself, not a copy.
         */
        public final Builder mainMenu(ArrayList<MenuAction> menus) {
            Intrinsics.checkNotNullParameter(menus, "menus");
            this.menus = menus;
            return this;
        }

        public final Builder provider(Provider provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            this.provider = provider;
            return this;
        }

        public final Builder retailerDetail(RetailerDetail retailerDetail) {
            Intrinsics.checkNotNullParameter(retailerDetail, "retailerDetail");
            this.retailerDetail = retailerDetail;
            return this;
        }

        public final Builder sslPinning(SslPinningConfiguration sslPinningConfiguration) {
            Intrinsics.checkNotNullParameter(sslPinningConfiguration, "sslPinningConfiguration");
            this.sslPinningConfiguration = sslPinningConfiguration;
            return this;
        }
    }
}
