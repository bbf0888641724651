package com.veltavo.plus.orientation.presentation.mappers;

/**
 * Maps a rotation in degrees to a Configuration orientation.
 */
public interface OrientationMapper {
    int map(int degree);
}
