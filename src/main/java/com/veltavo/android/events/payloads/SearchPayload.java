/*
 * Holds one search event: the term, the result count and paging, and a list of SearchResult
 * entries built by chaining their setters. Each enum has one value, so any action that is set is
 * SEARCH and any method that is set is MANUAL. Published through the event manager, its type is
 * "search", from the class name.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;
import java.util.ArrayList;

/** A search event for the event stream: the term, how the results came back and which they were. */
public class SearchPayload implements IDiscoveryPayload {

    public enum ActionType { SEARCH }

    public enum SearchMethodType { MANUAL }

    /** One result of a search: its content type and id, access, network and universal id. */
    public static class SearchResult {
        /**
         * The constructor fixes the content type and id. The other result fields start null or
         * false and are filled by chained calls, as in new SearchResult(type,
         * id).setHidden(true).setNetwork(network).
         */
        private final String contentType;
        private final String id;
        private String access;
        private boolean hidden;
        private String universalId;
        private String network;

        public SearchResult(String contentType, String id) {
            this.contentType = contentType;
            this.id = id;
        }

        public String getContentType() { return contentType; }
        public String getId() { return id; }
        public String getAccess() { return access; }
        public boolean isHidden() { return hidden; }
        public String getUniversalId() { return universalId; }
        public String getNetwork() { return network; }

        /**
         * Each setter returns the same result object, not a copy, so a chain edits one instance.
         */
        public SearchResult setAccess(String access) { this.access = access; return this; }
        public SearchResult setHidden(boolean hidden) { this.hidden = hidden; return this; }
        public SearchResult setUniversalId(String universalId) { this.universalId = universalId; return this; }
        public SearchResult setNetwork(String network) { this.network = network; return this; }
    }

    private ActionType action;
    private String searchTerm;
    /**
     * These are primitive ints that read 0 until set. resultsCount is kept apart from resultsList,
     * so the two can differ, for example a count of 120 alongside a list that holds one page.
     */
    private int resultsCount;
    private int resultsPageNum;
    private String sortOrder;
    private int responseCode;
    /**
     * setResultsList stores the list as given, not as a copy. It stays null until set, so a list
     * that was never set goes out as null rather than empty.
     */
    private ArrayList<SearchResult> resultsList;
    private SearchMethodType searchMethod;
    private String screenName;
    private String screenURI;

    public ActionType getAction() { return action; }
    public void setAction(ActionType action) { this.action = action; }
    public String getSearchTerm() { return searchTerm; }
    public void setSearchTerm(String searchTerm) { this.searchTerm = searchTerm; }
    public int getResultsCount() { return resultsCount; }
    public void setResultsCount(int resultsCount) { this.resultsCount = resultsCount; }
    public int getResultsPageNum() { return resultsPageNum; }
    public void setResultsPageNum(int resultsPageNum) { this.resultsPageNum = resultsPageNum; }
    public String getSortOrder() { return sortOrder; }
    public void setSortOrder(String sortOrder) { this.sortOrder = sortOrder; }
    public int getResponseCode() { return responseCode; }
    public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
    public ArrayList<SearchResult> getResultsList() { return resultsList; }
    public void setResultsList(ArrayList<SearchResult> resultsList) { this.resultsList = resultsList; }
    public SearchMethodType getSearchMethod() { return searchMethod; }
    public void setSearchMethod(SearchMethodType searchMethod) { this.searchMethod = searchMethod; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenURI() { return screenURI; }
    public void setScreenURI(String screenURI) { this.screenURI = screenURI; }
}
