/*
 * Supplies targeting maps of string keys, either for a given Ad or without one.
 */
package com.veltavo.adtech.kantar.module;

import com.veltavo.adtech.core.models.ads.Ad;

import java.util.Map;

public interface KantarTargeting {

    Map<String, Object> getTargetingFor(Ad ad);

    Map<String, Object> getTargeting();

}
