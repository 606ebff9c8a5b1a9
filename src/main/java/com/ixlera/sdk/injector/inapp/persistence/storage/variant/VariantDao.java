/*
 * Reads and writes chosen variants asynchronously, returning a Completable for each write and a
 * Single for the lookup.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.variant;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Chosen variants, one per campaign and client uuid.
 */
@Dao
public interface VariantDao {

    /**
     * REPLACE overwrites the row with the same campaign hash and client uuid, so a new choice
     * supersedes the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveVariant(VariantContainer variant);

    /**
     * Matches on either identifier, so a variant saved under another uuid but the same clientId is
     * still found; the result can hold more than one row.
     */
    @Query("SELECT * FROM variants WHERE (clientUuid = :clientUuid OR clientId = :clientId) AND campaignHash = :campaignHash")
    Single<List<VariantContainer>> searchForVariant(String clientUuid, String clientId, String campaignHash);

    /**
     * Rows with a null expiration never satisfy the comparison and are kept.
     */
    @Query("DELETE FROM variants WHERE expiration < :unixUtcTime")
    Completable clearExpiredVariants(Long unixUtcTime);

    @Query("UPDATE variants SET clientId = :clientId WHERE clientUuid = :clientUuid")
    Completable updateClientIdInRowsWithUuid(String clientUuid, String clientId);
}
