/*
 * Replaces each Arabic letter of a word with the presentation form chosen by whether it joins its
 * neighbours, and turns lam followed by an alef into one ligature. The constructor runs reshape
 * once and keeps the result. reshape walks the characters, finds each letter's table row, looks
 * past diacritics for its neighbours, and decides joining from row lengths alone. Characters
 * without a row, diacritics included, are copied unchanged.
 */
package com.belvarex.lebaneseforces.utils;

/**
 * Gives each Arabic letter of a word the presentation form its neighbours call for
 * (isolated, final, initial or medial). The output stays in logical order.
 */
public class ArabicReshaper {

    /*
     * One row per letter: {letter, isolated, final, initial, medial}.
     * Letters that only join to the previous letter (alef, dal, reh, waw, ...) have
     * rows of 3: {letter, isolated, final}. Hamza joins to nothing: {letter, isolated}.
     * Forms are from Arabic Presentation Forms-B (U+FE70..U+FEFF); the extra letters
     * (peh, tcheh, jeh, veh, gaf) are from Presentation Forms-A (U+FB50..U+FDFF).
     */
    static final char[][] ARABIC_GLPHIES = {
            {'\u0621', '\uFE80'},                               // hamza
            {'\u0622', '\uFE81', '\uFE82'},                     // alef with madda above
            {'\u0623', '\uFE83', '\uFE84'},                     // alef with hamza above
            {'\u0624', '\uFE85', '\uFE86'},                     // waw with hamza above
            {'\u0625', '\uFE87', '\uFE88'},                     // alef with hamza below
            {'\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C'}, // yeh with hamza above
            {'\u0627', '\uFE8D', '\uFE8E'},                     // alef
            {'\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92'}, // beh
            {'\u0629', '\uFE93', '\uFE94'},                     // teh marbuta
            {'\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98'}, // teh
            {'\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C'}, // theh
            {'\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0'}, // jeem
            {'\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4'}, // hah
            {'\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8'}, // khah
            {'\u062F', '\uFEA9', '\uFEAA'},                     // dal
            {'\u0630', '\uFEAB', '\uFEAC'},                     // thal
            {'\u0631', '\uFEAD', '\uFEAE'},                     // reh
            {'\u0632', '\uFEAF', '\uFEB0'},                     // zain
            {'\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4'}, // seen
            {'\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8'}, // sheen
            {'\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC'}, // sad
            {'\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0'}, // dad
            {'\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4'}, // tah
            {'\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8'}, // zah
            {'\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC'}, // ain
            {'\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0'}, // ghain
            {'\u0640', '\u0640', '\u0640', '\u0640', '\u0640'}, // tatweel (joins both sides, no own forms)
            {'\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4'}, // feh
            {'\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8'}, // qaf
            {'\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC'}, // kaf
            {'\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0'}, // lam
            {'\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4'}, // meem
            {'\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8'}, // noon
            {'\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC'}, // heh
            {'\u0648', '\uFEED', '\uFEEE'},                     // waw
            {'\u0649', '\uFEEF', '\uFEF0'},                     // alef maksura
            {'\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4'}, // yeh
            {'\u067E', '\uFB56', '\uFB57', '\uFB58', '\uFB59'}, // peh
            {'\u0686', '\uFB7A', '\uFB7B', '\uFB7C', '\uFB7D'}, // tcheh
            {'\u0698', '\uFB8A', '\uFB8B'},                     // jeh
            {'\u06A4', '\uFB6A', '\uFB6B', '\uFB6C', '\uFB6D'}, // veh
            {'\u06AF', '\uFB92', '\uFB93', '\uFB94', '\uFB95'}, // gaf
    };

    // Arabic diacritics: fathatan .. sukun, and superscript alef.
    static final char[] HARAKATE = {
            '\u064B', '\u064C', '\u064D', '\u064E', '\u064F', '\u0650', '\u0651', '\u0652', '\u0670'
    };

    // Lam followed by an alef becomes one ligature: {alef, isolated ligature, final ligature}.
    private static final char[][] LAM_ALEF = {
            {'\u0622', '\uFEF5', '\uFEF6'},
            {'\u0623', '\uFEF7', '\uFEF8'},
            {'\u0625', '\uFEF9', '\uFEFA'},
            {'\u0627', '\uFEFB', '\uFEFC'},
    };

