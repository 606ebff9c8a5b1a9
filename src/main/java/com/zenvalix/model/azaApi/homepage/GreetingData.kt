/*
 * Plain holder for greeting content: a name, motivation details, points and a no-argument callback
 * for the my-points action.
 */
package com.zenvalix.model.azaApi.homepage

import com.zenvalix.model.GeneralPoints
import com.zenvalix.model.azaApi.segmentation.MotivationDetails

data class GreetingData(
    val name: String?,
    val motivationDetails: MotivationDetails?,
    val generalPoints: GeneralPoints?,
    val onClickMyPoints: Function0<Unit>
)
