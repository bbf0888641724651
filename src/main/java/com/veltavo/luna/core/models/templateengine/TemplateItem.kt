package com.veltavo.luna.core.models.templateengine

/**
 * The data a page request carries to the template that renders its page.
 */
sealed class TemplateItem : java.io.Serializable {
    data class LinkItem(val data: LinkData) : TemplateItem()
    data class VideoItem(val data: VideoData) : TemplateItem()
    data class Video(val params: VideoHookParams) : TemplateItem()
    data class Show(val params: ShowParams) : TemplateItem()
    data class Taxonomy(val params: TaxonomyParams) : TemplateItem()
    data class Playback(val videoId: String) : TemplateItem()
    data class Playlist(val videoId: String) : TemplateItem()
    object PlaylistItem : TemplateItem()
    object Special : TemplateItem()
    object TemplateMessageKindDefault : TemplateItem()

    /** Page templates the app's toolbars tell apart: sports, a landing page (with its title), full-bleed pages. */
    object SportsTemplate : TemplateItem()
    data class LandingTemplate(val title: String?) : TemplateItem()
    object ImmersiveTemplate : TemplateItem()
    object FullScreenTemplate : TemplateItem()
    object EdgeToEdgeTemplate : TemplateItem()

    /** A page opened by its path, with the id of the page if known. */
    data class Page(val pageId: String?) : TemplateItem()

    /** A page that shows a filter's results. */
    object Filter : TemplateItem()

    /** A page with no template data of its own (such as a deep link's page). */
    object Default : TemplateItem()

    /** The root page of a nav bar tab, with the tab's item. */
    data class NavItem(val data: NavItemData) : TemplateItem()
}
