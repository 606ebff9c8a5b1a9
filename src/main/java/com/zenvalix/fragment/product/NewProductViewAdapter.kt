/*
 * Lays out a product detail screen as a RecyclerView whose rows are an ordered list of section
 * types derived from a ProductData and an optional recommendations list. Assigning data or
 * recommendations rebuilds that list and refreshes every row. getItemViewType turns positions into
 * section ids, onCreateViewHolder builds one holder per id wired to the callback, and
 * onBindViewHolder hands each holder its part of the data. The gallery width is measured by a
 * layout listener on an outside view, kept in currentImageWidth, and sent to the paged gallery row
 * as a partial-update payload. Size selection reaches the reviews and model-description holders
 * through fields set when those holders are created.
 */
package com.zenvalix.fragment.product

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.adapter.product.HotDealProductCodeViewHolder
import com.zenvalix.adapter.product.HotDealProductTitleViewHolder
import com.zenvalix.fragment.product.viewHolder.BaseProductDetailsViewHolder
import com.zenvalix.fragment.product.viewHolder.DeliveryBeforeAlertViewHolder
import com.zenvalix.fragment.product.viewHolder.DeliveryDetailsViewHolder
import com.zenvalix.fragment.product.viewHolder.FastDeliveryAlertViewHolder
import com.zenvalix.fragment.product.viewHolder.ModelDescriptionViewHolder
import com.zenvalix.fragment.product.viewHolder.NewPointsViewHolder
import com.zenvalix.fragment.product.viewHolder.NewProductHardsellsViewHolder
import com.zenvalix.fragment.product.viewHolder.NewProductPromoBlockViewHolder
import com.zenvalix.fragment.product.viewHolder.NewProductReviewsViewHolder
import com.zenvalix.fragment.product.viewHolder.NewStylizationViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductCodeViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductColorViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductGalleryViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductNameViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductPriceViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductReturnsBlockViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductShipmentBlockViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductSizeTable
import com.zenvalix.fragment.product.viewHolder.ProductSizeTableAndDetails
import com.zenvalix.fragment.product.viewHolder.ProductSizeViewHolder
import com.zenvalix.fragment.product.viewHolder.ProductSpaceViewHolder
import com.zenvalix.fragment.product.viewHolder.SimpleBaseProductViewHolder
import com.zenvalix.fragment.product.viewHolder.SimpleProductGalleryViewHolder
import com.zenvalix.model.azaApi.RewardsProgramMode
import com.zenvalix.model.azaApi.config.SizeUnification
import com.zenvalix.model.azaApi.product.ProductData
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.utils._isNotEmpty
import com.zenvalix.utils._size

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

