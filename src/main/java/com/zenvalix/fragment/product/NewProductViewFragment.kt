/*
 * Shows one product screen: the view model is keyed by the product id from the arguments, and the
 * fragment pushes its product data, recommendations, wishlist flag, loading state and errors into
 * a vertical RecyclerView adapter and a small header image. Call order matters: onCreateView binds
 * the views before wiring the observers that write into them, onStart asks the view model to fetch
 * if needed, and onStop invalidates its cache. Most adapter callbacks go through
 * viewModel.fullProductGate, so they act on the loaded product data. Cart and wishlist requests
 * are lifecycle-bound Rx streams whose results feed analytics, the event bus and deep-link
 * navigation.
 */
package com.zenvalix.fragment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideToolbar
import com.zenvalix.events.EventBus
import com.zenvalix.events.model.SimpleEvents
import com.zenvalix.fragment.base.Loading
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.LanguageManager
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.product.ProductColor
import com.zenvalix.model.azaApi.product.ProductData
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.ProductReviewsUri
import com.zenvalix.navigation.deeplink.uri.ProductSizeSubscriptionUri
import com.zenvalix.navigation.deeplink.uri.PurchaseRecommendedProductViewUri
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.util.SizeTableBuilder
import com.zenvalix.util.helpers.ActivityHelper
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.ifNull
import com.zenvalix.utils.scrollToTop
import com.zenvalix.view.AddToWishListView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

@Deprecated("")
class NewProductViewFragment : ToolbarChildFragment(), NewProductViewAdapterInterface {

	companion object {
		const val ID_KEY = "ID"
		const val IS_HOT_DEAL = "isHotDeal"
		private const val PHOTO_KEY = "PHOTO"

		/**
		 * The id is read back when the view model is created, and the hot-deal flag makes
		 * onCreateView invalidate the view model's cache.
		 */
		fun newInstance(id: Long, initPhoto: String, isHotDeal: Boolean) =
				NewProductViewFragment()
						.apply {
							arguments = Bundle().apply {
								putLong(ID_KEY, id)
								putBoolean(IS_HOT_DEAL, isHotDeal)
								putString(PHOTO_KEY, initPhoto)
							}
						}
	}

	/**
	 * Built lazily from the id argument, so the arguments must be set (as newInstance does) before
	 * first access, or requireArguments throws.
	 */
	internal val viewModel: NewProductViewModel by viewModel { parametersOf(requireArguments().getLong(ID_KEY), defaultRxErrorHandler) }
	private val toolbarViewModel: ToolbarViewModel by activityViewModel()
	private val languageManager: LanguageManager by inject()
	/**
	 * These view references stay null until setUpFragmentViews assigns them from the inflated
	 * layout.
	 */
	private var recycler: RecyclerView? = null
	private var adapter: NewProductViewAdapter? = null
	private var loader: ProgressBar? = null
	private var topBarGuide: Guideline? = null
	private var bottomBarGuide: Guideline? = null
	private var barrierGuideline: Guideline? = null
	private var gallery_image_size: Guideline? = null
	private var smallTopCircleImageView: CircleImageView? = null
	private var addToWishlistButton: AddToWishListView? = null
	private var addToCartButton: TextViewB2b? = null
	private var nestedScrollView: NestedScrollView? = null
	private var topBarView: View? = null

	/**
	 * Last size choice and unification flag reported by the adapter through onSizesChanged; the
	 * size table and the reviews link read them.
	 */
	private var selectedSize: Int? = null
	private var notUnified: Boolean = false


	override fun onResume() {
		super.onResume()
		Timber.e("onActive")
		// The toolbar view model is shared with the activity, so the toolbar is hidden again each
		// time this screen resumes.
		toolbarViewModel.update { it.hideToolbar() }

	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		Timber.e("onCreateView")
		adapter = NewProductViewAdapter(this)

		// Views are bound first because both observer setups write into them; the cache is
		// invalidated when language change is available or the product is a hot deal, before
		// onStart calls fetchIfNeeded.
		return inflater.inflate ( R.layout.product_view_without_motion, container, false)
				.also(::setUpFragmentViews)
				.also { setUpViewObservers() }
				.also { setUpDataObservers() }
				.apply { if (languageManager.isLanguageChangeAvailable || requireArguments().getBoolean(IS_HOT_DEAL)) viewModel.invalidateCache() }
	}

