/*
 * Maps a lenient diffgram XML element to its optional NewDataSet child, which stays null when
 * absent.
 */
package com.zenvalix.model.azaApi.orlenApi

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "diffgram",  strict = false)
data class Diffgram (
    @field:Element(name = "NewDataSet", required = false)
    var newDataSet: OrlenResponse? = null
)
