/*
 * Fetches the home page for one gender. It passes the hash of the last loaded page along with the
 * request, and it narrows which cache events reach the base class's handling.
 */
package com.zenvalix.tasks

import com.zenvalix.events.model.BaseEvent
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.homepage.HomePageResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.gender.Gender
import com.zenvalix.model.gender.GenderMapper
import com.zenvalix.services.aza.HomePageApi
import com.zenvalix.tasks.base.RxApiDataTask
import kotlin.reflect.KClass

class GetHomePageTask(val gender: Gender,
                       private val genderMapper: GenderMapper,
                       private val homePageApi: HomePageApi) :
    RxApiDataTask<AzaResponse<HomePageResponse>>() {

    /**
     * A HomePage event is filtered by gender and hash, while AllHomePages always passes through.
     */
    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = listOf(CacheEvents.HomePage::class,CacheEvents.AllHomePages::class)

    /**
     * Null before any successful load, so the first request sends no hash.
     */
    private fun getLastHash() = getDataOrNull()?.response?.data?.hash
    /**
     * A HomePage event is forwarded only when its gender, after besideNotSet, equals this task's
     * gender and its hash differs from the loaded one. Any other event type is ignored.
     */
    override fun onCorrespondingEventOccurred(event: BaseEvent) {
        when(event) {
            is CacheEvents.HomePage -> if(event.gender.besideNotSet() == gender && event.hash != getLastHash())
                super.onCorrespondingEventOccurred(event)

            is CacheEvents.AllHomePages -> super.onCorrespondingEventOccurred(event)
        }
    }

    override fun isDataValid() = getDataOrNull()?.isSuccess() ?: false

    private fun id(notSetGender: Gender) = genderMapper.getId(notSetGender)

    /**
     * The gender is normalised with besideNotSet before it is mapped to an id.
     */
    override fun loadData() =
        homePageApi.loadHomepage(id(gender.besideNotSet()), getLastHash())
            .mapAzaResponse()


}
