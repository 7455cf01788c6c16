/*
 * Checks that GlobalFunctions.formatDate returns text it cannot read as a date unchanged, rather
 * than failing.
 */
package com.belvarex.lebaneseforces.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GlobalFunctionsTest {

	@Test
	public void aDateThatCannotBeReadIsGivenBackAsItIs() {
		assertEquals("yesterday", GlobalFunctions.formatDate("yesterday"));
	}
}
