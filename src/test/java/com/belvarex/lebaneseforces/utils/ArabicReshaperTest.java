/*
 * Checks Arabic detection in ArabicUtilities and ArabicReshaper's contextual shaping, which
 * replaces each letter with a presentation form chosen from its neighbours. Expected strings are
 * written as Unicode escapes, one escape per output character, so each assertion fixes both the
 * forms chosen and the output length.
 */
package com.belvarex.lebaneseforces.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArabicReshaperTest {

    /**
     * Builds a new reshaper for each word and returns its reshaped result.
     */
    private static String reshape(String word) {
        return new ArabicReshaper(word).getReshapedWord();
    }

    @Test
    public void detectsArabicLettersInArabicLatinAndMixedWords() {
        String arabic = "\u0633\u0644\u0627\u0645"; // salam
        assertTrue(ArabicUtilities.hasArabicLetters(arabic));
        assertTrue(ArabicUtilities.isArabicWord(arabic));
        assertFalse(ArabicUtilities.hasArabicLetters("news"));
        assertFalse(ArabicUtilities.isArabicWord("news"));
        // The mixed word separates the two checks: hasArabicLetters is expected to be true when
        // any Arabic letter is present, while isArabicWord is expected to be false once Latin
        // letters are in the word.
        assertTrue(ArabicUtilities.hasArabicLetters("tv\u0628\u064A\u062A"));
        assertFalse(ArabicUtilities.isArabicWord("tv\u0628\u064A\u062A"));
    }

    @Test
    public void joiningLettersTakeInitialMedialAndFinalForms() {
        // beh yeh teh -> beh initial, yeh medial, teh final
        assertEquals("\uFE91\uFEF4\uFE96", reshape("\u0628\u064A\u062A"));
    }

    @Test
    public void nonJoiningLetterBreaksTheJoin() {
        // meem dal reh seen teh-marbuta: dal final, reh isolated, seen starts a new join
        assertEquals("\uFEE3\uFEAA\uFEAD\uFEB3\uFE94", reshape("\u0645\u062F\u0631\u0633\u0629"));
        // dal alef reh: nothing joins to the left, so all isolated
        assertEquals("\uFEA9\uFE8D\uFEAD", reshape("\u062F\u0627\u0631"));
        // seen lam alef meem: lam-alef ligature (final), meem isolated after it
        assertEquals("\uFEB3\uFEFC\uFEE1", reshape("\u0633\u0644\u0627\u0645"));
    }

    @Test
    public void diacriticPassesThroughWithoutBreakingTheJoin() {
        // beh fatha yeh teh -> fatha kept in place, beh still initial and yeh medial
        assertEquals("\uFE91\u064E\uFEF4\uFE96", reshape("\u0628\u064E\u064A\u062A"));
    }
}
