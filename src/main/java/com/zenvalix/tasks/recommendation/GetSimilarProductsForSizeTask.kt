/*
 * Loads similar products for a product code limited to one size, returning the raw IxleraResponse.
 */
package com.zenvalix.tasks.recommendation

import com.zenvalix.Application
import com.zenvalix.events.model.BaseEvent
import com.zenvalix.ixlera.model.IxleraResponse
import com.zenvalix.tasks.base.RxApiDataTask
import kotlin.reflect.KClass

class GetSimilarProductsForSizeTask(
        private val productCode: String,
        private val size: String
): RxApiDataTask<IxleraResponse>() {
    /**
     * No event classes are listed, and any non-null response, whatever its contents, counts as
     * valid.
     */
    override val correspondingEventsTypes: List<KClass<out BaseEvent>> = emptyList()
    override fun isDataValid() = getDataOrNull() != null
    override fun loadData() = Application.ixleraApiManager.getSimilarProductsForSize(productCode, size)
}
