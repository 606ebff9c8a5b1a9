/*
 * Declares how in-app messages are shown: a variant is rendered for a campaign with its options,
 * or as a test message, and a shown flag lets callers see whether a message is already on screen.
 */
package com.ixlera.sdk.injector.inapp.ui;

import com.ixlera.sdk.UiStateListener;
import com.ixlera.sdk.injector.inapp.IInAppListener;
import com.ixlera.sdk.injector.inapp.net.model.options.Options;
import com.ixlera.sdk.injector.inapp.net.model.variant.Variant;

/**
 * Shows in-app messages and keeps whether one is on screen.
 */
public interface IInAppRenderingManager {

    boolean isCampaignCurrentlyShown();

    void setInAppListener(IInAppListener inAppListener);

    void setIsCampaignCurrentlyShown(boolean isCampaignCurrentlyShown);

    /**
     * isTestMessage is a boxed Boolean, so callers may pass null.
     */
    void show(Variant variant, String campaignId, Options options, Boolean isTestMessage);

    void showTestingInApp(Variant variant, String campaignId);

    void registerUiStateListener(UiStateListener uiStateListener);
}
