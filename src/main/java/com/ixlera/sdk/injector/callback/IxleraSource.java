package com.ixlera.sdk.injector.callback;

/**
 * Where an action the injector handles comes from.
 */
public enum IxleraSource {
    IN_APP_MESSAGE
}
