/*
 * Wraps product review data under the "data" key of a response that extends ResponseModelBase.
 */
package com.zenvalix.model.azaApi.product;

import com.zenvalix.model.azaApi.ResponseModelBase;
import com.google.gson.annotations.SerializedName;

public class ProductReviewsResponse extends ResponseModelBase {

    @SerializedName("data")
    public ProductReviewsData data;
}
