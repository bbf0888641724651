/*
 * Declares a type with no members, usable only as a marker or shared type.
 */
package com.veltavo.plus.data.cache;

public interface DataCache {
}
