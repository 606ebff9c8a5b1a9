package com.ixlera.sdk.promotions.model.promotion;

/**
 * Response of a single promotion. Nothing in this app reads its content.
 */
public class SinglePromotionResponse {
}
