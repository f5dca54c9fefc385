/*
 * Exit screen that offers a grid of other apps, a horizontal strip of native ads, an interstitial,
 * two rate-us buttons and a hidden exit-confirmation panel. onCreate hides the panel, requests
 * five native ads, prepares the interstitial and then calls initViews. initViews decodes the base
 * URL, wires the four buttons, and either shows the cached secondary-app list or starts
 * FetchAppsTask. That task POSTs the package name off the main thread, fills appList and the
 * shared cache, then builds the grid on the main thread. "Yes" broadcasts a close action and
 * leaves; "No" returns to the main activity, after the interstitial when one is ready.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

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

import unnamed.AppViewHolder;
import unnamed.ItemClickSupport;
import unnamed.SaajhaShartenPrefs;

public class AppCompatActivityHariyePaisaTabNikliye extends Activity implements View.OnClickListener {


    private Context context;
    RecyclerView gridRecyclerView;
    public LinearLayout HariyePaisaLinear_Layouts ;
    TextView rateUsButton, rateUsSecondButton, yesButton, noButton;
    private NativeAdScrollView nativeAdView;
    private NativeAdsManager nativeAdManager;
    private InterstitialAd interstitialAd;
    /**
     * Marks a first back press within the last 3.5 seconds; it is reset by the delayed runnable in
     * onBackPressed.
     */
    boolean backPressed = false;
    public static final String HariyePaisa_URL_INC = "aHR0cDovL2F1bWRpYXRlY2guY29tL3R1cm5pbmdwb2ludC8=";
    String baseUrl;
    ArrayList<AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem> appList = new ArrayList<>();
    /**
     * Holds the server's "success" value; only 1 leads to the "data" array being parsed.
     */
    int successFlag = 0;

    /**
     * The first back press shows the panel with an animation and schedules, 3500 ms later, a reset
     * of the flag and a hide. For example, presses at 0 s and 1 s show the panel and then hide it
     * at once; the runnable at 3.5 s only clears the flag.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) {
            HariyePaisaLinear_Layouts.setVisibility(View.GONE);
        } else {
            backPressed = true;
            if (HariyePaisaLinear_Layouts.getVisibility() == View.GONE) {
                HariyePaisaLinear_Layouts.setVisibility(View.VISIBLE);
                HariyePaisaLinear_Layouts.setAnimation(AnimationUtils.loadAnimation(AppCompatActivityHariyePaisaTabNikliye.this, R.anim.harijavu));
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                    HariyePaisaLinear_Layouts.setVisibility(View.GONE);
                }
            }, 3500);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.appcompatactivityhariyepaisatabnikliye);

        HariyePaisaLinear_Layouts = findViewById(R.id.exit_dialog);
        HariyePaisaLinear_Layouts.setVisibility(View.GONE);
        String SECOND_NATIVE_SaajhaSharten = SaajhaShartenPrefs.getSaajhaShartenString(this, "SaajhaSharten_FBADSNATIVE5", "");
        // Five native ads are requested. Each onAdsLoaded call adds another scroll view to
        // hscrollContainer, and on an error the container is left empty.
        nativeAdManager = new NativeAdsManager(this, SECOND_NATIVE_SaajhaSharten, 5);
        nativeAdManager.a(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                nativeAdView = new NativeAdScrollView(AppCompatActivityHariyePaisaTabNikliye.this,
                        nativeAdManager, NativeAdView.Type.HEIGHT_300);
                LinearLayout nativeAdContainer = findViewById(
                        R.id.hscrollContainer);
                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onAdError(AdError e) {}
        });
        nativeAdManager.a(NativeAd.MediaCacheFlag.ALL);
        String FBINTERID_SaajhaSharten = SaajhaShartenPrefs.getSaajhaShartenString(this, "SaajhaSharten_FBADSINTERSTITIAL3", "");
        interstitialAd = new InterstitialAd(this, FBINTERID_SaajhaSharten);
        // Of these callbacks only dismissal acts: it opens the main activity with CLEAR_TOP and
        // then repeats the interstitialAd.a() call made at setup.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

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

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Intent intent = new Intent(AppCompatActivityHariyePaisaTabNikliye.this, AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                interstitialAd.a();
            }
        });
        interstitialAd.a();

        initViews();
    }

    private void initViews() {
        context = this;
        // new String(byte[]) decodes the Base64 bytes with the platform default charset.
        baseUrl = new String(Base64.decode(HariyePaisa_URL_INC, Base64.DEFAULT));
        rateUsButton = findViewById(R.id.rate_us);
        rateUsSecondButton = findViewById(R.id.rate_us1);
        yesButton = findViewById(R.id.txtYes);
        noButton = findViewById(R.id.txtNo);
        rateUsButton.setOnClickListener(this);
        rateUsSecondButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        // The list shared through AppItem's static accessors is reused when non-empty, so the
        // server is contacted only while that cache is empty.
        appList = AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem.getSecondaryApps();
        if (appList.size() > 0) {
            showAppGrid();
        } else {
            new FetchAppsTask().execute();
        }
    }

    @Override
    public void onClick(View v) {
        // Both rate buttons behave the same way. They try a market: URI first and fall back to the
        // web store page when no app handles it. NO_HISTORY keeps the store out of this back
        // stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        switch (v.getId()) {
            case R.id.rate_us:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.rate_us1:
                Uri uri1 = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                goToMarket1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket1);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            // Sends the BaitheKheloACTION_CLOSE broadcast for any receiver registered for it, then
            // finishes this activity and moves the task to the back.
            case R.id.txtYes:
                sendBroadcast(new Intent(AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.BaitheKheloACTION_CLOSE));
                finish();
                moveTaskToBack(true);
                break;
            case R.id.txtNo:
                // When interstitialAd.c() returns true, d() is called and navigation waits for
                // onInterstitialDismissed. Otherwise the main activity is started directly with
                // CLEAR_TOP.
                if (interstitialAd != null && interstitialAd.c()) {
                    interstitialAd.d();
                } else {
                    Intent intent = new Intent(this, AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds each AppItem of the list it was given to a cell showing icon and name. getItemCount
     * follows that list's size.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
        ArrayList<AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem> appList;
        Context context;

        AppAdapter(Context context, ArrayList<AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem> appList) {
            this.appList = appList;
            this.context = context;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.harinebaharappnew, parent, false);
            AppViewHolder viewHolder = new AppViewHolder(view);
            // The rating is picked once per created view holder, not per bound app, so a recycled
            // cell keeps its number when rebound to another app. For example, nextInt(8) returning
            // 2 gives "4.3".
            String[] rates_random = {"5.0", "4.8", "4.3", "4.5", "4.0", "4.1", "4.9", "4.6"};
            Random r = new Random();
            String rate = rates_random[r.nextInt(rates_random.length)];
            ((TextView) view.findViewById(R.id.rate_tv)).setText(rate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final AppViewHolder holder, final int position) {
            AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem singleItem = appList.get(position);
            com.squareup.picasso.Picasso.get().load(singleItem.getIconUrl()).into(holder.veeneekaran_icon);
            holder.veeneekaran_name.setText(singleItem.getApp_name());
            holder.veeneekaran_name.setSelected(true);
        }

        @Override
        public int getItemCount() {
            return appList.size();
        }
    }

    /**
     * Called from initViews when the cache is non-empty and from FetchAppsTask.onPostExecute. It
     * rereads the cache so that it sees what the fetch stored.
     */
    private void showAppGrid() {
        appList = AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem.getSecondaryApps();
        if (appList.size() > 0) {
            gridRecyclerView = findViewById(R.id.grid_recyclerview);
            gridRecyclerView.setHasFixedSize(true);
            // setAdapter below unfreezes the layout again, so the grid still lays out and scrolls.
            gridRecyclerView.setLayoutFrozen(true);
            // One span with vertical orientation lays the apps out as a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridRecyclerView.setLayoutManager(layoutManager);
            AppAdapter adapter = new AppAdapter(context, appList);
            gridRecyclerView.setAdapter(adapter);
            // A click reads the appList field at click time and opens the Play Store for that
            // position's package.
            ItemClickSupport.addTo(gridRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    openPlayStore(appList.get(position).getPackageName());
                }
            });
        } else {
            showEmptyState();
        }
    }

    /**
     * Relies on the context field set in initViews. Like the rate buttons, it falls back from
     * market: to the web page when no app handles market:.
     */
    private void openPlayStore(String package_name) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + package_name)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    /**
     * Runs on the FetchAppsTask background thread and POSTs the form field "packagename". The
     * cache is set after every appended item, so a failure part-way keeps the items parsed so far.
     * For example, if the third of three entries lacks "app_icon", the JSONException leaves two
     * apps cached and the grid shows two.
     */
    private void fetchAppsFromServer() {
        String url = baseUrl + "turning_service_point.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(1);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Local_Service : ", "" + result);
            JSONObject jsonMainNode = new JSONObject(result);
            successFlag = jsonMainNode.getInt("success");
            if (successFlag == 1) {
                JSONArray latest = jsonMainNode.getJSONArray("data");
                for (int i = 0; i < latest.length(); i++) {
                    JSONObject jsonChildNode = latest.getJSONObject(i);
                    String name = jsonChildNode.getString("app_name");
                    String packageName = jsonChildNode.getString("package_name");
                    String iconurl = jsonChildNode.getString("app_icon");
                    AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem item = new AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem();
                    item.setApp_name(name);
                    item.setPackageName(packageName);
                    item.setIconUrl(iconurl);
                    appList.add(item);
                    AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem.setSecondaryApps(appList);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * doInBackground keeps the blocking HTTP call off the main thread, and onPostExecute runs on
     * the main thread, where showAppGrid may touch views. The grid is rebuilt even when the fetch
     * failed.
     */
    @SuppressLint("StaticFieldLeak")
    private class FetchAppsTask extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            fetchAppsFromServer();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAppGrid();
        }
    }

    /**
     * With no apps, the grid RecyclerView is left without a layout manager or adapter.
     */
    private void showEmptyState() {
        // do nothing
    }
}
