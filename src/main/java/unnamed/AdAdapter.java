package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;

import java.util.ArrayList;
import java.util.List;

/**
 * AdAdapter wraps an existing adapter and inserts a {@link NativeAd} after every
 * {@code adItemInterval} content items. Adapter positions are translated back to
 * content positions before they are handed to the wrapped adapter.
 */
public class AdAdapter extends AdapterWrapper {
    /**
     * View type for ad rows. It must differ from every view type of the wrapped adapter, since
     * creating and binding route rows on this value.
     */
    public static final int VyooEdoptarTYPE_FB_NATIVE_ADS = 900;

    private final AdConfig config;


    /**
     * Builds an {@link AdAdapter} around an existing {@link RecyclerView.Adapter}.
     */
    public static class Builder {

        private final AdConfig config;

        private Builder(AdConfig config){
            this.config = config;
        }

        /**
         * Defaults: an ad after every 5 content items, the bundled ad layout and container ID, and
         * force reload on.
         */
        public static Builder with(String placementId, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            AdConfig config = new AdConfig();
            config.placementId = placementId;
            config.adapter = adapter;
            config.adItemInterval = 5;
            config.adLayoutId = R.layout.moolnivaaseeephabee;
            config.adContainerId = R.id.ad_container;
            config.forceReload = true;
            return new Builder(config);
        }

        /**
         * Specify how frequently ads should appear within your adapter in terms of number of
         * content items per ad. An interval of n will result in an ad appearing every n + 1 items.
         * If an interval is not specified, a default interval of 5 will be used.
         *
         * @param interval The number of items between each ad.
         * @return The Builder instance.
         */
        public Builder adItemIterval(int interval) {
            config.adItemInterval = interval;
            return this;
        }

        /**
         * If specified, the span size lookup of the given GridLayoutManager is replaced when the
         * adapter is built. {@link #build()} throws an {@link IllegalArgumentException} if the ad
         * item interval is not divisible by the number of span columns.
         *
         * @param gridLayoutManager The recycler view manager that manages this adapter.
         * @return The Builder instance.
         */
        public Builder enableSpanRow(GridLayoutManager gridLayoutManager) {
            config.gridLayoutManager = gridLayoutManager;
            return this;
        }

        /**
         * Specify a custom layout and corresponding ad container ID. When ads are created, the
         * layout `adLayoutId` is inflated and the native ad view is added to its child view with
         * ID `adContainerId`.
         *
         * @param adLayoutId Integer resource ID of the layout for this ad view.
         * @param adContainerId Integer ID of the view in which the ad will be inflated.
         * @return The Builder instance.
         */
        public Builder adLayout(int adLayoutId, int adContainerId) {
            config.adLayoutId = adLayoutId;
            config.adContainerId = adContainerId;
            return this;
        }

        /**
         * Building validates the interval and, when a grid manager was given, replaces its span
         * size lookup. See the constructor.
         */
        public AdAdapter build() {
            return new AdAdapter(config);
        }

        /**
         * Sets whether the ad should be force reloaded when binding the view to the holder.
         * Defaults to true if not set.
         *
         * @param force The force reload flag.
         * @return The Builder instance.
         */
        public Builder forceReloadAdOnBind(boolean force) {
            this.config.forceReload = force;
            return this;
        }
    }

