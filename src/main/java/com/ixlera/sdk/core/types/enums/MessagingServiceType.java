package com.ixlera.sdk.core.types.enums;

/**
 * The push messaging service the host app uses: Google's (GMS) or Huawei's (HMS).
 */
public enum MessagingServiceType {
    GMS,
    HMS
}
