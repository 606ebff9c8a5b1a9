package com.ixlera.sdk.client.model;

/**
 * Body of an account update: the account fields to change; a field left null is not changed.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class UpdateAccountInformation extends AccountInformation {
}
