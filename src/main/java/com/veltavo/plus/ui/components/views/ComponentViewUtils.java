/*
 * Declares an empty final class with no members, fields or methods.
 */
package com.veltavo.plus.ui.components.views;

public final class ComponentViewUtils {
}
