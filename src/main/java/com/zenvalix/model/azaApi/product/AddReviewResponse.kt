package com.zenvalix.model.azaApi.product

import com.zenvalix.model.azaApi.ResponseModelBase

/**
 * Reply to a new product review; only its status and messages are read.
 */
class AddReviewResponse : ResponseModelBase()
