/*
 * Immutable set of texts, benefits and rich-text description for a rewards program coupon, with
 * login flag and label.
 */
package com.zenvalix.model.azaApi

import com.zenvalix.model.azaApi.config.BenefitList
import com.zenvalix.model.azaApi.config.SuperRichText

data class RewardsProgramCoupon(
    val isLogin: Boolean,
    val title: String,
    val rewardsProgramLabel: String,
    val benefitList: BenefitList,
    val description: List<SuperRichText>,
    val loginLabel: String
)
