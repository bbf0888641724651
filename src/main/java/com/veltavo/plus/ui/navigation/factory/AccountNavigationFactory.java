package com.veltavo.plus.ui.navigation.factory;

import com.veltavo.luna.features.PageNavigationController.LocalNavBarItem;
import com.veltavo.luna.templateengine.TemplateNavigationItem;
import com.veltavo.plus.navigation.domain.models.NavigationRequest;
import com.veltavo.plus.presentation.fragments.AccountFragment;

import kotlin.coroutines.Continuation;

/**
 * Builds a local nav bar item that opens AccountFragment for the "account" template.
 */
public final class AccountNavigationFactory extends TemplateNavigationItem {
    public AccountNavigationFactory() {
        super("account");
    }

    @Override
    public Object createNavBarItem(String template, NavigationRequest data, Continuation<? super LocalNavBarItem> continuation) {
        String title = data.getTitle();
        String id = data.getId();
        String icon = data.getIcon();
        String selectedIcon = data.getSelectedIcon();
        // A null selected icon becomes an empty string.
        if (selectedIcon == null) {
            selectedIcon = "";
        }
        String alias = data.getAlias();
        byte[] extras = data.getExtras();
        // Null extras become an empty array, so the item always gets a non-null byte array.
        if (extras == null) {
            extras = new byte[0];
        }
        // Argument order is id, title, icon, selected icon, alias, then fragment; the trailing
        // false, 256 and null are passed through as they stand.
        return new LocalNavBarItem(id, title, icon, selectedIcon, alias, AccountFragment.class, true, extras, false, 256, null);
    }
}
