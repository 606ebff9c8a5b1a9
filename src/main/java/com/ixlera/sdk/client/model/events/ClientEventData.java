package com.ixlera.sdk.client.model.events;

/**
 * One of the client's events as the events call returns it. Nothing in this app reads its
 * content.
 */
public class ClientEventData {
}
