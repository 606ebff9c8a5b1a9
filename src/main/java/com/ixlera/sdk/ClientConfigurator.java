package com.ixlera.sdk;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.settings.SettingsContainer;
import com.ixlera.sdk.core.types.enums.HostApplicationType;

/**
 * First step of the SDK initialisation: records the host app type and applies the settings
 * given to the Builder.
 */
public class ClientConfigurator {

    private static final ClientConfigurator instance = new ClientConfigurator();

    public static ClientConfigurator getInstance() {
        return instance;
    }

    /**
     * A null doNotTrack in the container keeps the current setting. The error listener is for
     * steps that can fail; the key store step (KeyStoreInitializer) is not in this build.
     */
    public void configure(HostApplicationType hostApplicationType,
                          InitializationErrorListener errorListener,
                          SettingsContainer settingsContainer) {
        HostAppInfo.current.applicationType = hostApplicationType;
        if (settingsContainer.getDoNotTrack() != null) {
            Ixlera.settings.sdk.setDoNotTrack(settingsContainer.getDoNotTrack());
        }
    }
}
