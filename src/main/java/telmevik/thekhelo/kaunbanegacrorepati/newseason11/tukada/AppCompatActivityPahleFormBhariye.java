/*
 * Builds a portrait screen with a list filled from a remote host config, a tappable promo image,
 * and a bottom banner ad picked by a stored flag. onCreate may start StartApp, binds an
 * AdListAdapter over displayItems and adItems, and queues the banner-image request. It then places
 * a banner ad and queues the host config request. Both requests are asynchronous Volley calls, so
 * they can finish in either order. The image response sets packageId for the tap handler and the
 * two public statics; the host response fills PahleFormBha_urldata and both lists. The "advar"
 * flag comes from the SharedPreferences static in AppCompatActivitySvaagatKariyeLogoKaa, so that
 * activity's onCreate must have run in this process first.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

import unnamed.AdListAdapter;
import unnamed.RequestConfigApp;
import unnamed.SaajhaShartenPrefs;

public class AppCompatActivityPahleFormBhariye extends AppCompatActivity {

    /**
     * Entry 10 of the latest host response, the eleventh "****" token; it stays null when the
     * response has fewer than 11 tokens.
     */
    String itemsData;
    String currentItem;

    /**
     * Public static, so other screens can read it. It holds the image URL of the second "^^" part
     * of the banner response, or of the first part when there is only one.
     */
    public static String PahleFormBha_image;
    /**
     * Public static list of every "****" token of the host response's data[0], in order. Each
     * successful parse clears it first, so it reflects only the latest response.
     */
    public static ArrayList<String> PahleFormBha_urldata = new ArrayList<>();

    /**
     * Package id from the first banner part; it stays null until the banner response parses far
     * enough.
     */
    String packageId;
    /**
     * Package id paired with PahleFormBha_image, from the same part.
     */
    public static String PahleFormBhastng_pkg;


    ImageView adImage;
    TextView adText;

    /**
     * The adapter holds references to both lists, so any change to them must be followed by
     * notifyDataSetChanged.
     */
    AdListAdapter adapter;
    private List<Object> adItems = new ArrayList<>();
    RecyclerView recyclerView;
    private AdView adMobBannerAd;
    private com.facebook.ads.AdView fbBannerAd;

    /**
     * The same pairs as adItems plus two empty placeholder rows, which are added after parsing.
     */
    private List<Object> displayItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty default means no StartApp id has been stored, and the SDK is then not started
        // at all.
        String startAppid = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityPahleFormBhariye.this, "SaajhaSharten_STARTAPPADSID", "");

        if (!startAppid.equals("")){
            // Uses the same "advar" value "0" that selects the StartApp banner further down.
            if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar","").equals("0")){
                //For StarApp
                StartAppSDK.init(AppCompatActivityPahleFormBhariye.this, startAppid, false);
            }

        }

        setContentView(R.layout.appcompatactivitypahleformbhariye);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        recyclerView = findViewById(R.id.recycler_view);
        adImage = findViewById(R.id.adimage);
        adText = findViewById(R.id.adtext);



        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The application context is used rather than this activity.
        adapter = new AdListAdapter(getApplicationContext(),displayItems, adItems);
        recyclerView.setAdapter(adapter);

        // Queued before the host request; the two responses touch separate state, so their order
        // does not matter.
        PahleFormBhaadimage(adImage);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // packageId stays null until the banner response is parsed, and a tap before then
                // does nothing.
                if (packageId == null) return;
                try {
                    // Tries the Play Store app first and opens the web store page when no activity
                    // handles "market:".
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageId)));
                }


            }
        });


        final RelativeLayout relativeLayout = findViewById(R.id.relativemain);
        // Full width, pinned to the bottom centre. The fallback Facebook banner reuses these same
        // params.
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Read before the branch. It is an empty string when nothing was stored for
        // SaajhaSharten_BANNER.
        String bannerId = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityPahleFormBhariye.this, "SaajhaSharten_BANNER", "");
        // An empty "advar", or any value other than "0" or "1", adds no banner at all.
        if (!AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("")) {

            if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("0")) {


                Banner startAppBanner = new Banner(AppCompatActivityPahleFormBhariye.this);
                relativeLayout.addView(startAppBanner,bannerParams);

            } else if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("1")) {

                adMobBannerAd = new AdView(this);
                adMobBannerAd.setAdUnitId(bannerId);
                adMobBannerAd.setAdSize(com.google.android.gms.ads.AdSize.a);

                relativeLayout.addView(adMobBannerAd,bannerParams);
                adMobBannerAd.loadAd(new AdRequest.Builder().a());

                adMobBannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                        // fall back to a Facebook banner when the AdMob banner fails
                        String fbBannerId = SaajhaShartenPrefs.getSaajhaShartenString(AppCompatActivityPahleFormBhariye.this, "SaajhaSharten_FBADSBANNER", "");

                        // The view is created only after the AdMob failure, so fbBannerAd stays
                        // null otherwise; onDestroy checks for that.
                        fbBannerAd = new com.facebook.ads.AdView(AppCompatActivityPahleFormBhariye.this, fbBannerId, com.facebook.ads.AdSize.c);
                        relativeLayout.addView(fbBannerAd, bannerParams);
                        fbBannerAd.a();

                    }
                });

            }
        }

        PahleFormBhaResponceOfData();



    }

    @Override
    protected void onResume() {
        super.onResume();
        // adMobBannerAd is non-null only when the "1" branch ran in onCreate.
        if (adMobBannerAd != null)
            adMobBannerAd.a();
    }

    @Override
    protected void onPause() {
        if (adMobBannerAd != null)
            adMobBannerAd.b();
        super.onPause();
    }


    public void PahleFormBhaadimage(final ImageView imageView) {

        // Expects JSON whose data[0] looks like "a****p^^b****q". That gives parts
        // ["a****p","b****q"], loads image a and sets packageId p, then sets the statics to q and
        // b. A single part "a****p" sets both statics to a and p.
        StringRequest imageRequest = new StringRequest(Request.Method.GET, getString(R.string.lastest_banner_setting),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            JSONArray jsonArray = object.getJSONArray("data");
                            String bannerData = jsonArray.getString(0);
                            String[] parts = bannerData.split(Pattern.quote("^^"));

                            // Each part needs a "****". Without it firstPart[1] throws
                            // ArrayIndexOutOfBoundsException, which is caught like a JSON error
                            // after the image is shown, and packageId stays as it was.
                            String[] firstPart = parts[0].split(Pattern.quote("****"));
                            Picasso.get().load(firstPart[0]).into(imageView);

                            // The text is made visible only after the image load has started. A
                            // parse error before this point leaves it as the layout set it.
                            adText.setVisibility(View.VISIBLE);

                            packageId = firstPart[1];
                            if (parts.length > 1) {
                                PahleFormBhastng_pkg = parts[1].split(Pattern.quote("****"))[1];
                                PahleFormBha_image = parts[1].split(Pattern.quote("****"))[0];
                            } else {
                                PahleFormBhastng_pkg = firstPart[1];
                                PahleFormBha_image = firstPart[0];
                            }
                        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }

                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new request queue is created for each call.
        Volley.newRequestQueue(AppCompatActivityPahleFormBhariye.this).add(imageRequest);
    }


    @Override
    protected void onDestroy() {
        // The null checks cover banners that were never created because of the branch taken in
        // onCreate.
        if (adMobBannerAd != null)
            adMobBannerAd.c();
        if (fbBannerAd != null)
            fbBannerAd.b();
        super.onDestroy();
    }

    /**
     * Reads data[0] of the host API response, split on "****". The static PahleFormBha_urldata is
     * cleared and refilled with the entries of each response. Only entry 10 feeds the list.
     */
    public void PahleFormBhaResponceOfData() {

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, getString(R.string.konbanegacrocpati_url_host_api), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the whole response at error level under the "In MainAct" tag.
                Log.e("In MainAct", "In ResponseOfData : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("data");
                    String hostConfig = jsonArray.getString(0);

                    String[] split = hostConfig.split(Pattern.quote("****"));
                    PahleFormBha_urldata.clear();

                    for (int i = 0; i < split.length; i++) {
                        try {

                            currentItem = split[i];
                            PahleFormBha_urldata.add(split[i]);
                            // Tokens 0 to 9 are the same fields the splash screen stores under
                            // "Url" through "status", from the same resource URL.
                            if (i == 10) {
                                itemsData = split[i];
                            }
                        } catch (IndexOutOfBoundsException iofb) {
                            iofb.printStackTrace();
                        }
                    }
                    try {
                        // entry 10 holds "^^"-separated items, each a "**"-separated pair
                        String[] items = itemsData.split("\\^\\^");
                        for (String item : items) {

                            // For example, "Q1**A1^^Q2**A2" gives the pairs (Q1, A1) and (Q2, A2),
                            // each added to both lists. A part without "**" throws at pair[1],
                            // an IndexOutOfBoundsException. Pairs before it stay and the rest are
                            // dropped.
                            String[] pair = item.split("\\*\\*");
                            // Both lists get a separate RequestConfigApp object built from the
                            // same two strings.
                            displayItems.add(new RequestConfigApp(pair[0], pair[1]));
                            adItems.add(new RequestConfigApp(pair[0], pair[1]));

                        }
                    } catch (IndexOutOfBoundsException ioof) {
                        ioof.printStackTrace();
                    }

                    // empty placeholder items at position 1 and before the last item
                    displayItems.add(1, new RequestConfigApp("", ""));
                    displayItems.add(displayItems.size() - 1, new RequestConfigApp("", ""));

                    // Called after both lists have changed, so the adapter sees them together.
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    Log.e("In MainAct", "In Excp : " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("In MainAct", "In VolleyError : " + error.getMessage());
                // Only a toast is shown; the list stays empty and no retry is made.
                Toast.makeText(getApplicationContext(), "please check your connection", Toast.LENGTH_SHORT).show();
            }
        });

        // The lists are appended to and never cleared here. A second call within the same activity
        // would add duplicate rows.
        Volley.newRequestQueue(this).add(stringRequest);

    }


}
