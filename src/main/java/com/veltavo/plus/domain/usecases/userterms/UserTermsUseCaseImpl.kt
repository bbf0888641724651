package com.veltavo.plus.domain.usecases.userterms

import arrow.core.toOption
import com.veltavo.luna.core.models.data.UserData
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.domain.model.userterms.UserTerm
import com.veltavo.plus.domain.usecases.UserListUseCase
import io.reactivex.Single

/** Asks the backend for the user's terms (all languages) and builds their options from the loaded config's user terms. */
class UserTermsUseCaseImpl(
    private val userListUseCase: UserListUseCase,
    private val userTermsSettings: ConfigCache2,
    private val userTermsProvider: UserTermsProvider,
) : GetAllUserTermUseCase {
    override fun invoke(): Single<List<UserTerm>> =
        userListUseCase.fetchUserList(null).map { terms ->
            userTermsProvider.loadUserTerms(
                UserData(acceptedTermIds = terms.map { it.id }),
                userTermsSettings.configUpdates.value?.userTerms.toOption(),
            )
        }
}
