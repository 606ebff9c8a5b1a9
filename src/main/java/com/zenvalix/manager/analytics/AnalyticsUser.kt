/*
 * Holds an analytics user's identifiers, contact email and login state.
 */
package com.zenvalix.manager.analytics

data class AnalyticsUser(
  val uuid: String?,
  val email: String,
  val userId: Long?,
  val isLogged: Boolean?
)
