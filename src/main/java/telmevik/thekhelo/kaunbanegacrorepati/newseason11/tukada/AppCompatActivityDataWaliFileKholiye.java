/*
 * Shows one web page or PDF in a WebView under a collapsing app bar, with a native ad and a bottom
 * banner whose ad network is picked by the shared preference "advar". onCreate reads ad ids from
 * SaajhaShartenPrefs and builds either the StartApp ads ("0") or the Facebook native and AdMob
 * banner ads ("1"). It then resolves the intent's "urlofweb" extra against the stored "Url" base
 * and loads it. Touch listeners on the app bar and the WebView share scrollState, so the bar
 * collapses on the first page touch after the bar was touched. LoadingWebViewClient shows a
 * progress dialog for each page load and reports certificate errors, while the lifecycle methods
 * pass events to the AdMob banner when one exists.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

import java.util.ArrayList;

import unnamed.SaajhaShartenPrefs;

public class AppCompatActivityDataWaliFileKholiye extends AppCompatActivity{


    /**
     * Views of the StartApp native ad layout; they are assigned only in onReceiveAd, so they stay
     * null when advar is not "0" or no ad arrives.
     */
    private ImageView adMediaImage = null;
    private ImageView adIconImage = null;
    private LinearLayout adContainer = null;
    private Button adCallToActionButton = null;
    private TextView adTitleView = null;
    private TextView adBodyView = null;

    /**
     * Container that receives whichever native ad view gets rendered, StartApp or Facebook.
     */
    RelativeLayout nativeAdLayout;
    /**
     * AdMob banner; it is created only in the advar "1" branch of onCreate, which is why every
     * lifecycle method checks it for null.
     */
    private AdView adView;
    /**
     * Facebook banner used as a fallback; it exists only after the AdMob banner has reported a
     * load failure.
     */
    private com.facebook.ads.AdView fbBannerAd;

    NativeAd fbNativeAd;

    WebView webView;
    ProgressDialog progressDialog;

    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CoordinatorLayout coordinatorLayout;

    @Override
    protected void onRestart(){
        super.onRestart();
    }
    @Override
    protected void onPause(){
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }
    @Override
    protected void onDestroy(){
        // The two banners are optional and created at different times, so each one is checked on
        // its own before teardown.
        if (adView != null) {
            adView.c();
        }
        if (fbBannerAd != null) {
            fbBannerAd.b();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume(){
        super.onResume();

        if (adView != null) {
            adView.a();
        }
    }
    /**
     * baseUrl is the prefix for relative paths, pageUrl and pageTitle come from the launching
     * intent, and bannerHeight is recorded right after the AdMob banner is added.
     */
    String baseUrl;
    String pageUrl;
    int bannerHeight;
    String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The StartApp SDK is initialised only when an app id is stored and advar is "0". This is
        // the same advar value that later creates the StartApp native ad and banner.
        String startappid_run = SaajhaShartenPrefs.getSaajhaShartenString(this, "SaajhaSharten_STARTAPPADSID", "");
        if (!startappid_run.equals("") && AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("0")) {
            StartAppSDK.init(this, startappid_run, false);
        }

        setContentView(R.layout.appcompatactivitydatawalifilekholiye);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        coordinatorLayout = findViewById(R.id.walifilecoordinator);
        appBarLayout = findViewById(R.id.walifileappbarlayout);
        nativeAdLayout = findViewById(R.id.walifilenativeadlayout);
        collapsingToolbarLayout = findViewById(R.id.walifilecollapsing_toolbar);

        // Touching the app bar expands it and resets scrollState to 1, so the next touch on the
        // page collapses it again. Returning false lets the bar still handle the touch normally.
        appBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                appBarLayout.setExpanded(true);
                scrollState = 1;
                return false;
            }
        });

        webView = findViewById(R.id.walifilewebView);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true); webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new LoadingWebViewClient());


        // Collapse the app bar on the first touch of the page
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // scrollState 1 means the bar was expanded at start or by a touch on it. After
                // this touch the value becomes 2, so later page touches leave the bar alone until
                // the app bar is touched again. Returning false keeps scrolling and zooming
                // working.
                if (scrollState == 1) {
                    appBarLayout.setExpanded(false);
                }
                scrollState = 2;
                return false;
            }
        });

        // Facebook native placement id; an empty value means no Facebook native ad is requested,
        // even when advar is "1".
        final String nativeid_run = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityDataWaliFileKholiye.this, "SaajhaSharten_FBADSNATIVE4", "");
        // advar picks the native ad: empty shows none, "0" uses StartApp, "1" uses Facebook, and
        // any other value also shows none.
        if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("")) {

        } else {
            // STARTAPP NATIVE AD
            if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("0")) {

                // Requests a single StartApp native ad with its main image downloaded as a Bitmap,
                // while the icon is later fetched by URL through Picasso.
                final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
                startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)                // Load a single Native Ad
                        .setAutoBitmapDownload(true)                 // Retrieve the image Bitmap (and not just the url)
                        .setPrimaryImageSize(2)
                        .setSecondaryImageSize(3)
                , new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        // The ad layout is inflated without a parent and added to nativeAdLayout
                        // further down, before its views are filled.
                        View view = LayoutInflater.from(AppCompatActivityDataWaliFileKholiye.this).inflate(R.layout.desheeshurookshudha, null);

                        adContainer = view.findViewById(R.id.edaaptardekhenstartapp_native_ad_container);
                        adContainer.setVisibility(View.VISIBLE);

                        adIconImage = view.findViewById(R.id.edaaptardekhenstartapp_native_ad_icon);
                        adMediaImage = view.findViewById(R.id.edaaptardekhenstartapp_ad_media);
                        adTitleView = view.findViewById(R.id.edaaptardekhenstartapp_native_ad_title);
                        adBodyView = view.findViewById(R.id.edaaptardekhenstartapp_native_ad_body);
                        adCallToActionButton = view.findViewById(R.id.edaaptardekhenstartapp_native_ad_call_to_action);

                        // All five ad views send clicks to walifilefreeAppClick, which reports the
                        // click for the ad chosen below.
                        adIconImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                walifilefreeAppClick(view);
                            }
                        });
                        adMediaImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                walifilefreeAppClick(view);
                            }
                        });
                        adTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                walifilefreeAppClick(view);
                            }
                        });
                        adBodyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                walifilefreeAppClick(view);
                            }
                        });
                        adCallToActionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                walifilefreeAppClick(view);
                            }
                        });




                        nativeAdLayout.addView(view);

                        // Only the first ad in the list is used. If the list is empty,
                        // nativeAdDetails keeps its earlier value, which is null on the first
                        // load, and the views stay unfilled.
                        ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
                        if (ads.size() > 0) {

                            nativeAdDetails = ads.get(0);
                        }

                        if (nativeAdDetails != null) {
                            // An impression is reported as soon as the ad details exist, before
                            // the views are populated.
                            nativeAdDetails.sendImpression(AppCompatActivityDataWaliFileKholiye.this);

                            if (adIconImage != null && adTitleView != null && adMediaImage != null && adBodyView != null && adCallToActionButton != null) {

                                adIconImage.setEnabled(true);
                                adMediaImage.setEnabled(true);
                                adTitleView.setEnabled(true);
                                adBodyView.setEnabled(true);
                                adCallToActionButton.setEnabled(true);

                                // The icon loads asynchronously from the secondary image URL,
                                // while the main image is set at once from the Bitmap the SDK
                                // already fetched.
                                Picasso.get()
                                        .load(nativeAdDetails.getSecondaryImageUrl())
                                        .into(adIconImage);

                                adMediaImage.setImageBitmap(nativeAdDetails.getImageBitmap());  // Use the Image as a Bitmap

                                adTitleView.setText(nativeAdDetails.getTitle());


                                adBodyView.setText(nativeAdDetails.getDescription());


                                // App-install ads get an "Install" label and every other ad gets
                                // "Go".
                                if (nativeAdDetails.isApp()) {

                                    adCallToActionButton.setText("Install");

                                } else {

                                    adCallToActionButton.setText("Go");
                                }


                            }
                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        LayoutInflater inflater = LayoutInflater.from(AppCompatActivityDataWaliFileKholiye.this);
                        View view = inflater.inflate(R.layout.desheeshurookshudha, null);
                        adContainer = view.findViewById(R.id.edaaptardekhenstartapp_native_ad_container);
                        adContainer.setVisibility(View.GONE);
                    }
                });

            } else if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("1")) {
                //FACEBOOK NATIVE AD IF ADVAR == "1" and FACEBOOK NATIVE ID IS NOT EMPTY
                if (nativeid_run.equals("")) {

                } else {
                    fbNativeAd = new NativeAd(this, nativeid_run);
                    // Set a listener to get a callback when the ad loads
                    fbNativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                            // Load errors are only logged, and nativeAdLayout stays empty.
                            Log.e("error", "an error occured:" + adError.b());
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            // When the ad has loaded, it is rendered with the SDK's HEIGHT_300
                            // template and appended to nativeAdLayout.
                            if (fbNativeAd != null) {
                                fbNativeAd.w();
                            }
                            // Add the Ad view into the ad container.
                            nativeAdLayout.addView(NativeAdView.render(AppCompatActivityDataWaliFileKholiye.this, fbNativeAd, NativeAdView.Type.HEIGHT_300));

                        }

                        // Click, impression and media callbacks need no handling in this activity.
                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                        }
                    });
                    // Initiate a request to load an ad.
                    if (!fbNativeAd.k()){
                        fbNativeAd.j();
                    }
                }
            }
        }





        // Banners are anchored to the bottom of webrelative at full width and centred. The same
        // params object is reused for whichever banner is added, including the fallback.
        RelativeLayout webRelativeLayout = findViewById(R.id.webrelative);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // AdMob banner unit id; the Facebook fallback reads its own id only when a failure
        // happens.
        final String bannerid_run = SaajhaShartenPrefs.getSaajhaShartenString(this, "SaajhaSharten_BANNER2", "");
        if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("")) {
        } else {
            if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("0")) {
                // For advar "0" the StartApp banner is only added to the layout; this activity
                // does not pass it any lifecycle events.
                final Banner startAppBanner = new Banner(AppCompatActivityDataWaliFileKholiye.this);
                webRelativeLayout.addView(startAppBanner,params);

            } else if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("1")) {

                     // For advar "1" an AdMob banner is built with the stored unit id, attached
                     // with the shared params and asked to load.
                     adView = new AdView(AppCompatActivityDataWaliFileKholiye.this);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.a);
                adView.setAdUnitId(bannerid_run);
                        webRelativeLayout.addView(adView,params);

                        AdRequest adRequest = new AdRequest.Builder().a();
                        adView.loadAd(adRequest);
                        bannerHeight = adView.getHeight();
                // Fall back to a Facebook banner when the AdMob banner fails
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // The fallback id is read only when the failure happens, and the Facebook
                        // banner goes to the bottom of the same layout using the shared params.
                        String fbBannerId = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityDataWaliFileKholiye.this, "SaajhaSharten_FBADSBANNER2", "");
                        fbBannerAd = new com.facebook.ads.AdView(AppCompatActivityDataWaliFileKholiye.this, fbBannerId, AdSize.c);
                        // Add the ad view to your activity layout
                        webRelativeLayout.addView(fbBannerAd,params);
                        // Request an ad
                        fbBannerAd.a();
                    }
                });
                
            }
        }





        // The launching intent must carry the extras "urlofweb" (an absolute URL or a path
        // relative to the stored base) and "title".
        Bundle extras = getIntent().getExtras();
        pageUrl = extras.getString("urlofweb");
        pageTitle = extras.getString("title");


        baseUrl = AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("Url", "null");

        // Routing: "https:" or "http:" anywhere in pageUrl marks it as absolute. Because "https:"
        // does not contain "http:", each scheme needs its own test. A ".pdf" anywhere sends the
        // URL through the document viewer with JavaScript on. ".html" pages load with JavaScript
        // at its default setting, and everything else loads with JavaScript on. The checks use
        // contains, so "report.pdf?v=2" still counts as a PDF.
        if (pageUrl.contains("https:")){

            if (pageUrl.contains(".pdf")){
                String myPdf = pageUrl;
                // WebView does not render PDFs itself, so the PDF URL is appended as is to the
                // viewer prefix; for example, pageUrl "a.pdf" becomes the prefix followed by
                // "a.pdf".
                String googleDocs = "http://docs.google.com/gview?embedded=true&url=";
                String urlString = googleDocs + myPdf;

                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(urlString);

            }else{
                // JavaScript is not switched on for .html pages here. Once it is enabled on these
                // settings, it stays on for later pages in this WebView.
                if(pageUrl.contains(".html")){
                    webView.loadUrl(pageUrl);
                } else{
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(pageUrl);
                }
            }

        }else{
            // Same routing as the https branch, applied to plain http URLs.
            if (pageUrl.contains("http:")){

                if (pageUrl.contains(".pdf")){
                    String myPdf = pageUrl;
                    String googleDocs = "http://docs.google.com/gview?embedded=true&url=";
                    String urlString = googleDocs + myPdf;

                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(urlString);

                }else{
                    if(pageUrl.contains(".html")){
                        webView.loadUrl(pageUrl);
                    } else{
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadUrl(pageUrl);
                    }
                }

            }else{


                // Relative path: resolve against the stored base url
                if (pageUrl.contains(".pdf")){
                    // The relative path is joined to baseUrl by plain concatenation, so exactly
                    // one side must supply the slash. For example, base "B/" plus "docs/x.pdf"
                    // gives "B/docs/x.pdf", which is then passed to the viewer.
                    String myPdf = baseUrl + pageUrl;
                    String googleDocs = "http://docs.google.com/gview?embedded=true&url=";
                    String urlString = googleDocs + myPdf;

                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(urlString);

                }else{
                    // Relative pages that are not PDFs load directly from baseUrl + pageUrl, with
                    // JavaScript at its default setting.
                    webView.loadUrl(baseUrl + pageUrl);
                }


            }

        }


    }

    /**
     * Set in onReceiveAd from the StartApp ad list; it stays null until an ad arrives, so clicks
     * before then are not reported.
     */
    private NativeAdDetails nativeAdDetails = null;
    public void walifilefreeAppClick(View view) {
        if (nativeAdDetails != null) {
            nativeAdDetails.sendClick(AppCompatActivityDataWaliFileKholiye.this);
        }


    }

    /**
     * Back goes through the WebView history first and closes the activity only when no earlier
     * page remains.
     */
    @Override
    public void onBackPressed() {
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Shared by both touch listeners: 1 lets the next page touch collapse the app bar, and 2 means
     * that touch has already happened.
     */
    int scrollState = 1;

    /**
     * Runs the progress dialog for every page load, including links the user follows inside the
     * WebView, and reports certificate errors.
     */
    private class LoadingWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Any dialog left from an earlier start is dismissed first, so redirects or quick link
            // taps do not stack dialogs.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(AppCompatActivityDataWaliFileKholiye.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning the default lets the WebView load each link itself rather than handing it
            // to another app.
            return super.shouldOverrideUrlLoading(view, request);

        }

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // The null check covers a finish callback that arrives before any start has created a
            // dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // Maps the primary SSL error to a readable message; any code not listed keeps the
            // generic text.
            final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(AppCompatActivityDataWaliFileKholiye.this).create();
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            alertDialog.setTitle("SSL Certificate Error");
            alertDialog.setMessage(message);

            // The dialog's only button cancels the request through the handler, so the page with
            // the failing certificate is not loaded.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();

                }
            });
            alertDialog.show();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

}
