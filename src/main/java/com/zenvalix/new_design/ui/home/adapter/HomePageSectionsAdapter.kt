/*
 * Drives the home screen's vertical list. Each setter stores one piece of loaded content, then
 * either rebinds that content's existing row or calls refreshSections. refreshSections rebuilds
 * the ordered list of view-type codes that getItemCount and getItemViewType read.
 * onCreateViewHolder maps each code to a holder, and onBindViewHolder binds by holder class from
 * the stored fields. Banner image rows are found through two offset fields and two element lists
 * that refreshSections fills in one pass, so those four must stay in step; greeting and carousel
 * rows also get partial payload rebinds.
 */
package com.zenvalix.new_design.ui.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zenvalix.R
import com.zenvalix.adapter.home.SegmentationSectionViewHolder
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.HotDeal
import com.zenvalix.model.azaApi.MyPointsData
import com.zenvalix.model.azaApi.homepage.BannerElement
import com.zenvalix.model.azaApi.homepage.GreetingData
import com.zenvalix.model.azaApi.homepage.HomePageData
import com.zenvalix.model.azaApi.homepage.PopularCategory
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.segmentation.MotivationDetails
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stream.model.BarBanner
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.utils.isNotEmptyOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

/**
 * Koin resolves the preference repository and app data collection lazily through inject, so they
 * are first read when rows are built or bound.
 */