    /**
     * These are column indices into a letter row, so row[form] is the glyph for that form.
     */
    private static final int ISOLATED = 1, FINAL = 2, INITIAL = 3, MEDIAL = 4;

    private final String reshapedWord;

    public ArabicReshaper(String word) {
        reshapedWord = reshape(word);
    }

    public String getReshapedWord() {
        return reshapedWord;
    }

    private static String reshape(String word) {
        // A null word gives null, and an empty word gives an empty string.
        if (word == null) return null;
        char[] chars = word.toCharArray();
        StringBuilder out = new StringBuilder(chars.length);
        for (int i = 0; i < chars.length; i++) {
            char[] row = getRow(chars[i]);
            if (row == null) {
                out.append(chars[i]);
                continue;
            }
            // Neighbours skip diacritics, so a vowel mark between two letters does not break their
            // joining.
            int prev = neighbour(chars, i, -1);
            int next = neighbour(chars, i, 1);
            // Both sides must agree: this letter needs a final form (a row of 3 or more) and the
            // previous letter a medial form (a row of 5). For beh beh, the first letter gets
            // initial U+FE91 and the second final U+FE90. A space or Latin neighbour has no row
            // and never joins.
            boolean joinsPrev = prev >= 0 && joinsPrevious(row) && joinsNext(getRow(chars[prev]));
            boolean joinsNextLetter = next >= 0 && joinsNext(row) && joinsPrevious(getRow(chars[next]));

            // The ligature needs an alef from LAM_ALEF as the next letter past any diacritics. Its
            // form depends only on the previous letter, since an alef never joins the next one.
            char[] ligature = chars[i] == '\u0644' && next >= 0 ? getLamAlef(chars[next]) : null;
            if (ligature != null) {
                out.append(joinsPrev ? ligature[2] : ligature[1]);
                // Diacritics between the lam and the alef are placed after the ligature. Setting i
                // to next then skips the alef, and marks after the alef are copied later as
                // characters without a row.
                out.append(chars, i + 1, next - i - 1); // diacritics of the lam
                i = next;
                continue;
            }

            // Rows of 3 never give INITIAL or MEDIAL because they fail joinsNext, and hamza's row
            // of 2 fails both tests and gets ISOLATED, so row[form] always stays within the row.
            int form = joinsPrev ? (joinsNextLetter ? MEDIAL : FINAL) : (joinsNextLetter ? INITIAL : ISOLATED);
            out.append(row[form]);
        }
        return out.toString();
    }

    /** Index of the nearest character in the given direction that is not a diacritic, or -1. */
    private static int neighbour(char[] chars, int from, int step) {
        // Stops at either end of the array; the result is also -1 when only diacritics lie beyond
        // from.
        for (int j = from + step; j >= 0 && j < chars.length; j += step) {
            if (!isHaraka(chars[j])) return j;
        }
        return -1;
    }

    /** Rows of 5 join to the next letter, rows of 3 or more to the previous one (hamza joins to none). */
    private static boolean joinsNext(char[] row) {
        return row != null && row.length > MEDIAL;
    }

    /**
     * True for rows of 3 or more, so hamza (a row of 2) and null rows never join the previous
     * letter.
     */
    private static boolean joinsPrevious(char[] row) {
        return row != null && row.length > FINAL;
    }

    /**
     * Linear scan of the 42 rows; returns null for any character without a row, diacritics
     * included.
     */
    private static char[] getRow(char c) {
        for (char[] row : ARABIC_GLPHIES) {
            if (row[0] == c) return row;
        }
        return null;
    }

    private static char[] getLamAlef(char c) {
        for (char[] row : LAM_ALEF) {
            if (row[0] == c) return row;
        }
        return null;
    }

    /**
     * Linear scan of the nine HARAKATE entries.
     */
    private static boolean isHaraka(char c) {
        for (char h : HARAKATE) {
            if (h == c) return true;
        }
        return false;
    }
}
