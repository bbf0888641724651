package com.veltavo.plus.locale.infrastructure.providers;

import java.util.Locale;

/**
 * Gives the locale that dates and numbers are formatted in: the one the app runs in now, so a
 * language change made by the app is followed.
 */
public class LocaleProvider {

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
