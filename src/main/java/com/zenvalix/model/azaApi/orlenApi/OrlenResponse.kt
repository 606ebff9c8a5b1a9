package com.zenvalix.model.azaApi.orlenApi

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The Orlen pickup points; a missing list leaves the field null.
 */
@Root(name = "NewDataSet", strict = false)
data class OrlenResponse(
    @field:ElementList(entry = "LocationWithAllData2", inline = true, required = false)
    var locationWithAllDataList: List<LocationWithAllData>? = null
)
