/*
 * Shows one homepage banner image that takes the parent's width and, when the banner carries image
 * dimensions, a height that keeps the image's aspect ratio. Each bind stores the banner on the
 * image view as a tag, and the one click listener set in the constructor reads it back, so
 * recycled holders open the banner bound last. A click routes in priority order: a product id
 * opens the product, else a category id opens the product list, else a non-empty deeplink is
 * opened as a URI; only the first two report analytics events.
 */
package com.zenvalix.new_design.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvalix.R;
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder;
import com.zenvalix.manager.analytics.SunriseManager;
import com.zenvalix.model.azaApi.homepage.BannerElement;
import com.zenvalix.model.azaApi.homepage.LinkHrefMobile;
import com.zenvalix.navigation.NavHelper;
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri;
import com.zenvalix.navigation.deeplink.uri.ProductViewUri;
import com.zenvalix.util.ImageLoader;

import java.util.List;

/**
 * Homepage In Screen Banner Element
 */
public class ImageViewHolder extends AzaBaseViewHolder<BannerElement> {
    private final ImageView imgBannerElement;
    /**
     * Height from the inflated layout, restored for banners without image info so a recycled
     * holder does not keep the previous banner's computed height.
     */
    private final int defaultImageHeight;

    public ImageViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.homepage_section_image_view, parent, false));
        imgBannerElement = itemView.findViewById(R.id.img_banner_element);
        imgBannerElement.setOnClickListener(v -> {
            // The tag is empty until the first bind, so an early click does nothing.
            BannerElement bannerElement = (BannerElement) v.getTag(R.id.TAG_BANNER_ELEMENT);
            if (bannerElement == null) {
                return;
            }
            goToMore(bannerElement);
        });

        ViewGroup.LayoutParams layoutParams = imgBannerElement.getLayoutParams();
        // The width is fixed once from the parent's measured width at creation; every ratio height
        // in setupData is derived from this stored width.
        layoutParams.width = parent.getMeasuredWidth();
        defaultImageHeight = layoutParams.height;
        imgBannerElement.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(BannerElement data) {
        setupData(data);
    }

    private void setupData(BannerElement banner) {
        if (banner.getImageInfo() != null) {
            ViewGroup.LayoutParams imageLP = imgBannerElement.getLayoutParams();
            // Float division keeps the ratio: a 1200x600 image at width 1080 gives 1080 * 0.5 =
            // 540, where integer division 600 / 1200 would give 0.
            imageLP.height = (int) (imageLP.width * (1f * banner.getImageInfo().height / (1f * banner.getImageInfo().width)));
            imgBannerElement.setLayoutParams(imageLP);
        } else {
            ViewGroup.LayoutParams imageLP = imgBannerElement.getLayoutParams();
            imageLP.height = defaultImageHeight;
            imgBannerElement.setLayoutParams(imageLP);
        }
        ImageLoader.loadImage(banner.getImg_src_mobile(), imgBannerElement);
        // The tag is what the constructor's click listener reads, so it must be updated on every
        // bind.
        imgBannerElement.setTag(R.id.TAG_BANNER_ELEMENT, banner);
        imgBannerElement.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private void goToMore(BannerElement bannerElement) {
        // Only banners with a mobile link object are routed; without one even a set deeplink is
        // ignored.
        if (bannerElement.getLink_href_mobile() != null) {
            LinkHrefMobile linkHrefMobile = bannerElement.getLink_href_mobile();
            long productId = bannerElement.getProduct_id();
            int categoryId = linkHrefMobile.getCategoryId();
            String deeplink = bannerElement.getDeeplink();
            List<String> params = linkHrefMobile.getParams();

            // Any id above -1 counts as present, so 0 is a valid product id, and a product id wins
            // over a category id.
            if (productId > -1) {
                SunriseManager.promotionClick(bannerElement);
                SunriseManager.homePageBannerClicked(bannerElement);
                NavHelper.INSTANCE.deeplinkUri(new ProductViewUri(productId, "", false)).sendEvent();
            } else if (categoryId > -1) {
                SunriseManager.promotionClick(bannerElement);
                SunriseManager.homePageBannerClicked(bannerElement);
                String screenTitle = bannerElement.getLink_title();
                NavHelper.INSTANCE.deeplinkUri(new ProductListViewUri(categoryId, screenTitle, params,
                        bannerElement.getLink_href(), null)).sendEvent();
            } else if (deeplink != null && !deeplink.equals("")) {
                NavHelper.INSTANCE.uri(Uri.parse(deeplink)).sendEvent();
            }
        }
    }
}
