/*
 * Shows a search screen. Typing three or more characters sends a category search and lists the
 * matches. Pressing the keyboard's search action opens a product listing for the typed text. When
 * a search finds nothing, the screen swaps the match list for a "no results" block, recommended
 * products and popular-category buttons. Those last two are filled by observers on
 * SearchViewModel. onViewCreated must build the recommendations adapter before setObserver,
 * because the observer writes into that lateinit adapter. refreshCategoryList and the adapter
 * provider share one list.
 */
package com.zenvalix.new_design.ui.component.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignSearchFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.OnBackPressedHandler
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.RecentlySearchedCategoryItem
import com.zenvalix.model.azaApi.homepage.PopularCategory
import com.zenvalix.model.azaApi.search.SearchCategory
import com.zenvalix.model.azaApi.search.SearchData
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.new_design.ui.component.search.adapter.SearchedCategoriesAdapter
import com.zenvalix.new_design.ui.component.search.adapter.SearchedCategoriesAdapterProvider
import com.zenvalix.new_design.ui.product.recommended.adapter.PurchaseRecommendedProductsAdapter
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.util.helpers.KeyboardHelper
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Also serves as a back-press handler, so the activity can give it the back event before its own
 * handling.
 */
class SearchFragment : ToolbarChildFragment(), OnBackPressedHandler {

    private var categoriesAdapter: SearchedCategoriesAdapter? = null
    internal lateinit var binding: NewDesignSearchFragmentBinding
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()
    private lateinit var purchaseRecommendedProductsAdapter: PurchaseRecommendedProductsAdapter
    /**
     * The view model receives the error handler inherited from ToolbarChildFragment as a Koin
     * parameter.
     */
    private val searchViewModel by viewModel<SearchViewModel> { parametersOf(defaultRxErrorHandler) }

    /**
     * Upper bound on search results, sent with each search request.
     */
    private val SEARCHED_ELEMENTS_LIMIT: Int = 10

    /**
     * Live source for the categories adapter, which reads it through getCollection on each bind.
     * Replace it only through refreshCategoryList, so the adapter is told to redraw.
     */
    private var searchCategories: List<SearchCategory> = ArrayList()

