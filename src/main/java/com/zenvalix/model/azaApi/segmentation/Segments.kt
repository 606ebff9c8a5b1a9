/*
 * A named segment with a rewards flag and three levels.
 */
package com.zenvalix.model.azaApi.segmentation

import com.google.gson.annotations.SerializedName

data class Segments(
    @SerializedName("name")
    var name: String,
    @SerializedName("rewardsEnabled")
    var rewardsEnabled:Boolean,
    @SerializedName("levelOne")
    var levelOne: SegmentLevel,
    @SerializedName("levelTwo")
    var levelTwo: SegmentLevel,
    @SerializedName("levelThree")
    var levelThree: SegmentLevel
)
{
    /**
     * Returns the levels in order one, two, three as a new list on each call; the level objects
     * themselves are shared, not copied.
     */
    fun getSegments(): List<SegmentLevel> {
        return listOf(levelOne, levelTwo, levelThree)
    }
}
