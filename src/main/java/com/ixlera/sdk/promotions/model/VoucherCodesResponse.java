package com.ixlera.sdk.promotions.model;

/**
 * Response of the assigned vouchers call. Nothing in this app reads its content.
 */
public class VoucherCodesResponse {
}
