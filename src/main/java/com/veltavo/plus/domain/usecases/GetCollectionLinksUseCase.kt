/*
 * Turns a content collection into a list of link items. getCollectionLinks maps each emission of
 * the repository's collection Flowable and keeps only items whose component type is UnknownKind.
 * It then converts each item's Link into an ExternalLinkItem or an InternalLinkItem based on its
 * type string. The private Link? extensions share that type check, so validation and construction
 * agree on what counts as external or internal.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.utils.isNotNullOrBlank
import com.veltavo.plus.data.repositories.LunaContentRepository
import com.veltavo.plus.domain.model.ExternalLinkItem
import com.veltavo.plus.domain.model.InternalLinkItem
import com.veltavo.plus.domain.model.LinkItem
import io.reactivex.Flowable

class GetCollectionLinksUseCase(
    private val contentRepository: LunaContentRepository
) {

    /**
     * Each emission is processed in full. For example, three items (a movie, an UnknownKind whose
     * link is an "External Link" with a url, and an UnknownKind with a null link) yield a single
     * ExternalLinkItem.
     */
    fun getCollectionLinks(alias: String): Flowable<List<LinkItem>> =
        contentRepository.getCollection(alias)
            .map { collection ->
                collection.items.asSequence()
                    .filter { lunaItem -> lunaItem.componentType is ComponentType.UnknownKind }
                    .map { it.link }
                    .filter { it.isValidLink() }
                    .map { link -> link.createLinkModel(collection.name) }
                    .toList()
                    .filterNotNull()
            }

    /**
     * A link is valid when it is an "Internal Link" with a non-blank String path attribute, or an
     * "External Link" with a non-blank url. A null receiver fails both checks.
     */
    private fun Link?.isValidLink() = getInternalPath().isNotNullOrBlank() || getExternalUrl().isNotNullOrBlank()

    /**
     * Returns the url only when the type equals "External Link" exactly. The comparison is
     * case-sensitive, so any other type gives null.
     */
    private fun Link?.getExternalUrl() = if (this?.type == "External Link") this?.url else null

    /**
     * The path attribute must be a String. A value of any other type becomes null through the as?
     * cast.
     */
    private fun Link?.getInternalPath() = if (this?.type == "Internal Link") this?.attributes?.get("path") as? String else null

    /**
     * External wins, because the url is checked before the internal path. A missing title becomes
     * an empty string, while aliasName and name stay nullable.
     */
    private fun Link?.createLinkModel(collectionName: String?): LinkItem? {
        val link = this
        val externalUrl = link.getExternalUrl()
        val internalPath = link.getInternalPath()

        return when {
            externalUrl != null -> ExternalLinkItem(
                externalUrl,
                link?.title ?: "",
                link?.aliasName,
                link?.name
            )
            internalPath != null -> InternalLinkItem(
                internalPath,
                link?.title ?: "",
                link?.aliasName,
                link?.name
            )
            else -> null
        }
    }

    companion object
}
