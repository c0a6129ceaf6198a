package unnamed;

import com.lordafen.aepssdk.data.Bank;
import com.lordafen.aepssdk.util.config.AepsConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The AEPS SDK's state for the app's run: the configuration SplashActivity was started with and
 * the bank list the menu screen loaded.
 */
public final class AepsSdk {
    public static final Companion Companion = new Companion();
    private static AepsSdk instance;
    private AepsConfiguration configuration;
    private List<Bank> banks = new ArrayList<>();

    public final AepsConfiguration getConfiguration() {
        return configuration;
    }

    public final void setConfiguration(AepsConfiguration configuration) {
        this.configuration = configuration;
    }

    public final List<Bank> getBanks() {
        return banks;
    }

    public final void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public static final class Companion {
        public final AepsSdk getInstance() {
            if (instance == null) {
                instance = new AepsSdk();
            }
            return instance;
        }
    }
}
