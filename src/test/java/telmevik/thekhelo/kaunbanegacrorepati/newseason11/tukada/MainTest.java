/*
 * Covers the main screen AppCompatActivityGharBaitheKheloKaunBanegaCrorepati: the terms dialog
 * shown on opening and the remembered acceptance, the promoted-app list from two fetches, the
 * update prompt for an inactive app, the play button with and without an interstitial, the
 * back-button rating and exit flow, and the close broadcast. openMain and press each move the
 * clock 10 ms after acting, so dialogs, posted clicks and ad callbacks settle before the next
 * assertion. PageTest reuses press for the same reason.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppHost {
    /**
     * One promoted app; its package_name becomes the store link when its row is tapped.
     */
    static final String APPS = "{\"success\":1,\"data\":[{\"app_name\":\"Word Game\",\"package_name\":\"com.example.word\",\"app_icon\":\"http://img.appserver.test/icon.png\"}]}";

    /**
     * Callers rely on the latest dialog being an AlertDialog, or this cast throws.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static AppCompatActivityGharBaitheKheloKaunBanegaCrorepati openMain() {
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati main = open(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class);
        // Lets the terms dialog and other work posted during start-up appear before the test
        // looks.
        advanceClock(10);
        return main;
    }

    static void press(AlertDialog dialog, int button) {
        // Clicks first and then moves the clock, so the click's handlers and any dismissal have
        // run before the caller asserts.
        dialog.getButton(button).performClick();
        advanceClock(10);
    }

    @Test
    public void mainShowsTermsPromotedAppsAndPlayOpensTheMenu() throws Exception {
        // Both endpoints are served before main opens, because main fetches them during start-up.
        serve("turning_service_point.php", APPS);
        serve("turning_app_count_point.php", "{\"count\":1}");
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati main = openMain();

        AlertDialog terms = latestDialog();
        assertTrue(visibleTexts(terms.getWindow().getDecorView()).contains("Terms of Service"));
        press(terms, DialogInterface.BUTTON_POSITIVE);
        assertFalse(terms.isShowing());

        // The second fetch shows its own list.
        runUntil(() -> main.appRecyclerView != null && main.appRecyclerView.getChildCount() > 0 && main.countResponse.length() > 0
                && ((AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppListAdapter) main.appRecyclerView.getAdapter()).apps == main.secondAppList);
        assertTrue(visibleTexts(main.appRecyclerView).contains("Word Game"));
        assertEquals("{\"count\":1}", main.countResponse);
        main.appRecyclerView.getChildAt(0).performClick();
        // A row tap opens the market link built from that app's package_name.
        assertEquals("market://details?id=com.example.word", nextStarted().getDataString());

        main.findViewById(R.id.kbc_play_btn).performClick();
        assertEquals(AppCompatActivityPahleFormBhariye.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void termsCancelClosesMainAndAnAcceptanceIsRemembered() {
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati first = openMain();
        // Cancelling the terms finishes main.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.isFinishing());

        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati second = openMain();
        AlertDialog terms = latestDialog();
        // The acceptance is stored, so the next opening shows no new dialog and the latest dialog
        // is still this accepted one.
        press(terms, DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.isFinishing());

        openMain();
        assertEquals(terms, latestDialog());
    }

    @Test
    public void theTermsSubtitleNamesTheAcceptButtonAndLinksThePolicy() {
        openMain();
        View body = latestDialog().getWindow().getDecorView();
        String subtitle = visibleTexts(body).stream().filter(t -> t.startsWith("If you click")).findFirst().get();
        assertEquals("If you click on Accept, you acknowledge that it makes the content present and all the content of our "
                + "Terms of Service and implies that you have read our Privacy Policy.", subtitle);

        ArrayList<View> found = new ArrayList<>();
        body.findViewsWithText(found, subtitle, View.FIND_VIEWS_WITH_TEXT);
        // The subtitle is a Spanned carrying two URLSpans. The second covers exactly "Privacy
        // Policy" and points at AppConfig.Infotech_privacy_policy.
        Spanned linked = (Spanned) ((TextView) found.get(0)).getText();
        URLSpan[] links = linked.getSpans(0, linked.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertEquals(AppConfig.Infotech_privacy_policy, links[1].getURL());
        assertEquals("Privacy Policy", linked.subSequence(linked.getSpanStart(links[1]), linked.getSpanEnd(links[1])).toString());
    }

    @Test
    public void anInactiveAppPromptsForTheUpdate() {
        // is_Active "0" together with a new package name triggers the update prompt. Accepting
        // opens that package's store page and finishes main.
        adId("SaajhaSharten_APP_IS_ACTIVE", "0");
        adId("SaajhaSharten_APP_NEW_PACKAGE", "com.example.newer");
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati main = openMain();

        AlertDialog update = latestDialog();
        press(update, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.newer", nextStarted().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void playGoesThroughALoadedInterstitial() {
        adId("SaajhaSharten_FBADSINTERSTITIAL", "fb-interstitial");
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati main = openMain();

        main.findViewById(R.id.kbc_play_btn).performClick();
        // With a Facebook interstitial id set, the tap does not start the menu at once; the menu
        // opens only after the clock moves another 10 ms.
        assertNull(nextStarted());
        advanceClock(10);
        assertEquals(AppCompatActivityPahleFormBhariye.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backAsksForARatingThenLeavesForExitThroughAnyLoadedAd() {
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati main = openMain();
        main.onBackPressed();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The positive button of the rating dialog opens the store page of this app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), nextStarted().getDataString());

        main.onBackPressed();
        // The negative button leaves for the exit screen and finishes main.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent exit = nextStarted();
        assertEquals(AppCompatActivityHariyePaisaTabNikliye.class.getName(), exit.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // An AdMob interstitial id is stored before the second main opens. The exit must still
        // reach the exit screen and finish main with that ad in place.
        adId("SaajhaSharten_INTERSTITIAL", "admob-interstitial");
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati withAd = openMain();
        withAd.onBackPressed();
        assertTrue(withAd.BaitheKheloInterital_pub_admob.a());
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(withAd.BaitheKheloInterital_pub_admob.a());
        assertEquals(AppCompatActivityHariyePaisaTabNikliye.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(withAd.isFinishing());
    }

    @Test
    public void theCloseBroadcastFinishesMain() {
        ActivityController<AppCompatActivityGharBaitheKheloKaunBanegaCrorepati> controller =
                Robolectric.buildActivity(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class).setup();
        // Sending the BaitheKheloACTION_CLOSE action through the application reaches the running
        // main, which is finishing once the clock moves 10 ms.
        app().sendBroadcast(new Intent(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.BaitheKheloACTION_CLOSE));
        advanceClock(10);
        assertTrue(controller.get().isFinishing());
    }
}
