/*
 * Declares search analytics: processing a page of CollectionItem results, and triggering a search
 * event with position, counts, search type and a result list. DefaultImpls holds mask-driven
 * defaults for both methods.
 */
package com.veltavo.plus.analytics.domain.usecases.search;

import com.veltavo.android.events.payloads.SearchPayload;
import com.veltavo.luna.core.models.data.CollectionItem;

import java.util.ArrayList;
import java.util.List;

public interface SearchEventTracker {

    // Applies the Kotlin default values for the arguments flagged in mask.
    public static final class DefaultImpls {
        public static void processSearchEvents$default(SearchEventTracker tracker, String query, List items, int page, int offset, int mask, Object marker) {
            if (marker == null) {
                // Only bit 8 is checked, and it resets offset to 0. query, items and page always
                // pass through, so mask 8 sends the caller's page with offset 0.
                tracker.processSearchEvents(query, items, page, (mask & 8) != 0 ? 0 : offset);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: processSearchEvents");
            }
        }

        public static void triggerSearchEvent$default(SearchEventTracker tracker, String query, int position, int resultCount, String searchType, int offset, SearchPayload.ActionType actionType, ArrayList results, int mask, Object marker) {
            if (marker == null) {
                // Bits 2, 4 and 16 set position, resultCount and offset to 0, bit 32 picks
                // ActionType.SEARCH, and bit 64 sets results to null. query and searchType are
                // never defaulted. Example: mask 96 (32 + 64) sends a SEARCH action with null
                // results and keeps the caller's counts.
                tracker.triggerSearchEvent(query,
                        (mask & 2) != 0 ? 0 : position,
                        (mask & 4) != 0 ? 0 : resultCount,
                        searchType,
                        (mask & 16) != 0 ? 0 : offset,
                        (mask & 32) != 0 ? SearchPayload.ActionType.SEARCH : actionType,
                        (mask & 64) != 0 ? null : results);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerSearchEvent");
            }
        }
    }

    void triggerSearchEvent(String query, int position, int resultCount, String searchType, int offset, SearchPayload.ActionType actionType, ArrayList<SearchPayload.SearchResult> results);

    void processSearchEvents(String query, List<CollectionItem> items, int page, int offset);
}
