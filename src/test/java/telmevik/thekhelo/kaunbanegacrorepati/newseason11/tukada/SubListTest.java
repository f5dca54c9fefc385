/*
 * Robolectric tests of the sub-list screen. openSubList serves a page of records as JSON under the
 * name chapter_one, opens AppCompatActivityFormMeThikseDataDaliye on that name and waits until
 * rows are bound; each test then checks the rows, a tap or the ads. Records are joined by ^^, and
 * each record is a link and a title split by **. The advar given to hostConfig picks the ad
 * network: 1 for Facebook and AdMob, 0 for StartApp.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;
import unnamed.AdAdapter;

/** A tall screen, so that every row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SubListTest extends AppHost {

    /**
     * For 3 rows the page is page0.html**Row 0^^page1.html**Row 1^^page2.html**Row 2; for 0 rows
     * it is empty.
     */
    static AppCompatActivityFormMeThikseDataDaliye openSubList(String advar, int rows) throws Exception {
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            page.append(i == 0 ? "" : "^^").append("page").append(i).append(".html**Row ").append(i);
        }
        return openSubList(advar, page.toString());
    }

    static AppCompatActivityFormMeThikseDataDaliye openSubList(String advar, String page) throws Exception {
        hostConfig(advar);
        AppCompatActivityPahleFormBhariye.PahleFormBha_urldata.add("http://pages.appserver.test/");
        // The page goes into the JSON unescaped, so it must hold no quote or backslash.
        serve("chapter_one", "{\"data\":[\"" + page + "\"]}");
        AppCompatActivityFormMeThikseDataDaliye subList = open(AppCompatActivityFormMeThikseDataDaliye.class, "urlofweb", "chapter_one", "title", "First");
        // Both counts must be non-zero: items arrive only after the fetch, and children only after
        // a layout pass, and row() finds nothing before both.
        runUntil(() -> subList.recyclerView.getAdapter().getItemCount() > 0 && subList.recyclerView.getChildCount() > 0);
        advanceClock(10);
        return subList;
    }

    static View row(AppCompatActivityFormMeThikseDataDaliye subList, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and this
        // line then throws; the class's h4000dp height keeps every row of these tests laid out.
        return subList.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void subListShowsTheFetchedRowsAndATapOpensThePage() throws Exception {
        AppCompatActivityFormMeThikseDataDaliye subList = openSubList("", 3);

        List<String> texts = visibleTexts(subList.recyclerView);
        assertEquals(3, texts.size());
        assertEquals("Row 2", texts.get(2));
        // The tap starts the page screen with the two halves of the record: page1.html as urlofweb
        // and Row 1 as title.
        row(subList, 1).performClick();
        Intent page = nextStarted();
        assertEquals(AppCompatActivityDataWaliFileKholiye.class.getName(), page.getComponent().getClassName());
        assertEquals("page1.html", page.getStringExtra("urlofweb"));
        assertEquals("Row 1", page.getStringExtra("title"));
    }

    @Test
    public void aRecordWithoutItsSeparatorIsSkipped() throws Exception {
        // broken has no ** and so gives no row.
        AppCompatActivityFormMeThikseDataDaliye subList = openSubList("", "page0.html**Row 0^^broken^^page2.html**Row 2");
        assertEquals(Arrays.asList("Row 0", "Row 2"), visibleTexts(subList.recyclerView));
    }

    @Test
    public void advarOneWrapsTheRowsWithAFacebookAdAfterEveryFive() throws Exception {
        adId("SaajhaSharten_FBADSNATIVE2", "fb-native-2");
        // Seven rows and one Facebook ad after the fifth row make 8 items. The ad takes position
        // 5, so Row 6 moves to position 7.
        AppCompatActivityFormMeThikseDataDaliye subList = openSubList("1", 7);
        // The Facebook NativeAd here titles itself Ad plus its placement id, so this text shows
        // that the id set above was used.
        runUntil(() -> visibleTexts(subList.recyclerView).contains("Ad fb-native-2"));

        RecyclerView.Adapter adapter = subList.recyclerView.getAdapter();
        assertTrue(adapter instanceof AdAdapter);
        assertEquals(8, adapter.getItemCount());
        assertEquals(AdAdapter.VyooEdoptarTYPE_FB_NATIVE_ADS, adapter.getItemViewType(5));
        assertEquals("Row 6", visibleTexts(row(subList, 7)).get(0));
    }

    @Test
    public void advarZeroPutsStartAppAdsIntoRowsFiveAndElevenOnly() throws Exception {
        StartAppSDK.init(null, "200000001", false);
        // No ad items are added here, so the position equals the row number; the checks show that
        // only rows 5 and 11 carry an ad's texts after their own.
        AppCompatActivityFormMeThikseDataDaliye subList = openSubList("0", 13);
        // The StartApp native ad here titles its first ad Ad 1 plus the app id passed to init
        // above.
        runUntil(() -> visibleTexts(row(subList, 11)).contains("Ad 1 200000001"));

        assertEquals("Row 5", visibleTexts(row(subList, 5)).get(0));
        assertTrue(visibleTexts(row(subList, 5)).contains("Install"));
        assertEquals("Row 11", visibleTexts(row(subList, 11)).get(0));
        assertEquals(1, visibleTexts(row(subList, 4)).size());
        assertEquals(1, visibleTexts(row(subList, 12)).size());
    }

    @Test
    public void aRecycledRowDropsItsAd() {
        AppCompatActivityFormMeThikseDataDaliye.ThikseDataints.add(1);
        ItemAdapter adapter = AdAdapterTest.rows(3);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app()), 0);
        ViewGroup container = holder.itemView.findViewById(R.id.edaaptardekhendatamain);

        // With 1 in ThikseDataints, position 1 binds with an ad beside its text. Rebinding the
        // same holder to position 2 must drop that ad, because RecyclerView reuses holders.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(2, container.getChildCount());
        adapter.onBindViewHolder(holder, 2);
        assertEquals(1, container.getChildCount());
        assertEquals("Row 2", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void theBannerFollowsAdvarWithTheFacebookFallback() throws Exception {
        AppCompatActivityFormMeThikseDataDaliye startApp = openSubList("0", 1);
        assertTrue(lastChild(startApp.adContainer) instanceof com.startapp.android.publish.ads.banner.Banner);

        // No AdMob banner id is set yet, so advar 1 falls back to the Facebook banner; the id set
        // below makes the next screen use AdMob.
        AppCompatActivityFormMeThikseDataDaliye fallback = openSubList("1", 1);
        assertTrue(lastChild(fallback.adContainer) instanceof com.facebook.ads.AdView);

        adId("SaajhaSharten_BANNER1", "admob-banner-1");
        AppCompatActivityFormMeThikseDataDaliye adMob = openSubList("1", 1);
        assertTrue(lastChild(adMob.adContainer) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void thePromoImageShowsItsCaptionOnceLoadedAndOpensTheStore() throws Exception {
        serve("icon.png", Files.readAllBytes(Paths.get("stubs/data/icon.png")));
        AppCompatActivityPahleFormBhariye.PahleFormBha_image = "http://img.appserver.test/icon.png";
        AppCompatActivityPahleFormBhariye.PahleFormBhastng_pkg = "com.example.second";
        AppCompatActivityFormMeThikseDataDaliye subList = openSubList("", 1);
        // The caption shows only once the icon served above has loaded.
        runUntil(() -> subList.adText.getVisibility() == View.VISIBLE, 50);

        subList.findViewById(R.id.ThikseDataadimagetitle).performClick();
        // The store link is the Play URL with the package set above as its id.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.second", nextStarted().getDataString());
    }
}