@Deprecated("")
class NewProductViewAdapter(
    val callback: NewProductViewAdapterInterface,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    companion object {
        /**
         * Returns the entry whose id equals the RecyclerView view type, or null for an unknown
         * int, which onCreateViewHolder turns into an exception.
         */
        fun toViewType(viewType: Int): NewProductViewAdapter.Companion.ViewTypes? =
            ViewTypes
                .entries
                .find {
                    it.id == viewType
                }

        /**
         * The ids, not the ordinals, are the view-type ints, and they must stay unique because
         * find returns the first match; declaration order differs from id order (gallerySimple is
         * 19 but is declared after hotDealCoupon at 21).
         */
        enum class ViewTypes(val id: Int) {
            space(0),
            gallery(1),
            price(2),
            nameField(3),
            productCode(4),
            color(5),
            size(6),
            promoBlock(7),
            sizeTable(8),
            productDetails(9),
            modelDescription(10),
            shipmentBlock(11),
            returnsBlock(12),
            deliveryDetails(13),
            reviews(14),
            sets(15),
            recomendations(16),
            hardSells(17),
            loyalPoints(18),
            hotDealTitle(20),
            hotDealCoupon(21),
            gallerySimple(19),
            saleFlag(22),
            fastDeliveryAlert(23),
            deliveryBeforeHolidayAlert(24)
        }
    }
    /**
     * Stays null until the layout listener first fires; onBindViewHolder calls the gallery's
     * updateView only once this is set.
     */
    private var currentImageWidth:Int? = null

    /**
     * Each of these fields points at the most recently created reviews or model-description
     * holder, and is replaced whenever a new one is created; the size callback uses them.
     */
    private var reviewsInterface: ReviewsInterface? = null
    private var unificationInterface: UnificationInterface? = null

    /**
     * Resolved lazily through Koin and read for size unification and for the rewards-program mode
     * in the app config.
     */
    private val appDataCollection: AppDataCollection by inject()

    /**
     * The gallery holders get this lambda rather than a number, so each call reads the width
     * stored at that moment, even if it changes after the holder was created.
     */
    private val provideGalleryImageSize:() -> Int? = {
        currentImageWidth
    }

    /**
     * The setter compares with equals, so assigning an equal ProductData does nothing; otherwise
     * sections are rebuilt before notifyDataSetChanged, so getItemCount and getItemViewType
     * already use the new list when RecyclerView asks.
     */
    var data: ProductData? = null
        set(value) {
            if (field != value) {
                field = value
                sections = invalidateSections()
                notifyDataSetChanged()
            }
        }

    /**
     * Same rebuild-then-notify order as data; the recommendations row is only listed while data is
     * also non-null.
     */
    var recommendations: List<Product>? = null
        set(value){
            if (field != value) {
                field = value
                sections = invalidateSections()
                notifyDataSetChanged()
            }
        }

    /**
     * Null when data, productDetails or the areSizesUnified flag is missing; otherwise whatever
     * the app data returns for enabled unification. Holders receive it when they are created, so
     * they keep the value from that moment.
     */
    fun getUnificationIfUnified(): SizeUnification?{
        return data?.productDetails?.let { productDetails ->
            if(productDetails.areSizesUnified) appDataCollection.getUnificationIfEnabled()
            else null
        }
    }

    /**
     * Empty until data is set, which makes getItemCount 0.
     */
    private var sections: List<ViewTypes> = listOf<ViewTypes>()

    /**
     * Builds the rows from top to bottom, with space entries between groups. Example: three
     * photos, price 10, a name and a code, and nothing else gives [gallery, price, nameField,
     * productCode, space, space].
     */
    private fun invalidateSections(): List<ViewTypes> {
        val resultSections = arrayListOf<ViewTypes>()
        data?.productDetails?.let {
            // More than one photo gives the paged gallery, exactly one gives the simple gallery,
            // and none gives no gallery row.
            if (it.photosGallery._size > 1) {
                resultSections.add(ViewTypes.gallery)
            } else if(it.photosGallery._size == 1){
                resultSections.add(ViewTypes.gallerySimple)
            }

            // A hot deal adds two rows at different places: the title before the price, and the
            // coupon after the product code.
            it.hotDeal?.let {
                resultSections.add(ViewTypes.hotDealTitle)
            }


            // Only a strictly positive price is shown; zero or a negative price skips the row.
            if (it.price > 0f) {
                resultSections.add(ViewTypes.price)
            }
            if (it.name._isNotEmpty()) {
                resultSections.add(ViewTypes.nameField)
            }
            if (it.productCode._isNotEmpty()) {
                resultSections.add(ViewTypes.productCode)
            }
            it.hotDeal?.let {
                resultSections.add(ViewTypes.hotDealCoupon)
            }
            if (it.colors._isNotEmpty()) {
                resultSections.add(ViewTypes.color)
            }
            if (it.sizes._isNotEmpty()) {
                resultSections.add(ViewTypes.size)
            }

            // This separator is always added when productDetails exists, whatever the header rows
            // were.
            resultSections.add(ViewTypes.space)

            if (it.hardSells._isNotEmpty()) {
                resultSections.add(ViewTypes.hardSells)
                resultSections.add(ViewTypes.space)
            }

            // Needs both a moneyBack value and the rewards mode ENABLED in the app config; a null
            // config skips the row.
            if(it.moneyBack != null &&
                appDataCollection.getAppConfig()?.config?.rewardsProgram?.mode == RewardsProgramMode.ENABLED){
                resultSections.add(ViewTypes.loyalPoints)
                resultSections.add(ViewTypes.space)
            }

            // The outer check lets both alerts share one trailing space. Example: only a holiday
            // alert gives [deliveryBeforeHolidayAlert, space].
            if(it.fastDeliveryAlert?.isNotEmpty() == true || it.deliveryBeforeHolidayAlert != null) {
                if(it.fastDeliveryAlert != null && it.fastDeliveryAlert!!.isNotEmpty())
                    resultSections.add(ViewTypes.fastDeliveryAlert)
                if(it.deliveryBeforeHolidayAlert != null)
                    resultSections.add(ViewTypes.deliveryBeforeHolidayAlert)

                resultSections.add(ViewTypes.space)
            }


            // The size-table and details rows get no separator of their own.
            if (it.hasSizeTable) {
                resultSections.add(ViewTypes.sizeTable)
            }

            if (it.attributes?.productAttributes._isNotEmpty() || it.description._isNotEmpty()) {
                resultSections.add(ViewTypes.productDetails)
            }

            if(it.attributes?.modelDimensions != null && it.attributes?.modelDimensions._isNotEmpty()){
                resultSections.add(ViewTypes.modelDescription)
                resultSections.add(ViewTypes.space)
            }

            if(it.promotion._isNotEmpty() || it.additional_promotion_text._isNotEmpty()){
                resultSections.add(ViewTypes.promoBlock)
                resultSections.add(ViewTypes.space)
            }

            // A null description or null title counts as absent, and so does an empty title.
            it.shippingDescription?.let {it2->
                if(it2.title?._isNotEmpty() == true) resultSections.add(ViewTypes.shipmentBlock)
            }
            it.returnsDescription?.let {it2->
                if(it2.title?._isNotEmpty() == true) resultSections.add(ViewTypes.returnsBlock)
            }


            // Closing separator for the productDetails block.
            resultSections.add(ViewTypes.space)

        }
        // These rows depend only on data, not on productDetails, so they can appear even when
        // productDetails is null.
        data?.expectedShipment?.let {
            if(it.isNotEmpty()) {
                resultSections.add(ViewTypes.deliveryDetails)
                resultSections.add(ViewTypes.space)
            }
        }
        data?.reviewsSummary?.let {
            if (it.countReviews  > 0){
                resultSections.add(ViewTypes.reviews)
                resultSections.add(ViewTypes.space)
            }
        }

        if(data?.productDetails?.sets?._isNotEmpty() == true) {
            resultSections.add(ViewTypes.sets)
        }

        // Recommendations are listed only alongside product data.
        if(data != null && recommendations._isNotEmpty()){
            resultSections.add(ViewTypes.recomendations)
        }
        return resultSections
    }

    /**
     * Maps each view-type id to a holder and passes it callback methods as lambdas or references;
     * the apply blocks store the reviews and model-description holders so the size callback can
     * reach them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (toViewType(viewType)) {
            ViewTypes.sets ->{
                NewStylizationViewHolder(parent, {callback.onShowStylization()})
            }
            ViewTypes.reviews -> {
                NewProductReviewsViewHolder(
                    parent,
                    getUnificationIfUnified(),
                    { callback.onShowMoreReviewsAction() },
                    { reviewId, position ->
                        callback.onThumbUpAction(reviewId, position)
                    }).apply { reviewsInterface = this }
            }
            ViewTypes.promoBlock -> {
                NewProductPromoBlockViewHolder(parent)
            }
            ViewTypes.shipmentBlock ->{
               ProductShipmentBlockViewHolder(parent, {urlLink, id-> callback.onUrlOpenAction(urlLink, id) })
            }
            ViewTypes.returnsBlock ->{
                ProductReturnsBlockViewHolder(parent, {urlLink, id-> callback.onUrlOpenAction(urlLink, id) })
            }
            ViewTypes.deliveryDetails -> {
                DeliveryDetailsViewHolder(parent)
            }
            ViewTypes.hardSells ->{
                NewProductHardsellsViewHolder(parent)
            }
            ViewTypes.loyalPoints ->{
                NewPointsViewHolder(parent)
            }
            ViewTypes.productDetails -> {
                ProductSizeTableAndDetails(parent, callback::onProductDetailsExpand)
            }
            ViewTypes.sizeTable -> {
                ProductSizeTable(parent, callback::onSizeTableOpenAction)
            }
            ViewTypes.modelDescription -> {
                ModelDescriptionViewHolder(parent, getUnificationIfUnified())
                    .apply { unificationInterface = this }
            }
            ViewTypes.space -> {
                ProductSpaceViewHolder(parent)
            }
            ViewTypes.size -> {
                ProductSizeViewHolder(
                    parent,
                    getUnificationIfUnified(),
                    { sizeId, canBeReminded ->
                    callback.onSizesChanged(sizeId, canBeReminded)
                    // Safe calls make these no-ops if the reviews or model-description holder has
                    // not been created yet.
                    reviewsInterface?.setRecommendationShown(canBeReminded)
                    unificationInterface?.setProducerSizeShown(canBeReminded)
                },
                callback::onShowItemSubscription)
            }
            ViewTypes.color -> {
                ProductColorViewHolder(parent, callback::onOtherProductColorAction)
            }
            ViewTypes.productCode -> {
                ProductCodeViewHolder(parent)
            }
            ViewTypes.price -> {
                ProductPriceViewHolder(parent, callback::onShareAction)
            }
            ViewTypes.nameField -> {
                ProductNameViewHolder(parent)
            }
            ViewTypes.hotDealCoupon ->{
                HotDealProductCodeViewHolder(parent.context, parent)
            }
            ViewTypes.hotDealTitle ->{
               HotDealProductTitleViewHolder(parent.context, parent, false)
            }
            ViewTypes.gallery -> {
                ProductGalleryViewHolder(parent, provideGalleryImageSize, callback::onShowGallery)
            }
            ViewTypes.gallerySimple ->{
                SimpleProductGalleryViewHolder(parent, provideGalleryImageSize)
            }
            ViewTypes.fastDeliveryAlert ->{
                FastDeliveryAlertViewHolder(parent)
            }
            ViewTypes.deliveryBeforeHolidayAlert ->{
                DeliveryBeforeAlertViewHolder.create(parent)
            }
            else -> {
                // Ids with no branch here, including values missing from ViewTypes, end up in this
                // exception.
                throw IllegalStateException("viewType not recognised")
            }
        }
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only logs; no state is released here.
        Timber.e("onDetachedFromRecyclerView")
    }

    /**
     * One row per section entry.
     */
    override fun getItemCount(): Int = sections.size


    /**
     * The type checks run in order and the first match wins, so each holder is bound through a
     * single branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ProductGalleryViewHolder){
            holder.bind(data?.productDetails)
            if(currentImageWidth != null)
                holder.updateView(data?.productDetails)

        } else if(holder is HotDealProductTitleViewHolder){
            // hotDealTitle and hotDealCoupon are listed only when hotDeal is non-null; the !! also
            // requires dateTo to be set.
            holder.bind(data?.productDetails?.hotDeal?.dateTo!!)
        } else if(holder is HotDealProductCodeViewHolder){
            holder.bind(data?.productDetails?.hotDeal!!)
        }
        else if ( holder is SimpleBaseProductViewHolder){
            // gallerySimple is listed only when there is exactly one photo, so first() has an
            // element in that case.
            holder.bind("" to (data?.productDetails?.photosGallery?.first() ?: ""))
        } else if ( holder is BaseProductDetailsViewHolder){
            holder.bind(data?.productDetails)
        } else if ( holder is NewProductReviewsViewHolder){
            holder.bind(data?.reviewsSummary)
        } else if (holder is DeliveryDetailsViewHolder){
            holder.bind(data?.expectedShipment)
        } else if(holder is FastDeliveryAlertViewHolder){
            holder.bind(data?.productDetails?.fastDeliveryAlert)
        } else if(holder is DeliveryBeforeAlertViewHolder){
            holder.bind(data?.productDetails?.deliveryBeforeHolidayAlert)
        }
    }

    /**
     * A non-empty payload means a partial update: the gallery redraws with the stored width, and
     * the reviews row reads the first payload as a Boolean, so anything that notifies that row
     * with a payload must pass a Boolean first. An empty payload list falls through to the full
     * bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if(!payloads.isNullOrEmpty()) {
            Timber.e("onBindViewHolder with payloads")
            when(holder){
                is ProductGalleryViewHolder ->{
                    Timber.e("ProductGalleryViewHOlder updateView")
                    holder.updateView(data?.productDetails)
                }
                is NewProductReviewsViewHolder -> {
                    holder.updateThumbs(payloads.first() as Boolean)
                }
            }
        }
        else  super.onBindViewHolder(holder, position, payloads)
    }
    /**
     * RecyclerView asks only for positions below getItemCount, so get(position) stays in range.
     * The fallback for an empty list is space.ordinal, which is 0, the same as space.id.
     */
    override fun getItemViewType(position: Int): Int {

        return sections.takeIf { it.isNotEmpty() }?.get(position)?.id
            ?: ViewTypes.space.ordinal

    }

    // Stores the reported value as the gallery image size and refreshes the gallery item with it as payload.
    fun bindWithOnLayoutChangeOf(view: View) {
        Timber.e("bindWithOnLayoutChangeOf")
        // Runs on every layout change of the given view. Example: left 0 and right 1080 store 1080
        // and send notifyItemChanged(galleryIndex, 1080) to the payload overload.
        view.addOnLayoutChangeListener { listener, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            Timber.e("onLayoutChanged!")
            currentImageWidth = right - left
            // Elvis binds tighter than the comparison, so this reads (width ?: 0) > 0, and a zero
            // width skips the refresh.
            if(provideGalleryImageSize() ?: 0 > 0) {
                Timber.e("UpdateView bindWith payloads: ${left}")
                // indexOf gives -1 when there is no paged gallery row; simple galleries are never
                // notified from here.
                if (sections.indexOf(ViewTypes.gallery) >= 0) {
                    Timber.e("sections indextOf: ${sections.indexOf(ViewTypes.gallery)}")
                    notifyItemChanged(sections.indexOf(ViewTypes.gallery), right - left)
                }
            }
        }

    }

}
