package com.veltavo.android.events

import com.veltavo.android.events.exceptions.DiscoveryEventsException
import com.veltavo.android.events.exceptions.RecoverableException
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The event stream client: each published payload becomes a [DiscoveryEvent] stamped with the
 * client and product attributes and is sent through the app's [IHttpService], together with the
 * events not yet delivered. Events of a batch that failed for a reason worth retrying (the network)
 * go out again with the next batch; other failures drop the batch and are reported on [errors].
 */
class DiscoveryEventManager(
    private val clock: () -> Long = System::currentTimeMillis,
) : KoinComponent {

    private val httpService: IHttpService by inject()
    private val clientAttributes: ClientAttributes? by lazy { getKoin().getOrNull<ClientAttributes>() }
    private val productAttributes: ProductAttributes? by lazy { getKoin().getOrNull<ProductAttributes>() }

    private val unsent = mutableListOf<DiscoveryEvent>()
    private val inFlight = mutableMapOf<Long, List<DiscoveryEvent>>()
    private var lastTimestamp = 0L
    private val errorSubject = PublishSubject.create<String>()

    /** A message for each batch that could not be delivered. */
    val errors: Observable<String> get() = errorSubject

    /** The connection type sent with the events that follow. */
    fun setConnectionType(connectionType: ClientAttributes.ConnectionType) {
        clientAttributes?.connectionType = connectionType
    }

    fun publish(payload: IDiscoveryPayload, offline: Boolean = false) {
        val batch: List<DiscoveryEvent>
        val timestamp: Long
        synchronized(this) {
            timestamp = maxOf(clock(), lastTimestamp + 1).also { lastTimestamp = it }
            unsent.add(DiscoveryEvent(typeOf(payload), timestamp, offline, clientAttributes, productAttributes, payload))
            val sending = inFlight.values.flatten().toSet()
            batch = unsent.filterNot { it in sending }
            inFlight[timestamp] = batch
        }
        httpService.sendData(batch, BatchHandler(timestamp), timestamp)
    }

    /** Told how one batch fared: delivered events are done; a failure keeps them only if worth a retry. */
    private inner class BatchHandler(private val batchTimestamp: Long) : IDiscoveryEventHandler {
        override fun onSuccess(timestamp: Long) {
            synchronized(this@DiscoveryEventManager) {
                inFlight.remove(batchTimestamp)?.let { unsent.removeAll(it) }
            }
        }

        override fun onError(error: DiscoveryEventsException) {
            httpService.onError(error)
            val recoverable = error is RecoverableException
            synchronized(this@DiscoveryEventManager) {
                val batch = inFlight.remove(batchTimestamp) ?: return
                if (!recoverable) unsent.removeAll(batch)
            }
            if (!recoverable) errorSubject.onNext(error.message ?: "events not delivered")
        }
    }

    private companion object {
        /** "BrowsePayload" -> "browse", "InteractionClickPayload" -> "interactionClick". */
        fun typeOf(payload: IDiscoveryPayload): String =
            payload.javaClass.simpleName.removeSuffix("Payload").replaceFirstChar { it.lowercase() }
    }
}
