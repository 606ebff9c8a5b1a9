package com.zenvalix.services

/**
 * Kind of a failed API call, as [readErrors] classifies it.
 */
enum class ErrorType {
    API,
    NETWORK,
    TIMEOUT,
    NOT_FOUND,
    UNAUTHORIZED,
    UNKNOWN
}
