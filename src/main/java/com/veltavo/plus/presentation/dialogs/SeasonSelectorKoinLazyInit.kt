/*
 * Resolves the SelectableItemsViewModel for a Koin component when its lazy holder is first read,
 * passing the stored qualifier and parameters to the scope lookup.
 */
package com.veltavo.plus.presentation.dialogs

import com.veltavo.plus.presentation.viewmodel.SelectableItemsViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SeasonSelectorKoinLazyInit(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<SelectableItemsViewModel> {
    /**
     * The opt-in is required because reaching the root scope through scopeRegistry uses Koin
     * internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SelectableItemsViewModel {
        // Resolve from the component's own scope when it has one, else from the root scope
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(SelectableItemsViewModel::class, qualifier, parameters)
    }
}
