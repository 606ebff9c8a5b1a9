/*
 * Sealed BaseEvent hierarchy of mostly singleton cases, so a when over it can be exhaustive
 * without else.
 */
package com.zenvalix.events.model

import com.zenvalix.model.gender.Gender

sealed class CacheEvents : BaseEvent {
    data object RefreshBannerLive : CacheEvents()
    data object Categories : CacheEvents()
    /**
     * The only case carrying data; hash may be null while gender is required.
     */
    data class HomePage(
        val hash: String?,
        val gender: Gender,
    ) : CacheEvents()
    data object Config : CacheEvents()
    data object Segmentation : CacheEvents()
    data object AllHomePages : CacheEvents()
    sealed class User : CacheEvents() {
        data object State : User()
    }
    data object MyPointsCache : CacheEvents()
}
