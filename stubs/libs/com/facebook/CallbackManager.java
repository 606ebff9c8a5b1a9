// Stand-in for com.facebook.android:facebook-core's CallbackManager (see FacebookSdk); the login stand-in
// answers at once, so it carries nothing.
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {};
        }
    }
}
