package com.ixlera.sdk.promotions;

import com.ixlera.sdk.PromotionApi;
import com.ixlera.sdk.PromotionRepository;

/**
 * Entry point of the promotions API; init() sets up its repository.
 */
public abstract class Promotions {

    private static PromotionApi promotionApi;

    public static void init() {
        promotionApi = PromotionRepository.getInstance();
    }
}
