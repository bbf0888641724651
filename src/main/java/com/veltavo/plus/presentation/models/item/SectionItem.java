/*
 * Marker subtype of Item that declares no members of its own.
 */
package com.veltavo.plus.presentation.models.item;

public interface SectionItem extends Item {
}