	/**
	 * The adapter holds this fragment as its callback, so it is detached from the RecyclerView
	 * when the view goes away.
	 */
	override fun onDestroyView() {
		adapter = null
		recycler?.adapter = null
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()
		// Points the error handler at the current view before fetching, because the view is
		// recreated across view lifecycles.
		defaultRxErrorHandler.updateViewReference(view)
		viewModel.fetchIfNeeded(false)
	}

	override fun onStop() {
		super.onStop()
		// Invalidated on every stop, so the next onStart runs fetchIfNeeded against an invalidated
		// cache.
		viewModel.invalidateCache()
	}

	private fun setUpViewObservers() {
		viewModel.viewEvents.bindToLifeCycle(viewLifecycleOwner).subscribe {
			// SetUpObservers rewires the data observers and fetches again; ClearObservers hands
			// the lifecycle owner to the view model to remove them; ProductNotFound leaves the
			// screen through the back action.
			when (it) {
				is NewProductViewEvents.SetUpObservers -> { setUpDataObservers(); viewModel.fetchIfNeeded(false) }
				is NewProductViewEvents.ClearObservers -> viewModel.clearObservers(viewLifecycleOwner)
				is NewProductViewEvents.ProductNotFound -> activity?.onBackPressed()
				is NewProductViewEvents.ScrollToTop -> nestedScrollView.scrollToTop()
			}
		}
		// The loader is visible only in the Loading state; on Success, loadedProductHandler
		// receives the full product through the gate.
		viewModel.loadingState.observe(viewLifecycleOwner) { base ->
			showLoading(base.newState == Loading.Loading)
			if (base.newState == Loading.Success) viewModel.fullProductGate { loadedProductHandler(it) }
		}
	}

	private fun setUpDataObservers() {
		viewModel.cartItemsCount.observe(viewLifecycleOwner) { }
		viewModel.isInWishlist_2().observe(viewLifecycleOwner) { addToWishlistButton?.isSelected = it }
		viewModel.error.observe(viewLifecycleOwner) { NetworkHelper.onResponseError(requireView(), it, false) }
		// Each product update goes both to the list and to the small header image.
		viewModel.productData.observe(viewLifecycleOwner) { adapter?.setData(it); setUpSmallImage(it) }
		viewModel.similarProducts.observe(viewLifecycleOwner) { adapter?.setRecommendations(it) }
	}

