/*
 * Runs the home screen of a quiz app: it shows a terms dialog, loads Facebook Audience Network and
 * AdMob ads from placement IDs kept in SaajhaShartenPrefs, and sends the play button to
 * AppCompatActivityPahleFormBhariye. At the end of onCreate, initServices sets context and
 * baseUrl, registers a CloseReceiver and starts background tasks, so it must run before anything
 * that reads those fields. AppFetchTask and then AppListTask each POST this package name to the
 * same endpoint and parse the JSON reply into AppItem lists. Each list is then drawn as a
 * horizontal RecyclerView whose taps open the Play Store. The back button opens a rating dialog,
 * and its "No Thanks" path ends on AppCompatActivityHariyePaisaTabNikliye.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ItemClickSupport;
import unnamed.AppViewHolder;
import unnamed.SaajhaShartenPrefs;
import unnamed.PolicyDialog;

public class AppCompatActivityGharBaitheKheloKaunBanegaCrorepati extends android.support.v7.app.AppCompatActivity {
    /**
     * Base64 text that initServices decodes into baseUrl. Endpoint file names are appended
     * straight onto the decoded string, with no separator added.
     */
    public static final String BaitheKheloBase_URL = "aHR0cDovL2F1bWRpYXRlY2guY29tL3R1cm5pbmdwb2ludC8=";
    /**
     * Shared by the IntentFilter registered in initServices and the check in CloseReceiver, so a
     * broadcast with this action finishes the activity while the receiver is registered.
     */
    public static final String BaitheKheloACTION_CLOSE = "ACTION_CLOSE";
    /**
     * Created in onCreate only when the SaajhaSharten_INTERSTITIAL preference is non-null, and
     * loaded there straight away. The rating dialog's negative button tries it before
     * backupInterstitial.
     */
    public com.google.android.gms.ads.InterstitialAd BaitheKheloInterital_pub_admob;
    Context appContext;
    CardView playButton;
    /**
     * Created again on every "No Thanks" press. Each branch that follows dismisses it, and so does
     * backupInterstitial's onInterstitialDisplayed.
     */
    ProgressDialog loadingDialog;
    RecyclerView appRecyclerView;
    /**
     * Filled on the AsyncTask background thread by fetchAppList and read on the main thread in
     * onPostExecute. It is never cleared, so repeated fetches would append duplicates.
     */
    ArrayList<AppItem> appList = new ArrayList<>();
    ArrayList<AppItem> secondAppList = new ArrayList<>();
    /**
     * Written by both fetch methods and read by showAppList. If a fetch fails before getInt
     * succeeds, the value from the earlier fetch stays in place.
     */
    int successStatus = 0;
    /**
     * Raw response body from the count endpoint, stored by fetchAppCount without parsing.
     */
    String countResponse = "";
    /**
     * Decoded form of BaitheKheloBase_URL. It is set in initServices before any fetch task starts,
     * because every request URL is built from it.
     */
    String baseUrl;
    /**
     * Set to this activity in initServices. checkFirstInstall, the fetch methods, showAppList,
     * openAppInMarket and the rating-dialog intents all read it, so they depend on initServices
     * having run first.
     */
    private Context context;
    private CloseReceiver closeReceiver;
    /**
     * Facebook interstitial shown by the play button. Its dismiss callback is what opens the form
     * screen on that path.
     */
    private InterstitialAd mainInterstitial;
    /**
     * Fallback interstitial for the back-press flow. It gets its listener only once "No Thanks"
     * has been pressed.
     */
    InterstitialAd backupInterstitial;
    private NativeAdsManager nativeAdLoader;
    private NativeAd nativeAd;
    private NativeAdScrollView nativeAdView;

    /**
     * Balances the registerReceiver call in initServices, so the receiver does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
    }

    /**
     * Builds and shows the PolicyDialog. Accepting only logs, while cancelling finishes the
     * activity, so the screen cannot be used without accepting.
     */
    private void showPrivacyPolicy() {

        // Both link arguments receive the same AppConfig.Infotech_privacy_policy value.
        PolicyDialog mDialog = new PolicyDialog(this, AppConfig.Infotech_privacy_policy, AppConfig.Infotech_privacy_policy);
        mDialog.setListener(new PolicyDialog.Listener() {
            @Override
            public void onAccept(boolean isFirstRun) {
                Log.e("MainActivity", "Policies accepted");
            }

            @Override
            public void onCancel() {
                Log.e("MainActivity", "Policies not accepted");
                // Closing here is the only consequence of declining. onAccept ignores its
                // isFirstRun flag.
                finish();
            }
        });

        // Policy paragraphs are added in display order, so reordering these calls reorders the
        // dialog text.
        mDialog.addPolicyLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, " +
                "your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. " +
                "We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, " +
                "excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. " +
                "In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");

        mDialog.addPolicyLine("Protecting your privacy is important to us. We hope the following statement will help you understand how demoapps deals " +
                "with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
        mDialog.addPolicyLine("1. Your prior permission.");
        mDialog.addPolicyLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
        mDialog.addPolicyLine("3. By requests from public and governmental authorities.");
        mDialog.addPolicyLine("2. Ad Networks and Cross Promotion Ads\n" +
                "\n" +
                "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                "\n" +
                "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or demoapps while you are using a different games or apps of ours.\n" +
                "\n" +
                "We display ads to cross promote apps and games of third parties.\n" +
                "\n" +
                "We do not gather or share any of your personal identification information to display ads.");
        mDialog.addPolicyLine("Privacy Policy Changes.");
        mDialog.addPolicyLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, " +
                "so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
        mDialog.setTitleTextColor(Color.parseColor("#222222"));
        mDialog.setAcceptButtonColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mDialog.setTitle("Terms of Service");
        // The brace markers are passed to PolicyDialog as part of the subtitle string.
        mDialog.setTermsOfServiceSubtitle("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
        // Styling and title are all set before show(), so they apply to the dialog when it
        // appears.
        mDialog.show();
    }

    /**
     * Sets up the SDK, layout, orientation and policy dialog, then the ads, then the play button,
     * and finally calls initServices. That call goes last because it reads no views but starts the
     * network tasks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is initialised before the layout is inflated.
        StartAppSDK.init(this, AppConfig.Infotech_startid, true);
        setContentView(R.layout.appcompatactivitygharbaithekhelokaunbanegacrorepati);
        appContext = getApplicationContext();
        // Locks the screen to portrait, so rotation does not recreate the activity and re-run the
        // setup above.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showPrivacyPolicy();
        playButton = findViewById(R.id.kbc_play_btn);
        // Native ads scroll view
        String placementId = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.this, "SaajhaSharten_FBADSNATIVE", "");
        nativeAdLoader = new NativeAdsManager(this, placementId, 5);
        nativeAdLoader.a(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The scroll view is built only once ads have arrived, because it is constructed
                // from the loader.
                nativeAdView = new NativeAdScrollView(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.this, nativeAdLoader, NativeAdView.Type.HEIGHT_300);

                LinearLayout parent = findViewById(R.id.hscrollContainer);
                // Every onAdsLoaded call appends another scroll view to hscrollContainer; no
                // existing one is replaced.
                parent.addView(nativeAdView);
            }

            @Override
            public void onAdError(com.facebook.ads.AdError adError) {
            }
        });
        nativeAdLoader.a(NativeAd.MediaCacheFlag.ALL);
        //InterstitialAds
        String interstitialPlacement = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.this, "SaajhaSharten_FBADSINTERSTITIAL", "");
        // Uses the same SaajhaSharten_FBADSINTERSTITIAL key that backupInterstitial reads further
        // down.
        mainInterstitial = new InterstitialAd(this, interstitialPlacement);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // On the ad path the form screen opens here, once the interstitial is dismissed,
                // instead of directly from the click handler.
                startActivity(new Intent(getApplicationContext(), AppCompatActivityPahleFormBhariye.class));
                mainInterstitial.a();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

                // Ad loaded callback
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

                // Ad impression logged callback
            }
        };

        mainInterstitial.setAdListener(interstitialAdListener);
        mainInterstitial.a();

        // native ads
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        String nativePla = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.this, "SaajhaSharten_FBADSNATIVE", "");
        // The native ad is created only when the stored placement string is non-empty. Otherwise
        // nativeAd stays null, which the null check in onAdLoaded allows for.
        if (!nativePla.equals("")) {
            nativeAd = new NativeAd(this, nativePla);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // Ad error callback
                    Log.e("error", "an error occured:" + adError.b());
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    if (nativeAd != null) {

                        nativeAd.w();
                    }
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    // Ad clicked callback

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    // Native ad finished downloading all assets
                }
            };
            nativeAd.setAdListener(nativeAdListener);
            if (!nativeAd.k()) nativeAd.j();
        }
        //Interstial Ads
        String BackFbIntl = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.this, "SaajhaSharten_FBADSINTERSTITIAL", "");
        // Only null is excluded here, so an empty stored placement still produces an
        // InterstitialAd.
        if (BackFbIntl != null) {
            backupInterstitial = new InterstitialAd(this, BackFbIntl);
        }
        String interBack = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.this, "SaajhaSharten_INTERSTITIAL", "");
        if (interBack != null) {
            // The AdMob interstitial is created and its load requested immediately, so it has time
            // to finish before the user presses back.
            BaitheKheloInterital_pub_admob = new com.google.android.gms.ads.InterstitialAd(this);
            BaitheKheloInterital_pub_admob.setAdUnitId(interBack);
            BaitheKheloInterital_pub_admob.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a());
        }


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null test comes first. When the check on mainInterstitial fails, the else
                // branch opens the form screen at once, so a tap always leads somewhere.
                if (mainInterstitial != null && mainInterstitial.c()) {
                    mainInterstitial.d();
                } else {
                    startActivity(new Intent(getApplicationContext(), AppCompatActivityPahleFormBhariye.class));
                }
            }
        });

        // Runs after all views and ads are set up. It assigns context and baseUrl, which the tasks
        // it starts depend on.
        initServices();
    }

    /**
     * Shows the rating dialog opened by onBackPressed. "Rate Us" opens the web Play Store page for
     * this package and leaves the activity running. "No Thanks" tries the AdMob interstitial, then
     * backupInterstitial, and otherwise goes straight to AppCompatActivityHariyePaisaTabNikliye.
     */
    public void BaitheKheloratediaog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.alertDialog);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Thanks for using the application. If You Like " + getString(R.string.app_name) + " App Please " + "Rate Us" + "! Your feedback is important for us!");

        builder.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent1);
            }

        });

        builder.setNegativeButton(Html.fromHtml("No Thanks"), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {


                // Created with setCancelable(false), so the user cannot dismiss it; only the code
                // paths below close it.
                loadingDialog = new ProgressDialog(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.this, R.style.apploadDialog);
                loadingDialog.setMessage("Loading...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                // The AdMob check comes first, and backupInterstitial is consulted only when it
                // fails.
                if (BaitheKheloInterital_pub_admob.a()) {
                    loadingDialog.dismiss();
                    BaitheKheloInterital_pub_admob.b();
                } else if (backupInterstitial.c()) {
                    loadingDialog.dismiss();
                    backupInterstitial.d();
                } else {
                    // Direct exit when neither ad passes its check: CLEAR_TOP removes activities
                    // above the target if it is already in the task, and finish() takes this
                    // screen off the back stack.
                    loadingDialog.dismiss();
                    Intent intent = new Intent(context, AppCompatActivityHariyePaisaTabNikliye.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                // Navigation after the AdMob ad comes from this listener. Closing the ad leads to
                // the same exit screen as the direct branch, and a failed load turns to
                // backupInterstitial.
                BaitheKheloInterital_pub_admob.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(context, AppCompatActivityHariyePaisaTabNikliye.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (!backupInterstitial.c()) {
                            backupInterstitial.a();
                        }
                    }
                });
                // After the Facebook fallback, both dismissal and error lead to the exit screen
                // with CLEAR_TOP, so an ad error does not leave the user on this screen.
                backupInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                        // Closes the loading dialog as soon as the ad covers the screen.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        Intent intent = new Intent(context, AppCompatActivityHariyePaisaTabNikliye.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        loadingDialog.dismiss();
                        Intent intent = new Intent(context, AppCompatActivityHariyePaisaTabNikliye.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * super.onBackPressed() is not called, so back never closes the activity directly; leaving
     * goes through the rating dialog's paths.
     */
    @Override
    public void onBackPressed() {

        BaitheKheloratediaog();
    }

    /**
     * Does the one-time setup in an order that matters: the update check, then context (needed by
     * checkFirstInstall and the tasks), then baseUrl, the close receiver and finally the
     * background tasks.
     */
    private void initServices() {
        String isActive = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.this, "SaajhaSharten_APP_IS_ACTIVE", "");
        // Only the exact string "0" triggers the update prompt. Setup still continues underneath
        // the dialog.
        if (isActive.equals("0")) {
            showUpdateDialog();
        }
        // Must precede checkFirstInstall, which reads context.
        context = this;
        final byte[] data1 = Base64.decode(BaitheKheloBase_URL, Base64.DEFAULT);
        // Decodes with the platform default charset. Every request URL below is built from this
        // value.
        baseUrl = new String(data1);
        IntentFilter intentFilter = new IntentFilter(BaitheKheloACTION_CLOSE);
        closeReceiver = new CloseReceiver();
        registerReceiver(closeReceiver, intentFilter);
        // First launch: the preference is missing and reads as false, so checkFirstInstall returns
        // false and the count task runs. Later launches read true, so the count request is sent
        // only once per install.
        if (!checkFirstInstall()) {
            new AppCountTask().execute();
        }
        // The app-list chain is started on every creation, whatever the first-run result.
        new AppFetchTask().execute();
    }

    /**
     * Shows a non-cancelable dialog with a single Update button, titled with the stored update
     * message. After launching the store it finishes the activity, so continuing requires leaving.
     */
    private void showUpdateDialog() {
        final String newPackage = SaajhaShartenPrefs.getSaajhaShartenString(getApplicationContext(), "SaajhaSharten_APP_NEW_PACKAGE", "");
        String updateMessage = SaajhaShartenPrefs.getSaajhaShartenString(getApplicationContext(), "SaajhaSharten_APP_UPDATE_MASSAGE", "");
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(updateMessage);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + newPackage)));
                } catch (ActivityNotFoundException anf) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + newPackage)));
                }
                dialogInterface.dismiss();
                finish();

            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns the stored flag and sets it to true when it was false. For example, a fresh install
     * returns false once, and every call after that returns true.
     */
    private boolean checkFirstInstall() {
        SharedPreferences isFirstPref = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        boolean isFirst = isFirstPref.getBoolean("install_pref_infius", false);
        if (!isFirst) {
            isFirstPref.edit().putBoolean("install_pref_infius", true).apply();
        }
        return isFirst;
    }

    /**
     * Shows apps only when the last fetch reported success 1 and the list is non-empty. Each call
     * inflates and adds a new newappdekhai row to RalativeL_Item, so the two chained tasks can add
     * two rows.
     */
    private void showAppList(final ArrayList<AppItem> apps) {
        if (successStatus == 1 && apps.size() > 0) {
            RelativeLayout containerLayout = findViewById(R.id.RalativeL_Item);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View appDekhaiInfinity = inflater.inflate(R.layout.newappdekhai, null);
            containerLayout.addView(appDekhaiInfinity);
            appRecyclerView = appDekhaiInfinity.findViewById(R.id.grid_recyclerview);
            appRecyclerView.setHasFixedSize(true);
            // A frozen RecyclerView postpones layout requests and drops scroll calls and touch
            // events, so the row stays as first laid out.
            appRecyclerView.setLayoutFrozen(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            appRecyclerView.setLayoutManager(layoutManager);
            AppListAdapter adapter = new AppListAdapter(context, apps);
            appRecyclerView.setAdapter(adapter);
            ItemClickSupport.addTo(appRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView parent, int position, View v) {
                    // The position indexes the same list the adapter was built with, so the tapped
                    // row and the opened package match.
                    openAppInMarket(apps.get(position).getApp_name(), apps.get(position).getPackageName());
                }
            });
        } else {
            handleNoApps();
        }
    }

    /**
     * Runs on the AsyncTask thread. It POSTs this package name and expects JSON like
     * {"success":1,"data":[{"app_name","package_name","app_icon"}]}. With two data entries,
     * appList gains two AppItems.
     */
    private void fetchAppList() {
        String url = baseUrl + "turning_service_point.php";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> data = new ArrayList<>(3);
            data.add(new BasicNameValuePair("packagename", context.getPackageName()));

            // The single form field is URL-encoded into the request body.
            httpPost.setEntity(new UrlEncodedFormEntity(data));
            HttpResponse response = httpClient.execute(httpPost);
            String responseString = EntityUtils.toString(response.getEntity());
            Log.i("LocalAds : ", "" + responseString);
            JSONObject responseJSON = new JSONObject(responseString);
            // Stored before the data array is read, so a JSONException later in the loop leaves
            // success at 1 with only the items parsed so far.
            successStatus = responseJSON.getInt("success");
            if (successStatus == 1) {
                JSONArray jsonArray = responseJSON.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject appJSON = jsonArray.getJSONObject(i);
                    // getString throws when a key is missing. The catch below then stops the loop,
                    // keeping the earlier items.
                    String name = appJSON.getString("app_name");
                    String packageName = appJSON.getString("package_name");
                    String icon = appJSON.getString("app_icon");
                    AppItem item = new AppItem();
                    item.setApp_name(name);
                    item.setPackageName(packageName);
                    item.setIconUrl(icon);
                    appList.add(item);
                    // Repeated on every iteration, but it always stores the same appList reference
                    // in the static field.
                    AppItem.setPrimaryApps(appList);
                }
            }
        } catch (ClientProtocolException e) {
            // ignored
        } catch (IOException e) {
            // ignored
        } catch (JSONException e) {
            // ignored
        }
    }

    /**
     * Sends the same request and parsing as fetchAppList, but fills secondAppList and the static
     * secondaryApps. It is started only after the first list has been shown.
     */
    private void fetchSecondAppList() {
        String url = baseUrl + "turning_service_point.php";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> data = new ArrayList<>(4);
            data.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(data));
            HttpResponse response = httpClient.execute(httpPost);
            String responseString = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + responseString);
            JSONObject responseJSON = new JSONObject(responseString);
            // Overwrites the status from the first fetch, so showAppList for secondAppList depends
            // only on this reply.
            successStatus = responseJSON.getInt("success");
            if (successStatus == 1) {
                JSONArray jsonArray = responseJSON.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject appJSON = jsonArray.getJSONObject(i);
                    String name = appJSON.getString("app_name");
                    String packageName = appJSON.getString("package_name");
                    String icon = appJSON.getString("app_icon");
                    AppItem item = new AppItem();
                    item.setApp_name(name);
                    item.setPackageName(packageName);
                    item.setIconUrl(icon);
                    secondAppList.add(item);
                    AppItem.setSecondaryApps(secondAppList);
                }
            }
        } catch (ClientProtocolException e) {
            // ignored
        } catch (IOException e) {
            // ignored
        } catch (JSONException e) {
            // ignored
        }
    }

    /**
     * Sends the package name to the count endpoint once, on first install, and keeps the raw body.
     * JSON is not parsed here, so only network errors are caught.
     */
    private void fetchAppCount() {
        String url = baseUrl + "turning_app_count_point.php";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(data));
            HttpResponse response = httpClient.execute(httpPost);
            String responseString = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + responseString);
            countResponse = responseString;
        } catch (ClientProtocolException e) {
            // ignored
        } catch (IOException e) {
            // ignored
        }
    }

    private void openAppInMarket(String appName, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anf) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void handleNoApps() {
    }

    /**
     * Plain value holder for one promoted app, with fields defaulting to empty strings. The static
     * lists point at the activity's lists after each fetch and outlive the activity.
     */
    public static class AppItem {
        static ArrayList<AppItem> primaryApps = new ArrayList<>();
        static ArrayList<AppItem> secondaryApps = new ArrayList<>();
        String packageName = "";
        String iconUrl = "";
        String appName = "";

        static void setPrimaryApps(ArrayList<AppItem> primaryApps) {
            AppItem.primaryApps = primaryApps;
        }

        public String getApp_name() {
            return appName;
        }

        public void setApp_name(String app_name) {
            this.appName = app_name;
        }

        String getPackageName() {
            return packageName;
        }

        void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        String getIconUrl() {
            return iconUrl;
        }

        void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        static ArrayList<AppItem> getSecondaryApps() {
            return secondaryApps;
        }

        static void setSecondaryApps(ArrayList<AppItem> secondaryApps) {
            AppItem.secondaryApps = secondaryApps;
        }
    }

    /**
     * Finishes the activity on an ACTION_CLOSE broadcast. The action check repeats the
     * IntentFilter's own restriction.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BaitheKheloACTION_CLOSE)) {
                finish();
            }
        }
    }

    /**
     * Binds AppItem rows to AppViewHolder, holding the same list instance the activity passed in.
     */
    public class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
        ArrayList<AppItem> apps;
        Context context;

        AppListAdapter(Context ctx, ArrayList<AppItem> items) {
            this.apps = items;
            this.context = ctx;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates with the parent but attachToRoot false, so layout params come from the
            // RecyclerView while the RecyclerView attaches the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crorpatiappnew, parent, false);
            return new AppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            AppItem item = apps.get(position);
            // Picasso loads the icon from iconUrl asynchronously into the holder's image view.
            com.squareup.picasso.Picasso.get().load(item.getIconUrl()).into(holder.veeneekaran_icon);
            holder.veeneekaran_name.setText(item.getApp_name());
            // Selecting the TextView lets a marquee, if configured, run without focus.
            holder.veeneekaran_name.setSelected(true);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    /**
     * Fetches on a background thread, then shows appList on the main thread. Starting AppListTask
     * from onPostExecute makes the second fetch begin only after the first list is drawn.
     */
    @SuppressLint("StaticFieldLeak")
    private class AppFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAppList();
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            showAppList(appList);
            new AppListTask().execute();
        }
    }

    /**
     * Second stage of the chain, started only by AppFetchTask. It shows secondAppList with the
     * success status from its own request.
     */
    @SuppressLint("StaticFieldLeak")
    private class AppListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchSecondAppList();
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            showAppList(secondAppList);
        }
    }

    /**
     * Runs fetchAppCount off the main thread. onPostExecute does nothing with the result.
     */
    @SuppressLint("StaticFieldLeak")
    private class AppCountTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAppCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
        }

    }
}
