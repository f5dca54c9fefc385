/*
 * Keeps one shared instance, created on first request, which holds an AdMob interstitial whose ad
 * unit id is read from stored preferences. It also offers a check for an active network
 * connection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps the AdMob interstitial that the launch screen preloads.
 */
public class AdManager {
    private static AdManager instance;
    /**
     * Replaced on every load call, so only the most recently requested interstitial is kept.
     */
    private InterstitialAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Loads an interstitial for the stored SaajhaSharten_INTERSTITIAL id.
     */
    public void EdrisestPhulVigyaapanloadintertialads(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        // The id is read from preferences on each call, so a newly stored id takes effect on the
        // next load.
        interstitialAd.setAdUnitId(SaajhaShartenPrefs.getSaajhaShartenString(activity, "SaajhaSharten_INTERSTITIAL", ""));
        interstitialAd.loadAd(new AdRequest.Builder().a());
    }

    /**
     * A null active network counts as not connected.
     */
    public static boolean IsEdrisestPhulVigyaapanInternetOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
