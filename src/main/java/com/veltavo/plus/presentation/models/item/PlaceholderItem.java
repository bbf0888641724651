/*
 * Item with no state, offered as a shared instance through INSTANCE.
 */
package com.veltavo.plus.presentation.models.item;

public final class PlaceholderItem implements Item {
    public static final PlaceholderItem INSTANCE = new PlaceholderItem();
}
