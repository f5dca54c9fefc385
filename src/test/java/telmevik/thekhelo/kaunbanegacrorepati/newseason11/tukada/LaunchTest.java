/*
 * Drives the launch screen AppCompatActivitySvaagatKariyeLogoKaa end to end: canned "host_config"
 * and "ad_ids" responses are served, the screen is started, and the tests wait on its shared
 * preferences before checking what it stored and which screen it opened. The host config is one
 * string whose parts are split by "****". For HOST_CONFIG, part 0 becomes Url, part 7 becomes
 * StartApp, part 8 becomes advar and part 9 becomes status, while part 10 holds the entry pairs.
 * The ad-id response must carry all twenty-four keys, or none of them is saved. A lost network and
 * a missing server answer are covered too.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.SaajhaShartenPrefs;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHost {
    /**
     * Eleven parts: the address, six placeholder values, "start", two "1" flags, and the
     * "^^"-separated key**title entries.
     */
    static final String HOST_CONFIG = "{\"data\":[\"http://pages.appserver.test/****app****ban****int****nat****fbint****fbban****start****1****1"
            + "****chapter_one**First chapter^^chapter_two**Second chapter\"]}";

    /**
     * Builds the ad-id JSON with every key mapped to its own lower-cased name, so a stored value
     * shows which key fed it; for example, Admob_Ads_Interstitial_ID arrives as
     * "admob_ads_interstitial_id". A non-null argument leaves that one key out, and null keeps all
     * 24.
     */
    static String adIds(String missingKey) {
        StringBuilder json = new StringBuilder("{\"data\":{");
        String[] keys = {"Admob_Ads_Banner_ID", "Admob_Ads_Banner_ID1", "Admob_Ads_Banner_ID2", "Admob_Ads_Interstitial_ID",
                "Admob_Ads_Interstitial_ID1", "Admob_Ads_Interstitial_ID2", "StartApp_AdsID", "Facebook_Ads_Banner_ID",
                "Facebook_Ads_Banner_ID1", "Facebook_Ads_Banner_ID2", "Facebook_Ads_Interstitial_ID", "Facebook_Ads_Interstitial_ID1",
                "Facebook_Ads_Interstitial_ID2", "Facebook_Ads_Interstitial_ID3", "Facebook_Ads_Native_ID", "Facebook_Ads_Native_ID1",
                "Facebook_Ads_Native_ID2", "Facebook_Ads_Native_ID3", "Facebook_Ads_Native_ID4", "Facebook_Ads_Native_ID5",
                "Admob_Ads_Appli_ID", "is_Active", "new_app_pkg", "update_app_msg"};
        for (String key : keys) {
            if (!key.equals(missingKey)) {
                json.append('"').append(key).append("\":\"").append(key.toLowerCase()).append("\",");
            }
        }
        // Drops the comma after the last pair. The key list always has entries, so there is always
        // a comma to drop.
        json.setLength(json.length() - 1);
        return json.append("}}").toString();
    }

    /** Runs the launch screen to its end and returns the screen it opens. */
    static Intent launch() {
        Robolectric.buildActivity(AppCompatActivitySvaagatKariyeLogoKaa.class).setup();
        // The wait stops once Url is stored or once a toast appears, so it also ends on a failed
        // fetch.
        runUntil(() -> AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.contains("Url")
                || ShadowToast.getLatestToast() != null);
        // Moves the clock on 2200 ms so that work the screen has scheduled can run before the
        // started screen is read.
        advanceClock(2200);
        return awaitStarted();
    }

    @Test
    public void launchStoresTheHostConfigAndTheAdIdsThenOpensMain() throws Exception {
        serve("host_config", HOST_CONFIG);
        serve("ad_ids", adIds(null));

        Intent next = launch();

        assertEquals(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class.getName(), next.getComponent().getClassName());
        SharedPreferences data = AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared;
        assertEquals("http://pages.appserver.test/", data.getString("Url", null));
        assertEquals("start", data.getString("StartApp", null));
        assertEquals("1", data.getString("advar", null));
        assertEquals("1", data.getString("status", null));
        assertEquals("admob_ads_interstitial_id", SaajhaShartenPrefs.getSaajhaShartenString(app(), "SaajhaSharten_INTERSTITIAL", null));
        assertEquals("update_app_msg", SaajhaShartenPrefs.getSaajhaShartenString(app(), "SaajhaSharten_APP_UPDATE_MASSAGE", null));
        // Twenty-four entries, one per key in adIds, so every key is saved under its own
        // preference name.
        assertEquals(24, SaajhaShartenPrefs.getSaajhaShartenPreferences(app()).getAll().size());
    }

    @Test
    public void aMissingAdIdKeyStoresNoneButStillOpensMain() throws Exception {
        serve("host_config", HOST_CONFIG);
        serve("ad_ids", adIds("update_app_msg"));

        Intent next = launch();

        assertEquals(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class.getName(), next.getComponent().getClassName());
        // With one key missing, the whole set is skipped, yet the launch still goes on to main.
        assertTrue(SaajhaShartenPrefs.getSaajhaShartenPreferences(app()).getAll().isEmpty());
    }

    @Test
    public void aConfigWithFewerThanTenPartsKeepsAdvarAndStatus() throws Exception {
        serve("host_config", "{\"data\":[\"http://pages.appserver.test/****a****b****c****d****e****f****g\"]}");
        Robolectric.buildActivity(AppCompatActivitySvaagatKariyeLogoKaa.class).setup();
        // These values are seeded after setup but before the fetch lands. They must survive a
        // config that has only parts 0 to 7, where "g" at part 7 still becomes StartApp.
        AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.edit().putString("advar", "0").putString("status", "1").commit();
        runUntil(() -> AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.contains("Url"));

        SharedPreferences data = AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared;
        assertEquals("g", data.getString("StartApp", null));
        assertEquals("0", data.getString("advar", null));
        assertEquals("1", data.getString("status", null));
    }

    @Test
    public void withoutANetworkItToastsAndFinishesWithoutAScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AppCompatActivitySvaagatKariyeLogoKaa splash = Robolectric.buildActivity(AppCompatActivitySvaagatKariyeLogoKaa.class).setup().get();
        // After 3000 ms the screen must have shown the toast and be finishing, without having
        // started any screen.
        advanceClock(3000);

        assertTrue(splash.isFinishing());
        assertEquals("Please Check your Connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void noServerAnswerStillEndsInMain() {
        // Nothing is served here, so no config is stored, yet main still opens.
        Intent next = launch();

        assertEquals(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class.getName(), next.getComponent().getClassName());
        assertNull(AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("Url", null));
    }
}
