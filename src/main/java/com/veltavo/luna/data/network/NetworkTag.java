/*
 * Declares no methods; it only gives implementing types a shared type.
 */
package com.veltavo.luna.data.network;

public interface NetworkTag {}
