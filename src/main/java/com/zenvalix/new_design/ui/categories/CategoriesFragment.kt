/*
 * Shows the category menu as a list the user drills into level by level, with men, women and kids
 * tabs, a search bar and camera search on top. The view model supplies the current level, loading
 * state and errors. Tapping a node that has a submenu pushes the shown list onto the view model's
 * previousCategories stack and shows the submenu. Tapping a leaf opens a product list and clears
 * the stack. The toolbar back button and the system back button both pop that stack, restoring the
 * parent level and its title.
 */
package com.zenvalix.new_design.ui.categories

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideAllButtons
import com.zenvalix.activity.main.setFilterCount
import com.zenvalix.activity.main.setOnBackClick
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignCategoriesFragmentBinding
import com.zenvalix.events.model.NetworkingEvents
import com.zenvalix.events.registerForSingleEvent
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.menu.MenuNode
import com.zenvalix.model.gender.Gender
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.new_design.ui.categories.adapter.CategoriesSectionsAdapter
import com.zenvalix.util.helpers.NetworkHelper
import java.io.File
import okhttp3.MultipartBody
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class CategoriesFragment : ToolbarChildFragment() {
    companion object {
        fun newInstance(): CategoriesFragment {
            return CategoriesFragment()
        }

    }

    /**
     * Non-null only between onCreateView and onDestroyView; code that may run outside that span
     * reads it through withBinding or a safe call.
     */
    private var binding: NewDesignCategoriesFragmentBinding? = null
    private fun withBinding(block: (NewDesignCategoriesFragmentBinding) -> Unit) {
        binding?.let(block)
    }

    /**
     * Koin builds the view model with the base class's error handler as a parameter, so its Rx
     * failures go through that handler.
     */
    internal val viewModel: CategoriesViewModel by viewModel {
        parametersOf(defaultRxErrorHandler)
    }

    /**
     * Scoped to the activity, so updates made here change the activity's shared toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * Recreated in initViews on each view creation and cleared in onDestroyView; its data is the
     * list shown at the current menu level.
     */
    internal var sectionsAdapter: CategoriesSectionsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewDesignCategoriesFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Gives the error handler held by the view model the current root view, so after the view
        // is recreated it points at the new one.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initOnBackPressedHandler()

        // for analytics
        AnalyticsManager.screenView(AnalyticsConst.Screen.category_screen)

        // A null level from the view model is shown as an empty list.
        viewModel.currentCategory.observe(viewLifecycleOwner) { newSections ->
            sectionsAdapter?.data = newSections ?: emptyList()
        }

        // Restores the tab highlight from the view model's last picked gender, which outlives the
        // view; with none picked yet, the women tab is highlighted.
        viewModel.gender.value?.let { setSelectStatus(it) } ?: setSelectStatus(Gender.WOMEN)

        viewModel.loadingState.observe(viewLifecycleOwner) { withBinding { b ->
                showHideProgressBar(b.progressbar.root, it)
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            loadToast?.error()
            // When the helper returns an id for the message it shows, a later ErrorMessage event
            // carrying that same id triggers one refetch.
            NetworkHelper.onResponseError(view, error)?.let { uuid ->
                registerForSingleEvent(NetworkingEvents.ErrorMessage::class.java, { it.uuid == uuid }) {
                    viewModel.forceFetchData()
                }
            }
        }

        binding?.let {
            it.searchBar.setOnBoxClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.SEARCH).sendEvent()
            }

            it.searchBar.animateSearchText(getString(R.string.search_hint))

            it.searchBar.setOnCameraClickListener {
                openPhotoSelector()
            }

            it.searchByCameraButton.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.SEARCH_BY_CAMERA).sendEvent()
            }
        }

        // Fetches on every view creation, after all observers are attached so the result is not
        // missed.
        viewModel.forceFetchData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handle search by image results:
        handleCameraResult(requestCode, resultCode, data)
    }

    /**
     * Only the photo part goes to the view model; the temp file is handled by the base
     * implementation.
     */
    override fun searchByImage(photo: MultipartBody.Part, tempFile: File) {
        super.searchByImage(photo, tempFile)
        viewModel.searchByImage(photo)
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(true)
        // Resets the toolbar to the root state (no buttons, category title, zero filters) on each
        // resume, whatever level the list shows.
        toolbarViewModel.update {
            it.hideAllButtons()
                .setTitle(getString(R.string.category))
                .setFilterCount(0)
        }
    }

    private fun initViews() {
        // The adapter reports taps on a node through onSectionSelected.
        sectionsAdapter = CategoriesSectionsAdapter(::onSectionSelected)

        binding?.apply {

            recyclerSections.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerSections.adapter = sectionsAdapter

            // Each tab updates its highlight at once, then hands the choice to the view model.
            menButton.setOnClickListener {
                setSelectStatus(Gender.MEN)
                viewModel.onGenderPicked(Gender.MEN)
            }

            womenButton.setOnClickListener {
                setSelectStatus(Gender.WOMEN)
                viewModel.onGenderPicked(Gender.WOMEN)
            }

            childrenButton.setOnClickListener {
                setSelectStatus(Gender.KIDS)
                viewModel.onGenderPicked(Gender.KIDS)
            }
        }
    }

    /**
     * Marks exactly one of the three tabs as selected and bold and sets the other two to normal.
     * Typeface.create keeps each button's current family and changes only the style. Gender values
     * other than these three change nothing.
     */
    private fun setSelectStatus(genderEnum: Gender) {
        binding?.apply {
            when (genderEnum) {
                Gender.MEN -> {
                    menButton.isSelected = true
                    menButton.typeface = Typeface.create(menButton.typeface, Typeface.BOLD)
                    womenButton.isSelected = false
                    womenButton.typeface = Typeface.create(womenButton.typeface, Typeface.NORMAL)
                    childrenButton.isSelected = false
                    childrenButton.typeface = Typeface.create(childrenButton.typeface, Typeface.NORMAL)
                }
                Gender.WOMEN -> {
                    menButton.isSelected = false
                    menButton.typeface = Typeface.create(menButton.typeface, Typeface.NORMAL)
                    womenButton.isSelected = true
                    womenButton.typeface = Typeface.create(womenButton.typeface, Typeface.BOLD)
                    childrenButton.isSelected = false
                    childrenButton.typeface = Typeface.create(childrenButton.typeface, Typeface.NORMAL)
                }
                Gender.KIDS -> {
                    menButton.isSelected = false
                    menButton.typeface = Typeface.create(menButton.typeface, Typeface.NORMAL)
                    womenButton.isSelected = false
                    womenButton.typeface = Typeface.create(womenButton.typeface, Typeface.NORMAL)
                    childrenButton.isSelected = true
                    childrenButton.typeface = Typeface.create(childrenButton.typeface, Typeface.BOLD)
                }
                else -> {}
            }
        }
    }

    private fun onSectionSelected(menuNode: MenuNode) {
        // A node with a non-empty submenu opens a deeper level; a null or empty submenu counts as
        // a leaf and opens its product list.
        if (menuNode.submenu?.isNotEmpty() == true) {
            // Pushes the list shown now so back can restore it; the stack lives in the view model,
            // not in this view.
            viewModel.previousCategories.add(sectionsAdapter?.data ?: emptyList())
            sectionsAdapter?.data = menuNode.submenu ?: emptyList()
            sectionsAdapter?.notifyDataSetChanged()
            toolbarViewModel.update {
                it.showOnlyBack()
                    .setTitle(menuNode.label)
                    .setOnBackClick {
                        if (viewModel.previousCategories.isNotEmpty()) {
                            val restored = viewModel.previousCategories.last()
                            sectionsAdapter?.data = restored
                            sectionsAdapter?.notifyDataSetChanged()
                            viewModel.previousCategories.removeAt(viewModel.previousCategories.lastIndex)
                            changeToolbarTitle(titleOfLevel(restored))
                        } else (activity as? MainActivity)?.onBackPressed()
                    }
            }
        } else {
            // Link fields may be null and are passed to the product list URI as they are.
            ProductListViewUri(menuNode.link?.categoryId, menuNode.label, menuNode.link?.params, menuNode.link?.url)
                .let { NavHelper.deeplinkUri(it).sendEvent() }
            // Leaving for a product list drops all stacked levels, so none remain to be popped
            // later.
            viewModel.previousCategories = ArrayList()
        }
    }

    /**
     * The title of a level restored by a pop: the label of its node in the parent level now on top
     * of the stack, or "category" at the root.
     */
    private fun titleOfLevel(restored: List<MenuNode>?) =
        viewModel.previousCategories.lastOrNull()?.firstOrNull { node -> node.submenu == restored }?.label
            ?: getString(R.string.category)

    private fun changeToolbarTitle(title: String) {
        toolbarViewModel.update { it.setTitle(title) }
    }

    override fun onDestroyView() {
        // Detaches the adapter and every listener before dropping the binding, so the views keep
        // no lambdas that capture this fragment.
        binding?.recyclerSections?.adapter = null
        binding?.searchBar?.setOnBoxClickListener(null)
        binding?.searchByCameraButton?.setOnClickListener(null)
        binding?.searchBar?.setOnCameraClickListener(null)
        binding?.menButton?.setOnClickListener(null)
        binding?.womenButton?.setOnClickListener(null)
        binding?.childrenButton?.setOnClickListener(null)

        binding = null
        sectionsAdapter = null
        super.onDestroyView()
    }

    private fun initOnBackPressedHandler() {
        // Tied to the view lifecycle and always enabled, so while the view exists every system
        // back press is handled here first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            try {
                val list = viewModel.previousCategories
                // On an empty stack lastIndex is -1, so getOrNull returns null, nothing is
                // restored and the title falls back to category. Example: with stack [root, A's
                // submenu] while showing B's submenu, the pop shows A's submenu, leaves [root] and
                // finds A's label in root.
                val restored = list.getOrNull(list.lastIndex)?.also {
                    sectionsAdapter?.data = it
                    list.removeAt(list.lastIndex)
                }
                changeToolbarTitle(titleOfLevel(restored))
                // The toolbar keeps its back button until the root level is reached.
                if (list.isEmpty()) toolbarViewModel.update { it.hideAllButtons() }
            } catch (e: Exception) {
                // Any failure while popping is logged, and the press still counts as handled.
                Timber.e(e, "CategoriesFragment OnBackPressed error")
            }
        }
    }

}
