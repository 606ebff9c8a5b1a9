package com.ixlera.sdk.client.model;

/**
 * Thrown when a sign-in answer holds no token.
 */
public class NoTokenException extends Exception {
}
