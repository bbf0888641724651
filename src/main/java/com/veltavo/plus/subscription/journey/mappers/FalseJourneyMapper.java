/*
 * Implements JourneyFlagMapper so that invoke always returns false, whatever the caller's context.
 */
package com.veltavo.plus.subscription.journey.mappers;

import com.veltavo.plus.subscription.journey.JourneyFlagMapper;

public final class FalseJourneyMapper implements JourneyFlagMapper {
    @Override
    public boolean invoke() {
        return false;
    }
}
