package com.ixlera.sdk.client.model.events;

import com.ixlera.sdk.event.Event;

import java.util.HashMap;

/**
 * One of the client's events as the events call returns it: an event as the SDK sends it, its
 * fields filled from the answer.
 */
public class ClientEventData extends Event {

    private ClientEventData() {
        super(null, null, null, (HashMap<String, Object>) null);
    }
}
