/*
 * Shows a scrolling list of text records fetched from a server, with a promo image that links to
 * the Play Store and a bottom banner ad. onCreate may start the StartApp SDK, binds the views and
 * wires an empty itemList into ItemAdapter. It then reads the "urlofweb" extra, loads the banner,
 * and starts FetchItemsTask only when a network is connected. The task queues a Volley GET whose
 * listener parses the reply, appends records to itemList and refreshes the adapter. It then
 * applies the ad setup chosen by the shared "advar" preference: a native-ad wrapper adapter for
 * "1", or extra entries in the static ThikseDataints list for "0".
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdAdapter;
import unnamed.RequestConfigApp;
import unnamed.SaajhaShartenPrefs;

public class AppCompatActivityFormMeThikseDataDaliye extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * The adapter and the response listener share this same list instance, so rows appended by the
     * listener show up once notifyDataSetChanged runs.
     */
    private List<Object> itemList = new ArrayList<Object>();
    String urlOfWeb;
    ItemAdapter adapter;
    RelativeLayout adContainer;
    ImageView adImage;
    TextView adText;
    RelativeLayout.LayoutParams adLayoutParams;
    /**
     * This list is static, so it outlives each activity instance. Every successful load with
     * "advar" equal to "0" appends 5 and 11, so after two loads it holds 5, 11, 5, 11.
     */
    public static ArrayList<Integer> ThikseDataints = new ArrayList<>();
    com.facebook.ads.AdView fbAdView;
    AdView adView;

    /**
     * Returns true only when there is an active network that reports itself connected. When
     * getActiveNetworkInfo returns null because no default network exists, the result is false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised only when its ID preference is non-empty and "advar" is exactly
        // "0". The static SvaagatKariyeSPF_shared must already be non-null here, or this line
        // throws a NullPointerException.
        String Start_App = SaajhaShartenPrefs.getSaajhaShartenString(this, "SaajhaSharten_STARTAPPADSID", "");
        if (!Start_App.equals("")) {
            if (!AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("")) {
                if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("0")) {
                    StartAppSDK.init(this, Start_App, false);
                }
            }
        }
        setContentView(R.layout.appcompatactivityformmethiksedatadaliye);
        recyclerView = findViewById(R.id.ThikseDatarecycler_viewtitle);
        adContainer = findViewById(R.id.ThikseDatarelativetitle);
        adImage = findViewById(R.id.ThikseDataadimagetitle);
        adText = findViewById(R.id.ThikseDataadtexttitle);
        adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every banner added with these params sits at the bottom, centred.
        adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // The caption is made visible only after the image loads successfully. On a load error it
        // keeps whatever visibility the layout gives it.
        if (AppCompatActivityPahleFormBhariye.PahleFormBha_image != null) {
            Picasso.get().load(AppCompatActivityPahleFormBhariye.PahleFormBha_image).into(adImage, new Callback() {
                @Override
                public void onSuccess() {
                    adText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {}
            });
        }
        adImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + AppCompatActivityPahleFormBhariye.PahleFormBhastng_pkg)));
            }
        });

        adapter = new ItemAdapter(this, itemList);
        recyclerView.setHasFixedSize(true);
        // At this point itemList is still empty, so the cache size is set to 0. It is set again
        // after items arrive.
        recyclerView.setItemViewCacheSize(adapter.getItemCount());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // The launching intent must carry extras with "urlofweb". getExtras returns null when
        // there are none, and the next line would then throw.
        Bundle extras = getIntent().getExtras();
        urlOfWeb = extras.getString("urlofweb");
        // The banner is requested whatever the connectivity. Without a connection only a toast is
        // shown, and the list stays empty.
        loadBannerAd();
        if (isNetworkConnected()) {
            new FetchItemsTask().execute();
        } else {
            Toast.makeText(AppCompatActivityFormMeThikseDataDaliye.this, "Check your Connection", Toast.LENGTH_SHORT).show();
        }
    }

    // "advar" selects the ad network: "0" StartApp, "1" AdMob with a Facebook banner as fallback
    private void loadBannerAd() {
        // The BANNER1 ID is read up front but used only in the "1" branch. For an empty "advar" or
        // any value other than "0" or "1", no banner is added.
        String First_BANNER_SaajhaSharten = SaajhaShartenPrefs.getSaajhaShartenString(this, "SaajhaSharten_BANNER1", "");
        if (!AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("")) {
            if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("0")) {
                Banner startAppBanner = new Banner(this);
                adContainer.addView(startAppBanner, adLayoutParams);
            } else if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("1")) {
                AdRequest adRequest = new AdRequest.Builder().a();
                adView = new AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.a);
                adView.setAdUnitId(First_BANNER_SaajhaSharten);
                adContainer.addView(adView, adLayoutParams);
                adView.loadAd(adRequest);
                // On an AdMob failure, the Facebook banner is added to the same container with the
                // same bottom-centre params, beside the AdMob view.
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        String FBADSBANNER1_SaajhaSharten = SaajhaShartenPrefs.getSaajhaShartenString(
                                AppCompatActivityFormMeThikseDataDaliye.this, "SaajhaSharten_FBADSBANNER1", "");
                        fbAdView = new com.facebook.ads.AdView(AppCompatActivityFormMeThikseDataDaliye.this,
                                FBADSBANNER1_SaajhaSharten, AdSize.c);
                        adContainer.addView(fbAdView, adLayoutParams);
                        fbAdView.a();
                    }
                });
            }
        }
    }

    /**
     * doInBackground only builds and queues the request and returns at once, before any reply.
     * Volley runs the network work off the main thread and delivers both listeners on the main
     * thread, which is why they can touch the adapter and views.
     */
    class FetchItemsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params){
            RequestQueue queue = Volley.newRequestQueue(AppCompatActivityFormMeThikseDataDaliye.this);
            // The URL is the first entry of the static PahleFormBha_urldata list with urlOfWeb
            // appended: base "B" plus "x" gives "Bx". An empty list throws
            // IndexOutOfBoundsException.
            String url = AppCompatActivityPahleFormBhariye.PahleFormBha_urldata.get(0) + urlOfWeb;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray array = json.getJSONArray("data");
                        // Only the first element of the "data" array is read; it holds every
                        // record in one string. For "A**1^^B**2^^C" the split gives "A**1", "B**2"
                        // and "C", producing items (A,1) and (B,2), while "C" yields nothing.
                        // Pattern.quote is needed because ^ and * are regex metacharacters.
                        String data = array.getString(0);
                        String[] separated = data.split(Pattern.quote("^^"));
                        for (String record : separated) {
                            final String[] fields = record.split(Pattern.quote("**"));
                            // A record without "**" has no second field and is skipped.
                            if (fields.length > 1)
                                itemList.add(new RequestConfigApp(fields[0], fields[1]));
                        }
                        // Parsed items are appended to whatever itemList already holds; nothing is
                        // cleared first.
                        adapter.notifyDataSetChanged();
                        String FBADSNATIVE2_SaajhaSharten = SaajhaShartenPrefs.getSaajhaShartenString(
                                AppCompatActivityFormMeThikseDataDaliye.this, "SaajhaSharten_FBADSNATIVE2", "");
                        // With "1", the native-ad wrapper replaces the RecyclerView's adapter but
                        // still wraps the same ItemAdapter instance. With "0", the positions go
                        // into ThikseDataints and the plain adapter is refreshed. With any other
                        // value, the list is shown with no ad changes.
                        if (!AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("")) {
                                if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("1")) {
                                    RecyclerView.Adapter adAdapter = AdAdapter.Builder.with(FBADSNATIVE2_SaajhaSharten, adapter).build();
                                    recyclerView.setItemViewCacheSize(adAdapter.getItemCount());
                                    recyclerView.setAdapter(adAdapter);
                                } else if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("0")) {
                                    ThikseDataints.add(5);
                                    ThikseDataints.add(11);
                                    recyclerView.setItemViewCacheSize(adapter.getItemCount());
                                    adapter.notifyDataSetChanged();
                                }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Any Volley failure, such as a timeout or an HTTP error status, shows the same
                // toast used for having no connection.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(AppCompatActivityFormMeThikseDataDaliye.this, "Check your Connection", Toast.LENGTH_SHORT).show();
                }
            });
            queue.add(stringRequest);
            return null;
        }
    }
}
