/*
 * Holds three account page addresses from the backend configuration, set once in the constructor
 * and only read afterwards.
 */
package com.veltavo.plus.config.domain.models;

/**
 * Account web pages of the backend configuration.
 */
public final class AccountConfig {
    private final String accountUrl;
    private final String manageProfileUrl;
    private final String homepageUrl;

    /**
     * Stores each argument as given, null included; nothing here checks the strings.
     */
    public AccountConfig(String accountUrl, String manageProfileUrl, String homepageUrl) {
        this.accountUrl = accountUrl;
        this.manageProfileUrl = manageProfileUrl;
        this.homepageUrl = homepageUrl;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public String getManageProfileUrl() {
        return manageProfileUrl;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }
}
