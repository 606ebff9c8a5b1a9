/*
 * Shows a homepage banner either as a full-screen slider or as a horizontal list, chosen once by
 * the isFullScreen flag given to the constructor. In slider mode, bind reaches the slider
 * library's private adapter and slide list by reflection: it rebuilds the slides when their count
 * differs from the element count and otherwise points the existing slides at the new images and
 * click targets. A single element turns off paging effects, the indicator and auto-cycling. In
 * list mode the adapter reads the current banner through a provider callback, so bind only stores
 * the banner and notifies. Both modes send clicks to goToMore; unbind stops cycling and drops the
 * slider.
 */
package com.zenvalix.new_design.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvalix.R;
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder;
import com.zenvalix.manager.analytics.SunriseManager;
import com.zenvalix.model.azaApi.homepage.Banner;
import com.zenvalix.model.azaApi.homepage.BannerElement;
import com.zenvalix.model.azaApi.homepage.LinkHrefMobile;
import com.zenvalix.navigation.NavHelper;
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints;
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri;
import com.zenvalix.navigation.deeplink.uri.ProductViewUri;
import com.glide.slider.library.SliderAdapter;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.indicators.PagerIndicator;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.DefaultSliderView;
import com.glide.slider.library.transformers.BaseTransformer;
import com.glide.slider.library.transformers.DefaultTransformer;

import java.lang.reflect.Field;
import java.util.List;

public class SlidingBannerSectionViewHolder extends AzaBaseViewHolder<Banner> {
    /**
     * Private field names looked up by reflection; they must match the field names inside the
     * slider library.
     */
    public final static String M_SLIDER_ADAPTER = "mSliderAdapter";
    public final static String M_IMAGE_CONTENTS_FIELD = "mImageContents";
    public RecyclerView rvBanner;

    /**
     * Chosen in the constructor, it decides which of the two views is configured and which branch
     * bind takes.
     */
    private boolean isFullScreen;
    /**
     * Only when this is true can a banner whose name contains "live" open the live endpoint.
     */
    private boolean isActiveLive;
    /**
     * The banner bound last; the list adapter's provider reads it each time it needs elements.
     */
    private Banner banner;
    private SliderLayout slBanner;

    public SlidingBannerSectionViewHolder(Context context, ViewGroup parent, boolean isFullScreen, boolean isActiveLive) {
        super(LayoutInflater.from(context).inflate(R.layout.homepage_section_sliding_banner, parent, false));
        this.isFullScreen = isFullScreen;
        this.isActiveLive = isActiveLive;
        slBanner = itemView.findViewById(R.id.sl_banner_elements);
        rvBanner = itemView.findViewById(R.id.rv_banner_elements);
        // A full-screen item is made square from the parent's width, so a parent 1080 px wide
        // gives a 1080x1080 banner.
        if (isFullScreen) {
            int colorWhite = ContextCompat.getColor(getContext(), R.color.white);
            RecyclerView.LayoutParams viewHolderLayoutParams = ((RecyclerView.LayoutParams) itemView.getLayoutParams());
            viewHolderLayoutParams.height = parent.getMeasuredWidth();
            itemView.setLayoutParams(viewHolderLayoutParams);
            slBanner.setPresetTransformer(SliderLayout.Transformer.Default);
            slBanner.getPagerIndicator().setDefaultIndicatorColor(colorWhite, colorWhite);
            slBanner.getPagerIndicator().setDefaultUnselectedIndicatorSize(6, 6, PagerIndicator.Unit.DP);
            slBanner.getPagerIndicator().setDefaultSelectedIndicatorSize(9, 9, PagerIndicator.Unit.DP);
            slBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slBanner.setDuration(7000);
            // Cycling stays off until bind knows the element count and starts it only for more
            // than one element.
            slBanner.stopAutoCycle();
        } else {
            rvBanner.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvBanner.getLayoutManager().setItemPrefetchEnabled(false);
            rvBanner.getLayoutManager().setMeasurementCacheEnabled(true);
            rvBanner.setFocusable(false);
            rvBanner.setNestedScrollingEnabled(false);
            // The provider gives the adapter the holder's current banner on each request instead
            // of a copy, so getCollection must not be called before a banner is bound.
            SlidingBannerAdapter slidingBannerAdapter = new SlidingBannerAdapter(new SlidingBannerAdapterProvider() {
                @Override
                public void showMore(BannerElement bannerElement) {
                    goToMore(bannerElement, SlidingBannerSectionViewHolder.this.isActiveLive);
                }

                @Override
                public Context getContext() {
                    return SlidingBannerSectionViewHolder.this.getContext();
                }

                @Override
                public List<BannerElement> getCollection() {
                    return banner.getElementsList();
                }

                @Override
                public Banner getParentBanner() {
                    return banner;
                }
            });
            // RecyclerView refuses a change to stable ids once the adapter has observers, so this
            // must come before setAdapter.
            slidingBannerAdapter.setHasStableIds(true);
            rvBanner.setAdapter(slidingBannerAdapter);
        }
    }

    @Override
    public void bind(Banner data) {
        // The check is by reference: rebinding the same Banner instance does nothing, even if its
        // contents changed.
        if (this.banner != data) {
            this.banner = data;
            setUpHomePageSectionBanners();
        }
    }

