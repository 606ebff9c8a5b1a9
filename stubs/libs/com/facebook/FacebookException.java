// Stand-in for com.facebook.android:facebook-core's FacebookException (see FacebookSdk).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
