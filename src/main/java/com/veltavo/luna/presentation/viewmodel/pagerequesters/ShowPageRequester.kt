/*
 * Builds a show-template page load request from a collection item's show. Only a valid route leads
 * to the request being passed to the options callback and then posted on the page load event;
 * otherwise an error is logged.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.ShowParams
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.newCommons.EventLiveData
import timber.log.Timber

class ShowPageRequester(
    private val pageLoadEvent: EventLiveData<PageLoadRequest>,
    private val item: CollectionItem,
) : PageRequester {
    override fun requestPage(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        // A missing relative route becomes a list holding one empty string.
        item.show()?.let { channel ->
            channel.route()?.let { route ->
                when (route) {
                    is Route.Valid -> PageLoadRequest(
                        url = route.path,
                        templateItem = TemplateItem.Show(ShowParams()),
                        relativeRoutes = arrayListOf(item.relativeRoute().orEmpty()),
                        hookType = TemplateHookType.SHOW,
                        subbrand = channel.subbrand(),
                    ).also {
                        options(it)
                        pageLoadEvent.postValue(it)
                    }
                    is Route.Invalid -> Timber.e(Exception("Show has no valid route [id: ${channel.id}] - [route: $route] "))
                }
            }
        } ?: let {
            // Runs when there is no show or the show has no route, since both when branches yield
            // non-null values; with no show, the logged id is null.
            Timber.e(Exception("Show has no route [id: ${item.show()?.id}]"))
        }
    }
}
