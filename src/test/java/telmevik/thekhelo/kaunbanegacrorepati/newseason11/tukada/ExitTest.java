/*
 * Tests AppCompatActivityHariyePaisaTabNikliye: its list of other apps, fetched from the file
 * server or taken from a stored static list; its store links for rows and rate buttons; the exit
 * panel that back shows; and where Yes and No lead. Each test gets AppHost's emptied folder and
 * reset statics, opens the screen through openExit, and advances the looper so that posted work
 * runs.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

@RunWith(RobolectricTestRunner.class)
public class ExitTest extends AppHost {

    static AppCompatActivityHariyePaisaTabNikliye openExit() {
        AppCompatActivityHariyePaisaTabNikliye exit = open(AppCompatActivityHariyePaisaTabNikliye.class);
        // Ten milliseconds of looper time run the tasks the screen posts as it starts.
        advanceClock(10);
        return exit;
    }

    @Test
    public void exitShowsTheFetchedAppsAndYesClosesTheApp() throws Exception {
        serve("turning_service_point.php", MainTest.APPS);
        final boolean[] closed = new boolean[1];
        // The app signals closing with an ACTION_CLOSE broadcast, and this receiver records that
        // it arrived.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                closed[0] = true;
            }
        }, new IntentFilter("ACTION_CLOSE"));
        // With a native ad id stored, the screen adds exactly one view to hscrollContainer, as
        // checked below.
        adId("SaajhaSharten_FBADSNATIVE5", "fb-native-5");
        AppCompatActivityHariyePaisaTabNikliye exit = openExit();
        // The rows appear only after the server answers, so the wait lasts until the grid has a
        // child.
        runUntil(() -> exit.gridRecyclerView != null && exit.gridRecyclerView.getChildCount() > 0);

        View row = exit.gridRecyclerView.getChildAt(0);
        ViewGroup ads = exit.findViewById(R.id.hscrollContainer);
        assertEquals(1, ads.getChildCount());
        for (View shown : new View[] {ads, exit.findViewById(R.id.rate_us), row}) {
            assertFullyOnScreen(shown);
        }
        assertEquals("Word Game", ((TextView) row.findViewById(R.id.veeneekaran_app_name)).getText().toString());
        String rating = ((TextView) row.findViewById(R.id.rate_tv)).getText().toString();
        // The rating is not fixed, so any one of these eight values is accepted.
        assertTrue(Arrays.asList("5.0", "4.8", "4.3", "4.5", "4.0", "4.1", "4.9", "4.6").contains(rating));
        row.performClick();
        assertEquals("market://details?id=com.example.word", nextStarted().getDataString());

        exit.onBackPressed();
        advanceClock(10);
        assertFullyOnScreen(exit.findViewById(R.id.exit_dialog));
        exit.findViewById(R.id.txtYes).performClick();
        advanceClock(10);
        assertTrue(closed[0]);
        assertTrue(exit.isFinishing());
    }

    private static void assertFullyOnScreen(View view) {
        Rect shown = new Rect();
        // Fully on screen means a nonzero height and a visible rectangle as tall as the view, so a
        // clipped view fails.
        assertTrue(view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
    }

    @Test
    public void aStoredListSkipsTheServer() {
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem stored = new AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem();
        stored.setApp_name("Stored Game");
        stored.setPackageName("com.example.stored");
        stored.setIconUrl("http://img.appserver.test/icon.png");
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem.setSecondaryApps(new ArrayList<>(Arrays.asList(stored)));

        AppCompatActivityHariyePaisaTabNikliye exit = openExit();
        // The folder is empty and nothing is awaited beyond openExit's 10 ms, so the first text
        // must come from the stored list.
        assertEquals(Arrays.asList("Stored Game"), visibleTexts(exit.gridRecyclerView).subList(0, 1));
    }

    @Test
    public void bothRateLinksOpenThisAppsStorePage() {
        AppCompatActivityHariyePaisaTabNikliye exit = openExit();
        exit.onBackPressed();
        for (int id : new int[] {R.id.rate_us, R.id.rate_us1}) {
            exit.findViewById(id).performClick();
            Intent store = nextStarted();
            assertEquals("market://details?id=" + exit.getPackageName(), store.getDataString());
            // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
            assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        }
    }

    @Test
    public void noReturnsToMainThroughALoadedInterstitial() {
        AppCompatActivityHariyePaisaTabNikliye direct = openExit();
        direct.findViewById(R.id.txtNo).performClick();
        // Without an interstitial id, No starts the main screen during the click itself, with
        // CLEAR_TOP.
        Intent main = nextStarted();
        assertEquals(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        adId("SaajhaSharten_FBADSINTERSTITIAL3", "fb-interstitial-3");
        AppCompatActivityHariyePaisaTabNikliye withAd = openExit();
        withAd.findViewById(R.id.txtNo).performClick();
        // With an interstitial id stored, nothing starts during the click; the main screen starts
        // only once the looper runs.
        assertNull(nextStarted());
        advanceClock(10);
        assertEquals(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitPanelForAWhile() {
        AppCompatActivityHariyePaisaTabNikliye exit = openExit();
        View panel = exit.findViewById(R.id.exit_dialog);

        exit.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        exit.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        // Within the window, the second press only hid the panel. After 3.5 seconds, a press shows
        // it again and does not finish the screen.
        advanceClock(3500);
        exit.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(!exit.isFinishing());
    }
}
