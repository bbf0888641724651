package com.veltavo.plus.presentation.utils

import androidx.core.util.PatternsCompat
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Utilities for validating user input such as email addresses, profile names,
 * and regex patterns.
 */
class InputValidator {
	companion object {
		/**
		 * Determines if the provided string looks like an email address.
		 * Besides matching the email pattern, every dot-separated part of the hostname after
		 * its first period must be 2 or more alphanumeric characters, and the last part
		 * must be 2 or more alphabetic characters.
		 */
		fun isValidEmail(data: String): Boolean {
			val matches = PatternsCompat.EMAIL_ADDRESS.matcher(data).matches()
			if (!matches) {
				return false
			}
			// check parts of hostname
			val splits = data.substringAfter("@", "")
				.substringAfter(".", "")
				.split(".")
			return splits.all { matchesPattern(it) } &&
				matchesPattern(splits.last(), "[a-zA-Z]{2,}")
		}

		/**
		 * Matches [text] to the [regex] pattern.
		 * If [regex] is blank or an invalid pattern, return [fallback].
		 */
		fun matchesRegex(regex: String, text: String, fallback: Boolean = true): Boolean {
			// A blank regex or a PatternSyntaxException returns fallback. Other exceptions are not
			// caught.
			var allowedPattern = fallback
			if (regex.isNotBlank()) {
				try {
					allowedPattern = Pattern.compile(regex).matcher(text).matches()
				} catch (e: PatternSyntaxException) {
					// use fallback
				}
			}
			return allowedPattern
		}

		/**
		 * Validates [profileName]. Valid names have a length of <= 30 and are not purely whitespace.
		 */
		fun isValidProfileName(profileName: String): Boolean {
			// Length counts UTF-16 chars, so an empty name fails only through isNotBlank.
			return (profileName.length <= PROFILE_NAME_MAX_LENGTH) && profileName.isNotBlank()
		}

		/**
		 * The pattern is compiled on every call. matches() requires the whole text to match.
		 */
		fun matchesPattern(text: String, pattern: String = "[a-zA-Z0-9]{2,}"): Boolean {
			return Pattern.compile(pattern).matcher(text).matches()
		}

		private const val PROFILE_NAME_MAX_LENGTH = 30
	}
}
