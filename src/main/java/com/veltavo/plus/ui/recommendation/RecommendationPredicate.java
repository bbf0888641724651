/*
 * Declares a yes-or-no check over the current watch-next items and a list of videos.
 */
package com.veltavo.plus.ui.recommendation;

import com.veltavo.luna.core.models.data.Video;
import com.veltavo.plus.ui.recommendation.models.WatchNextModel;

import java.util.List;

public interface RecommendationPredicate {
    boolean shouldRecommend(List<WatchNextModel> watchNextItems, List<Video> videos);
}
