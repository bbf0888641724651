/*
 * A metadata source of type T that also streams ad state as a Flow and can be reset.
 */
package com.veltavo.plus.adtech.publishers;

import com.veltavo.luna.features.videoplugins.MetadataSource;
import com.veltavo.plus.adtech.state.AdState;

public interface AdPublisher<T extends AdPublisherData> extends MetadataSource<T> {
    kotlinx.coroutines.flow.Flow<AdState> observeAdState();

    void reset();
}
