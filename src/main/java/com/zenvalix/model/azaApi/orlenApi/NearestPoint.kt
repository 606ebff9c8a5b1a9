/*
 * Binds one NearestPoint XML element. Its Name and Distance children are required, so parsing
 * fails without either.
 */
package com.zenvalix.model.azaApi.orlenApi

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "NearestPoint", strict = false)
data class NearestPoint (
    @field:Element(name = "Name")
    var name: String = "",
    @field:Element(name = "Distance")
    var distance: Int = 0
)
