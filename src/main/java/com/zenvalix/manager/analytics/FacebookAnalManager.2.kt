package com.zenvalix.manager.analytics

/**
 * Top-level constants, visible to every file in this package without qualification.
 */
const val ERROR = "ERROR"
const val FACEBOOK = "FACEBOOK_EVENT"
const val PURCHASE_REVENUE = "purchase_revenue"
