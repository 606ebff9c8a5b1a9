package com.ixlera.sdk;

import com.ixlera.sdk.event.Event;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The SDK server's event intake: a batch of tracked events in one request.
 */
public interface EventApi {
    @POST("v4/events/batch")
    Observable<ResponseBody> sendEvents(@Body List<Event> events);
}
