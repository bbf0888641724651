package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.STerm

/** A term the user accepts (terms of use, privacy policy): its id, name, kind and the page that shows it. */
data class Term(val id: String, val name: String, val kind: String, val url: String) {
    companion object {
        /** A missing term gives an empty one, so a list keeps its positions. */
        fun from(term: STerm?): Term = Term(term?.id.orEmpty(), term?.name.orEmpty(), term?.kind.orEmpty(), term?.url.orEmpty())
    }
}
