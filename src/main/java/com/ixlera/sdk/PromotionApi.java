/*
 * Promotion and voucher calls, each returning an RxJava Observable. They cover listing promotions,
 * looking them up by uuid or code, activating and deactivating them one at a time or as a list of
 * PromotionIdentifier, and assigning, unassigning and deleting vouchers.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Promotion and voucher operations.
 */
public interface PromotionApi {

    /**
     * Status, type and sort are passed as strings; limit and page page through the results.
     */
    Observable<PromotionResponse> getPromotions(
            String status,
            String type,
            int limit,
            int page,
            boolean includeMeta,
            List<String> sort);

    /**
     * Batch form; activatePromotion takes a single uuid and code id instead.
     */
    Observable<ResponseBody> activatePromotions(List<PromotionIdentifier> promotions);

    Observable<SinglePromotionResponse> getPromotionById(String promotionUuid);

    /**
     * deleteVoucher and unassignVoucher share one shape: guest token, then voucher code.
     */
    Observable<ResponseBody> deleteVoucher(String guestToken, String voucherCode);

    Observable<ResponseBody> deactivatePromotions(List<PromotionIdentifier> promotions);

    Observable<VoucherCodesResponse> getVoucherCodes();

    Observable<SinglePromotionResponse> getPromotionByCode(String code);

    /**
     * Takes the promotion code followed by the code id; assignVoucher has the same shape.
     */
    Observable<AssignVoucherResponse> assignVoucherByCode(String promotionCode, String codeId);

    Observable<AssignVoucherResponse> assignVoucher(String promotionUuid, String codeId);


    Observable<ResponseBody> unassignVoucher(String guestToken, String voucherCode);

    /**
     * Single-promotion form, ordered uuid then code id, like assignVoucher.
     */
    Observable<ResponseBody> activatePromotion(String uuid, String codeId);

    /**
     * Mirror of activatePromotion with the same argument order.
     */
    Observable<ResponseBody> deactivatePromotion(String uuid, String codeId);
}
