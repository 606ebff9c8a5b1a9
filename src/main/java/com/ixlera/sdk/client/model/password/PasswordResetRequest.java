package com.ixlera.sdk.client.model.password;

/**
 * Body of the password reset request. Nothing in this app builds or reads its content.
 */
public class PasswordResetRequest {
}
