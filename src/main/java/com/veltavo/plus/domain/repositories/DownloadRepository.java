package com.veltavo.plus.domain.repositories;

/**
 * Represents the Download repository to process download needs.
 */
public interface DownloadRepository {
    /**
     * Completes when the download for the given content id has been removed, or fails with an
     * error.
     */
    io.reactivex.Completable delete(String contentId);
}
