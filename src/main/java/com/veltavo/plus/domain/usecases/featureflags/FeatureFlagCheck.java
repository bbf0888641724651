/*
 * Single-method check whose invoke answers one yes-or-no question.
 */
package com.veltavo.plus.domain.usecases.featureflags;

public interface FeatureFlagCheck {
    boolean invoke();
}
