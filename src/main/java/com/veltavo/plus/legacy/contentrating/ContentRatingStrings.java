/*
 * Three string resource ids kept as int constants; ContentRatingBinding.inflate passes
 * ratingMessage to the layout inflater.
 */
package com.veltavo.plus.legacy.contentrating;

public final class ContentRatingStrings {
    public static final int ratingMessage = 2131624224;
    public static final int ratingSubtitle = 2131624223;
    public static final int ratingTitle = 2131624222;
}
