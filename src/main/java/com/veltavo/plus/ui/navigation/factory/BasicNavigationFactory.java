/*
 * Builds navigation bar entries for the "basic" template that point at a remote page instead of a
 * local fragment. createNavBarItem copies fields from the NavigationRequest into a
 * RemoteNavBarItem and returns it at once. A null accessibility title or image blob is swapped for
 * an empty value, but the page URL, name, title, icon and alias are passed unchecked. Unlike the
 * local items, no trailing default flag is given.
 */
package com.veltavo.plus.ui.navigation.factory;

import com.veltavo.luna.features.PageNavigationController.NavBarItem;
import com.veltavo.luna.features.PageNavigationController.RemoteNavBarItem;
import com.veltavo.luna.templateengine.TemplateNavigationItem;
import com.veltavo.plus.navigation.domain.models.NavigationRequest;

import kotlin.coroutines.Continuation;

public final class BasicNavigationFactory extends TemplateNavigationItem {
    public BasicNavigationFactory() {
        super("basic");
    }

    @Override
    public Object createNavBarItem(String key, NavigationRequest navigationRequest, Continuation<? super NavBarItem> continuation) {
        String title = navigationRequest.getTitle();
        String alias = navigationRequest.getAlias();
        String id = navigationRequest.getId();
        String icon = navigationRequest.getIcon();
        String selectedIcon = navigationRequest.getSelectedIcon();
        if (selectedIcon == null) {
            selectedIcon = "";
        }
        byte[] extras = navigationRequest.getExtras();
        if (extras == null) {
            extras = new byte[0];
        }
        // The item takes alias, name, title, accessibility title, icon, page URL, toolbar flag and
        // icon image, in that order; a missing accessibility title or image is empty.
        return new RemoteNavBarItem(alias, navigationRequest.getName(), title, navigationRequest.getAccessibilityTitle() == null ? "" : navigationRequest.getAccessibilityTitle(), icon, navigationRequest.getPageUrl(), true, navigationRequest.getImageBlob() == null ? new byte[0] : navigationRequest.getImageBlob());
    }
}
