/*
 * Suspend-style data access contract for playback progress rows keyed by user, profile and asset.
 * PlaybackProgressDaoImpl runs it on Room: there, getProgress resumes with null when no row
 * matches, and observeByUserAndProfile re-emits on each table change.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.dao;

import com.veltavo.plus.downloads.downloader.data.persistence.entities.PlaybackProgressEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PlaybackProgressDao {
    Object deleteByAssetId(String assetId, Continuation<? super Unit> continuation);

    Object deleteByProfileId(String profileId, Continuation<? super Unit> continuation);

    Object getProgress(String userId, String profileId, String assetId, Continuation<? super Long> continuation);

    Flow<List<PlaybackProgressEntity>> observeByUserAndProfile(String userId, String profileId);

    Object upsert(PlaybackProgressEntity playbackProgressEntity, Continuation<? super Unit> continuation);
}
