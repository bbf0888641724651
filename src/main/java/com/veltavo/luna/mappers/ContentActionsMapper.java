/*
 * Fixes the Mapper type arguments so a whole list of SContentActions maps to one ContentActions
 * model.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.ContentActions;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.sonicclient.model.SContentActions;

import java.util.List;

public interface ContentActionsMapper extends Mapper<List<? extends SContentActions>, ContentActions> {
}
