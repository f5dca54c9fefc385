/*
 * Splash screen that saves remote settings into SharedPreferences and then opens
 * AppCompatActivityGharBaitheKheloKaunBanegaCrorepati. onCreate stores the "data" preferences in a
 * static field, checks connectivity, and starts FetchConfigTask. That task queues a request whose
 * reply writes the first ten "****" tokens under fixed keys, including the "advar" flag other
 * screens read. Separately, after 1444 ms and then 666 ms, fetchAdIds asks a Retrofit service for
 * ad ids and saves them through SaajhaShartenPrefs. Every handled reply or failure then loads
 * interstitials through AdManager, starts the next screen and finishes this one. The host reply
 * and the timers are not linked, so the keys are written whenever that reply arrives.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AdManager;
import unnamed.SaajhaShartenPrefs;

public class AppCompatActivitySvaagatKariyeLogoKaa extends AppCompatActivity {
    ProgressDialog progressDialog;
    /**
     * Static, so other activities read it without a Context. It is null until onCreate here
     * assigns it.
     */
    public static SharedPreferences SvaagatKariyeSPF_shared;

    /**
     * Called only from the delayed runnable in showResultDelayed, once the internet check passes.
     */
    public void fetchAdIds() {


        ApiService apiInterface = ApiClient.getInfotechClient().create(ApiService.class);
        // The string argument is passed through unchanged to ApiService.getAdId.
        Call call = apiInterface.getAdId("kbc_fans_helpful_api");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                int statuscode = response.code();

                if (response.isSuccessful()){

                    try {

                        // A status other than 200 skips storing, even when response.isSuccessful() is true,
                        // and moves on.
                        if (statuscode == 200) {
                            // The body is turned back into JSON text with Gson and then parsed
                            // with org.json. getString("data") returns text even when "data" is a
                            // nested object, so it is parsed a second time.
                            String data = new Gson().toJson(response.body());
                            JSONObject jsonObject = new JSONObject(data);
                            String data1 = jsonObject.getString("data");

                            JSONObject jsonObject1 = new JSONObject(data1);
                            // Every key is required: a missing one throws JSONException here.
                            // Since all reads happen before the first write, nothing gets stored
                            // in that case.
                            String Admob_Ads_Banner_ID = jsonObject1.getString("Admob_Ads_Banner_ID");
                            String Admob_Ads_Banner_ID1 = jsonObject1.getString("Admob_Ads_Banner_ID1");
                            String Admob_Ads_Banner_ID2 = jsonObject1.getString("Admob_Ads_Banner_ID2");
                            String Admob_Ads_Interstitial_ID = jsonObject1.getString("Admob_Ads_Interstitial_ID");
                            String Admob_Ads_Interstitial_ID1 = jsonObject1.getString("Admob_Ads_Interstitial_ID1");
                            String Admob_Ads_Interstitial_ID2 = jsonObject1.getString("Admob_Ads_Interstitial_ID2");
                            String StartApp_AdsID = jsonObject1.getString("StartApp_AdsID");


                            String Facebook_Ads_Banner_ID = jsonObject1.getString("Facebook_Ads_Banner_ID");
                            String Facebook_Ads_Banner_ID1 = jsonObject1.getString("Facebook_Ads_Banner_ID1");
                            String Facebook_Ads_Banner_ID2 = jsonObject1.getString("Facebook_Ads_Banner_ID2");
                            String Facebook_Ads_Interstitial_ID = jsonObject1.getString("Facebook_Ads_Interstitial_ID");
                            String Facebook_Ads_Interstitial_ID1 = jsonObject1.getString("Facebook_Ads_Interstitial_ID1");
                            String Facebook_Ads_Interstitial_ID2 = jsonObject1.getString("Facebook_Ads_Interstitial_ID2");
                            String Facebook_Ads_Interstitial_ID3 = jsonObject1.getString("Facebook_Ads_Interstitial_ID3");
                            String Facebook_Ads_Native_ID = jsonObject1.getString("Facebook_Ads_Native_ID");
                            String Facebook_Ads_Native_ID1 = jsonObject1.getString("Facebook_Ads_Native_ID1");
                            String Facebook_Ads_Native_ID2 = jsonObject1.getString("Facebook_Ads_Native_ID2");
                            String Facebook_Ads_Native_ID3 = jsonObject1.getString("Facebook_Ads_Native_ID3");
                            String Facebook_Ads_Native_ID4 = jsonObject1.getString("Facebook_Ads_Native_ID4");
                            String Facebook_Ads_Native_ID5 = jsonObject1.getString("Facebook_Ads_Native_ID5");

                            String Admob_Ads_Appli_ID = jsonObject1.getString("Admob_Ads_Appli_ID");
                            String is_Active = jsonObject1.getString("is_Active");
                            String new_app_pkg = jsonObject1.getString("new_app_pkg");
                            String update_app_msg = jsonObject1.getString("update_app_msg");

                            // The other screen reads SaajhaSharten_BANNER,
                            // SaajhaSharten_STARTAPPADSID and SaajhaSharten_FBADSBANNER back
                            // through SaajhaShartenPrefs.
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_BANNER",Admob_Ads_Banner_ID);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_BANNER1",Admob_Ads_Banner_ID1);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_BANNER2",Admob_Ads_Banner_ID2);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_INTERSTITIAL",Admob_Ads_Interstitial_ID);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_INTERSTITIAL1",Admob_Ads_Interstitial_ID1);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_INTERSTITIAL2",Admob_Ads_Interstitial_ID2);

                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_STARTAPPADSID",StartApp_AdsID);

                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSBANNER",Facebook_Ads_Banner_ID);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSBANNER1",Facebook_Ads_Banner_ID1);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSBANNER2",Facebook_Ads_Banner_ID2);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSINTERSTITIAL",Facebook_Ads_Interstitial_ID);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSINTERSTITIAL1",Facebook_Ads_Interstitial_ID1);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSINTERSTITIAL2",Facebook_Ads_Interstitial_ID2);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSINTERSTITIAL3",Facebook_Ads_Interstitial_ID3);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSNATIVE",Facebook_Ads_Native_ID);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSNATIVE1",Facebook_Ads_Native_ID1);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSNATIVE2",Facebook_Ads_Native_ID2);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSNATIVE3",Facebook_Ads_Native_ID3);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSNATIVE4",Facebook_Ads_Native_ID4);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_FBADSNATIVE5",Facebook_Ads_Native_ID5);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_ADMOB_APP_ID",Admob_Ads_Appli_ID);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_APP_IS_ACTIVE",is_Active);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_APP_NEW_PACKAGE",new_app_pkg);
                            SaajhaShartenPrefs.setSaajhaShartenString(AppCompatActivitySvaagatKariyeLogoKaa.this,"SaajhaSharten_APP_UPDATE_MASSAGE",update_app_msg);


                            // The same three steps close each branch: load interstitials, start
                            // the next screen, and finish.
                            AdManager.getInstance().EdrisestPhulVigyaapanloadintertialads(AppCompatActivitySvaagatKariyeLogoKaa.this);


                            startActivity(new Intent(AppCompatActivitySvaagatKariyeLogoKaa.this, AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class));
                            // Finishing removes the splash from the back stack, so Back does not
                            // return here.
                            finish();


                        } else {

                            AdManager.getInstance().EdrisestPhulVigyaapanloadintertialads(AppCompatActivitySvaagatKariyeLogoKaa.this);
                            startActivity(new Intent(AppCompatActivitySvaagatKariyeLogoKaa.this, AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class));
                            finish();

                        }

                    } catch (JSONException e) {

                        // A parse error still moves on to the next screen, with whatever ids were
                        // stored earlier.
                        e.printStackTrace();

                        AdManager.getInstance().EdrisestPhulVigyaapanloadintertialads(AppCompatActivitySvaagatKariyeLogoKaa.this);
                        startActivity(new Intent(AppCompatActivitySvaagatKariyeLogoKaa.this, AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class));
                        finish();

                    }

                } else {

                    // A non-2xx reply is treated like a failure, and nothing is stored.
                    AdManager.getInstance().EdrisestPhulVigyaapanloadintertialads(AppCompatActivitySvaagatKariyeLogoKaa.this);
                    startActivity(new Intent(AppCompatActivitySvaagatKariyeLogoKaa.this, AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class));
                    finish();

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network failure also moves on, so the app never stays stuck on the splash
                // screen.
                AdManager.getInstance().EdrisestPhulVigyaapanloadintertialads(AppCompatActivitySvaagatKariyeLogoKaa.this);
                startActivity(new Intent(AppCompatActivitySvaagatKariyeLogoKaa.this, AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class));
                finish();
            }
        });
    }

    private boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, meaning none at all, counts as offline.
        return (activeNetwork != null && activeNetwork.isConnected());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appcompatactivitysvaagatkariyelogokaa);


        // Assigned before FetchConfigTask starts, because the Volley reply writes through this
        // field.
        SvaagatKariyeSPF_shared = getSharedPreferences("data", Context.MODE_PRIVATE);


        progressDialog = new ProgressDialog(AppCompatActivitySvaagatKariyeLogoKaa.this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the dialog stays up until the first delayed runnable dismisses it.
        progressDialog.setCancelable(false);



        // When offline at launch, the activity shows a toast and closes without opening the next
        // screen.
        if(isNetworkConnected()){
            new FetchConfigTask().execute();

        }  else {
            Toast.makeText(getApplicationContext(),"Please Check your Connection",Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    /**
     * Shows the dialog, queues the host config request, and then drives the two-stage delay that
     * leads to fetchAdIds.
     */
    private class FetchConfigTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog.show();


        }

        @Override
        protected Void doInBackground(Void... params) {


            // Volley delivers both listeners on the main thread, which is why the Toast in the
            // error listener can run.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, getString(R.string.konbanegacrocpati_url_host_api), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {


                        JSONObject object = new JSONObject(response);
                        JSONArray jsonArray = object.getJSONArray("data");
                        String hostConfig = jsonArray.getString(0);
                        // Indexes 0 to 9 are read in order, each with its own apply. With nine
                        // tokens, "Url" through "advar" are saved and split[9] throws; the broad
                        // catch then skips "status".
                        String[] split = hostConfig.split(Pattern.quote("****"));

                        SvaagatKariyeSPF_shared.edit().putString("Url", split[0]).apply();
                        SvaagatKariyeSPF_shared.edit().putString("Appid", split[1]).apply();
                        SvaagatKariyeSPF_shared.edit().putString("Banner", split[2]).apply();
                        SvaagatKariyeSPF_shared.edit().putString("Intertitial", split[3]).apply();
                        SvaagatKariyeSPF_shared.edit().putString("Native", split[4]).apply();
                        SvaagatKariyeSPF_shared.edit().putString("FbIntertitial", split[5]).apply();
                        SvaagatKariyeSPF_shared.edit().putString("Fbbanner", split[6]).apply();
                        SvaagatKariyeSPF_shared.edit().putString("StartApp", split[7]).apply();
                        // On AppCompatActivityPahleFormBhariye, "0" picks the StartApp banner and
                        // "1" picks AdMob.
                        SvaagatKariyeSPF_shared.edit().putString("advar", split[8]).apply();
                        SvaagatKariyeSPF_shared.edit().putString("status", split[9]).apply();


                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Only a toast; the delays still run and the flow moves on.
                    Toast.makeText(getApplicationContext(), "please check your connection", Toast.LENGTH_SHORT).show();
                }
            });

            // This only queues the request and returns at once, so onPostExecute does not wait for
            // the reply.
            Volley.newRequestQueue(AppCompatActivitySvaagatKariyeLogoKaa.this).add(stringRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // result is always null, because doInBackground returns null.
            showResultDelayed(result);

        }

        protected void showResultDelayed(Void result) {


            // The dialog is dismissed 1444 ms after onPostExecute, and 666 ms later the flow
            // continues, about 2.1 s in total.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Connectivity is checked again because the network may have dropped
                            // during the delays; when offline, the flow skips fetchAdIds and goes
                            // straight on.
                            if(AdManager.IsEdrisestPhulVigyaapanInternetOn(AppCompatActivitySvaagatKariyeLogoKaa.this)){
                                fetchAdIds();
                            } else {
                                AdManager.getInstance().EdrisestPhulVigyaapanloadintertialads(AppCompatActivitySvaagatKariyeLogoKaa.this);
                                startActivity(new Intent(AppCompatActivitySvaagatKariyeLogoKaa.this, AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.class));
                                finish();
                            }


                        }
                    }, 666);

                }
            }, 1444);

        }

    }
}
