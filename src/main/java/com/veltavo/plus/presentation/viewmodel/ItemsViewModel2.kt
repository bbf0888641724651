/*
 * Builds the profile link list and turns link clicks into one-shot profile-flow events.
 * loadLinkItems assembles the items on the io dispatcher and posts them. A preferences item is
 * added only when OneTrust is enabled and not pro-self-managed, and a downloads item only when the
 * user is eligible. Clicks are classified on io and switch to the main dispatcher before each
 * setValue.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.domain.model.CellularStreamItem
import com.veltavo.plus.domain.model.DownloadsPreferencesItem
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.model.LocalLinkItem
import com.veltavo.plus.domain.model.NotificationsItem
import com.veltavo.plus.domain.model.TextResourceItem
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadsEligibilityStatus
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.presentation.models.ProfileEvent2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ItemsViewModel2(
    private val downloadsEligibilityMediator: DownloadsEligibilityMediator,
    private val dispatcherProvider: DispatcherProvider,
    private val oneTrustConfigDataSource: OneTrustConfigDataSource,
) : ViewModel() {

    /**
     * Each value is wrapped in an Event.
     */
    private val eventsData = EventLiveData<Event<ProfileEvent2>>()
    val events: LiveData<Event<ProfileEvent2>> get() = eventsData

    private val linkItemsData = MutableLiveData<List<LinkItem>>()
    val linkItems: LiveData<List<LinkItem>> get() = linkItemsData

    /**
     * Notifications and downloads-preferences items are matched before the generic LocalLinkItem
     * branch. Other local items go to handleLocalLinkItemClick, and non-local items are only
     * logged.
     */
    fun onLinkItemClicked(linkItem: LinkItem) {
        viewModelScope.launch(dispatcherProvider.io()) {
            if(linkItem is LocalLinkItem && linkItem.type is NotificationsItem) {
                withContext(dispatcherProvider.main()) {
                    eventsData.setValue(Event(ProfileEvent2.StartProfileFlow))
                }
            } else if (linkItem is LocalLinkItem && linkItem.type is DownloadsPreferencesItem) {
                withContext(dispatcherProvider.main()) {
                    eventsData.setValue(Event(ProfileEvent2.RefreshProfileFlow))
                }
            } else if (linkItem is LocalLinkItem) {
                handleLocalLinkItemClick(linkItem)
            } else {
                Timber.d("Unable to manage $linkItem click")
            }
        }
    }

    /**
     * Only a TextResourceItem emits StopProfileFlow; a CellularStreamItem click, for example, is
     * only logged.
     */
    suspend fun handleLocalLinkItemClick(linkItem: LocalLinkItem) {
        when (linkItem.type) {
            is TextResourceItem -> {
                withContext(dispatcherProvider.main()) {
                    eventsData.setValue(Event(ProfileEvent2.StopProfileFlow))
                }
            }
            else -> Timber.d("Noop for $linkItem click")
        }
    }

    /**
     * Unlike the click handlers, this sets the value on the calling thread without a dispatcher
     * switch.
     */
    fun resetProfileFlow() {
        eventsData.setValue(Event(ProfileEvent2.ResetProfileFlow))
    }

    fun loadLinkItems() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Items come in this order: notifications, cellular, then optional preferences, then
            // optional downloads. With OneTrust enabled, not self-managed, and downloads eligible,
            // the list has four items.
            val linkItems = mutableListOf<LinkItem>(
                LocalLinkItem(type = NotificationsItem()),
                LocalLinkItem(type = CellularStreamItem()),
            )

            // When getOrNull gives no data, the user counts as not self-managed, so the
            // preferences item then depends only on isOneTrustEnabled.
            val isProSelfManaged = (oneTrustConfigDataSource.getOneTrustData().getOrNull() as OneTrustData?)?.isProSelfManaged ?: false
            val oneTrustEnabled = oneTrustConfigDataSource.isOneTrustEnabled()

            if (oneTrustEnabled && !isProSelfManaged) {
                val linkItem = LocalLinkItem(type = TextResourceItem(R.string.manage_preferences))
                linkItems.add(linkItem)
            }

            val downloadsEligibilityStatus = downloadsEligibilityMediator.getEligibilityStatus()
            if (downloadsEligibilityStatus == DownloadsEligibilityStatus.Eligible) {
                linkItems.add(LocalLinkItem(type = DownloadsPreferencesItem()))
            }

            // postValue is used because this runs on the io dispatcher.
            linkItemsData.postValue(linkItems)
        }
    }
}
