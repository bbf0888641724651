package com.veltavo.plus.domain.usecases.userterms

import com.veltavo.luna.core.models.data.ConsentOption
import com.veltavo.luna.domain.usecases.user.UpdateConsentsUseCase
import com.veltavo.plus.domain.model.userterms.UserTermData
import io.reactivex.Completable

/** Sends the user's answers to the options of the term [termId]; completes once the backend kept them. */
class UpdateUserConsentsUseCase(private val updateConsentsUseCase: UpdateConsentsUseCase) {
    operator fun invoke(termId: String, consents: List<UserTermData>): Completable =
        updateConsentsUseCase.updateConsents(termId, consents.map { ConsentOption(it.alias, it.checked) }).ignoreElement()
}
