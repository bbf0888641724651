/*
 * Contract for producing identifier strings on demand through generateId.
 */
package com.veltavo.utils.idgenerator;

public interface IdGenerator {
   String generateId();
}
