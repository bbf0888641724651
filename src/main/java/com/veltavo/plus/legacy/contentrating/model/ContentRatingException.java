/*
 * Throwable with one shared INSTANCE, so callers can reuse it instead of allocating a new one.
 */
package com.veltavo.plus.legacy.contentrating.model;

public final class ContentRatingException extends Throwable {
    public static final ContentRatingException INSTANCE = new ContentRatingException();
}
