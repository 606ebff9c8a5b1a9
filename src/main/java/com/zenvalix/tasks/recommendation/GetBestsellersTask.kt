/*
 * Loads the bestseller product list for the ID from SunriseManager through the shared ixlera API
 * manager.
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

class GetBestsellersTask : RxApiDataTask<List<IxleraProduct>>() {
    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = listOf(SimpleEvents.GenderPicked::class, CacheEvents.User.State::class)
    /**
     * Any non-null stored list counts as valid, an empty one included; only null marks the data as
     * missing.
     */
    override fun isDataValid() = getDataOrNull() != null
    override fun loadData() = Application.ixleraApiManager.getBestSellers(SunriseManager.getID())
}
