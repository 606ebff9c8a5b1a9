/*
 * Implements the in-app network calls by chaining each InAppApi request behind a session refresh
 * inherited from RefreshingApiClient. All four methods follow one pattern: take
 * refresher.getSession(), then flatMap to the matching api call with the captured arguments
 * unchanged. The emitted session value itself is ignored and is not passed to the request.
 */
package com.ixlera.sdk.injector.inapp.net.service;

import com.ixlera.sdk.RefreshingApiClient;
import com.ixlera.sdk.SdkConfigImpl;
import com.ixlera.sdk.injector.inapp.net.InAppApi;
import com.ixlera.sdk.injector.inapp.net.model.CheckAbxAndSegment;
import com.ixlera.sdk.injector.inapp.net.model.CheckAbxAndSegmentPayload;
import com.ixlera.sdk.injector.inapp.net.model.DefinitionSegments;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinja;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinjaOrCheckSegmentPayload;
import com.ixlera.sdk.injector.inapp.net.model.controlGroups.CheckGlobalControlGroup;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Process-wide singleton. Every request waits for refresher.getSession() to emit first. If
 * the refresh fails, the request is never sent and the error reaches the subscriber.
 */
public class InAppWebService extends RefreshingApiClient<InAppApi> implements IInAppWebService {

    private static IInAppWebService instance;

    private InAppWebService() {
        super(SdkConfigImpl.getInstance(), null, InAppApi.class);
    }

    public static IInAppWebService getInstance() {
        if (instance == null) {
            // The instance is built on the first call and reused afterward. The constructor reads
            // SdkConfigImpl.getInstance() at that moment, so every later call returns the same
            // object built from that configuration.
            instance = new InAppWebService();
        }
        return instance;
    }

    @Override
    public Observable<DefinitionSegments> getDefinitions() {
        // flatMap starts one request per session emission, so if getSession emits more than once,
        // one request is sent for each emission and their results are merged into one stream.
        return refresher.getSession()
                .flatMap(sessionManager -> api.getDefinitions());
    }


    @Override
    public Observable<RenderJinja> renderJinjaOrForceCheckSegment(Boolean test, RenderJinjaOrCheckSegmentPayload payload) {
        return refresher.getSession()
                .flatMap(accountManager ->
                        api.renderJinjaOrForceCheckSegment(test, payload));
    }

    @Override
    public Observable<CheckAbxAndSegment> checkAbxAndSegments(CheckAbxAndSegmentPayload payload) {
        return refresher.getSession()
                .flatMap(accountManager ->
                        api.checkAbxAndSegments(payload));
    }

    @Override
    public Observable<CheckGlobalControlGroup> checkGlobalControlGroup(List<String> groupId) {
        return refresher.getSession()
                .flatMap(accountManager ->
                        api.checkGlobalControlGroup(groupId));
    }
}
