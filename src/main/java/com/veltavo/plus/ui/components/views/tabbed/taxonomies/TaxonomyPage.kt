package com.veltavo.plus.ui.components.views.tabbed.taxonomies

/** A tab of a tabbed taxonomies page: its title, the alias of the page it opens, and its node's id. */
data class TaxonomyPage(val title: String, val alias: String, val id: String)
