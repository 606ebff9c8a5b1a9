/*
 * Declares the promotion and voucher HTTP endpoints as a Retrofit interface whose calls return
 * observables. The paths have no leading slash, so Retrofit resolves them against the client's
 * base URL. POST methods with a body object send it through the configured converter, while the
 * lookup, list, unassign and delete methods carry values only in the path or the query.
 * PromotionRepository calls these methods once a session is available.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.promotions.model.AssignVoucherPayload;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.ActivatePromotion;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PromotionService {

    /**
     * status, type and sort are marked encoded, so Retrofit inserts them without percent-encoding,
     * and any reserved characters must be encoded beforehand. Each sort entry becomes its own sort
     * parameter, repeated in list order.
     */
    @GET("v4/promotions/promotion/get-for-client")
    Observable<PromotionResponse> getPromotionsForClient(@Query(value = "status", encoded = true) String status,
                                                         @Query(value = "type", encoded = true) String type,
                                                         @Query("limit") int limit,
                                                         @Query("page") int page,
                                                         @Query("includeMeta") boolean includeMeta,
                                                         @Query(value = "sort", encoded = true) List<String> sort);

    @POST("v4/promotions/promotion/activate")
    Observable<ResponseBody> activatePromotion(@Body ActivatePromotion activatePromotion);

    /**
     * The list is sent as the request body; its entries are PromotionIdentifier objects.
     */
    @POST("v4/promotions/promotion/batch-activate")
    Observable<ResponseBody> batchActivatePromotions(@Body List<PromotionIdentifier> identifiers);

    @POST("v4/promotions/promotion/deactivate")
    Observable<ResponseBody> deactivatePromotion(@Body ActivatePromotion activatePromotion);

    @POST("v4/promotions/promotion/batch-deactivate")
    Observable<ResponseBody> batchDeactivatePromotions(@Body List<PromotionIdentifier> identifiers);

    @GET("v4/promotions/promotion/get-item-for-client/uuid/{uuid}")
    Observable<SinglePromotionResponse> getPromotionByUuid(@Path("uuid") String promotionUuid);

    @GET("v4/promotions/promotion/get-item-for-client/code/{code}")
    Observable<SinglePromotionResponse> getPromotionByCode(@Path("code") String promotionCode);

    @POST("v4/vouchers/item/assign")
    Observable<AssignVoucherResponse> assignVoucher(@Body AssignVoucherPayload assignVoucherPayload);

    @POST("v4/vouchers/item/get-or-assign")
    Observable<AssignVoucherResponse> getOrAssignVoucher(@Body AssignVoucherPayload assignVoucherPayload);

    @GET("v4/vouchers/item/get-assigned")
    Observable<VoucherCodesResponse> getAssignedVouchers();

    /**
     * Sent as a POST with both values in the query string and no request body.
     */
    @POST("v4/vouchers/item/unassign")
    Observable<ResponseBody> unassignVoucher(@Query("token") String guestToken, @Query("code") String voucherCode);

    /**
     * The generic HTTP annotation issues a DELETE; the voucher code fills the path segment and the
     * token goes into the query.
     */
    @HTTP(method = "DELETE", path = "v4/vouchers/item/{code}")
    Observable<ResponseBody> deleteVoucher(@Path("code") String voucherCode, @Query("token") String guestToken);

}
