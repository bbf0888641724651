/*
 * Supplies the resource id for the billing title; GooglePlayResourceProvider returns a string
 * resource.
 */
package com.veltavo.plus.gi.common;

public interface ResourceIdProvider {
    int getBillingTitle();
}
