/*
 * Tests the chapter menu AppCompatActivityPahleFormBhariye. openMenu stores advar through
 * hostConfig, serves a host config whose eleventh part holds "^^"-separated key**title pairs,
 * opens the screen, and waits until the static PahleFormBha_urldata fills or a toast appears. Rows
 * are read from the RecyclerView's laid-out children, so screen height decides which rows can be
 * seen. The tests check row parsing, the ad slots placed between entries, the bottom banner and
 * interstitial chosen by advar, and the removal of ad slots that fail to fill.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

/** A tall screen, so that every row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MenuTest extends AppHost {
    /**
     * Ten parts plus a trailing separator, so the entries passed to openMenu become part 10.
     */
    static final String PARTS = "http://pages.appserver.test/****a****b****c****d****e****f****g****1****1****";

    static AppCompatActivityPahleFormBhariye openMenu(String advar, String entries) throws Exception {
        hostConfig(advar);
        serve("host_config", "{\"data\":[\"" + PARTS + entries + "\"]}");
        AppCompatActivityPahleFormBhariye menu = open(AppCompatActivityPahleFormBhariye.class);
        // The toast branch ends the wait when loading fails, so callers cannot assume urldata was
        // filled.
        runUntil(() -> AppCompatActivityPahleFormBhariye.PahleFormBha_urldata.size() > 0 || ShadowToast.getLatestToast() != null);
        advanceClock(10);
        return menu;
    }

    static List<String> rows(AppCompatActivityPahleFormBhariye menu) {
        // Only bound children are read, so rows off-screen are missing from the list.
        return visibleTexts(menu.recyclerView);
    }

    /** Taps the title of the row that shows the text, and returns the screen that opens. */
    static Intent tap(AppCompatActivityPahleFormBhariye menu, String title) {
        for (int i = 0; i < menu.recyclerView.getChildCount(); i++) {
            // Children without this view return null and are skipped.
            TextView titleView = menu.recyclerView.getChildAt(i).findViewById(R.id.edaaptardekhenmenunm);
            if (titleView != null && titleView.getText().toString().equals(title)) {
                titleView.performClick();
                return awaitStarted();
            }
        }
        // Reached when no bound row has exactly that title, including a row scrolled off-screen.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void menuShowsPromoAndEntriesWithAdSlotsAndATapOpensTheSubList() throws Exception {
        adId("SaajhaSharten_FBADSNATIVE1", "fb-native-1");
        serve("banner", "{\"data\":[\"http://img.appserver.test/icon.png****com.example.first^^http://img.appserver.test/two.png****com.example.second\"]}");
        AppCompatActivityPahleFormBhariye menu = openMenu("1", "chapter_one**First chapter^^chapter_two**Second chapter");
        runUntil(() -> menu.adText.getVisibility() == View.VISIBLE);

        // Two entries come out as four adapter items, with ad slots of view type 2 at positions 1
        // and 2 between them. Each slot shows the Facebook native id as its title, body and
        // sponsor line, plus an Open button.
        assertEquals(Arrays.asList("First chapter", "Ad fb-native-1", "fb-native-1", "Sponsored by fb-native-1", "Open",
                "Ad fb-native-1", "fb-native-1", "Sponsored by fb-native-1", "Open", "Second chapter"), rows(menu));
        assertEquals(4, menu.recyclerView.getAdapter().getItemCount());
        assertEquals(2, menu.recyclerView.getAdapter().getItemViewType(1));
        assertEquals(2, menu.recyclerView.getAdapter().getItemViewType(2));
        // The banner response is "^^"-separated image****package pairs. The static image and
        // package fields keep the last pair, here the second, while tapping the ad image opens the
        // first package.
        assertEquals("http://img.appserver.test/two.png", AppCompatActivityPahleFormBhariye.PahleFormBha_image);
        assertEquals("com.example.second", AppCompatActivityPahleFormBhariye.PahleFormBhastng_pkg);

        menu.adImage.performClick();
        assertEquals("market://details?id=com.example.first", nextStarted().getDataString());

        Intent subList = tap(menu, "Second chapter");
        assertEquals(AppCompatActivityFormMeThikseDataDaliye.class.getName(), subList.getComponent().getClassName());
        assertEquals("chapter_two", subList.getStringExtra("urlofweb"));
        assertEquals("Second chapter", subList.getStringExtra("title"));
    }

    @Test
    public void parsingKeepsPairsBeforeABrokenOneSurvivesABrokenBannerAndNeedsTheEleventhPart() throws Exception {
        adId("SaajhaSharten_FBADSNATIVE1", "fb-native-1");
        serve("banner", "{\"data\":[\"http://img.appserver.test/icon.png\"]}");
        // Parsing stops at the pair with no "**", so "One" survives, "Three" is dropped, and the
        // count of three is one entry plus the two ad slots. A banner with no package part does
        // not stop the menu.
        AppCompatActivityPahleFormBhariye menu = openMenu("1", "one**One^^broken^^three**Three");
        runUntil(() -> menu.adText.getVisibility() == View.VISIBLE);
        advanceClock(10);
        assertEquals(3, menu.recyclerView.getAdapter().getItemCount());
        assertTrue(rows(menu).contains("One"));
        assertFalse(rows(menu).contains("Three"));

        // The list is static and still holds the previous config, so it is cleared first;
        // otherwise the size check below could pass on stale data.
        AppCompatActivityPahleFormBhariye.PahleFormBha_urldata.clear();
        hostConfig("");
        // Only three parts, so there is no part 10 and the menu has no items.
        serve("host_config", "{\"data\":[\"http://pages.appserver.test/****a****b\"]}");
        AppCompatActivityPahleFormBhariye shortConfig = open(AppCompatActivityPahleFormBhariye.class);
        runUntil(() -> AppCompatActivityPahleFormBhariye.PahleFormBha_urldata.size() == 3);
        advanceClock(10);
        assertEquals(0, shortConfig.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theBottomBannerFollowsAdvarAndFallsBackToFacebook() throws Exception {
        // advar "0" ends the layout with a StartApp banner. advar "1" ends it with an AdMob banner
        // when SaajhaSharten_BANNER is set, and with a Facebook banner when that id is empty. An
        // empty advar adds no banner, which leaves the RecyclerView as the last child.
        RelativeLayout startApp = openMenu("0", "x**X").findViewById(R.id.relativemain);
        assertTrue(lastChild(startApp) instanceof com.startapp.android.publish.ads.banner.Banner);

        adId("SaajhaSharten_BANNER", "admob-banner");
        RelativeLayout adMob = openMenu("1", "x**X").findViewById(R.id.relativemain);
        assertTrue(lastChild(adMob) instanceof com.google.android.gms.ads.AdView);

        adId("SaajhaSharten_BANNER", "");
        RelativeLayout fallback = openMenu("1", "x**X").findViewById(R.id.relativemain);
        assertTrue(lastChild(fallback) instanceof com.facebook.ads.AdView);

        RelativeLayout none = openMenu("", "x**X").findViewById(R.id.relativemain);
        assertTrue(lastChild(none) instanceof android.support.v7.widget.RecyclerView);
    }

    @Test
    public void aTapShowsTheAdThatAdvarPicksBeforeTheSubList() throws Exception {
        // For each advar, the tap still ends in the sub-list carrying the tapped row's key. The ad
        // setup differs per case: none, StartApp after init, or an AdMob interstitial id.
        AppCompatActivityPahleFormBhariye direct = openMenu("", "a**A^^b**B");
        assertEquals("a", tap(direct, "A").getStringExtra("urlofweb"));

        StartAppSDK.init(null, "200000001", false);
        AppCompatActivityPahleFormBhariye startApp = openMenu("0", "a**A^^b**B");
        assertEquals("b", tap(startApp, "B").getStringExtra("urlofweb"));

        adId("SaajhaSharten_INTERSTITIAL1", "admob-interstitial");
        AppCompatActivityPahleFormBhariye adMob = openMenu("1", "a**A^^b**B");
        assertEquals("a", tap(adMob, "A").getStringExtra("urlofweb"));
    }

    @Test
    public void startAppSlotsFillWithAnAppIdAndAreDroppedWithoutOne() throws Exception {
        StartAppSDK.init(null, "200000001", false);
        AppCompatActivityPahleFormBhariye filled = openMenu("0", "a**A^^b**B");
        // The StartApp app id given to init fills the slot, and the slot's text includes that id.
        runUntil(() -> rows(filled).contains("Ad 1 200000001"));
        assertEquals(4, filled.recyclerView.getAdapter().getItemCount());

        // An empty app id makes every slot fail, and failed slots are removed until only the two
        // entries remain.
        StartAppSDK.init(null, "", false);
        AppCompatActivityPahleFormBhariye dropped = openMenu("0", "a**A^^b**B");
        runUntil(() -> dropped.recyclerView.getAdapter().getItemCount() < 4);
        assertEquals(Arrays.asList("A", "B"), rows(dropped));
    }

    /** A short screen, so that the second slot is still unbound when the first one fails. */
    @Test
    @Config(qualifiers = "h400dp")
    public void aFailedSlotTakesOnlyItselfOut() throws Exception {
        StartAppSDK.init(null, "", false);
        // Ten entries plus two slots make twelve items. On this short screen the first slot binds
        // and fails, bringing the count to eleven, while the second slot is still unbound.
        AppCompatActivityPahleFormBhariye menu = openMenu("0", "a**A^^b**B^^c**C^^d**D^^e**E^^f**F^^g**G^^h**H^^i**I^^j**J");
        runUntil(() -> menu.recyclerView.getAdapter().getItemCount() == 11);
        assertEquals(Arrays.asList("A", "B", "C"), rows(menu).subList(0, 3));

        menu.recyclerView.scrollToPosition(10);
        runUntil(() -> menu.recyclerView.getAdapter().getItemCount() == 10);
        List<String> shown = rows(menu);
        assertEquals(Arrays.asList("I", "J"), shown.subList(shown.size() - 2, shown.size()));
    }
}
