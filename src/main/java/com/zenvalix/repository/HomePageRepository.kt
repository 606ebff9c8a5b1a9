/*
 * Loads the home page for the gender last chosen in GenderRepository and republishes it as
 * LiveData. fetchData() picks one of three injected tasks, posts a HomePage cache event with the
 * response hash and that gender, then offers the response to a PublishProcessor. From there,
 * apiResponse keeps successful, non-null bodies and the other fields map parts of them.
 */
package com.zenvalix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData

import com.zenvalix.events.EventBus
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.config.Bar
import com.zenvalix.model.azaApi.homepage.Banner
import com.zenvalix.model.azaApi.homepage.HomePageResponse
import com.zenvalix.model.azaApi.homepage.InfoBanner
import com.zenvalix.model.azaApi.homepage.Newsletter
import com.zenvalix.model.azaApi.homepage.PopularCategory
import com.zenvalix.model.gender.Gender
import com.zenvalix.tasks.GetHomePageTask
import com.zenvalix.utils.filterSuccess
import com.zenvalix.utils.mapNotNull

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.PublishProcessor

class HomePageRepository(
        private val genderRepository: GenderRepository,
        private val menHomePageTask: GetHomePageTask,
        private val womenHomePageTask: GetHomePageTask,
        private val kidsHomePageTask: GetHomePageTask
) {
    private val lastApiResponse = PublishProcessor.create<AzaResponse<HomePageResponse>>()

    val apiResponse: LiveData<HomePageResponse> = lastApiResponse
            .filterSuccess()
            .mapNotNull { it.response }
            .toLiveData()

    val banners: LiveData<List<Banner>?> = apiResponse.map { it.data?.bannerList }

    val infoBanners: LiveData<List<InfoBanner>?> = apiResponse.map { it.data?.infoBanners }

    val newsletter: LiveData<Newsletter?> = apiResponse.map { it.data?.newsletter }

    val analyticsItem: LiveData<AnalyticsItem?> = apiResponse.map { it.data?.analyticsItem }

    val popularCategories: LiveData<List<PopularCategory>?> = apiResponse.map { it.data?.popularCategories }

    val bar: LiveData<Bar?> = apiResponse.map { it.data?.bar }

    fun invalidateCache() {
        // One event per gender with the same hash argument: women, then men, then kids.
        EventBus.post(CacheEvents.HomePage("", Gender.WOMEN))
        EventBus.post(CacheEvents.HomePage("", Gender.MEN))
        EventBus.post(CacheEvents.HomePage("", Gender.KIDS))
    }

    fun fetchData(): Single<AzaResponse<HomePageResponse>> = Single
            .defer {
                val gender = genderRepository.getLastGender()
                when (gender) {
                    Gender.KIDS -> kidsHomePageTask()
                    Gender.WOMEN -> womenHomePageTask()
                    Gender.MEN -> menHomePageTask()
                    else -> womenHomePageTask()
                }.doOnSuccess {
                    val hash = it.response?.data?.hash
                    // The event carries the gender the page was requested for.
                    EventBus.post(CacheEvents.HomePage(hash, gender))
                }
            }.doOnSuccess {
                // Failures are offered too; filterSuccess drops them before they reach
                // apiResponse.
                lastApiResponse.offer(it)
            }
}
