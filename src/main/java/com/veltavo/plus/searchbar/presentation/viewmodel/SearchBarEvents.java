/*
 * Declares no members; implementing it only marks a type.
 */
package com.veltavo.plus.searchbar.presentation.viewmodel;

public interface SearchBarEvents {
}
