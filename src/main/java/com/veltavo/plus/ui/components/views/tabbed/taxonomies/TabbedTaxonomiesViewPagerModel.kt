/*
 * Holds one tab's title, page URL and optional alias.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

data class TabbedTaxonomiesViewPagerModel(val title: String, val pageUrl: String, val alias: String?)
