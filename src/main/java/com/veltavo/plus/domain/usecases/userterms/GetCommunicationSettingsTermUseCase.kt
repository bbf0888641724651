package com.veltavo.plus.domain.usecases.userterms

import com.veltavo.plus.domain.model.userterms.UserTerm
import io.reactivex.Single

/** The options of the term the account's communication settings show. */
class GetCommunicationSettingsTermUseCase(private val getAllUserTermUseCase: GetAllUserTermUseCase) {
    operator fun invoke(): Single<List<UserTerm>> =
        getAllUserTermUseCase().map { terms -> terms.filter { it.communicationSettings } }
}