    /**
     * A holder requests an ad on every bind while force reload is on, and otherwise only while
     * adLoaded is false. An error leaves it false, so the next bind of that holder requests again.
     */
    public void onBindAdViewHolder(RecyclerView.ViewHolder viewHolder) {
        final AdViewHolder holder = (AdViewHolder) viewHolder;
        if (config.forceReload || !holder.adLoaded) {
            final NativeAd nativeAd = new NativeAd(holder.getContext(), config.placementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // The listener belongs to this one request, so callbacks for any other ad
                    // object are ignored.
                    if (ad != nativeAd) {
                        return;
                    }
                    // Set the Text.
                    holder.adContainer.setVisibility(View.VISIBLE);
                    holder.adTitle.setText(nativeAd.o());
                    holder.socialContext.setText(nativeAd.r());
                    holder.adBody.setText(nativeAd.p());
                    holder.callToAction.setText(nativeAd.q());
                    // Create the AdChoicesView
                    AdChoicesView adChoicesView = new AdChoicesView(holder.getContext(), nativeAd, true);
                    // Cleared first so that reloading into a reused holder does not stack a second
                    // choices view.
                    holder.choicesContainer.removeAllViews();
                    holder.choicesContainer.addView(adChoicesView);
                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(holder.adTitle);
                    clickableViews.add(holder.callToAction);
                    nativeAd.registerViewForInteraction(holder.adContainer, holder.adMedia, holder.adIcon, clickableViews);
                    // Mark ad as loaded, so its not reloaded when re binding without force reload
                    // see onBindAdViewHolder
                    holder.adLoaded = true;
                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onMediaDownloaded(Ad ad) {

                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Hides the row. adLoaded stays false, so the holder retries on its next bind.
                    holder.adContainer.setVisibility(View.GONE);
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            nativeAd.j();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Ad rows take the ad binder. Every other row is bound by the wrapped adapter at its
        // content position, not the adapter position.
        final int viewType = getItemViewType(position);
        if (viewType ==  VyooEdoptarTYPE_FB_NATIVE_ADS) {
            onBindAdViewHolder(viewHolder);
        } else {
            super.onBindViewHolder(viewHolder, toContentPosition(position));
        }
    }

    /**
     * Nests the native ad layout inside the view with adContainerId. If the configured layout has
     * no such view, addView is called on null and throws.
     */
    private RecyclerView.ViewHolder createAdViewHolder(ViewGroup container) {
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        final View adContainer = inflater.inflate(this.config.adLayoutId, container, false);
        final View fbNativeAdContainer = inflater.inflate(R.layout.ladahuaphesabukdeshee, container, false);
        final ViewGroup customAd = adContainer.findViewById(this.config.adContainerId);
        customAd.addView(fbNativeAdContainer);
        return new AdViewHolder(adContainer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder result;
        if (viewType == VyooEdoptarTYPE_FB_NATIVE_ADS) {
            result = createAdViewHolder(parent);
        } else {
            result = super.onCreateViewHolder(parent, viewType);
        }
        return result;
    }


    /**
     * This will override any {@link GridLayoutManager.SpanSizeLookup} on the {@link
     * GridLayoutManager} given to this adapter.
     */
    private void setupSpanSizeLookup() {
        // Does nothing without a grid manager.
        if (this.config.gridLayoutManager != null) {
            final GridLayoutManager.SpanSizeLookup originalLookup = this.config.gridLayoutManager.getSpanSizeLookup();
            final int spanCount = this.config.gridLayoutManager.getSpanCount();
            this.config.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // An ad takes a whole row; content rows keep the original lookup.
                    if (isAdPosition(position)) {
                        return spanCount;
                    } else {
                        return originalLookup.getSpanSize(position);
                    }
                }
            });
        }
    }

    /**
     * Validation runs first, so an invalid interval throws before the layout manager's lookup is
     * replaced.
     */
    private AdAdapter(AdConfig config) {
        super(config.adapter);
        this.config = config;
        validateConfig();
        setupSpanSizeLookup();
    }

    private void validateConfig() {
        if (this.config.gridLayoutManager != null) {
            int spanCount = this.config.gridLayoutManager.getSpanCount();
            // Example: an interval of 6 with 3 columns passes, while an interval of 5 with 2
            // columns throws.
            if (this.config.adItemInterval % spanCount != 0) {
                throw new IllegalArgumentException(
                        String.format(
                                "The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)",
                                this.config.adItemInterval,
                                spanCount
                        )
                );
            }
        }
    }

    /**
     * Every (interval + 1)-th adapter position is an ad. With interval 5, ads are at positions 5,
     * 11, 17 and so on.
     */
    private boolean isAdPosition(int position) {
        return (position + 1) % (this.config.adItemInterval + 1) == 0;
    }

    /**
     * Subtracts the ads at or before the position. With interval 5, position 7 gives 7 - 8/6 = 6,
     * and position 4 gives 4.
     */
    private int toContentPosition(int adapterPosition) {
        return adapterPosition - (adapterPosition + 1)/(this.config.adItemInterval + 1);
    }

    @Override
    public int getItemCount() {
        int contentCount = super.getItemCount();
        // Adds one ad row per full interval of content. For 12 items with interval 5 that is 12 +
        // 2 = 14 rows. An interval of 0 throws ArithmeticException here.
        return contentCount + contentCount / this.config.adItemInterval;
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        final int result;
        if (isAdPosition(adapterPosition)) {
            result = VyooEdoptarTYPE_FB_NATIVE_ADS;
        } else {
            result = super.getItemViewType(toContentPosition(adapterPosition));
        }
        return result;
    }

    /**
     * Holder for ad rows. Its views are found by fixed IDs in the inflated ad layout.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        AdIconView adIcon;
        TextView adTitle;
        MediaView adMedia;
        TextView socialContext;
        TextView adBody;
        Button callToAction;
        LinearLayout choicesContainer;

        /**
         * Set only after a successful load, to keep rebinding without force reload from
         * requesting another ad.
         */
        boolean adLoaded = false;

        AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.kbcfb_native_ad_container);
            adIcon = itemView.findViewById(R.id.kbcnative_ad_icon);
            adTitle = itemView.findViewById(R.id.kbcnative_ad_title);
            adMedia = itemView.findViewById(R.id.kbcnative_ad_media);
            socialContext = itemView.findViewById(R.id.kbcnative_ad_social_context);
            adBody = itemView.findViewById(R.id.kbcnative_ad_body);
            callToAction = itemView.findViewById(R.id.kbcnative_ad_call_to_action);
            choicesContainer = itemView.findViewById(R.id.kbcad_choices_container);
        }

        /**
         * Depends on the ad container view existing in the layout.
         */
        public Context getContext() {
            return this.adContainer.getContext();
        }
    }

    /**
     * The Builder and the built adapter share this object. Builder calls made after build()
     * therefore still change that adapter.
     */
    private static class AdConfig {
        GridLayoutManager gridLayoutManager;

        String placementId;

        int adItemInterval;
        int adLayoutId;
        int adContainerId;

        boolean forceReload;

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    }


}
