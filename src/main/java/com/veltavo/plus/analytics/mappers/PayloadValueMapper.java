/*
 * Maps one string value to another; implementers define the rule.
 */
package com.veltavo.plus.analytics.mappers;

public interface PayloadValueMapper {
    public abstract String map(String value);
}
