package com.ixlera.sdk.client.model.password;

/**
 * Body of the password reset confirmation. Nothing in this app builds or reads its content.
 */
public class PasswordResetConfirmation {
}
