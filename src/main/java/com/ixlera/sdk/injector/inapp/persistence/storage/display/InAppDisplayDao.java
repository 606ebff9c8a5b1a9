package com.ixlera.sdk.injector.inapp.persistence.storage.display;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Displays of in-app campaigns, used for capping. Writes return Completable and reads return
 * Single; nothing touches the database until subscribed.
 */
public interface InAppDisplayDao {

    Completable insertDisplayedInApp(InAppDisplay inAppDisplay);

    /**
     * Keeps the newest {@code limit} rows.
     */
    Completable deleteDisplayedInAppAboveLimit(int limit);

    /**
     * Displays of the campaign to the client at or after {@code fromTime} (epoch milliseconds).
     */
    Single<Integer> getDisplayCountForCampaign(String clientUuid, String clientId, String campaignHash, Long fromTime);

    Single<Integer> getDisplayLifetimeCountForCampaign(String clientUuid, String clientId, String campaignHash);

    Completable updateClientIdInRowsWithUuid(String clientUuid, String clientId);
}
