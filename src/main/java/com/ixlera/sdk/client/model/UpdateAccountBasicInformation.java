package com.ixlera.sdk.client.model;

/**
 * Body of a basic account information update; a field left null is not changed.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class UpdateAccountBasicInformation extends AccountInformation {
}
