/*
 * Lists the four stages a screen's loading status can be in.
 */
package com.zenvalix.fragment.base

enum class Loading {
    Loading,
    Success,
    Error,
    None
}
