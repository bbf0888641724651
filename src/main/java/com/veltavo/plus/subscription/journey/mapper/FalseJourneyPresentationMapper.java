/*
 * Implements PresentationFlagMapper so that invoke always returns false, with no input or state
 * consulted.
 */
package com.veltavo.plus.subscription.journey.mapper;

import com.veltavo.plus.subscription.journey.presentation.mappers.PresentationFlagMapper;

public final class FalseJourneyPresentationMapper implements PresentationFlagMapper {
    @Override
    public boolean invoke() {
        return false;
    }
}
