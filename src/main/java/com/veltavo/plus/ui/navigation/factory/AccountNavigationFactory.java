/*
 * Builds navigation bar entries for the "account" template that open AccountFragment locally.
 * createNavBarItem reads its fields from a NavigationRequest and returns the finished
 * LocalNavBarItem at once instead of suspending. A null accessibility title or image blob becomes
 * an empty string or array. Name, title, icon and alias go through as they come.
 */
package com.veltavo.plus.ui.navigation.factory;

import com.veltavo.luna.features.PageNavigationController.LocalNavBarItem;
import com.veltavo.luna.features.PageNavigationController.NavBarItem;
import com.veltavo.luna.templateengine.TemplateNavigationItem;
import com.veltavo.plus.navigation.domain.models.NavigationRequest;
import com.veltavo.plus.presentation.fragments.AccountFragment;

import kotlin.coroutines.Continuation;

public final class AccountNavigationFactory extends TemplateNavigationItem {
    public AccountNavigationFactory() {
        // The base class receives "account"; apart from the fragment class, this is the only value
        // that sets this factory apart from the search one.
        super("account");
    }

    @Override
    public Object createNavBarItem(String template, NavigationRequest data, Continuation<? super NavBarItem> continuation) {
        String title = data.getTitle();
        String id = data.getId();
        String icon = data.getIcon();
        String selectedIcon = data.getSelectedIcon();
        if (selectedIcon == null) {
            selectedIcon = "";
        }
        String alias = data.getAlias();
        byte[] extras = data.getExtras();
        if (extras == null) {
            extras = new byte[0];
        }
        // The item takes alias, name, title, accessibility title, icon, fragment, toolbar flag, icon
        // image and default flag, in that order; a missing accessibility title or image is empty.
        return new LocalNavBarItem(alias, data.getName(), title, data.getAccessibilityTitle() == null ? "" : data.getAccessibilityTitle(), icon, AccountFragment.class, true, data.getImageBlob() == null ? new byte[0] : data.getImageBlob(), false);
    }
}
