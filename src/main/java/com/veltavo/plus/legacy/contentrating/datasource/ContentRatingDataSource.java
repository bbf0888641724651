/*
 * Returns a rating as a plain Object, since the interface fixes no type for it.
 */
package com.veltavo.plus.legacy.contentrating.datasource;

public interface ContentRatingDataSource {
    Object fetchRating();
}
