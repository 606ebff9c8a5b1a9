/*
 * Holds one ProductCollection built from the API connection at construction; clear() calls
 * clearCollection on that same instance.
 */
package com.zenvalix.repository

import com.zenvalix.model.ProductCollection
import com.zenvalix.services.aza.AzaApiConnection

class ListingRepo(
        private val apiDataSource: AzaApiConnection
){
    var productCollection: ProductCollection

    fun clear() {
        productCollection.clearCollection()
    }

    init {
        productCollection = ProductCollection(apiDataSource)
    }
}