    private void setUpHomePageSectionBanners() {
        // A null banner hides both views and skips all slider work.
        if (banner == null) {
            slBanner.setVisibility(View.GONE);
            rvBanner.setVisibility(View.GONE);
            return;
        }
        if (isFullScreen) {
            if (slBanner != null) {
                slBanner.setVisibility(View.VISIBLE);
                if (rvBanner != null) {
                    rvBanner.setVisibility(View.GONE);
                    if (banner != null) {
                        try {
                            // The slider library keeps its adapter and slides private, so they are reached by reflection
                            Field mSliderAdapterField = slBanner.getClass().getDeclaredField(M_SLIDER_ADAPTER);
                            mSliderAdapterField.setAccessible(true);
                            SliderAdapter mSliderAdapter = (SliderAdapter) mSliderAdapterField.get(slBanner);

                            // The slides are rebuilt only when the counts differ: 3 elements over
                            // 3 slides reuses them, 4 over 3 rebuilds all.
                            if (banner.getElementsList().size() != mSliderAdapter.getCount()) {
                                slBanner.removeAllSliders();

                                for (final BannerElement bannerElement : banner.getElementsList()) {
                                    DefaultSliderView sliderView = new DefaultSliderView(getContext());
                                    sliderView.image(bannerElement.getImg_src_mobile()).setOnSliderClickListener(slider -> goToMore(bannerElement, isActiveLive));

                                    slBanner.addSlider(sliderView);
                                }
                            } else {
                                Field mImageContentsField = mSliderAdapter.getClass().getDeclaredField(M_IMAGE_CONTENTS_FIELD);
                                mImageContentsField.setAccessible(true);
                                List<BaseSliderView> mImageContents = ((List<BaseSliderView>) mImageContentsField.get(mSliderAdapter));

                                // The slide count equals the element count in this branch, so
                                // index i is valid in both lists.
                                for (int i = 0; i < mImageContents.size(); i++) {
                                    BannerElement bannerElement = banner.getElementsList().get(i);
                                    mImageContents.get(i).image(bannerElement.getImg_src_mobile());
                                    // bannerElement is a new local in each pass, so each slide's
                                    // listener captures its own element.
                                    mImageContents.get(i).setOnSliderClickListener(slider -> goToMore(bannerElement, isActiveLive));
                                }

                                mSliderAdapter.notifyDataSetChanged();
                            }

                            // One element gets a transformer that does nothing, a hidden indicator
                            // and no cycling; two or more get the default transformer, a visible
                            // indicator and auto-cycling.
                            if (banner.getElementsList().size() == 1) {
                                slBanner.setPagerTransformer(false, new BaseTransformer() {
                                    @Override
                                    protected void onTransform(View view, float position) {

                                    }
                                });
                                slBanner.stopAutoCycle();
                                slBanner.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                            } else {
                                slBanner.setPagerTransformer(false, new DefaultTransformer());
                                slBanner.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
                                slBanner.startAutoCycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", String.valueOf(e.getLocalizedMessage()), e);
                        }
                    }
                }
            }
        } else {
            slBanner.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
            // The adapter was given the banner through the provider, so a refresh is all list mode
            // needs.
            rvBanner.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Reports a promotion click for every banner with a mobile link object, then routes in this
     * order: product id, category id, non-empty deeplink, then a name containing "live" while a
     * live event is active; ids above -1 count as present.
     */
    private void goToMore(BannerElement bannerElement, boolean isActiveLive) {
        if (bannerElement.getLink_href_mobile() != null) {
            LinkHrefMobile linkHrefMobile = bannerElement.getLink_href_mobile();
            long productId = bannerElement.getProduct_id();
            int categoryId = linkHrefMobile.getCategoryId();
            String deeplink = bannerElement.getDeeplink();
            String imgName = bannerElement.getName();
            List<String> params = linkHrefMobile.getParams();

            SunriseManager.promotionClick(bannerElement);
            if (productId > -1) {
                SunriseManager.homePageBannerClicked(bannerElement);
                NavHelper.INSTANCE.deeplinkUri(new ProductViewUri(productId, "", false)).sendEvent();
            } else if (categoryId > -1) {
                SunriseManager.homePageBannerClicked(bannerElement);
                // The list screen title comes from the banner's titles, or is empty when they are
                // missing.
                NavHelper.INSTANCE.deeplinkUri(new ProductListViewUri(categoryId, bannerElement.getTitles() != null ? bannerElement.getTitles().getTitle() : "", params,
                        bannerElement.getLink_href(), null)).sendEvent();
            } else if (deeplink != null && !deeplink.equals("")) {
                NavHelper.INSTANCE.uri(Uri.parse(deeplink)).sendEvent();
            } else if (imgName != null && imgName.contains("live") && isActiveLive) {
                NavHelper.INSTANCE.endpoint(DeeplinkEndpoints.LIVE).sendEvent();
            }
        }
    }

    @Override
    public void unbind() {
        // Stops auto-cycling so a recycled holder does not keep advancing slides, then releases
        // the slider.
        if (slBanner != null) {
            slBanner.stopAutoCycle();
        }
        slBanner = null;
    }

    /**
     * Sets the item height from outside, replacing the square height the constructor gives
     * full-screen banners.
     */
    public void bindSize(int height) {
        RecyclerView.LayoutParams viewHolderLayoutParams = ((RecyclerView.LayoutParams) itemView.getLayoutParams());
        viewHolderLayoutParams.height = height;
        itemView.setLayoutParams(viewHolderLayoutParams);
    }
}
