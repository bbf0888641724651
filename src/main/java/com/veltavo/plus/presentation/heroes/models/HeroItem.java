/*
 * Describes a hero entry through read-only getters for texts, ids, raw data, an image component
 * type and status flags such as live or locked.
 */
package com.veltavo.plus.presentation.heroes.models;

import com.veltavo.luna.core.models.data.ComponentType;

public interface HeroItem {
    Object getData();

    String getDescription();

    ComponentType getImage();

    String getSubtitle();

    String getId();

    boolean isFeatured();

    boolean isLive();

    boolean isLocked();

    boolean isPlayable();

    boolean isSelected();

    String getVideoId();
}
