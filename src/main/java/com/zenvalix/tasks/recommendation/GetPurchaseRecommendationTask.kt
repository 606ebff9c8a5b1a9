/*
 * Loads purchase recommendations for one product, sent with the SunriseManager ID and the
 * isClothesType flag fixed at construction.
 */
package com.zenvalix.tasks.recommendation

import com.zenvalix.Application
import com.zenvalix.events.model.BaseEvent
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.events.model.SimpleEvents
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.ixlera.model.IxleraProduct
import com.zenvalix.tasks.base.RxApiDataTask
import kotlin.reflect.KClass

class GetPurchaseRecommendationTask(
        private val productId: String,
        private val isClothesType: Boolean
) : RxApiDataTask<List<IxleraProduct>>() {
    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = listOf(SimpleEvents.GenderPicked::class, CacheEvents.User.State::class)
    /**
     * Valid whenever some list is stored, even an empty one; productId and isClothesType cannot
     * change, so each product needs its own task.
     */
    override fun isDataValid() = getDataOrNull() != null
    override fun loadData() = Application.ixleraApiManager.getPurchaseRecommendations(SunriseManager.getID(), productId, isClothesType)
}
