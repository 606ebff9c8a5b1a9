/*
 * Binds the DataSet XML root leniently to an optional diffgram, forming the chain DataSet to
 * diffgram to NewDataSet. It extends ResponseModelBase.
 */
package com.zenvalix.model.azaApi.orlenApi

import com.zenvalix.model.azaApi.ResponseModelBase
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "DataSet", strict = false)
data class OrlenDataSet(
    @field:Element(name = "diffgram", required = false)
    var diffgram: Diffgram? = null
) : ResponseModelBase()
