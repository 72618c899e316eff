/*
 * Checks that padWithZero prefixes a zero only to single digits and leaves numbers of two or more
 * digits unchanged.
 */
package com.liu.night.phone.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PaddingFormatterTest {
    @Test
    public void padsOnlySingleDigits() {
        assertEquals("00", PaddingFormatter.padWithZero(0));
        assertEquals("07", PaddingFormatter.padWithZero(7));
        assertEquals("10", PaddingFormatter.padWithZero(10));
        assertEquals("123", PaddingFormatter.padWithZero(123));
    }
}
