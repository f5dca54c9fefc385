/*
 * Feeds a RecyclerView from a list of RequestConfigApp entries. Entries with a web URL become
 * clickable text rows, and entries with an empty URL become native ad slots. The "advar" string,
 * kept in the shared preferences held by AppCompatActivitySvaagatKariyeLogoKaa, decides which ad
 * library fills a slot and which interstitial runs before a page opens; ad unit ids come from
 * SaajhaShartenPrefs. getItemViewType picks the type, onCreateViewHolder inflates a matching
 * holder, and onBindViewHolder either loads a native ad into it or wires click listeners. Click
 * paths that open a page start AppCompatActivityFormMeThikseDataDaliye with the clicked URL and
 * row title, and a slot whose ad fails to load is removed from the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;
import telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada.AppCompatActivityFormMeThikseDataDaliye;
import telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada.AppCompatActivitySvaagatKariyeLogoKaa;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps mutable state that all rows share: clickedUrl, clickCount and progressDialog
 * are overwritten by each click, and adMobInterstitial is reused across clicks. An ad callback
 * therefore reads whatever the most recent click stored, not the values of the click that started
 * it.
 */
public class AdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-wide context used to build intents and ad objects and to read preferences; activity
     * launches add FLAG_ACTIVITY_NEW_TASK so they also work when this is not an Activity context.
     */
    private Context context;
    /**
     * Must hold only RequestConfigApp instances, because getItemViewType and the text binding cast
     * every element. The same list object is mutated by removeItem, so a caller holding it sees ad
     * slots disappear from it.
     */
    private List<Object> items;
    private List<Object> backupItems;
    /**
     * Holds only the dialog from the latest "1" click; each such click replaces it, and the ad
     * callbacks dismiss whatever this field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Starts at 1 and grows by one on every title or row click, so after three clicks it is 4;
     * nothing in this adapter resets it.
     */
    private int clickCount = 1;

    /**
     * Written from items at the start of each click and read later by the ad callbacks when they
     * start the page activity, so a second click made before an ad closes changes the URL the
     * first click will open.
     */
    private String clickedUrl;

    /**
     * Built once in the constructor and reused by every "1" click; each click sets a new listener
     * on it, which replaces the previous one.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Rebuilt each time the AdMob interstitial fails to load on a title click, replacing the
     * previous instance.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * items is the list being shown, and removeItem takes failed ad slots out of it.
     * backupDataEntries is stored in backupItems, which nothing reads.
     */
    public AdListAdapter(Context context, List<Object> items, List<Object> backupDataEntries) {
        this.context = context;
        this.items = items;
        this.backupItems = backupDataEntries;

        // The AdMob unit id is read once here. The interstitial is built only when the lookup
        // returns non-null, and it is the single instance that the click handlers later load and
        // listen to.
        final String adsSaajhaSharten = SaajhaShartenPrefs.getSaajhaShartenString(context, "SaajhaSharten_INTERSTITIAL1", "");
        if (adsSaajhaSharten != null) {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            adMobInterstitial.setAdUnitId(adsSaajhaSharten);
        }
    }

    /**
     * Holder for view type 0: titleView shows the entry's menu text, and both titleView and
     * containerLayout get their own click listeners in onBindViewHolder.
     */
    public class TextItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        LinearLayout containerLayout;

        TextItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.edaaptardekhenmenunm);
            containerLayout = itemView.findViewById(R.id.edaaptardekhendatamain);
        }
    }

    /**
     * Holder for view type 2 when advar is not "0"; its views take the native ad's text, the
     * AdChoices view and the interaction registration.
     */
    class FacebookAdHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView socialContextView;
        TextView bodyView;
        Button ctaButton;
        LinearLayout adContainer;
        LinearLayout choicesContainer;
        MediaView mediaView;
        AdIconView adIconView;
        /**
         * Starts true and is set false only in onAdLoaded, so once this holder has shown an ad,
         * later binds of the recycled holder skip the j() call.
         */
        boolean needsLoad = true;

        FacebookAdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.kbcfb_native_ad_container);
            adIconView = itemView.findViewById(R.id.kbcnative_ad_icon);
            titleView = itemView.findViewById(R.id.kbcnative_ad_title);
            mediaView = itemView.findViewById(R.id.kbcnative_ad_media);
            socialContextView = itemView.findViewById(R.id.kbcnative_ad_social_context);
            bodyView = itemView.findViewById(R.id.kbcnative_ad_body);
            ctaButton = itemView.findViewById(R.id.kbcnative_ad_call_to_action);
            choicesContainer = itemView.findViewById(R.id.kbcad_choices_container);
        }
    }

    /**
     * Holder for view type 2 when advar is "0"; it owns one StartAppNativeAd, created with the
     * view's context, which every bind of this holder reuses.
     */
    public class StartAppHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        ImageView iconView;
        ImageView mediaView;
        TextView titleView;
        TextView bodyView;
        Button ctaButton;

        private Context context;
        /**
         * Loaded again on every bind; its getNativeAds result supplies ad.
         */
        StartAppNativeAd startAppNativeAd;
        /**
         * Null until the first successful load. Later binds overwrite it only when a non-empty ad
         * list comes back, so a recycled holder can keep its previous ad; the click listeners
         * check it for null before forwarding a tap.
         */
        private NativeAdDetails ad = null;

        StartAppHolder(View containerView) {
            super(containerView);
            adContainer = containerView.findViewById(R.id.edaaptardekhenstartapp_native_ad_container);
            iconView = containerView.findViewById(R.id.edaaptardekhenstartapp_native_ad_icon);
            mediaView = containerView.findViewById(R.id.edaaptardekhenstartapp_ad_media);
            titleView = containerView.findViewById(R.id.edaaptardekhenstartapp_native_ad_title);
            bodyView = containerView.findViewById(R.id.edaaptardekhenstartapp_native_ad_body);
            ctaButton = containerView.findViewById(R.id.edaaptardekhenstartapp_native_ad_call_to_action);
            context = containerView.getContext();
            startAppNativeAd = new StartAppNativeAd(containerView.getContext());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 2, so the default case is reached only for other
        // values. Type 0 inflates the text row, and type 2 inflates an ad layout whose library
        // depends on advar.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.soocheeaaitamdijain, parent, false);
                return new TextItemHolder(view);
            }
            case 2: {
                // Here a missing advar counts as "0". onBindViewHolder repeats this exact test to
                // decide which holder class to cast to, so advar must not change between creating
                // and binding a holder. The click listeners read advar with "" as the default
                // instead, so a missing key gives StartApp slots while those listeners see an
                // empty value.
                if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "0").equals("0")) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.desheeshurookshudha, parent, false);
                    return new StartAppHolder(view);
                }

                // Any advar other than "0", including "1", gets the Facebook native layout.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ladahuaphesabukdeshee, parent, false);

                return new FacebookAdHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.soocheeaaitamdijain, parent, false);
                return new TextItemHolder(view);
            }
        }
    }

    /**
     * Takes the failed ad slot itself out of items, so earlier removals and the entries around it
     * stay as they are, whatever position the slot has moved to since it was bound.
     */
    private void removeItem(Object slot) {
        this.items.remove(slot);
        // notifyDataSetChanged rebinds every visible row, so the other ad slots on screen start
        // loading again.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // An entry with an empty web URL is an ad slot (type 2), and any other entry is a text row
        // (type 0). For items [A with a URL, B with an empty string], position 0 gives 0 and
        // position 1 gives 2. A null URL throws here, so each entry needs a non-null URL.
        RequestConfigApp dataEntry = (RequestConfigApp) this.items.get(position);
        if (dataEntry.getSolicitudweburl().equals("")) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        // Dispatches on the same type getItemViewType returns, so the holder passed in is the
        // class onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case 2:
                // The entry object is captured rather than the position because the ad callbacks
                // run later, after removals may have shifted positions. With slots at 1 and 3, if
                // slot 1 fails first the other slot moves to 2, yet removeItem(slot) still removes
                // the right entry.
                final Object slot = items.get(position);
                if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "0").equals("0")) {
                    final StartAppHolder startAppHolder = (StartAppHolder) holder;

                    // A new load starts on every bind, including the rebinds caused by
                    // notifyDataSetChanged after another slot is removed. The preferences turn on
                    // automatic bitmap download; mediaView below takes a ready bitmap, while the
                    // icon is fetched by URL.
                    startAppHolder.startAppNativeAd.loadAd(
                            new NativeAdPreferences()
                                    .setAutoBitmapDownload(true)
                                    .setPrimaryImageSize(2)
                                    .setSecondaryImageSize(3), new AdEventListener() {

                                @Override
                                public void onReceiveAd(Ad ad) {
                                    // The container is shown before the ad list is read, so if the
                                    // list is empty the views stay visible with whatever they held
                                    // before.
                                    startAppHolder.adContainer.setVisibility(View.VISIBLE);


                                    // Each of the five views forwards a tap to the current ad
                                    // through sendClick. The listeners read startAppHolder.ad at
                                    // tap time, so they act on the ad chosen below, not on the
                                    // value present now.
                                    startAppHolder.iconView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (startAppHolder.ad != null)
                                                startAppHolder.ad.sendClick(v.getContext());

                                        }
                                    });

                                    startAppHolder.mediaView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (startAppHolder.ad != null)
                                                startAppHolder.ad.sendClick(v.getContext());

                                        }
                                    });
                                    startAppHolder.titleView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (startAppHolder.ad != null)
                                                startAppHolder.ad.sendClick(v.getContext());

                                        }
                                    });
                                    startAppHolder.bodyView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (startAppHolder.ad != null)
                                                startAppHolder.ad.sendClick(v.getContext());

                                        }
                                    });
                                    startAppHolder.ctaButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (startAppHolder.ad != null)
                                                startAppHolder.ad.sendClick(v.getContext());

                                        }
                                    });

                                    // Only the first returned ad is shown; an empty list leaves ad
                                    // unchanged.
                                    ArrayList<NativeAdDetails> ads = startAppHolder.startAppNativeAd.getNativeAds();
                                    if (ads.size() > 0) {
                                        startAppHolder.ad = ads.get(0);
                                    }

                                    if (startAppHolder.ad != null) {
                                        // The impression is reported with the holder's own context
                                        // as soon as an ad is set, before the views are checked or
                                        // filled.
                                        startAppHolder.ad.sendImpression(startAppHolder.context);

                                        // All five views come from findViewById on the inflated
                                        // layout. A layout missing any of them leaves the views
                                        // unfilled, even though the impression above was already
                                        // sent.
                                        if (startAppHolder.iconView != null && startAppHolder.mediaView != null && startAppHolder.titleView != null &&
                                                startAppHolder.bodyView != null && startAppHolder.ctaButton != null) {
                                            startAppHolder.iconView.setEnabled(true);
                                            startAppHolder.mediaView.setEnabled(true);
                                            startAppHolder.titleView.setEnabled(true);
                                            startAppHolder.bodyView.setEnabled(true);
                                            startAppHolder.ctaButton.setEnabled(true);

                                            // Picasso loads the icon asynchronously by URL, while
                                            // the media image is set directly from the bitmap the
                                            // ad already holds.
                                            com.squareup.picasso.Picasso.get().load(startAppHolder.ad.getImageUrl()).into(startAppHolder.iconView);

                                            startAppHolder.mediaView.setImageBitmap(startAppHolder.ad.getSecondaryImageBitmap());
                                            startAppHolder.titleView.setText(startAppHolder.ad.getTitle());
                                            startAppHolder.bodyView.setText(startAppHolder.ad.getDescription());

                                            // The button label depends on whether the ad promotes
                                            // an app: "Install" for apps, "Go" otherwise.
                                            if (startAppHolder.ad.isApp()) {

                                                startAppHolder.ctaButton.setText("Install");
                                            } else {
                                                startAppHolder.ctaButton.setText("Go");
                                            }

                                        }
                                    }

                                }

                                @Override
                                public void onFailedToReceiveAd(Ad ad) {
                                    // A failed load removes this slot's entry from items and hides
                                    // the container, so the list closes the gap on the next
                                    // layout.
                                    removeItem(slot);
                                    startAppHolder.adContainer.setVisibility(View.GONE);
                                }
                            });
                } else {
                    final FacebookAdHolder fbHolder = (FacebookAdHolder) holder;
                    // The native unit id is read from preferences on every bind and passed
                    // straight to a new NativeAd.
                    final String adsSaajhaSharten = SaajhaShartenPrefs.getSaajhaShartenString(context, "SaajhaSharten_FBADSNATIVE1", "");
                    // A fresh NativeAd and listener are made on each bind, even when needsLoad is
                    // false and j() will not be called on it.
                    final com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(fbHolder.adContainer.getContext(), adsSaajhaSharten);
                    fbNativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
                        @Override
                        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

                            // Removal goes by the captured entry, as in the StartApp branch, so
                            // the right slot leaves items even if positions have shifted.
                            removeItem(slot);
                            fbHolder.adContainer.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            if (ad != fbNativeAd) {
                                fbNativeAd.w();
                            }
                            fbHolder.titleView.setText(fbNativeAd.o());
                            fbHolder.socialContextView.setText(fbNativeAd.r());
                            fbHolder.bodyView.setText(fbNativeAd.p());
                            fbHolder.ctaButton.setText(fbNativeAd.q());

                            // removeAllViews runs first so that a recycled holder keeps one
                            // AdChoices view rather than one per load.
                            com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(fbHolder.adContainer.getContext(), fbNativeAd, true);
                            fbHolder.choicesContainer.removeAllViews();
                            fbHolder.choicesContainer.addView(adChoicesView);

                            // Only the title and the call-to-action button are passed as clickable
                            // views, together with the container, media and icon views.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(fbHolder.titleView);
                            clickableViews.add(fbHolder.ctaButton);
                            fbNativeAd.registerViewForInteraction(fbHolder.adContainer, fbHolder.mediaView, fbHolder.adIconView, clickableViews);
                            // The container becomes visible only after the views are registered
                            // with the ad.
                            fbHolder.adContainer.setVisibility(View.VISIBLE);
                            fbHolder.needsLoad = false;
                        }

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
                    // Because needsLoad stays false after the first success, a rebound holder
                    // keeps showing the views of its earlier ad and j() is not called on the new
                    // NativeAd.
                    if (fbHolder.needsLoad) {
                        Log.d("zz", "onBindViewHolder: ");
                        fbNativeAd.j();
                    }

                }
                break;
            default:
                final TextItemHolder textHolder = (TextItemHolder) holder;
                // The row text is the entry's menu string; the cast assumes a RequestConfigApp, as
                // in getItemViewType.
                textHolder.titleView.setText(((RequestConfigApp) items.get(position)).getSolicitudmenu());

                // The title click picks its path from advar, read with "" as the default. "" opens
                // the page at once, "0" shows a StartApp interstitial first, "1" tries AdMob and
                // then Facebook, and any other value starts nothing.
                textHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is re-read from items at click time. If items was changed by
                        // removeItem after this bind, position may now name a different entry.
                        clickedUrl = String.valueOf(((RequestConfigApp) items.get(position)).getSolicitudweburl());

                        if (clickCount % 1 == 0) {
                            // Incremented before any ad work starts; the counter is shared with
                            // the container listener and with every other row.
                            clickCount = clickCount + 1;
                            if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("")) {
                                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context
                                // that may not be an Activity. The page activity gets the URL
                                // under "urlofweb" and the row text under "title".
                                Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intg.putExtra("urlofweb", clickedUrl);
                                intg.putExtra("title", textHolder.titleView.getText().toString());
                                context.startActivity(intg);
                            } else if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("0")) {
                                // A new StartAppAd is made for each click. The page opens both
                                // when the ad is hidden and when it could not be shown, so the
                                // user reaches the page either way.
                                StartAppAd startAppAd = new StartAppAd(context);
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                        intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intg.putExtra("urlofweb", clickedUrl);
                                        // The title is read from the holder when the ad closes,
                                        // and by then the holder may have been rebound to another
                                        // row.
                                        intg.putExtra("title", textHolder.titleView.getText().toString());
                                        context.startActivity(intg);
                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {
                                        Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                        intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intg.putExtra("urlofweb", clickedUrl);
                                        intg.putExtra("title", textHolder.titleView.getText().toString());
                                        context.startActivity(intg);
                                    }

                                    @Override
                                    public void adClicked(Ad ad) {

                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {

                                    }
                                });
                            } else if (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("1")) {
                                // The dialog uses the title view's context rather than the adapter
                                // context. It cannot be cancelled, so only the listener callbacks
                                // below dismiss it.
                                progressDialog = new ProgressDialog(textHolder.titleView.getContext());
                                progressDialog.setMessage("Loading...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                // The shared interstitial is loaded and then given a new listener.
                                // That listener replaces any set by an earlier click, so the
                                // results of one load reach the most recent click's callbacks.
                                adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a());

                                adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // The page opens only after the interstitial closes.
                                        Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                        intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intg.putExtra("urlofweb", clickedUrl);
                                        intg.putExtra("title", textHolder.titleView.getText().toString());
                                        context.startActivity(intg);
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        // The dialog is dismissed as soon as the ad has loaded;
                                        // opening the page is left to onAdClosed.
                                        adMobInterstitial.b();
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);

                                        // When AdMob fails, the title path falls back to a
                                        // Facebook interstitial whose unit id comes from
                                        // preferences; a null id skips straight to opening the
                                        // page.
                                        final String adsSaajhaSharten = SaajhaShartenPrefs.getSaajhaShartenString(context, "SaajhaSharten_FBADSINTERSTITIAL1", "");
                                        if (adsSaajhaSharten != null) {
                                            // A new Facebook interstitial replaces the field each
                                            // time. Its listener dismisses the dialog and opens
                                            // the page both on error and on dismissal.
                                            facebookInterstitial = new com.facebook.ads.InterstitialAd(context,
                                                    adsSaajhaSharten);
                                            facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {

                                                @Override
                                                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                                    // The null check reads the field, which a later
                                                    // failing click may have replaced. On error the
                                                    // dialog is closed and the page opens without an ad.
                                                    if (facebookInterstitial != null) {
                                                        facebookInterstitial.b();
                                                    }
                                                    progressDialog.dismiss();
                                                    Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                                    intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intg.putExtra("urlofweb", clickedUrl);
                                                    intg.putExtra("title", textHolder.titleView.getText().toString());
                                                    context.startActivity(intg);
                                                }

                                                @Override
                                                public void onAdLoaded(com.facebook.ads.Ad ad) {
                                                    // Interstitial ad is loaded and ready to be displayed
                                                    facebookInterstitial.d();
                                                }

                                                @Override
                                                public void onAdClicked(com.facebook.ads.Ad ad) {
                                                }

                                                @Override
                                                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                                                }

                                                @Override
                                                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                                                    // The dialog stays up while the Facebook ad loads
                                                    // and is removed once the ad appears.
                                                    progressDialog.dismiss();
                                                }

                                                @Override
                                                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                                    if (facebookInterstitial != null) {
                                                        facebookInterstitial.b();
                                                    }
                                                    Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                                    intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intg.putExtra("urlofweb", clickedUrl);
                                                    intg.putExtra("title", textHolder.titleView.getText().toString());
                                                    context.startActivity(intg);
                                                }
                                            });
                                            facebookInterstitial.a();

                                        } else {
                                            // With no Facebook unit id, the dialog is closed and
                                            // the page opens straight away.
                                            progressDialog.dismiss();
                                            Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                            intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intg.putExtra("urlofweb", clickedUrl);
                                            intg.putExtra("title", textHolder.titleView.getText().toString());
                                            context.startActivity(intg);
                                        }
                                    }
                                });
                            }
                        } else {
                            clickCount = clickCount + 1;
                            Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                            intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intg.putExtra("urlofweb", clickedUrl);
                            intg.putExtra("title", textHolder.titleView.getText().toString());
                            context.startActivity(intg);
                        }
                    }
                });

                // The row container gets its own listener with the same clickedUrl and clickCount
                // handling as the title, but a different advar dispatch. "0" shows StartApp, "1"
                // tries AdMob with StartApp as the fallback, and other non-empty values open the
                // page at once. An empty or missing advar fails the outer test, so a container
                // click then starts nothing.
                textHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same read of items by the bound position as in the title listener.
                        clickedUrl = String.valueOf(((RequestConfigApp) items.get(position)).getSolicitudweburl());

                        if (clickCount % 1 == 0) {
                            clickCount = clickCount + 1;
                            if (!AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "").equals("")) {
                                switch (AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.getString("advar", "")) {
                                    case "0":
                                        // Same StartApp flow as the title path: the page opens
                                        // whether the ad is hidden or fails to show.
                                        StartAppAd startAppAd = new StartAppAd(context);
                                        startAppAd.showAd(new AdDisplayListener() {
                                            @Override
                                            public void adHidden(Ad ad) {
                                                Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                                intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intg.putExtra("urlofweb", clickedUrl);
                                                intg.putExtra("title", textHolder.titleView.getText().toString());
                                                context.startActivity(intg);
                                            }

                                            @Override
                                            public void adNotDisplayed(Ad ad) {
                                                Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                                intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intg.putExtra("urlofweb", clickedUrl);
                                                intg.putExtra("title", textHolder.titleView.getText().toString());
                                                context.startActivity(intg);
                                            }

                                            @Override
                                            public void adClicked(Ad ad) {

                                            }

                                            @Override
                                            public void adDisplayed(Ad ad) {

                                            }
                                        });

                                        break;
                                    case "1":
                                        // The dialog and the shared AdMob interstitial are handled
                                        // as in the title path, and this click's listener replaces
                                        // any earlier one.
                                        progressDialog = new ProgressDialog(textHolder.titleView.getContext());
                                        progressDialog.setMessage("Loading...");
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a());

                                        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                                intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intg.putExtra("urlofweb", clickedUrl);
                                                intg.putExtra("title", textHolder.titleView.getText().toString());
                                                context.startActivity(intg);
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                adMobInterstitial.b();
                                                progressDialog.dismiss();
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int loadAdError) {
                                                super.onAdFailedToLoad(loadAdError);

                                                // Here an AdMob failure falls back to a StartApp
                                                // interstitial instead of Facebook, and the dialog
                                                // is dismissed once that ad is displayed.
                                                StartAppAd startAppAd = new StartAppAd(context);
                                                startAppAd.showAd(new AdDisplayListener() {
                                                    @Override
                                                    public void adHidden(Ad ad) {
                                                        Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                                        intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intg.putExtra("urlofweb", clickedUrl);
                                                        intg.putExtra("title", textHolder.titleView.getText().toString());
                                                        context.startActivity(intg);
                                                    }

                                                    @Override
                                                    public void adDisplayed(Ad ad) {
                                                        progressDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void adNotDisplayed(Ad ad) {
                                                        Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                                        intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intg.putExtra("urlofweb", clickedUrl);
                                                        intg.putExtra("title", textHolder.titleView.getText().toString());
                                                        context.startActivity(intg);
                                                    }

                                                    @Override
                                                    public void adClicked(Ad ad) {

                                                    }
                                                });
                                            }
                                        });


                                        break;
                                    default:
                                        // Any non-empty advar other than "0" and "1" opens the
                                        // page with no interstitial.
                                        Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                                        intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intg.putExtra("urlofweb", clickedUrl);
                                        intg.putExtra("title", textHolder.titleView.getText().toString());
                                        context.startActivity(intg);
                                        break;

                                }

                            }
                        } else {
                            clickCount = clickCount + 1;
                            Intent intg = new Intent(context, AppCompatActivityFormMeThikseDataDaliye.class);
                            intg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intg.putExtra("urlofweb", clickedUrl);
                            intg.putExtra("title", textHolder.titleView.getText().toString());
                            context.startActivity(intg);
                        }
                    }
                });


                break;

        }
    }

}
