/*
 * Maps a video card's metadata to the playback metadata state, producing Content from the card's
 * fields or Empty when there is no card.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers;

import com.veltavo.plus.components.presentation.models.text.title.Kicker;
import com.veltavo.plus.downloads.playback.presentation.models.MetadataState;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel;

public final class PlaylistCardMapper2
implements Mapper<VideoCardModel, MetadataState> {
    @Override
    public MetadataState map(VideoCardModel item) {
        String kickerText;
        MetadataState metadataState;
        // A null card maps to Empty rather than to null, so callers always get a state.
        if (item == null) {
            metadataState = null;
        } else {
            Kicker kicker = item.getMetadata().getKickerTitle();
            // Only a Plain kicker contributes text; any other Kicker subtype, or a null kicker,
            // yields an empty kicker string.
            if (kicker instanceof Kicker.Plain) {
                Kicker.Plain pl = (Kicker.Plain) kicker;
                kickerText = pl.getText();
            } else {
                kickerText = "";
            }
            // Content takes kicker text, video title, episode text, timestamp and ratings in that
            // order, all read from the same metadata object.
            metadataState = new MetadataState.Content(
                    kickerText,
                    item.getMetadata().getVideoTitle(),
                    item.getMetadata().getEpisodeTextModel(),
                    item.getMetadata().getTimeStampModel(),
                    item.getMetadata().getRatings()
            );
        }
        return metadataState == null ? MetadataState.Empty.INSTANCE : metadataState;
    }
}
