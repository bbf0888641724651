/*
 * Marker interface with no methods; StateStore bounds its state type by it.
 */
package com.veltavo.plus.presentation.models.item;

public interface Item {
}
