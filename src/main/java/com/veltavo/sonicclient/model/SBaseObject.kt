package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Id

/**
 * Base of the backend's JSON:API resources: the resource id.
 */
abstract class SBaseObject {
    @Id
    var id: String? = null
}
