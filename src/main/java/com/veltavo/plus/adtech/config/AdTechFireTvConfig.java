/*
 * Supplies a fixed platform name and the ArtemisFireTv mapping object for AdTechConfigMapper. Both
 * are constants, so repeated calls return identical values.
 */
package com.veltavo.plus.adtech.config;

import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechConfigMapper;
import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechConfigSource;

public final class AdTechFireTvConfig implements AdTechConfigMapper {
    @Override // com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechConfigMapper
    public String getPlatformName() {
        return "artemis-firetv";
    }

    @Override // com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechConfigMapper
    public AdTechConfigSource getMapping() {
        return AdTechConfigSource.ArtemisFireTv.INSTANCE;
    }
}
