/*
 * Declares one int constant, which Java inlines into any class that reads it.
 */
package com.lansano.otpublishers.headless;

public final class ExtraResourceIds {

    public static final int extraResId = 2132083564;

}
