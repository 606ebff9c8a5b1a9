/*
 * Rebuilds an Event from persisted fields, setting the stored client parameters and keeping the
 * original event time rather than creating a new one.
 */
package com.ixlera.sdk.event.persistence.sqllite.table;

import com.ixlera.sdk.event.Event;

import java.util.Date;
import java.util.HashMap;

 class StoredEvent extends Event {

    StoredEvent(String type, String action, String label, HashMap<String, Object> params, HashMap<String, Object> clientParams, Date eventDate) {
        super(type, action, label, params);
        this.setClientParams(clientParams);
        this.setEventTime(eventDate);
    }
}
