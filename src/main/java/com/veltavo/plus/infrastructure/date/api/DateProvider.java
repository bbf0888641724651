/*
 * Abstracts reading the current time as a java.util.Date value.
 */
package com.veltavo.plus.infrastructure.date.api;

import java.util.Date;

public interface DateProvider {
	Date now();
}
