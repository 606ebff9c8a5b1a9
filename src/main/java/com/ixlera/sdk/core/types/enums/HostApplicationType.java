package com.ixlera.sdk.core.types.enums;

/**
 * The kind of app the SDK runs in; cross-platform hosts drive some behaviour themselves.
 */
public enum HostApplicationType {
    UNKNOWN,
    FLUTTER,
    REACT_NATIVE,
    XAMARIN
}
