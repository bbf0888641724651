/*
 * Backs a communication-settings screen: at construction it publishes the account
 * marketing-consent flag and, only when that flag is true, loads the communication-settings terms
 * into a list of option items. Each user toggle goes through updateUserTermOption to
 * applyUserTermUpdate, which sends every option of the list for the toggled item's term id and
 * replaces the list only after the server accepts it. Loads and updates share
 * communicationSettingsState, which reports a running request, its end, or a failed update. Every
 * subscription is added to the inherited disposables.
 */
package com.veltavo.plus.presentation.viewmodel.userterms

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.domain.model.userterms.UserTermData
import com.veltavo.plus.domain.usecases.featureflags.GetAccountMarketingConsentUseCase
import com.veltavo.plus.domain.usecases.userterms.GetCommunicationSettingsTermUseCase
import com.veltavo.plus.domain.usecases.userterms.UpdateUserConsentsUseCase
import com.veltavo.plus.presentation.models.account.ConsentAction
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem
import com.veltavo.plus.presentation.models.userterms.UserTermOptionMapper
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CommunicationSettingsViewModel(
    private val updateUserConsentsUseCase: UpdateUserConsentsUseCase,
    getAccountMarketingConsentUseCase: GetAccountMarketingConsentUseCase,
    private val getCommunicationSettingsTermUseCase: GetCommunicationSettingsTermUseCase,
) : DisposableViewModel() {

    /**
     * Holds the last confirmed options, and a toggle is written back here once its update
     * succeeds; a failed update reverts the list.
     */
    private val userTermOptions = EventLiveData<List<UserTermOptionListItem>>()
    /**
     * Set to AcceptAction when a request starts and to DismissAction when it ends; a failed
     * consent update sets DeclineAction instead, because doOnComplete never runs on error.
     */
    private val communicationSettingsState = MutableLiveData<ConsentAction>()
    private val marketingConsentEnabled = MutableLiveData<Boolean>()
    val marketingConsent: LiveData<Boolean>
        get() = marketingConsentEnabled

    fun getCommunicationSettingsState(): LiveData<ConsentAction> = communicationSettingsState

    init {
        // The use case is invoked twice, once for the published flag and once to decide whether to
        // load.
        marketingConsentEnabled.value = getAccountMarketingConsentUseCase()
        if (getAccountMarketingConsentUseCase()) {
            loadCommunicationSettingsTerms()
        }
    }

    @VisibleForTesting
    fun loadCommunicationSettingsTerms() {
        // doFinally resets the state on success, error or disposal alike; a failed load is only
        // logged and leaves the option list unset.
        getCommunicationSettingsTermUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                communicationSettingsState.value = ConsentAction.AcceptAction
            }
            .doFinally {
                communicationSettingsState.value = ConsentAction.DismissAction
            }
            .subscribe(
                { entities ->
                    val listItems = entities
                        .mapIndexed { position, userTerm -> UserTermOptionMapper().mapFrom(userTerm, position, true) }

                    userTermOptions.value = listItems
                    Timber.d("User terms received successfully for communication-settings")
                },
                { Timber.e(it, "Failed to get user terms for communication-settings") },
            ).addTo(disposables)
    }

    fun getUserTermOptions(): LiveData<List<UserTermOptionListItem>> = userTermOptions

    fun updateUserTermOption(userTermOptionListItem: UserTermOptionListItem, newValue: Boolean) {
        // Before any load has delivered, the list is empty, so the update sends no consents for
        // the term.
        val options = userTermOptions.value ?: emptyList()
        applyUserTermUpdate(options, userTermOptionListItem, newValue)
    }

    @VisibleForTesting
    fun applyUserTermUpdate(
        originalContentOptions: List<UserTermOptionListItem>,
        userTermOptionListItem: UserTermOptionListItem,
        newValue: Boolean,
    ) {
        val termId = userTermOptionListItem.termId
        // Items are matched by alias, so every item sharing the toggled alias takes newValue; for
        // A(checked) and B(unchecked), toggling B on yields [A true, B true].
        val updatedItems = originalContentOptions
            .map { listItem ->
                if (userTermOptionListItem.alias == listItem.alias) {
                    listItem.copy(checked = newValue)
                } else {
                    listItem
                }
            }
        // reduce options for only checked and unchecked
        val updatedOptions = updatedItems.map { UserTermData(it.alias, it.checked) }

        updateUserConsentsUseCase(termId, updatedOptions)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                communicationSettingsState.value = ConsentAction.AcceptAction
            }
            .doOnComplete {
                communicationSettingsState.value = ConsentAction.DismissAction
            }
            .subscribe(
                {
                    // doOnComplete has already set DismissAction before the list is replaced here.
                    userTermOptions.value = updatedItems
                    Timber.d("User consents updated successfully: option=$userTermOptionListItem newValue=$newValue")
                },
                {
                    communicationSettingsState.value = ConsentAction.DeclineAction
                    Timber.e(it, "Failed to update user consents: option=$userTermOptionListItem newValue=$newValue")
                    userTermOptions.value = originalContentOptions // revert any optimistic local changes onError
                },
            ).addTo(disposables)
    }
}
