/*
 * Starts one POST for the retailer's banks in the constructor and exposes the outcome through two
 * LiveData values. On a reply, onBanks parses it; on a network error, the listener only ends
 * loading. The banks value stays unset unless the reply's statuscode is SUCCESS.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordafen.aepssdk.data.Bank;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the AEPS bank list for the configured retailer as soon as the menu screen makes it:
 * LOADING, then the banks (none on a failure), then DISMISS.
 */
public final class MainActivityViewModel extends AndroidViewModel {
    private final MutableLiveData<List<Bank>> banks = new MutableLiveData<>();
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();

    public MainActivityViewModel(Application application) {
        super(application);
        // Set before the request is queued, so LOADING is the first state that observers receive.
        loadingState.setValue(LoadingState.LOADING);
        Map<String, String> params = new HashMap<>();
        // The outlet id comes from the configured retailer. The configuration and its retailer
        // detail must already exist here, or the constructor throws.
        params.put("outletid", AepsSdk.Companion.getInstance().getConfiguration().getRetailerDetail().getRetailerId());
        RequestQueueProvider.getInstance(application).getRequestQueue().add(new LoginRequest(AppConstants.aepsBanksUrl, params,
                this::onBanks, error -> loadingState.setValue(LoadingState.DISMISS)));
    }

    public final LiveData<List<Bank>> getBanks() {
        return banks;
    }

    public final LiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    private void onBanks(String response) {
        try {
            JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
            // If statuscode is missing, get returns null and getAsString throws. The catch below
            // records that, and loading still ends.
            if (reply.get("statuscode").getAsString().equals("SUCCESS")) {
                banks.setValue(Arrays.asList(new Gson().fromJson(reply.get("data"), Bank[].class)));
            }
        } catch (RuntimeException exception) {
            ErrorReporter.getInstance().recordException(exception);
        }
        // Runs after a success, a non-SUCCESS reply and a parse error alike, so loading ends
        // whenever a reply arrives.
        loadingState.setValue(LoadingState.DISMISS);
    }
}
