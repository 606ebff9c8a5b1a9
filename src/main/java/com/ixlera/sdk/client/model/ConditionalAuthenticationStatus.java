package com.ixlera.sdk.client.model;

/**
 * Status of a conditional sign-in, matched by name with the response's status. Only SUCCESS is
 * known to this app.
 */
public enum ConditionalAuthenticationStatus {
    SUCCESS
}
