package com.ixlera.sdk.core.net.api.model.response;

import java.util.Date;

/**
 * The server's current time, answered by the server-time call.
 */
public class ServerTimeResponse {
    private Date serverTime;

    public Date getServerTime() {
        return serverTime;
    }
}
