/*
 * Maps a shopper's Gender to campaign id strings held in app resources, with one method per kind
 * of campaign. Each when covers every Gender value without an else, so a new value must be handled
 * here before the code compiles. The recommendation and bestseller lookups fall back to the
 * women's campaign for NOT_SET and NONE. The purchase lookup returns an empty string for those two
 * values.
 */
package com.zenvalix.ixlera

import android.content.Context
import com.zenvalix.R
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.gender.Gender

class IxleraHelper(
    private val applicationContext: Context,
    private val environmentHelper: EnvironmentHelper
) {

    fun getRecommendationsCampaignId(gender: Gender): String {
        return when (gender) {
            Gender.MEN -> applicationContext.getString(R.string.ixlera_recommendation_campaign_male)
            Gender.WOMEN -> applicationContext.getString(R.string.ixlera_recommendation_campaign_female)
            Gender.KIDS -> applicationContext.getString(R.string.ixlera_recommendation_campaign_kid)
            // Recursing with WOMEN gives an unset gender the women's recommendation campaign.
            Gender.NOT_SET, Gender.NONE -> getRecommendationsCampaignId(Gender.WOMEN)
        }
    }

    fun getBestsellersCampaignId(gender: Gender): String {
        return when (gender) {
            Gender.MEN -> applicationContext.getString(R.string.ixlera_bestsellers_campaign_male)
            Gender.WOMEN -> applicationContext.getString(R.string.ixlera_bestsellers_campaign_female)
            Gender.KIDS -> applicationContext.getString(R.string.ixlera_bestsellers_campaign_kid)
            Gender.NOT_SET, Gender.NONE -> getBestsellersCampaignId(Gender.WOMEN)
        }
    }

    fun getPurchaseRecommendationsCampaignId(gender: Gender, isClothesType: Boolean): String {
        return when (gender) {
            // isClothesType picks between two resource ids per gender; for example, KIDS with true
            // reads ixlera_purchase_recommendation_clothes_campaign_kid.
            Gender.MEN -> applicationContext.getString(if (isClothesType) R.string.ixlera_purchase_recommendation_clothes_campaign_male else R.string.ixlera_purchase_recommendation_campaign_male)
            Gender.WOMEN -> applicationContext.getString(if (isClothesType) R.string.ixlera_purchase_recommendation_clothes_campaign_female else R.string.ixlera_purchase_recommendation_campaign_female)
            Gender.KIDS -> applicationContext.getString(if (isClothesType) R.string.ixlera_purchase_recommendation_clothes_campaign_kid else R.string.ixlera_purchase_recommendation_campaign_kid)
            Gender.NOT_SET, Gender.NONE -> ""
        }
    }
}
