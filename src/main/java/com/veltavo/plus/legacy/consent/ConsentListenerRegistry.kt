/*
 * Fans a consent close out to registered listeners.
 */
package com.veltavo.plus.legacy.consent

class ConsentListenerRegistry(
    private val listeners: MutableList<ConsentCloseListener> = mutableListOf(),
    private val removedListeners: MutableList<ConsentCloseListener> = mutableListOf(),
) {
    /**
     * Invokes every listener's onClosed, skipping null ones, then drops only those also in
     * removedListeners and empties that list.
     */
    fun notifyAndClear() {
        listeners.forEach { it.onClosed?.invoke() }
        listeners.removeAll(removedListeners)
        removedListeners.clear()
    }
}
