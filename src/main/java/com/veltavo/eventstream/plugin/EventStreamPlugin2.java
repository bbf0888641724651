/*
 * Declares an empty final class with no members or behaviour.
 */
package com.veltavo.eventstream.plugin;

public final class EventStreamPlugin2 {
}
