/*
 * Holds one browse event as mutable fields, each with a getter and setter, which the caller fills
 * before publishing. Nothing is checked or derived here, so every value goes out exactly as set.
 * The event manager takes the event type from the simple class name, so renaming this class
 * changes the type every browse event is sent with.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/** A browse event for the event stream: a screen was shown, how long its content took and where the user came from. */
public class BrowsePayload implements IDiscoveryPayload {

    private String screenName;
    private String screenURI;
    private String contentId;
    /**
     * This is a primitive long, so an unmeasured load time reports 0 rather than no value. The
     * same holds for screenPaintTime.
     */
    private long contentLoadTime;
    private long screenPaintTime;
    /**
     * False unless set, so a first showing and an unmarked refresh look the same.
     */
    private boolean refresh;
    private String screenType;
    private String universalId;
    /**
     * The referring fields describe where the user came from. They hold the previous screen's
     * name, location and URI, the element and link text used, its position and any search term.
     */
    private String referringScreenName;
    private String referringScreenLocation;
    private String referringScreenURI;
    private String referringElement;
    private String referringLinkText;
    private String collectionId;
    private String contentType;
    /**
     * This is a primitive int, so an unset position reads as 0, and that cannot be told apart from
     * a real position 0.
     */
    private int referringLocationPosition;
    private String referringSearchTerm;
    private String siteBuilderId;

    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenURI() { return screenURI; }
    public void setScreenURI(String screenURI) { this.screenURI = screenURI; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public long getContentLoadTime() { return contentLoadTime; }
    public void setContentLoadTime(long contentLoadTime) { this.contentLoadTime = contentLoadTime; }
    public long getScreenPaintTime() { return screenPaintTime; }
    public void setScreenPaintTime(long screenPaintTime) { this.screenPaintTime = screenPaintTime; }
    public boolean isRefresh() { return refresh; }
    public void setRefresh(boolean refresh) { this.refresh = refresh; }
    public String getScreenType() { return screenType; }
    public void setScreenType(String screenType) { this.screenType = screenType; }
    public String getUniversalId() { return universalId; }
    public void setUniversalId(String universalId) { this.universalId = universalId; }
    public String getReferringScreenName() { return referringScreenName; }
    public void setReferringScreenName(String referringScreenName) { this.referringScreenName = referringScreenName; }
    public String getReferringScreenLocation() { return referringScreenLocation; }
    public void setReferringScreenLocation(String referringScreenLocation) { this.referringScreenLocation = referringScreenLocation; }
    public String getReferringScreenURI() { return referringScreenURI; }
    public void setReferringScreenURI(String referringScreenURI) { this.referringScreenURI = referringScreenURI; }
    public String getReferringElement() { return referringElement; }
    public void setReferringElement(String referringElement) { this.referringElement = referringElement; }
    public String getReferringLinkText() { return referringLinkText; }
    public void setReferringLinkText(String referringLinkText) { this.referringLinkText = referringLinkText; }
    public String getCollectionId() { return collectionId; }
    public void setCollectionId(String collectionId) { this.collectionId = collectionId; }
    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public int getReferringLocationPosition() { return referringLocationPosition; }
    public void setReferringLocationPosition(int referringLocationPosition) { this.referringLocationPosition = referringLocationPosition; }
    public String getReferringSearchTerm() { return referringSearchTerm; }
    public void setReferringSearchTerm(String referringSearchTerm) { this.referringSearchTerm = referringSearchTerm; }
    public String getSiteBuilderId() { return siteBuilderId; }
    public void setSiteBuilderId(String siteBuilderId) { this.siteBuilderId = siteBuilderId; }
}
