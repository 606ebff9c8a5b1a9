package com.ixlera.sdk.client.model.client;

import java.util.Date;
import java.util.List;

/**
 * Which of the client's events to fetch: actions (null or empty for all), a time range (null
 * bounds are open) and the most to return.
 */
public class ClientEventsQuery {

    public List<String> actions;
    public Date timeFrom;
    public Date timeTo;
    public int limit;
}
