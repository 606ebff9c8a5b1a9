package com.ixlera.sdk.event;

import java.util.HashMap;

/**
 * The attributes of an event, built with {@link Builder}.
 */
public class TrackerParams {

    private final HashMap<String, Object> params;

    private TrackerParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public static class Builder {
        private final HashMap<String, Object> params = new HashMap<>();

        /** A later value under the same key replaces the earlier one. */
        public Builder add(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /** Adds every entry of the map; a null map adds nothing. */
        public Builder addAll(java.util.Map<String, ?> values) {
            if (values != null) {
                params.putAll(values);
            }
            return this;
        }

        public TrackerParams build() {
            return new TrackerParams(new HashMap<>(params));
        }
    }
}
