package com.ixlera.sdk.promotions.model;

/**
 * Response of a voucher assignment. Nothing in this app reads its content.
 */
public class AssignVoucherResponse {
}
