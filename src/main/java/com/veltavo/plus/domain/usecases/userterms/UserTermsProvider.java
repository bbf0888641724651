package com.veltavo.plus.domain.usecases.userterms;

import com.veltavo.luna.core.models.data.UserData;
import com.veltavo.plus.config.domain.models.UserTermsConfig;
import com.veltavo.plus.domain.model.userterms.UserTerm;

import java.util.List;

/**
 * Builds the list of terms for a user from an optional terms config.
 */
public interface UserTermsProvider {
    /**
     * The config arrives wrapped in arrow.core.Option, so implementations must handle it being absent.
     */
    List<UserTerm> loadUserTerms(UserData flow, arrow.core.Option<UserTermsConfig> config);
}
