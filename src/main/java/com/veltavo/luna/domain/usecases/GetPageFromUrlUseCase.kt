package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.data.SonicRepository
import io.reactivex.Single

/** The page a route url leads to, with its sections; a route without a page is an error. */
class GetPageFromUrlUseCase(private val sonicRepository: SonicRepository) : PageUseCase {
    override fun getPage(url: String, params: Map<String, String>): Single<Page> =
        sonicRepository.getRoute(url.trimStart('/'), params).map { route ->
            requireNotNull(Page.from(route)) { "Route $url leads to no page" }
        }
}
