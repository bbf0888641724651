package com.veltavo.android.events.payloads;

/** The product an event comes from: its name, site code, version, application id and build number. */
public class ProductAttributes {
    private final String name;
    private final String siteCode;
    private final String version;
    private final String applicationId;
    private String buildNumber;

    public ProductAttributes(String name, String siteCode, String version, String applicationId) {
        this.name = name;
        this.siteCode = siteCode;
        this.version = version;
        this.applicationId = applicationId;
    }

    public String getName() { return name; }
    public String getSiteCode() { return siteCode; }
    public String getVersion() { return version; }
    public String getApplicationId() { return applicationId; }
    public String getBuildNumber() { return buildNumber; }

    public ProductAttributes setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
        return this;
    }
}
