/*
 * Read side of the error bus, exposing error events as a flow for collectors.
 */
package com.veltavo.player.downloadmanager.errorbus.domain;

import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent;

import kotlinx.coroutines.flow.Flow;

public interface ErrorFlowSource {

    Flow<ErrorEvent> getErrors();
}
