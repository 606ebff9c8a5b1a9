/*
 * Receives either the loaded content items or the API error for a request.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.error.ApiError;

import java.util.ArrayList;

public interface ResponseCallback {
    void onSuccess(ArrayList<ContentItem> contentItem);

    void onError(ApiError error);
}
