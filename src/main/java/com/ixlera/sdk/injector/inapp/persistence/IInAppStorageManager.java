/*
 * Declares the storage operations of the in-app layer: saving and pruning campaign definitions
 * together with their triggers, recording displays, remembering the chosen variant per campaign
 * hash and caching global control group memberships. searchForGCG takes a list of group uuids plus
 * one client uuid, the same pair that InAppGCGDao.searchForInAppGCG filters on. Client ids are
 * back-filled through three separate update methods, one each for the definitions, display and
 * variants tables, so a caller needs each one whose table it wants updated.
 */
package com.ixlera.sdk.injector.inapp.persistence;

import com.ixlera.sdk.injector.inapp.net.model.InAppDefinition;
import com.ixlera.sdk.injector.inapp.net.model.controlGroups.InAppGCGInfo;
import com.ixlera.sdk.injector.inapp.persistence.storage.eventTrigger.InAppTrigger;

import java.util.List;

/**
 * Storage of in-app definitions, triggers, displays, chosen variants and global control groups.
 */
public interface IInAppStorageManager {

    void clearDefinitionsFromUnavailableCampaigns(List<InAppDefinition> validInAppDefinitions);

    void clearExpiredDefinitionsAndVariantsAndGCGFromCache();

    void clearGCGForUuid(String deletedUuid);

    void deleteDefinitionAndTriggers(String campaignHashPushed);

    List<InAppDefinition> filterCappingForLifetime(List<InAppDefinition> inAppDefinitions);

    String getChosenVariantIdForCampaign(String campaignHash);

    List<InAppDefinition> getDefinitionsByCampaignHash(List<String> campaignHash);

    Boolean isCappingPassed(InAppDefinition inAppDefinition);

    Boolean isTimeConditionsPassed(InAppDefinition inAppDefinition);

    void saveInAppDefinitionAndTriggers(InAppDefinition inAppDefinition);

    void saveInAppDefinitionsAndTriggers(List<InAppDefinition> inAppDefinitions);

    void saveInAppDisplayed(String campaignHash);

    void saveInAppGCGGroupsInfo(List<InAppGCGInfo> groupsInfo);

    void saveVariant(String campaignHash, String chosenVariantId);

    List<InAppGCGInfo> searchForGCG(List<String> controlGroupUuids, String clientUuid);

    List<InAppTrigger> searchForTrigger(String action);

    void updateClientIdInDefinitionsTable(String clientUuid);

    void updateClientIdInDisplayTable(String clientUuid);

    void updateClientIdInVariantsTable(String clientUuid);
}
