/*
 * Binds each RequestConfigApp in the list to a row that shows the entry's menu text; a tap starts
 * AppCompatActivityDataWaliFileKholiye with the entry's web address and title as extras. Rows
 * whose position is in the shared ThikseDataints collection also get a desheeshurookshudha view,
 * added to the row's container and filled by a StartApp native ad request. Holders are recycled,
 * so every bind adds, keeps or removes that view to match the new position.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestConfigApp;

/**
 * Rows of the sub-list, one per RequestConfigApp. A tap opens the entry's page. The rows at the
 * positions in AppCompatActivityFormMeThikseDataDaliye.ThikseDataints also carry a StartApp
 * native ad.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate the ad view, to create the StartApp request and to start the detail screen.
     */
    private final Context context;
    /**
     * Kept as given, not copied. Every element must be a RequestConfigApp, because
     * onBindViewHolder casts without a check.
     */
    private final List<Object> items;

    ItemAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout containerLayout;
        /**
         * Null until the holder is first bound at an ad position. After that it marks that the
         * container already holds the ad view, so a rebind does not add a second one.
         */
        View adView;

        ItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.edaaptardekhenmenunm);
            containerLayout = itemView.findViewById(R.id.edaaptardekhendatamain);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so every row starts from the same layout whether or not it will
        // carry an ad.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.soocheeaaitamdijain, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ItemHolder holder = (ItemHolder) viewHolder;
        // An element of any other type throws ClassCastException here.
        final RequestConfigApp entry = (RequestConfigApp) items.get(position);
        holder.titleView.setText(entry.getSolicitudmenu());
        // The listener captures this bind's entry and replaces the recycled holder's old one, so a
        // tap always opens the row now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppCompatActivityDataWaliFileKholiye.class);
                intent.putExtra("urlofweb", entry.getSolicitudweburl());
                intent.putExtra("title", entry.getSolicitudmenu());
                context.startActivity(intent);
            }
        });
        // Checked on every bind because holders are recycled. A holder inflated for position 5 may
        // be reused for position 6.
        boolean adRow = AppCompatActivityFormMeThikseDataDaliye.ThikseDataints.contains(position);
        // The view is added and a request started only when the holder has none. A recycled holder
        // that already has one keeps its earlier ad and makes no new request.
        if (adRow && holder.adView == null) {
            holder.adView = LayoutInflater.from(context).inflate(R.layout.desheeshurookshudha, holder.containerLayout, false);
            holder.containerLayout.addView(holder.adView);
            loadStartAppAd(holder.adView);
        } else if (!adRow && holder.adView != null) {
            holder.containerLayout.removeView(holder.adView);
            holder.adView = null;
        }
    }

    /**
     * Loads one StartApp native ad into the views of the desheeshurookshudha layout, as
     * AdListAdapter's StartApp slot does; a failed load hides them.
     */
    private void loadStartAppAd(final View adView) {
        // A new native ad object is made for each request, and the listener reads its ads back
        // from this same object.
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2)
                .setSecondaryImageSize(3), new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The view is made visible before the emptiness check, so an empty ad list leaves
                // the unfilled layout showing.
                adView.setVisibility(View.VISIBLE);
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                if (ads.size() == 0) {
                    return;
                }
                // Only the first returned ad is used. Its impression is reported on receipt,
                // before the icon image has loaded.
                final NativeAdDetails details = ads.get(0);
                details.sendImpression(context);
                ImageView iconView = adView.findViewById(R.id.edaaptardekhenstartapp_native_ad_icon);
                ImageView mediaView = adView.findViewById(R.id.edaaptardekhenstartapp_ad_media);
                TextView titleView = adView.findViewById(R.id.edaaptardekhenstartapp_native_ad_title);
                TextView bodyView = adView.findViewById(R.id.edaaptardekhenstartapp_native_ad_body);
                Button ctaButton = adView.findViewById(R.id.edaaptardekhenstartapp_native_ad_call_to_action);
                // The icon is fetched by URL through Picasso, while the media view takes the
                // bitmap already held by the ad details.
                Picasso.get().load(details.getImageUrl()).into(iconView);
                mediaView.setImageBitmap(details.getSecondaryImageBitmap());
                titleView.setText(details.getTitle());
                bodyView.setText(details.getDescription());
                ctaButton.setText(details.isApp() ? "Install" : "Go");
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        details.sendClick(v.getContext());
                    }
                };
                // All five parts share one listener, so a tap on any of them reports the ad click
                // once through sendClick.
                for (View view : new View[] {iconView, mediaView, titleView, bodyView, ctaButton}) {
                    view.setOnClickListener(click);
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failed load collapses the view, so it takes no space in the row.
                adView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
