/*
 * Builds navigation bar entries for the "search" template that open SearchFragment locally.
 * createNavBarItem reads the NavigationRequest and returns a LocalNavBarItem at once, replacing a
 * null accessibility title or image blob with an empty value.
 */
package com.veltavo.plus.ui.navigation.factory;

import com.veltavo.luna.features.PageNavigationController.LocalNavBarItem;
import com.veltavo.luna.features.PageNavigationController.NavBarItem;
import com.veltavo.luna.templateengine.TemplateNavigationItem;
import com.veltavo.plus.navigation.domain.models.NavigationRequest;
import com.veltavo.plus.presentation.fragments.SearchFragment;

import kotlin.coroutines.Continuation;

public final class SearchNavigationFactory extends TemplateNavigationItem {
    public SearchNavigationFactory() {
        super("search");
    }

    @Override
    public Object createNavBarItem(String template, NavigationRequest data, Continuation<? super NavBarItem> continuation) {
        String id = data.getId();
        String title = data.getTitle();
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
        // The argument layout matches the account factory; only the fragment class differs. Title,
        // icon and alias go through unchanged.
        return new LocalNavBarItem(alias, data.getName(), title, data.getAccessibilityTitle() == null ? "" : data.getAccessibilityTitle(), icon, SearchFragment.class, true, data.getImageBlob() == null ? new byte[0] : data.getImageBlob(), false);
    }
}
