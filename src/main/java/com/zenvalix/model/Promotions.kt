/*
 * Groups the promotion entries with a list of SuperRichText labels.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.config.SuperRichText

data class Promotions(

    val promotions: List<PromotionData>,
    val label: List<SuperRichText>

)
