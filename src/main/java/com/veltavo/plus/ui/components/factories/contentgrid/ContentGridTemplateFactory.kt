/*
 * Registers the "content-grid" template and builds a ContentGridTemplate for each template id
 * whose style ContentGridStyle can resolve. The injected dependencies are passed unchanged to
 * every component it creates.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import android.content.Context
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.plus.domain.usecases.LunaItemUpdater
import com.veltavo.plus.presentation.utils.AliasListProvider

class ContentGridTemplateFactory(
    private val context: Context,
    private val navigationFeature: PageNavigationController,
    private val updateItemsUseCase: LunaItemUpdater,
    private val pageHelper: AliasListProvider,
    private val groupTitleProviderFactory: GroupTitleProviderFactory,
) : PageTemplate(
    "content-grid",
) {
    /**
     * Each call returns a new instance, so the emptyPageSecondary flag is never shared between
     * components.
     */
    override fun buildPage(templateId: String): LunaComponent = ContentGridTemplate(
        templateId = templateId,
        context = context,
        navigationFeature = navigationFeature,
        updateItemsUseCase = updateItemsUseCase,
        pageHelper = pageHelper,
        groupTitleProviderFactory = groupTitleProviderFactory,
    )

    /**
     * Only the template id is checked. Layout and variant are resolved later, inside the
     * component.
     */
    override fun accepts(templateId: String): Boolean {
        return ContentGridStyle.resolve(templateId) != null
    }
}
