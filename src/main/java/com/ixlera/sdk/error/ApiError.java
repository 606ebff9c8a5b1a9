package com.ixlera.sdk.error;

/**
 * The failure of an API call, wrapping what the call threw.
 */
public class ApiError extends Exception {
    public ApiError(Throwable cause) {
        super(cause);
    }
}
