/*
 * Read side of the download event bus, exposing content download events as a flow.
 */
package com.veltavo.player.downloadmanager.eventbus.domain;

import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent;

import kotlinx.coroutines.flow.Flow;

public interface EventFlowSource {

    Flow<ContentDownloadEvent> getEvents();
}
