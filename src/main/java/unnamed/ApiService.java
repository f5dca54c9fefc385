/*
 * Declares one GET call to ad_ids that sends the given app name as the app query parameter.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad-id server. The body is kept as parsed JSON so that Gson can write it back as text.
 */
public interface ApiService {
    @GET("ad_ids")
    Call<Object> getAdId(@Query("app") String app);
}
