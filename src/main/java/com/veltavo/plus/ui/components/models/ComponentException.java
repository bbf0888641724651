/*
 * Defines a Throwable subclass with no fields, constructors or message of its own.
 */
package com.veltavo.plus.ui.components.models;

public final class ComponentException extends Throwable {
}