	private fun setUpFragmentViews(view: View) {
		recycler = view.findViewById(R.id.recycler)
		addToCartButton = view.findViewById(R.id.add_to_cart_button)
		addToWishlistButton = view.findViewById(R.id.add_to_wishlist)
		smallTopCircleImageView = view.findViewById(R.id.circle_image)
		topBarGuide = view.findViewById(R.id.top_guideline)
		topBarView = view.findViewById(R.id.top_bar_view)
		bottomBarGuide = view.findViewById(R.id.bottom_guideline)
		nestedScrollView = view.findViewById(R.id.nestedScroll)
		barrierGuideline = view.findViewById(R.id.barrier_guideline)
		loader = view.findViewById(R.id.loader)
		gallery_image_size = view.findViewById(R.id.gallery_image_size_guideline)
		addToWishlistButton?.setOnClickListener { onAddToWishlistClicked() }
		addToCartButton?.setOnClickListener { onAddToCartClicked() }
		smallTopCircleImageView?.setOnClickListener {
			// Tapping the small image scrolls only once it is fully visible, that is, once the
			// scroll has passed the barrier plus the top guideline offset.
			if (smallTopCircleImageView?.alpha == 1f) {
				nestedScrollView.scrollToTop()
			}
		}
		view.findViewById<ImageView>(R.id.back_button).setOnClickListener { activity?.onBackPressed() }
		addToWishlistButton?.setOrange()
		addToWishlistButton?.isSelected = viewModel.isInWishlist()
		// The non-null assertion throws if the layout has no gallery size guideline.
		adapter?.bindWithOnLayoutChangeOf(gallery_image_size!!)
		recycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		recycler?.adapter = adapter
		// Fades in the small top image and the top bar while the gallery scrolls past the barrier
		nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->

			scrollY.toFloat().let { scrollOverImage ->

				if (scrollOverImage > barrierGuideline!!.y) {
					// With the barrier at y 600 and the top guideline at y 100, a scroll of 650
					// gives alpha (650 - 600) / 100 = 0.5, any scroll up to 600 gives 0, and any
					// scroll above 700 gives 1.
					if (scrollOverImage > barrierGuideline!!.y + topBarGuide!!.y) {
						smallTopCircleImageView?.alpha = 1f
						topBarView?.alpha = 1f
					} else {
						smallTopCircleImageView?.alpha = ((scrollOverImage - barrierGuideline!!.y) * 1f) / (topBarGuide!!.y * 1f)
						topBarView?.alpha = ((scrollOverImage - barrierGuideline!!.y) * 1f) / (topBarGuide!!.y * 1f)
					}
				} else {
					smallTopCircleImageView?.alpha = 0f
					topBarView?.alpha = 0f
				}
			}
		})

	}

	private fun setUpSmallImage(productData: ProductData?) {
		// Uses the first zoom photo; when the data, details or photo list is null, the chain
		// yields null and smallImageMissingHandler is passed to ifNull for that case.
		productData?.productDetails?.photosZoom?.firstOrNull()?.let {
			Picasso.get().load(it).into(smallTopCircleImageView)
		}.ifNull(::smallImageMissingHandler)
	}


	private fun onShowCart() {
		NavHelper.endpoint(DeeplinkEndpoints.CART_SCREEN).sendEvent()
	}

	fun showLoading(show: Boolean) {
		loader?.visibility = if (show) View.VISIBLE else View.GONE
	}

	private fun onAddToWishlistClicked() {
		viewModel.onAddToWishlistClicked().bindToLifeCycle().subscribeAzaResponse {
			onSuccess {
				// The state is read after the request succeeds: if the product is now in the
				// wishlist an add event is logged, otherwise a removal event is sent.
				val wishlistStateBefore = viewModel.isInWishlist()
				// Broadcasts a possible wishlist change on the event bus.
				EventBus.post(SimpleEvents.PossibleWishlistUpdate)
				if (wishlistStateBefore) response.data?.analyticsItem?.let(AnalyticsManager::addToWishlist)
				else SunriseManager.removeFromWishlistEvent()
			}
			onError {
				NetworkHelper.onResponseError(requireView(), error)
			}
		}
	}


	private fun onAddToCartClicked() {
		// Opens the size table with the product sizes, the adapter's unification and the last size
		// choices; picking a size logs the prepared event with the decoded size of the matching id
		// (null if none matches) and then adds to the cart.
		viewModel.fullProductGate { productData ->
			SizeTableBuilder.create(requireContext(), productData.productDetails.sizes, adapter?.getUnificationIfUnified(), notUnified, selectedSize,
					sizeSelectedHandler = { sizeId, _ ->
                        SunriseManager.prepareAddToCartEvent(
                            product = productData.productDetails.toProduct(),
                            size = productData.productDetails.sizes.firstOrNull { it.id == sizeId }?.decodedSize
                        )
                        addProductToCart(productData, sizeId)
					},
					onOpenSpecificationHandler = sizeTableSelectionHandler(this)).show()
		}
	}

	internal fun addProductToCart(productData: ProductData, sizeId: Long) {
		// On error the loading toast shows failure; on success it shows success and opens the
		// recommended-product view built from the first analytics item of the response.
		viewModel.addToCart(sizeId).bindToLifeCycle().subscribeAzaResponse {
			onError {
				NetworkHelper.onResponseError(requireView(), error)
				loadToast?.error()
			}
			onSuccess {
				SunriseManager.addToCartEvent()
				response.data?.analyticsItem?.firstOrNull()?.let { item ->
					AnalyticsManager.addToCart(item)
				}
				loadToast?.success()
				// Nullable price and original price go through toString, so a missing value is
				// passed as the text "null".
				NavHelper.deeplinkUri(PurchaseRecommendedProductViewUri(
						productId = productData.productDetails.id,
						childId = response.data?.analyticsItem?.firstOrNull()?.item_id?.toLong(),
						name = response.data?.analyticsItem?.firstOrNull()?.item_name,
						color = response.data?.analyticsItem?.firstOrNull()?.item_color,
						price = response.data?.analyticsItem?.firstOrNull()?.price.toString(),
						originalPrice = response.data?.analyticsItem?.firstOrNull()?.original_price.toString(),
						size = response.data?.analyticsItem?.firstOrNull()?.item_size,
						historyPriceTooltip = productData.productDetails.historyPriceTooltip,
						historyPrice = productData.productDetails.historyPrice?.let { NewDesignFormattedRichText.getTextFromSuperRichText(it) },
						historyPriceLong = productData.productDetails.historyPriceLong?.let { NewDesignFormattedRichText.getTextFromSuperRichText(it) },
						canModifyProduct = response.data?.analyticsItem?.firstOrNull()?.item_category2?.lowercase() == "Odzież damska".lowercase()
				)).sendEvent()
			}
		}

	}

	override fun onShareAction() {
		viewModel.fullProductGate {
			AnalyticsManager.viewItemShareButton(it.analyticsItem)
			ActivityHelper.startShareProductChooser(context, it)
			SunriseManager.shareEvent()
		}
	}

	override fun onOtherProductColorAction(productColor: ProductColor) {
		// The colour change waits for the full product through the gate.
		viewModel.fullProductGate { viewModel.changeColor(productColor.id) }

	}

	override fun onSizeTableOpenAction() = viewModel.fullProductGate (sizeTableOpenHandler)

	override fun onProductDetailsExpand() {
		viewModel.fullProductGate (productDetailsExpandHandler)
	}

	override fun onUrlOpenAction(url: String, name: Int) {
		val title = getString(name)
		NavHelper.handleUnknownUrl(url, title)
	}

	override fun onShowMoreReviewsAction() {
		viewModel.fullProductGate {
			val id = it.productDetails.id
			// Missing review summary values fall back to 0, and a missing average rating to empty
			// text.
			val plus = it.reviewsSummary?.plus
			val minus = it.reviewsSummary?.minus
			val good = it.reviewsSummary?.good
			val countReviews = it.reviewsSummary?.countReviews
			val avgRating = it.reviewsSummary?.avgRating
			// For a product with unified sizes this passes the adapter's last notUnified flag,
			// otherwise always true; for example a unified product with notUnified false sends
			// false.
			val areSizesUnified = if (it.productDetails.areSizesUnified) notUnified else true
			NavHelper.deeplinkUri(ProductReviewsUri(id,
					plus ?: 0, minus
					?: 0, good
					?: 0, countReviews
					?: 0, avgRating
					?: "", areSizesUnified)).addExtra(it.analyticsItem)
					.sendEvent()
		}
	}
	override fun onThumbUpAction(reviewId: Long, position: Int) {
		// Calls the API directly rather than through the view model; the changed row is refreshed
		// with payload true on failure and false on success, and the adapter decides what each
		// payload means.
		apiDataSource.addReviewThumb(reviewId).bindToLifeCycle().subscribeWith(object : AzaApiCallback<ResponseModelBase>() {
			override fun onFailure(error: AzaApiError) {
				adapter?.notifyItemChanged(position, true)
			}

			override fun onResult(data: ResponseModelBase) {
					adapter?.notifyItemChanged(position, false)
			}
		})
	}

	override fun onShowItemSubscription(itemId: Long, size: String, unification: Boolean) {
		viewModel.fullProductGate {
			val product = it.productDetails.toProduct()
			// Opens the size subscription screen for the chosen item and size, attaching the
			// product's analytics item.
			NavHelper.deeplinkUri(ProductSizeSubscriptionUri(itemId, size, product))
					.addExtra(it.analyticsItem).sendEvent()
		}
	}

	/**
	 * Only stored here; onAddToCartClicked and onShowMoreReviewsAction read the values later.
	 */
	override fun onSizesChanged(selectedSize: Int?, notUnified: Boolean) {
		this.selectedSize = selectedSize
		this.notUnified = notUnified
	}

	override fun onShowStylization() = viewModel.fullProductGate ( showStylizationHandler )

	/**
	 * The handler is built with the tapped position and runs once the full product is available.
	 */
	override fun onShowGallery(pos: Int) = viewModel.fullProductGate( showGalleryHandler(pos) )

}
