package com.ixlera.sdk;

import com.ixlera.sdk.core.types.enums.HostApplicationType;

/**
 * What is known about the app the SDK runs in.
 */
public class HostAppInfo {

    /** The running app's info. */
    public static final HostAppInfo current = new HostAppInfo();

    public HostApplicationType applicationType = HostApplicationType.UNKNOWN;
}
