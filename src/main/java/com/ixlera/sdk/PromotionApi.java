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
     * Dates are passed as strings; offset and limit page through the results.
     */
    Observable<PromotionResponse> getPromotions(
            String dateGreaterEquals,
            String dateLessEquals,
            int offset,
            int limit,
            boolean eventListener,
            List<String> requests);

    Observable<ResponseBody> activatePromotions(List<PromotionIdentifier> promotions);

    Observable<SinglePromotionResponse> getPromotionById(String promotion_id);

    /**
     * Same signature as unassignVoucher: guestToken first, then voucherCode.
     */
    Observable<ResponseBody> deleteVoucher(String guestToken, String voucherCode);

    Observable<ResponseBody> deactivatePromotions(List<PromotionIdentifier> promotions);

    Observable<VoucherCodesResponse> getVoucherCodes();

    Observable<SinglePromotionResponse> getPromotionByCode(String code_id);

    /**
     * Takes the code id followed by a second String parameter named empty; assignVoucher has the
     * same shape.
     */
    Observable<AssignVoucherResponse> assignVoucherByCode(String code_id, String empty);

    Observable<AssignVoucherResponse> assignVoucher(String promotionId, String empty);


    Observable<ResponseBody> unassignVoucher(String guestToken, String voucherCode);

    Observable<ResponseBody> activatePromotion(String uuid, String codeId);

    Observable<ResponseBody> deactivatePromotion(String uuid, String codeId);
}
