/*
 * Builds the home screen as one vertical RecyclerView whose HomePageSectionsAdapter is filled
 * section by section as LiveData from several view models emits. onCreateView inflates the binding
 * and calls viewModel.initData. onViewCreated wires the list, observers and update banner, then
 * calls forceFetch. onResume refetches the hot deal, app config and live banner, and subscribes to
 * bus events that trigger more refetches. The binding, adapter and scroll listener are set while
 * the view exists and cleared in onDestroyView, so every use goes through a safe call.
 */
package com.zenvalix.new_design.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideToolbar
import com.zenvalix.databinding.NewDesignHomeFragmentBinding
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.events.model.NetworkingEvents
import com.zenvalix.events.registerForBus
import com.zenvalix.events.registerForSingleEvent
import com.zenvalix.fragment.LiveViewModel
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.menu.MainMenuFragmentViewModel
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.homepage.PopularCategory
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.gender.translation
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.new_design.ui.home.adapter.HomePageSectionsAdapter
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.helpers.ActivityHelper
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.scrollToTop
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import okhttp3.MultipartBody
import timber.log.Timber
import java.io.File

class HomePageFragment : ToolbarChildFragment() {

  private val toolbarViewModel: ToolbarViewModel by activityViewModel()
  private val genderRepository: GenderRepository by inject()
  private val preferenceRepository: PreferenceRepository by inject()
  private val appDataCollection: AppDataCollection by inject()
  /**
   * Scoped to the activity, so its loaded data outlives this fragment's view; Koin passes
   * defaultRxErrorHandler in through parametersOf, as it does for the two fragment-scoped view
   * models below.
   */
  private val viewModel: HomePageViewModel by activityViewModel {
    parametersOf(defaultRxErrorHandler)
  }
  private val menuViewModel: MainMenuFragmentViewModel by viewModel {
    parametersOf(defaultRxErrorHandler)
  }
  private val liveViewModel: LiveViewModel by viewModel {
    parametersOf(defaultRxErrorHandler)
  }