class HomePageSectionsAdapter(
    private val context: Context,
) : RecyclerView.Adapter<ViewHolder>(), KoinComponent {

    /**
     * Shown in the greeting row; a null or empty name removes that row on the next refresh.
     */
    private var lastUserName: String? = null
    /**
     * Only its generalPoints value reaches the greeting row.
     */
    private var myPointsData: MyPointsData? = null
    private lateinit var recylerView: RecyclerView

    private val preferenceRepository: PreferenceRepository by inject()
    private var motivationDetails: MotivationDetails? = null
    private var hotDealData: HotDeal? = null
    /**
     * Read from preferences on every access, so once sign-up is stored the newsletter row is
     * dropped at the next refresh.
     */
    private val shouldShowNewsletter: Boolean
        get() = !preferenceRepository.isNewsletterSignedUp()
    val appDataCollection: AppDataCollection by inject()
    private var shouldShowRecomended: Boolean = false
    private var shouldShowPopularCategories = false
    private var popularCategoryList: List<PopularCategory>? = null
    private var recommendedProductList: List<Product>? = null
    private var bestsellerProductList: List<Product>? = null
    private var lowestPriceTooltipTmp: String? = null
    private var omnibusFlag: List<ProductLabel>? = null
    private var shouldShowBestseller: Boolean = false
    /**
     * Set by the host and invoked through the private forwarding method when a category tile is
     * tapped.
     */
    var onClickPopularCategory: ((PopularCategory) -> Unit)? = null
    /**
     * Receives wishlist taps from both product carousel rows.
     */
    var onClickWishList: ((Product) -> Unit)? = null
    private var shouldShowPromotionBar = false
    private var bannerLiveData: BarBanner? = null
    /**
     * Elements of the second banner group, each shown as its own image row; cleared and refilled
     * on each refresh.
     */
    private var singleBannerList: ArrayList<BannerElement>? = null
    /**
     * Elements of the third and later banner groups, shown as image rows after the recommended
     * row.
     */
    private var singleBannerList2: ArrayList<BannerElement>? = null


    private var homePageData: HomePageData? = null

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return sections[position]
    }

    /**
     * View-type codes must be distinct, because getItemViewType returns them and
     * onCreateViewHolder switches on them; row order comes from refreshSections, not from these
     * values.
     */
    private val POPULAR_CATEGORIES_SECTION = 6969
    private val GREATINGS_SECTION = 1
    private var INFO_BANNERS_SECTION = 0
    private val PROMOTION_BAR_SECTION = 3
    private val TYPE_BANNERS_1 = 4
    private val BESTSELLER_SECTION = 5
    private val TYPE_BANNERS_2 = 6
    private val NEWSLETTER_BAR = 666
    private val RECOMMENDED_SECTION = 777
    private val TYPE_IMAGE_VIEW = 888
    private val LOYAL_SECTION = 999
    private val HOTDEAL_SECTION = 555
    private val LIVE_SECTION = 444


    /**
     * Adapter position of the first image row backed by singleBannerList; recomputed on each
     * refresh.
     */
    private var counter = 5
    /**
     * Adapter position of the first image row backed by singleBannerList2.
     */
    private var counter2 = 7
    /**
     * One view-type code per row, in display order; replaced as a whole by refreshSections.
     */
    private var sections = ArrayList<Int>()
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recylerView = recyclerView
    }

    /**
     * Rebuilds the whole row list from the stored inputs, so each setter can call it after
     * changing one value.
     */
    fun refreshSections() {
        var tmpSections = ArrayList<Int>()
        singleBannerList = ArrayList()
        singleBannerList2 = ArrayList()
        if (lastUserName.isNotEmptyOrNull())
            tmpSections.add(GREATINGS_SECTION)
        if (shouldShowPopularCategories)
            tmpSections.add(POPULAR_CATEGORIES_SECTION)
        if (bannerLiveData?.bar != null)
            tmpSections.add(LIVE_SECTION)
        if (homePageData?.infoBanners?.isNotEmpty() == true)
            tmpSections.add(INFO_BANNERS_SECTION)
        if (shouldShowPromotionBar) tmpSections.add(PROMOTION_BAR_SECTION)

        // Numbers elements across all banner groups consecutively; with groups of 3 and 2
        // elements, the second group's elements get indexPosition 3 and 4.
        var index = 0
        homePageData?.bannerList?.forEach { banner ->
            banner.elementsList.forEach { element ->
                element.indexPosition = index
                index++
            }
        }
        if ((homePageData?.bannerList?.size ?: 0) > 0)
            tmpSections.add(TYPE_BANNERS_1)
        if (hotDealData != null)
            tmpSections.add(HOTDEAL_SECTION)
        if (shouldShowBestseller && preferenceRepository.isShouldUseIxleraRecommendation)
            tmpSections.add(BESTSELLER_SECTION)
        // Image rows of the second banner group start at this position. With greeting, popular
        // categories and carousel rows, counter is 3, so two elements occupy positions 3 and 4.
        counter = tmpSections.size
        // Each element gets one image row and, in the same order, one entry in singleBannerList;
        // getImageViewTypePosition relies on that one-to-one order.
        if ((this@HomePageSectionsAdapter.homePageData?.bannerList?.size ?: 0) > 1)
            this@HomePageSectionsAdapter.homePageData?.bannerList
                ?.get(1)?.elementsList?.forEach {
                tmpSections.add(TYPE_IMAGE_VIEW)
                singleBannerList!!.add(it)
            }
        if (shouldShowRecomended && preferenceRepository.isShouldUseIxleraRecommendation)
            tmpSections.add(RECOMMENDED_SECTION)
        // Continuing the example, a recommended row at position 5 makes counter2 6, so the third
        // group's first element sits at position 6.
        counter2 = tmpSections.size
        // Groups from index 2 onward all feed singleBannerList2, one row per element.
        if ((homePageData?.bannerList?.size ?: 0) > 2)
            (2 until ((homePageData?.bannerList?.size ?: 0))).forEach { index ->
                this@HomePageSectionsAdapter.homePageData?.bannerList
                    ?.get(index)?.elementsList?.forEach {
                    tmpSections.add(TYPE_IMAGE_VIEW)
                    singleBannerList2!!.add(it)
                }
            }
        // Requires the user not yet signed up, a button name in the home data and non-empty main
        // text in the app config.
        if (shouldShowNewsletter && homePageData?.newsletter?.buttonName != null && !(appDataCollection.getAppConfig()?.newslettersTabs?.mainText.isNullOrEmpty()))
            tmpSections.add(NEWSLETTER_BAR)
        sections = tmpSections
        // A full refresh is used because rows may be added, removed or reordered.
        notifyDataSetChanged()
    }

    fun setHomePageData(data: HomePageData?) {
        homePageData = data
        homePageData?.setupAnalytics()
        // The promotion row is shown exactly when the new data has a bar, which the bind step
        // relies on.
        shouldShowPromotionBar = data?.bar != null
        refreshSections()
    }


    fun setHotDealData(data: HotDeal?) {
        hotDealData = data
        refreshSections()
    }

    fun setBannerLiveData(data: BarBanner?) {
        bannerLiveData = data
        refreshSections()
    }

    fun setRecommended(
        shouldShow: Boolean,
        products: List<Product>?,
        lowestPriceTooltipTmp: String?,
        omnibusFlag: List<ProductLabel>?,
    ) {

        this.shouldShowRecomended = shouldShow
        this.lowestPriceTooltipTmp = lowestPriceTooltipTmp
        this.omnibusFlag = omnibusFlag
        // A null list is stored as empty, so the row's bind always receives a list.
        this.recommendedProductList = products ?: mutableListOf()
        // If the row already exists and stays shown, only it is rebound. Otherwise the sections are
        // rebuilt so the flag can add or remove it.
        if (sections.contains(RECOMMENDED_SECTION) && shouldShow)
            notifyItemChanged(sections.indexOf(RECOMMENDED_SECTION))
        else {
            refreshSections()
        }
    }

    fun setBestseller(
        shouldShow: Boolean,
        products: List<Product>?,
    ) {
        this.shouldShowBestseller = shouldShow
        this.bestsellerProductList = products ?: mutableListOf()
        // Same rule as setRecommended: an existing, still shown row is only rebound, otherwise the
        // list is rebuilt to add or drop it.
        if (sections.contains(BESTSELLER_SECTION) && shouldShow)
            notifyItemChanged(sections.indexOf(BESTSELLER_SECTION))
        else
            refreshSections()
    }

    fun setPopularCategories(shouldShow: Boolean, categories: List<PopularCategory>?) {
        this.shouldShowPopularCategories = shouldShow
        // Stored before notifying so the rebind reads the new categories.
        this.popularCategoryList = categories
        if (sections.contains(POPULAR_CATEGORIES_SECTION) && shouldShow)
            notifyItemChanged(sections.indexOf(POPULAR_CATEGORIES_SECTION))
        else {
            refreshSections()
        }
    }

    private fun onClickPopularCategory(category: PopularCategory) {
        onClickPopularCategory?.invoke(category)
    }

    fun setUserName(name: String?) {
        lastUserName = name

        // The name goes as a payload, so the greeting row takes the payload bind; an empty name
        // rebuilds the list instead, which drops the row.
        if (sections.contains(GREATINGS_SECTION) && name.isNotEmptyOrNull())
            notifyItemChanged(sections.indexOf(GREATINGS_SECTION), name)
        else
            refreshSections()
    }

    fun setLoyalData(motivationDetails: MotivationDetails?) {
        this.motivationDetails = motivationDetails
        // Greeting data carries these details, so the greeting row is fully rebound; without that
        // row, or with null details, the list is rebuilt.
        if (sections.contains(GREATINGS_SECTION) && motivationDetails != null)
            notifyItemChanged(sections.indexOf(GREATINGS_SECTION))
        else
            refreshSections()
    }

    /**
     * Values passed to a holder here (titles, tooltip text, omnibus labels, campaign id) stay as
     * they were at creation; later bind calls pass only the product list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            POPULAR_CATEGORIES_SECTION -> PopularCategoriesViewHolder(
                context,
                parent
            ).apply {
                onClickCategories = { onClickPopularCategory(it) }
            }
            GREATINGS_SECTION -> GreetingsSectionViewHolder(context, parent)
            LOYAL_SECTION -> SegmentationSectionViewHolder(context, parent)
            INFO_BANNERS_SECTION -> InfoBannersViewHolder(context, parent)
            HOTDEAL_SECTION -> HotDealSectionViewHolder(context, parent)
            LIVE_SECTION -> BannerLiveViewHolder.create(parent)
            PROMOTION_BAR_SECTION -> PromotionBarSectionViewHolder(context, parent)
            RECOMMENDED_SECTION -> {
                // The title comes from the app config, else from a string resource.
                val title = appDataCollection.getAppConfig()?.config?.ixleraFrame?.homepage?.recentlyViewed?.name ?: context.getString(
                    R.string.chosen_specially_for_you
                )
                RecommendedSectionViewHolder(
                    context,
                    parent,
                    title,
                    { product -> onClickWishList?.invoke(product!!) },
                    lowestPriceTooltipTmp,
                    omnibusFlag
                ).apply { campaignId = SunriseManager.getRecommendationsCampaignId() }
            }
            BESTSELLER_SECTION -> {
                val title = appDataCollection.getAppConfig()?.config?.ixleraFrame?.homepage?.bestseller?.name ?: context.getString(
                    R.string.bestsellers
                )
                RecommendedSectionViewHolder(
                    context,
                    parent,
                    title,
                    { product -> onClickWishList?.invoke(product!!) },
                    lowestPriceTooltipTmp,
                    omnibusFlag
                ).apply { campaignId = SunriseManager.getBestsellersCampaignId() }
            }
            NEWSLETTER_BAR -> {
                NewsletterSectionViewHolder(context, parent)
            }

            TYPE_BANNERS_1 -> {
                SlidingBannerSectionViewHolder(context, parent, true, bannerLiveData?.bar != null)
            }
            TYPE_BANNERS_2 -> {
                SlidingBannerSectionViewHolder(context, parent, false, bannerLiveData?.bar != null)
            }
            TYPE_IMAGE_VIEW -> {
                ImageViewHolder(context, parent)
            }
            else -> {
                ImageViewHolder(context, parent)
            }

        }
    }

    override fun getItemCount(): Int =
        sections.size

    /**
     * Dispatches on the holder's class; where one class serves several view types, the position's
     * view type chooses the data.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType: Int = getItemViewType(position)
        when (holder) {
            is PopularCategoriesViewHolder -> {
                popularCategoryList?.let { holder.bind(it) }
            }
            is GreetingsSectionViewHolder -> {
                // Binding is skipped while no name is stored; the greeting's action opens the
                // points screen.
                lastUserName?.let {
                    holder.bind(GreetingData(it, motivationDetails, myPointsData?.generalPoints) {
                        NavHelper.endpoint(DeeplinkEndpoints.MY_POINTS).sendEvent()
                    })
                }
            }
            is InfoBannersViewHolder  -> {
                homePageData?.infoBanners?.let { holder.bind(it) }
            }
            is SegmentationSectionViewHolder -> {
                motivationDetails?.let { holder.bind(it) }
            }
            is HotDealSectionViewHolder -> {
                // With no hot deal stored, the holder's view is hidden.
                hotDealData?.let { holder.bind(it) } ?: holder.setGone()
            }

            is PromotionBarSectionViewHolder -> {
                // This row exists only when setHomePageData saw a bar, so both assertions hold
                // until the home data changes.
                holder.bind(homePageData!!.bar!!)
                holder.itemView.setOnClickListener  {
                    homePageData?.bar?.buttonUrl?.let { buttonUrl ->
                        buttonUrl.categoryId
                            .takeIf { it > -1 }?.let {
                                SunriseManager.promotionClick(homePageData?.bar?.content ?: "")
                                NavHelper.deeplinkUri(
                                    ProductListViewUri(
                                        it,
                                        homePageData?.bar?.buttonName,
                                        buttonUrl.params,
                                        homePageData?.bar?.buttonUrl?.url
                                    )
                                ).sendEvent()
                            }
                    }
                }
            }
            is SlidingBannerSectionViewHolder -> {

                when (viewType) {
                    TYPE_BANNERS_1 -> {
                        // The first carousel shows the first banner group.
                        homePageData?.let { holder.bind(it.bannerList?.get(0)) }
                    }
                    TYPE_BANNERS_2 -> {
                        homePageData?.bannerList?.get(1)
                            .let { holder.bind(it); }
                        holder.rvBanner.setRecycledViewPool(viewPool)
                    }
                }

            }

            is RecommendedSectionViewHolder -> {
                when (viewType) {
                    BESTSELLER_SECTION -> holder.bind(bestsellerProductList)
                    RECOMMENDED_SECTION -> holder.bind(recommendedProductList)
                }
            }
            is ImageViewHolder -> {
                holder.bind(getImageViewTypePosition(position))
            }

            is NewsletterSectionViewHolder -> {
                // The newsletter row is added only when the newsletter has a button name, so
                // newsletter is non-null here.
                holder.bind(homePageData?.newsletter!!)

            }
            is BannerLiveViewHolder -> bannerLiveData?.bar?.let { holder.bind(it) }
        }

    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads only rebind the greeting or resize carousel rows, and other holders ignore
        // them; an empty payload list falls through to the full bind.
        when  {
            payloads.size > 0 -> {
                when (holder) {
                    is GreetingsSectionViewHolder -> {
                        // The payload is the new user name, or other data (e.g. points) for which the stored name applies
                        holder.bind(GreetingData(payloads.firstOrNull() as? String ?: lastUserName, motivationDetails, myPointsData?.generalPoints) {
                            NavHelper.endpoint(DeeplinkEndpoints.MY_POINTS).sendEvent()
                        })
                    }
                    is SlidingBannerSectionViewHolder -> {
                        // The width comes from the field set by the layout listener; the payload
                        // value itself is not read.
                        holder.bindSize(currentImageWidth.get())
                    }
                }
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Last measured width, written by the layout listener and read during payload binds.
     */
    private val currentImageWidth = AtomicInteger()
    /**
     * Every layout change of the given view that yields a positive width sends a payload update to
     * each carousel row.
     */
    fun bindWithOnLayoutChangeOf(view: View) {
        Timber.e("bindWithOnLayoutChangeOf")
        view.addOnLayoutChangeListener { view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom  ->
            currentImageWidth.set(right - left)
            if (currentImageWidth.get() > 0) {
                Timber.e("UpdateView bindWith payloads: $left")
                // Keeps positions of carousel rows only; for sections [1, 4, 888] this yields [1].
                val updateSections = sections
                    .mapIndexed { index, i -> if (i == TYPE_BANNERS_1 || i == TYPE_BANNERS_2) index else -1 }
                    .filter { it >= 0 }
                Timber.e("sections update: ${updateSections.joinToString(";")}")
                updateSections.forEach { int ->
                    notifyItemChanged(int, left)
                }
            }
        }
    }

    /**
     * Lets base holders release what they bound once their view is recycled.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        (holder as? AzaBaseViewHolder<*>)?.unbind()
    }


    // Maps an adapter position to the banner element shown in an image section
    private fun getImageViewTypePosition(position: Int): BannerElement? {
        // Positions at or past counter2 index singleBannerList2, earlier ones singleBannerList.
        // With counter 3 and counter2 6, position 4 gives singleBannerList[1] and position 6 gives
        // singleBannerList2[0].
        return if (position >= counter2) {
            singleBannerList2?.get(position - counter2)
        } else singleBannerList?.get(position - counter)
    }

    fun setMyPointsData(pointsData: MyPointsData?) {
        myPointsData = pointsData
        // Points are sent as a payload that is not a String, so the payload bind keeps the stored
        // name; a null value is a full-update request and goes through the full bind.
        if (sections.contains(GREATINGS_SECTION))
            notifyItemChanged(sections.indexOf(GREATINGS_SECTION), pointsData)
        else {
            refreshSections()
        }
    }
}
