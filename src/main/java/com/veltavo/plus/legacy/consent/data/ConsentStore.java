/*
 * Empty interface that declares no methods for implementers to supply.
 */
package com.veltavo.plus.legacy.consent.data;

public interface ConsentStore {
}
