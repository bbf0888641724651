package com.veltavo.plus.domain.usecases.userterms

import com.veltavo.plus.domain.model.userterms.UserTerm
import io.reactivex.Single

/** Loads every term option the user answers. */
interface GetAllUserTermUseCase {
    operator fun invoke(): Single<List<UserTerm>>
}
