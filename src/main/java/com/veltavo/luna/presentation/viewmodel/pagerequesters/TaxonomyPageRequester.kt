/*
 * Builds a taxonomy-template page load request for a season node, keeping the previous request's
 * initial entry and using the node's route and name. It passes the request to the options callback
 * before posting it on the page load event.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TaxonomyParams
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.newCommons.EventLiveData

class TaxonomyPageRequester(
    private val pageLoadEvent: EventLiveData<PageLoadRequest>,
    private val taxonomyNode: SeasonModel,
) : PageRequester {
    override fun requestPage(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        PageLoadRequest(
            initialEntry = lastPageRequest.initialEntry(),
            url = taxonomyNode.route(),
            templateItem = TemplateItem.Taxonomy(TaxonomyParams(taxonomyNode.name)),
        ).also {
            options(it)
            pageLoadEvent.postValue(it)
        }
    }
}
