package com.ixlera.sdk.event.model;

import com.ixlera.sdk.HostAppInfo;
import com.ixlera.sdk.core.types.enums.HostApplicationType;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * {@code CustomEvent} class is a generic {@link Event} implementation that lets you send any
 * custom, user-defined events. You can use the {@code actionName} parameter to specify the name
 * of the event from a standard list or to create your own event, and the {@code label} parameter
 * to provide an additional, free-text if needed.
 * <br>
 * <br>Common event examples include <i>wishlist_add</i>, <i>food_order</i>, <i>song_skip</i>,
 * <i>banner_show</i>, etc.
 */
public final class CustomEvent extends Event {

    /**
     * A constructor that takes the {@code actionName} as a parameter.
     *
     * @param actionName A {@link String} representing the name of the event. This parameter
     *                   is required.
     * @param label      An optional {@link String} used for any additional information about the
     *                   event. In order to disable this parameter, pass {@code null} as its value.
     */
    public CustomEvent(String actionName, String label) {
        // Passes null trackerParams, so the event has no extra attributes.
        this(actionName, label, null);
    }

    /**
     * A constructor that takes the {@code actionName}, {@code label} and {@code trackerParams}
     * objects as parameters. Use this constructor if you want to add attributes
     * for the created event.
     *
     * @param actionName    A {@link String} representing the name of the event. This parameter
     *                      is required.
     * @param label         An optional {@link String} used for any additional information about the
     *                      event. In order to disable this parameter, pass {@code null} as its value.
     * @param trackerParams The {@link TrackerParams} object which define event attributes. In order to
     *                      disable this parameter, pass {@code null} as its value.
     */
    public CustomEvent(String actionName, String label, TrackerParams trackerParams) {
        // Passes "custom" as the event type, so events from this constructor are typed "custom" on
        // every host.
        this("custom", actionName, label, trackerParams);
    }

    /**
     * The given {@code eventType} is used only for React Native hosts; otherwise the type is "custom".
     */
    public CustomEvent(String eventType, String actionName, String label, TrackerParams trackerParams) {
        // actionName becomes the event's action. On hosts other than React Native the eventType
        // argument is discarded.
        super(
                HostAppInfo.current.applicationType == HostApplicationType.REACT_NATIVE ? eventType : "custom",
                actionName,
                label,
                trackerParams
        );
    }

}
