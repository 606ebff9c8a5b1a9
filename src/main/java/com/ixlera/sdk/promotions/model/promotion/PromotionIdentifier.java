package com.ixlera.sdk.promotions.model.promotion;

/**
 * A promotion in the batch activation calls. Nothing in this app builds one, so its fields are not
known here.
 */
public class PromotionIdentifier {
}
