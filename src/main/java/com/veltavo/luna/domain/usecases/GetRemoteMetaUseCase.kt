/*
 * Reads meta from the Sonic meta handler and converts each emitted value to RemoteMeta, so
 * subscribers get one RemoteMeta per handler emission.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.meta.RemoteMeta
import com.veltavo.luna.data.meta.toRemoteMeta
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import io.reactivex.Observable

class GetRemoteMetaUseCase(private val sonicMetaHandler: SonicMetaHandler) {
    fun getRemoteMeta(): Observable<RemoteMeta> {
        return sonicMetaHandler
            .getMeta()
            .map { it.toRemoteMeta() }
    }
}