  private var homePageSectionsAdapter: HomePageSectionsAdapter? = null
  private var scrollListener: RecyclerView.OnScrollListener? = null
  private var binding: NewDesignHomeFragmentBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = NewDesignHomeFragmentBinding.inflate(inflater, container, false)
    // Runs on every view creation, so a recreated view calls initData again on the same
    // activity-scoped view model.
    viewModel.initData()
    return binding?.root
  }

  override fun onStart() {
    super.onStart()
    // Hands the current root view to the shared error handler on each start, because the view
    // object changes after onDestroyView and onCreateView.
    defaultRxErrorHandler.updateViewReference(view)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    SunriseManager.logHomeSeen()
    SunriseManager.screenView(AnalyticsConst.Screen.homepage_screen)

    // dy > 0 means the list moved toward later items, so scrolling down by 12 px passes true and
    // scrolling back by 5 px passes false; the button's action scrolls the list to the top.
    scrollListener = object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        (activity as? MainActivity)?.setupScrollButton(dy > 0) {
          binding?.rvHomepageBannersSection?.scrollToTop()
        }
      }
    }

    // Must follow the listener's creation, because initAndSetUpComponents attaches scrollListener
    // only if it is already non-null.
    initAndSetUpComponents()

    // LoadData hands every section to the adapter in one pass and then hides the progress bar.
    // config may be null, so the tooltip and omnibus flag can reach setRecommended as null.
    viewModel.loadingDataState.observe(viewLifecycleOwner, {
      when (it) {
        is HomePageViewModel.HomePageViewState.LoadData -> {
          homePageSectionsAdapter?.setHomePageData(it.homePageData?.data)
          homePageSectionsAdapter?.setBestseller(true, it.bestSellersProducts)
          homePageSectionsAdapter?.setPopularCategories(true, it.popularCategories)
          homePageSectionsAdapter?.setRecommended(
            true,
            it.recommendedProducts,
            it.config?.config?.lowestPriceTooltipTmp,
            it.config?.config?.omnibusFlag
          )
          homePageSectionsAdapter?.setUserName(it.userName)
          homePageSectionsAdapter?.setMyPointsData(it.allPointsData)
          // Loyal data is also set by the menu observer below, so whichever of the two emits last
          // decides what the adapter shows.
          homePageSectionsAdapter?.setLoyalData(it.menu?.motivationDetails)

          binding?.let { binding ->
            binding.progressbar.root.showHideProgressBar(false)
          }
        }
        is HomePageViewModel.HomePageViewState.ShowHideProgress ->
          binding?.let { binding ->
            binding.progressbar.root.showHideProgressBar(it.isShow)
          }
      }
    })

    liveViewModel.bannerLiveResponse.observe(viewLifecycleOwner, {
      // A null response or data is passed through unchanged to the adapter.
      homePageSectionsAdapter?.setBannerLiveData(it.response?.data)
    })

    // The hot deal is fetched on its own (forceFetchHotDeal) and may come after the page's data.
    viewModel.hotDealResponse.observe(viewLifecycleOwner) {
      homePageSectionsAdapter?.setHotDealData(it.response?.data?.hotDeal)
    }

    menuViewModel.menu.observe(viewLifecycleOwner, {
      homePageSectionsAdapter?.setLoyalData(it.response?.data?.motivationDetails)
    })

    viewModel.errors.observe(viewLifecycleOwner, {
      // onResponseError yields a uuid or null; only with a uuid is a one-shot listener registered,
      // which refetches once when an ErrorMessage with that same uuid arrives.
      NetworkHelper.onResponseError(requireView(), it)?.let { uuid ->
        registerForSingleEvent(NetworkingEvents.ErrorMessage::class.java,
          { it.uuid == uuid },
          { viewModel.forceFetch() }
        )
      }
    })

    viewModel.currentGender.observe(viewLifecycleOwner, {
      // A LiveData that already holds a gender delivers it as soon as this observer is added, so
      // reloadData can run right away as well as on each later gender change.
      viewModel.reloadData()
    })

    appDataCollection.getConfigLiveData().observe(viewLifecycleOwner) { success ->
      success.response.configData?.config?.let { config ->
        binding?.let { binding ->
          // Show the update banner only for a shop version newer than the last one dismissed
          if (config.shopApplicationVersion > 665 &&
            config.shopApplicationVersion > preferenceRepository.getLastAppVersion
          ) {
            // The close and update listeners are set again on every matching config emission,
            // replacing the previous ones.
            binding.close.setOnClickListener {
              binding.updateContainer.hide()
              // Saving the shown version makes later emissions with the same version fail the
              // second check. With version 700 and a saved 690 the banner shows; after close saves
              // 700 it stays hidden until a higher version arrives.
              preferenceRepository.saveAppLastUpdateVersion(config.shopApplicationVersion)
            }
            binding.btnUpdate.setOnClickListener { goToPlayStore() }

            binding.updateContainer.show()
          } else {
            binding.updateContainer.hide()
          }
        }
      }
    }

    // Called last, so every observer above is registered before the fetch can publish results.
    viewModel.forceFetch()
  }

  private fun goToPlayStore() = ActivityHelper.goToGooglePlayAppSite(context)

  override fun onResume() {
    super.onResume()
    (activity as? MainActivity)?.let {
      it.shouldShowButtonChatAndScrollToUpButton(true)
    }
    toolbarViewModel.update { hideToolbar(it) }
    // A count above 1 logs the homepage view with the last gender and the push-allow events;
    // otherwise only the welcome push event is sent.
    if (preferenceRepository.appLaunchCount > 1) {
      AnalyticsManager.screenView(
        AnalyticsConst.Screen.homepage_screen,
        genderRepository.getLastGender().translation
      )
      AnalyticsManager.welcomePopupPushAllow()
      SunriseManager.welcomePopupPush()
      SunriseManager.welcomePopupPushAllow()
    } else {
      AnalyticsManager.welcomePopupPush()
    }
    // These three fetches run on every resume, not only on first display.
    viewModel.forceFetchHotDeal()
    viewModel.fetchAppConfig()
    liveViewModel.forceFetchBannerLive()
    AnalyticsManager.screenView(AnalyticsConst.Screen.homepage_screen)
    // Registrations are tied to viewLifecycleOwner. A networking error message triggers a refetch
    // of the home data, the menu and the app config.
    viewLifecycleOwner.registerForBus(NetworkingEvents.ErrorMessage::class.java) {
      viewModel.forceFetch()
      menuViewModel.forceFetch()
      appDataCollection.loadAppConfig()
    }
    viewLifecycleOwner.registerForBus(CacheEvents.AllHomePages::class.java) {
      // A home-pages cache event only rebinds the existing sections and does not fetch.
      homePageSectionsAdapter?.refreshSections()
    }
    viewLifecycleOwner.registerForBus(CacheEvents.RefreshBannerLive::class.java) {
      liveViewModel.forceFetchBannerLive()
    }
  }

  /**
   * Listeners, the adapter and the scroll listener are cleared through binding before binding is
   * nulled, because the safe calls stop reaching the views once binding is null.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding?.searchBar?.setOnBoxClickListener(null)
    binding?.searchBar?.setOnCameraClickListener(null)
    binding?.rvHomepageBannersSection?.adapter = null
    homePageSectionsAdapter = null
    scrollListener?.let { binding?.rvHomepageBannersSection?.removeOnScrollListener(it) }
    scrollListener = null
    binding?.noContentLoadingLayout?.root?.setOnClickListener(null)
    binding?.close?.setOnClickListener(null)
    binding?.btnUpdate?.setOnClickListener(null)
    binding = null
    Timber.e("onDestroyView")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Camera results go to the base class handler, which can end in searchByImage below.
    handleCameraResult(requestCode, resultCode, data)
  }

  override fun searchByImage(photo: MultipartBody.Part, tempFile: File) {
    super.searchByImage(photo, tempFile)
    // The base implementation runs first, then the photo part is sent to the view model; tempFile
    // is used only by the base call.
    viewModel.searchByImage(photo)
  }

  /**
   * Does nothing if binding is null, so it must run after onCreateView has set binding.
   */
  private fun initAndSetUpComponents() = binding?.let { binding ->
    scrollListener?.let { binding.rvHomepageBannersSection.addOnScrollListener(it) }
    binding.noContentLoadingLayout.root.setOnClickListener { viewModel.reloadData() }
    binding.searchBar.setOnBoxClickListener {
      NavHelper.endpoint(DeeplinkEndpoints.SEARCH).sendEvent()
    }
    binding.searchBar.animateSearchText(getString(R.string.search_hint))
    binding.searchBar.setOnCameraClickListener {
      NavHelper.endpoint(DeeplinkEndpoints.SEARCH_BY_CAMERA).sendEvent()
    }

    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    binding.rvHomepageBannersSection.layoutManager = layoutManager
    // Prefetch and caching settings keep recently shown section views ready, with 10 sections kept
    // in the view cache and fixed size avoiding relayout when adapter contents change.
    layoutManager.isItemPrefetchEnabled = true
    layoutManager.initialPrefetchItemCount = 7
    binding.rvHomepageBannersSection.layoutManager?.isMeasurementCacheEnabled = true
    binding.rvHomepageBannersSection.setHasFixedSize(true)
    binding.rvHomepageBannersSection.setItemViewCacheSize(10)
    binding.rvHomepageBannersSection.isNestedScrollingEnabled = false
    homePageSectionsAdapter = HomePageSectionsAdapter(requireContext()).apply {
      onClickPopularCategory = { this@HomePageFragment.onClickPopularCategory(it) }
      onClickWishList = { addToWishList(it) }
      // Stable IDs are set before the adapter is attached, since RecyclerView does not allow
      // changing this once the adapter has registered observers.
      setHasStableIds(true)
    }
    binding.rvHomepageBannersSection.adapter = homePageSectionsAdapter

    (binding.rvHomepageBannersSection.itemAnimator as? SimpleItemAnimator)?.run {
      // Disabling change animations makes a section updated in place rebind directly instead of
      // cross-fading old and new views.
      supportsChangeAnimations = false
    }
    homePageSectionsAdapter?.bindWithOnLayoutChangeOf(binding.rvHomepageBannersSection)
  }

  private fun onClickPopularCategory(category: PopularCategory) {
    // Opens the product list for the category id by sending a deeplink navigation event instead of
    // starting a screen directly.
    NavHelper.deeplinkUri(ProductListViewUri(category.id)).sendEvent()
  }

  /**
   * The request is bound to the view lifecycle. On success it logs the Sunrise wishlist event and,
   * only when the response carries an analytics item, the analytics event. On error it shows the
   * error against the current view.
   */
  private fun addToWishList(product: Product) = viewModel.addToWishlistClicked(product.id)
    .bindToLifeCycle(viewLifecycleOwner)
    .subscribeAzaResponse {
      onSuccess {
        SunriseManager.prepareAddToWishlistEvent(product).addToWishlistEvent()
        response.data?.analyticsItem?.let {
          AnalyticsManager.addToWishlist(it)
        }
      }
      onError { NetworkHelper.onResponseError(requireView(), error) }
    }

  companion object {
    fun newInstance(): HomePageFragment = HomePageFragment()
  }
}
