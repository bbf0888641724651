/*
 * Fixes the Mapper type arguments so a String input yields an Episode.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.Episode;
import com.veltavo.plus.kotlin.mapper.Mapper;

public interface TitleToEpisodeMapper extends Mapper<String, Episode> {
}
