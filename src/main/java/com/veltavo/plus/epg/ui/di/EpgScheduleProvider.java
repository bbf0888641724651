/*
 * Supplies a channel identifier and, for a given page, the schedule items to show.
 */
package com.veltavo.plus.epg.ui.di;

public interface EpgScheduleProvider {
    public abstract java.lang.String getChannelId();
    public abstract java.util.List<com.veltavo.plus.epg.presentation.models.ScheduleItem> getScheduleItems(com.veltavo.luna.core.models.data.Page page);
}
