/*
 * Supplies on request the list of template navigation items.
 */
package com.veltavo.plus.presentation;

import com.veltavo.luna.templateengine.TemplateNavigationItem;

import java.util.List;

public interface TemplateItemsProvider {
    List<TemplateNavigationItem> getTemplateItems();
}
