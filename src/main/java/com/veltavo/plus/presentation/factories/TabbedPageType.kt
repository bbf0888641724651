package com.veltavo.plus.presentation.factories

/**
 * The kinds of tabbed page a template id names: the primary one (the home screen with its taxonomy
 * tabs and toolbar) and the secondary one (a plain tabbed page).
 */
enum class TabbedPageType(val templateId: String) {
    PRIMARY("tabbed-page"),
    SECONDARY("tabbed-page-secondary");

    companion object {
        /** The type whose template id is [templateId]; null for any other id. */
        fun fromTemplateId(templateId: String): TabbedPageType? = values().firstOrNull { it.templateId == templateId }
    }
}
