/*
 * Describes a list entry through getters for text, images, type and ratings. Only the expanded
 * flag and the rating text have setters, so implementations can change in those two respects. The
 * age rating is offered both as text and as a summary model, and the rating as text and as a
 * details model.
 */
package com.veltavo.plus.presentation.list.models;

import com.veltavo.luna.core.models.data.ComponentType;
import com.veltavo.plus.presentation.ratings.models.RatingDetails;
import com.veltavo.plus.presentation.ratings.models.RatingSummary;

public interface ListItem {
    String getId() ;

    boolean isExpanded();

    void setExpanded(boolean expanded);

    String getLogo();

    String getAgeRating();

    RatingSummary getAgeRatingModel();

    String getCategory();

    String getTitle();

    String getDescription();

    ComponentType getType();

    boolean isSelected();

    String getSlug();

    String getRating();

    void setRating(String rating);

    RatingDetails getRatingModel();

    String getImageUrl();

    String getSubtitle();
}
