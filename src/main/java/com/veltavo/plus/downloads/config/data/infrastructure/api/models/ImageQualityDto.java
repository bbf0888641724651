/*
 * Four image quality levels, each built with a string; allValues returns a new array in
 * declaration order.
 */
package com.veltavo.plus.downloads.config.data.infrastructure.api.models;

public enum ImageQualityDto {
    BEST("best"), BETTER("better"), GOOD("good"), DATASAVER("datasaver");

    ImageQualityDto(String value) {
    }

    public static final ImageQualityDto[] allValues() {
        return new ImageQualityDto[]{BEST, BETTER, GOOD, DATASAVER};
    }
}
