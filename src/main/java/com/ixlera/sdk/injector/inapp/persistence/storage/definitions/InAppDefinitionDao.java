/*
 * Declares the reactive storage operations for in-app definitions that are keyed by campaign hash
 * and client UUID. Writes return a Completable and lookups return a Single list. Lookups and
 * deletes by hash take a client UUID, while clearExpiredDefinitions takes only a time and so is
 * not limited to one client.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.definitions;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface InAppDefinitionDao {

    Completable saveInAppDefinition(InAppStorageDefinition inAppStorageDefinition);

    Completable saveInAppDefinitions(List<InAppStorageDefinition> definitions);

    /**
     * The UUID selects the rows and clientId is the value written, which is the reverse of the
     * SQL's placeholder order.
     */
    Completable updateClientIdInRowsWithUuid(String clientUuid, String clientId);

    Completable deleteInAppDefinition(InAppStorageDefinition inAppStorageDefinition);

    Completable updateInAppDefinition(InAppStorageDefinition inAppStorageDefinition);

    Single<List<InAppStorageDefinition>> searchForInAppDefinitionsByCampaignHashList(List<String> campaignHashList, String clientUuid);

    Single<List<InAppStorageDefinition>> getAllDefinitionsForClient(String clientUuid);

    Completable clearExpiredDefinitions(Long unixUtcTime);

    Completable deleteDefinitionByCampaignHash(String campaignHash, String clientUuid);
}
