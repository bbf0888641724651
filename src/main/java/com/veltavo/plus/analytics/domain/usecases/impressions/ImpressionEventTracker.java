/*
 * Declares impression analytics, with one trigger per list model kind (hero, link, show, video,
 * channel, taxonomy) plus its position, and a general fifteen-argument triggerImpressionEvent.
 * DefaultImpls lets any argument of that general call be omitted and replaced by a default.
 */
package com.veltavo.plus.analytics.domain.usecases.impressions;

import com.veltavo.android.events.payloads.base.InteractionBasePayload;
import com.veltavo.android.events.payloads.enums.AccessType;
import com.veltavo.plus.presentation.heroes.models.HeroModel;
import com.veltavo.plus.presentation.list.models.ListChannelModel;
import com.veltavo.plus.presentation.list.models.ListLinkModel;
import com.veltavo.plus.presentation.list.models.ListShowModel;
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel;
import com.veltavo.plus.presentation.video.models.ListVideoModel;

public interface ImpressionEventTracker {

    // Applies the Kotlin default values for the arguments flagged in mask.
    public static final class DefaultImpls {
        public static void triggerImpressionEvent$default(ImpressionEventTracker tracker, final String elementName, Integer position, final String contentId, final String contentTitle, final String contentType, final String targetType, InteractionBasePayload.RailType railType, final String railId, final String railTitle, AccessType accessType, boolean selected, final String linkName, final String linkTarget, final String pageId, final String pageName, int mask, Object marker) {
            if (marker == null) {
                // Bits run from 1 to 16384, so each of the fifteen arguments can be defaulted.
                // Text fields become empty strings, position becomes 0 and targetType becomes
                // "collection". The rail type becomes HORIZONTAL_SCROLL, access becomes ACCESSIBLE
                // and selected becomes false. railId, railTitle, pageId and pageName become null.
                // Example: mask 32767 (all fifteen bits) sends only defaults, while mask 3 blanks
                // elementName and sets position to 0.
                tracker.triggerImpressionEvent(
                        (mask & 1) != 0 ? "" : elementName,
                        (mask & 2) != 0 ? Integer.valueOf(0) : position,
                        (mask & 4) != 0 ? "" : contentId,
                        (mask & 8) != 0 ? "" : contentTitle,
                        (mask & 16) != 0 ? "" : contentType,
                        (mask & 32) != 0 ? "collection" : targetType,
                        (mask & 64) != 0 ? InteractionBasePayload.RailType.HORIZONTAL_SCROLL : railType,
                        (mask & 128) != 0 ? null : railId,
                        (mask & 256) != 0 ? null : railTitle,
                        (mask & 512) != 0 ? AccessType.ACCESSIBLE : accessType,
                        (mask & 1024) != 0 ? false : selected,
                        (mask & 2048) != 0 ? "" : linkName,
                        (mask & 4096) != 0 ? "" : linkTarget,
                        (mask & 8192) != 0 ? null : pageId,
                        (mask & 16384) != 0 ? null : pageName
                );
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerImpressionEvent");
            }
        }
    }

    /**
     * position is a primitive int in the per-model triggers, while the general call takes a
     * nullable Integer whose default is 0.
     */
    void triggerHeroImpression(HeroModel heroModel, int position);

    void triggerLinkImpression(ListLinkModel listLinkModel, int position);

    void triggerImpressionEvent(String elementName, Integer position, String contentId, String contentTitle, String contentType, String targetType, InteractionBasePayload.RailType railType, String railId, String railTitle, AccessType accessType, boolean selected, String linkName, String linkTarget, String pageId, String pageName);

    void triggerShowImpression(ListShowModel listShowModel, int position);

    void triggerVideoImpression(ListVideoModel listVideoModel, int position);

    void triggerChannelImpression(ListChannelModel listChannelModel, int position);

    void triggerTaxonomyImpression(ListTaxonomyModel listTaxonomyModel, int position);
}
