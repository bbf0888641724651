package com.veltavo.plus.presentation.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account forms' input rules: e-mail, profile name and the server-given regex. */
class InputValidatorTest {

    @Test
    fun emailNeedsTheHostPartsTheFormsCheck() {
        assertTrue(InputValidator.isValidEmail("viewer@mail.example.com"))
        assertTrue(InputValidator.isValidEmail("viewer@mail.com"))
        // Passes the address pattern but the last host part is one letter, or not alphabetic.
        assertFalse(InputValidator.isValidEmail("viewer@mail.c"))
        assertFalse(InputValidator.isValidEmail("viewer@mail.co1"))
        assertFalse(InputValidator.isValidEmail("viewer@localhost"))
        assertFalse(InputValidator.isValidEmail("not an address"))
    }

    @Test
    fun profileNameIsAtMostThirtyCharsAndNotBlank() {
        assertTrue(InputValidator.isValidProfileName("a".repeat(30)))
        assertFalse(InputValidator.isValidProfileName("a".repeat(31)))
        assertFalse(InputValidator.isValidProfileName("   "))
    }

    @Test
    fun blankOrBrokenRegexGivesTheFallback() {
        assertTrue(InputValidator.matchesRegex("[0-9]{4}", "1234"))
        assertFalse(InputValidator.matchesRegex("[0-9]{4}", "12a4"))
        assertFalse(InputValidator.matchesRegex("", "anything", fallback = false))
        assertTrue(InputValidator.matchesRegex("[", "anything"))
    }
}
