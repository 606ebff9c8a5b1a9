/*
 * Maps ContentRepository calls onto ContentApi, with every request gated on the refresher's
 * session. Query objects are unpacked inside flatMap, so their getters run when the session emits,
 * not when the method is called. A DocumentApiQuery becomes a slug plus a map body, and a
 * ScreenViewApiQuery becomes a slug plus a ScreenViewRequestBody. Recommendation and document
 * calls use the v2 endpoints, and screen-view calls use the v3 ones.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.content.model.document.Document;
import com.ixlera.sdk.content.model.document.DocumentApiQuery;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.model.screenview.ScreenView;
import com.ixlera.sdk.content.model.screenview.ScreenViewApiQuery;
import com.ixlera.sdk.content.model.screenview.ScreenViewRequestBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

/**
 * Single shared content client. Every request waits for refresher.getSession() to emit before
 * it is sent, and a failed refresh means no request is made.
 */
public class ContentRepositoryImpl extends RefreshingApiClient<ContentApi> implements ContentRepository {
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static ContentRepository instance;

    private ContentRepositoryImpl() {
        // Built from the GsonConfig singleton when the instance is first created, with null passed
        // through to RefreshingApiClient.
        super(GsonConfig.getInstance(), null, ContentApi.class);
    }

    public static ContentRepository getInstance() {
        if (instance == null) {
            instance = new ContentRepositoryImpl();
        }
        return instance;
    }
    @Override
    public Observable<RecommendationResponse> getRecommendations(final String slug, final RecommendationRequestBody requestBody) {
        // If getSession emits more than once, flatMap issues one request per emission and merges
        // the responses into the returned stream.
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<RecommendationResponse>>() {
            @Override
            public ObservableSource<RecommendationResponse> apply(AccountManager ref) throws Exception {
                return api.fetchRecommendations(slug, requestBody);
            }
        });
    }

    @Override
    public Observable<RecommendationResponse>
        getRecommendationsWithParams(final String slug, final HashMap<String, Object> requestBody) {

        // The map is captured by reference, so entries added or removed before the session emits
        // are part of the request.
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<RecommendationResponse>>() {
            @Override
            public ObservableSource<RecommendationResponse> apply(AccountManager ref) throws Exception {
                return api.fetchRecommendationsByMap(slug, requestBody);
            }
        });
    }

    @Override
    public Observable<Document> getDocuments(final DocumentApiQuery params) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<Document>>() {
            @Override
            public ObservableSource<Document> apply(AccountManager ref) throws Exception {
                // Both getters are read at request time. A null params fails here and arrives as
                // onError rather than being thrown by getDocuments.
                return api.generateDocument(params.getFeedSlug(), params.getPayload());
            }
        });
    }

    /**
     * The GET variants send no body, only the slug in the path.
     */
    @Override
    public Observable<Document> getDocument(final String slug) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<Document>>() {
            @Override
            public ObservableSource<Document> apply(AccountManager ref) throws Exception {
                return api.fetchDocument(slug);
            }
        });
    }

    @Override
    public Observable<ScreenView> getScreenViews(final ScreenViewApiQuery params) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ScreenView>>() {
            @Override
            public ObservableSource<ScreenView> apply(AccountManager ref) throws Exception {
                // Only params.getParams() goes into the body; the slug travels in the path.
                return api.generateScreenView(params.getFeedSlug(), new ScreenViewRequestBody(params.getParams()));
            }
        });
    }

    @Override
    public Observable<ScreenView> getScreenView(final String feedSlug) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ScreenView>>() {
            @Override
            public ObservableSource<ScreenView> apply(AccountManager ref) throws Exception {
                return api.fetchScreenView(feedSlug);
            }
        });
    }
}
