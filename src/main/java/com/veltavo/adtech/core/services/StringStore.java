/*
 * Declares a pair of methods: one to put a string in, one to get a string back.
 */
package com.veltavo.adtech.core.services;

public interface StringStore {
    void put(String value);

    String get();
}
