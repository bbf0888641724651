/*
 * Holds the fields shared by interaction events on a screen as a mutable bean: where the item sat,
 * what it shows and where it leads. Since the class is abstract, only a concrete subclass can be
 * created, and it is passed on as an IDiscoveryPayload. Every reference field starts null, the
 * position starts at 0 and personalized starts false. Nothing here checks which fields are set.
 */
package com.veltavo.android.events.payloads.base;

import com.veltavo.android.events.payloads.enums.AccessType;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/** An interaction with an item on a screen (a click or an impression): where it was, what it shows and where it leads. */
public abstract class InteractionBasePayload implements IDiscoveryPayload {

    /** How the rail the item sits in scrolls. */
    public enum RailType { HORIZONTAL_SCROLL, AUTO_CAROUSEL }

    /**
     * screenName and screenURI appear under the same names in VideoPlayerPayload and
     * UserProfilePayloadBase, so each event type carries its screen this way.
     */
    private String screenName;
    private String screenURI;
    private String contentId;
    private String location;
    /**
     * A primitive int, so an unset position reads as 0 and cannot be told apart from a set
     * position of 0.
     */
    private int locationPosition;
    private String collectionId;
    /**
     * Whether the user may play the item, from AccessType (accessible, locked or not authorized);
     * null until set.
     */
    private AccessType access;
    /**
     * Null until set; RailType has only two values, HORIZONTAL_SCROLL and AUTO_CAROUSEL.
     */
    private RailType railType;
    /**
     * A primitive, so an event that never sets it reports the item as not personalized.
     */
    private boolean personalized;
    private String siteBuilderId;
    private String universalId;
    private String contentType;
    /**
     * targetText and targetURI describe where the interaction leads, kept apart from contentId,
     * which is the item itself.
     */
    private String targetText;
    private String targetURI;

    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenURI() { return screenURI; }
    public void setScreenURI(String screenURI) { this.screenURI = screenURI; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public int getLocationPosition() { return locationPosition; }
    public void setLocationPosition(int locationPosition) { this.locationPosition = locationPosition; }
    public String getCollectionId() { return collectionId; }
    public void setCollectionId(String collectionId) { this.collectionId = collectionId; }
    public AccessType getAccess() { return access; }
    public void setAccess(AccessType access) { this.access = access; }
    public RailType getRailType() { return railType; }
    public void setRailType(RailType railType) { this.railType = railType; }
    public boolean getPersonalized() { return personalized; }
    public void setPersonalized(boolean personalized) { this.personalized = personalized; }
    public String getSiteBuilderId() { return siteBuilderId; }
    public void setSiteBuilderId(String siteBuilderId) { this.siteBuilderId = siteBuilderId; }
    public String getUniversalId() { return universalId; }
    public void setUniversalId(String universalId) { this.universalId = universalId; }
    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public String getTargetText() { return targetText; }
    public void setTargetText(String targetText) { this.targetText = targetText; }
    public String getTargetURI() { return targetURI; }
    public void setTargetURI(String targetURI) { this.targetURI = targetURI; }
}
