/*
 * Routes cast channel messages by namespace. Incoming messages go to the MessageListener
 * registered for their namespace, and outgoing messages are sent through the current cast session.
 * Registering, unregistering and sending act only on the session current at call time and do
 * nothing when there is none.
 */
package com.veltavo.player.cast.channel

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.SessionManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * @suppress
 */
internal class CastMessageRouter(private val sessionManager: SessionManager) :
    Cast.MessageReceivedCallback, CastChannelListener {
    private val namespaceHandlers: ConcurrentMap<String, MessageListener> = ConcurrentHashMap()

    fun registerAllCallbacks() {
        namespaceHandlers.keys.forEach {
            sessionManager.currentCastSession?.setMessageReceivedCallbacks(it, this)
        }
    }

    fun unregisterAllCallbacks() {
        namespaceHandlers.keys.forEach {
            sessionManager.currentCastSession?.removeMessageReceivedCallbacks(it)
        }
    }

    /**
     * A message whose namespace has no handler is dropped, and Unit is returned.
     */
    override fun onMessageReceived(device: CastDevice, namespace: String, message: String) =
        namespaceHandlers[namespace]?.onMessage(device, CastChannelMessage(namespace, message)) ?: Unit

    override fun sendMessage(message: CastChannelMessage) {
        sessionManager.currentCastSession?.sendMessage(message.namespace, message.message)
    }
}
