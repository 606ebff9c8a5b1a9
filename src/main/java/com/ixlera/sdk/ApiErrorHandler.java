package com.ixlera.sdk;

import com.ixlera.sdk.error.ApiError;

/**
 * Handles a failed API call before its error listener is told.
 */
public interface ApiErrorHandler {
    void onError(ApiError apiError);
}
