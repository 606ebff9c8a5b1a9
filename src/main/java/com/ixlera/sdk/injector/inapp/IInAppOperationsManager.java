package com.ixlera.sdk.injector.inapp;

import com.ixlera.sdk.event.Event;

/**
 * In-app messaging operations: campaign definitions, matching tracked events against their
 * triggers, and the shown state.
 */
public interface IInAppOperationsManager {
    void checkAvailableInApps(Boolean forceDownload);

    void checkMatchingCampaigns(Event event);

    Boolean isCampaignShown();

    void onClientContextChanged();

    void registerInAppListener(OnInAppListener listener);

    void removeInAppListener();

    void setCampaignIsShown(Boolean isShown);

    void showTestInApp(String messageUuid, String variantId);
}
