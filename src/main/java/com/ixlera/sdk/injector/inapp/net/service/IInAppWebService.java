/*
 * Declares the in-app network calls without Retrofit annotations, with one method per InAppApi
 * endpoint taking the same parameters. Callers can depend on this interface instead of the HTTP
 * layer. InAppWebService implements it by delegating each call to InAppApi.
 */
package com.ixlera.sdk.injector.inapp.net.service;

import com.ixlera.sdk.injector.inapp.net.model.CheckAbxAndSegment;
import com.ixlera.sdk.injector.inapp.net.model.CheckAbxAndSegmentPayload;
import com.ixlera.sdk.injector.inapp.net.model.DefinitionSegments;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinja;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinjaOrCheckSegmentPayload;
import com.ixlera.sdk.injector.inapp.net.model.controlGroups.CheckGlobalControlGroup;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface IInAppWebService {
    Observable<DefinitionSegments> getDefinitions();

    Observable<RenderJinja> renderJinjaOrForceCheckSegment(Boolean test, RenderJinjaOrCheckSegmentPayload jinjaPayload);

    Observable<CheckAbxAndSegment> checkAbxAndSegments(CheckAbxAndSegmentPayload payload);

    Observable<CheckGlobalControlGroup> checkGlobalControlGroup(List<String> groupId);
}
