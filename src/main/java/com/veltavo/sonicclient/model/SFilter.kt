package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A filter of a collection (such as a schedule's days): its options and the values chosen in it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SFilter {
    var id: String? = null
    var title: String? = null
    var options: List<SFilterOption>? = null
    var values: List<String>? = null
}

/** One option of a filter: the text shown and the query value it applies. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SFilterOption {
    var id: String? = null
    var title: String? = null
    var value: String? = null
}
