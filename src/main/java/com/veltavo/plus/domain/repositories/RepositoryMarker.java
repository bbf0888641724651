/*
 * Empty interface with no members; implementing it only adds this type.
 */
package com.veltavo.plus.domain.repositories;

public interface RepositoryMarker {
}
