package com.ixlera.sdk.client.model.client;

/**
 * A client's agreements as sent and received with the account data. Not Serializable (see
 * AccountInformation).
 */
public class Agreements {
}
