/*
 * Builds the asynchronous calls behind the content API. Each public method asks the shared
 * ContentRepository for an Observable, schedules it with the IO and main schedulers from the
 * injected provider, and wraps it in a BasicDataApiCall. Both screen view methods also send each
 * emitted screen view to a new ScreenViewTracker before passing it on unchanged. The two
 * recommendation methods turn a JsonSyntaxException thrown while building the request into an
 * already failed call, so the caller gets that failure through the call instead of as a thrown
 * exception.
 */
package com.ixlera.sdk.content;

import com.google.gson.JsonSyntaxException;
import com.ixlera.sdk.ContentRepository;
import com.ixlera.sdk.ContentRepositoryImpl;
import com.ixlera.sdk.ScreenViewTracker;
import com.ixlera.sdk.content.model.document.Document;
import com.ixlera.sdk.content.model.document.DocumentApiQuery;
import com.ixlera.sdk.content.model.recommendation.RecommendationApiQuery;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.model.screenview.ScreenView;
import com.ixlera.sdk.content.model.screenview.ScreenViewApiQuery;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Client part of Content SDK module
 */
public class ContentClient {
    /**
     * Taken from ContentRepositoryImpl.getInstance() in the constructor and used by every method
     * to start its request.
     */
    private ContentRepository api;
    private SchedulerProvider schedulers;

    public IDataApiCall<RecommendationResponse> getRecommendationsV2(String uuid, RecommendationRequestBody body) {
        // Only exceptions thrown while the observable is being built, such as by the repository
        // call itself, reach this catch. Errors raised during the request travel through the
        // observable's error path instead.
        try {
            // Subscribed on the IO scheduler, results delivered on the main scheduler;
            // every method in this class uses the same pair.
            Observable<RecommendationResponse> observable = api.getRecommendations(uuid, body)
                    .subscribeOn(schedulers.getIoScheduler())
                    .observeOn(schedulers.getMainScheduler());
            return new BasicDataApiCall<>(observable);
        } catch (JsonSyntaxException e) {
            // Wraps the exception in an Observable that fails at once, so the result has the same
            // type as on the success path.
            return new BasicDataApiCall<>(Observable.<RecommendationResponse>error(e));
        }
    }

    public IDataApiCall<ScreenView> generateScreenView(String alias) {
        Observable<ScreenView> observable = api.getScreenView(alias)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .map(new Function<ScreenView, ScreenView>() {
                    @Override
                    public ScreenView apply(ScreenView screenView) throws Exception {
                        // Runs for each emitted item after observeOn, so the tracker is called on
                        // the main scheduler. If sending throws, map turns that into an error for
                        // the subscriber, and the screen view is not delivered.
                        new ScreenViewTracker().sendScreenView(screenView);
                        return screenView;
                    }
                });
        return new BasicDataApiCall<>(observable);
    }

    public IDataApiCall<RecommendationResponse> getRecommendations(String uuid, RecommendationApiQuery apiQuery) {
        try {
            // getPayload() runs here, before anything is subscribed. An exception it throws
            // escapes this method unless it is a JsonSyntaxException, and a null apiQuery fails
            // here with a NullPointerException that the catch does not handle.
            Observable<RecommendationResponse> observable = api.getRecommendationsWithParams(uuid, apiQuery.getPayload())
                    .subscribeOn(schedulers.getIoScheduler())
                    .observeOn(schedulers.getMainScheduler());
            return new BasicDataApiCall<>(observable);
        } catch (JsonSyntaxException e) {
            return new BasicDataApiCall<>(Observable.<RecommendationResponse>error(e));
        }
    }

    public IDataApiCall<Document> generateDocument(String alias) {
        // Unlike the recommendation methods, this has no catch, so anything the repository throws
        // while building the observable reaches the caller directly.
        Observable<Document> observable = api.getDocument(alias)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler());
        return new BasicDataApiCall<>(observable);
    }

    public IDataApiCall<Document> generateDocumentFromQuery(DocumentApiQuery apiQuery) {
        Observable<Document> observable = api.getDocuments(apiQuery)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler());
        return new BasicDataApiCall<>(observable);
    }

    public IDataApiCall<ScreenView> generateScreenViewFromQuery(ScreenViewApiQuery apiQuery) {
        Observable<ScreenView> observable = api.getScreenViews(apiQuery)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .map(new Function<ScreenView, ScreenView>() {
                    @Override
                    public ScreenView apply(ScreenView screenView) throws Exception {
                        new ScreenViewTracker().sendScreenView(screenView);
                        return screenView;
                    }
                });
        return new BasicDataApiCall<>(observable);
    }

    /**
     * Parametrized constructor
     *
     * @param schedulerProvider {@link SchedulerProvider}
     */
    ContentClient(SchedulerProvider schedulerProvider) {
        // Package-private, so only classes in com.ixlera.sdk.content, such as Content.init(),
        // can create one.
        this.api = ContentRepositoryImpl.getInstance();
        // Kept exactly as given. Every method reads both schedulers from it on each call, so the
        // provider must be non-null before any request is made.
        this.schedulers = schedulerProvider;
    }
}
