package com.zenvalix.model

/**
 * State of a request wrapped in [ApiResponse].
 */
enum class RequestStatus {
    SUCCESS,
    ERROR,
    LOADING
}
