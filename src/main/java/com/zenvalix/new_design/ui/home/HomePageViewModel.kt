/*
 * Drives the home screen by turning repository and task requests into HomePageViewState values on
 * loadingDataState, with failures posted to a separate errors stream. initData zips eight Singles
 * into one LoadData state. reloadData and searchByImage post only progress toggles and errors,
 * never loaded data. Every subscription made inside the ViewModel is added to one
 * CompositeDisposable, which onCleared clears. forceFetch and forceFetchHotDeal invalidate a cache
 * before requesting again.
 */
package com.zenvalix.new_design.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.HotDealResponse
import com.zenvalix.model.azaApi.MyPointsData
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.config.ConfigData
import com.zenvalix.model.azaApi.config.MainMenuData
import com.zenvalix.model.azaApi.homepage.HomePageResponse
import com.zenvalix.model.azaApi.homepage.PopularCategory
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.HomePageRepository
import com.zenvalix.repository.SearchRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.GetHotDealTask
import com.zenvalix.tasks.GetMenuTask
import com.zenvalix.tasks.recommendation.GetBestsellersTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.tasks.user.GetMyPointsTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function8
import io.reactivex.rxjava3.kotlin.plusAssign
import okhttp3.MultipartBody

class HomePageViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val genderRepository: GenderRepository,
    private val homePageRepository: HomePageRepository,
    private val wishListRepository: WishlistRepository,
    private val userRepository: UserRepository,
    private val getRecommendationTask: GetRecommendationTask,
    private val getBestsellersTask: GetBestsellersTask,
    private val getAppConfigTask: GetAppConfigTask,
    private val getHotDealTask: GetHotDealTask,
    private val getMyPointsTask: GetMyPointsTask,
    private val getMenuTask: GetMenuTask,
    private val searchRepository: SearchRepository
) : ViewModel() {

    /**
     * Holds every subscription started here so that onCleared can dispose them together;
     * addToWishlistClicked hands its Single back to the caller instead and is not tracked.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Receives only the failures from reloadData and searchByImage, and is read outside through
     * the read-only errors property.
     */
    private val _errorLive = MutableLiveData<ResponseModelBase>()
    /**
     * One stream carries both progress toggles and LoadData results, so observers must check which
     * state type arrived.
     */
    private val _loadingDataState = MediatorLiveData<HomePageViewState>()
    val loadingDataState: MediatorLiveData<HomePageViewState> = _loadingDataState

    /**
     * These four values are exposed straight from the tasks and the gender repository rather than
     * copied into state owned by the ViewModel.
     */
    val config = getAppConfigTask.configLiveData
    val hotDealResponse = getHotDealTask.liveData
    val errors: LiveData<ResponseModelBase> get() = _errorLive
    val currentGender = genderRepository.genderPicked


    fun reloadData() {
        // Assigning value directly needs the main thread, while the callbacks below use postValue,
        // which works from any thread.
        _loadingDataState.value = HomePageViewState.ShowHideProgress(true)
        compositeDisposable += homePageRepository.fetchData()
            .mapNetworkErrors()
            .handleError(rxErrorHandler)
            .mapErrors()
            .flatMap {
                // A failed bestsellers request is swallowed and the home page result is passed on,
                // so only a failure of the home page fetch can reach onError below.
                getBestsellersTask().ignoreElement()
                    .onErrorComplete()
                    .andThen(Single.just(it))
            }
            .flatMap {
                // Recommendations are handled the same way, passing the home page result on to
                // subscribeAzaResponse.
                getRecommendationTask().ignoreElement()
                    .onErrorComplete()
                    .andThen(Single.just(it))
            }
            .subscribeAzaResponse {
                // Success only hides the progress indicator, because the fetched data is not
                // posted from here.
                onSuccess {
                    _loadingDataState.postValue(HomePageViewState.ShowHideProgress(false))
                }
                // Failure hides progress as well, so the indicator never stays on after an error
                // from the home page fetch.
                onError {
                    _loadingDataState.postValue(HomePageViewState.ShowHideProgress(false))
                    _errorLive.postValue(error)
                }
            }
    }

    fun initData() {
        // zip emits only once all eight Singles succeed; one failure ends the whole chain in the
        // empty error handler, so neither LoadData nor an error is posted.
        // getAppConfigTask.loadData is passed twice: the fourth result is ignored as _, and the
        // eighth is read as config.
        compositeDisposable += Single.zip(
            getRecommendationTask.loadData(),
            getBestsellersTask.loadData(),
            getMyPointsTask.loadData(),
            getAppConfigTask.loadData(),
            homePageRepository.fetchData(),
            userRepository.fetchDataIfNeeded(),
            getMenuTask.loadData(),
            getAppConfigTask.loadData(),
            Function8 { recommendationProducts, bestSellerResponse, allPointsData, _, homePageData, userProfileResponse, menuResponse, config ->
                val recommendedProductList =
                    recommendationProducts.map { recommendationProduct -> Product(recommendationProduct) }

                val bestSellerProductList =
                    bestSellerResponse.map { bestSellersProduct -> Product(bestSellersProduct) }

                val allPointsDataModel = allPointsData.response?.data
                // The hot deal is not part of the zip; this reads whatever hotDealResponse holds
                // when the other requests finish, and it is null if nothing has been posted yet.
                val hotDealResponseModel = hotDealResponse.value
                val homePageDataModel = homePageData.response
                // popularCategories is also inside homePageDataModel, but it is pulled out here so
                // the view gets it without walking the nullable chain.
                val popularCategories = homePageData.response?.data?.popularCategories
                val userName = userProfileResponse.response?.data?.userProfile?.firstName
                val menuModel = menuResponse.response?.data
                val configModel = config.response?.configData


                _loadingDataState.postValue(
                    HomePageViewState.LoadData(
                        recommendedProductList,
                        bestSellerProductList,
                        allPointsDataModel,
                        hotDealResponseModel,
                        homePageDataModel,
                        popularCategories,
                        userName,
                        menuModel,
                        configModel
                    )
                )
            }).subscribe({ }, { })
    }

    fun forceFetchHotDeal() {
        // The cache is invalidated first so that the call below starts from an emptied cache; no
        // result is read here.
        getHotDealTask.invalidateCache()
        compositeDisposable += getHotDealTask().mapNetworkErrors().handleError(rxErrorHandler)
            .mapErrors().subscribe()
    }

    fun forceFetch() {
        // The home page cache is cleared before reloadData so its fetchData call does not start
        // from the old cache.
        homePageRepository.invalidateCache()
        reloadData()
    }

    /**
     * The caller subscribes and owns the disposal, and gets the error-mapped result for one
     * add-or-remove toggle.
     */
    fun addToWishlistClicked(productId: Long): Single<AzaResponse<WishlistResponse>> =
        wishListRepository.addOrRemoveProductFromWishlist(productId).mapNetworkErrors()
            .handleError(rxErrorHandler).mapErrors()

    fun fetchAppConfig() {
        // The result and any error are both dropped; the call only starts loadData on the config
        // task.
        compositeDisposable += getAppConfigTask.loadData().subscribe({ }, { })
    }


    override fun onCleared() {
        super.onCleared()
        // clear disposes all pending requests while leaving the container usable.
        compositeDisposable.clear()
    }

    fun searchByImage(photo: MultipartBody.Part) {
        // postValue is used here too, so the progress state may arrive after this method has
        // returned.
        _loadingDataState.postValue(HomePageViewState.ShowHideProgress(true))
        compositeDisposable += searchRepository.searchProductsByImage(photo).mapNetworkErrors()
            .handleError(rxErrorHandler).mapErrors().subscribeAzaResponse {
                // As in reloadData, only progress is toggled; the search results are not posted to
                // any state here.
                onSuccess {
                    _loadingDataState.postValue(HomePageViewState.ShowHideProgress(false))
                }
                onError {
                    _loadingDataState.postValue(HomePageViewState.ShowHideProgress(false))
                    _errorLive.postValue(error)
                }
            }
    }

    interface HomePageViewState {
        data class ShowHideProgress(val isShow: Boolean) : HomePageViewState
        /**
         * Every field is nullable because initData builds each one from nullable response chains.
         */
        data class LoadData(
            val recommendedProducts: List<Product>?,
            val bestSellersProducts: List<Product>?,
            val allPointsData: MyPointsData?,
            val hotDealResponse: AzaResponse<HotDealResponse?>?,
            val homePageData: HomePageResponse?,
            val popularCategories: List<PopularCategory>?,
            val userName: String?,
            val menu: MainMenuData?,
            val config: ConfigData?,
        ) : HomePageViewState
    }
}
