package com.veltavo.plus.analytics.models.payloadTypes;

/**
 * Where on a screen an interaction happened (the kind of container), as sent in click and
 * impression locations; value is the name sent.
 */
public enum PayloadType {
    CONTENTGRID("content-grid"),
    EPISODELIST("episode-list"),
    HEROCAROUSEL("hero-carousel"),
    HOME("home"),
    MENU_BAR("menu-bar"),
    MYLIST("my-list"),
    SHOWHERO("show-hero"),
    VIDEO("video"),
    VIDEOPLAYER("videoplayer");

    public final String value;

    PayloadType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
