/*
 * Wraps a list of city name strings; the list itself may be null.
 */
package com.zenvalix.model.uaExtras

data class CitiesResponse(
  val items: List<String>?
)
