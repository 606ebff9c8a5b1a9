/*
 * Shows a photo, an optional author name and a vertical list of products, reading its inputs from
 * the fragment's arguments in onCreate. There are two entry points. With a product id, the list
 * starts empty, is fetched, and the adapter is then told to redraw; with a ready list, nothing is
 * fetched. The adapter reads products through an anonymous provider that returns the current list
 * on each call, so replacing the field and notifying is enough to refresh it. Adding to cart opens
 * a size sheet whose choice goes to the cart repository; only errors are reported.
 */
package com.zenvalix.fragment.instagram

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.instagram.StylizationProductAdapter
import com.zenvalix.adapter.instagram.StylizationProductAdapterProvider
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.stylization.StylizationProduct
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductViewUri
import com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet
import com.zenvalix.repository.CartRepository
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import org.koin.android.ext.android.inject

/**
 * A styling photo with the products worn in it: either the set of a product (loaded by its id)
 * or an Instagram post's products. A product opens its card; "add to cart" asks for the size
 * first.
 */
class StylizationFragment : ToolbarChildFragment() {

    /**
     * Resolved lazily through Koin on first use, which is the first add-to-cart.
     */
    private val cartRepository: CartRepository by inject()

    /**
     * Null means the products came with the arguments, so nothing is fetched.
     */
    private var productId: Long? = null
    private var photoUrl: String = ""
    private var username: String? = null
    /**
     * Replaced whole on load. The provider reads this field, so the adapter sees the current list.
     */
    private var products: List<StylizationProduct> = emptyList()

    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What newInstance was given is kept in the arguments, so a screen that the system
        // rebuilds has it too.
        arguments?.run {
            // Checked with containsKey because getLong returns 0 for an absent key, which could
            // not be told apart from a real id.
            productId = if (containsKey(PRODUCT_ID_KEY)) getLong(PRODUCT_ID_KEY) else null
            photoUrl = getString(PHOTO_URL_KEY).orEmpty()
            username = getString(USERNAME_KEY)
            // A missing list becomes empty, so the adapter never receives null.
            products = getParcelableArrayList<StylizationProduct>(PRODUCTS_KEY).orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_stylization, container, false)
        ImageLoader.loadImage(photoUrl, view.findViewById<ImageView>(R.id.stylization_image))
        view.findViewById<TextViewB2b>(R.id.username).apply {
            visibility = if (username.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = username
        }
        progressBar = view.findViewById(R.id.loading)
        recyclerView = view.findViewById<RecyclerView>(R.id.products_recycler).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is off, so the list moves with its scrolling parent instead of
            // scrolling on its own.
            isNestedScrollingEnabled = false
            // The adapter gets the provider rather than a list, so later changes to products show
            // up after a notify.
            adapter = StylizationProductAdapter(adapterProvider)
        }
        // A product's set is loaded; an Instagram post brings its products along.
        productId?.let { loadStylization(it) }
        return view
    }

    private fun loadStylization(productId: Long) {
        progressBar?.visibility = View.VISIBLE
        apiDataSource.getStylization(productId).mapAzaResponse().bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    // A null data object or a null product list is treated as no products.
                    products = response.data?.products.orEmpty()
                    // Uses a full refresh because the whole list has been replaced.
                    recyclerView?.adapter?.notifyDataSetChanged()
                    progressBar?.visibility = View.GONE
                }
                onError {
                    progressBar?.visibility = View.GONE
                    // view here is the fragment's current view, which is null if the request
                    // finishes after that view was destroyed.
                    NetworkHelper.onResponseError(view, error)
                }
            }
    }

    private fun addToCart(sizeId: Long) {
        // A successful add produces no feedback here; only a failure is reported.
        cartRepository.addToCart(sizeId).bindToLifeCycle()
            .subscribeAzaResponse {
                // The error is shown against the fragment's current view, which may be null by
                // then.
                onError { NetworkHelper.onResponseError(view, error) }
            }
    }

    /**
     * Created when the fragment is constructed, before onCreateView hands it to the adapter. Each
     * call reads the fragment's state at the moment of the call.
     */
    private val adapterProvider = object : StylizationProductAdapterProvider() {
        // Returns null once the fragment is detached.
        override fun getContext(): Context? = this@StylizationFragment.context

        // Returns the field itself, so a list replaced in loadStylization is seen on the next
        // call.
        override fun getCollection(): List<StylizationProduct> = products

        override val lifeCycle: LifecycleOwner
            get() = this@StylizationFragment

        override fun showProduct(product: StylizationProduct) {
            // Opens the product card by sending a navigation event, built from the product's id
            // and image.
            NavHelper.deeplinkUri(ProductViewUri(product.productId, product.img, false)).sendEvent()
        }

        override fun onAddToCart(product: StylizationProduct) {
            // The sheet is shown on the child fragment manager so it belongs to this fragment. The
            // chosen size's id, not the product's id, is what gets added.
            SelectProductSizeBottomSheet(
                productSizes = product.sizes,
                onClickAddProduct = { size -> addToCart(size.id) },
                isInternationalSize = product.areSizesUnified
            ).show(childFragmentManager, "SelectProductSizeBottomSheet")
        }
    }

    companion object {
        private const val PRODUCT_ID_KEY = "productId"
        private const val PHOTO_URL_KEY = "photoUrl"
        private const val USERNAME_KEY = "username"
        private const val PRODUCTS_KEY = "products"

        /**
         * The set styled with [productId], shown on [imgUrl].
         */
        fun newInstance(productId: Long, imgUrl: String) = StylizationFragment().apply {
            // Stores only the product id and photo, so username stays null and products empty
            // until the fetch fills them.
            arguments = bundleOf(PRODUCT_ID_KEY to productId, PHOTO_URL_KEY to imgUrl)
        }

        /**
         * An Instagram post: its photo, author and products.
         */
        fun newInstance(products: List<StylizationProduct>, photoUrl: String, username: String?) =
            StylizationFragment().apply {
                // Copied into an ArrayList so it can be put in the Bundle. No product id is
                // stored, so nothing is fetched.
                arguments = bundleOf(PRODUCTS_KEY to ArrayList(products), PHOTO_URL_KEY to photoUrl, USERNAME_KEY to username)
            }
    }
}
