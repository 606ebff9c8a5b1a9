package com.ixlera.sdk.promotions.model.promotion;

/**
 * Response of the promotions list. Nothing in this app reads its content.
 */
public class PromotionResponse {
}
