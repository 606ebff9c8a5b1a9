package com.ixlera.sdk;

/**
 * Marker type, passed to listeners as the origin of an event.
 */
public interface EventSource {
}
