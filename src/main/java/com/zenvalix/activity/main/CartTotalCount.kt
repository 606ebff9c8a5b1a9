/*
 * Maps a Cart to its totalCount, which may be null.
 */
package com.zenvalix.activity.main

import com.zenvalix.model.azaApi.cart.Cart

object CartTotalCount : (Cart) -> Int? {
    override fun invoke(it: Cart): Int? {
        return it.totalCount
    }

}