    /**
     * Stays null until the end of onViewCreated; a category tap before then skips the path text
     * and the recent-search record.
     */
    private var searchHelper: SearchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NewDesignSearchFragmentBinding.inflate(inflater, container, false)
        // Runs on every view creation, so returning from the back stack fetches fresh
        // recommendations and popular categories.
        searchViewModel.reloadData()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSearchView()
        setupResultLists()
        initRecommendedProductsView()
        setObserver()
        AnalyticsManager.screenView(AnalyticsConst.Screen.search_screen)
        searchHelper = SearchHelper()
    }

    private fun initPopularCategoriesView(categories: List<PopularCategory>) {
        val cols = this.binding.popularCategoriesView.flexboxLayout
        // Clears the old buttons first, so a repeated LiveData emission replaces the set rather
        // than adding duplicates.
        cols.removeAllViews()
        for (category in categories) {
            val btnTag = MaterialButton(requireContext())
            btnTag.text = category.name
            btnTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            btnTag.setTextColor(Color.parseColor("#FF5D5D5D"))
            btnTag.typeface = ResourcesCompat.getFont(btnTag.context, R.font.inter_regular)
            // setPadding and setMargins take raw pixels, not dp, so these gaps vary with screen
            // density.
            btnTag.setPadding(16, 12, 16, 12)
            btnTag.isAllCaps = false
            btnTag.textAlignment = View.TEXT_ALIGNMENT_CENTER
            // Removing the Material tint lets the bordered drawable below show in its own colours.
            btnTag.backgroundTintList = null
            btnTag.setBackgroundResource(R.drawable.new_design_small_button_white_background_with_gray_border)

            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(12, 12, 12, 12)
            btnTag.layoutParams = layoutParams
            btnTag.setOnClickListener {
                onClickPopularCategory(category)
            }
            cols.addView(btnTag)
        }
    }

    private fun onClickPopularCategory(category: PopularCategory) {
        NavHelper.deeplinkUri(ProductListViewUri(category.id)).sendEvent()
    }

    private fun setObserver() {
        searchViewModel.getRecommendations().observe(viewLifecycleOwner) {
            // Each emission replaces the adapter's whole product list; an empty list hides both
            // the grid and its title.
            purchaseRecommendedProductsAdapter.productList = it
            binding.recommendationList.visibility = it.isNotEmpty().setVisibility()
            binding.recommendationTitle.visibility = it.isNotEmpty().setVisibility()
            binding.recommendationTitle.text =
                searchViewModel.getIxleraFrame()?.search?.name ?: getString(R.string.check_our_bestsellers)
        }

        searchViewModel.popularCategories.observe(viewLifecycleOwner) {
            with(binding.popularCategoriesView){
                // The block is hidden for a null or empty list, and the buttons are rebuilt below.
                root.visibility = (!it.isNullOrEmpty()).setVisibility()
            }

            initPopularCategoriesView(it!!)
        }
    }

    private fun initRecommendedProductsView() {
        purchaseRecommendedProductsAdapter = PurchaseRecommendedProductsAdapter(
            searchViewModel.getLowestPriceTooltipTmp(),
            searchViewModel.getOmnibusFlag(),
        ) { product, _ ->
            NavHelper.deeplinkUri(product.toProductUri()).sendEvent()
        }

        // Stable ids let the RecyclerView keep item views across list replacements.
        purchaseRecommendedProductsAdapter.setHasStableIds(true)

        val recyclerView = binding.recommendationList

        with(recyclerView) {
            // Two-column grid; fixed size and no nested scrolling let it sit inside the outer
            // scroll without measuring itself.
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            isFocusable = false
            // Shares a view pool held by Application, so recommendation cells can be reused across
            // screens that use the same pool.
            setRecycledViewPool(Application.recommendedViewPool)
            adapter = purchaseRecommendedProductsAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        // Sets the toolbar again on every resume to a back button and the search title, since
        // other screens change the shared toolbar view model.
        toolbarViewModel.update {
            it
                .showOnlyBack()
                .setTitle(getString(R.string.search_title))
        }
    }

    override fun onStart() {
        super.onStart()

        // Focuses the field and opens the keyboard each time the screen becomes visible; onStop
        // undoes both.
        with(binding.searchBar.editText) {
            requestFocus()
            showKeyboard(this)
        }
    }

    override fun onStop() {
        super.onStop()

        hideKeyboard()
        binding.searchBar.editText.clearFocus()
    }

    override fun onBackPressed(): Boolean {
        // Logs the current query, or an empty string, on every back press, even when nothing was
        // typed.
        AnalyticsManager.searchQuery(binding.searchBar.editText?.text?.toString() ?: "")

        if (binding.searchBar.editText.hasFocus()) {
            hideKeyboard()
            binding.searchBar.editText.clearFocus()
        }
        // Always returns false, after only dropping focus and the keyboard.
        return false
    }

    private fun setSearchView() {
        binding.searchBar.setOnCancelClickListener {
            // Clearing the search bar empties the result list; the no-results and recommendation
            // visibility set by the last result stays as it was.
            refreshCategoryList(emptyList())
        }

        binding.searchBar.animateSearchText(getString(R.string.search_hint))
        binding.searchBar.editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A request is sent on every change while the text is three or more characters long.
            // For example, typing "shoes" sends requests for "sho", "shoe" and "shoes". Shorter
            // text sends nothing and leaves the last results on screen.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Search only once the phrase has at least three characters
                if (s.length >= 3) {
                    val phrase = s.toString()
                    SunriseManager.searchEvent(phrase)
                    // The result limit is SEARCHED_ELEMENTS_LIMIT, ten.
                    bindToLifeCycle(apiDataSource.search(phrase, SEARCHED_ELEMENTS_LIMIT))
                        .run {
                            subscribe(
                                object : AzaApiCallback<SearchData>() {
                                    override fun onResult(data: SearchData) {
                                        // Responses can arrive out of order, so a result is
                                        // dropped unless its phrase still matches the field. A
                                        // late reply for "sho" after "shoes" was typed is ignored.
                                        if (phrase != binding.searchBar.editText.text?.toString()) return
                                        val list: List<SearchCategory> = data.searchCategories
                                        refreshCategoryList(list)
                                        val empty = list.isEmpty()
                                        // No matches: hide the list, and show the no-results text,
                                        // separator, recommendations and popular categories. These
                                        // are forced visible even if their own data is empty.
                                        if (empty) {
                                            binding.apply {
                                                searchCategoriesList.visibility = View.GONE
                                                noResults.visibility = View.VISIBLE
                                                noResultsSeparator.visibility = View.VISIBLE
                                                recommendationTitle.visibility = View.VISIBLE
                                                recommendationList.visibility = View.VISIBLE
                                                popularCategoriesView.root.visibility = View.VISIBLE
                                            }
                                        } else {
                                            // With matches, only the category list stays visible.
                                            binding.apply {
                                                searchCategoriesList.visibility = View.VISIBLE
                                                noResults.visibility = View.GONE
                                                noResultsSeparator.visibility = View.GONE
                                                recommendationTitle.visibility = View.GONE
                                                recommendationList.visibility = View.GONE
                                                popularCategoriesView.root.visibility = View.GONE
                                            }

                                        }
                                    }

                                    // Failures are ignored, so the previous results stay on
                                    // screen.
                                    override fun onFailure(error: AzaApiError) {}
                                }
                            )
                        }
                }
            }
        })

        binding.searchBar.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showSearchListing()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.searchByCameraButton.setOnClickListener {
            NavHelper.endpoint(DeeplinkEndpoints.SEARCH_BY_CAMERA).sendEvent()
        }
    }

    private fun showSearchListing() {
        hideKeyboard()
        val text = binding.searchBar.editText?.text
        val query = text.toString()

        // Sends the typed text as a free-text query, with no category id, so the listing is
        // searched rather than filtered by category.
        NavHelper.deeplinkUri(ProductListViewUri(null,null ,null , null,query)).sendEvent()
    }

    private fun setupResultLists() {
        // The provider reads the fragment's fields at call time, so swapping searchCategories and
        // notifying is enough to refresh.
        categoriesAdapter = SearchedCategoriesAdapter(object : SearchedCategoriesAdapterProvider() {
            override fun getContext(): Context? {
                return this@SearchFragment.context
            }

            override fun getCollection(): List<SearchCategory> {
                return searchCategories
            }

            override fun onCategoryClicked(category: SearchCategory) {
                val id = category.id
                val label = category.label
                // Builds the recent-search entry with the category's path text before saving it,
                // and only then navigates.
                val searchedCategoryItem = RecentlySearchedCategoryItem(id, label, searchHelper?.getCategoryPathText(category))
                searchHelper?.insertInformationToRecentlySearchedCategoriesTable(searchedCategoryItem)
                KeyboardHelper.hideKeyboard(activity)
                NavHelper.deeplinkUri(ProductListViewUri(id,null,null,null,label)).sendEvent()
                AnalyticsManager.searchQuery(binding.searchBar.editText.text?.toString() ?: "")
            }
        })

        binding.searchCategoriesList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Nested scrolling is turned off so the list scrolls with the surrounding layout.
        binding.searchCategoriesList.isNestedScrollingEnabled = false

        binding.searchCategoriesList.adapter = categoriesAdapter
    }

    /**
     * Called by the cancel listener and by search results. notifyDataSetChanged rebinds every row,
     * because the new list has no diff against the old one.
     */
    internal fun refreshCategoryList(catList: List<SearchCategory>) {
        searchCategories = catList
        // The adapter is null until setupResultLists runs, so an earlier call only stores the
        // list.
        categoriesAdapter?.notifyDataSetChanged()
    }
}
