package com.veltavo.plus.domain.usecases.userterms

import arrow.core.Option
import com.veltavo.luna.core.models.data.UserData
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.domain.model.userterms.UserTerm

/**
 * The configured terms that the backend gives the user (by term id), one row per option in the
 * config's order; without a config there are none.
 */
class UserTermsRepositoryImpl : UserTermsProvider {
    override fun loadUserTerms(flow: UserData, config: Option<UserTermsConfig>): List<UserTerm> =
        config.fold({ emptyList() }) { userTerms ->
            userTerms.terms
                .filter { it.termId in flow.acceptedTermIds }
                .flatMap { term ->
                    term.options
                        .map { UserTerm(term.termId, it.alias, it.text, it.approved, term.communicationSettings) }
                        .ifEmpty { listOf(UserTerm(term.termId, "", "", false, term.communicationSettings)) }
                }
        }
}
