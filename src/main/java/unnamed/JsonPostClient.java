package unnamed;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POSTs a JSON body with OkHttp (the remitter E-KYC upload). The caller enqueues the Call and
 * reads the reply in its callback, on an OkHttp thread.
 */
public class JsonPostClient {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static JsonPostClient instance;

    public static synchronized JsonPostClient getInstance() {
        if (instance == null) {
            instance = new JsonPostClient();
        }
        return instance;
    }

    public Call post(String url, String json) {
        // A client of its own for each call.
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build());
    }
}
