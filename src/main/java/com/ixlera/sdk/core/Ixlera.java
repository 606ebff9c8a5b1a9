/*
 * Sets up the SDK once from a fluent Builder and exposes the resulting configuration through
 * static getters. Builder.with checks the three required values and stores them, along with the
 * other class-wide settings, in static Builder fields. build hands the Builder to initialize,
 * which configures the client, notification channels, lifecycle tracking and each feature module
 * in turn, then optionally installs RxJava and crash handlers. A failure flag shared with the
 * error listener decides whether the initialization listener hears completion or failure, and only
 * completion marks the SDK as initialized. The getters read the static Builder fields directly, so
 * they return whatever was last set, or null before with is called.
 */
package com.ixlera.sdk.core;

import android.app.Application;
import android.content.Context;

import com.ixlera.sdk.ActivityLifecycleTracker;
import com.ixlera.sdk.ClientConfigurator;
import com.ixlera.sdk.CrashHandler;
import com.ixlera.sdk.EventDispatcher;
import com.ixlera.sdk.InitializationErrorListener;
import com.ixlera.sdk.Logger;
import com.ixlera.sdk.NotificationChannelManager;
import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.content.Content;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.listeners.IxleraListener;
import com.ixlera.sdk.core.settings.Settings;
import com.ixlera.sdk.core.settings.SettingsContainer;
import com.ixlera.sdk.core.types.enums.HostApplicationType;
import com.ixlera.sdk.core.types.enums.MessagingServiceType;
import com.ixlera.sdk.core.types.model.InitializationConfig;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.injector.Injector;
import com.ixlera.sdk.promotions.Promotions;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class Ixlera {
    /**
     * Set only after a successful run; a failed run leaves it false, so build may be attempted
     * again.
     */
    private static boolean initialized;
    public static Settings settings = Settings.getInstance();
    /**
     * Reset at the start of each initialize and raised by initializationErrorListener; it is read
     * once, after every module has been set up.
     */
    private static boolean initializationFailed;

    /**
     * Handed to ClientConfigurator; any onInitializationFailed call made on it before the final
     * check turns the whole run into a failure.
     */
    private static InitializationErrorListener initializationErrorListener = new InitializationErrorListener() {
        @Override
        public void onInitializationFailed() {
            initializationFailed = true;
        }
    };

    /**
     * Steps run in a fixed order: client configuration and channel ids first, then lifecycle
     * tracking, Client, Tracker, Injector, Promotions and Content, then logging and the global
     * handlers. Instance fields come from the given builder, static ones from Builder's class
     * state.
     */
    private static void initialize(final Builder builder) {
        // A second call after success throws ExceptionInInitializerError, which is an Error, so
        // catch (Exception) blocks do not catch it.
        if (initialized) {
            throw new ExceptionInInitializerError("Ixlera can be built only once!");
        }
        // Clears a flag left by an earlier failed attempt so that a retry is judged afresh.
        initializationFailed = false;

        SettingsContainer settingsContainer = new SettingsContainer();
        // Passes the nullable Boolean as stored on Builder, which stays null unless
        // initialDoNotTrack was called.
        settingsContainer.setDoNotTrack(Builder.initialDoNotTrack);

        ClientConfigurator.getInstance().configure(
                Builder.hostApplicationType,
                initializationErrorListener,
                settingsContainer);

        NotificationChannelManager.getInstance().setChannelIds(
                builder.notificationDefaultChannelId,
                builder.notificationHighPriorityChannelId);

        ActivityLifecycleTracker.getInstance().attach(Builder.application);
        Client.init(builder.pushRegistrationListener);
        Tracker.init(Builder.applicationId, Builder.hostApplicationType, Builder.hostApplicationSDKPluginVersion, Builder.application);
        // Reads injector.automatic from the shared Settings instance; the channel ids and names
        // are the Builder constructor defaults unless a setter overrode them.
        Injector.init(settings.injector.automatic,
                builder.locationUpdateListener,
                builder.notificationDefaultChannelId,
                builder.notificationDefaultChannelName,
                builder.notificationHighPriorityChannelId,
                builder.notificationHighPriorityChannelName);

        Promotions.init();
        Content.init();

        Logger.setDebugMode(Builder.ixleraDebugMode);

        // On by default; when on, this replaces any RxJava global error handler set earlier.
        if(Builder.rxJavaErrorHandlingEnabled) {
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    // UndeliverableException (an error arriving after the downstream is disposed
                    // or terminated) and OnErrorNotImplementedException (a subscriber with no
                    // error consumer) are only printed. Any other error is wrapped and thrown, and
                    // RxJavaPlugins then passes it on to the current thread's uncaught exception
                    // handler.
                    if (e instanceof UndeliverableException) {
                        e.printStackTrace();
                    } else if (!(e instanceof OnErrorNotImplementedException)) {
                        throw new Exception(e);
                    } else {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Off by default; the instanceof check keeps a second CrashHandler from replacing one that
        // is already installed.
        if(Builder.crashHandlingEnabled && !(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)){
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }

        // initialized becomes true only after the completion callback returns, and EventDispatcher
        // is notified only after that.
        if (!initializationFailed){
            builder.initializationListener.onInitializationCompleted();
            initialized = true;
            EventDispatcher.getInstance().notifyListeners();
        } else {
            builder.initializationListener.onInitializationFailed();
        }
    }

    /**
     * Null until Builder.with has run.
     */
    public static String getAppId() {
        return Builder.applicationId;
    }

    /**
     * Throws NullPointerException if no Builder has been created yet, because application is null
     * until then.
     */
    public static Context getApplicationContext() {
        return Builder.application.getApplicationContext();
    }

    public static String getBaseUrl() {
        return Builder.baseUrl;
    }

    public static String getClientApiKey() {
        return Builder.clientApiKey;
    }

    public static MessagingServiceType getMessagingService() {
        return Builder.messagingServiceType;
    }

    /**
     * Whichever of setRequestValidationSalt and setInitializationConfig wrote last decides the
     * value returned.
     */
    public static String getSalt() {
        return Builder.requestValidationSalt;
    }

    public static boolean getIxleraDebugMode() {
        return Builder.ixleraDebugMode;
    }

    /**
     * A null config is ignored and keeps the current salt.
     */
    public static void setInitializationConfig(InitializationConfig initializationConfig) {
        if (initializationConfig != null) {
            Builder.requestValidationSalt = initializationConfig.getSalt();
        }
    }

    /**
     * Settings are split two ways. Static fields are class-wide, read by Ixlera's getters and
     * shared by every Builder, and they take effect as soon as a setter runs, even if build is
     * never called. Instance fields apply only to the builder passed to build.
     */
    @SuppressWarnings("unused")
    public static class Builder {
        static Application application;
        static String applicationId;
        static String clientApiKey;
        static String baseUrl;
        static MessagingServiceType messagingServiceType;
        static String requestValidationSalt;
        static boolean ixleraDebugMode;
        static boolean crashHandlingEnabled = false;
        static boolean rxJavaErrorHandlingEnabled = true;
        private static HostApplicationType hostApplicationType = HostApplicationType.UNKNOWN;
        private static String hostApplicationSDKPluginVersion = null;
        /**
         * Nullable, so null, true or false is passed on to SettingsContainer as given.
         */
        private static Boolean initialDoNotTrack = null; 
        private String notificationDefaultChannelId;
        private String notificationHighPriorityChannelId;
        private String notificationDefaultChannelName;
        private String notificationHighPriorityChannelName;
        /**
         * Listener fields default to the no-op NULL objects, and their setters map null back to
         * them, so initialize calls them without null checks.
         */
        private OnRegisterForPushListener pushRegistrationListener = OnRegisterForPushListener.NULL;
        private OnLocationUpdateListener locationUpdateListener = OnLocationUpdateListener.NULL;
        private IxleraListener initializationListener = IxleraListener.NULL;

        /**
         * All three arguments are checked before any is stored, so a rejected call leaves the
         * earlier static values in place.
         */
        private Builder(Application application, String clientApiKey, String applicationId) {
            if (application == null) {
                throw new NullPointerException("Application may not be null.");
            }
            if (clientApiKey == null) {
                throw new NullPointerException("Client Api Key may not be null.");
            }
            if(applicationId == null) {
                throw new NullPointerException("Application ID may not be null.");
            }
            Builder.application = application;
            Builder.clientApiKey = clientApiKey;
            Builder.applicationId = applicationId;
            // Default channel names derive from the application id; for example, id "shop" gives
            // "shop" and "shopHigh Priority". The channel ids are fixed constants.
            this.notificationDefaultChannelName = applicationId;
            this.notificationDefaultChannelId = "ixlera_default_channel_id";
            this.notificationHighPriorityChannelName = applicationId + "High Priority";
            this.notificationHighPriorityChannelId = "ixlera_high_channel_id";
        }

        /**
         * Each call overwrites the static application, key and id, and starts the new builder with
         * default channel and listener fields.
         */
        public static Builder with(Application application, String clientApiKey, String applicationId) {
            return new Builder(application, clientApiKey, applicationId);
        }

        public Builder baseUrl(String baseUrl) {
            Builder.baseUrl = baseUrl;
            return this;
        }

        /**
         * Throws if an earlier build succeeded; otherwise the outcome is reported through the
         * initialization listener.
         */
        public void build() {
            Ixlera.initialize(this);
        }

        public Builder crashHandlingEnabled(boolean enabled){
            Builder.crashHandlingEnabled = enabled;
            return this;
        }

        public Builder hostApplicationSDKPluginVersion(String version){
            Builder.hostApplicationSDKPluginVersion = version;
            return this;
        }

        public Builder hostApplicationType(HostApplicationType type){
            Builder.hostApplicationType = type;
            return this;
        }

        public Builder initialDoNotTrack(Boolean initialDoNotTrack){
            Builder.initialDoNotTrack = initialDoNotTrack;
            return this;
        }

        public Builder initializationListener(IxleraListener listener) {
            this.initializationListener = (listener != null ? listener : IxleraListener.NULL);
            return this;
        }

        /**
         * Add listener that will be notified when location update is needed.
         *
         * @return Returns this builder
         */
        public Builder locationUpdateRequired(OnLocationUpdateListener listener) {
            this.locationUpdateListener = (listener != null ? listener : OnLocationUpdateListener.NULL);
            return this;
        }

        /**
         * Stored statically and returned by Ixlera.getMessagingService().
         */
        public Builder mesaggingServiceType(MessagingServiceType messagingServiceType) {
            Builder.messagingServiceType = messagingServiceType;
            return this;
        }

        public Builder notificationDefaultChannelId(String id) {
            this.notificationDefaultChannelId = id;
            return this;
        }

        public Builder notificationDefaultChannelName(String name) {
            this.notificationDefaultChannelName = name;
            return this;
        }

        public Builder notificationHighPriorityChannelId(String id) {
            this.notificationHighPriorityChannelId = id;
            return this;
        }

        public Builder notificationHighPriorityChannelName(String name) {
            this.notificationHighPriorityChannelName = name;
            return this;
        }

        public Builder pushRegistrationRequired(OnRegisterForPushListener listener) {
            this.pushRegistrationListener = (listener != null ? listener : OnRegisterForPushListener.NULL);
            return this;
        }

        /**
         * Passing false before build keeps initialize from installing the RxJava error handler.
         */
        public Builder rxJavaErrorHandlingEnabled(boolean enabled){
            Builder.rxJavaErrorHandlingEnabled = enabled;
            return this;
        }

        /**
         * Builder method that sets the request validation salt.
         */
        public Builder setRequestValidationSalt(String salt) {
            Builder.requestValidationSalt = salt;
            return this;
        }

        /**
         * Read by initialize for Logger.setDebugMode and returned by getIxleraDebugMode.
         */
        public Builder ixleraDebugMode(boolean mode) {
            Builder.ixleraDebugMode = mode;
            return this;
        }
    }
}
