/*
 * Exposes the Plus configuration and rebuilds the bottom navigation. Nav items for the navigation
 * alias stored in preferences are fetched and mapped through the template engine. They are then
 * optionally marked as selected and written back into preferences.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.LunaException
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.plus.config.domain.models.Config
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class GetConfigurationUseCase(
    private val sonicRepository: SonicRepository,
    private val lunaPreferences: LunaPreferences,
    private val pageMapper: TemplateEngine
) {

    @Deprecated(
        message = "Passing config alias via params is being removed",
        replaceWith = ReplaceWith("GetConfigUseCase.getConfig(alias)")
    )
    fun getPlusConfig(): Single<Config> {
        return sonicRepository.getPlusConfig()
    }

    /*when selectedNavItem is given, only the navigation item matching it is marked as selected;
    an empty navigation item list is an error*/
    fun refreshBottomNav(selectedNavItem: String?): Completable {
        // Only the first emission of the nav stream is used. If the stream completes without
        // emitting, firstOrError fails with NoSuchElementException.
        return sonicRepository
            .getBottomNavItems(lunaPreferences.getNavigationAlias())
            .firstOrError()
            .flatMap {
                // rxSingle bridges the suspending mapNavigationItems call into the Rx chain.
                rxSingle {
                    pageMapper.mapNavigationItems(it)
                }
            }.map {
                // When selectedNavItem is null, the selection flags stay as the mapper produced
                // them. Otherwise each item is set true or false, for example ids a and b with "b"
                // give false and true.
                for (e in it) {
                    selectedNavItem?.let { _ ->
                        e.setSelected(e.getId() == selectedNavItem)
                    }
                }
                // This check runs after the loop. An empty list therefore skips selection entirely
                // and fails the Completable before preferences are overwritten.
                if (it.isEmpty()) throw LunaException("Empty navItemList from CMS", Throwable())
                lunaPreferences.setNavigationItems(it)
            }
            .ignoreElement()
    }
}
