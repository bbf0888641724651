package com.veltavo.luna.presentation;

/**
 * Marks components that are considered *presentation layer* (in contrast to business logic).
 */
public interface LunaPresentationMarker {
}
