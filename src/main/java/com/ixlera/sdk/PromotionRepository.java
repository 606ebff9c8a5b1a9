/*
 * Exposes promotion and voucher operations as observables by chaining each request onto the shared
 * session from refresher. Every public method has the same shape: subscribe to
 * refresher.getSession(), ignore the emitted AccountManager, and flatMap into one PromotionService
 * call made through api with the captured arguments. The session step lets the token be checked or
 * renewed before a request goes out. Nothing is sent until the caller subscribes. A single
 * instance is built on demand by getInstance.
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
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Each method waits for refresher to emit a session, then calls the matching PromotionService
 * endpoint. If the session observable fails, flatMap never makes the call and the error goes to
 * the subscriber.
 */
public class PromotionRepository extends RefreshingApiClient<PromotionService> implements PromotionApi {

    /**
     * Private, so getInstance is the only way to build it; the Gson setup and the PromotionService
     * class configure the underlying client, and null is passed as its second argument.
     */
    private PromotionRepository() {
        super(GsonConfig.getInstance(), null, PromotionService.class);
    }

    /**
     * Held as the PromotionApi interface and created by the first getInstance call.
     */
    private static PromotionApi instance;

    @Override
    public Observable<PromotionResponse> getPromotions(String status,
                                                       String type,
                                                       int limit,
                                                       int page,
                                                       boolean includeMeta,
                                                       List<String> sort) {
        // Only this method moves the session subscription onto the io scheduler; the other methods
        // subscribe on the caller's thread and rely on the session observable to switch threads.
        return refresher.getSession().subscribeOn(Schedulers.io())
                .flatMap(new Function<AccountManager, ObservableSource<PromotionResponse>>() {
                    @Override
                    public ObservableSource<PromotionResponse> apply(AccountManager sessionManager) throws Exception {
                        // The session value is not read; it only delays the call, and each emitted
                        // session triggers one request.
                        return api.getPromotionsForClient(status,
                                type,
                                limit,
                                page,
                                includeMeta,
                                sort);
                    }
                });
    }

    @Override
    public Observable<ResponseBody> activatePromotions(final List<PromotionIdentifier> identifiers) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager sessionManager) throws Exception {
                // The whole list goes out as one request body, so activating many identifiers is a
                // single call.
                return api.batchActivatePromotions(identifiers);
            }
        });
    }

    @Override
    public Observable<ResponseBody> deactivatePromotions(final List<PromotionIdentifier> identifiers) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager sessionManager) throws Exception {
                return api.batchDeactivatePromotions(identifiers);
            }
        });
    }

    @Override
    public Observable<ResponseBody> activatePromotion(final String uuid, final String codeId) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager sessionManager) throws Exception {
                // uuid and codeId are wrapped in an ActivatePromotion body; deactivatePromotion
                // sends the same body type to its own endpoint.
                return api.activatePromotion(new ActivatePromotion(uuid, codeId));
            }
        });
    }

    @Override
    public Observable<ResponseBody> deactivatePromotion(final String uuid, final String codeId) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager sessionManager) throws Exception {
                return api.deactivatePromotion(new ActivatePromotion(uuid, codeId));
            }
        });
    }

    @Override
    public Observable<AssignVoucherResponse> assignVoucher(final String promotionUuid, final String codeId) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<AssignVoucherResponse>>() {
            @Override
            public ObservableSource<AssignVoucherResponse> apply(AccountManager sessionManager) throws Exception {
                // Uses the get-or-assign endpoint, while assignVoucherByCode uses the plain assign
                // endpoint; both send an AssignVoucherPayload built from their two arguments.
                return api.getOrAssignVoucher(new AssignVoucherPayload(promotionUuid, codeId));
            }
        });
    }

    @Override
    public Observable<AssignVoucherResponse> assignVoucherByCode(final String promotionCode, final String codeId) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<AssignVoucherResponse>>() {
            @Override
            public ObservableSource<AssignVoucherResponse> apply(AccountManager sessionManager) throws Exception {
                return api.assignVoucher(new AssignVoucherPayload(promotionCode, codeId));
            }
        });
    }

    @Override
    public Observable<VoucherCodesResponse> getVoucherCodes() {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<VoucherCodesResponse>>() {
            @Override
            public ObservableSource<VoucherCodesResponse> apply(AccountManager sessionManager) throws Exception {
                return api.getAssignedVouchers();
            }
        });
    }

    @Override
    public Observable<SinglePromotionResponse> getPromotionById(final String id) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<SinglePromotionResponse>>() {
            @Override
            public ObservableSource<SinglePromotionResponse> apply(AccountManager sessionManager) throws Exception {
                return api.getPromotionByUuid(id);
            }
        });
    }

    @Override
    public Observable<SinglePromotionResponse> getPromotionByCode(final String code) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<SinglePromotionResponse>>() {
            @Override
            public ObservableSource<SinglePromotionResponse> apply(AccountManager sessionManager) throws Exception {
                return api.getPromotionByCode(code);
            }
        });
    }

    @Override
    public Observable<ResponseBody> deleteVoucher(final String guestToken, final String voucherCode) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager sessionManager) throws Exception {
                // The service method takes the voucher code first, so the arguments are passed in
                // the reverse of this method's order; the code goes into the path and the token
                // into the query.
                return api.deleteVoucher(voucherCode, guestToken);
            }
        });
    }

    @Override
    public Observable<ResponseBody> unassignVoucher(final String guestToken, final String voucherCode) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager sessionManager) throws Exception {
                // Here the order matches the service signature, and both values go into the query
                // string.
                return api.unassignVoucher(guestToken, voucherCode);
            }
        });
    }

    /**
     * Not synchronized; the first caller creates the instance and later calls reuse it.
     */
    public static PromotionApi getInstance() {
        if (instance == null) {
            instance = new PromotionRepository();
        }
        return instance;
    }
}
