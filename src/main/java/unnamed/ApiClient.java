/*
 * Builds a single Retrofit instance with a Gson converter on first request and hands the same
 * instance to every later caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the ad-id server. Answers are handed to the main thread.
 */
public class ApiClient {
    public static final String BASE_URL = "http://ads.appserver.test/";
    private static Retrofit retrofit;

    public static Retrofit getInfotechClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
