/*
 * Runs a search-by-photo screen: the user picks or takes an image, or taps an example image, and a
 * cropped region of it is sent to SearchViewModel as a multipart part. onCreateView sets click
 * handlers, then subscribes to the view model's LiveData for the chosen photo file, loading state,
 * example images and result products. Only after that does it ask the view model to reload, so
 * every emission finds an observer. Results fill a products adapter whose clicks open a product
 * deep link or add the product to the wishlist. The binding and adapter are dropped in
 * onDestroyView and rebuilt in onCreateView.
 */
package com.zenvalix.new_design.ui.component.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignSearchByCameraFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.OnBackPressedHandler
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.new_design.ui.component.search.adapter.SearchImageExampleAdapter
import com.zenvalix.new_design.ui.searchByImage.SearchByImageResultAdapter
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.helpers.NetworkHelper
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchByCameraFragment : ToolbarChildFragment(), OnBackPressedHandler {

    /**
     * Non-null only between onCreateView and onDestroyView; withBinding skips its block outside
     * that window.
     */
    private var binding: NewDesignSearchByCameraFragmentBinding? = null

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    /**
     * Scoped to this fragment; Koin passes the default Rx error handler into the view model's
     * constructor.
     */
    private val searchViewModel: SearchViewModel by viewModel { parametersOf(defaultRxErrorHandler) }

    /**
     * Built when the fragment is constructed, set to null when its view is destroyed, and rebuilt
     * when the view is created again.
     */
    private var productsAdapter: SearchByImageResultAdapter? = newProductsAdapter()

    private fun newProductsAdapter() = SearchByImageResultAdapter(
        onClickOpen = { product, _ ->
            NavHelper.deeplinkUri(product.toProductUri()).sendEvent()
        },
        onClickWishlist = { product ->
            addToWishList(product)
        }
    )

    /**
     * Runs the block with the binding as receiver only while a view exists, otherwise returns null
     * without running it.
     */
    private inline fun withBinding(block: (NewDesignSearchByCameraFragmentBinding.() -> Unit)) = binding?.let(block)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewDesignSearchByCameraFragmentBinding.inflate(inflater, container, false)
        // Needed after a destroyed view is recreated, because onDestroyView leaves the adapter
        // null.
        if (productsAdapter == null) productsAdapter = newProductsAdapter()
        initView()
        observeData()
        // Called after observeData so the LiveData observers are registered before any reload
        // result arrives.
        searchViewModel.reloadData()
        return binding?.root
    }

    private fun initView() {
        withBinding {
            // Both buttons lead to the same inherited photo selector.
            addImageButton.setOnClickListener {
                openPhotoSelector()

            }
            changeSearchedProduct.setOnClickListener {
                openPhotoSelector()
            }
        }
    }

    private fun observeData() {
        searchViewModel.photoFile.observe(viewLifecycleOwner) {
            // A null file leaves the screen as it is.
            if (it != null)
                withBinding {
                    noImageContainer.visibility = View.GONE
                    imageLoadedContainer.visibility = View.VISIBLE
                    cropImageView.setImageUriAsync(Uri.fromFile(it))


                    // Set again for each new photo file, replacing the previous listener. Every
                    // move of the crop window sends a new search with the cropped region. If
                    // cropping throws, no search is sent for that move.
                    cropImageView.setOnCropWindowChangedListener {
                        try {
                            val croppedBitmap = cropImageView.getCroppedImage()
                            croppedBitmap?.let {
                                val multipart = convertBitmapToMultiPartBodyFile(croppedBitmap)
                                searchViewModel.searchByImage(multipart)

                            }
                        } catch (ex: Exception) {

                        }
                    }
                }

        }

        searchViewModel.loadingDataState.observe(viewLifecycleOwner) {
            withBinding {
                progressbar.root.showHideProgressBar(it)
            }
        }

        searchViewModel.visualSearchImages.observe(viewLifecycleOwner) { imageList ->
            withBinding {
                // A new adapter is built on each emission. A tap converts the example URL in a
                // lifecycle-bound coroutine and stops if the result is null. The pair's second
                // value is the file and its first the multipart part. Setting the file first makes
                // the photoFile observer show the image.
                imageRecyclerView.adapter = SearchImageExampleAdapter {
                    lifecycleScope.launch {
                        val result = convertImageUrlToMultiPartBodyFile(it) ?: return@launch
                        searchViewModel.setPhotoFile(result.second)
                        searchViewModel.searchByImage(result.first)
                    }
                }.apply {
                    photosList = imageList
                }
            }
        }

        searchViewModel.searchedProducts.observe(viewLifecycleOwner) { items ->
            withBinding {
                // Null and empty lists both take the else branch.
                if (!items.isNullOrEmpty()) {
                    resultTitle.text = getString(R.string.search_results)
                    resultCount.text = getString(R.string.search_results_value, items.size.toString())
                    searchedItemsRecyclerView.adapter = productsAdapter
                    productsAdapter?.productList = items

                    // items is non-empty inside this branch, so resultEmpty gets false and
                    // resultCount gets true. For example, 3 items put "3" into the count text.
                    resultEmpty.visibility = items.isEmpty().setVisibility()
                    resultCount.visibility = items.isNotEmpty().setVisibility()
                } else {
                    resultTitle.text = getString(R.string.search_results_value_empty)
                    searchedItemsRecyclerView.adapter = null
                    resultEmpty.visibility = true.setVisibility()
                    resultCount.visibility = false.setVisibility()

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The inherited handler works on the camera or gallery result.
        handleCameraResult(requestCode, resultCode, data)
    }

    /**
     * Stores the temp file before searching so the crop view shows the photo whose part is being
     * uploaded.
     */
    override fun searchByImage(photo: MultipartBody.Part, tempFile: File) {
        super.searchByImage(photo, tempFile)
        searchViewModel.setPhotoFile(tempFile)
        searchViewModel.searchByImage(photo)
    }

    override fun onBackPressed(): Boolean {
        // Returns true whatever the screen's state.
        return true
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        // The toolbar model is shared across the activity, so each resume resets it to back-only
        // with this screen's title.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.search_by_camera_title))
        }
    }

    /**
     * The subscription is bound to the view lifecycle. On success it sends the Sunrise event, plus
     * an analytics event when the response carries an analytics item. On error it reports against
     * the fragment's view.
     */
    private fun addToWishList(product: Product) {
        searchViewModel.addToWishlistClicked(product.id)
            .bindToLifeCycle(viewLifecycleOwner)
            .subscribeAzaResponse {
                onSuccess {
                    SunriseManager.prepareAddToWishlistEvent(product).addToWishlistEvent()
                    response.data?.analyticsItem?.let { item ->
                        AnalyticsManager.addToWishlist(item)
                    }
                }
                onError {
                    NetworkHelper.onResponseError(requireView(), error)
                }
            }
    }

    override fun onDestroyView() {
        // Listeners and the adapter are detached before the binding is nulled so the views keep no
        // references to this fragment's lambdas.
        binding?.addImageButton?.setOnClickListener(null)
        binding?.changeSearchedProduct?.setOnClickListener(null)
        binding?.cropImageView?.setOnCropWindowChangedListener(null)
        binding?.searchedItemsRecyclerView?.adapter = null
        // The adapter is released here and created again in onCreateView when the view is
        // created again.
        productsAdapter = null
        binding = null
        super.onDestroyView()
    }
}
