/*
 * Declares the asynchronous operations on stored in-app triggers. Every write returns a
 * Completable and the lookup returns a Single holding the matching rows.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.eventTrigger;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Access to the stored in-app triggers.
 */
public interface InAppTriggerDao {

    Completable saveInAppTrigger(InAppTrigger inAppTrigger);

    Completable saveInAppTriggers(List<InAppTrigger> inAppTriggerList);

    Completable updateInAppTrigger(InAppTrigger trigger);

    Completable deleteInAppTrigger(InAppTrigger inAppTriggers);

    Completable deleteInAppTriggerByCampaignHash(String campaignHash, String uuid);

    /**
     * The cutoff is a Long, matching the INTEGER form in which expiration is stored.
     */
    Completable clearExpiredTriggers(Long expiration);

    /**
     * Returns a list because the key allows the same trigger name under several campaigns.
     */
    Single<List<InAppTrigger>> searchForTrigger(String uuid, String trigger);
}
