/*
 * Declares a keyboard repository type that has no members.
 */
package com.veltavo.plus.keyboard.domain.repositories;

public interface KeyboardRepository {
}
