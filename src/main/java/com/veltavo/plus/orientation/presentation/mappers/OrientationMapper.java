package com.veltavo.plus.orientation.presentation.mappers;

/**
 * Maps one int value to another int value.
 */
public interface OrientationMapper {
    int map(int i);
}
