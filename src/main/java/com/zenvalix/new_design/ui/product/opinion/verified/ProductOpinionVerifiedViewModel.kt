/*
 * Rebuilds the verified-reviews data from the URI string in the fragment's arguments.
 */
package com.zenvalix.new_design.ui.product.opinion.verified

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.zenvalix.navigation.deeplink.uri.ProductReviewsVerifiedUri

class ProductOpinionVerifiedViewModel : ViewModel() {

    var productReviewsUri: ProductReviewsVerifiedUri? = null

    fun fetchData(bundle: Bundle) {
        // A missing key falls back to the default string. The result may be null, and initData
        // skips it then.
        productReviewsUri = ProductReviewsVerifiedUri.extractFromUri(Uri.parse(bundle.getString(ProductOpinionVerifiedFragment.REVIEWS_VERIFIED_DATA_KEY, "")))
    }
}
