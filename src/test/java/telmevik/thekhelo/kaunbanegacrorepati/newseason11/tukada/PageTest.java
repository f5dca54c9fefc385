/*
 * Tests the page screen AppCompatActivityDataWaliFileKholiye, opened with "urlofweb" and "title"
 * extras after hostConfig has stored advar. Assertions read the shadow WebView's last loaded
 * address and JavaScript setting, the native ad layout, and the last child of webrelative, where
 * the banner goes. They cover how an address is turned into a load, which ads advar picks, back
 * navigation through history, the progress and SSL dialogs from the WebViewClient, and the app-bar
 * collapse on touch.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

@RunWith(RobolectricTestRunner.class)
public class PageTest extends AppHost {
    /**
     * Prefix for PDF addresses, which are loaded through this embedded viewer rather than
     * directly.
     */
    static final String VIEWER = "http://docs.google.com/gview?embedded=true&url=";

    static AppCompatActivityDataWaliFileKholiye openPage(String advar, String url) {
        hostConfig(advar);
        AppCompatActivityDataWaliFileKholiye page = open(AppCompatActivityDataWaliFileKholiye.class, "urlofweb", url, "title", "A page");
        // Lets the load and the ad setup posted during start-up run.
        advanceClock(10);
        return page;
    }

    static String loaded(AppCompatActivityDataWaliFileKholiye page) {
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    static boolean javaScript(AppCompatActivityDataWaliFileKholiye page) {
        return page.webView.getSettings().getJavaScriptEnabled();
    }

    @Test
    public void pageLoadsTheAddressWithAFacebookNativeAdAndAnAdMobBanner() {
        // Both ids are set, so advar "1" gets a Facebook native ad in nativeAdLayout and an AdMob
        // banner as the last child of webrelative.
        adId("SaajhaSharten_FBADSNATIVE4", "fb-native-4");
        adId("SaajhaSharten_BANNER2", "admob-banner-2");
        AppCompatActivityDataWaliFileKholiye page = openPage("1", "https://pages.appserver.test/rules");

        assertEquals("https://pages.appserver.test/rules", loaded(page));
        assertTrue(javaScript(page));
        assertEquals(1, page.nativeAdLayout.getChildCount());
        assertTrue(lastChild(page.findViewById(R.id.webrelative)) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void addressRules() {
        String[][] cases = {
                {"https://x.test/a.html", "https://x.test/a.html", "false"},
                {"http://x.test/a", "http://x.test/a", "true"},
                {"http://x.test/a.html", "http://x.test/a.html", "false"},
                {"https://x.test/a.pdf", VIEWER + "https://x.test/a.pdf", "true"},
                {"http://x.test/a.pdf", VIEWER + "http://x.test/a.pdf", "true"},
                {"guide.pdf", VIEWER + "http://pages.appserver.test/guide.pdf", "true"},
                {"page_one.html", "http://pages.appserver.test/page_one.html", "false"},
                {"page_two", "http://pages.appserver.test/page_two", "false"},
        };
        for (String[] c : cases) {
            AppCompatActivityDataWaliFileKholiye page = openPage("", c[0]);
            // The input is used as the failure message, so a failing row names itself.
            assertEquals(c[0], c[1], loaded(page));
            assertEquals(c[0], Boolean.parseBoolean(c[2]), javaScript(page));
        }
    }

    @Test
    public void advarPicksTheAdsAndTheirFallbacks() {
        // With a StartApp app id, advar "0" fills the native layout with a StartApp ad and puts a
        // StartApp banner last.
        StartAppSDK.init(null, "200000001", false);
        AppCompatActivityDataWaliFileKholiye startApp = openPage("0", "page_one.html");
        assertTrue(visibleTexts(startApp.nativeAdLayout).contains("Ad 1 200000001"));
        assertTrue(lastChild(startApp.findViewById(R.id.webrelative)) instanceof com.startapp.android.publish.ads.banner.Banner);

        StartAppSDK.init(null, "", false);
        // Without an app id, no StartApp native ad is added.
        assertEquals(0, openPage("0", "page_one.html").nativeAdLayout.getChildCount());

        // advar "1" with no Facebook native id and no AdMob banner id leaves the native layout
        // empty and falls back to a Facebook banner.
        AppCompatActivityDataWaliFileKholiye facebook = openPage("1", "page_one.html");
        assertEquals(0, facebook.nativeAdLayout.getChildCount());
        assertTrue(lastChild(facebook.findViewById(R.id.webrelative)) instanceof com.facebook.ads.AdView);

        // An empty advar adds neither ad, so the WebView stays the last child.
        AppCompatActivityDataWaliFileKholiye none = openPage("", "page_one.html");
        assertEquals(0, none.nativeAdLayout.getChildCount());
        assertTrue(lastChild(none.findViewById(R.id.webrelative)) instanceof WebView);
    }

    @Test
    public void backStepsThroughTheWebHistoryBeforeLeaving() {
        AppCompatActivityDataWaliFileKholiye page = openPage("", "page_one.html");
        // With two history entries, the first back press goes back in the WebView, and only the
        // second leaves the screen.
        shadowOf(page.webView).pushEntryToHistory("http://pages.appserver.test/page_one.html");
        shadowOf(page.webView).pushEntryToHistory("http://pages.appserver.test/page_two.html");

        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageLoadsShowAProgressDialogAndSslErrorsAskToCancel() {
        AppCompatActivityDataWaliFileKholiye page = openPage("", "page_one.html");
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        // Driving the client directly shows a ProgressDialog when the page starts and hides it
        // when the page finishes.
        client.onPageStarted(page.webView, "http://pages.appserver.test/page_one.html", null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        client.onPageFinished(page.webView, "http://pages.appserver.test/page_one.html");
        assertFalse(progress.isShowing());

        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // An expired-certificate error shows a dialog that names the problem, and the negative
        // button closes it.
        client.onReceivedSslError(page.webView, handler, new SslError(SslError.SSL_EXPIRED, (SslCertificate) null));
        AlertDialog ssl = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ssl.getWindow().getDecorView()).contains("The certificate has expired."));
        MainTest.press(ssl, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ssl.isShowing());
    }

    @Test
    public void touchingThePageCollapsesTheAppBarAndTouchingTheBarExpandsIt() {
        AppCompatActivityDataWaliFileKholiye page = openPage("", "page_one.html");
        // One ACTION_DOWN event is reused for both targets.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);

        page.webView.dispatchTouchEvent(down);
        // A touch on the page sets scrollState to 2, and a touch on the app bar sets it back to 1.
        assertEquals(2, page.scrollState);
        page.appBarLayout.dispatchTouchEvent(down);
        assertEquals(1, page.scrollState);
    }
}
