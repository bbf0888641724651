package com.veltavo.plus.ui.navigation.factory;

import com.veltavo.luna.features.PageNavigationController.RemoteNavBarItem;
import com.veltavo.luna.templateengine.TemplateNavigationItem;
import com.veltavo.plus.navigation.domain.models.NavigationRequest;

import kotlin.coroutines.Continuation;

/**
 * Builds a remote nav bar item for the "basic" template, pointing at the request's page URL.
 */
public final class BasicNavigationFactory extends TemplateNavigationItem {
    public BasicNavigationFactory() {
        super("basic");
    }

    @Override
    public Object createNavBarItem(String str, NavigationRequest navigationRequest, Continuation<? super RemoteNavBarItem> continuation) {
        String title = navigationRequest.getTitle();
        String alias = navigationRequest.getAlias();
        String id = navigationRequest.getId();
        String icon = navigationRequest.getIcon();
        String selectedIcon = navigationRequest.getSelectedIcon();
        // A null selected icon becomes an empty string.
        if (selectedIcon == null) {
            selectedIcon = "";
        }
        byte[] extras = navigationRequest.getExtras();
        // Null extras become an empty array.
        if (extras == null) {
            extras = new byte[0];
        }
        // Id comes before title here, even though the getters above are read in a different order.
        return new RemoteNavBarItem(id, title, icon, selectedIcon, alias, navigationRequest.getPageUrl(), true, extras);
    }
}
