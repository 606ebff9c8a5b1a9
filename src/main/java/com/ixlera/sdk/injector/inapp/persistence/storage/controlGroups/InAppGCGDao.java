/*
 * Room data access for global_control_groups: upsert, lookup for one client across several groups,
 * and deletion by expiry or by client uuid; all four methods return a Completable or a Single.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.controlGroups;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Global control group memberships.
 */
@Dao
public interface InAppGCGDao {

    /**
     * REPLACE on the (clientUuid, controlGroupUuid) key overwrites an existing membership with the
     * new flag and expiration.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveInAppGCGInfos(List<InAppGCGStorageInfo> infos);

    @Query("SELECT * FROM global_control_groups WHERE controlGroupUuid IN (:controlGroupUuids) AND clientUuid = :clientUuid")
    Single<List<InAppGCGStorageInfo>> searchForInAppGCG(List<String> controlGroupUuids, String clientUuid);

    /**
     * Rows whose expiration is null are never removed here, because a comparison with NULL matches
     * nothing.
     */
    @Query("DELETE FROM global_control_groups WHERE expiration < :unixUtcTime")
    Completable clearExpiredGCG(Long unixUtcTime);

    @Query("DELETE FROM global_control_groups WHERE clientUuid = :clientUuid")
    Completable clearGCGForUuid(String clientUuid);
}
