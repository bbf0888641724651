/*
 * Routes page-open requests to PageActivity and holds shared navigation state: domain items from
 * preferences, a replaceable navigation filter and a stream of tab-switch events. Construction
 * loads the two namespace regexes into PageLoadRequest's shared fields. configure must then be
 * called to register navigation items with the factory. openPage first rewrites show-type urls
 * into show requests, then swaps in a stored alias before starting the activity. Back-press
 * handling is delegated to the injected callback manager.
 */
package com.veltavo.luna.features

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import com.veltavo.luna.R
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.domain.LocalNavigationItem
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.core.models.domain.RemoteNavigationItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.domain.usecases.GetConfigurationUseCase
import com.veltavo.luna.features.navigation.NavigationFilter
import com.veltavo.luna.features.navigation.back.OnBackPressedCallbackManager
import com.veltavo.luna.presentation.PageActivity
import com.veltavo.luna.templateengine.NavigationAbstractFactory
import io.reactivex.Completable
import io.reactivex.Observable

class PageNavigationController(
    private val context: Context,
    private val lunaPreferences: LunaPreferences,
    private val onBackPressedCallbackManager: OnBackPressedCallbackManager,
    private val getConfiguration: GetConfigurationUseCase,
    private val navigationAbstractFactory: NavigationAbstractFactory,
    private val fullScreen: Boolean
) : BaseFeature<PageNavigationController.Config>(),
    OnBackPressedCallbackManager by onBackPressedCallbackManager {

    val domainItems: List<DomainItem>
        get() = lunaPreferences.domainItems()
    /**
     * Starts as DefaultNavigationFilter until setNavigationGuard replaces it.
     */
    var navigationBarController: NavigationFilter = DefaultNavigationFilter()

    /** The app's rule of which pages may be opened from the navigation. */
    fun setNavigationGuard(guard: NavigationFilter) {
        navigationBarController = guard
    }

    /**
     * Typed as Observable so subscribers cannot push events; only emitTabSwitch feeds it. A
     * PublishSubject delivers only events emitted after a subscriber joins.
     */
    val tabSwitchEvents: Observable<MainNavigationTabSwitchParams>
        get() = tabSwitchSubject

    private val tabSwitchSubject = io.reactivex.subjects.PublishSubject.create<MainNavigationTabSwitchParams>()

    init {
        // The regexes are set on the PageLoadRequest companion, which all requests share, so each
        // new controller overwrites them.
        initRegexPatterns()
    }

    override fun configure(config: Config) {
        with(config) {
            // The config is stored by the base feature first, then each navigation item from the
            // factories is registered in list order.
            super.initialize(config)
            navigationFactories.navigationItems().forEach(navigationAbstractFactory::register)
        }
    }

    private fun initRegexPatterns() {
        with(PageLoadRequest) {
            firstRegex = context.loadRegexFromArray(R.array.luna_first_namespaces)
            secondRegex = context.loadRegexFromArray(R.array.luna_second_namespaces)
        }
    }

    fun openPage(pageLoadRequest: PageLoadRequest, context: Context? = null) {
        // A show request keeps its url, so the alias lookup below still matches on the original
        // url.
        val pageModuleRequest = parseShowRequest(pageLoadRequest) ?: pageLoadRequest
        PageActivity
            .start(
                context = context ?: this.context,
                config = pageModuleRequest.resolveAlias(),
                isSearchActive = fullScreen
            )
    }

    // Replaces the url with its stored alias, if there is one
    private fun PageLoadRequest.resolveAlias(): PageLoadRequest {
        // The alias map value is cast to String?. A missing key gives null, and the request is
        // returned unchanged.
        val destwork = lunaPreferences.pageAliases()[url] as String? ?: return this
        return copy(url = destwork)
    }

    // Turns a url whose first segment is the show type into a show request, else null
    private fun parseShowRequest(setupRequest: PageLoadRequest): PageLoadRequest? {
        // For "/show/abc/123", trimming leading slashes and taking the text before the first slash
        // gives "show". This matches SHOW case-insensitively, and the segment becomes "123", the
        // text after the last slash. A bare "show" yields the segment "show", because
        // substringAfterLast returns the whole string when there is no slash.
        val pageUrl = setupRequest.url.trimStart('/').substringBefore("/")
        if (pageUrl.equals(TemplateHookType.SHOW.toString(), ignoreCase = true))
            return setupRequest.copy(
                hookType = TemplateHookType.SHOW,
                segments = arrayListOf(setupRequest.url.substringAfterLast("/"))
            )
        return null
    }

    fun setMenuBottom(menuBottom: String) {
        lunaPreferences.saveMenuBottom(menuBottom)
    }

    /**
     * Refresh the platform configuration
     *
     * @param forceRefreshUrl [String]?, (default = null) URL passed on to the configuration refresh
     * @return [Completable]
     */
    fun refreshConfiguration(forceRefreshUrl: String? = null): Completable =
        getConfiguration.refreshBottomNav(forceRefreshUrl)

    fun emitTabSwitch(tabSwitchParams: MainNavigationTabSwitchParams) {
        tabSwitchSubject.onNext(tabSwitchParams)
    }

    companion object {

        /**
         * Joins the array's strings with | into one alternation and inserts it into the
         * luna_namespaces format string. For example, items a and b give a|b. An array whose items
         * join to an empty string returns null. The resulting pattern ignores case.
         */
        fun Context.loadRegexFromArray(@ArrayRes arrayResId: Int): Regex? {
            val namespacesList = resources.getStringArray(arrayResId)
                .joinToString("|")
                .takeIf(String::isNotEmpty) ?: return null
            return getString(R.string.luna_namespaces, namespacesList)
                ?.let { nonNullRegex -> Regex(nonNullRegex, RegexOption.IGNORE_CASE) }
        }
    }

    /**
     * Lets remote and local bar entries be turned into the domain items that the navigation uses.
     */
    interface NavBarItem {
        fun toDomainItem(): DomainItem
    }

    data class RemoteNavBarItem(
        val alias: String,
        val name: String,
        val title: String,
        val accessibilityTitle: String,
        val icon: String,
        val destinationPageUrl: String,
        val showToolbar: Boolean,
        val imageBlob: ByteArray
    ) : NavBarItem {
        /**
         * The arguments are positional: alias, title, accessibilityTitle, name, icon, then the
         * destination url. Reordering the fields here changes the meaning.
         */
        override fun toDomainItem() =
            RemoteNavigationItem(
                alias,
                title,
                accessibilityTitle,
                name,
                icon,
                destinationPageUrl,
                imageBlob = imageBlob
            )
    }

    data class LocalNavBarItem(
        val alias: String,
        val name: String,
        val title: String,
        val accessibilityTitle: String = "",
        val icon: String,
        val destination: Class<out Fragment>,
        val showToolbar: Boolean = true,
        val imageBlob: ByteArray,
        val shouldOpenAsDefault: Boolean = false
    ) : NavBarItem {
        /**
         * Same positional order as the remote item, but with a Fragment class as the destination
         * and the default-open flag passed by name.
         */
        override fun toDomainItem() =
            LocalNavigationItem(
                alias,
                title,
                accessibilityTitle,
                name,
                icon,
                destination,
                imageBlob = imageBlob,
                shouldOpenAsDefault = shouldOpenAsDefault
            )
    }

    data class Config(
        val navigationFactories: NavigationFactories
    )

    /**
     * Declares no members of its own, so it relies entirely on what NavigationFilter provides.
     */
    class DefaultNavigationFilter : NavigationFilter
}
