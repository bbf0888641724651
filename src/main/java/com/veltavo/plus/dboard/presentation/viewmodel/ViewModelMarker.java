/*
 * Empty interface with no members; implementing it only adds this type.
 */
package com.veltavo.plus.dboard.presentation.viewmodel;

public interface ViewModelMarker {
}
