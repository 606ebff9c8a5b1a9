/*
 * Sends users who are not rewards-program members to the join-loyalty deeplink endpoint, then
 * refreshes wishlist and cart data.
 */
package com.zenvalix.activity.main

import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints

class ActivityResultSync(private val activity: MainActivity) {

    suspend fun sync() {
        if (!activity.userRepository.isRewardsProgramMember())
            NavHelper
                .endpoint(DeeplinkEndpoints.JOIN_LOYAL)
                .sendEvent()

        // Both refreshes run whether or not the deeplink event was sent.
        activity.wishlistRepository.updateWishlistDataAsync()
        activity.cartRepository.updateCartAsyncData()

    }
}
