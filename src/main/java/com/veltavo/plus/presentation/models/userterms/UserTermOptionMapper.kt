package com.veltavo.plus.presentation.models.userterms

import com.veltavo.plus.domain.model.userterms.UserTerm

/** Maps a term option to its list row; without [includeCheckedStates] every box starts unchecked. */
class UserTermOptionMapper {
    fun mapFrom(userTerm: UserTerm, position: Int, includeCheckedStates: Boolean): UserTermOptionListItem =
        UserTermOptionListItem(
            id = userTerm.id,
            termId = userTerm.termId,
            alias = userTerm.alias,
            checked = includeCheckedStates && userTerm.checked,
            text = userTerm.text,
            position = position,
            showCheckbox = !userTerm.isOptionsEmpty,
            isOptionsEmpty = userTerm.isOptionsEmpty,
        )
}
