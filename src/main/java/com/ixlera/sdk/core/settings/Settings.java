package com.ixlera.sdk.core.settings;

import com.ixlera.sdk.DelayedEventDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's settings, one process-wide tree read as {@code Ixlera.settings}. The host app sets
 * them before building Ixlera; the SDK reads them where it works.
 */
public class Settings {

    private static final Settings instance = new Settings();

    public final Sdk sdk = new Sdk();
    public final Tracker tracker = new Tracker();
    public final Injector injector = new Injector();
    public final InAppMessaging inAppMessaging = new InAppMessaging();
    public final Notifications notifications = new Notifications();

    private Settings() {
    }

    public static Settings getInstance() {
        return instance;
    }

    public static class Sdk {
        private boolean sdkEnabled = true;
        private boolean doNotTrack = false;
        /**
         * Seconds before a token's expiry from which it is refreshed.
         */
        private long minTokenRefreshInterval = 3600;
        /**
         * Certificate pins for the SDK's host; empty means no pinning.
         */
        private List<String> sslPinningPin = new ArrayList<>();

        public boolean isSDKEnabled() {
            return sdkEnabled;
        }

        public void setSDKEnabled(boolean enabled) {
            this.sdkEnabled = enabled;
        }

        public boolean getDoNotTrack() {
            return doNotTrack;
        }

        /**
         * A change is handed on to the client (ClientManager): a new uuid, and the device taken off
         * push when it is switched on.
         */
        public void setDoNotTrack(boolean doNotTrack) {
            boolean changed = this.doNotTrack != doNotTrack;
            this.doNotTrack = doNotTrack;
            if (changed) {
                DelayedEventDispatcher.getInstance().dispatch("do_not_track_mode", doNotTrack);
            }
        }

        public long getMinTokenRefreshInterval() {
            return minTokenRefreshInterval;
        }

        public List<String> getSSLPinningPin() {
            return sslPinningPin;
        }
    }

    public static class Tracker {
        public final AutoTracking autoTracking = new AutoTracking();
        public final Tracking tracking = new Tracking();
        /**
         * Stored events needed before a batch is sent, and the most sent in one request.
         */
        public int minBatchSize = 10;
        public int maxBatchSize = 100;
        /**
         * Milliseconds after the last tracked event before the stored events are flushed.
         */
        public int autoFlushTimeout = 5000;
        /**
         * Actions whose events are flushed at once instead of waiting for a batch.
         */
        public final Set<String> eventsTriggeringFlush = new HashSet<>();

        public void setMinimumBatchSize(int minBatchSize) {
            this.minBatchSize = minBatchSize;
        }

        public void setMaximumBatchSize(int maxBatchSize) {
            this.maxBatchSize = maxBatchSize;
        }

        public void setAutoFlushTimeout(int autoFlushTimeout) {
            this.autoFlushTimeout = autoFlushTimeout;
        }
    }

    public static class AutoTracking {
        public boolean enabled = true;
    }

    public static class Tracking {
        public boolean enabled = true;
    }

    public static class Injector {
        public boolean automatic = true;
    }

    public static class InAppMessaging {
        public boolean shouldSendInAppCappingEvent = true;
        /**
         * Whether global control group membership is fetched for every definitions download.
         */
        public boolean checkGlobalControlGroupsOnDefinitionsFetch = false;
        /**
         * Seconds after a definitions download before definitions are downloaded again without
         * being forced.
         */
        private int maxDefinitionUpdateIntervalLimit = 3600;
        /**
         * Milliseconds a message page may take to load before its display counts as failed.
         */
        public long renderingTimeout = 5000;
        /**
         * Base URL message pages are loaded with (relative links resolve against it); null for
         * none.
         */
        private String contentBaseUrl = null;

        public String getContentBaseUrl() {
            return contentBaseUrl;
        }

        public int getMaxDefinitionUpdateIntervalLimit() {
            return maxDefinitionUpdateIntervalLimit;
        }
    }

    public static class Notifications {
        private boolean encryption = false;

        public boolean getEncryption() {
            return encryption;
        }
    }
}
