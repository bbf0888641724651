/*
 * Holds the consent choices of a terms screen in a local working list and pushes them back grouped
 * by term. At construction it fetches all user terms when the marketing-consent flag is true;
 * otherwise it only emits loadedSignal. A fetch with items emits termOptions, while an empty
 * result or a failure emits loadedSignal, and a successful fetch also replaces the working list.
 * updateTermConsent edits that list, and updateAllTerms then sends one update request per term id.
 */
package com.veltavo.plus.presentation.viewmodel.userterms

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.domain.model.userterms.UserTermData
import com.veltavo.plus.domain.usecases.featureflags.GetAccountMarketingConsentUseCase
import com.veltavo.plus.domain.usecases.userterms.GetAllUserTermUseCase
import com.veltavo.plus.domain.usecases.userterms.UpdateUserConsentsUseCase
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem
import com.veltavo.plus.presentation.models.userterms.UserTermOptionMapper
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import com.veltavo.plus.utils.subscribeCompletableDefault
import com.veltavo.plus.utils.subscribeSingleDefault
import com.veltavo.utils.addTo
import timber.log.Timber

class UserTermsViewModel(
    private val updateUserConsentsUseCase: UpdateUserConsentsUseCase,
    getAccountMarketingConsentUseCase: GetAccountMarketingConsentUseCase,
    private val getAllUserTermUseCase: GetAllUserTermUseCase,
) : DisposableViewModel() {

    private val termOptions = EventLiveData<List<UserTermOptionListItem>>()
    private val loadedSignal = EventLiveData<Unit>()
    /**
     * Working copy edited by updateTermConsent; changes here are not pushed to termOptions.
     */
    private val userTerms = mutableListOf<UserTermOptionListItem>()

    init {
        if (getAccountMarketingConsentUseCase()) {
            fetchUserTerms()
        } else {
            // postValue lets observers learn that loading is over without any fetch.
            loadedSignal.postValue(Unit)
        }
    }

    /**
     * Items whose options are empty are dropped after grouping, so their term id still maps to an
     * empty list; for (t1,a,true), (t1,b,false) and (t2,c) with empty options the result is {t1=[a
     * true, b false], t2=[]}.
     */
    fun groupTermsByName(): Map<String, List<UserTermData>> = userTerms
        .groupBy { it.termId }
        .mapValues { map -> map.value.filter { !it.isOptionsEmpty } }
        .mapValues { map -> map.value.map { UserTermData(it.alias, it.checked) } }

    fun getTermOptions(): LiveData<List<UserTermOptionListItem>> = termOptions

    fun getLoadedSignal(): LiveData<Unit> = loadedSignal

    @VisibleForTesting
    fun fetchUserTerms() {
        getAllUserTermUseCase()
            .subscribeSingleDefault(
                {
                    val listItems = it.mapIndexed { position, userTerm ->
                        UserTermOptionMapper().mapFrom(userTerm, position, includeCheckedStates = false)
                    }

                    Timber.d("User terms received successfully with count ${listItems.size}")
                    if (listItems.isNotEmpty()) {
                        termOptions.value = listItems
                    } else {
                        loadedSignal.value = Unit
                    }
                    // Runs for an empty result too, clearing the working list; on error the list
                    // keeps its previous contents.
                    replaceUserTerms(listItems)
                },
                {
                    loadedSignal.value = Unit
                    Timber.e(it, "Failed to get user terms")
                },
            ).addTo(disposables)
    }

    fun updateTermConsent(alias: String, newValue: Boolean) {
        // Only the first item with that alias changes, and an unknown alias is ignored.
        val oldValue = userTerms.withIndex().firstOrNull { it.value.alias == alias }
        if (oldValue != null) {
            userTerms[oldValue.index] = oldValue.value.copy(checked = newValue)
        }
    }

    fun replaceUserTerms(newOptions: List<UserTermOptionListItem>) {
        userTerms.clear()
        userTerms.addAll(newOptions)
    }

    fun updateAllTerms() {
        // Each term gets its own independent request, so one term can fail while others succeed.
        groupTermsByName()
            .forEach { updateTermConsents(it.key, it.value) }
    }

    @VisibleForTesting
    fun updateTermConsents(termId: String, consents: List<UserTermData>) {
        // Both outcomes are only logged; the working list is not changed and no signal is emitted.
        updateUserConsentsUseCase(termId, consents).subscribeCompletableDefault(
            {
                Timber.d("User term updated successfully: term=$termId consents=$consents")
            },
            {
                Timber.e(it, "Failed to update user term=$termId consents=$consents")
            },
        ).addTo(disposables)
    }
}
