package com.zenvalix.model

/**
 * A third-party library listed on the licences screen, read from the bundled licenses.json.
 */
class OpenSourceLibrary(
    val name: String,
    val url: String,
    val authors: List<String>,
    val licenseHeader: String,
    val licenseUrl: String,
    val licenseOverview: String?
)
